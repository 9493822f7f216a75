/*
 * Runs the last step of a credit-assign sale on one screen. onCreate reads the sale type and
 * amounts from the intent. initListeners then wires the controls, and loadFactProfit asks
 * CreditAssignSellVM for the profit figures that the binding displays. The SMS-code, voice-code,
 * agreement and submit handlers each ignore rapid repeat taps through ActivityUtils.isFastClick.
 * The submit button follows the agreement checkbox and requires a non-blank code. submit builds
 * one request map for either the single call or the batch call, and onSold handles both outcomes.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.FactProfit
import com.lr.jimuboxmobile.module.creditassign.databinding.AssignConfirmBinding
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignSellVM

/**
 * 转让确认：单笔（sellType 1，来自 /creditAssign/sell）或一个计划的全部持有（sellType 2，来自
 * /creditAssign/set_sell）。先算出实际盈亏，用户同意协议并填入短信验证码后提交转让，成功后进入转让记录。
 */
@Route(path = "/creditAssign/confirm")
class CreditAssignConfirmActivity : BaseActivity() {
    private lateinit var binding: AssignConfirmBinding
    private lateinit var sellVM: CreditAssignSellVM

    /**
     * Any value other than SELL_ALL, including a missing extra, takes the single-sale branches.
     */
    private var sellType = SELL_ONE
    private var investmentId: String? = null
    private var transferAmount: String? = null
    private var discount: String? = null
    /**
     * Stays empty unless a SELL_ALL intent carries an ArrayList under "ids". An empty list is
     * still sent, joined to an empty string.
     */
    private var ids: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be assigned here before initListeners or
        // loadFactProfit read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assign_confirm)
        setCenterText(R.string.credit_assign_confirm_title)
        // Scoped to this activity, so the same view model survives a configuration change.
        sellVM = ViewModelProviders.of(this).get(CreditAssignSellVM::class.java)

        sellType = intent.getIntExtra("sellType", SELL_ONE)
        transferAmount = intent.getStringExtra("transferAmount")
        if (sellType == SELL_ALL) {
            discount = intent.getStringExtra("allDiscount")
            // The as? cast leaves ids unchanged if the extra is missing or is not an ArrayList.
            // Element types are not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            (intent.getSerializableExtra("ids") as? ArrayList<String>)?.let { ids = it }
        } else {
            discount = intent.getStringExtra("discount")
            investmentId = intent.getStringExtra("investmentId")
        }
        // An empty discount means none.
        if (TextUtils.isEmpty(discount)) discount = "0"

        initListeners()
        loadFactProfit()
    }

    private fun loadFactProfit() {
        val result = if (sellType == SELL_ALL) {
            // discount cannot be null here, because onCreate replaced a null or empty value with
            // "0".
            sellVM.getBatchFactProfit(ids, discount!!)
        } else {
            // A missing investmentId or transferAmount becomes the text "null" through toString().
            sellVM.getFactProfit(investmentId.toString(), discount!!, transferAmount.toString())
        }
        // Observing with this activity as lifecycle owner ties the updates to its lifecycle. A
        // null or non-200 response shows its message as a toast.
        result.observe(this, Observer<ApiResponse<FactProfit>> { response ->
            if (response != null && response.code == 200) {
                binding.factProfit = response.data
            } else {
                ToastUtils.show(this, response?.message)
            }
        })
    }

    private fun initListeners() {
        binding.btnCode.setOnClickListener {
            if (!ActivityUtils.isFastClick()) {
                sellVM.getSMSCode().observe(this, Observer { response ->
                    if (response != null && response.code == 200) {
                        // Nothing on this screen re-enables the code button after a successful
                        // send.
                        binding.btnCode.isEnabled = false
                        binding.btnCode.text = getString(R.string.credit_assign_code_sent)
                    } else {
                        ToastUtils.show(this, response?.message)
                    }
                })
            }
        }
        binding.assignGetSound.setOnClickListener {
            if (!ActivityUtils.isFastClick()) {
                sellVM.getSoundCode().observe(this, Observer { response ->
                    ToastUtils.show(this, if (response != null && response.code == 200) getString(R.string.credit_assign_sound_sent) else response?.message)
                })
            }
        }
        binding.transferAgreement.setOnClickListener {
            if (!ActivityUtils.isFastClick()) {
                ARouter.getInstance().build("/common/activity")
                        .withString("activity", Domain.getContract() + "Contract/CreditAssignTransfer?forApp=true")
                        .withString("title", getString(R.string.contract_credit_templete))
                        .navigation()
            }
        }
        // The listener fires only on later changes, so the next line matches the button to the
        // checkbox's starting state.
        binding.confirmCheckBox.setOnCheckedChangeListener { _, checked -> binding.btnCredit.isEnabled = checked }
        binding.btnCredit.isEnabled = binding.confirmCheckBox.isChecked
        binding.btnCredit.setOnClickListener(View.OnClickListener {
            if (ActivityUtils.isFastClick()) return@OnClickListener
            // Because of trim(), a code made only of whitespace counts as empty.
            val code = binding.codeInput.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                showTips(getString(R.string.credit_assign_input_code))
                return@OnClickListener
            }
            submit(code)
        })
    }

    private fun submit(code: String) {
        val params = HashMap<String, String>()
        params["mobileCode"] = code
        params["discountAmount"] = discount!!
        // Disabled before the request so a second tap cannot submit twice; onSold re-enables it on
        // both success and failure.
        binding.btnCredit.isEnabled = false
        showLoadingDialog()
        if (sellType == SELL_ALL) {
            // The ids go as one comma-joined string, so for example [11, 12] becomes "11,12".
            params["investmentIDList"] = ids.joinToString(",")
            sellVM.sellAllCreditAssign(params).observe(this, Observer { response ->
                onSold(response?.code == 200, response?.data?.message, response?.message)
            })
        } else {
            params["amount"] = transferAmount.toString()
            sellVM.sellCreditAssign(investmentId.toString(), params).observe(this, Observer { response ->
                onSold(response?.code == 200, response?.data?.message, response?.message)
            })
        }
    }

    /**
     * A transfer on sale is shown in the records, on its first page.
     */
    private fun onSold(success: Boolean, message: String?, error: String?) {
        dismissLoadingDialog()
        binding.btnCredit.isEnabled = true
        if (success) {
            ToastUtils.show(this, message)
            ARouter.getInstance().build("/creditAssign/records").withInt("index", 0).navigation()
            finish()
        } else {
            ToastUtils.show(this, error)
        }
    }

    companion object {
        /**
         * These are the values expected in the "sellType" extra.
         */
        const val SELL_ONE = 1
        const val SELL_ALL = 2
    }
}
