/*
 * Runs a withdrawal screen. The user types an amount on a custom number keyboard, chooses one of
 * two withdrawal types and may apply a fee coupon. They then confirm with a generated TOTP code or
 * an SMS code, and the server's reply is handed to the routed "/cmbc/sdk" screen. Each server call
 * goes through a ViewModel that returns LiveData, observed with this activity as owner; results
 * are stored in WithdrawVM fields, and withdrawVM is assigned to the binding again so the layout
 * refreshes. Every amount edit clears the fee and coupon state, and fee lookups and coupon picks
 * redraw the fee rows through showTotalFee.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.lr.jimoboxmobile.lib.view.tips.WithdrawTipsPopupWindow
import com.lr.jimoboxmobile.lib.view.tools.OneButtonStatus
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.AllCanWithdrawAmount
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank
import com.lr.jimoboxmobile.module.user.bean.WithdrawFeeModel
import com.lr.jimoboxmobile.module.user.databinding.WithdrawBinding
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawVM
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.cmbc.constant.DataConstants
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.viewmodel.ServiceTimeVM
import com.lr.jimuboxmobile.lib.common.viewmodel.TOTPVM
import com.lr.jimuboxmobile.lib.common.weight.BaseSMSPopWindow
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeVM
import kotlinx.android.synthetic.main.activity_withdraw_layout.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 提现页面
 * 需要传入 withdrawBanks 卡列表
 */
@Route(path = "/withdraw/page")
class WithdrawActivity : BaseActivity(), BaseSMSPopWindow.OnButtonClickLisenter {

    /**
     * Filled from the route argument named withdrawBanks and may be null; observeBanks reads it
     * once during onCreate and hands it to WithdrawVM.cardInfos.
     */
    @Autowired(name = "withdrawBanks")
    @JvmField var withdrawBanks: ArrayList<WithdrawBank>? = null

    /**
     * Passed to every ViewModelProviders.of call in onCreate, so all five ViewModels are built by
     * the same factory and scoped to this activity.
     */
    @Inject
    @JvmField var vmFactory: ViewModelProvider.Factory? = null

    /**
     * Created on the first tap of the fee detail layout and reused after that, with its text reset
     * before each showing.
     */
    private var tipsPopup: WithdrawTipsPopupWindow? = null

    /**
     * Read from the "from_detail" extra in onCreate and passed on unchanged to the bind-card route
     * in doBindCard.
     */
    var fromDetail: Boolean = false

    private lateinit var binding: WithdrawBinding
    private lateinit var rechargeVM: RechargeVM
    private lateinit var withdrawVM: WithdrawVM
    private lateinit var totpVM: TOTPVM
    private lateinit var userVM: UserVM
    private lateinit var timeVM: ServiceTimeVM
    /**
     * Loaded once from the app assets in onCreate and applied only to the amount field.
     */
    private var typeface: Typeface? = null
    /**
     * Every edit of the amount clears this to null, so a coupon only stays applied to the amount
     * it was picked for. Its id is sent with doWithdraw.
     */
    private var selectedCoupon: Coupon? = null
    /**
     * Stays null until getWithdrawCouponList succeeds. Whether it is non-empty, and its size,
     * decide which coupon hint use_coupon_text shows.
     */
    private var withdrawCoupons: ArrayList<Coupon>? = null

    /**
     * Set by the TOTP status check in onResume and read by checkWithdraw. While it is false,
     * confirming opens the SMS popup instead of sending a generated TOTP code.
     */
    private var isTotp: Boolean = false

    private lateinit var sfMoney: SoftKeyboardFigure

    /**
     * Built on first use in showSMSWindow with this activity as its button listener, so the SMS
     * code it collects comes back through onClicked.
     */
    private var smsPopWindow: BaseSMSPopWindow? = null

    /**
     * Request code for the coupon picker route; onActivityResult compares against it. The
     * bind-card flow uses the literal code 2 instead.
     */
    private val couponRequestCode = 1022

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view has to be set before initView, because the synthetic view properties
        // used there resolve against this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_layout)
        rechargeVM = ViewModelProviders.of(this, vmFactory).get(RechargeVM::class.java)
        withdrawVM = ViewModelProviders.of(this, vmFactory).get(WithdrawVM::class.java)
        userVM = ViewModelProviders.of(this, vmFactory).get(UserVM::class.java)
        totpVM = ViewModelProviders.of(this, vmFactory).get(TOTPVM::class.java)
        timeVM = ViewModelProviders.of(this, vmFactory).get(ServiceTimeVM::class.java)
        typeface = Typeface.createFromAsset(this.assets, "Montserrat-Light.otf")

        fromDetail = intent.getBooleanExtra("from_detail", false)
        setCenterText(getString(R.string.title_activity_withdraw))

        // observeBanks runs first so WithdrawVM.cardInfos already holds the routed cards before
        // the views and the server requests are set up.
        observeBanks()
        initView()
        initData()
    }


    private fun initData() {
        // The withdrawal type is picked only when withdrawal is enabled: NORMAL when fast cash is
        // enabled, QUICK otherwise. If withdrawal is disabled no type is chosen here. The withdraw
        // button is enabled only when withdrawVM.type is not -1.
        withdrawVM.checkWithdraw().observe(this, Observer { res ->
            if (res == null) return@Observer

            if (res.code == 200) {
                withdrawVM.checkWithdrawModel = res.data
                binding.withdrawVM = withdrawVM

                withdrawVM.checkWithdrawModel?.let { item ->
                    if (item.getIsEnableWithdraw()) {
                        if (item.getIsEnableFastCash()) {
                            withdrawUiChange(withdrawVM.NORMAL)
                        } else {
                            withdrawUiChange(withdrawVM.QUICK)
                        }
                    }
                }
            }
        })

        // The balance is stored even when it is null, and the binding is refreshed either way.
        userVM.getUserBalance().observe(this, Observer {
            withdrawVM.userBalance = it
            binding.withdrawVM = withdrawVM
        })

        // A null response also reaches the else branch, where the toast is given a null message.
        withdrawVM.getWithdrawCouponList().observe(this@WithdrawActivity, Observer { response ->
            if (response != null && response.code == 200) {
                withdrawCoupons = response.data.couponList;
                showCouponTipsLayout()
            } else {
                ToastUtils.show(this@WithdrawActivity, response?.message)
            }
        })
    }

    private fun getServerTime() {
        timeVM.getServiceTime().observe(this, Observer {
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a TOTP change made on another screen takes effect on return.
        // isTotp becomes true only when the status is "Open", the locally stored version matches
        // the server's TOTP version, and a stored token exists.
        totpVM.getTotpStatus().observe(this, Observer { response ->
            response?.let { item ->
                if (item.code == 200) {
                    val status = item.data.getTOTPStatus()

                    // Both values are stored under the current session id, so they belong to the
                    // signed-in session.
                    val token = SharedUtil.getStringWithName(JimuboxEnv.getSessionId(), "token")
                    val currVersion = SharedUtil.getIntWithName(JimuboxEnv.getSessionId(), "version")

                    // A null status leaves isTotp unchanged. A matching version with no stored
                    // token also leaves it unchanged, while a version mismatch always turns TOTP
                    // off.
                    if (status != null) {
                        if (currVersion == item.data.getTOTPVersion()) {
                            if (token != null) {
                                when (status) {
                                    "Open" -> {
                                        isTotp = true
                                        changeUIByStatus(isTotp)
                                        getServerTime()
                                    }
                                    else -> {
                                        isTotp = false
                                        changeUIByStatus(isTotp)
                                    }
                                }
                            }
                        } else {
                            isTotp = false
                            changeUIByStatus(isTotp)
                        }

                    }
                }
            }
        })
    }

    // 显示优惠券信息布局
    private fun showCouponTipsLayout() {

        // There are three outcomes. With coupons and a selection, the discount text is shown and
        // the info row is visible. With coupons but no selection, the available count is shown
        // (for example 3 coupons gives the count text with "3") and the info row is hidden. With
        // no coupons, the hint depends on whether an amount has been typed.
        if (withdrawCoupons != null && withdrawCoupons!!.size > 0) {
            if (selectedCoupon != null) {
                use_coupon_text.text = String.format(
                        getString(R.string.withdraw_coupon_discount_tips),
                        MoneyFormat.formatAmount(selectedCoupon!!.amount)
                )
                coupon_info_layout.visibility = View.VISIBLE
            } else {
                use_coupon_text.text = String.format(
                        getString(R.string.can_use_cooupon_count),
                        withdrawCoupons!!.size.toString() + ""
                )
                coupon_info_layout.visibility = View.GONE
            }
        } else {
            coupon_layout.visibility = View.VISIBLE
            coupon_info_layout.visibility = View.GONE
            if (TextUtils.isEmpty(txtWithdraw.text)) {
                use_coupon_text.text = getString(R.string.withdraw_coupon_not_input)
            } else {
                use_coupon_text.text = getString(R.string.withdraw_coupon_empty)
            }

        }
    }

    private fun initView() {
        setRightImage(R.mipmap.withdraw_kf)
        setRightImageListener(View.OnClickListener { })

        // throttleFirst passes the first tap and drops any others within 1200 ms, so two taps 300
        // ms apart start only one bind-card request.
        RxView.clicks(btn_bind_card).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe {
            doBindCard()
        }

        RxView.clicks(all_clear).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe {
            clearAll()
        }

        RxView.clicks(allWithdraw).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe {
            doAllWithdraw()
        }

        withdrawDetailText.setOnClickListener { }

        info.setOnClickListener { }

        // The popup text is filled with WithdrawVM's uninvested-fee amount each time it opens, so
        // it reflects the fee model current at the time of the tap.
        withdrawDetailBtnLayout.setOnClickListener {
            if (tipsPopup == null) {
                tipsPopup = WithdrawTipsPopupWindow(this)
            }

            tipsPopup?.let { item ->
                val msg = String.format(getString(R.string.withdraw_fee_tips), MoneyFormat.formatAmount(withdrawVM.getUnInvestFeeAmount()))
                item.setTipsText(msg)
                item.showAt(withdrawDetailBtn)
            }
        }

        // Tapping quick_withdraw_btn selects type NORMAL, and withdrawUiChange(NORMAL) gives this
        // button the checked background; normal_withdraw_btn is paired with QUICK the same way.
        quick_withdraw_btn.setOnClickListener {
            withdrawUiChange(withdrawVM.NORMAL)
        }

        normal_withdraw_btn.setOnClickListener {
            withdrawUiChange(withdrawVM.QUICK)
        }

        txtWithdraw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Every edit, including text set by showAllAmount or clearAll, clears the fee rows and
            // the chosen coupon, and puts the coupon hint back in its default color.
            override fun afterTextChanged(text: Editable) {
                cleanFeeInfo()
                selectedCoupon = null
                if (withdrawCoupons != null && withdrawCoupons!!.size > 0) {
                    use_coupon_text.text = String.format(
                            getString(R.string.can_use_cooupon_count),
                            withdrawCoupons?.size.toString()
                    )
                    use_coupon_text.setTextColor(
                            resources.getColor(
                                    R.color.repayment_list_project_name_color
                            )
                    )
                } else {
                    use_coupon_text.text = getString(R.string.withdraw_coupon_empty)
                    use_coupon_text.setTextColor(
                            resources.getColor(
                                    R.color.repayment_list_project_name_color
                            )
                    )
                }
                // The "withdraw all" state survives only while the text equals the two-decimal
                // form of the all-amount for the current type. For example, an amount of 1234.5 is
                // kept as "1234.50" but dropped when the user types "1234.5". showAllAmount sets
                // exactly that formatted text, so its own edit keeps the state.
                val amount = withdrawVM.allWithdrawAmount
                if (amount != null && text.isNotEmpty()) {
                    val type = withdrawVM.type;
                    if (type == withdrawVM.NORMAL) {
                        if (text.toString() != String.format("%1\$.2f", amount.getCanWithdrawAmountFast())) {
                            cleanAllWithdraw()
                        }
                    } else if (type == withdrawVM.QUICK) {
                        if (text.toString() != String.format("%1\$.2f", amount.getCanWithdrawAmountGeneral())) {
                            cleanAllWithdraw()
                        }
                    }
                }

                // The button is enabled only when the text is numeric, a type is set and the
                // amount is above zero; for example "0" or "0.00" leaves it disabled.
                if (!text.isNullOrEmpty() && StringUtils.isNumeric(text.toString())) {
                    if (withdrawVM.type != -1 && MoneyFormat.isGreater(BigDecimal(text.toString()), BigDecimal.ZERO)) {
                        OneButtonStatus.setBtnStatus(btnWithdraw, true)
                    } else {
                        OneButtonStatus.setBtnStatus(btnWithdraw, false)
                    }

                } else {
                    cash_fee.text = "0.00"
                    coupon_layout.visibility = View.VISIBLE
                    btnWithdraw.isEnabled = true
                    OneButtonStatus.setBtnStatus(btnWithdraw, false)
                }

                // selectedCoupon is always null at this point, so the ViewModel's coupon is
                // cleared along with the local one.
                withdrawVM.coupon = selectedCoupon
                binding.withdrawVM = withdrawVM
            }
        })

        DeviceUtil.suppressSoftInput(window, txtWithdraw)
        // Input comes from this custom keyboard bound to txtWithdraw, since the system keyboard is
        // suppressed for that field on the previous line.
        sfMoney = SoftKeyboardFigure(this, popwindow_layout1, keyboard1, txtWithdraw)
        txtWithdraw.typeface = typeface
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // after the custom keyboard is shown.
        txtWithdraw.setOnTouchListener { _, _ ->
            if (!sfMoney.isShowing) {
                sfMoney.setKeyboardVisible(true)
            }
            txtWithdraw.requestFocus()
            false
        }

        sfMoney.setAutoShow(false)
        val mBnConfirm = sfMoney.confirmButton
        val mBnNext = sfMoney.ok_layout

        // Both keyboard buttons request the fee for the current text and then run attemptAmount,
        // which reports problems through showTips. The keyboard is hidden whatever the result.
        mBnConfirm.setOnClickListener {
            getWithdrawFee()
            val withdrawAmount = withdrawVM.attemptAmount(txtWithdraw.text.toString())
            { m -> showTips(m) }
            if (withdrawAmount) {
                sfMoney.setKeyboardVisible(false)
                return@setOnClickListener
            }
            sfMoney.setKeyboardVisible(false)
        }
        mBnNext.setOnClickListener {
            getWithdrawFee()
            val withdrawAmount = withdrawVM.attemptAmount(txtWithdraw.text.toString())
            { m -> showTips(m) }
            if (withdrawAmount) {
                sfMoney.setKeyboardVisible(false)
                return@setOnClickListener
            }
            sfMoney.setKeyboardVisible(false)
        }

        // A true result from attemptAmount stops here. Otherwise checkWithdraw chooses between the
        // TOTP path and the SMS path.
        btnWithdraw.setOnClickListener {
            val withdrawAmount = withdrawVM.attemptAmount(txtWithdraw.text.toString())
            { m ->
                showTips(m) }
            if (withdrawAmount) return@setOnClickListener
            checkWithdraw()
        }

        // The picker opens only when coupons exist and an amount has been typed, and it receives
        // the current selection. The choice comes back in onActivityResult under
        // couponRequestCode.
        use_coupon_text.setOnClickListener {
            if (withdrawCoupons != null && withdrawCoupons!!.size > 0) {
                if (TextUtils.isEmpty(txtWithdraw.text)) {
                    ToastUtils.show(this, getString(R.string.withdraw_coupon_not_input))
                } else {
                    val request = ARouter.getInstance()
                            .build("/coupon/listSelectWithdraw")
                            .withSerializable("selectedCoupon", selectedCoupon)
                    request.navigation(this, couponRequestCode)
                }
            }
        }
        // 设置默认
        OneButtonStatus.setBtnStatus(btnWithdraw, false)
    }

    /**
     * Setting empty text also fires the amount watcher, which clears the fee rows and coupon; the
     * two calls below then reset the all-withdraw state and the fee rows directly.
     */
    private fun clearAll() {
        binding.amountInput.setText("")
        cleanAllWithdraw()
        cleanFeeInfo()
    }

    /**
     * Dropping the cached all-amount means a later type switch no longer refills the field; the
     * clear button is hidden to match.
     */
    private fun cleanAllWithdraw() {
        withdrawVM.allWithdrawAmount = null
        all_clear.visibility = View.INVISIBLE
    }

    /**
     * Does nothing when there is no open bank id. The loading dialog is dismissed on any response.
     * Only a 200 reply with status 0 is applied; other statuses are ignored without a message, and
     * a non-200 reply shows the server message.
     */
    private fun doAllWithdraw() {
        val bankId = withdrawVM.getOpenBankId()

        if (bankId != null) {
            loadingDialog?.show()
            withdrawVM.getAllCanWithdrawAmount(bankId).observe(this, Observer { result ->
                loadingDialog?.dismiss()
                if (result != null) {
                    if (result.code == 200) {
                        val status = result.data.getStatus()
                        if (status != null && status == 0) {
                            // allWithdrawAmount is stored before showAllAmount writes the text, so
                            // the watcher sees a matching value and keeps it. The fee is then
                            // cleared and fetched again for the new amount.
                            withdrawVM.allWithdrawAmount = result.data
                            all_clear.visibility = View.VISIBLE
                            showAllAmount(result.data)

                            cleanFeeInfo()
                            getWithdrawFee()
                        }
                    } else {
                        showTips(result.message)
                    }
                }
            })
        }
    }


    /**
     * NORMAL writes the fast amount and QUICK writes the general amount, both with two decimals
     * (for example 98 becomes "98.00"). A null bean or any other type leaves the field as it is.
     */
    private fun showAllAmount(amountBean: AllCanWithdrawAmount?) {
        if (amountBean != null) {
            val type = withdrawVM.type
            if (type == withdrawVM.NORMAL) {
                binding.amountInput.setText(String.format("%1\$.2f", amountBean.getCanWithdrawAmountFast()))
            } else if (type == withdrawVM.QUICK) {
                binding.amountInput.setText(String.format("%1\$.2f", amountBean.getCanWithdrawAmountGeneral()))
            }
        }
    }

    /**
     * On the TOTP path the SMS code is empty and a code generated by TOTPVM is sent. Otherwise the
     * SMS popup collects a code and continues through onClicked.
     */
    fun checkWithdraw() {
        if (isTotp) {
            doWithdraw("", txtWithdraw.text.toString(), totpVM.genCode(this@WithdrawActivity), selectedCoupon?.getId())
        } else {
            showSMSWindow()
        }
    }

    private fun doBindCard() {
        // Requests bind-card content with argument "0" and opens the routed "/cmbc/sdk" screen
        // with request code 2. onActivityResult closes this screen when that returns
        // TYPE_CARD_BIND.
        rechargeVM.getBindQuickRechargeCard("0").observe(this, Observer { result ->
            if (result != null) {
                if (result.code == 200) {
                    ARouter.getInstance()
                            .build("/cmbc/sdk")
                            .withInt("key", CmbcSdkActivity.KEY_BIND_CARD)
                            .withBoolean("from_detail", fromDetail)
                            .withString("content", result.data.getContext())
                            .navigation(this, 2)
                } else {
                    showTips(result.message);
                }
            }
        })
    }

    /**
     * 绑定提现卡列表，并显示选中的银行卡
     */
    private fun observeBanks() {
        // The card list is handed over before the bank-info observer is registered, and each
        // update only reassigns the binding so the selected card is redrawn.
        withdrawVM.cardInfos = withdrawBanks
        withdrawVM.getWithdrawBankInfo().observe(this, Observer {
            binding.withdrawVM = withdrawVM
        })
    }

    private fun withdrawUiChange(type: Int) {
        // The type is stored before showAllAmount runs, so the watcher compares the new text
        // against the new type's amount. For example, with a fast amount of 98 and a general
        // amount of 100, switching from NORMAL to QUICK turns "98.00" into "100.00" and keeps the
        // all-withdraw state.
        withdrawVM.type = type
        if (type == withdrawVM.QUICK) {
            quick_withdraw_btn.setBackgroundResource(R.mipmap.withdraw_unchecked_bg)
            normal_withdraw_btn.setBackgroundResource(R.mipmap.withdraw_normal_checked_bg)
            normal_withdraw_button.setBackgroundResource(R.drawable.withdraw_checked)
            quick_withdraw_button.setBackgroundResource(R.drawable.withdraw_unchecked)
        } else if (type == withdrawVM.NORMAL) {
            quick_withdraw_btn.setBackgroundResource(R.mipmap.withdraw_quick_checked_bg)
            normal_withdraw_btn.setBackgroundResource(R.mipmap.withdraw_unchecked_bg)
            normal_withdraw_button.setBackgroundResource(R.drawable.withdraw_unchecked)
            quick_withdraw_button.setBackgroundResource(R.drawable.withdraw_checked)
        }
        showAllAmount(withdrawVM.allWithdrawAmount)
        val text = txtWithdraw.text.toString()
        // The fee is fetched again only for a positive numeric amount; an empty or zero field
        // keeps the cleared fee rows.
        if (!TextUtils.isEmpty(text) && StringUtils.isNumeric(text) && MoneyFormat.isGreater(BigDecimal(text), BigDecimal.ZERO)) {
            cleanFeeInfo()
            getWithdrawFee()
        }
    }

    /**
     * The type is sent as its decimal string. A 200 reply is stored and drawn; any other reply is
     * ignored, leaving the fee rows as cleanFeeInfo left them.
     */
    private fun getWithdrawFee() {
        // withdrawVM.getOpenBankId() must be non-null here; the !! throws a NullPointerException
        // otherwise.
        withdrawVM.getWithDrawFee(txtWithdraw.text.toString(), "${withdrawVM.type}", withdrawVM.getOpenBankId()!!).observe(this, Observer { result ->
            if (result == null) {
                return@Observer
            }
            if (result.code == 200) {
                withdrawVM.withdrawFeeModel = result.data
                binding.withdrawVM = withdrawVM
                showTotalFee(result.data)
            }
        })
    }

    private fun showTotalFee(model: WithdrawFeeModel?) {
        if (model == null) {
            return
        }

        // The fee before the coupon is the withdraw fee plus the uninvested fee minus the fee cut;
        // for example 2.00 + 1.50 - 0.50 = 3.00. The coupon rows are shown only when this total is
        // above zero.
        var totalFee = MoneyFormat.addAmounts(model.getWithdrawFee(), model.getUnInvestFee());
        totalFee = MoneyFormat.subtractAmounts(totalFee, model.getCutWithdrawFee());

        if (MoneyFormat.isGreater(totalFee, BigDecimal.ZERO)) {
            coupon_layout.visibility = View.VISIBLE
            coupon_info_layout.visibility = View.VISIBLE
        } else {
            coupon_layout.visibility = View.GONE
            coupon_info_layout.visibility = View.GONE
        }

        if (withdrawCoupons != null && withdrawCoupons!!.size > 0) {

            // With a total of 3.00, a 5.00 coupon shows "-3.00" and the hint in the invested
            // color. A 2.00 coupon shows "-2.00" and leaves 1.00 to pay.
            if (selectedCoupon != null) {
                use_coupon_text.text = String.format(
                        getString(R.string.withdraw_coupon_discount_tips),
                        MoneyFormat.formatAmount(selectedCoupon!!.amount)
                )
                // 优惠券金额覆盖全部手续费时只抵扣手续费
                if (MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO, MoneyFormat.subtractAmounts(totalFee, selectedCoupon!!.amount))) {
                    coupon_cut_fee.text = "-" + MoneyFormat.formatAmount(totalFee)
                    totalFee = BigDecimal.ZERO
                    use_coupon_text.setTextColor(
                            resources.getColor(
                                    R.color.mars_invest_text_color
                            )
                    )
                } else {
                    totalFee = MoneyFormat.subtractAmounts(totalFee, selectedCoupon!!.amount)
                    coupon_cut_fee.text = "-" + MoneyFormat.formatAmount(selectedCoupon!!.amount)
                }
            } else {
                // With no coupon picked, the hint depends on whether an amount has been typed, and
                // the discount row is reset to "0.00".
                if (TextUtils.isEmpty(txtWithdraw.text)) {
                    use_coupon_text.text = getString(R.string.withdraw_coupon_not_input)
                } else {
                    use_coupon_text.text = String.format(
                            getString(R.string.can_use_cooupon_count),
                            withdrawCoupons?.size.toString() + ""
                    )
                }
                coupon_info_layout.visibility = View.GONE
                use_coupon_text.setTextColor(
                        resources.getColor(
                                R.color.repayment_list_project_name_color
                        )
                )
                coupon_cut_fee.text = "0.00"
            }
        } else {
            coupon_info_layout.visibility = View.GONE
            if (TextUtils.isEmpty(txtWithdraw.text)) {
                coupon_layout.visibility = View.VISIBLE
                use_coupon_text.text = getString(R.string.withdraw_coupon_not_input)
            } else {
                use_coupon_text.text = getString(R.string.withdraw_coupon_empty)
            }
        }
    }

    private fun cleanFeeInfo() {
        // Clearing the model also makes a later setCouponInfo call draw nothing until a new fee
        // reply arrives, because showTotalFee returns early on null.
        withdrawVM.withdrawFeeModel = null
        cash_fee.text = "0.00"
        cut_fee.text = "0.00"
        pay_fee.text = "0.00"
        coupon_cut_fee.text = "0.00"
        withdrawDetailBtn.visibility = View.GONE
        coupon_info_layout.visibility = View.GONE
    }

    // 显示验证弹框
    private fun showSMSWindow() {
        // The popup is built once with the mobile number known at that moment. A user with no
        // mobile number gets a tip instead.
        val mobile = JimuboxEnv.getBasicInfo()?.getMobile()

        if (mobile != null) {
            if (smsPopWindow == null) {
                smsPopWindow = BaseSMSPopWindow(this, mobile, this@WithdrawActivity, "", SMSCodeEnum.JIMUSmsCodeTypeCheck.getValue())
            }
            smsPopWindow?.show(btnWithdraw)
        } else {
            showTips("请先绑定手机")
        }
    }

    /**
     * Callback from the SMS popup. A true result from attemptWithdraw stops here; otherwise the
     * withdrawal is sent with the SMS code and an empty TOTP code.
     */
    override fun onClicked(code: String) {
        val withdrawAmount = withdrawVM.attemptWithdraw(code, txtWithdraw.text.toString())
        { m -> showTips(m) }
        if (withdrawAmount) return
        doWithdraw(code, txtWithdraw.text.toString(), "", selectedCoupon?.getId())
    }

    private fun doWithdraw(code: String, amount: String, totpCode: String?, couponId: String?) {
        // The dialog is dismissed on any response. On success the server content is passed to the
        // routed "/cmbc/sdk" screen with KEY_WITHDRAW, without a request code, so no result comes
        // back here.
        mDialog?.show()
        withdrawVM.doWithdraw(code, amount, totpCode, couponId, withdrawVM.getOpenBankId()!!)
                .observe(this@WithdrawActivity, Observer { result ->
                    mDialog?.dismiss()
                    if (result != null) {
                        if (result.code == 200) {
                            ARouter.getInstance()
                                    .build("/cmbc/sdk")
                                    .withInt("key", CmbcSdkActivity.KEY_WITHDRAW)
                                    .withString("content", result.data.getContext())
                                    .navigation()
                        } else {
                            showTips(result.message)
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == couponRequestCode) {
            if (data != null) {
                // A result without data keeps the previous selection. Otherwise the returned
                // coupon, which may be null, replaces it, and the cached total fee in the
                // ViewModel is reset.
                selectedCoupon = data.getSerializableExtra("selectedCoupon") as Coupon?
                withdrawVM.coupon = selectedCoupon
                withdrawVM.mTotalFee = null
                binding.withdrawVM = withdrawVM
                setCouponInfo(selectedCoupon)
            }
        }

        // Request code 2 belongs to the bind-card flow started in doBindCard.
        if (requestCode == 2 && resultCode == DataConstants.TYPE_CARD_BIND) {
            this.finish()
        }
    }

    /**
     * For a non-null coupon the fee rows are redrawn from the stored fee model, which draws
     * nothing if the model was cleared. attemptAmount then runs only to raise its tips, and a null
     * coupon resets the hint and the discount row.
     */
    private fun setCouponInfo(coupon: Coupon?) {
        if (coupon != null) {
            use_coupon_text.text = String.format(
                    getString(R.string.withdraw_coupon_discount_tips), MoneyFormat.formatAmount(coupon.amount)
            )

            val cash_feeAmount = withdrawVM.getCashFee()
            showTotalFee(withdrawVM.withdrawFeeModel)
        }

        val withdrawAmount = withdrawVM.attemptAmount(txtWithdraw.text.toString())
        { m -> showTips(m) }

        if (coupon == null) {
            if (TextUtils.isEmpty(txtWithdraw.text)) {
                use_coupon_text.text = getString(R.string.withdraw_coupon_not_input)
            } else {
                use_coupon_text.text = String.format(
                        getString(R.string.can_use_cooupon_count),
                        withdrawCoupons?.size.toString() + ""
                )
            }
            coupon_info_layout.visibility = View.GONE
            use_coupon_text.setTextColor(
                    resources.getColor(
                            R.color.repayment_list_project_name_color
                    )
            )
            coupon_cut_fee.text = "0.00"
        }
    }

    /**
     * Shows the TOTP-enabled indicator when show is true and hides it otherwise.
     */
    fun changeUIByStatus(show: Boolean) {
        if (show) {
            txtTotpOpened.visibility = View.VISIBLE
        } else {
            txtTotpOpened.visibility = View.GONE
        }
    }
}
