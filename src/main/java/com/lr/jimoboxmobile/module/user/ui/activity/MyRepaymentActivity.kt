/*
 * Hosts a two-page ViewPager with tabs: a YearRepaymentFragment at index 0 and a
 * CalendarRepaymentFragment at index 1, titled from titles in the same order. Each page selection
 * logs an analytics event. The calendar fragment is kept as an OnMonthClickListener, so gotoMonth
 * can switch to the calendar page and pass the month to it. The pager opens on the calendar page.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.adapter.PageAdater
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.fragment.CalendarRepaymentFragment
import com.lr.jimoboxmobile.module.user.ui.fragment.YearRepaymentFragment
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import kotlinx.android.synthetic.main.repayment_content_layout.*

@Route(path = "/myRepayment/main")
class MyRepaymentActivity : BaseActivity(){

    // Set in onCreate. While it is null, gotoMonth only changes the page.
    private var mListener: OnMonthClickListener? = null
    // Order must match pages: index 0 is the year page, index 1 the calendar.
    private val titles = arrayOf("年度概览","回款日历")
    private val pages = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.repayment_content_layout)
        pages.add(YearRepaymentFragment())

        val calendarRepaymentFragment = CalendarRepaymentFragment()
        // This cast requires CalendarRepaymentFragment to implement OnMonthClickListener, or
        // onCreate throws ClassCastException here.
        mListener = calendarRepaymentFragment as OnMonthClickListener?

        pages.add(calendarRepaymentFragment)

        viewPager.adapter = PageAdater(supportFragmentManager,pages,titles)
        setTabsViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 is the year page and any other position is the calendar, following
                // the order of pages.
                if (position == 0){
                    Analytics.onEvent(applicationContext,"APP-进入年度概览页")
                }else {
                    Analytics.onEvent(applicationContext,"APP-进入回款日历页")
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        viewPager.currentItem = 1

    }

    // Selects the calendar page first, then passes month unchanged to the fragment held in
    // mListener.
    fun gotoMonth(month: String) {
        viewPager.currentItem = 1
        mListener?.gotoMonth(month)
    }

    interface OnMonthClickListener {
        fun gotoMonth(month: String)
    }

}
