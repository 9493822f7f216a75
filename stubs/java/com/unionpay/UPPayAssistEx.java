/*
 * Stand-in for com.unionpay.UPPayAssistEx of the UnionPay payment SDK (not served). The payment
 * control cannot run here: startPay opens nothing and reports that the plugin is missing, so the
 * recharge screen stays where it is.
 */
package com.unionpay;

import android.app.Activity;
import android.util.Log;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPayAssistEx", "UnionPay plugin not available; order " + orderInfo + " mode " + mode);
        return PLUGIN_NOT_FOUND;
    }
}
