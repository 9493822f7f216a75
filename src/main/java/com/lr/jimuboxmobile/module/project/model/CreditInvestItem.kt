/*
 * Holds one purchase record; the nested user and both amounts start as empty or zero values, never
 * null.
 */
package com.lr.jimuboxmobile.module.project.model

import java.math.BigDecimal

/**
 * 债权转让的一笔购买记录
 */
class CreditInvestItem {
    var investorUser: InvestorUser = InvestorUser()
    var amount: BigDecimal = BigDecimal.ZERO
    var factPayAmount: BigDecimal = BigDecimal.ZERO

    class InvestorUser {
        var userName: String = ""
    }
}
