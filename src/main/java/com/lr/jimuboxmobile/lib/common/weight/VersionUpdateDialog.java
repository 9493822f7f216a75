/*
 * Inflates the update layout into a dialog without a title bar and keeps references to its five
 * views. The caller then sets texts, gravity and click listeners on them after construction.
 */
package com.lr.jimuboxmobile.lib.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.common.R;

/**
 * 版本更新对话框：标题、更新说明，“下载”和另一个按钮，以及通过浏览器下载的入口
 */
public class VersionUpdateDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private final TextView webDownloadView;

    public VersionUpdateDialog(Context context, int theme) {
        super(context, theme);
        // This must come before setContentView, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(context).inflate(R.layout.version_update_dialog_layout, null));
        // The lookups run after setContentView, since before it the dialog has no views to find.
        titleView = (TextView) findViewById(R.id.update_title);
        messageView = (TextView) findViewById(R.id.update_message);
        positiveButton = (Button) findViewById(R.id.update_positive);
        negativeButton = (Button) findViewById(R.id.update_negative);
        webDownloadView = (TextView) findViewById(R.id.update_web_download);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** The update notes, laid out with the given gravity. */
    public void setFirstText(String text, int gravity) {
        messageView.setText(text);
        // Takes Gravity constants, e.g. Gravity.START to left-align long notes.
        messageView.setGravity(gravity);
    }

    public void setPositiveTextClick(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // The listener replaces any earlier one. The dialog does not dismiss itself on this click,
        // so the listener has to.
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeTextClick(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void setWebDownloadClick(View.OnClickListener listener) {
        webDownloadView.setOnClickListener(listener);
    }
}
