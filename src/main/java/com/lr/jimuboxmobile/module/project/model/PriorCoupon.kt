/*
 * Holds a coupon id, display name and rate, which start as empty strings and zero.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 优先购券，id 随投资请求以 priorId 提交
 */
class PriorCoupon {
    var id: String = ""
    var displayName: String = ""
    var rate: BigDecimal = BigDecimal.ZERO
}
