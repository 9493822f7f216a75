/*
 * Validates the register form once, inside the constructor, so building an instance is the whole
 * check and hasError only reads its outcome. The checks run in a fixed order (mobile empty, mobile
 * format, password empty, password format, image code empty, image code too short) and stop at the
 * first failure; that message goes to the tip and that field takes the focus. When all pass, the
 * tip is cleared. The password pattern comes from the app settings when they hold one, otherwise
 * from the built-in pattern.
 */
package com.lr.jimuboxmobile.lib.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.StringUtils;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;

/**
 * Checks the register page before any request: mobile, password and image code must be given and
 * well formed (the recommender's code is optional). Only the first error is shown, in the tip, and
 * its field takes the focus.
 */
public class RegistInputValidator {
    /** Used while the app settings (hello/info) hold no password rule. */
    static final String DEFAULT_PASSWORD_REGEX = "^(?=.*[a-zA-Z].*)(?=.*[0-9].*)[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{8,32}$";
    /**
     * A 1 followed by exactly ten digits: a 10-digit entry, or one starting with any other digit,
     * fails.
     */
    static final String MOBILE_REGEX = "^[1][0-9]{10}$";

    /**
     * The message of the first failed check, or null when every check passed.
     */
    private final String error;

    public RegistInputValidator(Context context, EditText mobile, EditText password, EditText code,
                                EditText moneyCode, TextView errorTip, int registType) {
        String mobileText = mobile.getText().toString();
        String passwordText = password.getText().toString();
        String codeText = code.getText().toString();
        // Each failing branch sets both focus and message, so focus is non-null whenever message
        // is, which the requestFocus call below relies on.
        EditText focus = null;
        String message = null;
        if (TextUtils.isEmpty(mobileText)) {
            message = "请输入手机号";
            focus = mobile;
        } else if (!StringUtils.matches(mobileText, MOBILE_REGEX)) {
            message = "手机号码格式不正确";
            focus = mobile;
        } else if (TextUtils.isEmpty(passwordText)) {
            message = "请输入密码";
            focus = password;
        } else if (!StringUtils.matches(passwordText, passwordRegex())) {
            message = "密码格式不正确，须同时包含数字和字母";
            focus = password;
        } else if (TextUtils.isEmpty(codeText)) {
            message = "请输入图形验证码";
            focus = code;
        } else if (codeText.length() < 4) {
            message = "图形验证码错误";
            focus = code;
        }
        error = message;
        if (message != null) {
            MiscUtils.setTextIfNotBlank(errorTip, message);
            focus.requestFocus();
        } else {
            errorTip.setText("");
        }
    }

    /**
     * A null settings object or an empty pattern falls back to DEFAULT_PASSWORD_REGEX, which needs
     * a letter and a digit and 8 to 32 characters from letters, digits and the listed symbols.
     */
    private static String passwordRegex() {
        HelloInfo info = JimuboxEnv.Companion.getHelloInfo();
        if (info != null && !TextUtils.isEmpty(info.getPasswordRegex())) {
            return info.getPasswordRegex();
        }
        return DEFAULT_PASSWORD_REGEX;
    }

    public boolean hasError() {
        return error != null;
    }
}
