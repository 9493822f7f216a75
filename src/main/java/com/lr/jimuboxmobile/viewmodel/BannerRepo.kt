package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.api.HomeApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class BannerRepo {

    /**
     * 发现页数据
     */
    fun <T> getBanner(type: Int): LiveData<T> {
        // A new service and LiveDataRepo are built on every call, so nothing is shared between
        // requests.
        val observable = ApiClients.createService(Domain.getAppServerUrl(), HomeApi::class.java).getDiscoveriesList(type)
        // The cast is unchecked. The caller chooses T, so a mismatched T only fails where the
        // emitted value is read.
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }


    /**
     * 首页背景图
     */
    fun <T> getActivityMap(type: String): LiveData<T> {
        val observable = ApiClients.createService(Domain.getAppServerUrl(), HomeApi::class.java).getActivityMapList(type)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> appFindPage(): LiveData<T> {
        val observable = ApiClients.createService(Domain.getAppServerUrl(), HomeApi::class.java).getAppFindPage()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
