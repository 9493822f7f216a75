/*
 * Wraps mission-center requests for view models. Each method creates a MissionApi proxy on
 * Domain.contractUrl through ApiClients, takes the request observable and returns it converted by
 * a fresh LiveDataRepo, cast to LiveData<T>. Nothing is cached or shared, so every call builds a
 * new request chain.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.MissionApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class MissionRepo {

    fun <T> getMisssionCenter(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, MissionApi::class.java).getMissionCenter()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> userPackOut(id: String): LiveData<T> {
        // The public name userPackOut maps to MissionApi.packOut, and id is passed without checks.
        val observable = ApiClients.createApi(Domain.contractUrl, MissionApi::class.java).packOut(id)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getAchieveList(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, MissionApi::class.java).getAchieveList()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getMissionIndex(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.contractUrl, MissionApi::class.java).getMissionIndex()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
