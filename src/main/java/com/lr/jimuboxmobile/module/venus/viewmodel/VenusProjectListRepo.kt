/*
 * Requests one page of the project list for an applyID, passing take and page through unchanged.
 * The call is wrapped with a new BaseRepo's toLiveData, since this class does not extend BaseRepo.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.module.venus.apis.VenusApis

class VenusProjectListRepo {
    /**
     * 获取厘米瓦/加/项目列表
     */
    @SuppressLint("CheckResult")
    fun <T> getVenusProjectList(applyID: String, take: Int, page: Int): LiveData<T> {
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusProjectList(applyID, take, page)) as LiveData<T>
    }
}
