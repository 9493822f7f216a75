/*
 * Exposes three startup requests through SplashApi, each sent to its own base URL: a fixed
 * campaigns host, Domain.boxUrl and Domain.contractUrl. Every call builds the client fresh and
 * wraps the request as LiveData, with the element type left to the caller.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.SplashApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class SplashRepo {

    fun <T> getToutiao(mac:String,imei:String,channel:String): LiveData<T> {
        // Only mac, imei and channel come from the caller; the other two arguments are fixed
        // constants passed in this order.
        val source = ApiClients.createApi("https://campaigns.example/", SplashApi::class.java)
                .getToutiao(mac, "LR123456789","31",imei,channel)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    fun <T> getAppUpdate(appId: String, versionCode: String): LiveData<T> {
        val source = ApiClients.createApi(Domain.boxUrl, SplashApi::class.java)
                .getAppUpdate(appId, versionCode)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    fun <T> getStartPage(): LiveData<T> {
        val source = ApiClients.createApi(Domain.contractUrl, SplashApi::class.java)
                .getStartPage()
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


}
