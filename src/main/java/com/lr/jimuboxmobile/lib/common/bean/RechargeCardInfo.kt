/*
 * Carries a user's quick-recharge status, bound card, single payment limit, supported banks and
 * channel as one serializable value.
 */
package com.lr.jimuboxmobile.lib.common.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * Serializing this also writes myQuickCard and banks, so QuickCard and BankInfo must be
 * serializable; banks is the only field that can be left out, defaulting to null.
 */
data class RechargeCardInfo(
    // 是否开通快速充值
    var isOpenQuickRecharge: Boolean,
    // 我的快速充值卡信息
    var myQuickCard: QuickCard,
    // 单笔交易限额
    var singlePayLimit: BigDecimal,
    // 是否绑卡
    var isBindQuickRecharge: Boolean,
    // 未绑卡原因
    var bindQuickRechargeCause: String,
    // 支持绑卡银行列表
    var banks: ArrayList<BankInfo>? = null,
    // 支持充值渠道
    var supportChannel: String
) : Serializable
