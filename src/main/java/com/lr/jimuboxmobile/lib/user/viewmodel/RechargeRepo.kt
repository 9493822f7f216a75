package com.lr.jimuboxmobile.lib.user.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.m
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.util.AESUtil
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import e.h
import io.a.ab
import io.a.f.g

/**
 * Every call builds a fresh client and a fresh LiveData, so nothing is shared or cached between
 * requests.
 */
class RechargeRepo {

    /**
     * The value returned by the chained call is dropped, so the lint check for unused results is
     * silenced.
     */
    @SuppressLint("CheckResult")
    fun <T> getQuickRechargePay(amount: String, channelType: Int): LiveData<T> {
        val liveData = m<ApiResponse<CMBCResponse?>>()
        val apiClient = ApiClients.create(Domain.getAppConfig(), UserApis::class.java)
        apiClient.quickRechargePay(amount, "app_uag", channelType)
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a())
                .b(QuickRechargeSuccess<T>(liveData), QuickRechargeError<T>(liveData))
        // Whatever T the caller picks, the values posted are ApiResponse<CMBCResponse?>, so T must
        // match that type.
        return liveData as LiveData<T>
    }

    internal class QuickRechargeSuccess<T>(private val liveData: m<ApiResponse<CMBCResponse?>>) : g<CMBCResponse> {
        override fun accept(t: CMBCResponse?) {
            onSuccess(cMBCResponse = t)
        }


        fun onSuccess(cMBCResponse: CMBCResponse?) {
            // Success is always reported as code 200 with an empty message, and data may still be
            // null.
            liveData.b(ApiResponse<CMBCResponse?>(code = 200, message = "", data = cMBCResponse))
        }
    }

    internal class QuickRechargeError<T>(private val liveData: m<ApiResponse<CMBCResponse?>>) : g<Throwable> {
        override fun accept(t: Throwable?) {
            onError(e = t)
        }

        fun onError(e: Throwable?) {
            // The fallback text stays when e is null or its message is null.
            var message = "网络不给力哦"
            if (e != null) {
                if (e is h) {
                    message = e.b()!!
                } else {
                    message = e.message ?: message
                }
            }
            // Every failure is reported as code 400 with null data, whatever the underlying cause.
            liveData.b(ApiResponse<CMBCResponse?>(code = 400, message = message, data = null))
        }
    }


    @SuppressLint("CheckResult")
    fun <T> getbindQuickRechargeCard(mode: String): LiveData<T> {
        val liveData = m<ApiResponse<CMBCResponse?>>()
        val apiClient = ApiClients.create(Domain.getAppConfig(), UserApis::class.java)
        apiClient.bindCmbcCard(mode, "app_uag", "203")
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a())
                .b(BindCardSuccess<T>(liveData), BindCardError<T>(liveData))
        return liveData as LiveData<T>
    }

    internal class BindCardSuccess<T>(private val liveData: m<ApiResponse<CMBCResponse?>>) : g<CMBCResponse> {
        override fun accept(t: CMBCResponse?) {
            onSuccess(cMBCResponse = t)
        }

        fun onSuccess(cMBCResponse: CMBCResponse?) {
            liveData.b(ApiResponse(code = 200, message = "", data = cMBCResponse))
        }
    }


    internal class BindCardError<T>(private val liveData: m<ApiResponse<CMBCResponse?>>) : g<Throwable> {
        override fun accept(t: Throwable?) {
            onError(e = t)
        }

        fun onError(e: Throwable?) {
            var message = "网络不给力哦"
            if (e != null) {
                if (e is h) {
                    message = e.b()!!
                } else {
                    message = e.message ?: message
                }
            }
            liveData.b(ApiResponse(code = 400, message = message, data = null))
        }
    }


    fun <T> checkBindCardInfo(bankCardId: String): LiveData<T> {
        val userApis = ApiClients.create(Domain.getAppConfig(), UserApis::class.java)
        // The card id is sent only after Base64 encoding through AESUtil, never raw.
        val observable: ab<CheckBanCardInfo> =
                userApis.checkBindCardInfo(AESUtil.Base64Encode(bankCardId))

        return LiveDataRepo().toLiveData(
                observable
        ) as LiveData<T>
    }

    fun <T> getSupportSMSRechargeBanks(): LiveData<T> {
        return LiveDataRepo().toLiveData(
                ApiClients.create(Domain.getAppConfig(),
                        UserApis::class.java).getSupportSMSRechargeBanks()
        ) as LiveData<T>
    }

}
