/*
 * Exposes coupon operations to screens by forwarding every call to the CouponRepo it owns. Each
 * call returns the repo's LiveData of JMHttpResult unchanged. The ViewModel adds no state, caching
 * or argument checks of its own.
 */
package com.lr.jimuboxmobile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.model.EntityResponse
import com.lr.jimuboxmobile.model.coupon.CouponResponse
import com.lr.jimuboxmobile.model.coupon.CouponSelectResponse
import com.lr.jimuboxmobile.model.coupon.MessageRespose
import com.lr.jimuboxmobile.model.coupon.SetCouponResponse
import com.lr.jimuboxmobile.model.coupon.VenusCouponResponse

class CouponVM : ViewModel() {
   /**
    * Created once per ViewModel and used by every method. A ViewModel outlives configuration
    * changes, so the same repo serves the screen after a rotation.
    */
   val repo: CouponRepo = CouponRepo()

    /**
     * Every argument, including the skip and take paging values, is passed on as a String exactly
     * as given.
     */
    fun getCouponList(tyepStr:String,skip:String,take:String): LiveData<JMHttpResult<CouponResponse>> {
        return repo.getCouponList(tyepStr,skip,take)
    }

    fun getCouponListCash(type: String):LiveData<JMHttpResult<CouponResponse>> {
        return repo.getCouponListCash(type)
    }

    /**
     * The consume calls change coupon state through the repo, while the get calls only fetch lists
     * and details.
     */
    fun consumeCashCoupon(couponId: String):LiveData<JMHttpResult<MessageRespose>>{
        return repo.consumeCashCoupon(couponId)
    }

    fun  consumeEntityCoupon(entityCouponCode:String,verifyCode:String):LiveData<JMHttpResult<EntityResponse>>{
        return repo.consumeEntityCoupon(entityCouponCode,verifyCode)
    }

    fun getCanUseCouponInfo(projectID: String,amount:String):LiveData<JMHttpResult<CouponSelectResponse>>{
        return repo.getCanUseCouponInfo(projectID,amount)
    }

    fun getProjectSetCoupon(projectID: String,amount: String):LiveData<JMHttpResult<SetCouponResponse>>{
        return repo.getProjectSetCoupon(projectID,amount)
    }

    fun getVenusCouponList(ruleID:String,amount: String):LiveData<JMHttpResult<VenusCouponResponse>>{
        return repo.getVenusCouponList(ruleID,amount)
    }

    /**
     * Both withdraw lists share the WithdrawCouponResponse type; only this one is scoped by an
     * account id.
     */
    fun getWithdrawVenusCouponList(AccountID: String):LiveData<JMHttpResult<WithdrawCouponResponse>>{
        return repo.getWithdrawVenusCouponList(AccountID)
    }

    fun getWithdrawCouponList():LiveData<JMHttpResult<WithdrawCouponResponse>>{
        return repo.getWithdrawCouponList()
    }
}
