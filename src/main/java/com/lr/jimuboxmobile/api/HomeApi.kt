/*
 * Declares the Retrofit GET calls behind the home screen, each returning an RxJava Observable that
 * sends its request only when subscribed. Paged calls pass skip and take as query values, and list
 * kinds go into the path. No state is shared between calls, so they can run in any order.
 */
package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse
import com.lr.jimuboxmobile.lib.common.bean.HomeActivity
import com.lr.jimuboxmobile.model.ActivityMapModel
import com.lr.jimuboxmobile.model.BottomNav
import com.lr.jimuboxmobile.model.HomeInfo
import com.lr.jimuboxmobile.model.msgmodel.IssueItem
import com.lr.jimuboxmobile.model.msgmodel.IssueListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 首页接口
 */
interface HomeApi {

    /**
     * 获取首页信息
     */
    @GET("app/home")
    fun getHomeInfo(): Observable<HomeInfo>

    /**
     * 查询发现焦点列表
     */
    @GET("api/v1/discoveries/list/{listType}")
    fun getDiscoveriesListUrl(@Path("listType") listType: Int): Observable<ActivityResponse>

    /**
     * 查询问题列表
     */
    @GET("api/v1/issue/all?")
    fun getAllIssue(@Query("skip") skip: Int, @Query("take") take: Int): Observable<IssueListBean>

    /**
     * 获取阵地地图浮窗列表
     */
    @GET("api/v1/activeMap/listInBatch/{listType}")
    fun getActivityMap(@Path("listType") listType: String): Observable<ArrayList<ActivityMapModel>>

    /**
     * 获取紧急问题
     */
    @GET("api/v1/issue/urgent")
    fun getUrgentIssue(): Observable<IssueItem>


    /**
     * Same path as getDiscoveriesListUrl with listType fixed at 8, but the body is parsed as one
     * HomeActivity rather than an ActivityResponse.
     */
    @GET("api/v1/discoveries/list/8")
    fun getStartAd(): Observable<HomeActivity>

    /**
     *
     * @return 獲取底部導航活動流
     */
    @GET("api/v1/appActive/bottomNav")
    fun getBottomNav(): Observable<BottomNav>

    /**
     * Takes no parameters, and the body is read as a list of strings.
     */
    @GET("api/v1/appFindPage")
    fun appFindPage(): Observable<ArrayList<String>>

}
