package com.lr.jimuboxmobile.lib.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lr.jimuboxmobile.lib.common.session.AppState;

/**
 * Short toasts. An empty message shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int msgRes) {
        show(context, context.getString(msgRes));
    }

    /**
     * For callers without a screen at hand: the toast is shown through the application.
     */
    public static void show(String msg) {
        show(AppState.getApplication(), msg);
    }

    /** The text a view shows, trimmed ("" when none). */
    public static String getText(android.widget.TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    /** Opens a screen of the app. */
    public static void startActivity(Context context, Class<?> screen) {
        startActivity(context, screen, null);
    }

    /** Opens a screen of the app with these extras (none when null). */
    public static void startActivity(Context context, Class<?> screen, android.os.Bundle extras) {
        android.content.Intent intent = new android.content.Intent(context, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Frees a closing screen's web view: stops it, takes it off its parent and destroys it. */
    public static void clearWebView(android.webkit.WebView webView) {
        webView.stopLoading();
        if (webView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
