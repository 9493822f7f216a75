/*
 * Builds MarsApi requests against the campaigns domain and passes each Observable response to a
 * new LiveDataRepo, returning the result as LiveData of the caller's type T. Each call creates its
 * own service and LiveDataRepo, so the repo keeps no state between calls.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi
import io.reactivex.Observable
import javax.inject.Inject

class MarsOpenRepo @Inject constructor()
{

    fun <T> openRiskInvestConfirm(mobileCode: String): LiveData<T>
    {
        val service = ApiClients.createApi(Domain.campaignsUrl, MarsApi::class.java)

        val response: Observable<String> = service.openRiskInvestConfirm(mobileCode)

        // The cast is unchecked because of erasure, so T should be String here to match the
        // response.
        return LiveDataRepo().toLiveData(response) as LiveData<T>
    }

    fun <T> getCheckRiskEvaluateLevel(investAmount:String,projectWay:String): LiveData<T>
    {
        val service = ApiClients.createApi(Domain.campaignsUrl, MarsApi::class.java)

        val response: Observable<CheckRiskEvaluateLevel> = service.checkRiskEvaluateLevel(investAmount, projectWay)

        return LiveDataRepo().toLiveData(response) as LiveData<T>
    }
}
