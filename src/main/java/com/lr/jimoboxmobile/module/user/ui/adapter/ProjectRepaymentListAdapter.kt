/*
 * Shows repayment plans in a RecyclerView where each row, of the TOTAL type, binds its plan
 * through data binding and fills two nested vertical lists, one of principal and interest entries
 * and one of overdue fines. getItemView inflates each row with DataBindingUtil and tags the root
 * with the binding, which convert then reads through helper.binding. An optional DataStatusView
 * sits in as a header to show the empty state. A risk-tips footer is added once, on the first
 * non-empty setNewData or on either load-more callback.
 */
package com.lr.jimoboxmobile.module.user.ui.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindHolder
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.module.user.BR
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.OverdueFineItem
import com.lr.jimoboxmobile.module.user.bean.PrincipalInterestListItem
import com.lr.jimoboxmobile.module.user.bean.ProjectRepaymentPlansData

class ProjectRepaymentListAdapter(context: Context, data: MutableList<ProjectRepaymentPlansData>?) :
        BaseMultiItemQuickAdapter<ProjectRepaymentPlansData, BaseBindHolder>(data) {

    init {
        // Only TOTAL is registered, and convert binds nothing for any other view type.
        addItemType(ProjectRepaymentPlansData.TOTAL, R.layout.project_repayment_list_total_item)
    }


    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        // A layout without a data-binding root gives null here, so it falls back to plain
        // inflation and no binding tag is set.
        val view = if (binding != null) {
            binding.root.apply {
                setTag(com.lr.jimoboxmobile.lib.view.R.id.BaseQuickAdapter_databinding_support, binding)
            }
        } else {
            super.getItemView(layoutResId, parent)
        }
        return view
    }

    override fun convert(helper: BaseBindHolder?, item: ProjectRepaymentPlansData?) {
        if (helper?.itemViewType == ProjectRepaymentPlansData.TOTAL) {
            val binding = helper.binding
            binding.setVariable(BR.item, item)
            // Header views count in layoutPosition, so they are subtracted; with the status view
            // as header, the first plan row has layoutPosition 1, which becomes 0.
            val position = helper.layoutPosition - headerLayoutCount
            val top = helper.getView<View>(R.id.repayment_top)
            // Only the first data row (after any header) shows the top block.
            top.visibility = if (position > 0) View.GONE else View.VISIBLE
            val topLine = helper.getView<View>(R.id.top_line)
            topLine.visibility = if (item?.principalInterestList!!.isEmpty()) View.GONE else View.VISIBLE
            val principal_list = helper.getView<RecyclerView>(R.id.principal_list)
            // A fresh layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous plan's lists.
            val layoutManager1 = LinearLayoutManager(mContext)
            layoutManager1.orientation = LinearLayoutManager.VERTICAL
            principal_list.layoutManager = layoutManager1
            if (!item.principalInterestList!!.isEmpty()) {
                principal_list.visibility = View.VISIBLE
                val adapter = BaseBindingAdapter<PrincipalInterestListItem>(BR.item, R.layout.repayment_principal_rate_item_layout, item.principalInterestList)
                adapter.hasAddFooter = true
                principal_list.adapter = adapter
                // Nested scrolling is off so the outer list does the scrolling, and the 200-view
                // cache keeps inner rows built rather than rebound.
                principal_list.isNestedScrollingEnabled = false
                layoutManager1.initialPrefetchItemCount = 6
                principal_list.setItemViewCacheSize(200)
                principal_list.setHasFixedSize(true)
            } else {
                principal_list.visibility = View.GONE
            }
            val overdue_list = helper.getView<RecyclerView>(R.id.overdue_list)
            val layoutManager2 = LinearLayoutManager(mContext)
            layoutManager2.orientation = LinearLayoutManager.VERTICAL
            overdue_list.layoutManager = layoutManager2
            if (!item.overdueFineList!!.isEmpty()) {
                overdue_list.visibility = View.VISIBLE
                val adapter = BaseBindingAdapter<OverdueFineItem>(BR.item, R.layout.repayment_overdue_item_layout, item.overdueFineList)
                adapter.hasAddFooter = true
                overdue_list.adapter = adapter
                // hide the bottom line of the last overdue row
                adapter.mConvertListener = (object : BaseBindingAdapter.OnConvertListener {
                    override fun onConvert(holder: BaseBindHolder) {
                        val overPosition = holder.layoutPosition
                        val bottomLine = holder.getView<View>(R.id.overdue_bottom_line)
                        // With three fines, positions 0 and 1 keep the line and position 2 hides
                        // it; the else branch restores it because holders are recycled.
                        if (overPosition == item.overdueFineList!!.size - 1) {
                            bottomLine.visibility = View.GONE
                        } else {
                            bottomLine.visibility = View.VISIBLE
                        }
                    }
                })
                overdue_list.isNestedScrollingEnabled = false
                layoutManager2.initialPrefetchItemCount = 6
                overdue_list.setItemViewCacheSize(200)
                overdue_list.setHasFixedSize(true)
            } else {
                overdue_list.visibility = View.GONE
            }
            // Applies the pending item binding now, so the row is measured with its data instead
            // of on the next frame.
            binding.executePendingBindings()
        }

    }

    override fun setNewData(data: MutableList<ProjectRepaymentPlansData>?) {
        data?.let {
            // An empty list still goes to super; only the status view changes.
            if (data.isEmpty())
                mStatusView?.setStatus(DataStatusView.STATUS_EMPTY)

            // The footer is added only once there is data, and not when a footer already exists.
            if (!hasFooterLayout() && !data.isEmpty())
                addRiskTips()
        }
        super.setNewData(data)
    }

    var mStatusView: DataStatusView? = null

    /**
     * The status view becomes a header, which is why convert subtracts headerLayoutCount.
     */
    fun setStatusView(statusView: DataStatusView) {
        mStatusView = statusView
        addHeaderView(statusView)
    }

    /**
     * Both load-more endings call addRiskTips, which returns early once hasAddFooter is set.
     */
    override fun loadMoreComplete() {
        addRiskTips()
        super.loadMoreComplete()
    }

    /**
     * Set after the footer is added; nothing in this class clears it.
     */
    var hasAddFooter = false

    private fun addRiskTips() {
        if (hasAddFooter)
            return
        // A caller-supplied mFooter is reused; otherwise mFooterLayout, or riskwaring_layout5 when
        // unset, is inflated and kept in mFooter.
        if (mFooter != null) {
            addFooterView(mFooter as View)
            hasAddFooter = true
        } else if (mContext != null && mFooter == null) {
            mFooter = mLayoutInflater.inflate(mFooterLayout
                    ?: com.lr.jimoboxmobile.lib.view.R.layout.riskwaring_layout5, null)
            addFooterView(mFooter as View)
            hasAddFooter = true
        }
    }

    /**
     * Set mFooter or mFooterLayout before the first addRiskTips call; later changes have no effect
     * once the footer is in.
     */
    var mFooter: View? = null
    @LayoutRes
    var mFooterLayout: Int? = null
    var context = context
    override fun loadMoreEnd(gone: Boolean) {
        addRiskTips()
        super.loadMoreEnd(gone)
    }

    /**
     * Does nothing until setStatusView has been called.
     */
    fun setStatus(status: Int) {
        mStatusView?.setStatus(status)
    }
}
