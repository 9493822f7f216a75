package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.m
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import e.h
import io.a.a.b.a_2
import io.a.m.b_2
import okhttp3.ResponseBody
import javax.inject.Inject

class PwdRecoveryRepo @Inject
constructor() {

    fun requestFindPwdCode(mobile: String, captcha: String, type: String): LiveData<ApiResponse<String>> {
        val pwdCodeResults: m<ApiResponse<String>> = m()

        // The success handler casts the body to ResponseBody, so this uses createRaw, unlike
        // resetPassword.
        val api: UserApis = ApiClients.createRaw(Domain.getContractUrl(), UserApis::class.java)
        // For errors of type h, !! throws if b() is null; other errors fall back to a fixed
        // message.
        api.verifyForgotPwdCaptcha(CryptoUtils.encodeWithPrefix(mobile), captcha, type).c(b_2.b())
                .a(a_2.a()).b({ body ->
                    pwdCodeResults.b(ApiResponse(200, "", (body as ResponseBody).string()))
                }, { t ->
                    val msg = when(t){
                        is h -> t.b()!!
                        else -> t?.message?:"网络不给力哦"
                    }
                    pwdCodeResults.b(ApiResponse(400, msg, ""))
                })
        // Returned at once; it later receives 200 with the body or 400 with an empty body.
        return pwdCodeResults
    }

    fun resetPassword(mobile: String, mobileCode: String, loginPass: String, loginPass2: String): LiveData<ApiResponse<String>> {
        val api: UserApis = ApiClients.create(Domain.getContractUrl(), UserApis::class.java)
        return LiveDataRepo().toLiveData(api.confirmForgotPwdSms(CryptoUtils.encodeWithPrefix(mobile), mobileCode,
                CryptoUtils.encodeWithPrefix(loginPass), CryptoUtils.encodeWithPrefix(loginPass2))) as LiveData<ApiResponse<String>>
    }

}
