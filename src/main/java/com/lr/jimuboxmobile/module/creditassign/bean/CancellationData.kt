/*
 * totalAmount starts at BigDecimal.ZERO and ids as an empty list.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

import java.math.BigDecimal

/**
 * 选中待撤销的转让：条数、未售出金额合计及各转让的 ID
 */
class CancellationData {
    var totalCount: Int = 0
    var totalAmount: BigDecimal = BigDecimal.ZERO
    var ids: ArrayList<String> = ArrayList()
}
