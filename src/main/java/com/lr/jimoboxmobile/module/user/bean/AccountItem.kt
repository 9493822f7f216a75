package com.lr.jimoboxmobile.module.user.bean

/**
 * 账户页的一行：标题、说明（可更新，如优惠券张数）和它打开的功能。
 */
class AccountItem(var title: String, var info: String, var accountEnum: AccountEnum) {

    enum class AccountEnum {
        venus, p2p, mars, creditassign, repayment, fundlist, weChatService, coupon, vantages, redbag, task,
        dumiao, fund, merak, boxloan, jimuloan, thirddivider, bottomdivider, investdivider
    }
}
