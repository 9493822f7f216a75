/*
 * count starts at 0 and message starts null.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

/**
 * 批量转让的结果：发起的转让条数和提示
 */
class BatchSellData {
    var count: Int = 0
    var message: String? = null
}
