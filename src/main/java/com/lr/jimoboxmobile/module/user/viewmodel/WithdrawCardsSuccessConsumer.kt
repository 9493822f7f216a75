package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.m
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import io.a.f.g
import java.util.ArrayList

class WithdrawCardsSuccessConsumer<T>(private val liveData: m<T>) : g<ArrayList<WithdrawBank>> {
    override fun accept(t: ArrayList<WithdrawBank>) {
        onSuccess(t)
    }

    /**
     * Wraps the list as status 200 with an empty message. An empty list passes through unchanged.
     */
    fun onSuccess(t: ArrayList<WithdrawBank>) {

        var response = ApiResponse(200, "", t)
        liveData.b(response as T)
    }


}
