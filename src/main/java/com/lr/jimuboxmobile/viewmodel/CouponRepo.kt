/*
 * Builds coupon requests and returns each one as LiveData that callers can observe. Every method
 * follows the same path: ApiClients.createApi makes a CouponApi client for Domain.campaignsUrl,
 * the matching CouponApi method builds the call from the arguments, and a new LiveDataRepo turns
 * that call into LiveData. The class holds no state, so its methods can be called in any order,
 * and each call builds its own client and LiveDataRepo.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimuboxmobile.api.CouponApi
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class CouponRepo {

    /**
     * The caller chooses T. The cast to LiveData<T> is unchecked because of type erasure, so a T
     * that doesn't match what toLiveData emits fails only later, when an observer reads the value.
     * Here skip and take are strings, passed through by name.
     */
    fun <T> getCouponList(tyepStr: String, skip: String, take: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getCouponList(type = tyepStr, skip = skip, take = take)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    /**
     * Only the type string is passed on; unlike getCouponList, there is no skip or take.
     */
    fun <T> getCouponListCash(type: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getCouponListCash(type)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    fun <T> consumeCashCoupon(couponID: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .consumeCashCoupon(couponID)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    /**
     * Both codes are passed by position in this order, so swapping the parameters swaps them in
     * the CouponApi call.
     */
    fun <T> consumeEntityCoupon(entityCouponCode: String, verifyCode: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .consumeEntityCoupon(entityCouponCode, verifyCode)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    fun <T> getCanUseCouponInfo(projectID: String, amount: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getCanUseCouponInfo(projectID, amount)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    fun <T> getProjectSetCoupon(projectID: String, amount: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getProjectSetCoupon(projectID, amount)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    fun <T> getVenusCouponList(ruleID: String, amount: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getVenusCouponList(ruleID, amount)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    fun <T> getWithdrawVenusCouponList(AccountID: String): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getWithdrawVenusCouponList(AccountID)

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }

    /**
     * This method takes no arguments, so every call builds the same request.
     */
    fun <T> getWithdrawCouponList(): LiveData<T> {

        val api = ApiClients
                .createApi(Domain.campaignsUrl, CouponApi::class.java)
                .getWithdrawCouponList()

        return LiveDataRepo().toLiveData(api) as LiveData<T>
    }
}
