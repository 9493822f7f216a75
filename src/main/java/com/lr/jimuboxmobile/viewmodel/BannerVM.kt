package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.ActivityMapModel

/**
 * 发现页与活动中心的阵地数据；每次调用都向 BannerRepo 重新请求
 */
class BannerVM : ViewModel() {
    val repo = BannerRepo()

    /**
     * The activity maps of one or more list types, comma-separated ("28,9").
     */
    fun getBanners(type: String): LiveData<JMHttpResult<ArrayList<ActivityMapModel>>> {
        return repo.getActivityMap(type)
    }

    /**
     * The modules the find page hides (e.g. "bbs").
     */
    fun getHiddenModules(): LiveData<JMHttpResult<ArrayList<String>>> {
        return repo.appFindPage()
    }
}
