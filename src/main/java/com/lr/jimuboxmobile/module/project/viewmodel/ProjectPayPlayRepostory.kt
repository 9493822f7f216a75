/*
 * Fetches the pay plan of one investment. A ProjectApi client for Domain.campaignsUrl is created
 * on each call, and the result of getProjectPayPlan is returned as LiveData through LiveDataRepo.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import javax.inject.Inject

class ProjectPayPlayRepostory @Inject constructor(){
    fun <T> getProjectPayPlan(investmentID:String): LiveData<T> {
        val client = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        return LiveDataRepo().toLiveData(client.getProjectPayPlan(investmentID)) as LiveData<T>
    }
}
