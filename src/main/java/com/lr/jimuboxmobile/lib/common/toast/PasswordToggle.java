/*
 * Flips an EditText between plain and masked text and relabels a companion TextView as hide or
 * show; the caller keeps the returned flag as the new hidden state.
 */
package com.lr.jimuboxmobile.lib.common.toast;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordToggle {
    public static boolean togglePasswordVisibility(boolean isHidden,
                                                   EditText editText,
                                                   TextView textView) {
        if (isHidden) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation moves the cursor, so it is set back to the end of the
            // text.
            editText.setSelection(editText.getText().toString().length());
            textView.setText("隐藏");
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().toString().length());
            textView.setText("显示");
        }
        return !isHidden;
    }
}
