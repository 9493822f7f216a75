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

    /**
     * For callers without a screen at hand: the toast is shown through the application.
     */
    public static void show(String msg) {
        show(AppState.getApplication(), msg);
    }
}
