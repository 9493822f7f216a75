/*
 * Declares the shared account and security requests as Retrofit calls, each path relative to the
 * client's base URL. Form-encoded POSTs send their parameters as fields, and GETs send theirs as
 * query or path parts. Captcha-guarded calls depend on captcha(), whose ResponseBody holds the
 * image; the text the user reads from it goes in the captcha field of login, modifyPwd and
 * vertifyCaptchaCode. Registration runs vertifyCaptchaCode first, so that the SMS arrives, and
 * then register with that SMS code. EmptyBody marks the calls whose success carries no data.
 */
package com.lr.jimuboxmobile.lib.common.apis

import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.bean.ModifyPhoneResult
import com.lr.jimuboxmobile.lib.common.bean.PrivacyPolicyVersion
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo
import com.lr.jimuboxmobile.lib.common.bean.RegisterResult
import com.lr.jimuboxmobile.lib.common.bean.ScoreSigned
import com.lr.jimuboxmobile.lib.common.bean.ServiceTime
import com.lr.jimuboxmobile.lib.common.bean.message.MessageDisplayCategory
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account, security and common calls shared by the modules. Each Observable is cold: the
 * request goes out when it is subscribed to. Arguments named encoded* are Base64 encoded by the
 * repos before they get here.
 */
interface ApiService {

    //当前用户信息
    @GET("api/v1/user/info")
    fun userInfo(): Observable<LoginUser>

    //图片验证码
    @GET("api/v1/captcha")
    fun captcha(): Observable<ResponseBody>

    //短信验证码
    @FormUrlEncoded
    @POST("api/v1/sms/encoded/send")
    fun smsCode(@Field("encodedMobile") encodedMobile: String, @Field("type") type: Int): Observable<EmptyBody>

    //语音验证码，发往当前用户的手机
    @GET("api/v1/sms/sound/send")
    fun soundCode(): Observable<EmptyBody>

    //最新一条消息
    @GET("api/v1/message/newest")
    fun newestMessage(): Observable<ResponseBody>

    //消息分类及未读数
    @GET("api/v1/message/category")
    fun messageCategory(): Observable<ArrayList<MessageDisplayCategory>>

    /**
     * Sends the encoded username and password with the text read from the captcha image. A success
     * emits the logged-in user.
     */
    @FormUrlEncoded
    @POST("api/v1/security/login/encoded/captchaVerify")
    fun login(@Field("encodedUsername") encodedUsername: String,
              @Field("encodedPassword") encodedPassword: String,
              @Field("captcha") captcha: String): Observable<LoginUser>

    //隐私政策最新版本
    @GET("api/v1/privacyPolicy/version")
    fun privacyPolicyVersion(): Observable<PrivacyPolicyVersion>

    //记录用户已同意的隐私政策版本
    @FormUrlEncoded
    @POST("api/v1/privacyPolicy/read")
    fun newestVersion(@Field("version") version: String): Observable<EmptyBody>

    //注册页活动图
    @GET("api/v1/discoveries/list/{listType}")
    fun getRegisterBanner(@Path("listType") listType: String): Observable<ActivityResponse>

    //校验图片验证码，通过后发送注册短信
    @FormUrlEncoded
    @POST("api/v1/security/register/encoded/captchaVerify")
    fun vertifyCaptchaCode(@Field("encodedMobile") encodedMobile: String,
                           @Field("captcha") captcha: String,
                           @Field("recommendCode") recommendCode: String,
                           @Field("type") type: String): Observable<EmptyBody>

    /**
     * mobileCode is the SMS code sent once vertifyCaptchaCode passes. Each of the seven fields is
     * a non-null String and is always sent, even when empty.
     */
    @FormUrlEncoded
    @POST("api/v1/security/register/encoded/smsVerify")
    fun register(@Field("encodedPassword") encodedPassword: String,
                 @Field("encodedMobile") encodedMobile: String,
                 @Field("mobileCode") mobileCode: String,
                 @Field("channel") channel: String,
                 @Field("encodedRecommendPhone") encodedRecommendPhone: String,
                 @Field("source") source: String,
                 @Field("activityCode") activityCode: String): Observable<RegisterResult>

    //服务器时间
    @GET("api/v1/hello/serviceTime")
    fun serviceTime(): Observable<ServiceTime>

    /**
     * Both passwords arrive already encoded, together with the captcha text the user read from the
     * image.
     */
    @FormUrlEncoded
    @POST("api/v1/security/modify/pwd/encoded/captchaVerify")
    fun modifyPwd(@Field("encodedOldPassword") encodedOldPassword: String,
                  @Field("encodedNewPassword") encodedNewPassword: String,
                  @Field("captcha") captcha: String): Observable<EmptyBody>

    //每日签到
    @POST("api/v1/userScore/sign")
    fun sign(): Observable<ScoreSigned>

    /**
     * The new number is sent encoded, with the SMS code the user typed. The result type is
     * ModifyPhoneResult, not EmptyBody.
     */
    @FormUrlEncoded
    @POST("api/v1/security/modify/mobile/encoded/smsVerify")
    fun modifyPhone(@Field("encodedMobile") encodedMobile: String,
                    @Field("mobileCode") mobileCode: String): Observable<ModifyPhoneResult>

    //投资前的风险测评结果
    @GET("api/v1/riskEvaluate/check")
    fun getRiskLevel(@Query("investAmount") investAmount: String,
                     @Query("projectWay") projectWay: String): Observable<CheckRiskEvaluateLevel>

    //快捷充值卡信息
    @GET("api/v1/quickRecharge/checkQuickRechargePay")
    fun checkQuickRechargePay(): Observable<RechargeCardInfo>
}
