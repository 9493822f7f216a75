/*
 * CommonRepo makes network requests through ApiClients and returns each result as LiveData for
 * callers to observe. The user info and captcha requests run on the io scheduler and deliver on
 * the main thread, where private Consumer classes write the success or failure outcome into the
 * returned MutableLiveData. On success, user info is saved to shared storage under "user", and
 * that entry is read back when the request fails. The SMS, sound code and message requests hand
 * conversion to LiveDataRepo and cast the result to the caller's T. Each call builds its own API
 * instance and LiveData, so calls share no state except the stored "user" entry.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.apis.ApiService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import javax.inject.Inject

class CommonRepo @Inject constructor() {

    @SuppressLint("CheckResult")
    fun <T> getUserInfo(context: Context): LiveData<T> {
        // This is returned empty right away, and its value is set later on the main thread by
        // UserInfoSaver or UserInfoLoader.
        val basicInfoHolder = MutableLiveData<T>()
        ApiClients.createApi(Domain.boxUrl, ApiService::class.java)
                .userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoSaver(context, basicInfoHolder), UserInfoLoader(context, basicInfoHolder))
        return basicInfoHolder
    }

    fun loadCaptchaImg(): LiveData<ResponseBody> {
        val liveData = MutableLiveData<ResponseBody>()
        // This uses createPlainApi, not createApi, and on any failure the LiveData receives null,
        // so observers must handle a null body.
        ApiClients.createPlainApi(Domain.boxUrl, ApiService::class.java)
                .captcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CaptchaSuccessConsumer(liveData), CaptchaErrorConsumer(liveData))
        return liveData
    }

    fun <T> getSMSCode(mobile: String, type: Int): LiveData<T> {
        val apiService = ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
        // The mobile number is Base64-encoded with CryptoUtils before it is passed to smsCode.
        val encoded = CryptoUtils.Base64Encode(mobile)
        val observable = apiService.smsCode(encoded, type)
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException only where an
        // observer uses the value.
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getSoundCode(): LiveData<T> {
        val apiService = ApiClients.createApi(Domain.contractUrl, ApiService::class.java)
        val observable = apiService.soundCode()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getNewestMessage(): LiveData<T> {
        val apiService = ApiClients.createApi(Domain.messageUrl, ApiService::class.java)
        val observable = apiService.newestMessage()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> getMessageCategroy(): LiveData<T> {
        val apiService = ApiClients.createApi(Domain.messageUrl, ApiService::class.java)
        val observable = apiService.messageCategory()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    private class UserInfoSaver<T>(private val context: Context, private val liveData: MutableLiveData<T>) : Consumer<LoginUser> {
        override fun accept(t: LoginUser) {
            saveUser(t)
        }

        private fun saveUser(t: LoginUser) {
            // The data is written to storage before it is emitted, so a later failed request falls
            // back to the most recently received basicInfo.
            SharedUtil.putBeanToJson(context, "user", t.basicInfo)
            // Only basicInfo is emitted, not the whole LoginUser, so callers must pick T to match
            // BasicInfo.
            liveData.value = t.basicInfo as T
        }

    }

    // Falls back to the cached user info when the request fails.
    private class UserInfoLoader<T>(private val context: Context, private val liveData: MutableLiveData<T>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleUserError(t)
        }

        private fun handleUserError(t: Throwable) {
            // This reads the same "user" key that UserInfoSaver writes, and the Throwable itself
            // is ignored.
            val basicInfo = SharedUtil.getJsonToBean(context, "user", BasicInfo::class.java)
            if (basicInfo != null) {
                liveData.value = basicInfo as T
            } else {
                // When nothing was ever saved, observers receive null instead of an error.
                liveData.value = null
            }
        }

    }

    private class CaptchaSuccessConsumer(private val liveData: MutableLiveData<ResponseBody>) : Consumer<ResponseBody> {
        override fun accept(t: ResponseBody) {
            onCaptchaLoaded(t)
        }

        private fun onCaptchaLoaded(t: ResponseBody) {
            // Because of observeOn(mainThread), setting value directly here is on the main thread.
            liveData.value = t
        }

    }

    private class CaptchaErrorConsumer(private val liveData: MutableLiveData<ResponseBody>) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            onCaptchaError(t)
        }

        private fun onCaptchaError(e: Throwable) {
            // The Throwable is discarded, and null is the only failure signal.
            liveData.value = null
        }

    }

}
