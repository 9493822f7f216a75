package com.lr.jimuboxmobile.module.mars.api

import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.module.mars.model.MarsItem
import com.lr.jimuboxmobile.module.mars.model.MarsListData
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 自担风险（火星）项目：列表在 box 域名，其余在 campaigns 域名。
 */
interface MarsApi {

    //火星-列表
    @GET(value = "api/v1/mars/list?")
    fun getMarsList(@Query(value = "skip") skip: Int, @Query(value = "take") take: Int): Observable<MarsListData>

    //火星-详情
    @GET(value = "api/v1/mars/{projectId}")
    fun getMarsDetail(@Path(value = "projectId") projectId: String): Observable<MarsItem>

    //火星-出借，返回交给民生存管页面的报文
    @FormUrlEncoded
    @POST(value = "api/v1/mars/invest/{projectId}")
    fun doMarsInvest(@Path(value = "projectId") projectId: String, @Field(value = "amount") amount: String): Observable<CMBCResponse>

    //可激活的现金券
    @FormUrlEncoded
    @POST(value = "api/v1/coupon/getProjectCanActiveCoupon")
    fun getProjectCanActiveCoupon(@Field(value = "projectID") projectID: String, @Field(value = "amount") amount: String): Observable<CanActiveCouponModel>

    //短信验证后开通风险出借
    @FormUrlEncoded
    @POST(value = "api/v1/riskEvaluate/openRiskInvest/smsVerify")
    fun openRiskInvestConfirm(@Field(value = "mobileCode") mobileCode: String): Observable<String>

    //风险测评结果及是否开通风险出借
    @GET(value = "api/v1/riskEvaluate/check")
    fun checkRiskEvaluateLevel(@Query(value = "investAmount") investAmount: String,
                               @Query(value = "projectWay") projectWay: String): Observable<CheckRiskEvaluateLevel>

    //火星-持有项目的回款计划
    @GET(value = "api/v1/mars/repaymentPlan/{investmentID}")
    fun getMarsRepayments(@Path(value = "investmentID") marsId: String): Observable<ArrayList<MarsRepaymentResponse>>

    //火星-持有项目详情
    @GET(value = "api/v1/mars/investment/{investmentID}")
    fun getInvestDetail(@Path(value = "investmentID") investmentID: String): Observable<HoldingProjectItem>
}
