/*
 * Forwards a content string to one of nine CMBCService endpoints and returns the response as
 * LiveData. Every method follows the same three steps: get a CMBCService for Domain.campaignsUrl
 * from ApiClients, call the matching endpoint with content unchanged, and wrap the returned source
 * with a new LiveDataRepo. The class holds no fields, so its methods can be called in any order
 * and share nothing between calls.
 */
package com.lr.jimuboxmobile.lib.cmbc.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.cmbc.apis.CMBCService
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class CMBCCallBackRepo {


    /**
     * No service or LiveDataRepo is kept between calls, so each call starts with fresh instances
     * from ApiClients and LiveDataRepo.
     */
    @SuppressLint("CheckResult")
    fun <T> getCardBindCallBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.cardBind(content)
        // The cast to LiveData<T> is unchecked. T is whatever the caller asks for, so a wrong type
        // only shows up later, when an observer uses the value as T.
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


    /**
     * This works like getCardBindCallBack, but calls sdkCallback.
     */
    @SuppressLint("CheckResult")
    fun <T> getSdkCallBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.sdkCallback(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    /**
     * This works like getCardBindCallBack, but calls createPassword.
     */
    @SuppressLint("CheckResult")
    fun <T> getCreatePasswordCmbcBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.createPassword(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    /**
     * This works like getCardBindCallBack, but calls openCmbc.
     */
    @SuppressLint("CheckResult")
    fun <T> getOpenCmbc(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.openCmbc(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


    /**
     * This works like getCardBindCallBack, but calls openAutoInvest.
     */
    @SuppressLint("CheckResult")
    fun <T> getOpenAutoInvest(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.openAutoInvest(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


    /**
     * This works like getCardBindCallBack, but calls initiativeTender.
     */
    @SuppressLint("CheckResult")
    fun <T> getInitiativeTender(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.initiativeTender(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


    /**
     * This works like getCardBindCallBack, but calls creditAssignInvest.
     */
    @SuppressLint("CheckResult")
    fun <T> getCreditAssignInvestCallBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.creditAssignInvest(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


    /**
     * This works like getCardBindCallBack, but calls venusInvest.
     */
    @SuppressLint("CheckResult")
    fun <T> getVenusInvestCallBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.venusInvest(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }

    /**
     * This works like getCardBindCallBack, but calls withdrawCash.
     */
    @SuppressLint("CheckResult")
    fun <T> getWithdrawCashCallBack(content: String): LiveData<T> {
        val service =
            ApiClients.createApi(Domain.campaignsUrl, CMBCService::class.java)
        val source = service.withdrawCash(content)
        return LiveDataRepo().toLiveData(source) as LiveData<T>
    }


}
