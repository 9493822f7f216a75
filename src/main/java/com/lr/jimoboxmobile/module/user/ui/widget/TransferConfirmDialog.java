/*
 * A dialog that shows a confirmation layout with two buttons and leaves click handling to the
 * caller. Every constructor runs initViews, which sets the content view and finds both buttons, so
 * the listener setters work right after construction.
 */
package com.lr.jimoboxmobile.module.user.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lr.jimoboxmobile.module.user.R;

public class TransferConfirmDialog extends Dialog {
    private Button negativeButton;
    private Button positiveButton;

    public TransferConfirmDialog(Context context) {
        super(context);

        initViews(context);
    }

    public TransferConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    protected TransferConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.transfer_cmbc_dialog_layout, null);

        // The content must be set before findViewById, because the dialog looks up views only
        // within its content. The view is sized to fill the window's width and height.
        setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button)findViewById(R.id.positiveButton);
    }

    /**
     * Nothing in this class dismisses the dialog on click, so a listener that should close it has
     * to call dismiss itself.
     */
    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

}
