/*
 * Reads two things from the campaigns host: the own-list page given by skip and take, and the own
 * index for one credit-assignment id. Each response is returned as LiveData, unchecked-cast to the
 * caller's T.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi

class CreditAssignRecordRepo {

    fun <T> getOwnListUrl(skip: Int, take: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.campaignsUrl, CreditAssignApi::class.java).getOwnList(skip, take)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getOwnIndex(creditAssignId: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.campaignsUrl, CreditAssignApi::class.java).getOwnIndex(creditAssignId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

}
