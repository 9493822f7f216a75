package com.lr.jimuboxmobile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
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

    /**
     * Once the user has been away longer than the timeout, notes now as the active time (so that
     * the lock screen does not open twice) and asks for the saved gesture (stored "1,2,5",
     * compared as "125"); without a saved gesture, nothing opens.
     */
    public static void showLockIfTimeout(Activity activity) {
        if (!isLockTimeout(activity)) {
            return;
        }
        updateLastActiveTime(activity);
        String gesture = PatternStorage.getPattern(activity);
        if (gesture == null) {
            return;
        }
        Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, activity, LockPatternActivity.class);
        intent.putExtra(LockPatternActivity.EXTRA_PATTERN, gesture.replace(",", "").toCharArray());
        BasicInfo info = JimuboxEnv.Companion.getBasicInfo();
        if (info != null) {
            intent.putExtra("userName", info.getUserName());
            intent.putExtra("realName", info.getRealName());
        }
        intent.putExtra(LockPatternActivity.EXTRA_RETRY_COUNT, GestureUtils.getRetryCount());
        intent.putExtra("showForgetAndOtherAccount", true);
        activity.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jimubox", Context.MODE_PRIVATE);
    }
}
