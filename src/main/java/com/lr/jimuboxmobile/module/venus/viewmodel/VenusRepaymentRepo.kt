/*
 * Loads repayment lists as LiveData through the inherited BaseRepo.toLiveData, once for a whole
 * account and once as a paged query.
 */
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
        return toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusRepaymentList(accountID)) as LiveData<T>
    }

    /**
     * 获取 加 回款列表
     */
    @SuppressLint("CheckResult")
    fun <T> getVenusRepaymentListFree(applyID: String, type: String, take: Int, skip: Int): LiveData<T> {
        // Unlike getVenusRepaymentList, this one is keyed by applyID and type. Its take and skip
        // paging values reach the API unchanged, with no range check here.
        return toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusRepaymentListFree(applyID, type, take, skip)) as LiveData<T>
    }
}
