/*
 * Builds a confirm-style dialog from the common_dialog_layout resource. Each constructor inflates
 * the layout and caches its views, and the public setters then fill in text, choose which buttons
 * show, attach listeners and adjust images and sizes. Text setters return the dialog for chaining,
 * while button and image setters return void. The setters share the cached views, so call order
 * matters: first-text setters hide the second text, and negative-button setters hide the divider.
 * Nothing appears until the caller invokes show().
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class CommonDialog extends Dialog {
    /**
     * Filled once by initView and reused by every setter; a field stays null if its id is missing
     * from the layout, and the setter using it then throws NullPointerException.
     */
    private TextView titleView;
    private TextView firstTextView;
    private TextView secondTextView;
    private Button negativeButton;
    private Button positiveButton;
    private Button oneButton;
    private View rootView;
    private LinearLayout buttonsLayout;
    private LinearLayout contentLayout;
    private View dividerView;
    private ImageView topImage;
    private View bottomTextView;
    private ImageView bottomCancelImage;
    private ScrollView scrollLayout;


    public CommonDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates without a parent, then installs the view as content at MATCH_PARENT size. The
     * no-title feature must be requested before setContentView, because the window rejects feature
     * requests once content is added. The lookups below search that content, so they also depend
     * on this order.
     */
    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        rootView = inflate.inflate(R.layout.common_dialog_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleView = (TextView) findViewById(R.id.title);
        firstTextView = (TextView) findViewById(R.id.firstText);
        secondTextView = (TextView) findViewById(R.id.secText);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        oneButton = (Button) findViewById(R.id.oneButton);
        topImage = (ImageView) findViewById(R.id.top_img);
        bottomTextView = findViewById(R.id.text_bootom_view);
        dividerView = findViewById(R.id.buttondiverline);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
        bottomCancelImage = (ImageView) findViewById(R.id.bottom_cancel_btn);
        scrollLayout = (ScrollView) findViewById(R.id.scrolllayout);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public CommonDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Centers the text and hides the second text, so setSecondText must come after this call for
     * both to show: setFirstText(a).setSecondText(b) shows a and b, while
     * setSecondText(b).setFirstText(a) shows only a.
     */
    public CommonDialog setFirstText(String firstText) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(Gravity.CENTER);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    public CommonDialog setFirstTextWithGravity(String firstText, int gravity) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(gravity);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    /**
     * Keeps whatever gravity the text already has, and installs LinkMovementMethod so clickable
     * spans in the text respond to taps.
     */
    public CommonDialog setFirstRichText(CharSequence text, TextView.BufferType type) {
        hideSecondText();
        firstTextView.setVisibility(View.VISIBLE);
        firstTextView.setText(text, type);
        firstTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    public CommonDialog setSecondText(String secText) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(secText);
        return this;
    }

    public CommonDialog setSecondTextWithGravity(String secText, int gravity) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setGravity(gravity);
        secondTextView.setText(secText);
        return this;
    }

    /**
     * The int goes to TextView.setText(int), so it must be a string resource id, not a number to
     * display.
     */
    public CommonDialog setSecondTextRes(int textStr) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(textStr);
        return this;
    }

    /**
     * Takes the same steps as setNegativeButton, hiding the divider and showing the button, but
     * leaves the label as the layout or setNegativeText set it.
     */
    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        dividerView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only replaces the listener; the button's visibility and label stay as they were.
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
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


    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);
        positiveButton.setText(text);
    }


    public void setPositiveButtonRes(int text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);
        positiveButton.setText(text);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Hides the whole two-button row and shows the single button, so earlier positive or negative
     * setup is no longer visible.
     */
    public void setOneButton(String text, View.OnClickListener listener) {
        buttonsLayout.setVisibility(View.GONE);
        oneButton.setVisibility(View.VISIBLE);
        oneButton.setText(text);
        oneButton.setOnClickListener(listener);
    }

    /**
     * Leaves one styled positive button: the divider becomes INVISIBLE and keeps its space, and
     * the negative button is removed. Both version branches apply the same selector drawable, by
     * id on API 19 and later and as a loaded Drawable below. The text is a string resource id.
     */
    public void setPositiveStyledButton(int text, View.OnClickListener listener) {
        dividerView.setVisibility(View.INVISIBLE);
        negativeButton.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            positiveButton.setBackgroundResource(R.drawable.button_selector_all);
        } else {
            positiveButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_selector_all));
        }
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Hides only the divider and the positive button; the negative and single buttons keep their
     * visibility.
     */
    public void hideButtons() {
        dividerView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
    }

    public void hideSecondText() {
        secondTextView.setVisibility(View.GONE);
    }

    public void setTopImageRes(int imgId) {
        topImage.setImageResource(imgId);
    }

    public void setNegativeTextColor(int colorInt) {
        negativeButton.setTextColor(colorInt);
    }

    public void setBottomTextVisible(boolean visible) {
        if (visible) {
            bottomTextView.setVisibility(View.VISIBLE);
        } else {
            bottomTextView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int gravity) {
        contentLayout.setGravity(gravity);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setTopImageVisibility(int visibility) {
        topImage.setVisibility(visibility);

    }

    public void setBottomCancelVisibility(int visibility) {
        bottomCancelImage.setVisibility(visibility);
    }

    public void setBottomCancelListener(View.OnClickListener clickListener) {
        bottomCancelImage.setOnClickListener(clickListener);
    }

    /**
     * Replaces the scroll view's layout params, so margins or weight from the layout file are
     * dropped; width becomes MATCH_PARENT and height is in pixels. LinearLayout params assume the
     * scroll view's parent is a LinearLayout.
     */
    public void setScrollHeight(int height) {
        scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
    }


}
