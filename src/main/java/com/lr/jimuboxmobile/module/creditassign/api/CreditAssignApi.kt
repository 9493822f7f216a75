package com.lr.jimuboxmobile.module.creditassign.api

import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.module.creditassign.bean.BatchSellData
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignListResponse
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignSellData
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecordsResponse
import com.lr.jimuboxmobile.module.creditassign.bean.FactProfit
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 债权转让：在售列表在 box 域名，其余在 campaigns 域名。
 */
interface CreditAssignApi {

    //在售债权列表；四个筛选值为 0 表示不限，orderIndex 为 FiliterSortType 的值，-1 为默认排序
    @GET(value = "api/v1/creditAssign/list?")
    fun getCreditAssignList(@Query(value = "skip") skip: Int,
                            @Query(value = "take") take: Int,
                            @Query(value = "repaymentCalcType") repaymentCalcType: Int,
                            @Query(value = "days") days: Int,
                            @Query(value = "rate") rate: Int,
                            @Query(value = "amount") amount: Int,
                            @Query(value = "orderIndex") orderIndex: Int): Observable<CreditAssignListResponse>

    //在售债权详情
    @GET(value = "api/v1/creditAssign/{creditAssignId}")
    fun getCreditAssignDetail(@Path(value = "creditAssignId") creditAssignId: Long): Observable<CreditAssignItem>

    //受让：交给民生存管页面确认
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/invest/{creditAssignId}")
    fun doCreditAssignInvest(@Field(value = "amount") amount: String,
                             @Path(value = "creditAssignId") creditAssignId: String): Observable<CMBCResponse>

    //快速受让：已开通自动投标授权，直接成交
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/fastInvest/{creditAssignId}")
    fun doCreditAssignFastInvest(@Field(value = "amount") amount: String,
                                 @Path(value = "creditAssignId") creditAssignId: String): Observable<CMBCResponse>

    //我的转让记录（分页）
    @GET(value = "api/v1/creditAssign/own/list?")
    fun getOwnList(@Query(value = "skip") skip: Int, @Query(value = "take") take: Int): Observable<CreditRecordsResponse>

    //我的转让记录：type 1 转让中、2 转让成功、3 转让失败
    @GET(value = "api/v1/creditAssign/own/list?")
    fun getOwnList(@Query(value = "type") type: Int, @Query(value = "take") take: Int,
                   @Query(value = "skip") skip: Int): Observable<CreditRecordsResponse>

    //一条转让记录
    @GET(value = "api/v1/creditAssign/own/{creditAssignId}")
    fun getOwnIndex(@Path(value = "creditAssignId") creditAssignId: String): Observable<CreditRecords>

    //撤销转让，ids 以逗号分隔
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/cancel")
    fun cancellation(@Field(value = "ids") ids: String): Observable<String>

    //单笔转让前的检查
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/sellCheck/{investmentID}")
    fun singleSellCheck(@Path(value = "investmentID") investmentIDPath: String,
                        @Field(value = "investmentID") investmentID: String,
                        @Field(value = "amount") amount: String): Observable<String>

    //单笔转让的实际盈亏
    @GET(value = "api/v1/creditAssign/factProfit/{investmentID}?")
    fun getFactProfit(@Path(value = "investmentID") investmentId: String,
                      @Query(value = "discountAmount") disAmountStr: String,
                      @Query(value = "sellAmount") sellAmount: String): Observable<FactProfit>

    //批量转让的实际盈亏，investmentIDList 以逗号分隔
    @GET(value = "api/v1/creditAssign/batchFactProfit?")
    fun getBatchFactProfit(@Query(value = "investmentIDList") investmentIDList: String,
                           @Query(value = "discountAmount") discountAmount: String): Observable<FactProfit>

    //发起单笔转让
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/sell/{investmentID}")
    fun sellCreditAssign(@Path(value = "investmentID") investmentId: String,
                         @FieldMap params: Map<String, String>): Observable<CreditAssignSellData>

    //批量转让
    @FormUrlEncoded
    @POST(value = "api/v1/creditAssign/sellAll")
    fun sellAllCreditAssign(@FieldMap params: Map<String, String>): Observable<BatchSellData>
}
