package com.lr.jimuboxmobile.view;

import android.content.Context;

import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog2;

/**
 * The earlier screens' loading dialog: the app's progress dialog with its message; shown and
 * dismissed by its caller.
 */
public class LoadingDialog extends LoadingDialog2 {

    public LoadingDialog(Context context, String message) {
        super(context);
        showLoadingWithText(message);
    }
}
