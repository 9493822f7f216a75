package com.lr.jimuboxmobile.api

import com.lr.jimuboxmobile.model.redpacket.RedPacketModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketShareMessageModel
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 红包接口
 */
interface RedPacketApi {

    /**
     * 我的红包列表
     */
    @GET("api/v1/redbag/list")
    fun getRedPackets(): Observable<List<RedPacketModel>>

    /**
     * 红包分享的标题、文案、图片和链接
     */
    @GET("api/v1/redbag/shareMessage")
    fun getRedPacketShareMessage(): Observable<RedPacketShareMessageModel>
}
