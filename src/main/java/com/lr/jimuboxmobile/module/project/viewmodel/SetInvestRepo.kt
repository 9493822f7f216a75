/*
 * Exposes three campaign-service requests for the project-set invest screen as LiveData.
 * doSetInvest subscribes to the Rx call itself: the request runs on the io scheduler and the
 * result is set on the main thread as an ApiResponse. The other two methods pass the Observable to
 * LiveDataRepo.toLiveData. Each call builds a new API client and a new LiveData, so calls share no
 * state.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.apis.ProjectApis
import com.lr.jimuboxmobile.module.project.model.SetInvestResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SetInvestRepo {


    /**
     * Each subscription sets exactly one value, from either the success branch or the error
     * branch.
     */
    fun <T> doSetInvest(projectSetId: String, amount: String, investWay: String, couponID: String, isPriorInvest: Boolean): LiveData<T> {
        val result = MutableLiveData<ApiResponse<SetInvestResponse>>()
        ApiClients.createApi(Domain.campaignsUrl, ProjectApis::class.java).setInvest(projectSetId, amount, investWay, couponID, isPriorInvest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success always reports code 200 with an empty message, wrapping the
                    // SetInvestResponse body.
                    result.setValue(ApiResponse(200, "", it))
                }, {
                    // HTTP errors carry their own message, anything else uses the throwable's message
                    val msg = when (it) {
                        is HttpException -> it.message()!!
                        else -> it.message ?: it.toString()
                    }
                    // Every failure, HTTP or otherwise, is reported as code 400 with null data, so
                    // observers see only the message, not the real status.
                    result.setValue(ApiResponse(400, msg, null))
                })
        // The cast is unchecked, so T must be ApiResponse<SetInvestResponse>, or observers fail
        // when they read the value.
        return result as LiveData<T>
    }


    /**
     * 设置页面-最佳可用优惠券
     */
    fun <T> getProjectSetCanActiveCoupon(projectSetID: String, amount: String): LiveData<T> {
        val result = ApiClients.createApi(Domain.campaignsUrl, ProjectApis::class.java)
                .getProjectSetCanActiveCoupon(projectSetID, amount)
        // T must match the type that LiveDataRepo produces, because the cast is not checked at
        // runtime.
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }


    /**
     * 设置页面-提前购标的
     */
    fun <T> setCheckPriorBuy(projectSetID: String): LiveData<T> {
        val result = ApiClients.createApi(Domain.campaignsUrl, ProjectApis::class.java)
                .checkPriorBuy(projectSetID)
        // This uses the same conversion as the coupon lookup, so the same rule for T applies.
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }
}
