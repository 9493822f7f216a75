/*
 * Shows the user's accumulated earnings. On creation and on each pull-to-refresh, observeHistory
 * reads assetVM.history again and observes the result. Each answer first ends the refresh spinner.
 * With code 200 the data is bound to the layout and its day items go to a paged bar chart; any
 * other code shows the server's message. The bar adapter is created on the first answer, and later
 * answers only pass it new days. Its selection callback writes the chosen day's amount and date
 * into the two texts above the chart.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.RevenueItem
import com.lr.jimoboxmobile.module.user.databinding.HistoryFragmentBinding
import com.lr.jimoboxmobile.module.user.ui.adapter.BarVPAdapter
import com.lr.jimoboxmobile.module.user.viewmodel.AssetInfoVM
import com.lr.jimuboxmobile.lib.common.base.BaseFragment

/**
 * 收益：累计收益总额及各产品的收益，下拉刷新；每日收益的柱状图分页显示，选中的一天显示在上方
 */
class HistoryFragment : BaseFragment() {
    private lateinit var assetVM: AssetInfoVM
    private lateinit var mBinding: HistoryFragmentBinding
    private var barAdapter: BarVPAdapter? = null

    override fun getLayoutId(): Int = R.layout.histroy_fragment_layout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = HistoryFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun afterOnCreate() {
        // The ViewModel is scoped to this fragment, so it is kept while the fragment lives.
        assetVM = ViewModelProviders.of(this).get(AssetInfoVM::class.java)
        // Refreshing calls observeHistory, which reads the history getter again and so starts a
        // new request.
        mBinding.refreshLayout.setOnRefreshListener { observeHistory() }
        observeHistory()
    }

    private fun observeHistory() {
        assetVM.history.observe(this, Observer { response ->
            mBinding.refreshLayout.isRefreshing = false
            if (response == null) return@Observer
            if (response.code == 200) {
                mBinding.assetHistory = response.data
                // Null data or null dayItems becomes an empty list, so the chart is still created
                // or cleared.
                showDays(response.data?.dayItems ?: ArrayList())
            } else {
                showMessage(response.message)
            }
        })
    }

    private fun showDays(days: ArrayList<RevenueItem>) {
        // barAdapter is a mutable property, so it is copied into a local val to allow the null
        // check and smart cast.
        val adapter = barAdapter
        if (adapter != null) {
            adapter.notifyData(days)
            return
        }
        // context!! needs the fragment to be attached when the answer arrives.
        barAdapter = BarVPAdapter(context!!, days, object : BarVPAdapter.OnItemSelectedListener {
            override fun onItemSelected(output: String, date: String) {
                mBinding.totalRevenueText.text = output
                mBinding.dateText.text = date
            }
        })
        mBinding.viewPager.adapter = barAdapter
        // The indicator is bound after the adapter is set, so it reads the adapter's page count.
        mBinding.indicator.setViewPager(mBinding.viewPager)
    }
}
