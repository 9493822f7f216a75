/*
 * Fetches asset info from the campaigns API host and hands the response back as LiveData.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class AssetInfoRepo {
    fun <T> getAssetInfo(): LiveData<T> {
        val campaignsApis = ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
        // The cast is unchecked, so the caller's T must match what toLiveData emits.
        return LiveDataRepo().toLiveData(campaignsApis.getAssetInfo()) as LiveData<T>
    }
}
