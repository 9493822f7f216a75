/*
 * Lets a user set a new password with an SMS code sent to the mobile number passed in the "mobile"
 * intent extra. onCreate builds the title bar and views, fills in the masked phone number and at
 * once asks for a code. Taps on the eye button, the resend link and the OK button all go through
 * onClick. The OK path runs validateAndSubmit, which checks the inputs and only then posts the
 * mobile, code and password to the reset-password endpoint. Both the send-code and reset requests
 * report back through one NewPwdHandler that holds this activity.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.CountDownHelper;
import com.lr.jimuboxmobile.view.TipDialog;
import com.lr.jimuboxmobile.view.TitleBarView;

//重置密码。 重原密码找回来的
public class UserSetNewPwd extends Activity implements View.OnClickListener {
	LinearLayout sendMobileLayout;
	private TextView userPhoneView;
	private EditText codeInput;
	private EditText newPwdInput;
	TextView resendCodeView;
	Button okButton;
	// 是否可见密码
    private boolean passwordVisible;
    private Button showPwdButton;
	
	private String mobile;
	
	CountDownHelper smsTimer;
	
	/**
	 * validateAndSubmit clears needsFocus at its start; showError sets both fields when a check
	 * fails, and validateAndSubmit reads them right after its checks to decide whether to focus a
	 * field or submit.
	 */
	private boolean needsFocus = false;
	private View focusView = null;
	private Handler handler = new NewPwdHandler(this);
	
	TitleBarView titleBar;
	
	/**
	 * onActivityResult opens LandingV2Activity for any result with this request code, whatever the
	 * resultCode.
	 */
	public static final int LANDING_REQUEST_CODE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_new_pwd);
		initTitleBar();
		
		// This may be null or empty. The phone label then keeps its layout text, but
		// sendVerifyCode still sends a request with this value.
		mobile = getIntent().getStringExtra("mobile");
		
		initViews();
		if (!TextUtils.isEmpty(mobile)) {
			userPhoneView.setText(AppUtils.formatMobile(mobile));
		}
        // The code is requested on every onCreate, so a recreated activity sends another SMS
        // request.
        sendVerifyCode();
		
	}
	
	private void initViews() {
		sendMobileLayout = (LinearLayout) findViewById(R.id.send_mobile_layout);
		userPhoneView = (TextView) findViewById(R.id.user_phone);
		codeInput = (EditText) findViewById(R.id.txtUserPhoneCode);
		newPwdInput = (EditText) findViewById(R.id.txt_new_pwd1);
		resendCodeView = (TextView) findViewById(R.id.time_resend_code_test_phone);
		// In this class the resend link is enabled only by resetResendButton; sendVerifyCode
		// disables it again before each request.
		resendCodeView.setEnabled(false);
		resendCodeView.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.new_pwd_ok_button);
		okButton.setOnClickListener(this);
		
		showPwdButton = (Button) findViewById(R.id.show_password);
        showPwdButton.setOnClickListener(this);
	}	

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.show_password:
			// The flag is read before it is flipped and starts false. The first tap applies the
			// password mask and labels the button "显示", the second shows plain text and labels it
			// "隐藏", and so on.
			if (passwordVisible) {
				//无加密
				newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPwdButton.setText("隐藏");
			} else {
				//加密
				newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwdButton.setText("显示");
			}
			passwordVisible = !passwordVisible;
			break;
		case R.id.time_resend_code_test_phone:
			sendVerifyCode();
			break;
		case R.id.new_pwd_ok_button:
			validateAndSubmit();
			break;			
		}
		
	}
	
	private void validateAndSubmit() {
		ApiUpdate info = ((JimuboxApplication)getApplicationContext()).getApiUpdate();
    	// The default pattern allows 6 to 32 characters drawn from letters, digits and the listed
    	// symbols. A 40-character password passes the length check below but fails here.
    	String userNameRegex = "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{6,32}$";
    	if (info != null) {
                    if (!TextUtils.isEmpty(info.getUserNameRegex())) {
                            info.getUserNameRegex();
                    }
                    // A non-empty password pattern from the server's ApiUpdate replaces the
                    // default. The pattern is checked against the new password, whatever the
                    // variable is named.
                    if (!TextUtils.isEmpty(info.getPasswordRegex())) {
                            userNameRegex = info.getPasswordRegex();
                    }
            }
		// Reset errors.
		needsFocus = false;

		String code = codeInput.getText().toString();
		String userNewPwd = newPwdInput.getText().toString();
	
		// Only the first failing check shows a dialog. For example, code "1234" with password
		// "abc" stops at the length check, because 3 < 6, and the regex is never tried.
		if (TextUtils.isEmpty(code)) {
			showError(true, codeInput, "设置失败", "请输入验证码");
		} else if (TextUtils.isEmpty(userNewPwd)) {
			showError(true, newPwdInput, "设置失败", "请输入密码");
		} else if (userNewPwd.length() < 6) {
			showError(true, newPwdInput, "设置失败", "密码必须大于6位");
		} else if (!AppUtils.matchesRegex(userNewPwd, userNameRegex)) {
			showError(true, newPwdInput, "设置失败", "新密码不符合要求，密码只能为 6 - 32 位数字，字母及常用符号组成");
		}

		// View Focus
		if (needsFocus) {
			focusView.requestFocus();
		} else {
			needsFocus = false;
		}

		// Before the request is sent, the button is disabled and greyed so that it cannot be
		// pressed again while the reset is in flight.
		if (!needsFocus) {
			okButton.setEnabled(false);
    		okButton.setBackgroundResource(R.drawable.bt_gray_y);
    		
	    	titleBar.showLoading();
	    	submitNewPassword();
		}
		
	}

	private void submitNewPassword() {
		// The fields are read again here rather than passed in, so whatever text they hold when
		// this runs is what gets sent.
		String code = codeInput.getText().toString();
		String userNewPwd = newPwdInput.getText().toString();
		String URL = AppUtils.getBaseUrl(UserSetNewPwd.this) + ApiUrls.getResetPasswordPath();		
    	new ApiRequest(UserSetNewPwd.this, handler).resetPassword(URL, mobile, code, userNewPwd);
		
	}
	
	private void sendVerifyCode() {
    	// The link is turned grey and disabled before the request is sent.
    	resendCodeView.setEnabled(false);
    	resendCodeView.setTextColor(getResources().getColor(R.color.text_gray_white));
    	
    	((JimuboxApplication)getApplicationContext()).getPlatformToken();
    	String URL = AppUtils.getBaseUrl(this) + ApiUrls.getSendCodePath();		        	
    	new ApiRequest(this, handler).sendResetCode(URL, mobile);	
	}
	
	/**
	 * Cancels the countdown only if one exists, then turns the link back into a clickable blue
	 * "获取验证码" label.
	 */
	final void resetResendButton() {
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		resendCodeView.setEnabled(true);
    	resendCodeView.setText("获取验证码");
    	resendCodeView.setTextColor(getResources().getColor(R.color.text_blue_color));
	}
	
	/**
	 * Besides showing the dialog, this records the field that validateAndSubmit will focus. Each
	 * call overwrites the field from the one before.
	 */
	private void showError(boolean needsFocus, View focusView, String title,
			String msg) {
		this.needsFocus = needsFocus;
		this.focusView = focusView;
		// Show Tip Dialog.
		TipDialog tipDialog = new TipDialog(UserSetNewPwd.this, title, msg);
		tipDialog.setType(0);
		tipDialog.setGravity(Gravity.CENTER, 20, 20);
		tipDialog.show();
	}
	
	public void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent("新密码");
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setRightViewStatus(View.VISIBLE);
		titleBar.setLeftViewOnClickListener(new NewPwdBackListener(this));
		
		ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        // 设置actionBar显示自定义的布局
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
	}

    /**
     * The request code decides the branch; any other code does nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == LANDING_REQUEST_CODE) {
    	 	Intent intent = new Intent(UserSetNewPwd.this, LandingV2Activity.class);
        	startActivity(intent);
    	}
    	
	}

}
