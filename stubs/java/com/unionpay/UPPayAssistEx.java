/*
 * Stand-in for com.unionpay.UPPayAssistEx of the UnionPay payment SDK (not served). startPay
 * opens the stand-in payment control (com.unionpay.uppay.PayActivity) for the order's transaction
 * number; the control's outcome comes back to the calling activity's onActivityResult as the
 * extra "pay_result": "success", "fail" or "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** The request code the control's result comes back under. */
    public static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_ORDER, orderInfo);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
