/*
 * Each part has its own status, apart from its period's status; every field may be null.
 */
package com.lr.jimuboxmobile.module.mars.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 一期回款中的一笔款项（本金、利息或罚息）
 */
class MarsRepaymentStatus : Serializable {
    var planType: MarsRepaymentPlanType? = null
    var status: MarsRepaymentStatusType? = null
    var amount: BigDecimal? = null
}
