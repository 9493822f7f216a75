/*
 * Turns two user repayment requests into LiveData: one for the list of years, one for the entries
 * of a given year. Neither method caches; each call builds a new client and a new LiveDataRepo, so
 * every call sends its own request.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimoboxmobile.module.user.bean.AllYearsRepayment
import com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

/**
 * Each call builds its UserApis client from Domain.getHost(), so a base URL change takes
 * effect on the next request.
 */
class YearsRepaymentRepo {

    fun <T> getAllYearsRepayment(): LiveData<T> {
        val userApis = ApiClients.createApi(Domain.getHost(), UserApis::class.java)
        val fetchStapleApi = userApis.getAllYears()
        return LiveDataRepo().toLiveData(fetchStapleApi) as LiveData<T>
    }

    fun <T> getYearRepaymentList(year: String): LiveData<T> {

        val userApis = ApiClients.createApi(Domain.getHost(), UserApis::class.java)
        // The year string goes to the API unchanged, and this call, not getAllYears, is the one
        // that takes a year.
        val fetchStapleApi = userApis.getAllYearsRepayment(year)
        return LiveDataRepo().toLiveData(fetchStapleApi) as LiveData<T>
    }
}
