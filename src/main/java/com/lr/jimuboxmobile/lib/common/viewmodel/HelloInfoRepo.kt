/*
 * Fetches the hello info over the network on an io thread and hands it to a LiveData on the main
 * thread. fetch gives the remote result alone, while getHelloInfo, which fetchAndLocal returns,
 * also stores it in the database and JimuboxEnv and falls back to the stored copy on failure. Each
 * call builds a fresh API client and LiveData.
 */
package com.lr.jimuboxmobile.lib.common.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory
import com.lr.jimuboxmobile.lib.model.db.AppDatabase
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.HelloApi
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取启动配置(hello info)：远程取到的存入本地库和 JimuboxEnv，远程失败时用本地库里的上一份。
 */
class HelloInfoRepo : AppRepostory {

    /**
     * Remote only: null when the request fails. Nothing is stored.
     */
    @SuppressLint("CheckResult")
    override fun <T> fetch(app: Application): LiveData<T> {
        val data = MutableLiveData<HelloInfo>()
        ApiClients.createApi(Domain.boxUrl, HelloApi::class.java).getHelloInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data.value = it }, { data.value = null })
        // The cast is unchecked, so callers must ask for HelloInfo as T.
        return data as LiveData<T>
    }

    override fun <T> fetchAndLocal(app: Application): LiveData<T> = getHelloInfo(app) as LiveData<T>

    /**
     * Emits once: the remote info (after storing it), else the stored one, else null.
     */
    @SuppressLint("CheckResult")
    fun getHelloInfo(app: Application): LiveData<HelloInfo> {
        val data = MutableLiveData<HelloInfo>()
        val dao = AppDatabase.getDatabase(app).HelloInfoDao()
        ApiClients.createApi(Domain.boxUrl, HelloApi::class.java).getHelloInfo()
                .firstElement()
                .map<HelloInfo> {
                    dao.insertHelloInfo(it)
                    // the screens read it through JimuboxEnv.getHelloInfo
                    JimuboxEnv.setApiUpdate(it)
                    it
                }
                .onErrorResumeNext(Maybe.fromCallable { dao.getHelloInfo() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data.value = it }, { data.value = null }, { data.value = null })
        return data
    }
}
