package com.lr.jimuboxmobile.lib.base.format;

import android.content.Context;

/**
 * 持有 Application 的 Context，供无法拿到 Context 的工具类(SharedUtil、网络层等)使用。
 * 应用启动时调用 init 一次。
 */
public class AppContextHolder {

    public static Context appContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
