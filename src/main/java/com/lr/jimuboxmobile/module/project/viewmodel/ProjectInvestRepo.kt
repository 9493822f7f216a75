package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi

/**
 * 项目投资相关协议
 */
class ProjectInvestRepo {

    fun <T> doProjectInvest(projectId:String,priorId:String,
                            amount:String,couponID:String): LiveData<T> {
        // This is returned before the request finishes, so its value stays null until one of the
        // two callbacks below sets it.
        val liveData = MutableLiveData<ApiResponse<CMBCResponse>>()

        ApiClients.createService(Domain.campaignsUrl, ProjectApi::class.java)
                .doProjectInvest(projectId,priorId,amount,couponID)
                .c(io.a.m.b_2.b())
                .a(io.a.a.b.a_2.a())
                .b( { liveData.value = ApiResponse<CMBCResponse>(code = 200, msg = "", data = it) },
                { liveData.value = ApiResponse<CMBCResponse>(code = 400, msg = if (it is e.h) it.b()!! else it.message!!, data = null) })

        return liveData as LiveData<T>
    }


    /**
     * 根据投资金额获取可用的优惠券
     */
    fun <T> getProjectCanActiveCoupon(projectID:String,amount:String): LiveData<T> {
        val client = ApiClients.createService(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.getProjectCanActiveCoupon(projectID, amount)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }

    /**
     * 检测优先购项目
     */
    fun <T> checkPriorBuy(projectID: String):LiveData<T>{
        val client = ApiClients.createService(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.checkPriorBuy(projectID)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }

    /**
     * 优先购可使用的优惠券列表
     */
    fun <T> getPriorBuyCoupon(projectId: String,amount: String):LiveData<T>{
        val client = ApiClients.createService(Domain.campaignsUrl, ProjectApi::class.java)
        val result = client.getPriorBuyCoupon(projectId,amount)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }


}
