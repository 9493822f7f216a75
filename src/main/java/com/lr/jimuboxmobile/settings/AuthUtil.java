package com.lr.jimuboxmobile.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lr.jimuboxmobile.lib.common.session.AppState;

/**
 * The gesture lock's clock of the earlier screens: the time the user was last seen in the app,
 * kept in the "jimubox" preferences, and whether the lock is due because that was longer ago than
 * {@link AppState#timeoutMillis}.
 */
public class AuthUtil {

    static final String KEY_LAST_ACTIVE = "lastActiveTime";

    /** Notes now as the time the user was last active. */
    public static void updateLastActiveTime(Context context) {
        prefs(context).edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply();
    }

    /** True once the user has been away longer than the timeout; never before any time was noted. */
    public static boolean isLockTimeout(Context context) {
        long last = prefs(context).getLong(KEY_LAST_ACTIVE, 0);
        return last > 0 && System.currentTimeMillis() - last > AppState.timeoutMillis;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jimubox", Context.MODE_PRIVATE);
    }
}
