/*
 * Forwards each page request of the self-risk list, with offset skip and size take, to
 * MarsListRepo and returns its LiveData for the list fragment to observe.
 */
package com.lr.jimuboxmobile.module.mars.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.mars.model.MarsListData

class MarsListVM : ViewModel() {
    /**
     * A var, so another repository can be swapped in.
     */
    var marsListRepo = MarsListRepo()

    /**
     * One page of the list; nothing is cached.
     */
    fun loadMarsList(skip: Int, take: Int): LiveData<JMHttpResult<MarsListData>> {
        return marsListRepo.getMarsList(skip, take)
    }
}
