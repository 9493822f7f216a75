/*
 * Wraps a project's detail LiveData from ProjectDetailRepo and turns its fields into display
 * values: rate text, funding progress, remaining investable amount, hold-day texts and a numeric
 * status code. getProjectDetail must run first, because it sets the lateinit mDetail that every
 * other getter reads; calling them earlier throws. Getters read the LiveData's current value, so
 * they reflect whatever the repository last delivered, and those using !! throw while that value
 * or field is null. getProjectStatus works on a passed item instead and may change its Status.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.project.model.CalculatorResponse
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import com.lr.jimuboxmobile.module.project.model.ProjectStatus
import java.math.BigDecimal

class ProjectDetailVM : ViewModel() {

    private var repository = ProjectDetailRepo()

    /**
     * Replaced on each getProjectDetail call, so observers of an earlier LiveData stop matching
     * what the getters read.
     */
    lateinit var mDetail: LiveData<ProjectItem>//物品详情

    fun getProjectDetail(projectId: String): LiveData<ProjectItem> {
        mDetail = repository.getProjectDetail(projectId)
        return mDetail
    }

    /**
     * Passed straight through and not stored, so each call yields a separate LiveData.
     */
    fun getProjectInterestDiff(projectId: String, amount: String): LiveData<JMHttpResult<CalculatorResponse>> {
        return repository.getProjectInterestDiff(projectId, amount)
    }

    fun getProjectRate(): String = MiscUtils.formatFirstPart(mDetail.value?.DisplayInterestRate)

    // 计算进度（%）
    fun getProjectProgress(): Int {
        // 当前进度(%)
        val progress = if (MoneyFormat.isGreater(
                        mDetail.value?.Amount!!,
                        BigDecimal.ZERO)) {
            // Invested times 100 divided by Amount, rounded down to a whole number, e.g. 2500 of
            // 10000 gives 25; the Amount check above avoids dividing by zero.
            MoneyFormat.divideToInt(mDetail.value?.InvestmentedAmount?.multiply(MoneyFormat.ONE_HUNDRED)!!
                    .divide(mDetail.value?.Amount, 0, BigDecimal.ROUND_DOWN), 0)
        } else 0

        // Over-investment can push the ratio past 100, so it is capped, e.g. 10500 of 10000 shows
        // 100.
        return if (progress > 100) 100
        else progress
    }

    //期限
    fun getMonth(): String? = MoneyFormat.formatFloatTrimmed(mDetail.value?.FinancingMaturity!!.toFloat())

    //可投金额
    fun canBidAmount(): BigDecimal = DecimalUtils.sub(mDetail.value?.Amount, mDetail.value?.InvestmentedAmount)

    //可投金额
    fun getCanBidAmount(): String? {
        // Can be negative when investments exceed the amount; the next step then shows zero
        // instead.
        val canBid = DecimalUtils.sub(mDetail.value?.Amount, mDetail.value?.InvestmentedAmount)
        return MoneyFormat.formatAmountDefault(
                if (MoneyFormat.isGreater(BigDecimal.ZERO, canBid)) BigDecimal.ZERO
                else canBid)
    }

    //总融资额
    fun getTotalAmount(): String? = MoneyFormat.formatWanAmountNoCents(mDetail.value?.Amount)

    //万金收益
    fun getTenThousandPerInterest(): String? = MoneyFormat.formatAmountDefault(mDetail.value?.TenThousandPerInterest)

    fun getProjectName(): String? = mDetail.value?.ProjectDisplayName

    fun getPayWay(): String? = mDetail.value?.RepaymentDesc

    /**
     * Throws when InvestmentMinHoldDays is null, unlike showCreditAssignTipsLayout, which applies
     * the same comparison but returns false.
     */
    fun getCanCreditAssignColor(): Boolean = MoneyFormat.isGreater(
            mDetail.value?.InvestmentMinHoldDays!!, BigDecimal.ONE
    )

    //还需持有天数
    fun getCanCreditAssignDay(): String = DecimalUtils.formatMoney(mDetail.value?.InvestmentMinHoldDays)

    // 风险评级
    fun getRiskType(): String = mDetail.value?.RiskEvaluateResult!!

    //投资人数
    fun getProjectInvestListText(): String = mDetail.value?.InvestCount.toString()

    //投资项目余额
    fun getTotalCanInvestBalance(): BigDecimal = mDetail.value?.InvestmentBalance!!

    //投资利率
    fun getRate(): BigDecimal = mDetail.value?.Rate!!

    /**
     * Zero or more hold days counts as true and null as false, so null is never returned despite
     * the nullable type.
     */
    fun isRed(): Boolean? {
        val minHoldDays = mDetail.value?.InvestmentMinHoldDays
        return minHoldDays != null && minHoldDays.compareTo(BigDecimal.ZERO) >= 0
    }

    //债转文案
    fun canCreditAssignInfo(formatStr: String): String? {
        val minHoldDays = mDetail.value?.InvestmentMinHoldDays
        // formatStr must hold one string placeholder for the formatted hold days.
        return if (minHoldDays != null) String.format(
                formatStr, DecimalUtils.formatMoney(minHoldDays)
        ) else ""
    }

    //是否显示债转文案
    fun showCreditAssignTipsLayout(): Boolean? {
        val minHoldDays = mDetail.value?.InvestmentMinHoldDays
        return minHoldDays != null && MoneyFormat.isGreater(minHoldDays, BigDecimal.ONE)
    }

    //获取 ProjectDetail 下项目状态
    fun getProjectStatus(detail: ProjectItem): Int {
        // Codes: 0 for not yet open or unknown, 1 for in bid and open, 2 for full, 3 for in
        // progress, 4 for ended.
        return when {
            detail.Status == ProjectStatus.InBid -> //状态为InBid，但投资募集金额已达到或超过预期时按已投满处理
                if (detail.InvestmentedAmount.compareTo(detail.Amount) < 0) {
                    // Open only when AllowInvestAt is set and diffIsoSeconds from it to Now is
                    // zero or less; an empty AllowInvestAt gives 0.
                    if (detail.AllowInvestAt.isNotEmpty() && DateUtils.diffIsoSeconds(
                            detail.AllowInvestAt, detail.Now) <= 0
                    ) {
                        1
                    } else {
                        0
                    }
                } else {
                    // Rewrites the caller's item, so later checks on it see BidCompleted rather
                    // than InBid.
                    detail.Status = ProjectStatus.BidCompleted
                    //已超额
                    2
                }
            detail.Status == ProjectStatus.BidCompleted -> //已投满
                2
            detail.Status == ProjectStatus.InProgress || detail.Status == ProjectStatus.RepaymentCompleted || detail.Status == ProjectStatus.ProjectFinished -> {
                //项目进行中
                var projectState = 3
                //状态为回款中
                if (detail.Status == ProjectStatus.InProgress) {
                    projectState = 3
                } else if (detail.Status == ProjectStatus.RepaymentCompleted || detail.Status == ProjectStatus.ProjectFinished) {
                    //已结束
                    projectState = 4
                }
                projectState
            }
            else -> //当前状态未知
                0
        }
    }

    fun getProjectWay(): CheckRiskDataConstant.ProjectWay? {
        // Null while no detail is loaded; valueOf throws when ProjectWay matches no constant name.
        return mDetail.value?.let { CheckRiskDataConstant.ProjectWay.valueOf(it.ProjectWay) }
    }
}
