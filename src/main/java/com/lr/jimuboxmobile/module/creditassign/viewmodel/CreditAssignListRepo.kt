/*
 * Loads one page of credit assignments from the box host, not the campaigns host that the other
 * repos here use. The response comes back as LiveData, unchecked-cast to T.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.creditassign.api.CreditAssignApi
import javax.inject.Inject

class CreditAssignListRepo @Inject
constructor() {

    // skip and take select the page. The four filter integers are the enum values that the filter
    // tags store, where 0 means that filter is off. orderIndex is passed through unchanged.
    fun <T> getCreditAssignList(skip: Int, take: Int,
                                repaymentCalcType: Int,
                                days: Int,
                                rate: Int,
                                amount: Int,
                                orderIndex: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.boxUrl, CreditAssignApi::class.java).getCreditAssignList(skip, take, repaymentCalcType, days, rate, amount, orderIndex)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

}
