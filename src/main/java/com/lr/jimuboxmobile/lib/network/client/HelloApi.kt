/*
 * Retrofit service interface with two GET endpoints, resolved against the base URL given at
 * creation, each emitting its parsed body as an Observable.
 */
package com.lr.jimuboxmobile.lib.network.client

import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfoBean
import io.reactivex.Observable
import retrofit2.http.GET

interface HelloApi {

    @GET("hello/info/v5")
    fun getHelloInfo(): Observable<HelloInfoBean>

    @GET("hello/app/v2")
    fun getHelloApp(): Observable<HelloApp>

}
