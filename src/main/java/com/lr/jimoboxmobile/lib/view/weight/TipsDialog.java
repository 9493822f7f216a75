/*
 * Builds a tips dialog from the common_tips_dialog_layout resource, with a title, up to two text
 * lines, a negative and a positive button, a top image and a bottom cancel image. Construction
 * inflates the layout and stores the views; setters afterwards change text, visibility,
 * backgrounds and listeners on those stored views, and the caller shows the dialog with show().
 * Text setters return this for chaining, button setters return void.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

public class TipsDialog extends Dialog {
    /**
     * Looked up once in initView; if the layout lacks an id, the field stays null and the setter
     * that touches it throws NullPointerException.
     */
    private TextView titleView;
    private TextView firstTextView;
    private TextView secondTextView;
    private Button negativeButton;
    private Button positiveButton;
    private View rootView;
    private View dividerView;
    private ImageView topImage;
    private View bottomTextView;
    private ImageView bottomCancelImage;
    private LinearLayout contentLayout;

    public TipsDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * requestWindowFeature has to come before setContentView, as the window forbids feature
     * changes once content exists.
     */
    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        rootView = inflate.inflate(R.layout.common_tips_dialog_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // These lookups search the content view just installed, so they depend on setContentView
        // having run first.
        titleView = (TextView) findViewById(R.id.title);
        firstTextView = (TextView) findViewById(R.id.firstText);
        secondTextView = (TextView) findViewById(R.id.secText);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        topImage = (ImageView) findViewById(R.id.top_img);
        bottomTextView = findViewById(R.id.text_bootom_view);
        dividerView = findViewById(R.id.buttondiverline);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        bottomCancelImage = (ImageView) findViewById(R.id.bottom_cancel_btn);
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public TipsDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Centers the first text and hides the second, so setSecondText has to follow this call:
     * setFirstText(a).setSecondText(b) shows both lines, but the reverse order shows only a.
     */
    public TipsDialog setFirstText(String firstText) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(Gravity.CENTER);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    public TipsDialog setFirstTextWithGravity(String firstText, int gravity) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(gravity);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    public TipsDialog setSecondText(String secText) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(secText);
        return this;
    }

    public TipsDialog setSecondTextWithGravity(String secText, int gravity) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setGravity(gravity);
        secondTextView.setText(secText);
        return this;
    }

    /**
     * textStr is a string resource id passed to setText(int), not a value to print.
     */
    public TipsDialog setSecondTextRes(int textStr) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(textStr);
        return this;
    }

    /**
     * Besides setting the listener, hides the divider and shows the negative button, as
     * setNegativeButton also does.
     */
    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        dividerView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
    }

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

    /**
     * text is a string resource id; the button is made visible as well.
     */
    public void setPositiveButtonRes(int text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);
        positiveButton.setText(text);
    }

    protected TipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Collapses the row to one positive button: the divider turns INVISIBLE and keeps its space,
     * the negative button is GONE, and the button gets the selector background, set by id on API
     * 19 and later or as a Drawable on older versions.
     */
    public void setPositiveTextButton(String text, View.OnClickListener listener) {
        dividerView.setVisibility(View.INVISIBLE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setText(text);
        if (Build.VERSION.SDK_INT >= 19) {
            positiveButton.setBackgroundResource(R.drawable.button_selector_all);
        } else {
            positiveButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_selector_all));
        }
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Takes a string resource id for the label; otherwise matches setPositiveTextButton.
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
     * Leaves the negative button's visibility as it is; only the divider and the positive button
     * go.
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

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bottom text gives up its space.
     */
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
     * visibility is a View constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setTopImageVisibility(int visibility) {
        topImage.setVisibility(visibility);
    }

    public void setBottomCancelVisibility(int visibility) {
        bottomCancelImage.setVisibility(visibility);
    }

    /**
     * Only attaches the listener; visibility is set separately by setBottomCancelVisibility.
     */
    public void setBottomCancelListener(View.OnClickListener clickListener) {
        bottomCancelImage.setOnClickListener(clickListener);
    }
}
