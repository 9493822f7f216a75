/*
 * Entry screen that offers info, login and register; the three layouts get listener classes that
 * receive this activity. When a login or register result comes back with RESULT_OK, the matching
 * pending flag is set and lock pattern creation starts under request code 1201. A successful
 * pattern is stored through PatternStorage and MainV2Activity is opened with extras chosen by the
 * flag. Cancelling pattern creation clears the login state in the application object and in the
 * "jimubox" preferences.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.umeng.analytics.MobclickAgent;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.List;

public class LandingActivity extends Activity {

	private LinearLayout getInfoLayout, loginLayout, registLayout;
	/**
	 * Request codes matched in onActivityResult for the login and register results; pattern
	 * creation uses 1201.
	 */
	final int LOGIN_REQUEST = 0;
	final int REGIST_REQUEST = 1;
	/**
	 * These flags remember which path led to pattern creation, since the 1201 result itself does
	 * not say.
	 */
	private boolean registPending = false;
	private boolean loginPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature必须在setContentView之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_landing);

		MobclickAgent.updateOnlineConfig(this);

		initViews();
		bindClickListeners();

	}

	private void bindClickListeners() {

		getInfoLayout.setOnClickListener(new LandingGetInfoListener(this));

		loginLayout.setOnClickListener(new LandingLoginListener(this));
		
		registLayout.setOnClickListener(new LandingRegistListener(this));

	}

	private void initViews() {

		getInfoLayout = (LinearLayout) findViewById(R.id.activity_landing_get_info_layout);
		loginLayout = (LinearLayout) findViewById(R.id.activity_landing_login);
		registLayout = (LinearLayout) findViewById(R.id.activity_landing_regist);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// 1201 is the request code startGesturePattern uses.
		case 1201:

			if (resultCode == RESULT_OK) {

				// 手势密码设置成功
				final char[] pattern = data
						.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);

				List<String> patternLists = new ArrayList<String>();
				String patternStrs = "";
				for (int i = 0; i < pattern.length; i++) {
					String patternStr = String.valueOf(pattern[i]);
					patternLists.add(patternStr);
					patternStrs += String.valueOf(pattern[i]) + ",";
				}

				// Drops the trailing comma the loop adds after the last character.
				patternStrs = patternStrs
						.endsWith(",") ? patternStrs.substring(0,
								patternStrs.length() - 1) : patternStrs;

				PatternStorage.savePattern(this, patternStrs);

				// 根据从登录页面跳出来还是从注册页面跳到来给与不同的处理
				Intent intent = new Intent(LandingActivity.this,
						MainV2Activity.class);
				// Each flag is cleared once used, so a later pattern result is not taken for the
				// same path; with neither flag set the intent carries no extras.
				if (loginPending) {
					loginPending = false;
					intent.putExtra("from", 1232);
					intent.putExtra("isLogin", true);
				} else if (registPending) {
					registPending = false;
					intent.putExtra("from", 1233);
					intent.putExtra("isRegist", true);
				}
				// 登陆成功就跳转,finish
				finish();
				startActivity(intent);

			} else if (resultCode == RESULT_CANCELED) {

				// 取消设置手势密码，清除登录状态
				clearLoginState();
			}

			break;

		case LOGIN_REQUEST:

			if (resultCode == RESULT_OK) {
				// The flag must be set before the pattern screen starts, because its result is
				// handled in a later call.
				loginPending = true;
				startGesturePattern();
			}
			break;

		case REGIST_REQUEST:
			if (resultCode == RESULT_OK) {
				registPending = true;
				startGesturePattern();
			}

			break;
		default:
			break;
		}
	}

	public void startGesturePattern() {

		// 调用设置手势密码界面
		final Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null,
				this, LockPatternActivity.class);
		// The application user must already be set by login or registration, since its names are
		// read here without a null check.
		JimuboxApplication application = (JimuboxApplication) getApplicationContext();
		intent.putExtra("userName", application.getUser().getUserName());
		intent.putExtra("realName", application.getUser().getRealName());
		startActivityForResult(intent, 1201);
	}

	/**
	 * Resets both the in-memory session and the persisted keys; apply writes the preference
	 * changes asynchronously.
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
