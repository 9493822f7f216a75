package com.lr.jimuboxmobile.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Title bar of the earlier version's screens, set as the action bar's custom view: a logo and a
 * title on the left (together the back area) and an optional action text on the right.
 */
public class TitleBarView extends LinearLayout {

    private final LinearLayout leftView;
    private final ImageView logoView;
    private final TextView leftTextView;
    private final TextView rightTextView;
    private ProgressBar progressView;

    public TitleBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        leftTextView = new TextView(context);
        leftView.addView(logoView);
        leftView.addView(leftTextView);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView = new TextView(context);
        rightTextView.setVisibility(GONE);
        addView(rightTextView);
    }

    public void setLeftTextViewContent(String text) {
        leftTextView.setText(text);
    }

    public void setLeftTextViewContent(int resId) {
        leftTextView.setText(resId);
    }

    public void setLeftViewOnClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLogoResource(int resId) {
        logoView.setImageResource(resId);
    }

    public void setlogoViewVisibility(int visibility) {
        logoView.setVisibility(visibility);
    }

    public void setRightTextViewContent(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightViewOnClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    /** 0: the right-hand action can be tapped; 1: it is shown greyed and does nothing. */
    public void setRightViewStatus(int status) {
        rightTextView.setEnabled(status == 0);
    }

    public void setBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Shows a small loading spinner at the right end while a hosted fragment loads. */
    public void refresh() {
        if (progressView == null) {
            progressView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            addView(progressView);
        }
        progressView.setVisibility(VISIBLE);
    }

    /** Hides the loading spinner again. */
    public void reset() {
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }
}
