/*
 * Holds one credit-assignment listing as a Serializable bean, with each value in a private
 * nullable field behind a read-only getter of the same name in lower camel case. Nothing in the
 * class writes these fields apart from their null initializers, so any values must be set from
 * outside normal Kotlin access. Only the two discount helpers at the end derive anything, and both
 * look at DiscountAmount first.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.io.Serializable
import java.math.BigDecimal

/**
 * 转让项目
 */
class CreditAssignItem: Serializable {

    /**
     * 标的ID
     */
    private var ProjectID: Long? = null
    /**
     * 标的ID
     */
    val projectID: Long?
        get() = this.ProjectID


    /**
     * 债权转让ID
     */
    private var CreditAssignID: Long? = null
    /**
     * 债权转让ID
     */
    val creditAssignID: Long?
        get() = this.CreditAssignID


    /**
     * 投资总额（原投资）
     */
    private var Amount: BigDecimal? = null
    /**
     * 投资总额（原投资）
     */
    val amount: BigDecimal?
        get() = this.Amount


    /**
     * 标的名称
     */
    private var ProjectDisplayName: String? = null
    /**
     * 标的名称
     */
    val projectDisplayName: String?
        get() = this.ProjectDisplayName


    /**
     * 标的类别
     */
    private var ProjectCategoryDesc: String? = null
    /**
     * 标的类别
     */
    val projectCategoryDesc: String?
        get() = this.ProjectCategoryDesc


    /**
     * 已完成金额
     */
    private var InvestmentedAmount: BigDecimal? = null
    /**
     * 已完成金额
     */
    val investmentedAmount: BigDecimal?
        get() = this.InvestmentedAmount


    /**
     * 收益率
     */
    private var InterestRate: BigDecimal? = null
    /**
     * 收益率
     */
    val interestRate: BigDecimal?
        get() = this.InterestRate


    /**
     * 折价金额
     */
    private var DiscountAmount: BigDecimal? = null
    /**
     * 折价金额
     */
    val discountAmount: BigDecimal?
        get() = this.DiscountAmount


    /**
     * 折让率
     */
    private var DiscountRate: BigDecimal? = null
    /**
     * 折让率
     */
    val discountRate: BigDecimal?
        get() = this.DiscountRate


    /**
     * 剩余期限
     */
    private var RemainMaturityDays: Int? = null
    /**
     * 剩余期限
     */
    val remainMaturityDays: Int?
        get() = this.RemainMaturityDays


    /**
     * 可转让金额
     */
    private var TradeAmount: BigDecimal? = null
    /**
     * 可转让金额
     */
    val tradeAmount: BigDecimal?
        get() = this.TradeAmount


    /**
     * 还款方式
     */
    private var RepaymentDesc: String? = null
    /**
     * 还款方式
     */
    val repaymentDesc: String?
        get() = this.RepaymentDesc


    /**
     * 转让状态
     */
    private var Status: String? = null
    /**
     * 转让状态
     */
    val status: String?
        get() = this.Status


    /**
     * 结束时间
     */
    private var EndBidTime: String? = null
    /**
     * 结束时间
     */
    val endBidTime: String?
        get() = this.EndBidTime


    /**
     * 待收额
     */
    private var FairAmount: BigDecimal? = null
    /**
     * 待收额
     */
    val fairAmount: BigDecimal?
        get() = this.FairAmount


    /**
     * 订单在售金额(剩余可售额)
     */
    private var SellAmount: BigDecimal? = null
    /**
     * 订单在售金额(剩余可售额)
     */
    val sellAmount: BigDecimal?
        get() = this.SellAmount


    /**
     * 实收额
     */
    private var ReceiptAmount: BigDecimal? = null
    /**
     * 实收额
     */
    val receiptAmount: BigDecimal?
        get() = this.ReceiptAmount


    /**
     * 万份收益
     */
    private var TenThousandPerInterest: BigDecimal? = null
    /**
     * 万份收益
     */
    val tenThousandPerInterest: BigDecimal?
        get() = this.TenThousandPerInterest


    /**
     * 每月还款日
     */
    private var PayDateEveryMonth: Int? = null
    /**
     * 每月还款日
     */
    val payDateEveryMonth: Int?
        get() = this.PayDateEveryMonth


    /**
     * 投资金额提示
     */
    private var InvestAmountTip: String? = null
    /**
     * 投资金额提示
     */
    val investAmountTip: String?
        get() = this.InvestAmountTip


    /**
     * The declared type is nullable, but every path returns a non-null value.
     */
    fun canShowDiscountText(): Boolean? {
        // A null DiscountAmount skips the let block and the elvis operator turns it into false.
        return DiscountAmount?.let {
            // compareTo ignores scale, so 0.00 counts as zero and gives false, and only a strictly
            // positive amount gives true.
            DiscountAmount!!.compareTo(BigDecimal.ZERO) > 0
        } ?: false
    }

    /**
     * 折让率文本，带百分号
     */
    fun getDiscountRateStr(): String? {
        // When DiscountAmount is null the whole block is skipped and the method falls through to
        // the empty string.
        DiscountAmount?.let {
            // A zero or negative discount always shows as 0.00% and ignores DiscountRate, keeping
            // this text consistent with canShowDiscountText returning false.
            if (DiscountAmount!!.compareTo(BigDecimal.ZERO) <= 0) {
                return "0.00%"
            }
            // If DiscountRate is null the block yields nothing and the method again ends with the
            // empty string.
            DiscountRate?.let {
                val discountRate = MoneyFormat.percentValueDecimal(it)
                // The >= operator on BigDecimal uses compareTo, so 0.010 passes the same as 0.01.
                if (discountRate >= BigDecimal("0.01")) {
                    // For example, a formatted value of 1.25 gives the text 1.25%.
                    return "${discountRate}%"
                } else {
                    // Any value below the threshold, such as 0.004, is shown as <0.01% instead of
                    // its digits.
                    return "<0.01%"
                }
            }
        }
        // Reached only when DiscountAmount or DiscountRate is null, because every other path
        // returns earlier.
        return ""
    }
}
