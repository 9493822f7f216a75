/*
 * Serializable; every field starts null, and payScore is a BigDecimal so point amounts stay exact.
 */
package com.lr.jimuboxmobile.model.point

import java.io.Serializable
import java.math.BigDecimal

/**
 * 一条兑换记录（商品订单）：商品、花费的积分、兑换码和下单时间（ISO 秒）。
 */
class PointsMyUserInfo : Serializable {
    var productId: String? = null
    var productDesc: String? = null
    var payScore: BigDecimal? = null
    var exchangeCode: String? = null
    var createAt: String? = null
}
