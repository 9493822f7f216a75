package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * The in-app number pad for amounts. keyboardLayout is the panel shown and hidden (the system
 * keyboard stays suppressed by the callers); the keys 0-9, "." and delete, and a confirm key, are
 * put into the empty ViewGroup keyboard and edit input at its cursor. At most one "." is taken.
 * The confirm key closes the pad unless the caller gives it its own click listener.
 */
public class SoftKeyboardFigure {

    public interface OnViewDismissLisenter {
        void onViewDismiss();
    }

    private static final String DELETE = "⌫";

    private final RelativeLayout keyboardLayout;
    private final EditText input;
    private final Button confirmButton;
    private OnViewDismissLisenter dismissListener;
    /** Off for digits only (a card number): the "." key is then ignored. */
    private boolean amountMode = true;
    /** The confirm key, for callers that give it their own click listener. */
    public final View ok_layout;
    /** A key that closes the pad; callers give it their own click listener. */
    public final View close_button;

    public SoftKeyboardFigure(Context context, RelativeLayout keyboardLayout, View keyboard, EditText input) {
        this.keyboardLayout = keyboardLayout;
        this.input = input;
        ViewGroup keys = (ViewGroup) keyboard;
        Button closeButton = newKey(context, context.getString(R.string.soft_keyboard_close));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardVisible(false);
            }
        });
        keys.addView(closeButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        close_button = closeButton;
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", DELETE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                Button button = newKey(context, key);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keys.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        confirmButton = newKey(context, context.getString(R.string.soft_keyboard_confirm));
        confirmButton.setBackgroundResource(R.drawable.button_selector_all);
        confirmButton.setTextColor(context.getResources().getColor(R.color.white));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardVisible(false);
            }
        });
        keys.addView(confirmButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ok_layout = confirmButton;
        keyboardLayout.setVisibility(View.GONE);
    }

    private static Button newKey(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(20);
        button.setBackgroundResource(R.drawable.white_bottom_left_selector);
        return button;
    }

    /**
     * Applies one key to the input at its cursor.
     */
    private void press(String key) {
        Editable text = input.getText();
        int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
        int end = Math.max(0, Math.max(input.getSelectionStart(), input.getSelectionEnd()));
        if (DELETE.equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
            return;
        }
        if (".".equals(key) && !amountMode) {
            return;
        }
        if (".".equals(key) && text.toString().contains(".")) {
            return;
        }
        text.replace(start, end, key);
    }

    public void setKeyboardVisible(boolean visible) {
        boolean wasShowing = isShowing();
        keyboardLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            input.requestFocus();
            input.setSelection(input.getText().length());
        } else if (wasShowing && dismissListener != null) {
            dismissListener.onViewDismiss();
        }
    }

    public boolean isShowing() {
        return keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /** The keyboard's own layout, around the keys: a tap on it outside the keys closes it. */
    public View getMaskLayout() {
        return keyboardLayout;
    }

    /** The SMS popup tells of its keyboard's slide-in and slide-out; the keys take taps throughout. */
    public void setAnimating(boolean animating) {
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public void setAmountMode(boolean amountMode) {
        this.amountMode = amountMode;
    }

    /**
     * With dismiss on, a tap on the mask around the keys closes the pad; off, the pad closes only
     * through its keys.
     */
    public void setDismissOnTap(boolean dismiss) {
        keyboardLayout.setOnClickListener(dismiss ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardVisible(false);
            }
        } : null);
    }

    /**
     * With auto show on, the pad opens whenever the input gains focus; off, only the caller opens
     * it.
     */
    public void setAutoShow(boolean autoShow) {
        input.setOnFocusChangeListener(autoShow ? new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setKeyboardVisible(true);
                }
            }
        } : null);
    }

    public void setOnViewDismissLisenter(OnViewDismissLisenter listener) {
        this.dismissListener = listener;
    }
}
