/*
 * Wraps a dialog, inflated from two_text_dialog_layout, that shows a title and a content text
 * above a button area. The text setters return the dialog so calls can be chained. The button
 * setters switch between a two-button row and a single button, and whichever kind was set last
 * decides which one shows.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * Dialog with two texts, a title and the content, above either two buttons (left and right) or
 * one single button.
 */
public class TwoTextDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonsLayout;
    private Button leftButton;
    private Button rightButton;
    private Button singleButton;

    public TwoTextDialog(Context context, int theme) {
        super(context, theme);
        // Inflated with no parent; the layout params passed to setContentView below size the root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.two_text_dialog_layout, null);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
        leftButton = (Button) findViewById(R.id.leftBtn);
        rightButton = (Button) findViewById(R.id.rightBtn);
        singleButton = (Button) findViewById(R.id.oneButton);
    }

    public TwoTextDialog setTitleText(String title) {
        titleView.setText(title);
        // Setting a title also makes the title view visible, whatever visibility the layout gave
        // it.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public TwoTextDialog setContent(String content) {
        // Keeps the gravity the content view already has; setContentWithGravity replaces it.
        contentView.setText(content);
        return this;
    }

    public TwoTextDialog setContentWithGravity(String content, int gravity) {
        contentView.setText(content);
        contentView.setGravity(gravity);
        return this;
    }

    /**
     * Returns void, unlike the text setters, so it ends a chain of calls.
     */
    public void setLeftButton(String text, View.OnClickListener listener) {
        // Setting either side shows the two-button row and hides the single button.
        showTwoButtons();
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        showTwoButtons();
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Replaces the two buttons with one.
     */
    public void setSingleButton(String text, View.OnClickListener listener) {
        // Hides the whole row of left and right buttons; a later setLeftButton or setRightButton
        // brings the row back and hides this button.
        buttonsLayout.setVisibility(View.GONE);
        singleButton.setVisibility(View.VISIBLE);
        singleButton.setText(text);
        singleButton.setOnClickListener(listener);
    }

    private void showTwoButtons() {
        singleButton.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.VISIBLE);
    }
}
