/*
 * Shows one month's repayment totals and days, plus a strip of the twelve months in that month's
 * year. The month key is a yyyy-MM string that starts at the current month. load records the key,
 * redraws the strip and requests the month from CalendarRepaymentRepo, drawing a response only if
 * it still matches the recorded key. The host's gotoMonth and taps on strip items both go through
 * load. Each day row opens the Venus or P2P repayment list for its date.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.MonthRepaymentData
import com.lr.jimoboxmobile.module.user.databinding.MonthRepaymentItemBinding
import com.lr.jimoboxmobile.module.user.ui.activity.MyRepaymentActivity
import com.lr.jimoboxmobile.module.user.viewmodel.CalendarRepaymentRepo
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.util.Date

/**
 * 回款日历：一个月（yyyy-MM）的回款合计与有回款的日子；点某日看当日的回款项目（自选投或轻松投）
 */
class CalendarRepaymentFragment : BaseFragment(), MyRepaymentActivity.OnMonthClickListener {

    private val repo = CalendarRepaymentRepo()
    /**
     * This is fixed to the current month when the fragment is constructed, not when it is shown.
     */
    private var month: String = DateUtils.yearMonthFormat.format(Date())

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun getLayoutId(): Int = R.layout.calendar_repayment_fragment

    override fun afterOnCreate() {
        // This loads the stored month, which gotoMonth may already have changed before the view
        // existed.
        load(month)
    }

    override fun gotoMonth(month: String) {
        this.month = month
        // Before the view exists only the key is stored, because load draws through requireView,
        // which would throw.
        if (view != null) {
            load(month)
        }
    }

    private fun load(month: String) {
        // The key is recorded before the request so that stale replies can be dropped. For
        // example, if month A is tapped and then month B, A's late reply finds this.month equal to
        // B and is ignored.
        this.month = month
        showMonths(month)
        repo.getAllMonth<JMHttpResult<MonthRepaymentData>>(month).observe(this, Observer { result ->
            if (result == null || month != this.month) return@Observer
            if (result.code == 200 && result.data != null) {
                showMonth(result.data!!)
            } else {
                // A non-200 code or missing data shows the server message and leaves the previous
                // month's figures on screen.
                showMessage(result.message)
            }
        })
    }

    /**
     * The twelve months of the shown year; the shown month is marked.
     */
    private fun showMonths(month: String) {
        val strip = requireView().findViewById<LinearLayout>(R.id.month_strip)
        strip.removeAllViews()
        // The year is the first four characters, so the key must be at least four characters long
        // or substring throws.
        val year = month.substring(0, 4)
        for (m in 1..12) {
            // %02d pads the month, so m = 3 becomes "03" and each item has the same yyyy-MM shape
            // as the month key.
            val item = String.format("%s-%02d", year, m)
            val binding = MonthRepaymentItemBinding.inflate(LayoutInflater.from(context), strip, true)
            binding.primaryText = item
            // Every item receives both its own key and the shown month; marking the shown item is
            // left to the item layout.
            binding.secondaryText = month
            binding.executePendingBindings()
            // Tapping an item calls load, which also redraws this strip around the chosen month.
            binding.root.setOnClickListener { load(item) }
        }
    }

    private fun showMonth(data: MonthRepaymentData) {
        val root = requireView()
        root.findViewById<TextView>(R.id.month_title).text = data.month
        root.findViewById<TextView>(R.id.month_amount).text = "本月应回款：" + MoneyFormat.formatAmount(data.amount)
        root.findViewById<TextView>(R.id.month_paid).text = "已回款：" + MoneyFormat.formatAmount(data.paidAmount)
        val days = root.findViewById<LinearLayout>(R.id.day_list)
        days.removeAllViews()
        // A null or empty day list shows a single placeholder text and skips the rows.
        if (data.days.isNullOrEmpty()) {
            val empty = TextView(context)
            empty.text = "本月没有回款"
            days.addView(empty)
            return
        }
        for (day in data.days) {
            val text = TextView(context)
            // setPadding takes pixels, so this spacing is not scaled for screen density.
            text.setPadding(0, 16, 0, 16)
            // a day's Venus repayments open the Venus list of that date, its P2P ones the P2P list
            val kind = if (day.isVenus) getString(R.string.venus_repayment_list_title) + " " else ""
            text.text = day.date + "  " + kind + MoneyFormat.formatAmount(day.amount) + "元"
            text.setOnClickListener {
                // Only the date is passed as an extra; isVenus decides which route receives it.
                ARouter.getInstance().build(if (day.isVenus) "/repayment/venus" else "/repayment/p2p")
                        .withString("date", day.date).navigation()
            }
            days.addView(text)
        }
    }
}
