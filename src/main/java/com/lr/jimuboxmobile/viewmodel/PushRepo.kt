/*
 * Holds push-related calls: one returns activity-map data as LiveData from Domain.contractUrl, and
 * the other reports a received push to Domain.campaignsUrl.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.PushApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class PushRepo {


    fun <T> getActivityMap(id: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, PushApi::class.java).getActivityMap(id)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun pushBack(messageId: String) {
        // The platform argument is fixed to "Android", and the call's return value is ignored.
        ApiClients.createApi(Domain.campaignsUrl, PushApi::class.java).getAppPushReceive(messageId, "Android")
    }
}
