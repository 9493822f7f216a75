/*
 * Sends password recovery requests to the contract host. requestFindPwdCode resolves the raw
 * response body itself into a LiveData, while resetPassword relies on LiveDataRepo. Mobile numbers
 * and passwords are Base64 encoded before sending.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import okhttp3.ResponseBody
import javax.inject.Inject

class PwdRecoveryRepo @Inject
constructor() {

    fun requestFindPwdCode(mobile: String, captcha: String, type: String): LiveData<ApiResponse<String>> {
        // A new LiveData per call keeps separate requests apart. setValue must run on the main
        // thread, which is why observeOn comes before subscribe.
        val pwdCodeResults: MutableLiveData<ApiResponse<String>> = MutableLiveData()

        // The success handler casts the body to ResponseBody, so this uses the plain client, unlike
        // resetPassword.
        val api: UserApis = ApiClients.createPlainApi(Domain.contractUrl, UserApis::class.java)
        // For an HttpException, !! throws if message() is null; other errors fall back to a fixed
        // message.
        api.findPwd(CryptoUtils.Base64Encode(mobile), captcha, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ body ->
                    pwdCodeResults.setValue(ApiResponse(200, "", (body as ResponseBody).string()))
                }, { t ->
                    val msg = when(t){
                        is HttpException -> t.message()!!
                        else -> t?.message?:"网络不给力哦"
                    }
                    // A failure becomes status 400 with the message and an empty body, so
                    // observers check the code instead of catching errors.
                    pwdCodeResults.setValue(ApiResponse(400, msg, ""))
                })
        // Returned at once with no value; it is filled in later, when the request finishes.
        return pwdCodeResults
    }

    fun resetPassword(mobile: String, mobileCode: String, loginPass: String, loginPass2: String): LiveData<ApiResponse<String>> {
        val api: UserApis = ApiClients.createApi(Domain.contractUrl, UserApis::class.java)
        // mobileCode is sent as is, while the mobile number and both password fields are Base64
        // encoded.
        return LiveDataRepo().toLiveData(api.setNewPwd(CryptoUtils.Base64Encode(mobile), mobileCode,
                CryptoUtils.Base64Encode(loginPass), CryptoUtils.Base64Encode(loginPass2))) as LiveData<ApiResponse<String>>
    }

}
