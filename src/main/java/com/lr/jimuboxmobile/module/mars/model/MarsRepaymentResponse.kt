/*
 * Every field is nullable and starts null, so readers must handle a period the server sends only
 * partly filled.
 */
package com.lr.jimuboxmobile.module.mars.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 一期回款：计划日期、应回总额、状态和其中各笔款项
 */
class MarsRepaymentResponse : Serializable {
    var planPayAt: String? = null
    var totalNeedPayAmount: BigDecimal? = null
    var status: MarsRepaymentStatusType? = null
    var Items: ArrayList<MarsRepaymentStatus>? = null
}
