/*
 * Retrofit turns these annotated methods into HTTP calls returning RxJava Observables: investing
 * in a project set, listing coupons that can be activated for a set and amount, and checking prior
 * buy for a set. Amounts travel as strings and are sent as given.
 */
package com.lr.jimuboxmobile.lib.project.apis

import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.SetInvestResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 集合标出借
 */
interface ProjectApis {

    //一键投标，investWay 1 项目全投，2 分散出借
    @POST(value = "api/v1/projectSet/invest/{projectSetId}")
    @FormUrlEncoded
    fun setInvest(
            @Path(value = "projectSetId") projectSetId: String,
            @Field(value = "amount") amount: String,
            @Field(value = "investWay") investWay: String,
            @Field(value = "couponID") couponID: String,
            @Field(value = "isPriorInvest") isPriorInvest: Boolean
    ): Observable<SetInvestResponse>

    /**
     * Both values are form fields, and the set id is named projectSetID here, not projectSetId.
     */
    @POST(value = "api/v1/coupon/getProjectSetCanActiveCoupon")
    @FormUrlEncoded
    fun getProjectSetCanActiveCoupon(
            @Field(value = "projectSetID") projectSetID: String,
            @Field(value = "amount") amount: String
    ): Observable<CanActiveCouponModel>

    @GET(value = "api/v1/projectSet/priorBuy/{projectSetId}")
    fun checkPriorBuy(@Path(value = "projectSetId") projectSetID: String): Observable<Prior>
}
