/*
 * Gives recharge fragments lazily created recharge and withdraw helpers that are reused across
 * clicks and released when the fragment is destroyed. Each click handler builds its helper once,
 * from the fragment context cast to AppCompatActivity, then triggers it; onDestroy releases
 * whichever helpers exist.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.support.v7.app.AppCompatActivity
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawHelper
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeHepler

abstract class BaseRechargeFragment : BaseFragment() {

    private var rechargeHelper: RechargeHepler? = null
    private var withdrawHelper: WithdrawHelper? = null

    /**
     * 启动充值
     */
    fun rechargeClicked() {
        if (rechargeHelper == null) {
            // The cast throws ClassCastException if the hosting context is not an
            // AppCompatActivity.
            val activity = fragmentContext() as AppCompatActivity
            rechargeHelper = RechargeHepler(activity, false, null)
        }
        rechargeHelper?.show()
    }

    /**
     * 启动提现
     */
    fun withdrawClicked() {
        if (withdrawHelper == null) {
            val activity = fragmentContext() as AppCompatActivity
            withdrawHelper = WithdrawHelper(activity)
        }
        withdrawHelper?.getwithdrawCards()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe calls skip helpers that were never created because their button was never clicked.
        rechargeHelper?.release()
        withdrawHelper?.clean()
    }
}
