/*
 * Provides the HelloApp record through AppRepostory.fetchAndLocal, passing the application taken
 * from the JMApplicationLike singleton.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData

import com.lr.jimuboxmobile.app.JMApplicationLike
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp

class HelloAppViewModel(private val repostory: AppRepostory) :
        AndroidViewModel(JMApplicationLike.getInstance().application) {

    /**
     * The result is nullable, so observers must check for null before subscribing.
     */
    fun getVerison(): LiveData<HelloApp>? {
        return repostory.fetchAndLocal(getApplication())
    }

}
