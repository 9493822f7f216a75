/*
 * Exposes message-related server calls to view models as LiveData. Each method builds a MessageApi
 * proxy with ApiClients.createApi against a base URL from Domain, gets the request observable and
 * passes it to a new LiveDataRepo for conversion. No state is kept between calls, so the methods
 * can be called in any order. The result is cast unchecked to LiveData<T>, so the caller's T must
 * match what the conversion emits.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.MessageApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class MessageRepo {
    /**
     * 获取消息列表
     */
    fun <T> getMessageList(messageDisplayCategorID: Int, skip: Int, take: Int): LiveData<T> {
        // skip and take are forwarded unchanged, with no bounds check here, so zero or negative
        // values reach the API as given.
        val observable = ApiClients.createApi(Domain.messageUrl, MessageApi::class.java).getMessageList(messageDisplayCategorID, skip, take)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * 获取 Issue 列表
     */
    fun <T> getAllIssue(skip: Int, take: Int): LiveData<T> {
        // Unlike the other message calls, issues are requested from Domain.contractUrl rather than
        // messageUrl.
        val observable = ApiClients.createApi(Domain.contractUrl, MessageApi::class.java).getAllIssue(skip, take)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * 全部标记已读
     */
    fun <T> readAllV2(userId: Long, classifyId: Int): LiveData<T> {
        val observable = ApiClients.createApi(Domain.messageUrl, MessageApi::class.java).readAllV2(userId, classifyId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * 单条标记已读
     */
    fun <T> readMessageV2(messageId: Long): LiveData<T> {
        val observable = ApiClients.createApi(Domain.messageUrl, MessageApi::class.java).readMessageV2(messageId)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * 获取消息提醒信息
     */
    fun <T> getMessageRemindInfo(): LiveData<T> {
        val observable = ApiClients.createApi(Domain.messageUrl, MessageApi::class.java).getMessageRemindInfo()
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     * 发送消息已读提醒信息
     */
    fun <T> sendMessageReadRemindInfo(messageIds: String): LiveData<T> {
        // messageIds is a single String passed through as is, so any joining of several ids must
        // be done by the caller.
        val observable = ApiClients.createApi(Domain.messageUrl, MessageApi::class.java).sendMessageReadRemindInfo(messageIds)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }

    /**
     *获取奖励
     */
    fun <T> takeAward(messageIds: String): LiveData<T> {
        // Taking a reward goes to Domain.boxUrl, the only call in this class that uses that base
        // URL.
        val observable = ApiClients.createApi(Domain.boxUrl, MessageApi::class.java).takeAward(messageIds)
        return LiveDataRepo().toLiveData(observable) as LiveData<T>
    }
}
