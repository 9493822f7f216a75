/*
 * Lets the user buy part or all of a credit-assignment item. On each resume it fetches the item,
 * then sets the hint and agreement links and starts observing the user's balance. Amount edits
 * pass through isValidAmount and updateInvestAmount, which fill in the pay amount and expected
 * return. hasInputError reads that pay amount, so it must run after those fields are refreshed.
 * The bottom button runs validation, then the risk check, then startInvest, which goes to either
 * the auto-invest or the direct-invest request. Most methods dereference creditAssignItem with !!,
 * so they must only run after the first successful detail response.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.ui.activity.BaseRechargeActvity
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.config.WebPaths
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem
import com.lr.jimuboxmobile.module.creditassign.databinding.InvestCreditassignLayoutBinding
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignDetailVM
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignInvestVM

import java.math.BigDecimal
import java.util.regex.Pattern

@Route(path = "/creditAssign/invest")
class CreditAssignInvestActivity : BaseRechargeActvity() {

    /**
     * Supplies the item-detail LiveData that is requested again on every onResume.
     */
    private lateinit var viewModel: CreditAssignDetailVM
    /**
     * Sends the two purchase requests: proceedAutoInvest and proceedDirectInvest.
     */
    private lateinit var investVM: CreditAssignInvestVM
    private lateinit var binding: InvestCreditassignLayoutBinding
    private var userInfo: BasicInfo? = null
    /**
     * Holds the result of the last validation, true meaning no error. It is passed to
     * updateBottomButton, including from the checkbox listener, which does not validate again.
     */
    private var isAttempted = false
    /**
     * The in-app numeric keyboard shown instead of the system one. It is created in initListeners,
     * and every listener dereferences it with !!.
     */
    private var softKeyboardFigure: SoftKeyboardFigure? = null
    /**
     * Set by investAllMoney when the balance, not the remaining amount, limited the filled value.
     * The next updateInvestAmount reads it once and clears it.
     */
    private var isCreditAll = false
    /**
     * Stays null until a detail response with code 200 arrives, and is also bound to the layout.
     */
    var creditAssignItem: CreditAssignItem? = null
    /**
     * The latest balance from observeUserBalance. It stays null until then, so the balance checks
     * in hasInputError and investAllMoney skip themselves while it is null.
     */
    private var userBalance: UserBalance? = null
    lateinit var userVM: UserVM

    /**
     * Marked for ARouter injection from the route extra "creditAssignId".
     * observeCreditAssignDetail uses !!, so a null value throws there.
     */
    @Autowired(name = "creditAssignId")
    @JvmField
    var creditAssignId: Long? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPagePath("/creditAssign/invest")
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreditAssignDetailVM::class.java)
        investVM = ViewModelProviders.of(this, viewModelFactory).get(CreditAssignInvestVM::class.java)
        // The binding must exist before loadUserInfo and initListeners, because initListeners
        // wires views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.invest_creditassign_layout)
        userVM = ViewModelProviders.of(this, viewModelFactory).get(UserVM::class.java)
        setTitle(getString(R.string.project_invest_title))
        loadUserInfo()
        initListeners()
        // Stays disabled until observeUserBalance gets a non-null balance, because investAllMoney
        // needs both the item and the balance.
        binding.allIn.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Asks for the detail again on every resume, so the remaining amount is recomputed from
        // fresh server data.
        loadCreditAssignDetail()
    }

    private fun loadCreditAssignDetail() {

        observeCreditAssignDetail()
    }

    private fun observeCreditAssignDetail() {
        // A null response, or a code other than 200, leaves creditAssignItem unchanged and only
        // shows a toast with the message, which may be null.
        viewModel.getCreditAssignDetail(creditAssignId!!).observe(this, Observer<ApiResponse<CreditAssignItem>> { apiResponse ->
            if (apiResponse != null && apiResponse.code == 200) {
                // This must happen before applyInvestHint, setAgreementText and
                // observeUserBalance, since all three read creditAssignItem.
                creditAssignItem = apiResponse.data
                binding.creditAssignItem = creditAssignItem
                //加载完数据之后调整一下增加投资输入框的之类
                applyInvestHint()
                //增加协议内容
                setAgreementText()

                // 开始listen user balance
                observeUserBalance()

            } else {
                ToastUtils.show(this, apiResponse?.message)
            }
        })
    }

    private fun observeUserBalance() {
        // Balance observation starts only after the item has loaded. That lets updateInputState
        // compute the remaining amount when the balance arrives.
        userVM.getUserBalance().observe(this, Observer<UserBalance> { userBalance ->
            if (userBalance != null) {
                binding.allIn.isEnabled = true
                this.userBalance = userBalance
                //余额
                val tv = findViewById<TypeFaceTextView>(R.id.banlance)
                // Shows the available balance formatted by MoneyFormat.formatAmountDefault.
                tv.text = MoneyFormat.formatAmountDefault(userBalance.avaliableBalance)
                //更新状态
                updateInputState()
                // Posted so it runs after the work the text watcher queued for a setText in
                // updateInputState. By then txtPayMoney holds the pay amount that hasInputError
                // compares with the balance.
                binding.inputAmount.post {
                    val needShow = !hasInputError()
                    isAttempted = needShow
                    updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, isAttempted)
                }
            } else {
                Toast.makeText(this@CreditAssignInvestActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadUserInfo() {

        // Read only once, in onCreate. startInvest later uses its cmbcAutoInvestmentStatus, so a
        // change after creation is not seen here.
        userInfo = JimuboxEnv.getBasicInfo()
    }

    /**
     * 配置投资的影藏提示
     */
    private fun applyInvestHint() {
        setInvestHint(creditAssignItem)
    }

    private fun setInvestHint(item: CreditAssignItem?) {
        // The layout's own hint stays unless the item carries a non-empty investAmountTip.
        if (item != null) {
            if (!TextUtils.isEmpty(item.investAmountTip)) {
                binding.inputAmount.hint = item.investAmountTip
            }
        }
    }

    private fun setAgreementText() {
        if (creditAssignItem != null) {
            val appendBuilder = buildAgreementText()
            binding.iAgree.setText(appendBuilder, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod is what lets the StyledClickableSpans in the text receive taps.
            // Without it the links are only colored.
            binding.iAgree.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun updateInputState() {
        if (creditAssignItem != null) {
            // Remaining = amount − investmentedAmount. For example, amount 1000 and invested 850
            // gives 150.
            val sellAmount = creditAssignItem!!.amount
            val purchase = MoneyFormat.subtractAmounts(sellAmount, creditAssignItem!!.investmentedAmount)
            // When MoneyFormat.isGreaterOrEqual(200, remaining) passes, the field is locked and
            // filled with the whole remaining amount. The all-in button becomes INVISIBLE, so it
            // still takes up its layout space. Otherwise the field is editable and all-in is
            // shown.
            if (MoneyFormat.isGreaterOrEqual(BigDecimal(200), purchase)) {
                binding.inputAmount.isEnabled = false
                binding.allIn.visibility = View.INVISIBLE
                binding.inputAmount.setText(purchase.toString())
                // Posted so that validation runs after the text watcher's posted
                // updateInvestAmount has refreshed txtPayMoney.
                binding.inputAmount.post { refreshBottomButton() }
            } else {
                binding.inputAmount.isEnabled = true
                binding.allIn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the agreement line: the agree prefix, two clickable titles separated by
     * contract_space, then contract_lab. Each title opens its web page through the
     * "/common/activity" route.
     */
    private fun buildAgreementText(): JimuSpannableStringBuilder {
        //债权转让协议
        val creditAssignAgremment = StyledClickableSpan(resources.getColor(R.color.background_blue_color),
                View.OnClickListener {
                    // Reads the ID from binding.creditAssignItem, which observeCreditAssignDetail
                    // set to the same object as creditAssignItem.
                    val url = Domain.getContract() + "Contract/CreditAssignInvest?CreditAssignID=" +
                            binding.creditAssignItem!!.creditAssignID +
                            "&forApp=true"
                    ARouter.getInstance()
                            .build("/common/activity")
                            .withString("activity", url)
                            .withString("title", getString(R.string.contract_credit_templete))
                            .navigation()
                })
        //投资协议
        val allInvestAgremment = StyledClickableSpan(resources.getColor(R.color.background_blue_color),
                View.OnClickListener {
                    if (!ActivityUtils.isFastClick()) {
                        val url = Domain.getMiracleWeb() + "User/Agreement?forApp=true"
                        ARouter.getInstance()
                                .build("/common/activity")
                                .withString("activity", url)
                                .withString("title", getString(R.string.all_invest_contract))
                                .navigation()
                    }
                })

        val agreeStr = JimuSpannableStringBuilder()
        agreeStr.append(getString(R.string.contract_agree))
        agreeStr.append(getString(R.string.contract_credit_templete), creditAssignAgremment, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeStr.append(getString(R.string.contract_space))
        agreeStr.append(getString(R.string.all_invest_contract), allInvestAgremment, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeStr.append(getString(R.string.contract_lab))
        return agreeStr
    }

    private fun initListeners() {
        //隐藏系统键盘
        DeviceUtil.suppressSoftInput(window, binding.inputAmount)
        softKeyboardFigure = SoftKeyboardFigure(this,
                binding.noticeLayout,
                binding.keyboardView,
                binding.inputAmount)

        binding.inputAmount.setOnTouchListener { view, motionEvent ->
            if (softKeyboardFigure!!.isShowing) {
                softKeyboardFigure!!.setKeyboardVisible(true)
            }
            binding.inputAmount.requestFocus()
            false
        }

        binding.rechargeText.setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                // The isFastClick guard keeps a quick double tap from starting the recharge and
                // logging the event twice.
                startRecharge()
                Analytics.onEvent(applicationContext,
                        "APP-快捷充值-债转投资确认页充值")
            }
        })

        //协议
        binding.investTopLayout.setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                // Builds the same contract URL as the first agreement span, with the title given
                // inline.
                val url = Domain.getContract() + "Contract/CreditAssignInvest?CreditAssignID=" +
                        creditAssignItem!!.creditAssignID +
                        "&forApp=true"
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", url)
                        .withString("title", "债权转让协议")
                        .navigation()
            }

        })
        //risk notice

        binding.userAgreementText.setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                val url = Domain.getMiracleWeb() + "User/Agreement?forApp=true"
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", url)
                        .withString("title", "风险提示及承诺书")
                        .navigation()
            }
        })

        binding.allIn.setOnClickListener(View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                // isFastClick filters out repeated taps before the amount is filled.
                doAllIn()
            }

        })
        binding.checkbox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { checkBox, isCheck ->
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, isAttempted)
        })
        val confirmButton = softKeyboardFigure!!.confirmButton
        val confirmLayout = softKeyboardFigure!!.confirmButton
        confirmLayout.setOnClickListener(View.OnClickListener {
            // Hiding the keyboard counts as finishing input, so validation runs right after.
            softKeyboardFigure!!.setKeyboardVisible(false)
            refreshBottomButton()
        })
        confirmButton.setOnClickListener(View.OnClickListener {
            softKeyboardFigure!!.setKeyboardVisible(false)
            refreshBottomButton()
        })
        // Opens the custom keyboard if it is hidden. Returning false lets the EditText still
        // handle the touch itself, such as placing the cursor.
        binding.inputAmount.setOnTouchListener { v, event ->
            if (!softKeyboardFigure!!.isShowing) {
                softKeyboardFigure!!.setKeyboardVisible(true)
            }
            binding.inputAmount.requestFocus()
            false
        }
        binding.inputAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Every edit first disables the button and hides the error text. Only validation
                // in refreshBottomButton or in the buy click can bring the button back.
                binding.bottomBtn.setOneButtonEnable(false)
                binding.notifyInfo.visibility = View.GONE
                val amount = creditAssignItem?.amount
                // isValidAmount is given the item's total amount, not the remaining amount;
                // hasInputError checks against the remainder. If the text fails, both output
                // fields reset to "0.00". That value then becomes the pay amount hasInputError
                // reads.
                if (editable.length > 0 && amount != null && isValidAmount(editable.toString(), amount)) {
                    // Posted so the calculation runs after the current text change finishes. This
                    // matters because updateInvestAmount may call setText itself.
                    binding.inputAmount.post { updateInvestAmount() }
                } else {
                    binding.txtPayMoney.text = "0.00"
                    binding.projectExpectAmount.text = "0.00"
                }

            }
        })

        binding.bottomBtn.setSingleRightButton("立即出借", View.OnClickListener {
            val inputAmount = binding.inputAmount.text.toString()

            // Validates again on every tap, so a stale isAttempted from earlier cannot let an
            // invalid amount through.
            isAttempted = !hasInputError()
            if (isAttempted) {
                updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, isAttempted)
                //调用投资接口
                if (!TextUtils.isEmpty(inputAmount)) {
                    // Disabled before the risk check so a second tap cannot start another
                    // purchase. submitAutoInvest and submitDirectInvest re-enable it after a
                    // failure response.
                    binding.bottomBtn.setOneButtonEnable(false)
                    checkRiskEvaluate(BigDecimal(inputAmount), 0, object : OnCheckRiskLisenter {
                        override fun onCheckPositive(level: CheckRiskEvaluateLevel) {
                            startInvest(inputAmount)
                        }

                        override fun onCheckNegative(msg: String) {
                            ToastUtils.show(this@CreditAssignInvestActivity, msg)
                        }
                    })
                }

            }
        })

    }

    // 根据出借金额计算实付金额和预期收益
    private fun updateInvestAmount() {
        val amountStr = binding.inputAmount.text.toString()
        val amount= BigDecimal(amountStr)

        val sellAmout = amount.multiply(creditAssignItem!!.sellAmount)

        // Pay = input × sellAmount ÷ amount, kept to 6 places rounded down, then reduced to 2
        // places by divideScaleOne. For example, input 100 with sellAmount 950 and amount 1000
        // gives 95000 ÷ 1000 = 95.000000, shown as 95.00.
        val payedAmountBase = sellAmout.divide(creditAssignItem!!.amount, 6, BigDecimal.ROUND_DOWN)
        var payedAmount = MoneyFormat.divideScaleOne(payedAmountBase, 2)
        if (isCreditAll) {
            isCreditAll = false
            // Only after all-in filled from the balance: if the balance is exactly 0.01 above the
            // pay, both pay and input go up by 0.01. For example, balance 95.01 with pay 95.00
            // turns input 100.00 into 100.01.
            if (MoneyFormat.subtractAmounts(userBalance?.avaliableBalance, payedAmount).compareTo(BigDecimal("0.01")) == 0) {
                //可用余额比起支付金额多0.01元
                payedAmount = MoneyFormat.addAmounts(payedAmount, BigDecimal("0.01"))
                isCreditAll = false
                // This setText triggers afterTextChanged again. The posted recalculation then runs
                // with isCreditAll already false, so the adjustment cannot repeat.
                binding.inputAmount.setText(String.format("%1$.2f", MoneyFormat.addAmounts(BigDecimal(amountStr), BigDecimal("0.01"))))
            } else if (MoneyFormat.subtractAmounts(payedAmount, userBalance?.avaliableBalance).compareTo(BigDecimal("0.01")) == 0) {
                payedAmount = MoneyFormat.subtractAmounts(payedAmount, BigDecimal("0.01"))
                isCreditAll = false
                binding.inputAmount.setText(String.format("%1$.2f", MoneyFormat.subtractAmounts(BigDecimal(amountStr), BigDecimal("0.01"))))
            }
        }
        binding.txtPayMoney.text = String.format("%1$.2f", payedAmount)
        var buyAmount=BigDecimal(amountStr)
        // The expected return is derived from the entered amount, not the pay amount, combined
        // with tenThousandPerInterest by MiscUtils.formatPercentDiff.
        val expectAmount = MiscUtils.formatPercentDiff(buyAmount, creditAssignItem!!.tenThousandPerInterest)
        binding.projectExpectAmount.text = expectAmount

    }

    /**
     * 校验输入金额，有错误时显示提示并返回 true
     */
    private fun hasInputError(): Boolean {
        var hasError = false
        val amountStr = binding.inputAmount.text.toString()
        // The pay amount is taken from the text view, not computed here, so it must already
        // reflect the current input.
        val payMoney = binding.txtPayMoney.text.toString()
        if (TextUtils.isEmpty(amountStr)) {
            showInputError("请填入出借金额")
            hasError = true
        } else {
            val availBalamce = userBalance?.avaliableBalance
            if (amountStr.contains(".")) {
                // For example, "12.345" gives rightAmount "345". Its length of 3 fails, and no
                // further checks run.
                val rightAmount = amountStr.substring(amountStr.indexOf(".") + 1)
                if (rightAmount.length > 2) {
                    showInputError("最多只能输入2位小数")
                    hasError = true
                    return hasError
                }
            }
            try {

                val amount = BigDecimal(amountStr)
                if (amount.toDouble() <= 0) {
                    hasError = true
                    showInputError("请输入大于0的金额")
                } else {
                    val sellAmount = creditAssignItem!!.amount
                    if (amount > MoneyFormat.subtractAmounts(sellAmount, creditAssignItem!!.investmentedAmount)) {
                        hasError = true
                        showInputError("出借金额应小于等于" + MoneyFormat.subtractAmounts(creditAssignItem!!.amount, creditAssignItem!!.investmentedAmount) + "元")
                    }
                }
                // A non-numeric txtPayMoney makes BigDecimal throw. The catch below reports that
                // as a number error.
                if (availBalamce != null && availBalamce < BigDecimal(payMoney)) {
                    hasError = true
                    showInputError(getString(R.string.not_enough_money))
                }
            } catch (e: NumberFormatException) {
                hasError = true
                showInputError("只能输入数字")
            }

        }
        return hasError
    }

    private fun showInputError(error: String) {
        binding.notifyInfo.visibility = View.VISIBLE
        binding.notifyInfo.text = error
    }

    private fun startInvest(amountStr: String) {
        //埋点
        trackInvestClick()

        // The base class provides loadingDialog, and !! makes a missing dialog throw here. The
        // cancel button in showAutoInvestDialog dismisses it again.
        val loadingDialog = loadingDialog!!
        loadingDialog.show()
        //首先检测是否开启自动投资
        val status = userInfo?.cmbcAutoInvestmentStatus
        if (status != null) {
            // Status 0 goes straight to submitAutoInvest with the item's own creditAssignID. Any
            // other non-null value asks for confirmation first. A null status sends no request.
            if (status != 0) {
                //自动投资功能没有开启

                //顶一个dialog，提示用户自动投资未开启
                showAutoInvestDialog(amountStr)

            } else {
                //自动投资功能已经开启
                submitAutoInvest(amountStr, creditAssignItem!!.creditAssignID.toString())
            }
        }
    }

    private fun submitAutoInvest(amountStr: String, creditAssignId: String) {
        val loadingDialog = loadingDialog
        loadingDialog?.show()
        // On code 200 it opens the "/cmbc/sdk" route with the response context and entity ID. Any
        // other code opens the failure page and re-enables the button. A null response only
        // dismisses the loading dialog.
        investVM.proceedAutoInvest(amountStr, creditAssignId).observe(this, Observer<ApiResponse<CMBCResponse>> {
            val loadingDialog = loadingDialog
            loadingDialog?.dismiss()
            if (it != null) {
                if (it.code == 200) {
                    ARouter.getInstance()
                            .build("/cmbc/sdk")
                            .withInt("key", 6)
                            .withString("content", it.data.context)
                            .withString("entryID", it.data.getEntityID())
                            .navigation()

                } else {
                    ARouter.getInstance().build("/invest/fail").withString("invest_fail_msg", it.message)
                            .withInt("invest_project_type", 2)
                            .navigation()
                    binding.bottomBtn.setOneButtonEnable(true)
                }
            }
        })

    }

    private fun showAutoInvestDialog(amountStr: String) {
        // The dialog is not cancelable, so the user has to pick one of its two buttons.
        val twobuttonDialog = TwoTextDialog(this, R.style.assign_dialog)
        twobuttonDialog.setCancelable(false)
        twobuttonDialog.setTitleText(getString(R.string.confirm_quick_assign))

        twobuttonDialog.setContent(getString(R.string.quick_invest_assign_tips))
        // Cancel closes the loading dialog that startInvest opened, along with this dialog.
        twobuttonDialog.setLeftButton(getString(R.string.cancel), View.OnClickListener {
            val loadingDialog = loadingDialog!!
            loadingDialog.dismiss()
            twobuttonDialog.dismiss()
        })
        twobuttonDialog.setRightButton(getString(R.string.alp_cmd_confirm), View.OnClickListener {
            if (!ActivityUtils.isFastClick()) {
                twobuttonDialog.dismiss()
                // The dialog is dismissed before the request, and isFastClick keeps a double tap
                // from sending two direct purchases.
                submitDirectInvest(amountStr)
            }
        })
        twobuttonDialog.show()
    }

    private fun submitDirectInvest(amountStr: String) {

        val loadingDialog = loadingDialog!!
        loadingDialog.show()
        // This request uses the creditAssignId route extra, while submitAutoInvest uses the item's
        // creditAssignID.
        investVM.proceedDirectInvest(amountStr, creditAssignId.toString()).observe(this, Observer<ApiResponse<CMBCResponse>> {
            loadingDialog!!.dismiss()
            if (it != null) {
                if (it.code == 200) {
                    //直接投资成功，打开投资成功页面
                    ARouter.getInstance().build("/invest/success")
                            .withString("invest_success_url",
                                    Domain.getMiracleWeb() + WebPaths.investSuccessPath() + it.data.getEntityID())
                            .withInt("invest_project_type", 2)
                            .navigation()
                } else {
                    //打开投资失败页面
                    ARouter.getInstance().build("/invest/fail").withString("invest_fail_msg", it.message)
                            .withInt("invest_project_type", 2)
                            .navigation()
                    binding.bottomBtn.setOneButtonEnable(true)
                }
            }
        })
    }

    private fun trackInvestClick() {
        // Collects the rate, remaining days, entered amount and discount. Values are converted
        // with toString before being sent to Analytics.
        val inputMap = HashMap<String, Any>()
        inputMap.put("原标年化", MoneyFormat.formatPercentTrimmed(creditAssignItem!!.interestRate) + "%")

        inputMap.put("剩余天数", creditAssignItem!!.remainMaturityDays.toString())
        inputMap.put("投资金额", binding.inputAmount.text.toString())

        inputMap.put("折让金额", MoneyFormat.formatAmountDefault(creditAssignItem!!.discountAmount))

        Analytics.onEvent(applicationContext, "APP-购买债转-投资确认页点击【立即投资】", inputMap.mapValues { it.value.toString() })

    }

    private fun doAllIn() {

        investAllMoney()
    }

    private fun investAllMoney() {
        val sellAmountTotal = creditAssignItem!!.amount
        // The remaining purchasable amount, as in updateInputState.
        val sellAmount = MoneyFormat.subtractAmounts(sellAmountTotal,
                creditAssignItem!!.investmentedAmount)
        // The price of the whole remainder, using the same ratio as updateInvestAmount. For
        // example, remainder 1000 with sellAmount 950 and amount 1000 gives a pay of 950.000000.
        val payedAmount = sellAmount.multiply(creditAssignItem!!.sellAmount).divide(creditAssignItem!!.amount, 6, BigDecimal.ROUND_DOWN)
        val avaliableBalance = userBalance?.avaliableBalance
        // When the balance cannot cover that pay, the input is the largest amount the balance
        // buys, and isCreditAll asks updateInvestAmount for its ±0.01 correction. Otherwise the
        // whole remainder is filled.
        if (avaliableBalance != null && avaliableBalance < payedAmount) {
            val balance = userBalance?.avaliableBalance
            if (balance != null) {
                val allInvestAmount = calculatePayMoney(balance)
                isCreditAll = true
                binding.inputAmount.setText(String.format("%1$.2f", allInvestAmount))
            }
        } else {
            val srcAllInvestAmount: BigDecimal = MoneyFormat.divideByOne(sellAmount, 2)
            binding.inputAmount.setText(String.format("%1$.2f", srcAllInvestAmount))
        }
        // Posted so validation runs after the text watcher's posted recalculation of txtPayMoney.
        binding.inputAmount.post { refreshBottomButton() }
    }

    private fun calculatePayMoney(balance: BigDecimal): BigDecimal {
        val buyTotalAmount = creditAssignItem?.amount!!
        // The inverse of the pay ratio, amount ÷ sellAmount, to 6 places rounded down. For
        // example, 1000 ÷ 950 = 1.052631, so a balance of 500 gives 526.3155 before divideByOne
        // reduces it to 2 places.
        val diff = buyTotalAmount.divide(creditAssignItem!!.sellAmount, 6, BigDecimal.ROUND_DOWN)
        return MoneyFormat.divideByOne(balance.multiply(diff), 2)
    }

    private fun refreshBottomButton() {
        // The button is updated only when validation passes. On an error it stays as
        // afterTextChanged left it, disabled, and the message stays visible.
        isAttempted = !hasInputError()
        if (isAttempted) {
            updateBottomButton(binding.bottomBtn, binding.checkbox, binding.inputAmount, isAttempted)
        }
    }


    /**
     * 检验是否合法数字
     */
    private fun isValidAmount(str: String, maxAmount: BigDecimal): Boolean {
        // A regular-expression check on the text comes first. Only text that matches is parsed and
        // compared, so "12.5" passes for any maximum of at least 12.5.
        val pattern = Pattern.compile("^[0-9]+(.[0-9]{0,2})?$")
        val isNum = pattern.matcher(str).find()
        var isValidAmount = false // 金额是否合法
        if (isNum) {
            try {

                val amount = BigDecimal(str)
                // Equal to or below maxAmount counts as valid. For example, "1000.01" against 1000
                // returns false.
                if (amount.compareTo(maxAmount) == 0 || amount.compareTo(maxAmount) == -1) {
                    isValidAmount = true
                }
            } catch (e: Exception) {

            }
        }
        return isValidAmount
    }

}
