// Stand-in for com.sobot.chat.SobotApi of the Sobot chat SDK, which no registry serves. A plain
// stand-in: startSobotChat opens no chat screen; it keeps the visitor it was started for, so that the
// caller's hand-off can be seen.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public final class SobotApi {
    private static Information lastVisitor;

    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information info) {
        if (info == null || info.getAppkey() == null) {
            throw new IllegalArgumentException("Information with an appkey is required");
        }
        lastVisitor = info;
    }

    /** The visitor of the last chat started, or null. */
    public static Information lastVisitor() {
        return lastVisitor;
    }
}
