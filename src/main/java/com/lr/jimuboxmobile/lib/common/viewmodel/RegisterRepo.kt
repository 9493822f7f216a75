/*
 * Wraps the registration requests against Domain.contractUrl: banner lookup, captcha check and
 * account creation. Each method returns its call converted to LiveData by LiveDataRepo, with T as
 * an unchecked cast that the caller chooses.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import javax.inject.Inject

class RegisterRepo @Inject constructor() {
    fun <T> getRegisterBanner(appRegisterMap: String): LiveData<T> =
        ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
            .getRegisterBanner(appRegisterMap)
            .let { LiveDataRepo().toLiveData(it) } as LiveData<T>

    /**
     * Only the mobile number goes through CryptoUtils.Base64Encode. The captcha, recommendCode and
     * type are sent as given.
     */
    fun <T> vertifyCaptchaCode(
        mobile: String, captcha: String, recommendCode: String, type: String
    ): LiveData<T> =
        ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
            .vertifyCaptchaCode(CryptoUtils.Base64Encode(mobile), captcha, recommendCode, type)
            .let { LiveDataRepo().toLiveData(it) } as LiveData<T>


    /**
     * Password, mobile and recommendPhone pass through CryptoUtils.Base64Encode, while mobileCode
     * and channel do not. Every call sends the same fixed values as the last two request
     * arguments.
     */
    fun <T> register(
        password: String,
        mobile: String,
        mobileCode: String,
        channel: String,
        recommendPhone: String
    ): LiveData<T> =
        ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
            .register(
                CryptoUtils.Base64Encode(password), CryptoUtils.Base64Encode(mobile), mobileCode, channel,
                CryptoUtils.Base64Encode(recommendPhone),"UNKNOWN_SOURCE", ""
            )
            .let { LiveDataRepo().toLiveData(it) } as LiveData<T>
}
