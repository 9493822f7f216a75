/*
 * Stand-in for com.lorvatix.mobile.log.MLogJni, the keyboard SDK's native log (its library can't
 * be had). The two entries keep the names the keyboard calls: the first logs errors, the second
 * debug output, both to android.util.Log.
 */
package com.lorvatix.mobile.log;

import android.util.Log;

public class MLogJni {

    private static final String TAG = "SecureKeyboard";

    public static void _834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(String message) {
        Log.e(TAG, message);
    }

    public static void _6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba(String message) {
        Log.d(TAG, message);
    }
}
