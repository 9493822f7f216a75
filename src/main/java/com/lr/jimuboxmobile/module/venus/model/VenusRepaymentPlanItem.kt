package com.lr.jimuboxmobile.module.venus.model

import java.math.BigDecimal

/**
 * One phase of a holding's repayment plan: what is due (amount) on planPayAt, what was paid and
 * what is overdue; status is its text.
 */
class VenusRepaymentPlanItem {
    var payPhase: Int = 0
    var planPayAt: String? = null
    var amount: BigDecimal = BigDecimal.ZERO
    var payedAmount: BigDecimal = BigDecimal.ZERO
    var overdueAmount: BigDecimal = BigDecimal.ZERO
    var status: String? = null
}
