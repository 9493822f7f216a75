/*
 * Shows a paged list of holdings for one investment ID and opens the matching contract page when
 * an item's protocol view is tapped. onCreate connects swipe-to-refresh to getData and the
 * adapter's load-more callback to getLoadMore, then loads the first page. Both loaders ask
 * OriginalInvestVM for take items starting at skip and observe the LiveData it returns. getData
 * resets skip to zero and replaces the list, while getLoadMore starts after the rows already shown
 * and appends. investmentID must be non-null by the first load, because both loaders dereference
 * it with !!.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.module.project.BR
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.viewmodel.OriginalInvestVM
import kotlin.jvm.JvmField

@Route(path = "/myProject/original_invests")
class OriginalInvestActivity : BaseActivity() {
    private lateinit var adapter: BaseBindingAdapter<HoldingProjectItem>
    private lateinit var originalInvestVM:OriginalInvestVM
    /**
     * Filled from the "investmentID" extra; it is both the list query key and the value formatted
     * into the assignment-contract URL.
     */
    @Autowired(name = "investmentID")
    @JvmField
    var investmentID: String? = ""
    /**
     * Page size: each request asks for 20 items, and a shorter page marks the end of the list.
     */
    val take = 20
    /**
     * Offset of the next request: 0 on refresh, otherwise the number of rows already in the
     * adapter.
     */
    var skip=0
    var data = arrayListOf<HoldingProjectItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.original_invest_layout)
        originalInvestVM=ViewModelProviders.of(this,mViewModelFactory).get(OriginalInvestVM::class.java)
        adapter = BaseBindingAdapter<HoldingProjectItem>(BR.item, R.layout.original_invest_item_layout, data,R.id.protocol)
        adapter.setEnableLoadMore(true)
        findViewById<ScrollChildSwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { getData() }
        adapter.setOnLoadMoreListener({ getLoadMore() },findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemChildClickListener { _, _, i ->
            val item = data.get(i)
            val title:String
            val url:String
            // A positive creditAssignID selects the assignment contract, formatted with this
            // screen's investmentID; zero or less selects the project contract built from the
            // item's projectID.
            if (item.creditAssignID > 0){
                title=getString(R.string.contract_assign)
                url= Domain.getContract()+ContractApis.assignContractPath().format(investmentID)
            }else{
                title=getString(R.string.contract_project)
                url=Domain.getContract()+ContractApis.projectContractPath().format(item.projectID.toString())
            }
            // Both cases open the same route, passing the chosen URL and title as extras.
            ARouter.getInstance().build("/common/activity").withString("activity",url).withString("title",title).navigation()
        }
        getData()
    }
    private fun getData(){
        skip=0
        val originalInvestsData = originalInvestVM.getOriginalInvestList(investmentID!!, take, skip)
        originalInvestsData.observe(this, Observer { t->
            findViewById<ScrollChildSwipeRefreshLayout>(R.id.refresh).isRefreshing = false
            t?.let {
                if(it.code==200){
                    // Replaces the list with the first page and re-enables load-more, which an
                    // earlier loadMoreEnd may have switched off.
                    data=originalInvestsData.value!!.data.investmentList
                    adapter.setNewData(data)
                    adapter.setEnableLoadMore(true)
                }else{
                    showTips(it.message)
                }
            }
        })
    }
    private fun getLoadMore(){
        // For example, after two full pages of 20 the next request starts at 40.
        skip=adapter.data.size
        val originalInvestsData = originalInvestVM.getOriginalInvestList(investmentID!!, take, skip)
        originalInvestsData.observe(this, Observer { t ->
            t?.let {
                // On any code other than 200 the adapter shows its load-more failure state and the
                // page is dropped.
                if(it.code!=200){
                    adapter.loadMoreFail()
                    return@let
                }
                if(it.data.investmentList.size>0){
                    // the Collection overload appends the page instead of replacing the list
                    adapter.addData(it.data.investmentList as Collection<HoldingProjectItem>)
                }
                // A short page, such as 7 items when take is 20, or an empty one ends loading; a
                // full page keeps load-more available.
                if(it.data.investmentList.size<take){
                    adapter.loadMoreEnd(false)
                }else{
                    adapter.loadMoreComplete()
                }
            }
        })
    }
}
