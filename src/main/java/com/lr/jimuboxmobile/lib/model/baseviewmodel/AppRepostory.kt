/*
 * Repository contract whose two methods take the Application and return LiveData of a type T
 * chosen by the caller.
 */
package com.lr.jimuboxmobile.lib.model.baseviewmodel

import android.app.Application
import android.arch.lifecycle.LiveData

interface AppRepostory {
    fun <T> fetchAndLocal(app: Application): LiveData<T>

    fun <T> fetch(app: Application): LiveData<T>
}
