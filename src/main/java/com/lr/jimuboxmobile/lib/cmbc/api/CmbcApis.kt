/*
 * Declares the card-binding request as a Retrofit service.
 */
package com.lr.jimuboxmobile.lib.cmbc.api

import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 民生存管：实名信息与绑卡，服务器返回打开 SDK 绑卡页面的 context。
 */
interface CmbcApis {

    /**
     * All six values go as form fields in one POST. Once subscribed, the Observable emits the
     * parsed CMBCResponse or an error.
     */
    @FormUrlEncoded
    @POST("api/v1/cmbc/bindCard")
    fun bindCard(@Field("encodedIdCode") idCode: String,
                 @Field("realName") realName: String,
                 @Field("bankCardId") bankCardId: String,
                 @Field("mobile") mobile: String,
                 @Field("payChannel") payChannel: String,
                 @Field("channel") channel: String): Observable<CMBCResponse>
}
