/*
 * A configurable dialog built from one layout. It holds a title, two message lines, a top image,
 * two buttons with a divider, a result area, a bottom close icon and an agreement checkbox with
 * clickable link text. Each constructor runs initView, which removes the title bar and finds every
 * view. Callers then set the dialog up through setters; the text setters return the dialog so
 * calls can be chained. The button setters also manage the divider: showing the negative button
 * hides the divider with GONE, while single-button mode leaves it INVISIBLE.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimoboxmobile.lib.view.richtext.SpanAppendBuilder;
import com.lr.jimoboxmobile.lib.view.richtext.StyledClickableSpan;

public class RiskEvaluationDialog extends Dialog {
    private View contentView;
    private TextView titleText, firstText, secText;
    private Button positiveButton;
    private Button negativeButton;
    private View dividerView;
    private ImageView topImage;
    private View bottomView;
    private LinearLayout contentLayout;
    private LinearLayout resultLayout;
    private ImageView bottomCancelImage;
    private RelativeLayout checkLayout;
    private TextView riskAgreeText;
    private CheckBox checkBox;
    public RiskEvaluationDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }
    public RiskEvaluationDialog(Context context) {
        super(context);
        initView(context);
    }

    protected RiskEvaluationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, so explicit MATCH_PARENT params are given to
        // setContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.risk_evaluation_dialog_layout, null);
        // requestWindowFeature must run before any content is added, or the framework throws. That
        // is why it comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The dialog's findViewById finds these views only because setContentView has already run
        // above.
        titleText = (TextView) findViewById(R.id.title);// 头部的标题
        firstText = (TextView) findViewById(R.id.firstText);// 第一行提示
        secText = (TextView) findViewById(R.id.secText);// 第二行提示、副标题
        negativeButton = (Button) findViewById(R.id.negativeButton);// 左
        positiveButton = (Button) findViewById(R.id.positiveButton); // 右
        topImage = (ImageView) this.findViewById(R.id.top_img);// top图片
        bottomView = this.findViewById(R.id.text_bootom_view);// 中间布局
        dividerView = this.findViewById(R.id.buttondiverline);// 两个按钮之间的分割线
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);// 整个内容布局
        resultLayout = (LinearLayout) findViewById(R.id.risk_evaluation_result);// 评测结果布局
        bottomCancelImage = (ImageView) findViewById(R.id.bottom_cancel_btn);// 提交成功，跳转下面的叉叉
        checkLayout = (RelativeLayout) findViewById(R.id.risk_check_layout);
        riskAgreeText = (TextView) findViewById(R.id.riskCheckAgree);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
    }


    public RiskEvaluationDialog setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public RiskEvaluationDialog setFirstText(String msg) {
        firstText.setText(msg);
        firstText.setGravity(Gravity.CENTER);
        firstText.setVisibility(View.VISIBLE);
        // Setting the first line always hides the second one. To show both, call setSecText after
        // setFirstText.
        hideSecText();
        return this;
    }

    public RiskEvaluationDialog setFirstText(String msg, int gravity) {
        firstText.setText(msg);
        firstText.setGravity(gravity);
        firstText.setVisibility(View.VISIBLE);
        hideSecText();
        return this;
    }

    /**
     * This leaves the first line alone and keeps the gravity the layout gave the second line.
     */
    public RiskEvaluationDialog setSecText(String msg) {
        secText.setVisibility(View.VISIBLE);
        secText.setText(msg);
        return this;
    }

    public RiskEvaluationDialog setSecText(String msg, int gravity) {
        secText.setVisibility(View.VISIBLE);
        secText.setGravity(gravity);
        secText.setText(msg);
        return this;
    }

    /**
     * This takes a string resource id, which TextView.setText(int) resolves.
     */
    public RiskEvaluationDialog setSecTextRes(int msg) {
        secText.setVisibility(View.VISIBLE);
        secText.setText(msg);
        return this;
    }

    public void setNegativeListener(
            android.view.View.OnClickListener listener) {
        this.negativeButton.setOnClickListener(listener);
        // Whenever the negative button is shown, the divider is set to GONE so it takes no space.
        dividerView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveListener(
            android.view.View.OnClickListener listener) {
        this.positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text,
                                  android.view.View.OnClickListener listener) {
        this.negativeButton.setOnClickListener(listener);
        negativeButton.setText(text);
        dividerView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveButton(String text,
                                  android.view.View.OnClickListener listener) {
        // Unlike setPositiveListener, this also makes the button visible again, which undoes
        // hideButtons.
        positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setOnClickListener(listener);
        positiveButton.setText(text);
    }

    public void setPositiveButton(int text,
                                  android.view.View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        this.positiveButton.setOnClickListener(listener);
        positiveButton.setText(text);
    }

    public void setSinglePositiveButton(String text, android.view.View.OnClickListener listener) {
        // INVISIBLE keeps the divider's space even though the negative button is GONE.
        dividerView.setVisibility(View.INVISIBLE);
        negativeButton.setVisibility(View.GONE);

        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setSinglePositiveButton(int text, android.view.View.OnClickListener listener) {
        dividerView.setVisibility(View.INVISIBLE);
        negativeButton.setVisibility(View.GONE);

        // Only this int overload switches to the full-width selector background; the String
        // overload keeps the current one. From KitKat on, the background is set by resource id.
        // Older levels load the drawable and pass it to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            positiveButton.setBackgroundResource(R.drawable.button_selector_all);
        } else {
            //noinspection deprecation
            positiveButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_selector_all));
        }
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Only the divider and the positive button are hidden. The negative button's visibility is
     * left as it is.
     */
    public void hideButtons() {
        dividerView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
    }

    public void hideSecText() {
        secText.setVisibility(View.GONE);
    }

    public void setTopImage(int resource) {
        topImage.setImageResource(resource);
    }

    public void setNegativeTextColor(int resource) {
        // Despite the parameter name, the value goes straight to setTextColor(int), so it must be
        // a color value, not a resource id.
        negativeButton.setTextColor(resource);
    }

    public void setContentVisible(boolean visible) {
        if (visible) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int gravity) {
        contentLayout.setGravity(gravity);
    }

    /**
     * This takes a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public void setTopImageVisibility(int visible) {
        topImage.setVisibility(visible);
    }

    public void setBottomCancelVisibility(int visible) {
        bottomCancelImage.setVisibility(visible);
    }

    public void setBottomCancelListener(View.OnClickListener listener) {
        bottomCancelImage.setOnClickListener(listener);
    }

    public void setResultVisible(boolean visible) {
        if (visible) {
            resultLayout.setVisibility(View.VISIBLE);
        } else {
            resultLayout.setVisibility(View.GONE);
        }
    }
    public void setCheckLayoutVisibility(int visible){
        checkLayout.setVisibility(visible);
    }
    public void setRiskAgreeLink(View.OnClickListener listener){
        // LinkMovementMethod passes taps on to the clickable span. Without it the link text would
        // not respond.
        riskAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
        SpanAppendBuilder spanAppendBuilder = buildAgreeText(listener);
        // SPANNABLE buffer type keeps the span so it stays clickable.
        riskAgreeText.setText(spanAppendBuilder, TextView.BufferType.SPANNABLE);
    }
    private SpanAppendBuilder buildAgreeText(View.OnClickListener listener) {
        // Only the middle "agree" segment gets this span. It is colored with background_blue_color
        // and calls the given listener when tapped.
        StyledClickableSpan loginStyledClickableSpan =
                new StyledClickableSpan(getContext().getResources().getColor(R.color.background_blue_color), listener);


        SpanAppendBuilder spanAppendBuilder = new SpanAppendBuilder();
        spanAppendBuilder.append(getContext().getString(R.string.risk_submit_open_tips));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at its edges.
        spanAppendBuilder.append(getContext().getString(R.string.risk_submit_open_tips_agree), loginStyledClickableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAppendBuilder.append(getContext().getString(R.string.risk_submit_open_tips_sign));

        return spanAppendBuilder;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * This makes the whole result area act as one tap target.
     */
    public void setResultListener(View.OnClickListener listener) {
        resultLayout.setOnClickListener(listener);
    }
}
