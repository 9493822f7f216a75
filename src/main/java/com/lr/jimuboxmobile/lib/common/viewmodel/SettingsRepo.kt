/*
 * Sends a password change to Domain.contractUrl and returns the call as LiveData through
 * LiveDataRepo. The old and new passwords pass through CryptoUtils.Base64Encode while the captcha
 * is sent as given, and T is an unchecked cast the caller must match.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class SettingsRepo {
    fun <T> modifyPwd(old: String, new: String, captcha: String): LiveData<T> =
            ApiClients.createApi(
                    Domain.contractUrl,
                    ApiService::class.java
            )
                    .modifyPwd(CryptoUtils.Base64Encode(old), CryptoUtils.Base64Encode(new), captcha)
                    .let { LiveDataRepo().toLiveData(it) } as LiveData<T>
}
