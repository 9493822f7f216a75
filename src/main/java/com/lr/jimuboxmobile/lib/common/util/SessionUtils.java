/*
 * Session helpers. Three of them inspect the top running task to tell whether the app is in front,
 * in front but not on a push-message screen, or showing the lock pattern screen. The token helpers
 * encrypt the login token with CryptoUtils before putting it in preferences and decrypt it on the
 * way out. Other helpers read the saved username, and pick a call number from the hello info or
 * fall back to a string resource.
 */
package com.lr.jimuboxmobile.lib.common.util;

import android.app.ActivityManager;
import android.content.Context;

import com.lr.jimuboxmobile.lib.base.format.AppContextHolder;
import com.lr.jimuboxmobile.lib.common.R;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;

import java.util.List;

public class SessionUtils {

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry, the task in front, is inspected; an empty list is treated as not
        // in the foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
        if (!tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTaskInfo = tasks.get(0);
            // Matching is by substring of the base activity's class name, so any activity class
            // under the app's package counts.
            if (topTaskInfo.baseActivity.getClassName().contains("com.lr.jimuboxmobile")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean isAppForegroundExceptPush(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
        if (!tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTaskInfo = tasks.get(0);
            String classname = topTaskInfo.baseActivity.getClassName();
            if (classname.contains("com.lr.jimuboxmobile")) {
                // A task whose class name contains PushMessageActivity counts as not in the
                // foreground, even though it belongs to the app.
                if (classname.contains("PushMessageActivity")) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean isLockScreenShowing(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
        if (!tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTaskInfo = tasks.get(0);
            // Unlike the other checks, this one looks at the task's top activity, so it sees the
            // lock screen even when it was started on top of another activity.
            if (topTaskInfo.topActivity.getClassName().contains("LockPatternActivity")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static void saveToken(String token) {

        try {
            String encryptedToken = CryptoUtils.encryptWithPassword(
                CryptoUtils.DEFAULT_KEY, token);
            PreferenceHelper.putStringTo("jimubox", "token", encryptedToken);
        } catch (Exception e) {
            // If encryption throws, the token is stored as plain text. getToken handles this by
            // returning the stored value unchanged when decryption fails.
            PreferenceHelper.putStringTo("jimubox", "token", token);
        }
    }

    public static String getToken() {
        String token = PreferenceHelper.getStringFrom("jimubox", "token", null);
        if (token != null) {
            try {
                return CryptoUtils.decryptWithPassword(CryptoUtils.DEFAULT_KEY, token);
            } catch (Exception e) {
                e.printStackTrace();
                // A value that cannot be hex-decoded or decrypted, such as a plain token saved by
                // the fallback above, is returned as stored.
                return token;
            }
        }
        // A missing token comes back as null.
        return token;
    }

    public static void clearToken() {
        PreferenceHelper.remove("jimubox", "token");
    }


    public static String getUsername() {
        return PreferenceHelper.getStringFrom("jimubox", "username", null);
    }

    public static String getCallPhoneNumber() {
        HelloInfo info = JimuboxEnv.Companion.getHelloInfo();
        String phone;
        // The first phone in the hello info is used only when the info, its phone array and at
        // least one entry exist; otherwise the call number comes from the bundled string resource.
        if (info != null && info.getPhones() != null && info.getPhones().length > 0) {
            phone = info.getPhones()[0].getPhone();
        } else {
            phone = AppContextHolder.appContext.getString(R.string.call_phone_number);
        }
        return phone;
    }

}
