/*
 * Passes each message request straight to one MessageRepo and returns that repository's LiveData.
 * No result is kept here.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.msgmodel.MessageListBean
import com.lr.jimuboxmobile.model.msgmodel.MessageNotify
import com.lr.jimuboxmobile.model.msgmodel.MessageTakeAward

/**
 * 消息：首页消息提醒和领取奖励，消息中心的列表和已读标记
 */
class MessageVM : ViewModel() {
    val repo = MessageRepo()

    fun getMessageNotify(): LiveData<JMHttpResult<MessageNotify>> {
        return repo.getMessageRemindInfo()
    }

    fun readMessage(messageIds: String): LiveData<JMHttpResult<EmptyBody>> {
        return repo.sendMessageReadRemindInfo(messageIds)
    }

    /**
     * Unlike the other methods, this returns an ApiResponse rather than a JMHttpResult.
     */
    fun takeAward(messageIds: String): LiveData<ApiResponse<MessageTakeAward>> {
        return repo.takeAward(messageIds)
    }

    fun loadMessages(skip: Int, take: Int, messageDisplayCategoryID: Int): LiveData<JMHttpResult<MessageListBean>> {
        // The repository takes the category first, then skip and take, so its argument order
        // differs from this method's.
        return repo.getMessageList(messageDisplayCategoryID, skip, take)
    }

    fun markCategoryRead(userId: Int, messageDisplayCategoryID: Int): LiveData<JMHttpResult<EmptyBody>> {
        // userId is widened to Long for the repository call.
        return repo.readAllV2(userId.toLong(), messageDisplayCategoryID)
    }

    fun markRead(messageId: Long): LiveData<JMHttpResult<EmptyBody>> {
        return repo.readMessageV2(messageId)
    }
}
