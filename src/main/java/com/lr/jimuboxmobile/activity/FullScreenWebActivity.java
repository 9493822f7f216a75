/*
 * Shows, full screen, the web page at the "url" intent extra, under a title taken from the "title"
 * extra. Before loading, it starts the app session and copies the session cookies into the
 * WebView, but only when the page is on the app's own host. WebClient loads every link in place
 * and checks each page start for "operation/success" or "operation/fail". In the transfer-password
 * flow it returns result 2 or 3 and closes. Otherwise, for URLs that also contain
 * "lender.example/", it reads a message from the query string and either opens
 * ContentFragmentActivity once for an investment or shows a reusable dialog. The dialogs are
 * dismissed in onDestroy.
 */
package com.lr.jimuboxmobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏显示web网页，借款详情等
 */
public class FullScreenWebActivity extends BaseActivity {

    private WebView webView;
    private com.lr.jimuboxmobile.view.TitleBarView titleBar;
    private AlertDialog successDialog;
    private AlertDialog failDialog;
    private static final String TAG = "FullScreenWebActivity";
    /**
     * isInvest comes from the intent. investHandled makes sure the result screen opens at most
     * once, even if more matching URLs start before finish takes effect.
     */
    private boolean isInvest;
    private boolean investHandled = false;
    private boolean fromHomePage;

    /**
     * pageName is a BaseActivity field; this screen sets it to "WebView".
     */
    public FullScreenWebActivity() {
        pageName = "WebView";
    }

    private boolean fromTransferPwd = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_web);

        Intent intent = getIntent();

        //来自转让密码获取
        fromTransferPwd = intent.getBooleanExtra("fromTansferSetHuifuPwd", false);

        // fromTransferPwd, set just above from the "fromTansferSetHuifuPwd" extra, switches
        // onPageStarted to the result-code branch.
        isInvest = intent.getBooleanExtra("isInvest", false);
        // Defaults to true when the extra is missing. It is forwarded only on the
        // investment-success path.
        fromHomePage = intent.getBooleanExtra("fromHomePage", true);

        initTitleBar();
        boolean fromInvestList = intent.getBooleanExtra("setinvest", false);
        if (fromInvestList) {
        }

        webView = (WebView) findViewById(R.id.webView);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true); //支持js
        websettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口

        // All navigation goes through WebClient, so onPageStarted sees every URL, including
        // redirects to the result pages.
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setSupportZoom(true);

        //是否保存密码
        webView.getSettings().setSavePassword(false);

        // 加载web地址
        String url = intent.getStringExtra("url");

        //webView不具有cookie，登录后进入的页面需注入session与cookie

        JimuboxApplication jimuboxApplication = (JimuboxApplication) getApplicationContext();
        // The session is started before SessionManager's cookies are read for the sync below.
        jimuboxApplication.initSession();
        // Session cookies go only to URLs on the app's base host. Pages on other hosts load
        // without them.
        if (isAppHost(url)) {
            syncCookies(this, url, SessionManager.getInstance().getCookies());
        }

        // These headers go only with this first load. Links followed in shouldOverrideUrlLoading
        // call loadUrl without them.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders
                .put("User-Agent",
                        "Mozilla/5.0 (Linux; U; Android 4.0.2; en-us; Galaxy Nexus Build/ICL53F) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 android_app_sample");

        // A wide viewport with overview mode makes pages laid out for desktop widths start fitted
        // to the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //加载信息与session
        webView.loadUrl(url, extraHeaders);

        // Cleared by onPageFinished. onPageStarted shows it again for each new page.
        titleBar.showLoading();

    }

    private boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(String.valueOf(AppUtils.getBaseUrl(this))).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * createInstance must run before CookieSyncManager.getInstance. The whole cookie string is set
     * for the url in one setCookie call, and sync flushes it to storage.
     */
    @SuppressWarnings("deprecation")
    public static void syncCookies(Context context, String url, String cookieString) {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookieString);

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Starts from the title resource string and replaces it with the "title" extra when one is
     * given.
     */
    public void initTitleBar() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        titleBar = new com.lr.jimuboxmobile.view.TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_full_screen_web);
        if (title != null) {
            titleBar.setLeftTextViewContent(title);
        }

        titleBar.setLogoResource(R.drawable.title_back_logo_selector);

        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * An inner class, so it reads and writes the activity's fields such as titleBar, isInvest,
     * investHandled and the dialogs.
     */
    class WebClient extends WebViewClient {
        private WebClient() {
        }

        /**
         * Returning true after loading the url in the same view keeps navigation inside the app,
         * so every page start reaches onPageStarted.
         */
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

            Log.d("url", url);


            //由转让支付密码界面调起
            if (fromTransferPwd) {
                // In the transfer-password branch the URL is only tested for the substring, with
                // no host check. Success gives result 2 and failure gives result 3.
                if (url.contains("operation/success")) {

                    FullScreenWebActivity.this.setResult(2);
                    FullScreenWebActivity.this.finish();
                } else if (url.contains("operation/fail")) {
                    FullScreenWebActivity.this.setResult(3);
                    FullScreenWebActivity.this.finish();
                }
            } else {

                // A URL must contain both substrings to count as a result page here. Any other URL
                // falls through to the normal page start.
                if (url.contains("operation/success") && url.contains("lender.example/")) {

                    // The query is split on "&", and the second parameter's value is taken as the
                    // message. For example, "...operation/success?a=1&msg=Done%21&entityID=42"
                    // gives the message "Done!".
                    String[] params = url.substring(url.indexOf("?") + 1).split("&");
                    String msgStr = params[1];
                    String message = Uri.decode(msgStr.substring(msgStr.indexOf("=") + 1));


                    // Only the first investment result opens the result screen. Later matches, and
                    // any non-investment page, show a dialog instead.
                    if (isInvest && !investHandled) {
                        ProjectItem projectItem = (ProjectItem) getIntent().getSerializableExtra("projectItem");
                        CreditAssignItem creditAssignItem = (CreditAssignItem) getIntent().getSerializableExtra("creditAssignItem");
                        String investmentSuccessUrl = AppUtils.getApiConfig(FullScreenWebActivity.this)
                                .getInvestmentSuccessUrl();

                        Intent inputIntent = new Intent();
                        inputIntent.putExtra("invsetSuccess", true);
                        inputIntent.putExtra("fromHomePage", fromHomePage);
                        // When "entityID" appears anywhere in the URL, its value is taken from the
                        // third query parameter. In the example above that is "42".
                        if (url.contains("entityID")) {
                            String entityIdStr = params[2];
                            String entityId = entityIdStr.substring(entityIdStr.indexOf("=") + 1);
                            inputIntent.putExtra("entityID", entityId);
                        }
                        // fragmentType 8 marks success and 9 marks failure. Only the success
                        // intent carries the investment-success URL and fromHomePage.
                        inputIntent.putExtra("fragmentType", 8);
                        inputIntent.putExtra("InvestmentSuccessUrl", investmentSuccessUrl);
                        inputIntent.putExtra("message", message);

                        // If both extras are present, the project item is forwarded and the credit
                        // assignment item is dropped.
                        if (projectItem != null) {
                            inputIntent.putExtra("projectItem", projectItem);
                        } else if (creditAssignItem != null) {
                            inputIntent.putExtra("creditAssignItem", creditAssignItem);
                        }

                        inputIntent.setClass(FullScreenWebActivity.this, ContentFragmentActivity.class);
                        startActivity(inputIntent);

                        // finish() doesn't stop this method, so the flag is set afterwards and
                        // still guards any later page starts.
                        finish();
                        investHandled = true;
                    } else {
                        showResultDialog(message, true);
                    }
                    // Returning here skips the logging and the call to super.onPageStarted for
                    // result pages.
                    return;
                } else if (url.contains("operation/fail") && url.contains("lender.example/")) {

                    String[] params = url.substring(url.indexOf("?") + 1).split("&");
                    String msgStr = params[1];
                    String message = Uri.decode(msgStr.substring(msgStr.indexOf("=") + 1));


                    if (isInvest && !investHandled) {
                        ProjectItem projectItem = (ProjectItem) getIntent().getSerializableExtra("projectItem");
                        CreditAssignItem creditAssignItem = (CreditAssignItem) getIntent().getSerializableExtra("creditAssignItem");


                        Intent inputIntent = new Intent();
                        inputIntent.putExtra("invsetSuccess", false);
                        inputIntent.putExtra("fragmentType", 9);
                        inputIntent.putExtra("message", message);

                        if (projectItem != null) {
                            inputIntent.putExtra("projectItem", projectItem);
                        } else if (creditAssignItem != null) {
                            inputIntent.putExtra("creditAssignItem", creditAssignItem);
                        }
                        inputIntent.setClass(FullScreenWebActivity.this, ContentFragmentActivity.class);
                        startActivity(inputIntent);

                        finish();
                        investHandled = true;
                    } else {
                        showResultDialog(message, false);
                    }
                    return;
                }
            }
            Log.d(TAG, " onPageStarted ");
            Log.d(TAG, url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Keeps one dialog per outcome. A second result of the same kind updates the message and
         * shows the dialog only if it is hidden.
         */
        private void showResultDialog(String message, boolean isSuccess) {
            if (isSuccess) {
                if (successDialog == null) {
                    successDialog = createResultDialog(message, isSuccess);
                    successDialog.show();
                } else {
                    successDialog.setMessage(message);
                    if (!successDialog.isShowing()) {
                        successDialog.show();
                    }
                }
            } else {
                if (failDialog == null) {
                    failDialog = createResultDialog(message, isSuccess);
                    failDialog.show();
                } else {
                    failDialog.setMessage(message);
                    if (!failDialog.isShowing()) {
                        failDialog.show();
                    }
                }
            }
        }

        /**
         * The confirm listener does nothing, because AlertDialog buttons dismiss the dialog on
         * their own.
         */
        private AlertDialog createResultDialog(String message, boolean isSuccess) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenWebActivity.this);
            builder.setMessage(message);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                }
            });
            return builder.create();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the loading indicator that onPageStarted and onCreate started.
            titleBar.hideLoading();
            Log.d(TAG, " onPageFinished ");
            Log.d(TAG, url);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// webView与返回键交互
        // Back closes the activity instead of going back in the WebView history. Other keys return
        // false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true; // 已处理
        }
        return false;
    }


    /**
     * Called from onDestroy so a result dialog isn't left open on a window that is being
     * destroyed.
     */
    private void dismissDialogs() {
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
        }


        if (failDialog != null) {
            if (failDialog.isShowing()) {
                failDialog.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        dismissDialogs();
        super.onDestroy();
    }
}
