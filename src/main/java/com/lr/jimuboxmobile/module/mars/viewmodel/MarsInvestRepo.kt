/*
 * Makes two calls to the campaigns host: one places an investment for a project and amount, and
 * one fetches the coupons usable for them. Each result is returned as LiveData cast to the
 * caller's type.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.module.mars.api.MarsApi

import javax.inject.Inject

class MarsInvestRepo @Inject constructor() {

    /**
     * The amount goes to the API as a string, unchanged, with no parsing or range check here.
     */
    fun <T> doMarsInvest(projectId: String, amount: String): LiveData<T> = Domain.campaignsUrl.run {
        LiveDataRepo().toLiveData(ApiClients.createApi(this, MarsApi::class.java)
                .doMarsInvest(projectId, amount)) as LiveData<T>
    }

    /**
     * Follows the same build-and-cast path as doMarsInvest, so T must match this endpoint's
     * result.
     */
    fun <T> getProjectCanActiveCoupon(projectID: String, amount: String): LiveData<T> = Domain.campaignsUrl.run {
        LiveDataRepo().toLiveData(ApiClients.createApi(this, MarsApi::class.java)
                .getProjectCanActiveCoupon(projectID, amount)) as LiveData<T>
    }

}
