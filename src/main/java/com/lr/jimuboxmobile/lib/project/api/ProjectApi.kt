/*
 * Retrofit endpoints for project lists and details, the calculator, project sets, investing,
 * coupons, prior purchase, repayment plans and the user's investment lists. The paths have no
 * leading slash, so they resolve under the Retrofit base URL's path. Each method returns an
 * Observable that sends its request when subscribed. Every @Field and @Query value is a non-null
 * String or Int, so each parameter is always sent; an empty string goes out as key= with nothing
 * after it. Query pairs appear in the URL in parameter order, so the two investment list calls
 * order their filters differently. The two POSTs send form-encoded bodies.
 */
package com.lr.jimuboxmobile.lib.project.api

import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.module.project.model.CalculatorResponse
import com.lr.jimuboxmobile.module.project.model.CreditInvestItem
import com.lr.jimuboxmobile.module.project.model.FundRepayment
import com.lr.jimuboxmobile.module.project.model.MyProjectData
import com.lr.jimuboxmobile.module.project.model.OriginalInvestData
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.PriorCouponData
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 散标项目、集合标与出借记录
 */
interface ProjectApi {

    /**
     * The trailing ? leaves an empty query that Retrofit extends: getProjectList(20, 10) requests
     * api/v1/project/list?skip=20&take=10.
     */
    @GET(value = "api/v1/project/list?")
    fun getProjectList(@Query(value = "skip") skip: Int, @Query(value = "take") take: Int): Observable<ArrayList<ProjectItem>>

    /**
     * The return types are the payloads, not ResponseModel. A Retrofit built with ResponseHandler
     * therefore reads them from the envelope's data and fails the Observable with a ResponseError
     * on any status other than 200.
     */
    @GET(value = "api/v1/project/{projectId}")
    fun getProjectDetail(@Path(value = "projectId") projectId: String): Observable<ProjectItem>

    //收益计算器
    @GET(value = "api/v1/project/calculator/{projectId}?")
    fun getProjectInterestDiff(@Path(value = "projectId") projectId: String, @Query(value = "amount") amount: String): Observable<CalculatorResponse>

    /**
     * Path and query can mix: getProjectSetDetail("7", 0, 10) requests
     * api/v1/projectSet/7?skip=0&take=10.
     */
    @GET(value = "api/v1/projectSet/{projectSetId}?")
    fun getProjectSetDetail(@Path(value = "projectSetId") projectSetId: String, @Query(value = "skip") skip: Int, @Query(value = "take") take: Int): Observable<ProjectSetDetail>

    //出借，返回银行存管页面的请求
    @POST(value = "api/v1/project/invest/{projectId}")
    @FormUrlEncoded
    fun doProjectInvest(
            @Path(value = "projectId") projectId: String,
            @Field(value = "priorId") priorId: String,
            @Field(value = "amount") amount: String,
            @Field(value = "couponID") couponID: String
    ): Observable<CMBCResponse>

    //获取可用的现金券
    @POST(value = "api/v1/coupon/getProjectCanActiveCoupon")
    @FormUrlEncoded
    fun getProjectCanActiveCoupon(
            @Field(value = "projectID") projectID: String,
            @Field(value = "amount") amount: String
    ): Observable<CanActiveCouponModel>

    //优先购资格
    @GET(value = "api/v1/project/priorBuy/{projectId}")
    fun checkPriorBuy(@Path(value = "projectId") projectID: String): Observable<Prior>

    //优先购可用券
    @GET(value = "api/v1/project/priorBuyCoupon/{projectId}?")
    fun getPriorBuyCoupon(@Path(value = "projectId") projectId: String, @Query(value = "amount") amount: String): Observable<PriorCouponData>

    //回款计划
    @GET(value = "api/v1/investment/{investmentID}/repaymentPlan")
    fun getProjectPayPlan(@Path(value = "investmentID") investmentID: String): Observable<FundRepayment>

    //我的出借，status 为 Repayment / InBid / Finished
    @GET(value = "api/v1/investment/list?")
    fun getMyProjectList(
            @Query(value = "page") page: Int,
            @Query(value = "take") take: Int,
            @Query(value = "assignFlag") assignFlag: String,
            @Query(value = "projectTypeIndex") projectTypeIndex: Int,
            @Query(value = "overdueIndex") overdueIndex: Int,
            @Query(value = "daysIndex") daysIndex: Int,
            @Query(value = "rateIndex") rateIndex: Int,
            @Query(value = "calcTypeIndex") calcTypeIndex: Int,
            @Query(value = "holdAmountIndex") holdAmountIndex: Int,
            @Query(value = "sortTypeIndex") sortTypeIndex: Int,
            @Query(value = "status") status: String,
            @Query(value = "userCoupon") userCoupon: Int
    ): Observable<MyProjectData>

    //我的火星计划出借
    @GET(value = "api/v1/investment/marsList?")
    fun getMyProjectMarsList(
            @Query(value = "page") page: Int,
            @Query(value = "take") take: Int,
            @Query(value = "projectTypeIndex") projectTypeIndex: Int,
            @Query(value = "overdueIndex") overdueIndex: Int,
            @Query(value = "daysIndex") daysIndex: Int,
            @Query(value = "rateIndex") rateIndex: Int,
            @Query(value = "calcTypeIndex") calcTypeIndex: Int,
            @Query(value = "holdAmountIndex") holdAmountIndex: Int,
            @Query(value = "status") status: String,
            @Query(value = "sortTypeIndex") sortTypeIndex: Int
    ): Observable<MyProjectData>

    //债权的原始投资
    @GET(value = "api/v1/investment/{investmentID}/originalInvests?")
    fun getOriginalInvestList(@Path(value = "investmentID") investmentID: String, @Query(value = "take") take: Int, @Query(value = "skip") skip: Int): Observable<OriginalInvestData>

    //债权转让的购买记录
    @GET(value = "api/v1/creditAssign/{creditAssignId}/investList")
    fun getCreditInvestList(@Path(value = "creditAssignId") creditAssignId: String): Observable<ArrayList<CreditInvestItem>>
}
