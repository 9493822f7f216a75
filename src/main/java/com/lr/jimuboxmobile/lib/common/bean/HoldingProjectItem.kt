package com.lr.jimuboxmobile.lib.common.bean

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.io.Serializable
import java.math.BigDecimal

/**
 * One investment the user holds (loan, plan part or bought assignment). Amounts default to zero so
 * sums and comparisons never meet null; rates are fractions (0.08 is 8%). The *String values are
 * the texts the detail and list rows show.
 */
class HoldingProjectItem : Serializable {
    var investmentID: Long = 0
    var projectID: Long = 0
    var creditAssignID: Long = 0
    var inBidCreditAssignID: Long = 0
    var projectWay: Int = 0
    var projectDisplayName: String? = null
    var repaymentDesc: String? = null
    var corporeType: String? = null
    var activityType: String? = null
    var activityImageURL: String? = null
    var inProgressFlag: InProgressFlag? = null

    var amount: BigDecimal = BigDecimal.ZERO
    var holdAmount: BigDecimal = BigDecimal.ZERO
    var haveRepaidAmount: BigDecimal = BigDecimal.ZERO
    var notRepaymentAmount: BigDecimal = BigDecimal.ZERO
    var notRepayInterest: BigDecimal = BigDecimal.ZERO
    var repayPrincipalAndInterest: BigDecimal = BigDecimal.ZERO
    var receivableToNowInterest: BigDecimal = BigDecimal.ZERO
    var fairAmount: BigDecimal = BigDecimal.ZERO
    var investResultAmount: BigDecimal = BigDecimal.ZERO
    var serviceFee: BigDecimal = BigDecimal.ZERO
    var factProfit: BigDecimal = BigDecimal.ZERO
    var projectAmount: BigDecimal = BigDecimal.ZERO
    var projectInterestAmount: BigDecimal = BigDecimal.ZERO
    var projectRate: BigDecimal = BigDecimal.ZERO
    var couponRate: BigDecimal = BigDecimal.ZERO
    var remainMaturityDays: BigDecimal = BigDecimal.ZERO
    var creditAssignedAmount: BigDecimal = BigDecimal.ZERO
    var bidCreditAssignAmount: BigDecimal = BigDecimal.ZERO
    var investedCreditAssignAmount: BigDecimal = BigDecimal.ZERO

    var canCreditAssign: Boolean = false
    var creditAssignActive: Boolean = false
    var overdueStatus: Boolean = false
    var isShowCollection: Boolean = false
    var display: Boolean = false
    /** Selection state of the sell-list row; set by the screen, not by the server. */
    var checked: Boolean = false

    var endBidTime: String? = null
    var endDate: String? = null
    var subscribeFinishDate: String? = null
    var overdueString: String? = null
    var overdueAmountString: String? = null
    var overdueInterestString: String? = null

    /** Bought through a credit assignment rather than in the original bidding. */
    val isAssign: Boolean
        get() = creditAssignID > 0

    fun hasCoupon(): Boolean = MoneyFormat.isGreater(couponRate, BigDecimal.ZERO)

    fun hasFee(): Boolean = MoneyFormat.isGreater(serviceFee, BigDecimal.ZERO)

    val rateString: String
        get() = MoneyFormat.formatPercentTrimmed(projectRate) + "%"

    val couponRateString: String
        get() = "+" + MoneyFormat.formatPercentTrimOneZero(couponRate) + "%"

    val remainMaturityDaysString: String
        get() = "${remainMaturityDays}天"

    val factProfitString: String
        get() = MoneyFormat.formatAmountDefault(factProfit)

    val investAmount: String
        get() = MoneyFormat.formatAmountDefault(amount)

    val amountStr: String
        get() = MoneyFormat.formatAmountDefault(amount)

    val projectIDStr: String
        get() = projectID.toString()
}
