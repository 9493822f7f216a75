/*
 * Wraps one coupon, which starts as an empty coupon rather than null.
 */
package com.lr.jimuboxmobile.module.project.model

/**
 * 优先购可用券
 */
class PriorCouponData {
    var coupon: PriorCoupon = PriorCoupon()
}
