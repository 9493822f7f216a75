/*
 * Fetches one credit-assignment detail from the campaigns host and returns the response as
 * LiveData. The unchecked cast means the caller's T must match what LiveDataRepo emits, or reading
 * the value fails.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi
import javax.inject.Inject

class CreditAssignDetailRepo @Inject
constructor() {

    fun <T> getCreditAssignDetail(creditAssignId: Long): LiveData<T> {
        val observable = ApiClients.createApi(Domain.campaignsUrl, CreditAssignApi::class.java).getCreditAssignDetail(creditAssignId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

}
