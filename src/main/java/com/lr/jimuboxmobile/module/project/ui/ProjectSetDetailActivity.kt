/*
 * Shows one project set's detail and wires three navigations that all carry projectSetId. getData
 * asks ProjectSetDetailVM for the set with skip 0 and take 1, and pull-to-refresh calls it again.
 * The layout reads its values through the view model once the observer sets the binding's
 * viewModel. The bottom button is enabled only while the set still has an amount open to invest.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.databinding.ProjectSetDetailBinding
import com.lr.jimuboxmobile.module.project.model.ProjectSetDetail
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM

/**
 * 集合标详情：一键投标、集合中的项目、出借记录
 */
@Route(path = "/project/set_detail")
class ProjectSetDetailActivity : BaseActivity() {

    /**
     * Stays empty when ProjectSetDetailActivity$$ARouter$$Autowired finds no projectSetId extra,
     * because the injector keeps the current value on null; every request and route below then
     * carries an empty id.
     */
    @Autowired(name = "projectSetId")
    @JvmField
    var projectSetId: String = ""

    private lateinit var mBinding: ProjectSetDetailBinding
    private lateinit var viewModel: ProjectSetDetailVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.project_set_detail_layout)
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(ProjectSetDetailVM::class.java)
        mBinding.refreshLayout.setOnRefreshListener { getData() }
        mBinding.bottomBar.setSingleRightButton(getString(R.string.batch_buy_btn), View.OnClickListener {
            // Opens the invest page only when CheckUserStatus.checkUserStatus returns true for
            // this activity.
            if (CheckUserStatus.checkUserStatus(this)) {
                ARouter.getInstance().build("/set/invest").withString("projectSetId", projectSetId).navigation()
            }
        })
        // 集合中的项目
        mBinding.detailLayout.setOnClickListener {
            ARouter.getInstance().build("/project/set_list").withString("projectSetId", projectSetId).navigation()
        }
        // 出借记录
        mBinding.investList.setOnClickListener {
            val url = Domain.getBoxWeb() + String.format(BoxWebApis.getProjectSetInvestmentsWebUrl(), projectSetId)
            ARouter.getInstance().build("/common/activity").withString("activity", url).navigation()
        }
        getData()
    }

    private fun getData() {
        // Each call starts a new request and observes the LiveData it returns. The refresh spinner
        // stops on either outcome, and a null value, which is how the view model reports a failed
        // request, shows the no-data toast.
        viewModel.getProjectSetDetail(projectSetId, 0, 1).observe(this, Observer<ProjectSetDetail> { detail ->
            mBinding.refreshLayout.isRefreshing = false
            if (detail != null) {
                mBinding.viewModel = viewModel
                setCenterText(viewModel.getProjectTitle() ?: "")
                mBinding.bottomBar.setOneButtonEnable(!viewModel.isEnd())
            } else {
                Toast.makeText(this, getString(R.string.non_data), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
