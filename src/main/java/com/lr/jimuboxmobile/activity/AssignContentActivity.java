/*
 * Hosts the credit-assignment list fragment under a custom action-bar title and guards it with the
 * gesture lock. onPause records the active time, and onResume asks AuthUtil whether the lock has
 * expired. If it has, LockPatternActivity is launched with request code 1202. Its result code
 * decides whether to reset the retry count, tear down the activity stack or log out. The right
 * title button opens AssignApplyActivity, and a new intent sent to this activity is forwarded to
 * the fragment under request code 251.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.control.FragmentHost;
import com.lr.jimuboxmobile.control.base.BaseFragmentActivity;
import com.lr.jimuboxmobile.fragment.CreditAssignListFragment;
import com.lr.jimuboxmobile.util.ActivityManager;
import com.lr.jimuboxmobile.util.AuthUtil;
import com.lr.jimuboxmobile.util.PatternStorage;
import com.lr.jimuboxmobile.view.TitleBarView;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

public class AssignContentActivity extends BaseFragmentActivity implements
		FragmentHost {

	/**
	 * Looked up again in the container after recreation, so onNewIntent forwards to the instance
	 * actually shown.
	 */
	private Fragment contentFragment;

	public TitleBarView getTitleBar() {
		return titleBar;
	}

	private TitleBarView titleBar;
	private boolean isPausedForShowPattern = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_content);
		// Added to ActivityManager.activities so the shared manager can reach this screen.
		ActivityManager.activities.add(this);

		initTitleBar();

		// Only a fresh start adds the fragment; after recreation the fragment manager has already
		// restored it.
		if (savedInstanceState == null) {
			contentFragment = new CreditAssignListFragment();
			titleBar.setLeftTextViewContent("债权转让");

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, contentFragment).commitAllowingStateLoss();
		} else {
			contentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
		}

	}

	public void initTitleBar() {

		titleBar = new TitleBarView(this);

		titleBar.setLeftTextViewContent("债权转让");
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);

		titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleBar.setRightViewOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(AssignContentActivity.this, AssignApplyActivity.class);
				startActivityForResult(intent, 251);
			}
		});

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public void showTitleBar() {
		titleBar.showLoading();
	}

	@Override
	public void hideTitleBar() {
		titleBar.hideLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(AuthUtil.isLockExpired(this)){
			AuthUtil.recordActiveTime(this);
			launchLockVerify();
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		AuthUtil.recordActiveTime(AssignContentActivity.this);
	}

	/**
	 * 启动手势解锁
	 */
	public void launchLockVerify() {
		// No stored pattern means nothing is launched. Otherwise the commas are removed from the
		// pattern, which is passed as a char array together with the user names and the saved
		// retry count.
		String key = PatternStorage.getPattern(AssignContentActivity.this);
		if (null == key)
			return;

		String password = key.replace(",", "");
		Intent intent = new Intent(
				LockPatternActivity.ACTION_COMPARE_PATTERN, null, this,
				LockPatternActivity.class);
		intent.putExtra(LockPatternActivity.EXTRA_PATTERN,
				password.toCharArray());

		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		intent.putExtra("userName", app.getUser().getUserName());
		intent.putExtra("realName", app.getUser().getRealName());

		intent.putExtra("tryCount", getRetryCount());
		intent.putExtra("showForgetAndOtherAccount", true);

		startActivityForResult(intent, 1202);
	}

	/**
	 * The retry count is kept in the "jimubox" preferences under "retry", so it survives restarts
	 * of the activity.
	 */
	public void saveRetryCount(int count) {
		SharedPreferences jimuboxPreferences = getSharedPreferences("jimubox",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = jimuboxPreferences.edit();
		editor.putInt("retry", count);
		editor.apply();
	}

	public int getRetryCount() {
		SharedPreferences jimuboxPreferences = getSharedPreferences("jimubox",
				Context.MODE_PRIVATE);
		return jimuboxPreferences.getInt("retry", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1202:
			AuthUtil.recordActiveTime(this);

			int tryCount = data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, 0);
			
			switch (resultCode) {

			// A correct pattern resets the retry count. If the app is no longer logged in, the
			// stack is cleared and the main activity handles the unlock.
			case RESULT_OK: {
				saveRetryCount(0);
				JimuboxApplication app = (JimuboxApplication) getApplicationContext();
				if (!app.isLoggedIn()) {
					ActivityManager.clearActivities();
					ActivityManager.mainActivity.onUnlockSuccess();
				}
			}
				break;
			// Failed tries are added to the saved count when the sum stays at five or below, e.g.
			// 3 + 2 = 5 is saved. The stack is then torn down either way.
			case RESULT_CANCELED: {

				if (getRetryCount() + tryCount > 5) {
					clearActivityStack();
				} else {
					saveRetryCount(getRetryCount() + tryCount);
				}
				clearActivityStack();
			}
				break;
			// Code 2 only clears the stack, while codes 3 and 4 both log out and show the login
			// screen.
			case 2:
				clearActivityStack();
				break;
			case 3: {
				ActivityManager.clearActivities();
				ActivityManager.mainActivity.logout();
				ActivityManager.mainActivity.showLogin();
			}
				break;
			case 4: {
				ActivityManager.clearActivities();
				ActivityManager.mainActivity.logout();
				ActivityManager.mainActivity.showLogin();
			}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes the new intent to the fragment as RESULT_OK under 251, the same request code used
		// to start AssignApplyActivity.
		contentFragment.onActivityResult(251, RESULT_OK, intent);
	}

	public void clearActivityStack() {
		ActivityManager.exit();
	}

}
