/*
 * Forwards a repayment export request, with an email and a from/to range, to RepaymentExportRepo
 * and exposes its String result as LiveData.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class RepaymentExportVM : ViewModel() {
    val repo = RepaymentExportRepo()

    fun repaymentExport(email: String, from: String, to: String): LiveData<JMHttpResult<String>>
            = repo.exportRepayment(email, from, to)
}
