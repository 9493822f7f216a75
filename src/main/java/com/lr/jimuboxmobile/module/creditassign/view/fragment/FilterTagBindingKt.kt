/*
 * Binds one filter row of tags to a CreditAssignListVM and keeps the row and the ViewModel in
 * step. The index attribute picks one of four filters: repayment type, days, market rate or
 * amount. That filter's current value marks the selected tag when the row is bound. A tag click
 * turns the clicked position into the value of the matching FiliterType enum entry and stores it.
 * It then recounts the active filters into filiterCount.
 */
@file:JvmName("FilterTagBindingKt")

package com.lr.jimuboxmobile.module.creditassign.view.fragment

import android.databinding.BindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.AutoWidthView
import com.lr.jimuboxmobile.lib.common.bean.FiliterType
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignListVM

/**
 * Only an index of 0 to 3 sets tags or a filter value. Any other index leaves the row untagged,
 * but a click still reruns the count.
 */
@BindingAdapter("filiter_tag:tag", "filiter_tag:poistion", "filiter_tag:index", "filiter_tag:viewModel")
fun setFilterTag(textView: AutoWidthView, tag: ArrayList<String>, position: Int, index: Int, viewModel: CreditAssignListVM) {
    //赋值
    when (index) {
        0 -> textView.setTagsWithSelection(tag, viewModel.getRepaymentType()) //初始化tagList
        1 -> textView.setTagsWithSelection(tag, viewModel.getCreditAssignDays()) //初始化tagList
        2 -> textView.setTagsWithSelection(tag, viewModel.getMarketRate()) //初始化tagList
        3 -> textView.setTagsWithSelection(tag, viewModel.getAmount()) //初始化tagList
    }
    //设置监听事件
    textView.setOnTagClickListener(object : AutoWidthView.OnTagClickListener {
        override fun onTagClick(position: Int) {
            when (index) {
                0 ->
                    // tag 5 selects repayment type entry 6
                    if (position == 5) {
                        viewModel.run {
                            setRepaymentType(FiliterType.FiliterRepaymentType.values()[6].value)
                        }
                    } else {
                        viewModel.run {
                            // The tag order must match the enum's declaration order. A position
                            // past the last enum entry throws ArrayIndexOutOfBoundsException.
                            setRepaymentType(FiliterType.FiliterRepaymentType.values()[position].value)
                        }
                    }
                1 ->
                    viewModel.run {
                        setCreditAssignDays(FiliterType.FiliterCreditAssignDays.values()[position].value)
                    }
                2 ->
                    viewModel.run {
                        setMarketRate(FiliterType.FiliterMarketRate.values()[position].value)
                    }
                3 ->
                    viewModel.run {
                        setAmount(FiliterType.FiliterAmount.values()[position].value)
                    }
            }
            //计算选中筛选数量
            viewModel.run {
                // A value of 0 counts as no filter. For example, repayment 3, days 0, rate 2 and
                // amount 0 give a count of 2.
                var selectedCount = 0
                if (getRepaymentType() != 0) {
                    selectedCount++
                }
                if (getCreditAssignDays() != 0) {
                    selectedCount++
                }
                if (getMarketRate() != 0) {
                    selectedCount++
                }
                if (getAmount() != 0) {
                    selectedCount++
                }
                // This writes with setValue, so it must run on the main thread, where tag click
                // callbacks arrive.
                this.filiterCount.value = selectedCount
            }

        }
    })
}
