/*
 * Shows a pull-to-refresh list of VenusItem entries that loads in pages, registered under the
 * "/venus/invest_list" route. initView sets up the view model, binding, adapter, item clicks and
 * the refresh and scroll callbacks, and refresh and loadMore depend on the fields it assigns.
 * refresh starts over at offset 0 and replaces the list, while loadMore uses the adapter's item
 * count as the offset and appends the next page. A page shorter than take switches load-more off.
 * Scroll and refresh events are passed on to the host context when it implements
 * PageRefreshListener.
 */
package com.lr.jimuboxmobile.module.venus.ui.fragment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.VenusBR
import com.lr.jimuboxmobile.module.venus.binding.VenusListBinding
import com.lr.jimuboxmobile.module.venus.model.VenusItem
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusListVeiwModel

@Route(path = "/venus/invest_list")
class VenusListFragment : BaseFragment(), ScrollChildSwipeRefreshLayout.TouchListener {

    /**
     * Offset sent with each page request: refresh sets it to 0 and loadMore sets it to the
     * adapter's current item count.
     */
    private var skip = 0
    /**
     * Page size; any response holding fewer items than this counts as the last page.
     */
    private val take = 10
    private lateinit var viewModel: VenusListVeiwModel
    private lateinit var liveData: LiveData<ArrayList<VenusItem>>

    private lateinit var binding: VenusListBinding

    private lateinit var adapter: BaseBindingAdapter<VenusItem>
    /**
     * Item clicks read venusID from this list by position; refresh replaces it with each freshly
     * loaded list.
     */
    var data: ArrayList<VenusItem> = arrayListOf()

    /**
     * On each touch reported by the refresh layout, tells a PageRefreshListener host whether the
     * list can still scroll up.
     */
    override fun onScrollTouch(ev: MotionEvent?) {
        val listener = context as? PageRefreshListener
        listener?.onScroll(binding.refresh.canChildScrollUp())
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VenusListVeiwModel::class.java)
        binding = VenusListBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.recyclerView1.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = BaseBindingAdapter(VenusBR.item, R.layout.venus_item, data)
        binding.recyclerView1.adapter = adapter

        adapter.setStatusView(statusLayout)
        /*布局加载为空也加载更多*/
        adapter.isLoadingViewEmptyEnable = true
        // Opens the detail route with the clicked item's venusID, then records the click event.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/venus/detail")
                    .withLong("venusId", data[position].venusID)
                    .navigation()
            Analytics.onEvent(fragmentContext(), AnalyticsEvent.VENUS_LIST_ITEM_CLICK)
        }

        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { this@VenusListFragment.loadMore() }, binding.recyclerView1)

        // Points canChildScrollUp at recyclerView1 and registers this fragment so that
        // onScrollTouch receives touches.
        binding.refresh.setScrollUpChild(binding.recyclerView1)
        binding.refresh.setScrollListener(this)
        binding.refresh.setOnRefreshListener {
            refresh()

            val listener = context as? PageRefreshListener
            listener?.onRefresh()
        }
        return binding.root
    }

    private fun refresh() {
        skip = 0


        liveData = viewModel.loadVenusList(skip, take)
        // Each refresh observes a new LiveData with this fragment as its lifecycle owner. For
        // example, 10 items keep load-more open, while 7 items end it; a null result sets status 3
        // on the adapter.
        liveData.observe(this, object : Observer<ArrayList<VenusItem>> {
            override fun onChanged(t: ArrayList<VenusItem>?) {
                binding.refresh.isRefreshing = false
                if (t != null) {
                    data = t
                    adapter.setNewData(data)
                    if (t.size < take) {
                        adapter.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    adapter.setStatus(3)
                }
            }
        })
    }

    private fun loadMore() {
        // Offset comes from what is already shown: with 20 items loaded, the request is skip=20,
        // take=10.
        skip = adapter.data.size

        viewModel.loadVenusList(skip, take).observe(this, object : Observer<ArrayList<VenusItem>> {
            override fun onChanged(t: ArrayList<VenusItem>?) {
                if (t != null) {
                    if (t.size > 0) {
                        adapter.addData(t)
                    }
                    if (t.size < take) {
                        adapter.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    // A null page keeps the current items and leaves load-more enabled instead of
                    // ending it.
                    adapter.loadMoreComplete()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.venus_list
    }

    override fun afterOnCreate() {

        // Loads the first page once the fragment is created.
        refresh()
    }


}
