/*
 * Runs a screen for setting a new trade password. It shows client details parsed from the
 * "jsondata" argument, requests an SMS or voice verification code, and posts the encrypted
 * password and the code to the backend. Most network results and the countdown thread report back
 * by sending numbered messages to mHandler. Its switch updates the send button, shows messages or
 * dialogs, finishes the activity on success, or swaps in a failure fragment. onCreateView must
 * fill createPasswordEntity and random before onViewCreated configures the two password fields
 * with that key.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_CreatePasswordEntity;
import com.landania.pay.model.Sdk_CreatePasswordSuccessEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePasswordPriFragment extends Fragment {

	public Activity mActivity;

	public Button btnSendSmsCheck; // 发送短信验证码按钮
	public DialogLoading dialogLoading; // 创建新的DialogLoading对象
	public EditText etSms; // 接收短信验证码的输入框
	public PassGuardEdit pgePay; // 输入新交易密码输入框
	public PassGuardEdit pgeAffirm; // 再次确认新交易密码输入框
	public TextView tvKind; // 交易类型/业务名称
	public TextView tvClientName; // 客户姓名
	public TextView tvIdCode; // 证件号码
	public TextView tvMobile; // 手机号码
	public Button btnSubmit; // 提交按钮
	public RelativeLayout rlCreateAccountAgreeIv; // 点击同意的布局
	public RelativeLayout rlCreateAccountAgreeTv; // 点击协议的布局
	public ImageView btnCreateAccountCheck; // 是否同意的图片(勾和空)
	public TextView tvShow1;
	public LinearLayout cmbc_sv_ll;
	/**
	 * Seconds left on the resend countdown. Message 7 starts it, each message 10 pre-decrements it
	 * and shows the value, and message 9 resets it to 60.
	 */
	public int time = 60;
	public boolean isAgree = false; // 默认不同意
	public String strSms; // 短信验证码
	public String payStr = ""; // 新交易密码变量
	public String jsondata = "";
	public String random; // 随机数（密码控件参数）
	/**
	 * Filled only in the submit callback's onSuccess, just before message 114 is sent. The handler
	 * reads getContext() from it, so 114 must never be sent before this field is set.
	 */
	public Sdk_CreatePasswordSuccessEntity createPasswordSuccessEntity;
	public Sdk_CreatePasswordEntity createPasswordEntity = new Sdk_CreatePasswordEntity();

	public RelativeLayout rl_yuyin;
	public TextView tv_yuyin;

	public View pwdAdaptationView; // 密码输入框适配的view
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		// The layout is looked up by resource name rather than by a generated R constant. An
		// unknown name would give identifier 0 and make inflation fail.
		View view = inflater.inflate(getResources().getIdentifier("cmbc_create_password_pri_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				// Without arguments, or without the "jsondata" key, createPasswordEntity stays the
				// empty instance from its field initializer and random stays null. The labels and
				// requests below then carry whatever that default entity returns.
				createPasswordEntity = JSON.parseObject(jsondata, Sdk_CreatePasswordEntity.class);
				// 随机数（密码控件参数）
				random = createPasswordEntity.getRandomForEnc();
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Releases the password fields' resources before the view goes away; the references are
		// cleared so they are not used after destruction.
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		if (pgeAffirm != null) {
			pgeAffirm.destory();
			pgeAffirm = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		tvKind = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_create_password_transName", "id", view);
		tvClientName = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_create_password_clientName", "id", view);
		tvIdCode = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_create_password_idCode", "id", view);
		tvMobile = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_create_password_mobile", "id", view);
		pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_create_password_pay", "id", view);
		pgeAffirm = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_create_password_affirm", "id", view);
		etSms = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_sms_check", "id", view);

		// 动态读取短信
		SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
		receiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void OnReceived(String message) {
				Tool.showLog("onReceive: 回调//截取6位验证码");
				etSms.setText(Tool.getDynamicPwd(message));
			}
		});

		btnSendSmsCheck = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_sms_check", "id", view);
		btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_create_password_submit", "id", view);
		rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_password_check", "id", view);
		btnCreateAccountCheck = (ImageView) CommonHelper.findViewByName(mActivity, getResources(), "btn_create_password_check_iv", "id", view);
		// Overrides the field default, so the agreement box starts checked and its image is set to
		// the selected drawable to match.
		isAgree = true; // 默认为同意
		btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
		rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_password_check_tv", "id", view);
		tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_password_check", "id", view);

		rl_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_password_yuyin", "id", view);
		tv_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_create_password_yuyin", "id", view);

		cmbc_sv_ll = (LinearLayout) CommonHelper.findViewInActivity(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);

		pwdAdaptationView = CommonHelper.findViewByName(mActivity,getResources(), "pwdAdaptationView", "id", view);

		// random was set in onCreateView, which runs before this method. Both fields therefore get
		// the same cipher key from the same parsed entity.
		InitGuardEdit(pgePay, random);
		InitGuardEdit(pgeAffirm, random);

		// Both password fields get the same show and hide handling. When the keyboard opens, the
		// outer scroll layout is shifted so the field stays visible. When it closes, the hidden
		// adaptation view is removed and the scroll is reset to 0.
		pgePay.setKeyBoardShowAction(new doAction() {

			@Override
			public void doActionFunction() {

				int[] location = new int[2];
				pgePay.getLocationOnScreen(location);
				int top = location[1];
				// The gap is the space between the field's bottom edge and the window bottom. With
				// window height 1920, top 1500 and field height 100, blank is 320. A keyboard of
				// 600 then scrolls the layout by 600 - 320 = 280.
				int blank = Tool.getWindowHeight(mActivity) - top - pgePay.getHeight();
				if (blank < pgePay.getKeyBoardHeight()) {
					cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - blank);
				}

				Tool.showLog("键盘显示前-------");
				
				pwdAdaptationView.setVisibility(View.VISIBLE);//显示view
			}
		});

		// Hiding the keyboard undoes both changes made on show, so later field positions are
		// measured from an unscrolled layout.
		pgePay.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);//隐藏view
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		pgeAffirm.setKeyBoardShowAction(new doAction() {

			@Override
			public void doActionFunction() {

				int[] location = new int[2];
				pgeAffirm.getLocationOnScreen(location);
				int top = location[1];
				int blank = Tool.getWindowHeight(mActivity) - top - pgeAffirm.getHeight();
				if (blank < pgeAffirm.getKeyBoardHeight()) {
					cmbc_sv_ll.scrollTo(0, pgeAffirm.getKeyBoardHeight() - blank);
				}
				
				pwdAdaptationView.setVisibility(View.VISIBLE);//显示view
				
				Tool.showLog("键盘显示前-------");
			}
		});

		pgeAffirm.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				
				pwdAdaptationView.setVisibility(View.GONE);//隐藏view
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		tvKind.setText(createPasswordEntity.getTransName());
		tvClientName.setText(createPasswordEntity.getClientName());
		tvIdCode.setText(createPasswordEntity.getIdCode());
		tvMobile.setText(createPasswordEntity.getMobile());

		Tool.setColorTextCheck(mActivity, tvShow1);

		// 协议按钮监听
		rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the agreement flag and keeps the checkbox image in step with it.
				// checkIsAgree reads this flag when the user submits.
				if (!isAgree) {
					isAgree = true;
					btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
				} else {
					isAgree = false;
					btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected", "drawable", mActivity.getPackageName()));
				}
			}
		});

		rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String transCode = createPasswordEntity.getTransCode();
				String SecuNo = createPasswordEntity.getSecuNo();
				String url = "";
				url = Tool.getPropertiesURL(mActivity,"URL");
				// Builds the protocol page address from the configured base URL. With transCode
				// "T1" and secuNo "S2", the path ends in "tradeBank/protocol/T1_S2.htm".
				url = url + "tradeBank/protocol/" +transCode + "_" + SecuNo + ".htm";

				Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
				intent.putExtra("agreeurl", url);
				mActivity.startActivity(intent);
			}
		});

		// 发送短信验证码
		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The last argument "0" is the issue mode for an SMS code. The voice request below
				// sends "1" to the same endpoint.
				SMSCheckEntity smsCheckEntity = new SMSCheckEntity(createPasswordEntity.getSecuNo(), createPasswordEntity.getUsrId(), createPasswordEntity.getToken(), createPasswordEntity.getOrderId(),
						createPasswordEntity.getBussNo(), createPasswordEntity.getFundAcc(), createPasswordEntity.getMobile(), createPasswordEntity.getTransCode(), "0");
				sendSmsCheckRequest(smsCheckEntity);

				// The voice-code option is revealed only after the first SMS request has been
				// attempted.
				rl_yuyin.setVisibility(View.VISIBLE);
			}
		});

		// 发送文本语音
		tv_yuyin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shares the sendMsgCode endpoint with the SMS path, but it neither disables the
				// send button nor starts the countdown.
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
				} else {

					Tool.showLog("绑卡发送语音url=" + Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL") + "tradeBank/trans/sendMsgCode.json");

					showDialog(mActivity, "发送语音验证码，请稍候！");

					String SecuNo = createPasswordEntity.getSecuNo();
					String UsrId = createPasswordEntity.getUsrId();
					String Token = createPasswordEntity.getToken();
					String OrderId = createPasswordEntity.getOrderId();
					String BussNo = createPasswordEntity.getBussNo();
					String FundAcc = createPasswordEntity.getFundAcc();
					String Mobile = createPasswordEntity.getMobile();
					String TransCode = createPasswordEntity.getTransCode();

					// 提交后台信息
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("secuNo", SecuNo);
					hashMap.put("usrId", UsrId);
					hashMap.put("token", Token);
					hashMap.put("orderId", OrderId);
					hashMap.put("bussNo", BussNo);
					hashMap.put("mobile", Mobile);
					hashMap.put("transCode", TransCode);
					hashMap.put("fundAcc", FundAcc);
					hashMap.put("issueMode", "1");

					HttpUtils.doPost(mActivity,
							Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")
									+ "tradeBank/trans/sendMsgCode.json",
							hashMap, new Sdk_ResponseListener() {

								@Override
								public void onFail(String code, String message) {
									hideDialog(mActivity);
									Message msg = new Message();
									msg.what = 12;
									msg.obj = code + ":" + message;
									mHandler.sendMessage(msg);
								}

								@Override
								public void onSuccess(String jsonStr) {

									hideDialog(mActivity);

									// A null body, or the literal text "null", is treated as a
									// timeout and re-enables the send button. An empty string is
									// handled the same way further down.
									if (jsonStr == null || "null".equals(jsonStr)) {
										Toast.makeText(mActivity, "网络超时，请重试！", Toast.LENGTH_LONG).show();
										btnSendSmsCheck.setText("发送验证码");
										btnSendSmsCheck.setEnabled(true);
									} else {
										String retCode = "";
										String retMsg = "";
										if (!"".equals(jsonStr)) {
											CommonHelper.logDebug("time t=", jsonStr);
											try {
												JSONObject jsonob = new JSONObject(jsonStr);
												retCode = jsonob.getString("retCode");
												retMsg = jsonob.getString("retMsg");
											} catch (JSONException e) {
												e.printStackTrace();
											}
											Message msg = new Message();
											msg.what = 12;
											// Only retCode "0000" counts as success and shows the
											// fixed prompt to wait for the call. Any other code
											// shows the server's retMsg through message 12.
											if ("0000".equals(retCode)) {
												msg.obj = "您的手机将在60秒内收到99999的电话，请接听";
											} else {
												msg.obj = retMsg;
											}
											mHandler.sendMessage(msg);
										} else {
											Toast.makeText(mActivity, "网络超时，请重试！", Toast.LENGTH_LONG).show();
											btnSendSmsCheck.setText("发送验证码");
											btnSendSmsCheck.setEnabled(true);
										}
									}

								}
							});

				}
			}

		});

		// 提交
		btnSubmit.setClickable(true);
		// The button is made unclickable at the start of each press to block duplicate submits.
		// Every early return, and both network callbacks, make it clickable again.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				btnSubmit.setClickable(false);// 按钮不可点击

				if (!checkIsAgree(Tool.protocol_sfxy)) {
					btnSubmit.setClickable(true);// 按钮可点击
					return;
				}
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);// 按钮可点击
				} else {

					strSms = etSms.getText().toString(); // 获取验证码

					// strSms has just been read from etSms, and notNullSmsCheck relies on it being
					// current.
					if (!notNullSmsCheck()) {
						btnSubmit.setClickable(true);// 按钮可点击
						return;
					}
					// 新交易密码
					if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
						// encryptDouble checks both password fields before anything is sent. On
						// failure it returns false and the press ends with the button restored.
						btnSubmit.setClickable(true);// 按钮可点击
						return;
					}
					String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doCreatePassword.json";
				
					CommonHelper.logDebug("durl=", durl);
					showDialog(mActivity, "正在修改密码，请稍候！");
					// Only the first field's getOutput1 value is sent as tradePwd. The
					// confirmation field is used only in the check above.
					payStr = pgePay.getOutput1();// 新交易密码

					String SecuNo = createPasswordEntity.getSecuNo();
					String UsrId = createPasswordEntity.getUsrId();
					String Token = createPasswordEntity.getToken();
					String OrderId = createPasswordEntity.getOrderId();
					String BussNo = createPasswordEntity.getBussNo();
					createPasswordEntity.getClientName();
					createPasswordEntity.getIdCode();
					createPasswordEntity.getMobile();
					String payPwd = payStr;
					String smsCode = strSms;
					String idType = createPasswordEntity.getIdType();
					String fundAcc = createPasswordEntity.getFundAcc();

					// 提交后台信息
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("secuNo", SecuNo);
					hashMap.put("usrId", UsrId);
					hashMap.put("token", Token);
					hashMap.put("orderId", OrderId);
					hashMap.put("bussNo", BussNo);
					hashMap.put("tradePwd", payPwd);
					// The channel is fixed at "1401" for this request. The idType and fundAcc
					// fields come from the parsed entity.
					hashMap.put("channel", "1401");
					hashMap.put("messageCode", smsCode);
					hashMap.put("idType", idType);
					hashMap.put("fundAcc", fundAcc);

					HttpUtils.doPost(mActivity, durl, hashMap,
							new Sdk_ResponseListener() {

								@Override
								public void onFail(String code, String messgage) {
									btnSubmit.setClickable(true);// 按钮可点击
									hideDialog(mActivity);
									Message msg = new Message();
									msg.what = 12;
									msg.obj = code + ":" + messgage;
									mHandler.sendMessage(msg);
								}

								@Override
								public void onSuccess(String jsonStr) {
									btnSubmit.setClickable(true);// 按钮可点击
									hideDialog(mActivity);
									// Null, empty and "null" bodies are all shown as a timeout. No
									// entity is parsed for them, so createPasswordSuccessEntity
									// keeps its previous value.
									if (jsonStr == null || "".equals(jsonStr) || "null".equals(jsonStr)) {
										Message msg = new Message();
										msg.what = 12;
										msg.obj = "网络超时，请重试！";
										mHandler.sendMessage(msg);
										return;
									}
									// The same body is parsed twice: first for its type, then,
									// unless the type is "S", as a failure entity. That failure
									// entity supplies retCode and retMsg.
									createPasswordSuccessEntity = JSON.parseObject(jsonStr, Sdk_CreatePasswordSuccessEntity.class);
									Tool.showLog("CardBindSuccessJson=" + jsonStr.toString());
									// Type "S" leads to message 114, which returns the result and
									// finishes the activity.
									if ("S".equals(createPasswordSuccessEntity.getType())) {
										mHandler.sendEmptyMessage(114);
									} else {
										Sdk_FailureEntity failBean = JSON.parseObject(jsonStr, Sdk_FailureEntity.class);
										// A retCode equal to ConstantValue.PERR or MERR shows only
										// retMsg in a confirm dialog (message 121), and the user
										// stays on this screen. Any other failure sends the whole
										// body to the failure fragment (message 115).
										if (ConstantValue.PERR.equals(failBean.getRetCode()) || ConstantValue.MERR.equals(failBean.getRetCode())) {
											Message msg = new Message();
											msg.what = 121;
											msg.obj = failBean.getRetMsg();
											mHandler.sendMessage(msg);
										} else {
											Message msg = new Message();
											msg.what = 115;
											msg.obj = jsonStr;
											mHandler.sendMessage(msg);
										}
									}
								}
							});
				}
			}
		});

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Configures a field for encrypted output, using the public key and signature read from
	 * properties and the shared cipher key. It reads the field random, not any parameter.
	 */
	private void SetGuardEditOther(PassGuardEdit pgEdit) {
		pgEdit.setPublicKey(0, Tool.getPropertiesURL(mActivity,"RSA_PUBLIC_KEY"), Tool.getPropertiesURL(mActivity,"RSA_PUBLIC_KEY_SIG"));
		pgEdit.setEncrypt(true);
		pgEdit.setIsBlankSpace(false);
		pgEdit.setCipherKey(random);
	}

	/**
	 * @param pg
	 *             密码控件
	 * @param random
	 *             密钥
	 */
	public void InitGuardEdit(PassGuardEdit pg, String random) {

		// The longer pattern, read as a regex, accepts only letters and digits with at least one
		// of each. For example, "abc123" matches but "123456" and "abcdef" do not.
		CommonHelper.configureGuardEdit(pg, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		SetGuardEditOther(pg);
		pg.initPassGuardKeyBoard();
	}

	// 判断同意协议
	public boolean checkIsAgree(String xyName) {
		// Reports the missing agreement to the user through message 12, naming the agreement
		// passed in xyName.
		if (!isAgree) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "您尚未浏览并同意《" + xyName + "》";
			mHandler.sendMessage(msg);

			return false;
		}

		return true;
	}

	public boolean encryptOnly(PassGuardEdit pge) {

		// Passes only when the field exists, getOutput3 is non-zero, the input is at least six
		// characters long, and checkMatch succeeds. Every failing branch sends the same format
		// message through message 12.
		if (pge != null && pge.getOutput3() != 0) {
			if (pge.getInputLength() < 6) {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "交易密码格式不对！ " + "最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
				return false;
			} else {
				if (pge.checkMatch()) {
					return true;
				} else {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "交易密码格式不对！ " + "最少6位且数字和字母的组合";
					mHandler.sendMessage(msg);
					return false;
				}
			}
		} else {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ " + "最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
	}

	// 判断验证码是否为空
	private boolean notNullSmsCheck() {

		boolean b = true;

		// strSms must already hold the text of etSms, because the empty test reads strSms, not the
		// view.
		if (etSms.getText() == null || "".equals(strSms)) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "您还没有输入短信验证码！";
			mHandler.sendMessage(msg);
			b = false;
		} else {
			// Codes shorter than six characters are rejected. For example, "12345" shows the
			// input-error message, while "123456" passes. Longer codes are not rejected here.
			if (strSms.length() < 6) {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "验证码输入错误";
				mHandler.sendMessage(msg);
				b = false;
			}
		}
		return b;
	}

	/**
	 * Hands the server's context string back to the calling activity under the key "context", with
	 * result code BACKCODESUCCESS. Message 114 calls this right before finish().
	 */
	public void setResultAnswer(String remark) {
		Intent intent = new Intent();
		intent.putExtra("context", remark);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
	}

	/**
	 * The Handler is created with no looper argument, so it runs handleMessage on the thread that
	 * constructs the fragment. Callbacks and the countdown thread post here so that button text
	 * and dialogs change on that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6: // 获取短信验证码
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			case 7: // 发送成功，开始读秒
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("60秒");
				timeOneMinute();
				break;
			case 8: // 短信验证码出错
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 9: // 读秒完毕 重新发送验证码
				// Ends the countdown, or aborts a failed send, by restoring time to 60 and
				// re-enabling the button. This is why the send failure paths also post 9.
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 10: // 读秒
				// The value is decremented before it is displayed. Starting at 60, the sixty ticks
				// show 59 down to 0, and then message 9 resets it.
				btnSendSmsCheck.setText(--time + "秒");
				break;
			case 12:
				CommonHelper.showMessage(msg.obj,mActivity,1);
				break;
			case 114: // 设置密码成功，返回结果
				setResultAnswer(createPasswordSuccessEntity.getContext());
				mActivity.finish();
				break;
			case 115: // 设置密码失败，跳转失败界面
				// The title text is set to the failure title, and a new fragment carrying the raw
				// response replaces the content of the main container. commitAllowingStateLoss
				// lets the commit go through even after the activity's state has been saved.
				FragmentManager fm1 = mActivity.getFragmentManager();
				FragmentTransaction fragmentTransaction1 = fm1.beginTransaction();
				Bundle bundle1 = CommonHelper.setTitleAndCreateBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
				Fragment fragment = CommonHelper.putStringsAndCreateFragment(bundle1, "jsondata", (String) msg.obj, "transName", "设置密码失败！(对私)");
				fragment.setArguments(bundle1);
				fragmentTransaction1.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), fragment);
				fragmentTransaction1.commitAllowingStateLoss();
				break;
			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/*
	 * button倒计时 一分钟
	 */
	private void timeOneMinute() {
		// Runs off the UI thread. It sleeps one second between ticks and sends 60 messages of type
		// 10 followed by one message 9. An interruption stops it before message 9 is sent.
		new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < 60; i++) {
						Thread.sleep(1000);
						if (mHandler != null)
							mHandler.sendEmptyMessage(10);
					}
					if (mHandler != null)
						mHandler.sendEmptyMessage(9);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * @param smsCheckEntity
	 *             短信验证码请求参数
	 */
	public void sendSmsCheckRequest(final SMSCheckEntity smsCheckEntity) {

		// With no network it reports the problem and returns without disabling the button, so the
		// user can try again.
		if (!Tool.isConnectedNow(mActivity)) {
			hideDialog(mActivity);
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msg);
		} else {
			StringBuilder builder = CommonHelper.newBuilder("绑卡发送验证码url=");
			CommonHelper.appendUrlAndLog(mActivity, "URL", builder, "tradeBank/trans/sendMsgCode.json");

			// Message 6 disables the send button before the request goes out. Only message 8
			// (non-"0000" reply) or message 9 (end of countdown, or a failed request) enables it again.
			mHandler.sendEmptyMessage(6);
			showDialog(mActivity, "发送验证码，请稍候！");

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("secuNo", smsCheckEntity.getSecuNo());
			hashMap.put("usrId", smsCheckEntity.getUsrId());
			hashMap.put("token", smsCheckEntity.getToken());
			hashMap.put("orderId", smsCheckEntity.getOrderId());
			hashMap.put("bussNo", smsCheckEntity.getBussNo());
			hashMap.put("mobile", smsCheckEntity.getMobile());
			hashMap.put("transCode", smsCheckEntity.getTransCode());
			hashMap.put("fundAcc", smsCheckEntity.getFundAcc());
			hashMap.put("issueMode", smsCheckEntity.getIssueMode());

			// A transport failure shows the code and message, then sends message 9 so the button
			// becomes usable again.
			HttpUtils.doPost(mActivity, Tool.getPropertiesURL(mActivity,"URL") + "tradeBank/trans/sendMsgCode.json", hashMap, new Sdk_ResponseListener() {

				@Override
				public void onFail(String code, String messgage) {
					hideDialog(mActivity);
					Message msg = new Message();
					msg.what = 12;
					msg.obj = code + ":" + messgage;
					mHandler.sendMessage(msg);
					mHandler.sendEmptyMessage(9);
				}

				@Override
				public void onSuccess(String jsonStr) {
					hideDialog(mActivity);
					String retCode = "";
					// Null, "null" or empty bodies are shown as a no-network message and followed
					// by message 9. Only a parsed retCode of "0000" starts the countdown through
					// message 7.
					if (jsonStr == null || "null".equals(jsonStr)) {
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "当前无网络，请您联网！";
						mHandler.sendMessage(msg);
						mHandler.sendEmptyMessage(9);
					} else {
						if (!"".equals(jsonStr)) {
							try {
								JSONObject jsonob = new JSONObject(jsonStr);
								retCode = jsonob.getString("retCode");
								jsonob.getString("retMsg");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// If the body is not valid JSON, retCode stays empty, so the reply is
							// handled as an error through message 8.
							if ("0000".equals(retCode)) {
								mHandler.sendEmptyMessage(7);
							} else {
								mHandler.sendEmptyMessage(8);
							}
						} else {
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(msg);
							mHandler.sendEmptyMessage(9);
						}
					}
				}
			});
		}
	}

	/**
	 * Runs on the UI thread so it can be called from network callbacks. Any previous loading
	 * dialog is dismissed first, so only one is referenced at a time. The dialog cannot be
	 * cancelled by the back key or by touching outside it.
	 */
	public void showDialog(final Activity activity, final String str) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity, str);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});
	}

	public void hideDialog(final Activity activity) {

		try {
			// Waits one second on the calling thread, then posts the dismissal to the UI thread.
			// The dismissal does nothing if no dialog is showing.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});
	}

	/**
	 * Shows a prompt dialog from Tool.getSureDialog titled "提示". Its sure button only dismisses
	 * it, so the user stays on this screen afterwards.
	 */
	public void showSureDialog(Activity activity, String msgStr) {
		final Dialog dialog = Tool.getSureDialog(activity, msgStr, "提示");
		Button btn = (Button) CommonHelper.findViewInDialog(activity, activity.getResources(), "sureBtn", "id", dialog);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
