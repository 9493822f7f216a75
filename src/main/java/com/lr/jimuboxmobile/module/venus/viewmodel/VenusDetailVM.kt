/*
 * Holds the detail of one Venus phase and derives display text, amount checks and interest figures
 * from it. loadDetail must run first, because every other method reads the latest value of
 * mDetail, and that property has no value until it is set. Nearly every getter returns null or a
 * fallback while no value has arrived yet. validateInvestAmount checks a typed amount against the
 * phase limits and the user's balance from JimuboxEnv. The join and coupon calls pass straight to
 * VenusInvestRepo and return its LiveData.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.text.TextUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData
import com.lr.jimuboxmobile.module.venus.model.VenusItem
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm
import java.math.BigDecimal

class VenusDetailVM : ViewModel() {


    private val venusDetailRepo = VenusDetailRepo()
    private val venusInvestRepo = VenusInvestRepo()

    /**
     * Reading this before loadDetail throws UninitializedPropertyAccessException. Each loadDetail
     * call replaces it, so observers of an earlier LiveData are not moved to the new one.
     */
    lateinit var mDetail: LiveData<VenusDetailData>

    fun loadDetail(id: Long): LiveData<VenusDetailData> {
        this.mDetail = venusDetailRepo.getVenusDetail(id)
        return this.mDetail
    }

    //分期名称
    fun getPhaseDisplayName() = mDetail.value?.venusPhase?.displayName

    //格式化剩余可投金额
    fun getFormattedRemainAmount(): String {
        // Amount still open is the phase total minus what is already bid, for example 10000 - 2500
        // = 7500. The result is null when the phase or its amount is missing.
        val amount = mDetail.value?.venusPhase?.amount?.subtract(mDetail.value?.venusPhase?.bidAmount)
        return MoneyFormat.formatAmount(amount)
    }

    fun getFormattedInterestRate(): String {
        //月供
        val baseInterestRate = mDetail.value?.venusPhase?.baseInterestRate
        val couponRate = mDetail.value?.venusPhase?.couponRate
        // The shown rate is the base rate plus the coupon rate, added before percent formatting.
        return StringUtils.formatRateString(MoneyFormat.formatPercentTrimmed(MoneyFormat.addAmounts(baseInterestRate, couponRate)))
    }

    fun getFormattedReInvestRate(): String {
        val baseInterestRate = mDetail.value?.venusPhase?.reInvestRate
        val couponRate = mDetail.value?.venusPhase?.couponRate
        return StringUtils.formatRateString(MoneyFormat.formatPercentTrimmed(MoneyFormat.addAmounts(baseInterestRate, couponRate)))
    }

    //季投
    fun getFormattedQuarterInvestRate(): String {
        val baseInterestRate = mDetail.value?.venusPhase?.quarterInvestRate
        val couponRate = mDetail.value?.venusPhase?.couponRate
        return StringUtils.formatRateString(MoneyFormat.formatPercentTrimmed(MoneyFormat.addAmounts(baseInterestRate, couponRate)))
    }


    /**
     * This is the same difference as the formatted remaining amount, but as a raw BigDecimal for
     * the limit checks.
     */
    fun getRemainingAmount() = mDetail.value?.venusPhase?.amount?.subtract(mDetail.value?.venusPhase?.bidAmount)

    fun getVenusPhase() = mDetail.value?.venusPhase

    fun getMaxBidAmount() = mDetail.value?.venusPhase?.maxBidAmount

    /**
     * The checks run in a fixed order. The first failure sends its message to block and returns
     * false, and true comes back only when every check passes. A rate type of 0 means no interest
     * method has been chosen yet.
     */
    fun validateInvestAmount(context: Context, moneyString: String, mRateType: Int, block: (String) -> Unit): Boolean {
        if (mRateType == 0) {
            block.invoke(context.getString(R.string.venus_choose_tips))
            return false
        }
        if (TextUtils.isEmpty(moneyString)) {
            block(context.getString(R.string.please_input_number))
            return false
        }
        var error = false
        try {
            val balance = getRemainingAmount()
            // A string such as "12a" makes BigDecimal throw NumberFormatException, which the catch
            // below turns into the must-be-a-number message.
            val investAmount = BigDecimal(moneyString)
            val avaliableBalance = JimuboxEnv.getBasicInfo()?.avaliableBalance
            if (investAmount.toDouble() <= 0) {
                block(context.getString(R.string.amount_should_more_than_zero))
                return false
            }
            // The amount must not exceed the user's own available balance. This is checked before
            // the phase's min and max bid limits.
            if (avaliableBalance!!.compareTo(investAmount) < 0) {
                block(context.getString(R.string.not_enough_money))
                return false
            }
            if (MoneyFormat.isGreater(getVenusPhase()?.minBidAmount!!, investAmount)) {
                block(String.format(context.getString(R.string.amount_betten_lab), getVenusPhase()?.minBidAmount, getVenusPhase()?.maxBidAmount))
                return false
            }
            if (MoneyFormat.isGreater(investAmount, getVenusPhase()?.maxBidAmount!!)) {
                block(String.format(context.getString(R.string.amount_betten_lab), getVenusPhase()?.minBidAmount, getVenusPhase()?.maxBidAmount))
                return false
            }
            if (MoneyFormat.isGreater(investAmount, balance!!)) {
                block(context.getString(R.string.invest_amount_not_enough))
                return false
            }
            // This allows at most two decimals, so "100.12" passes and "100.125" fails.
            if (moneyString.contains(".")) {
                if (moneyString.substring(moneyString.indexOf(".") + 1).length > 2) {
                    block(context.getString(R.string.decimal_digits_lab))
                    return false
                }
            }
            // The first condition always holds here because the amount is not above the remaining
            // balance. For example, with an increasing amount of 100, an amount of 250 is rejected
            // and 300 passes.
            if (MoneyFormat.isGreaterOrEqual(balance!!, investAmount) && (!MoneyFormat.isDivisibleAmount(investAmount, getVenusPhase()?.increasingAmount))) {
                block(String.format(context.getString(R.string.integral_tips), MoneyFormat.formatAmountTrimmed(getVenusPhase()?.increasingAmount)))
                return false
            }
        } catch (e: NumberFormatException) {
            error = true
            block(context.getString(R.string.input_must_be_number))
        }
        return !error
    }

    fun venusInvest(venusId: String, amount: String, rateType: Int, couponId: String?): LiveData<ApiResponse<VenusJoinConfirm>> {
        // A null coupon id is sent to the repository as an empty string.
        val type = couponId ?: ""
        return venusInvestRepo.venusInvest(venusId, amount, rateType.toString(), type)
    }

    /**
     * These are the rate type codes used by the lookups below. 0 stands for no choice and has no
     * constant.
     */
    val RATE_TYPE_REINVEST = 1
    val RATE_TYPE_MONTHINTEREST = 2
    val RATE_TYPE_QUARTERINVEST = 3
    //可用优惠劵
    fun getVenusCanActiveCoupon(venusRuleID: String, amount: String): LiveData<ApiResponse<CanActiveCouponModel>> {
        return venusInvestRepo.getVenusCanActiveCoupon(venusRuleID = venusRuleID, amount = amount)
    }
    //获取一份预估收益
    fun getOneShareInterest(rateType: Int): BigDecimal {
        // This maps the rate type to its per-share interest. An unknown type gives zero, and a
        // missing field in the phase is also turned into zero by the elvis below.
        val reInvestOneShareInterest = when(rateType) {
            RATE_TYPE_REINVEST -> {
                mDetail.value?.venusPhase?.reInvestOneShareInterest
            }
            RATE_TYPE_QUARTERINVEST -> {
                mDetail.value?.venusPhase?.quarterInvestOneShareInterest
            }
            RATE_TYPE_MONTHINTEREST -> {
                mDetail.value?.venusPhase?.baseOneShareInterest
            }
            else -> BigDecimal.ZERO
        }
        reInvestOneShareInterest?: return BigDecimal.ZERO
        return reInvestOneShareInterest
    }
    //计息方式对应的利率
    fun getRateByType(rateType: Int): BigDecimal {
        // This uses the same type-to-field mapping as getOneShareInterest but returns the rate. An
        // unknown type gives zero, and a null mapped field makes the !! throw.
        val reInvestOneShareInterest = when(rateType) {
            RATE_TYPE_REINVEST -> {
                mDetail.value?.venusPhase?.reInvestRate
            }
            RATE_TYPE_QUARTERINVEST -> {
                mDetail.value?.venusPhase?.quarterInvestRate
            }
            RATE_TYPE_MONTHINTEREST -> {
                mDetail.value?.venusPhase?.baseInterestRate
            }
            else -> BigDecimal.ZERO
        }
        return reInvestOneShareInterest!!
    }
    /**
     * A rate type of 0 returns "0.00" without parsing s. Otherwise s is trimmed and parsed, so a
     * non-numeric s throws NumberFormatException.
     */
    fun getInterest(s: String, rateType: Int): String {
        val oneShareInterest = getOneShareInterest(rateType)
        return if (rateType == 0) {
            "0.00"
        } else {
            MiscUtils.formatDiff(BigDecimal(s.trim()), oneShareInterest)
        }
    }

    /**
     * This returns null, not false, while no detail value is present. The same holds for the three
     * flags below.
     */
    fun isEndInterestEnable(): Boolean? {
        return mDetail.value?.venusPhase?.endInterestEnable
    }

    fun isQuarterInterestEnable(): Boolean? {
        return mDetail.value?.venusPhase?.quarterInterestEnable
    }

    fun isMonthInterestEnable(): Boolean? {
        return mDetail.value?.venusPhase?.monthInterestEnable
    }

    fun isCanUseInterestCoupon(): Boolean? {
        return mDetail.value?.venusPhase?.canUseInterestCoupon
    }

    fun getTips(): String? {
        // When the phase has no tip text, the fixed Chinese prompt asking the user to enter the
        // amount to join is shown.
        return if (mDetail == null || mDetail.value?.venusPhase?.tipText == null) {
            "请输入加入金额"
        } else mDetail.value?.venusPhase?.tipText!!
    }

    fun updateCouponProfit(mCouponRate: BigDecimal): String {
        return ""
    }


}
