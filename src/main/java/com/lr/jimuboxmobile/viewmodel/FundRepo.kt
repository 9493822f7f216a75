/*
 * Runs fund queries through a FundApi client for Domain.campaignsUrl and wraps each call in a new
 * LiveDataRepo. The result is cast unchecked to the caller's T, and the class keeps no state.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.FundApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class FundRepo {

    /**
     * The from argument is a fixed literal, so callers set only to, skip and take.
     */
    fun <T> getFundList(skip: Int, take: Int, to: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, FundApi::class.java)
                .getFundList(from = "2013-1-1", to = to, skip = skip, take = take)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }


    /**
     * Arguments are passed by position: the same fixed literal comes first, then to, type,
     * dateIndex, skip and take, in that order.
     */
    fun <T> getFundListV3(to: String, type: Int, dateIndex: Int, skip: Int, take: Int): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, FundApi::class.java)
                .getFundListV3("2013-1-1", to, type, dateIndex, skip, take)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }


    fun <T> getFundDetail(FundActivityID: String, date: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, FundApi::class.java)
                .getFundDetail(FundActivityID, date)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }
}
