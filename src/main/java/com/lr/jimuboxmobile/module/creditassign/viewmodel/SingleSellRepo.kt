/*
 * Wraps CreditAssignApi.singleSellCheck in LiveData at Domain.campaignsUrl through a new
 * LiveDataRepo, with an unchecked cast to the caller's T.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi

class SingleSellRepo {

    /**
     * investmentID fills both of the first two arguments of singleSellCheck, and amount is passed
     * as the third.
     */
    fun <T>singleSellCheck(investmentID: String, amount: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .singleSellCheck(investmentID, investmentID, amount)) as LiveData<T>
    }
}
