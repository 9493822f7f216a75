/*
 * Shows a paged list of issues fetched through IssueVM: pulling down reloads from the first page
 * and pulling up loads the next one. afterOnCreate gets the view model, registers the pull
 * listener, then calls initData. initData binds the adapter to the shared issueItemList, resets
 * the paging values and calls getData. Each response either replaces the list (for a request made
 * at skip 0) or appends to it, and then moves skip past the loaded items.
 */
package com.lr.jimuboxmobile.view.fragment.message

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.model.msgmodel.IssueItem
import com.lr.jimuboxmobile.view.adapter.msgdata.IssueListAdapter
import com.lr.jimuboxmobile.viewmodel.IssueVM
import kotlinx.android.synthetic.main.issue_list_fragment.*

class IssueListFragment : BaseFragment() {

    // Page size for every request; take is reset to this value on each refresh.
    private val begainCount: Int = 15


    private var take: Int = begainCount


    private val issueItemList = ArrayList<IssueItem>()

    private var issueVM: IssueVM? = null

    private var adapter: IssueListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.issue_list_fragment
    }

    // Offset of the next request; after a successful load it equals the number of items held.
    private var skip = 0

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        issueVM = ViewModelProviders.of(this, viewModelFactory).get(IssueVM::class.java)
        initListenner()
        initData()
    }

    private fun initData() {
        adapter = IssueListAdapter(context!!, issueItemList)
        messagePullList.adapter = adapter
        skip = 0
        take = begainCount
        getData()
    }

    private fun initListenner() {

        messagePullList.setOnPullListViewListener(object : ConfirmCancelListener {
            //下拉刷新
            override fun onConfirm() {
                initData()
            }

            //上拉加载更多
            override fun onCancel() {
                getData()
            }
        })
    }

    //获取故障列表
    private fun getData() {
        // Captures the offset used by this request, so the callback decides between clearing and
        // appending based on it even if skip changes before the response arrives.
        val requestSkip = skip
        issueVM!!.getAllIssue(requestSkip, take).observe(this, Observer {
            if (it != null && it.code == 200) {
                messagePullList.stopRefresh()
                messagePullList.stopLoadMore()
                if (requestSkip == 0) {
                    issueItemList.clear() //清空故障列表
                }
                val bean = it.data
                val issueList = bean.issueList
                // Appends only while the server total exceeds what is held: with count 20 and 15
                // held, the next page is added, but once 20 are held any further page is dropped.
                if (bean.count > issueItemList.size) {
                    issueItemList.addAll(issueList) //添加新加载的故障
                }
                if (issueItemList.isNotEmpty()) {
                    // With 15 items held, skip becomes 15, so the next pull-up asks for items from
                    // offset 15 onward.
                    skip = issueItemList.size
                    messagePullList.count = bean.count
                    adapter!!.setData(issueItemList)
                    statusView.status = 8
                } else {
                    statusView.status = DataStatusView.STATUS_EMPTY
                }
            } else {
                messagePullList.stopRefresh()
                messagePullList.stopLoadMore()
                ToastUtils.showToast(context as Activity, it?.message)
                statusView.status = 8
                if (skip != 0) {
                    messagePullList.stopRefresh()
                }

                // After a failure, the empty state is shown only if nothing was loaded before.
                if (issueItemList.size == 0) {
                    statusView.status = DataStatusView.STATUS_EMPTY
                }
            }
        })
    }

}
