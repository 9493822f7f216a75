/*
 * Fetches a page of projects as LiveData of the caller's type, using Domain.boxUrl rather than the
 * campaigns host.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi

import javax.inject.Inject

class MarsListRepo @Inject constructor(){
    /**
     * skip and take are sent to getMarsList as given, with no bounds check here.
     */
    fun <T> getMarsList(skip: Int, take: Int): LiveData<T> = Domain.boxUrl.run {
        LiveDataRepo().toLiveData(ApiClients.createApi(this, MarsApi::class.java)
                .getMarsList(skip, take)) as LiveData<T>
    }
}
