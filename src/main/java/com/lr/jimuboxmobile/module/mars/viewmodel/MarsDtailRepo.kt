/*
 * Loads a project's detail from the campaigns host as LiveData, typed through a generic T that the
 * caller chooses.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi

import javax.inject.Inject

class MarsDtailRepo @Inject constructor(){
    /**
     * Each call builds a new LiveDataRepo. The cast is unchecked, so a wrong T only fails where
     * the value is read.
     */
    fun <T> getMarsDetail(projectId: String): LiveData<T> = Domain.campaignsUrl.run {
        LiveDataRepo().toLiveData(ApiClients.createApi(this, MarsApi::class.java)
                .getMarsDetail(projectId)) as LiveData<T>
    }
}
