package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import retrofit2.HttpException
import io.reactivex.functions.Consumer

class CheckWithdrawErrorConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(e: Throwable) {
        // For an HttpException, e.message() must be non-null or !! throws. Otherwise the message
        // is used, or fixed fallback text.
        var errorString = if (e is HttpException) e.message()!! else e.message ?: "网络异常"
        var response = ApiResponse(400, errorString, null)
        liveData.setValue(response as T)
    }

}
