package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.redpacket.RedPacketModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketShareMessageModel

/**
 * Holds one RedPacketRepo for the view model's lifetime. Both methods forward to it without
 * arguments.
 */
class RedPacketVM : ViewModel() {
    val repo: RedPacketRepo = RedPacketRepo()

    /**
     * The result is typed as a read-only List.
     */
    fun getRedPackets(): LiveData<JMHttpResult<List<RedPacketModel>>> {
        return repo.getRedPackets()
    }

    fun getRedpackesShareMessage(): LiveData<JMHttpResult<RedPacketShareMessageModel>> {
        return repo.getRedPacketShareMessage()
    }

}
