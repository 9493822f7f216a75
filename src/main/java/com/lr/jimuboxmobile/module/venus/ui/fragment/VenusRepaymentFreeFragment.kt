/*
 * Shows one tab of a repayment plan, either locked or free, as a list that pages by offset.
 * afterOnCreate and pull-to-refresh both call getData, which reloads from offset 0 and replaces
 * the list. Scrolling to the end calls getLoadMore, which asks for the rows after those the
 * adapter already holds and appends them. Both calls go through VenusRepaymentListVM and observe
 * the returned data with this fragment as the lifecycle owner.
 */
package com.lr.jimuboxmobile.module.venus.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.module.venus.BR
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.binding.VenusRepaymentFreeFragmentLayoutBinding
import com.lr.jimuboxmobile.module.venus.model.VenusRepaymentPlanItem
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusRepaymentListVM

/**
 * One tab of a free-version holding's repayment plan (type 0 the locked period, 1 the free period),
 * a page at a time.
 */
class VenusRepaymentFreeFragment : BaseFragment() {

    private var type = 0
    private var applyID = ""
    /**
     * This is the page size and also the end test: a page with fewer rows than this stops further
     * loading.
     */
    private val take = 10
    private lateinit var binding: VenusRepaymentFreeFragmentLayoutBinding
    private lateinit var repaymentVM: VenusRepaymentListVM
    private lateinit var adapter: BaseBindingAdapter<VenusRepaymentPlanItem>
    /**
     * getData swaps this for the fetched list and gives that list to the adapter.
     */
    private var data = arrayListOf<VenusRepaymentPlanItem>()

    override fun getLayoutId(): Int = R.layout.venus_repayment_free_fragment_layout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments the type falls back to 0, the locked layout, and the id falls back to
        // "".
        type = arguments?.getInt("type", 0) ?: 0
        applyID = arguments?.getString("ApplyID", "") ?: ""
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        repaymentVM = ViewModelProviders.of(this).get(VenusRepaymentListVM::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The item layout is chosen once here, from the type: 0 uses the lock layout and any other
        // type uses the free layout.
        adapter = BaseBindingAdapter(BR.planItem, if (type == 0) R.layout.venus_repayment_free_item_lock else R.layout.venus_repayment_free_item, data)
        binding.recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getLoadMore() }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener { getData() }
        return binding.root
    }

    override fun afterOnCreate() {
        getData()
    }

    private fun getData() {
        // The offset is always 0, so a refresh after rows have been loaded drops them and starts
        // over from the first page.
        repaymentVM.fetchRepaymentListFree(applyID, type.toString(), take, 0).observe(this, Observer {
            // The spinner stops before the null check, so even a null result ends the refresh.
            binding.refreshLayout.isRefreshing = false
            if (it == null) return@Observer
            if (it.code == 200) {
                data = it.data.repaymentPlanList
                adapter.setNewData(data)
                // For example, 7 rows with a page size of 10 ends loading, while exactly 10 rows
                // lets the next scroll ask for more.
                if (data.size < take) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
            } else {
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun getLoadMore() {
        // The offset is the number of rows held, so after a first page of 10 this asks for 10 rows
        // starting at row 10.
        repaymentVM.fetchRepaymentListFree(applyID, type.toString(), take, adapter.data.size).observe(this, Observer {
            if (it == null) return@Observer
            // Only a successful, non-empty page is appended.
            if (it.code == 200 && it.data.repaymentPlanList.size > 0) {
                adapter.addData(it.data.repaymentPlanList)
            }
            // A failure ends loading without showing a toast, unlike a failure in getData.
            if (it.code != 200 || it.data.repaymentPlanList.size < take) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
        })
    }

    companion object {
        /**
         * The argument keys "type" and "ApplyID" must match the ones initView reads.
         */
        fun newInstance(type: Int, applyID: String): VenusRepaymentFreeFragment {
            val fragment = VenusRepaymentFreeFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("ApplyID", applyID)
            fragment.arguments = args
            return fragment
        }
    }
}
