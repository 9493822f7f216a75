/*
 * Builds a HomeApi client for a base URL taken from Domain, calls one endpoint, and passes the
 * resulting observable to a new LiveDataRepo, which turns it into LiveData. Each method creates
 * its own client and LiveDataRepo, so the calls share no state and can run in any order. The
 * caller chooses T, and the cast to LiveData<T> is not checked.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.HomeApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

/**
 * 首页的repo
 */
class HomeRepo {

    /**
     * 首页数据
     * @param T : LiveData<T>
     * @return LiveData<T>
     */
    fun <T> getHomeInfo(): LiveData<T> {

        // Only this method uses Domain.boxUrl; the other three build their client against
        // Domain.contractUrl.
        val homeObservable = ApiClients
                .createApi(Domain.boxUrl, HomeApi::class.java)
                .getHomeInfo()

        // Because T is chosen at the call site, a wrong T shows up only when the emitted value is
        // read.
        return LiveDataRepo().toLiveData(homeObservable) as LiveData<T>
    }

    /**
     * 获取Urgent数据
     */
    fun <T> getUrgentInfo(): LiveData<T> {

        val urgentObservable = ApiClients
                .createApi(Domain.contractUrl,HomeApi::class.java)
                .getUrgentIssue()


        return LiveDataRepo().toLiveData(urgentObservable) as LiveData<T>
    }

    /**
     * 首页开屏广告
     */
    fun <T> getAd(): LiveData<T> {
        val startAdObservable = ApiClients
                .createApi(Domain.contractUrl,HomeApi::class.java)
                .getStartAd()

        return LiveDataRepo().toLiveData(startAdObservable) as LiveData<T>
    }

    /**
     * 底部bottom导航栏
     */
    fun <T> getBottomNav(): LiveData<T> {
        val bottomNavObservable = ApiClients
                .createApi(Domain.contractUrl,HomeApi::class.java)
                .getBottomNav()

        return LiveDataRepo().toLiveData(bottomNavObservable) as LiveData<T>
    }

}
