/*
 * Fetches the detail record for one applyID. It builds a VenusApis client for Domain.getHost() and
 * hands the call to the inherited BaseRepo.toLiveData.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis

class MyVenusDetailRepo : BaseRepo() {

    /**
     * 加和记录详情
     */
    @SuppressLint("CheckResult")
    fun <T> getMyVenusDetail(applyID: String): LiveData<T> {
        // The cast is unchecked, so the caller's T is not verified here.
        return toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getMyVenusDetail(applyID)) as LiveData<T>
    }
}
