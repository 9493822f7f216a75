/*
 * Provides a fragment, marked deprecated, that only inflates its layout into a view.
 */
package com.lr.jimuboxmobile.view.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment

@Deprecated("我的订阅页面 暂时保存")
class MyAttentionListFragment : BaseFragment() {

    /**
     * Passing false lets the fragment host attach the view to container itself.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        TODO("not implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.my_attention_list_fragment
    }
}
