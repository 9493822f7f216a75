/*
 * Lets the user pick a start and an end day around a date passed in by route, enter an email
 * address, and request an export of repayment records for that range through RepaymentExportVM.
 * initDatePicker parses the passed date once and sets a one-month window on each side of it. It
 * also builds one DatePickerDialog per bound. Each dialog's listener writes the chosen year, month
 * and day back into the activity's fields, updates a range flag, then calls checkButtonStatus and
 * checkTipsStatus. The pickers and the result dialog exist only when a date was passed.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.RepaymentExportVM
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import kotlin.jvm.JvmField
import java.util.Calendar
import java.util.Date

/**
 * 此类描述的是: 还款记录导出页面
 */
@Route(path = "/repayment/export")
class RepaymentRecordsExportActivity : BaseActivity(), DeviceUtil.KeyboardVisibilityListener {

    @Autowired(name = "date")
    @JvmField
    var mDate: String? = null

    lateinit var mRepaymentExportVM: RepaymentExportVM

    var startPicker: DatePickerDialog? = null

    var endPocker: DatePickerDialog? = null

    var endDate: String? = null

    /**
     * Start day as year, zero-based Calendar month and day of month, the same form
     * DatePickerDialog takes and reports; null until initDatePicker runs with a date.
     */
    var mStartYear: Int? = null

    var mStartMonth: Int? = null

    var mStartDay: Int? = null

    /**
     * End day in the same year, zero-based month and day form as the start fields.
     */
    var mEndYear: Int? = null

    var mEndMonth: Int? = null

    var mEndDay: Int? = null

    var isStartPickerInit = false

    var isEndPickerInit = false

    /**
     * Both range flags start true, so typing an email enables the export button before any date is
     * picked.
     */
    var isStartDateInLimited = true

    var isEndDateInLimited = true

    /**
     * mInitDate is the parsed route date; mStartDate and mEndDate lie one month before and after
     * it, and serve both as the preselected picker days and as the range limits.
     */
    private var mInitDate: Date? = null

    private var mStartDate: Date? = null

    private var mEndDate: Date? = null

    private var mResultDialog: CommonDialog? = null


    /**
     * While the soft keyboard is shown, the top image switches to its gray variant and textView11
     * is hidden; both are restored when the keyboard closes.
     */
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean): Unit {
        if (keyboardVisible) {
            findViewById<ImageView>(R.id.imageView5).setImageResource(R.mipmap.repayment_records_export_top_gray)
            findViewById<TextView>(R.id.textView11).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.imageView5).setImageResource(R.mipmap.repayment_records_export_top)
            findViewById<TextView>(R.id.textView11).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.repayment_records_export_layout)
        mRepaymentExportVM = ViewModelProviders.of(this).get(RepaymentExportVM::class.java)
        setCenterText(getString(R.string.repayment_export_title))
        DeviceUtil.setKeyboardVisibilityListener(this, this)
        initDatePicker()
        initAction()
        // The button stays disabled until checkButtonStatus sees a non-empty email.
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)
    }

    /*init datePickers*/
    private fun initDatePicker() {
        if (mDate != null) {
            // Built once here and reused by showResult for both success and failure messages.
            mResultDialog = CommonDialog(this, R.style.assign_dialog)
            mResultDialog?.apply {
                setCancelable(false)
                setTopImageRes(R.mipmap.repayment_export_top_icon)
                setOneButton(getString(R.string.go_back), GoBackClickListener(this))
            }
            mInitDate = DateUtils.dayFormat.parse(mDate)
            mStartDate = DateUtils.addMonths(mInitDate, -1)
            mEndDate = DateUtils.addMonths(mInitDate, 1)
            var cal = Calendar.getInstance()
            // This Calendar is handed to StartDateSetListener, which replaces only its year, month
            // and day on each pick, so later picks keep the remaining fields taken from
            // mStartDate.
            cal.time = mStartDate
            mStartDate?.let {
                mStartYear = cal[Calendar.YEAR]
                mStartMonth = cal[Calendar.MONTH]
                mStartDay = cal[Calendar.DATE]
                startPicker = DatePickerDialog(
                    this,
                    StartDateSetListener(cal, this), mStartYear!!, mStartMonth!!, mStartDay!!
                )
                isStartPickerInit = true
                // The label first shows the preselected day in dayFormat; after a pick the
                // listeners rewrite it as year-month-day without padding.
                findViewById<TextView>(R.id.start_date_text).text = DateUtils.dayFormat.format(it.time)
            }
            // A separate Calendar is created for the end picker so the two listeners do not modify
            // one shared object.
            cal = Calendar.getInstance()
            cal.time = mEndDate
            mEndDate?.let {
                mEndYear = cal[Calendar.YEAR]
                mEndMonth = cal[Calendar.MONTH]
                mEndDay = cal[Calendar.DATE]
                endPocker = DatePickerDialog(
                    this,
                    EndDateSetListener(cal, this), mEndYear!!, mEndMonth!!, mEndDay!!
                )
                isEndPickerInit = true
                findViewById<TextView>(R.id.end_date_text).text = DateUtils.dayFormat.format(it.time)
            }
        }
    }

    /**
     * method status
     * */
    private fun checkTipsStatus(textView: TextView) {
        // A bound that is out of range gets its label drawn in bar_bottom_color, an in-range one
        // in title_text_color.
        if (!isStartDateInLimited) {
            findViewById<TextView>(R.id.start_date_text).setTextColor(resources.getColor(R.color.bar_bottom_color))
        } else {
            findViewById<TextView>(R.id.start_date_text).setTextColor(resources.getColor(R.color.title_text_color))
        }
        if (!isEndDateInLimited) {
            findViewById<TextView>(R.id.end_date_text).setTextColor(resources.getColor(R.color.bar_bottom_color))
        } else {
            findViewById<TextView>(R.id.end_date_text).setTextColor(resources.getColor(R.color.title_text_color))
        }
        if (isStartDateInLimited && isEndDateInLimited) {
            findViewById<ImageView>(R.id.date_alert_img).visibility = View.GONE
            findViewById<TextView>(R.id.date_alert_text).setTextColor(resources.getColor(R.color.bar_bottom_color))
            // The stored year, month and day fields are filled in initDatePicker together with
            // mStartDate, which is why the !! below are expected to find values here.
            mStartDate?.let {
                // Days are compared as year*10000 + month*100 + day. Months are at most 11 and
                // days at most 31, so the encoding keeps calendar order: in the same year, month
                // index 4 day 30 gives 430 and month index 5 day 1 gives 501. Only a start
                // strictly after the end shows the order tip; equal days pass.
                if (mStartYear!! * 10000 + mStartMonth!! * 100 + mStartDay!! >
                    mEndYear!! * 10000 + mEndMonth!! * 100 + mEndDay!!) {
                    findViewById<ImageView>(R.id.date_alert_img).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.date_alert_text).setTextColor(resources.getColor(R.color.recharge_card_tips))
                    findViewById<TextView>(R.id.date_alert_text).text =
                        resources.getString(R.string.repayment_export_start_end_date_tips)
                    textView.setTextColor(resources.getColor(R.color.bar_bottom_color))
                } else {
                    findViewById<ImageView>(R.id.date_alert_img).visibility = View.GONE
                    findViewById<TextView>(R.id.date_alert_text).setTextColor(resources.getColor(R.color.bar_bottom_color))
                    textView.setTextColor(resources.getColor(R.color.title_text_color))
                    findViewById<TextView>(R.id.date_alert_text).text =
                        resources.getString(R.string.repayment_export_month_tips)
                }
            }
        } else {
            // When either bound is out of range, the alert image shows in the tip color, but the
            // alert text keeps whichever message it last held.
            findViewById<ImageView>(R.id.date_alert_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.date_alert_text).setTextColor(resources.getColor(R.color.recharge_card_tips))
        }
    }

    /**
     * method action
     * */
    private fun initAction() {
        findViewById<ConstraintLayout>(R.id.start_date_layout).setOnClickListener(
            StartDateClickListener(
                this
            )
        )
        findViewById<ConstraintLayout>(R.id.end_date_layout).setOnClickListener(
            EndDateClickListener(
                this
            )
        )
        // Clearing the field fires the text watcher, so checkButtonStatus disables the button
        // again.
        findViewById<ImageView>(R.id.email_delete).setOnClickListener {
            if (findViewById<EditText>(R.id.input_email).text.toString().isNotEmpty()) {
                findViewById<EditText>(R.id.input_email).setText("")
            }
        }
        // One shared listener instance is attached, and it does nothing on scroll.
        findViewById<NestedScrollView>(R.id.root_view).setOnScrollChangeListener(
            ScrollChangeListener.instance)
        findViewById<EditText>(R.id.input_email).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // A click with an empty email does nothing. A non-empty address must match the pattern
        // (word characters, then @, then at least one dot-separated suffix) before doExport runs;
        // otherwise a tip is shown.
        findViewById<JimuboxBottomView>(R.id.bottomBtn).setSingleRightButton(
            getString(R.string.export_text)
        ) {
            val email = findViewById<EditText>(R.id.input_email).text.toString()
            if (email.isNotEmpty()) {
                if (StringUtils.matches(email, "^\\w+[\\w\\.-]*@[\\w\\.-]+(\\.\\w+)+$")) {
                    doExport()
                } else {
                    showTips("请检查输入的电子邮箱是否正确～")
                }
            }
        }
    }

    private fun doExport() {
        val email = findViewById<EditText>(R.id.input_email).text.toString()
        // The month is stored zero-based, so one is added, and no zero padding is applied: month
        // index 4 and day 9 give a string ending in -5-9. The template is already interpolated, so
        // String.format changes nothing.
        val startDate =
            String.format("$mStartYear-${mStartMonth?.plus(1)}-$mStartDay")
        val endDate =
            String.format("$mEndYear-${mEndMonth?.plus(1)}-$mEndDay")
        // The progress dialog is dismissed on any value the LiveData emits, including null; a null
        // result opens no result dialog.
        mDialog?.show()
        mRepaymentExportVM.repaymentExport(email, startDate, endDate).observe(this, Observer {
            mDialog?.dismiss()
            if (it != null) {
                // Code 200 shows the returned data as a success; any other code shows the server
                // message as a failure.
                if (it.code == 200) {
                    showResult(it.data, true)
                } else {
                    showResult(it.message, false)
                }
            }
        })
    }

    private fun showResult(result: String, success: Boolean) {
        // mResultDialog exists only when a route date was passed; otherwise the run block is
        // skipped and nothing is shown.
        mResultDialog?.run {
            if (success) {
                setTitleText("导出成功！")
            } else {
                setTitleText("导出失败！")
            }
            setFirstText(result)
            show()
        }
    }

    /**
     * This runs after every email edit and after every date pick.
     */
    private fun checkButtonStatus() {
        val email = findViewById<EditText>(R.id.input_email).text.toString()
        // Needs both bounds in range and any non-empty text; the email format is checked only on
        // click.
        if (isStartDateInLimited && isEndDateInLimited && email.isNotEmpty()) {
            findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(true)
        } else {
            findViewById<JimuboxBottomView>(R.id.bottomBtn).setOneButtonEnable(false)
        }
    }

    /**
     * Opening the start picker resets its label from the warning color to the normal one until
     * checkTipsStatus recomputes the color after a pick.
     */
    class StartDateClickListener(private val activity: RepaymentRecordsExportActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.startPicker?.show()
            activity.findViewById<TextView>(R.id.start_date_text).setTextColor(
                activity.resources.getColor(
                    R.color.title_text_color
                )
            )
        }

    }

    class EndDateClickListener(private val activity: RepaymentRecordsExportActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Resets the start dialog to the start day last confirmed through StartDateSetListener
            // before the end dialog opens. With no route date startPicker is null, and the safe
            // call then skips evaluating its arguments, so the !! are never reached.
            activity.startPicker?.updateDate(activity.mStartYear!!, activity.mStartMonth!!, activity.mStartDay!!)
            activity.endPocker?.show()
            activity.findViewById<TextView>(R.id.end_date_text)
                .setTextColor(activity.resources.getColor(R.color.title_text_color))
        }

    }

    /**
     * Dismisses the result dialog it was built with.
     */
    class GoBackClickListener(private val dialog: CommonDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }

    }

    class ScrollChangeListener : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            nestedScrollView: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
        }

        companion object {
            val instance = ScrollChangeListener()
        }
    }

    /**
     * cal is the Calendar from initDatePicker, preset to mStartDate, and it is reused for every
     * pick.
     */
    class StartDateSetListener(private val cal : Calendar, private val activity: RepaymentRecordsExportActivity) : DatePickerDialog.OnDateSetListener {
        @SuppressLint("SetTextI18n")
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            /* Update our UI elements */
            activity.mStartYear = year
            activity.mStartMonth = month
            activity.mStartDay = dayOfMonth
            // Only year, month and day are replaced, so cal.time keeps its other fields for the
            // comparisons with mStartDate and mInitDate below.
            cal.set(Calendar.YEAR, activity.mStartYear!!)
            cal.set(Calendar.MONTH, activity.mStartMonth!!)
            cal.set(Calendar.DAY_OF_MONTH, activity.mStartDay!!)
            // The start date counts as in range only when not before mStartDate (one month
            // before mInitDate) and strictly before mInitDate. Picking the preselected start day
            // itself gives cal.time equal to mStartDate, so it stays in range.
            if (cal.time < activity.mStartDate || cal.time >= activity.mInitDate) {
                activity.isStartDateInLimited = false
                activity.checkButtonStatus()
                activity.checkTipsStatus(activity.findViewById<TextView>(R.id.date_alert_text))
            } else {
                activity.isStartDateInLimited = true
                activity.checkButtonStatus()
                activity.checkTipsStatus(activity.findViewById<TextView>(R.id.date_alert_text))
            }
            // The label is rebuilt from the stored fields with the month shifted to one-based and
            // no padding.
            activity.findViewById<TextView>(R.id.start_date_text).text =
                activity.mStartYear.toString() + "-" + (activity.mStartMonth!! + 1) + "-" +
                        activity.mStartDay
        }

    }

    /**
     * Works like StartDateSetListener, but with a Calendar preset to mEndDate.
     */
    class EndDateSetListener(private val cal : Calendar, private val activity: RepaymentRecordsExportActivity) : DatePickerDialog.OnDateSetListener {
        @SuppressLint("SetTextI18n")
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            activity.mEndYear = year
            activity.mEndMonth = month
            activity.mEndDay = dayOfMonth
            /* Update our UI elements */
            cal.set(Calendar.YEAR, activity.mEndYear!!)
            cal.set(Calendar.MONTH, activity.mEndMonth!!)
            cal.set(Calendar.DAY_OF_MONTH, activity.mEndDay!!)
            // Only an upper limit is checked: any day after mEndDate is out of range, while
            // mEndDate itself compares equal and stays in range. An end before the start is left
            // to the order check in checkTipsStatus.
            if (cal.time > activity.mEndDate) {
                activity.findViewById<ImageView>(R.id.date_alert_img).visibility = View.VISIBLE
                activity.isEndDateInLimited = false
                activity.checkButtonStatus()
                activity.checkTipsStatus(activity.findViewById<TextView>(R.id.date_alert_text))
            } else {
                activity.isEndDateInLimited = true
                activity.checkButtonStatus()
                activity.checkTipsStatus(activity.findViewById<TextView>(R.id.date_alert_text))
            }
            activity.findViewById<TextView>(R.id.end_date_text).text =
                activity.mEndYear.toString() + "-" + (activity.mEndMonth!! + 1) + "-" +
                        activity.mEndDay
        }

    }
}
