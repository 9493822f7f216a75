/*
 * Shows and runs a cash-withdrawal screen: the user types an amount and an SMS code on custom
 * in-app keyboards, picks a withdrawal card, and submits. onCreate wires the views and listeners,
 * decrypts a stored token and chooses how to load the card list; onResume checks the TOTP status
 * each time the screen returns. Every request object here reports back through the shared
 * resultHandler. Actions that need confirmation are recorded in pendingAction and re-run from
 * onActionConfirmed. A 60-second countdown on the get-code button stops repeat SMS requests.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.BankListAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Bank;
import com.lr.jimuboxmobile.model.MyAllCardResponse;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.model.WithdrawBank;
import com.lr.jimuboxmobile.network.CardInfoTask;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.network.TotpRequestClient;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.network.WithdrawCardRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.CryptoUtil;
import com.lr.jimuboxmobile.settings.TipDialog;
import com.lr.jimuboxmobile.view.DetailInfoDialog;
import com.lr.jimuboxmobile.view.KeyboardPopup;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawActivity extends BaseActivity {
	private static final String TAG = "WithdrawActivity";

	TitleBarView titleBar;
	private Spinner bankSpinner;
	private ImageView rightImage;
	private BankListAdapter bankAdapter;
	private RelativeLayout banksLayout;
	private ImageView phoneImage;
	RelativeLayout bottomLayout;
	RelativeLayout withdrawLayout;
	RelativeLayout bindPopupLayout;
	RelativeLayout detailLayout;
	private ImageView hideBottomImage;
	boolean amountKeyboardShown = false;
	boolean codeKeyboardShown = false;
	/**
	 * Each request object built in this class is handed this handler, so all server responses
	 * return through it rather than to the calling method.
	 */
	Handler resultHandler = new ResultHandler(this);
	private RelativeLayout inputLayout;
	private RelativeLayout bindCardLayout;
	RelativeLayout codeLayout;
	private TextView totpOpenedText;
	boolean codeSent;
	RelativeLayout withdrawShowInfoLayout;

	TipDialog tipDialog;
	MyAllCardResponse cardResponse;
	Bank bank;

	private RelativeLayout popupLayout1;
	private View keyboardView1;
	private RelativeLayout popupLayout2;
	private View keyboardView2;
	KeyboardPopup amountKeyboard;
	KeyboardPopup codeKeyboard;

	/**
	 * Holds the code of an action waiting for confirmation; onActionConfirmed maps 144, 174 and
	 * 172 to submitWithdraw, loadAccountInfo and unbindQuickPay, and any other value does nothing.
	 */
	int pendingAction;
	/**
	 * At most one timer is meant to drive the get-code button; sendVerifyCode cancels the previous
	 * one before replacing it.
	 */
	CodeCountDownTimer countDownTimer;
	String pendingCardId;
	String pendingBankName;

	TextView bindCardInfoText;
	TextView quickCardLink;
	TextView bindCardLibText;
	boolean touchEnabled = false;
	boolean codeTouchEnabled = false;

	String token;
	long timestamp;

	/**
	 * Set only by BankSelectListener when the spinner reports a selection; submitWithdraw reads
	 * its open account id when a quick-pay card is bound.
	 */
	WithdrawBank selectedBank;
	private ArrayList<WithdrawBank> withdrawBanks;
	private TextView detailButton;
	private ImageView newUserImage;
	private TextView balanceText;
	EditText amountInput; // 提现金额文本框
	EditText codeInput; // 短信验证码文本框
	Button withdrawButton; // 确认提现按钮
	Button getCodeButton; // 获取验证码按钮
	private Button bindCardButton; // 绑定快捷支付卡按钮
	TextView soundCodeLabel;
	TextView withdrawInfoText;
	LinearLayout openQuickLayout;

	public WithdrawActivity() {
		pageName = "Withdraw";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);

		tipDialog = new TipDialog(WithdrawActivity.this,
				R.style.ImageDialog);
		Intent parentIntent = getIntent();
		// May be null, empty or non-empty; the three cases choose different loading paths at the
		// end of onCreate.
		withdrawBanks = (ArrayList<WithdrawBank>) parentIntent
				.getSerializableExtra("withdrawBanks");
		WindowManager m = getWindowManager();
		Window tipWin = tipDialog.getWindow();
		WindowManager.LayoutParams p = tipWin.getAttributes();
		tipWin.setGravity(Gravity.CENTER);
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams tipLp = tipWin.getAttributes();
		// The dialog is sized from the display, e.g. a 1080x1920 screen gives 1248 px high and 972
		// px wide after the int casts.
		tipLp.height = (int) (d.getHeight() * 0.65); // 高度设置为屏幕的0.65
		tipLp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9

		tipWin.setAttributes(tipLp);

		tipDialog.setImage(this.getResources().getDrawable(
				R.drawable.tips_withdraw));

		// The title bar must exist before any method that shows or hides its progress, such as
		// loadMyCards called later in this method.
		setupTitleBar();
		codeInput = (EditText) findViewById(R.id.txtCode);
		// The code field takes input only from the custom KeyboardPopup built below, so the system
		// keyboard is suppressed for it, as it is for the amount field.
		AppUtils.disableSoftInput(getWindow(), codeInput);

		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		balanceText = (TextView) findViewById(R.id.txtCanUseMoney);

		amountInput = (EditText) findViewById(R.id.txtWithdraw);
		AppUtils.disableSoftInput(getWindow(), amountInput);
		withdrawButton = (Button) findViewById(R.id.btnWithdraw);
		inputLayout = (RelativeLayout) findViewById(R.id.layoutInput);
		bindCardLayout = (RelativeLayout) findViewById(R.id.layoutBindCard);
		withdrawShowInfoLayout = (RelativeLayout) findViewById(R.id.withdrawShowInfo);
		withdrawLayout = (RelativeLayout) findViewById(R.id.WithdrawLayout);
		banksLayout = (RelativeLayout) findViewById(R.id.banks);
		codeLayout = (RelativeLayout) findViewById(R.id.layoutCode);
		withdrawInfoText = (TextView) findViewById(R.id.withdrawInfo);
		soundCodeLabel = (TextView) findViewById(R.id.withdrawGetSound);
		bindCardButton = (Button) findViewById(R.id.btnBindCard);
		totpOpenedText = (TextView) findViewById(R.id.txtTotpOpened);
		detailButton = (TextView) findViewById(R.id.withdrawDetailBtn);
		bindCardInfoText = (TextView) findViewById(R.id.bindCardInfo);
		quickCardLink = (TextView) findViewById(R.id.quickCardLink);
		bindCardLibText = (TextView) findViewById(R.id.bindCardlib);
		newUserImage = (ImageView) findViewById(R.id.imgNewUser);

		phoneImage = (ImageView) findViewById(R.id.imgPhone);
		bankSpinner = (Spinner) findViewById(R.id.spinnerBank);
		rightImage = (ImageView) findViewById(R.id.rightImage);
		openQuickLayout = (LinearLayout) findViewById(R.id.openQuickLayout);
		bottomLayout = (RelativeLayout) findViewById(R.id.withdrawBottom);

		detailLayout = (RelativeLayout) findViewById(R.id.withdrawDetailLayout);
		bindPopupLayout = (RelativeLayout) findViewById(R.id.popBindCardLayout);
		hideBottomImage = (ImageView) findViewById(R.id.hideBottom);


		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		User u = app.getUser();
		balanceText.setText(String.format("%1$.2f",
				u.getAvaliableBalance()));

		String content = app.getConfig().getDescription("ConfigText", "WithdrawText");

		SharedPreferences pref = getSharedPreferences(app.getUser()
				.getUserName(), Context.MODE_PRIVATE);
		// The stored token is read from preferences named after the user name, with an empty
		// string when none is saved.
		token = pref.getString("token", "");
		String lastTime = app.getUser().getRegisterAt();
		String serverTimestamp = lastTime;

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			// Registration time is parsed as local "yyyy-MM-dd'T'HH:mm:ss"; its millisecond value,
			// e.g. 1400000000123, gives the 7-character key "1400000" for decryption.
			Date date = format.parse(serverTimestamp);
			long time = date.getTime(); // 毫秒时间戳
			String times = time + "";
			// 以注册时间戳的前7位解出本地保存的token
			token = CryptoUtil.decrypt(token, times.substring(0, 7));

		} catch (Exception e) {
			// On a parse or decrypt failure the field keeps the raw stored value read above.
			e.printStackTrace();

		}

		withdrawButton.setOnClickListener(new WithdrawClickListener(this));
		bindCardButton.setOnClickListener(new BindCardClickListener(this));
		getCodeButton.setOnClickListener(new GetCodeClickListener3(this));
		soundCodeLabel.setOnClickListener(new SoundCodeClickListener2(this));
		detailButton.setOnClickListener(new DetailClickListener(this, content));
		quickCardLink.setOnClickListener(new QuickCardLinkClickListener(this));
		hideBottomImage.setOnClickListener(new HideBottomClickListener(this));

		popupLayout1 = (RelativeLayout) findViewById(R.id.popwindow_layout1);
		keyboardView1 = (View) findViewById(R.id.keyboard1);
		popupLayout2 = (RelativeLayout) findViewById(R.id.popwindow_layout2);
		keyboardView2 = (View) findViewById(R.id.keyboard2);
		// Each KeyboardPopup is tied to one input field and one popup layout; the touch, show and
		// done listeners below toggle it.
		amountKeyboard = new KeyboardPopup(this, popupLayout1, keyboardView1,
				amountInput);

		amountInput.setOnTouchListener(new AmountTouchListener(this));

		LinearLayout customKeyView = amountKeyboard.customKeyLayout;
		customKeyView.setOnClickListener(new AmountKeyboardShowListener(this));

		// 设置自定义软键盘上的回车键监听
		Button doneButton = amountKeyboard.doneButton;
		doneButton.setOnClickListener(new AmountKeyboardDoneListener(this));

		codeKeyboard = new KeyboardPopup(this, popupLayout2, keyboardView2,
				codeInput);

		codeInput.setOnTouchListener(new CodeTouchListener(this));

		LinearLayout customKeyView2 = codeKeyboard.customKeyLayout;
		customKeyView2.setOnClickListener(new CodeKeyboardShowListener(this));

		// 设置自定义软键盘上的回车键监听
		Button doneButton2 = codeKeyboard.doneButton;
		doneButton2.setOnClickListener(new CodeKeyboardDoneListener(this));
		// 请求提现列表
		if (withdrawBanks == null) {

			// 请求提现银行接口
			loadMyCards();
			// 隐藏银行卡列表布局
			banksLayout.setVisibility(View.GONE);
		} else if (withdrawBanks.size() > 0) {
			// A non-empty list passed in by the caller is shown directly in the spinner without a
			// network request.
			showBankList(withdrawBanks);
		} else { // 如果没有提现银行卡
			// An empty list falls back to asking for quick-pay cards instead of the user's card
			// list.
			loadBankCards(); // 请求提现银行接口
		}
		// 请求用户信息
		loadUser();

	}
	// 请求快捷支付卡接口
	private void loadBankCards() {
		// The quick-card response arrives through resultHandler, not as a return value.
		WithdrawCardRequest request = new WithdrawCardRequest(this,
				resultHandler);
		String url = getBaseUrl();
		request.requestQuickCards(url + ApiUrls.quickCardsUrl());
	}
	// 显示提现银行列表
	public void showBankList(ArrayList<WithdrawBank> bankList) {
		// Replaces any earlier adapter, so calling this again refreshes the spinner with a new
		// list.
		bankAdapter = new BankListAdapter(this, bankList);

		bankSpinner.setAdapter(bankAdapter); // 绑定数据到Spinner对象中

		bankSpinner.setOnItemSelectedListener(new BankSelectListener());
		bankSpinner.setVisibility(View.VISIBLE);
	}
	// 提示已绑定快捷支付卡
	final void showQuickPayDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawActivity.this);
		// Reads the bank field, so it must be filled before this dialog is shown.
		builder.setMessage("您已经绑定快捷支付，请使用\n【" + bank.getBankName() + "】 "
				+ bank.getBankCardId() + "\n银行卡进行提现");
		builder.setPositiveButton("确定", new DialogOkListener(this));

		builder.create().show();
	}

	final void showDetailDialog(String content) {
		DetailInfoDialog detailDialog = new DetailInfoDialog(this, R.style.ImageDialog);
		WindowManager m = getWindowManager();

		Window window = detailDialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Both sizes wrap content, unlike the tip dialog, which is sized from the screen.
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		detailDialog.setTitleText("提现细则"); // 弹出框标题
		detailDialog.setContentText(content);// 文字内容
		window.setAttributes(lp);

		detailDialog.show();// 显示弹出框
	}

	/**
	 * Static overload forwarding to the instance method, for callers that hold an activity
	 * reference.
	 */
	static void setInputEnabled(WithdrawActivity activity, boolean b) {
		activity.setInputEnabled(b);
	}

	/**
	 * Toggles all entry controls together and hides the bottom layout while they are disabled, so
	 * the user cannot act during a pending request.
	 */
	private void setInputEnabled(boolean b) {
		amountInput.setEnabled(b);

		codeInput.setEnabled(b);
		getCodeButton.setEnabled(b);
		withdrawButton.setEnabled(b);
		if (b) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}
	// 请求绑定卡信息
	final void requestCardInfo() {
		String url = getBaseUrl();
		url = url + ApiUrls.cardInfoUrl();

		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String token = app.getToken();

		CardInfoTask rc = new CardInfoTask(this, resultHandler);
		rc.requestCardInfo(url, token);
	}
	// 请求短信验证码
	final void sendVerifyCode() {

		// The button stays disabled until the countdown finishes or onActivityResult resets it;
		// onTick only changes its label while it is disabled.
		getCodeButton.setEnabled(false);

		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String token = app.getToken();

		ApiRequest request = new ApiRequest(this, resultHandler);
		String url = getBaseUrl();
		url = url + ApiUrls.smsCodeUrl();
		request.requestSmsCode(url, token);

		// 60秒倒计时，每秒刷新一次
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 60000 ms counted in 1000 ms steps shows roughly 59 down to 0 seconds before onFinish
		// re-enables the button.
		countDownTimer = new CodeCountDownTimer(60000L, 1000L);
		countDownTimer.start();

	}
	//确认提现
	final void submitWithdraw() {

		boolean cancel = false;
		View focusView = null;

		String code = codeInput.getText().toString();
		String money = amountInput.getText().toString();

		// 检查所有表单的填写长度
		if (TextUtils.isEmpty(money)) {
			showMessage("请填入投资金额");
			focusView = amountInput;
			cancel = true;
		}
		// Rejects more than two decimals: "12.345" leaves "345" after the point, length 3, so it
		// fails, while "12.34" passes.
		if (money.contains(".")) {

			if (money.substring(money.indexOf(".") + 1).length() > 2) {
				showMessage("最多只能输入2位小数");
				focusView = amountInput;
				cancel = true;
			}
		}
		// Every check runs even after an earlier one fails, so several messages can appear and the
		// last failing check decides which field gets focus.
		if (code.length() < 6) {
			focusView = codeInput;
			showMessage("验证码长度不正确");
			cancel = true;
		}

		try { // 转换成数字，与可用余额对比
			// An empty or non-numeric amount throws here and is reported as a number error; a
			// balance smaller than the amount makes compareTo negative and blocks the request.
			BigDecimal dMoney = new BigDecimal(money);
			if (((JimuboxApplication) getApplicationContext())
					.getUser().getAvaliableBalance().compareTo(dMoney) < 0) {
				showMessage("您的提现金额超过您账户的可用金额，请输入正确的提现金额。");
				focusView = amountInput;
				cancel = true;
			}
		} catch (NumberFormatException ne) {
			showMessage("只能输入数字");
			focusView = amountInput;
			cancel = true;
		}

		if (cancel) {
			// focusView is never null here, because each branch that sets cancel also sets it.
			focusView.requestFocus();
			// 校验失败时关闭进度条
			titleBar.hideProgress();
		} else {
			loadingDialog.show();
			titleBar.showProgress();
			WithdrawCardRequest request = new WithdrawCardRequest(this,
					resultHandler);
			JimuboxApplication app = (JimuboxApplication) getApplicationContext();
			String token = app.getToken();

			// 取得用户输入的提现金额
			String value = amountInput.getText().toString();

			String url = getBaseUrl();
			url = url + ApiUrls.withdrawUrl();

			// With a quick-pay card bound, the open account id of the spinner's selected bank is
			// sent, so a selection must exist; otherwise no account id is sent.
			boolean bindQuickFlag = AppUtils.hasQuickPayCard((Context) this);
			if (bindQuickFlag) {
				request.withdraw(url, value, code, token, app.getDeviceId(), selectedBank.getOpenAcctId(), false);
			} else {
				request.withdraw(url, value, code, token, app.getDeviceId(), null, false);
			}

			// 设置不可重复点击
			withdrawButton.setEnabled(false);
			withdrawButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bt_gray_y));

		}

	}
	// 请求账户信息
	final void loadAccountInfo() {

		// The progress shown here is left for the response path to hide.
		titleBar.showProgress();
		WithdrawCardRequest request = new WithdrawCardRequest(this,
				resultHandler);
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String token = app.getToken();

		// 账户接口需要的参数有,token
		String url = getBaseUrl();
		url = url + ApiUrls.accountInfoUrl();

		request.requestAccountInfo(url, token);

	}
	// 解绑快捷支付卡
	private void unbindQuickPay() {

		// 显示进度条
		titleBar.showProgress();
		// 设置不可重复点击
		setInputEnabled(false);
		WithdrawCardRequest request = new WithdrawCardRequest(this,
				resultHandler);
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String token = app.getToken();

		String url = getBaseUrl();
		url = url + ApiUrls.quickPayUrl();

		request.unbindQuickPay(url, token);

	}
	// 判断是否绑定快捷支付卡
	private void loadBindStatus() {
		WithdrawCardRequest request = new WithdrawCardRequest(this,
				resultHandler);
		// The bind-status URL comes from AppUtils.getServerUrl rather than getBaseUrl.
		String url = AppUtils.getServerUrl(this);

		request.requestBindStatus(url + ApiUrls.quickPayUrl());

	}
	// 请求绑定银行列表
	private void loadMyCards() {

		// Loading the card list blocks input and shows both the loading dialog and title-bar
		// progress until the response is handled.
		loadingDialog.show();
		// 显示进度条
		titleBar.showProgress();
		setInputEnabled(false);

		RechargeRequest request = new RechargeRequest(this, resultHandler);
		String url = getBaseUrl();
		url = url + ApiUrls.myCardsUrl();
		request.requestMyCards(url);

	}
	// 请求用户信息
	public void loadUser() {
		ApiRequest u = new ApiRequest(this, resultHandler);
		// The user response is meant to update the stored user; refreshBalance then redraws the
		// balance from it.
		u.requestUser(getBaseUrl() + "api/v1/user",
				((JimuboxApplication) getApplicationContext()).getToken());
	}

	final void refreshBalance() {
		User user = ((JimuboxApplication) getApplicationContext()).getUser();
		// Formats the available balance to two decimals, e.g. 1234.5 is shown as "1234.50".
		balanceText.setText(String.format("%1$.2f",
				user.getAvaliableBalance())); // 保留2位小数
	}

	/**
	 * true hides the SMS code field and get-code button and shows the TOTP-opened text; false does
	 * the opposite.
	 */
	public void setCodeVisible(boolean flag) {
		if (flag) {
			codeInput.setVisibility(View.INVISIBLE);
			getCodeButton.setVisibility(View.INVISIBLE);
			totpOpenedText.setVisibility(View.VISIBLE);
		} else {
			codeInput.setVisibility(View.VISIBLE);
			getCodeButton.setVisibility(View.VISIBLE);
			totpOpenedText.setVisibility(View.GONE);
		}
	}

	// 按待执行的操作码重新发起对应请求
	@Override
	public void onActionConfirmed() {
		if (pendingAction == 144) {
			submitWithdraw();
		} else if (pendingAction == 174) {
			loadAccountInfo();
		} else if (pendingAction == 172) {
			unbindQuickPay();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// For request 1105, success closes this screen; any other result stops the countdown,
		// resets the code controls as onFinish would, and sets the code area from codeSent.
		if (requestCode == 1105) {
			if (resultCode == RESULT_OK) {
				finish();

			} else {
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				getCodeButton.setEnabled(true);
				getCodeButton.setText("获取验证码");
				getCodeButton.setTextColor(Color.parseColor("#3489fe"));
				soundCodeLabel.setEnabled(true);
				withdrawInfoText.setText("若未收到短信验证码，请点击 ");
				soundCodeLabel.setVisibility(View.VISIBLE);
				setCodeVisible(codeSent);
			}
		} else if (requestCode == 1106 && resultCode == RESULT_OK) {
			unbindQuickPay();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Inner class, so it updates the outer activity's button and labels directly on each tick and
	 * on finish.
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
			soundCodeLabel.setEnabled(true);
			getCodeButton.setTextColor(Color.parseColor("#3489fe"));
			withdrawInfoText.setText("若未收到短信验证码，请点击 ");
			soundCodeLabel.setVisibility(View.VISIBLE);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, truncated: 59999 ms shows "59秒".
			long r = millisUntilFinished / 1000;
			if (!getCodeButton.isEnabled()) {
				getCodeButton.setTextColor(Color.parseColor("#cccccc"));
				getCodeButton.setText(r + "秒");

			}
			// A timer that is no longer the one held in countDownTimer stops itself, so a replaced
			// timer stops relabeling the button.
			if (countDownTimer != this) {
				cancel();
			}
		}

	}


	class BankSelectListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			WithdrawBank bank = (WithdrawBank) bankSpinner
					.getSelectedItem();
			// Reads the spinner's current item rather than indexing by position; onNothingSelected
			// leaves the previous selection in place.
			selectedBank = bank;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	public void setupTitleBar() {
		titleBar = new TitleBarView(this);
		titleBar.setLeftTextViewContent(R.string.title_activity_withdraw);

		titleBar.setLeftViewOnClickListener(new BackClickListener4(this));
		ActionBar actionBar = getActionBar();
		// The title bar fills the action bar, and the home icon and default title are turned off
		// so only the custom view shows.
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(titleBar, layout);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	/**
	 * Unlike submitWithdraw, this sends the amount without checking it, with no bank account id
	 * and without showing progress.
	 */
	final void submitQuickWithdraw(String code) {
		// 设置不可重复点击
		withdrawButton.setEnabled(false);
		withdrawButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bt_gray_y));
		WithdrawCardRequest request = new WithdrawCardRequest(this,
				resultHandler);
		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		String token = app.getToken();
		// 取得用户输入的提现金额
		String value = amountInput.getText().toString();
		String url = getBaseUrl();
		url = url + ApiUrls.withdrawUrl();

		request.quickWithdraw(url, value, code, token, app.getDeviceId());
	}

	@Override
	protected void onResume() {
		super.onResume();

		JimuboxApplication app = (JimuboxApplication) getApplicationContext();
		// Runs on every resume, including right after onCreate, so the TOTP status is refreshed
		// whenever the user comes back to this screen.
		checkTotpStatus(app);
	}

	// 查询是否开通TOTP
	public void checkTotpStatus(JimuboxApplication app) {
		TotpRequestClient c = new TotpRequestClient(this, resultHandler);
		// This path starts with a slash and is joined to the AppUtils server URL, not to
		// getBaseUrl.
		c.requestTotpStatus(AppUtils.getServerUrl(this)
				+ "/api/v1/totpAuth/status", app.getToken());
	}


}
