/*
 * View model that forwards a project ID to MarsDtailRepo and returns its LiveData typed as
 * JMHttpResult<MarsItem>.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.mars.model.MarsItem

class MarsDetailVM : ViewModel() {
    var marsDetailRepo = MarsDtailRepo()

    /**
     * The return type here fixes the repo's generic T.
     */
    fun getMarsDetail(projetcId: String): LiveData<JMHttpResult<MarsItem>> {
        return marsDetailRepo.getMarsDetail(projetcId)
    }

}
