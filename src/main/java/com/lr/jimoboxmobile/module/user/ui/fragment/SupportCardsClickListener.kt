/*
 * Builds a click listener that requests the list of supported banks on every click. When the
 * answer has code 200, it shows a dialog titled with the supported-cards text that lists each
 * bank's name and has one confirm button. Any other or null answer shows nothing.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.view.View
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.SMSRechargeBank
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeRepo

/**
 * “支持的银行”：取服务器支持的银行列表并列出。
 */
object SupportCardsClickListener {

    fun getListener(): View.OnClickListener = View.OnClickListener { view ->
        val activity = view.context as FragmentActivity
        // A new repo is made on each click, so each click sends its own request and opens its own
        // dialog.
        RechargeRepo().getSupportSMSRechargeBanks<ApiResponse<ArrayList<SMSRechargeBank>>>()
                .observe(activity, Observer { response ->
                    if (response != null && response.code == 200) {
                        AlertDialog.Builder(activity)
                                .setTitle(R.string.recharge_support_cards)
                                .setItems(response.data.map { it.bankName }.toTypedArray(), null)
                                .setPositiveButton(R.string.confirm, null)
                                .show()
                    }
                })
    }
}
