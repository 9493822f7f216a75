/*
 * Hands page requests for a holding's loans straight to one VenusProjectListRepo, kept for the
 * view model's whole life.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.model.VenusProjectList

/**
 * The loans a holding holds, a page at a time.
 */
class VenusProjectListVM : ViewModel() {

    private val repo = VenusProjectListRepo()

    /**
     * Take comes before skip; the repo's LiveData is returned as it is.
     */
    fun getProjectList(applyID: String, take: Int, skip: Int): LiveData<ApiResponse<VenusProjectList>> {
        return repo.getVenusProjectList(applyID, take, skip)
    }
}
