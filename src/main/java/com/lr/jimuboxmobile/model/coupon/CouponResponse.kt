/*
 * On a new instance total and skip start at 0 and coupons starts null.
 */
package com.lr.jimuboxmobile.model.coupon

import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon

/**
 * 一页优惠券：total 为总数，skip 为本页起点
 */
class CouponResponse {
    var total: Int = 0
    var skip: Int = 0
    var coupons: MutableList<Coupon>? = null
}
