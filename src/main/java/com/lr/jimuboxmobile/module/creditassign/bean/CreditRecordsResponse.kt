/*
 * surplusAmount starts at zero; items starts null, not empty.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

import java.math.BigDecimal

/**
 * 一页转让记录，及转让中债权的剩余未售金额
 */
class CreditRecordsResponse {
    var totalCount: Int = 0
    var surplusAmount: BigDecimal = BigDecimal.ZERO
    var items: ArrayList<CreditRecords>? = null
}
