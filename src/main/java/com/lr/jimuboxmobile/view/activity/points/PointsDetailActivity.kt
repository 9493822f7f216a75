/*
 * Lists the user's points records in a PullListView, ten per page, from ProductVM. Pull-down and
 * load-more both go through loadRecords and differ only in the skip offset: 0 for a fresh first
 * page, or the adapter's current row count for the next one. Each reply resets the list's
 * indicators, updates the adapter and then sets the status view from the rows now held.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullListView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.view.adapter.point.PointsMyAadapter
import com.lr.jimuboxmobile.viewmodel.ProductVM

/**
 * 积分明细：获得与花费的积分记录，新的在前，分页加载。
 */
class PointsDetailActivity : BaseActivity() {

    lateinit var productVM: ProductVM
    private var adapter: PointsMyAadapter? = null
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_record_list)
        setCenterText(getString(R.string.activity_points_detail))
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        adapter = PointsMyAadapter(this)
        val listView = findViewById<PullListView>(R.id.recordList)
        listView.adapter = adapter
        listView.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                loadRecords(0)
            }

            override fun onCancel() {
                // The skip is the number of rows already shown, so after 20 rows the next request
                // starts at 20.
                loadRecords(adapter!!.count)
            }
        })
        loadRecords(0)
    }

    /** skip 0 replaces the rows; any other skip appends the next page. */
    private fun loadRecords(skip: Int) {
        productVM.getProductScoreDetai(skip, pageSize).observe(this, Observer { res ->
            val listView = findViewById<PullListView>(R.id.recordList)
            // Both indicators stop on every reply, success or not, since either gesture may have
            // started the load.
            listView.stopRefresh()
            listView.stopLoadMore()
            if (res != null && res.code == 200) {
                // setCount receives the server's total record count.
                listView.setCount(res.data.total)
                if (skip == 0) {
                    adapter?.refreshAllAdapter(res.data.records ?: ArrayList())
                } else {
                    adapter?.refreshAdapter(res.data.records)
                }
                // Load-more stays on only while rows remain. For example, with a total of 25 it
                // turns off once the third page brings the count to 25.
                listView.setPullLoadEnable(adapter!!.count < res.data.total)
            } else {
                ToastUtils.showToast(this, res?.message)
            }
            val statusView = findViewById<DataStatusView>(R.id.statusView)
            statusView.setEmptyStr(getString(R.string.points_records_empty))
            // Judged by the adapter, so a failed reload keeps the normal state while earlier rows
            // are still shown.
            statusView.setStatus(if (adapter!!.count > 0) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
        })
    }
}
