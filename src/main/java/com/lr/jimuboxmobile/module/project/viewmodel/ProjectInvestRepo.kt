/*
 * Calls the campaigns service's project investment endpoints. The coupon and prior-purchase checks
 * convert the ProjectApi result with LiveDataRepo. doProjectInvest instead subscribes to the
 * request itself and writes an ApiResponse into its own MutableLiveData. Each method creates its
 * client per call and keeps no state.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * 项目投资相关协议
 */
class ProjectInvestRepo {

    fun <T> doProjectInvest(projectId:String,priorId:String,
                            amount:String,couponID:String): LiveData<T> {
        // Starts empty, so observers get no value until the request emits or fails.
        val liveData = MutableLiveData<ApiResponse<CMBCResponse>>()

        // The request runs on the io scheduler, and results are delivered on the main thread,
        // which setting value requires. A success is wrapped with code 200 and an empty message.
        // Any error, network failures included, gets code 400 with the HttpException status
        // message or the throwable's message, falling back to empty when null.
        ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
                .doProjectInvest(projectId,priorId,amount,couponID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { liveData.value = ApiResponse<CMBCResponse>(code = 200, message = "", data = it) },
                { liveData.value = ApiResponse<CMBCResponse>(code = 400, message = if (it is HttpException) it.message() ?: "" else it.message ?: "", data = null) })

        // The value held is an ApiResponse<CMBCResponse>, so callers must pick T to match it.
        return liveData as LiveData<T>
    }


    /**
     * 根据投资金额获取可用的优惠券
     */
    fun <T> getProjectCanActiveCoupon(projectID:String,amount:String): LiveData<T> {
        val client = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.getProjectCanActiveCoupon(projectID, amount)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }

    /**
     * 检测优先购项目
     */
    fun <T> checkPriorBuy(projectID: String):LiveData<T>{
        val client = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.checkPriorBuy(projectID)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }

    /**
     * 优先购可使用的优惠券列表
     */
    fun <T> getPriorBuyCoupon(projectId: String,amount: String):LiveData<T>{
        val client = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.getPriorBuyCoupon(projectId,amount)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }


}
