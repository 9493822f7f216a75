/*
 * Fetches repayment lists from the campaign host for a date: P2P, Venus, and a variant that also
 * takes an account. Each returns LiveData over a fresh proxy.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class ProjectRepaymentRepo {

    /**
     * date is forwarded unchanged, so its format must be the one the endpoint expects.
     */
    fun <T> getProjectRepaymentList(date: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl,
                UserApis::class.java)
                .getP2PRepaymentList(date)) as LiveData<T>
    }

    fun <T> getVenusRepaymentList(date: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl,
                UserApis::class.java)
                .getVenusRepaymentList(date)) as LiveData<T>
    }

    /**
     * Goes through getVenusP2PRepaymentList, with the account argument placed before the date.
     */
    fun <T> getProjectRepaymentListByAccount(aacount: String, date: String): LiveData<T> {
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl,
                UserApis::class.java)
                .getVenusP2PRepaymentList(aacount,date)) as LiveData<T>
    }
}
