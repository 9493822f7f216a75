/*
 * Declares the Retrofit endpoint that fetches the customer service settings as an RxJava
 * Observable.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.model.CustomerServiceConfig
import io.reactivex.Observable
import retrofit2.http.GET

interface CustomerServiceApi {

    @GET("api/v1/hello/customService")
    fun getCustomerServiceConfig(): Observable<CustomerServiceConfig>
}
