package com.lr.jimuboxmobile.module.venus.model

import android.content.Context
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.module.venus.R
import java.io.Serializable
import java.math.BigDecimal

/**
 * One phase of a Venus plan, as the list and the detail show it. Amounts are yuan and rates are
 * fractions (0.08 is 8%); the *OneShareInterest values are the expected interest of one yuan for
 * each way of taking the interest. planStatus is "incoming", "open", "paused" or "closed".
 */
class VenusItem : Serializable {
    var venusID: Long = 0
    var displayName: String? = null
    var activityImageURL: String? = null
    var activityTypeStr: String = ""
    var corporeType: String? = null
    var planStatus: String? = null
    var planStatusDesc: String? = null
    var canBid: Boolean = false
    var tipText: String? = null

    var amount: BigDecimal = BigDecimal.ZERO
    var bidAmount: BigDecimal = BigDecimal.ZERO
    var minBidAmount: BigDecimal = BigDecimal.ZERO
    var maxBidAmount: BigDecimal = BigDecimal.ZERO
    var increasingAmount: BigDecimal = BigDecimal.ONE

    var baseInterestRate: BigDecimal = BigDecimal.ZERO
    var reInvestRate: BigDecimal = BigDecimal.ZERO
    var quarterInvestRate: BigDecimal = BigDecimal.ZERO
    var couponRate: BigDecimal = BigDecimal.ZERO
    var baseOneShareInterest: BigDecimal = BigDecimal.ZERO
    var reInvestOneShareInterest: BigDecimal = BigDecimal.ZERO
    var quarterInvestOneShareInterest: BigDecimal = BigDecimal.ZERO

    var monthInterestEnable: Boolean = false
    var quarterInterestEnable: Boolean = false
    var endInterestEnable: Boolean = false
    var canUseInterestCoupon: Boolean = false
    var canActiveCashCoupon: Boolean = false

    var monthLimitValue: String? = null
    var monthLimitDesc: String? = null
    var bidBeginDate: String? = null
    var forbidenDate: String? = null
    var endDate: String? = null
    var exitEndDate: String? = null
    var freeStartDate: String? = null

    /** The phase size shown on the list and detail. */
    fun getTotalAmount(): BigDecimal = amount

    /** The highest rate the phase offers, with its coupon rate. */
    fun getTotalRate(): BigDecimal = MoneyFormat.addAmounts(MoneyFormat.maxAmount(arrayOf(baseInterestRate, reInvestRate, quarterInvestRate)), couponRate)

    fun getTotalCouponRate(): BigDecimal = couponRate

    fun getMothLab(): String = monthLimitDesc ?: ""

    fun getPlanStatusStr(): String = when (planStatus) {
        "incoming" -> "即将开放"
        "paused" -> "暂停加入"
        "closed" -> "已满额"
        else -> "立即加入"
    }

    /** The status line shows only while a status text is given. */
    fun canShowStatus(): Boolean = !planStatusDesc.isNullOrEmpty()

    fun getJoinRequireString(context: Context): String =
            context.getString(R.string.venus_join_require, MoneyFormat.formatAmountTrimmed(minBidAmount), MoneyFormat.formatAmountTrimmed(increasingAmount))

    fun getForbidenString(context: Context): String =
            context.getString(R.string.venus_forbiden_date, DateUtils.convertFormat(forbidenDate, DateUtils.isoSecondFormat, DateUtils.dayFormat))
}
