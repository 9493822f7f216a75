/*
 * Shows the page named by the "agreeurl" intent extra in a WebView: onCreate looks up the layout
 * and views by resource name, configures the WebView and starts the load, then wires the back
 * image. A loading dialog is shown on each page start and dismissed one second after the page
 * finishes or the back key is pressed, and onDestroy releases both the dialog and the WebView.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class AgreeSdkActivity extends Activity {
	public WebView webview_agree_activity;
	public Intent intent;
	public String URL = "";
	public DialogLoading dialogLoading;
	public ImageView iv_agree_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Resources are found by name at run time with getIdentifier, so they need not be in this
		// package's R class; an unknown name yields id 0.
		setContentView(getResources().getIdentifier("cmbc_agree_activity", "layout", getPackageName()));
		intent = getIntent();
		URL = intent.getStringExtra("agreeurl");
		// innitView must run first, because setWebView and addListener dereference the fields it
		// assigns.
		innitView();
		setWebView();
		addListener();
	}

	public void addListener() {
		iv_agree_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webview_agree_activity.stopLoading();
				finish();

			}
		});
	}

	/**
	 * Waits one second without blocking the calling thread, then dismisses on the UI thread. Does
	 * nothing if no dialog is showing.
	 */
	public void hideDialog(final Activity activity) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {

				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;

				}
			}
		}, 1000);

	}

	public void innitView() {
		webview_agree_activity = (WebView) findViewById(getResources().getIdentifier("webview_agree_activity", "id", getPackageName()));
		iv_agree_back = (ImageView) findViewById(getResources().getIdentifier("iv_agree_back", "id", getPackageName()));
	}

	@Override
	public void onDestroy() {
		// A hide still pending from hideDialog may run after this and will then find the field
		// null and do nothing.
		if (dialogLoading != null) {
			dialogLoading.dismiss();
			dialogLoading = null;
		}
		if (webview_agree_activity != null) {
			webview_agree_activity.stopLoading();
			webview_agree_activity.destroy();
			webview_agree_activity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Both steps happen before super, whose result is returned so the normal back handling
		// still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideDialog(AgreeSdkActivity.this);
			webview_agree_activity.stopLoading();
		}

		return super.onKeyDown(keyCode, event);
	}

	public void setWebView() {
		WebSettings webSettings = webview_agree_activity.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Passing true also drops disk-cached files, so the page is fetched again on each open.
		webview_agree_activity.clearCache(true);
		webSettings.setBuiltInZoomControls(true);
		webview_agree_activity.setBackgroundColor(Color.parseColor("#F9F9F9"));
		Drawable d = webview_agree_activity.getBackground();
		d.setAlpha(0);
		webview_agree_activity.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each followed link into this same WebView instead of handing it to another
				// app.
				view.loadUrl(url);

				return false;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each page start, redirects and followed links included, replaces any existing
				// dialog through showDialog.
				showDialog(AgreeSdkActivity.this, "正在加载协议");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load, so such a page is not shown.
				handler.cancel();
			}

			public void onPageFinished(WebView view, String url) {
				hideDialog(AgreeSdkActivity.this);
				super.onPageFinished(view, url);
			}

		});
		webview_agree_activity.loadUrl(URL);
	}

	public void showDialog(final Activity activity, final String msg) {

		// Runs on the UI thread so the dialog is built and shown there whichever thread calls
		// this.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				// Dismissing the old dialog first keeps at most one on screen, since only the
				// latest is held by the field.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;

				}
				dialogLoading = new DialogLoading(activity, msg);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(true);
				dialogLoading.show();
			}
		});

	}
}
