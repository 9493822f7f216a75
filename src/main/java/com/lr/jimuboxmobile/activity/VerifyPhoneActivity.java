/*
 * Binds a mobile number to the logged-in account in two steps: sendCode asks the server to text a
 * code, and submitBind sends the phone, code, user id and platform token to the bind endpoint.
 * Both first check that the phone has 11 digits starting with 1, and on failure they show a
 * message and focus the bad field instead of sending anything. A successful sendCode disables the
 * get-code button and starts a 60-second CodeCountDownTimer. That timer, or resetCodeButton,
 * restores the button. Server replies go to one VerifyPhoneHandler built with this activity.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

public class VerifyPhoneActivity extends BaseActivity {

	private EditText phoneInput;
	private EditText codeInput;
	private Button getCodeButton;
	private Button verifyButton;
	private CodeCountDownTimer countDownTimer;
	private ImageView newUserImage;
	private AbTitleBar titleBar = null;

	private TitleBarView customTitleBar;
	
	private Handler handler = new VerifyPhoneHandler(this);
	
	boolean fromUnbind = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_phone);
		
		//是否是从标的解绑过来
        fromUnbind = getIntent().getBooleanExtra("fromUnbind", false);        
        
        // setRequireLogin(false) is called only when the fromUnbind extra is true; otherwise
        // BaseActivity's default stands.
        if (fromUnbind) {
        	//是
        	
        	setRequireLogin(false);
        }
		
		initTitleBar();

		phoneInput = (EditText) findViewById(R.id.txtPhone);
		codeInput = (EditText) findViewById(R.id.txtCode);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		verifyButton = (Button) findViewById(R.id.btnVerifyPhone);
		newUserImage = (ImageView) findViewById(R.id.imgNewUser);
		
		JimuboxApplication jba = (JimuboxApplication) getApplicationContext();

		getCodeButton.setOnClickListener(new GetCodeClickListener2(this));
		verifyButton.setOnClickListener(new VerifyClickListener(this));
	}

	final void submitBind() {
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		boolean cancel = false;
		View focusView = null;

		// The pattern needs exactly 11 digits with a leading 1, so a 10-digit input fails. The
		// code only has to be at least 4 characters long, with no digit check.
		if (!matchesPattern(phone, "^[1][0-9]{10}$")) {
			cancel = true;
			focusView = phoneInput;

			showMessage("手机号码格式不正确");
		} else if (code.length() < 4) {
			cancel = true;
			focusView = codeInput;

			showMessage("验证码长度不正确");
		}
		if (cancel == true) {
			focusView.requestFocus();
		} else {
			JimuboxApplication jba = (JimuboxApplication) getApplicationContext();
			String plantformToken = jba.getPlatformToken();
			String URL = getBaseUrl() + "api/v1/security/mobile/bind";
			ApiRequest request = new ApiRequest(VerifyPhoneActivity.this,
					handler);
			request.bindMobile(URL, phone, code, jba.getUserId(),
					plantformToken);

			// progressDialog comes from BaseActivity. It is shown after the request is issued, and
			// only on the valid path.
			progressDialog.show();
		}
	}

	private boolean matchesPattern(String str, String pattern) {
		// String.matches tests the whole string against the pattern, so the ^ and $ anchors change
		// nothing.
		return str.matches(pattern);
	}

	final void sendCode() {
		String phone = phoneInput.getText().toString();
		boolean cancel = false;
		View focusView = null;
		if (!matchesPattern(phone, "^[1][0-9]{10}$")) {
			cancel = true;
			focusView = phoneInput;

			showMessage("手机号码格式不正确");
		}

		if (cancel == true) {
			focusView.requestFocus();
		} else {
			// The button stays disabled until the timer finishes or resetCodeButton runs.
			getCodeButton.setEnabled(false);

			JimuboxApplication jba = (JimuboxApplication) getApplicationContext();
			String plantformToken = jba.getPlatformToken();
			String URL = getBaseUrl() + "api/v1/security/mobile/send";
			ApiRequest request = new ApiRequest(this, handler);
			request.sendBindCode(URL, phone, plantformToken);

			// 60秒计时器
			countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
			countDownTimer.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These calls report page resume and pause to the Umeng analytics agent, so the onResume
		// and onPause calls must stay paired.
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 重置获取验证码按钮的状态
	 */
	final void resetCodeButton() {
		// countDownTimer is assigned only in sendCode's valid branch, so this relies on a code
		// having been requested first.
		countDownTimer.cancel();
		getCodeButton.setEnabled(true);
		getCodeButton.setText("获取验证码");
	}

	/**
	 * 60秒计时器
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Unlike resetCodeButton, this path also resets the text colour to blue.
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
			getCodeButton.setTextColor(getResources().getColor(R.color.blue));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division rounds down: 59 999 ms left shows "59秒".
			long seconds = millisUntilFinished / 1000;
			getCodeButton.setText(seconds + "秒");
		}
	}
	
	public void initTitleBar() {
		customTitleBar = new TitleBarView(this);
		customTitleBar.setLeftTextViewContent(R.string.title_activity_verify_phone);
		customTitleBar.setLeftViewOnClickListener(new VerifyPhoneBackListener(this));
        // 参数1：是要填充的view控件。参数2：是控件的布局参数 
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(customTitleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        // 设置actionBar显示自定义的布局
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
	}
}
