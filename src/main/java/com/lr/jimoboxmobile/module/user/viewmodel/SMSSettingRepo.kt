/*
 * Fetches and saves the SMS setting through UserApis at Domain.campaignsUrl, wrapping each call in
 * LiveData via LiveDataRepo; the caller picks T, and the cast to it is unchecked.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import javax.inject.Inject

class SMSSettingRepo @Inject constructor() {

    fun <T> getSMSSettingInfo(): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).getSMSSettingInfo()) as LiveData<T>
    }

    fun <T> postSMSSettingSave(code: Int, display: Boolean): LiveData<T> {
        // code and display go to the API unchanged, and a new client and LiveDataRepo are built on
        // every call.
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).postSMSSettingSave(code, display)) as LiveData<T>
    }



}
