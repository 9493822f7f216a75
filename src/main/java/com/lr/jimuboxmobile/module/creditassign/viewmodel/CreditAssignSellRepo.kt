/*
 * Turns the four sell-related calls of CreditAssignApi into LiveData. Each call asks ApiClients
 * for the API at Domain.campaignsUrl and hands the call to a new LiveDataRepo. No state is kept
 * between calls. The caller picks T, and the cast to LiveData<T> is unchecked, so T must match
 * what toLiveData emits for that call.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi

class CreditAssignSellRepo {
    /**
     * Passes the three strings to the API unchanged, with no parsing or validation here.
     */
    fun <T> getFactProfit(investmentId: String, disAmountStr: String, sellAmount: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .getFactProfit(investmentId, disAmountStr, sellAmount)) as LiveData<T>

    }   fun <T> getBatchFactProfit(investmentIDList: String, discountAmount: String): LiveData<T> {
        // investmentIDList arrives as a single string and is passed through together with
        // discountAmount.
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .getBatchFactProfit(investmentIDList, discountAmount)) as LiveData<T>

    }

    /**
     * Sends one investment's sale, with the form fields in params forwarded as given.
     */
    fun <T> sellCreditAssign(investmentId: String, params: Map<String, String>): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .sellCreditAssign(investmentId, params)) as LiveData<T>

    }

    /**
     * Unlike sellCreditAssign, this takes no investment id and sends only the params map.
     */
    fun <T> sellAllCreditAssign(params: Map<String, String>): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients
                .createApi(Domain.campaignsUrl, CreditAssignApi::class.java)
                .sellAllCreditAssign(params)) as LiveData<T>
    }
}
