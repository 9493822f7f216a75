/*
 * Builds a two-button message dialog from the common_no_image_dialog_layout resource. Each
 * constructor inflates the layout and caches its views in fields, and the setters then write text,
 * choose which buttons show and attach listeners. Text setters return the dialog for chaining,
 * while button setters return void. Because the setters share those fields, call order decides the
 * result: first-text setters hide the second text, and negative-button setters hide the divider.
 * The dialog appears only when the caller calls show().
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

public class NoImageDialog extends Dialog {
    /**
     * Filled once by initView; a field stays null if its id is missing from the layout, and the
     * setter that uses it then throws NullPointerException.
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

    public NoImageDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The no-title feature is requested before setContentView because a window refuses feature
     * requests once content has been added; the content is sized MATCH_PARENT both ways.
     */
    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        rootView = inflate.inflate(R.layout.common_no_image_dialog_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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

    public NoImageDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public NoImageDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Forces centered text and hides the second text, so any setSecondText call must come after
     * this one for both lines to show.
     */
    public NoImageDialog setFirstText(String firstText) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(Gravity.CENTER);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    /**
     * Keeps the given gravity instead of centering, and likewise hides the second text.
     */
    public NoImageDialog setFirstTextWithGravity(String firstText, int gravity) {
        firstTextView.setText(firstText);
        firstTextView.setGravity(gravity);
        firstTextView.setVisibility(View.VISIBLE);
        hideSecondText();
        return this;
    }

    public NoImageDialog setSecondText(String secText) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(secText);
        return this;
    }

    public NoImageDialog setSecondTextWithGravity(String secText, int gravity) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setGravity(gravity);
        secondTextView.setText(secText);
        return this;
    }

    /**
     * The int goes to setText(int) and must be a string resource id.
     */
    public NoImageDialog setSecondTextRes(int textStr) {
        secondTextView.setVisibility(View.VISIBLE);
        secondTextView.setText(textStr);
        return this;
    }

    public void setNegativeClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        dividerView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the listener; visibility and label are left untouched.
     */
    public void setPositiveClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Shows the negative button and hides the divider between the buttons, replacing its label and
     * listener.
     */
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

    /**
     * Unlike setPositiveClickListener, also makes the button visible and sets its label.
     */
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

    protected NoImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Makes a single styled positive button: the divider is set INVISIBLE so its space remains,
     * the negative button is removed, and either version branch applies the same selector
     * drawable, by resource id on API 19 and later or as a loaded Drawable before.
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
     * Same result as setPositiveTextButton, but the label is a string resource id and is set after
     * the background.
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
     * Only the divider and positive button are hidden; the negative button keeps its visibility.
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

    /**
     * Sets the gravity of content_layout, which positions that layout's children.
     */
    public void setContentGravity(int gravity) {
        contentLayout.setGravity(gravity);
    }

    public void setTopImageVisibility(int visibility) {
        topImage.setVisibility(visibility);

    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setBottomCancelVisibility(int visibility) {
        bottomCancelImage.setVisibility(visibility);
    }

    public void setBottomCancelListener(View.OnClickListener clickListener) {
        bottomCancelImage.setOnClickListener(clickListener);
    }
}
