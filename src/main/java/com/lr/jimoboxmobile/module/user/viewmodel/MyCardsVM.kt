/*
 * Passes the card-list and card-delete calls straight to one repository and returns its LiveData
 * of JMHttpResult unchanged for the UI to observe.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimoboxmobile.module.user.bean.MyCardsResponse
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class MyCardsVM : ViewModel() {
    val repo =  MyCardsRepo()
    fun getMyCards():LiveData<JMHttpResult<MyCardsResponse>> = repo.getMyCards()

    fun deleteCard():LiveData<JMHttpResult<CMBCResponse>> = repo.deleteCard()
}
