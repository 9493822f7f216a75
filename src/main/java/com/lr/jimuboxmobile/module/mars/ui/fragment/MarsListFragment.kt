/*
 * Pages the self-risk project list into a RecyclerView. initView builds the view model, binding
 * and adapter, and afterOnCreate loads the first page. loadData resets skip and replaces the rows,
 * while loadMore takes skip from the adapter's row count and appends; a page shorter than pageSize
 * stops further loads. Pull-to-refresh reloads and tells a host that implements
 * PageRefreshListener, and a tap opens the detail route with the row's projectID.
 */
package com.lr.jimuboxmobile.module.mars.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.module.mars.BR
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.databinding.MarsListFragmentBinding
import com.lr.jimuboxmobile.module.mars.model.MarsItem
import com.lr.jimuboxmobile.module.mars.viewmodel.MarsListVM

/**
 * 自担风险项目列表，产品页的第二页
 */
@Route(path = "/mars/invest_list")
class MarsListFragment : BaseFragment() {

    /**
     * The offset of the next request: loadData sets it to 0 and loadMore to the adapter's row
     * count.
     */
    private var skip: Int = 0
    private val pageSize = 10
    private lateinit var binding: MarsListFragmentBinding
    private lateinit var viewModel: MarsListVM
    private lateinit var adapter: BaseBindingAdapter<MarsItem>
    private lateinit var statusView: DataStatusView
    /**
     * The list given to the adapter; loadData replaces it with each first page's list and hands
     * that same list to setNewData.
     */
    var data: ArrayList<MarsItem> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.project_mars_list_fagment
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MarsListVM::class.java)
        binding = MarsListFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // BR.item is the binding variable through which each mars_item row gets its MarsItem.
        adapter = BaseBindingAdapter(BR.item, R.layout.mars_item, data)
        statusView = DataStatusView(inflater.context)
        adapter.setStatusView(statusView)
        adapter.setEnableLoadMore(true)
        // Load-more is tied to this RecyclerView and calls loadMore for the next page.
        adapter.setOnLoadMoreListener({ loadMore() }, binding.recyclerView)
        binding.swipeRefreshLayout.setScrollUpChild(binding.recyclerView)
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
            (context as? PageRefreshListener)?.onRefresh()
        }
        // Rows are read from data, which always holds what the adapter shows.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/mars/detail")
                    .withLong("projectId", data[position].projectID)
                    .navigation()
        }
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun afterOnCreate() {
        loadData()
    }

    /**
     * A refresh restarts from the first page and replaces the list.
     */
    private fun loadData() {
        skip = 0
        viewModel.loadMarsList(skip, pageSize).observe(this, Observer { result ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (result != null && result.code == 200) {
                data = result.data.items
                adapter.setNewData(data)
                // With pageSize 10, a first page of 7 items ends loading more, while exactly 10
                // leaves it on for another page.
                if (data.size < pageSize) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
            } else {
                // On failure data is left as it was, and only the adapter's status changes.
                adapter.setStatus(3)
            }
        })
    }

    /**
     * The next page starts after the rows already shown.
     */
    private fun loadMore() {
        // Counting the rows shown keeps the offset right after a short or failed page; with 20
        // rows shown, the request starts at 20 and asks for 10.
        skip = adapter.data.size
        viewModel.loadMarsList(skip, pageSize).observe(this, Observer { result ->
            if (result != null && result.code == 200) {
                val items = result.data.items
                if (items.size > 0) adapter.addData(items)
                if (items.size < pageSize) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
            } else {
                // A failed page only ends the load-more state, so a later scroll asks for the same
                // offset again.
                adapter.loadMoreComplete()
            }
        })
    }
}
