/*
 * Holds one credit-assignment record in mutable, Serializable fields and derives display text from
 * them. The string getters pass raw values to DateUtils and MoneyFormat for formatting. The two
 * flag methods turn nullable amounts into plain booleans.
 */
package com.lr.jimuboxmobile.module.creditassign.bean

import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils

import java.io.Serializable
import java.math.BigDecimal

class CreditRecords : Serializable {
    var CreditAssignID: Long = 0
    var InvestmentID: Long = 0
    var Status: String? = null
    var Amount: BigDecimal? = null
    var SellAmount: BigDecimal? = null
    var StartBidTime: String? = null
    var EndBidTime: String? = null
    var SellUserID: Long = 0
    var ProjectID: Long = 0
    var ProjectCategory: String? = null
    var ProjectDisplayName: String? = null
    var ContractID: String? = null
    var DiscountAmount: BigDecimal? = null
    var InterestRate: BigDecimal? = null
    var CouponRate: BigDecimal? = null
    var InvestBeginAt: String? = null
    var RemainMaturityDays: Int = 0
    var InvestedAmount: BigDecimal? = null
    var FactSoldAmount: BigDecimal? = null
    var FactDiscountAmount: BigDecimal? = null
    var ServiceFee: BigDecimal? = null
    var FactProfit: String? = null
    var RepaymentDesc: String? = null
    var PaidServiceFee: BigDecimal? = null
    var RepaymentCalcType: RepaymentCalcType? = null
    var Now: String? = null
    var InBid: Boolean = false
    var isEditMode: Boolean = false

    var Checked: Boolean = false


    //日期
    fun getCreditDateString(): String? {
        // Parses EndBidTime with the ISO-seconds pattern and re-renders it in the dot-date
        // pattern; StartBidTime is not used.
        return DateUtils.convertFormat(
            EndBidTime,
            DateUtils.isoSecondFormat,
            DateUtils.dotDateFormat
        )
    }

    //利率
    fun getRateString(): String? {
        // The fixed label and percent sign are added even when InterestRate is null.
        return "约定利率(年化) " + MoneyFormat.formatPercentTrimmed(InterestRate) + "%"
    }

    //可转受金额
    fun getAmountString(): String? {
        return MoneyFormat.formatAmount(Amount)
    }


    //原始金额
    fun getInvestedAmountString(): String? {
        return MoneyFormat.formatAmount(InvestedAmount)
    }

    //转出金额
    fun getFactSoldAmountString(): String? {
        return MoneyFormat.formatAmount(FactSoldAmount)
    }

    //转让费率
    fun hasServiceFee(): Boolean? {
        // A null fee counts as no fee. The > operator uses compareTo, so 0.00 is false like 0, and
        // only a strictly positive fee gives true. The result is never null despite the nullable
        // type.
        return if (ServiceFee != null) ServiceFee!! > BigDecimal.ZERO else false
    }

    //  加息
    fun getCouponRateString(): String? {
        // Reading CouponRate once into a local lets the null check smart-cast and guarantees the
        // formatted value is the one that was checked.
        val rate = CouponRate
        // A null rate gives the fixed "0.0%" with no plus sign; any non-null rate, even zero, gets
        // a leading "+".
        return if (null != rate) "+" + MoneyFormat.formatPercentTrimmed(rate) + "%" else "0.0%"
    }

    fun hasCouponRate(): Boolean? {
        // A null rate gives false; otherwise the check against zero is delegated to
        // MoneyFormat.isGreater.
        return CouponRate?.let { MoneyFormat.isGreater(it, BigDecimal.ZERO) } ?: false
    }


}
