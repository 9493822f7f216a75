/*
 * Shows a paged, vertically scrolling list of MyVenusItem entries fetched through
 * MyVenusVM.loadMyVenus(take, skip, type, orderIndex). A refresh (getData) reloads from the first
 * page and replaces the list, while scrolling to the end (getLoadMore) appends the next page,
 * offset by the rows already shown. Dependency injection must run before the view model is
 * created, and the adapter must exist before the type or order setters are called. Each successful
 * refresh also passes formatted totals and a flag to an optional listener.
 */
package com.lr.jimuboxmobile.module.venus.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.JimuInject
import com.lr.jimuboxmobile.lib.common.di.component.InjectorComponent
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.VenusBR
import com.lr.jimuboxmobile.module.venus.binding.MyVenusListBinding
import com.lr.jimuboxmobile.module.venus.model.MyVenusItem
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusVM
import java.util.ArrayList
import javax.inject.Inject

/**
 * Built through getInstace so that the "type" and "title" arguments exist when the view is
 * created.
 */
class MyVenusListFragment : BaseFragment(), JimuInject {

    // 用户展示类型
    var type = 0
    // 分页请求标签
    private var skip = 0
    // fragment的标题
    var title: String? = null
    // fragment的数据排序规则
    var orderIndex = 0
    // 获取数据后回调持有资金
    var lisenter: OnGotDataLisenter?= null

    /**
     * Filled by inject(this) in initView and then passed to ViewModelProviders.of.
     */
    @Inject
    var mViewModelFactory: ViewModelProvider.Factory? = null

    private lateinit var mBinding: MyVenusListBinding
    private lateinit var mVenusVM: MyVenusVM
    private lateinit var adapter: BaseBindingAdapter<MyVenusItem>
    /**
     * The click handler indexes this list by adapter position. After a refresh it is the same list
     * that was handed to setNewData.
     */
    var data = ArrayList<MyVenusItem>()
    /**
     * Page size. A page shorter than this marks the end of the data.
     */
    private val take = 10

    fun setOnDataLisenter(lisenter: OnGotDataLisenter) {
        this.lisenter = lisenter
    }

    fun getFiliterType(): Int {
        return orderIndex
    }

    /**
     * Uses mBinding, so call it only after the view exists. The spinner it starts is turned off by
     * the observer in getData.
     */
    fun setFiliterType(filiterType: Int) {
        orderIndex = filiterType
        mBinding.recyclerView.scrollToPosition(0)
        mBinding.swipeRefreshLayout.isRefreshing = true
        getData()
    }

    /**
     * Only changes the empty-view text. The title field keeps its value.
     */
    fun setTitleStr(title: String) {
        emptyView.setEmptyStr("暂无$title"+"的项目")
    }

    /**
     * Updates adapter.map so item bindings see the new type, then reloads from the first page.
     */
    fun setTypeValue(type: Int) {
        this.type = type
        adapter.map[VenusBR.type] = type
        getData()
    }

    interface OnGotDataLisenter {
        fun onGotData(totalAsset: String , totalProfit: String)
        fun onVenusFreeOpen(venusFreeOpen: Boolean)
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setInjectorComponent(InjectorComponent.builder().build())
        getViewModelComponent()!!.inject(this)
        // Requires arguments, as set by getInstace. Without them the !! throws.
        type = arguments?.getInt("type",0)!!
        // A title assigned before the view is created takes priority over the argument.
        if (title==null) title = arguments?.getString("title","")!!
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mVenusVM = ViewModelProviders.of(this, mViewModelFactory).get(MyVenusVM::class.java)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        adapter = BaseBindingAdapter(VenusBR.brID, R.layout.my_venus_item, data)
        adapter.setEmptyView(emptyView)
        mBinding.recyclerView.adapter = adapter
        // Lets the header and the empty view show at the same time.
        adapter.setHeaderAndEmpty(true)
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            ARouter.getInstance()
                    .build("/myVenus/detail")
                    .withString("ApplyID", data[position].applyID.toString())
                    .navigation()
        })
        // getLoadMore runs when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getLoadMore() }, mBinding.recyclerView)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.my_venus_list_layout
    }

    override fun afterOnCreate() {
        // Sets the type for item bindings before the first load.
        adapter.map[VenusBR.type] = type
        initView()
        getData()
    }

    fun initView() {
        emptyView.setEmptyStr("暂无"+title+"的项目")
        mBinding.swipeRefreshLayout.setOnRefreshListener { getData() }
    }

    private fun getData() {
        // Resetting skip makes every refresh start again at the first page.
        skip = 0
        val liveData = mVenusVM.loadMyVenus(take, skip, type , orderIndex)
        // Each call observes a new LiveData. The spinner stops whether or not the response
        // succeeds.
        liveData.observe(this, Observer { response ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            response?.let {
                if (it.code == 200) {
                    adapter.map[VenusBR.type] = type
                    data = liveData.value!!.data.venusJoinDetails
                    adapter.setNewData(data)
                    // Turns paging back on after an earlier loadMoreEnd.
                    adapter.setEnableLoadMore(true)
                    if (lisenter != null) {
                        lisenter?.onGotData(DecimalUtils.getMoneyFormat(liveData.value!!.data.totalAsset),DecimalUtils.getMoneyFormat(liveData.value!!.data.totalInterest))
                        lisenter?.onVenusFreeOpen(liveData.value!!.data.venusFreeOpen)
                    }
                } else {
                    showMessage(it.message)
                }
            }
        })
    }

    private fun getLoadMore() {
        // The offset is the number of rows already loaded. For example, after two full pages skip
        // is 20.
        skip = adapter.data.size
        mVenusVM.loadMyVenus(take, skip, type , orderIndex).observe(this, Observer { response ->
            response?.let {
                if (it.code != 200) {
                    adapter.loadMoreFail()
                    showMessage(it.message)
                    // Leaves the let block without adding rows.
                    return@let
                }
                if (it.data.venusJoinDetails.size > 0) {
                    adapter.addData(it.data.venusJoinDetails)
                }
                // With take at 10, a page of 7 ends paging, while a page of 10 allows another
                // request.
                if (it.data.venusJoinDetails.size < take) {
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * fragment实例创建
         * @param type 实例的类型标签
         * @param title 类型标题
         */
        fun getInstace(type: Int , title: String): MyVenusListFragment {
            val fragment = MyVenusListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("title" , title)
            // initView reads these arguments back.
            fragment.arguments = args
            return fragment
        }
    }

}
