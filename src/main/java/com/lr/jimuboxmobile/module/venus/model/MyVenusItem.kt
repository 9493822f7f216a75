/*
 * Holds one holding as the list and detail screens receive it, and is Serializable so it can
 * travel in an Intent or Bundle. Each get*(index) method takes the list type and picks which field
 * to show and how to word its label, formatting amounts with MoneyFormat and dates with DateUtils.
 * The label methods and the value methods must use the same index tests so that each label matches
 * the value shown beside it.
 */
package com.lr.jimuboxmobile.module.venus.model

import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.io.Serializable
import java.math.BigDecimal

/**
 * One holding of a Venus plan (a join). accountStatus is "Normal" (locked), "Free", "ExitProcess",
 * "Exit", "FreeFinish" or "InterruptExit"; accountQuitType is "InterruptQuit" for a holding ended
 * early. Rates are fractions. The index of the get*(index) texts is the list's type: 0 held, 1 in
 * the free period, 2 on its way out, 3 ended.
 */
class MyVenusItem : Serializable {
    var applyID: Long = 0
    var accountID: Long = 0
    var venusRuleID: Long? = null
    var displayName: String? = null
    var activityImageURL: String? = null
    var accountStatus: String? = null
    var accountQuitType: String? = null
    var interestDealTypeDesc: String? = null
    var monthLimitValue: String? = null
    var monthLimitDesc: String? = null

    /**
     * The amounts start at zero, so an item that was never filled in still formats as a number and
     * not as null.
     */
    var joinAmount: BigDecimal = BigDecimal.ZERO
    var displayBaseRate: BigDecimal = BigDecimal.ZERO
    var couponRate: BigDecimal = BigDecimal.ZERO
    var expectProfit: BigDecimal = BigDecimal.ZERO
    var alreadyExitAmount: BigDecimal = BigDecimal.ZERO
    var shouldExitAmount: BigDecimal = BigDecimal.ZERO
    var factCouponAmount: BigDecimal = BigDecimal.ZERO
    var expectCouponAmount: BigDecimal = BigDecimal.ZERO
    var interruptFee: BigDecimal = BigDecimal.ZERO
    var paiedInterruptFee: BigDecimal = BigDecimal.ZERO
    var interruptFeeRate: BigDecimal = BigDecimal.ZERO

    var canInterruptQuit: Boolean = false
    var canCancelInterruptQuit: Boolean = false

    var joinDate: String? = null
    var endDate: String? = null
    var freeStartAt: String? = null
    var forbidenDate: String? = null
    var quitApplyAt: String? = null
    var quitAt: String? = null

    var quitProcessItems: ArrayList<QuitProcessItem> = ArrayList()

    /**
     * Only type 3 (ended) shows the amount already returned, and types 0 to 2 all show the joined
     * amount; getAmount uses the same test.
     */
    fun getCenterLab(index: Int): String = if (index == 3) "已收回金额" else "加入金额"

    fun getAmount(index: Int): String = MoneyFormat.formatAmount(if (index == 3) alreadyExitAmount else joinAmount)

    /**
     * The index is not read, so every list type gets the same label.
     */
    fun getRateLab(index: Int): String = "约定利率"

    /**
     * The index is not read, and the coupon rate is not added, so only displayBaseRate is shown.
     */
    fun getRate(index: Int): String = MoneyFormat.formatPercentTrimmed(displayBaseRate) + "%"

    /**
     * Any index other than 0, 1 or 2, negative ones included, falls to the exit-date label, which
     * matches getDate's else branch.
     */
    fun getRightLab(index: Int): String = when (index) {
        0 -> "到期日"
        1 -> "自由期起"
        2 -> "申请退出"
        else -> "退出日"
    }

    /**
     * For example, index 1 picks freeStartAt and converts it from isoSecondFormat to dayFormat;
     * the result type allows null.
     */
    fun getDate(index: Int): String? = DateUtils.convertFormat(when (index) {
        0 -> endDate
        1 -> freeStartAt
        2 -> quitApplyAt
        else -> quitAt
    }, DateUtils.isoSecondFormat, DateUtils.dayFormat)

    /**
     * A missing part counts as empty, so when both parts are null the result is "".
     */
    fun getMonthData(index: Int): String = (monthLimitValue ?: "") + (monthLimitDesc ?: "")
}
