/*
 * Shows the account's fund flow as a list that pages in PAGE_SIZE rows at a time from FundVM.
 * loadPage is the single entry point: onCreate calls it once, and the scroll listener calls it
 * whenever the last row comes into view. The fields loaded, total and loading are shared between
 * those calls. They decide whether a request is sent and whether the reply replaces or extends the
 * adapter's rows.
 */
package com.lr.jimuboxmobile.view.activity.fund

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.view.adapter.fund.FundListAdapter
import com.lr.jimuboxmobile.viewmodel.FundVM
import java.util.Date

/**
 * 交易明细：资金流水列表，滑到底部时加载下一页，点一条看详情
 */
@Route(path = RouterPath.PATH_FUND_LIST)
class FundListActivity : BaseActivity() {

    private lateinit var fundVM: FundVM
    private lateinit var adapter: FundListAdapter
    /**
     * Rows received so far, which is also the offset of the next request.
     */
    private var loaded = 0
    /**
     * Stays at -1 until the first reply, so the loaded == total check cannot block the first load.
     */
    private var total = -1
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_list)
        setCenterText(getString(R.string.title_activity_fund_list))
        fundVM = ViewModelProviders.of(this, mViewModelFactory)[FundVM::class.java]
        adapter = FundListAdapter(this)
        val list = findViewById<ListView>(R.id.fund_list)
        list.adapter = adapter
        list.setOnScrollListener(object : android.widget.AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: android.widget.AbsListView?, scrollState: Int) {}

            override fun onScroll(view: android.widget.AbsListView?, first: Int, visible: Int, count: Int) {
                // onScroll fires many times per gesture, and the guards in loadPage absorb the
                // repeat calls. count > 0 keeps an empty list from triggering a load.
                if (count > 0 && first + visible >= count) {
                    loadPage()
                }
            }
        })
        loadPage()
    }

    private fun loadPage() {
        // Example with 45 rows: offsets 0, 20 and 40 are requested. loaded then reaches 45 and
        // equals total, so further scrolling sends nothing.
        if (loading || loaded == total) {
            return
        }
        loading = true
        // Captured before the request so the reply knows whether to replace the rows or append to
        // them.
        val first = loaded == 0
        fundVM.getFundList(loaded, PAGE_SIZE, DateUtils.formatDate(Date())).observe(this, Observer {
            // Cleared before the checks, so a failed or null reply lets the next scroll retry.
            loading = false
            if (it == null) return@Observer
            if (it.code != 200) {
                showTips(it.message)
                return@Observer
            }
            total = it.data.totalCount
            loaded += it.data.list.size
            if (first) adapter.setActivityModels(it.data.list) else adapter.addActivityModels(it.data.list)
            // The empty hint shows only when the server reports zero rows in total.
            findViewById<TextView>(R.id.fund_empty).visibility = if (total == 0) View.VISIBLE else View.GONE
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
