/*
 * Shows a return calculator for one lending project passed in the intent. It reads the project's
 * term, minimum bid, amount and displayed rate, clamps the bid range and fills the rate, term and
 * amount fields. An amount is sent to ProjectDetailVM.getProjectInterestDiff: first the default
 * 10000, then whatever the compute button accepts after validation. A successful reply drives
 * three progress bars and counters, for the project, a money fund and a bank current account, each
 * animated from zero. The bars share one maximum, the larger of the project and fund figures, and
 * each compute tap resets bars and texts to zero before the new request.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.model.CalculatorResponse
import com.lr.jimuboxmobile.module.project.model.ProjectItem
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectDetailVM

import java.math.BigDecimal

@Route(path = "/project/calculator")
class CalculatorActivity : BaseActivity() {

     /**
      * Created in onCreate before the first fetchCalculation, and every interest request goes
      * through it.
      */
     private lateinit var projectVM: ProjectDetailVM

    // 项目期限（月）
    private var maturity: BigDecimal? = null
    // 投资收益率和加息收益率
    private var rates: Array<String>? = null
    // 百。起投金额的下限
    private val hundred = BigDecimal(100)
    // 万。最大出借金额的下限
    private val tenThousand = BigDecimal(10000)
    // 金额的默认值
    private val defaultAmount = "10000"

    // 投资投资收益金额
    private var incomeJimuAmount: BigDecimal = BigDecimal.ZERO
    // 投资银行利息收益
    private var incomeBankAmount : BigDecimal = BigDecimal.ZERO
    // 投资货币基金收益金额
    private var incomeFundAmount: BigDecimal = BigDecimal.ZERO
    private val scale = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculator_layout)
        setCenterText(getString(R.string.calculator_title))
        projectVM = ViewModelProviders.of(this).get(ProjectDetailVM::class.java)
        //从上一个界面获取项目详情
        project = intent.getSerializableExtra("project") as ProjectItem?
        project?.let {
            maturity = it.financingMaturity
            minBid = it.minBidAmount
            // The floor applies only when a minimum exists: a project minimum of 50 becomes 100,
            // while a null minimum stays null and showCallPhoneDialog skips the lower-bound check.
            if(minBid!=null&&(minBid as BigDecimal)<hundred){ //最小投标金额必须大于百元
                minBid = hundred
            }
            amount = it.amount
            // The limit is rebuilt from the amount's string form and then raised to 10000 if it is
            // lower, so a project amount of 5000 still allows lending up to 10000.
            maxLimit = BigDecimal(amount.toString())
            if(maxLimit!=null&&(maxLimit as BigDecimal)<tenThousand) { //最大出借金额不低于万元
                maxLimit = tenThousand
            }
            findViewById<TextView>(R.id.maturityType).text = "个月"
            findViewById<TextView>(R.id.maturityLab).text = "项目期限"
            // Starts as an empty array so that checkGesture, which does nothing while rates is
            // null, still runs for any received project. A set rate string replaces it with its
            // split parts: the first is the base rate and the second is the extra rate.
            rates = emptyArray()
            it.displayInterestRate?.let {//项目没有设置利率会返回空
                rates = MiscUtils.splitPlusParts(it)
            }
        }
        // Order matters: checkGesture needs the fields set above, and the first fetch uses
        // defaultAmount instead of reading the input box.
        checkGesture()
        onQuitClicked()
        onCancelClicked()
        fetchCalculation(defaultAmount)
    }

    /**
     * 购买理财计算收益
     */
    private fun fetchCalculation (inputAmount:String) {
        project?.let {
            // Each call asks the view model for a new result and attaches a fresh observer tied to
            // this activity's lifecycle. A null result is ignored, code 200 shows the three
            // interests, and any other code shows the server message.
            this.projectVM.getProjectInterestDiff(it.projectID.toString(), inputAmount).observe(this, object :
                Observer<ApiResponse<CalculatorResponse>> {
                override fun onChanged(result: ApiResponse<CalculatorResponse>?) {
                    if (result != null) {
                        if (result.code == 200) { //成功
                            val response = result.data
                            // Arguments go in the order project, fund, bank, matching the n, o, p
                            // parameters of showInterest.
                            showInterest(response.investInterest,
                                response.fundInterest,
                                response.bankCurrentInterest)
                        } else { //失败
                            showTips(result.message);
                        }
                    }
                }
            })
        }
    }

    /**
     * 计算按钮
     */
    private fun onQuitClicked (){
        val button = findViewById<Button>(R.id.compute)
        button.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val imm  = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.getWindowToken(), 0) //强制隐藏键盘
                // Zeroes bars and texts first, so the previous result is gone even when validation
                // then fails.
                onCancelClicked()
                showCallPhoneDialog()
            }
        })
    }

    private fun onCancelClicked (){
        findViewById<ProgressBar>(R.id.progressJimu).progress=0
        findViewById<ProgressBar>(R.id.progressBank).progress =0
        findViewById<ProgressBar>(R.id.progressFund).progress=0
        findViewById<TextView>(R.id.incomeJimu).text="0.00"
        findViewById<TextView>(R.id.incomeBank).text="0.00"
        findViewById<TextView>(R.id.incomeFund).text="0.00"
        incomeJimuAmount=BigDecimal.ZERO
        incomeBankAmount=BigDecimal.ZERO
        incomeFundAmount=BigDecimal.ZERO
    }

    private var maxAmount: BigDecimal? = null //收益中的较大值，用作进度条最大值

    private var maxLimit :BigDecimal?=null //最大出借金额

    /**
     * Only n and o decide the shared bar maximum, and p is drawn on the same scale, so a bank
     * figure above both simply fills its bar. Maximum and progress are both truncated by toInt:
     * for example, 152.87 gives 152.
     */
    private fun showInterest(n :BigDecimal,o:BigDecimal,p:BigDecimal){
        investInterest = n
        fundInterest = o
        bankInterest = p
        //根据较大的收益设置进度条的最大值
        maxAmount = pickLarger(n,o)

        findViewById<ProgressBar>(R.id.progressJimu).max = maxAmount!!.toInt()
        findViewById<ProgressBar>(R.id.progressBank).max = maxAmount!!.toInt()
        findViewById<ProgressBar>(R.id.progressFund).max = maxAmount!!.toInt()

        animateIncome(
            findViewById<ProgressBar>(R.id.progressJimu),
            findViewById<TextView>(R.id.incomeJimu),
            n
        )
        animateIncome(
            findViewById<ProgressBar>(R.id.progressFund),
            findViewById<TextView>(R.id.incomeFund),
            o
        )
        animateIncome(
            findViewById<ProgressBar>(R.id.progressBank),
            findViewById<TextView>(R.id.incomeBank),
            p
        )
    }

    //根据返回值，进行数字的动画
    fun animateIncome(progress:ProgressBar,textView: TextView,value:BigDecimal){
        //数字大小不同时采用不同的动画时间
        val animator = ObjectAnimator.ofInt(progress, "progress", 0, value.toInt())
        // Duration in milliseconds equals the integer part of the value, so an income of 1234.56
        // runs for 1234 ms and an income below 1 ends at once.
        animator.duration = value.toLong()
        animator.repeatCount = 0
        animator.start()
        /*****************数字跳动********************************/
        val animatorInteger: ValueAnimator = ObjectAnimator.ofFloat(0f, value.toFloat())
        // The counter animates a float from zero to the same value over the same time, so text and
        // bar finish together; the listener formats each frame.
        animatorInteger.duration = value.toLong()
        animatorInteger.repeatCount = 0 //不重复播放
        animatorInteger.start()
        //更新数字显示
        animatorInteger.addUpdateListener(TextAnimationListener(textView))
    }

    private var project: ProjectItem? = null
    private var investInterest :BigDecimal? = null // 投资收益
    private var fundInterest :BigDecimal? = null // 货币基金收益
    private var bankInterest :BigDecimal? = null // 银行活期收益

    private var amount :BigDecimal? = null // 投资总额

    private var minBid :BigDecimal? = null // 起投金额
    private var currentAmount :BigDecimal?  = null
    private var tempIntA = 0
    private var tempIntB = 0
    private var tempIntC = 0

    private var maxType :Int?  = null //较大收益的类型：1 投资收益，2 货币基金收益
    private var displayRate :BigDecimal? =null

    /**
     * Fills the rate, term and amount hint from the fields set in onCreate, and does nothing when
     * rates is null, meaning no project was received. The hint shows the minimum and maximum
     * lending amounts in parentheses, joined by a dash.
     */
    private fun checkGesture(){
        rates?.let {
            if (it.isNotEmpty() && !TextUtils.isEmpty(it[0])) { //有利率
                findViewById<TextView>(R.id.rate).text = it[0]
                if(!TextUtils.isEmpty(it[1])){ //有加息利率
                    findViewById<TextView>(R.id.extraRate).text = "+${it[1]}"
                }
            } else {
                // Falls back to displayRate when there is no split rate to show.
                findViewById<TextView>(R.id.rate).text = MoneyFormat.formatPercentTrimmed(displayRate)
            }
            maturity?.let {
                 findViewById<TextView>(R.id.month).text = MoneyFormat.formatFloatTrimmed(it.toFloat())
            }
            val minAmount = MoneyFormat.formatAmountPatternTrimmed(minBid)
            val maxLAmount = MoneyFormat.formatWanOrPlain(maxLimit)
            findViewById<EditText>(R.id.invsetMoney).hint ="(${minAmount}-${maxLAmount})"
            // Prefills the same amount as defaultAmount, so the first calculation matches the
            // shown input.
            findViewById<EditText>(R.id.invsetMoney).setText("10000")
        }
    }

    /**
     * Validates the typed amount and requests a calculation only if every check passes; each
     * failure shows one tip and returns. Checks run in this order: empty, more than two decimal
     * digits, not a number, not positive, below minBid, above maxLimit.
     */
    private fun showCallPhoneDialog() {

        val input = findViewById<EditText>(R.id.invsetMoney)
        val msg = input.text.toString()

        //获取EditText的文本
        if (TextUtils.isEmpty(msg)) {
            showTips("请填入拟出借金额")
            return
        } else if(msg.contains(".")){
            // Only the digits after the first dot are counted: 12.345 leaves 345, three digits,
            // and is rejected, while 12.3 passes.
            val num = msg.indexOf(".")
            val weiStr = msg.substring(num+1)
            if(weiStr.length>2){
                showTips("最多只能输入2位小数")
                return
            }
        }
        try {
            val decimal = BigDecimal(msg)
            if(decimal.toDouble() <= 0) {
                showTips("请输入大于0的金额")
                return
            }
            // Skipped when minBid is null. With minBid 100, an input of 99.99 compares as -1 and
            // is refused.
            if(minBid?.let { decimal.compareTo(it) == -1 } == true) {
                val minDecimal = String.format("%1\$.2f", minBid)
                showTips("出借金额必须大于$minDecimal")
                return
            }
            // The upper bound is inclusive: with a limit of 10000, an input of 10000 passes and
            // 10000.01 fails.
            if(decimal.compareTo(maxLimit!!) > 0){
                val minDecimal = String.format("%1\$.2f", maxLimit)
                showTips("出借金额必须小于等于${minDecimal}元")
                return
            }
        }catch (numberFormatException : NumberFormatException){
            // Reached when BigDecimal cannot parse the text, for example 1,000 or 12a.
            showTips("只能输入数字")
            return
        }
        // The raw text is sent, not the parsed value, so 100.5 goes out exactly as typed.
        fetchCalculation(msg)

    }

    //两者之间取较大值，并记录较大者的类型
    private fun pickLarger(decimal:BigDecimal,decimal1:BigDecimal):BigDecimal{
        // Ties go to the second argument: pickLarger(5, 5) returns the second 5 and sets maxType
        // to 2, while (6, 5) returns 6 with maxType 1.
        var larger = decimal
        when{
            larger.compareTo(decimal1) ==1 -> maxType =  1
            else -> {
                larger = decimal1
                maxType = 2
            }
        }
        return larger
    }
    /****************************数字变换动画**********************************/

    class TextAnimationListener :  ValueAnimator.AnimatorUpdateListener{

        private var textView :TextView

        constructor(myView: TextView) {
            this.textView = myView
        }


        override fun onAnimationUpdate(animation: ValueAnimator?) {
            // Each frame shows the current animated value with two decimals, so the counter ends
            // on the income rounded to cents; formatting follows the default locale.
            val number : Float = animation?.animatedValue as Float
            //保留两位小数,100.00
            textView.text= String.format("%.2f", number)+""
        }
    }
}
