/*
 * Sends the sign request to the contract domain through ApiService and passes the resulting
 * observable to LiveDataRepo, so callers observe the reply as LiveData.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.ScoreSigned
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class SignRepo {
    fun <T> doSign(): LiveData<T> {
        val observable  = ApiClients.createApi(Domain.contractUrl, ApiService::class.java).sign()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
