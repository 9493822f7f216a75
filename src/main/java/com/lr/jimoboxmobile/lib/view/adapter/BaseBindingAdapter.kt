/*
 * Extends BaseQuickAdapter so each row is inflated through data binding: getItemView stores the
 * binding as a view tag, and convert sets the item under brID plus every extra variable in map,
 * then runs pending bindings. An optional DataStatusView header shows the empty state. A risk-tip
 * footer is added once, either when non-empty data arrives with load-more off or when a load-more
 * page completes or ends.
 */
package com.lr.jimoboxmobile.lib.view.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.R
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView

class BaseBindingAdapter<T> : BaseQuickAdapter<T, BaseBindHolder> {
    /**
     * 用于标记是否添加了footer
     */
    var hasAddFooter = false
    var mStatusView: DataStatusView? = null
    var mFooter: View? = null

    override fun setNewData(data: MutableList<T>?) {
        if (data != null) {
            if (data.isEmpty()) {
                mStatusView?.onEmpty()
            }
            // With load-more off there is no later page, so the footer goes on as soon as
            // non-empty data arrives.
            if (!isLoadMoreEnable && !data.isEmpty()) {
                addRiskTips()
            }
        }
        super.setNewData(data)
    }

    var mBinding: ViewDataBinding? = null

    @LayoutRes
    var mFooterLayout: Int? = null

    var mConvertListener: OnConvertListener? = null

    var brID = 0

    var viewId = -1

    var map: HashMap<Int, Any> = HashMap()

    fun setStatusView(statusView: DataStatusView) {
        mStatusView = statusView
        addHeaderView(statusView)
    }

    /**
     * 布局加载为空也加载更多: an empty first page keeps load-more on instead of ending the list.
     */
    var isLoadingViewEmptyEnable = false

    /**
     * Marks the list as loaded; an empty one then shows the status view's empty state.
     */
    fun setDataLoaded(loaded: Boolean) {
        if (loaded && data.isEmpty()) {
            mStatusView?.onEmpty()
        }
    }

    fun setStatus(status: Int) {
        mStatusView?.setStatus(status)
    }

    constructor(brid: Int, @LayoutRes layoutResId: Int, data: List<T>?) : super(layoutResId, data) {
        brID = brid
    }

    constructor(brid: Int, @LayoutRes layoutResId: Int, data: List<T>?, TxtId: Int) : this(brid, layoutResId, data) {
        viewId = TxtId
    }

    override fun convert(helper: BaseBindHolder, item: T) {
        val binding = helper.getBinding()
        binding.setVariable(brID, item)
        if (map.isNotEmpty()) {
            for ((key, value) in map) {
                binding.setVariable(key, value)
            }
        }
        // -1 means no child view id was given, so only the four-argument constructor turns on
        // child click events.
        if (viewId != -1) {
            helper.addOnClickListener(viewId)
        }
        // The listener runs after the variables are set but before executePendingBindings, so its
        // changes to the binding are still applied in this pass.
        mConvertListener?.onConvert(helper)
        binding.executePendingBindings()

    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        // If the layout has no data binding, inflate returns null and the parent's plain inflation
        // is used, leaving mBinding unchanged.
        val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
                ?: return super.getItemView(layoutResId, parent)
        // mBinding holds only the most recently inflated row's binding, and getBinding returns
        // that one.
        mBinding = binding
        val view = binding.root
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        return view
    }

    override fun loadMoreComplete() {
        addRiskTips()
        super.loadMoreComplete()
    }

    /**
     * 标记变量确保只添加一次footer
     */
    private fun addRiskTips() {
        //如果显示过了，就不显示了
        if (hasAddFooter) {
            return
        }
        // A footer view set by the caller takes precedence over the layout-based one.
        if (mFooter != null) {
            addFooterView(mFooter)
            hasAddFooter = true
            return
        }
        //默认加上第五版的风险提示
        if (mContext != null && mFooter == null) {
            // With mFooterLayout unset, riskwaring_layout5 is inflated; with it set, that layout
            // is inflated instead.
            var layoutId = R.layout.riskwaring_layout5
            if (mFooterLayout != null) {//如果设置过footer，替换掉
                layoutId = mFooterLayout ?: layoutId
            }
            val inflate = mLayoutInflater.inflate(layoutId, null)
            mFooter = inflate
            addFooterView(mFooter)
            hasAddFooter = true
        }
    }

    override fun loadMoreEnd(boolean: Boolean) {
        addRiskTips()
        super.loadMoreEnd(boolean)
    }

    interface OnConvertListener {
        fun onConvert(holder: BaseBindHolder)
    }

    fun getBinding(): ViewDataBinding? {
        return mBinding
    }

    interface DataListener {
        fun onEmpty()
    }
}
