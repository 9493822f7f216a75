package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import com.lr.jimuboxmobile.model.msgmodel.IssueListBean
import com.lr.jimuboxmobile.model.msgmodel.MessageListBean
import com.lr.jimuboxmobile.model.msgmodel.MessageNotify
import com.lr.jimuboxmobile.model.msgmodel.MessageTakeAward
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息接口
 */
interface MessageApi {

    /**
     * 某一分类下的消息列表
     */
    @GET("api/v1/message/list")
    fun getMessageList(@Query("messageDisplayCategoryID") messageDisplayCategoryID: Int,
                       @Query("skip") skip: Int, @Query("take") take: Int): Observable<MessageListBean>

    /**
     * 问题列表
     */
    @GET("api/v1/issue/all")
    fun getAllIssue(@Query("skip") skip: Int, @Query("take") take: Int): Observable<IssueListBean>

    /**
     * 某一分类全部标记已读
     */
    @FormUrlEncoded
    @POST("api/v2/message/readAll")
    fun readAllV2(@Field("userId") userId: Long, @Field("messageDisplayCategoryID") classifyId: Int): Observable<EmptyBody>

    /**
     * 单条标记已读
     */
    @FormUrlEncoded
    @POST("api/v2/message/read")
    fun readMessageV2(@Field("messageID") messageId: Long): Observable<EmptyBody>

    /**
     * 首页消息提醒
     */
    @GET("api/v1/message/remind")
    fun getMessageRemindInfo(): Observable<MessageNotify>

    /**
     * 消息提醒已读，messageIds 以逗号分隔
     */
    @FormUrlEncoded
    @POST("api/v1/message/remind/read")
    fun sendMessageReadRemindInfo(@Field("messageIds") messageIds: String): Observable<EmptyBody>

    /**
     * 领取消息提醒里的奖励，messageIds 以逗号分隔
     */
    @FormUrlEncoded
    @POST("api/v1/message/remind/takeAward")
    fun takeAward(@Field("messageIds") messageIds: String): Observable<MessageTakeAward>
}
