/*
 * Validates a recharge amount string and forwards recharge, card-binding and bank-list requests to
 * a RechargeRepo created once in init. Both attemptRecharge overloads run the same checks in
 * order: empty input, format via StringUtils, at most two decimals, and a minimum of 1. Only the
 * first overload also enforces a single-payment limit. Each failure message goes to the callback,
 * and true means the input was rejected. getBankIcon picks a mipmap named from the bank ID,
 * falling back to a default logo.
 */
package com.lr.jimuboxmobile.lib.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo
import com.lr.jimoboxmobile.module.user.bean.SMSRechargeBank
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.math.BigDecimal
import java.util.ArrayList

class RechargeVM : ViewModel() {
    /**
     * Assigned in init; every request method below delegates to it.
     */
    val repo: RechargeRepo

    // 输入有问题时通过 block 回调错误信息并返回 true，否则返回 false
    fun attemptRecharge(moneyString: String,
                        SinglePayLimit: BigDecimal,
                        block: (str: String) -> Unit): Boolean {
        // Collects later failures so one call can report several messages; the first two checks
        // return at once instead.
        var flag = false
        if (TextUtils.isEmpty(moneyString)) {
            block("请输入充值金额")
            return true
        }

        if (!StringUtils.isValidAmount(moneyString)) {
            block("输入合法的出借金额")
            return true
        }

        // 金额有小数点
        if (moneyString.contains(".")) {
            // Text after the first dot; e.g. "12.345" gives "345", length 3, so it is rejected.
            val tmpStr = moneyString.substring(moneyString.indexOf(".") + 1)
            if (tmpStr.length > 2) {
                block("最多只能输入2位小数")
                flag = true
            }
        }

        // 判断充值金额是否有效
        try {
            val money = BigDecimal(moneyString)
            // Kotlin's < uses compareTo, so "1.00" equals ONE and passes, while 0.99 is rejected.
            if (money < BigDecimal.ONE) {
                block("充值金额不能低于1元")
                flag = true
            } else if (MoneyFormat.isGreater(money, SinglePayLimit)) {
                // 充值的金额超过限额，无法充值
                block("充值金额超出限额，请修改金额")
                flag = true
            }
        } catch (e: NumberFormatException) {
            block("只能输入数字")
            flag = true
        }

        // True if any of the decimal, minimum or limit checks failed.
        if (flag) {
            return flag
        }
        return false
    }

    /**
     * Same checks as above without the upper limit, so any well-formed amount of at least 1 with
     * up to two decimals is accepted.
     */
    fun attemptRecharge(moneyString: String,
                        block: (str: String) -> Unit): Boolean {
        var flag = false
        if (TextUtils.isEmpty(moneyString)) {
            block("请输入充值金额")
            return true
        }

        if (!StringUtils.isValidAmount(moneyString)) {
            block("输入合法的出借金额")
            return true
        }

        // 金额有小数点
        if (moneyString.contains(".")) {
            val tmpStr = moneyString.substring(moneyString.indexOf(".") + 1)
            if (tmpStr.length > 2) {
                block("最多只能输入2位小数")
                flag = true
            }
        }


        try {
            val money = BigDecimal(moneyString)
            if (money < BigDecimal.ONE) {
                block("充值金额不能低于1元")
                flag = true
            }
        } catch (e: NumberFormatException) {
            block("只能输入数字")
            flag = true
        }

        if (flag) {
            return flag
        }
        return false
    }


    init {
        repo = RechargeRepo()
    }

    fun getQuickRechargePay(amount: String, channelType: Int): LiveData<JMHttpResult<CMBCResponse>> =
            repo.getQuickRechargePay(amount, channelType)

    fun getBindQuickRechargeCard(mode: String): LiveData<JMHttpResult<CMBCResponse>> =
            repo.getBindQuickRechargeCard(mode)

    fun checkBindCardInfo(bankCardId: String): LiveData<JMHttpResult<CheckBanCardInfo>> =
            repo.checkBindCardInfo(bankCardId)

    fun getSupportSMSRechargeBanks(): LiveData<JMHttpResult<ArrayList<SMSRechargeBank>>> =
            repo.getSupportSMSRechargeBanks()

    /**
     * Only formats the amount as yuan text; no comparison against the limit is made.
     */
    fun getTransLimit(transLimit: BigDecimal): String? =
        MoneyFormat.formatYuanText(transLimit)

    fun getDayLimit(dayLimit: BigDecimal): String? =
            MoneyFormat.formatYuanText(dayLimit)

    fun getBankIcon(context: Context, data: CheckBanCardInfo): Drawable {
        var icon: Drawable
        val packageName = DeviceUtil.getPackageName(context)
        val resources: Resources = context.resources
        // Default logo, kept when bankID is empty or the named resource cannot be loaded.
        icon = context.resources.getDrawable(R.mipmap.bank_logo_nil)

        if (data.bankID.length != 0) {
            // The name is icon_ plus the lowercased bank ID, e.g. "ABC" looks up mipmap icon_abc.
            // getIdentifier returns 0 when no such resource exists, and getDrawable(0) then
            // throws, which is caught below.
            val resId: Int = resources.getIdentifier("icon_${data.bankID.toLowerCase()}", "mipmap", packageName)
            try {
                icon = context.resources.getDrawable(resId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return icon
    }
}
