/*
 * Entry screen like LandingActivity, with a ViewPager of landing pages under a circle indicator
 * and a platform report request sent in onCreate whose reply goes to ReportHandler.
 * onActivityResult registers callbackHandler with AppUtils, then routes results. Login (result
 * code 1) and some register outcomes lead to pattern creation under 1201, and a pending flag
 * records which path was taken. The register-success screen (1203) can lead to phone verification
 * (1109). Every path that opens MainV2Activity finishes this activity and calls
 * AppUtils.markSessionStarted with the adapter's tag.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.LandingPagerAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.List;

public class LandingV2Activity extends Activity {

	private Button getInfoButton, loginButton, registButton;
	final int LOGIN_REQUEST = 0;
	final int REGIST_REQUEST = 1;
	boolean registPending = false;
	private boolean loginPending = false;

	private CirclePageIndicator pageIndicator;
	/**
	 * Relative path appended to the server URL from AppUtils.getServerUrl.
	 */
	private static final String platformReportUrl = "api/v1/platformReport/getPlatformReportSummary";
	ViewPager viewPager;
	LandingPagerAdapter adapter;

	/**
	 * The initializer applies only to callbackHandler; reportHandler is created in onCreate just
	 * before the request that reports to it.
	 */
	private Handler reportHandler,callbackHandler = new CallbackHandler(this);
	long timestamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reportHandler = new ReportHandler(this);
		ApiRequest request = new ApiRequest(this, reportHandler);
		// The request goes out before any view exists; its result reaches the activity only
		// through reportHandler.
		request.request(AppUtils.getServerUrl(this) + platformReportUrl);
		// requestWindowFeature必须在setContentView之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_landing_v2);

		MobclickAgent.updateOnlineConfig(this);

		initViews();
		bindClickListeners();

	}

	private void bindClickListeners() {

		getInfoButton.setOnClickListener(new LandingV2GetInfoListener(this));

		loginButton.setOnClickListener(new LandingV2LoginListener(this));

		registButton.setOnClickListener(new LandingV2RegistListener(this));

	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.landing_viewPager);
		getInfoButton = (Button) findViewById(R.id.activity_landing_get_info);
		loginButton = (Button) findViewById(R.id.activity_landing_login);
		registButton = (Button) findViewById(R.id.activity_landing_regist);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		// The adapter is created only when none exists, so markSessionStarted later reads the tag
		// of this same instance.
		if (adapter == null) {
			adapter = new LandingPagerAdapter(this);
		}
		viewPager.setAdapter(adapter);
		pageIndicator.setViewPager(viewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// callbackHandler is registered again on every result, whatever the request code, before
		// the result is routed.
		AppUtils.registerHandler(this, callbackHandler);
		switch (requestCode) {
		case 1201:

			if (resultCode == RESULT_OK) {

				// 手势密码设置成功
				final char[] pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);

				List<String> patternLists = new ArrayList<String>();
				String patternStrs = "";
				for (int i = 0; i < pattern.length; i++) {
					String patternStr = String.valueOf(pattern[i]);
					patternLists.add(patternStr);
					patternStrs += String.valueOf(pattern[i]) + ",";
				}

				patternStrs = patternStrs.endsWith(",") ? patternStrs.substring(0,
						patternStrs.length() - 1) : patternStrs;

				PatternStorage.savePattern(this, patternStrs);

				// 根据从登录页面跳出来还是从注册页面跳到来给与不同的处理
				Intent intent = new Intent(LandingV2Activity.this, MainV2Activity.class);
				// Unlike LandingActivity, with neither flag set nothing happens and this screen
				// stays open.
				if (loginPending) {
					loginPending = false;
					intent.putExtra("from", 1232);
					intent.putExtra("isLogin", true);
					// 登陆成功就跳转,finish
					finish();
					startActivity(intent);
					AppUtils.markSessionStarted(adapter.tag);
				} else if (registPending) {
					registPending = false;
					intent.putExtra("from", 1233);
					intent.putExtra("isRegist", true);
					// 登陆成功就跳转,finish
					finish();
					startActivity(intent);
					AppUtils.markSessionStarted(adapter.tag);
				}

			} else if (resultCode == RESULT_CANCELED) {

				// 取消设置手势密码，清除登录状态
				clearLoginState();
			}

			break;

		case LOGIN_REQUEST:

			// Login success is signalled by result code 1 here, not RESULT_OK (-1).
			if (resultCode == 1) {
				loginPending = true;
				startGesturePattern();
			}
			break;

		// RESULT_OK drops the user and disables the gesture without creating a pattern;
		// RESULT_CANCELED starts pattern creation as a registration; result code 1 starts it as a
		// login.
		case REGIST_REQUEST:
			if (resultCode == RESULT_OK) {
				registPending = false;
				JimuboxApplication application = (JimuboxApplication) getApplicationContext();
				application.setGestureEnabled(false);
				application.setUser((User) null);
			} else if (resultCode == RESULT_CANCELED) {
				registPending = true;
				startGesturePattern();
			} else if (resultCode == 1) {
				loginPending = true;
				startGesturePattern();
			}
			break;

		// 1203 comes from startRegisterSuccess: RESULT_OK goes on to phone verification, and any
		// other result opens MainV2Activity as a registration.
		case 1203:
			if (resultCode == RESULT_OK) {
				startVerifyPhone();
			} else {
				Intent intent = new Intent(LandingV2Activity.this, MainV2Activity.class);
				intent.putExtra("from", 1233);
				intent.putExtra("isRegist", true);
				finish();
				startActivity(intent);
				AppUtils.markSessionStarted(adapter.tag);
			}
			break;
			
			// Whatever the verification result, the user lands in MainV2Activity flagged as a
			// registration.
			case 1109:
				Intent intent = new Intent(LandingV2Activity.this, MainV2Activity.class);
				intent.putExtra("from", 1233);
				intent.putExtra("isRegist", true);
				finish();
				startActivity(intent);
				AppUtils.markSessionStarted(adapter.tag);
				break;
		default:
			break;
		}
	}


	public void startVerifyPhone() {
		Intent intent = new Intent(this, VerifyPhoneActivity.class);
		// The result is handled in onActivityResult under 1109.
		startActivityForResult(intent, 1109);
	}
	
	public void startRegisterSuccess() {
		Intent intent = new Intent(this, RegisterSuccessActivity.class);
		startActivityForResult(intent, 1203);
	}

	public void startGesturePattern() {
		// 调用设置手势密码界面
		final Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,
				LockPatternActivity.class);
		JimuboxApplication application = (JimuboxApplication) getApplicationContext();
		// As in LandingActivity, the application user must be set before this runs.
		intent.putExtra("userName", application.getUser().getUserName());
		intent.putExtra("realName", application.getUser().getRealName());
		startActivityForResult(intent, 1201);
	}

	/**
	 * Clears the session held by the application and the persisted username, token and gesture
	 * keys.
	 */
	public void clearLoginState() {
		// user、token清空
		JimuboxApplication application = (JimuboxApplication) getApplicationContext();
		application.setUser((User) null);
		application.setToken(null);

		// 手指密码状态也设置为非启动
		application.setGestureEnabled(false);

		// 清除本地持久存储
		SharedPreferences.Editor editor = getSharedPreferences("jimubox",
				MODE_PRIVATE).edit();
		editor.remove("username");
		editor.remove("token");
		editor.remove("gesture");
		editor.apply();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

}
