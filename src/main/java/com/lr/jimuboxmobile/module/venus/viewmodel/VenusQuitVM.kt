/*
 * Exposes the quit, cancel and withdraw-coupon requests to the UI with concrete result types. Each
 * method fixes the repo's generic T through its own declared return type. Since the repo's cast is
 * unchecked, a mismatch shows up only where an observer uses the value.
 */
package com.lr.jimuboxmobile.module.venus.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.module.venus.model.VenusCancelResponse

class VenusQuitVM : ViewModel() {

    val repo = VenusQuitRepo()

    /**
     * 加入退出
     */
    fun venusQuit(accoountId: String, code: String,couponId:String): LiveData<JMHttpResult<String>> {
        return repo.venusQuit(accoountId, code,couponId)
    }

    /**
     * 加入取消
     */
    fun venusCancel(accoountId: String): LiveData<JMHttpResult<VenusCancelResponse>> {
        return repo.venusCancel(accoountId)
    }

    /**
     * 加入退出优惠券
     */
    fun getWithdrawVenusCouponList(AccountID: String): LiveData<JMHttpResult<WithdrawCouponResponse>> {
        return repo.getWithdrawVenusCouponList(AccountID)
    }

}
