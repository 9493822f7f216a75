/*
 * Fetches the service time from Domain.campaignsUrl and returns it as LiveData through
 * LiveDataRepo, with T as an unchecked cast the caller must match.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class ServiceTimeRepo {
    fun <T> getServiceTime(): LiveData<T> =
        ApiClients.createApi(Domain.campaignsUrl, ApiService::class.java)
            .serviceTime()
            .let { LiveDataRepo().toLiveData(it) } as LiveData<T>
}
