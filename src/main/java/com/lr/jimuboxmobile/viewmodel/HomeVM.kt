/*
 * Exposes four requests, each returning LiveData of JMHttpResult and delegated unchanged to one
 * HomeRepo held for this ViewModel's lifetime; none depends on another, so callers may invoke them
 * in any order.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.lr.jimuboxmobile.lib.common.bean.HomeActivity
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.BottomNav
import com.lr.jimuboxmobile.model.HomeInfo
import com.lr.jimuboxmobile.model.msgmodel.IssueItem

class HomeVM : ViewModel() {
    val repo = HomeRepo()

    fun getHomeInfo(): LiveData<JMHttpResult<HomeInfo>> {
        return repo.getHomeInfo()
    }

    fun getUrgentInfo():LiveData<JMHttpResult<IssueItem>>{
        return repo.getUrgentInfo()
    }

    /**
     * Forwards to the repo's getAd.
     */
    fun getStartAd():LiveData<JMHttpResult<HomeActivity>>{
        return repo.getAd()
    }

    fun getBottomNav():LiveData<JMHttpResult<BottomNav>>{
        return repo.getBottomNav()
    }
}
