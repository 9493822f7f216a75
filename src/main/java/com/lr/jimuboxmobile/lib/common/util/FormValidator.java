/*
 * Checks the text of several EditText fields against per-mode rules for login, registration,
 * real-name plus trade password, SMS code, and ID card. Each constructor binds the fields one
 * group of modes reads. validate() runs the chosen mode's checks. Each failure records the field
 * and writes a message into the shared error TextView, or into a toast in ID-card mode. The last
 * failing field then gets focus, and a touch on any bound field hides the error view again.
 */
package com.lr.jimuboxmobile.lib.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimuboxmobile.lib.base.format.MiscUtils;
import com.lr.jimuboxmobile.lib.base.format.StringUtils;
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils;

public class FormValidator {

	public static final int MODE_LOGIN = 0;
	public static final int MODE_REGISTER = 1;
	public static final int MODE_REAL_NAME_PAY_PASSWORD = 2;
	public static final int MODE_VERIFY_CODE = 3;
	public static final int MODE_ID_CARD = 4;

	/**
	 * The mode decides which fields validate() reads; a field left null by the chosen constructor
	 * causes a NullPointerException if a mode that reads it is chosen.
	 */
	private int mode;
	/**
	 * Cleared at the start of each validate() and set by the show methods; validate() returns it,
	 * so true means the input failed.
	 */
	private boolean hasError = false;
	private EditText nameField;
	private EditText idOrPasswordField;
	private EditText tradePasswordField;
	private EditText phoneField;
	private EditText passwordField;
	private EditText codeField;
	private EditText inviteField;
	private TextView errorText;
	private View errorView = null;
	private Context context;

	/**
	 * Binds name, password and trade-password fields for MODE_LOGIN, where the trade-password
	 * field is optional, and for MODE_REAL_NAME_PAY_PASSWORD, where it is required.
	 */
	public FormValidator(Context context, EditText userName, EditText password, EditText tradePassword, TextView errorText, int mode) {
		this.mode = mode;
		nameField = userName;
		idOrPasswordField = password;
		tradePasswordField = tradePassword;
		this.errorText = errorText;
		this.context = context;
		userName.setOnTouchListener(new HideErrorOnTouchListener());
		password.setOnTouchListener(new HideErrorOnTouchListener());
		tradePassword.setOnTouchListener(new HideErrorOnTouchListener());
	}

	/**
	 * Binds the phone, password, code and invite fields, which only MODE_REGISTER reads. All four
	 * must be non-null because each gets a touch listener.
	 */
	public FormValidator(Context context, EditText userName, EditText password, EditText codeField, EditText inviteCode, TextView errorText, int mode) {
		this.mode = mode;
		phoneField = userName;
		passwordField = password;
		this.codeField = codeField;
		this.inviteField = inviteCode;
		this.errorText = errorText;
		this.context = context;
		userName.setOnTouchListener(new HideErrorOnTouchListener());
		password.setOnTouchListener(new HideErrorOnTouchListener());
		codeField.setOnTouchListener(new HideErrorOnTouchListener());
		inviteCode.setOnTouchListener(new HideErrorOnTouchListener());
	}

	/**
	 * Leaves the trade-password field null, so it suits MODE_LOGIN, MODE_VERIFY_CODE and
	 * MODE_ID_CARD but not MODE_REAL_NAME_PAY_PASSWORD.
	 */
	public FormValidator(Context context, EditText userName, EditText password, TextView errorText, int mode) {
		this.context = context;
		nameField = userName;
		idOrPasswordField = password;
		this.errorText = errorText;
		this.mode = mode;
		userName.setOnTouchListener(new HideErrorOnTouchListener());
		password.setOnTouchListener(new HideErrorOnTouchListener());
	}

	public boolean validate() {
		hasError = false;
		if (mode == MODE_LOGIN) {
			String username = nameField.getText().toString();
			String password = idOrPasswordField.getText().toString();
			if (tradePasswordField != null) {
				tradePasswordField.getText().toString();
			}

			nameField.setError(null);
			idOrPasswordField.setError(null);

			// Login checks the password before the username and does not stop at the first
			// failure. If both fail, the username message overwrites the tip, and the username
			// field is the one focused.
			if (!TextUtils.isEmpty(password)) {
				if (password.length() < 6) {
					showErrorTip(true, idOrPasswordField, "密码必须大于6位");
				} else {
					if (!StringUtils.matches(password, "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{6,32}$")) {
						showErrorTip(true, idOrPasswordField, "密码应由 6 - 32 位数字，字母及常用符号组成");
					}
				}
			} else {
				showErrorTip(true, idOrPasswordField, "请输入密码");
			}

			if (!TextUtils.isEmpty(username)) {

				// A username passes as a phone number (1 followed by ten digits, such as
				// 13800000000) or as a 6–25 character name that does not start with a digit.
				// "1abcdef" fails both, because it starts with a digit but is not eleven digits.
				if (!StringUtils.matches(username, "^[1][0-9]{10}$")) {
					if (!StringUtils.matches(username, "(?!^\\d[A-Za-z0-9]*$)^[A-Za-z0-9_-]{6,25}$")) {
						showErrorTip(true, nameField, "您的用户名/手机号有误，请重新输入。\n使用用户名则只允许字母、数字、下划线、横线组成，首位只能为字母，且至少需要 6 个字符。");
					}
				} else {
					if (!StringUtils.matches(username, "(?!^\\d[A-Za-z0-9]*$)^[A-Za-z0-9_-]{6,25}$") && !StringUtils.matches(username, "^[1][0-9]{10}$")) {
						showErrorTip(true, nameField, "您的用户名/手机号有误，请重新输入。\n使用用户名则只允许字母、数字、下划线、横线组成，首位只能为字母，且至少需要 6 个字符。");
					}
				}
			} else {
				showErrorTip(true, nameField, "请输入用户名/手机号");
			}

			// errorView is set whenever hasError is, so it is never null here.
			if (hasError) {
				errorView.requestFocus();
			} else {
				hasError = false;
			}


		} else if (mode == MODE_REGISTER) {
			String phone = phoneField.getText().toString();
			String password = passwordField.getText().toString();
			String inviteCode = inviteField.getText().toString();
			String code = codeField.getText().toString();


			if (!TextUtils.isEmpty(phone)) {
				if (!StringUtils.matches(phone, "^[1][0-9]{10}$")) {
					showErrorTip(true, phoneField, "您的手机号有误，请重新输入。");
				}
			} else {
				showErrorTip(true, phoneField, "请输入手机号码");
			}

			// The code and invite checks run only once the password has passed, so a bad password
			// hides a bad code. The password needs 8–32 allowed characters, with at least one
			// letter and at least one digit.
			if (!TextUtils.isEmpty(password)) {
				if (!StringUtils.matches(password, "^(?=.*[a-zA-Z].*)(?=.*[0-9].*)[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{8,32}$")) {
					showErrorTip(true, passwordField, "密码必须是8到32位长度，且同时包含数字和字母");
				} else if (code.length() < 4) {
					showErrorTip(true, codeField, "验证码输入错误");
				} else if (!TextUtils.isEmpty(inviteCode)
						&& !StringUtils.matches(inviteCode, "^[A-Za-z0-9]{1,9}$")
						&& !StringUtils.matches(inviteCode, "^[1][0-9]{10}$")) {
					showErrorTip(true, inviteField, "招财码/手机号无效");
				}
			} else {
				showErrorTip(true, passwordField, "请输入密码");
			}

			if (hasError) {
				errorView.requestFocus();
			} else {
				hasError = false;
			}
		} else if (mode == MODE_REAL_NAME_PAY_PASSWORD) {
			String realName = nameField.getText().toString();
			String personalCode = idOrPasswordField.getText().toString();
			String payPassword = tradePasswordField.getText().toString();

			// The checks in this mode form an else-if chain, so only the first failing field is
			// reported, in order: name, ID number, trade password.
			if (TextUtils.isEmpty(realName)) {
				showErrorTip(true, nameField, "请输入真实姓名");
			} else if (!StringUtils.matches(realName, "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$")) {
				showErrorTip(true, nameField, "请输入中文的真实姓名");
			} else if (TextUtils.isEmpty(personalCode)) {
				showErrorTip(true, idOrPasswordField, "请输入身份证号");
			} else if (!StringUtils.matches(personalCode, "(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)")) {
				showErrorTip(true, idOrPasswordField, "您输入的身份证号有误，请重新输入");
			} else if (TextUtils.isEmpty(payPassword)) {
				showErrorTip(true, tradePasswordField, "请输入交易密码");
			} else if (payPassword.length() < 6) {
				showErrorTip(true, tradePasswordField, "交易密码必须大于6位");
			} else if (!StringUtils.matches(payPassword, "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&amp;~=-]{6,32}$")) {
				showErrorTip(true, tradePasswordField, "请输入 6 - 32 位数字/字符组合的密码");
			}

			if (hasError) {
				errorView.requestFocus();
			} else {
				hasError = false;
			}
		} else if (mode == MODE_VERIFY_CODE) {
			String mobileNo = nameField.getText().toString();
			String code = idOrPasswordField.getText().toString();
			if (TextUtils.isEmpty(mobileNo)) {
				showErrorTip(true, nameField, "请输入手机号码");
			} else if (!StringUtils.matches(mobileNo, "^[1][0-9]{10}$")) {
				showErrorTip(true, nameField, "您的手机号有误，请重新输入。");
			} else if (TextUtils.isEmpty(code)) {
				showErrorTip(true, idOrPasswordField, "请输入验证码");
			} else if (code.length() < 4) {
				showErrorTip(true, idOrPasswordField, "验证码错误");
			}

			if (hasError) {
				errorView.requestFocus();
			} else {
				hasError = false;
			}
		} else if (mode == MODE_ID_CARD) {
			String realName = nameField.getText().toString();
			String cardId = idOrPasswordField.getText().toString();
			if (TextUtils.isEmpty(realName)) {
				// This mode reports failures through a toast instead of the error TextView.
				showErrorToast(true, nameField, "请输入真实姓名");
			} else if (TextUtils.isEmpty(cardId)) {
				showErrorToast(true, idOrPasswordField, "请输入身份证号");
			} else if (!StringUtils.matches(cardId, "(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)")) {
				showErrorToast(true, idOrPasswordField, "您输入的身份证号有误，请重新输入");
			}
			if (hasError) {
				errorView.requestFocus();
			} else {
				hasError = false;
			}
		}

		return hasError;
	}


	/**
	 * 以Toast显示错误提示信息
	 */
	private void showErrorToast(boolean error, View view, String msg) {
		// errorView is overwritten on each call, so after validate() it holds the last field
		// reported.
		hasError = error;
		errorView = view;

		ToastUtils.show(msg);
	}

	/**
	 * 在错误提示控件中显示错误提示信息
	 */
	private void showErrorTip(boolean error, View view, String msg) {
		hasError = error;
		errorView = view;
		MiscUtils.setTextIfNotBlank(errorText, msg);
	}

	/**
	 * Touching a bound field hides the shared error view. It is never shown again here, and the
	 * caller must make it visible again.
	 */
	private class HideErrorOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (errorText != null) {
				errorText.setVisibility(View.GONE);
			}
			// Returning false leaves the touch unconsumed, so the EditText still gets focus and
			// the cursor as usual.
			return false;
		}
	}
}
