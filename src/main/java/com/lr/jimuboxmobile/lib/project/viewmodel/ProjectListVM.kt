/*
 * Fetches one page of projects from the campaigns domain, runs the request on an IO thread and
 * delivers the result on the main thread into a LiveData made for that call.
 */
package com.lr.jimuboxmobile.lib.project.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 散标列表
 */
class ProjectListVM : ViewModel() {

    /**
     * 一页项目；失败时值为 null
     */
    fun loadProjectList(skip: Int, take: Int): LiveData<ArrayList<ProjectItem>> {
        // A fresh LiveData per call, so its observers see only this page.
        val liveData = MutableLiveData<ArrayList<ProjectItem>>()
        ApiClients.createApi(Domain.campaignsUrl, ProjectApi::class.java)
                .getProjectList(skip, take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = it }, { liveData.value = null })
        // Returned at once; its value stays unset until the response or the error arrives.
        return liveData
    }
}
