/*
 * Passes the splash screen's three requests (start-page activities, update check and device
 * report) to one SplashRepo and returns its LiveData unchanged. appId and versionCode go through
 * as strings.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.AppUpdateInfo

/**
 * 启动页：启动页活动、版本更新检查和设备激活回传
 */
class SplashVM : ViewModel() {
    /**
     * One repository per ViewModel, shared by all three calls.
     */
    val repo = SplashRepo()

    fun getStartActivities(): LiveData<JMHttpResult<ActivityResponse>> {
        return repo.getStartPage()
    }

    fun checkAppUpdate(appId: String, versionCode: String): LiveData<JMHttpResult<AppUpdateInfo>> {
        return repo.getAppUpdate(appId, versionCode)
    }

    fun verifyDevice(mac: String, imei: String, channel: String): LiveData<JMHttpResult<String>> {
        return repo.getToutiao(mac, imei, channel)
    }
}
