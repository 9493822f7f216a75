package com.lr.jimuboxmobile.module.venus.apis

import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.module.venus.model.MyVenusDetailItem
import com.lr.jimuboxmobile.module.venus.model.MyVenusResponse
import com.lr.jimuboxmobile.module.venus.model.VenusCancelResponse
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm
import com.lr.jimuboxmobile.module.venus.model.VenusListData
import com.lr.jimuboxmobile.module.venus.model.VenusProjectList
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentListData
import e.c.c_2
import e.c.e_2
import e.c.f
import e.c.o
import e.c.s
import e.c.t
import io.a.ab

/**
 * Paging order differs: getVenusList takes skip before take, getMyVenusList and
 * getVenusRepaymentListFree take it first, and getVenusProjectList sends its page argument as the
 * "skip" query value.
 */
interface VenusApis {

    //获取可用的限时加息券
    @o(a = "api/v1/coupon/getVenusCanActiveCoupon")
    @e_2
    fun getVenusCanActiveCoupon(
            @c_2(a = "venusRuleID") venusRuleID: String,
            @c_2(a = "amount") amount: String
    ): ab<CanActiveCouponModel>

    //黑金-列表
    @f(a = "api/v1/venus/list?")
    fun getVenusList(@t(a = "skip") skip: Int, @t(a = "take") take: Int): ab<VenusListData>

    //黑金-详情
    @f(a = "api/v1/venus/{venusId}")
    fun getVenusDetail(@s(a = "venusId") venusId: Long): ab<VenusDetailData>

    //日智增金-投资/列表
    @f(a = "api/v1/venus/joinList/v2?")
    fun getMyVenusList(@t(a = "take") take: Int, @t(a = "skip") skip: Int, @t(a = "type") type: Int, @t(a = "orderIndex") orderIndex: Int): ab<MyVenusResponse>

    // 日智增金-投资/详情
    @f(a = "api/v1/venus/joinIndex/{ApplyID}")
    fun getMyVenusDetail(@s(a = "ApplyID") ApplyID: String): ab<MyVenusDetailItem>

    /**
     * Only the path carries data; venusQuit, by contrast, also sends mobileCode and couponID as
     * fields.
     */
    @o(a = "api/v1/venus/CancelApply/{accountID}")
    fun venusCancel(@s(a = "accountID") accountID: String): ab<VenusCancelResponse>

    @f(a = "api/v1/venus/couponList/{AccountID}")
    fun getWithdrawVenusCouponList(@s(a = "AccountID") AccountID: String): ab<WithdrawCouponResponse>

    /* *
     * 外借项目详情-项目列表
     * [applyID] 项目的applyID
     */
    @f(a = "api/v1/venus/investmentList?")
    fun getVenusProjectList(@t(a = "applyID") applyID: String, @t(a = "take") take: Int, @t(a = "skip") page: Int): ab<VenusProjectList>

    //智增金免费版
    @f(a = "api/v1/venus/repaymentPlanList/v2?")
    fun getVenusRepaymentListFree(@t(a = "applyID") applyID: String, @t(a = "type") type: String, @t(a = "take") take: Int, @t(a = "skip") skip: Int): ab<VenusRepaymentListData>

    /**
     * This plan list keys on accountID alone with no paging; the v2 free variant needs applyID,
     * type, take and skip.
     */
    @f(a = "api/v1/venus/repaymentPlanList?")
    fun getVenusRepaymentList(@t(a = "accountID") accountID: String): ab<VenusRepaymentListData>

    /**
     * venusId is a String here, while getVenusDetail passes it as a Long.
     */
    @e_2
    @o(a = "api/v1/venus/joinConfirm/{venusId}")
    fun venusInvest(@s(a = "venusId") venusId: String, @c_2(a = "amount") amount: String, @c_2(a = "interestType") interestType: String, @c_2(a = "couponID") couponID: String): ab<VenusJoinConfirm>

    //智增金-智增票退票
    @e_2
    @o(a = "api/v1/venus/smsVerify/totpVerify/quit/{accountID}")
    fun venusQuit(@s(a = "accountID") accountID: String, @c_2(a = "mobileCode") mobileCode: String, @c_2(a = "couponID") couponID: String): ab<String>

}
