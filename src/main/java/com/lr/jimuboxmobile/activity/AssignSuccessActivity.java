/*
 * Shows the page reached after a credit assignment is submitted, with the intent's "msg" text or a
 * default line when that is empty. The lock check is turned off for this screen. Tapping the
 * account text just finishes the screen, while the back key finishes it with RESULT_OK.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;

public class AssignSuccessActivity extends BaseActivity {
	private TitleBarView titleBar;
	private TextView myAccountText;
	private TextView investInfoText;
	private String successMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_assign_success);

		setLockCheckEnabled(false);
		initTitleBar();

		// successMessage must be set before initViews, which writes it into investInfoText.
		successMessage = getIntent().getStringExtra("msg");

		if (TextUtils.isEmpty(successMessage)) {
			successMessage = "您的债权正在债权市场上出售";
		}

		initViews();
		initListeners();
	}

	private void initListeners() {

		myAccountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AssignSuccessActivity.this.finish();

			}
		});
	}

	private void initViews() {
		myAccountText = (TextView) findViewById(R.id.txtMyAccount);
		investInfoText = (TextView) findViewById(R.id.investInfo);
		investInfoText.setText(successMessage);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initTitleBar() {

		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent(R.string.credit_assign_success_title);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		// The back logo is hidden, so the title bar offers no way back; the hardware back key
		// handled in onKeyDown remains.
		titleBar.setlogoViewVisibility(View.INVISIBLE);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns RESULT_OK, whereas the account tap finishes without setting a result and
		// leaves the caller the default RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
