/*
 * value holds each status's numeric code: 0, 1 or 2.
 */
package com.lr.jimuboxmobile.module.mars.model

/**
 * 回款状态
 */
enum class MarsRepaymentStatusType(val value: Int, val desc: String) {
    NotPaid(0, "待回款"),
    Paid(1, "已回款"),
    Overdue(2, "已逾期")
}
