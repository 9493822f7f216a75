/*
 * Fetches one Venus detail and strips the response envelope. The raw call goes through the
 * inherited toLiveData, and a mapped LiveData gives callers only the data or null.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData

class VenusDetailRepo : BaseRepo() {

    /**
     * 黑金详情; null when it could not be loaded.
     */
    fun getVenusDetail(venusId: Long): LiveData<VenusDetailData> {
        val response = toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusDetail(venusId)) as LiveData<ApiResponse<VenusDetailData>>
        // The mapping runs for each emitted response, and only while the result is observed. Code
        // 200 passes data on; any other code, e.g. 500, gives observers null.
        return Transformations.map(response) { if (it.code == 200) it.data else null }
    }
}
