/*
 * Watches quick-recharge card info and shows the server's refusal cause through the fragment. This
 * happens only when quick recharge is neither open nor bound and a cause is present. A null update
 * falls back to the info given at construction.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo

/**
 * 快捷充值卡信息到达时：没有快捷卡且服务器不许绑卡的用户，看到不能绑卡的原因。
 */
class CardInfoObserver(private val info: RechargeCardInfo, private val fragment: QuickRechargeFragment) : Observer<RechargeCardInfo> {

    override fun onChanged(t: RechargeCardInfo?) {
        // The constructor's info means a null emission is still checked.
        val card = t ?: info
        if (!card.isOpenQuickRecharge && !card.isBindQuickRecharge && !TextUtils.isEmpty(card.bindQuickRechargeCause)) {
            fragment.showTips(card.bindQuickRechargeCause)
        }
    }
}
