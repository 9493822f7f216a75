/*
 * Unbinds the user's phone number. The user enters the old number, asks for a verification code,
 * then submits the number and the code. Click listeners call requestCode, submitUnbind and
 * showCallDialog. Each request goes through ApiRequest with the handler, which receives the
 * results. While a code request is pending, the get-code button stays disabled and counts down. It
 * is re-enabled when the timer finishes or when resetGetCodeButton stops it early.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.view.TitleBarView;

public class UnbindPhoneActivity extends BaseActivity {

	private Button getCodeButton;
	private Button okButton;

	private EditText codeInput;
	private EditText oldPhoneInput;
	private GetCodeTimer getCodeTimer;

	private AbTitleBar titleBar = null;

	private TextView callPhoneView;

	private Handler handler = new UnbindPhoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_unbind_phone);
		initTitleBar();
		oldPhoneInput = (EditText) findViewById(R.id.txtOldPhone);
		codeInput = (EditText) findViewById(R.id.txtCode);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		okButton = (Button) findViewById(R.id.btnOK);
		callPhoneView = (TextView) findViewById(R.id.callPhone);

		getCodeButton.setOnClickListener(new UnbindGetCodeClickListener(this));

		okButton.setOnClickListener(new UnbindOkClickListener(this));

		callPhoneView.setOnClickListener(new UnbindCallClickListener(this));
	}

	final void requestCode() {
		String phone = oldPhoneInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// The pattern accepts exactly 11 digits beginning with 1. For example, "1" followed by ten
		// digits passes, while a 10-digit or letter-containing entry fails and shows a toast.
		if (!matchesPattern(phone, "^[1][0-9]{10}$")) {
			focusView = oldPhoneInput;
			cancel = true;
			showToast("手机号码格式不正确");

		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			// The button is disabled before the request goes out so repeated taps can't send more
			// requests while the countdown runs.
			getCodeButton.setEnabled(false);
			JimuboxApplication app = (JimuboxApplication) getApplicationContext();

			String accessToken = app.getAccessToken();
			String schema = getBaseUrl();
			schema += "api/v1/security/mobile/retrieve";
			ApiRequest apiRequest = new ApiRequest(UnbindPhoneActivity.this, handler);
			apiRequest.retrieveCode(schema, phone, accessToken);
			// 60000 ms with 1000 ms ticks gives a countdown of about one minute. Each request
			// replaces the field with a new timer, so resetGetCodeButton cancels only the latest
			// one.
			getCodeTimer = new GetCodeTimer(60000, 1000);
			getCodeTimer.start();
		}
	}

	final void submitUnbind() {

		String oldPhone = oldPhoneInput.getText().toString();
		String code = codeInput.getText().toString();

		boolean cancel = false;
		View focusView = null;

		if (!matchesPattern(oldPhone, "^[1][0-9]{10}$")) {
			focusView = oldPhoneInput;
			cancel = true;
			showToast("旧手机号码格式不正确");

		} else if (code.length() < 4) {
			focusView = codeInput;
			cancel = true;
			showToast("验证码长度不正确");
		}
		if (cancel) {
			// Focus moves to the first field that failed so the user can correct it directly.
			focusView.requestFocus();
		} else {
			doUnbind();
		}
	}

	private boolean matchesPattern(String phone, String pattern) {
		return phone.matches(pattern);
	}

	/**
	 * Reads both fields again instead of taking them from submitUnbind, then sends them along with
	 * the device ID and the access token.
	 */
	private void doUnbind() {
		String oldPhone = oldPhoneInput.getText().toString();
		String code = codeInput.getText().toString();
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();

		String accessToken = app.getAccessToken();
		String schema = getBaseUrl();
		schema += "api/v1/security/mobile/unbind";

		ApiRequest apiRequest = new ApiRequest(UnbindPhoneActivity.this, handler);
		apiRequest.unbindPhone(schema, oldPhone, code, app.getDeviceId(), accessToken);
		// The progress dialog comes from BaseActivity and is shown as soon as the unbind request
		// has been issued.
		progressDialog.show();
	}

	final void resetGetCodeButton() {
		// Cancelling the timer stops it so onTick no longer writes over the restored label. The
		// button then returns to the same state that onFinish sets.
		getCodeTimer.cancel();
		getCodeButton.setEnabled(true);
		getCodeButton.setTextColor(getResources().getColor(R.color.blue));
		getCodeButton.setText("获取验证码");
	}

	@SuppressWarnings("deprecation")
	public void initTitleBar() {
		TitleBarView titleRightBar = new TitleBarView(this);
		titleRightBar.setLeftTextViewContent(R.string.title_activity_unbind_phone);
		titleRightBar.setLeftViewOnClickListener(new UnbindPhoneBackClickListener(this));
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleRightBar, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}
	
	final void showCallDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The number given to the confirm listener comes from the string resource, not from the
		// dialog's message text.
		final String phoneStr = getResources().getString(R.string.call_phone_number);
		builder.setMessage("400-000-0000");
		builder.setTitle("拨打客服：");

		builder.setPositiveButton("确定", new UnbindCallConfirmListener(this, phoneStr));

		builder.setNegativeButton("取消", new UnbindCallCancelListener(this));

		builder.create().show();
	}

	/**
	 * Drives the get-code button countdown and restores the button when the time runs out.
	 */
	class GetCodeTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public GetCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setTextColor(getResources().getColor(R.color.blue));
			getCodeButton.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division rounds down, so 59999 ms remaining shows "59秒".
			long seconds = millisUntilFinished / 1000;
			getCodeButton.setText(seconds + "秒");
		}
	}
}
