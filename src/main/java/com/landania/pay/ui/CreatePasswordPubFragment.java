/*
 * Runs a screen where a company account holder sets a trade password. It shows company details
 * parsed from a "jsondata" argument, takes the password twice through two PassGuardEdit fields,
 * requests an SMS code, and posts the encrypted password with that code to the doCreatePassword
 * endpoint. onCreateView must run before onViewCreated, because it sets mActivity,
 * createPasswordEntity and random, and the view setup and both fields' cipher keys read them.
 * Network callbacks and the countdown thread report results mostly by posting numbered messages to
 * mHandler. mHandler then updates the SMS button, shows toasts or dialogs, swaps in a failure
 * fragment, or sets the activity result and finishes.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and shared between the lifecycle methods, the click listeners, the keyboard
 * callbacks and mHandler.
 */
public class CreatePasswordPubFragment extends Fragment {
	public TextView tvCompanyName, tvCompanyIdCode, tvMobile;
	public PassGuardEdit pgePay, pgeAffirm;
	public View pwdAdaptationView;
	public Activity mActivity;
	public EditText etSms;
	public Button btnSendSmsCheck;
	public String strSms;
	public Button btnSubmit;
	public RelativeLayout rlCreateAccountAgreeIv;
	public RelativeLayout rlCreateAccountAgreeTv;
	public TextView tvShow1;
	public ImageView btnCreateAccountCheck;
	/**
	 * Seconds left on the resend countdown. Case 10 decrements it and case 9 restores 60, so after
	 * the sixty ticks it reads 0 just before the reset.
	 */
	public int time = 60;// 倒计时60秒
	/**
	 * Agreement checkbox state. onViewCreated starts it true, the checkbox row toggles it, and
	 * checkIsAgree blocks submission while it is false.
	 */
	public boolean isAgree = false;
	/**
	 * Cipher key taken from the entity's getRandomForEnc. It stays null when no jsondata argument
	 * arrives, and SetGuardEditOther hands it to each guard field.
	 */
	public String random;
	public String payStr = "";
	public RelativeLayout rl_yuyin;
	public TextView tv_yuyin;
	public LinearLayout cmbc_sv_ll;
	public String jsondata = "";
	/**
	 * When the argument is absent this stays the empty instance created here, and its getters
	 * still feed the labels and both requests.
	 */
	public Sdk_CreatePasswordEntity createPasswordEntity = new Sdk_CreatePasswordEntity();
	/**
	 * Filled by the submit callback before it posts 114, and case 114 reads its context.
	 */
	public Sdk_CreatePasswordSuccessEntity createPasswordSuccessEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		// The layout is looked up by name at runtime with getIdentifier rather than a generated
		// constant; every view, drawable and id in this class is found the same way.
		View view = inflater
				.inflate(
						getResources()
								.getIdentifier("cmbc_create_password_pub_fragment",
										"layout", mActivity.getPackageName()),
						null);
		if (null != getArguments()) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				createPasswordEntity = JSON.parseObject(jsondata,
						Sdk_CreatePasswordEntity.class);
				random = createPasswordEntity.getRandomForEnc();
			}
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		// Each guard field is destroyed and nulled when the view goes away; onViewCreated looks up
		// fresh ones if the view is built again.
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
		// 手机公司用户信息
		tvCompanyName = (TextView) CommonHelper.findViewInView(mActivity,
				getResources(), "tv_create_password_company_clientName", "id",
				view);
		tvCompanyIdCode = (TextView) CommonHelper.findViewInView(mActivity,
				getResources(), "tv_create_password_company_idCode", "id", view);
		tvMobile = (TextView) CommonHelper.findViewInView(mActivity,
				getResources(), "tv_create_password_company_mobile", "id", view);
		pgePay = (PassGuardEdit) CommonHelper.findViewInView(mActivity,
				getResources(), "pge_create_password_company_pay", "id", view);
		pgeAffirm = (PassGuardEdit) CommonHelper.findViewInView(mActivity,
				getResources(), "pge_create_password_company_affirm", "id",
				view);
		pwdAdaptationView = CommonHelper.findViewInView(mActivity,
				getResources(), "pwdAdaptationView", "id", view);
		etSms = (EditText) CommonHelper.findViewInView(mActivity,
				getResources(), "et_sms_check", "id", view);

		// The listener puts the code that Tool.getDynamicPwd extracts from an incoming message
		// into etSms.
		new SMSBroadcastReceiver()
				.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
					@Override
					public void OnReceived(String message) {
						Tool.showLog("onReceive: " + "回调//截取6位验证码");
						etSms.setText(Tool.getDynamicPwd(message));
					}
				});

		btnSendSmsCheck = (Button) CommonHelper.findViewInView(mActivity,
				getResources(), "btn_sms_check", "id", view);
		btnSubmit = (Button) CommonHelper.findViewInView(mActivity,
				getResources(), "btn_create_password_company_submit", "id", view);
		rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewInView(
				mActivity, getResources(), "rl_create_password_company_check",
				"id", view);
		// 注册软协议同意
		btnCreateAccountCheck = (ImageView) CommonHelper.findViewInView(
				mActivity, getResources(),
				"btn_create_password_company_check_iv", "id", view);
		// Agreement starts checked, and the icon is set to the selected drawable so the picture
		// matches isAgree.
		isAgree = true;
		btnCreateAccountCheck.setImageResource(mActivity.getResources()
				.getIdentifier("cmbc_check_box_selected", "drawable",
						mActivity.getPackageName()));
		rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewInView(
				mActivity, getResources(),
				"rl_create_password_company_check_tv", "id", view);
		tvShow1 = (TextView) CommonHelper.findViewInView(mActivity,
				getResources(), "tv_password_company_check", "id", view);

		// Found in the activity's hierarchy rather than in this fragment's view; both keyboard
		// show and hide callbacks scroll it.
		cmbc_sv_ll = (LinearLayout) CommonHelper.findViewInActivity(mActivity,
				getResources(), "cmbc_sv_ll", "id", mActivity);

		// 初始化软键盘
		InitGuardEdit(pgePay, random);
		InitGuardEdit(pgeAffirm, random);
		pgePay.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				int[] loc = new int[2];
				btnSubmit.getLocationOnScreen(loc);
				int btnSubmitTop = loc[1];
				// 如果布局内容 + 键盘的高度 > 屏幕高度，就移动布局到底部
				int goal = Tool.getWindowHeight(mActivity) - btnSubmitTop
						- btnSubmit.getHeight();
				if (goal < pgePay.getKeyBoardHeight()) {
					cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - goal);
				}
				Tool.showLog("键盘显示前-------");
				pwdAdaptationView.setVisibility(View.VISIBLE);
			}
		});
		// Hiding undoes both show steps: the spacer view is removed and the container scrolls back
		// to 0.
		pgePay.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		// Same adjustment as for the first field, measured against this field's own keyboard
		// height.
		pgeAffirm.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				int[] loc = new int[2];
				btnSubmit.getLocationOnScreen(loc);
				int btnSubmitTop = loc[1];
				// 如果布局内容 + 键盘的高度 > 屏幕高度，就移动布局到底部
				int goal = Tool.getWindowHeight(mActivity) - btnSubmitTop
						- btnSubmit.getHeight();
				if (goal < pgeAffirm.getKeyBoardHeight()) {
					cmbc_sv_ll.scrollTo(0, pgeAffirm.getKeyBoardHeight()
							- goal);
				}
				pwdAdaptationView.setVisibility(View.VISIBLE);
				Tool.showLog("键盘显示前-------");
			}
		});
		pgeAffirm.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		tvCompanyName.setText(createPasswordEntity.getClientName());
		tvCompanyIdCode.setText(createPasswordEntity.getIdCode());
		tvMobile.setText(createPasswordEntity.getMobile());
		Tool.setColorTextCheck(mActivity, tvShow1);
		rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!isAgree) {
					isAgree = true;
					btnCreateAccountCheck.setImageResource(mActivity
							.getResources().getIdentifier(
									"cmbc_check_box_selected", "drawable",
									mActivity.getPackageName()));
				} else {
					isAgree = false;
					btnCreateAccountCheck.setImageResource(mActivity
							.getResources().getIdentifier(
									"cmbc_check_box_unselected", "drawable",
									mActivity.getPackageName()));
				}
			}
		});
		rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The agreement page is built from the "URL" property, the trans code and the
				// securities number. A transCode of T1 and a secuNo of S2 give base +
				// "tradeBank/protocol/T1_S2.htm".
				String url = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/protocol/"
						+ createPasswordEntity.getTransCode() + "_"
						+ createPasswordEntity.getSecuNo() + ".htm";
				Intent i = new Intent(mActivity, AgreeSdkActivity.class);
				i.putExtra("agreeurl", url);
				mActivity.startActivity(i);
			}
		});

		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The final "0" becomes the issueMode parameter; the request carries the same
				// mobile number shown on screen.
				SMSCheckEntity smsCheckEntity = new SMSCheckEntity(
						createPasswordEntity.getSecuNo(),
						createPasswordEntity.getUsrId(),
						createPasswordEntity.getToken(),
						createPasswordEntity.getOrderId(),
						createPasswordEntity.getBussNo(),
						createPasswordEntity.getFundAcc(),
						createPasswordEntity.getMobile(),
						createPasswordEntity.getTransCode(), "0");
				sendSmsCheckRequest(smsCheckEntity);

			}
		});

		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are disabled for the whole attempt to stop double submission. Every early
				// return below, and both network callbacks, turn them back on.
				btnSubmit.setClickable(false);
				if (!checkIsAgree(Tool.protocol_sfxy)) {
					btnSubmit.setClickable(true);
					return;
				}
				// Without a connection only a toast is shown and nothing is sent.
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				} else {
					// strSms must be read here because notNullSmsCheck checks this field, not the
					// EditText's current text.
					strSms = etSms.getText().toString();
					if (notNullSmsCheck()) {
						// When Tool.encryptDouble returns false, the flow stops before the loading
						// dialog appears and the button is re-enabled.
						if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
							btnSubmit.setClickable(true);
							return;
						}

						String durl = Tool.getPropertiesURL(mActivity, "URL")
								+ "tradeBank/trans/doCreatePassword.json";
						CommonHelper.debugLog("durl=", durl);
						DialogLoadingUtil.showDialog(mActivity,
								"正在修改密码，请稍候！");
						// 加密
						payStr = pgePay.getOutput1();

						String secuNo = createPasswordEntity.getSecuNo();
						String usrId = createPasswordEntity.getUsrId();
						String token = createPasswordEntity.getToken();
						String orderId = createPasswordEntity.getOrderId();
						String bussNo = createPasswordEntity.getBussNo();
						String clientName = createPasswordEntity
								.getClientName();
						String idCode = createPasswordEntity.getIdCode();
						String mobile = createPasswordEntity.getMobile();
						String tradePwd = payStr;
						String channel = "1401";
						String messageCode = strSms;
						String idType = createPasswordEntity.getIdType();
						String fundAcc = createPasswordEntity.getFundAcc();

						// The form carries identifiers from the entity, the encrypted password, a
						// fixed channel value and the typed SMS code.
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("secuNo", secuNo);
						params.put("usrId", usrId);
						params.put("token", token);
						params.put("orderId", orderId);
						params.put("bussNo", bussNo);
						params.put("tradePwd", tradePwd);
						params.put("channel", channel);
						params.put("messageCode", messageCode);
						params.put("idType", idType);
						params.put("fundAcc", fundAcc);

						HttpUtils.doPost(mActivity, durl, params,
								new Sdk_ResponseListener() {
									@Override
									public void onSuccess(String response) {
										// Both callbacks re-enable the button and hide the loading
										// dialog before anything else, so neither stays stuck
										// whatever the outcome.
										btnSubmit.setClickable(true);
										DialogLoadingUtil.hideDialog(mActivity);
										// An empty or literal "null" body is shown as the
										// no-network toast, and the result entity is left
										// unchanged.
										if (response == null || "null".equals(response) || "".equals(response)) {
											Message emptyMsg = new Message();
											emptyMsg.what = 12;
											emptyMsg.obj = "当前无网络，请您联网！";
											mHandler.sendMessage(emptyMsg);
											return;
										}
										createPasswordSuccessEntity = JSON
												.parseObject(
														response,
														Sdk_CreatePasswordSuccessEntity.class);
										Tool.showLog("createPasswordSuccessEntity="
												+ response.toString());
										// Any type other than "S" is reparsed as a failure; "S"
										// posts 114, which sets the result and closes the
										// activity.
										if (!"S"
												.equals(createPasswordSuccessEntity
														.getType())) {
											Sdk_FailureEntity entity = JSON
													.parseObject(
															response,
															Sdk_FailureEntity.class);
											// PERR and MERR codes show retMsg in a confirm dialog
											// through 121; any other failure posts the whole
											// response with 115 for the failure page.
											if (ConstantValue.PERR
													.equals(entity
															.getRetCode())
													|| ConstantValue.MERR
															.equals(entity
																	.getRetCode())) {
												Message msg = new Message();
												msg.what = 121;
												msg.obj = entity.getRetMsg();
												mHandler.sendMessage(msg);
											} else {
												Message msg = new Message();
												msg.what = 115;
												msg.obj = response;
												mHandler.sendMessage(msg);
											}
										} else {
											mHandler.sendEmptyMessage(114);
										}
									}

									@Override
									public void onFail(String retCode,
											String retMsg) {
										btnSubmit.setClickable(true);
										DialogLoadingUtil.hideDialog(mActivity);
										Message msg = new Message();
										msg.what = 12;
										// The toast text is retCode and retMsg joined by a colon.
										msg.obj = CommonHelper.concat(retCode,
												":", retMsg);
										mHandler.sendMessage(msg);
									}
								});

					} else {
						btnSubmit.setClickable(true);
						return;
					}
				}
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 初始化软键盘
	 */
	public void InitGuardEdit(PassGuardEdit myPge, String random) {
		// regex limits each character to a letter or digit. pattern describes digits followed by a
		// letter, or letters followed by a digit, then any letters and digits, so an all-digit
		// value such as 123456 does not fit it.
		String regex = "[0-9a-zA-Z]";
		String pattern = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}";
		CommonHelper.setupGuardEdit(myPge, true, regex, pattern, false);
		SetGuardEditOther(myPge);
		// The keyboard is initialized last, after the input rules and encryption settings are
		// applied.
		myPge.initPassGuardKeyBoard();
	};

	/**
	 * 设置软键盘其他属性
	 * 
	 * @param editView
	 */
	private void SetGuardEditOther(PassGuardEdit editView) {
		// The public key and its signature come from the "RSA_PUBLIC_KEY" and "RSA_PUBLIC_KEY_SIG"
		// properties.
		editView.setPublicKey(0,
				Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"),
				Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));

		editView.setEncrypt(true);
		editView.setIsBlankSpace(false);
		// Reads the random field rather than InitGuardEdit's parameter; in onViewCreated's calls
		// both hold the same value.
		editView.setCipherKey(random);
	}

	/**
	 * 校验密码输入的格式是否正确
	 * 
	 * @return
	 */
	public boolean encryptOnly(PassGuardEdit myPge) {
		Message msg;
		// Three checks post the same toast and return false: a null field or a zero getOutput3,
		// fewer than six characters, and a failed checkMatch.
		if ((myPge == null) || (myPge.getOutput3() == 0)) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (myPge.getInputLength() < 6) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (!myPge.checkMatch()) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * 短信验证码必填
	 * 
	 * @return
	 */
	private boolean notNullSmsCheck() {
		// An empty string reports a missing code, while "12345" reports a wrong code. Any input of
		// six or more characters, digits or not, passes.
		if (null != etSms.getText() && !"".equals(strSms)) {
			// 最简单的输入6位数字
			if (strSms.length() >= 6) {
				return true;
			} else {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "验证码输入错误";
				mHandler.sendMessage(msg);
				return false;
			}
		} else {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "您还没有输入短信验证码！";
			mHandler.sendMessage(msg);
			return false;
		}
	};

	/**
	 * 校验注册软协议是否已经同意或已经勾选
	 * 
	 * @return
	 */
	public boolean checkIsAgree(String labelNm) {
		// labelNm is placed inside the title brackets of the message, for example
		// Tool.protocol_sfxy from the submit click.
		if (!isAgree) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = CommonHelper.concat("您尚未浏览并同意《", labelNm, "》");
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	};

	// 处理界面提示、倒计时及设置密码结果
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle args;
			Fragment fm;
			FragmentTransaction ft;
			switch (msg.what) {
			// 获取短信验证码
			case 6:
				// Case 6 is posted before the SMS request, so the button stays disabled until case
				// 8 or case 9 re-enables it.
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			case 7:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// 重新倒计时60秒
				btnSendSmsCheck.setText(60 + "秒");
				timeOneMinute();
				break;
			case 8:
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！",
						Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");
				// 恢复按钮可点
				btnSendSmsCheck.setEnabled(true);
				break;
			// 倒计时完毕后重置
			case 9:
				// Case 9 ends a countdown, an empty SMS response or a failed SMS request, and
				// resets time so the next countdown starts from 60 again.
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				// 发送验证码按钮恢复为可点击
				btnSendSmsCheck.setEnabled(true);
				break;
			// 倒计时中重新设置
			case 10:
				// 重发时间重置后开始倒数
				time--;
				btnSendSmsCheck.setText(time + "秒");
				break;
			// 设置密码成功
			case 114:
				// The result must be set before finish so the calling activity receives the
				// context extra.
				setResultAnswer(createPasswordSuccessEntity.getContext());
				mActivity.finish();
				break;
			// 设置密码异常
			case 115:
				// Case 115 retitles the activity, then replaces the main container with a new
				// fragment carrying the raw response as "jsondata" and a fixed transaction name.
				// commitAllowingStateLoss lets the swap go through even after the state has been
				// saved.
				args = CommonHelper.setTitleAndNewBundle(
						(TextView) mActivity.findViewById(getResources()
								.getIdentifier("cmbc_titletTxtView", "id",
										mActivity.getPackageName())),
						"交易失败");
				fm = CommonHelper.putArgsAndNewFragment(args, "jsondata",
						(String) msg.obj, "transName", "设置密码失败！（对公）");
				fm.setArguments(args);
				ft = mActivity.getFragmentManager().beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()), fm);
				ft.commitAllowingStateLoss();
				break;
			case 12:
				// Case 12 is the shared toast path; msg.obj holds the text.
				CommonHelper.showToast(msg.obj, mActivity, 1);
				break;
			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;
			}
		}
	};

	public void sendSmsCheckRequest(SMSCheckEntity entity) {
		// Returns before case 6, so the button stays enabled when there is no connection.
		if (!Tool.isConnectedNow(mActivity)) {
			Message msg = CommonHelper.newMessage(mActivity);
			msg.what = 12;
			msg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msg);
			return;
		}
		// The builder serves only for logging; buildUrl below produces the address actually posted
		// to.
		StringBuilder logBuilder = CommonHelper.newBuilder("绑卡发送验证码url=");
		CommonHelper.appendUrlAndLog(mActivity, "URL", logBuilder,
				"tradeBank/trans/sendMsgCode.json");
		mHandler.sendEmptyMessage(6);
		DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("secuNo", entity.getSecuNo());
		params.put("usrId", entity.getUsrId());
		params.put("token", entity.getToken());
		params.put("orderId", entity.getOrderId());
		params.put("bussNo", entity.getBussNo());
		params.put("mobile", entity.getMobile());
		params.put("transCode", entity.getTransCode());
		params.put("fundAcc", entity.getFundAcc());
		params.put("issueMode", entity.getIssueMode());
		String durl = CommonHelper.buildUrl(mActivity, "URL",
				new StringBuilder(), "tradeBank/trans/sendMsgCode.json");
		HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(String response) {
				DialogLoadingUtil.hideDialog(mActivity);
				// An empty or literal "null" body is reported like a network loss, and the button
				// is re-enabled.
				if (null == response || "null".equals(response)
						|| "".equals(response)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					mHandler.sendEmptyMessage(9);
					return;
				}
				// retCode starts empty, so a body that is not JSON, or that lacks retCode, falls
				// through to case 8.
				String retCode = "";
				try {
					JSONObject jsonObject = new JSONObject(response);
					retCode = jsonObject.getString("retCode");
					String retMsg = jsonObject.getString("retMsg");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only "0000" starts the countdown; any other code re-enables the button through
				// case 8.
				if ("0000".equals(retCode)) {
					mHandler.sendEmptyMessage(7);
				} else {
					mHandler.sendEmptyMessage(8);
				}
			}

			@Override
			public void onFail(String retCode, String retMsg) {
				// A failed request shows "retCode:retMsg" and posts 9 to reset the button.
				DialogLoadingUtil.hideDialog(mActivity);
				Message msg = new Message();
				msg.what = 12;
				msg.obj = CommonHelper.concat(retCode, ":", retMsg);
				mHandler.sendMessage(msg);
				mHandler.sendEmptyMessage(9);
			}
		});
	}

	/**
	 * 开始倒计时显示发送验证码时间
	 */
	private void timeOneMinute() {
		new Thread() {
			@Override
			public void run() {
				try {
					// Sixty one-second sleeps, each followed by a tick, then one reset, about a
					// minute in all.
					for (int i = 0; i < 60; i++) {
						sleep(1000);
						// 倒计时中重置
						if (mHandler != null) {
							mHandler.sendEmptyMessage(10);
						}
					}
					// 倒计时结束重置
					if (mHandler != null) {
						mHandler.sendEmptyMessage(9);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void setResultAnswer(String context) {
		Intent intent = new Intent();
		intent.putExtra("context", context);
		// ConstantValue.BACKCODESUCCESS is the result code; the context extra carries the value
		// from the success response.
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
	}

	public void showSureDialog(final Activity activity, String notice) {
		String title = "提示";
		final Dialog dialog = Tool.getSureDialog(activity, notice,
				title);

		// The dialog from Tool.getSureDialog must contain a view named "sureBtn"; clicking it only
		// dismisses the dialog.
		Button button = (Button) CommonHelper.findViewInDialog(activity,
				activity.getResources(), "sureBtn", "id", dialog);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

}
