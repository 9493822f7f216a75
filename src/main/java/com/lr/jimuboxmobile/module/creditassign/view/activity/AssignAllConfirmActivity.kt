/*
 * Confirms a bulk credit-assignment sale and validates the total discount the user types against a
 * cap. The screen binds the AllCreditConfirm item into the layout and reads the maximum discount
 * rate from JimuboxEnv, falling back to 0.01. Each edit of the discount field runs checkGesture,
 * which either enables the button or opens a single cap dialog. The button routes to the confirm
 * screen with the item's amounts and sellType 2, then logs the item fields to analytics. item and
 * isVenus are filled from intent extras by the matching ISyringe class.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.databinding.ActivityCreditAssignAllLayoutBinding

import kotlinx.android.synthetic.main.activity_credit_assign_all_layout.*

import java.math.BigDecimal
import java.util.HashMap

@Route(path = "/creditAssign/set_sell")
class AssignAllConfirmActivity : BaseActivity() {
    /**
     * Set from the "AllCreditConfirm" extra; when it is null, checkGesture and
     * showMaxDiscountDialog return early.
     */
    @JvmField
    @Autowired(name = "AllCreditConfirm")
    var item: AllCreditConfirm? = null
    lateinit var mBinding: ActivityCreditAssignAllLayoutBinding

    /**
     * 判断是否是金星
     */
    @JvmField
    @Autowired(name = "isVenus")
    var isVenus: Boolean? = false
    /**
     * Keeps at most one cap dialog open at a time. Only the dialog's button clears it again.
     */
    private var dialogShown = false
    /**
     * Fraction of outAmount allowed as the total discount.
     */
    private var appMaxDiscountRate: BigDecimal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_credit_assign_all_layout)
        setCenterText(R.string.credit_assign_all_title)
        setLeftOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View) {
                // Hides the keyboard tied to the discount field before leaving, so it does not
                // stay up over the previous screen.
                val methodManager = this@AssignAllConfirmActivity
                        .getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                        as android.view.inputmethod
                .InputMethodManager
                methodManager.hideSoftInputFromWindow(showDisAmount.windowToken, 0)
                finish()
            }
        })
        mBinding.allCreditConfirm = item
        val jimuboxEnv = JimuboxEnv.getHelloInfo()
        if (jimuboxEnv != null) {
            appMaxDiscountRate = jimuboxEnv.appCreditAssignMaxDiscount
        }
        // Used when the environment info or its field is missing, giving a default cap of 1% of
        // outAmount.
        if (appMaxDiscountRate == null) {
            appMaxDiscountRate = BigDecimal("0.01")
        }
        showDisAmount.isLongClickable = false
        // Starts at "0.00" with the cursor at the end.
        setTextAndSelection(showDisAmount, "0.00")
        showDisAmount.onFocusChangeListener = object : android.view.View.OnFocusChangeListener {
            override fun onFocusChange(v: android.view.View, hasFocus: Boolean) {
                if (hasFocus) {
                    // Clearing on focus lets the user type a fresh value. The empty text fires
                    // onTextChanged, which re-validates with input "0".
                    showDisAmount.setText("")
                    val imm = getSystemService(android.content.Context
                            .INPUT_METHOD_SERVICE) as android.view.inputmethod
                    .InputMethodManager
                    imm.toggleSoftInput(0, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        showDisAmount.addTextChangedListener(showDisAmountTextWatcher)
        creditBtn.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                // An empty field is passed on as an empty string.
                var allDiscount = showDisAmount.text.toString()
                if (android.text.TextUtils.isEmpty(allDiscount)) {
                    allDiscount = ""
                }
                // Kotlin's nullable toString turns a missing item or field into the text "null" in
                // these extras.
                ARouter.getInstance()
                        .build("/creditAssign/confirm")
                        .withString("transferAmount", item?.outAmount.toString())
                        .withBoolean("isVenus", isVenus!!)
                        .withString("allDiscount", allDiscount)
                        .withInt("sellType", 2)
                        .withSerializable("originAmount", item?.originalAmount)
                        .withSerializable("ids", item?.investmentIds)
                        .withSerializable("amounts", item?.amounts)
                        .withString("sellAmount", item?.sellAmount.toString())
                        .withString("ServiceFee", item?.serviceFeeRatio.toString())

                        .navigation()
                // Logs the sold item's fields after starting navigation.
                onCancelClicked()
            }
        })
        Analytics.onEvent(applicationContext, "")
    }

    /**
     * Reads the item's counts, amounts and rates into a map and sends them as strings. Any
     * exception, including item!! on a null item, is caught and printed, so the button click does
     * not crash.
     */
    private fun onCancelClicked() {
        try {
            val selectMap = HashMap<String, Any>()
            val creditCount = item!!.creditCount
            val count = item!!.count
            selectMap.put("", creditCount)
            selectMap.put("", count)
            selectMap.put("", item!!.originalAmount)
            selectMap.put("", item!!.projectRate)
            selectMap.put("", item!!.outAmount)
            selectMap.put("", item!!.serviceFeeRatio)
            selectMap.put("", item!!.sellAmount)
            Analytics.onEvent(applicationContext, "", selectMap.mapValues { it.value.toString() })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Used when the field is empty or non-numeric, and also compared with the outAmount text.
     */
    private val defaultInputValue: String = "0"
    private val showDisAmountTextWatcher = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // An empty field is validated as "0", so with a positive outAmount the button becomes
            // enabled.
            if (s == null || s.length == 0) {
                checkGesture()
            }
        }

        override fun afterTextChanged(s: android.text.Editable) {
            if (s.isNotEmpty()) {
                val outAmount: TextView = outAmount
                val amountStr = outAmount.text.toString()
                // If the outAmount view shows exactly "0", only a tip is shown and no validation
                // runs.
                if (amountStr == defaultInputValue) {
                    showTips("")
                    return
                } else {
                    checkGesture()
                }
            }
        }
    }

    /**
     * Example: outAmount 1000.12345 rounds down to 1000.1234. At rate 0.01 the cap is 10.001234.
     * Input 12 opens the dialog, while input 5 enables the button. When the amount is not
     * positive, the button is disabled. When the cap is exceeded, the button keeps its current
     * state. Comparisons are done in double.
     */
    private fun checkGesture() {
        if (item == null) {
            return
        }
        val decimal = item?.outAmount
        val showDisAmount: EditText = this@AssignAllConfirmActivity.showDisAmount
        var input = showDisAmount.text.toString()
        // Anything that StringUtils rejects as non-numeric is treated as zero.
        if (StringUtils.isEmpty(input) || !StringUtils.isNumeric(input)) {
            input = defaultInputValue
        }
        val amountValue = input.trim()
        val outDcm = DecimalUtils.roundDown(decimal!!, 4)
        if (outDcm.toDouble() > 0) {
            if (amountValue.toDouble() > outDcm.toDouble() * appMaxDiscountRate!!.toDouble()) {
                showMaxDiscountDialog(outDcm.toDouble())
            } else {
                creditBtn.isEnabled = true
            }
        } else {
            creditBtn.isEnabled = false
        }
    }

    private fun showMaxDiscountDialog(outAmountD: Double) {
        if (dialogShown) {
            return
        }
        dialogShown = true
        val builder = android.app.AlertDialog.Builder(this)
        if (item == null) {
            return
        }
        val decimal2 = item?.outAmount
        val outAmountStr: String
        // The displayed total is rounded down to 2 places, or shown as "0" when outAmount is null.
        outAmountStr = if (decimal2 == null) {
            defaultInputValue
        } else {
            DecimalUtils.roundDown(decimal2, 2).toString()
        }
        // Uses the 4-place amount passed in. For example, 1000.1234 × 0.01 = 10.001234, which
        // rounds down to "10.00".
        val maxDiscount = DecimalUtils.roundDown(
                BigDecimal(outAmountD)
                        .multiply(appMaxDiscountRate),
                2)
                .toString()
        val view = layoutInflater.inflate(R.layout.two_message_textview_layout, null, false)
        val tv1 = view.findViewById<TextView>(R.id.tv1)
        val tv2 = view.findViewById<TextView>(R.id.tv2)
        val left1 = view.findViewById<TextView>(R.id.left1)
        val left2 = view.findViewById<TextView>(R.id.left2)
        left1.setText("")
        left2.setText("总折让金额上限(元): ")
        tv1.setText(outAmountStr + "")
        tv2.setText(maxDiscount + "")

        builder.setView(view)
        // The title states the cap as a percentage of the total transfer amount.
        builder.setTitle("总折让金额不能超过总转让金额的"
                + DecimalUtils.formatPercentTrimmed(
                appMaxDiscountRate) + "%")
        // Closing the dialog resets the guard and clears the field. Clearing triggers the watcher
        // again, which validates the field as "0".
        builder.setNegativeButton("", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                dialog.dismiss()
                dialogShown = false
                setTextAndSelection(showDisAmount, "")
            }
        })
        // Because the dialog can't be cancelled, only its button can close it and reset
        // dialogShown.
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Places the cursor after the new text.
     */
    private fun setTextAndSelection(et: EditText, content: String) {
        et.setText(content)
        et.setSelection(content.length)
    }
}
