/*
 * Submits a phone-number change to the contract domain. It encodes the new mobile before the
 * ApiService call and returns the reply as LiveData through LiveDataRepo.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.ModifyPhoneResult
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class UserPhoneRepo{
    fun <T>modifyPhone(mobile: String, code: String): LiveData<T> {
        val api = ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
        // Only the mobile goes through CryptoUtils.Base64Encode; code is sent as given.
        val encodedMobile = CryptoUtils.Base64Encode(mobile)
        val observer = api.modifyPhone(encodedMobile, code)
        // The caller picks T, and nothing checks it against the modifyPhone response type.
        return LiveDataRepo().toLiveData(observer) as LiveData<T>
    }
}
