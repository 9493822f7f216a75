package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimoboxmobile.module.user.bean.AssetHistory
import com.lr.jimoboxmobile.module.user.bean.UserAsset
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * The asset breakdown; each read of assetInfo asks the server again (a pull to refresh observes it anew).
 * history: the earnings so far, in total and by product, asked anew on each read as well.
 */
class AssetInfoVM : ViewModel() {
    private val repo = AssetInfoRepo()
    private val historyRepo = AssetHistoryRepo()

    val assetInfo: LiveData<ApiResponse<UserAsset>>
        get() = repo.getAssetInfo()

    val history: LiveData<ApiResponse<AssetHistory>>
        get() = historyRepo.getHistoryRevenue()
}
