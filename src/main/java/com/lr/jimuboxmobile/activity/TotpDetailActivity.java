package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.network.CardInfoTask;
import com.lr.jimuboxmobile.network.TotpRequestClient;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.CryptoUtil;
import com.lr.jimuboxmobile.settings.RequestSigner;
import com.lr.jimuboxmobile.settings.TotpPeriodClock;
import com.lr.jimuboxmobile.settings.TotpPhaseRunner;
import com.lr.jimuboxmobile.settings.TotpSecretProvider;
import com.lr.jimuboxmobile.view.CountdownIndicator;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the current six-digit TOTP code with its countdown and lets the user
 * stop the service.
 */
public class TotpDetailActivity extends BaseActivity {
	private static final int CODE_COLOR = 0xFF626C79;
	private static final long TICK_INTERVAL_MS = 100;
	private static final int TOTP_PERIOD_SECONDS = 30;

	private TextView firstDigitView;
	private TextView secondDigitView;
	private TextView thirdDigitView;
	private TextView fourthDigitView;
	private TextView fifthDigitView;
	private TextView sixthDigitView;
	private CountdownIndicator countdownIndicator;
	Button refreshButton;
	private String status;
	private double phase;

	String token;
	String currentCode;
	Date lastUpdateTime;

	com.lr.jimuboxmobile.view.TitleBarView titleBar;

	private CodeRefreshTimer countDownTimer;

	private TotpPhaseRunner phaseRunner;
	private TotpSecretProvider secretProvider;
	private TotpPeriodClock periodClock;

	private Handler handler = new TotpDetailHandler(this);

	CardInfoTask apiClient;
	private TotpRequestClient statusClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_totp_code);

		initTitleBar();
		firstDigitView = (TextView) findViewById(R.id.txtFir);
		secondDigitView = (TextView) findViewById(R.id.txtSec);
		thirdDigitView = (TextView) findViewById(R.id.txtTh);
		fourthDigitView = (TextView) findViewById(R.id.txtFourth);
		fifthDigitView = (TextView) findViewById(R.id.txtFiveth);
		sixthDigitView = (TextView) findViewById(R.id.txtSixth);
		refreshButton = (Button) findViewById(R.id.btnRefreshCode);
		apiClient = new CardInfoTask(TotpDetailActivity.this, handler);
		statusClient = new TotpRequestClient(TotpDetailActivity.this, handler);
		// Built here so a timer exists before the first onResume; startTimer replaces it with one
		// timed to the end of the current code window. 30 × 1000 = 30 000 ms per round, with a tick
		// every 100 ms.
		countDownTimer = new CodeRefreshTimer(TOTP_PERIOD_SECONDS * 1000, TICK_INTERVAL_MS);
		countdownIndicator = (CountdownIndicator) findViewById(R.id.countdownIndicator);
		countdownIndicator.setPaintColor(CODE_COLOR);

		// onResume compares this with "Open", and only then are codes computed and the countdown
		// started.
		status = getIntent().getStringExtra("status");

		bindRefreshButton();
		initDataSources();

		// 获取上次保存的token，这个token是加密过后的
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		// The preferences file is named after the user name, so each account keeps its own stored
		// token.
		SharedPreferences preferences = getSharedPreferences(app.getUser().getUserName(), Activity.MODE_PRIVATE); // 在Activity中获取
		// With no stored token this stays empty, computeCode returns null and no digits are drawn.
		token = preferences.getString("token", "");
		// token解密
		String registerAt = app.getUser().getRegisterAt();
		// The registration time is parsed with this pattern and its millisecond value, written as
		// a decimal string, is the decryption key.
		DateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			long registerTime = formater.parse(registerAt).getTime();
			// If parsing or decryption throws, token keeps the value read from preferences.
			token = CryptoUtil.decrypt(token, registerTime + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lazily initialize data sources (secretProvider, periodClock). Idempotent —
	 * safe to call multiple times; creates each object only once.
	 */
	public void initDataSources() {
		if (secretProvider == null) {
			secretProvider = new TotpSecretProvider(TotpDetailActivity.this);
		}
		if (periodClock == null) {
			periodClock = new TotpPeriodClock(TOTP_PERIOD_SECONDS);
		}
	}

	private void bindRefreshButton() {
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				restartTimer();
			}
		});
	}

	private void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent(R.string.title_activity_totp);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new TotpBackClickListener(this));

		titleBar.setRightTextViewContent("停用");
		titleBar.setRightViewOnClickListener(new TotpStopClickListener(this));

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	/**
	 * 关闭预留设备的认证服务
	 */
	public void closeTotpAuth() {
		cancelTimer(); // 请求时先停止计时器、停用
		// Disabling the right view keeps the stop action from firing again while the close request
		// is pending.
		titleBar.disableRightView();

		// getBaseUrl() is joined with no separator, so it must end with "/"; checkStatus adds the
		// slash itself after getServerUrl().
		String destUrl = getBaseUrl() + "api/v1/totpAuth/close";
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String accessToken = app.getAccessToken();
		statusClient.closeAuth(destUrl, accessToken);
	}

	/**
	 * Display the computed TOTP code on six digit TextViews.
	 */
	private void showCode(String code) {
		// A null code leaves the previous digits on screen. A non-null code must have at least six
		// characters, or charAt throws.
		if (code != null) {
			String digit = "" + code.charAt(0);
			setDigitBackground(firstDigitView, digit);

			digit = "" + code.charAt(1);
			setDigitBackground(secondDigitView, digit);

			digit = "" + code.charAt(2);
			setDigitBackground(thirdDigitView, digit);

			digit = "" + code.charAt(3);
			setDigitBackground(fourthDigitView, digit);

			digit = "" + code.charAt(4);
			setDigitBackground(fifthDigitView, digit);

			digit = "" + code.charAt(5);
			setDigitBackground(sixthDigitView, digit);
		}
	}

	private void setDigitBackground(TextView digitView, String digit) {

		// parseInt throws NumberFormatException for a non-digit character, so the code must be all
		// digits.
		switch (Integer.parseInt(digit)) {
		case 0:
			// View.setBackground exists from API 16; older versions need the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_zero));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_zero));
			}
			break;
		case 1:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_one));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_one));
			}
			break;
		case 2:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_two));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_two));
			}

			break;
		case 3:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_three));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_three));
			}

			break;
		case 4:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_four));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_four));
			}

			break;
		case 5:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_five));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_five));
			}

			break;
		case 6:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_six));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_six));
			}

			break;
		case 7:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_seven));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_seven));
			}

			break;
		case 8:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_eight));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_eight));
			}

			break;
		case 9:
			if (Build.VERSION.SDK_INT < 16) {
				digitView.setBackgroundDrawable(getResources().getDrawable(R.drawable.number_nine));
			} else {
				digitView.setBackground(getResources().getDrawable(R.drawable.number_nine));
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Compute a TOTP code by delegating to RequestSigner.
	 */
	public String computeCode(String token) {
		String code = null;
		if (!TextUtils.isEmpty(token)) {
			// Read the stored device-clock offset and compute the code
			// against the corrected time.
			SharedPreferences syncPrefs = getSharedPreferences("time", Activity.MODE_PRIVATE);
			// The default of 0 means no correction. With an offset of 2000 the code is computed
			// for the moment 2 s before the device clock.
			long offsetTime = syncPrefs.getLong("offsetTime", 0l);
			code = RequestSigner.generateCode(token, new Date(System.currentTimeMillis() - offsetTime));
		}
		return code;
	}

	/**
	 * Update the phase field and refresh the countdown view.
	 */
	private void setPhase(double phase) {
		this.phase = phase;
		updatePhaseView();
	}

	/**
	 * Called at every tick interval (100ms). Converts the remaining-time
	 * callback into a progress phase (0.0-1.0).
	 */
	private void onTickUpdate(long millisUntilFinished) {
		// With a 30 000 ms period, 15 000 ms remaining gives a phase of 0.5 and 3 000 ms gives
		// 0.1.
		setPhase((double) millisUntilFinished / AppUtils.secondsToMillis(TOTP_PERIOD_SECONDS));
	}

	/**
	 * Called when a new TOTP code is generated at the end of a 30-second
	 * period. Resets the countdown ring to full and displays the new code.
	 */
	final void onCodeRefreshed(String code) {
		// The ring is set to full before the digits change, so a new code never shows next to an
		// almost empty ring.
		setPhase(1.0);
		showCode(code);
	}

	/**
	 * Apply the current {@code phase} field to the countdown indicator view.
	 */
	private void updatePhaseView() {
		countdownIndicator.setPhase(phase);
	}

	/**
	 * Stop the phase runner, drop the data sources and reset the countdown
	 * view.
	 */
	private void resetState() {
		if (phaseRunner != null) {
			phaseRunner.stop();
			phaseRunner = null;
		}
		if (secretProvider != null) {
			secretProvider = null;
		}
		if (periodClock != null) {
			periodClock = null;
		}
		countdownIndicator.setPhase(0.0);
		// The refresh button shows "0" until the next tick writes the remaining seconds.
		refreshButton.setText("0");
	}

	/**
	 * Restart the phase runner with fresh data sources.
	 */
	private void startCodeRefresh() {
		resetState();
		initDataSources();
		phaseRunner = new TotpPhaseRunner(periodClock, secretProvider, TICK_INTERVAL_MS);
		phaseRunner.setListener(new TotpPhaseListener(this));
		phaseRunner.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both the phase runner and the countdown are stopped, so neither keeps updating views
		// while the activity is not visible. onResume starts the countdown again.
		resetState();
		cancelTimer();
	}

	/**
	 * 停止倒计时
	 */
	public void cancelTimer() {

		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the service is not open, no code is shown and no timer runs.
		if (status.equals("Open")) {
			currentCode = computeCode(token);
			showCode(currentCode);
			startTimer();
		}
	}

	public void checkStatus(JimuboxApplication app) {
		TotpRequestClient requestClient = new TotpRequestClient(TotpDetailActivity.this, handler);
		String schema = AppUtils.getServerUrl(TotpDetailActivity.this);
		String baseUrl = schema + "/api/v1/totpAuth/status";
		String accessToken = app.getAccessToken();
		requestClient.queryStatus(baseUrl, accessToken);
	}

	/**
	 * 确认对话框
	 */
	final void showCloseDialog() {
		AlertDialog.Builder closeDialog = new AlertDialog.Builder(this);
		closeDialog.setTitle("示例账户：" + ((JimuboxApplication) getApplicationContext()).getUser().getUserName());
		closeDialog.setMessage("您将关闭设备上的所有手机宝令服务，确认关闭？");
		closeDialog.setNegativeButton("取消", new TotpCloseCancelListener(this));
		closeDialog.setPositiveButton("确定", new TotpCloseConfirmListener(this));
		closeDialog.create().show();
	}

	/**
	 * Start the TOTP countdown loop.
	 */
	private void startTimer() {
		// Any existing timer is cancelled and a new one is timed to the end of the current code
		// window; onFinish relies on this to run the next round.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CodeRefreshTimer(millisLeftInWindow(), TICK_INTERVAL_MS);
		countDownTimer.start();
	}

	private long millisLeftInWindow() {
		SharedPreferences syncPrefs = getSharedPreferences("time", Activity.MODE_PRIVATE);
		long offsetTime = syncPrefs.getLong("offsetTime", 0l);
		long periodMillis = TOTP_PERIOD_SECONDS * 1000L;
		return periodMillis - (System.currentTimeMillis() - offsetTime) % periodMillis;
	}

	/**
	 * 开始倒计时重新计算生成6位数
	 */
	final void restartTimer() {
		currentCode = computeCode(token);
		showCode(currentCode);
		// startTimer cancels the old timer first, so two timers never both write to the button
		// and the ring.
		startTimer();
	}

	/**
	 * Countdown timer for TOTP code refresh. Each {@code onTick} means "the
	 * current 30-second window will end in N ms" — we convert it to a phase
	 * (0.0 ~ 1.0) using {@link AppUtils#secondsToMillis(long)} and delegate to
	 * {@link #onTickUpdate(long)} which stores the phase and updates the view.
	 * {@code onFinish} fires when the window ends and a new code must be
	 * generated.
	 */
	class CodeRefreshTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public CodeRefreshTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// A new code is computed from the same token at the end of every round, and then the
			// next round is started.
			currentCode = computeCode(token);
			onCodeRefreshed(currentCode);
			startTimer();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			onTickUpdate(millisUntilFinished);
			// Integer division rounds down, so 29 950 ms shows as 29.
			long seconds = millisUntilFinished / 1000;
			refreshButton.setText(seconds + "\n秒");
		}
	}
}
