/*
 * Picks the startup-config version the app uses by pairing the server's HelloApp with the copy
 * stored in the local database. fetchAndLocal and getHellpApp build the same chain. Each reads the
 * remote and local values once and zips them into a new HelloApp that carries the chosen
 * infoVersion and a needFetchInfo flag. A remote value that has a version is saved, and the result
 * is posted to a fresh MutableLiveData on the main thread. Callers observe that LiveData, and
 * calls share nothing but the database.
 */
package com.lr.jimuboxmobile.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.model.baseviewmodel.AppRepostory
import com.lr.jimuboxmobile.lib.model.db.AppDatabase
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.HelloApi
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * 获取启动文件配置
 */
class HelloAppRepo : AppRepostory {
    override fun <T> fetch(app: Application): LiveData<T> {
        TODO("not implemented")
    }

    /**
     * The LiveData returned here holds a HelloApp, so callers must use HelloApp as T; the cast
     * below is unchecked and any other type fails only where the value is read.
     */
    @SuppressLint("CheckResult")
    override fun <T> fetchAndLocal(app: Application): LiveData<T> {
        //        将观察者包装成类的属性，
        //                将值的变化直接与UI控件进行绑定，UI收到通知后自动更新
        val data = MutableLiveData<HelloApp>()

        val helloAppDao = AppDatabase.getDatabase(app).helloAppDao()

        //        从网络获取数据
        val remote = ApiClients.createApi(Domain.boxUrl,HelloApi::class.java)
                .getHelloApp()

        //        从本地获取数据
        val local = Observable.create<HelloApp> {

            // The DAO is read inside create, so it runs on the io thread that subscribeOn picks,
            // not on the caller's thread.
            val versionBean = helloAppDao.version

            if (null != versionBean && !TextUtils.isEmpty(versionBean.infoVersion)) {
                Log.d("HelloAppRepostory", "helloApp local is not null")
                it.onNext(versionBean)
            } else {
                //这里返回值默认为“”的HelloApp对象，不是返回null
                Log.d("HelloAppRepostory", "helloApp local is null")
                // An empty-version HelloApp stands in for having no local copy, so the zip
                // function below always gets an object; RxJava 2 does not accept a null item.
                it.onNext(HelloApp(""))
            }
        }

//onExceptionResumeNext() 拦截的错误将不会调用 Observer 的 onError 方法
        Observable.zip(remote.onExceptionResumeNext(ObservableSource<HelloApp> {
            // A request that fails with an Exception becomes one empty-version HelloApp, so zip
            // still pairs it with the local value and falls back to that value instead of ending
            // with an error.
            val helloApp = HelloApp("")

            it.onNext(helloApp)

            Log.d("HelloAppRepostory", "onExceptionResumeNext")
        }), local,
                BiFunction<HelloApp, HelloApp, HelloApp> { remoteInfo, localInfo ->

                    val helloApp = HelloApp("")
                    // Example: remote "3" and local "2" give infoVersion "3" with needFetchInfo
                    // true; remote "3" and local "3" give false; remote "3" with no local copy
                    // leaves needFetchInfo as HelloApp("") set it.
                    if (!TextUtils.isEmpty(remoteInfo.infoVersion)) {
                        if (!TextUtils.isEmpty(localInfo.infoVersion)) {
//远程版本和本地版本都有，比较版本
                            helloApp.needFetchInfo = remoteInfo.infoVersion != localInfo.infoVersion
                        }

                        // Only a remote value with a version is stored, so a failed or empty
                        // response never overwrites the saved copy.
                        helloAppDao.insertHelloApp(remoteInfo)

                        helloApp.infoVersion = remoteInfo.infoVersion

                    } else {

                        if (null != localInfo.infoVersion) {
//                            本地有，远程没有，返回本地版本
                            helloApp.infoVersion = localInfo.infoVersion
                        }

                    }

                    // A new object is returned, so neither the stored remote entity nor the local
                    // one has its needFetchInfo changed.
                    helloApp
                })
                .subscribeOn(Schedulers.io()) //后台线程取数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { helloApp ->

                    // this value is not null
                    data.value = helloApp
                }

        //        返回的观察者类型是LiveData
        return data as LiveData<T>
    }




    /**
     * 取Helloapp，取数据
     * @param context Context
     * @return LiveData<HelloApp>
     */
    @SuppressLint("CheckResult")
    fun getHellpApp(context: Context): LiveData<HelloApp> {
        //        将观察者包装成类的属性，
        //                将值的变化直接与UI控件进行绑定，UI收到通知后自动更新
        val data = MutableLiveData<HelloApp>()

        // Same chain and merge rules as fetchAndLocal, typed as LiveData<HelloApp>; a change to
        // the rules must be made in both methods.
        val helloAppDao = AppDatabase.getDatabase(context).helloAppDao()

        //        从网络获取数据
        val remote = ApiClients.createApi(Domain.boxUrl,HelloApi::class.java)
                .getHelloApp()

        //        从本地获取数据
        val local = Observable.create<HelloApp> {

            val versionBean = helloAppDao.version

            if (null != versionBean && !TextUtils.isEmpty(versionBean.infoVersion)) {
                Log.d("HelloAppRepostory", "helloApp local is not null")
                it.onNext(versionBean)
            } else {
                //这里返回值默认为“”的HelloApp对象，不是返回null
                Log.d("HelloAppRepostory", "helloApp local is null")
                it.onNext(HelloApp(""))
            }
        }

//onExceptionResumeNext() 拦截的错误将不会调用 Observer 的 onError 方法
        Observable.zip(remote.onExceptionResumeNext(ObservableSource<HelloApp> {
            val helloApp = HelloApp("")

            it.onNext(helloApp)

            Log.d("HelloAppRepostory", "onExceptionResumeNext")
        }), local,
                BiFunction<HelloApp, HelloApp, HelloApp> { remoteInfo, localInfo ->

                    val helloApp = HelloApp("")
                    if (!TextUtils.isEmpty(remoteInfo.infoVersion)) {
                        if (!TextUtils.isEmpty(localInfo.infoVersion)) {
//远程版本和本地版本都有，比较版本
                            helloApp.needFetchInfo = remoteInfo.infoVersion != localInfo.infoVersion
                        }

                        helloAppDao.insertHelloApp(remoteInfo)

                        helloApp.infoVersion = remoteInfo.infoVersion

                    } else {

                        if (null != localInfo.infoVersion) {
//                            本地有，远程没有，返回本地版本
                            helloApp.infoVersion = localInfo.infoVersion
                        }

                    }

                    helloApp
                })
                .subscribeOn(Schedulers.io()) //后台线程取数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { helloApp ->

                    // this value is not null
                    data.value = helloApp
                }

        // Each call returns a new LiveData that gets its single value later, so observers see
        // nothing until both sources have answered.
        return data
    }

}
