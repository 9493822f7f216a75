/*
 * Passes the single-bid and daily limits straight to JimuAuthRepo and returns its LiveData of the
 * CMBC response unchanged.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

/**
 * 自动投标授权：按单笔、单日限额向服务器申请，服务器返回打开 SDK 授权页面的 context。
 */
class JimuAuthVM : ViewModel() {
    private val repo = JimuAuthRepo()

    fun openAutoInvest(maxAmount: String, dayLimit: String): LiveData<ApiResponse<CMBCResponse>> =
            repo.openAutoInvest(maxAmount, dayLimit)
}
