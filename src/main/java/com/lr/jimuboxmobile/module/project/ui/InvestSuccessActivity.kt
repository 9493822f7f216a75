/*
 * Loads the result page URL passed in the intent into a web view under the invest-result title.
 * The URL is read once, in onCreate, after injection has filled it.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.os.Bundle
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.JimuWebView
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.project.R

/**
 * 出借结果页（网页）；invest_project_type 为来源：1 散标/集合标，2 债权转让
 */
@Route(path = "/invest/success")
class InvestSuccessActivity : BaseActivity() {

    @Autowired(name = "invest_success_url")
    @JvmField
    var investSuccessUrl: String = ""

    @Autowired(name = "invest_project_type")
    @JvmField
    var investProjectType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_web_layout)
        setCenterText(R.string.invest_result_title)
        val webView = findViewById<JimuWebView>(R.id.webView)
        // A plain WebViewClient keeps links that are followed inside this web view instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(investSuccessUrl)
    }
}
