/*
 * Binds BaseQuickAdapter rows through data binding: getItemView inflates the layout with
 * DataBindingUtil and tags the root view with its binding, then convert sets the item, the shared
 * ProjectSetDetailVM and an alternating bidFlag.
 */
package com.lr.jimuboxmobile.module.project.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.R
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindHolder
import com.lr.jimuboxmobile.module.project.BR
import com.lr.jimuboxmobile.module.project.viewmodel.ProjectSetDetailVM

class ProjectItemAdapter<T>(private var brID: Int, var vmId: Int, var vm: ProjectSetDetailVM, @LayoutRes layoutResId: Int, data: List<T>?) : BaseQuickAdapter<T, BaseBindHolder>(layoutResId, data) {

    override fun convert(helper: BaseBindHolder, item: T) {
        val viewDataBinding = helper!!.binding!!
        viewDataBinding!!.setVariable(this.brID, item)
        viewDataBinding!!.setVariable(this.vmId, vm)
        // position among the data rows, headers excluded
        val index = helper!!.adapterPosition - headerLayoutCount
        // bidFlag is true on even data rows: with one header, adapter position 3 gives index 2 and
        // true, and position 4 gives false.
        viewDataBinding!!.setVariable(BR.bidFlag, index % 2 == 0)

        viewDataBinding!!.executePendingBindings()
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        if (binding != null) {
            val view = binding.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            return view
        }
        // If the layout yields no binding, the base inflation is used so plain layouts still work.
        return super.getItemView(layoutResId, parent)
    }
}
