/*
 * Shows short text in a dialog styled like a toast and dismisses it after a delay. Builder
 * inflates the my_custom_toast layout into a new dialog and creates the shared Handler on first
 * use. showToast and showTimedToast build a dialog through it, keep it in the static currentToast,
 * show it and post a delayed dismissal on that Handler. All static state is shared by every
 * caller, so a later toast replaces currentToast, and dismissToast or the back key closes
 * whichever one is current.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimuboxmobile.logger.Logger2;

public class ToastDialog extends Dialog {

    /**
     * Reset to 1000 by the show methods whenever a stay under one second is passed.
     */
    public static long durationMillis = 1000;
    /**
     * Set true when a toast is shown and false when a delayed task dismisses it; dismissToast
     * leaves it as it is.
     */
    public static boolean toastShowing = false;

    public ToastDialog(Context context, int theme) {
        super(context, theme);
    }

    public ToastDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String text;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * getText returns a CharSequence that is cast to String, so the resource should be plain
         * text without styling.
         */
        public Builder setTextRes(int resId) {
            text = (String) context.getText(resId);
            return this;
        }

        public Builder setCustomView(View v) {
            customView = v;
            return this;
        }

        public ToastDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ToastDialog dialog = new ToastDialog(context,
                    R.style.dialog);
            View layout = inflater.inflate(R.layout.my_custom_toast, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the toast text
            if (text != null) {
                ((TextView) layout.findViewById(R.id.toast_text)).setText(text);
            }
            dialog.setContentView(layout);
            // The shared Handler is made on the thread that first creates a toast, and both show
            // methods rely on it existing before they post their delayed dismissal.
            if (null == toastHandler) {
                toastHandler = new Handler();
            }

            return dialog;

        }
    }

    private static ToastDialog currentToast;

    private static Handler toastHandler;

    /**
     * Returns at once on empty or null text. A stay under 1000 ms is raised to 1000, so 500
     * becomes 1000 while 3000 stays 3000. Exceptions are caught and logged, not thrown.
     */
    public static void showToast(final String text, final Context context, int maxStay,
                                 boolean isShort) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 保底，1秒
        if (maxStay < 1000) {
            durationMillis = 1000;
            maxStay = 1000;
        }
        try {
            if (text != null && text.length() > 0) {
                Builder builder = new Builder(context);
                Logger2.debug("text msg is >>>>"+text+" >>context "+context,new Object[0]);
                builder.setText(text);
                currentToast = builder.create();

                if (currentToast.getWindow() != null) {
                    currentToast.show();
                    toastShowing = true;
                    Logger2.info("dialog toast show了",new Object[0]);
                }

                // The task reads currentToast when it fires, so if another toast was made in
                // between, that newer one is the one dismissed. With a non-Activity context it
                // returns without dismissing, and the toast stays up until dismissToast or the
                // back key.
                toastHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        if (currentToast.getWindow() != null
                                && !((Activity) context).isFinishing()
                                && currentToast.isShowing()) {
                            currentToast.dismiss();
                            toastShowing = false;
                        }
                        Logger2.info("dialog toast dismiss了",new Object[0]);
                    }
                }, maxStay);
            } else {
                Logger2.debug("text warmInfo  is null >>>>"+text,new Object[0]);
            }
        } catch (Exception e) {
            Logger2.info("taobozi", "exception at log");
        }

    }

    /**
     * Unlike showToast, this accepts empty text and drops the new toast while the current one is
     * still showing. Being synchronized on the class, it keeps two callers from both passing the
     * showing check at once.
     */
    public synchronized static void showTimedToast(String text, Context context,
                                                   int maxStay) {
        if (text == null) {
            return;
        }
        // 保底，1秒
        if (maxStay < 1000) {
            durationMillis = 1000;
            maxStay = 1000;
        }
        if (text.length() >= 0) {
            try {

                if (currentToast != null && currentToast.isShowing()) {
                    return;
                }
                Builder builder = new Builder(context);
                builder.setText(text);

                currentToast = builder.create();
                if (currentToast != null) {
                    currentToast.show();
                    toastShowing = true;
                }
                final Context rawContext = context;
                toastHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!(rawContext instanceof Activity)) {
                            return;
                        }
                        // Dismisses without checking isShowing, skipping only when the window is
                        // gone or the Activity is finishing.
                        if (currentToast.getWindow() == null
                                || ((Activity) rawContext).isFinishing()) {
                            return;
                        } else {
                            currentToast.dismiss();
                            toastShowing = false;
                        }
                    }
                }, maxStay);
            } catch (Exception e) {
                Log.e("taobozi", "show toast error ");
            }

        } else {
            Logger2.debug("text warmInfo  is null >>>>"+text,new Object[0]);
        }

    }

    public static void dismissToast() {
        if (currentToast != null) {
            currentToast.dismiss();

        }
    }

    /**
     * Back closes the current toast through dismissToast; returning true for every key consumes
     * all key events, so none reach the default dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            dismissToast();
            Logger2.verbose("CustomDialog onKeyDown",new Object[0]);

        }
        return true;
    }
}
