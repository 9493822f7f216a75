/*
 * Wraps the card list and card delete requests on the campaign host as LiveData, with a new proxy
 * per call.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class MyCardsRepo {

    fun <T> getMyCards(): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
                .getMyCards()) as LiveData<T>
    }

    /**
     * No card identifier is passed to the API call.
     */
    fun <T> deleteCard(): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
                .deleteCard()) as LiveData<T>
    }
}
