/*
 * Shows one fund activity record that arrives through the intent. onCreate reads the
 * "activityModel" and optional "project" extras and fills the views. The activity type picks the
 * icon, label, text colour and whether a sign is shown. The user's ID decides the sign for
 * transfers and which real name shows as the counterparty.
 */
package com.lr.jimuboxmobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.FundActivityModel;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeDetailActivity extends BaseActivity {

	private RelativeLayout layoutCenter;
	private TextView moneyTypeView;
	private TextView signView;
	private TextView moneyView;
	private ImageView descriptionIcon;
	private TextView descriptionView;
	private TextView tradeNumberView;
	private TextView targetView;
	private TextView timeView;
	private TextView projectInfoView;
	private FundActivityModel activityModel;
	private ProjectItem project;

	/**
	 * pageName is a field from BaseActivity and is set here, so it is already in place before any
	 * lifecycle method runs.
	 */
	public TradeDetailActivity() {
		pageName = "TradeDetail";
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_detail);
		initTitleBar();
		project = (ProjectItem) this.getIntent().getSerializableExtra("project");
		// activityModel is used without a null check from here on, so callers must always put this
		// extra in the intent. project may be left out.
		activityModel = (FundActivityModel) this.getIntent().getSerializableExtra("activityModel");

		layoutCenter = (RelativeLayout) findViewById(R.id.layoutCenter);
		moneyTypeView = (TextView) findViewById(R.id.txtMoneyType);
		signView = (TextView) findViewById(R.id.txtSign);
		moneyView = (TextView) findViewById(R.id.txtMoney);
		descriptionView = (TextView) findViewById(R.id.txtMoneyDescription);
		tradeNumberView = (TextView) findViewById(R.id.txtTradeNumber);
		targetView = (TextView) findViewById(R.id.txtTradeTarget);
		timeView = (TextView) findViewById(R.id.txtTradeTime);
		projectInfoView = (TextView) findViewById(R.id.txtProjectInfo);

		descriptionIcon = (ImageView) findViewById(R.id.imgMoneyDescription);

		moneyView.setText(activityModel.getAmount() + "");
		tradeNumberView.setText(activityModel.getPayOrderID());

		// Parses the stored timestamp, which has a literal T and no time zone, so it is read in
		// the device's default zone. It is shown again with three spaces between the date and the
		// time.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		try {
			if (activityModel.getCreateAt() != null) {
				Date creatTime = df.parse(activityModel.getCreateAt());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
				String temp = sdf.format(creatTime);
				timeView.setText(temp);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (project != null) {
			String projectContractId = project.getContractID();

			// If there is no contract ID, the numeric project ID is shown after "编号:" instead.
			if (projectContractId == null) {
				projectContractId = project.getProjectID() + "";
			}
			projectInfoView.setText("编号:" + projectContractId + "  " + project.getProjectName());
		}

		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String description = app.getDictionary().getDescription("BusinessType", activityModel.getBusinessType());
		User user = app.getUser();

		descriptionView.setText(description);

		String activityType = activityModel.getActivityType();
		// Both flags start true, and each branch clears the ones that don't apply. Freeze clears
		// both, UnFreeze keeps income but hides the sign, Recharge keeps both, and WithdrawCash
		// and unknown types give a minus sign.
		boolean hasSign = true;
		boolean isIncome = true;

		if (activityType.equals("Freeze")) {
			isIncome = false;
			hasSign = false;
			descriptionIcon.setImageResource(R.drawable.icon_frozen);
			moneyTypeView.setText("冻结金额");
			descriptionView.setTextColor(Color.parseColor("#3bb0ff"));
		} else if (activityType.equals("UnFreeze")) {
			descriptionIcon.setImageResource(R.drawable.icon_solve);
			hasSign = false;
			moneyTypeView.setText("解冻金额");
			descriptionView.setTextColor(Color.parseColor("#9b8bfb"));
		} else if (activityType.equals("Recharge")) {
			descriptionIcon.setImageResource(R.drawable.icon_collect);
			moneyTypeView.setText("充值金额");
			descriptionView.setTextColor(Color.parseColor("#82bf00"));
		} else if (activityType.equals("WithdrawCash")) {
			isIncome = false;
			descriptionIcon.setImageResource(R.drawable.icon_payment);
			moneyTypeView.setText("提现金额");
			descriptionView.setTextColor(Color.parseColor("#ff6f41"));

		} else if (activityType.equals("Transfer")) {
			// A transfer is outgoing when the user sent it and incoming when the user received it.
			// If the user is neither side, the icon and label stay unchanged and the sign becomes
			// "-".
			if (activityModel.getFromUserID() == user.getUserID()) {
				isIncome = false;
				descriptionIcon.setImageResource(R.drawable.icon_payment);
				moneyTypeView.setText("支付金额");
				descriptionView.setTextColor(Color.parseColor("#ff6f41"));

			} else if (activityModel.getToUserID() == user.getUserID()) {
				descriptionIcon.setImageResource(R.drawable.icon_collect);
				moneyTypeView.setText("收益金额");
				descriptionView.setTextColor(Color.parseColor("#82bf00"));
			} else {
				isIncome = false;
			}

		} else {
			isIncome = false;

		}
		// For example, Recharge shows "+", WithdrawCash shows "-", and Freeze or UnFreeze show a
		// blank space so the layout keeps its width.
		if (hasSign) {
			if (isIncome) {
				signView.setText("+");
			} else {
				signView.setText("-");
			}
		} else {
			signView.setText(" ");
		}

		// If the user sent the money, the recipient's real name is shown. Otherwise the sender's
		// name is shown. This uses the same ID comparison as the transfer branch.
		if (user.getUserID() == activityModel.getFromUserID()) {
			targetView.setText(activityModel.getToRealname());
		} else {
			targetView.setText(activityModel.getFromRealname());
		}

	}

	@SuppressWarnings("deprecation")
	public void initTitleBar() {
		TitleBarView titleRightBar = new TitleBarView(this);
		titleRightBar.setLeftTextViewContent(R.string.title_activity_trade_detail);
		titleRightBar.setLeftViewOnClickListener(new TradeDetailBackClickListener(this));
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleRightBar, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

}
