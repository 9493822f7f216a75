/*
 * Validates an amount for a project set, with extra limits when a priority-purchase record
 * qualifies, and forwards set investment, coupon and priority-check requests to SetInvestRepo as
 * LiveData. As in ProjectInvestVM, validateInvestAmount reports the first failed rule through
 * showError and returns true, or returns false when all pass. Inside validateInvestAmount the
 * mPrior parameter shadows the mPrior property, so the passed value governs the priority checks.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import com.lr.jimuboxmobile.module.project.model.SetInvestResponse
import java.math.BigDecimal

/**
 * 标的投资 VM
 */
class SetInvestVM : ViewModel() {
    /**
     * Shared by all request methods below.
     */
    private val investRepo = SetInvestRepo()

    var mPrior: Prior? = null
    /**
     * 验证输入金额
     */
    fun validateInvestAmount(mItem: ProjectSetDetail, mPrior: Prior?,
                     context: Context, amount: String, showError: (String) -> Unit)
        : Boolean {

        // Fetched first; a null result skips the balance check.
        val info = JimuboxEnv.getBasicInfo()

        try {
            // Parsed only to catch non-numeric input; unlike ProjectInvestVM, zero and negative
            // amounts are left to the range check below.
            BigDecimal(amount)
        } catch (e: NumberFormatException) {
            val message = context.getString(R.string.please_input_number_set)
            showError(message)
            return true
        }

        if (amount.contains(".")) {
            // Text after the first dot; more than two digits, e.g. "50.001", is rejected.
            val lastIndexOfDot = amount.substring(amount.indexOf(".") + 1)
            if (lastIndexOfDot.length > 2) {
                val message = context.getString(R.string.decimal_digits_lab)
                showError(message)
                return true
            }
        }

        // Priority limits apply only when a record is passed and hasPriorBuyQualification is true;
        // with null both checks are skipped.
        mPrior?.let {
            // Compared first against the set's totalCanInvestPriorAmount, then against the user's
            // own maxAmount.
            if (it.hasPriorBuyQualification && MoneyFormat.isGreater(BigDecimal(amount),mItem.totalCanInvestPriorAmount)) {
                showError("输入金额超过项目优先购额度")
                return true
            }

            if (it.hasPriorBuyQualification && MoneyFormat.isGreater(BigDecimal(amount), it.maxAmount)) {
                showError("输入金额超过了您的可用优先购额度")
                return true
            }
        }

        // One combined range check: zero or less, above totalCanInvestBalance, or under the
        // effective minimum all share one message; with minimum 100 and total 1000, amounts 0, 50
        // and 1500 all fail here.
        if (MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO,BigDecimal(amount)) || MoneyFormat.isGreater(BigDecimal(amount),mItem.totalCanInvestBalance) ||
            MoneyFormat.isGreater(getMinBidAmount(mItem),BigDecimal(amount))) {
            val message = context.getString(R.string.amount_betten_lab)
            // The message is filled with the effective minimum and totalCanInvestBalance, in that
            // order, each via MoneyFormat.formatAmount.
            showError(String.format(message,
                MoneyFormat.formatAmount(getMinBidAmount(mItem)),
                MoneyFormat.formatAmount(mItem.totalCanInvestBalance)))
            return true
        }

        // Checked last, so a range error is shown before an insufficient-balance error.
        if (info != null && info.avaliableBalance < BigDecimal(amount) && info.avaliableBalance < BigDecimal(amount)) {
            val message = context.getString(R.string.not_enough_money)
            showError(message)
            return true
        }

        return false
    }

    fun doSetInvest(projectSetId: String, amount: String, investWay: String,
                    couponID: String,isPriorInvest:Boolean):
        LiveData<JMHttpResult<SetInvestResponse>> {
        // isPriorInvest is forwarded with the other arguments to SetInvestRepo unchanged.
        return investRepo.doSetInvest(projectSetId, amount, investWay, couponID,isPriorInvest)
    }

    /**
     *   获取优惠券
     *   projectSetID, amount
     */
    fun getProjectSetCanActiveCoupon(projectSetID: String, amount: String):
        LiveData<JMHttpResult<CanActiveCouponModel>> {
        return investRepo.getProjectSetCanActiveCoupon(projectSetID, amount)
    }

    private fun getMinBidAmount(item: ProjectSetDetail): BigDecimal {
        val minAmount: BigDecimal

        // The effective minimum is the smaller of minBidAmount and totalCanInvestBalance; with 100
        // and 30 it is 30, so the last 30 can still be invested.
        if (item.minBidAmount < item.totalCanInvestBalance) {
            minAmount = item.minBidAmount
        } else {
            minAmount = item.totalCanInvestBalance
        }

        return minAmount
    }

    /**
     * 检测投资的是不是优先购项目
     * @param projectSetId  项目id
     * */
    fun setCheckPriorBuy(projectSetId: String): LiveData<JMHttpResult<Prior>> {
        // The returned Prior has the type validateInvestAmount takes for its priority checks.
        return investRepo.setCheckPriorBuy(projectSetId)
    }
}
