package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.m
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import e.h
import io.a.f.g

class CheckWithdrawErrorConsumer<T>(private val liveData: m<T>) : g<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(e: Throwable) {
        // For h, e.b() must be non-null or !! throws. Otherwise the message is used, or fixed
        // fallback text.
        var errorString = if (e is h) e.b()!! else e.message ?: "网络异常"
        var response = ApiResponse(400, errorString, null)
        liveData.b(response as T)
    }

}
