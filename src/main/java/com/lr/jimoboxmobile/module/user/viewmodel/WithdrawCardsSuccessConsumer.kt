/*
 * Wraps the fetched withdrawal bank list in an ApiResponse with code 200 and an empty message; an
 * empty list still counts as success and is passed on as the data.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import io.reactivex.functions.Consumer
import java.util.ArrayList

class WithdrawCardsSuccessConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<ArrayList<WithdrawBank>> {
    override fun accept(t: ArrayList<WithdrawBank>) {
        onSuccess(t)
    }

    fun onSuccess(t: ArrayList<WithdrawBank>) {

        var response = ApiResponse(200, "", t)
        liveData.setValue(response as T)
    }


}
