/*
 * Gives the detail screen one transfer item from the server as LiveData, passing the long id
 * straight to CreditAssignDetailRepo.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem

class CreditAssignDetailVM : ViewModel() {
    /**
     * The repository lives as long as this view model, which survives configuration changes.
     */
    private val repo = CreditAssignDetailRepo()

    /**
     * Each call asks the server again; nothing is cached.
     */
    fun getCreditAssignDetail(creditAssignId: Long): LiveData<JMHttpResult<CreditAssignItem>> {
        return repo.getCreditAssignDetail(creditAssignId)
    }
}
