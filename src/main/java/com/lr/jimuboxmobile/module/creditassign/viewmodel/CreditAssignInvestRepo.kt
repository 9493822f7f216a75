/*
 * Sends a credit-assignment investment to the campaigns host, either as a fast invest or as a
 * normal invest. Each method takes the same amount and id strings and returns the response as
 * LiveData, unchecked-cast to the caller's T. Unlike the detail and list repos, this class has no
 * @Inject constructor.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi

class CreditAssignInvestRepo {


    /**
     * The amount and id go to the API as given, so the caller must format them.
     */
    fun <T> doCreditAssignFastInvest(amount: String, creditAssignId: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.campaignsUrl, CreditAssignApi::class.java).doCreditAssignFastInvest(amount, creditAssignId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    fun <T> doCreditAssignInvest(amount: String, creditAssignId: String): LiveData<T> {
        val observable = ApiClients.createApi(Domain.campaignsUrl, CreditAssignApi::class.java).doCreditAssignInvest(amount, creditAssignId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
