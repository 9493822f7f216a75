/*
 * Loads the years that have repayments and picks one: the year taken from the server's now if it
 * is in the list, otherwise the last year. selectYear stores the choice in vm.currentYear,
 * rebuilds the strip of year tabs from the shared years list, and requests that year's month rows.
 * A late answer for a year that is no longer selected is dropped. Tapping a month asks the host
 * MyRepaymentActivity to go to that month.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.databinding.YearRepaymentListItemBinding
import com.lr.jimoboxmobile.module.user.databinding.YearsRepaymentItemBinding
import com.lr.jimoboxmobile.module.user.ui.activity.MyRepaymentActivity
import com.lr.jimoboxmobile.module.user.viewmodel.YearRepaymentVM
import com.lr.jimuboxmobile.lib.common.base.BaseFragment

/**
 * 年度概览：有回款的年份，选中年份的逐月应回与已回；点某月转到回款日历的该月
 */
class YearRepaymentFragment : BaseFragment() {

    private lateinit var vm: YearRepaymentVM
    /**
     * This stays empty until the first answer, and selectYear rebuilds the tabs from it on every
     * selection.
     */
    private var years: List<String> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A plain inflate with no binding; the strip and month list are found later through
        // requireView.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun getLayoutId(): Int = R.layout.year_repayment_fragment

    override fun afterOnCreate() {
        vm = ViewModelProviders.of(this).get(YearRepaymentVM::class.java)
        vm.getAllYears().observe(this, Observer { result ->
            if (result == null) return@Observer
            val all = result.data
            if (result.code != 200 || all == null) {
                showMessage(result.message)
                return@Observer
            }
            // With null years this is empty, lastOrNull gives null, and no year is selected.
            years = all.years ?: ArrayList()
            val now = all.now
            val current = if (now.isNullOrEmpty()) null else vm.getCurrentYear(now!!)
            // Example: with years 2017, 2018 and 2019 and a current year of 2020, 2020 is not in
            // the list, so 2019 is chosen.
            val year = if (current != null && years.contains(current)) current else years.lastOrNull()
            if (year != null) {
                selectYear(year)
            }
        })
    }

    private fun selectYear(year: String) {
        // This is set before the request, so the check on each answer compares against the latest
        // choice.
        vm.currentYear = year
        val strip = requireView().findViewById<LinearLayout>(R.id.years_strip)
        // Old tabs are removed first; without this each selection would add another full row of
        // tabs.
        strip.removeAllViews()
        for (y in years) {
            val binding = YearsRepaymentItemBinding.inflate(LayoutInflater.from(context), strip, true)
            binding.leftText = y
            // Each tab gets its own year and the selected year, so its layout can tell whether it
            // is the selected tab.
            binding.rightText = year
            binding.executePendingBindings()
            // Tapping a tab runs selectYear again, which rebuilds the strip and sends a new
            // request.
            binding.root.setOnClickListener { selectYear(y) }
        }
        vm.getYearRepayment(year).observe(this, Observer { result ->
            if (result == null || year != vm.currentYear) return@Observer
            if (result.code != 200 || result.data == null) {
                showMessage(result.message)
                return@Observer
            }
            val list = requireView().findViewById<LinearLayout>(R.id.year_month_list)
            // The previous year's months are cleared before the new rows are added.
            list.removeAllViews()
            for (item in result.data!!) {
                val binding = YearRepaymentListItemBinding.inflate(LayoutInflater.from(context), list, true)
                binding.yearRepaymentItem = item
                binding.executePendingBindings()
                // as? gives null when the host is not MyRepaymentActivity, and the tap then does
                // nothing.
                binding.root.setOnClickListener { (activity as? MyRepaymentActivity)?.gotoMonth(item.month) }
            }
        })
    }
}
