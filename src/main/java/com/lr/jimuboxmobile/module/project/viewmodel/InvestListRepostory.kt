/*
 * Fetches the investment list for one creditAssignId: a ProjectApi client for Domain.campaignsUrl
 * is built and its call result is returned as LiveData through LiveDataRepo.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import javax.inject.Inject

/**
 * 债权投资列表
 */
class InvestListRepostory @Inject constructor(){

    fun <T> getCreditInvestList(creditAssignId : String): LiveData<T> {
        // A new client is created on every call, and nothing is kept between calls.
        val client = ApiClients.createApi(Domain.campaignsUrl,ProjectApi::class.java)
        val result = client.getCreditInvestList(creditAssignId)
        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }
}
