package com.lr.jimuboxmobile.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure;

/**
 * The earlier screens' amount keyboard: the app's number pad (SoftKeyboardFigure) in the popup
 * layout, its keys in keyboardLayout (the keyboard view, a LinearLayout) and its confirm key.
 */
public class KeyboardPopup extends SoftKeyboardFigure {

    public final LinearLayout keyboardLayout;
    public final Button confirmButton;

    public KeyboardPopup(Context context, RelativeLayout popupLayout, View keyboard, EditText input) {
        super(context, popupLayout, keyboard, input);
        keyboardLayout = (LinearLayout) keyboard;
        confirmButton = getConfirmButton();
    }

    public void showKeyboard(boolean show) {
        setKeyboardVisible(show);
    }
}
