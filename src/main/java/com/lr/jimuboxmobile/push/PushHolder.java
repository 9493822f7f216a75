package com.lr.jimuboxmobile.push;

import android.content.Context;

import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper;

/**
 * The push that was opened last, as the receivers leave it for PushMessageActivity: its title,
 * description, category and the id of what it points at; and whether the Baidu channel is bound.
 */
public class PushHolder {
    private static final String KEY_BOUND = "baidu_push_bound";

    public static String title;
    public static String description;
    public static String pushCategory;
    public static String projectId;

    public static void setBound(Context context, boolean bound) {
        PreferenceHelper.putBoolean(KEY_BOUND, bound);
    }
}
