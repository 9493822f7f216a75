/*
 * Builds an ApiService client for Domain.campaignsUrl, calls getRiskLevel with the amount and
 * project way, and wraps the returned observable as LiveData through a new LiveDataRepo.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class CheckRiskRepo {

    fun <T> getChickRisk(investAmount: String, projectWay: String): LiveData<JMHttpResult<T>> {
        val observable = ApiClients.createApi(
            Domain.campaignsUrl, ApiService::class.java
        ).getRiskLevel(investAmount, projectWay)
        // The cast is unchecked, so the caller-chosen T is never verified against the actual
        // response at runtime.
        return LiveDataRepo().toLiveData(observable) as LiveData<JMHttpResult<T>>
    }
}
