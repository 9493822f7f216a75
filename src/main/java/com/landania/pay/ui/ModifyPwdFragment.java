/*
 * Runs a two-step screen, as an android.app.Fragment, for changing a transaction password. In the
 * first step the user enters identity data and asks for an SMS code. In the second step the user
 * enters the old, new and confirmation passwords in PassGuardEdit fields and submits. onCreateView
 * parses the caller's jsondata into mainOutputData. onViewCreated binds the views, hides the
 * second-step widgets and wires the listeners. The send-code and submit listeners check the input
 * and then post form maps through HttpUtils.doPost. Network callbacks and the countdown thread
 * report back mostly by posting Message codes to mHandler, which updates the UI, shows toasts and
 * navigates. On success or back, transFlag picks the fragment to return to, and the value 125
 * finishes the hosting activity instead.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.lorvatix.mobile.sipcryptor.CodeException;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdFragment extends Fragment {
	// 界面上的控件
	// 原密码
	public PassGuardEdit passwordOldText;
	/**
	 * Row holding the old-password field; it stays hidden until the first SMS code is sent
	 * (handler case 7 with flag 0).
	 */
	public RelativeLayout passwordPayOldTextLinearLayout;
	// 新密码
	public PassGuardEdit passwordPayText;
	/**
	 * Row for the new password; it is hidden and revealed together with the old-password row.
	 */
	public RelativeLayout passwordPayTextLinearLayout;
	// 新密码确认
	public PassGuardEdit passwordAffirmText;
	/**
	 * Row for the confirmation password, revealed in the same step as the other two password rows.
	 */
	public RelativeLayout passwordAffirmTextLinearLayout;
	// 客户姓名 / 企业名称
	public EditText fundAccNameTextView;
	// 法人证件号码
	public EditText etReprIdCode;
	public TextView zjhmTitleTextView;
	/**
	 * Row for the legal-representative ID; it is shown only when clientType is not "1".
	 */
	public RelativeLayout frzjhmRelativeLayout;
	public EditText idCodeEditText;
	// 手机号码
	public TextView sjhmTitleTextView;
	public EditText mobileEditText;
	// 认证方式
	public RelativeLayout bindcardBankLinearLayout;
	// 判断界面加载的控件

	public LinearLayout fistShowLinearLayout;
	public LinearLayout cmbc_sv_ll;
	public RadioGroup rgBindCard;
	public RadioButton rbBindCard;

	public RadioButton rbUnBindCard;

	public Button btnSubmit;
	public Button btnSendSmsCheck;
	public LinearLayout btnSendSmsCheckFirstLayout;
	public Button btnSendSmsCheckFirst;
	public RelativeLayout btnSendSmsCheckLinearLayout;

	// 验证码
	public EditText messageCodeEditText;
	public String strSms;
	// 标题
	public TextView xmTitleTextView;
	// 当前上下文
	public Activity mActivity;
	/**
	 * Session data parsed from jsondata in onCreateView. onViewCreated and the listeners
	 * dereference it without a null check, so the fragment arguments must include jsondata.
	 */
	public MainOutputData mainOutputData;
	/**
	 * Raw argument JSON, kept unchanged so it can be handed back to the originating fragment in
	 * resetPasswordSuccess.
	 */
	public String jsondata = "";
	/**
	 * Code of the transaction that opened this screen, read from the arguments and 0 when absent.
	 * The value 125 makes success and back finish the activity; values 103 to 124 listed in
	 * resetPasswordSuccess pick a return fragment.
	 */
	public int transFlag = 0;
	public ImageView cmbc_backBtn;
	public TextView cmbc_titletTxtView;
	public View pwdAdaptationView;
	/**
	 * Seconds left in the resend countdown. Only the handler thread changes it: case 10 decrements
	 * it and case 9 resets it to 60.
	 */
	public int time = 60;

	/**
	 * Applies the RSA public key read from the properties entry RSA_PUBLIC_KEY, plus the session
	 * cipher key, to one PassGuardEdit, and turns off spaces.
	 */
	private void SetGuardEditOther(PassGuardEdit pg) {
		String RSA_PUBLIC_KEY = com.landania.pay.util.Tool.getPropertiesURL(
				mActivity, "RSA_PUBLIC_KEY");
		int useHardKey = 0;
		String RSA_PUBLIC_KEY_FLAG = "RSA_PUBLIC_KEY_SIG";
		CommonHelper.setGuardPublicKey(mActivity, RSA_PUBLIC_KEY_FLAG, pg, useHardKey,
				RSA_PUBLIC_KEY, true);

		// The cipher key is always taken from the mainOutputData field, so that field must be
		// parsed before any field is initialised.
		pg.setCipherKey(mainOutputData.getRandomForEnc());

		// 关闭空格
		pg.setIsBlankSpace(false);
	}

	/**
	 * Configures the character filter and password rule for one PassGuardEdit, then applies the
	 * keys. The keyboard is initialised last, after all of its settings are in place.
	 */
	public void InitGuardEdit(PassGuardEdit pg, final String randomForEnc) {
		String typeFlag = "[0-9a-zA-Z]"; // 字符匹配规则
		// As a whole-string regex, this accepts digits and letters with at least one of each. For
		// example, abc123 matches as letters "abc", digit "1", then "23"; 123456 fails because no
		// letter follows the digits.
		String matchRule = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}"; // 密码校验规则
		boolean validFormat = false;
		CommonHelper
				.configureGuardEdit(pg, true, typeFlag, matchRule, validFormat);
		SetGuardEditOther(pg);
		pg.initPassGuardKeyBoard();
	}

	// 重置密码请求
	private void resetPassword(final String idCode, final String mobile,
			String messageCode, String oldPwd, String newPwd) {
		// 请求数据
		if (!Tool.isConnectedNow(mActivity)) {
			// No network: a toast is shown, submit is made clickable again, and no request is sent.
			Message msg = CommonHelper.newMessage(mActivity);
			msg.what = 12;
			msg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msg);
			// Re-enables submit here because the click handler disabled it and no callback will
			// run to restore it.
			btnSubmit.setClickable(true);
			return;
		}
		// Relative endpoint; CommonHelper.buildUrl prefixes it with the base URL read under the
		// key "URL".
		String path = "tradeBank/trans/modifyPwdStepThreeForMobile.json";
		StringBuilder logBuilder = CommonHelper.newStringBuilder("修改密码url=");
		CommonHelper.appendUrlAndLog(mActivity, "URL", logBuilder, path);
		// The loading dialog is hidden in both onFail and onSuccess, so every completed request
		// closes it.
		DialogLoadingUtil.showDialog(mActivity, "正在修改密码，请稍候！");

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("messageCode", messageCode);
		map.put("secuNo", mainOutputData.getSecuNo());

		map.put("usrId", mainOutputData.getUsrId());
		map.put("token", mainOutputData.getToken());
		map.put("orderId", mainOutputData.getOrderId());
		map.put("idCode", idCode);
		map.put("mobile", mobile);
		// randomForEnc is sent with the passwords, so the server gets the same session value that
		// SetGuardEditOther used as the fields' cipher key.
		map.put("randomForEnc", mainOutputData.getRandomForEnc());

		// tradePwd carries the old password and newestPwd the new one; both are the getOutput1
		// values taken in the submit listener.
		map.put("tradePwd", oldPwd);
		map.put("newestPwd", newPwd);
		map.put("transCode", "P2P_Q000001");
		map.put("fundAcc", mainOutputData.getFundAcc());
		map.put("issueMode", mainOutputData.getIssueMode());

		map.put("channel", "1401");
		map.put("origiPwdFlag", "1");
		HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity, "URL",
				new StringBuilder(), path),
				map, new Sdk_ResponseListener() {

					// On transport failure, submit is unlocked and the code and message are shown
					// as "code:message" through handler case 12.
					@Override
					public void onFail(String errCode, String errMsg) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						msg.what = 12;
						msg.obj = CommonHelper.concat(errCode, ":", errMsg);

						mHandler.sendMessage(msg);

					}

					@Override
					public void onSuccess(String response) {

						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// A null, "null" or empty body is reported with the same no-network text
						// as the offline check.
						if (response == null || "null".equals(response)
								|| "".equals(response)) { // 请求结果为空
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(msg);
							return;
						}

						// This local variable shadows the mainOutputData field, so the parsed
						// response never replaces the session data used by later requests.
						MainOutputData mainOutputData = JSON
								.parseObject(response,
										MainOutputData.class);

						// retCode "0000" is success: the response context goes to case 114. Any
						// other code is shown as "retCode:retMsg".
						if (mainOutputData.getRetCode().equals("0000")) {
							Message msg = new Message();
							msg.obj = mainOutputData.getContext();
							msg.what = 114;
							mHandler.sendMessage(msg);

						} else {
							Message loginMsg = new Message();
							loginMsg.what = 12;
							loginMsg.obj = mainOutputData.getRetCode() + ":"
									+ mainOutputData.getRetMsg();
							mHandler.sendMessage(loginMsg);
						}
					}
				});
	}

	// 修改密码成功或返回时，跳转回发起的交易界面
	private void resetPasswordSuccess() {
		// Returns to the screen that started the transaction. The title is set and a fragment is
		// chosen from transFlag, then given the same jsondata and swapped into the main container.
		Fragment fragment = null;
		Bundle fragmentBundle = new Bundle(); // 使用赋值方式传入接收参数
		fragmentBundle.putString("jsondata", jsondata);
		FragmentTransaction transaction = mActivity.getFragmentManager()
				.beginTransaction();
		// Each listed transFlag maps to one title and one fragment; for example, 106 sets the
		// recharge title and opens RechargeFragment.
		switch (transFlag) {
		case 103:
			cmbc_titletTxtView.setText("银行卡绑定(对私)");
			fragment = new BindCardPriFragment();
			break;
		case 104:
			cmbc_titletTxtView.setText("银行卡绑定(对公)");
			fragment = new BindCardPubFragment();
			break;
		case 105:
			cmbc_titletTxtView.setText("银行卡解绑");
			fragment = new UnbindCardFragment();
			break;
		case 106:
			cmbc_titletTxtView.setText("充值");
			fragment = new RechargeFragment();
			break;
		case 107:
			cmbc_titletTxtView.setText("投资交易");
			fragment = new InvestmentFragment();
			break;
		case 108:
			cmbc_titletTxtView.setText("受让交易");
			fragment = new AssginsFragment();
			break;
		case 109:
			cmbc_titletTxtView.setText("交易撤销");
			fragment = new TransactionUndoFragment();
			break;
		case 110:
			cmbc_titletTxtView.setText("提现");
			fragment = new DrawCashFragment();
			break;
		case 111:
			cmbc_titletTxtView.setText("开通自动投标授权");
			fragment = new AuctionProtocolFragment();
			break;
		case 124:
			cmbc_titletTxtView.setText("客户销户");
			fragment = new CancelAccountFragment();
			break;
		case 116:
			cmbc_titletTxtView.setText("客户转让申请");
			fragment = new BatchTranferTradeFragment();
			break;
		case 113:
			cmbc_titletTxtView.setText("客户发起交易");
			fragment = new TransApplyFragment();
			break;
		case 118:
			cmbc_titletTxtView.setText("修改手机号");
			fragment = new UpdatePhoneFragment();
			break;
		case 117:
			cmbc_titletTxtView.setText("基金购买");
			fragment = new InvestFundFragment();
			break;
		// For an unlisted transFlag, including the 125 case, the empty transaction is committed
		// and the screen stays as it is.
		default:
			transaction.commitAllowingStateLoss();
			return;
		}
		fragment.setArguments(fragmentBundle);
		// The container id is looked up by resource name at run time, so the layout must define
		// that id.
		transaction.replace(
				getResources().getIdentifier("main_layout_375930324", "id",
						mActivity.getPackageName()), fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Runs on the main thread. Message codes: 12 toast, 114 change succeeded, 115 failure screen,
	 * 7 code sent, 8 send failed, 18 restore first send button, 6 sending in progress, 9 countdown
	 * ended, 10 one countdown tick.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { // 获取消息
			// 密码修改成功
			case 114:

				// With transFlag 125 the response context is handed to Tool.setResultAnswer and
				// the activity closes. Otherwise a toast is shown and the originating transaction
				// screen is restored.
				if (transFlag == 125) {
					Tool.setResultAnswer(mActivity, (String) msg.obj);
					mActivity.finish();
				} else {
					Toast.makeText(mActivity, "密码修改成功，请继续交易！", Toast.LENGTH_LONG)
							.show();
					resetPasswordSuccess();
				}
				break;
			// 提示错误信息
			case 12:
				// msg.obj may be any error text built by the callers; the value 1 is passed as the
				// third argument.
				CommonHelper.showToast(msg.obj, mActivity, 1);
				break;
			// 密码修改失败，跳转到失败界面
			case 115:

				// Sets the activity title to "交易失败", then builds a failure fragment from the JSON
				// in msg.obj and swaps it into the main container.
				Bundle turnBundle = CommonHelper.setTextAndCreateBundle(
						(TextView) mActivity.findViewById(getResources()
								.getIdentifier("cmbc_titletTxtView", "id",
										mActivity.getPackageName())), "交易失败");
				Fragment turnFragment = CommonHelper.putStringsAndCreateFragment(
						turnBundle, "jsondata", (String) msg.obj, "transName",
						"密码修改交易失败！");
				turnFragment.setArguments(turnBundle);
				FragmentTransaction turnTransaction = mActivity
						.getFragmentManager().beginTransaction();
				turnTransaction.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()), turnFragment);

				turnTransaction.commitAllowingStateLoss();
				break;
			// 发送验证码成功开始倒计时
			case 7:
				// 当验证码发送成功执行以下操作
				int findPwdState = (Integer) msg.obj;
				// findPwdState is the sendsmsFlag. Only a successful first send (0) moves the
				// screen to the password step and freezes the identity fields, so the code stays
				// tied to the data it was sent for.
				if (findPwdState == 0) {
					btnSendSmsCheckFirstLayout.setVisibility(LinearLayout.GONE);
					btnSendSmsCheckLinearLayout
							.setVisibility(RelativeLayout.VISIBLE);
					passwordPayOldTextLinearLayout
							.setVisibility(LinearLayout.VISIBLE);

					passwordPayTextLinearLayout
							.setVisibility(LinearLayout.VISIBLE);

					passwordAffirmTextLinearLayout
							.setVisibility(LinearLayout.VISIBLE);

					btnSubmit.setVisibility(Button.VISIBLE);
					fundAccNameTextView.setEnabled(false);
					idCodeEditText.setEnabled(false);
					mobileEditText.setEnabled(false);
					rgBindCard.setEnabled(false);
					rbBindCard.setEnabled(false);
					rbUnBindCard.setEnabled(false);
					// The bank account field is frozen only when the bound-card option was chosen,
					// because only then was it sent.
					if (rbBindCard.isChecked()) {
						etBankAcc.setEnabled(false);
					}
					// Legal-representative ID exists only for non-"1" client types, so it is
					// locked only for them.
					if (!mainOutputData.getClientType().equals("1")) {
						etReprIdCode.setEnabled(false);
					}
				}
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// Starts at "60秒" to match time = 60; the first tick of the countdown thread then
				// shows 59.
				btnSendSmsCheck.setText("60秒");
				btnSendSmsCheck.setEnabled(false);

				// Each successful send, first or resend, starts a new countdown thread.
				TimeOneMinute();
				break;
			// 发送验证码失败
			case 8:
				// Resend failure: the resend button text is restored and the button is enabled
				// again.
				CommonHelper.showToast(msg.obj, mActivity, 1);
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			// 首次发送验证码失败，恢复首次发送按钮
			case 18:
				// After the first send fails, the first-step button is restored; the screen stays
				// on step one.
				btnSendSmsCheckFirst
						.setText("发送验证码");
				btnSendSmsCheckFirst.setEnabled(true);
				break;
			// 正在获取验证码
			case 6:
				// obj is the sendsmsFlag: 0 disables the first-step button and any other value
				// disables the resend button while the request runs.
				Integer countTime = (Integer) msg.obj;
				if (countTime == 0) {
					btnSendSmsCheckFirst.setText("正在获取验证");
					btnSendSmsCheckFirst.setEnabled(false);

				} else {
					btnSendSmsCheck.setText("正在获取验证");
					btnSendSmsCheck.setEnabled(false);
				}
				break;
			// After 60 ticks the resend button is enabled and time returns to 60 for the next
			// countdown.
			case 9:
				// 当验证码总时间结束恢复成初始状态
				btnSendSmsCheck.setEnabled(true);
				time = 60;
				btnSendSmsCheck.setText("发送验证码 ");
				break;

			case 10:
				// 当验证码总时间没有结束更改显示时间
				--time;
				// Example: time 60 becomes 59 and shows "59秒"; the sixtieth tick shows "0秒", just
				// before case 9 arrives.
				btnSendSmsCheck.setText(time + "秒");
				break;
			}
		}
	};

	/**
	 * Background thread that sleeps one second between ticks, posts code 10 sixty times, then
	 * posts 9; all UI changes happen in mHandler.
	 */
	private void TimeOneMinute() {
		new Thread() {
			@Override
			public void run() {
				try {
					// 每秒发送一次倒计时消息，共60秒
					for (int i = 0; i < 60; i++) {
						Thread.sleep(1000);
						// Checks mHandler before posting, since this thread keeps running after
						// the button that started it.
						if (mHandler != null) {
							mHandler.sendEmptyMessage(10);
						}
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(9);
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop early without posting 9, so the resend button
					// would stay disabled.
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 发送验证码请求
	private void sendSmsCheckRequest(final MainOutputData mainOutputData,
			final String idCode, final String mobile, final int sendsmsFlag) {
		// 请求数据
		if (!Tool.isConnectedNow(mActivity)) {
			Message reqMsg = CommonHelper.newMessage(mActivity);
			reqMsg.what = 12;
			reqMsg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(reqMsg);
			// sendsmsFlag 0 means the first-step button and 1 the resend button; every exit path
			// re-enables the one the caller disabled.
			if (sendsmsFlag == 0) {
				btnSendSmsCheckFirst.setClickable(true);
			} else {
				btnSendSmsCheck.setClickable(true);
			}
			return;

		}
		// The send-code endpoint, built on the same "URL" base as the password change request.
		String resetPwdUrl = "tradeBank/trans/findPwdStepTwo.json";
		Tool.showLog(CommonHelper.newStringBuilder("修改密码发送验证码url=")
				.append(com.landania.pay.util.Tool.getPropertiesURL(
						mActivity.getApplicationContext(), "URL"))
				.append(resetPwdUrl).toString());
		// Posts code 6 before the request so the pressed button shows the in-progress text
		// straight away.
		Message msgFlag = new Message();
		msgFlag.what = 6;
		msgFlag.obj = sendsmsFlag;
		mHandler.sendMessage(msgFlag);
		DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");

		HashMap<String, String> map = new HashMap<String, String>(); // 构造请求参数
		// secuNo, usrId, token, fundAcc and issueMode come from the parameter, while orderId and
		// clientType come from the field; both callers pass the field, so they agree.
		map.put("secuNo", mainOutputData.getSecuNo());
		map.put("usrId", mainOutputData.getUsrId());
		map.put("token", mainOutputData.getToken());

		map.put("orderId", this.mainOutputData.getOrderId());
		map.put("idCode", idCode);
		// Both client types send mobile; only non-"1" clients also send the legal-representative
		// ID typed on screen.
		if (this.mainOutputData.getClientType().equals("1")) {

			map.put("mobile", mobile);
		} else {

			map.put("mobile", mobile);
			map.put("reprIdCode", etReprIdCode.getText().toString());
		}
		map.put("transCode", "P2P_Q000001");
		map.put("fundAcc", mainOutputData.getFundAcc());
		map.put("issueMode", mainOutputData.getIssueMode());
		map.put("clientName", fundAccNameTextView.getText().toString());
		map.put("checkFlag", "1");
		// The bank account is sent only when the bound-card radio button is checked, matching the
		// first-step check.
		if (rbBindCard.isChecked()) {
			String bankAccStr = etBankAcc.getText().toString();
			map.put("bankAcc", bankAccStr);
		}
		HttpUtils.doPost(mActivity,
				CommonHelper.buildUrl(mActivity, "URL", new StringBuilder(),
						resetPwdUrl), map,
				new Sdk_ResponseListener() {
					@Override
					public void onFail(String errCode, String errMsg) {
						if (sendsmsFlag == 0) {
							btnSendSmsCheckFirst.setClickable(true);
						} else {
							btnSendSmsCheck.setClickable(true);
						}
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						msg.what = 12;
						// For these two codes only the server message is shown; for others the
						// code is shown in front of it, for example "E01:message".
						if (errCode.equals("P2P_B0016")
								|| errCode.equals("P2P_B0069")) {
							msg.obj = errMsg;
						} else {
							msg.obj = CommonHelper.concat(errCode, ":", errMsg);
						}
						mHandler.sendMessage(msg);
						// Restores the button that started the request: 18 for the first-step
						// button, 9 for the resend button.
						if (sendsmsFlag == 0) {
							mHandler.sendEmptyMessage(18);
						} else {
							mHandler.sendEmptyMessage(9);
						}
					}

					@Override
					public void onSuccess(String response) {

						if (sendsmsFlag == 0) {
							btnSendSmsCheckFirst.setClickable(true);
						} else {
							btnSendSmsCheck.setClickable(true);
						}
						DialogLoadingUtil.hideDialog(mActivity);
						// An empty body is handled like a failed send, including restoring the
						// button.
						if (response == null || "null".equals(response)
								|| "".equals(response)) { // 请求结果为空
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(msg);
							if (sendsmsFlag == 0) {
								btnSendSmsCheckFirst.setClickable(true);
								mHandler.sendEmptyMessage(18);
							} else {
								btnSendSmsCheck.setClickable(true);
								mHandler.sendEmptyMessage(9);
							}
							return;
						}

						// A missing key or unparsable JSON leaves retCode as "", which is not
						// "0000", so it takes the failure path.
						String retmsg = "";
						String retCode = "";
						try {
							JSONObject j = new JSONObject(response);
							if (j.has("retCode")) {
								retCode = j.getString("retCode");
							}
							if (j.has("retMsg")) {
								retmsg = j.getString("retMsg");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Success posts code 7 with the flag, so the handler knows whether to
						// reveal the password step.
						if ("0000".equals(retCode)) {
							// 短信息发送成功
							Message okMsg = new Message();
							okMsg.what = 7;
							okMsg.obj = sendsmsFlag;
							mHandler.sendMessage(okMsg);
						} else {
							Message loginMsg = new Message();
							loginMsg.what = 8;
							// These two codes show the server message alone; others show
							// "retCode:retMsg".
							if (retCode.equals("P2P_B0016")
									|| retCode.equals("P2P_B0069")) {
								loginMsg.obj = retmsg;
							} else {
								loginMsg.obj = CommonHelper.concat(retCode, ":", retmsg);
							}
							mHandler.sendMessage(loginMsg);
							// Only the first send needs code 18; for a resend, case 8 already
							// re-enables its button.
							if (sendsmsFlag == 0) {
								mHandler.sendEmptyMessage(18);
							}

						}

					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		// mActivity is set here, so every later method relies on onCreateView having run first.
		mActivity = getActivity();
		// The layout is resolved by name and inflated with a null parent, so the container does
		// not affect the inflated layout params.
		View view = inflater.inflate(getResources().getIdentifier(
				"cmbc_modify_password_fragment", "layout",
				mActivity.getPackageName()), null);
		// 接受参数
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			// Arguments are read only when the jsondata key is present; transFlag is read from the
			// same Bundle.
			if (bundle.containsKey("jsondata")) {
				// 交易界面传来的数据
				jsondata = bundle.getString("jsondata");
				// getInt returns 0 if transFlag is absent, which falls to the default branch in
				// resetPasswordSuccess.
				transFlag = bundle.getInt("transFlag");
				mainOutputData = JSON
						.parseObject(jsondata, MainOutputData.class);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Bank account input, used only when the bound-card option is checked.
	 */
	public EditText etBankAcc;

	/**
	 * Binds views, sets the starting visibility for step one, picks labels by client type and
	 * wires every listener. mainOutputData must already be parsed.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// resources looks up views inside the inflated layout; resources2 with activity looks up
		// views through the whole activity.
		Resources resources = getResources();
		Activity activity = mActivity;
		Resources resources2 = activity.getResources();
		// 页面加载控件配置 - 基本信息
		btnSubmit = (Button) CommonHelper.findViewInLayout(mActivity,
				resources, "btnSubmit", "id", view);
		rgBindCard = (RadioGroup) CommonHelper.findViewInLayout(mActivity,
				resources, "rgBindCard", "id", view);
		rbBindCard = (RadioButton) CommonHelper.findViewInLayout(mActivity,
				resources, "rbBindCard", "id", view);
		rbUnBindCard = (RadioButton) CommonHelper.findViewInLayout(
				mActivity, resources, "rbUnBindCard", "id", view);
		// Bound-card is checked by default, so the bank account row starts shown and the account
		// is required by the first send.
		rbBindCard.setChecked(true);

		bindcardBankLinearLayout = (RelativeLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"bindcardBankLinearLayout", "id", view);
		// Visibility 0 is View.VISIBLE and 8 is View.GONE; the bank account row follows the
		// checked radio button.
		rgBindCard
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup radiogroup, int id) {
						int checkedButtonId = radiogroup
								.getCheckedRadioButtonId();
						Tool.showLog(Integer
								.toString(checkedButtonId));
						if (checkedButtonId == rbBindCard.getId()) {
							bindcardBankLinearLayout.setVisibility(0);
						} else if (checkedButtonId == rbUnBindCard.getId()) {
							bindcardBankLinearLayout.setVisibility(8);
						} else {
							return;
						}
					}
				});
		btnSendSmsCheck = (Button) CommonHelper.findViewInLayout(mActivity,
				resources, "btnSendSmsCheck", "id", view);

		btnSendSmsCheckFirst = (Button) CommonHelper.findViewInLayout(
				mActivity, resources, "btnSendSmsCheckFirst", "id", view);
		btnSendSmsCheckFirstLayout = (LinearLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"btnSendSmsCheckFirstLayout", "id", view);

		btnSendSmsCheckLinearLayout = (RelativeLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"btnSendSmsCheckLinearLayout", "id", view);
		fistShowLinearLayout = (LinearLayout) CommonHelper.findViewInLayout(
				mActivity, resources, "fistShowLinearLayout", "id", view);

		passwordPayOldTextLinearLayout = (RelativeLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"passwordPayOldTextLinearLayout", "id", view);
		passwordPayTextLinearLayout = (RelativeLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"passwordPayTextLinearLayout", "id", view);
		passwordAffirmTextLinearLayout = (RelativeLayout) CommonHelper
				.findViewInLayout(mActivity, resources,
						"passwordAffirmTextLinearLayout", "id", view);
		zjhmTitleTextView = (TextView) CommonHelper.findViewInLayout(mActivity,
				resources, "zjhmTitleTextView", "id", view);
		frzjhmRelativeLayout = (RelativeLayout) CommonHelper.findViewInLayout(
				mActivity, resources, "frzjhmRelativeLayout", "id", view);

		sjhmTitleTextView = (TextView) CommonHelper.findViewInLayout(mActivity,
				resources, "sjhmTitleTextView", "id", view);

		etReprIdCode = (EditText) CommonHelper.findViewInLayout(mActivity,
				resources, "etReprIdCode", "id", view);
		etBankAcc = (EditText) CommonHelper.findViewInLayout(mActivity,
				resources, "etBankAcc", "id", view);

		// 初始隐藏后续步骤的控件

		btnSendSmsCheckLinearLayout.setVisibility(View.GONE);

		// The three password rows start hidden; handler case 7 with flag 0 reveals them.
		passwordPayOldTextLinearLayout.setVisibility(LinearLayout.GONE);

		passwordPayTextLinearLayout.setVisibility(LinearLayout.GONE);

		passwordAffirmTextLinearLayout.setVisibility(LinearLayout.GONE);

		// Hidden here and shown again further down once the title is set, leaving step one
		// visible.
		fistShowLinearLayout.setVisibility(LinearLayout.GONE);

		btnSendSmsCheckFirst.setVisibility(Button.GONE);

		btnSubmit.setVisibility(Button.GONE);

		// 页面加载控件配置 - 标题头
		cmbc_titletTxtView = (TextView) CommonHelper.findViewInActivity(mActivity,
				resources2, "cmbc_titletTxtView", "id", activity);
		// The title bar and back button are found through the activity rather than the inflated
		// view.
		cmbc_backBtn = (ImageView) CommonHelper.findViewInActivity(mActivity,
				resources2, "cmbc_backBtn", "id", activity);
		fundAccNameTextView = (EditText) CommonHelper.findViewInActivity(mActivity,
				resources2, "fundAccNameTextView", "id", activity);
		// The three PassGuardEdit fields are also found through the activity, by resource name.
		passwordOldText = (PassGuardEdit) CommonHelper.findViewInActivity(mActivity,
				resources2, "passwordOldText", "id", activity);

		passwordAffirmText = (PassGuardEdit) CommonHelper
				.findViewInActivity(mActivity, resources2,
						"passwordAffirmText", "id", activity);

		passwordPayText = (PassGuardEdit) CommonHelper.findViewInActivity(mActivity,
				resources2, "passwordPayText", "id", activity);

		// Spacer inside this layout, shown while a secure keyboard is up and hidden when it
		// closes.
		pwdAdaptationView = CommonHelper.findViewInLayout(mActivity,
				resources, "pwdAdaptationView", "id", view);
		cmbc_sv_ll = (LinearLayout) CommonHelper.findViewInActivity(mActivity,
				resources2, "cmbc_sv_ll", "id", activity);

		idCodeEditText = (EditText) CommonHelper.findViewInActivity(mActivity,
				resources2, "idCodeEditText", "id", activity);

		// 手机号码
		mobileEditText = (EditText) CommonHelper.findViewInActivity(mActivity,
				resources2, "mobileEditText", "id", activity);

		// 短信验证码
		messageCodeEditText = (EditText) CommonHelper.findViewInActivity(
				mActivity, resources2, "messageCodeEditText", "id", activity);

		xmTitleTextView = (TextView) CommonHelper.findViewInActivity(mActivity,
				resources2, "xmTitleTextView", "id", activity);
		// 修改显示
		cmbc_titletTxtView.setText("密码修改");
		fistShowLinearLayout
				.setVisibility(LinearLayout.VISIBLE);

		btnSendSmsCheckFirst.setVisibility(Button.VISIBLE);
		// clientType "1" gets personal labels and hides the legal-representative row; any other
		// value gets enterprise labels and shows it.
		if (mainOutputData.getClientType().equals("1")) {

			frzjhmRelativeLayout.setVisibility(RelativeLayout.GONE);
			xmTitleTextView.setText(mActivity.getResources().getString(
					ResourcesUtils.getStringId(mActivity,
							"cmbc_reset_pwd_source_22")));
			fundAccNameTextView.setHint(mActivity.getResources().getString(
					ResourcesUtils.getStringId(mActivity,
							"cmbc_reset_pwd_source_23")));
			zjhmTitleTextView.setText("证件号码");
			idCodeEditText.setHint("请输入证件号码");

			sjhmTitleTextView.setText("手机号码");
			mobileEditText.setHint("请输入手机号码");
		} else {

			frzjhmRelativeLayout.setVisibility(RelativeLayout.VISIBLE);

			xmTitleTextView.setText(mActivity.getResources().getString(
					ResourcesUtils.getStringId(mActivity,
							"cmbc_reset_pwd_source_15")));
			fundAccNameTextView.setHint(mActivity.getResources().getString(
					ResourcesUtils.getStringId(mActivity,
							"cmbc_reset_pwd_source_21")));
			zjhmTitleTextView.setText("企业证件代码");
			idCodeEditText.setHint("请输入企业证件代码");
			etReprIdCode.setHint("请输入法人证件号码");
			sjhmTitleTextView.setText("经办人手机号码");
			mobileEditText.setHint("请输入经办人手机号码");

		}

		// Each of the three password fields gets the same filter, rule and keys.
		InitGuardEdit(passwordAffirmText, mainOutputData.getRandomForEnc());
		InitGuardEdit(passwordOldText, mainOutputData.getRandomForEnc());

		InitGuardEdit(passwordPayText, mainOutputData.getRandomForEnc());

		// 三个账户密码添加软键盘出现时对应事件
		passwordOldText.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				// Finds the screen y of the field to see if the secure keyboard would cover it.
				int[] location = new int[2];
				passwordOldText.getLocationOnScreen(location);
				int y0 = location[1];

				int windowHeight = Tool
						.getWindowHeight(mActivity);

				int h = windowHeight - y0 - passwordOldText.getHeight();
				int keyBoardHeight = passwordOldText.getKeyBoardHeight();

				// Example: window 1920, field top 1500, height 120 gives h = 300; with a 600-pixel
				// keyboard the form scrolls up by 300.
				if (h < keyBoardHeight) {
					// 键盘遮挡输入框时上移布局
					cmbc_sv_ll.scrollTo(0, keyBoardHeight - h);
				}

				Tool.showLog("键盘显示前-------");

				// Shows the spacer so the form has extra room to scroll while the keyboard is up.
				pwdAdaptationView
						.setVisibility(LinearLayout.VISIBLE);
			}

		});
		// 软键盘隐藏时恢复布局
		passwordOldText.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				// Hides the spacer and scrolls back to the top when the keyboard closes.
				pwdAdaptationView.setVisibility(LinearLayout.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});
		// Same covering check and scroll as the old-password field, measured for the confirmation
		// field.
		passwordAffirmText
				.setKeyBoardShowAction(new doAction() {
					@Override
					public void doActionFunction() {
						int[] location = new int[2];
						passwordAffirmText
								.getLocationOnScreen(location);
						int y0 = location[1];

						int windowHeight = Tool
								.getWindowHeight(mActivity);

						int h = windowHeight - y0
								- passwordAffirmText.getHeight();
						int keyBoardHeight = passwordAffirmText
								.getKeyBoardHeight();

						if (h < keyBoardHeight) {
							// 键盘遮挡输入框时上移布局
							cmbc_sv_ll.scrollTo(0, keyBoardHeight
									- h);

						}

						Tool.showLog("键盘显示前-------");

						pwdAdaptationView
								.setVisibility(LinearLayout.VISIBLE);
					}

				});
		passwordAffirmText
				.setKeyBoardHideAction(new doAction() {
					@Override
					public void doActionFunction() {
						pwdAdaptationView
								.setVisibility(LinearLayout.GONE);
						cmbc_sv_ll.scrollTo(0, 0);
					}

				});
		// Same show and hide handling for the new-password field.
		passwordPayText.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				int[] location = new int[2];
				passwordPayText.getLocationOnScreen(location);
				int y0 = location[1];

				int windowHeight = Tool
						.getWindowHeight(mActivity);

				int h = windowHeight - y0 - passwordPayText.getHeight();
				int keyBoardHeight = passwordPayText.getKeyBoardHeight();
				if (h < keyBoardHeight) {
					cmbc_sv_ll.scrollTo(0, keyBoardHeight - h);
				}

				Tool.showLog("键盘显示前-------");
				pwdAdaptationView
						.setVisibility(LinearLayout.VISIBLE);
			}

		});

		passwordPayText.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView
						.setVisibility(LinearLayout.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}

		});

		// Checks the identity fields, the three passwords and the SMS code in order, stopping at
		// the first problem. Submit is disabled during the checks and re-enabled on each early
		// return.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnSubmit.setClickable(false);
				String idCode = idCodeEditText.getText().toString();

				String mobile = mobileEditText.getText().toString();

				// Personal clients need an ID and an 11-character mobile; other clients also need
				// the legal-representative ID.
				if (mainOutputData.getClientType().equals("1")) {
					// 个人客户校验
					// 身份证号码
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "证件号码不能为空！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					// Only the length is checked: any 11 characters pass.
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

				} else {

					// 法人
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "企业证件代码不能为空！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					if (etReprIdCode.getText().toString().length() == 0) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "法人证件号码不能为空";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "经办人手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

				}

				// 原密码校验
				if (passwordOldText == null
						|| passwordOldText.getOutput3() == 0) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "请输入原交易密码";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				} else {
					// After the empty check, the length must be at least 6, then checkMatch
					// applies the rule set in InitGuardEdit.
					if (passwordOldText.getInputLength() < 6) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "原交易密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

					// 校验旧密码数字加字母的密码格式
					if (!passwordOldText.checkMatch()) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "原交易密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
				}

				// 新密码校验
				if (passwordPayText == null
						|| passwordPayText.getOutput3() == 0) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "请输入新交易密码";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				} else {
					if (passwordPayText.getInputLength() < 6) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "新交易密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					// 新密码数字加字母的密码格式
					if (!passwordPayText.checkMatch()) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "新交易密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
				}

				// 密码确定校验
				if (passwordAffirmText == null
						|| passwordAffirmText.getOutput3() == 0) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "请输入确认密码";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				} else {
					if (passwordAffirmText.getInputLength() < 6) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "确认密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}

					// 确认密码校验
					if (!passwordAffirmText.checkMatch()) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "确认密码格式不对！ 最少6位且数字和字母的组合";
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					// 两次密码一致性校验
					try {
						// Compares the new and confirmation passwords through PassGuardEdit. A
						// CodeException is shown as a toast and stops the submit.
						if (!passwordPayText.inputEqualsWith(passwordAffirmText)) {
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "新密码和确认密码输入不一致";
							mHandler.sendMessage(msg);
							btnSubmit.setClickable(true);
							return;
						}
					} catch (CodeException e1) {
						e1.printStackTrace();
						Message msg = new Message();
						msg.what = 12;
						msg.obj = e1.toString();
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
				}

				// 短信验证码校验

				String messageCode = messageCodeEditText.getText().toString();
				// The SMS code must only be non-empty; it is sent unchanged.
				if (messageCode == null || messageCode.equals("")) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "验证码不能为空！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				}
				// getOutput1 of the old and new fields is what the request carries; the
				// confirmation field is used only for the equality check.
				String oldPwd = passwordOldText.getOutput1();
				String newPwd = passwordPayText.getOutput1();
				// 密码修改
				resetPassword(idCode, mobile, messageCode, oldPwd, newPwd);
			}
		});

		// First-step send: also requires a name and, for a bound card, the bank account, then
		// sends with flag 0 so that success reveals the password step.
		btnSendSmsCheckFirst.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnSendSmsCheckFirst.setClickable(false);
				String idCode = idCodeEditText.getText()
						.toString();

				String mobile = mobileEditText.getText()
						.toString();

				// The name check is worded as a customer name for personal clients and as a
				// company name for others.
				if (mainOutputData.getClientType().equals("1")) {
					// 客户姓名
					if (TextUtils.isEmpty(fundAccNameTextView.getText()
							.toString())) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "客户姓名不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

					// 身份证号码
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "证件号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

				} else {

					// 企业名称
					if (TextUtils.isEmpty(fundAccNameTextView.getText()
							.toString())) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "企业名称不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

					// 法人
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "企业证件代码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}
					if (etReprIdCode.getText().toString().length() == 0) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "请输入法人证件号码";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "经办人手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}

				}

				// The bank account is required only when bound-card is checked, mirroring the
				// field sent in the request.
				if (rbBindCard.isChecked()) {
					if (TextUtils.isEmpty(etBankAcc.getText().toString())) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "请输入已绑定的银行卡号";
						mHandler.sendMessage(msg);
						btnSendSmsCheckFirst.setClickable(true);
						return;
					}
				}

				// 发送验证码
				sendSmsCheckRequest(mainOutputData, idCode, mobile, 0);

			}

		});
		// 获取验证码
		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
			// Resend: checks ID, legal-representative ID and mobile again, but not the name or
			// bank account, which case 7 has already locked. It sends with flag 1.
			public void onClick(View v) {
				btnSendSmsCheck.setClickable(false);
				String idCode = idCodeEditText.getText().toString();
				String mobile = mobileEditText.getText().toString();

				if (mainOutputData.getClientType().equals("1")) {
					// 身份证号码
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "证件号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}

				} else {

					// 法人
					if (idCode == null || idCode.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "企业证件代码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}
					if (etReprIdCode.getText().toString().length() == 0) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "请输入法人证件号码";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}

					// 手机号码
					if (mobile == null || mobile.equals("")) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "经办人手机号码不能为空！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}
					if (mobile.length() != 11) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "手机号码长度不对！";
						mHandler.sendMessage(msg);
						btnSendSmsCheck.setClickable(true);
						return;
					}

				}
				sendSmsCheckRequest(mainOutputData, idCode, mobile, 1);

			}

		});
		// Back gives up the change: with transFlag 125 the activity finishes with the cancel
		// result; otherwise the originating transaction screen is restored.
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (transFlag == 125) {
					mActivity.setResult(ConstantValue.BACKCODECANCEL);
					mActivity.finish();
				} else {
					resetPasswordSuccess();
				}
			}
		});

		// The superclass call comes after all wiring.
		super.onViewCreated(view, savedInstanceState);
	}

}
