package com.lr.jimoboxmobile.module.user.bean

/**
 * 账户页的一行：标题、说明（可更新，如优惠券张数）和它打开的功能。
 */
class AccountItem(var title: String, var info: String, var accountEnum: AccountEnum) {

    /** path: the screen an entry opens through ARouter; empty for entries started otherwise. */
    enum class AccountEnum(val path: String = "") {
        venus("/myVenus/main"), p2p("/myProject/main"), mars("/myProject/main"), creditassign("/creditAssign/records"),
        repayment("/myRepayment/main"), fundlist("/fund/list"), weChatService, coupon("/coupon/list"),
        vantages("/point/center"), redbag("/redpacket/list"), task("/mission/center"),
        dumiao, fund, merak, boxloan, jimuloan, thirddivider, bottomdivider, investdivider
    }
}
