/*
 * Loads the project description page into a JimuWebView, using Domain.getBoxWeb() plus the project
 * detail path formatted with projectId.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.os.Bundle
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.JimuWebView
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.module.project.R

/**
 * 项目描述（网页）
 */
@Route(path = "/project/web_detail")
class ProjectWebDetailActivity : BaseActivity() {

    @Autowired(name = "projectId")
    @JvmField
    var projectId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_web_layout)
        setCenterText(R.string.title_activity_project_detail)
        val webView = findViewById<JimuWebView>(R.id.webView)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(Domain.getBoxWeb() + String.format(BoxWebApis.getProjectDetailWebUrl(), projectId))
    }
}
