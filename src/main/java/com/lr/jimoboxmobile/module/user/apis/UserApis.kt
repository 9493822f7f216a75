/*
 * Declares the user module's HTTP endpoints as a Retrofit service interface, whose implementation
 * a Retrofit instance generates at runtime. Every path is relative, so it resolves against that
 * instance's base URL. Most methods return an RxJava Observable. With the RxJava2 call adapter, an
 * Observable sends its request only when subscribed, sends it again on every new subscription, and
 * emits the decoded body. GET methods send their arguments as query parameters, @FormUrlEncoded
 * POSTs send them as form fields, and the avatar upload sends a multipart body. Turning responses
 * into the bean types depends on the converters registered on that Retrofit instance.
 */
package com.lr.jimoboxmobile.module.user.apis

import com.lr.jimoboxmobile.module.user.bean.AchieveCountModel
import com.lr.jimoboxmobile.module.user.bean.AllCanWithdrawAmount
import com.lr.jimoboxmobile.module.user.bean.AllYearsRepayment
import com.lr.jimoboxmobile.module.user.bean.AssetHistory
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo
import com.lr.jimoboxmobile.module.user.bean.CheckWithdrawModel
import com.lr.jimoboxmobile.module.user.bean.MonthRepaymentData
import com.lr.jimoboxmobile.module.user.bean.MyCardsResponse
import com.lr.jimoboxmobile.module.user.bean.PointsOverview
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentListData
import com.lr.jimoboxmobile.module.user.bean.RealNameAtteste
import com.lr.jimoboxmobile.module.user.bean.SMSRechargeBank
import com.lr.jimoboxmobile.module.user.bean.SMSSettingData
import com.lr.jimoboxmobile.module.user.bean.SMSSettingResult
import com.lr.jimoboxmobile.module.user.bean.UploadAvatar
import com.lr.jimoboxmobile.module.user.bean.UserAsset
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.bean.UserNotarizeRights
import com.lr.jimoboxmobile.module.user.bean.UserQR
import com.lr.jimoboxmobile.module.user.bean.UserTryLogin
import com.lr.jimoboxmobile.module.user.bean.VenusRepaymentListData
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimoboxmobile.module.user.bean.WithdrawFeeModel
import com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem
import com.lr.jimuboxmobile.lib.common.bean.AssetData
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.bean.ScoreData
import com.lr.jimuboxmobile.lib.common.bean.UserLevel
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every parameter is a non-null Kotlin type with no default, so callers must supply a value for
 * each query or field.
 */
interface UserApis {

    @GET("api/v1/security/register/getIdCard")
    fun getIDCard(): Observable<RealNameAtteste>

    /**
     * The caller builds the MultipartBody.Part, including its form name, filename and media type,
     * and this method sends it unchanged as the only part.
     */
    @Multipart
    @POST("api/v1/user/upload/avatar")
    fun uploadProfileImage(@Part file: MultipartBody.Part): Observable<UploadAvatar>

    @GET("api/v1/user/balance")
    fun getUserBalance(): Observable<UserBalance>

    @GET("api/v1/user/level")
    fun getUserLevel(): Observable<UserLevel>

    /**
     * The date string is sent exactly as given, so the caller must format it the way the server
     * expects.
     */
    @GET("api/v1/fund/venusRepaymentPlans/v2?")
    fun getVenusRepaymentList(@Query("date") date: String): Observable<VenusRepaymentListData>

    @GET("api/v1/fund/p2pRepaymentPlans/v2?")
    fun getP2PRepaymentList(@Query("date") date: String): Observable<ProjectRepaymentListData>

    /**
     * The Kotlin parameter is named data, but it goes out as the date query parameter next to
     * accountID.
     */
    @GET("api/v1/fund/venusRepaymentDetails/v2?")
    fun getVenusP2PRepaymentList(@Query("accountID") accountID: String,
                                 @Query("date") data: String): Observable<ProjectRepaymentListData>

    /**
     * All three values are strings, so amount must already be formatted as text. This call only
     * fetches a fee and does not start a withdrawal.
     */
    @GET("api/v1/withdraw/withdrawFee?")
    fun getWithdrawFee(@Query("amount") amount: String,
                       @Query("channel") channel: String,
                       @Query("openBankId") openBankId: String): Observable<WithdrawFeeModel>

    @GET("api/v1/withdraw/cards?")
    fun getWithdrawCards(): Observable<ArrayList<WithdrawBank>>

    /**
     * This is a form POST with openBankId as its only field, even though it only reads an amount.
     */
    @FormUrlEncoded
    @POST("api/v1/withdraw/allCanWithdrawAmount")
    fun getAllCanWithdrawAmount(@Field("openBankId") openBankId: String): Observable<AllCanWithdrawAmount>

    @GET("api/v1/withdraw/checkWithdraw")
    fun checkWithdraw(): Observable<CheckWithdrawModel>

    @FormUrlEncoded
    @POST("api/v1/fund/repayments/export")
    fun repaymentExport(@Field("from") from: String,
                        @Field("to") to: String,
                        @Field("email") email: String): Observable<String>

    @GET("api/v1/fund/monthRepayments/v2?")
    fun getMonthRepayment(@Query("month") month: String): Observable<MonthRepaymentData>

    /**
     * The username argument is sent under the key encodedUsername with nothing but form encoding
     * applied, so any other encoding is up to the caller.
     */
    @FormUrlEncoded
    @POST("token/login/v8")
    fun tokenLogin(@Field("encodedUsername") username: String,
                   @Field("token") token: String,
                   @Field("autoToken") autoToken: String): Observable<LoginUser>

    /**
     * Same endpoint and fields as tokenLogin, but it returns a Call, so the caller can run it
     * blocking with execute() or through enqueue instead of subscribing.
     */
    @FormUrlEncoded
    @POST("token/login/v8")
    fun autoTokenLogin(@Field("encodedUsername") username: String,
                       @Field("token") token: String,
                       @Field("autoToken") autoToken: String): Call<LoginUser>

    /**
     * The password goes out as a plain form field together with the captcha. The result is a
     * UserTryLogin, not the LoginUser that the token logins return.
     */
    @FormUrlEncoded
    @POST("api/v1/security/tryLogin/captchaVerify")
    fun TryLogin(@Field("username") username: String,
                 @Field("password") password: String,
                 @Field("captcha") captcha: String): Observable<UserTryLogin>

    /**
     * The result is a raw ResponseBody with no converter applied, so the subscriber has to read
     * and close it itself.
     */
    @FormUrlEncoded
    @POST("api/v1/security/verify/forgot/pwd/code/encoded/captchaVerify")
    fun findPwd(@Field("encodedMobile") mobile: String,
                @Field("captcha") captcha: String,
                @Field("type") type: String): Observable<ResponseBody>

    /**
     * Both password fields are forwarded as given, and this method does not check that they match.
     */
    @FormUrlEncoded
    @POST("api/v1/security/confirm/forgot/pwd/code/encoded/smsVerify")
    fun setNewPwd(@Field("encodedMobile") mobile: String,
                  @Field("mobileCode") mobileCode: String,
                  @Field("encodedLoginPass") loginPass: String,
                  @Field("encodedLoginPass2") loginPass2: String): Observable<String>

    /**
     * It takes the same five fields as doWithdrawQuick, and only the path segment index versus
     * fast tells the two withdrawal modes apart.
     */
    @FormUrlEncoded
    @POST("api/v1/withdraw/smsVerify/totpVerify/index/v2")
    fun doWithdrawNormal(@Field("amount") amount: String,
                         @Field("totpCode") totpCode: String,
                         @Field("mobileCode") mobileCode: String,
                         @Field("couponID") couponID: String,
                         @Field("bankCardId") bankCardId: String): Observable<CMBCResponse>

    /**
     * This is the fast counterpart of doWithdrawNormal. It must carry a TOTP code and an SMS code
     * just as that method does.
     */
    @FormUrlEncoded
    @POST("api/v1/withdraw/smsVerify/totpVerify/fast/v2")
    fun doWithdrawQuick(@Field("amount") amount: String,
                        @Field("totpCode") totpCode: String,
                        @Field("mobileCode") mobileCode: String,
                        @Field("couponID") couponID: String,
                        @Field("bankCardId") bankCardId: String): Observable<CMBCResponse>

    @FormUrlEncoded
    @POST("api/v1/security/bind/nickName")
    fun setNickName(@Field("nickName") nickName: String): Observable<String>

    @POST("api/v1/user/openCMBC")
    fun openCMBC(): Observable<CMBCResponse>

    /**
     * Unlike most calls here, it decodes straight into an ArrayList rather than a wrapper bean.
     */
    @GET("api/v1/fund/yearRepayments/v4?")
    fun getAllYearsRepayment(@Query("year") year: String): Observable<ArrayList<YearRepaymentItem>>

    @POST("api/v1/security/setCmbcPassword")
    fun setCmbcPwd(): Observable<CMBCResponse>

    @GET("api/v1/fund/allRepaymentYears/v3")
    fun getAllYears(): Observable<AllYearsRepayment>

    @GET("api/v1/user/asset/v2")
    fun getAssetInfo(): Observable<UserAsset>

    @GET("api/v1/bankcard/myBankCards")
    fun getMyCards(): Observable<MyCardsResponse>

    @GET("api/v1/asset/revenuesV5")
    fun getRevenuesURL(): Observable<AssetHistory>

    @GET("api/v1/asset/revenues/history")
    fun getRevenuesHistoryURL(): Observable<AssetHistory>

    /**
     * A GET with no card identifier, so the caller cannot name which card is unbound.
     */
    @GET("api/v1/user/unbindCard")
    fun deleteCard(): Observable<CMBCResponse>

    @GET("api/v1/withdraw/couponList")
    fun getWithdrawCouponList(): Observable<WithdrawCouponResponse>

    @GET("api/v1/user/transferCmbc")
    fun changeAccountEvent(): Observable<CMBCResponse>

    @POST("api/v1/qr/info")
    fun getUserQR(): Observable<UserQR>

    @GET("api/v1/Mission/MissionCount")
    fun getAchieveCount(): Observable<AchieveCountModel>

    @GET("api/v1/userScore/overview")
    fun getProductOverView(): Observable<PointsOverview>

    /**
     * All three binding options are strings and are sent as form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/user/bindCmbcCard")
    fun getbindQuickRechargeCard(@Field("bindCardMode") bindCardMode: String,
                                 @Field("payChannel") payChannel: String,
                                 @Field("channel") channel: String): Observable<CMBCResponse>

    /**
     * The older bind call sends only the mobile and SMS code. bindMobileV2 also sends magicCode
     * and a numeric type.
     */
    @FormUrlEncoded
    @POST("api/v1/security/bind/mobile/decode/smsVerify")
    fun bindMobile(@Field("encodedMobile") mobile: String,
                   @Field("mobileCode") mobileCode: String): Observable<String>

    /**
     * The mobile number travels in the URL query string rather than a form body.
     */
    @GET("api/v1/sms/mobile/send")
    fun sendMobileCode(@Query("mobile") mobile: String): Observable<String>

    /**
     * Retrofit sends the Int type as its decimal text, for example 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("api/v1/security/bind/mobile/smsVerify/encoded/v2")
    fun bindMobileV2(@Field("encodedMobile") mobile: String,
                     @Field("mobileCode") mobileCode: String,
                     @Field("magicCode") magicCode: String,
                     @Field("type") type: Int): Observable<String>

    /**
     * Both the mobile number and the SMS code go into the URL query of a GET.
     */
    @GET("api/v1/smsVerify/mobile/bind")
    fun bindNewMobile(@Query("mobile") mobile: String,
                      @Query("mobileCode") mobileCode: String): Observable<String>

    /**
     * These two user/info paths sit outside api/v1 and decode into beans from the common library.
     */
    @POST("user/info/assetInfo")
    fun getUserAssetInfo(): Observable<AssetData>

    @POST("user/info/scoreInfo")
    fun getUserScoreInfo(): Observable<ScoreData>

    /**
     * The card number is sent under encodedBankCardId without further transformation.
     */
    @FormUrlEncoded
    @POST("api/v1/quickRecharge/encoded/checkBankCard")
    fun checkBindCardInfo(@Field("encodedBankCardId") bankCardId: String): Observable<CheckBanCardInfo>

    /**
     * channelType is an Int and goes out as decimal text, while amount stays a caller-formatted
     * string.
     */
    @FormUrlEncoded
    @POST("api/v1/quickRecharge/quickRechargePay")
    fun getQuickRechargePay(@Field("amount") amount: String,
                            @Field("payChannel") payChannel: String,
                            @Field("channelType") channelType: Int): Observable<CMBCResponse>

    @GET("api/v1/quickRecharge/getSupportSMSRechargeBanks")
    fun getSupportSMSRechargeBanks(): Observable<ArrayList<SMSRechargeBank>>

    @GET("api/v1/smsSetting/info")
    fun getSMSSettingInfo(): Observable<SMSSettingData>

    /**
     * The Boolean isEnable is written with toString, so the form carries the text true or false.
     */
    @FormUrlEncoded
    @POST("api/v1/smsSetting/save")
    fun postSMSSettingSave(@Field("code") code: Int,
                           @Field("isEnable") isEnable: Boolean): Observable<SMSSettingResult>

    /**
     * Both limits are strings placed in the URL query, so the caller chooses their number format.
     */
    @GET("api/v1/invest/openInvestSet")
    fun openAutoInvest(@Query("maxAmount") maxAmount: String,
                       @Query("dayLimit") dayLimit: String): Observable<CMBCResponse>

    @GET("api/v1/user/getUserNotarizeRights")
    fun getFinalQuitStatus(): Observable<UserNotarizeRights>
}
