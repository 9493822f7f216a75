/*
 * Serializable, with BigDecimal amounts. exchangeable starts true and the other flags start false.
 */
package com.lr.jimuboxmobile.model.point

import java.io.Serializable
import java.math.BigDecimal

/**
 * 积分商城的一件商品：所需积分、库存，虚拟商品（优惠券）或实物；header、real 为列表分组标题行。
 */
class PointsProductDetail : Serializable {
    var productId: String? = null
    var title: String? = null
    var description: String? = null
    var logoImg: String? = null
    var requireScore: BigDecimal? = null
    var stock: BigDecimal? = null
    var virtual: Boolean = false
    /** 阶梯兑换商品：受限时须 exchangeable 才能兑换 */
    var stepwise: Boolean = false
    var exchangeable: Boolean = true
    var exchangeCode: String? = null
    var header: Boolean = false
    var real: Boolean = false

    /**
     * Explicit is-getters expose header, real and stepwise under Java-style names.
     */
    fun isHeader(): Boolean = header

    fun isReal(): Boolean = real

    fun isStepwise(): Boolean = stepwise
}
