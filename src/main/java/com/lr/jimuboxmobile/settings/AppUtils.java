package com.lr.jimuboxmobile.settings;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * App settings read by the push receivers.
 */
public class AppUtils {

    /**
     * Whether pushes are shown: the user has not turned the app's notifications off.
     */
    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
