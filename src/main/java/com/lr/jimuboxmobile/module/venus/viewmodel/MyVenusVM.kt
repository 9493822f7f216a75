/*
 * Loads one page of the user's Venus holdings. Each call builds a fresh VenusApis client for
 * Domain's host and hands the call to BaseRepo. BaseRepo's LiveData is then cast to carry
 * ApiResponse<MyVenusResponse>.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis
import com.lr.jimuboxmobile.module.venus.model.MyVenusResponse

/**
 * The user's Venus holdings of one list type, a page at a time.
 */
class MyVenusVM : ViewModel() {

    /**
     * Takes take before skip, the reverse of the plan list's loadVenusList(skip, take); type and
     * orderIndex pass through unchanged.
     */
    fun loadMyVenus(take: Int, skip: Int, type: Int, orderIndex: Int): LiveData<ApiResponse<MyVenusResponse>> {
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getMyVenusList(take, skip, type, orderIndex)) as LiveData<ApiResponse<MyVenusResponse>>
    }
}
