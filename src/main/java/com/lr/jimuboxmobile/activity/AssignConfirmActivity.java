/*
 * Shows the confirmation screen for selling an investment by credit assignment. onCreate builds
 * the title bar, views and listeners, reads the AssignSellItem extra and requests confirm data.
 * The handler parses the reply into creditConfirm and binds it to the views; until then the
 * discount row and sell button are disabled. The discount dialog and the sell button share
 * discountText and maxDiscount. The dialog writes a discount capped at originalAmount ×
 * maxDiscount, and the sell path reads it back to launch CreditAssignActivity with request code
 * 260. An OK result from that activity finishes this screen with OK as well.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.model.AssignSellItem;
import com.lr.jimuboxmobile.model.CreditConfirm;
import com.lr.jimuboxmobile.model.CreditConfirmRecv;
import com.lr.jimuboxmobile.net.CreditAssignRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.util.MoneyUtils;
import com.lr.jimuboxmobile.view.CreditAssignConfirmDialog;
import com.lr.jimuboxmobile.view.DiscountInputDialog;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssignConfirmActivity extends BaseActivity {

	TitleBarView titleBar;

	/**
	 * Set by the handler from the confirm response and null until then, which the dismiss listener
	 * checks before doing any arithmetic.
	 */
	CreditConfirm creditConfirm;
	private AssignSellItem sellItem;
	private TextView balanceText;
	private TextView creditIdText;
	private TextView creditNoText;
	private TextView financingText;
	private TextView originalAmountText;
	private TextView projectRateText;
	private TextView projectDateText;
	private TextView originInvestText;
	private TextView creditMoneyText;
	private TextView remainDaysText;
	private TextView discountRateText;
	private TextView serviceFeeText;
	TextView sellAmountText;
	private TextView showDisAmountText;
	Button creditButton;
	private LinearLayout discountLayout;
	DiscountInputDialog discountDialog;
	CreditAssignConfirmDialog confirmDialog;

	/**
	 * Discount amount used when nothing is entered; loadMaxDiscount also resets discountText to it
	 * each time the dialog opens.
	 */
	String defaultDiscount = "0";
	/**
	 * Discount amount as text, written by the dismiss listener and read by the sell button and the
	 * confirm dialog to decide which discount is passed on.
	 */
	String discountText = "0";
	/**
	 * Discount as a percentage of the original amount, computed in updateDiscountDisplay.
	 */
	private BigDecimal discountAmount;
	/**
	 * Highest discount as a fraction of the original amount, so 0.05 is shown as a percent and
	 * multiplied into an amount; null until loadMaxDiscount or showConfirmDialog sets it.
	 */
	private BigDecimal maxDiscount = null;

	/**
	 * Receives the reply to requestConfirmData. On success the JSON body is parsed into
	 * CreditConfirmRecv and bound; otherwise loading is hidden and an error dialog ends the
	 * screen.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			boolean success = msg.getData().getBoolean("success");
			if (success) {
				Bundle bundle = msg.getData();
				String str = bundle.getString("responseContent");
				CreditConfirmRecv recv = JSON.parseObject(str,
						CreditConfirmRecv.class);
				creditConfirm = recv.getData();
				bindConfirmData(creditConfirm);
			} else {
				titleBar.hideLoading();
				Object obj = msg.getData().get("message");
				// The message extra may be absent, and null lets showErrorDialog fall back to its
				// default text.
				String message = (obj == null) ? null : obj.toString();
				showErrorDialog(message);
			}
		}
	};

	/**
	 * Non-cancelable alert whose one button finishes the activity, so the back key can't leave the
	 * user on a screen without data.
	 */
	void showErrorDialog(String message) {

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		String title = getResources().getString(
				R.string.credit_assign_miss_data_title);
		b.setMessage(TextUtils.isEmpty(message) ? "获取数据失败！" : message);
		b.setTitle(title);
		b.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int button) {
				AssignConfirmActivity.this.finish();
			}
		});
		b.setCancelable(false);
		b.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_credit_assign_layout);

		initTitleBar();
		initViews();
		initListeners();

		// sellItem must be read before requestConfirmData, which builds the URL from its
		// investment id.
		sellItem = (AssignSellItem) getIntent().getSerializableExtra(
				"AssignSellItem");
		requestConfirmData();
	}

	/**
	 * Must run after initViews, because each listener is attached to a dialog or view created
	 * there.
	 */
	private void initListeners() {

		discountDialog.setOnConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Empty input is ignored and the dialog stays open. A valid amount dismisses the
				// dialog, which fires the dismiss listener below, and then starts the assignment
				// with the typed text.
				String discountAmountStr = discountDialog
						.getSalePriceEditText().getText().toString();
				if (TextUtils.isEmpty(discountAmountStr)) {
					return;
				}
				if (isValidDiscount(discountAmountStr)) {
					discountDialog.dismiss();
					startCreditAssign(discountAmountStr);
				} else {

					// Invalid or over-limit input shows an alert naming the limit as a percent;
					// its button clears the input and leaves the discount dialog open.
					String message = "折价金额不能超过%s元，请重新录入！";
					message = String.format(message, AppUtils
							.formatPercent(maxDiscount));
					new AlertDialog.Builder(AssignConfirmActivity.this)
							.setMessage(message)
							.setNegativeButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											discountDialog.getSalePriceEditText()
													.setText("");
											dialog.dismiss();
										}
									}).create().show();

				}
			}
		});
		
		discountDialog.setOnCancelClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				discountDialog.cancel();
			}
		});

		// Runs whenever the discount dialog closes, whether by confirm, cancel or dismiss, and
		// turns the typed text into the shown discount rate, discount amount and resulting sell
		// price.
		discountDialog.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				discountText = discountDialog.getSalePriceEditText().getText()
						.toString();

				if (creditConfirm == null) {
					return;
				}

				// Empty input means no discount. Input over the limit is clamped to originalAmount
				// × maxDiscount, e.g. 10000 × 0.05 = 500.00.
				if (TextUtils.isEmpty(discountText)) {
					discountText = defaultDiscount;
				} else {
					if (isDiscountOverLimit(discountText)) {
						discountText = creditConfirm.getOriginalAmount()
								.multiply(maxDiscount).toString();
					}
				}

				// Rate as a percent of the original amount, truncated to two decimals: 500 × 100 /
				// 10000 = 5.00.
				BigDecimal discountAmount = (new BigDecimal(discountText))
						.multiply(new BigDecimal(100)).divide(
								creditConfirm.getOriginalAmount(), 2,
								RoundingMode.DOWN);
				discountRateText.setText("" + discountAmount);

				// Sell price is the fair amount minus the discount, e.g. 10200 − 500 = 9700.00.
				BigDecimal sellAmount = creditConfirm.getFairAmount().subtract(
						new BigDecimal(discountText));
				showDisAmountText.setText(discountText);
				sellAmountText.setText(""
						+ MoneyUtils.round(sellAmount, 2));

			}

		});

		// Opening the dialog through loadMaxDiscount sets maxDiscount before the dialog's
		// listeners use it.
		discountLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMaxDiscount();

			}
		});

		creditButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The reminder is shown only when the discount's BigDecimal text is exactly "0"
				// (empty input or "0", not "0.00"). The confirm dialog is shown in every case.
				BigDecimal prevAmount = new BigDecimal(defaultDiscount);
				if (!TextUtils.isEmpty(discountText)) {
					prevAmount = new BigDecimal(discountText);
				}

				if (prevAmount.toString().equals("0")) {
					showSellRemindDialog(prevAmount.toString());
				}

				showConfirmDialog();
			}
		});

	}

	/**
	 * When the discount dialog was never opened, maxDiscount is taken here as isValidDiscount()
	 * takes its rate: the cached limit, else 0.05.
	 */
	void showConfirmDialog() {

		if (maxDiscount == null) {
			ApiUpdate updateData = ((JimuboxApplication) getApplicationContext()).getApiUpdate();
			maxDiscount = (updateData != null && updateData.getCreditAssignMaxDiscount() != null)
					? updateData.getCreditAssignMaxDiscount() : new BigDecimal("0.05");
		}
		// The dialog shows the limit both as a percent and as an amount, e.g. 0.05 × 10000 = 500.
		confirmDialog
				.setDiscountRate(AppUtils.formatPercent(maxDiscount));
		confirmDialog.setOriginalAmount(AppUtils.formatAmount(creditConfirm
				.getOriginalAmount()));
		BigDecimal maxDiscountAmount = maxDiscount.multiply(creditConfirm
				.getOriginalAmount());
		confirmDialog.setMaxDiscountAmount(AppUtils.formatAmount(maxDiscountAmount));
		// Confirming starts the assignment with the current discountText, falling back to
		// defaultDiscount when it is empty.
		confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				confirmDialog.dismiss();
				BigDecimal prevAmount = new BigDecimal(defaultDiscount);
				if (!TextUtils.isEmpty(discountText)) {
					prevAmount = new BigDecimal(discountText);
				}
				startCreditAssign(prevAmount.toString());
			}
		});

		confirmDialog.setOnCancelClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmDialog.cancel();
			}
		});

		confirmDialog.show();
	}

	/**
	 * Resets the discount to the default, then takes the limit from the cached ApiUpdate, then
	 * from AppUtils.loadApiUpdate (caching the result in the application), and finally falls back
	 * to 0.05 when neither gives a limit.
	 */
	void loadMaxDiscount() {

		JimuboxApplication application = (JimuboxApplication) getApplicationContext();
		ApiUpdate updateData = application.getApiUpdate();
		// The discount is reset before the dialog shows, so a value from an earlier opening counts
		// only if the dismiss listener reads it again.
		discountText = defaultDiscount;

		if (updateData != null) {
			maxDiscount = updateData.getCreditAssignMaxDiscount();
		} else {
			updateData = AppUtils.loadApiUpdate(this);
			if (updateData != null) {
				application.setApiUpdate(updateData);
				maxDiscount = updateData.getCreditAssignMaxDiscount();
			} else {
				maxDiscount = new BigDecimal("0.05");
			}
		}
		// An ApiUpdate may carry no limit, so null is replaced here as well.
		if (maxDiscount == null) {
			maxDiscount = new BigDecimal("0.05");
		}

		discountDialog.setMaxDiscountRate(AppUtils.formatPercent(maxDiscount));
		discountDialog.show();
	}

	/**
	 * Hands the discount text and the whole CreditConfirm to CreditAssignActivity;
	 * onActivityResult matches request code 260.
	 */
	void startCreditAssign(String amount) {

		Intent newintent = new Intent();
		newintent.setClass(AssignConfirmActivity.this,
				CreditAssignActivity.class);
		newintent.putExtra("discount", amount);
		newintent.putExtra("confirm", creditConfirm);

		startActivityForResult(newintent, 260);
	}

	/**
	 * The message depends on whether this sale, counted as sellNumberAlready + 1, exceeds
	 * maxFreeSellNumber. With 3 free sales and 3 already made, 4 > 3 selects the used-up text.
	 */
	void showSellRemindDialog(String amount) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				creditConfirm.getSellNumberAlready() + 1 > creditConfirm
						.getMaxFreeSellNumber() ? "这是您本月内第 "
						+ (creditConfirm.getSellNumberAlready() + 1)
						+ " 次转让该债权，您本月 "
						+ creditConfirm.getMaxFreeSellNumber()
						+ " 次免费转让该债权的机会已用尽" : "您本月有 "
						+ creditConfirm.getMaxFreeSellNumber()
						+ " 次免费转让该债权的机会，这是本月第 "
						+ (creditConfirm.getSellNumberAlready() + 1) + " 次转让该债权。")
				.setTitle("转让提醒");

		builder.setPositiveButton("确定", new SellRemindConfirmListener(this,
				amount));

		Dialog dl = builder.create();
		dl.show();
	}

	/**
	 * Passes text that matches the amount pattern and is at most originalAmount × rate. The rate
	 * is the cached ApiUpdate limit, else 0.05. E.g. 500 against 10000 × 0.05 passes and 500.01
	 * fails; non-matching text returns false.
	 */
	boolean isValidDiscount(String discountAmount) {

		String regex = "^[0-9]+(.[0-9]{0,2})?$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(discountAmount);
		BigDecimal rate = new BigDecimal(0.05);
		
		JimuboxApplication application = (JimuboxApplication) getApplicationContext();
		ApiUpdate updateData = application.getApiUpdate();
		if (updateData != null && updateData.getCreditAssignMaxDiscount() != null) {
			rate = updateData.getCreditAssignMaxDiscount();
		}
		
		boolean result = false;
		if (matcher.find()) {

			BigDecimal isNum = new BigDecimal(discountAmount);

			BigDecimal maxAmount = creditConfirm
					.getOriginalAmount()
					.multiply(rate);

			// compareTo returns -1, 0 or 1, so n != 1 means the amount is not above the limit.
			int n = isNum.compareTo(maxAmount);

			if (n != 1) {
				result = true;
			} else {
				MoneyUtils.round(maxAmount, 2);
				result = false;
			}
		}
		return result;
	}

	/**
	 * True only when strictly above originalAmount × maxDiscount. In this class it is called from
	 * the dismiss listener, after loadMaxDiscount has set maxDiscount.
	 */
	boolean isDiscountOverLimit(String discountAmount) {

		BigDecimal isNum = new BigDecimal(discountAmount);
		BigDecimal maxAmount = creditConfirm.getOriginalAmount().multiply(
				maxDiscount);

		return (isNum.compareTo(maxAmount) == 1);
	}

	/**
	 * The URL is the API base, then the confirm path, then the investment id; the reply comes back
	 * through handler.
	 */
	private void requestConfirmData() {
		titleBar.showLoading();
		new CreditAssignRequest(AssignConfirmActivity.this, handler)
				.requestCreditConfirm(getApiBaseUrl() + ApiUrls.creditConfirmPath()
						+ sellItem.getInvestmentId());
	}

	private void initViews() {

		balanceText = (TextView) findViewById(R.id.txtBalance);
		creditIdText = (TextView) findViewById(R.id.creditId);
		creditNoText = (TextView) findViewById(R.id.txtCreditNo);
		financingText = (TextView) findViewById(R.id.txtFinancing);
		originalAmountText = (TextView) findViewById(R.id.originalAmount);
		projectRateText = (TextView) findViewById(R.id.txtProjectRate);
		projectDateText = (TextView) findViewById(R.id.txtProjectDate);
		originInvestText = (TextView) findViewById(R.id.txtOriginInvest);
		creditMoneyText = (TextView) findViewById(R.id.txtCreditMoney);
		remainDaysText = (TextView) findViewById(R.id.txtRemainMaturityDays);
		discountRateText = (TextView) findViewById(R.id.txtDiscountRate);
		serviceFeeText = (TextView) findViewById(R.id.txtServiceFeeRatio);
		sellAmountText = (TextView) findViewById(R.id.sellAmount);
		showDisAmountText = (TextView) findViewById(R.id.showDisAmount);
		discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
		creditButton = (Button) findViewById(R.id.creditBtn);

		// Both dialogs ignore taps outside them, so they close through their own buttons or the
		// back key.
		discountDialog = new DiscountInputDialog(this, R.style.assign_dialog);
		discountDialog.setCanceledOnTouchOutside(false);
		// Disabled with a gray background until bindConfirmData has data, because their listeners
		// need creditConfirm.
		discountLayout.setEnabled(false);
		creditButton.setEnabled(false);
		creditButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bt_gray_y));

		confirmDialog = new CreditAssignConfirmDialog(this, R.style.assign_dialog);
		confirmDialog.setCanceledOnTouchOutside(false);

	}

	/**
	 * Fills the views from the response and resets the display to zero discount, then enables the
	 * discount row and the sell button.
	 */
	private void bindConfirmData(CreditConfirm data) {

		balanceText.setText(data.getProjectName());
		creditIdText.setText(data.getProjectContractId());
		creditNoText.setText("" + data.getInvestmentId());
		financingText.setText("" + data.getOriginalAmount());
		originalAmountText.setText("" + data.getOriginalAmount());
		showDisAmountText.setText(defaultDiscount);
		projectRateText.setText("" + data.getReceivableInterestAmount());
		projectDateText.setText(""
				+ MoneyUtils.round(data.getFairAmount(), 2));
		sellAmountText.setText(""
				+ MoneyUtils.round(data.getFairAmount(), 2));
		// The interest rate arrives as a fraction and is shown as a percent, e.g. 0.12 × 100 =
		// 12.00.
		originInvestText.setText(""
				+ MoneyUtils.round(
						data.getProjectInterestRate().multiply(
								new BigDecimal(100)), 2));
		creditMoneyText.setText("" + data.getReceiptAmount());
		remainDaysText.setText("" + data.getRemainMaturityDays());
		serviceFeeText.setText(""
				+ MoneyUtils.round(data.getServiceFee(), 2));

		updateDiscountDisplay();

		discountLayout.setEnabled(true);
		creditButton.setEnabled(true);
		creditButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.button_selector_all));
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

		titleBar.setLeftTextViewContent(R.string.credit_assign_title);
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
	 * When CreditAssignActivity returns OK, this screen also returns OK and closes; other results
	 * keep it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 260: {

			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}

			break;
		}
		}
	}
	
	/**
	 * Shows the zero-discount state: rate 0 × 100 / originalAmount = 0.00, discount text "0", and
	 * sell amount equal to the fair amount rounded to two places.
	 */
	void updateDiscountDisplay() {

		discountAmount = new BigDecimal(defaultDiscount);
		discountAmount = discountAmount.multiply(new BigDecimal(100)).divide(
				creditConfirm.getOriginalAmount(), 2, RoundingMode.DOWN);
		discountRateText.setText("" + discountAmount);
		showDisAmountText.setText(defaultDiscount);
		BigDecimal sellAmount = creditConfirm.getFairAmount().subtract(
				new BigDecimal(defaultDiscount));
		sellAmountText.setText("" + MoneyUtils.round(sellAmount, 2));
	}
}
