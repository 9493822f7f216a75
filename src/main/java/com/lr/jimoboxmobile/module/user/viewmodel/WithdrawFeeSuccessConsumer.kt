/*
 * Wraps a withdrawal-fee result in an ApiResponse with code 200 and an empty message and sets it
 * on the LiveData, which requires the main thread.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.bean.WithdrawFeeModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import io.reactivex.functions.Consumer

class WithdrawFeeSuccessConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<WithdrawFeeModel> {
    override fun accept(t: WithdrawFeeModel) {
        onSuccess(t)
    }

    fun onSuccess(t: WithdrawFeeModel) {

        var response = ApiResponse(200, "", t)
        liveData.setValue(response as T)
    }


}
