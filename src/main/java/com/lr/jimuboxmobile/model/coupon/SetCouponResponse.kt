/*
 * canUseCoupons starts null on a new instance, not empty.
 */
package com.lr.jimuboxmobile.model.coupon

import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon

/**
 * 出借项目集时可用的优惠券
 */
class SetCouponResponse {
    var canUseCoupons: ArrayList<Coupon>? = null
}
