/*
 * Shows a web page for a recharge flow in a WebView, logged in with the app's session cookies, and
 * adds an agreement checkbox and a next button beneath it unless the screen was opened from
 * withdrawal. onCreate reads the intent extras, wires the controls, syncs the cookies from
 * SessionManager into the WebView's CookieManager and loads the URL with a custom User-Agent. The
 * inner RemindWebViewClient watches each page start for a success or fail URL on a jimubox.com
 * host, takes the result message from the query string and either forwards it to
 * ContentFragmentActivity or shows a result dialog. submitBankCard and submitRecharge send network
 * requests whose results come back through handler.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.FastMyCard;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.network.BindCardRequest;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FastRechargeRemindActivity extends BaseActivity {

	private static final String TAG = "FastRechargeRemindActivity";

	// 控件
	TitleBarView titleBar;
	private WebView webView;
	Button nextButton;
	CheckBox agreeCheckBox;
	private LinearLayout checkLayout;
	private LinearLayout buttonLayout;

	// 对话框
	private AlertDialog successDialog;
	/**
	 * Both dialogs are created lazily by showResultDialog and then reused, one per outcome.
	 */
	private AlertDialog failDialog;

	// 返回内容页的标志
	private boolean returnToContent;

	// 参数
	private String pageUrl;
	private String title = "";
	/**
	 * When true, the next button and the agreement checkbox area stay hidden.
	 */
	private boolean fromWithdraw; // 是否从提现流程过来
	private String cardNumber;
	private FastMyCard bankCard;
	String amount;
	boolean fromInvest; // 是否从投资流程过来
	/**
	 * Defaults to 2 when the intent has no "channel" extra.
	 */
	int channel; // 充值渠道
	private boolean agreed;

	/**
	 * Set to true once a result has been forwarded to ContentFragmentActivity, so a second success
	 * or fail page start cannot launch it again.
	 */
	private boolean paymentHandled = false;

	/**
	 * Passed to BindCardRequest and RechargeRequest as the target for their results.
	 */
	Handler handler = new RemindHandler(this);
	
	public FastRechargeRemindActivity(){
		// Sets the pageName field inherited from BaseActivity.
		pageName = "WebView";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_recharge_remind);

		// Runs before the extras below are read, so setupTitleBar reads the "title" extra from the
		// intent itself.
		setupTitleBar();

		Intent i = getIntent();
		pageUrl = i.getStringExtra("url");
		fromWithdraw = i.getBooleanExtra("fromWithdraw", false);
		cardNumber = i.getStringExtra("cardNumber");
		title = i.getStringExtra("title");
		bankCard = (FastMyCard) i.getSerializableExtra("bank");
		amount = i.getStringExtra("amount");
		fromInvest = i.getBooleanExtra("fromInvest", false);
		channel = i.getIntExtra("channel", 2);

		webView = (WebView) findViewById(R.id.webView);
		nextButton = (Button) findViewById(R.id.btnNext);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeChBox);
		checkLayout = (LinearLayout) findViewById(R.id.checkLayout);
		buttonLayout = (LinearLayout) findViewById(R.id.layoutBtn);

		// The button starts disabled with a prompt text. onActivityResult enables it again.
		nextButton.setText("请您阅读完协议");
		AppUtils.setButtonEnabled(nextButton, false);
		if (!fromWithdraw) {
			buttonLayout.setVisibility(View.VISIBLE);
		} else {
			buttonLayout.setVisibility(View.GONE);
		}

		nextButton.setOnClickListener(new NextButtonClickListener(this));
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckChangeListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new RemindWebViewClient());
		// Eight zero hex digits give a fully transparent background.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSavePassword(false);
		((JimuboxApplication) getApplicationContext()).initSession();

		// initSession runs first so that SessionManager has cookies to hand over. They are written
		// for pageUrl before loadUrl, so the first request already carries the app's session.
		String cookie = SessionManager.getInstance().getCookies();
		syncCookies(this, pageUrl, cookie);

		Map<String, String> extraHeaders = new HashMap<String, String>();
		// This header goes only with this first load. Later navigations go through
		// shouldOverrideUrlLoading, which calls loadUrl(url) without extra headers.
		extraHeaders
				.put("User-Agent",
						"Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 android_app_jimubox");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.loadUrl(pageUrl, extraHeaders);

		// Hidden again in RemindWebViewClient.onPageFinished.
		titleBar.showLoading();
	}

	// ===================================
	// ===== 提交绑卡信息 ======
	// ===================================
	final void submitBankCard() {
		// Needs bankCard to be non-null, which means the "bank" extra must have been supplied.
		BindCardRequest bindCardRequest = new BindCardRequest(this, handler);
		bindCardRequest.send(getBaseUrl() + ApiUrls.getBindCardUrl(), bankCard.getBankCardID(), bankCard.getBankNo());
	}

	// ===========================
	// ===== 将cookie同步到webView =====
	// ===========================
	private static boolean isJimuboxUrl(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		// Locale.US keeps the lowercasing independent of the device language.
		host = host.toLowerCase(Locale.US);
		return host.equals("jimubox.com") || host.endsWith(".jimubox.com");
	}

	@SuppressWarnings("deprecation")
	public static void syncCookies(Context context, String url, String cookies) {
		// CookieSyncManager.getInstance throws unless createInstance has run first. sync() pushes
		// the new cookie to storage.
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
		// This local variable shadows the title field.
		String title = getIntent().getStringExtra("title");

		titleBar = new TitleBarView(this);
		if(TextUtils.isEmpty(this.title)){
			titleBar.setLeftTextViewContent(R.string.title_activity_recharge);
		}else{
			titleBar.setLeftTextViewContent(this.title);
		}
		// A non-null "title" extra replaces any text set just above.
		if (title != null) {
			titleBar.setLeftTextViewContent(title);
		}
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new RemindBackClickListener(this));

		// getActionBar returns null if the activity theme has no action bar, so this needs a theme
		// that has one.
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
		// Back closes the activity at once instead of going back through WebView history. Other
		// keys return false and are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	// ========================
	// ===== 提交充值数据 =======
	// ========================
	final void submitRecharge() {
        // Needs bankCard to be non-null. The amount and card number come from the intent extras,
        // and the result is delivered to handler.
        String url = getBaseUrl() + ApiUrls.getRechargeUrl();
        RechargeRequest rechargeRequest = new RechargeRequest(this, handler);
        rechargeRequest.send(url, cardNumber, bankCard.getBankNo(), amount, "", channel, true);
	}

	// ====================================
	// ===== 重写回调 onActivityResult =====
	// ====================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Re-enables the next button for any request code and result code.
		AppUtils.setButtonEnabled(nextButton, true);
	}
	
	// ================================
	// ==== WebView的Url监听客户端 ======
	// ================================
	class RemindWebViewClient extends WebViewClient {
		private RemindWebViewClient() {}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, " shouldOverrideUrlLoading ");
			Log.d(TAG, url);
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			titleBar.showLoading();

			// The URL must contain the path text and also have a jimubox.com host.
			if (url.contains("operation/success") && isJimuboxUrl(url)) {
				// ===== 投资成功 =====
				String queryString = url.substring(url.indexOf("?") + 1);
				String message = queryString.split("&")[1];
				message = message.substring(message.indexOf("=") + 1);
				message = Uri.decode(message);

				// When forwarding is not active, or a result was already forwarded, the message
				// goes to a dialog.
				if (returnToContent && !paymentHandled) {
					// A projectItem extra is preferred, and creditAssignItem is only added when it
					// is absent.
					ProjectItem pi = (ProjectItem) getIntent().getSerializableExtra("projectItem");
					CreditAssignItem cai = (CreditAssignItem) getIntent().getSerializableExtra("creditAssignItem");
					Intent intent = new Intent();
					intent.putExtra("invsetSuccess", true);
					// fragmentType 8 marks success and 9 marks failure. The key "invsetSuccess"
					// has to match what the receiver reads.
					intent.putExtra("fragmentType", 8);
					intent.putExtra("message", message);
					if (pi != null) {
						intent.putExtra("projectItem", pi);
					} else if (cai != null) {
						intent.putExtra("creditAssignItem", cai);
					}
					intent.setClass(FastRechargeRemindActivity.this, ContentFragmentActivity.class);
					startActivity(intent);
					finish();
					paymentHandled = true;
				} else {
					showResultDialog(message, true);
				}

			} else if (url.contains("operation/fail") && isJimuboxUrl(url)) {
				// ===== 投资失败 ======
				String queryString = url.substring(url.indexOf("?") + 1);
				String message = queryString.split("&")[1];
				message = message.substring(message.indexOf("=") + 1);
				message = Uri.decode(message);

				if (returnToContent && !paymentHandled) {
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
					intent.setClass(FastRechargeRemindActivity.this, ContentFragmentActivity.class);
					startActivity(intent);
					finish();
					paymentHandled = true;
				} else {
					showResultDialog(message, false);
				}

			} else {
				Log.d(TAG, " onPageStarted ");
				Log.d(TAG, url);
				// Every other URL gets the default handling.
				super.onPageStarted(view, url, favicon);
			}
		}

		// 处理投资结果展示
		private void showResultDialog(String message, boolean success) {
			// Each outcome reuses one dialog: a repeat result only replaces its message and shows
			// it again if hidden, so dialogs never stack.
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
			AlertDialog.Builder builder = new AlertDialog.Builder(FastRechargeRemindActivity.this);
			builder.setMessage(message);
			builder.setTitle(success ? "操作成功" : "操作失败");
			// The OK listener gets this client and the outcome flag.
			builder.setPositiveButton("确认", new RemindDialogOkListener(this, success));
			return builder.create();
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			titleBar.hideLoading();

			Log.d(TAG, " onPageFinished ");
			Log.d(TAG, url);

			// Runs on every page finish, so the checkbox area shows only once some page has
			// loaded.
			if (!fromWithdraw) {
				checkLayout.setVisibility(View.VISIBLE);
			} else {
				checkLayout.setVisibility(View.GONE);
			}

			super.onPageFinished(view, url);
		}
	}

}
