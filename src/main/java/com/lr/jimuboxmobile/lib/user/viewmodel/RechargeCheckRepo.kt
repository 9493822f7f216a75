/*
 * Produces the quick-recharge check response as LiveData. It builds an API client for the
 * campaigns domain, issues the request, and hands the resulting Observable to LiveDataRepo for
 * conversion.
 */
package com.lr.jimuboxmobile.lib.user.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.Observable

class RechargeCheckRepo {
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun <T>getCheckQuickRechargePay(): LiveData<T> {
        val observable: Observable<RechargeCardInfo> =
                ApiClients.createApi(Domain.campaignsUrl, ApiService::class.java)
                        .checkQuickRechargePay()
        val result = LiveDataRepo().toLiveData(observable)
        // The caller's T is not checked here, so a mismatch only fails where a value is read.
        return result as LiveData<T>
    }
}
