/*
 * Declares two push endpoints: one fetches an activity map by an id placed in the URL path, the
 * other reports a received message by id and client type.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import com.lr.jimuboxmobile.model.ActivityMapModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PushApi {

    @GET("api/v1/discoveries/activityMap/{id}")
    fun getActivityMap(@Path("id") id: String): Observable<ActivityMapModel>

    @GET("api/v1/appPush/receive?")
    fun getAppPushReceive(@Query("messageId") messageId: String,
                          @Query("clientType") clientType: String): Observable<EmptyBody>
}
