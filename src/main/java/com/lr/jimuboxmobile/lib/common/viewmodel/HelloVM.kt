package com.lr.jimuboxmobile.lib.common.viewmodel

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo

/**
 * For screens without a factory: the same hello info as HelloInfoViewModel.getHelloInfo.
 */
class HelloVM : ViewModel() {

    fun loadHelloInfo(app: Application): LiveData<HelloInfo> = HelloInfoRepo().getHelloInfo(app)
}
