/*
 * Exposes four requests returning LiveData of JMHttpResult, each forwarded unchanged to one
 * MissionRepo held for this ViewModel's lifetime.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.point.CenterResult
import com.lr.jimuboxmobile.model.point.PointsResult
import com.lr.jimuboxmobile.model.point.UserAchievementListBean

class MissionVM : ViewModel() {
    val repo = MissionRepo()

    fun getMisssionCenter(): LiveData<JMHttpResult<CenterResult>> {
        return repo.getMisssionCenter()
    }

    /**
     * Only this call takes an argument; the id is passed through as is, and the result carries a
     * String payload.
     */
    fun userPackOut(id: String): LiveData<JMHttpResult<String>> {
        return repo.userPackOut(id)
    }

    fun getAchieveList(): LiveData<JMHttpResult<ArrayList<UserAchievementListBean>>> {
        return repo.getAchieveList()
    }

    fun getMissionIndex(): LiveData<JMHttpResult<PointsResult>> {
        return repo.getMissionIndex()
    }
}
