/*
 * Unlike the Java beans, each field has a non-null default (zero, 0, false) and a public setter,
 * so a missing value reads as zero rather than null.
 */
package com.lr.jimoboxmobile.module.user.bean

import java.math.BigDecimal

/**
 * 账户可用余额与可用优惠券的概况
 */
class UserBalance {
    var avaliableBalance: BigDecimal = BigDecimal.ZERO
    /** 可用加息券张数 */
    var interestCouponCount: Int = 0
    /** 是否有可用的加息券或现金券 */
    var hasAmountRate: Boolean = false
}
