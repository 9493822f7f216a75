/*
 * Shows a paged list of the projects in one project set, chosen by the routed projectSetId. On
 * create and on pull-to-refresh, the first page from the view model replaces the list. Reaching
 * the end fetches the page after the items already shown and appends it. Loading stops once a page
 * has fewer than take items, and tapping a row opens the project detail route.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.project.BR
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.adapter.ProjectItemAdapter
import com.lr.jimuboxmobile.module.project.databinding.ProjectSetListLayoutBinding
import com.lr.jimuboxmobile.module.project.model.ProjectListItem
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM
import kotlin.jvm.JvmField

@Route(path = "/project/set_list")
class ProjectSetListActivity : BaseActivity() {
    @Autowired(name = "projectSetId")
    @JvmField
    var projectSetId: String = ""

    /**
     * This is the page size: a page shorter than this is treated as the last one.
     */
    private val take = 20
    /**
     * Offset of the next request. It is reset to 0 on refresh and set to the adapter's item count
     * before loading more.
     */
    private var skip = 0
    private lateinit var binding: ProjectSetListLayoutBinding
    private lateinit var viewModel: ProjectSetDetailVM
    private lateinit var adapter: ProjectItemAdapter<ProjectListItem>
    var data: ArrayList<ProjectListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.project_set_list_layout)
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(ProjectSetDetailVM::class.java)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ProjectItemAdapter(BR.item, BR.setDetailVm, viewModel, R.layout.project_list_item, data)
        adapter.setEnableLoadMore(true)
        // Reaching the end of the list runs checkGesture, which fetches the next page.
        adapter.setOnLoadMoreListener({ checkGesture() }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { onCancelClicked() }
        // Routes to the detail screen with the projectID of the tapped row, read from data at the
        // same position.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            ARouter.getInstance().build("/project/detail").withString("projectId", data[position].projectID.toString()).navigation()
        }
        recyclerView.adapter = adapter
        onCancelClicked()
    }

    private fun onCancelClicked() {
        skip = 0
        observeDetail(viewModel.getProjectSetDetail(projectSetId, skip, take))
    }

    private fun observeDetail(liveData: LiveData<ProjectSetDetail>) {
        liveData.observe(this@ProjectSetListActivity, Observer { detail: ProjectSetDetail? ->
            showDetail(liveData, detail)
        })
    }

    // Replaces the list with the first page of the set.
    private fun showDetail(liveData: LiveData<ProjectSetDetail>, detail: ProjectSetDetail?) {
        // Stops the refresh spinner whether or not data arrived.
        binding.refreshLayout.isRefreshing = false
        if (detail != null) {
            setCenterText("${detail.projectCategoryDesc}集合")
            data = liveData.value!!.projects
            adapter.setNewData(data)
            // With take 20, a first page of 13 items ends and disables load-more. A full page of
            // 20 keeps it enabled.
            if (data.size < take) {
                adapter.loadMoreEnd(false)
                adapter.setEnableLoadMore(false)
            } else {
                adapter.setEnableLoadMore(true)
            }
        } else {
            // On a null result the current list is kept, and only the non_data message is shown.
            Toast.makeText(this@ProjectSetListActivity, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkGesture() {
        // For example, with 20 items shown the request uses skip 20 and take 20.
        skip = adapter.data.size
        viewModel.getProjectSetDetail(projectSetId, skip, take).observe(this@ProjectSetListActivity, Observer { detail ->
            appendDetail(detail)
        })
    }

    /**
     * Adds a fetched page below the current items and tells the adapter whether more may follow.
     */
    private fun appendDetail(detail: ProjectSetDetail?) {
        if (detail != null) {
            if (detail.projects.size > 0)
                adapter.addData(detail.projects)
            // A short page, including an empty one, ends loading. A full page re-arms load-more.
            if (detail.projects.size < take)
                adapter.loadMoreEnd(false)
            else
                adapter.loadMoreComplete()
        } else {
            // A null result only finishes this load, so a later scroll can request the same page
            // again.
            adapter.loadMoreComplete()
        }
    }
}
