/*
 * Preference key names; the user-info keys are prefixes that AccountManager completes with the
 * stored username.
 */
package com.lr.jimuboxmobile.lib.common.session;

public class PrefKeys {
    //user_info是键。user_info_details也是键。
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_INFO_DETAILS = "user_info_details";
    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_SCORE_INFO = "ScoreInfo";
}
