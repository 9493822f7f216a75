/*
 * Shows the result of an investment: onCreate reads the invested total, the success and failure
 * counts, the project and the amount the user entered from the launching intent, and initViews
 * then writes them to the views. The extras must be read before initViews runs, because initViews
 * both displays them and parses two of them to work out the unspent remainder. The two buttons
 * leave either for ContentPageActivity carrying the project or for MainV2Activity flagged as a
 * finished investment. The back key is swallowed, so the screen is left through the buttons or the
 * title bar.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class InvestmentSuccess extends Activity implements View.OnClickListener {

	private TitleBarView titleBar;
	private LinearLayout failLayout, successLayout,surplusMoneyLayout;
	private TextView failSumMoney, failSumNumber, successSumNumber, sumMoneyView,surplusMoney;
	private String totalAmount, successCount, failCount,inputAmount;
	private Button continueButton, gobackButton;
	private BigDecimal surplusAmount;
	private ProjectItem project;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_success);

		MobclickAgent.updateOnlineConfig(this);
		
		// toString is called on each result, so all three extras must be present; the failure
		// count is read under the key "faildCount" as spelled.
		totalAmount = getIntent().getCharSequenceExtra("totalAmount").toString();
		successCount = getIntent().getCharSequenceExtra("successCount")
				.toString();
		failCount = getIntent().getCharSequenceExtra("faildCount").toString();
		
		project = (ProjectItem) getIntent().getSerializableExtra("project");
		// The amount typed by the user, compared with totalAmount in initViews to find what was
		// not invested.
		inputAmount = getIntent().getStringExtra("inputAmount");
		
		
		initViews();
		initActionBar();
	}

	public void initViews() {
		failLayout = (LinearLayout) findViewById(R.id.investment_success_fail);
		successLayout = (LinearLayout) findViewById(R.id.investment_success);
		failSumMoney = (TextView) findViewById(R.id.investment_success_fail_sum_money);
		
		surplusMoneyLayout = (LinearLayout) findViewById(R.id.investment_surplus_money_layout);
		
		successSumNumber = (TextView) findViewById(R.id.investment_success_sum_number);
		failSumNumber = (TextView) findViewById(R.id.investment_fail_sum_number);
		sumMoneyView = (TextView) findViewById(R.id.investment_success_fail_sum_money);
		surplusMoney = (TextView) findViewById(R.id.investment_surplus_money);
		continueButton = (Button) findViewById(R.id.continue_investment_btn);
		gobackButton = (Button) findViewById(R.id.goback_myaccount_btn);

		// The three intent values are shown exactly as received, with no formatting.
		failSumMoney.setText(totalAmount);
		successSumNumber.setText(successCount);
		failSumNumber.setText(failCount);
		
		// Example: inputAmount "1000" and totalAmount "800" give a remainder of 200 and the
		// remainder row is shown. A non-numeric string throws NumberFormatException, which is only
		// logged, so the row keeps the visibility set in the layout.
		try {
			
			//剩余金额
			BigDecimal inputAmountBigDecimal = new BigDecimal(inputAmount);
			BigDecimal totalAmountBigDecimal = new BigDecimal(totalAmount);
			
			// compareTo ignores scale, so "100" and "100.00" count as equal and the remainder row
			// is hidden.
			if(inputAmountBigDecimal.compareTo(totalAmountBigDecimal)>0){
				
				surplusAmount = inputAmountBigDecimal.subtract(totalAmountBigDecimal);
				
				surplusMoney.setText(surplusAmount.toString());
				surplusMoneyLayout.setVisibility(View.VISIBLE);
				
			}else{
				surplusMoneyLayout.setVisibility(View.GONE);
			}
			
		} catch ( NumberFormatException e) {
			e.printStackTrace();
		}
		
		continueButton.setOnClickListener(this);
		gobackButton.setOnClickListener(this);

	}

	public void initActionBar() {
		// The title bar is built in code and installed as the action bar's custom view; its left
		// view gets a LeftViewClickListener given this activity.
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent("投资完成");
		titleBar.setlogoViewVisibility(View.GONE);
		titleBar.setRightViewStatus(1);

		titleBar.setLeftViewOnClickListener(new LeftViewClickListener(this));

		// 设置默认顯示
		ActionBar actionBar = getActionBar();

		// -1 is MATCH_PARENT, so the title bar fills the action bar in both directions.
		actionBar
				.setCustomView(titleBar, new ActionBar.LayoutParams(-1, -1));

		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setDisplayShowHomeEnabled(false); // 去LOGO
		actionBar.setDisplayShowTitleEnabled(false); // 去标题

	}

	@Override
	public void onClick(View v) {

		// Both buttons were registered in initViews; their ids pick the target screen.
		switch (v.getId()) {

		case R.id.continue_investment_btn:

			Intent intent = new Intent(InvestmentSuccess.this,
					ContentPageActivity.class);
			MobclickAgent.onEvent(this, "auto_invest_setpage");
			
			// Hands the project deserialized in onCreate on to ContentPageActivity together with
			// the fragment type 10.
			intent.putExtra("fragmentType", 10);
			intent.putExtra("project", project);
			startActivity(intent);

			break;

		case R.id.goback_myaccount_btn:

			intent = new Intent(InvestmentSuccess.this,MainV2Activity.class);
			
			MobclickAgent.onEvent(this, "auto_invest_myaccount");
			
			// MainV2Activity is told the investment finished through the investSuccess flag.
			intent.putExtra("investSuccess", true);

			startActivity(intent);

			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not finished by it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired so Umeng can time the session on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
