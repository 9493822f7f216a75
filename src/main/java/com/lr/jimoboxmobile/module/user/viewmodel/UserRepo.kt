/*
 * Account calls for the current user. Each creates a UserApis service for Domain.getHost() and
 * turns its Observable into LiveData in one of three ways. wrapped goes through LiveDataRepo.
 * plain subscribes itself and holds the answer or null. sendMobileCode holds an error text. Some
 * calls Base64-encode the mobile or username first. tokenLogin also records the session as the
 * answer passes through.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import java.io.File

/**
 * The user's own account calls. Each call builds a new service and a new LiveData, so calls share
 * no state; the casts to T are unchecked, UserVM fixes T through its declared return types.
 */
class UserRepo {

    /**
     * The host is read on every call, so a changed Domain host applies from the next call.
     */
    private fun api(): UserApis = ApiClients.createApi(Domain.getHost(), UserApis::class.java)

    /**
     * The result is cast to LiveData<T> without a check, so a wrong T fails only where an observer
     * reads the value.
     */
    private fun <T, R : Any> wrapped(source: Observable<R>): LiveData<T> =
            LiveDataRepo().toLiveData(source) as LiveData<T>

    /**
     * Holds the answer itself, or null when the request fails.
     */
    @SuppressLint("CheckResult")
    private fun <T : Any> plain(source: Observable<T>): LiveData<T> {
        val liveData = MutableLiveData<T>()
        // The request runs on an io thread, and the value is set on the main thread, which
        // assigning value requires.
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = it }, { liveData.value = null })
        return liveData
    }

    fun <T : Any> getUserLevel(): LiveData<T> = plain(api().getUserLevel()) as LiveData<T>

    fun <T : Any> getUserBalance(): LiveData<T> = plain(api().getUserBalance()) as LiveData<T>

    /**
     * Holds null once the code is sent, else the reason it was not.
     */
    @SuppressLint("CheckResult")
    fun sendMobileCode(mobile: String): LiveData<String> {
        val liveData = MutableLiveData<String>()
        // The response body is not used; success only matters as success.
        api().sendMobileCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = null }, {
                    // For an HttpException, message() is the HTTP status text. Other errors give
                    // their own message, or a fixed text when that is null.
                    liveData.value = if (it is HttpException) it.message() else it.message ?: "网络不给力哦"
                })
        return liveData
    }

    fun <T> changeAccountEvent(): LiveData<T> = wrapped(api().changeAccountEvent())

    fun <T> bindMobile(mobile: String, mobileCode: String): LiveData<T> =
            wrapped(api().bindMobile(CryptoUtils.Base64Encode(mobile), mobileCode))

    fun <T> bindMobileV2(mobile: String, mobileCode: String, magicCode: String, type: Int): LiveData<T> =
            wrapped(api().bindMobileV2(CryptoUtils.Base64Encode(mobile), mobileCode, magicCode, type))

    fun <T> bindNewMobile(mobile: String, mobileCode: String): LiveData<T> =
            wrapped(api().bindNewMobile(mobile, mobileCode))

    fun <T> openCMBC(): LiveData<T> = wrapped(api().openCMBC())

    fun <T> setCmbcPwd(): LiveData<T> = wrapped(api().setCmbcPwd())

    fun <T> setNickName(nickName: String): LiveData<T> = wrapped(api().setNickName(nickName))

    fun <T> getAchieveCount(): LiveData<T> = wrapped(api().getAchieveCount())

    fun <T> getQRCode(): LiveData<T> = wrapped(api().getUserQR())

    fun <T> uploadProfileImage(file: File): LiveData<T> {
        // Sent as the form field file with the file's own name; the media type is always
        // image/jpeg, whatever the file holds.
        val part = MultipartBody.Part.createFormData("file", file.name,
                RequestBody.create(MediaType.parse("image/jpeg"), file))
        return wrapped(api().uploadProfileImage(part))
    }

    fun <T> getProductOverView(): LiveData<T> = wrapped(api().getProductOverView())

    /**
     * This sends the same request as getProductOverView.
     */
    fun <T> getPointsOverview(): LiveData<T> = getProductOverView()

    fun <T> tryLogin(username: String, password: String, captcha: String): LiveData<T> =
            wrapped(api().TryLogin(username, password, captcha))

    fun <T> getUserAssetInfo(): LiveData<T> = wrapped(api().getUserAssetInfo())

    fun <T> getUserScoreInfo(): LiveData<T> = wrapped(api().getUserScoreInfo())

    /**
     * Stores the session as the password login does when the token is accepted.
     */
    fun <T> tokenLogin(username: String, token: String, autoToken: Boolean): LiveData<T> =
            wrapped(api().tokenLogin(CryptoUtils.Base64Encode(username), token, autoToken.toString())
                    .doOnNext { if (it.loginStatus) JimuboxEnv.login(it) })

    fun <T> getFinalQuitStatus(): LiveData<T> = wrapped(api().getFinalQuitStatus())
}
