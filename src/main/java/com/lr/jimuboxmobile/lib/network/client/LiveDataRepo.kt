/*
 * Bridges RxJava to LiveData: toLiveData subscribes on the IO scheduler, delivers on the main
 * thread, and writes an ApiResponse for each emission or error into the returned MutableLiveData.
 * Success carries code 200 and the value; failure carries an error code and message. Each
 * ApiResponse is cast to T unchecked, so observers receive ApiResponse objects whatever T is
 * declared.
 */
package com.lr.jimuboxmobile.lib.network.client

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

open class LiveDataRepo() {
    @SuppressLint("CheckResult")
    fun <T : Any> toLiveData(net: Observable<T>): LiveData<T> {
        // Returned empty at once and filled later; observeOn keeps setValue on the main thread, as
        // LiveData requires.
        val liveData = MutableLiveData<T>()
        net.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessConsumer<T>(liveData), ErrorConsumer(liveData))
        return liveData
    }

    class SuccessConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<T> {
        override fun accept(o: T) {
            if (o is ResponseBody) {
                // string() reads the whole body into memory and closes it, here on the main
                // thread.
                val response = ApiResponse(200, "", o.string())
                liveData.value = response as T
            } else {
                val response = ApiResponse(200, "", o)
                liveData.value = response as T
            }
        }
    }

    class ErrorConsumer<T>(private val liveData: MutableLiveData<T>) : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            handleError(throwable)
        }

        private fun handleError(throwable: Throwable?) {
            val code: Int
            val message: String
            if (throwable != null) {
                if (throwable is HttpException) {
                    message = throwable.message()!!
                    // Only status 10000 is kept; any other HTTP status, e.g. 404 or 500, is
                    // reported as 400 with the response's reason phrase.
                    code = if (throwable.code() == 10000) {
                        throwable.code()
                    } else {
                        400
                    }
                } else {
                    code = 400
                    // Non-HTTP failures such as an IOException use their own message, or the
                    // fallback text when that is null.
                    message = throwable.message ?: "网络不给力哦"
                }
            } else {
                code = 400
                message = "网络不给力哦"
            }

            val response = ApiResponse(code, message, null)
            liveData.value = response as T
        }

    }
}
