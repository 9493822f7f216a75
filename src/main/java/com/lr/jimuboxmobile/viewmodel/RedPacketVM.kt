/*
 * Exposes red packets and their share message from RedPacketRepo as read-only LiveData properties.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.redpacket.RedPacketModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketShareMessageModel

class RedPacketVM : ViewModel() {
    val repo: RedPacketRepo = RedPacketRepo()

    /**
     * This is a custom getter, so each read calls the repository again instead of reusing one
     * LiveData.
     */
    val redPackets: LiveData<JMHttpResult<List<RedPacketModel>>>
        get() = repo.getRedPackets()

    val redPacketShareMessage: LiveData<JMHttpResult<RedPacketShareMessageModel?>>
        get() = repo.getRedPacketShareMessage()

}
