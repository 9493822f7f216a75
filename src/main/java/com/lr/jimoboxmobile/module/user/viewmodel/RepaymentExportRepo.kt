/*
 * Asks the campaign host to email an export of repayments for a date range.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.apis.UserApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.network.client.ApiClients
import com.lr.jimuboxmobile.lib.network.client.LiveDataRepo

class RepaymentExportRepo {

    fun <T> exportRepayment(email: String, from: String, to: String): LiveData<T> {

        // The API takes the range first and the email last, the reverse of this method's parameter
        // order.
        return LiveDataRepo().toLiveData(ApiClients.createApi(Domain.campaignsUrl, UserApis::class.java)
                .repaymentExport(from, to, email)) as LiveData<T>
    }
}
