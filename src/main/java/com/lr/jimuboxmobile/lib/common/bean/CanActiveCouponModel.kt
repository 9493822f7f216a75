package com.lr.jimuboxmobile.lib.common.bean

import java.math.BigDecimal

/**
 * The cash coupon an investment of the entered amount would unlock; amount is its value.
 */
class CanActiveCouponModel {
    var amount: BigDecimal? = null
}
