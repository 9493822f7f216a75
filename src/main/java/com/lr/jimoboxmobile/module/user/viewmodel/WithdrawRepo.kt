/*
 * Starts the withdrawal requests against the campaigns domain and returns each result as LiveData
 * for the caller to observe. Five methods create a new MutableLiveData, run the call on the IO
 * scheduler, switch to the main thread, and pass the outcome to a success and error consumer pair,
 * which stores an ApiResponse with code 200 or 400. The last two methods hand the call to
 * LiveDataRepo instead. Each invocation builds its own API object, request and LiveData, so the
 * caller must observe the instance that was returned.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WithdrawRepo {


    /**
     * The Disposable that subscribe returns is not kept, which lint would otherwise flag; the
     * LiveData gets a value only after the request finishes.
     */
    @SuppressLint("CheckResult")
    fun <T : Any?> getWithdrawCards(): LiveData<T> {
        val liveData = MutableLiveData<T>()
        // observeOn(mainThread) is required because the consumers call setValue, and setValue must
        // run on the main thread.
        ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).getWithdrawCards()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(WithdrawCardsSuccessConsumer(liveData), WithdrawCardsErrorConsumer(liveData))
        return liveData
    }

    @SuppressLint("CheckResult")
    fun <T : Any?> checkWithdraw(): LiveData<T> {
        val liveData = MutableLiveData<T>()
        ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).checkWithdraw()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckWithdrawSuccessConsumer(liveData), CheckWithdrawErrorConsumer(liveData))
        return liveData
    }

    @SuppressLint("CheckResult")
    fun <T : Any?> getWithdrawFee(amount: String, channel: String, id: String): LiveData<T> {
        val liveData = MutableLiveData<T>()
        ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).getWithdrawFee(amount, channel, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(WithdrawFeeSuccessConsumer(liveData), WithdrawFeeErrorConsumer(liveData))
        return liveData
    }

    /**
     * Here code is the first parameter, but it is sent to doWithdrawNormal third, after amount and
     * toTp; keep that mapping when changing either signature.
     */
    @SuppressLint("CheckResult")
    fun <T : Any?> dowithdrawNormal(code: String, amount: String, toTp: String, couponID: String, bankCardId: String): LiveData<T> {
        val liveData = MutableLiveData<T>()
        ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).doWithdrawNormal(amount, toTp, code, couponID, bankCardId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DowithdrawNormalSuccessConsumer(liveData), DowithdrawNormalErrorConsumer(liveData))
        return liveData
    }

    /**
     * This uses the same argument reordering as dowithdrawNormal, but with the quick consumer
     * pair.
     */
    @SuppressLint("CheckResult")
    fun <T : Any?> dowithdrawQuick(code: String, amount: String, toTp: String, couponID: String, bankCardId: String): LiveData<T> {
        val liveData = MutableLiveData<T>()
        ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).doWithdrawQuick(amount, toTp, code, couponID, bankCardId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(DowithdrawQuickSuccessConsumer(liveData), DowithdrawQuickErrorConsumer(liveData))
        return liveData
    }


    /**
     * Unlike the methods above, this uses no consumer pair; LiveDataRepo builds the LiveData, and
     * the cast to LiveData<T> is unchecked.
     */
    fun <T : Any?> getWithdrawCouponList(): LiveData<T> {
        val call = ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).getWithdrawCouponList()
        return LiveDataRepo().toLiveData(call) as LiveData<T>
    }

    fun <T : Any?> getAllCanWithdrawAmount(openBankId: String): LiveData<T> {
        val call = ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java).getAllCanWithdrawAmount(openBankId)
        return LiveDataRepo().toLiveData(call) as LiveData<T>
    }

}
