package com.lr.jimoboxmobile.lib.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the app's H5 pages, which talk to the app through a JavaScript bridge (the
 * "HostApp" chrome clients), so scripts and DOM storage are on.
 */
public class JimuWebView extends WebView {

    public JimuWebView(Context context) {
        super(context);
        init();
    }

    public JimuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JimuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
