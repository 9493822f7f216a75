/*
 * Passes an activity-map lookup by id to PushRepo and returns its LiveData of JMHttpResult
 * unchanged.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.ActivityMapModel

class PushVM : ViewModel() {
    val repo: PushRepo = PushRepo()

    fun getActivityMap(id: String): LiveData<JMHttpResult<ActivityMapModel>> {
        return repo.getActivityMap(id)
    }
}
