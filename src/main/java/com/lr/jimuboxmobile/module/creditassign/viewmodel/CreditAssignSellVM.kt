/*
 * ViewModel for selling credit assignments. It passes profit and sell requests to a
 * CreditAssignSellRepo, and SMS and voice code requests to a CommonRepo. Both repos are created
 * once per ViewModel. Every call returns the repo's LiveData directly, so the screen observes each
 * request's result. The only work done here is joining the IDs for a batch profit query.
 */
package com.lr.jimuboxmobile.module.creditassign.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.support.v7.app.AppCompatActivity
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonRepo
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoRepo
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.lib.network.net.NoBodyEntity
import com.lr.jimuboxmobile.module.creditassign.bean.BatchSellData
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignSellData
import com.lr.jimuboxmobile.module.creditassign.bean.FactProfit

class CreditAssignSellVM(app: Application) : AndroidViewModel(app) {
    private val repo = CreditAssignSellRepo()
    private val smsRepo = CommonRepo()

    fun getFactProfit(investmentId: String, disAmountStr: String, sellAmount: String): LiveData<JMHttpResult<FactProfit>> {
        return repo.getFactProfit(investmentId, disAmountStr, sellAmount)
    }

    /**
     * The IDs are joined with commas into one string. For example, ["a","b"] builds "a,b," and
     * then becomes "a,b".
     */
    fun getBatchFactProfit(investmentIDList: ArrayList<String>, discountAmount: String): LiveData<JMHttpResult<FactProfit>> {
        val builder = StringBuilder()
        investmentIDList.forEach {
            builder.append(it).append(",")
        }
        // This removes the trailing comma. An empty list leaves the builder empty, so lastIndex is
        // -1 and this throws StringIndexOutOfBoundsException; the list must hold at least one ID.
        builder.deleteCharAt(builder.lastIndex)
        val ids = builder.toString()
        return repo.getBatchFactProfit(ids, discountAmount)
    }

    fun getSMSCode(): LiveData<JMHttpResult<NoBodyEntity>> {
        // Requests an SMS code with the SMSCodeEnum type tied to this assignment flow.
        return smsRepo.getSMSCode("", SMSCodeEnum.JIMUSmsCodeTypeCreditCardAssign.value)
    }

    fun getSoundCode(): LiveData<JMHttpResult<NoBodyEntity>> {
        return smsRepo.getSoundCode()
    }

    /**
     * A new HelloInfoRepo is built on each call and given the activity's Application. The result
     * can be null, so callers must check it.
     */
    fun getPhone(app: AppCompatActivity): LiveData<HelloInfo>? {
        return HelloInfoRepo().getHelloInfo(app.application)
    }

    fun sellCreditAssign(investmentId: String, params: Map<String, String>): LiveData<JMHttpResult<CreditAssignSellData>> {
        return repo.sellCreditAssign(investmentId, params)
    }

    fun sellAllCreditAssign(params: Map<String, String>): LiveData<JMHttpResult<BatchSellData>> {
        return repo.sellAllCreditAssign(params)
    }

    /**
     * This returns the same HelloInfo source as getPhone. The batch limit must be read from that
     * HelloInfo by the caller.
     */
    fun getBatchLimit(activity: AppCompatActivity): LiveData<HelloInfo>? {
        return HelloInfoRepo().getHelloInfo(activity.application)
    }
}
