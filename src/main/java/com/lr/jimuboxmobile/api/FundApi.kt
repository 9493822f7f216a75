package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.model.fund.FundActivityModel
import com.lr.jimuboxmobile.model.fund.FundListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 资金流水接口
 */
interface FundApi {

    /**
     * from 至 to（含）之间的资金流水，新的在前
     */
    @GET("api/v1/fund/activities")
    fun getFundList(@Query("from") from: String, @Query("to") to: String,
                    @Query("skip") skip: Int, @Query("take") take: Int): Observable<FundListResponse>

    /**
     * 按类型（0 为全部）和时间段（dateIndex）筛选的资金流水
     */
    @GET("api/v1/fund/activities/v3")
    fun getFundListV3(@Query("from") from: String, @Query("to") to: String, @Query("type") type: Int,
                      @Query("dateIndex") dateIndex: Int, @Query("skip") skip: Int,
                      @Query("take") take: Int): Observable<FundListResponse>

    /**
     * 一条资金流水的详情；date 为流水发生的日期
     */
    @GET("api/v1/fund/activity/detail")
    fun getFundDetail(@Query("fundActivityID") fundActivityID: String,
                      @Query("date") date: String): Observable<FundActivityModel>
}
