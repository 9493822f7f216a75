/*
 * Holds one investment-plan join record and turns its fields into display text, icons and
 * navigation for a detail screen. getMyVenusDetail only hands back the repository's LiveData. The
 * caller must store the response in mItem before the getters mean anything. Every getter reads
 * mItem fresh on each call, so they reflect whatever item was last assigned. The click handlers
 * pass the record's IDs and formatted amounts as route extras.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.model.MyVenusDetailItem
import java.math.BigDecimal

/**
 * function 我的维纳斯ViewModel
 */
class MyVenusDetailVM : ViewModel() {

    /**
     * Replaced by each getMyVenusDetail call and holds the most recent LiveData from the
     * repository.
     */
    private lateinit var mData: LiveData<ApiResponse<MyVenusDetailItem>>
    /**
     * Shared source for every getter and click handler. While it is null, most getters fall
     * through to null, "", false or a default icon.
     */
    var mItem: MyVenusDetailItem? = null

    val repo = MyVenusDetailRepo()

    //维纳斯详情
    fun getMyVenusDetail(applyID: String): LiveData<ApiResponse<MyVenusDetailItem>> {
        // Each call requests a new LiveData rather than reusing the previous one, so repeated
        // calls start separate loads.
        mData = repo.getMyVenusDetail(applyID)
        return mData
    }

    fun getDisplayName(): String? = mItem?.venusJoinDetail?.displayName

    //获取加入金额
    fun getDisplayAmount(): String? = MoneyFormat.formatAmount(mItem?.venusJoinDetail?.joinAmount)

    // 获取加入期限
    fun getMonth(): String? = mItem?.venusJoinDetail?.monthLimitValue

    /**
     * A unit of "月" gains a "个" prefix and becomes "个月". Any other unit, or null, is returned
     * unchanged.
     */
    fun getMonthLimitDescStr(): String? {
        val monthLimitDesc = mItem?.venusJoinDetail?.monthLimitDesc
        return if (monthLimitDesc == "月") "个" + mItem?.venusJoinDetail?.monthLimitDesc else mItem?.venusJoinDetail?.monthLimitDesc
    }

    fun getJoinDate(): String? = mItem?.venusJoinDetail?.joinDate

    //获取预期收益
    fun getRate(): String? = StringUtils.sanitize(MoneyFormat.formatPercentTrimmed(mItem?.venusJoinDetail?.displayBaseRate))

    /**
     * The "+" is prepended even when couponRate is null, so callers should check hasCoupon before
     * showing this.
     */
    fun getCouponRate(): String? {
        return "+" + StringUtils.sanitize(MoneyFormat.formatPercentTrimmed(mItem?.venusJoinDetail?.couponRate))
    }

    /**
     * True only for a strictly positive couponRate. A zero rate, or a null item, detail or rate,
     * gives false.
     */
    fun hasCoupon(): Boolean? {
        mItem?.venusJoinDetail?.couponRate?.let {
            return it.compareTo(BigDecimal.ZERO) > 0
        } ?: return false
    }

    // 实得利息
    fun getProfit(): String? = MoneyFormat.formatAmount(mItem?.venusJoinDetail?.expectProfit)

    //利息兑现方式
    fun getInterestDealTypeDesc(): String? {
        return mItem?.venusJoinDetail?.interestDealTypeDesc
    }

    //已收回金额
    fun getPaidAmount(): String? {
        return MoneyFormat.formatAmount(mItem?.venusJoinDetail?.alreadyExitAmount)
    }

    fun getTotalAmount(): String? {
        return MoneyFormat.formatAmount(mItem?.venusJoinDetail?.shouldExitAmount)
    }

    fun getPaidCouponAmount(): String? {
        // Like getCouponRate, this always carries the "+" prefix whatever the amount.
        return "+" + MoneyFormat.formatAmount(mItem?.venusJoinDetail?.factCouponAmount)
    }

    fun getTotalCouponAmount(): String? {
        return MoneyFormat.formatAmount(mItem?.venusJoinDetail?.expectCouponAmount)
    }

    /**
     * type 1 returns a date and type 2 returns status text; any other type returns "". The account
     * status picks which date field is used, and that date is converted from isoSecondFormat to
     * dayFormat. An unknown or null status leaves both values as "".
     */
    fun getStringByType(type: Int): String? {
        var time: String? = ""
        var statusText = ""
        when (mItem?.venusJoinDetail?.accountStatus) {
            "Free" -> {
                time = mItem?.venusJoinDetail?.freeStartAt
                time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                statusText = "进入自由期"
            }
            "ExitProcess" -> {
                // Within ExitProcess, an InterruptQuit uses the quit-application date. Any other
                // quit type uses the end date and the same text as Normal.
                if (mItem?.venusJoinDetail?.accountQuitType == "InterruptQuit") {
                    time = mItem?.venusJoinDetail?.quitApplyAt
                    time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                    statusText = "授权提前终止，发起债权转让"
                }else{
                    time = mItem?.venusJoinDetail?.endDate
                    time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                    statusText = "授权到期终止，发起债权转让"
                }
            }
            "Exit" -> {
                time = mItem?.venusJoinDetail?.quitAt
                time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                statusText = "回款完成"
            }
            "Normal" -> {
                time = mItem?.venusJoinDetail?.endDate
                time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                statusText = "授权到期终止，发起债权转让"
            }
            "FreeFinish" -> {
                time = mItem?.venusJoinDetail?.quitAt
                time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                statusText = "回款完成"
            }
            "InterruptExit" -> {
                time = mItem?.venusJoinDetail?.endDate
                time = DateUtils.convertFormat(time, DateUtils.isoSecondFormat, DateUtils.dayFormat)
                statusText = "自动退出"
            }
        }

        // Both values are computed before this point, even though only one of them is returned.
        when (type) {
            1 -> return time
            2 -> return statusText
            else -> return ""
        }
    }

    /**
     * Comparing a null status with "InterruptExit" gives false, so a missing item yields false,
     * never null.
     */
    fun isInterruptExit(): Boolean? {
        return mItem?.venusJoinDetail?.accountStatus == "InterruptExit"
    }

    fun getInterruptDate(): String? =
            DateUtils.convertFormat(mItem?.venusJoinDetail?.quitApplyAt, DateUtils.isoSecondFormat, DateUtils.dayFormat)

    /**
     * Fills the "%s" in the template with the paid interrupt fee, e.g. a formatted "12.00" gives
     * "费用12.00元".
     */
    fun getInterruptQuitFee(): String? = "费用%s元".format(MoneyFormat.formatAmount(mItem?.venusJoinDetail?.paiedInterruptFee))

    fun getQuitFee(): String? = MoneyFormat.formatAmount(mItem?.venusJoinDetail?.interruptFee)

    //到期时间
    fun getEndDate(): String? =
            DateUtils.convertFormat(mItem?.venusJoinDetail?.endDate, DateUtils.isoSecondFormat, DateUtils.dayFormat)

    /**
     * Starts from the normal icon, so a null or unlisted status shows venus_normal. Exit,
     * FreeFinish and InterruptExit share the exit icon.
     */
    fun getQuitStatusIcon(context: Context): Drawable? {
        val status = mItem?.venusJoinDetail?.accountStatus
        var id = R.mipmap.venus_normal
        when (status) {
            "Normal" -> id = R.mipmap.venus_normal
            "Exit" -> id = R.mipmap.venus_exit
            "ExitProcess" -> id = R.mipmap.venus_exit_process
            "Free" -> id = R.mipmap.venus_free
            "FreeFinish" -> id = R.mipmap.venus_exit
            "InterruptExit" -> id = R.mipmap.venus_exit
        }
        return context.resources.getDrawable(id)
    }

    /**
     * Only Exit and InterruptExit get the completed icon. Every other status, including null, gets
     * the unquit icon.
     */
    fun getStatusImage(context: Context): Drawable? {
        when (mItem?.venusJoinDetail?.accountStatus) {
            "Exit", "InterruptExit" -> return ContextCompat.getDrawable(context, R.mipmap.venus_join_complite_icon)
            else -> return ContextCompat.getDrawable(context, R.mipmap.venus_join_unquit_icon)
        }

    }

    fun onRepaymentListClicked() {
        // Returns without navigating when the status is null, and any unlisted status does
        // nothing. Normal-family routes pass AccountID, while Free routes pass ApplyID.
        when (mItem?.venusJoinDetail?.accountStatus ?: return) {
            "ExitProcess", "Exit", "InterruptExit", "Normal" ->
                ARouter.getInstance().build("/myVenus/repayment_list_normal")
                        .withString("AccountID", mItem?.venusJoinDetail?.accountID.toString())
                        .withString("name", mItem?.venusJoinDetail?.displayName)
                        .withString("exitAmount", MoneyFormat.formatAmount(mItem?.venusJoinDetail?.alreadyExitAmount))
                        .navigation()
            "Free", "FreeFinish" ->
                ARouter.getInstance().build("/myVenus/repayment_list_free")
                        .withString("ApplyID", mItem?.venusJoinDetail?.applyID.toString())
                        .withString("name", mItem?.venusJoinDetail?.displayName)
                        .withString("exitAmount", MoneyFormat.formatAmount(mItem?.venusJoinDetail?.alreadyExitAmount))
                        .navigation()
        }
    }

    /**
     * The type extra comes from getType, so the list screen receives 0, 1 or 2 according to the
     * current status.
     */
    fun onProjectListOnclicked() {
        ARouter.getInstance().build("/myVenus/project_list")
                .withString("ApplyID", mItem?.venusJoinDetail?.applyID.toString())
                .withInt("type", getType())
                .navigation()
    }

    /**
     * Appends the applyID-formatted path to the contract domain and opens it through the generic
     * activity route.
     */
    fun onProtocolClicked() {
        ARouter.getInstance().build("/common/activity")
                .withString("activity", Domain.getContract() + ContractApis.activityUrlFormat.format(mItem?.venusJoinDetail?.applyID.toString()))
                .navigation()
    }

    /**
     * Finished states map to 2 and Free maps to 1. Everything else, including Normal, ExitProcess
     * and null, maps to 0.
     */
    fun getType(): Int {
        when (mItem?.venusJoinDetail?.accountStatus) {
            "Exit", "InterruptExit", "FreeFinish" -> return 2
            "Free" -> return 1
            else -> return 0
        }
    }

    /**
     * Requires mItem to be set. The !! throws when it is null.
     */
    fun getAccountId(): String = mItem!!.venusJoinDetail.accountID.toString()

    /**
     * Returns false when there is no item. Otherwise venusFreeOpen is asserted non-null.
     */
    fun isVenusFreeOpen(): Boolean {
        if (mItem != null) {
            return mItem?.venusFreeOpen!!
        }
        return false
    }

    /**
     * Example: with mItem null, both equals checks are false and null differs from
     * "InterruptQuit", so this returns true. An ExitProcess item with quit type InterruptQuit
     * returns false.
     */
    fun hasStatus(): Boolean {
        return !mItem?.venusJoinDetail?.accountStatus.equals("Normal") && !mItem?.venusJoinDetail?.accountStatus.equals("Free") &&
                mItem?.venusJoinDetail?.accountQuitType != "InterruptQuit"
    }

    fun getDescString(): String? {
        // Returns the desc of the first step whose activeInfo is "activity". A null list or no
        // match falls through to "".
        mItem?.venusJoinDetail?.quitProcessItems?.let {
            it.forEach {
                if (it.activeInfo == "activity") {
                    return it.desc
                }
            }
        }
        return ""
    }
}
