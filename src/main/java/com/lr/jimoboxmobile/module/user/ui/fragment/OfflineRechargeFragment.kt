/*
 * Shows the offline recharge page in a WebView: the fragment inflates its layout, then loads a URL
 * built from the web domain plus the offline recharge path.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.apis.Apis
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import kotlinx.android.synthetic.main.offline_recharge_fragment.*

class OfflineRechargeFragment : BaseFragment() {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.offline_recharge_fragment
    }

    override fun afterOnCreate() {
        val url = Domain.getMiracleWeb() + Apis.getOfflineRechargePath()
        // webView comes from synthetic binding to the inflated layout, so it is only usable once
        // initView has produced the view.
        webView.loadUrl(url)
    }
}
