/*
 * Lets a user put an amount into a venus phase: it shows the phase detail and the user's balance,
 * takes the amount from a custom numeric keyboard, offers three repayment ways and an interest
 * coupon, and submits. Data reloads on every resume through loadDetail, whose success then runs
 * loadUserBalance and updateCouponLayout. Each amount edit, keyboard confirm or repayment choice
 * re-runs viewModel.validateInvestAmount and keeps the result in attempted, which gates
 * submission. Expected profit and coupon profit are recomputed from the shared rateType and
 * couponRate fields. Submitting first passes a risk check, then opens the /cmbc/sdk route with the
 * post content the server returns.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.weight.NormalTipsPopupWindow
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.ui.activity.BaseRechargeActvity
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.binding.VenusInvestBinding
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM
import kotlinx.android.synthetic.main.venus_invest_layout.*
import java.math.BigDecimal
import java.util.HashMap

/**
 * Reached through the /venus/invest route; the matching $$ARouter$$Autowired class fills venusId
 * from the launch intent.
 */
@Route(path = "/venus/invest")
class VenusInvestActivity : BaseRechargeActvity() {

    private lateinit var viewModel: VenusDetailVM

    private lateinit var userVM: UserVM

    private lateinit var binding: VenusInvestBinding

    private var userBalance: UserBalance? = null

    /**
     * Loaded from assets in onCreate and applied to the amount field in initKeyboard, so it must
     * be set before initKeyboard runs.
     */
    private var typeface: Typeface? = null
    /**
     * Result of the most recent validateInvestAmount call; it gates the submit flow and is handed
     * to updateBottomButton.
     */
    private var attempted = false
    /**
     * Created on first use by showTipsPopup and reused for both tip anchors.
     */
    private var tipsPopup: NormalTipsPopupWindow? = null

    /**
     * Chosen repayment way: 0 means none chosen yet, otherwise one of the RATE_TYPE_ values below,
     * which is passed straight to the view model.
     */
    private var rateType = 0


    /**
     * Set in initKeyboard; the touch, mask and confirm listeners all use it afterwards.
     */
    private lateinit var sfMoney: SoftKeyboardFigure

    /**
     * Coupon returned by the coupon list. Its id goes to venusInvest, it is passed back to the
     * list as the current pick, and every amount edit clears it.
     */
    private var selectedCoupon: Coupon? = null

    private val RATE_TYPE_REINVEST = 1

    private val RATE_TYPE_MONTHINTEREST = 2

    private val RATE_TYPE_QUARTERINVEST = 3

    /**
     * Ties the coupon list result back to this screen in onActivityResult.
     */
    private val requestCode = 1022


    @JvmField
    @Autowired(name = "venusId")
    var venusId: Long? = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here: the binding must exist before the view model is attached, and
        // bindListeners and initKeyboard need the inflated views.
        setPagePath("/venus/invest")
        typeface = Typeface.createFromAsset(assets, "Montserrat-Light.otf")
        binding = DataBindingUtil.setContentView(
                this, R.layout.venus_invest_layout)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VenusDetailVM::class.java)
        userVM = ViewModelProviders.of(this, viewModelFactory).get(UserVM::class.java)
        binding.viewModel = viewModel
        setTitleText(getString(R.string.venus_join_title))
        binding.refresh.setOnRefreshListener {
            loadDetail()
        }
        binding.refresh.measure(0, 0)
        // The spinner stays on until the loadDetail started from onResume reports back and
        // switches it off.
        binding.refresh.isRefreshing = true
        // rateType is always 0 when the screen is created, so the page opens with a prompt to
        // choose a repayment way.
        if (rateType == 0) {
            binding.displayRate.text = "请选择回款方式"
            (findViewById<ImageView>(R.id.pay_way_icon))
                    .animate().rotation(180f)
        }
        // Without LinkMovementMethod, the clickable contract spans built by buildContractText
        // would not receive taps.
        binding.lab.movementMethod = LinkMovementMethod.getInstance()
        binding.lab.setText(buildContractText(), TextView.BufferType.SPANNABLE)
        bindListeners()
        initKeyboard()
        updateBottomButton(binding.bottomBtn, binding.checkbox, binding.amountInput,
                attempted)
        Analytics.onEvent(this, AnalyticsEvent.VENUS_INVEST_PAGE)
    }

    /**
     * 绑定一些控件监听事件
     */
    private fun bindListeners() {


        // Toggles the repayment chooser and rotates the arrow icon to match its state.
        binding.payWayLayout.setOnClickListener {
            if (binding.choosePayWayLayout.visibility == View.GONE) {
                binding.choosePayWayLayout.visibility = View.VISIBLE
                (findViewById<ImageView>(R.id.pay_way_icon))
                        .animate().rotation(180f)
            } else {
                hidePayWayLayout()
            }
        }

        // Each row stores rateType before calling selectRateType, because selectRateType validates
        // with the field rather than its argument. Note the row-to-type mapping: rechargeLayout
        // sets reinvest, reInvestTipsLayout sets quarterly, profitTipsLayout sets monthly.
        binding.rechargeLayout.setOnClickListener {
            rateType = RATE_TYPE_REINVEST
            selectRateType(RATE_TYPE_REINVEST)
        }

        binding.reInvestTipsLayout.setOnClickListener {
            rateType = RATE_TYPE_QUARTERINVEST
            selectRateType(RATE_TYPE_QUARTERINVEST)
        }

        binding.profitTipsLayout.setOnClickListener {
            rateType = RATE_TYPE_MONTHINTEREST
            selectRateType(RATE_TYPE_MONTHINTEREST)
        }

        binding.recharge.setOnClickListener {
            startRecharge()
            Analytics.onEvent(applicationContext, "APP-快捷充值-轻松投加入确认页充值")
        }
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.amountInput, attempted)
        }

        binding.bottomBtn.setSingleRightButton(getString(R.string.venus_join_button_text),
                View.OnClickListener() {
                    // isFastClick drops rapid repeated taps so one press cannot run validation and
                    // submission twice.
                    if (!ActivityUtils.isFastClick()) {
                        val enterAmount = input_amount.text.toString()
                        attempted = viewModel.validateInvestAmount(this@VenusInvestActivity, enterAmount,
                                rateType) { tip ->
                            showNotifyInfo(tip)
                        }
                        if (attempted) {
                            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.amountInput, attempted)
                            binding.bottomBtn.setOneButtonText(getString(R.string.venus_join_button_text))
                            hideInfo()
                        }

                        // The button is disabled before the asynchronous risk check so a second
                        // tap cannot start another submission. Only a positive check submits,
                        // using rateType as it stands when the callback runs.
                        if (attempted && !TextUtils.isEmpty(enterAmount)) {
                            binding.bottomBtn.setOneButtonEnable(false)
                            checkRiskEvaluate(BigDecimal(enterAmount), 30, object : OnCheckRiskLisenter {
                                override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                    submitInvest(enterAmount, rateType)
                                }

                                override fun onCheckNegative(model: String) {
                                    showTips(model)
                                }
                            })
                        }


                    }
                })

        findViewById<TextView>(R.id.all_in).setOnClickListener {
            doAllIn()
        }

        findViewById<RelativeLayout>(R.id.counponLayout).setOnClickListener {
            // Does nothing when the phase does not allow interest coupons. An amount is required
            // first because the coupon list receives it as formatMoney.
            if (!viewModel.isCanUseInterestCoupon()!!) return@setOnClickListener
            if (TextUtils.isEmpty(input_amount.text.toString())) {
                showNotifyInfo("请先输入出借金额，再选择优惠券")
            } else {
                launchCouponList(input_amount.text.toString(), venusId.toString(),
                        selectedCoupon)
            }

        }

        findViewById<LinearLayout>(R.id.profit_tips).setOnClickListener {
            // Both tip rows share one popup, anchored to their own tip view with a different text.
            showTipsPopup(findViewById<TextView>(R.id.tips_view),
                    getString(R.string.venus_profit_amount_tips))
        }

        findViewById<LinearLayout>(R.id.coupon_profit_tips).setOnClickListener {
            showTipsPopup(findViewById<TextView>(R.id.coupon_tips_view),
                    getString(R.string.venus_coupon_profit_tips))
        }
    }

    private fun showTipsPopup(view: View, tip: String) {
        if (tipsPopup == null) {
            tipsPopup = NormalTipsPopupWindow(this)
        }
        tipsPopup?.setTipsText(tip)
        tipsPopup?.showAnchored(view)
    }

    /**
     * 启动coupon选择界面
     */
    private fun launchCouponList(enterAmount: String, entryId: String, coupon: Coupon?) {
        // Passes the current pick so the list can show it. Starting with requestCode routes the
        // chosen coupon back through onActivityResult.
        ARouter.getInstance().build("/coupon/listSelectVenus")
                .withSerializable("selectedCoupon", coupon)
                .withString("projectID", entryId)
                .withString("formatMoney", enterAmount)
                .navigation(this, requestCode)
    }

    private fun selectRateType(type: Int) {
        val enterAmount = binding.amountInput.text.toString()
        // Expected profit is recomputed only for non-empty numeric input, since updateExpectAmount
        // builds a BigDecimal from the text.
        if (!TextUtils.isEmpty(enterAmount) && MiscUtils.isNumeric(enterAmount)) {
            updateExpectAmount(enterAmount, type)
        }
        // Each branch marks one icon selected, resets the other two, and shows that way's rate
        // with a percent sign.
        if (type == RATE_TYPE_REINVEST) {
            findViewById<ImageView>(R.id.reInvestIcon).setBackgroundResource(R.drawable.holding_selected)
            findViewById<ImageView>(R.id.quarterInvestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<ImageView>(R.id.monthInterestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<TextView>(R.id.displayRate).text = String.format("到期回款：%s", viewModel.getFormattedReInvestRate()) + "%"
        } else if (type == RATE_TYPE_QUARTERINVEST) {
            findViewById<ImageView>(R.id.reInvestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<ImageView>(R.id.quarterInvestIcon).setBackgroundResource(R.drawable.holding_selected)
            findViewById<ImageView>(R.id.monthInterestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<TextView>(R.id.displayRate).text = String.format("季度回款：%s", viewModel.getFormattedQuarterInvestRate()) + "%"
        } else if (type == RATE_TYPE_MONTHINTEREST) {
            findViewById<ImageView>(R.id.reInvestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<ImageView>(R.id.quarterInvestIcon).setBackgroundResource(R.drawable.holding_select)
            findViewById<ImageView>(R.id.monthInterestIcon).setBackgroundResource(R.drawable.holding_selected)
            findViewById<TextView>(R.id.displayRate).text = String.format("月度回款：%s", viewModel.getFormattedInterestRate()) + "%"
        }
        // The chooser closes after any choice.
        hidePayWayLayout()

        // A new repayment way can change whether the amount is valid, so the amount is validated
        // again. On success, the server is asked which cash coupons this amount activates.
        if (!TextUtils.isEmpty(binding.amountInput.text.toString())) {
            val inputValue = binding.amountInput.text.toString()
            attempted = viewModel.validateInvestAmount(this@VenusInvestActivity,
                    inputValue, rateType) { tip ->
                showNotifyInfo(tip)
            }
            if (attempted) {
                updateBottomButton(binding.bottomBtn, binding.checkbox, binding.amountInput, attempted)
                binding.bottomBtn.setOneButtonText(getString(R.string.venus_join_button_text))
                hideInfo()
                if (!TextUtils.isEmpty(inputValue)) {
                    queryCanActiveCoupon(venusId.toString(), inputValue)
                }
            }


        }

    }

    // 更新轻松投预期回报
    private fun updateExpectAmount(expectAmount: String, rateType: Int) {
        // 获取每一份预期收益
        val expectProfit = viewModel.getOneShareInterest(rateType)

        // With no repayment way chosen (0), the expected amount shows 0.00 instead of a
        // calculation.
        if (rateType != 0) {
            expect_amount.text = MiscUtils.formatDiff(BigDecimal(expectAmount.trim()), expectProfit)
        } else {
            expect_amount.text = "0.00"
        }
        // Re-applies the current coupon rate so the coupon profit follows the new base profit.
        applyCouponRate(couponRate)
    }

    /**
     * Coupon rate in percent units: coupon.rate or the phase couponRate multiplied by 100. Zero
     * means no coupon, and applyCouponRate then does nothing.
     */
    private var couponRate = BigDecimal.ZERO

    /**
     * 应用 加息券
     *
     * @param rate 加息券利率
     */
    fun applyCouponRate(rate: BigDecimal) {
        couponRate = rate
        // Only a positive rate computes anything. The phase rate is also multiplied by 100, so
        // both rates are in the same units: 0.08 becomes 8.
        if (couponRate > BigDecimal.ZERO) {
            val venusRate = viewModel.getRateByType(rateType)
            val tenThousandPerInterest = viewModel.getOneShareInterest(rateType)
            // A missing rate or per-share interest, or a zero rate, would leave nothing to scale
            // by, so the venus_choose_tips message is shown instead.
            if (venusRate == null || tenThousandPerInterest == null
                    || DecimalUtils.isEqual(venusRate, BigDecimal.ZERO)) {
                showNotifyInfo(this.getString(R.string.venus_choose_tips))
            } else {
                val realAverageProfit = DecimalUtils.mul(venusRate, BigDecimal("100"))
                updateCouponProfit(realAverageProfit, couponRate, tenThousandPerInterest)
            }
        }
    }

    fun updateCouponProfit(venusRate: BigDecimal, couponRate: BigDecimal,
                           tenThousandPerInterest: BigDecimal) {
        val enterAmount = binding.amountInput.text.toString()
        if (!TextUtils.isEmpty(enterAmount)) {
            // Coupon profit is (amount × per-share interest) × couponRate ÷ venusRate, rounded by
            // DecimalUtils at the scales given. For example, a base profit of 800 with coupon 1
            // and rate 8 gives 100, shown as 100.00. An empty amount leaves the coupon row
            // untouched.
            val couponProfit = DecimalUtils.divideScaleOne(DecimalUtils.divideAmountsScaled(
                    DecimalUtils.mul(DecimalUtils.divideScaleOne(DecimalUtils.mul(
                            BigDecimal(enterAmount), tenThousandPerInterest), 2), couponRate),
                    venusRate, 6), 2)
            setCouponLayoutVisible(true)
            expect_coupon_amount.text = String.format("%1$.2f", couponProfit)
        }
    }

    private fun setCouponLayoutVisible(visible: Boolean) {
        coupon_layout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 隐藏选择模式的布局
     */
    private fun hidePayWayLayout() {
        (this.findViewById<ImageView>(R.id.pay_way_icon))
                .animate().rotation(0f)
        binding.choosePayWayLayout.visibility = View.GONE
    }

    private fun submitInvest(enterAmount: String, rateType: Int) {
        // Sends the selected coupon's id, or null when none is picked.
        viewModel.venusInvest(venusId.toString(), enterAmount, rateType, selectedCoupon?.id)
                .observe(this, Observer {
                    if (it != null) {
                        // On code 200 the payment route is opened with the server's postContext,
                        // and the bottom button is refreshed from the still-valid attempted.
                        if (it.code == 200) {
                            ARouter.getInstance().build("/cmbc/sdk")
                                    .withInt("key", 273)
                                    .withString("content", it.data.postContext)
                                    .withString("entryID", venusId.toString())
                                    .navigation()
                            updateBottomButton(binding.bottomBtn, binding.checkbox,
                                    binding.amountInput, attempted)
                            Analytics.onEvent(this, AnalyticsEvent.VENUS_INVEST_CONFIRM)
                        } else {
                            // Any other code shows the server's message. A null result does
                            // nothing.
                            showTips(it.message)
                        }
                    }
                })
        // Tracking runs as soon as the request is issued, without waiting for the server's reply.
        trackInvest(enterAmount, rateType)
    }

    private fun trackInvest(enterAmount: String, payWay: Int) {
        // Builds an analytics property map whose values are all turned into strings before
        // sending. Any exception, for example from an absent detail, ends tracking silently and
        // leaves the submission unaffected.
        try {
            val enter = HashMap<String, Any>()
            enter["加入金额"] = enterAmount
            enter["投资期限"] = "${viewModel.mDetail.value!!.venusPhase.monthLimitValue}${viewModel.mDetail.value!!.venusPhase.monthLimitDesc}"
            // The target rate is sent in percent: a rate of 0.08 is multiplied by 100 to give 8
            // before formatting.
            enter["目标利率"] = DecimalUtils.formatPercentValue(DecimalUtils.mul(viewModel.getRateByType(payWay), BigDecimal("100")))
            var payModel: String? = null
            if (payWay == RATE_TYPE_REINVEST) {
                payModel = getString(R.string.venus_pay_way_reinvest)
            } else if (payWay == RATE_TYPE_MONTHINTEREST) {
                payModel = getString(R.string.venus_pay_way_monthinterest)
            } else if (payWay == RATE_TYPE_QUARTERINVEST) {
                payModel = getString(R.string.venus_pay_way_quarterinvest)
            }
            // If the repayment way matches none of the three types, the key is left out of the
            // map.
            if (!TextUtils.isEmpty(payModel)) {
                enter["收益处理方式"] = payModel!!
            }

            if (!TextUtils.isEmpty(viewModel.mDetail.value!!.venusPhase.activityTypeStr)) {
                enter["活动类型"] = viewModel.mDetail.value!!.venusPhase.activityTypeStr

            } else {
                enter["活动类型"] = "无"
            }

            if (selectedCoupon != null) {
                enter["优惠券加息"] = selectedCoupon!!.valueDesc.toString()

            } else {
                enter["优惠券加息"] = "无"
            }


            Analytics.onEvent(this, AnalyticsEvent.VENUS_INVEST_SUBMIT, enter.mapValues { it.value.toString() })
        } catch (e: Exception) {

        }
    }


    /**
     * Fills the amount with the most the user can put in. Example: remaining 50000 with a maximum
     * bid of 20000 caps the amount at 20000. A balance of 25000 then takes the full 20000, while a
     * balance of 12345 with an increment of 100 gives 12300.
     */
    private fun doAllIn() {
        val userInfo = JimuboxEnv.getBasicInfo()
        var allInAmount = BigDecimal.ZERO
        if (userInfo != null) {
            var remainingAmount = viewModel.getRemainingAmount()
            if (remainingAmount != null) {
                val availableBalance = userInfo.avaliableBalance
                // The remaining amount is capped at the maximum single bid.
                if (DecimalUtils.isGreaterOrEqual(remainingAmount, viewModel.getMaxBidAmount()!!)) {
                    remainingAmount = viewModel.getMaxBidAmount()
                }
                // If the balance covers the capped amount, all of it is used.
                if (DecimalUtils.isGreaterOrEqual(availableBalance, remainingAmount!!)) {
                    allInAmount = remainingAmount
                } else {
                    // A balance below one increment leaves the amount at 0.
                    if (DecimalUtils.isGreaterOrEqual(availableBalance, viewModel.getVenusPhase()!!.increasingAmount)) {
                        /**
                         * 否则可用余额 = Math.floor(可用余额 / 递增金额) * 递增金额
                         */
                        allInAmount = DecimalUtils.mul(DecimalUtils.integralQuotient(availableBalance, viewModel.getVenusPhase()!!.increasingAmount),
                                viewModel.getVenusPhase()!!.increasingAmount)
                    }
                }
            }

        }
        // setText also fires the amount TextWatcher, so the profit is recomputed before the amount
        // is validated here.
        input_amount.setText(allInAmount.toString())
        updateInvestState()
    }

    /**
     * 输入框更新时 对于按钮状态进行更新
     */
    private fun updateInvestState() {
        // Validates the typed amount and, on success, enables the button, restores its text,
        // clears old tips and asks which cash coupons this amount activates. A failed validation
        // shows its tip through showNotifyInfo.
        val enterAmount = input_amount.text.toString()
        attempted = viewModel.validateInvestAmount(this@VenusInvestActivity, enterAmount,
                rateType) { tip -> showNotifyInfo(tip) }
        if (attempted) {
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.amountInput, attempted)
            binding.bottomBtn.setOneButtonText(getString(R.string.venus_join_button_text))
            hideInfo()

            if (!TextUtils.isEmpty(enterAmount)) {
                queryCanActiveCoupon(venusId.toString(), enterAmount)
            }
        }
    }

    /**
     * 查询输入金额是否可以激活现金券
     */
    private fun queryCanActiveCoupon(entryId: String, enterAmount: String) {
        // Only a code-200 reply updates the cash coupon row; null or failed replies leave it as
        // hideInfo set it.
        viewModel.getVenusCanActiveCoupon(entryId, enterAmount)
                .observe(this, Observer {
                    if (it != null) {
                        if (it.code == 200) {
                            showCanActiveCouponInfo(it.data, cash_coupon_layout,
                                    cash_amount)
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after returning from recharge or the coupon list,
        // so the detail and balance stay current.
        loadDetail()
    }

    /**
     * 显示提示信息
     */
    private fun showNotifyInfo(tip: String) {
        notify_info.visibility = View.VISIBLE
        notify_info.text = tip
    }

    private fun initKeyboard() {
        input_amount.typeface = typeface
        //Suppress Input
        DeviceUtil.suppressSoftInput(window, input_amount)
        // Binds the custom keyboard to its layout, its key view and the amount field.
        sfMoney = SoftKeyboardFigure(this, keyboard_layout
                , keyboard, input_amount)

        //Input Click Response
        input_amount.setOnTouchListener { _, _ ->
            if (!sfMoney.isShowing) {
                sfMoney.setKeyboardVisible(true)
            }
            input_amount.requestFocus()
            // Returning false lets the amount field still handle the touch itself, for example
            // placing the cursor.
            false
        }
        val symbolButton = sfMoney.maskLayout
        val okButton = sfMoney.confirmButton

        // Closing the keyboard by the mask or the confirm button both validate the amount.
        symbolButton.setOnClickListener {
            sfMoney.setKeyboardVisible(false)
            updateInvestState()
        }
        okButton.setOnClickListener {
            sfMoney.setKeyboardVisible(false)
            updateInvestState()
        }

        input_amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                hideInfo()

                // Every edit disables the button until a later validation succeeds and re-enables
                // it through updateBottomButton.
                bottomBtn.setOneButtonEnable(false)
                if (s.isNotEmpty() && MiscUtils.isNumeric(s.toString())) {

                    // Non-numeric or empty text skips the calculation and zeroes both profit
                    // fields.
                    val interest = viewModel.getInterest(s.toString(), rateType)

                    expect_amount.text = interest
                    applyCouponRate(couponRate)
                } else {
                    expect_amount.text = "0.00"
                    expect_coupon_amount.text = "0.00"
                }

                //优惠券相关处理
                clearCoupon()
                // Every edit drops the picked coupon. A phase with a positive couponRate applies
                // that rate in percent, so 0.005 becomes 0.5; otherwise the coupon state is reset.
                if (viewModel.getVenusPhase() != null && viewModel.getVenusPhase()?.couponRate != null
                        && DecimalUtils.isGreater(viewModel.getVenusPhase()?.couponRate!!, BigDecimal.ZERO)) {

                    // 将加息利率乘以100后应用
                    applyCouponRate(DecimalUtils.mul(viewModel.getVenusPhase()?.couponRate,
                            BigDecimal(100)))
                } else {
                    cleanCouponInfo()
                }
            }
        })

    }

    private fun clearCoupon() {
        selectedCoupon = null
    }

    /**
     * Zeroes the coupon rate and profit and hides the coupon profit row. The hint then depends on
     * whether interest coupons may be used.
     */
    fun cleanCouponInfo() {
        couponRate = BigDecimal.ZERO
        expect_coupon_amount.text = "0.00"
        setCouponLayoutVisible(false)
        if (viewModel.isCanUseInterestCoupon()!!) {
            showCouponInfo(getString(R.string.invest_available_coupon))
        } else {
            showCouponInfo("")
        }
    }

    fun showCouponInfo(info: String?) {
        couponInfo.text = info
    }

    private fun buildContractText(): JimuSpannableStringBuilder {
        // Opens this phase's contract; the URL is the contract domain plus the venus contract
        // path, with venusId appended.
        val span1 = StyledClickableSpan(resources.getColor(R.color.background_blue_color), View.OnClickListener {
            val url = Domain.getContract() + ContractApis.getVenusContract() + venusId
            ARouter.getInstance().build("/common/activity")
                    .withString("activity", url)
                    .withString("title", getString(R.string.venus_invest_contract))
                    .navigation()
        })

        val span2 = StyledClickableSpan(resources.getColor(R.color.background_blue_color), View.OnClickListener {
            // The second and third links ignore rapid repeated taps.
            if (!ActivityUtils.isFastClick()) {
                val url = Domain.getMiracleWeb() + MiracleWebApis.getInvestContract()
                ARouter.getInstance().build("/common/activity")
                        .withString("activity", url)
                        .withString("title", getString(R.string.all_invest_contract))
                        .navigation()
            }
        })

        val span3 = StyledClickableSpan(resources.getColor(R.color.background_blue_color), View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                val url = Domain.getContract() + ContractApis.getContractTemplate()
                ARouter.getInstance().build("/common/activity")
                        .withString("activity", url)
                        .withString("title", getString(R.string.all_invest_contract))
                        .navigation()
            }
        })

        // Text order: agree, venus contract (link), sign, full contract (link), and, template
        // (link), closing label.
        val builder = JimuSpannableStringBuilder()
        builder.append(getString(R.string.contract_agree))
        builder.append(getString(R.string.venus_invest_contract), span1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.contract_sign))
        builder.append(getString(R.string.all_invest_contract), span2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.contract_and))
        builder.append(getString(R.string.contract_templete), span3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.contract_lab))
        return builder

    }

    /**
     * 更新优惠券布局
     */
    private fun updateCouponLayout() {
        // Coupons usable: the row shows with the choose label. Coupons not usable: the row still
        // shows, with a cannot-use label and no hint.
        if (viewModel.getVenusPhase() != null && viewModel.getVenusPhase()!!.canUseInterestCoupon) {
            setCouponAreaVisibility(View.VISIBLE)
            coupon_lab.text = getString(R.string.choose_coupon)
            if (userBalance != null &&
                    userBalance!!.interestCouponCount > 0) {
                // The availability hint is skipped when a coupon is already picked, so the chosen
                // coupon's name stays visible.
                if (selectedCoupon == null) {
                    showCouponInfo(getString(R.string.invest_available_coupon))
                }
            } else {
                // With no balance data, or no interest coupons, the row is hidden.
                showCouponInfo(getString(R.string.invest_none_available_coupon))
                setCouponAreaVisibility(View.GONE)
            }
        } else {
            showCouponInfo("")
            coupon_lab.text = getString(R.string.can_not_use_coupon)
            setCouponAreaVisibility(View.VISIBLE)
        }
    }

    private fun setCouponAreaVisibility(couponArea: Int) {
        counponLayout.visibility = couponArea
    }

    /**
     * 隐藏信息提示
     */
    private fun hideInfo() {
        // 隐藏信息提示
        notify_info.visibility = View.GONE

        // 隐藏现金券信息
        cash_coupon_layout.visibility = View.GONE
    }


    private fun loadDetail() {
        viewModel.loadDetail(venusId!!).observe(this, Observer {
            // The spinner stops whether or not data arrived.
            binding.refresh.isRefreshing = false
            if (it != null) {
                binding.viewModel = viewModel
                // The cash tips row is shown only when the phase cannot activate cash coupons.
                if (!viewModel.mDetail.value!!.venusPhase.canActiveCashCoupon) {
                    cash_tips_layout.visibility = View.VISIBLE
                } else {
                    cash_tips_layout.visibility = View.GONE
                }
                // The balance is loaded only after the detail succeeds, because updateCouponLayout
                // reads viewModel.getVenusPhase().
                loadUserBalance()
            } else {
                Toast.makeText(this, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Both branches refresh the coupon layout. On failure it falls back to the last balance kept,
     * or null.
     */
    private fun loadUserBalance() {
        userVM.getUserBalance().observe(this, Observer {
            if (it != null) {
                userBalance = it
                binding.userBalance = it
                updateCouponLayout()
            } else {
                updateCouponLayout()
                Toast.makeText(this, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }


    private fun applyCoupon(coupon: Coupon?) {
        if (coupon != null) {
            // The coupon name is shortened through StringUtils.ellipsize with 13 and true, and the
            // coupon rate is applied in percent.
            showCouponInfo(StringUtils.ellipsize(coupon.displayName, 13, true))
            val realAverageProfit = DecimalUtils.mul(coupon.rate
                    , BigDecimal(100))
            applyCouponRate(realAverageProfit)
        } else {
            // A null coupon resets the coupon state. Nothing happens when the binding has no
            // balance yet.
            if (binding.userBalance != null) {
                if (binding.userBalance!!.hasAmountRate) {
                    showCouponInfo(null)
                    cleanCouponInfo()
                } else {
                    showCouponInfo(getString(R.string.invest_none_available_coupon))
                    cleanCouponInfo()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // A null result intent, for example when the list is left without choosing, keeps the
            // current coupon.
            data?.let {
                selectedCoupon = it.getSerializableExtra("selectedCoupon") as Coupon?
                applyCoupon(selectedCoupon)
            }
        }
    }


}
