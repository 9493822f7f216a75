/*
 * Declares Retrofit endpoints for TOTP: a form-encoded POST that sends an SMS code to turn it on,
 * plus GETs for its status and for closing it. Each returns an RxJava Observable, so the request
 * only runs when something subscribes.
 */
package com.lr.jimuboxmobile.lib.common.apis

import com.lr.jimuboxmobile.lib.common.bean.CloseTotp
import com.lr.jimuboxmobile.lib.common.bean.TotpInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface TotpApis {


    //开启totp功能时发送短信接口
    @FormUrlEncoded
    @POST("api/v1/smsVerify/openTOTP?")
    fun openTotp(@Field("mobileCode") mobileCode: String): Observable<TotpInfo>


    //获取totp信息
    @GET("api/v1/totpAuth/status")
    fun getTotpStatus(): Observable<TotpInfo>


    //关闭totp
    @GET("api/v1/totpAuth/close.json")
    fun closeTotp(): Observable<CloseTotp>


}
