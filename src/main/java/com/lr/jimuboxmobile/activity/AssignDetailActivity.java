/*
 * Shows the details of one credit assignment on sale. onCreate sets up the title bar and views,
 * reads the AssignSellItem extra and requests the detail by its credit-assign id. The handler
 * parses the JSON reply into CreditAssignDetailRecv, and bindDetail fills the text views, the
 * discount percent and a circular progress of how much has sold. A failed request opens a dialog
 * that either repeats the same request or finishes the screen.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.AssignSellItem;
import com.lr.jimuboxmobile.model.CreditAssignDetailRecv;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.net.CreditAssignRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.MoneyUtils;
import com.lr.jimuboxmobile.view.CountdownIndicator;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AssignDetailActivity extends BaseActivity {

	private TextView percentText;
	private TextView sellAmountText;
	private TextView discountRateText;
	private TextView endBidTimeText;
	private TextView totalCreditAmountText;
	private TextView factSoldAmountText;
	private TextView applyAmountText;
	private TextView interestRateText;
	private TextView applyMaturityText;
	private TextView amountText;
	private TextView creditAmountText;
	private TextView calcAmountText;
	private TextView fairAmountText;
	private TextView dueinInterestText;
	private TextView remainMaturityDaysText;

	TitleBarView titleBar;
	private ImageView backCircleImage;
	private CountdownIndicator assignIndicator;

	private AssignSellItem sellItem;

	/**
	 * Loading is hidden before branching, so both the bound views and the retry dialog appear
	 * without the spinner.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			boolean success = msg.getData().getBoolean("success");
			titleBar.hideLoading();
			if (success) {
				Bundle bundle = msg.getData();
				String str = bundle.getString("responseContent");
				CreditAssignDetailRecv assignDetailRecv = JSON.parseObject(str,
						CreditAssignDetailRecv.class);
				bindDetail(assignDetailRecv.getData());
			} else {
				showRetryDialog();
			}
		}
	};

	/**
	 * Non-cancelable, so the user must either retry through requestDetail or leave the screen.
	 */
	void showRetryDialog() {

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		String title = getResources().getString(
				R.string.credit_assign_miss_data_title);
		b.setMessage("请求数据失败，是否重新获取？");
		b.setTitle(title);
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int button) {
				requestDetail();
			}
		});
		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int button) {
				AssignDetailActivity.this.finish();
			}
		});
		b.setCancelable(false);
		b.create().show();
	}

	private void bindDetail(CreditAssignItem item) {
		// The annual rate arrives as a fraction and is shown as a percent rounded to two places,
		// e.g. 0.1 becomes 10.00.
		BigDecimal yearRate = MoneyUtils.round(MoneyUtils.multiply(item.getProjectInterestRate(), new BigDecimal(100)), 2);
		// Sold share in whole percent, truncated: 3500 sold of 10000 gives 35, and the ratio 0.35
		// drives the progress circle. A share below 1% truncates to 0.
		int percent = MoneyUtils.toInt(item.getFactSoldAmount().multiply(new BigDecimal("100")).divide(item.getAmount(), 0, RoundingMode.DOWN), 0);
		
		double ratio = percent / 100.0;
		percentText.setText(percent + "");
		applyAmountText.setText(item.getProjectLoanAmount() + "");
		applyMaturityText.setText(item.getProjectMaturity() + "");
		calcAmountText.setText(item.getReceivableInterestAmount() + "");

		dueinInterestText.setText("" + item.getReceiptAmount());
		sellAmountText.setText("" + item.getSellAmount());
		discountRateText.setText(""
				+ (calcDiscountPercent(item.getDiscountAmount(),
						item.getOriginalInvestmentAmount())));
		interestRateText.setText("" + yearRate);
		amountText.setText("" + item.getOriginalInvestmentAmount());
		creditAmountText.setText("" + item.getAmount());
		remainMaturityDaysText.setText("" + item.getRemainMaturityDays());
		fairAmountText.setText("" + item.getFairAmount());
		totalCreditAmountText.setText("" + item.getFactSoldAmount());
		factSoldAmountText.setText("" + item.getSellAmount());

		updateProgress(ratio);
	}

	/**
	 * Discount as a percent of the original investment with two decimals, computed as discount ×
	 * 100 / original: 500 of 10000 gives 5.00.
	 */
	private BigDecimal calcDiscountPercent(BigDecimal discountAmount,
			BigDecimal originalAmount) {
		
		return MoneyUtils.divide(MoneyUtils.multiply(discountAmount, new BigDecimal(100)),
				originalAmount, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_assign_detail_layout);

		initTitleBar();
		initViews();

		sellItem = (AssignSellItem) getIntent().getSerializableExtra(
				"AssignSellItem");
		requestDetail();
	}

	/**
	 * Also the retry path, so it builds a new request each time. sellItem must already be read
	 * from the intent.
	 */
	final void requestDetail() {

		CreditAssignRequest request = new CreditAssignRequest(
				AssignDetailActivity.this, handler);
		String urlString = getApiBaseUrl()
				+ ApiUrls.creditAssignDetailPath()
				+ sellItem.getCreditAssignId();
		titleBar.showLoading();
		request.requestAssignDetail(urlString);
	}

	private void initViews() {

		percentText = (TextView) findViewById(R.id.txtPersent);
		sellAmountText = (TextView) findViewById(R.id.txtSellAmount);
		discountRateText = (TextView) findViewById(R.id.txtDiscountRate);
		endBidTimeText = (TextView) findViewById(R.id.txtEndBidTime);
		percentText = (TextView) findViewById(R.id.txtPersent);
		applyAmountText = (TextView) findViewById(R.id.txtApplyAmount);
		interestRateText = (TextView) findViewById(R.id.txtInterestRate);
		applyMaturityText = (TextView) findViewById(R.id.txtApplyMaturity);
		amountText = (TextView) findViewById(R.id.txtAmount);
		creditAmountText = (TextView) findViewById(R.id.txtCreditAmount);
		calcAmountText = (TextView) findViewById(R.id.txtCalcAmount);
		fairAmountText = (TextView) findViewById(R.id.txtFairAmount);
		dueinInterestText = (TextView) findViewById(R.id.txtDueinInterest);
		factSoldAmountText = (TextView) findViewById(R.id.txtFactSoldAmount);
		backCircleImage = (ImageView) findViewById(R.id.imgBackCircle);
		assignIndicator = (CountdownIndicator) findViewById(R.id.assignIndicator);
		totalCreditAmountText = (TextView) findViewById(R.id.txtTotalCreditAmount);
		remainMaturityDaysText = (TextView) findViewById(R.id.txtRemainMaturityDays);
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

		titleBar.setLeftTextViewContent(R.string.credit_assign_detail_title);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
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

	/**
	 * When anything has sold, the plain circle is hidden and the indicator is given the unsold
	 * share 1 − ratio, e.g. 0.35 gives 0.65. When nothing has sold, only the plain circle shows.
	 */
	private void updateProgress(double ratio) {

		if (ratio > 0) {
			backCircleImage.setVisibility(View.GONE);
			assignIndicator.setVisibility(View.VISIBLE);
			assignIndicator.setDrawGray(true);
			assignIndicator.setRemainingSectorPaintColor(getResources()
					.getColor(R.color.project_item_bottom_left_text_blue_color));
			assignIndicator.setPaintColor(getResources().getColor(
					R.color.white));
			assignIndicator.setPhase(1.00 - ratio);

		} else {
			backCircleImage.setVisibility(View.VISIBLE);
			assignIndicator.setVisibility(View.GONE);
		}

	}
}
