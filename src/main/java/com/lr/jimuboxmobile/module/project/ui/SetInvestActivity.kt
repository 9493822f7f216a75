/*
 * Screen where a user enters an amount to lend into a project set, optionally picks a coupon or a
 * priority-purchase right, and submits the investment. onResume observes the project detail and
 * user balance LiveData; a loaded detail may start InvestCountDownTimer, which relabels the bottom
 * button every second until the allowed invest time and then switches to normal bidding. Edits to
 * the amount field recompute expected interest and clear any chosen coupon, and the coupon
 * selector returns its choice through onActivityResult. The flags validationFailed, isTicking and
 * usePrior are combined and passed to updateBottomButton at each state change.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.lib.view.weight.NormalTipsPopupWindow
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.ui.activity.BaseRechargeActvity
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.apis.InvestSuccessApis
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.InvestSetBinding
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import com.lr.jimuboxmobile.module.project.model.SetInvestResponse
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM
import com.lr.jimuboxmobile.module.project.viewmodel.SetInvestVM
import kotlinx.android.synthetic.main.invest_set_layout.*
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * Same path that onCreate passes to setPagePath; other screens open this activity through ARouter
 * with it.
 */
@Route(path = "/set/invest")
class SetInvestActivity : BaseRechargeActvity() {
    @Autowired(name = "projectSetId")
    @JvmField
    var projectSetId: String = ""

    private lateinit var binding: InvestSetBinding
    private lateinit var typeface: Typeface//金额输入框字体
    private lateinit var viewModel: ProjectSetDetailVM
    private lateinit var investVM: SetInvestVM
    private lateinit var userVM: UserVM
    /**
     * Null until startCountdown creates one; the old timer is cancelled before any replacement and
     * in onDestroy, so only one timer ticks.
     */
    private var countDownTimer: InvestCountDownTimer? = null
    /**
     * Set true on every tick and false on finish or reset; combined with usePrior into the flag
     * handed to updateBottomButton.
     */
    private var isTicking = false
    /**
     * Result of the priority-purchase check; cleared when the invest time is reached so the
     * priority option is hidden.
     */
    private var prior: Prior? = null
    /**
     * Mirrors the priority switch through applyPriorState; while ticking, a true value keeps the
     * button labelled for priority purchase.
     */
    private var usePrior = false
    private var timeUp = false//项目是否到投标时间
    /**
     * Holds the negation of the last validateInvestAmount result; onFinish forces it to true.
     */
    private var validationFailed = false
    private lateinit var softKeyboard: SoftKeyboardFigure
    /**
     * Request code for the coupon selector; onActivityResult reads a coupon only when this code
     * comes back.
     */
    val mCouponRequestCode = 1020
    //选中的优惠券
    private var selectedCoupon: Coupon? = null

    /**
     * Coupon add-on rate in percent (the coupon's rate times 100); null means no coupon profit is
     * computed.
     */
    private var couponRate: BigDecimal? = null

    /**
     * Rewritten on each tick with the remaining time; applyPriorState restores it when priority is
     * switched off.
     */
    private var defaultButtonText: String? = null//倒计时中购买按钮显示的文字
    /**
     * Once true, showPriorLayout stops auto-selecting, so a later prior load does not force the
     * switch back on.
     */
    private var priorSelected = false
    /**
     * investAll and investDisperse are the two values of investType, which is sent as its string
     * form ("1" or "2") to doSetInvest.
     */
    private val investAll = 1
    private val investDisperse = 2
    private var investType = investAll

    private var tipsPopup: NormalTipsPopupWindow? = null

    /**
     * Order matters: binding and the typeface must exist before initViews and initKeyboard touch
     * the views, and the view models before any observer uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPagePath("/set/invest")
        binding = DataBindingUtil.setContentView(this, R.layout.invest_set_layout)
        typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Light.otf")
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProjectSetDetailVM::class.java)
        investVM = ViewModelProviders.of(this, viewModelFactory).get(SetInvestVM::class.java)
        userVM = ViewModelProviders.of(this, viewModelFactory).get(UserVM::class.java)
        val title = getString(R.string.project_invest_title)
        setTitleText(title)
        initViews()
        initKeyboard()
        // At creation validationFailed is still false, so false is passed here.
        updateBottomButton(binding.bottomBtn, binding.checkbox, input_amount, validationFailed && (!isTicking || usePrior))
        Analytics.onEvent(this, AnalyticsEvent.INVEST_PAGE_VIEW)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so loadDetail and getUserBalance are requested and observed again
        // each time the screen returns.
        observeData()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Wires the amount field to the custom SoftKeyboardFigure instead of the system input method,
     * plus the coupon and tips entries.
     */
    private fun initKeyboard() {
        input_amount.setTypeface(typeface)
        //隐藏输入法
        DeviceUtil.suppressSoftInput(this@SetInvestActivity.getWindow(), input_amount)
        softKeyboard = SoftKeyboardFigure(this, keyboard_layout, keyboard, input_amount)
        input_amount.setOnTouchListener { view, event ->
            if (!softKeyboard.isShowing) {
                softKeyboard.setKeyboardVisible(true)
            }
            input_amount.requestFocus()
            // Returning false lets the EditText still handle the touch itself, for example to
            // place the cursor.
            return@setOnTouchListener false
        }
        val background = softKeyboard.maskLayout
        val sureBtn = softKeyboard.confirmButton
        // Tapping the mask and tapping confirm behave the same: hide the keyboard, then validate
        // through submitInvest.
        background.setOnClickListener {
            softKeyboard.setKeyboardVisible(false)
            submitInvest()
        }
        sureBtn.setOnClickListener {
            softKeyboard.setKeyboardVisible(false)
            submitInvest()
        }
        // Coupon choice depends on the amount, so the selector is refused while the field is
        // empty.
        counponLayout.setOnClickListener {
            if (TextUtils.isEmpty(input_amount.text.toString())) {
                showNotify("请先输入出借金额，再选择优惠券")
                return@setOnClickListener
            }
            openCouponSelector(input_amount.text.toString(), projectSetId)
        }
        tips_view.setOnClickListener {
            showTipsPopup()
        }
        input_amount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every edit hides notices, disables the button and clears the coupon, since a coupon
            // picked for one amount may not fit another; empty or non-numeric text such as "abc"
            // shows "0.00" for both expected amounts.
            override fun afterTextChanged(s: Editable) {
                hideNotifyInfo()
                bottomBtn.setOneButtonEnable(false)
                if (s.length > 0 && MiscUtils.isNumeric(s.toString())) {
                    refreshExpectAmount(s.toString())
                } else {
                    project_expect_amount.setText("0.00")
                    expect_coupon_amount.setText("0.00")
                }
                cleanCouponInfo()
            }
        })
    }

    /**
     * The popup is created on first use and reused afterwards.
     */
    private fun showTipsPopup() {
        if (tipsPopup == null) {
            tipsPopup = NormalTipsPopupWindow(this)
        }
        tipsPopup?.showAnchored(tips_view)
    }

    /**
     * 修改出借金额后，优惠券信息被清空
     */
    fun cleanCouponInfo() {
        selectedCoupon = null
        updateCouponInfo(selectedCoupon)
    }


    /**
     * Base expectation comes from the amount and the project's tenThousandPerInterest;
     * setCouponRate then recomputes the coupon part with the current couponRate.
     */
    private fun refreshExpectAmount(amount: String) {
        project_expect_amount.setText(MiscUtils.formatPercentDiff(
                BigDecimal(amount),
                viewModel.detailLiveData.value?.tenThousandPerInterest))

        //刷新优惠券加息预期利益
        setCouponRate(couponRate)
    }

    /**
     * A coupon shows its name cut to 13 characters and its rate scaled to percent, e.g. 0.005
     * becomes 0.5. With null, resetCouponInfo runs and the label depends on hasAmountRate; nothing
     * happens if the balance is not yet bound.
     */
    private fun updateCouponInfo(coupon: Coupon?) {
        if (coupon != null) {
            val couponInfo = StringUtils.ellipsize(coupon.getDisplayName(), 13, true)
            setCouponInfoText(couponInfo)
            val couponRate = DecimalUtils.mul(coupon.getRate(), BigDecimal(100))
            setCouponRate(couponRate)
        } else {
            val userBalance = binding.userBalance
            if (userBalance != null) {
                if (userBalance.hasAmountRate) {
                    setCouponInfoText(null)
                    resetCouponInfo()
                    return
                }
                resetCouponInfo()
                setCouponInfoText(getString(R.string.invest_none_available_coupon))
            }
        }
    }

    /**
     * 更新优惠券预期利益
     *
     * @param itemRate               项目利率
     * @param couponRate             加息利率
     * @param tenThousandPerInterest 万元收益
     */
    fun updateCouponProfit(itemRate: BigDecimal, couponRate: BigDecimal, tenThousandPerInterest: BigDecimal) {
        // Does nothing without an amount, leaving the coupon row as it was.
        val inputStr = input_amount.text.toString()
        if (TextUtils.isEmpty(inputStr)) {
            return
        }
        //按项目利息与利率之比折算出优惠券加息部分的预期利益
        val expectProfit = DecimalUtils.round(DecimalUtils.div(DecimalUtils.mul(DecimalUtils.divide(DecimalUtils.mul(BigDecimal(inputStr), tenThousandPerInterest), DecimalUtils.TEN_THOUSAND, 2), DecimalUtils.mul(couponRate, DecimalUtils.TEN_THOUSAND)), DecimalUtils.mul(itemRate, DecimalUtils.TEN_THOUSAND), 6), 2)

        setCouponLayoutVisible(true)
        expect_coupon_amount.setText(String.format("%1$.2f", expectProfit))
    }

    /**
     * The coupon profit row and its tips icon are always shown or hidden together.
     */
    private fun setCouponLayoutVisible(visible: Boolean) {
        coupon_layout.setVisibility(if (visible) View.VISIBLE else View.GONE)
        tips_view.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Clears both the rate and the selection, zeroes the coupon profit and hides its row, and
     * restores the default coupon label.
     */
    fun resetCouponInfo() {
        couponRate = null
        selectedCoupon = null
        expect_coupon_amount.setText("0.00")
        setCouponLayoutVisible(false)
        couponInfo.setText(getString(R.string.invest_available_coupon))
    }


    /**
     * The rate is stored even when null; null returns early without touching the displayed profit.
     */
    fun setCouponRate(couponRate: BigDecimal?) {
        this.couponRate = couponRate
        if (this.couponRate == null) {
            return
        }
        val yearRate = viewModel.getYearRate()
        val tenThousandPerInterest = viewModel.getTenThousandPerInterest()
        if (tenThousandPerInterest != null) {
            // The year rate is turned into percent so it uses the same unit as couponRate before
            // the ratio in updateCouponProfit; without tenThousandPerInterest nothing is shown.
            val projectRate = DecimalUtils.mul(yearRate, BigDecimal("100"))
            updateCouponProfit(projectRate, this.couponRate!!, tenThousandPerInterest)
        }
    }

    /**
     * 打开优惠券选择界面，初始化默认选项
     */
    private fun openCouponSelector(input: String, projectID: String) {


        // Passes the current selection, project id and amount, and starts the selector for a
        // result under mCouponRequestCode.
        ARouter.getInstance()
                .build("/coupon/listSelectSet")
                .withSerializable("selectedCoupon", selectedCoupon)
                .withString("projectID", projectID)
                .withString("formatMoney", input)
                .navigation(this, mCouponRequestCode)
    }

    private fun hideNotifyInfo() {
        notify_info.visibility = android.view.View.GONE//隐藏提示
        cash_coupon_layout.visibility = android.view.View.GONE
    }

    /**
     * Without loaded detail nothing happens. validationFailed stores the negation of
     * validateInvestAmount; when it is true the button is refreshed and, for non-empty input,
     * coupon eligibility for that amount is requested.
     */
    private fun submitInvest() {
        val input = input_amount.text.toString()
        val detailInfo = viewModel.detailLiveData.value
        if (detailInfo != null) {
            validationFailed = !investVM.validateInvestAmount(detailInfo, prior, this, input, { showNotify(it) })
            if (validationFailed) {
                updateBottomButton(binding.bottomBtn, binding.checkbox, input_amount, validationFailed && (!isTicking || usePrior))
                if (!TextUtils.isEmpty(input)) {
                    loadCanActiveCoupon(projectSetId, input)
                }
            } else {
                return
            }
        }

    }

    /**
     * refreshInvestType runs first so the pay-way icons and label start in the investAll state.
     */
    private fun initViews() {
        refreshInvestType(investType)
        binding.lab.setMovementMethod(LinkMovementMethod.getInstance())
        // SPANNABLE plus LinkMovementMethod is what lets the clickable spans in the agreement text
        // receive taps.
        binding.lab.setText(buildContractText(), TextView.BufferType.SPANNABLE)
        binding.payWayLayout.setOnClickListener {
            // Toggles the pay-way chooser; the arrow icon turns 180 degrees when open and back to
            // 0 when closed.
            if (binding.choosePayWayLayout.visibility == View.GONE) {
                binding.choosePayWayLayout.visibility = View.VISIBLE
                pay_way_icon.animate().rotation(180f)
            } else {
                pay_way_icon.animate().rotation(0f)
                binding.choosePayWayLayout.visibility = View.GONE
            }
        }
        binding.usePriorSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyPriorState(isChecked)
        }
        binding.allIn.setOnClickListener { fillMaxAmount() }
        binding.recharge.setOnClickListener {
            // isFastClick drops repeated taps so recharge is not started twice.
            if (ActivityUtils.isFastClick()) {
                return@setOnClickListener
            }
            startRecharge()
        }
        binding.reInvestLayout.setOnClickListener {
            investType = investAll
            refreshInvestType(investType)
        }
        binding.quarterInvestLayout.setOnClickListener {
            investType = investDisperse
            refreshInvestType(investType)
        }
        // Toggling the agreement checkbox re-evaluates the button state.
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateBottomButton(binding.bottomBtn, binding.checkbox, input_amount, validationFailed && (!isTicking || usePrior))
        }
        // Same validation as submitInvest; when validationFailed is true and input is non-empty,
        // the button is disabled and a risk check runs. A positive check sends the request through
        // trackInvestEvent; a negative one toasts its message.
        binding.bottomBtn.setSingleRightButton(getString(R.string.batch_buy_btn), View.OnClickListener {
            val input = input_amount.text.toString()
            val detailInfo = viewModel.detailLiveData.value
            if (detailInfo != null) {
                validationFailed = !investVM.validateInvestAmount(detailInfo, prior, this, input, { s ->
                    showNotify(s)
                })
                if (validationFailed) {
                    updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, validationFailed)
                    if (!TextUtils.isEmpty(input)) {
                        binding.bottomBtn.setOneButtonEnable(false)
                        checkRiskEvaluate(BigDecimal(input), 0, object : OnCheckRiskLisenter {
                            override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                trackInvestEvent(input)
                            }

                            override fun onCheckNegative(msg: String) {
                                ToastUtils.show(this@SetInvestActivity, msg)
                            }
                        })
                    }
                } else {
                    return@OnClickListener
                }
            }

        })
    }

    /**
     * Builds the agreement sentence with two clickable spans, each opening a web page through the
     * "/common/activity" route with its own title.
     */
    private fun buildContractText(): JimuSpannableStringBuilder {
        val readClickSpan = StyledClickableSpan(resources.getColor(R.color.background_blue_color),
                View.OnClickListener {
                    if (!ActivityUtils.isFastClick()) {
                        val url = Domain.getContract() + ContractApis.getTemplateUrl()
                        ARouter.getInstance()
                                .build("/common/activity")
                                .withString("activity", url)
                                .withString("title", getString(R.string.contract_templete))
                                .navigation()
                    }
                })

        val readProtocol = StyledClickableSpan(resources.getColor(R.color.background_blue_color),
                View.OnClickListener {
                    if (!ActivityUtils.isFastClick()) {
                        val url = Domain.getMiracleWeb() + MiracleWebApis.getInvestContractUrl()
                        ARouter.getInstance()
                                .build("/common/activity")
                                .withString("activity", url)
                                .withString("title", getString(R.string.all_invest_contract))
                                .navigation()
                    }
                })
        val builder = JimuSpannableStringBuilder()
        builder.append(getString(R.string.contract_agree))
        builder.append(getString(R.string.contract_templete), readClickSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.contract_space))
        builder.append(getString(R.string.all_invest_contract), readProtocol, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.contract_lab))
        return builder
    }

    /**
     * Fills the smaller of the available balance and the project's maximum, e.g. balance 3000 and
     * maximum 5000 give "3000.00". Without basic info it returns unchanged. The text change
     * triggers afterTextChanged, and submitInvest then validates the new amount.
     */
    private fun fillMaxAmount() {
        val remain = JimuboxEnv.getBasicInfo()?.avaliableBalance
        val finalValue = if (remain != null) remain.min(viewModel.getMaxInvestAmount()) else return
        input_amount.setText(String.format("%1$.2f", finalValue))
        input_amount.setSelection(input_amount.text.length)
        submitInvest()
    }

    /**
     * The request is sent before analytics, so an exception while building the properties is
     * swallowed and does not affect the submission.
     */
    private fun trackInvestEvent(input: String) {
        submitInvestRequest(input, projectSetId)
        try {
            val properties = HashMap<String, String>()
            properties["投资金额"] = input
            properties["约定利率（年化）"] = DecimalUtils.formatRate(DecimalUtils.mul(viewModel.getYearRate(), DecimalUtils.HUNDRED)) + "%"
            properties["项目期限"] = viewModel.getProjectDeadline()
            properties["还款方式"] = viewModel.detailLiveData.value!!.repaymentDesc

            var investType: String? = null
            // Maps investType to a label; any other value leaves the property out.
            if (this.investType == investAll) {
                investType = "项目全投"
            } else if (this.investType == investDisperse) {
                investType = "分散出借"
            }
            if (!TextUtils.isEmpty(investType)) {
                properties["投资方式"] = investType!!
            }
            if (selectedCoupon != null) {
                properties["优惠券加息"] = selectedCoupon!!.valueDesc.toString()
            }
            Analytics.onEvent(this, AnalyticsEvent.INVEST_CLICK, properties)

        } catch (e: Exception) {
        }
    }

    /**
     * A null detail is handled in onProjectLoaded; a non-null balance is bound to the layout and
     * decides whether the coupon entry shows.
     */
    fun observeData() {
        viewModel.loadDetail(projectSetId, 0, 1).observe(this, Observer<ProjectSetDetail> {
            onProjectLoaded(it)
        })

        userVM.getUserBalance().observe(this, Observer<UserBalance> {
            if (it != null) {
                binding.userBalance = it
                updateCouponVisibility(it)
            } else {
                Toast.makeText(this, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    private fun onProjectLoaded(detail: ProjectSetDetail?) {
        if (detail == null) {
            Toast.makeText(this, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            return
        }
        //绑定详情
        binding.projectSetDetailVM = viewModel
        try {
            if (detail.getTotalCanInvestBalance().compareTo(BigDecimal.ZERO) > 0 && detail.getTotalInvestedAmount().compareTo(detail.getTotalAmount()) <= 0) {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val toTime = sdf.parse(detail.getAllowInvestAt())
                val currentTime = sdf.parse(detail.now)
                if (toTime.time - currentTime.time > 0) {
                    startCountdown(detail)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Seconds are recomputed from the detail, e.g. allowInvestAt 10:00:30 with now 10:00:00 gives
     * 30, so the timer runs 30000 ms with 1000 ms ticks. Priority eligibility is only queried for
     * a logged-in user; zero or less resets to normal bidding.
     */
    private fun startCountdown(detail: ProjectSetDetail) {
        val second = getCountdownSeconds(detail)
        /**
         * 如果时间大于0,则需要启动倒计时，并且判断是否要查询已登录用户优先购资格
         */
        if (second > 0) {
            if (JimuboxEnv.getIsLogin()) {
                loadPriorInfo()
            }
            countDownTimer?.cancel()
            countDownTimer = InvestCountDownTimer(second * 1000, 1000)
            countDownTimer?.start()
        } else {
            countDownTimer?.cancel()
            resetInvestState()
        }
    }

    private fun loadPriorInfo() {
        investVM.setCheckPriorBuy(projectSetId).observe(this, Observer<ApiResponse<Prior>> {
            onPriorLoaded(it)
        })
    }

    /**
     * A null or non-200 response is ignored, keeping any earlier prior.
     */
    private fun onPriorLoaded(response: ApiResponse<Prior>?) {
        if (response == null || response.code != 200) {
            return
        }
        prior = response.data
        refreshPriorLayout()
    }

    /**
     * Shows or hides the priority section from the current prior.
     */
    fun refreshPriorLayout() {
        if (prior != null) {
            showPriorLayout()
        } else {
            hidePriorLayout()
        }
    }

    private fun hidePriorLayout() {
        binding.priorLayout.visibility = View.GONE
        binding.userPriorLayout.visibility = View.GONE
    }

    /**
     * 初始化默认选中优先出借
     */
    private fun showPriorLayout() {
        // Local copy so the mutable property can be smart-cast after the null check.
        val prior = prior
        if (prior != null) {
            // Without qualification it returns without hiding the layout.
            if (!prior.hasPriorBuyQualification) {
                return
            }
            // Only before invest time and only if not already chosen: shows the section and turns
            // the switch on. Setting isChecked may also fire the switch listener, which calls
            // applyPriorState too.
            if (!timeUp) {
                if (!priorSelected) {
                    binding.priorLayout.visibility = View.VISIBLE
                    usePrior = true
                    binding.usePriorSwitch.isChecked = true
                    applyPriorState(usePrior)
                }
            } else {
                return
            }
        } else {
            hidePriorLayout()
        }
    }

    /**
     * Keeps both flags equal to the switch; the label becomes the priority text or, when switched
     * off, the last countdown text if one exists.
     */
    private fun applyPriorState(isChecked: Boolean) {
        priorSelected = isChecked
        usePrior = isChecked
        if (priorSelected) {
            showUserPriorInfo()
            bottomBtn.setOneButtonText("优先购")

        } else {
            hideUserPriorInfo()
            if (!TextUtils.isEmpty(defaultButtonText)) {
                bottomBtn.setOneButtonText(defaultButtonText)
            }

        }
        updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, validationFailed && (!isTicking || usePrior))
    }

    /**
     * Shows the project's remaining priority amount and the user's prior maxAmount, both formatted
     * as money.
     */
    private fun showUserPriorInfo() {
        binding.userPriorLayout.setVisibility(android.view.View.VISIBLE)
        if (null != prior) {
            val detailValue = viewModel.detailLiveData.value
            val totalCanInvestPriorAmount = detailValue?.getTotalCanInvestPriorAmount()
            binding.priorMoneyTip.setText(String.format("项目剩余%s元", DecimalUtils.formatMoney(totalCanInvestPriorAmount)))
            binding.userPriorMoney.setText(DecimalUtils.formatMoney(prior?.maxAmount))
        }
    }

    private fun hideUserPriorInfo() {
        binding.userPriorLayout.visibility = android.view.View.GONE
    }

    /**
     * Empty allowInvestAt or a parse failure gives 0. Integer division truncates, e.g. 1500 ms
     * gives 1; a past time gives a negative value, which startCountdown treats like 0.
     */
    private fun getCountdownSeconds(detail: ProjectSetDetail): Long {
        if (TextUtils.isEmpty(detail.getAllowInvestAt())) {
            return 0
        }
        //开标倒计时，单位（秒）
        try {
            //准备开标时间
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val toDate = sdf.parse(detail.getAllowInvestAt())
            //服务器当前时间
            val toNow = sdf.parse(detail.now)
            val seconds = (toDate.time - toNow.time) / 1000
            return seconds
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Marks the invest time as reached, relabels the button for normal bidding, and drops prior
     * along with its layout.
     */
    private fun resetInvestState() {
        isTicking = false
        timeUp = true
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText("一键投标")
        updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, validationFailed && !isTicking || false)
        prior = null
        hidePriorLayout()
    }

    /**
     * 加载优惠券可用信息，刷新 UI
     *
     * @param projectId 集合标的ID
     */
    private fun loadCanActiveCoupon(projectId: String, input: String) {
        // Asks which coupons can be activated for this amount and forwards the answer to
        // onCanActiveCouponLoaded.
        investVM.getProjectSetCanActiveCoupon(projectId, input).observe(this, Observer<ApiResponse<CanActiveCouponModel>> {
            onCanActiveCouponLoaded(it)
        })
    }

    /**
     * A failed or missing response toasts its message (null when the response itself is null);
     * success fills the cash coupon row.
     */
    private fun onCanActiveCouponLoaded(response: ApiResponse<CanActiveCouponModel>?) {
        if (response == null || response.code != 200) {
            ToastUtils.show(this, response?.message)
            return
        }
        val activeCouponModel = response.data
        showCanActiveCouponInfo(activeCouponModel, cash_coupon_layout, cash_amount)
    }

    /**
     * 根据用户余额信息显示或隐藏优惠券入口
     *
     * @param userBalance 余额信息
     */
    private fun updateCouponVisibility(userBalance: UserBalance?) {
        // Without hasAmountRate the entry is hidden; with it, the default label is set only when
        // no coupon is chosen, so a chosen coupon's name stays.
        if (userBalance != null && userBalance.hasAmountRate) {
            setCouponButtonVisible(true)
            if (selectedCoupon == null) {
                setCouponInfoText(getString(R.string.invest_available_coupon))
            }
        } else {
            setCouponInfoText(getString(R.string.invest_none_available_coupon))
            setCouponButtonVisible(false)
        }

    }

    private fun setCouponInfoText(info: String?) {
        binding.couponInfo.text = info
    }

    private fun setCouponButtonVisible(visible: Boolean) {
        binding.counponLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The notice stays until hideNotifyInfo runs on the next edit.
     */
    private fun showNotify(message: String) {
        notify_info.setVisibility(android.view.View.VISIBLE)
        notify_info.setText(message)
    }

    /**
     * Recomputes the expectation for a numeric amount, swaps the selected icon, sets the label,
     * and collapses the chooser.
     */
    private fun refreshInvestType(investType: Int) {
        val inputStr = input_amount.text.toString()
        if (!TextUtils.isEmpty(inputStr) && MiscUtils.isNumeric(inputStr)) {
            refreshExpectAmount(inputStr)
        }
        if (investType == investAll) {
            reInvestIcon.setBackgroundResource(R.drawable.holding_selected)
            quarterInvestIcon.setBackgroundResource(R.drawable.holding_select)
            displayRate.text = "项目全投"
        } else if (investType == investDisperse) {
            reInvestIcon.setBackgroundResource(R.drawable.holding_select)
            quarterInvestIcon.setBackgroundResource(R.drawable.holding_selected)
            displayRate.text = "分散出借"
        }
        binding.choosePayWayLayout.visibility = View.GONE
    }

    /**
     * couponId is empty when no coupon is chosen; usePrior is read from the switch's current
     * state, not from the field.
     */
    private fun submitInvestRequest(input: String, projectSetId: String) {
        val couponId = if (selectedCoupon != null) selectedCoupon!!.id!! else ""
        val investType = investType.toString()
        val usePrior = binding.usePriorSwitch.isChecked
        investVM.doSetInvest(projectSetId, input, investType, couponId, usePrior)
                .observe(this, Observer<ApiResponse<SetInvestResponse>> {
                    onInvestResponse(it)
                })
    }

    /**
     * Both outcomes open the same result page. Success fills the succeeded amount and the rest,
     * e.g. invest 1000 and success 800 give "800", "200", ""; failure fills two empty values and
     * the response message.
     */
    private fun onInvestResponse(response: ApiResponse<SetInvestResponse>?) {
        //投资返回会返回两种结果，成功或失败，两者都跳转web页面进行刷新
        if (response != null && response.code == 200) {
            val url = Domain.getHost() + InvestSuccessApis.getInvestSuccessUrl()
            val newUrl = String.format(url, response.data.successAmount.toString(), response.data.investAmount.subtract(response.data.successAmount).toString(), "")
            ARouter.getInstance()
                    .build("/invest/success")
                    .withString("invest_success_url", newUrl)
                    .navigation()
            Analytics.onEvent(this, AnalyticsEvent.INVEST_SUCCESS)
        } else {
            val url = Domain.getHost() + InvestSuccessApis.getInvestSuccessUrl()
            val newUrl = String.format(url, "", "", response?.message)
            ARouter.getInstance()
                    .build("/invest/success")
                    .withString("invest_success_url", newUrl)
                    .navigation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mCouponRequestCode && data != null) {
            // The extra may be absent, giving null; updateCouponInfo handles both cases.
            selectedCoupon = data.getSerializableExtra("selectedCoupon") as Coupon?
            updateCouponInfo(selectedCoupon)
        }

    }

    /**
     * Ticks once per second with the remaining time and turns into normal bidding when it ends.
     */
    inner class InvestCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Days are folded into hours, e.g. 90061 s gives 1 day, 1 h, 1 min, 1 s and shows
            // "25:01:01".
            val totalSec = millisUntilFinished / 1000
            val day = totalSec / (60 * 60 * 24)
            val hour = totalSec % (60 * 60 * 24) / (60 * 60)
            val min = totalSec % (60 * 60) / 60
            val ss = totalSec % 60

            var show = String.format("%02d", hour + day * 24)
            show += ":"
            show += String.format("%02d", min)
            show += ":"
            show += String.format("%02d", ss)

            defaultButtonText = "将于 $show" + "后开标"

            isTicking = true

            // The countdown text is still saved while priority is on, so applyPriorState can
            // restore it later.
            if (usePrior) {
                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText("优先购")
            } else {
                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText(defaultButtonText)

            }
            // While ticking, the flag passed also requires the priority switch to be on; otherwise
            // it is just validationFailed.
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, validationFailed && if (isTicking) binding.usePriorSwitch.isChecked else true)
        }

        /**
         * Mirrors resetInvestState, and also hides the notice and sets validationFailed to true
         * before updating the button.
         */
        override fun onFinish() {
            isTicking = false
            timeUp = true
            findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText("一键投标")
            prior = null
            hidePriorLayout()
            binding.notifyInfo.setVisibility(android.view.View.GONE)
            validationFailed = true
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, validationFailed && !isTicking)
        }
    }
}
