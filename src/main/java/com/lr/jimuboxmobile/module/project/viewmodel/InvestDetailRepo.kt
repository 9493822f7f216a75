/*
 * Turns the investment-detail request for one investment ID, sent to the campaigns domain, into
 * untyped LiveData.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.InvestApi

class InvestDetailRepo {
    fun getInvestDetail(investmentID: String): LiveData<*> {
        // The API client and the LiveDataRepo are both obtained anew on every call.
        return LiveDataRepo().toLiveData(ApiClients.
            createApi(Domain.campaignsUrl, InvestApi::class.java).
            fetchInvestDetail(investmentID))
    }
}
