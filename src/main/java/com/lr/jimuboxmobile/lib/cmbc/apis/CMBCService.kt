/*
 * Nine form-encoded POSTs under api/v1/cmbc/callback, one for each transaction type. Each sends a
 * single "context" field and emits the server's reply as a String once subscribed.
 */
package com.lr.jimuboxmobile.lib.cmbc.apis

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 民生存管 SDK 结果回调：SDK 完成一笔交易后返回的 context 原样提交给服务器，由服务器确认并记账。
 */
interface CMBCService {

    /**
     * The context is passed through exactly as the SDK returned it. Retrofit form-encodes it, so
     * the caller escapes nothing.
     */
    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/sdk")
    fun sdkCallback(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/cardBind")
    fun cardBind(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/createPassword")
    fun createPassword(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/openCmbc")
    fun openCmbc(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/openAutoInvest")
    fun openAutoInvest(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/initiativeTender")
    fun initiativeTender(@Field("context") context: String): Observable<String>

    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/creditAssignInvest")
    fun creditAssignInvest(@Field("context") context: String): Observable<String>

    /**
     * Plan investments report through their own path, separate from initiativeTender.
     */
    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/venusInvest")
    fun venusInvest(@Field("context") context: String): Observable<String>

    /**
     * Like the other calls, no request is made until the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("api/v1/cmbc/callback/withdrawCash")
    fun withdrawCash(@Field("context") context: String): Observable<String>
}
