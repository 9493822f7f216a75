/*
 * Loads the user's withdrawal bank cards and opens the withdraw page with them. getwithdrawCards
 * checks the user's status, shows a non-cancelable progress dialog that is reused across calls,
 * and observes the repo's LiveData. It then either routes to /withdraw/page with the card list or
 * toasts the server message. clean dismisses and drops the dialogs and the context, after which
 * getwithdrawCards returns at once.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.lib.view.weight.ProgressPromptDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import java.io.Serializable

/**
 * 提现助手：启动提现页面
 */
class WithdrawHelper(private var mContext: Context?) {

    protected var mDialog: ProgressPromptDialog? = null
    private var mBindCardDialog: CommonDialog? = null

    private val repo = WithdrawRepo()

    fun getwithdrawCards() {
        if (mContext == null) return
        // mContext is cast to Activity here and to AppCompatActivity below, so any other kind of
        // Context throws.
        if (!CheckUserStatus.checkUserStatus(mContext as Activity))
            return
        if (mDialog == null) {
            mDialog = ProgressPromptDialog(mContext, R.style.assign_dialog)
            mDialog!!.setCancelable(false)
        }
        mDialog!!.show()
        // The observer is bound to the activity's lifecycle, and a null emission leaves the dialog
        // showing.
        repo.getWithdrawCards<ApiResponse<ArrayList<WithdrawBank>>>().observe(mContext as AppCompatActivity, Observer { f:  ApiResponse<ArrayList<WithdrawBank>>? ->
            if (f != null) {
                mDialog!!.dismiss()
                // Only code 200 navigates, passing the card list as a Serializable extra under the
                // key withdrawBanks.
                if (f.code == 200) {
                    ARouter.getInstance()
                            .build("/withdraw/page")
                            .withSerializable("withdrawBanks", f.data as Serializable)
                            .navigation()
                } else {
                    Toast.makeText(mContext, f.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 清空
     */
    fun clean() {
        if (mDialog != null) {
            if (mDialog!!.isShowing)
                mDialog!!.dismiss()
            mDialog = null
        }
        if (mBindCardDialog != null) {
            if (mBindCardDialog!!.isShowing)
                mBindCardDialog!!.dismiss()
            mBindCardDialog = null
        }
        mContext = null
    }
}
