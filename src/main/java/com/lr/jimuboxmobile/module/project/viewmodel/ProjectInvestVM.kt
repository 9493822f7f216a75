/*
 * Checks a typed investment amount for a single project and forwards investment, coupon and
 * priority-purchase requests to ProjectInvestRepo, returning each as LiveData. Validation stops at
 * the first failing rule, reports it through the showError callback and returns true, so a false
 * result means the amount passed every check. The only state is the repository instance, shared by
 * all request methods.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.PriorCouponData
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import java.math.BigDecimal

/**
 * 标的投资 VM
 */
class ProjectInvestVM : ViewModel() {
    private val investRepo = ProjectInvestRepo()

    /**
     * 验证输入金额
     */
    fun validateInvestAmount(item: ProjectItem, context: Context, amount: String, showError: (String) -> Unit): Boolean {

        // Fetched up front; when it is null the balance check below is skipped.
        val info = JimuboxEnv.getBasicInfo()

        try {
            // Parsing comes first, so later BigDecimal(amount) calls cannot throw; zero or
            // negative input such as "0" or "-5" stops here.
            if (BigDecimal(amount).toDouble() <= 0) {
                showError("请输入大于0的金额")
                return true
            }
        } catch (e: NumberFormatException) {
            // Non-numeric input such as "abc" lands here.
            val message = context.getString(R.string.please_input_number_set)
            showError(message)
            return true
        }

        if (amount.contains(".")) {
            // Despite its name this holds the digits after the first dot: "100.123" gives "123",
            // three digits, so it is rejected, while "100.12" passes.
            val lastIndexOfDot = amount.substring(amount.indexOf(".") + 1)
            if (lastIndexOfDot.length > 2) {
                val message = context.getString(R.string.decimal_digits_lab)
                showError(message)
                return true
            }
        }

        // Example: minBidAmount 100 with 60 left gives 60, so 60 is accepted even though it is
        // under the usual minimum.
        val minAmount = getMinBidAmount(item)
        if (minAmount > BigDecimal(amount)) {
            showError("出借金额必须大于等于" + MoneyFormat.formatAmountPatternTrimmed(minAmount) + "元")
            return true
        }

        // Runs only when basic info is available; an amount above the available balance is
        // rejected.
        if (info != null && info.avaliableBalance < BigDecimal(amount) && info.avaliableBalance < BigDecimal(amount)) {
            val message = context.getString(R.string.not_enough_money)
            showError(message)
            return true
        }

        // The last check caps the amount at the project's remaining investmentBalance.
        val issueAmount = item.investmentBalance
        if (issueAmount < BigDecimal(amount)) {

            showError("出借金额必须小于等于" + MoneyFormat.formatAmountPatternTrimmed(issueAmount) + "元")
            return true
        }

        // False means every check passed.
        return false
    }

    /**
     * Passes all four arguments to the repository unchanged.
     */
    fun doProjectInvest(projectId: String, priorId: String, amount: String, couponID: String): LiveData<JMHttpResult<CMBCResponse>> {
        return investRepo.doProjectInvest(projectId, priorId, amount, couponID)
    }

    /**
     *   获取优惠券
     *   projectID, amount
     */
    fun getProjectCanActiveCoupon(projectID: String, amount: String): LiveData<JMHttpResult<CanActiveCouponModel>> {
        return investRepo.getProjectCanActiveCoupon(projectID, amount)
    }

    private fun getMinBidAmount(item: ProjectItem): BigDecimal {
        // Returns the smaller of the two values; when they are equal the investment balance is
        // taken, which is the same number.
        val minAmount: BigDecimal = if (item.minBidAmount < item.investmentBalance) {
            item.minBidAmount
        } else {
            item.investmentBalance
        }
        return minAmount
    }

    /**
     * 检测投资的是不是优先购项目
     * @param projectId  项目id
     * */
    fun checkPriorBuy(projectId: String): LiveData<JMHttpResult<Prior>> {
        return investRepo.checkPriorBuy(projectId)
    }

    /**
     * 获取可使用的优先购券
     * @param projectId  项目id
     * */
    fun getPriorBuyCoupon(projectId: String, amount: String): LiveData<JMHttpResult<PriorCouponData>> {
        return investRepo.getPriorBuyCoupon(projectId, amount)
    }
}
