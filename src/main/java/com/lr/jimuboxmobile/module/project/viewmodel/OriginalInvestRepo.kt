/*
 * Pages through the investment records of one investment. take and skip go straight to
 * ProjectApi.getOriginalInvestList, and the result comes back as LiveData with an unspecified
 * element type.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi

/**
 * 投资记录
 */
class   OriginalInvestRepo {
    fun getOriginalInvestList(investmentID: String,take:Int,skip:Int): LiveData<*> {
        val param = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        return LiveDataRepo().toLiveData(param.getOriginalInvestList(investmentID,take,skip))
    }
}
