/*
 * Wraps two revenue requests to the contract host as LiveData; each call builds its own API proxy
 * and LiveDataRepo, so calls share nothing.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class AssetHistoryRepo {

    /**
     * T is erased at runtime, so this cast is unchecked, and callers must pick a T that matches
     * what toLiveData emits.
     */
    fun <T> getHistoryRevenue(): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.contractUrl, UserApis::class.java)
                .getRevenuesURL()) as LiveData<T>
    }

    fun <T> getYearHistoryRevenue(): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.contractUrl, UserApis::class.java)
                .getRevenuesHistoryURL()) as LiveData<T>
    }
}
