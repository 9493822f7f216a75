/*
 * Builds LiveData for CreditAssignApi's list and cancellation calls against Domain.campaignsUrl,
 * using a new LiveDataRepo per call. The cast to LiveData<T> is unchecked, so the caller's T must
 * match the response.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi

class CreditCancellationRepo {

    /**
     * take and skip are forwarded as given for paging. type selects the list on the server side.
     */
    fun <T>getOwnList(type: Int, take: Int, skip: Int): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .getOwnList(type, take, skip)) as LiveData<T>
    }

    /**
     * ids is one string holding every id to cancel, passed through unchanged.
     */
    fun <T>cancellation(ids: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .cancellation(ids)) as LiveData<T>
    }
}
