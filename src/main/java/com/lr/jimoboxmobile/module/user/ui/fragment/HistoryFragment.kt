package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.databinding.HistoryFragmentBinding
import com.lr.jimoboxmobile.module.user.viewmodel.AssetInfoVM
import com.lr.jimuboxmobile.lib.common.base.BaseFragment

/**
 * 收益：累计收益总额及各产品的收益，下拉刷新
 */
class HistoryFragment : BaseFragment() {
    private lateinit var assetVM: AssetInfoVM
    private lateinit var mBinding: HistoryFragmentBinding

    override fun getLayoutId(): Int = R.layout.histroy_fragment_layout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = HistoryFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun afterOnCreate() {
        assetVM = ViewModelProviders.of(this).get(AssetInfoVM::class.java)
        mBinding.refreshLayout.setOnRefreshListener { observeHistory() }
        observeHistory()
    }

    private fun observeHistory() {
        assetVM.history.observe(this, Observer { response ->
            mBinding.refreshLayout.isRefreshing = false
            if (response == null) return@Observer
            if (response.code == 200) {
                mBinding.assetHistory = response.data
            } else {
                showMessage(response.message)
            }
        })
    }
}
