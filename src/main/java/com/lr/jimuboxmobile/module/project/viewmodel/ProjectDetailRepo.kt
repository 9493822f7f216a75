/*
 * Wraps ProjectApi calls against Domain.campaignsUrl in LiveData, creating the API client anew for
 * each call.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import com.lr.jimuboxmobile.module.project.model.CalculatorResponse
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 项目详情与收益计算
 */
class ProjectDetailRepo {

    /**
     * 项目详情；失败时值为 null
     */
    fun getProjectDetail(projectId: String): LiveData<ProjectItem> {
        val liveData = MutableLiveData<ProjectItem>()
        // Runs the request on the io scheduler and delivers on the main thread, where
        // MutableLiveData.value may be set. An error sets null, so observers must treat null as
        // failure.
        ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
                .getProjectDetail(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = it }, { liveData.value = null })
        return liveData
    }

    fun getProjectInterestDiff(projectId: String, amount: String): LiveData<JMHttpResult<CalculatorResponse>> {
        val client = ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
        // The value type comes from an unchecked cast of what LiveDataRepo.toLiveData returns.
        return LiveDataRepo().toLiveData(client.getProjectInterestDiff(projectId, amount)) as LiveData<JMHttpResult<CalculatorResponse>>
    }
}
