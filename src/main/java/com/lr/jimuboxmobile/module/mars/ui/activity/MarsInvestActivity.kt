/*
 * Runs the screen where a user enters an amount to lend into one project and submits it. The
 * project item and the user's risk evaluation arrive as intent extras. onResume then fetches fresh
 * project detail and balance, and each result redraws the labels through initData and restarts the
 * opening countdown. The amount is typed on a custom keypad: every edit hides messages, disables
 * the bottom button and refreshes the expected income, while the keypad's confirm runs
 * validateInput and a coupon check. Pressing the bottom button validates again, stores the amount,
 * runs the risk check and shows the level popup; the popup's button calls onClicked, which submits
 * through doInvest and routes the reply to /cmbc/sdk.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.richtext.SpanAppendBuilder
import com.lr.jimoboxmobile.lib.view.richtext.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.ui.activity.BaseRechargeActvity
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.CanActiveCouponModel
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.model.MarsItem
import com.lr.jimuboxmobile.module.mars.ui.pop.MarsLevelPopWindow
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsDetailVM
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsInvestVM

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * Registered with ARouter under /mars/invest. It implements the popup callback so that onClicked
 * fires when the risk level popup's button is pressed.
 */
@Route(path = "/mars/invest")
class MarsInvestActivity : BaseRechargeActvity(), MarsLevelPopWindow.OnButtonClickLisenter {
    lateinit var marsInvestVM: MarsInvestVM
    lateinit var marsDetailVM: MarsDetailVM
    lateinit var userVM: UserVM
    private var typeface: Typeface? = null
    /**
     * The project being lent into. It is set from the intent, then replaced by each successful
     * detail fetch, and most methods read it with !!.
     */
    private var item: MarsItem? = null
    /**
     * The amount saved at a button press or a keypad confirm. onClicked reads it later, after the
     * popup closes, to submit the investment.
     */
    private var inputAmount: String? = null
    /**
     * Built on the first showLevelPop call and reused after that.
     */
    private var levelPopup: MarsLevelPopWindow? = null
    private var checkOwnRisk: CheckRiskEvaluateLevel? = null // 个人风险测评结果
    private var softKeyboard: SoftKeyboardFigure? = null
    /**
     * ticking and timeUp are written only by countDownFinish, which sets them to false and true.
     */
    private var ticking: Boolean = false
    private var timeUp: Boolean = false
    /**
     * Lower bound for validation: the smaller of the project's minimum bid and its remaining
     * investment balance, computed in setMinBid.
     */
    private var minBid: BigDecimal? = null
    /**
     * Upper bound for validation: the smaller of the maximum bid and the remaining balance.
     * validateInput treats zero or less as no room left in the project.
     */
    private var maxBid: BigDecimal? = null
    /**
     * The current opening countdown. setCounter cancels it before replacing it, and onDestroy
     * cancels it.
     */
    private var counter: InvestCount? = null
    /**
     * Never assigned in this class, so it stays false; the button handler compares it with the
     * result of validateInput.
     */
    protected var attempted = false
    /**
     * Filled by reloadUserInfo. Because it is lateinit, reading it before the first balance
     * arrives throws.
     */
    private lateinit var userBalance: UserBalance

    /**
     * The ViewModels are created before the data methods run. getIntentData must come before
     * initData so that setData has a project to render.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPagePath("/mars/invest")
        setContentView(R.layout.invest_mars_layout)
        setTitleText(R.string.invest_title)
        marsInvestVM = ViewModelProviders.of(this, viewModelFactory)[MarsInvestVM::class.java]
        marsDetailVM = ViewModelProviders.of(this, viewModelFactory)[MarsDetailVM::class.java]
        userVM = ViewModelProviders.of(this, viewModelFactory)[UserVM::class.java]
        getIntentData()
        initData()
        initListener()
        val bottomButton = findViewById<JimuboxBottomView>(R.id.bottomBtn)
        val checkbox = findViewById<CheckBox>(R.id.checkbox)
        val inputAmount = findViewById<EditText>(R.id.input_amount)
        updateBottomButton(bottomButton, checkbox, inputAmount, attempted)
    }

    private fun getIntentData() {
        // Both extras below are cast to non-null types, so a missing MarsItem or CheckOwnRisk
        // extra throws here. The loaded typeface is applied only to the amount field.
        typeface = Typeface.createFromAsset(assets, "Montserrat-Light.otf")
        //获取到MarsItem详情
        item = intent.getSerializableExtra("MarsItem") as MarsItem
        //风险测评等级结果
        checkOwnRisk = intent.getSerializableExtra("CheckOwnRisk") as CheckRiskEvaluateLevel
        val inputAmount = findViewById<EditText>(R.id.input_amount)
        inputAmount.typeface = typeface
    }

    private fun initData() {
        setData()
        setUser()
    }

    /**
     * Wires the bottom button, the keypad, the amount field, the checkbox, the agreement links and
     * the recharge entry. All of them look up their views by id on each call.
     */
    private fun initListener() {
        //出借
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setSingleRightButton("立即出借", View.OnClickListener {
            // The tap is ignored when isFastClick reports it as a repeat.
            if (!ActivityUtils.isFastClick()) {
                val input = findViewById<EditText>(R.id.input_amount).text.toString()
                // Because attempted is false, this branch runs only when validateInput returns
                // false. That happens only when every check passed and the button was re-enabled.
                if (attempted == validateInput()) {
                    val bottomButton = findViewById<JimuboxBottomView>(R.id.bottomBtn)
                    val checkbox = findViewById<CheckBox>(R.id.checkbox)
                    val inputAmount = findViewById<EditText>(R.id.input_amount)
                    updateBottomButton(bottomButton, checkbox, inputAmount, attempted)
                    if (!TextUtils.isEmpty(input)) {
                        // The amount must be stored before the risk check, because onClicked
                        // reads this field when the risk popup is confirmed.
                        this.inputAmount = input
                        // checkRiskClicked comes from the base class. A positive result opens the
                        // level popup, and a negative one toasts the returned text.
                        checkRiskClicked(BigDecimal(input),
                                40, object : OnCheckRiskLisenter {
                            override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                                showLevelPop()
                            }

                            override fun onCheckNegative(model: String) {
                                ToastUtils.show(this@MarsInvestActivity, model)
                            }
                        }, true)
                    }
                }
            }
        })
        //禁止系统键盘弹出
        DeviceUtil.suppressSoftInput(window, findViewById<EditText>(R.id.input_amount))

        // The system keyboard is suppressed for the amount field just above, so this keypad drawn
        // in keyboard_layout is the way amounts get typed.
        softKeyboard = SoftKeyboardFigure(this, findViewById<RelativeLayout>(R.id.keyboard_layout), findViewById<View>(R.id.keyboard), findViewById<EditText>(R.id.input_amount))

        findViewById<EditText>(R.id.input_amount).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Touching the field shows the keypad if it is hidden and moves focus to the
                // field.
                if (!softKeyboard!!.isShowing) {
                    softKeyboard!!.setKeyboardVisible(true)
                }

                findViewById<EditText>(R.id.input_amount).requestFocus()
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false
            }
        })
        // Uses the shared RiskAgreementClickListener object, which keeps no reference to this
        // activity.
        findViewById<TextView>(R.id.user_agreement).setOnClickListener(RiskAgreementClickListener)
        //充值
        findViewById<TextView>(R.id.recharge).setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                startRecharge()
            }
        })
        //出借协议
        findViewById<TextView>(R.id.invest_p).setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                // The contract page URL is the contract domain plus the project ID. item!! throws
                // if no project is loaded.
                val activityURL = Domain.getContract() + "Contract/Index/" + item!!.getProjectID() + "?forApp=true"
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", activityURL)
                        .withString("title", "出借协议")
                        .navigation()
            }
        })
        //同意相关协议
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Ticking the box enables the button whatever the amount is; the press handler still
            // validates before doing anything.
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)
                } else {
                    findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)
                }

            }
        })
        //软键盘确定点击
        softKeyboard!!.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                softKeyboard!!.setKeyboardVisible(false)

                submitAmount()
            }

        })
        softKeyboard!!.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                softKeyboard!!.setKeyboardVisible(false)
                submitAmount()
            }
        })
        //输入框输入监听
        findViewById<EditText>(R.id.input_amount).addTextChangedListener(object : TextWatcher {
            // Each edit clears the error and coupon rows and disables the button, so a changed
            // amount must pass validation again before it can be submitted.
            override fun afterTextChanged(s: Editable) {
                hideInfo()

                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)

                // Expected income is computed only when isNumber accepts the text. Anything else,
                // including an empty field, shows 0.00.
                if (s.isNotEmpty() && isNumber(s.toString())) {
                    getInterest(s.toString())

                } else {
                    findViewById<TypeFaceTextView>(R.id.project_expect_amount).setText("0.00")
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from recharge or another page reloads both the
        // project and the balance.
        refreshData()
    }

    override fun onDestroy() {
        // Stops the countdown so that onTick no longer updates views after the activity is
        // destroyed.
        counter?.cancel()
        super.onDestroy()
    }

    // 刷新数据
    protected fun refreshData() {
        getData()
        reloadUserInfo()
    }

    private fun getData() {
        // Fetches the current project detail. A null response, a code other than 200 or null data
        // leave the previous item in place.
        marsDetailVM.getMarsDetail(item?.getProjectID().toString()).observe(this, object : Observer<ApiResponse<MarsItem>> {
            override fun onChanged(marsDetailResponse: ApiResponse<MarsItem>?) {
                if (marsDetailResponse == null || marsDetailResponse.code != 200) return
                item = marsDetailResponse.data
                if (item == null) return
                initData()
                // setCounter dereferences item and parses server times, so it is wrapped; any
                // exception only skips the countdown update.
                try {
                    setCounter()
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }

        })

    }

    private fun reloadUserInfo() {
        // Stores the fetched balance and redraws the labels; a null balance only shows a short
        // toast.
        userVM.getUserBalance().observe(this, object : Observer<UserBalance?> {
            override fun onChanged(balance: UserBalance?) {
                if (balance != null) {
                    userBalance = balance
                    initData()
                } else {
                    Toast.makeText(this@MarsInvestActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 判断能否使用优惠券
     */
    private fun submitAmount() {
        val input = findViewById<EditText>(R.id.input_amount).text.toString()
        // validateInput returns true when it found an error, so isValid is its negation.
        val isValid = !validateInput()
        if (isValid) {
            val bottomButton = findViewById<JimuboxBottomView>(R.id.bottomBtn)
            val checkbox = findViewById<CheckBox>(R.id.checkbox)
            val inputAmount = findViewById<EditText>(R.id.input_amount)
            updateBottomButton(bottomButton, checkbox, inputAmount, isValid)
            if (!TextUtils.isEmpty(input)) {
                this.inputAmount = input
                // The coupon check uses the stored amount; the project ID is turned into a string
                // even when item is null.
                getCanActiveCoupon(item?.getProjectID().toString(), this.inputAmount!!)
            }
        }
    }

    /**
     * 判断能否使用优惠券
     */
    private fun getCanActiveCoupon(projectID: String, amount: String) {
        // On failure the button is re-enabled with a reload label so the user can try again. On
        // success the coupon data goes to the base class's showCanActiveCouponInfo, together with
        // the cash coupon row and the amount view.
        marsInvestVM.getProjectCanActiveCoupon(projectID, amount).observe(this, object : Observer<ApiResponse<CanActiveCouponModel>?> {
            override fun onChanged(couponResponse: ApiResponse<CanActiveCouponModel>?) {
                if (couponResponse == null || couponResponse.code != 200) {
                    findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)
                    findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText("重新加载")
                    // The message is null when the response itself is null.
                    Toast.makeText(this@MarsInvestActivity, couponResponse?.message, Toast.LENGTH_SHORT).show()
                    return
                }

                val coupon = couponResponse.data
                val cashCouponLayout = findViewById<LinearLayout>(R.id.cash_coupon_layout)
                val cashAmount = findViewById<TypeFaceTextView>(R.id.cash_amount)

                this@MarsInvestActivity.showCanActiveCouponInfo(coupon, cashCouponLayout, cashAmount)

            }
        })
    }


    /**
     * Hides both the error line and the coupon row; it is called on every text change.
     */
    private fun hideInfo() {
        findViewById<TextView>(R.id.notify_info).visibility = View.GONE
        findViewById<LinearLayout>(R.id.cash_coupon_layout).visibility = View.GONE
    }

    /**
     * 获取预期收益
     */
    private fun getInterest(amount: String) {
        // Shows MiscUtils.formatPercentDiff, applied to the amount and the project's
        // getTenThousandPerInterest value, as the expected income.
        findViewById<TypeFaceTextView>(R.id.project_expect_amount).setText(MiscUtils.formatPercentDiff(BigDecimal(amount), item?.getTenThousandPerInterest()))
    }


    /**
     * 点击立即出借按钮后弹出风险等级对照层
     */
    private fun showLevelPop() {
        // Created once with the current result. Later calls reuse the same window.
        if (levelPopup == null) {
            val result = checkOwnRisk!!.getRiskEvaluateResult()
            levelPopup = MarsLevelPopWindow(this, result, this)
        }
        // Each call refreshes the popup with the current type, result and description from
        // checkOwnRisk before showing it above the bottom button.
        levelPopup?.update(checkOwnRisk!!.getRiskEvaluateType(), checkOwnRisk!!.getRiskEvaluateResult(), checkOwnRisk!!.getRiskEvaluateResultDesc())
        levelPopup?.show(findViewById<JimuboxBottomView>(R.id.bottomBtn))
        val bottomButton = findViewById<JimuboxBottomView>(R.id.bottomBtn)
        val checkbox = findViewById<CheckBox>(R.id.checkbox)
        val inputAmount = findViewById<EditText>(R.id.input_amount)
        updateBottomButton(bottomButton, checkbox, inputAmount, attempted)
    }

    /**
     * 用户信息
     */
    private fun setUser() {
        //设置账户信息
        val info = JimuboxEnv.getBasicInfo()
        if (null != info) {
            // The shown balance comes from JimuboxEnv.getBasicInfo, not from the userBalance
            // field; when the info is null the label keeps its old text.
            findViewById<TypeFaceTextView>(R.id.banlance).setText(MoneyFormat.formatAmountDefault(info.getAvaliableBalance()))
        }


    }

    /*最小投资*/
    private fun setMinBid() {
        // Example: a minimum bid of 100 with 50 left in the project gives minBid 50. If the two
        // are equal, the balance is used.
        if (item!!.getMinBidAmount().compareTo(item!!.getInvestmentBalance()) < 0) {
            minBid = item!!.getMinBidAmount()
        } else {
            minBid = item!!.getInvestmentBalance()
        }
    }

    /*最大投资*/
    private fun setMaxBid() {
        // Example: a maximum bid of 5000 with 3000 left gives maxBid 3000. When nothing is left,
        // maxBid is 0 and validateInput rejects every amount.
        if (item!!.getMaxBidAmount().compareTo(item!!.getInvestmentBalance()) < 0) {
            maxBid = item!!.getMaxBidAmount();
        } else {
            maxBid = item!!.getInvestmentBalance();
        }
    }

    /**
     * 标的详情
     */
    private fun setData() {
        // Fills the name, the remaining amount and the input hint, then recomputes both bid bounds
        // from the current item.
        if (null == item) return
        findViewById<TypeFaceTextView>(R.id.project_name).setText(item!!.getProjectDisplayName())
        findViewById<TypeFaceTextView>(R.id.invest_remain_amount).setText(MoneyFormat.formatAmountDefault(item!!.getInvestmentBalance()))
        findViewById<EditText>(R.id.input_amount).setHint(item!!.getInvestAmountTip())
        setMinBid()
        setMaxBid()

        // LinkMovementMethod is needed for the clickable spans in the agreement text to receive
        // taps.
        findViewById<TextView>(R.id.i_agree).movementMethod = LinkMovementMethod.getInstance()

        val spanBuilder = getSpannableStringBuilder()

        findViewById<TextView>(R.id.i_agree).setText(spanBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * 封装I同意按钮文本内容
     */
    private fun getSpannableStringBuilder(): SpanAppendBuilder {
        // The first link opens the project's contract page, using the same URL form as the
        // invest_p click handler.
        val marsSpan = StyledClickableSpan(resources.getColor(R.color.background_blue_color), object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ActivityUtils.isFastClick()) {
                    val activityURL = Domain.getContract() + "Contract/Index/" + item?.getProjectID() + "?forApp=true"
                    ARouter.getInstance()
                            .build("/common/activity")
                            .withString("activity", activityURL)
                            .withString("title", getString(R.string.contract_mars_templete))
                            .navigation()
                }
            }

        })

        val agreementSpan = StyledClickableSpan(resources.getColor(R.color.background_blue_color), object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ActivityUtils.isFastClick()) {
                    val activityURL = Domain.getMiracleWeb() + "User/Agreement?forApp=true"
                    ARouter.getInstance()
                            .build("/common/activity")
                            .withString("activity", activityURL)
                            .withString("title", getString(R.string.all_invest_contract))
                            .navigation()
                }

            }
        })

        // The text reads: agree prefix, contract link, a space, investment agreement link, then
        // the trailing label. Each link span covers exactly its own string.
        val spanBuilder = SpanAppendBuilder()
        spanBuilder.append(getString(R.string.contract_agree))
        spanBuilder.append(getString(R.string.contract_mars_templete), marsSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(getString(R.string.contract_space))
        spanBuilder.append(getString(R.string.all_invest_contract), agreementSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(getString(R.string.contract_lab))

        return spanBuilder
    }


    /**
     * 验证投资金额是否符合条件
     */
    private fun validateInput(): Boolean {
        // The button is disabled first, and only the path where all checks pass enables it again.
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)
        val info = JimuboxEnv.getBasicInfo()
        val source = findViewById<EditText>(R.id.input_amount).text.toString()
        var inputAmount: String
        // Trims characters with code 32 or below from both ends. start moves right to the first
        // visible character, then mark switches the scan to move end left. Example: " 12.5 " ends
        // with start 1 and end 4 and gives "12.5"; an all-blank or empty input gives "".
        var start = 0
        var end = source.length - 1
        var mark = false
        while (start <= end) {
            val c = source[if (!mark) start else end]
            if (!mark) {
                if (c.toInt() > 32) {
                    mark = true
                } else {
                    start++
                }
            } else {
                if (c.toInt() > 32) {
                    break
                }
                end--
            }
        }
        inputAmount = source.subSequence(start, end + 1).toString()
        // An empty or non-numeric string makes BigDecimal throw NumberFormatException and shows
        // the "enter an amount" message.
        try {
            val number = BigDecimal(inputAmount)
            if (number.toDouble() <= 0) {
                showError("请输入大于0的金额")
                return true
            }
        } catch (e: NumberFormatException) {
            showError("请输入出借金额")
            return true
        }

        // Example: "12.345" has the fraction "345" and is rejected; "12." has an empty fraction
        // and passes.
        if (inputAmount.contains(".")) {
            val fraction = inputAmount.substring(inputAmount.indexOf(".") + 1)
            if (fraction.length > 2) {
                showError("最多只能输入2位小数")
                return true
            }
        }

        // The checks below run only while the project still has room. Otherwise the else branch
        // shows the upper limit message.
        if (MoneyFormat.isGreater(maxBid!!, BigDecimal.ZERO)) {
            // Example: with maxBid 3000, an input of 3500 shows the project limit and the
            // currently available amount.
            if (maxBid!!.compareTo(BigDecimal(inputAmount)) < 0) {
                var message = String.format("超过此项目出借上限%s元，当前可出借金额%s元", MoneyFormat.formatAmountPatternTrimmed(item!!.getProjectMaxBidAmount()), MoneyFormat.formatAmountPatternTrimmed(maxBid!!))
                showError(message)
                return true
            }

            // Compares the amount with total amount minus invested amount. Because showError
            // overwrites the text, the range message shown second is the one left visible.
            if (BigDecimal(inputAmount).compareTo(MoneyFormat.subtractAmounts(item!!.getAmount(), item!!.getInvestmentedAmount())) > 0) {
                showError("出借金额应小于等于" + MoneyFormat.subtractAmounts(item!!.getAmount(), item!!.getInvestmentedAmount()) + "元")
                var message = String.format("请输入%s元至%s元之间的金额", minBid, maxBid)
                showError(message)
                return true
            }

            // Rejects amounts above the available balance from the basic info; when the info is
            // null this check is skipped.
            if (info != null && info!!.getAvaliableBalance().compareTo(BigDecimal(inputAmount)) < 0) {
                if (info!!.getAvaliableBalance().compareTo(BigDecimal(inputAmount)) < 0) {
                    showError(getString(R.string.not_enough_money))
                    return true
                }
            }

            // Example: with minBid 100 and maxBid 3000, an input of 50 shows the range message
            // built by String.format from both BigDecimals.
            if (minBid?.compareTo(BigDecimal(inputAmount!!))!! > 0) {

                var message = String.format("请输入%s元至%s元之间的金额", minBid, maxBid)
                showError(message)
                return true
            } else {
                // Success also resets the button label, which may still show the countdown or
                // reload text.
                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)

                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText("立即出借")
                return false
            }
        } else {
            // Reached when maxBid is zero or less, so any amount is refused.
            var message = String.format("超过此项目出借上限%s元，当前可出借金额%s元", MoneyFormat.formatAmountPatternTrimmed(item!!.getProjectMaxBidAmount()), MoneyFormat.formatAmountPatternTrimmed(maxBid!!))
            showError(message)
            return true
        }
    }

    /**
     * 展示错误消息
     */
    private fun showError(message: String?) {
        // Shows the message in the notify line. Each call replaces the previous text.
        findViewById<TextView>(R.id.notify_info).visibility = View.VISIBLE
        findViewById<TextView>(R.id.notify_info).text = message
    }

    /**
     * 校验输入格式，且金额不超过可出借余额
     */
    private fun isNumber(projectInvestMoney: String): Boolean {
        var compareFlage = false
        // When the pattern matches, the result is true only if the amount is at most the project's
        // investment balance. A parse failure, including one caused by a missing item, is caught
        // and gives false.
        val isMatch = Pattern.compile("^[0-9]+(.[0-9]{0,2})?$").matcher(projectInvestMoney).find()

        if (isMatch) {
            try {
                val money = BigDecimal(projectInvestMoney)
                if (money!!.compareTo(item?.getInvestmentBalance()) == 0) {
                    compareFlage = true
                } else if (money!!.compareTo(item?.getInvestmentBalance()) == -1) {
                    compareFlage = true
                }
            } catch (e: Exception) {

            }

        }


        return compareFlage
    }

    // 风险等级弹窗按钮点击
    override fun onClicked() {
        // inputAmount was set before the risk check, so an empty value here means nothing was
        // stored for this attempt.
        if (!TextUtils.isEmpty(inputAmount)) {
            doInvest(inputAmount!!)
        } else {
            Toast.makeText(this, "输入数据获取失败，请重新输入", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 立即出借--->接口
     */
    private fun doInvest(inputAmount: String) {
        // Submits the project ID and amount. Every reply first dismisses the loading dialog and
        // re-enables the button.
        marsInvestVM.doMarsInvest(item!!.getProjectID().toString(), inputAmount).observe(this, object : Observer<ApiResponse<CMBCResponse>?> {
            override fun onChanged(cmbcResponse: ApiResponse<CMBCResponse>?) {
                this@MarsInvestActivity.dismissLoadingDialog()
                findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)
                // A 200 reply passes the context and entity ID on. A 302 reply is handled the same
                // way, using its message and an empty entry ID; any other reply toasts its
                // message.
                if (cmbcResponse != null && cmbcResponse.code == 200) {
                    val response = cmbcResponse.data
                    dealInvestSuccess(response!!.getContext(), response!!.getEntityID())
                } else if (cmbcResponse != null && cmbcResponse.code == 302) {
                    //302要返回 是正常的
                    val message = cmbcResponse.message
                    dealInvestSuccess(message, "")
                } else {
                    Toast.makeText(this@MarsInvestActivity, cmbcResponse?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * 出借接口返回后跳转 /cmbc/sdk 页面
     */
    private fun dealInvestSuccess(message: String?, entryID: String) {
        // Navigates to /cmbc/sdk with key 5 only when a project is loaded and the message is not
        // empty; otherwise nothing happens.
        if (null != item) {
            if (!TextUtils.isEmpty(message)) {
                ARouter.getInstance()
                        .build("/cmbc/sdk")
                        .withInt("key", 5)
                        .withString("content", message)
                        .withString("entryID", entryID)
                        .navigation()
            }
        }
    }

    // 设置开标倒计时
    private fun setCounter() {
        // Example: 30 seconds until opening starts a 30000 ms timer that ticks every second. Zero
        // or less finishes at once.
        val waitSeconds = getWaitSeconds(item!!.getAllowInvestAt())
        if (waitSeconds > 0) {
            counter?.cancel()
            counter = InvestCount(waitSeconds * 1000, 1000)
            counter?.start()
        } else {
            counter?.cancel()
            countDownFinish()
        }
    }


    /**
     * An inner class, so its callbacks can reach this activity's views.
     */
    inner class InvestCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(leftTimeInMilliseconds: Long) {
            val leftTime = leftTimeInMilliseconds / 1000
            // Total hours: whole days times 24 plus the leftover hours. Example: 90061 seconds
            // gives 24 + 1 = 25 hours, 1 minute and 1 second, shown as 25:01:01.
            var hoursLeft = leftTime / (24 * 60 * 60) * 24 + leftTime % (24 * 60 * 60) / (60 * 60)
            val minutesLeft = leftTime % (60 * 60) / 60
            val secondsLeft = leftTime % 60


            val leftTimeStr = String.format("%02d", hoursLeft) + ":" + String.format("%02d", minutesLeft) + ":" + String.format("%02d", secondsLeft)
            val investText = "将于 " + leftTimeStr + "后开标"
            findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonText(investText)
            // While counting down, the button stays disabled and shows the remaining time.
            findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)
        }

        override fun onFinish() {
            countDownFinish()
        }
    }

    /**
     * Marks the countdown as over and hands the button state back to updateBottomButton.
     */
    private fun countDownFinish() {
        ticking = false
        timeUp = true
        val bottomButton = findViewById<JimuboxBottomView>(R.id.bottomBtn)
        val checkbox = findViewById<CheckBox>(R.id.checkbox)
        val inputAmount = findViewById<EditText>(R.id.input_amount)
        updateBottomButton(bottomButton, checkbox, inputAmount, attempted)
    }

    /**
     * 获取当前时间和允许出借时间的时间差
     *
     * @return 时间差（秒 -> 为负则已到允许时间）
     */
    private fun getWaitSeconds(allowInvestAt: String): Long {
        // Both timestamps are parsed from item with the same pattern and no zone, so only their
        // difference matters. Example: allowed at 10:00:30 with now at 10:00:00 gives 30. A null
        // allow time or a parse failure gives 0, and a past time gives a negative value.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        if (item!!.getAllowInvestAt() == null) return 0

        try {
            val date = format.parse(item!!.getAllowInvestAt())
            val date1 = format.parse(item!!.getNow())
            return (date.time - date1.time) / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }


    /**
     * Any returning result re-enables the button. Request code 1102 with RESULT_OK also closes
     * this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            finish()
        }

    }

    /**
     * A singleton listener that opens the risk notice page; it ignores repeated taps through
     * isFastClick.
     */
    private object RiskAgreementClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if (!ActivityUtils.isFastClick()) {
                val activityURL = Domain.getMiracleWeb() + "User/Agreement?forApp=true"
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", activityURL)
                        .withString("title", "风险提示及承诺书")
                        .navigation()
            }
        }
    }
}
