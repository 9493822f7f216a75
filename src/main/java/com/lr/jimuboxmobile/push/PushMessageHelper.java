package com.lr.jimuboxmobile.push;

import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper;

/**
 * The push channel's state as the push service left it: the device token, the alias the user is
 * registered under, and whether an opened notification still waits for the main screen.
 */
public class PushMessageHelper {
    private static final String KEY_TOKEN = "push_token";
    private static final String KEY_ALIAS = "push_alias";
    private static final String KEY_PENDING = "push_pending";

    public static String getPushToken() {
        return PreferenceHelper.getString(KEY_TOKEN, null);
    }

    public static String getPushAlias() {
        return PreferenceHelper.getString(KEY_ALIAS, null);
    }

    public static boolean isPushPending() {
        return PreferenceHelper.getBoolean(KEY_PENDING, false);
    }

    public static void setPushPending(boolean pending) {
        PreferenceHelper.putBoolean(KEY_PENDING, pending);
    }
}
