/*
 * Exposes three campaign-host requests as LiveData of ApiResponse: reading the ID card, binding a
 * card through CmbcApis, and opening auto invest. Each call makes a fresh proxy and LiveDataRepo,
 * so calls are independent.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.cmbc.api.CmbcApis

class JimuAuthRepo {

    fun <T> getIdCard(): LiveData<ApiResponse<T>> {

        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
                .getIDCard()) as LiveData<ApiResponse<T>>
    }

    fun <T> bindCmbcCard(idCode: String, realName: String): LiveData<ApiResponse<T>> {

        // Only idCode is Base64 encoded; realName goes out as given, and the other four arguments
        // are fixed literals.
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, CmbcApis::class.java)
                .bindCard(CryptoUtils.Base64Encode(idCode), realName, "", "", "app_uag", "")) as LiveData<ApiResponse<T>>
    }

    /**
     * maxAmount and dayLimit are forwarded as strings unchanged, so any formatting is up to the
     * caller.
     */
    fun <T> openAutoInvest(maxAmount: String, dayLimit: String): LiveData<ApiResponse<T>> {

        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
                .openAutoInvest(maxAmount, dayLimit)) as LiveData<ApiResponse<T>>
    }
}
