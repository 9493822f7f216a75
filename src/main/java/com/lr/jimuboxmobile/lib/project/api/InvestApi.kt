/*
 * One Retrofit GET that loads a single investment record as a HoldingProjectItem.
 */
package com.lr.jimuboxmobile.lib.project.api

import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 出借记录详情
 */
interface InvestApi {

    /**
     * The id is URL-encoded into the {investmentID} segment.
     */
    @GET(value = "api/v1/investment/{investmentID}")
    fun fetchInvestDetail(@Path(value = "investmentID") investmentID: String): Observable<HoldingProjectItem>
}
