/*
 * Passes doSign straight through to a SignRepo instance and returns its LiveData of
 * JMHttpResult<ScoreSigned> unchanged for the caller to observe.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.ScoreSigned
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class SignVM : ViewModel() {

    val repo = SignRepo()

    fun doSign() : LiveData<JMHttpResult<ScoreSigned>>{
        return repo.doSign()
    }

}
