/*
 * Backs a yearly repayment view by listing the available years and one year's repayment items
 * through YearsRepaymentRepo. It also derives and remembers the current year from a timestamp.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.lr.jimoboxmobile.module.user.bean.AllYearsRepayment
import com.lr.jimoboxmobile.module.user.bean.YearRepaymentItem
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult

class YearRepaymentVM : ViewModel() {
    val repo = YearsRepaymentRepo()
    var currentYear: String? = null

    fun getAllYears(): LiveData<JMHttpResult<AllYearsRepayment>> = repo.getAllYearsRepayment()
    fun getYearRepayment(year: String): LiveData<JMHttpResult<ArrayList<YearRepaymentItem>>> = repo.getYearRepaymentList(year)
    /**
     * Converts a timestamp in the ISO second format to the year format, stores it in currentYear
     * over any earlier value and returns that same string.
     */
    fun getCurrentYear(now: String): String? {
        currentYear = DateUtils.convertFormat(now, DateUtils.isoSecondFormat, DateUtils.yearFormat)
        return currentYear
    }
}
