/*
 * Fetches the repayment data for one month from the campaigns API host and hands it back as
 * LiveData.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class CalendarRepaymentRepo {
    fun <T> getAllMonth(month: String): LiveData<T> {
        val campaignsApis = ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
        // The month string goes to the API as given, and the cast is unchecked, so the caller's T
        // must match what toLiveData emits.
        return LiveDataRepo().toLiveData(campaignsApis.getMonthRepayment(month)) as LiveData<T>
    }
}
