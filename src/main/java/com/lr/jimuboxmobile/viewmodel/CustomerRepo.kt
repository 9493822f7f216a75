/*
 * Fetches the customer service config through a CustomerServiceApi client for Domain.campaignsUrl,
 * wrapped by a new LiveDataRepo and cast unchecked to the caller's T.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.CustomerServiceApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class CustomerRepo {

    fun <T> getCustomerServiceConfig(): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CustomerServiceApi::class.java)
                .getCustomerServiceConfig()

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }
}
