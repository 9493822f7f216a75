/*
 * Shows the page at the "url" intent extra in a WebView under a custom title bar, using the
 * "title" extra as its title when one is given. Before loading, it copies the session cookie into
 * the WebView cookie store, but only when the URL is http or https and its host matches the app's
 * base URL. The first load sends a custom User-Agent header and enables wide-viewport fitting. The
 * back key always closes the activity instead of stepping back through the page history.
 */
package com.lr.jimuboxmobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {
	private WebView webView;
	private AlertDialog errorDialog;
	private AlertDialog confirmDialog;
	private static final String TAG = "FullScreenWebActivity";
	private boolean isInvest;
	private boolean setInvestEnabled = false;
	private TitleBarView titleBar;//头部
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_web);
		
		isInvest = getIntent().getBooleanExtra("isInvest",false);
		
		initTitleBar();
		
		if(getIntent().getBooleanExtra("setinvest", false)) {
			
		}
		webView = (WebView)findViewById(R.id.webView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSaveFormData(false);
		
		String momentUrl = getIntent().getStringExtra("url");

		JimuboxApplication jba = (JimuboxApplication) getApplicationContext();
		jba.getPlatformToken();
		
		// If the url extra is missing, isSameHost returns false and no cookie is set.
		if (isSameHost(momentUrl, AppUtils.getBaseUrl(this))) {
			setCookies(this, momentUrl, SessionManager
					.getInstance().getCookie());
		}
				
	
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// A header passed this way goes only with this initial load request, not with later
		// navigations inside the page.
		extraHeaders
				.put("User-Agent",
						"Mozilla/5.0 (iPhone; CPU iPhone OS 7_0_2 like Mac OS X) AppleWebKit/537.51.1 (KHTML, like Gecko) Version/7.0 Mobile/11A4449d Safari/9537.53 android_app_jimubox");
		// 兼容手机页面适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// 加载页面链接
		webView.loadUrl(momentUrl, extraHeaders);
		// The title bar's loading indicator is turned on here; nothing in this class turns it off.
		titleBar.showLoading();
	}
	
	/**
	 * 添加cookie
	 * @param context 上下文
	 * @param url 链接
	 * @param cookies cookie
	 */
	public static void setCookies(Context context, String url,
			String cookies) {
		// createInstance must run before CookieSyncManager.getInstance, and sync flushes the new
		// cookie so the WebView sees it on its next request.
		CookieSyncManager.createInstance(context);
		CookieManager cm = CookieManager.getInstance();

		cm.setAcceptCookie(true);
		cm.setCookie(url, cookies);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Host names are compared case-insensitively. The base URL's scheme and the ports are not
	 * checked, but the target's scheme must be http or https, so a file or ftp URL returns false
	 * even on the same host.
	 */
	private static boolean isSameHost(String url, String baseUrl) {
		if (url == null || baseUrl == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(baseUrl);
		String scheme = target.getScheme();
		if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
			return false;
		}
		return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost());
	}
	

	
	public void initTitleBar() {
		String target = getIntent().getStringExtra("title");
		titleBar = new TitleBarView(this);
		//设置默认title
		titleBar.setLeftTextViewContent(R.string.title_activity_full_screen_web);
		if(target != null){
			//设置标题
			titleBar.setLeftTextViewContent(target);
		}
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new WebViewBackListener(this));
        // 参数1：是要填充的view控件。参数2：是控件的布局参数 
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        // 设置actionBar显示自定义的布局
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
	}
	
	/**
	 * 按返回键触发的事件
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean isEvent = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes the whole activity even when the WebView has history, and returns true
			// to consume the key. Any other key returns false without calling super.
			finish();
			isEvent = true;
			break;
		default:
			break;
		}
		return isEvent;
	};
}
