/*
 * Turns HomeApi calls into LiveData: each method creates a HomeApi client for the host from
 * Domain.getHost(), takes the call's observable and converts it with a new LiveDataRepo.
 */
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
        val observable = ApiClients.createApi(Domain.getHost(), HomeApi::class.java).getDiscoveriesListUrl(type)
        // Type erasure means the cast to LiveData<T> is unchecked. A T that does not match the
        // response fails only where the value is read.
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }


    /**
     * 首页背景图
     */
    fun <T> getActivityMap(type: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.getHost(), HomeApi::class.java).getActivityMap(type)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> appFindPage(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.getHost(), HomeApi::class.java).appFindPage()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
