/*
 * Lists the user's exchange orders from ProductVM in a PullListView without paging. Load-more is
 * switched off and its callback is empty, so only pull-down reloads. Every reply replaces the
 * whole list, and the status view is then set from the adapter's row count. It shares its layout
 * with the points detail screen.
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
import com.lr.jimuboxmobile.view.adapter.point.PointsUseListAadapter
import com.lr.jimuboxmobile.viewmodel.ProductVM

/**
 * 兑换记录：用积分兑换的商品、花费的积分和兑换码，新的在前。
 */
class PointsUseListActivity : BaseActivity() {

    lateinit var productVM: ProductVM
    private var adapter: PointsUseListAadapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_record_list)
        setCenterText(getString(R.string.activity_points_use_list))
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        adapter = PointsUseListAadapter(this)
        val listView = findViewById<PullListView>(R.id.recordList)
        listView.adapter = adapter
        // The whole order list comes in one reply, so there is no next page to fetch.
        listView.setPullLoadEnable(false)
        listView.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                loadOrders()
            }

            override fun onCancel() {

            }
        })
        loadOrders()
    }

    private fun loadOrders() {
        productVM.getProductOrderList().observe(this, Observer { res ->
            findViewById<PullListView>(R.id.recordList).stopRefresh()
            if (res != null && res.code == 200) {
                // A null list is treated as empty and clears the rows.
                adapter?.refreshAllAdapter(res.data ?: ArrayList())
            } else {
                ToastUtils.showToast(this, res?.message)
            }
            val statusView = findViewById<DataStatusView>(R.id.statusView)
            statusView.setEmptyStr(getString(R.string.points_records_empty))
            // Counted from the adapter, so a failed reload leaves earlier rows and the normal
            // state in place.
            statusView.setStatus(if (adapter!!.count > 0) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
        })
    }
}
