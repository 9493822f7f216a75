/*
 * Shows a web page in a WebView that carries the app's session cookies, and reacts to the result
 * pages that page may load. onCreate reads only the "url" extra, copies cookies from
 * SessionManager into the WebView's CookieManager and loads the URL with a mobile Safari style
 * User-Agent. RechargeWebViewClient keeps all navigation inside the WebView. When a page starting
 * on a jimubox.com host has "operation/success" or "operation/fail" in its URL, it takes the
 * message from the query string and either forwards it once to ContentFragmentActivity or shows a
 * reusable result dialog.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FastRechargeWebActivity extends BaseActivity {

	private static final String TAG = "FastRechargeWebActivity";

	TitleBarView titleBar;
	private WebView webView;
	
	// 对话框
	private AlertDialog successDialog;
	/**
	 * Both are built on first use by showResultDialog, and later results reuse them.
	 */
	private AlertDialog failDialog;

	// 参数
	private String pageUrl;
	// 返回内容页的标志
	private boolean returnToContent;
	/** handled变量用于标志页面回调请求处理状况，一旦处理过就不再重复处理了 */
	private boolean handled = false;

	/**
	 * A RechargeHandler bound to this activity.
	 */
	private Handler handler = new RechargeHandler(this);
	
	public FastRechargeWebActivity(){
		// Fills the pageName field inherited from BaseActivity.
		pageName = "WebView";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_recharge_web);
		// setupTitleBar reads the "title" extra on its own, before the url is read.
		setupTitleBar();

		Intent i = getIntent();
		pageUrl = i.getStringExtra("url");
		
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new RechargeWebViewClient());
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSavePassword(false);
		((JimuboxApplication) getApplicationContext()).initSession();

		// initSession comes first, then the session cookies are written for pageUrl so that the
		// first page request is logged in.
		String cookie = SessionManager.getInstance().getCookies();
		syncCookies(this, pageUrl, cookie);

		Map<String, String> extraHeaders = new HashMap<String, String>();
		// This User-Agent is sent only on this initial load. Links followed later load without it.
		extraHeaders
				.put("User-Agent",
						"Mozilla/5.0 (iPhone; CPU iPhone OS 7_0_2 like Mac OS X) AppleWebKit/537.51.1 (KHTML, like Gecko) Version/7.0 Mobile/11A4449d Safari/9537.53 android_app_jimubox");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.loadUrl(pageUrl, extraHeaders);

		titleBar.showLoading();
	}

	// ===========================
	// ===== 将cookie同步到webView =====
	// ===========================
	private static boolean isJimuboxUrl(String url) {
		// Only "jimubox.com" itself or one of its subdomains counts. A null host, for example from
		// a URL with no authority, gives false.
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("jimubox.com") || host.endsWith(".jimubox.com");
	}

	@SuppressWarnings("deprecation")
	public static void syncCookies(Context context, String url, String cookies) {
		// createInstance must come before getInstance, which throws otherwise.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, cookies);
		CookieSyncManager.getInstance().sync();
	}

	// ===========================
	// ===== 初始化自定义的标题栏 =====
	// ===========================
	public void setupTitleBar() {
		String title = getIntent().getStringExtra("title");

		titleBar = new TitleBarView(this);
		// The default title resource is replaced whenever the intent has a non-null "title".
		titleBar.setLeftTextViewContent(R.string.title_activity_recharge);
		if (title != null) {
			titleBar.setLeftTextViewContent(title);
		}
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new RechargeBackClickListener(this));

		// Needs a theme with an action bar. Otherwise getActionBar returns null.
		ActionBar actionBar = getActionBar();
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(titleBar, layout);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	// ===== 重写 OnKeyDown 方法，让返回键可用 =====
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity even when the WebView has history to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	// ================================
	// ==== WebView的Url监听客户端 ======
	// ================================
	class RechargeWebViewClient extends WebViewClient {
		private RechargeWebViewClient() {}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, " shouldOverrideUrlLoading ");
			Log.d(TAG, url);
			// Returning true after loading here keeps every link inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			titleBar.showLoading();

			// Requires the marker text in the URL and a jimubox.com host.
			if (url.contains("operation/success") && isJimuboxUrl(url)) {
				// ===== 投资成功 =====
				String queryString = url.substring(url.indexOf("?") + 1);
				String message = queryString.split("&")[1];
				message = message.substring(message.indexOf("=") + 1);
				message = Uri.decode(message);

				// Only the first result is forwarded. Any other case shows a dialog.
				if (returnToContent && !handled) {
					ProjectItem pi = (ProjectItem) getIntent().getSerializableExtra("projectItem");
					CreditAssignItem cai = (CreditAssignItem) getIntent().getSerializableExtra("creditAssignItem");
					Intent intent = new Intent();
					intent.putExtra("invsetSuccess", true);
					// 8 on success and 9 on failure tell ContentFragmentActivity which page to
					// show.
					intent.putExtra("fragmentType", 8);
					intent.putExtra("message", message);
					if (pi != null) {
						intent.putExtra("projectItem", pi);
					} else if (cai != null) {
						intent.putExtra("creditAssignItem", cai);
					}
					intent.setClass(FastRechargeWebActivity.this, ContentFragmentActivity.class);
					startActivity(intent);
					finish();
					handled = true;
				} else {
					showResultDialog(message, true);
				}

			} else if (url.contains("operation/fail") && isJimuboxUrl(url)) {
				// ===== 投资失败 ======
				String queryString = url.substring(url.indexOf("?") + 1);
				String message = queryString.split("&")[1];
				message = message.substring(message.indexOf("=") + 1);
				message = Uri.decode(message);

				if (returnToContent && !handled) {
					ProjectItem pi = (ProjectItem) getIntent().getSerializableExtra("projectItem");
					CreditAssignItem cai = (CreditAssignItem) getIntent().getSerializableExtra("creditAssignItem");
					Intent intent = new Intent();
					intent.putExtra("invsetSuccess", false);
					intent.putExtra("fragmentType", 9);
					intent.putExtra("message", message);
					if (pi != null) {
						intent.putExtra("projectItem", pi);
					} else if (cai != null) {
						intent.putExtra("creditAssignItem", cai);
					}
					intent.setClass(FastRechargeWebActivity.this, ContentFragmentActivity.class);
					startActivity(intent);
					finish();
					handled = true;
				} else {
					showResultDialog(message, false);
				}

			} else {
				Log.d(TAG, " onPageStarted ");
				Log.d(TAG, url);
				super.onPageStarted(view, url, favicon);
			}
		}

		// 处理投资结果展示
		private void showResultDialog(String message, boolean success) {
			// Reusing the dialog and showing it only when hidden keeps repeated results from
			// opening several dialogs.
			if (success) {
				if (successDialog == null) {
					successDialog = createResultDialog(message, success);
					successDialog.show();
				} else {
					successDialog.setMessage(message);
					if (!successDialog.isShowing()) {
						successDialog.show();
					}
				}
			} else {
				if (failDialog == null) {
					failDialog = createResultDialog(message, success);
					failDialog.show();
				} else {
					failDialog.setMessage(message);
					if (!failDialog.isShowing()) {
						failDialog.show();
					}
				}
			}
		}

		private AlertDialog createResultDialog(String message, final boolean success) {
			AlertDialog.Builder builder = new AlertDialog.Builder(FastRechargeWebActivity.this);
			builder.setMessage(message);
			builder.setTitle(success ? "操作成功" : "操作失败");
			// The OK listener receives this client and whether the result was a success.
			builder.setPositiveButton("确认", new RechargeDialogOkListener(this, success));
			return builder.create();
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Pairs with showLoading in onCreate and onPageStarted.
			titleBar.hideLoading();

			Log.d(TAG, " onPageFinished ");
			Log.d(TAG, url);

			super.onPageFinished(view, url);
		}
	}

}
