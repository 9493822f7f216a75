/*
 * Runs the screen for transferring part or all of one held credit: the user types a transfer
 * amount and a discount, and the page shows the discount rate, the share of accrued interest, the
 * service fee and the actual sale amount. Two text watchers feed every edit into computerRate,
 * which reads both fields, checks the discount cap held in appMaxDiscountRate and fills the result
 * views. The submit button checks the input and the minimum transfer and remaining limits from
 * JimuboxEnv, then asks the view model for a pre-sell check. A 200 response routes to the confirm
 * page. The injected item must be set before onCreate runs, and isFirst keeps the cap dialog from
 * stacking.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.databinding.ActivityCreditAssignLayoutBinding
import com.lr.jimuboxmobile.module.creditassign.viewmodel.AssignConfirmVM

import java.math.BigDecimal

/**
 * 功能：债权转让详情
 */
@Route(path = "/creditAssign/sell")
class AssignConfirmActivity : BaseActivity() {

  /**
   * The largest discount allowed, as a fraction of the transfer amount; with 1000 typed and 0.01,
   * at most 10 may be discounted.
   */
  private lateinit var appMaxDiscountRate: BigDecimal

  /**
   * The holding being sold. The submit path dereferences item!!.holdAmount!!, so it must carry a
   * hold amount.
   */
  @Autowired(name = "HoldingProjectItem")
  @JvmField
  var item: HoldingProjectItem? = null
  @Autowired(name = "isVenus")
  @JvmField
  var isVenus: Boolean = false

  lateinit var mBinding: ActivityCreditAssignLayoutBinding
  lateinit var itemVM: AssignConfirmVM

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = DataBindingUtil.setContentView<ActivityCreditAssignLayoutBinding>(this, R.layout.activity_credit_assign_layout)
    setCenterText(R.string.credit_assign_page_title)
    // The back action first hides the keyboard tied to the transfer amount field, then closes the
    // page.
    setLeftOnClickListener(View.OnClickListener {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
      (imm as InputMethodManager).hideSoftInputFromWindow(findViewById<EditText>(R.id.outAmount).windowToken, 0)
      finish()
    })

    itemVM = ViewModelProviders.of(this).get(AssignConfirmVM::class.java)
    itemVM.initItem(item)//必须
    itemVM.holdAmount.set(item?.holdAmount.toString())
    // The view model is set up before it is handed to the binding, so the layout reads a filled-in
    // holdAmount.
    mBinding.viewModel = itemVM

    JimuboxEnv.getHelloInfo().let {
      // With no hello info, the cap falls back to 0.01, that is 1% of the transfer amount.
      appMaxDiscountRate = if (it == null) BigDecimal("0.01") else it.appCreditAssignMaxDiscount
    }
    // The watchers are attached before the fields are filled, so the setText calls below trigger a
    // first computerRate. That is why appMaxDiscountRate must already be set at this point.
    initListener()
    item?.let {
      // Prefills a full transfer, rounded down to 2 places: 1234.5678 becomes 1234.56.
      mBinding.outAmount.setText(DecimalUtils.roundDown(it.holdAmount, 2).toString())
      mBinding.showDisAmount.setText("0.00")
    }
  }

  private fun initListener() {
    findViewById<EditText>(R.id.outAmount).addTextChangedListener(outAmountTextWatcher)
    findViewById<EditText>(R.id.showDisAmount).addTextChangedListener(showDisAmountTextWatcher)
    findViewById<Button>(R.id.creditBtn).setOnClickListener {
      val strOutAmount = findViewById<EditText>(R.id.outAmount).text.toString()
      // The transfer amount must be non-empty, must not start or end with a dot, and must pass
      // isValidAmount.
      if (!StringUtils.isEmpty(strOutAmount)
          && !strOutAmount.startsWith(".")
          && !strOutAmount.endsWith(".")
          && StringUtils.isValidAmount(strOutAmount)) {

        val strShowDisAmount = findViewById<EditText>(R.id.showDisAmount).text.toString()

        // The discount may be left empty. If it is filled in, it must pass the same shape checks.
        if (StringUtils.isEmpty(strShowDisAmount)
            || (!strShowDisAmount.startsWith(".")
                && !strShowDisAmount.endsWith(".")
                && StringUtils.isValidAmount(strShowDisAmount))) {

          val outAmount = BigDecimal(strOutAmount)
          // Selling the whole holding skips both minimum checks.
          if (DecimalUtils.isEqual(outAmount, item!!.holdAmount!!)) {
            // The button stays disabled until the pre-sell response re-enables it, so repeated
            // taps do not send repeated checks.
            findViewById<Button>(R.id.creditBtn).isEnabled = false
            singleSellCehck()
          } else {
            JimuboxEnv.getHelloInfo()?.let {
              val creditAssignMinTransferAmount = it.creditAssignMinTransferAmount//最小转让金额
                // With a minimum of 100, a partial transfer of 50 is refused and the field is
                // reset to the full holding.
                if (creditAssignMinTransferAmount != null && DecimalUtils.isGreater(creditAssignMinTransferAmount, BigDecimal(strOutAmount))) {//最小转让金额
                  showMessgeDialog("转让债权不能小于" + creditAssignMinTransferAmount.toDouble(), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    setTextAndSelection(findViewById<EditText>(R.id.outAmount), DecimalUtils.roundDown(item!!.holdAmount!!, 2).toString())
                  })
                } else {
                  // Checks what is left: holding 1000 minus transfer 950 leaves 50, which is
                  // refused when the minimum remaining amount is 100.
                  if (it.creditAssignMinRemainAmount != null && DecimalUtils.isGreater(it.creditAssignMinRemainAmount, item!!.holdAmount!!.subtract(BigDecimal(strOutAmount)))) {//最小剩余金额
                    showMessgeDialog("转让后剩余债权不能小于" + it.creditAssignMinRemainAmount.toDouble(), DialogInterface.OnClickListener { dialog, _ ->
                      dialog.dismiss()
                      setTextAndSelection(findViewById<EditText>(R.id.outAmount), DecimalUtils.roundDown(item!!.holdAmount!!, 2).toString())
                    })
                  } else {
                    findViewById<Button>(R.id.creditBtn).isEnabled = false
                    singleSellCehck()
                  }
                }
            } ?: run {
              // Without hello info, no limits are known, so the check goes ahead directly.
              findViewById<Button>(R.id.creditBtn).isEnabled = false
              singleSellCehck()
            }
          }
          return@setOnClickListener
        } else {
          showTips("折让金额输入不正确")
          return@setOnClickListener
        }
      }
      // Only an invalid transfer amount reaches this line, since both other branches return.
      showTips("转让债权输入不正确")
    }
  }

  private fun singleSellCehck() {
    val investmentId = item?.investmentID.toString()
    val preTransferAmount = findViewById<EditText>(R.id.outAmount).text.toString()
    val preDiscount = findViewById<EditText>(R.id.showDisAmount).text.toString()
    // Any response, even a null one, re-enables the button; only code 200 moves on.
    itemVM.preSellCheck(investmentId, preTransferAmount).observe(this, Observer { response ->
      findViewById<Button>(R.id.creditBtn).isEnabled = true
      response?.apply {
        if (code == 200) {
          // The values passed on are read from the fields when the button was tapped, not when the
          // response arrives.
          ARouter.getInstance().build("/creditAssign/confirm")
              .withString("transferAmount", preTransferAmount)
              .withBoolean("isVenus", isVenus)
              .withString("discount", preDiscount)
              .withInt("sellType", 1)
              .withString("investmentId", item?.investmentID.toString())
              .navigation()
        } else {
          // For any other code, the server's message is shown as a tip.
          showTips(message)
        }
      }
    })
  }

  /**
   * The dialog cannot be cancelled, so the passed listener must dismiss it itself.
   */
  private fun showMessgeDialog(content: String, listener: DialogInterface.OnClickListener) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(content)
    builder.setTitle("提示")//标题
    builder.setNegativeButton("确认",
        listener)
    builder.setCancelable(false)
    builder.create().show()
  }

  /**
   * 计算折让率
   */
  private fun computerRate() {
    val strOutAmount = findViewById<EditText>(R.id.outAmount).text.toString()
    // Results are only computed for a numeric transfer amount; anything else just clears them.
    if (!StringUtils.isEmpty(strOutAmount) && StringUtils.isNumeric(strOutAmount)) {
      val snValue = strOutAmount.trim { it <= ' ' }

      var disAmount = findViewById<EditText>(R.id.showDisAmount).text.toString()
      // An empty or non-numeric discount clears the previous results and is treated as "0".
      if (StringUtils.isEmpty(disAmount) || !StringUtils.isNumeric(disAmount)) {
        cleanComputeResult()
        disAmount = DEFAULT_INPUT_VALUE
      }

      val trimmedDisAmount = disAmount.trim()

      // Both amounts are cut to 4 places before use.
      val outAmount = DecimalUtils.roundDown(BigDecimal(snValue),4)
      if (outAmount.toDouble() > 0){
        val showDisAmount = DecimalUtils.roundDown(BigDecimal(trimmedDisAmount),4)

        val disAmount = trimmedDisAmount.toDouble()
        // The discount may equal the cap: transfer 1000 at rate 0.01 allows 10, while 15 opens the
        // cap dialog and leaves the results as they were.
        if (disAmount > outAmount.toDouble() * appMaxDiscountRate.toDouble()) {
          showMaxDialog(outAmount.toDouble())//折让金额不能超过转让债权的最大折让比例
        } else {
          // The rate is cut down to 4 places: 5 / 1000 gives 0.0050.
          val disRate = showDisAmount.divide(outAmount, 4, BigDecimal.ROUND_DOWN)
          val disSale = DecimalUtils.formatPercentWithSign(disRate)
         // A positive discount whose rate cuts to zero is shown as "<0.01%": 0.05 / 1000 = 0.00005
         // becomes 0.0000.
         val  showDis =  if(showDisAmount > BigDecimal.ZERO && disRate < BigDecimal("0.0001")) "<0.01%" else disSale

          findViewById<TextView>(R.id.showDisAmountRate).text = showDis
          var serviceFeeLayout: BigDecimal?
          if (item!=null && item!!.serviceFee != null){
            // A missing service fee counts as 0.
            serviceFeeLayout = DecimalUtils.roundDown(item!!.serviceFee!!,4)
          } else {
            serviceFeeLayout = DecimalUtils.roundDown(BigDecimal(DEFAULT_INPUT_VALUE),4)
          }

          // With a non-zero hold amount, the fee is scaled by the share being sold: holding 2000,
          // transfer 1000, fee 4 gives about 2.
          if (item?.holdAmount == null || item!!.holdAmount!!.toDouble() != 0.0) {
            val ratio = DecimalUtils.divideAmountsScaleOne(outAmount,item!!.holdAmount!!,4)
            val serviceFeeSellLayout = DecimalUtils.multiplyAmounts(ratio,serviceFeeLayout)
            serviceFeeLayout = DecimalUtils.divideByOne(serviceFeeSellLayout,2)
          }

          val projectLayoutTo: BigDecimal
          // Accrued interest is scaled the same way and rounded down to 2 places. With no interest
          // value, it is 0.
          if ((item?.receivableToNowInterest) == null) {
            val projectLayoutSell = DecimalUtils.roundDown(BigDecimal(DEFAULT_INPUT_VALUE),4)
            projectLayoutTo = DecimalUtils.roundDown(projectLayoutSell,2)
          } else {
            val ratio = DecimalUtils.divideAmountsScaleOne(outAmount,item!!.holdAmount!!,4)
            val projectLayoutSell = DecimalUtils.multiplyAmounts(ratio,item!!.receivableToNowInterest!!)
            projectLayoutTo = DecimalUtils.roundDown(projectLayoutSell,2)
          }

          findViewById<TextView>(R.id.txtProjectRate).text = DecimalUtils.formatAmountTwoPlaces(projectLayoutTo)

          //实际转让金额
          val sellAmount = outAmount.add(projectLayoutTo).subtract(showDisAmount)
          // Actual sale amount = transfer + interest share − discount: 1000 + 3.21 − 5 shows
          // 998.21.
          findViewById<TextView>(R.id.sellAmount).text = ("" + DecimalUtils.roundDown(sellAmount,2)).toString()
          findViewById<TextView>(R.id.txtServiceFeeRatio).text = DecimalUtils.formatAmountTwoPlaces(serviceFeeLayout)
          // The button is enabled only after a full, in-cap computation.
          findViewById<Button>(R.id.creditBtn).isEnabled = true
        }
      } else {
        // A transfer amount of zero or less clears the results and disables the button.
        cleanComputeResult()
        findViewById<Button>(R.id.creditBtn).isEnabled = false
      }
    } else {
      cleanComputeResult()
    }
  }

  /**
   * Every keystroke reruns computerRate, so without this flag each over-cap edit would open
   * another dialog. Only the dialog's confirm button clears it.
   */
  private var isFirst: Boolean = false  // 最大折让提示框是否正在显示

  private fun showMaxDialog(outAmountD: Double) {
    if (isFirst) return
    isFirst = true
    val builder = AlertDialog.Builder(this)
    val strOutAmount = findViewById<EditText>(R.id.outAmount).text.toString()
    // The first line of the dialog shows the typed transfer amount, or "0" when the field is
    // empty.
    val outAmountDialog = if (StringUtils.isEmpty(strOutAmount)) DEFAULT_INPUT_VALUE else DecimalUtils.divideStringScaled(strOutAmount,2).toString()
    val outAmountDialogValue = BigDecimal(outAmountD)
    // The cap shown is transfer × rate, rounded down to 2 places: 1000 × 0.01 gives 10.00.
    val disMaxDialog = DecimalUtils.roundDown(outAmountDialogValue.multiply(appMaxDiscountRate),
        2).toString()
    val inflater = layoutInflater
    val layout = inflater.inflate(R.layout.two_message_textview_layout, null, false)
    val tv1 = layout.findViewById<View>(R.id.tv1) as TextView
    val tv2 = layout.findViewById<View>(R.id.tv2) as TextView
    tv1.text = "$outAmountDialog" + "元"
    tv2.text = "$disMaxDialog" + "元"
    builder.setView(layout)
    builder.setTitle("折让金额不能超过转让债权的" + DecimalUtils.formatPercentTrimmed(appMaxDiscountRate) + '%')//标题
    //添加按钮
    builder.setNegativeButton("确认", DialogInterface.OnClickListener { dialog, _ ->
      dialog.dismiss()
      isFirst = false//只有这里把他置为false
      // Clearing the discount fires its watcher, which recomputes with a discount of 0.
      setTextAndSelection(findViewById<EditText>(R.id.showDisAmount), "")
    })
    builder.setCancelable(false)
    val dialog = builder.create()
    dialog.show()
  }

  private val outAmountTextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      //转让金额清空后 计算结果也清空，按钮不可点
      if (s == null || s.isEmpty()) {
        findViewById<Button>(R.id.creditBtn).isEnabled = false
        cleanComputeResult()
        computerRate()
      }
    }

    override fun afterTextChanged(s: Editable) {
      if (s.isNotEmpty()) {
        val strInputOutAmount = findViewById<EditText>(R.id.outAmount).text.toString()

        if (StringUtils.isNumeric(strInputOutAmount)) {
          val amount = strInputOutAmount.toDouble()
          // A transfer equal to the holding is computed at once. A larger one only shows a tip, so
          // the results from the last valid input stay on screen.
          if (item != null && amount == item?.holdAmount!!.toDouble()){
            computerRate()
            return
          }else if (item != null && amount > item?.holdAmount!!.toDouble()) {
            showTips("转让债权不能超过持有债权")
            return
          }
        }
        computerRate()
      }
    }
  }

  /**
   * The fallback text used for an empty discount, a missing fee or interest, and an empty amount
   * in the dialog.
   */
  private val DEFAULT_INPUT_VALUE = "0"

  //展示计算折让
  private val showDisAmountTextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // Emptying the discount resets the results and recomputes as if the discount were 0.
      if (s == null || s.isEmpty()){
        cleanComputeResult()
        computerRate()
      }
    }

    override fun afterTextChanged(s: Editable) {
      if (s.isNotEmpty()) {
        val outAmount = findViewById<EditText>(R.id.outAmount).text.toString()
        // Only the exact text "0" is blocked here. Any other value goes to computerRate, which
        // itself clears the results for an empty or non-numeric amount.
        if (outAmount == DEFAULT_INPUT_VALUE) {
          showTips("请先输入转让债权")
          return
        } else {
          computerRate()
        }
      }
    }
  }

  private fun setTextAndSelection(editText: EditText, content: String) {
    // setText fires the field's watchers, so this also recomputes; the cursor is then moved to the
    // end of the text.
    editText.setText(content)
    editText.setSelection(content.length)
  }

  /**
   * 清空 实际转让金额 优惠率 服务费率
   */
  private fun cleanComputeResult() {

    // The rate label is reset to "0.00%" rather than blank. The button's state is left to the
    // caller.
    findViewById<TextView>(R.id.sellAmount).text = ""
    findViewById<TextView>(R.id.txtServiceFeeRatio).text = ""
    findViewById<TextView>(R.id.txtProjectRate).text = ""
    findViewById<TextView>(R.id.showDisAmountRate).text = "0.00%"
  }
}
