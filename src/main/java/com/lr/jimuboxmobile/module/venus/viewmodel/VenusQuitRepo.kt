/*
 * Wraps three account calls as LiveData: quit, cancel and the withdraw coupon list. Each method
 * builds a VenusApis client for Domain.getHost() and a new BaseRepo on every call. It then casts
 * the result unchecked to the caller's T, which VenusQuitVM fixes to a concrete JMHttpResult type.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.net.BaseRepo
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.module.venus.apis.VenusApis

class VenusQuitRepo {
    /**
     * 加入退出
     */
    @SuppressLint("CheckResult")
    fun <T> venusQuit(accoountId: String, code: String,couponId:String): LiveData<T> {
        // couponId goes to the API together with the code; neither value is checked here.
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).venusQuit(accoountId, code,couponId)) as LiveData<T>
    }

    /**
     * 加入取消
     */
    @SuppressLint("CheckResult")
    fun <T> venusCancel(accoountId: String): LiveData<T> {
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).venusCancel(accoountId)) as LiveData<T>
    }

    /**
     * 加入退出优惠券
     */
      fun <T> getWithdrawVenusCouponList(AccountID: String): LiveData<T> {
        return BaseRepo().toLiveData(ApiClients.createApi(
                Domain.getHost(),
                VenusApis::class.java
        ).getWithdrawVenusCouponList(AccountID)) as LiveData<T>
    }

}
