/*
 * Loads one investment's details from the campaigns host and returns them as LiveData whose type
 * the caller chooses.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi

class InvestDetailRepo {
    /**
     * Domain.campaignsUrl is the run receiver passed to createApi; the cast is unchecked, so T
     * must match the call's real result type.
     */
    fun <T> getInvestDetail(investmentID: String): LiveData<T> = Domain.campaignsUrl.run {
        LiveDataRepo().toLiveData(ApiClients.createApi(this, MarsApi::class.java)
                .getInvestDetail(investmentID)) as LiveData<T>
    }


}
