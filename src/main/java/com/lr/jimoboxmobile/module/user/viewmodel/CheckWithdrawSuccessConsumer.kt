package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.m
import com.lr.jimoboxmobile.module.user.bean.CheckWithdrawModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import io.a.f.g

class CheckWithdrawSuccessConsumer<T>(private val liveData: m<T>) : g<CheckWithdrawModel> {
    override fun accept(t: CheckWithdrawModel) {
        onSuccess(t)
    }

    /**
     * Wraps the body as status 200 with an empty message. The cast to T is unchecked.
     */
    fun onSuccess(t: CheckWithdrawModel) {

        var response = ApiResponse(200, "", t)
        liveData.b(response as T)
    }


}
