/*
 * Shows a red-packet detail page in a WebView, taking its title and URL from the launching intent.
 * onCreate sets up the WebView, copies the network layer's cookie string into the WebView cookie
 * store for that URL, then loads it with a custom User-Agent header. RedPacketWebViewClient keeps
 * followed links inside the same WebView and shows the title progress while a page loads.
 */
package com.lr.jimuboxmobile.view.activity.redpacket

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.BridgeWebChromeClient
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.SafeWebViewBridgeUtil
import com.lr.jimuboxmobile.lib.network.network.manager.NetworkManager
import kotlinx.android.synthetic.main.activity_redpacket_detail.*

@Route(path = "/redpacket/detail")
class RedPacketsDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redpacket_detail)

        // The keys "titleName" and "redurl" must match the extras the launcher puts in.
        val titleName = intent.getStringExtra("titleName")
        setCenterText(titleName)

        val redUrl = intent.getStringExtra("redurl")

        redpacket_detail_webview.settings.javaScriptEnabled = true
        redpacket_detail_webview.settings.javaScriptCanOpenWindowsAutomatically = true
        redpacket_detail_webview.webViewClient = RedPacketWebViewClient()
        redpacket_detail_webview.getSettings().allowFileAccess = true
        redpacket_detail_webview.getSettings().setSupportZoom(true)
        redpacket_detail_webview.getSettings().setSavePassword(false)
        redpacket_detail_webview.setWebChromeClient(
                BridgeWebChromeClient("HostApp", SafeWebViewBridgeUtil::class.java))

        // Cookies are written before loadUrl, so the first request for redUrl already carries
        // them.
        var headerString = NetworkManager.getInstance().getCookie()
        syncCookies(this,redUrl,headerString)
        val map = HashMap<String, String>()
        // This header map goes only to the first loadUrl; links followed through
        // RedPacketWebViewClient are loaded with loadUrl(url) and no headers.
        map.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 android_app_acmefin")
        redpacket_detail_webview.getSettings().setUseWideViewPort(true) //将图片调整到适合webview的大小
        redpacket_detail_webview.getSettings().setLoadWithOverviewMode(true) // 缩放至屏幕的大小


        // These named interfaces are removed before the first load, and the client repeats the
        // same removals for each link it takes over.
        redpacket_detail_webview.removeJavascriptInterface("searchBoxJavaBridge_")
        redpacket_detail_webview.removeJavascriptInterface("accessibility")
        redpacket_detail_webview.removeJavascriptInterface("accessibilityTraversal")
        redpacket_detail_webview.loadUrl(redUrl, map)

        showTitleProgress()
    }

    // Splits the cookie string on single spaces and sets each piece as its own cookie for url;
    // "a=1; b=2 " gives "a=1;" and "b=2", and dropLastWhile drops the trailing empty piece.
    // createInstance runs first because CookieSyncManager.getInstance needs it.
    private fun syncCookies(context: Context, url: String, cookies: String) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        val arrayCookies = cookies.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (cookie in arrayCookies) {
            cookieManager.setCookie(url, cookie)
        }
        CookieSyncManager.getInstance().sync()
    }


    private inner class RedPacketWebViewClient : WebViewClient() {
        /**
         * Returning true after calling loadUrl itself tells the WebView not to handle this
         * navigation as well.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            showTitleProgress()
            view.removeJavascriptInterface("searchBoxJavaBridge_")
            view.removeJavascriptInterface("accessibility")
            view.removeJavascriptInterface("accessibilityTraversal")
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showTitleProgress()
        }

        /**
         * Hides the progress that onPageStarted and shouldOverrideUrlLoading showed.
         */
        override fun onPageFinished(view: WebView, url: String) {
            dismissTitleProgress()
            super.onPageFinished(view, url)
        }
    }

    override fun onDestroy() {
        ToastUtils.clearWebView(redpacket_detail_webview)
        super.onDestroy()
    }
}
