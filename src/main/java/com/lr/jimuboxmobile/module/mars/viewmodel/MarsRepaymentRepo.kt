/*
 * Fetches the repayment list for one Mars id from the campaigns domain and exposes it as LiveData
 * of the caller's type T, keeping no state between calls.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentResponse
import io.reactivex.Observable
import java.util.ArrayList
import javax.inject.Inject

class MarsRepaymentRepo @Inject constructor() {

    fun <T> getMarsRepayments(marsId: String): LiveData<T> {
        val service = ApiClients.createApi(Domain.campaignsUrl, MarsApi::class.java)

        val response: Observable<ArrayList<MarsRepaymentResponse>> = service.getMarsRepayments(marsId)

        // T should be ArrayList<MarsRepaymentResponse>, since the unchecked cast does not verify
        // it.
        return LiveDataRepo().toLiveData(response) as LiveData<T>
    }
}
