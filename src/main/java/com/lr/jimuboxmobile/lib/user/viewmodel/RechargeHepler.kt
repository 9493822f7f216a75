/*
 * Starts a recharge in steps: a user status check, then a non-cancelable progress dialog, then a
 * repo request for quick recharge card info. On success it routes to the recharge page with that
 * info and the return target; on any other code it shows a toast with the server message. Call
 * release when the host activity goes away, so the dialog closes and the activity is dropped.
 */
package com.lr.jimuboxmobile.lib.user.viewmodel

import android.arch.lifecycle.Observer
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.ProgressPromptDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.base.params.ParamsConstant
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * 充值助手：检查用户状态，取得快捷充值卡信息后打开充值页面。
 * fromInvest 与 path：从出借页发起时，充值完成后回到该页面。
 */
class RechargeHepler(private var mContext: AppCompatActivity?, private val fromInvest: Boolean, private val path: String?) {

    private var mDialog: ProgressPromptDialog? = null
    private val repo = RechargeCheckRepo()

    fun show() {
        // After release the activity is gone, so show does nothing.
        val activity = mContext ?: return
        if (!CheckUserStatus.checkUserStatus(activity)) {
            return
        }
        // Built once and reused by later show calls.
        if (mDialog == null) {
            mDialog = ProgressPromptDialog(activity, R.style.assign_dialog)
            mDialog!!.setCancelable(false)
        }
        mDialog!!.show()
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        repo.getCheckQuickRechargePay<ApiResponse<RechargeCardInfo>>().observe(activity, Observer { f ->
            if (f != null) {
                mDialog?.dismiss()
                // Only code 200 counts as success.
                if (f.code == 200) {
                    ARouter.getInstance().build("/recharge/page")
                            .withSerializable(ParamsConstant.QUICK_RECHARGE_CARD_INFO, f.data)
                            .withBoolean(ParamsConstant.QUICK_RECHARGE_FROM_INVEST, fromInvest)
                            .withString(ParamsConstant.QUICK_RECHARGE_PATH, path)
                            .navigation()
                } else {
                    Toast.makeText(activity, f.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun release() {
        if (mDialog != null) {
            if (mDialog!!.isShowing)
                mDialog!!.dismiss()
            mDialog = null
        }
        mContext = null
    }
}
