package com.lr.jimuboxmobile.module.mars.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.model.MarsItem

/**
 * 自担风险项目的网页详情。The page URL comes in "activity". When the detail page handed on the
 * project and a risk level that has the risk investment opened, the bottom button goes straight to
 * the invest page; otherwise it stays hidden and investing starts from the detail page.
 */
class MarsWebDetailActivity : BaseActivity() {
    private var marsItem: MarsItem? = null
    private var riskLevel: CheckRiskEvaluateLevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mars_web_detail_layout)
        setCenterText(getString(R.string.mars_web_detail_title))
        marsItem = intent.getSerializableExtra("project") as MarsItem?
        riskLevel = intent.getSerializableExtra("mCheckLevel") as CheckRiskEvaluateLevel?

        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("activity")?.let { webView.loadUrl(it) }

        val bottom = findViewById<JimuboxBottomView>(R.id.btnInverst)
        if (marsItem != null && riskLevel?.openRiskInvest == true) {
            bottom.visibility = View.VISIBLE
            bottom.setSingleRightButton("立即出借", View.OnClickListener {
                if (!ActivityUtils.isFastClick()) {
                    startActivity(Intent(this, MarsInvestActivity::class.java).apply {
                        putExtra("MarsItem", marsItem)
                        putExtra("fromHomePage", intent.getBooleanExtra("fromHomePage", false))
                        putExtra("CheckOwnRisk", riskLevel)
                    })
                }
            })
        } else {
            bottom.visibility = View.GONE
        }
    }
}
