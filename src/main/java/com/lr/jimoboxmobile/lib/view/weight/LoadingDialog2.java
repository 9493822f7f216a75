/*
 * A modal dialog that shows a spinner with prompt text and can switch in place to a result icon.
 * Each constructor runs initView, which inflates one layout, finds the spinner, icon and text
 * views, and turns cancelling off. Callers then move the same instance between showLoading and
 * showResult or showResultWithIcon. Each of these toggles which of the spinner and the icon is
 * visible, so they can be called in any order.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class LoadingDialog2 extends Dialog {
    private Context context;
    private View contentView;
    public ProgressBar progressBar;
    public ImageView tipImage;
    public TextView promptText;

    public LoadingDialog2(Context context) {
        super(context, R.style.progress_prompt_dialog_style);
        this.context = context;
        initView();
    }

    public LoadingDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    protected LoadingDialog2(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so its root layout params are dropped. That
        // is why explicit MATCH_PARENT params are passed to setContentView.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.progress_prompt_dialog_layout, null);
        setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_loading_img);
        progressBar.setVisibility(View.VISIBLE);
        tipImage = (ImageView) contentView.findViewById(R.id.progress_tip_img);
        promptText = (TextView) contentView.findViewById(R.id.prompt_txt);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Outside taps and the back key both start disabled. setCanceledOutsideTouch can turn
        // outside taps back on.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public void showResult(boolean success) {
        progressBar.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);
        if (success) {
            // The icon goes in as the background drawable, not as the image source, so it is drawn
            // stretched to the view's bounds.
            tipImage.setBackgroundResource(R.mipmap.invest_success_icon);
        } else {
            tipImage.setBackgroundResource(R.mipmap.invest_failed_icon);
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tipImage.setVisibility(View.GONE);
    }

    public void setCanceledOutsideTouch(boolean canceledOutsideTouch) {
        setCanceledOnTouchOutside(canceledOutsideTouch);
    }

    public void showLoadingWithText(String text) {
        showLoading();
        promptText.setText(text);
    }

    /**
     * Unlike showResult, this also replaces the prompt text, so the caller supplies both the icon
     * and the message.
     */
    public void showResultWithIcon(int imageId, String text) {
        progressBar.setVisibility(View.GONE);
        tipImage.setVisibility(View.VISIBLE);
        tipImage.setBackgroundResource(imageId);
        promptText.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
