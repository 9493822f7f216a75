/*
 * Submits an investment and looks up usable coupons, returning each result as LiveData. The invest
 * call is subscribed here directly rather than through BaseRepo. It runs on the io scheduler and
 * delivers on the main thread. The two consumer classes wrap either outcome in a JMHttpResult and
 * write it to the same LiveData, so observers tell success from failure by the code.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.module.venus.apis.VenusApis
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VenusInvestRepo {

    /**
     * 厘米瓦/加/投资
     */
    @SuppressLint("CheckResult")
    fun <T> venusInvest(venusid: String, amount: String, mRateType: String, couponId: String): LiveData<T> {
        // Returned empty right away; it gets a value only when the request finishes.
        val liveData: MutableLiveData<T> = MutableLiveData()
        ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).venusInvest(venusid, amount, mRateType, couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InvestSuccessConsumer(liveData), InvestErrorConsumer(liveData))
        return liveData
    }

    /***
     * 查询 加 积分券
     */
    fun <T> getVenusCanActiveCoupon(venusRuleID: String, amount: String): LiveData<T> {
        // This class does not extend BaseRepo, so a new BaseRepo is built on each call just to
        // reach toLiveData.
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getVenusCanActiveCoupon(venusRuleID, amount)) as LiveData<T>
    }

    inner class InvestSuccessConsumer<T>(val liveData: MutableLiveData<T>) : Consumer<Any> {
        override fun accept(t: Any?) {
            emitSuccess(t as VenusJoinConfirm)
        }

        /**
         * 成功之后的回调
         */
        private fun emitSuccess(response: VenusJoinConfirm) {
            // For example, a confirmed investment becomes JMHttpResult(200, "", confirm). Setting
            // value directly works because observeOn already moved delivery to the main thread.
            val apiResponse = JMHttpResult<VenusJoinConfirm>(200, "", response)
            liveData.value = apiResponse as T
        }
    }

    inner class InvestErrorConsumer<T>(val liveData: MutableLiveData<T>) : Consumer<Any> {
        override fun accept(t: Any?) {
            emitError(t as Throwable)
        }

        /**
         * 失败之后的回调
         */
        private fun emitError(t: Throwable) {
            // A failure becomes code 400 with no data; the message comes from message() for an
            // HttpException, otherwise from the throwable's own message.
            val errorMsg: String = if (t is HttpException) {
                t.message()!!
            } else {
                t.message ?: t.toString()
            }
            // The payload type is Any rather than VenusJoinConfirm; the unchecked cast lets both
            // outcomes share the one LiveData<T>.
            val apiResponse = JMHttpResult<Any>(400, errorMsg, null)
            liveData.value = apiResponse as T
        }
    }
}
