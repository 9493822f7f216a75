/*
 * Wraps two red packet requests against the campaigns domain. Each call builds a new API client
 * and a new LiveDataRepo, then returns the request as LiveData whose type the caller picks.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.RedPacketApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class RedPacketRepo {

    fun <T> getRedPackets(): LiveData<T> {
        val source = ApiClients.createApi(Domain.campaignsUrl, RedPacketApi::class.java)
                .getRedPackets()

        // The cast to LiveData<T> is unchecked, so a wrong T only fails where a value is read.
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    fun <T> getRedPacketShareMessage(): LiveData<T> {
        val source = ApiClients.createApi(Domain.campaignsUrl, RedPacketApi::class.java)
                .getRedPacketShareMessage()

        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }
}
