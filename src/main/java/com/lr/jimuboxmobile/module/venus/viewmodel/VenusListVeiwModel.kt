/*
 * Loads one page of the plan list and reduces each response to its phases. Each call makes a new
 * VenusApis client and a new LiveData, so each page is its own stream.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis
import com.lr.jimuboxmobile.module.venus.model.VenusItem
import com.lr.jimuboxmobile.module.venus.model.VenusListData

/**
 * The plan list: one page of phases, or null when the page could not be loaded.
 */
class VenusListVeiwModel : ViewModel() {

    /**
     * Parameters go skip then take and reach getVenusList in that order; e.g. the second page of
     * 10 is loadVenusList(10, 10).
     */
    fun loadVenusList(skip: Int, take: Int): LiveData<ArrayList<VenusItem>> {
        val response: LiveData<ApiResponse<VenusListData>> = BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusList(skip, take)) as LiveData<ApiResponse<VenusListData>>
        // Code 200 yields data.venusPhases; any other code yields null rather than an empty list.
        return Transformations.map(response) { if (it.code == 200) it.data.venusPhases else null }
    }
}
