package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimoboxmobile.module.user.bean.UserAsset
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * The asset breakdown; each read of assetInfo asks the server again (a pull to refresh observes it anew).
 */
class AssetInfoVM : ViewModel() {
    private val repo = AssetInfoRepo()

    val assetInfo: LiveData<ApiResponse<UserAsset>>
        get() = repo.getAssetInfo()
}
