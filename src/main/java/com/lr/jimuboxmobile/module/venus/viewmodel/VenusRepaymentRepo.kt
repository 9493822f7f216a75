package com.lr.jimuboxmobile.module.venus.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis

class VenusRepaymentRepo : BaseRepo() {

    /**
     * 获取 加 回款列表
     */
    @SuppressLint("CheckResult")
    fun <T> getVenusRepaymentList(accountID: String): LiveData<T> {
        // This method calls the API getVenusRepaymentListFree, passing the account ID only.
        return toLiveData(ApiClients.createService(
                Domain.getAppServerUrl(),
                VenusApis::class.java
        ).getVenusRepaymentListFree(accountID)) as LiveData<T>
    }

    /**
     * 获取 加 回款列表
     */
    @SuppressLint("CheckResult")
    fun <T> getVenusRepaymentListFree(applyID: String, type: String, take: Int, skip: Int): LiveData<T> {
        // This one calls the API getVenusRepaymentList, paging by take and skip rather than a page
        // number.
        return toLiveData(ApiClients.createService(
                Domain.getAppServerUrl(),
                VenusApis::class.java
        ).getVenusRepaymentList(applyID, type, take, skip)) as LiveData<T>
    }
}
