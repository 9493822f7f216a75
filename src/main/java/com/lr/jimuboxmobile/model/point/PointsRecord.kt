/*
 * number starts at BigDecimal.ZERO, not null; remark and createAt start null.
 */
package com.lr.jimuboxmobile.model.point

import java.io.Serializable
import java.math.BigDecimal

/**
 * 一条积分明细：number 为正是获得，为负是花费；createAt 为 ISO 秒。
 */
class PointsRecord : Serializable {
    var remark: String? = null
    var number: BigDecimal = BigDecimal.ZERO
    var createAt: String? = null
}
