/*
 * Declares Retrofit endpoints for the mission center, the mission index, the achievement list and
 * award pack-out, each returning an RxJava Observable. Only packOut sends data; the other three
 * are POSTs with no parameters.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.model.point.CenterResult
import com.lr.jimuboxmobile.model.point.PointsResult
import com.lr.jimuboxmobile.model.point.UserAchievementListBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MissionApi {

    @POST("api/v1/Mission/Center")
    fun getMissionCenter(
    ): Observable<CenterResult>

    /**
     * Retrofit accepts the Field parameter below only on a method marked FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("api/v1/UserAward/PackOut")
    fun packOut(
        @Field("userMissionHistoryId") id: String
    ): Observable<String>

    @POST("api/v1/Mission/AchieveList")
    fun getAchieveList(): Observable<ArrayList<UserAchievementListBean>>

    @POST("api/v1/Mission/Index")
    fun getMissionIndex(
    ): Observable<PointsResult>
}
