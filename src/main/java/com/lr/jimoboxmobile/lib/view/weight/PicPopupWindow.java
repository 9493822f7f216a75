package com.lr.jimoboxmobile.lib.view.weight;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * Bottom menu for choosing a picture: two choices (takePhotoBtn, pickPhotoBtn) and cancelBtn,
 * whose clicks all go to the listener given. A tap outside the menu closes it.
 */
public class PicPopupWindow extends PopupWindow {

    private final Button firstButton;
    private final Button secondButton;
    private final Button cancelButton;

    public PicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.pic_popup_window_layout, null);
        firstButton = (Button) menuView.findViewById(R.id.takePhotoBtn);
        secondButton = (Button) menuView.findViewById(R.id.pickPhotoBtn);
        cancelButton = (Button) menuView.findViewById(R.id.cancelBtn);
        firstButton.setOnClickListener(itemsOnClick);
        secondButton.setOnClickListener(itemsOnClick);
        cancelButton.setOnClickListener(itemsOnClick);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    /**
     * Shows the menu at the bottom of the parent's window; a null text keeps the button's label.
     */
    public void show(View parent, String firstText, String secondText, String cancelText) {
        if (firstText != null) {
            firstButton.setText(firstText);
        }
        if (secondText != null) {
            secondButton.setText(secondText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
