/*
 * Takes a recharge amount for a bank card passed in through the Intent and submits it on one of
 * two channels. onCreate reads the extras, builds the title bar and views, and wires a
 * KeyboardPopup to the amount field. Pressing recharge runs validateAmount. On success it shows
 * progress, disables the button and sends a RechargeRequest whose result goes to the activity's
 * handler. onActivityResult re-enables the button and, for request code 4 with RESULT_OK, opens
 * the next screen and closes this one.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.ChannelInfoResponse;
import com.lr.jimuboxmobile.model.FastMyCard;
import com.lr.jimuboxmobile.model.MyQuickCard;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.KeyboardPopup;
import com.lr.jimuboxmobile.view.TitleBarView;

/**
 * 充值（金额）
 * 
 */
public class FastRechargeActivity extends BaseActivity {
	TitleBarView titleBar;
	private TextView canUseMoneyView;
	private TextView cardNumberView;
	private TextView bankNameView;
	private ImageView bankIconView;
	EditText amountInput;
	Button rechargeButton;
	private MyQuickCard quickCard;
	private FastMyCard bankCard;	
	private RelativeLayout popupLayout, bankLayout;
	private View keyboardView;
	KeyboardPopup keyboard;

	/**
	 * Given to every RechargeRequest built here, so request results come back through it.
	 */
	Handler handler = new RechargeHandler(this);

	String amount;
	/**
	 * Read from the "currentChannel" extra with a default of 2; submitRecharge sends a request
	 * only for 2 or 4.
	 */
	int channel;
	/**
	 * Chooses InvestActivity over MainV2Activity after a successful result.
	 */
	boolean fromInvest;
	boolean popupShown = false;

	private void rechargeWithChannel(ChannelInfoResponse response) {
		// Sends the field's raw text rather than the validated amount field, with the channel
		// taken from the response.
		new RechargeRequest(this, handler).sendWithChannel(getBaseUrl() + ApiUrls.getChannelRechargeUrl(),
				amountInput.getText().toString(), response.getCurrentChannel());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_recharge_amount_layout);
		fromInvest = getIntent().getBooleanExtra("fromInvest", false);
		// bankCard is read before findViews, which fills the bank row from it; a missing extra
		// leaves the row unfilled.
		bankCard = (FastMyCard) getIntent().getSerializableExtra("bank");
		quickCard = (MyQuickCard) getIntent().getSerializableExtra("MyQuickCard");
		channel = getIntent().getIntExtra("currentChannel", 2);
		initTitleBar();
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		rechargeButton.setOnClickListener(new RechargeSubmitListener(this));
	}

	private void findViews() {
		canUseMoneyView = (TextView) findViewById(R.id.txtCanUseMoney);
		cardNumberView = (TextView) findViewById(R.id.cardNumber);
		bankNameView = (TextView) findViewById(R.id.bankName);
		bankIconView = (ImageView) findViewById(R.id.bankIcon);
		amountInput = (EditText) findViewById(R.id.txtRechargeMoney);
		bankLayout = (RelativeLayout) findViewById(R.id.bankLayout);
		
		if(!AppUtils.isBankSupported(this)){
			bankLayout.setVisibility(View.GONE);
		}
		AppUtils.disableSoftInput(getWindow(), amountInput);
		
		rechargeButton = (Button) findViewById(R.id.btnRecharge);
		// The current user must be non-null, since its balance is shown below.
		User user = ((JimuboxApplication) getApplicationContext()).getCurrentUser();
				
		if (bankCard != null) {
			String bankCode = bankCard.getBankNo().toLowerCase();
			// Builds a drawable name from the lowercased bank number, for example "ABC" becomes
			// "icon_abc". An unknown name gives id 0, getDrawable throws, and the bank_logo_nil
			// default stays.
			int bankIconId = getResources().getIdentifier("icon_" + bankCode, "drawable", "com.lr.jimuboxmobile");
			Drawable bankIcon = getResources().getDrawable(R.drawable.bank_logo_nil);
			try {
				bankIcon = getResources().getDrawable(bankIconId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			bankIconView.setBackgroundDrawable(bankIcon);
			bankNameView.setText(bankCard.getBankName());
			if (bankCard.getBankCardID() != null)
				cardNumberView.setText(bankCard.getBankCardID());
		}
		
		canUseMoneyView.setText(AppUtils.formatMoney(user.getAvaliableBalance()));
		popupLayout = (RelativeLayout) findViewById(R.id.popwindow_layout);
		keyboardView = this.findViewById(R.id.keyboard);
		
		// Must come after amountInput, popupLayout and keyboardView are found, because its
		// popupContainer and confirmButton get listeners next.
		keyboard = new KeyboardPopup(this, popupLayout, keyboardView, amountInput);
		
		amountInput.setOnTouchListener(new AmountInputTouchListener(this));
		LinearLayout popupContainer = keyboard.popupContainer;
		Button confirmButton = keyboard.confirmButton;
		popupContainer.setOnClickListener(new PopupLayoutClickListener(this));
		//拦截确认按钮的点击事件
		confirmButton.setOnClickListener(new KeyboardClickListener(this));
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
		titleBar.setLeftTextViewContent(R.string.title_activity_recharge);
		titleBar.setLogoResource(R.drawable.title_back_logo_selector);
		titleBar.setLeftViewOnClickListener(new RechargeBackListener(this));

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	final void validateAmount() {
		boolean error = false;
		amount = amountInput.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			showToast("请填入充值金额");
			error = true;
		}
		//只允许输入2位小数
		if(amount.contains(".")){
			String temp = amount.substring(amount.indexOf(".") + 1);
			if(temp.length() > 2){
				showToast("最多只能输入2位小数");
				error = true;
			}
		}
		String tem2p = amount;
		try{
			// Float.parseFloat rejects non-numeric text such as "abc", which gives the digits-only
			// toast.
			tem2p = String.format("%1$.2f", Float.parseFloat(amount));
		} catch (java.lang.NumberFormatException ex){
			showToast("只能输入数字");
			error = true;
		}
		// Each failed check shows its own toast, so several can appear for one input.
		if (!error) {
			titleBar.showProgress();
			submitRecharge();
		}
	}

	private void submitRecharge() {
		// The button stays disabled until onActivityResult re-enables it.
		AppUtils.setButtonEnabled(rechargeButton, false);

		if (2 == channel) {
			new RechargeRequest(this, handler).send(getBaseUrl() + ApiUrls.getRechargeUrl(), amount);
		} else if (4 == channel) {
			submitQuickRecharge();
		}
	}

	private void submitQuickRecharge() {
		RechargeRequest rechargeRequest = new RechargeRequest(this, handler);
		String url = getBaseUrl() + ApiUrls.getQuickRechargeUrl();
		
		// bankCard must be non-null here, and quickCard must be non-null on the paths that read
		// its card id and code.
		String agreeId = bankCard.getAgreeNo();

		// With channel 2, a stored agree number is sent without card details and flag false.
		// Otherwise quickCard's card id and bank code go along with flag true.
		if (2 == channel) {
			if (agreeId != null)
				rechargeRequest.send(url, "", "", amount, agreeId, channel, false);
			else
				rechargeRequest.send(url, quickCard.getBankCardId(), quickCard.getBankCode(), amount, agreeId, channel,
						true);

		} else if (4 == channel) {
			rechargeRequest.send(url, quickCard.getBankCardId(), quickCard.getBankCode(), amount, "", channel, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning result re-enables the button, whichever request code it carries.
		AppUtils.setButtonEnabled(rechargeButton, true);

		// Only request code 4 with RESULT_OK moves on; other results leave the user here to retry.
		if(requestCode == 4 && resultCode == Activity.RESULT_OK){
			Intent intent = new Intent();
			if (fromInvest) {
				intent.setClass(this, InvestActivity.class);
			} else {
				intent.setClass(this, MainV2Activity.class);
			}
			startActivity(intent);
			finish();
		}
	}
}
