/*
 * Wraps the user recharge and bank-card API calls so that each call returns LiveData. The
 * quick-recharge and card-binding requests run on an IO thread and deliver on the main thread.
 * Paired Consumer classes then wrap the body or the failure in an ApiResponse with code 200 or
 * 400. The card check and the bank list hand their Observables to LiveDataRepo for conversion.
 * Each public method returns an unchecked cast to LiveData<T>, so the caller picks a T that
 * matches what is emitted.
 */
package com.lr.jimuboxmobile.lib.user.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RechargeRepo {

    @SuppressLint("CheckResult")
    fun <T> getQuickRechargePay(amount: String, channelType: Int): LiveData<T> {
        val liveData = MutableLiveData<ApiResponse<CMBCResponse?>>()
        val apiClient = ApiClients.createApi(Domain.getHost(), UserApis::class.java)
        apiClient.getQuickRechargePay(amount, "app_uag", channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuickRechargeSuccess<T>(liveData), QuickRechargeError<T>(liveData))
        return liveData as LiveData<T>
    }

    internal class QuickRechargeSuccess<T>(private val liveData: MutableLiveData<ApiResponse<CMBCResponse?>>) : Consumer<CMBCResponse> {
        override fun accept(t: CMBCResponse?) {
            onSuccess(cMBCResponse = t)
        }


        fun onSuccess(cMBCResponse: CMBCResponse?) {
            liveData.setValue(ApiResponse<CMBCResponse?>(code = 200, message = "", data = cMBCResponse))
        }
    }

    internal class QuickRechargeError<T>(private val liveData: MutableLiveData<ApiResponse<CMBCResponse?>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            onError(e = t)
        }

        fun onError(e: Throwable?) {
            // This fallback text is kept when the throwable is null or has no message of its own.
            var message = "网络不给力哦"
            if (e != null) {
                if (e is HttpException) {
                    // For HTTP failures, the response's status message is used instead of the
                    // exception's own text.
                    message = e.message()!!
                } else {
                    message = e.message ?: message
                }
            }
            // Failures carry null data, so observers should check the code before reading data.
            liveData.setValue(ApiResponse<CMBCResponse?>(code = 400, message = message, data = null))
        }
    }


    @SuppressLint("CheckResult")
    fun <T> getBindQuickRechargeCard(mode: String): LiveData<T> {
        val liveData = MutableLiveData<ApiResponse<CMBCResponse?>>()
        val apiClient = ApiClients.createApi(Domain.getHost(), UserApis::class.java)
        // Follows the same flow as getQuickRechargePay, and the two fixed extra arguments are
        // passed through unchanged.
        apiClient.getbindQuickRechargeCard(mode, "app_uag", "203")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindCardSuccess<T>(liveData), BindCardError<T>(liveData))
        return liveData as LiveData<T>
    }

    internal class BindCardSuccess<T>(private val liveData: MutableLiveData<ApiResponse<CMBCResponse?>>) : Consumer<CMBCResponse> {
        override fun accept(t: CMBCResponse?) {
            onSuccess(cMBCResponse = t)
        }

        fun onSuccess(cMBCResponse: CMBCResponse?) {
            liveData.setValue(ApiResponse(code = 200, message = "", data = cMBCResponse))
        }
    }


    internal class BindCardError<T>(private val liveData: MutableLiveData<ApiResponse<CMBCResponse?>>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            onError(e = t)
        }

        fun onError(e: Throwable?) {
            var message = "网络不给力哦"
            if (e != null) {
                if (e is HttpException) {
                    message = e.message()!!
                } else {
                    message = e.message ?: message
                }
            }
            liveData.setValue(ApiResponse(code = 400, message = message, data = null))
        }
    }


    /**
     * Threading and error wrapping are left to LiveDataRepo.toLiveData, so T must match whatever
     * value type it emits.
     */
    fun <T> checkBindCardInfo(bankCardId: String): LiveData<T> {
        val userApis = ApiClients.createApi(Domain.getHost(), UserApis::class.java)
        // The card id is sent only after Base64 encoding through CryptoUtils, never raw.
        val observable: Observable<CheckBanCardInfo> =
                userApis.checkBindCardInfo(CryptoUtils.Base64Encode(bankCardId))

        return LiveDataRepo().toLiveData(
                observable
        ) as LiveData<T>
    }

    /**
     * Takes no input and relies on LiveDataRepo in the same way as checkBindCardInfo.
     */
    fun <T> getSupportSMSRechargeBanks(): LiveData<T> {
        return LiveDataRepo().toLiveData(
                ApiClients.createApi(Domain.getHost(),
                        UserApis::class.java).getSupportSMSRechargeBanks()
        ) as LiveData<T>
    }

}
