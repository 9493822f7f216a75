/*
 * Loads paged project lists from the campaigns service in two variants that share one path. Each
 * method builds a ProjectApi client for Domain.campaignsUrl, forwards its paging, filter and sort
 * arguments to the matching ProjectApi call, and returns that result converted to LiveData by
 * LiveDataRepo. No state is kept, so the calls may be made in any order.
 */
package com.lr.jimuboxmobile.module.project.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import com.lr.jimuboxmobile.lib.project.api.ProjectApi
import javax.inject.Inject

/**
 * 我参与的投资列表
 */
class MyProjectListRepostory @Inject constructor(){

    /**
     * page and take are passed through unchanged, so paging arithmetic is left to the caller or
     * the service. The Index parameters are plain integers that this class does not check.
     */
    fun <T> getMyProjectList(page : Int,
                             take : Int,
                             assignFlag : String,
                             projectTypeIndex : Int,
                             overdueIndex : Int,
                             daysIndex : Int,
                             rateIndex : Int,
                             calcTypeIndex : Int,
                             holdAmountIndex: Int,
                             sortTypeIndex: Int,
                             status : String,
                             userCoupon : Int
                             ) : LiveData<T> {
        val client = ApiClients.createApi(Domain.campaignsUrl,ProjectApi::class.java)
        // Arguments are positional, so their order must match the ProjectApi declaration. Many
        // share the Int type, so a swap would still compile.
        val result = client.getMyProjectList(page,take, assignFlag, projectTypeIndex, overdueIndex, daysIndex,
                rateIndex, calcTypeIndex, holdAmountIndex, sortTypeIndex, status, userCoupon)

        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }

    /**
     * Unlike getMyProjectList, this takes no assignFlag or userCoupon, and status comes before
     * sortTypeIndex.
     */
    fun <T> getMyProjectMarsList(page : Int,
                             take : Int,
                             projectTypeIndex : Int,
                             overdueIndex : Int,
                             daysIndex : Int,
                             rateIndex : Int,
                             calcTypeIndex : Int,
                             holdAmountIndex : Int,
                             status : String,
                             sortTypeIndex : Int
                             ) : LiveData<T> {
        val client = ApiClients.createApi(Domain.campaignsUrl,ProjectApi::class.java)
        val result = client.getMyProjectMarsList(page,take, projectTypeIndex, overdueIndex, daysIndex,
                rateIndex, calcTypeIndex, holdAmountIndex, status, sortTypeIndex)

        return LiveDataRepo().toLiveData(result) as LiveData<T>
    }
}
