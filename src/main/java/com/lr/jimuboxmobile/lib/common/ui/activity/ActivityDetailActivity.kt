package com.lr.jimuboxmobile.lib.common.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.BridgeWebChromeClient
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.SafeWebViewBridgeUtil
import com.lr.jimuboxmobile.lib.network.network.manager.NetworkManager

/**
 * The app's web screen: loads the URL of the extra "activity" under the title of the extra "title"
 * (the page's own title when none is given), with the JavaScript bridge "HostApp" to the native
 * screens. Opened with "fromTansferSetHuifuPwd", it ends with result 2 or 3 when the page reaches
 * operation/success or operation/fail; with "fullScreen" it hides the title bar.
 */
@Route(path = "/common/activity")
open class ActivityDetailActivity : BaseActivity() {

    lateinit var webView: WebView
    private lateinit var bottomButton: Button
    private var titleGiven = false
    private var fromTransferPwd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_layout)
        webView = findViewById(R.id.activity_webview)
        bottomButton = findViewById(R.id.activity_bottom_button)

        val url: String? = intent.getStringExtra("activity")
        val title: String? = intent.getStringExtra("title")
        titleGiven = !TextUtils.isEmpty(title)
        setCenterText(title ?: "")
        fromTransferPwd = intent.getBooleanExtra("fromTansferSetHuifuPwd", false)
        if (intent.getBooleanExtra("fullScreen", false)) {
            mTopBar?.visibility = View.GONE
        }

        initWebView()
        if (!TextUtils.isEmpty(url)) {
            syncCookies(url!!)
            webView.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        settings.savePassword = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Pages tell the app from a browser by this mark.
        settings.userAgentString = settings.userAgentString + " android_app_acmefin"
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.webChromeClient = DetailChromeClient()
        webView.webViewClient = DetailWebViewClient()
    }

    /**
     * Hands the app's session cookies to the page when it is on one of the app's own hosts, so the
     * page knows the logged-in user; other sites get none.
     */
    private fun syncCookies(url: String) {
        val host = Uri.parse(url).host ?: return
        val appHosts = listOf(Domain.getHost(), Domain.getMiracleWeb(), Domain.getTouch(), Domain.getBoxWeb(),
                Domain.getContract(), Domain.getCampaigns()).map { Uri.parse(it).host }
        if (appHosts.none { host.equals(it, ignoreCase = true) }) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        for (cookie in NetworkManager.getInstance().cookie.split(";")) {
            if (cookie.isNotBlank()) {
                cookieManager.setCookie(url, cookie.trim())
            }
        }
        cookieManager.flush()
    }

    fun getBottomButton(): Button {
        return bottomButton
    }

    fun showBottomButton(show: Boolean) {
        bottomButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A page that took over the back click gets it; else the page goes back, else the screen closes. */
    override fun onBackPressed() {
        val callback = SafeWebViewBridgeUtil.mBackClickCallBack
        if (callback != null && callback.isEnabled) {
            callback.invoke()
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        SafeWebViewBridgeUtil.mBackClickCallBack = null
        webView.destroy()
        super.onDestroy()
    }

    private inner class DetailChromeClient : BridgeWebChromeClient("HostApp", SafeWebViewBridgeUtil::class.java) {
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            if (!titleGiven && title != null) {
                setCenterText(title)
            }
        }
    }

    private inner class DetailWebViewClient : WebViewClient() {
        /** Web links open here; other schemes (tel:, mailto:...) go to the app that handles them. */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (fromTransferPwd) {
                if (url.contains("operation/success")) {
                    setResult(2)
                    finish()
                } else if (url.contains("operation/fail")) {
                    setResult(3)
                    finish()
                }
            }
            showTitleProgress()
        }

        override fun onPageFinished(view: WebView, url: String) {
            dismissTitleProgress()
            super.onPageFinished(view, url)
        }
    }
}
