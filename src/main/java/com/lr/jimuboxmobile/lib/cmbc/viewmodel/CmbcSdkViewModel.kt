/*
 * Maps each kind of finished SDK transaction to the repository call that reports it, and returns
 * that call's LiveData for the screen to observe.
 */
package com.lr.jimuboxmobile.lib.cmbc.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * 把 SDK 交易完成后返回的 context 提交给服务器。每次调用都发起一次新的请求。
 */
class CmbcSdkViewModel : ViewModel() {

    /**
     * Created with the ViewModel, so it lives as long as the ViewModel does across activity
     * recreation.
     */
    private val repo = CMBCCallBackRepo()

    /** 开户、充值、自动投标授权等交易的结果 */
    fun postSdkCallback(context: String): LiveData<ApiResponse<String>> = repo.getSdkCallBack(context)

    /** 设置交易密码的结果 */
    fun postPasswordCallback(context: String): LiveData<ApiResponse<String>> =
            repo.getCreatePasswordCmbcBack(context)

    /**
     * CmbcSdkActivity uses this for key 2, card binding.
     */
    fun postCardBindCallback(context: String): LiveData<ApiResponse<String>> = repo.getCardBindCallBack(context)

    /**
     * CmbcSdkActivity uses this for key 5.
     */
    fun postInvestCallback(context: String): LiveData<ApiResponse<String>> = repo.getInitiativeTender(context)

    /**
     * CmbcSdkActivity uses this for key 6.
     */
    fun postCreditAssignInvestCallback(context: String): LiveData<ApiResponse<String>> =
            repo.getCreditAssignInvestCallBack(context)

    /**
     * CmbcSdkActivity uses this for key 273.
     */
    fun postVenusInvestCallback(context: String): LiveData<ApiResponse<String>> = repo.getVenusInvestCallBack(context)

    /**
     * CmbcSdkActivity uses this for key 8.
     */
    fun postWithdrawCallback(context: String): LiveData<ApiResponse<String>> = repo.getWithdrawCashCallBack(context)
}
