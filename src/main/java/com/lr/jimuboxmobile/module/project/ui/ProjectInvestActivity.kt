/*
 * Drives the screen where a user enters an amount to lend to one project, picks an interest coupon
 * and submits the investment. Amounts come from a custom numeric keyboard. Confirming it, or
 * tapping the main button, runs ProjectInvestVM.validateInvestAmount, then a risk check, then
 * either a direct submission or a priority-coupon fetch and confirmation dialog. Project detail
 * and user balance are observed on each resume, and the detail starts a countdown to the project's
 * opening time. The flags isAttmped, isTicking and timeUp together form the enable argument passed
 * to updateBottomButton, and every edit of the amount drops the chosen coupon.
 */
package com.lr.jimuboxmobile.module.project.ui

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
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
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
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.util.NormalCounter
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.InvestProjectBinding
import com.lr.jimuboxmobile.module.project.model.Prior
import com.lr.jimuboxmobile.module.project.model.PriorCoupon
import com.lr.jimuboxmobile.module.project.model.PriorCouponData
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectInvestVM
import kotlinx.android.synthetic.main.invest_project_layout.*
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@Route(path = "/project/invest")
class ProjectInvestActivity : BaseRechargeActvity(), NormalCounter.CountDownLisenter {
    /**
     * Route extra naming the project. Every request on this screen uses it, and the priority-buy
     * fetches return early when it is empty.
     */
    @Autowired(name = "projectId")
    @JvmField
    var projectId = ""
    /**
     * Latest countdown text from onCountDown, put back on the button when priority mode is
     * switched off.
     */
    private var buttonText: String? = null

    /**
     * True while the priority-purchase switch is on. doInvest then fetches a priority coupon
     * instead of submitting directly.
     */
    private var isPriorMode = false

    /**
     * Request code for the coupon picker; onActivityResult only reads results that carry it.
     */
    private val couponRequestCode = 1322

    /**
     * Called by NormalCounter on each tick with the text to show. In priority mode the label stays
     * 优先购 instead. Because isTicking is now true, the enable argument reduces to isAttmped &&
     * timeUp.
     */
    override fun onCountDown(buttonText: String?) {
        this.buttonText = buttonText
        isTicking = true

        if (isPriorMode) {
            bottomBtn.setOneButtonText("优先购")
        } else {
            bottomBtn.setOneButtonText(buttonText)
        }

        updateBottomButton(bottomBtn, checkbox, input_amount, isAttmped && (!isTicking || timeUp))
    }

    /**
     * When the wait runs out, the screen switches to normal investing through resetInvestState.
     */
    override fun onCountDownFinish() {
        resetInvestState()
    }

    private lateinit var viewModel: ProjectDetailVM
    private lateinit var userVM: UserVM
    private lateinit var investVM: ProjectInvestVM
    private lateinit var mBinding: InvestProjectBinding
    private lateinit var mTF: Typeface

    /**
     * Coupon rate as a percentage (coupon rate times 100), or null when no coupon applies.
     * updateCouponRate stores it and cleanCouponInfo clears it.
     */
    private var mCouponRate: BigDecimal? = null
    private var mTipsPop: NormalTipsPopupWindow? = null
    private var priorDialog: CommonDialog? = null
    /**
     * Holds the negation of validateInvestAmount's result from the last validation, and
     * resetInvestState forces it true. It gates every enable decision.
     */
    private var isAttmped = false
    private lateinit var sfMoney: SoftKeyboardFigure
    private var selectedCoupon: Coupon? = null
    /**
     * True from the first countdown tick until resetInvestState.
     */
    private var isTicking = false
    /**
     * Set together with priority mode; it lets the button enable while the countdown is still
     * ticking.
     */
    private var timeUp = false
    private var mPrior: Prior? = null
    /**
     * Once true, applyPriorState no longer turns priority mode on and getPriorBuyCoupon no longer
     * shows the dialog. It is set on dialog confirmation and by resetInvestState.
     */
    private var usePriorCoupon = false

    private var countDownTimer: NormalCounter? = null

    /**
     * Priority coupon from getPriorBuyCoupon or the dialog. submitInvest sends its id as
     * priorLimitId.
     */
    private var priorCoupon: PriorCoupon? = null

    /**
     * mTF must be loaded before initKeyBoard applies it to the amount field, and the binding must
     * be set before initView wires its views. All three view models come from the same factory and
     * are scoped to this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPagePath("/project/invest")
        mTF = Typeface.createFromAsset(assets, "Montserrat-Light.otf")
        mBinding = DataBindingUtil.setContentView(this, R.layout.invest_project_layout)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProjectDetailVM::class.java)
        userVM = ViewModelProviders.of(this, viewModelFactory).get(UserVM::class.java)
        investVM = ViewModelProviders.of(this, viewModelFactory).get(ProjectInvestVM::class.java)
        setTitleText(getString(R.string.project_invest_title))
        initKeyBoard()
        initView()
        Analytics.onEvent(this, AnalyticsEvent.PROJECT_INVEST_PAGE)
    }

    /**
     * observeData runs on every resume, so observers are attached again each time. A new detail
     * restarts the countdown, and startCountDown cancels any running counter first.
     */
    override fun onResume() {
        super.onResume()
        observeData()
    }

    /**
     * Stops the counter before the activity goes away.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun initView() {
        // LinkMovementMethod is needed so the clickable spans in the agreement text receive taps.
        mBinding.lab.movementMethod = LinkMovementMethod.getInstance()
        val builder = spannableStringBuilder
        mBinding.lab.setText(builder, TextView.BufferType.SPANNABLE)

        // Main submit path: validate, then risk check, then doInvest. Validation errors reach
        // showError through the callback. The risk check runs only when validation leaves
        // isAttmped true and the amount is non-empty.
        mBinding.bottomBtn.setSingleRightButton(getString(R.string.do_invest), View.OnClickListener {
            val inputMoney = input_amount.text.toString()
            val item = viewModel.mDetail.value
            if (item != null) {
                isAttmped = !investVM.validateInvestAmount(item, this@ProjectInvestActivity, inputMoney, { message -> showError(message) })
                if (isAttmped) {
                    updateBottomButton(mBinding.bottomBtn, mBinding.checkbox, mBinding.inputAmount, isAttmped)
                    if (!TextUtils.isEmpty(inputMoney)) {
                        // Disabled before the risk check so repeated taps cannot start a second
                        // submission. A negative risk check or either submitInvest response enables it again.
                        mBinding.bottomBtn.setOneButtonEnable(false)
                        // The amount goes to the risk check as a BigDecimal. A positive result
                        // proceeds to doInvest, which chooses between direct and priority
                        // submission.
                        checkRiskEvaluate(BigDecimal(inputMoney), 0, object : OnCheckRiskLisenter {
                            override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                doInvest(inputMoney)

                            }

                            override fun onCheckNegative(msg: String) {
                                ToastUtils.showToast(this@ProjectInvestActivity, msg)
                                updateBottomButton(mBinding.bottomBtn, mBinding.checkbox, mBinding.inputAmount, isAttmped && (!isTicking || timeUp))
                            }

                        })
                    }
                }
            }
        })

        // Toggling the switch, whether by hand or from applyPriorState, routes through
        // changePriorCoupon.
        mBinding.usePriorSwitch.setOnCheckedChangeListener { _, isCheck ->
            changePriorCoupon(isCheck)
        }

        mBinding.allIn.setOnClickListener {
            doAllIn()
        }

        // The coupon picker receives the typed amount, so opening it is refused with an inline
        // error while the field is empty.
        mBinding.counponLayout.setOnClickListener {
            if (TextUtils.isEmpty(mBinding.inputAmount.text.toString()))
                showError("请先输入出借金额，再选择优惠券")
            else
                selectCoupon()
        }

        mBinding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateBottomButton(mBinding.bottomBtn, mBinding.checkbox, input_amount, isAttmped && (!isTicking || timeUp))
        }

        // Taps are ignored when ActivityUtils.isFastClick reports true.
        mBinding.recharge.setOnClickListener {
            if (!ActivityUtils.isFastClick()) {
                startRecharge()
                Analytics.onEvent(applicationContext, "APP-快捷充值-项目投资确认页充值")
            }
        }

        mBinding.tipsView.setOnClickListener {
            showTipsPop()
        }
    }

    /**
     * Creates the popup once and reuses it on later taps.
     */
    private fun showTipsPop() {
        if (mTipsPop == null) {
            mTipsPop = NormalTipsPopupWindow(this)
        }
        mTipsPop?.showAnchored(tips_view)
    }

    /**
     * Opens the coupon list for a result under couponRequestCode, passing the current choice, the
     * project and the typed amount. The result comes back in onActivityResult.
     */
    private fun selectCoupon() {
        ARouter.getInstance().build("/coupon/listSelect")
                .withSerializable("selectedCoupon", selectedCoupon)
                .withString("projectID", projectId)
                .withString("formatMoney", input_amount.text.toString())
                .navigation(this, couponRequestCode)
    }

    /**
     * Replaces the system keyboard with SoftKeyboardFigure on the amount field.
     */
    private fun initKeyBoard() {
        input_amount.typeface = mTF
        DeviceUtil.suppressSoftInput(window, input_amount)
        sfMoney = SoftKeyboardFigure(this, keyboard_layout, keyboard, input_amount)
        // Returning false lets the field still handle the touch itself after the custom keyboard
        // is shown.
        input_amount.setOnTouchListener { v, event ->
            if (!sfMoney.isShowing) {
                sfMoney.setKeyboardVisible(true)
            }
            input_amount.requestFocus()
            false
        }
        val keyboardBtn = sfMoney.maskLayout
        val keyboardDoneBtn = sfMoney.confirmButton
        // The mask and the confirm key both hide the keyboard and run keyboardSure. Validation and
        // the coupon lookup therefore happen when input is finished, not on each keystroke.
        keyboardBtn.setOnClickListener {
            sfMoney.setKeyboardVisible(false)
            keyboardSure()
        }
        keyboardDoneBtn.setOnClickListener {
            sfMoney.setKeyboardVisible(false)
            keyboardSure()
        }
        input_amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Any change invalidates earlier results. The error and cash coupon views hide, and
            // the button disables until validation passes again. The expected interest is
            // recomputed or zeroed, and the chosen coupon is dropped because the picker was given
            // the old amount.
            override fun afterTextChanged(editable: Editable) {
                hideInfo()
                bottomBtn.setOneButtonEnable(false)
                // MiscUtils.isNumeric guards the BigDecimal parse in showExpectInterest.
                if (editable.isNotEmpty() && MiscUtils.isNumeric(editable.toString())) {
                    showExpectInterest(editable.toString())
                } else {
                    project_expect_amount.text = "0.00"
                    expect_coupon_amount.text = "0.00"
                }
                onCleanCoupon()
                cleanCouponInfo()
            }
        })
    }

    /**
     * Base expected interest comes from the amount and the project's tenThousandPerInterest via
     * formatPercentDiff. The coupon profit is then refreshed with the stored rate.
     */
    private fun showExpectInterest(moneyNum: String) {
        if (!TextUtils.isEmpty(moneyNum)) {
            project_expect_amount.text = MiscUtils.formatPercentDiff(BigDecimal(moneyNum), viewModel.mDetail.value?.tenThousandPerInterest)
            updateCouponRate(mCouponRate)
        }
    }

    private fun hideInfo() {
        notify_info.visibility = View.GONE
        cash_coupon_layout.visibility = View.GONE
    }

    /**
     * Built anew on each read. It is the agreement text with two clickable links, and each link
     * opens /common/activity with a URL made of a domain plus an API path.
     */
    private val spannableStringBuilder: JimuSpannableStringBuilder
        get() {
            val templateSpan = StyledClickableSpan(resources.getColor(R.color.background_blue_color), View.OnClickListener {
                if (!ActivityUtils.isFastClick()) {
                    val templateUrl = Domain.getContract() + ContractApis.getTemplateUrl()
                    ARouter.getInstance().build("/common/activity")
                            .withString("activity", templateUrl)
                            .withString("title", getString(R.string.contract_templete))
                            .navigation()
                }
            })
            val investSpan = StyledClickableSpan(resources.getColor(R.color.background_blue_color), View.OnClickListener {
                if (!ActivityUtils.isFastClick()) {
                    val templateUrl = Domain.getMiracleWeb() + MiracleWebApis.getAllInvestUrl()
                    ARouter.getInstance().build("/common/activity")
                            .withString("activity", templateUrl)
                            .withString("title", getString(R.string.all_invest_contract))
                            .navigation()
                }
            })
            val builder = JimuSpannableStringBuilder()
            builder.append(getString(R.string.contract_agree))
            builder.append(getString(R.string.contract_templete), templateSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(getString(R.string.contract_space))
            builder.append(getString(R.string.all_invest_contract), investSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(getString(R.string.contract_lab))
            return builder
        }

    /**
     * Fills in the maximum: the smaller of the user's available balance and the project's
     * remaining investable amount. For example, a balance of 1523.456 with 1000 investable gives
     * 1000.00. Returns without change when the user info or the balance is missing.
     */
    private fun doAllIn() {
        val userInfo = JimuboxEnv.getUserInfo()
        var balance = userInfo?.avaliableBalance?.min(viewModel.getTotalCanInvestBalance()) ?: return

        // Setting the text fires the TextWatcher, which clears the coupon before keyboardSure
        // validates.
        input_amount.setText(String.format("%1$.2f", balance))
        input_amount.setSelection(input_amount.text.length)
        keyboardSure()
    }

    /**
     * With at least one interest coupon, the picker row shows and keeps a chosen coupon's name.
     * Otherwise the row hides and the none-available text is set.
     */
    private fun setCouponLayout(balance: UserBalance?) {
        if (balance != null && balance.interestCouponCount > 0) {
            showCouponLayout(true)
            if (selectedCoupon == null) {
                setCouponInfo(getString(R.string.invest_available_coupon))
            }
        } else {
            setCouponInfo(getString(R.string.invest_none_available_coupon))
            showCouponLayout(false)
        }
    }

    /**
     * Same validation as the submit button, run when the custom keyboard closes or after all-in.
     * On success it updates the button and asks which coupons this amount can activate.
     */
    private fun keyboardSure() {
        val moneyNum = input_amount.text.toString()
        val item = viewModel.mDetail?.value
        if (item != null) {
            isAttmped = !investVM.validateInvestAmount(item, this@ProjectInvestActivity, moneyNum, { message -> showError(message) })
            if (isAttmped) {
                updateBottomButton(mBinding.bottomBtn, mBinding.checkbox, input_amount, isAttmped && (!isTicking || timeUp))
                if (!TextUtils.isEmpty(moneyNum)) {
                    getCanActiveCoupon(projectId, moneyNum)
                }
            }
        }
    }

    /**
     * Queries the coupons this project and amount can activate and passes the result to
     * showCanActiveCouponInfo along with the cash coupon views.
     */
    private fun getCanActiveCoupon(projectId: String, investmentAmount: String) {
        investVM.getProjectCanActiveCoupon(projectId, investmentAmount).observe(this@ProjectInvestActivity, object : Observer<ApiResponse<CanActiveCouponModel>?> {
            override fun onChanged(response: ApiResponse<CanActiveCouponModel>?) {
                // On failure the button shows "重新加载" and is enabled under the usual conditions so the user can retry. The server
                // message is shown as a toast.
                if (response != null && response.code == 200) {
                    val couponModel = response.data
                    showCanActiveCouponInfo(couponModel, cash_coupon_layout, cash_amount)
                } else {
                    updateBottomButton(bottomBtn, checkbox, input_amount, isAttmped && (!isTicking || timeUp))
                    bottomBtn.setOneButtonText("重新加载")
                    Toast.makeText(this@ProjectInvestActivity, response?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun setCouponInfo(couponInfo: String) {
        mBinding.couponInfo.text = couponInfo
    }

    private fun showCouponLayout(isShow: Boolean) {
        mBinding.counponLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Inline error shown under the amount; hideInfo hides it again on the next edit.
     */
    private fun showError(errorText: String) {
        notify_info.visibility = View.VISIBLE
        notify_info.text = errorText
    }

    /**
     * Submission starts before the analytics block. A failure there, including one from the !!
     * reads, is caught by the try, so it does not affect the investment.
     */
    private fun doInvest(investMoney: String) {
        if (isPriorMode) {
            getPriorBuyCoupon(investMoney)
        } else {
            submitInvest(investMoney, projectId)
        }

        try {
            val investInfo = HashMap<String, String>()
            investInfo.put("投资金额", investMoney)
            investInfo.put("约定利率（年化）", viewModel.mDetail.value!!.displayInterestRate)
            investInfo.put("项目期限", viewModel.mDetail.value!!.financingMaturity.toString())
            investInfo.put("还款方式", viewModel.mDetail.value!!.repaymentDesc)
            if (selectedCoupon != null) {
                investInfo.put("优惠券加息", selectedCoupon?.valueDesc.toString())
            } else {
                investInfo.put("优惠券加息", "无")
            }
            Analytics.onEvent(this, AnalyticsEvent.INVEST_SUBMIT, investInfo)
        } catch (e: Exception) {
        }

    }

    private fun submitInvest(investMoney: String, projectId: String) {
        // An empty couponAllocationId is sent when no coupon is selected, and an empty
        // priorLimitId when no priority coupon is held.
        val couponAllocationId = if (selectedCoupon != null) selectedCoupon?.id!! else ""
        var priorLimitId = ""
        priorCoupon?.let { priorLimitId = it.id }
        // On 200, the returned context and entityID go to the /cmbc/sdk route with key 5.
        // Otherwise the failure page gets the server message. Both branches re-enable the submit
        // button.
        investVM.doProjectInvest(projectId, priorLimitId, investMoney, couponAllocationId).observe(this, object : Observer<ApiResponse<CMBCResponse>?> {
            override fun onChanged(response: ApiResponse<CMBCResponse>?) {
                if (response != null && response.code == 200) {
                    ARouter.getInstance().build("/cmbc/sdk")
                            .withInt("key", 5)
                            .withString("content", response.data.context)
                            .withString("entryID", response.data.entityID).navigation()
                    mBinding.bottomBtn.setOneButtonEnable(true)
                    Analytics.onEvent(this@ProjectInvestActivity, AnalyticsEvent.INVEST_SUCCESS)
                } else {
                    mBinding.bottomBtn.setOneButtonEnable(true)
                    ARouter.getInstance().build("/invest/fail")
                            .withString("invest_fail_msg", response?.message)
                            .withInt("invest_project_type", 1)
                            .navigation()
                }
            }
        })
    }

    /**
     * Priority-mode step of doInvest. It fetches the priority coupon for the amount and, unless
     * one has already been accepted, asks for confirmation in showPriorDialog, which performs the
     * submission. A non-200 response shows the message through showTips; a null response is
     * ignored.
     */
    private fun getPriorBuyCoupon(investMoney: String) {
        if (TextUtils.isEmpty(projectId)) return
        investVM.getPriorBuyCoupon(projectId, investMoney).observe(this, object : Observer<ApiResponse<PriorCouponData>?> {
            override fun onChanged(response: ApiResponse<PriorCouponData>?) {
                if (response != null) {
                    if (response.code == 200) {
                        priorCoupon = response.data.coupon
                        if (!usePriorCoupon) {
                            showPriorDialog(response.data.coupon)
                        }
                    } else {
                        showTips(response.message)
                    }
                }
            }
        })
    }

    /**
     * The detail drives the binding and the countdown, and the balance drives the binding and the
     * coupon row. A null value from either shows the no-data toast.
     */
    private fun observeData() {
        viewModel.getProjectDetail(projectId).observe(this, object : Observer<ProjectItem?> {
            override fun onChanged(item: ProjectItem?) {
                if (item != null) {
                    mBinding.setProjectDetailVM(viewModel)
                    startCountDown(item)
                } else {
                    Toast.makeText(this@ProjectInvestActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
                }
            }
        })
        userVM.getUserBalance().observe(this, object : Observer<UserBalance?> {
            override fun onChanged(userBalance: UserBalance?) {
                if (userBalance != null) {
                    mBinding.setUserBalance(userBalance)
                    setCouponLayout(userBalance)
                } else {
                    Toast.makeText(this@ProjectInvestActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * A coupon sets its name, passed through StringUtils.ellipsize with a limit of 13, and its
     * rate as a percentage: a rate of 0.01 times 100 gives 1.00. With null, the coupon views reset
     * and the row text follows the bound balance's interest coupon count.
     */
    private fun updateCoupon(coupon: Coupon?) {
        if (coupon != null) {
            setCouponInfo(StringUtils.ellipsize(coupon.displayName, 13, true))
            updateCouponRate(DecimalUtils.mul(coupon.rate, BigDecimal(100)))
        } else {
            cleanCouponInfo()
            val userBalance = mBinding.userBalance
            if (userBalance != null) {
                if (userBalance.interestCouponCount > 0) {
                    setCouponInfo(getString(R.string.invest_available_coupon))
                } else {
                    setCouponInfo(getString(R.string.invest_none_available_coupon))
                }
            }
        }
    }

    /**
     * Does nothing while priorDialog is null. It shows the priority coupon and, if one is chosen,
     * the regular coupon. Tapping 使用 stores the coupon, sets usePriorCoupon and submits the typed
     * amount, so submitInvest sends the coupon id as priorLimitId.
     */
    private fun showPriorDialog(coupon: PriorCoupon) {
        priorDialog?.apply {
            setTitleText("您正在使用如下优惠券")
            setFirstText(coupon.displayName)
            if (selectedCoupon != null) {
                setSecondText(selectedCoupon?.displayName)
            }
            setNegativeButton("取消", View.OnClickListener { dismiss() })
            setPositiveButton("使用", View.OnClickListener {
                dismiss()
                priorCoupon = coupon
                usePriorCoupon = true
                investWithInputAmount()
            })
            show()
        }
    }

    private fun investWithInputAmount() {
        val investMoney = input_amount.text.toString()
        submitInvest(investMoney, projectId)
    }

    /**
     * Stores the rate even when null, so later refreshes see the cleared state. The project rate
     * is multiplied by 100, the same way updateCoupon scales the coupon rate.
     */
    private fun updateCouponRate(rate: BigDecimal?) {
        this.mCouponRate = rate
        if (mCouponRate == null) return
        val fromRate = DecimalUtils.mul(viewModel.getRate(), BigDecimal("100"))

        updateCouponProfit(fromRate, mCouponRate!!, viewModel.mDetail.value?.tenThousandPerInterest!!)
    }

    private fun updateCouponProfit(fromRate: BigDecimal, toRate: BigDecimal, quantCouponProfit: BigDecimal) {
        val investMoney = input_amount.text.toString()
        // For example, amount 20000 with tenThousandPerInterest 80 gives 160.00. With toRate 1 and
        // fromRate 8, that becomes 160 × 10000 / 80000 = 20.00. The two TEN_THOUSAND factors
        // cancel, so the result is base interest × toRate / fromRate.
        if (!TextUtils.isEmpty(investMoney)) {
            // expected interest of the amount, scaled by coupon rate over project rate
            var profit = DecimalUtils.setScale(
                    DecimalUtils.divide(
                            DecimalUtils.mul(
                                    DecimalUtils.div(DecimalUtils.mul(BigDecimal(investMoney), quantCouponProfit), DecimalUtils.TEN_THOUSAND, 2),
                                    DecimalUtils.mul(toRate, DecimalUtils.TEN_THOUSAND)),
                            DecimalUtils.mul(fromRate, DecimalUtils.TEN_THOUSAND), 6),
                    2)
            showCouponProfitInfo(true)
            expect_coupon_amount.text = String.format("%1$.2f", profit)
        }
    }

    /**
     * The coupon profit row and the tips button are shown or hidden together.
     */
    private fun showCouponProfitInfo(isShow: Boolean) {
        coupon_layout.visibility = if (isShow) View.VISIBLE else View.GONE
        tips_view.visibility = if (!isShow) View.GONE else View.VISIBLE
    }

    /**
     * Public. Resets the coupon rate and the profit display to zero and hides them.
     */
    fun cleanCouponInfo() {
        mCouponRate = null
        expect_coupon_amount.text = "0.00"
        showCouponProfitInfo(false)
    }

    /**
     * Drops the chosen coupon; updateCoupon(null) then clears the views and restores the
     * availability text.
     */
    fun onCleanCoupon() {
        selectedCoupon = null
        updateCoupon(selectedCoupon)
    }

    /**
     * Any return under couponRequestCode that carries data replaces the selection. A missing extra
     * yields null, which clears it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == couponRequestCode && data != null) {
            selectedCoupon = data.getSerializableExtra("selectedCoupon") as Coupon?
            updateCoupon(selectedCoupon)
        }
    }

    /**
     * Also called by loadPrior; the stored prior feeds showPriorMoney.
     */
    fun updatePrior(prior: Prior) {
        this.mPrior = prior
        if (mPrior != null) {
            applyPriorState()
        }
    }

    /**
     * Turns priority mode on only for a qualified user who has not yet used a priority coupon.
     * Setting isChecked fires the switch listener when the state changes. The direct
     * changePriorCoupon call applies the mode even if the switch was already on.
     */
    private fun applyPriorState() {
        if (mPrior != null) {
            if (mPrior!!.hasPriorBuyQualification && !usePriorCoupon) {
                setPriorLayout(true)
                timeUp = true
                mBinding.usePriorSwitch.isChecked = true
                changePriorCoupon(timeUp)
            }
        } else {
            hidePriorLayout()
        }
    }


    private fun hidePriorLayout() {
        setPriorLayout(false)
    }

    private fun setPriorLayout(isShow: Boolean) {
        if (isShow) {
            priorLayout.visibility = View.VISIBLE
            user_prior_layout.visibility = View.VISIBLE
        } else {
            priorLayout.visibility = View.GONE
            user_prior_layout.visibility = View.GONE
        }
    }

    /**
     * isPriorMode and timeUp follow the switch. For example, while ticking with isAttmped true,
     * switching on gives true && (false || true) = true, and switching off gives false. So before
     * opening, only priority mode can enable the button.
     */
    private fun changePriorCoupon(isPrior: Boolean) {
        isPriorMode = isPrior
        timeUp = isPrior

        if (isPriorMode) {
            showPriorMoney()
            bottomBtn.setOneButtonText("优先购")
        } else {
            hidePriorTip()
            if (!TextUtils.isEmpty(buttonText)) {
                bottomBtn.setOneButtonText(buttonText)
            }
        }
        updateBottomButton(bottomBtn, checkbox, input_amount, isAttmped && (!isTicking || timeUp))
    }

    /**
     * Remaining priority quota is priorAmount minus priorInvestedAmount, e.g. 500000 − 120000 =
     * 380000. The user's own limit is mPrior.maxAmount. Nothing is updated without a prior or a
     * loaded detail.
     */
    private fun showPriorMoney() {
        user_prior_layout.visibility = View.VISIBLE
        if (mPrior != null) {
            val item = viewModel.mDetail.value
            if (item != null) {
                val remain = DecimalUtils.subtractAmounts(item.priorAmount, item.priorInvestedAmount)
                priorMoneyTip.text = String.format("项目剩余%s元", DecimalUtils.formatAmount(remain))
                userPriorMoney.text = DecimalUtils.formatAmount(mPrior?.maxAmount)
            }

        }
    }

    private fun hidePriorTip() {
        user_prior_layout.visibility = View.GONE
    }

    /**
     * Seconds from the server's now to allowInvestAt, both parsed with the same pattern and
     * default time zone. For example, 10:00:00 against 09:58:30 gives 90. A null allowInvestAt or
     * a parse failure returns 0, treated as already open; a past start gives a negative value.
     */
    private fun getWaitSeconds(item: ProjectItem): Long {
        val startDate: Date?
        val endDate: Date?
        if (item.allowInvestAt == null) return 0
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            startDate = formatter.parse(item.allowInvestAt)
            endDate = formatter.parse(item.now)
            return (startDate!!.time - endDate!!.time) / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * A positive wait may first load priority eligibility, when JimuboxEnv.isSHowOpenCmbc is set.
     * It then starts a fresh per-second counter of seconds × 1000 ms, e.g. 90 gives 90000.
     * Otherwise any counter is cancelled and the screen goes straight to normal investing.
     */
    private fun startCountDown(item: ProjectItem) {
        var seconds = getWaitSeconds(item)
        if (seconds > 0) {
            if (JimuboxEnv.isSHowOpenCmbc) {
                loadPrior()
            }
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            countDownTimer = NormalCounter(seconds * 1000, 1000, this)
            countDownTimer!!.start()
        } else {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            resetInvestState()
        }
    }

    /**
     * A non-200 or null response leaves mPrior unchanged, so the priority layout stays as it was.
     */
    private fun loadPrior() {
        if (TextUtils.isEmpty(projectId)) return
        investVM.checkPriorBuy(projectId).observe(this, object : Observer<ApiResponse<Prior>?> {
            override fun onChanged(response: ApiResponse<Prior>?) {
                if (response != null && response.code == 200) {
                    this@ProjectInvestActivity.mPrior = response.data
                    updatePrior(response.data)
                }
            }
        })
    }

    /**
     * Leaves countdown mode. The priority state and coupon are dropped and the label becomes 立即出借.
     * Setting usePriorCoupon true stops applyPriorState from re-entering priority mode. With
     * isTicking false, the enable argument is simply isAttmped, which is set true here; timeUp is
     * left as it was.
     */
    private fun resetInvestState() {
        isTicking = false
        isPriorMode = false
        usePriorCoupon = true
        bottomBtn.setOneButtonText("立即出借")
        priorCoupon = null
        this.mPrior = null
        setPriorLayout(false)
        notify_info.visibility = View.GONE
        isAttmped = true
        updateBottomButton(bottomBtn, checkbox, input_amount, isAttmped && (!isTicking || timeUp))
    }
}
