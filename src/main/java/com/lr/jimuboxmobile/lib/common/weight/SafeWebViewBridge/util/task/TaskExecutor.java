package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.util.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs bridge work later on the main thread, where a WebView may be touched.
 */
public class TaskExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void scheduleTask(long delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }
}
