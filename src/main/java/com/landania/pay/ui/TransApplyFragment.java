/*
 * Shows a confirmation screen for a subscription order, collects an SMS or voice verification code
 * and a trade password from a secure keyboard control, and posts the order to the server.
 * onCreateView parses the "jsondata" argument into mainOutputData, and onViewCreated then binds
 * the views, sets up the password control with the server-supplied random value, and wires the
 * click listeners. The network callbacks and the countdown thread report back through mHandler
 * using integer message codes. Codes 6 to 10 drive the send-code button through disabled, counting
 * down and re-enabled. Codes 114, 115 and 121 close the activity with a result, open a failure
 * fragment, or show a dialog.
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
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

/**
 * 	申购金额确认界面
 * 
 */
public class TransApplyFragment extends Fragment {
	/**
	 * Set in onCreateView and used by every later lookup and callback, so it is null until the
	 * view is created.
	 */
	public Activity mActivity;
	/**
	 * Read only by checkIsAgree. It starts false, so that check fails until something assigns
	 * true.
	 */
	public boolean isAgree = false;

	public TextView tvAmt; // 交易金额
	public TextView tvTransferVol; // 交易份额

	public TextView tvFundAcc; // 扣款账号
	public TextView tvBank; // 对方账号
	public TextView tvAccName; // 业务名称
	public PassGuardEdit pgePay;
	public EditText etSms; // 短信验证码
	public Button btnSendSmsCheck, btnSubmit;

	/**
	 * The raw argument string is kept so that it can be passed unchanged to ResetPwdFragment.
	 */
	public String jsondata = "";
	public String strSms; // 交易所需的短信验证码
	/**
	 * Copied from mainOutputData in onViewCreated before InitGuardEdit runs, because
	 * SetGuardEditOther passes it to the password control as its cipher key.
	 */
	public String random;
	public String payStr = ""; // 交易密码
	public MainOutputData mainOutputData;
	/**
	 * Seconds left on the send-code button. Code 10 decrements it, and code 9 or onDestroyView
	 * puts it back to 60.
	 */
	public int time = 60;
	/**
	 * Kept so that onDestroyView can interrupt a countdown that is still running.
	 */
	private Thread countdownThread;
	public ImageView cmbc_backBtn;
	public TextView tvResetPWD,tv_yuyin;
	public View pwdAdaptationView; // 安全键盘弹出时显示的视图
	/**
	 * Looked up in the activity's layout, not this fragment's view. showAction scrolls it so the
	 * submit button stays above the keyboard.
	 */
	public LinearLayout cmbc_sv_ll;
	/**
	 * Hidden until the first SMS send click shows it, which offers the voice-code option.
	 */
	public RelativeLayout rl_yuyin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = this.getActivity();
		// The layout is resolved by name through getIdentifier. Because the parent is null, the
		// container's layout params are not applied to the root view.
		View view = inflater.inflate(getResources().getIdentifier("cmbc_trans_apply_fragment", "layout", mActivity.getPackageName()), null);
		// onViewCreated reads mainOutputData on its first line, so the fragment needs a "jsondata"
		// argument that parses into MainOutputData.
		if (getArguments() != null) {
			Bundle args = getArguments();
			if (args.containsKey("jsondata")) {
				jsondata = args.getString("jsondata");
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// The control is released and then nulled, so a second onDestroyView call skips it.
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		// Interrupting wakes the thread from its sleep. time is reset so that a recreated view
		// starts again from 60.
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
			time = 60;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		random = mainOutputData.getRandomForEnc();
		tvAmt = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_trans_apply_amt",
				"id", view);
		tvTransferVol = (TextView) CommonHelper.findViewByName(mActivity, getResources(),
				"tv_trans_apply_vol", "id", view);
		tvFundAcc = (TextView) CommonHelper.findViewByName(mActivity, getResources(),
				"tv_trans_apply_fundAcc", "id", view);
		tvBank = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_trans_apply_targFundAcc", "id", view);
		tvAccName = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_trans_apply_businName", "id", view);
		pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity,
				getResources(), "pge_trans_apply_pay", "id", view);
		etSms = (EditText) CommonHelper.findViewByName(mActivity,
				getResources(), "et_sms_check", "id", view);
		// Incoming message text goes through Tool.getDynamicPwd, and the result is written
		// straight into the SMS field.
		new SMSBroadcastReceiver().setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			
			@Override
			public void OnReceived(String message) {
				Tool.showLog("onReceive: 回调//截取6位验证码");
				etSms.setText(Tool.getDynamicPwd(message));
			}
		});
		btnSendSmsCheck = (Button) CommonHelper.findViewByName(
				mActivity, getResources(), "btn_sms_check", "id", view);
		btnSubmit = (Button) CommonHelper.findViewByName(mActivity,
				getResources(), "btn_trans_apply_sure", "id", view);
		rl_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_trans_apply_yuyin", "id", view);
		tv_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_trans_apply_yuyin", "id", view);
		tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvResetPWD", "id", view);
		// The keyboard actions installed here read pwdAdaptationView and cmbc_sv_ll, which are
		// only looked up below. They run when the keyboard opens, after this method has finished.
		InitGuardEdit(pgePay, random);
		pwdAdaptationView = CommonHelper.findViewByName(
				mActivity, getResources(), "pwdAdaptationView",
				"id", view);
		cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityViewByName(
				mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);

		// The amount is formatted by Tool.decimalFormat and the yuan unit is appended. The other
		// fields show the parsed values as they are.
		String transamt = Tool.decimalFormat(mainOutputData.getAmt());
		tvAmt.setText(transamt + "元");
		tvTransferVol.setText(mainOutputData.getVol());
		tvFundAcc.setText(mainOutputData.getFundAcc());
		tvBank.setText(mainOutputData.getTargFundAcc());
		tvAccName.setText(mainOutputData.getBusinName());
		// The back button belongs to the activity's layout. Pressing it ends the activity with the
		// cancel result code.
		cmbc_backBtn = (ImageView) CommonHelper.findActivityViewByName(mActivity, mActivity
				.getResources(), "cmbc_backBtn", "id", mActivity);

		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flag "0" requests an SMS code. The voice row is then shown so the user can ask
				// for a voice code instead.
				sendSmsCheckRequest("0");// 发送短信验证码
				rl_yuyin.setVisibility(View.VISIBLE);
			}
		});
		tv_yuyin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//发送语音
				sendSmsCheckRequest("1");
			}
		});
		tvResetPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the shared content container with the reset-password screen and
				// forwards the same jsondata with a fixed transFlag. commitAllowingStateLoss lets
				// the swap go ahead even after state has been saved.
				Fragment fragment = new ResetPwdFragment();
				Bundle args = new Bundle();
				args.putString("jsondata", jsondata);
				args.putInt("transFlag", 113);
				fragment.setArguments(args);
				FragmentManager fm = mActivity.getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				int layoutBody = getResources()
						.getIdentifier(
								"main_layout_375930324",
								"id",
								mActivity.getPackageName());
				ft.replace(layoutBody, fragment);
				ft.commitAllowingStateLoss();
			}
		});
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		// Submit starts clickable. Every exit path of the click handler, including both network
		// callbacks, makes it clickable again.
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSubmit.setClickable(false);// 防止重复点击
				// Each early return re-enables the button so the user can correct the input and
				// retry.
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				}
				// strSms must be read before notNullSmsCheck, which tests this field rather than
				// the EditText.
				strSms = etSms.getText().toString();

				if (!notNullSmsCheck()) {
					btnSubmit.setClickable(true);
					return;
				}
				if (!encryptOnly(pgePay)) {
					btnSubmit.setClickable(true);
					return;
				}
				// The password control's output is sent as tradePwd only after encryptOnly has
				// accepted the input.
				payStr = pgePay.getOutput1();
				DialogLoadingUtil.showDialog(mActivity, "发起客户交易中，请稍候！");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());
				params.put("bussNo", mainOutputData.getBussNo());
				params.put("tradePwd", payStr);
				params.put("channel", "1401");
				params.put("fundAcc", mainOutputData.getFundAcc());
				params.put("messageCode", strSms);
				// The base URL comes from the "URL" property, and the endpoint path is appended to
				// it.
				String turl = Tool.getPropertiesURL(mActivity, "URL");
				String durl = turl + "tradeBank/trans/doTransApplyByCust.json";
				CommonHelper.debugLog("durl=", durl);
				HttpUtils.doPost(mActivity, durl, params,
						new Sdk_ResponseListener() {

							@Override
							public void onFail(String errorcode, String des) {
								btnSubmit.setClickable(true);// 防止重复点击
								DialogLoadingUtil.hideDialog(mActivity);
								Message msg = new Message();
								msg.what = 12;
								msg.obj = CommonHelper.concat(errorcode, ":", des);
								mHandler.sendMessage(msg);
							}

							@Override
							public void onSuccess(String response) {
								btnSubmit.setClickable(true);// 防止重复点击
								DialogLoadingUtil.hideDialog(mActivity);
								// A null, empty or literal "null" body is reported the same way as
								// having no network.
								if (response == null || "null".equals(response) || "".equals(response)) {
									Message emptyMsg = new Message();
									emptyMsg.what = 12;
									emptyMsg.obj = "当前无网络，请您联网！";
									mHandler.sendMessage(emptyMsg);
									return;
								}
								// This local variable hides the field, so the parsed response
								// never replaces the order data shown on screen.
								MainOutputData mainOutputData = JSON.parseObject(response, MainOutputData.class);
								Tool.showLog("OpenAccountCompanySuccessJson="
												+ response.toString());
								// Type "S" is treated as success, and the response's context is
								// passed on to code 114.
								if ("S".equals(mainOutputData.getType())) {
									Message msg = new Message();
									msg.what = 114;
									msg.obj = mainOutputData.getContext();
									mHandler.sendMessage(msg);
								} else {
									// Any other type is parsed again as a failure entity. A PERR
									// or MERR return code shows its message in a dialog through
									// code 121. Any other code forwards the whole response to the
									// failure fragment through code 115.
									Sdk_FailureEntity sdk_FailureEntity = JSON.parseObject(response, Sdk_FailureEntity.class);
									if (ConstantValue.PERR.equals(sdk_FailureEntity.getRetCode()) || ConstantValue.MERR.equals(sdk_FailureEntity.getRetCode())) {
										Message msg = new Message();
										msg.what = 121;
										msg.obj = sdk_FailureEntity.getRetMsg();
										mHandler.sendMessage(msg);
									} else {
										Message msg = new Message();
										msg.what = 115;
										msg.obj = response;
										mHandler.sendMessage(msg);
									}
								}
							}
						});
			}

			// An empty field gives the missing-code message. Fewer than 6 characters gives the
			// wrong-code message. For example, "12345" is rejected, while "123456" or anything
			// longer passes.
			private boolean notNullSmsCheck() {
				if (null == etSms.getText() || "".equals(strSms)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "您还没有输入短信验证码！";
					mHandler.sendMessage(msg);
					return false;
				} else if (strSms.length() < 6) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "验证码输入错误";
					mHandler.sendMessage(msg);
					return false;
				}
				return true;
			}

		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 检测选中
	 * 
	 * @param agreeTo
	 */
	public boolean checkIsAgree(String agreeTo) {
		// The agreement name is placed between the book-title marks of the prompt, which is shown
		// as a toast through code 12.
		if (!isAgree) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = CommonHelper.concat("您尚未浏览并同意《", agreeTo, "》");
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * 校验密码控件的输入格式
	 * 
	 * @param passwordEdit
	 */
	public boolean encryptOnly(PassGuardEdit passwordEdit) {
		// There are three ways to fail: a null control or a zero getOutput3, fewer than 6
		// characters, or a failed checkMatch against the pattern set in InitGuardEdit. All three
		// show the same format message.
		if (null != passwordEdit && 0 != passwordEdit.getOutput3()) {
			if (passwordEdit.getInputLength() < 6) {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
				return false;
			}
			// 类型检测
			if (passwordEdit.checkMatch()) {

			} else {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
				return false;
			}

		} else {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the fragment. The view-touching cases assume that this is the UI thread.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				// Sent only for the SMS path, before the request goes out, so the button cannot
				// start a second request while one is pending.
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			case 7:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// The label shows 60 at once, and the countdown thread then sends its ticks.
				btnSendSmsCheck.setText("60秒");
				timeOneMinute();
				break;
			case 8:
				String retMsg = (String) msg.obj;
				Toast.makeText(
						mActivity,
						"获取短信验证码出错，请您再试一次！(" + retMsg + ")",
						Toast.LENGTH_LONG).show();
				// An SMS send failure reported by the server restores the label and enables the
				// button without starting a countdown.
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 9:
				// Ends a countdown, or undoes code 6 when the SMS request fails or comes back
				// empty.
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);

				break;
			case 10:
				// Pre-decrement: the first tick shows 59 and the sixtieth shows 0, after which the
				// thread sends 9.
				btnSendSmsCheck.setText(--time + "秒");
				break;
			case 12:
                CommonHelper.showToast(msg.obj,mActivity,1);
				break;
			case 114:// 基金交易下单成功-申购
				final String ret = (String) msg.obj;
				// Tool.setResultAnswer is given the server's context before finish, so the caller
				// receives it as the result.
				Tool.setResultAnswer(mActivity, ret);
                mActivity.finish();
				break;
			case 115:// 基金交易下单失败-申购
                // The activity's title is changed to the failure text. The failure fragment
                // receives the raw response as jsondata, plus a transaction name, and replaces the
                // shared content container.
                Bundle bundle2 = CommonHelper.setTitleAndCreateBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
                Fragment fragment2 = CommonHelper.putStringsAndCreateFragment(bundle2,"jsondata", (String) msg.obj,"transName","客户发起交易失败！");
				fragment2.setArguments(bundle2);
				FragmentManager fm2 = mActivity.getFragmentManager();
				FragmentTransaction fts2 = fm2.beginTransaction();
				int layoutBody = getResources().getIdentifier("main_layout_375930324","id",mActivity.getPackageName());
				fts2.replace(layoutBody,fragment2);
				fts2.commitAllowingStateLoss();
				break;
				case 121:
					showSureDialog(mActivity, msg.obj.toString());
					break;
			}
		}
	};

	/**
	 * 发送短信验证
	 */
	public void sendSmsCheckRequest(final String issueFlag) {

		Message msg;
		// The offline check happens before anything else, so offline the button is neither
		// disabled nor given a loading dialog.
		if (!Tool.isConnectedNow(mActivity)) {
			msg = CommonHelper.newMessage(mActivity);
			msg.what = 12;
			msg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msg);
			return;
		}

		// Only the SMS path sends code 6. The voice path leaves the button alone, so its failures
		// do not send code 9. The builders below are used only for logging.
		if (issueFlag.equals("0")) {
			StringBuilder builder = CommonHelper.newBuilder("绑卡发送验证码url=");
			CommonHelper.logPropertiesUrl(mActivity, "URL", builder, "tradeBank/trans/sendMsgCode.json");
			mHandler.sendEmptyMessage(6);
			DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
		}else {
			StringBuilder builder = CommonHelper.newBuilder("开户发送语音url=");
			CommonHelper.logPropertiesUrl(mActivity, "URL", builder, "tradeBank/trans/sendMsgCode.json");
			DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("secuNo", mainOutputData.getSecuNo());
		params.put("usrId", mainOutputData.getUsrId());
		params.put("token", mainOutputData.getToken());
		params.put("orderId", mainOutputData.getOrderId());
		params.put("transCode",mainOutputData.getTransCode());
		params.put("fundAcc", mainOutputData.getFundAcc());
		params.put("issueMode", issueFlag);
		// This builds the same endpoint that was logged above. issueMode carries the flag, "0" for
		// SMS and "1" for voice.
		String durl = CommonHelper.buildPropertiesUrl(mActivity, "URL", new StringBuilder(), "tradeBank/trans/sendMsgCode.json");

		HttpUtils.doPost(mActivity, durl, params,
				new Sdk_ResponseListener() {

					@Override
					public void onFail(String errorcode, String des) {
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						msg.what = 12;
						msg.obj = CommonHelper.concat(errorcode, ":", des);
						mHandler.sendMessage(msg);
						// For SMS, code 9 re-enables the button that code 6 disabled before the
						// request.
						if (issueFlag.equals("0")) {
							mHandler.sendEmptyMessage(9);
						}
					}

					@Override
					public void onSuccess(String response) {
						DialogLoadingUtil.hideDialog(mActivity);
						if (response == null || "null".equals(response)
								|| "".equals(response)) {
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(msg);
							if (issueFlag.equals("0")) {
								mHandler.sendEmptyMessage(9);
							}
							return;
						}
						// 报文解析出来
						MainsmsOutInfo mainsmsOutInfo = JSON.parseObject(response, MainsmsOutInfo.class);
						// For SMS, return code "0000" starts the countdown through code 7. Any
						// other code shows the server message through code 8.
						if (issueFlag.equals("0")) {
							if ("0000".equals(mainsmsOutInfo.getRetCode())) {
								mHandler.sendEmptyMessage(7);// 短信发送成功
							} else {
								Message msg = new Message();
								msg.what = 8;
								msg.obj = mainsmsOutInfo.getRetMsg();
								mHandler.sendMessage(msg);
								return;
							}
						} else {
							// For voice, the outcome is always a toast: a fixed notice on "0000",
							// otherwise the server message. The countdown is not started.
							String smsMsg;
							if ("0000".equals(mainsmsOutInfo.getRetCode())) {
								smsMsg = "您的手机将在60秒内收到55501的电话，请接听";
							} else {
								smsMsg = mainsmsOutInfo.getRetMsg();
							}
							Message msg = new Message();
							msg.what = 12;
							msg.obj = smsMsg;
							mHandler.sendMessage(msg);
							return;
						}
					}
				});

	}

	/**
	 * 定时器
	 */
	private void timeOneMinute() {
		// The field is overwritten on each call. Only code 7 calls this method, and the button
		// stays disabled from code 6 until code 9, so a second countdown is not started from the
		// button while one is running. After an interrupt, code 9 is not sent.
		countdownThread = new Thread() {
			@Override
			public void run() {
				try {
					// The thread sends 60 ticks one second apart, then code 9. It is interrupted
					// in onDestroyView, which ends the loop.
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
		};
		countdownThread.start();
	}

	/**
	 * 密码初始化
	 * 
	 * @param pge
	 * @param randomStr
	 */
	public void InitGuardEdit(PassGuardEdit pge, String randomStr) {
		// 设置输入规则：数字与字母的组合
		CommonHelper.configureInputRules(pge, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);

		// The rules allow only letters and digits, and the pattern needs a run of digits followed
		// by a letter, or letters followed by a digit. For example, "abc123" fits but "abcdef"
		// does not. encryptOnly checks against this pattern through checkMatch.
		SetGuardEditOther(pge);
		// The keyboard is initialised after all the rules, the key and the actions have been set
		// on the control.
		pge.initPassGuardKeyBoard();

	}

	/**
	 * 对安全控件的设置做统一封装
	 * 
	 * @param edit
	 */
	private void SetGuardEditOther(PassGuardEdit edit) {
		// The public key path is read from properties, and configurePublicKey applies it to the
		// control together with the signature key name.
		String path = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.configurePublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", edit, 0, path,  true);
		// 设置随机数 传入唯一随机数
		edit.setCipherKey(random);
		// 设置键盘弹出操作
		edit.setKeyBoardShowAction(showAction);
		// 设置键盘消失操作
		edit.setKeyBoardHideAction(hideAction);
		// 设置能否输入空格
		edit.setIsBlankSpace(false);
	}

	/**
	 * **************************************************************************
	 * 安全控件的 键盘操作
	 * **************************************************************************
	 */
	/**
	 * 键盘弹出时需要进行动态处理面板和按钮的位置
	 */
	public final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			// Free space below the submit button is the window height minus the button's top and
			// its height. For example, with a 1920 window, a button top at 1500 and a height of
			// 120, 300 is left. A 600 keyboard then scrolls the panel by 300.
			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);
			int buttontLocation = location[1];
			int height = Tool.getWindowHeight(mActivity)
					- buttontLocation
					- btnSubmit.getHeight();

			if (height < pgePay.getKeyBoardHeight()) {

				cmbc_sv_ll.scrollTo(0,
						(pgePay.getKeyBoardHeight() - height));

			}
			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * 在键盘消失的时候需要做的一些操作
	 */
	public final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
			// Undoes showAction: the spacer is hidden and the panel goes back to its top.
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};

	/**
	 * The dialog is built by Tool with a fixed title. Its sure button only dismisses the dialog.
	 */
	public void showSureDialog(Activity activity, String msg) {
		final Dialog dialog = Tool.getSureDialog(activity, msg, "提示");
		Button sureBtn = (Button) CommonHelper.findDialogViewByName(activity, activity.getResources(), "sureBtn", "id", dialog);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg) {
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Sets the success result code with the context extra but does not finish the activity.
	 */
	public void setResultAnswer(String ret) {
		Intent intent = new Intent();
		intent.putExtra("context", ret);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
	}
}
