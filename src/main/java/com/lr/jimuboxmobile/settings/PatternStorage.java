package com.lr.jimuboxmobile.settings;

import android.content.Context;
import android.text.TextUtils;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;

/**
 * The saved gesture of the earlier screens, kept where the newer code keeps it (GestureUtils),
 * comma-separated, e.g. "1,2,5,9".
 */
public class PatternStorage {

    /** The saved gesture, or null when none is saved (a cleared gesture is stored as ""). */
    public static String getPattern(Context context) {
        String gesture = GestureUtils.getGesture();
        return TextUtils.isEmpty(gesture) ? null : gesture;
    }

    public static void savePattern(Context context, String pattern) {
        GestureUtils.saveGesture(pattern);
    }
}
