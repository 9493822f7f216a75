/*
 * Shows and hides one modal loading dialog. The dialog is held in the static dialogLoading field
 * so a later call from any activity can reach it. Both methods change the field only inside
 * runOnUiThread runnables. showDialog first dismisses any dialog still open, so this class tracks
 * at most one.
 */
package com.landania.pay.util;

import android.app.Activity;
import android.view.Window;

import com.landania.pay.ui.DialogLoading;

/**
 * 处理页面上的加载弹出框
 */
public class DialogLoadingUtil {

    public static DialogLoading dialogLoading;

    public static void hideDialog(final Activity activity) {
        try {
            // Blocks the calling thread for one second before posting the dismissal; if called on
            // the UI thread, this freezes the screen for that second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the dismissal still runs.
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialogLoading != null){
                    dialogLoading.dismiss();
                    dialogLoading = null;
                }
            }
        });
    }

    public static void showDialog(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialogLoading != null){
                    dialogLoading.dismiss();
                    dialogLoading = null;
                }
                dialogLoading = new DialogLoading(activity, msg);
                dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The back key and outside touches cannot close it, so it stays until code
                // dismisses it.
                dialogLoading.setCancelable(false);
                dialogLoading.setCanceledOnTouchOutside(false);
                dialogLoading.show();
            }
        });
    } 
}
