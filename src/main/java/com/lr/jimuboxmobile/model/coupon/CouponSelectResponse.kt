/*
 * Both lists start null on a new instance, not empty.
 */
package com.lr.jimuboxmobile.model.coupon

import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon

/**
 * 出借时的优惠券：可用的和不可用的
 */
class CouponSelectResponse {
    var usableCoupons: ArrayList<Coupon>? = null
    var unusableCoupons: ArrayList<Coupon>? = null
}
