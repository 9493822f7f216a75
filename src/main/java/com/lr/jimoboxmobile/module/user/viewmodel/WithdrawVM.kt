/*
 * Backs a withdrawal screen: callers fill the public fields (cards, balance, fee and check
 * results, chosen coupon, withdrawal type), and the methods turn them into display strings,
 * validation results and repository calls. Network work is delegated to a WithdrawRepo, whose
 * results come back as LiveData. The fee path runs from getFeeWithoutCoupon into getFeeWithCoupon,
 * which stores mTotalFee and factCatFee. getCouponCatFee and attemptAmount read those fields
 * afterwards, so getCashFee must run after the fee model or coupon changes and before they are
 * read.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.AllCanWithdrawAmount
import com.lr.jimoboxmobile.module.user.bean.CheckWithdrawModel
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimoboxmobile.module.user.bean.WithdrawFeeModel
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.bean.coupon.WithdrawCouponResponse
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.math.BigDecimal
import java.util.ArrayList

class WithdrawVM(app: Application) : AndroidViewModel(app) {
    var cardInfos: ArrayList<WithdrawBank>? = null
    var userBalance: UserBalance? = null//账户余额
    val NORMAL = 1//普通提现
    val QUICK = 0//快速提现
    /**
     * Starts at -1, which matches neither NORMAL nor QUICK, so isNormal and isQuick both return
     * false until setWithdrawType is called.
     */
    var type = -1//提现方式
    var coupon: Coupon? = null//优惠券

    private val withdrawRepo = WithdrawRepo()

    var allWithdrawAmount: AllCanWithdrawAmount? = null//所有可提现的额度


    var checkWithdrawModel: CheckWithdrawModel? = null


    var withdrawFeeModel: WithdrawFeeModel? = null
    /**
     * Written only by getFeeWithCoupon and used by attemptAmount as the fee that must also fit
     * within the balance.
     */
    var mTotalFee = BigDecimal.ZERO//总手续费
    var coouponList: ArrayList<Coupon>? = null
    var factCatFee: BigDecimal? = null //实际抵扣的总金额


    //设置提现方式
    fun setWithdrawType(type: Int) {
        this.type = type
    }


    /**
     * 是否有未投资手续费
     */
    fun hasUnInvestFee(): Boolean? {
        // The !! throws if a fee model is present but its unInvestFee is null.
        if (withdrawFeeModel != null && withdrawFeeModel!!.unInvestFee!!.compareTo(BigDecimal.ZERO) > 0) {
            return true
        } else {
            return false
        }
    }

    /**
     * 支付手续费
     */
    fun getPayFee(): String? {
        if (withdrawFeeModel != null) {
            if (withdrawFeeModel!!.unInvestFee!!.compareTo(BigDecimal.ZERO) > 0) {
                // With a withdraw fee of 2.00 and an uninvested fee of 1.00, this yields the two
                // amounts joined by a plus sign, as in "2.00+1.00".
                return MoneyFormat.formatAmount(withdrawFeeModel?.withdrawFee) + "+" +
                        MoneyFormat.formatAmount(withdrawFeeModel?.unInvestFee)
            } else {
                return MoneyFormat.formatAmount(withdrawFeeModel?.withdrawFee)
            }

        }
        return "0.00"
    }

    /**
     * 有未投资手续费时，显示的本金。
     */
    fun getUnInvestFeeAmount(): BigDecimal? {
        if (withdrawFeeModel != null) {
            return withdrawFeeModel!!.unInvestAmount
        }
        return BigDecimal.ZERO
    }

    /**
     * 抵扣手续费
     */
    fun getCutFee(): String? {
        if (withdrawFeeModel != null) {
            return "-" + MoneyFormat.formatAmount(withdrawFeeModel?.cutWithdrawFee)
        }
        return "0.00"
    }


    /**
     * 使用优惠券后的手续费
     */
    fun getCashFee(): String? {
        // Besides formatting, this call refreshes mTotalFee and factCatFee as a side effect.
        return MoneyFormat.formatAmount(getFeeWithCoupon(getFeeWithoutCoupon()))
    }

    /**
     * 优惠券抵扣
     */
    fun getCouponCatFee(): String? {
        // Holds the deduction from the last getFeeWithCoupon call, or null if it had no coupon.
        return if (factCatFee != null) "-" + MoneyFormat.formatAmount(factCatFee) else "0.00"
    }


    //可用余额
    fun getUserBalance(): BigDecimal? {
        return userBalance?.avaliableBalance
    }

    fun getUserBalanceText(): String? {
        return MoneyFormat.formatAmount(userBalance?.avaliableBalance)
    }


    /**
     * 提现券
     */
    fun getWithdrawCouponList(): LiveData<JMHttpResult<WithdrawCouponResponse>> {
        return withdrawRepo.getWithdrawCouponList()
    }


    /**
     * 计算手续费
     */
    private fun getFeeWithoutCoupon(): BigDecimal {
        if (withdrawFeeModel != null) {
            val withdrawFee = withdrawFeeModel?.withdrawFee
            //（提现手续费+未投资手续费）-抵扣手续费=实收手续费
            return MoneyFormat.subtractAmounts(MoneyFormat.addAmounts(withdrawFee, withdrawFeeModel?.unInvestFee), withdrawFeeModel?.cutWithdrawFee)
        } else {
            return BigDecimal.ZERO
        }
    }

    /**
     * 卡券总金额必须小于等于总手续费以内
     */

    fun getFeeWithCoupon(fee: BigDecimal): BigDecimal {
        var factFee: BigDecimal = fee
        // Cleared first, so when no coupon is chosen getCouponCatFee shows "0.00" instead of a
        // stale deduction.
        factCatFee = null
        coupon?.let {
            // This tests whether fee minus the coupon amount is zero or less. With a fee of 2.50,
            // a coupon of 3.00 or exactly 2.50 makes the fee free and records 2.50 as the
            // deduction. A coupon of 1.00 falls to the else branch, giving a fee of 1.50 and a
            // deduction of 1.00.
            if (MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO, MoneyFormat.subtractAmounts(fee, it.amount))) {
                // 手续费全免
                factCatFee = fee
                factFee = BigDecimal.ZERO

            } else {
                // 实收需要减去卡券部分
                factCatFee = it.amount
                factFee = MoneyFormat.subtractAmounts(fee, it.amount)
            }

        }
        mTotalFee = factFee
        return factFee
    }


    /**
     * 没有绑卡时返回true
     */

    fun isBindCard(): Boolean {
        return cardInfos == null || cardInfos!!.isEmpty()
    }

    fun getBankName(): String? {
        // All bank getters read only the first card. On a non-null empty list, get(0) throws, so
        // call them only when isBindCard returns false.
        return cardInfos?.get(0)?.bankName
    }

    fun getBankId(): String? {
        return MiscUtils.maskCardNumber(cardInfos?.get(0)?.openAcctId)
    }

    fun getOpenBankId(): String? {
        return cardInfos?.get(0)?.openBankId
    }

    fun getBankIcon(): Drawable {
        var bankIcoRes: Int = 0
        val packageName: String = DeviceUtil.getPackageName(getApplication())
        // A placeholder that stays the result when no card is held or the lookup fails.
        var icon = getApplication<Application>().resources.getDrawable(R.mipmap.bank_logo_nil)
        if (!isBindCard()) {
            // Builds the resource name as "icon_" plus the lowercased openBankId, looked up in the
            // mipmap type. getIdentifier returns 0 when no such resource exists, and
            // getDrawable(0) then throws; the catch keeps the placeholder.
            bankIcoRes = getApplication<Application>().resources.getIdentifier("icon_" + cardInfos?.get(0)?.openBankId!!.toLowerCase(), "mipmap", packageName)
            try {
                icon = getApplication<Application>().resources.getDrawable(bankIcoRes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return icon
    }

    fun checkWithdraw(): LiveData<JMHttpResult<CheckWithdrawModel>> {
        return withdrawRepo.checkWithdraw()
    }

    /**
     * 快速提现的可用额度
     */
    fun getQuickWithdrawTips(): String? {
        var tips: String = ""
        // Stays an empty string while no check result has been loaded.
        if (checkWithdrawModel != null) {
            if (checkWithdrawModel!!.freeFastAmount!!.compareTo(BigDecimal.ZERO) > 0) {
                tips = String.format("预计当日到账，免费提现额度剩余%s元", MoneyFormat.formatAmount(checkWithdrawModel?.freeFastAmount))
            } else {
                tips = "预计当日到账，今日免费快速提现额度已用完"
            }
        }
        return tips
    }

    fun isEnableWithdraw(): Boolean? {
        if (checkWithdrawModel != null) {
            return checkWithdrawModel!!.isEnableWithdraw
        }
        // Defaults to true before checkWithdraw results are stored. isFastCash below does the
        // same, and when a model is present both of its flags must be true.
        return true
    }

    /**
     * 是否可以快速提现
     */
    fun isFastCash(): Boolean? {
        if (checkWithdrawModel != null) {
            return checkWithdrawModel!!.isEnableWithdraw!! && checkWithdrawModel!!.isEnableFastCash!!
        }
        return true
    }

    /**
     * 是否是普通提现
     */
    fun isNormal(): Boolean? {
        if (type == NORMAL) {
            return true
        } else {
            return false
        }
    }

    /**
     * 是否是快速提现
     */
    fun isQuick(): Boolean? {
        if (type == QUICK) {
            return true
        } else {
            return false
        }
    }

    /**
     * 提现手续费
     */
    fun getWithDrawFee(amount: String, channel: String, id: String): LiveData<JMHttpResult<WithdrawFeeModel>> {
        return withdrawRepo.getWithdrawFee(amount, channel, id)
    }

    /**
     * 校验金额
     */

    fun attemptAmount(moneyString: String, block: (error: String) -> Unit): Boolean {
        // Unlike attemptWithdraw, every check runs without returning early, so block can be called
        // several times for one input. The return value is true when any error was found.
        val availableBalance = getUserBalance()//用户账户可用金额
        var hasError: Boolean = false
        if (TextUtils.isEmpty(moneyString)) {
            hasError = true
            block.invoke("请填入提现金额")
        }
        if (!StringUtils.isValidAmount(moneyString)) {
            hasError = true
            block.invoke("输入金额格式不正确，请输入正确格式的金额")
        }
        if (moneyString.contains(".")) {
            val substring = moneyString.substring(moneyString.indexOf(".") + 1)
            if (substring.length > 2) {
                block.invoke("最多只能输入2位小数")
                hasError = true
            }
        }
        try {
            val cashAmount = BigDecimal(moneyString)
            // A zero or negative amount marks an error without calling block.
            if (!MoneyFormat.isGreater(cashAmount, BigDecimal.ZERO)) {
                hasError = true

            }
            if (availableBalance != null && cashAmount.compareTo(availableBalance) > 0) {
                hasError = true
                block.invoke(getApplication<Application>().getString(R.string.not_enough_blanace))

            }
            if (mTotalFee == null)
                mTotalFee = BigDecimal.ZERO
            // Example: with a balance of 100, an amount of 99 and a total fee of 2.50, the sum of
            // 101.50 exceeds the balance. This check relies on mTotalFee having been refreshed by
            // getFeeWithCoupon.
            if (availableBalance != null && MoneyFormat.addAmounts(cashAmount, mTotalFee).compareTo(availableBalance) > 0) {
                hasError = true
                block.invoke(getApplication<Application>().getString(R.string.withdraw_money_not_enough))

            }
        } catch (e: NumberFormatException) {
            hasError = true
            block.invoke("只能输入数字")

        }


        return hasError
    }

    /**
     * Stops at the first failed check, calling block once and returning true. It returns false
     * only when the amount format, the decimal places, the balance and the code length all pass.
     * The fee is not counted here.
     */
    fun attemptWithdraw(code: String, amount: String, block: (error: String) -> Unit): Boolean {
        val availableBalance = getUserBalance()//用户账户可用金额
        TextUtils.isEmpty(amount)
        if (!StringUtils.isValidAmount(amount)) {
            block.invoke("输入金额格式不正确，请输入正确格式的金额")
            return true
        }
        if (amount.contains(".")) {
            val substring = amount.substring(amount.indexOf(".") + 1)
            if (substring.length > 2) {
                block.invoke("最多只能输入2位小数")
                return true
            }
        }
        try {
            val cashAmount = BigDecimal(amount)
            if (availableBalance != null && cashAmount.compareTo(availableBalance) > 0) {
                block.invoke("您的提现金额超过您账户的可用金额，请输入正确的提现金额。")
                return true
            }

        } catch (e: NumberFormatException) {
            block.invoke("只能输入数字")
            return true
        }
        //验证码校验
        if (code.length < 6) {
            block.invoke("验证码长度不正确")
            return true
        }
        return false
    }

    fun doWithdraw(code: String, amount: String, ToTpCode: String?, couponID: String?, bankCardId: String): LiveData<JMHttpResult<CMBCResponse>> {
        // A null tp code or coupon id is sent as an empty string.
        val tpCode = ToTpCode ?: ""
        val couponId = couponID ?: ""

        if (type == QUICK) {//快速提现
            return withdrawRepo.dowithdrawNormal(code, amount, tpCode, couponId, bankCardId)
        } else {
            return withdrawRepo.dowithdrawQuick(code, amount, tpCode, couponId, bankCardId)
        }
    }


    fun getWithdrawBankInfo(): LiveData<ArrayList<WithdrawBank>> {
        // Wraps the current cardInfos in a new LiveData on each call. Later changes to cardInfos
        // are not emitted, and a null list is emitted as null.
        val mutableLiveData = MutableLiveData<ArrayList<WithdrawBank>>()
        mutableLiveData.value = cardInfos
        return mutableLiveData
    }

    fun getAllCanWithdrawAmount(openBankId: String): LiveData<JMHttpResult<AllCanWithdrawAmount>> {
        return withdrawRepo.getAllCanWithdrawAmount(openBankId)
    }

}
