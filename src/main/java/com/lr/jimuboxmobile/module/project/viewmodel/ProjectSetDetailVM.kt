/*
 * Fetches a project set's detail and exposes display values derived from it. getProjectSetDetail,
 * and loadDetail, which forwards to it, replace detailLiveData with the new request's LiveData,
 * and every getter reads its current value through detail. Until the response arrives, or after a
 * failed request sets null, the getters return null, zero or their empty fallbacks.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * 集合标详情 VM：集合标详情页、集合中的项目列表与一键投标页共用
 */
class ProjectSetDetailVM : ViewModel() {

    /**
     * 最近一次请求的详情；下面的取值方法都读它
     */
    var detailLiveData: LiveData<ProjectSetDetail> = MutableLiveData()

    /**
     * 集合标详情与其中 skip 起的 take 个项目；失败时值为 null
     */
    fun getProjectSetDetail(projectSetId: String, skip: Int, take: Int): LiveData<ProjectSetDetail> {
        val liveData = MutableLiveData<ProjectSetDetail>()
        ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
                .getProjectSetDetail(projectSetId, skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = it }, { liveData.value = null })
        // This is replaced before the response arrives, so the getters follow the latest request
        // even if an earlier one completes later.
        detailLiveData = liveData
        return liveData
    }

    fun loadDetail(projectSetId: String, skip: Int, take: Int): LiveData<ProjectSetDetail> =
            getProjectSetDetail(projectSetId, skip, take)

    private val detail: ProjectSetDetail?
        get() = detailLiveData.value

    fun getProjectName(): String? = detail?.projectName

    fun getProjectTitle(): String? = detail?.let { "${it.projectCategoryDesc}集合" }

    fun getYearRate(): BigDecimal = detail?.rate ?: BigDecimal.ZERO

    fun getRateText(): String = MoneyFormat.formatPercentTrimmed(getYearRate()) + "%"

    /**
     * A missing maturity becomes zero before formatting, and 个月 is appended.
     */
    fun getProjectDeadline(): String =
            MoneyFormat.formatFloatTrimmed((detail?.financingMaturity ?: BigDecimal.ZERO).toFloat()) + "个月"

    fun getDateText(): String = getProjectDeadline()

    fun getTenThousandPerInterest(): BigDecimal? = detail?.tenThousandPerInterest

    fun getHintText(): String = MoneyFormat.formatAmountDefault(getTenThousandPerInterest())

    fun getMaxInvestAmount(): BigDecimal = detail?.totalCanInvestBalance ?: BigDecimal.ZERO

    //剩余可投
    fun getBidInfo(): String = MoneyFormat.formatAmountDefault(getMaxInvestAmount())

    fun getInvestCount(): String = (detail?.investCount ?: 0).toString()

    // 已投进度（%），不超过 100
    fun getProgress(): Int {
        val d = detail ?: return 0
        // A missing detail or a non-positive totalAmount returns 0 before percentOf is called, and
        // any result above 100 is capped at 100.
        if (!MoneyFormat.isGreater(d.totalAmount, BigDecimal.ZERO)) return 0
        return Math.min(100, MoneyFormat.percentOf(d.totalAmount, d.totalInvestedAmount))
    }

    // 已无可投金额
    fun isEnd(): Boolean = !MoneyFormat.isGreater(getMaxInvestAmount(), BigDecimal.ZERO)

    fun getStatusText(): String {
        val d = detail ?: return ""
        return when {
            isEnd() -> "已满标"
            // allowInvestAt and now are compared as strings, so the order follows time only when
            // both share one fixed-width format. A full set takes precedence over the opening
            // time.
            d.allowInvestAt.isNotEmpty() && d.allowInvestAt > d.now -> DateUtils.isoToHourMinute(d.allowInvestAt) + "开标"
            else -> "投标中"
        }
    }

    fun getStartTime(): String? = detail?.allowInvestAt

    fun getEndTime(): String? = detail?.now

    fun getRiskInfo(): String? = detail?.riskEvaluateResult

    fun getRiskTip(): String? = detail?.repaymentDesc

    fun getSetTip(): String? = detail?.repaymentDesc

    private fun minHoldDays(): BigDecimal = detail?.minHoldDays ?: BigDecimal.ZERO

    //持有多少天后可转让
    fun getCanAssignAmount(): String = minHoldDays().stripTrailingZeros().toPlainString()

    /**
     * Inserts the day count into format after trailing zeros are stripped; for example, a
     * minHoldDays of 30.00 is written as 30.
     */
    fun getAssignInfo(format: String): String = String.format(format, getCanAssignAmount())

    /**
     * Visible for any positive minHoldDays, while getIsExchange needs more than one day, so a
     * value of exactly 1 shows the info but is not an exchange.
     */
    fun getAssignInfoVisible(): Boolean = MoneyFormat.isGreater(minHoldDays(), BigDecimal.ZERO)

    fun getIsExchange(): Boolean = MoneyFormat.isGreater(minHoldDays(), BigDecimal.ONE)
}
