// Stand-in for com.qiyukf.unicorn.api.Unicorn of the Qiyu customer-service SDK, which no registry
// serves. A plain stand-in: it keeps the visitor set by the app, and openServiceActivity opens no chat
// screen but records the session it was asked for, so that the caller's hand-off can be seen.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private static YSFUserInfo userInfo;
    private static String openedTitle;
    private static YSFUserInfo openedFor;

    private Unicorn() {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /** Sets (null: logs out) the visitor and reports the change to the callback. */
    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitle = title;
        openedFor = userInfo;
    }

    /** The title of the last service session opened, or null. */
    public static String openedTitle() {
        return openedTitle;
    }

    /** The visitor the last session was opened for, or null. */
    public static YSFUserInfo openedFor() {
        return openedFor;
    }
}
