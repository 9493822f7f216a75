/*
 * Wraps three TOTP calls: a status query, enabling with a code, and disabling. Each builds a
 * TotpApis client on the campaigns domain and converts its observable to LiveData through a new
 * LiveDataRepo.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.TotpApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.CloseTotp
import com.lr.jimuboxmobile.lib.common.bean.TotpInfo
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class TOTPRepo {
    fun <T> getTotpStatus():LiveData<T> {
        val api = ApiClients.createApi(Domain.campaignsUrl, TotpApis::class.java)
        val observable = api.getTotpStatus()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }


    /**
     * The code is passed to openTotp unchanged. T is chosen by the caller, and because of erasure
     * the cast to LiveData<T> is not checked at runtime.
     */
    fun <T>openTotp(code:String):LiveData<T> {
        val api = ApiClients.createApi(Domain.campaignsUrl, TotpApis::class.java)
        val observable = api.openTotp(code)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T>closeTotp():LiveData<T> {
        val api = ApiClients.createApi(Domain.campaignsUrl, TotpApis::class.java)
        val observable = api.closeTotp()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

}
