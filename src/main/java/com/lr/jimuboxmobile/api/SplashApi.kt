package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse
import com.lr.jimuboxmobile.model.AppUpdateInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 启动页接口
 */
interface SplashApi {

    /**
     * 启动页活动（ActivityInputEnum.AppStartMap = 7）
     */
    @GET("api/v1/discoveries/list/7")
    fun getStartPage(): Observable<ActivityResponse>

    /**
     * 版本更新检查：appId 为客户端类型，versionCode 为当前版本号
     */
    @GET("api/v1/app/update")
    fun getAppUpdate(@Query("appId") appId: String, @Query("versionCode") versionCode: String): Observable<AppUpdateInfo>

    /**
     * 渠道激活回传
     */
    @GET("api/v1/toutiao/active")
    fun getToutiao(@Query("mac") mac: String, @Query("idfa") idfa: String, @Query("os") os: String,
                   @Query("imei") imei: String, @Query("channel") channel: String): Observable<String>
}
