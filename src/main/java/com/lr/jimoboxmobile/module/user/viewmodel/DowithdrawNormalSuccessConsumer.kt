/*
 * Wraps a normal-withdrawal CMBCResponse in an ApiResponse with code 200 and an empty message and
 * sets it on the LiveData, matching the 400 response from DowithdrawNormalErrorConsumer.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import io.reactivex.functions.Consumer

class DowithdrawNormalSuccessConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<CMBCResponse> {
    override fun accept(t: CMBCResponse) {
        onSuccess(t)
    }

    fun onSuccess(t: CMBCResponse) {

        var response = ApiResponse(200, "", t)
        liveData.setValue(response as T)
    }


}
