/*
 * Retrofit declarations for coupon requests, each returning an Observable that sends its request
 * when subscribed. Values in braces in a path come from the matching @Path argument, and @Query
 * arguments become query parameters. The two POSTs either carry the coupon ID in the path or send
 * form-encoded fields. The list requests are keyed by type, project, project set, rule or account,
 * and each has its own response type.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.model.EntityResponse
import com.lr.jimuboxmobile.model.coupon.CouponResponse
import com.lr.jimuboxmobile.model.coupon.CouponSelectResponse
import com.lr.jimuboxmobile.model.coupon.MessageRespose
import com.lr.jimuboxmobile.model.coupon.SetCouponResponse
import com.lr.jimuboxmobile.model.coupon.VenusCouponResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 优惠券接口
 */
interface CouponApi {

    /**
     * 我的优惠券，type 为 available / used / overdue
     */
    @GET("api/v1/coupon/list/{type}?")
    fun getCouponList(@Path("type") type: String, @Query("skip") skip: String, @Query("take") take: String): Observable<CouponResponse>

    /**
     * 可兑换的现金券
     */
    @GET("api/v1/coupon/cash/list?")
    fun getCouponListCash(@Query("type") type: String): Observable<CouponResponse>

    /**
     * 兑换一张现金券到账户余额
     */
    @POST("api/v1/coupon/exchange/{couponID}")
    fun consumeCashCoupon(@Path("couponID") couponID: String): Observable<MessageRespose>

    /**
     * 兑换实物优惠券码
     */
    @POST("api/v1/coupon/entity/exchange")
    @FormUrlEncoded
    fun consumeEntityCoupon(@Field("entityCouponCode") entityCouponCode: String, @Field("verifyCode") verifyCode: String): Observable<EntityResponse>

    /**
     * 出借项目时可选的优惠券
     */
    @GET("api/v1/coupon/list/project/{projectID}?")
    fun getCanUseCouponInfo(@Path("projectID") projectID: String, @Query("amount") amount: String): Observable<CouponSelectResponse>

    /**
     * The coupon list for the project set with this ID at the given amount, parsed as
     * SetCouponResponse.
     */
    @GET("api/v1/coupon/list/projectSet/{projectID}?")
    fun getProjectSetCoupon(@Path("projectID") projectID: String, @Query("amount") amount: String): Observable<SetCouponResponse>

    /**
     * The coupon list for the rule with this ID at the given amount, parsed as
     * VenusCouponResponse.
     */
    @GET("api/v1/coupon/list/venus/{ruleID}?")
    fun getVenusCouponList(@Path("ruleID") ruleID: String, @Query("amount") amount: String): Observable<VenusCouponResponse>

    /**
     * Withdraw coupons for the account in the path; it shares its response type with
     * getWithdrawCouponList.
     */
    @GET("api/v1/venus/couponList/{AccountID}")
    fun getWithdrawVenusCouponList(@Path("AccountID") AccountID: String): Observable<WithdrawCouponResponse>

    /**
     * Takes no arguments and uses the same response type as getWithdrawVenusCouponList.
     */
    @GET("api/v1/withdraw/couponList")
    fun getWithdrawCouponList(): Observable<WithdrawCouponResponse>
}
