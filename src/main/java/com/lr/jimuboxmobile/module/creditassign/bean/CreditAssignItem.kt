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
    fun getProjectID(): Long? {
        return this.ProjectID
    }


    /**
     * 债权转让ID
     */
    private var CreditAssignID: Long? = null
    /**
     * 债权转让ID
     */
    fun getCreditAssignID(): Long? {
        return this.CreditAssignID
    }


    /**
     * 投资总额（原投资）
     */
    private var Amount: BigDecimal? = null
    /**
     * 投资总额（原投资）
     */
    fun getAmount(): BigDecimal? {
        return this.Amount
    }


    /**
     * 标的名称
     */
    private var ProjectDisplayName: String? = null
    /**
     * 标的名称
     */
    fun getProjectDisplayName(): String? {
        return this.ProjectDisplayName
    }


    /**
     * 标的类别
     */
    private var ProjectCategoryDesc: String? = null
    /**
     * 标的类别
     */
    fun getProjectCategoryDesc(): String? {
        return this.ProjectCategoryDesc
    }


    /**
     * 已完成金额
     */
    private var InvestmentedAmount: BigDecimal? = null
    /**
     * 已完成金额
     */
    fun getInvestmentedAmount(): BigDecimal? {
        return this.InvestmentedAmount
    }


    /**
     * 收益率
     */
    private var InterestRate: BigDecimal? = null
    /**
     * 收益率
     */
    fun getInterestRate(): BigDecimal? {
        return this.InterestRate
    }


    /**
     * 折价金额
     */
    private var DiscountAmount: BigDecimal? = null
    /**
     * 折价金额
     */
    fun getDiscountAmount(): BigDecimal? {
        return this.DiscountAmount
    }


    /**
     * 折让率
     */
    private var DiscountRate: BigDecimal? = null
    /**
     * 折让率
     */
    fun getDiscountRate(): BigDecimal? {
        return this.DiscountRate
    }


    /**
     * 剩余期限
     */
    private var RemainMaturityDays: Int? = null
    /**
     * 剩余期限
     */
    fun getRemainMaturityDays(): Int? {
        return this.RemainMaturityDays
    }


    /**
     * 可转让金额
     */
    private var TradeAmount: BigDecimal? = null
    /**
     * 可转让金额
     */
    fun getTradeAmount(): BigDecimal? {
        return this.TradeAmount
    }


    /**
     * 还款方式
     */
    private var RepaymentDesc: String? = null
    /**
     * 还款方式
     */
    fun getRepaymentDesc(): String? {
        return this.RepaymentDesc
    }


    /**
     * 转让状态
     */
    private var Status: String? = null
    /**
     * 转让状态
     */
    fun getStatus(): String? {
        return this.Status
    }


    /**
     * 结束时间
     */
    private var EndBidTime: String? = null
    /**
     * 结束时间
     */
    fun getEndBidTime(): String? {
        return this.EndBidTime
    }


    /**
     * 待收额
     */
    private var FairAmount: BigDecimal? = null
    /**
     * 待收额
     */
    fun getFairAmount(): BigDecimal? {
        return this.FairAmount
    }


    /**
     * 订单在售金额(剩余可售额)
     */
    private var SellAmount: BigDecimal? = null
    /**
     * 订单在售金额(剩余可售额)
     */
    fun getSellAmount(): BigDecimal? {
        return this.SellAmount
    }


    /**
     * 实收额
     */
    private var ReceiptAmount: BigDecimal? = null
    /**
     * 实收额
     */
    fun getReceiptAmount(): BigDecimal? {
        return this.ReceiptAmount
    }


    /**
     * 万份收益
     */
    private var TenThousandPerInterest: BigDecimal? = null
    /**
     * 万份收益
     */
    fun getTenThousandPerInterest(): BigDecimal? {
        return this.TenThousandPerInterest
    }


    /**
     * 每月还款日
     */
    private var PayDateEveryMonth: Int? = null
    /**
     * 每月还款日
     */
    fun getPayDateEveryMonth(): Int? {
        return this.PayDateEveryMonth
    }


    /**
     * 投资金额提示
     */
    private var InvestAmountTip: String? = null
    /**
     * 投资金额提示
     */
    fun getInvestAmountTip(): String? {
        return this.InvestAmountTip
    }


    /**
     * Returns true only when DiscountAmount is present and above zero. A missing amount gives
     * false, so despite the nullable type this never returns null.
     */
    fun canShowDiscountText(): Boolean? {
        return DiscountAmount?.let {
            // compareTo ignores scale, so 0 and 0.00 both count as zero, which equals() would
            // treat as different.
            DiscountAmount!!.compareTo(BigDecimal.ZERO) > 0
        } ?: false
    }

    /**
     * 折让率文本，带百分号
     */
    fun getDiscountRateStr(): String? {
        DiscountAmount?.let {
            // A zero or negative discount amount shows "0.00%" whatever DiscountRate holds.
            if (DiscountAmount!!.compareTo(BigDecimal.ZERO) <= 0) {
                return "0.00%"
            }
            DiscountRate?.let {
                // The 0.01 threshold is checked against the value MoneyFormat returns, not the raw
                // DiscountRate.
                val discountRate = MoneyFormat.percentValueDecimal(it)
                // Any converted value under 0.01, including zero or a negative one, prints as
                // "<0.01%" instead of its digits.
                if (discountRate >= BigDecimal("0.01")) {
                    return "${discountRate}%"
                } else {
                    return "<0.01%"
                }
            }
        }
        // Empty text is returned when DiscountAmount is missing, or when the amount is positive
        // but DiscountRate is missing.
        return ""
    }
}
