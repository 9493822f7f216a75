/*
 * Shows a paged list of project items that the user can refresh, extend by scrolling and tap to
 * open a project set. initView wires injection, the view model, the binding and the adapter, and
 * afterOnCreate starts the first load. loadData fetches the first page and replaces the list; the
 * adapter's load-more callback fetches further pages with an offset equal to the rows already
 * shown. The host context is told about refreshes and scroll position only when it implements
 * PageRefreshListener.
 */
package com.lr.jimuboxmobile.module.project.ui.fragment

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.JimuInject
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.lib.common.di.component.InjectorComponent
import com.lr.jimuboxmobile.lib.common.di.component.ViewModelComponent
import com.lr.jimuboxmobile.lib.project.viewmodel.ProjectListVM
import com.lr.jimuboxmobile.module.project.BR
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.ProjectP2pListBinding
import com.lr.jimuboxmobile.module.project.model.ProjectItem

import javax.inject.Inject

/**
 * 投资列表Fragment
 *
 */
@Route(path = "/project/invest_list")
class P2PListFragment : BaseFragment(), ScrollChildSwipeRefreshLayout.TouchListener, JimuInject {

    /**
     * Offset of the next request: reset to 0 for the first page, then set to the adapter's row
     * count.
     */
    private var skip: Int = 0
    /**
     * A reply shorter than this is treated as the last page.
     */
    private val pageSize = 10
    private lateinit var binding: ProjectP2pListBinding
    private lateinit var component: ViewModelComponent
    @Inject
    @JvmField
    var mViewModelFactory: ViewModelProvider.Factory? = null
    private lateinit var viewModel: ProjectListVM
    private lateinit var liveData: LiveData<ArrayList<ProjectItem>>
    private lateinit var adapter: BaseBindingAdapter<ProjectItem>
    /**
     * Backing list handed to the adapter; the click handler indexes it by the tapped position.
     */
    var data: ArrayList<ProjectItem> = arrayListOf()


    override fun getLayoutId(): Int {
        return R.layout.project_p2p_list_fagment
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must run before the next line, because mViewModelFactory stays null until
        // inject fills it.
        component = InjectorComponent.builder().build()
        component.inject(this)
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(ProjectListVM::class.java)
        binding = ProjectP2pListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        adapter = BaseBindingAdapter(BR.item, R.layout.project_item, data)
        adapter.setStatusView(DataStatusView(context))
        adapter.setEnableLoadMore(true)
        // Each load-more callback reads the loadMore property, whose getter issues the next page
        // request.
        adapter.setOnLoadMoreListener({ loadMore }, binding.recyclerView)
        // Lets the refresh layout ask the recycler view whether it can still scroll up before
        // starting a pull-to-refresh.
        binding.refreshLayout.setScrollUpChild(binding.recyclerView)
        binding.refreshLayout.setScrollListener(this)

        // Reloads from offset 0, then tells the host context about the refresh if it is a
        // PageRefreshListener.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
            if (context != null && context is PageRefreshListener) {
                (context as PageRefreshListener).onRefresh()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Opens the project set detail page, passing the tapped row's projectSetId as a
                // string.
                ARouter.getInstance().build("/project/set_detail")
                        .withString("projectSetId", data[position].projectSetId.toString())
                        .navigation()
            } else {
                ARouter.getInstance().build("/project/set_detail")
                        .withString("projectSetId", data[position].projectSetId.toString())
                        .navigation()
            }
            // Logged after navigation starts, for every tap.
            Analytics.onEvent(context, AnalyticsEvent.PROJECT_ITEM_CLICK)
        }
        binding.recyclerView.setAdapter(adapter)
        return binding.root
    }

    override fun onScrollTouch(ev: MotionEvent?) {
        // Reports to the host whether the list can still scroll up, so the host can react to the
        // scroll position.
        if (context != null && context is PageRefreshListener) {
            (context as PageRefreshListener).onScroll(binding.refreshLayout.canChildScrollUp())
        }


    }


    /**
     * Starts the first page load; it uses viewModel, binding and adapter, so initView must already
     * have run.
     */
    override fun afterOnCreate() {
        loadData()
    }

    private fun loadData() {
        skip = 0
        liveData = viewModel.loadProjectList(skip, pageSize)
        observeData()
    }

    private fun observeData() {
        // Each call observes a newly returned LiveData, with this fragment as the lifecycle owner.
        liveData.observe(this, Observer { result ->
            binding.refreshLayout.setRefreshing(false)
            binding.recyclerView.setBackgroundResource(R.color.white)

            if (result != null) {
                // A first-page result replaces the whole list. With pageSize 10, 7 rows end
                // load-more, while 10 rows keep it enabled.
                data = result
                adapter.setNewData(data)
                if (result.size < pageSize) adapter.loadMoreEnd(true)
                else adapter.loadMoreComplete()
            } else {
                // A null first-page result leaves the rows untouched and sets the adapter's status
                // view to status 3.
                adapter.setStatus(3)
            }
        })
    }

    private val loadMore: Unit
        get() {
            // For example, with 20 rows shown the request asks for rows from offset 20.
            skip = adapter.data.size
            viewModel.loadProjectList(skip, pageSize).observe(this, Observer { result ->
                if (result != null) {
                    // An empty page adds nothing but still ends paging, since 0 is below pageSize.
                    if (result.size > 0) adapter.addData(result)
                    if (result.size < pageSize) adapter.loadMoreEnd(true)
                    else adapter.loadMoreComplete()
                } else adapter.loadMoreComplete()
            })
        }
}
