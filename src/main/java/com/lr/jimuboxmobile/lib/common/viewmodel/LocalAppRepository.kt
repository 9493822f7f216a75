/*
 * Reads the stored hello info on an io thread and posts it to a LiveData on the main thread;
 * fetchAndLocal is the same read.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory
import com.lr.jimuboxmobile.lib.model.db.AppDatabase
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hello info from the local database only, as the last successful fetch stored it; null before
 * any fetch succeeded.
 */
class LocalAppRepository : AppRepostory {

    @SuppressLint("CheckResult")
    override fun <T> fetch(app: Application): LiveData<T> {
        val data = MutableLiveData<HelloInfo>()
        val dao = AppDatabase.getDatabase(app).HelloInfoDao()
        // A null row makes the Maybe complete empty, and the completion handler then posts null,
        // so success, empty and error each post one value.
        Maybe.fromCallable { dao.getHelloInfo() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data.value = it }, { data.value = null }, { data.value = null })
        // The cast is unchecked, so callers must ask for HelloInfo as T.
        return data as LiveData<T>
    }

    override fun <T> fetchAndLocal(app: Application): LiveData<T> = fetch(app)
}
