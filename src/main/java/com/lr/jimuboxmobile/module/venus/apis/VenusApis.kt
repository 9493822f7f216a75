/*
 * Declares the Retrofit endpoints for the venus product: listings and details, the user's
 * holdings, investing and quitting, coupons and repayment plans. Each method returns an RxJava
 * Observable, and the request goes out when something subscribes to it. Paths are relative to the
 * base URL of whichever client is created from this interface. Segments such as {venusId} are
 * filled from the matching @Path argument, and paging goes through skip and take query parameters.
 * Methods marked @FormUrlEncoded send their @Field arguments as a form body, which Retrofit
 * requires whenever @Field is used.
 */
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
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Only declarations appear here; Retrofit generates the implementation at runtime, for example
 * through ApiClients.createApi(baseUrl, VenusApis::class.java).
 */
interface VenusApis {

    //获取可用的限时加息券
    @POST(value = "api/v1/coupon/getVenusCanActiveCoupon")
    @FormUrlEncoded
    fun getVenusCanActiveCoupon(
            @Field(value = "venusRuleID") venusRuleID: String,
            @Field(value = "amount") amount: String
    ): Observable<CanActiveCouponModel>

    //黑金-列表
    @GET(value = "api/v1/venus/list?")
    fun getVenusList(@Query(value = "skip") skip: Int, @Query(value = "take") take: Int): Observable<VenusListData>

    //黑金-详情
    @GET(value = "api/v1/venus/{venusId}")
    fun getVenusDetail(@Path(value = "venusId") venusId: Long): Observable<VenusDetailData>

    //日智增金-投资/列表
    @GET(value = "api/v1/venus/joinList/v2?")
    fun getMyVenusList(@Query(value = "take") take: Int, @Query(value = "skip") skip: Int, @Query(value = "type") type: Int, @Query(value = "orderIndex") orderIndex: Int): Observable<MyVenusResponse>

    // 日智增金-投资/详情
    @GET(value = "api/v1/venus/joinIndex/{ApplyID}")
    fun getMyVenusDetail(@Path(value = "ApplyID") ApplyID: String): Observable<MyVenusDetailItem>

    @POST(value = "api/v1/venus/CancelApply/{accountID}")
    fun venusCancel(@Path(value = "accountID") accountID: String): Observable<VenusCancelResponse>

    /**
     * The withdraw-coupon list is looked up by the AccountID path segment, with no paging
     * parameters.
     */
    @GET(value = "api/v1/venus/couponList/{AccountID}")
    fun getWithdrawVenusCouponList(@Path(value = "AccountID") AccountID: String): Observable<WithdrawCouponResponse>

    /* *
     * 外借项目详情-项目列表
     * [applyID] 项目的applyID
     */
    @GET(value = "api/v1/venus/investmentList?")
    fun getVenusProjectList(@Query(value = "applyID") applyID: String, @Query(value = "take") take: Int, @Query(value = "skip") page: Int): Observable<VenusProjectList>

    //智增金免费版
    @GET(value = "api/v1/venus/repaymentPlanList/v2?")
    fun getVenusRepaymentListFree(@Query(value = "applyID") applyID: String, @Query(value = "type") type: String, @Query(value = "take") take: Int, @Query(value = "skip") skip: Int): Observable<VenusRepaymentListData>

    /**
     * This plan list is keyed by accountID with no paging, unlike getVenusRepaymentListFree, which
     * takes applyID, type, take and skip.
     */
    @GET(value = "api/v1/venus/repaymentPlanList?")
    fun getVenusRepaymentList(@Query(value = "accountID") accountID: String): Observable<VenusRepaymentListData>

    /**
     * venusId goes into the path, while amount, interestType and couponID go as form fields; all
     * are passed as strings exactly as the caller formats them.
     */
    @FormUrlEncoded
    @POST(value = "api/v1/venus/joinConfirm/{venusId}")
    fun venusInvest(@Path(value = "venusId") venusId: String, @Field(value = "amount") amount: String, @Field(value = "interestType") interestType: String, @Field(value = "couponID") couponID: String): Observable<VenusJoinConfirm>

    //智增金-智增票退票
    @FormUrlEncoded
    @POST(value = "api/v1/venus/smsVerify/totpVerify/quit/{accountID}")
    fun venusQuit(@Path(value = "accountID") accountID: String, @Field(value = "mobileCode") mobileCode: String, @Field(value = "couponID") couponID: String): Observable<String>

}
