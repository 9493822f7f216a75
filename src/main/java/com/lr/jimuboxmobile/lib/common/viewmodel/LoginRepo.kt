/*
 * Runs the login and privacy-policy requests and exposes each result as LiveData. login and
 * getPrivacyPolicyVersion subscribe to their calls directly: the work runs on the io scheduler,
 * and the outcome is set on the main thread as an ApiResponse. Success gives code 200 with the
 * body, and failure gives code 400 with a message and no body. readPrivacyPolicy leaves the
 * conversion to LiveDataRepo.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.TokenLoginCheckVersionService
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import javax.inject.Inject

class LoginRepo @Inject constructor() {
    /**
     * Username and password pass through CryptoUtils.Base64Encode before sending. T is an
     * unchecked cast from ApiResponse, so the caller must ask for a type that ApiResponse fits. A
     * mismatch fails only where the value is read.
     */
    @SuppressLint("CheckResult")
    fun <T> login(username: String, password: String, captcha: String?): LiveData<T> {
        val liveData = MutableLiveData<T>()

        ApiClients.createApi(Domain.boxUrl, ApiService::class.java)
            .login(CryptoUtils.Base64Encode(username), CryptoUtils.Base64Encode(password), captcha!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A reply with loginStatus false still reaches observers as code 200, so callers
                // must check loginStatus themselves.
                if (it.loginStatus) {
                    // Session state is stored before setValue, so observers, which run inside
                    // setValue on the main thread, already see the login.
                    JimuboxEnv.login(it)
                }
                liveData.value = ApiResponse(200, "", it) as T
            }, Consumer {
                // This is the fallback message. An HttpException replaces it with the HTTP status
                // message, and any other error replaces it with its own message when that is not
                // null.
                var msg = "网络不给力哦"
                it?.let {
                    if (it is HttpException) {
                        msg = it.message()!!
                    } else {
                        it.message?.apply {
                            msg = this
                        }
                    }
                }
                liveData.value = ApiResponse(400, msg, null) as T
            })

        return liveData
    }

    @SuppressLint("CheckResult")
    fun <T> getPrivacyPolicyVersion(lisenter: TokenLoginCheckVersionService.CheckVersionLisenter? = null): LiveData<T> {
        val liveData = MutableLiveData<T>()

            ApiClients.createApi(Domain.campaignsUrl, ApiService::class.java)
                .privacyPolicyVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The listener is told the check has finished before the LiveData value is
                    // set. This happens on success and, in the error branch, on any failure too.
                    it?.apply {
                        lisenter?.onChecked()
                    }
                    liveData.value = ApiResponse(200, "", it) as T
                }, Consumer {
                    lisenter?.onChecked()

                    var msg = "网络不给力哦"
                    it?.let {
                        if (it is HttpException) {
                            msg = it.message()!!
                        } else {
                            it.message?.apply {
                                msg = this
                            }
                        }
                    }
                    liveData.value = ApiResponse(400, msg, null) as T
                })

        return liveData
    }

    /**
     * The version is passed through unchanged, and T is again an unchecked cast chosen by the
     * caller.
     */
    fun <T> readPrivacyPolicy(version: String): LiveData<T> =
            ApiClients.createApi(
                    Domain.campaignsUrl,
                    ApiService::class.java
            )
                    .newestVersion(version)
                    .let { LiveDataRepo().toLiveData(it) } as LiveData<T>

}
