/*
 * Lists the purchase records of one credit transfer, identified by creditAssignId. The adapter
 * starts empty and is attached before any data arrives. The view model's result is then observed:
 * on code 200 the data goes to the adapter and the list is refreshed, and an empty result also
 * reveals the status view with an empty-state message. Any other code shows the server message,
 * and a null emission is skipped.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.adapter.CreditInvestListAdapter
import com.lr.jimuboxmobile.module.project.viewmodel.InvestListVM

/**
 * 一笔债权转让的购买记录
 */
@Route(path = "/project/invest/list")
class InvestListActivity : BaseActivity() {

    @Autowired(name = "creditAssignId")
    @JvmField
    var creditAssignId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_invest_list_layout)
        setCenterText(R.string.invest_list_title)
        // Starts with an empty list so the ListView can be attached before the response arrives.
        val adapter = CreditInvestListAdapter(this, arrayListOf())
        findViewById<ListView>(R.id.listView).adapter = adapter
        val statusView = findViewById<DataStatusView>(R.id.statusView)
        val investListVM = ViewModelProviders.of(this, mViewModelFactory).get(InvestListVM::class.java)
        investListVM.getMyProjectList(creditAssignId).observe(this, Observer {
            if (it == null) return@Observer
            if (it.code == 200) {
                adapter.setRepayments(it.data)
                adapter.notifyDataSetChanged()
                // The status view is shown only for an empty result; a non-empty result leaves its
                // visibility as the layout set it.
                if (it.data.isEmpty()) {
                    statusView.visibility = View.VISIBLE
                    statusView.setEmptyStr("暂无购买记录")
                    statusView.status = 2
                }
            } else {
                showTips(it.message)
            }
        })
    }
}
