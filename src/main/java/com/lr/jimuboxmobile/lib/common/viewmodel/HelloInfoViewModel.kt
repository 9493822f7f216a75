package com.lr.jimuboxmobile.lib.common.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo

/**
 * Hello info through the repository it is built with (remote with local fallback, or local only);
 * getHelloInfoLocal reads the local database whichever repository that is.
 */
class HelloInfoViewModel(private val repostory: AppRepostory, app: Application) : AndroidViewModel(app) {

    fun getHelloInfo(): LiveData<HelloInfo> = repostory.fetchAndLocal(getApplication())

    fun getHelloInfoLocal(): LiveData<HelloInfo> = LocalAppRepository().fetch(getApplication())
}
