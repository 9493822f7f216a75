package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A JavaScript function that a page hands to a bridge method. invoke runs it in the page with the
 * given arguments; the page keeps the function, so it can be invoked again (a back-click handler is).
 */
public class BackClickCallback {

    private final WeakReference<WebView> webViewRef;
    private final String injectedName;
    private final String callbackId;
    private boolean enabled;

    public BackClickCallback(WebView webView, String injectedName, String callbackId) {
        this.webViewRef = new WeakReference<>(webView);
        this.injectedName = injectedName;
        this.callbackId = callbackId;
    }

    /** Whether the page handles the back click itself (set by initBackClickCallBack). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void invoke(Object... args) throws CallbackException {
        WebView webView = webViewRef.get();
        if (webView == null) {
            throw new CallbackException("the WebView of callback " + callbackId + " is gone");
        }
        JSONArray values = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                values.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        webView.loadUrl("javascript:" + injectedName + ".__callback(" + JSONObject.quote(callbackId) + "," + values + ");");
    }

    public static class CallbackException extends Exception {
        public CallbackException(String message) {
            super(message);
        }
    }
}
