/*
 * Runs a recharge payment screen. It parses the order JSON from the fragment arguments into
 * MainOutputData and offers quick pay, SMS-verified pay, or both, depending on which channel
 * prefixes appear in payChannels. Quick pay checks a password typed into PassGuardEdit, posts it,
 * and hands any returned pay order number to UPPayAssistEx.startPay. SMS pay looks up the bank for
 * a typed card number, requests an SMS code with a 60-second resend countdown, confirms the code,
 * and then polls a status endpoint every three seconds under a countdown dialog. Network callbacks
 * report back through mHandler by message code, and shared fields such as currentPayType, bankNo,
 * msgResend, time, isQuery and isQuerySuccess link these steps.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.BankPayLimitInfoListAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.SmsPayQueryStatusInfo;
import com.landania.pay.model.Sdk_CardInfoEntity;
import com.landania.pay.model.Sdk_CodeInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.List;

public class RechargeFragment extends Fragment {
	/**
	 * Matched with startsWith against each payChannels entry, and also stored in currentPayType to
	 * mark the SMS path.
	 */
	public static final String SMS_PAY = "B216";
	/**
	 * Prefix for quick-pay channels, matched with startsWith. It is also the currentPayType value
	 * that sends submit down the password path.
	 */
	public static final String QUICK_PAY = "1250";
	public Activity mActivity;
	/**
	 * Raw argument JSON, kept so the reset-password fragment can receive the same order data
	 * unchanged.
	 */
	public String jsondata = "";
	public TextView tvBank;
	public TextView tvBankAcc;
	public TextView tvFundAcc;
	public TextView tvClientName;
	public TextView tvAmt;
	public TextView cmbc_titletTxtView;
	/**
	 * Encrypted password output taken from pgePay at submit time and posted as tradePwd.
	 */
	public String payStr = "";
	public PassGuardEdit pgePay;
	public TextView tvResetPWD;
	public Button btnSubmit;
	public TextView tv_feiyongmingcheng1;
	public TextView tv_feiyong1;
	public TextView tv_feiyongmingcheng2;
	public TextView tv_feiyong2;
	public TextView tv_feiyongmingcheng3;
	public TextView tv_feiyong3;

	public CheckBox selectCheckBoxBtn;
	public TextView protocolNameTxt;
	public RelativeLayout protocolRelativeLayout;

	/**
	 * Parsed in onCreateView and dereferenced right away in onViewCreated without a null check, so
	 * the fragment needs a "jsondata" argument.
	 */
	public MainOutputData mainOutputData;
	public RelativeLayout layout_feiyongmingcheng1;
	public RelativeLayout layout_feiyongmingcheng2;
	public RelativeLayout layout_feiyongmingcheng3;
	public LinearLayout isShowSmsPayLLT; // 是否显示短信认证支付选项
	public LinearLayout quickPayChannelLLT; // 快捷支付渠道
	public LinearLayout smsPayChannelLLT; // 短信认证支付渠道

	public EditText etSmsBankNo; // 银行卡号

	public Button quickPayBtn; // 快捷支付按钮
	public Button smsPayBtn; // 短信认证支付按钮
	public EditText etSmsPaySendMsgCode; // 短信认证输入短信验证码
	public Button btnSmsPaySendMsgCode; // 短信认证发送短信验证码;
	public EditText etSmsMobile;

	public Button btnBankLimit; // 查询银行卡限额；

	public TextView smsBankNoTitle;

	/**
	 * Taken from randomForEnc. SetGuardEditOther sets it as the password control's cipher key, so
	 * it must be read before InitGuardEdit runs.
	 */
	public String random;

	/**
	 * Bank code returned by the card lookup and sent with the SMS request. It is cleared to "" on
	 * every non-empty edit of the card field, so a stale code never survives a changed number.
	 */
	public String bankNo;
	/**
	 * Sent as msgResend with each SMS request. It starts false and becomes true after the first
	 * send gets a non-empty reply or fails.
	 */
	public boolean msgResend = false; // 第一次发送短信
	public boolean isSmsPay; // 是否支持短信认证支付
	public boolean isQuickPay;
	/**
	 * Either QUICK_PAY or SMS_PAY once a channel is chosen. It stays "" only when no channel is
	 * available and the activity finishes.
	 */
	public String currentPayType = ""; // 当前支付方式

	/**
	 * Seconds left in the status-query countdown. toQueryStatusDialog sets it and a worker thread
	 * decrements it; volatile makes each write visible across threads.
	 */
	public volatile int time = 30;
	/**
	 * While true, toQueryStatus keeps polling. It is cleared by the user's exit button, by the
	 * countdown timeout, and by any final status.
	 */
	public volatile boolean isQuery = true;
	/**
	 * Set once the query reports status "S". It ends the countdown loop and stops the timeout from
	 * finishing the activity a second time.
	 */
	public volatile boolean isQuerySuccess = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		// Layouts and views are looked up by name through getIdentifier at runtime rather than
		// through generated R constants, and the same applies to every lookup below.
		View view = inflater.inflate(getResources().getIdentifier("cmbc_recharge_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Read first because InitGuardEdit, called further down, passes it to the password control
		// as the cipher key.
		random = mainOutputData.getRandomForEnc();
		// Reset each time the view is built, so the first SMS request after returning to this
		// screen goes out as a first send.
		msgResend = false;
		tvBank = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_bank", "id", mActivity.getPackageName()));
		tvBankAcc = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_cardnumber", "id", mActivity.getPackageName()));
		tvFundAcc = (TextView) view.findViewById(getResources().getIdentifier("tvFundAcc", "id", mActivity.getPackageName()));
		tvClientName = (TextView) view.findViewById(getResources().getIdentifier("tvClientName", "id", mActivity.getPackageName()));
		tvAmt = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_money", "id", mActivity.getPackageName()));
		btnSubmit = (Button) view.findViewById(getResources().getIdentifier("btn_recharge_sure", "id", mActivity.getPackageName()));
		pgePay = (PassGuardEdit) view.findViewById(getResources().getIdentifier("pge_recharge_pay", "id", mActivity.getPackageName()));
		tvResetPWD = (TextView) view.findViewById(getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng1 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyongmingcheng1", "id", mActivity.getPackageName()));
		tv_feiyong1 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyong1", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng2 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyongmingcheng2", "id", mActivity.getPackageName()));
		tv_feiyong2 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyong2", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng3 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyongmingcheng3", "id", mActivity.getPackageName()));
		tv_feiyong3 = (TextView) view.findViewById(getResources().getIdentifier("tv_recharge_feiyong3", "id", mActivity.getPackageName()));
		// Found through the activity, not the fragment view, because the title bar belongs to the
		// host activity. The back button, isShowSmsPayLLT and cmbc_sv_ll are found the same way.
		cmbc_titletTxtView = (TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));

		layout_feiyongmingcheng1 = (RelativeLayout) view.findViewById(getResources().getIdentifier("layout_recharge_feiyongmingcheng1", "id", mActivity.getPackageName()));
		layout_feiyongmingcheng2 = (RelativeLayout) view.findViewById(getResources().getIdentifier("layout_recharge_feiyongmingcheng2", "id", mActivity.getPackageName()));
		layout_feiyongmingcheng3 = (RelativeLayout) view.findViewById(getResources().getIdentifier("layout_recharge_feiyongmingcheng3", "id", mActivity.getPackageName()));
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));

		isShowSmsPayLLT = (LinearLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("isShowSmsPayLLT", "id", mActivity.getPackageName()));
		quickPayChannelLLT = (LinearLayout) view.findViewById(this.mActivity.getResources().getIdentifier("quickPayChannelLLT", "id", mActivity.getPackageName()));
		smsPayChannelLLT = (LinearLayout) view.findViewById(this.mActivity.getResources().getIdentifier("smsPayChannelLLT", "id", mActivity.getPackageName()));
		etSmsBankNo = (EditText) view.findViewById(this.mActivity.getResources().getIdentifier("etSmsBankNo", "id", mActivity.getPackageName()));

		etSmsPaySendMsgCode = (EditText) view.findViewById(this.mActivity.getResources().getIdentifier("etSmsPaySendMsgCode", "id", mActivity.getPackageName()));
		etSmsMobile = (EditText) view.findViewById(this.mActivity.getResources().getIdentifier("etSmsMobile", "id", mActivity.getPackageName()));
		smsBankNoTitle = (TextView) view.findViewById(mActivity.getResources().getIdentifier("smsBankNoTitle", "id", mActivity.getPackageName()));
		etSmsBankNo.setHint("请输入示例金融或他行银行卡号");
		// On each non-empty edit, the watcher resets the title and bankNo. When the length is 16,
		// 18 or 19, it asks the server for the bank name without sending an SMS. For example,
		// typing a 19-digit number one key at a time fires lookups at lengths 16, 18 and 19, and
		// the last reply to arrive sets the title.
		etSmsBankNo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				final String bankCardNo = s.toString();
				if (bankCardNo.length() != 0) {
					// 设置默认
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							smsBankNoTitle.setText("银行卡号");
							bankNo = "";
						}
					});

					// 开始请求
					if (!bankCardNo.equals("") && (bankCardNo.length() == 16 || bankCardNo.length() == 18 || bankCardNo.length() == 19)) {
						getBankNameByCardNo(false, bankCardNo);
					}
				}
			}

		});

		quickPayBtn = (Button) view.findViewById(mActivity.getResources().getIdentifier("quickPayBtn", "id", mActivity.getPackageName()));
		smsPayBtn = (Button) view.findViewById(mActivity.getResources().getIdentifier("smsPayBtn", "id", mActivity.getPackageName()));
		btnBankLimit = (Button) view.findViewById(mActivity.getResources().getIdentifier("btnBankLimit", "id", mActivity.getPackageName()));
		btnSmsPaySendMsgCode = (Button) view.findViewById(mActivity.getResources().getIdentifier("btnSmsPaySendMsgCode", "id", mActivity.getPackageName()));

		// When a message arrives, the listener cuts the code out of it with Tool.getDynamicPwd and
		// fills the SMS code field.
		new SMSBroadcastReceiver().setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void OnReceived(String message) {
				Tool.showLog("onReceive: 回调//截取6位验证码");
				message = Tool.getDynamicPwd(message);
				etSmsPaySendMsgCode.setText(message);
			}
		});

		// 检测支持的支付方式
		for (int i = 0; i < mainOutputData.getPayChannels().size(); i++) {
			//检查是否支持
			if (mainOutputData.getPayChannels().get(i).startsWith(SMS_PAY)) {
				isSmsPay = true;
			}
			//检查是否支持
			if (mainOutputData.getPayChannels().get(i).startsWith(QUICK_PAY)) {
				isQuickPay = true;
			}
		}
		// When both channels exist, quick pay is the default. The disabled button marks the active
		// tab, and the enabled one switches to the other channel.
		if (isQuickPay) {
			if (isSmsPay) {
				quickPayBtn.setEnabled(false); 
				smsPayBtn.setEnabled(true); 
				currentPayType = QUICK_PAY; 
				isShowSmsPayLLT.setVisibility(View.VISIBLE); 
			}else{ 
				currentPayType = QUICK_PAY;
				isShowSmsPayLLT.setVisibility(View.GONE);
			} 
			 
			cmbc_titletTxtView.setText("快捷支付");
			quickPayChannelLLT.setVisibility(View.VISIBLE);
			smsPayChannelLLT.setVisibility(View.GONE);
			btnBankLimit.setVisibility(View.GONE);
		}else if(isSmsPay){
			currentPayType = SMS_PAY;
			cmbc_titletTxtView.setText("短信认证支付");
			isShowSmsPayLLT.setVisibility(View.GONE);
			quickPayChannelLLT.setVisibility(View.GONE);
			smsPayChannelLLT.setVisibility(View.VISIBLE);
		}else {
			isShowSmsPayLLT.setVisibility(View.GONE);
			cmbc_titletTxtView.setText("无支付通道");
			quickPayChannelLLT.setVisibility(View.GONE);
			smsPayChannelLLT.setVisibility(View.GONE); 
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Tool.showToast(mActivity, "支付通道不能为空");
					mActivity.setResult(ConstantValue.BACKCODEFAIL);
					mActivity.finish();
				}
			});
		}

		// Switching tabs only changes currentPayType and which panel is visible. Typed values in
		// the hidden panel are kept.
		quickPayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				quickPayBtn.setEnabled(false);
				smsPayBtn.setEnabled(true);
				currentPayType = QUICK_PAY;
				cmbc_titletTxtView.setText("快捷支付");
				quickPayChannelLLT.setVisibility(View.VISIBLE);
				smsPayChannelLLT.setVisibility(View.GONE);
				btnBankLimit.setVisibility(View.GONE);

			}
		});

		// The SMS tab also shows the limit button, which opens the per-bank limit list dialog.
		smsPayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				quickPayBtn.setEnabled(true);
				smsPayBtn.setEnabled(false);
				currentPayType = SMS_PAY;

				cmbc_titletTxtView.setText("短信认证支付");
				quickPayChannelLLT.setVisibility(View.GONE);
				smsPayChannelLLT.setVisibility(View.VISIBLE);
				btnBankLimit.setVisibility(View.VISIBLE);

			}
		});

		btnBankLimit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showBankPayLimitDialog();
			}
		});

		// Checks the card (not empty, at least 16 characters) and the mobile number (exactly 11
		// characters). It then disables itself and runs the lookup in submit mode, which on
		// success sends the SMS. Every failure path re-enables the button.
		btnSmsPaySendMsgCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String bankAccNo = etSmsBankNo.getText().toString();
				if (TextUtils.isEmpty(bankAccNo)) {
					Tool.showToast(mActivity, "银行卡号不能为空");
					return;
				} else if (bankAccNo.length() < 16) {
					Tool.showToast(mActivity, "银行卡号长度有误");
					return;
				} else if (bankAccNo.length() < 16) {
					Tool.showToast(mActivity, "银行卡号长度有误");
					return;
				}

				String mobile = etSmsMobile.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					Tool.showToast(mActivity, "付款账号预留手机号不能为空");
					return;
				} else if (mobile.length() != 11) {
					Tool.showToast(mActivity, "输入手机号不合法");
					return;
				}
				btnSmsPaySendMsgCode.setEnabled(false);
				// 根据银行卡号获取银行名称
				getBankNameByCardNo(true, bankAccNo);

			}
		});

		// Each of the three fee rows is shown only when its name is non-null, with the amount
		// followed by the currency unit.
		if (mainOutputData.getFeeName1() != null) {
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(mainOutputData.getFeeName1());
			tv_feiyong1.setText(mainOutputData.getFee1() + "元");
		} else {
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}
		if (mainOutputData.getFeeName2() != null) {
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng2.setText(mainOutputData.getFeeName2());
			tv_feiyong2.setText(mainOutputData.getFee2() + "元");
		} else {
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}
		if (mainOutputData.getFeeName3() != null) {
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(mainOutputData.getFeeName3());
			tv_feiyong3.setText(mainOutputData.getFee3() + "元");
		} else {
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}
		// showAction and hideAction use pwdAdaptationView and cmbc_sv_ll, which are assigned on
		// the next lines. The actions only run after the keyboard opens, and that needs user
		// input, so both are set by then.
		InitGuardEdit(pgePay, random);
		pwdAdaptationView = view.findViewById(getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName()));
		cmbc_sv_ll = (LinearLayout) mActivity.findViewById(getResources().getIdentifier("cmbc_sv_ll", "id", mActivity.getPackageName()));
		tvFundAcc.setText(mainOutputData.getFundAcc());
		// Amount goes through Tool.decimalFormat before display.
		String amt = Tool.decimalFormat(mainOutputData.getAmt());
		tvAmt.setText(amt + "元");
		tvBank.setText(mainOutputData.getBankName());
		tvBankAcc.setText(mainOutputData.getBankAcc());
		tvClientName.setText(mainOutputData.getClientName());
		protocolRelativeLayout = (RelativeLayout) view.findViewById(getResources().getIdentifier("protocolRelativeLayout", "id", mActivity.getPackageName()));

		// When a protocol code list exists, message 19 is posted so the list dialog opens after
		// this method returns. The checkbox starts checked, and the label uses the first entry's
		// name unless secuNo is "0025", which gets a fixed label.
		if (mainOutputData.getCodeList() != null && mainOutputData.getCodeList().size() > 0) {
			Message msg = new Message();
			final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData.getCodeList().get(0);

			msg.obj = mainOutputData.getCodeList();
			msg.what = 19;
			mHandler.sendMessage(msg);

			protocolRelativeLayout.setVisibility(View.VISIBLE);
			selectCheckBoxBtn = (CheckBox) view.findViewById(getResources().getIdentifier("selectCheckBoxBtn", "id", mActivity.getPackageName()));
			protocolNameTxt = (TextView) view.findViewById(getResources().getIdentifier("protocolNameTxt", "id", mActivity.getPackageName()));
			selectCheckBoxBtn.setChecked(true);
			btnSubmit.setText("已阅读并同意协议");
			if(mainOutputData.getSecuNo().equals("0025")){
				Tool.setColorTextCheck(mActivity, protocolNameTxt, "示例金融充值代扣服务协议");
			}else{
				Tool.setColorTextCheck(mActivity, protocolNameTxt,
					 codeInfoEntity.getCodeName());
			}
			protocolNameTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			protocolNameTxt.getPaint().setAntiAlias(true);// 抗锯齿

			protocolNameTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// URL is the "URL" property plus a protocol path, codeDesc, "_", secuNo and
					// ".htm". For example, codeDesc "A1" with secuNo "0025" gives
					// ".../tradeBank/protocol/A1_0025.htm", opened in AgreeSdkActivity.
					String tpnUrl=Tool.getPropertiesURL(mActivity, "URL")+"tradeBank/protocol/"
                    + codeInfoEntity.getCodeDesc()+"_"+mainOutputData.getSecuNo()+".htm";
					Intent i=new Intent(mActivity,AgreeSdkActivity.class);
					i.putExtra("agreeurl", tpnUrl);
					mActivity.startActivity(i);
				}
			});

		} else {
			protocolRelativeLayout.setVisibility(View.GONE);
		}
		// Back leaves the whole flow with BACKCODECANCEL.
		cmbc_backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});

		// Replaces this fragment in the main_layout_375930324 container with ResetPwdFragment,
		// passing the same jsondata and transFlag 106. commitAllowingStateLoss keeps the commit
		// from throwing if the activity state is already saved.
		tvResetPWD.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Fragment mFragment = new ResetPwdFragment();
				Bundle bundle = new Bundle();
				bundle.putString("jsondata", jsondata);
				bundle.putInt("transFlag", 106);
				mFragment.setArguments(bundle);
				FragmentTransaction mFragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				mFragmentTransaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), mFragment);
				mFragmentTransaction.commitAllowingStateLoss();
			}
		});

		// Clickable acts as a guard against double submits. The click handler clears it, and every
		// early return or final network callback in the chain sets it back.
		btnSubmit.setClickable(true);

		btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnSubmit.setClickable(false);
				if (Tool.isConnectedNow(mActivity)) {
					// Quick pay validates only the password. SMS pay validates the card, the
					// mobile number and a 6-character code instead, and never touches the password
					// control.
					if (currentPayType.equals(QUICK_PAY)) {
						// 快捷支付，设置密码，判断密码
						if (!encryptOnly(pgePay)) {
							btnSubmit.setClickable(true);
							return;
						}

					} else {
						// 检测银行卡号
						String bankAccNo = etSmsBankNo.getText().toString();
						if (TextUtils.isEmpty(bankAccNo)) {
							Tool.showToast(mActivity, "银行卡号不能为空");
							btnSubmit.setClickable(true);
							return;
						} else if (bankAccNo.length() < 16) {
							Tool.showToast(mActivity, "银行卡号长度有误");
							btnSubmit.setClickable(true);
							return;
						} else if (bankAccNo.length() < 16) {
							Tool.showToast(mActivity, "银行卡号长度有误");
							btnSubmit.setClickable(true);
							return;
						}
						// 检测手机号码
						String mobile = etSmsMobile.getText().toString();
						if (TextUtils.isEmpty(mobile)) {
							Tool.showToast(mActivity, "付款账号预留手机号不能为空");
							btnSubmit.setClickable(true);
							return;
						} else if (mobile.length() != 11) {
							Tool.showToast(mActivity, "输入手机号不合法");
							btnSubmit.setClickable(true);
							return;
						}

						// 检测短信验证码
						String check = etSmsPaySendMsgCode.getText().toString();
						if (TextUtils.isEmpty(check)) {
							Tool.showToast(mActivity, "手机验证码不能为空");
							btnSubmit.setClickable(true);
							return;
						}
						if (check.length() != 6) {
							Tool.showToast(mActivity, "输入正确输入手机验证码");
							btnSubmit.setClickable(true);
							return;
						}
					}
					// With a protocol list, an unchecked box stops here with a prompt. Otherwise
					// the protocol confirmation runs first, and the pay call follows from its
					// success callback.
					if (mainOutputData.getCodeList() != null && mainOutputData.getCodeList().size() > 0) {
						if (!selectCheckBoxBtn.isChecked()) {
							btnSubmit.setClickable(true);
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "请阅读《" + mainOutputData.getCodeList().get(0).getCodeName() + "》协议并同意！";
							mHandler.sendMessage(msg);
							return;
						} else {
							DialogLoadingUtil.showDialog(mActivity, "充值中，请稍候！");
							toDoProtocolConfirm();
						}
					} else {
						DialogLoadingUtil.showDialog(mActivity, "充值中，请稍候！");
						if (currentPayType.equals(QUICK_PAY)) {
							toSubmit();
						}else{
							toSmsPaySubmit();
						}
					}
				} else {
					btnSubmit.setClickable(true);
					Tool.showToast(mActivity, "当前无网络，请您联网！");
				}

			}

			// Posts the protocol confirmation with cardType "1" and channel "1402". On success it
			// leaves the loading dialog up for the pay call's callbacks to hide. On failure it
			// hides the dialog and re-enables submit.
			private void toDoProtocolConfirm() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("cardType", "1");
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());
				params.put("bussNo", mainOutputData.getBussNo());
				params.put("channel", "1402");
				params.put("transCode", mainOutputData.getTransCode());
				params.put("fundAcc", mainOutputData.getFundAcc());
				params.put("randomForEnc", mainOutputData.getRandomForEnc());
				String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doProtocolConfirm.json";
				CommonHelper.logPair("durl=", durl);
				HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String data) {
						// The pay path is chosen from currentPayType.
						if (currentPayType.equals(QUICK_PAY)) {
							toSubmit();
						}else{
							toSmsPaySubmit();
						}
					}

					@Override
					public void onFail(String error, String message) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						msg.what = 12;
						msg.obj = error + ":" + message;
						mHandler.sendMessage(msg);
					}
				});
			}

			// Reads the encrypted password at call time. unionPayChannel is the last payChannels
			// entry starting with QUICK_PAY, because the loop overwrites:
			// ["1250A","B216X","1250B"] gives "1250B". msgResend is always "false" on this path.
			private void toSubmit() {
				payStr = pgePay.getOutput1();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());
				params.put("bussNo", mainOutputData.getBussNo());
				params.put("msgResend", false+"");
				String unionChannel="";
				for (int i = 0; i < mainOutputData.getPayChannels().size(); i++) {
					if (mainOutputData.getPayChannels().get(i).startsWith(QUICK_PAY)) {
						unionChannel = mainOutputData.getPayChannels().get(i);
					}
				}
				
				params.put("unionPayChannel", unionChannel);
				params.put("tradePwd", payStr);
				params.put("channel", "1401");
				params.put("allowSwap", "1");
				params.put("fundAcc", mainOutputData.getFundAcc());
				params.put("transCode", mainOutputData.getTransCode());

				params.put("feeName1", mainOutputData.getFeeName1());
				params.put("fee1", mainOutputData.getFee1());
				params.put("feeName2", mainOutputData.getFeeName2());
				params.put("fee2", mainOutputData.getFee2());
				params.put("feeName3", mainOutputData.getFeeName3());
				params.put("fee3", mainOutputData.getFee3());
				String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doRechargeOnLineWithoutSms.json";
				CommonHelper.logPair("durl=", durl);
				HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String data) {
						btnSubmit.setClickable(true);

						DialogLoadingUtil.hideDialog(mActivity);

						// A null body, the literal text "null", and "" are all reported as no
						// network.
						if (data == null || "null".equals(data) || "".equals(data)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						MainOutputData quickPayQueryOutputData = JSON.parseObject(data, MainOutputData.class);

						Tool.showLog("OpenAccountCompanySuccessJson=" + data.toString());
						// Type "S" means accepted. Otherwise retCode PERR or MERR opens a confirm
						// dialog (121), and any other failure sends the whole body to the failure
						// fragment (115).
						if (!"S".equals(quickPayQueryOutputData.getType())) {
							// 失败，处理
							Sdk_FailureEntity failureEntity = JSON.parseObject(data, Sdk_FailureEntity.class);
							if (ConstantValue.PERR.equals(failureEntity.getRetCode()) || ConstantValue.MERR.equals(failureEntity.getRetCode())) {
								Message msg = new Message();
								msg.what = 121;
								msg.obj = failureEntity.getRetMsg();
								mHandler.sendMessage(msg);
							} else {
								// 其他失败，直接跳转失败页面
								Message msg = new Message();
								msg.what = 115;
								msg.obj = data;
								mHandler.sendMessage(msg);
							}
						} else {
							// 成功，处理
							final String tnHao = quickPayQueryOutputData.getPayOrder();
							// A non-empty payOrder hands off to startPay on the UI thread. Without
							// one, the response context is returned as the result through message
							// 114.
							if (!TextUtils.isEmpty(tnHao)) {
								// 调用银联支付接口
								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// A null UPPAY_MODE property is passed through as null,
										// since the rewrite to "01" only applies to non-null
										// values.
										String mode = Tool.getPropertiesURL(mActivity, "UPPAY_MODE");
										if (mode != null && !"00".equals(mode)) {
											mode = "01"; // 非"00"的模式一律按"01"处理
										}
										UPPayAssistEx.startPay(mActivity, null, null, tnHao, mode);
									}
								});
							} else {
								// 无支付订单号，返回交易结果
								Message msg = new Message();
								msg.what = 114;
								msg.obj = quickPayQueryOutputData.getContext();
								mHandler.sendMessage(msg);
							}
						}
					}

					@Override
					public void onFail(String error, String message) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						// Failure mapping: a connect timeout shows a retry prompt. An ioException
						// builds a Sdk_FailureEntity with an empty retCode and a resource message,
						// then serializes it so case 115 can treat it like a server body. Anything
						// else is shown as "error:message".
						if (error != null && error.equals("connectTimeoutException")) {
							msg.what = 12;
							msg.obj = "网络连接失败，请确认网络后重新发起交易！";
						} else if (error != null && error.equals("ioException")) {
							msg.what = 115;
							Sdk_FailureEntity failureEntity = new Sdk_FailureEntity();
							failureEntity.setRetCode("");
							failureEntity.setRetMsg(mActivity.getString(ResourcesUtils.getStringId(mActivity,
									"cmbc_recharge_source_24")));
							msg.obj = JSON.toJSONString(failureEntity);
						} else {
							msg.what = 12;
							msg.obj = error + ":" + message;
						}
						mHandler.sendMessage(msg);
					}
				});
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 设置密码键盘
	 */
	public void InitGuardEdit(PassGuardEdit pge, String rand) {
		// The pattern accepts text that starts with a run of digits followed by a letter, or
		// letters followed by a digit, then any alphanumerics. "ab12cd" matches; "123456" and
		// "abcdef" do not.
		CommonHelper.setPasswordRule(pge, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		// Key, cipher and keyboard actions are set before initPassGuardKeyBoard, which comes last.
		SetGuardEditOther(pge);
		pge.initPassGuardKeyBoard();
	}

	public View pwdAdaptationView; // 软键盘适配界面对象
	// 输入密码键盘显示后的操作
	public final doAction showAction = new doAction() {
		public void doActionFunction() {

			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);
			int btnSubmitY = location[1];
			int mScreenY = Tool.getWindowHeight(mActivity);
			int margin = mScreenY - btnSubmitY - btnSubmit.getHeight();

			int keyBoardheight = pgePay.getKeyBoardHeight();

			if (margin < keyBoardheight) {
				cmbc_sv_ll.scrollTo(0, keyBoardheight - margin);
			}
			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};

	// 输入密码键盘隐藏后的操作
	public final doAction hideAction = new doAction() {
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};

	public ImageView cmbc_backBtn;
	public LinearLayout cmbc_sv_ll;

	/**
	 * 公共设置
	 */
	private void SetGuardEditOther(PassGuardEdit pge) {
		// The RSA_PUBLIC_KEY property value is handed to CommonHelper.setGuardEditKey along with
		// the name "RSA_PUBLIC_KEY_SIG". The cipher key is the per-order random, and blank spaces
		// are rejected.
		String sig = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.setGuardEditKey(mActivity, "RSA_PUBLIC_KEY_SIG", pge, 0, sig, true);
		pge.setCipherKey(random);
		pge.setIsBlankSpace(false);
		pge.setKeyBoardShowAction(showAction);
		pge.setKeyBoardHideAction(hideAction);
	}

	/**
	 * 判断密码
	 */
	public boolean encryptOnly(PassGuardEdit pge) {
		Message msg;
		// 判断输入框
		if (pge == null || pge.getOutput3() == 0) {
			// 加密控件失败
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		// 判断密码长度
		if (pge.getInputLength() < 6) {
			// 密码格式非法
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		// 判断密码组合
		if (!pge.checkMatch()) {
			// 密码需要组合
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that creates it. handleMessage runs
	 * there, which lets HTTP callbacks hand their UI work to that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message mymsg) {
			Bundle bundle;
			switch (mymsg.what) {
			// Hands the result text to Tool.setResultAnswer, then closes the activity.
			case 114:
				// 返回交易结果
				String values = (String) mymsg.obj;
				Tool.setResultAnswer(mActivity, values);
				mActivity.finish();
				break;
			// Sets the title, then replaces this fragment with a result fragment built from the
			// failure JSON in obj.
			case 115:
				// 交易失败
				bundle = CommonHelper.newBundleWithTitle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
				Fragment mFragment = CommonHelper.newResultFragment(bundle, "jsondata", (String) mymsg.obj, "transName", "充值失败！");
				mFragment.setArguments(bundle);
				FragmentTransaction mFragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				mFragmentTransaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), mFragment);
				mFragmentTransaction.commitAllowingStateLoss();
				break;

			// obj may be any object; it is passed as-is to CommonHelper.showMessage.
			case 12:
				// 提示信息
				Activity activity = mActivity;
				CommonHelper.showMessage(mymsg.obj, activity, 1);
				break;
			// Confirm-style dialog with one dismiss button, via showSureDialog.
			case 121:
				// 确认提示
				showSureDialog(mActivity, mymsg.obj.toString());
				break;
			// obj is the full code list posted from onViewCreated, shown as a protocol list
			// dialog.
			case 19:
				// 显示协议名称
				List<Sdk_CodeInfoEntity> codeList = (List<Sdk_CodeInfoEntity>) mymsg.obj;
				// 显示对话框
				Dialog dialog = Tool.getListDialogforProtocol(mActivity, codeList, mainOutputData.getSecuNo());
				dialog.show();
				break;
			}
		}
	};

	/**
	 * 更加银行卡号获取银行名称
	 */
	private synchronized void getBankNameByCardNo(final boolean isSubmit, String key) {
		if (!Tool.isConnectedNow(mActivity)) {
			Tool.showToast(mActivity, "当前无网络，请您联网！");
			btnSmsPaySendMsgCode.setEnabled(true);
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bankAcc", key);
		params.put("transCode", mainOutputData.getTransCode());
		if (!TextUtils.isEmpty(mainOutputData.getCheckIdentOnly()))
			params.put("checkIdentOnly", mainOutputData.getCheckIdentOnly());
		String url = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/queryBankInfoAction.json";
		if (isSubmit)
			btnSmsPaySendMsgCode.setText("正在发送");
		HttpUtils.doPost(mActivity, url, params, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(String data) {
				final Sdk_CardInfoEntity entity = JSON.parseObject(data, Sdk_CardInfoEntity.class);
				if (entity.getRetCode().equals("0000")) {
					if (isSubmit) {
						final String mobile = etSmsMobile.getText().toString();
						bankNo = entity.getBankCode();
						sendSmsCheckRequest(mobile);
					} else {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								smsBankNoTitle.setText(entity.getBankName());
								bankNo = entity.getBankCode();
							}
						});
					}

				} else {
					btnSmsPaySendMsgCode.setEnabled(true);
					btnSmsPaySendMsgCode.setText("发送验证码");
					if (isSubmit)
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Tool.showToast(mActivity, entity.getRetMsg() + "");
							}
						});
					// Any non-empty retain list is shown, in both modes. Names are joined with "、"
					// and a line break after every third: A..E gives "A、B、C\nD、E".
					if (entity.getRetainList() != null && entity.getRetainList().size() > 0) {
						String showStr = "";
						for (int i = 0; i < entity.getRetainList().size(); i++) {
							showStr = showStr + entity.getRetainList().get(i).getBankName();
							if (i != (entity.getRetainList().size() - 1)) {

								showStr = showStr + (i % 3 == 2 ? "\n" : "、");
							}
						}
						showSureDialog(mActivity, showStr);
					}

				}
			}

			@Override
			public void onFail(String error, final String message) {
				btnSmsPaySendMsgCode.setEnabled(true);
				btnSmsPaySendMsgCode.setText("发送验证码");
				if (isSubmit)
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Tool.showToast(mActivity, message);
						}
					});
			}
		});
	}

	/**
	 * 提示对话框
	 * 
	 * @param message
	 *            提示内容
	 */
	public void showSureDialog(Activity mContext, String message) {
		final Dialog dialog = Tool.getSureDialog(mContext, message, "提示");
		Button sureBtn = (Button) dialog.findViewById(mContext.getResources().getIdentifier("sureBtn", "id", mContext.getPackageName()));
		sureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 短信认证支付发送短信认证支付
	 */
	public void sendSmsCheckRequest(final String mobile) {
		if (Tool.isConnectedNow(mActivity)) {
			String durl = Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL") + "tradeBank/trans/doRechargeOnPay.json";
			Tool.showLog("发送验证码url=" + durl);
			HttpUtils.doPost(mActivity, durl, new HashMap<String, String>() {
				{
					put("secuNo", mainOutputData.getSecuNo());
					put("usrId", mainOutputData.getUsrId());
					put("token", mainOutputData.getToken());
					put("orderId", mainOutputData.getOrderId());
					put("extendData", mobile);
					put("msgResend", msgResend + "");
					String unionChannel="";
					for (int i = 0; i < mainOutputData.getPayChannels().size(); i++) {
						if (mainOutputData.getPayChannels().get(i).startsWith(SMS_PAY)) {
							unionChannel = mainOutputData.getPayChannels().get(i);
						}
					}
					put("unionPayChannel", unionChannel);
					put("bankNo", bankNo);
					put("channel", "1401");
					put("bankAcc", etSmsBankNo.getText().toString());

				}
			}, new Sdk_ResponseListener() {
				@Override
				public void onSuccess(String data) {
					DialogLoadingUtil.hideDialog(mActivity);
					if (data == null || "null".equals(data) || "".equals(data)) {
						Tool.showToast(mActivity, "当前无网络，请您联网！");
						btnSmsPaySendMsgCode.setEnabled(true);
						btnSmsPaySendMsgCode.setText("发送验证码");
						return;
					}
					msgResend = true;
					MainsmsOutInfo mainsmsOutputData = JSON.parseObject(data, MainsmsOutInfo.class);
					if ("0000".equals(mainsmsOutputData.getRetCode())) {
						// On "0000", a worker thread counts the button down from 60 to 1 with
						// one-second sleeps, then re-enables it. The button stays disabled the
						// whole time, so the user cannot resend for about 60 seconds.
						new Thread(new Runnable() {
							@Override
							public void run() {
								for (int i = 60; i > 0; i--) {
									final int finalI = i;
									mActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											btnSmsPaySendMsgCode.setText(finalI + "秒");
										}
									});

									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								mActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										btnSmsPaySendMsgCode.setEnabled(true);
										btnSmsPaySendMsgCode.setText("发送验证码");
									}
								});

							}
						}).start();

					} else {
						Tool.showToast(mActivity, mainsmsOutputData.getRetCode() + ":" + mainsmsOutputData.getRetMsg());
						btnSmsPaySendMsgCode.setEnabled(true);
						btnSmsPaySendMsgCode.setText("发送验证码");
					}
				}

				@Override
				public void onFail(String error, final String message) {
					DialogLoadingUtil.hideDialog(mActivity);
					Tool.showToast(mActivity, error + ":" + message);
					btnSmsPaySendMsgCode.setEnabled(true);
					btnSmsPaySendMsgCode.setText("发送验证码");
					msgResend = true;
				}
			});
		} else {
			// No-network path: the loading dialog is hidden and the send button reset, the same as
			// after a failed request.
			DialogLoadingUtil.hideDialog(mActivity);
			Tool.showToast(mActivity, "当前无网络，请您联网！");
			btnSmsPaySendMsgCode.setEnabled(true);
			btnSmsPaySendMsgCode.setText("发送验证码");
		}

	}

	/**
	 * 查询银行卡限额
	 */
	private void showBankPayLimitDialog() {
		final Dialog mdialog = new Dialog(mActivity, mActivity.getResources().getIdentifier("cmbc_mApplyDialogStyle", "style", mActivity.getPackageName()));
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(mActivity.getResources().getIdentifier("cmbc_list_dialog_bankpay_limit", "layout", mActivity.getPackageName()), null);
		mdialog.setCanceledOnTouchOutside(false);
		mdialog.setContentView(view);
		ImageView closeBtn = (ImageView) view.findViewById(mActivity.getResources().getIdentifier("closeBtn", "id", mActivity.getPackageName()));
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mdialog.dismiss();
			}
		});
		ListView lvContent = (ListView) view.findViewById(mActivity.getResources().getIdentifier("lvContent", "id", mActivity.getPackageName()));
		lvContent.setAdapter(new BankPayLimitInfoListAdapter(mActivity, mainOutputData.getBankPayLimitList()));
		mdialog.show();
	}

	/**
	 * second must parse as an integer. The first poll starts at once and a countdown thread runs
	 * beside it. For example, second "30" shows 30 down to 0 (31 ticks, about 31 seconds); if no
	 * success has come by then, the activity finishes with BACKCODEUNKNOWN.
	 */
	private void toQueryStatusDialog(final String context,String second) {
		final Dialog dialog = Tool.getSureDialog(mActivity, "查询返回中,请稍候", "交易结果查询");
		final TextView contentTxt = (TextView) dialog.findViewById(
				mActivity.getResources().getIdentifier("contentUpdateTxt", "id", mActivity.getPackageName()));

		final Button sureBtn = (Button) dialog.findViewById(mActivity
				.getResources().getIdentifier("sureBtn", "id", mActivity.getPackageName()));
		sureBtn.setText("返回商户（" + second + "s）");
		// Exit button stops polling by clearing isQuery, then finishes with BACKCODEUNKNOWN and
		// the resource message.
		sureBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				dialog.dismiss();
			
				isQuery = false;
				dialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra(
						"context",
						mActivity
								.getString(ResourcesUtils
										.getStringId(mActivity,
												"cmbc_recharge_source_24")));
				mActivity.setResult(ConstantValue.BACKCODEUNKNOWN, intent);
				mActivity.finish();
			}
		});
		time = Integer.valueOf(second);
		isQuery = true;
		toQueryStatus(dialog, contentTxt, sureBtn, context);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop ends on success or once time drops below zero. The timeout runnable
				// checks isQuerySuccess again on the UI thread in case a success landed during the
				// last sleep.
				while (!isQuerySuccess&& time >= 0) {
					final int shownTime = time;
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sureBtn.setText("返回商户（" + shownTime + "s)");
						}
					});
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					time--;
					if (time < 0) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isQuerySuccess) {
									return;
								}
								isQuery = false;
								dialog.dismiss();
								Intent intent = new Intent();
								intent.putExtra(
										"context",
										mActivity
												.getString(ResourcesUtils
														.getStringId(mActivity,
																"cmbc_recharge_source_24")));
								mActivity.setResult(ConstantValue.BACKCODEUNKNOWN, intent);
								mActivity.finish();
							}
						});
					}
				}
			}
		}).start();

		dialog.show();
	}

	/**
	 * Each round sleeps 3 seconds on a new thread, then posts serialStatusQuery. Status "R"
	 * schedules another round on the UI thread, so rounds are about 3 seconds plus request time
	 * apart. If isQuery is already false on entry, it dismisses the dialog, returns the resource
	 * message, and finishes.
	 */
	final void toQueryStatus(final Dialog dialog, final TextView contentTxt,
			final Button sureBtn, final String context) {

		if (isQuery == false) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
			
					isQuery = false;
					Tool.setResultAnswer(
							mActivity,
							mActivity.getString(ResourcesUtils.getStringId(
									mActivity, "cmbc_recharge_source_24")));
					mActivity.finish();
				}
			});
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("secuNo", mainOutputData.getSecuNo());
					params.put("usrId", mainOutputData.getUsrId());
					params.put("token", mainOutputData.getToken());
					params.put("orderId", mainOutputData.getOrderId());
					params.put("fundAcc", mainOutputData.getFundAcc());
					params.put("channel", "1401");
					String durl = Tool.getPropertiesURL(mActivity, "URL")
							+ "tradeBank/union/serialStatusQuery.json";
					CommonHelper.logPair("durl=", durl);
					HttpUtils.doPost(mActivity, durl, params,
							new Sdk_ResponseListener() {
								@Override
								public void onSuccess(String data) {
									Tool.showLog("QueryStatus=" + data);
									SmsPayQueryStatusInfo smsPayQueryStatusInfo = JSON
											.parseObject(data, SmsPayQueryStatusInfo.class);

									// retCode "0000" with status "S" returns the context from the
									// confirm response. Any other status or retCode finishes with
									// BACKCODEFAIL and errMsg. A transport failure returns error
									// plus message as the result.
									if (smsPayQueryStatusInfo.getRetCode()
											.equals("0000")) {
										if (smsPayQueryStatusInfo.getStatus()
												.equals("R")) {
											mActivity
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															toQueryStatus(
																	dialog,
																	contentTxt,
																	sureBtn,
																	context);
														}
													});

										} else if (smsPayQueryStatusInfo
												.getStatus().equals("S")) {
											mActivity
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															isQuerySuccess = true;
															isQuery = false;
															dialog.dismiss();
															Tool.setResultAnswer(mActivity,context);
															mActivity.finish();
														}
													});
										}else {
											dialog.dismiss();
											isQuery = false;
											Tool.showToast(mActivity,smsPayQueryStatusInfo.getErrMsg());
											Intent intent=new Intent();
											intent.putExtra("context",smsPayQueryStatusInfo.getErrMsg());
											mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
											mActivity.finish();
										}
									} else {
										dialog.dismiss();
										isQuery = false;
										Tool.showToast(mActivity,smsPayQueryStatusInfo.getErrMsg());
										Intent intent=new Intent();
										intent.putExtra("context",smsPayQueryStatusInfo.getErrMsg());
										mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
										mActivity.finish();
									}
								}

								@Override
								public void onFail(String error, String message) {
									dialog.dismiss();
									isQuery = false;
									Tool.setResultAnswer(mActivity, error + message);
									mActivity.finish();

								}
							});
				}

			}).start();
		}

	}

	/**
	 * Posts the SMS code as cfmInfo. The local mainOutputData below is the confirm response, not
	 * the order field, and supplies the context and countdown seconds.
	 */
	private void toSmsPaySubmit() {
		String check = etSmsPaySendMsgCode.getText().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("secuNo", mainOutputData.getSecuNo());
		params.put("usrId", mainOutputData.getUsrId());
		params.put("token", mainOutputData.getToken());
		params.put("orderId", mainOutputData.getOrderId());
		params.put("cfmInfo", check);
		params.put("fundAcc", mainOutputData.getFundAcc());
		params.put("channel", "1401");
		String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/union/asynPayConfirm.json";
		CommonHelper.logPair("durl=", durl);
		HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(String data) {
				btnSubmit.setClickable(true);
				DialogLoadingUtil.hideDialog(mActivity);
				if (data == null || "null".equals(data) || "".equals(data)) {
					Message emptyMsg = new Message();
					emptyMsg.what = 12;
					emptyMsg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(emptyMsg);
					return;
				}
				final MainOutputData  mainOutputData = JSON.parseObject(data, MainOutputData.class);
				Tool.showLog("OpenAccountCompanySuccessJson=" + data.toString());
				// A type other than "S" sends the raw body to the failure fragment. "S" opens the
				// polling dialog on the UI thread, with the response's time as the countdown.
				if (!"S".equals(mainOutputData.getType())) {
					// 失败，直接跳转失败页面
					Message msg = new Message();
					msg.what = 115;
					msg.obj = data;
					mHandler.sendMessage(msg);
				} else {
				mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							toQueryStatusDialog(mainOutputData.getContext(),mainOutputData.getTime());
						}
					});
				}
			}

			// Same error mapping as the quick-pay submit: timeout message, ioException failure
			// fragment, or "error:message".
			@Override
			public void onFail(String error, String message) {
				btnSubmit.setClickable(true);
				DialogLoadingUtil.hideDialog(mActivity);
				Message msg = new Message();
				if (error != null && error.equals("connectTimeoutException")) {
					msg.what = 12;
					msg.obj = "网络连接失败，请确认网络后重新发起交易！";
				} else if (error != null && error.equals("ioException")) {
					msg.what = 115;
					Sdk_FailureEntity failureEntity = new Sdk_FailureEntity();
					failureEntity.setRetCode("");
					failureEntity.setRetMsg(mActivity.getString(ResourcesUtils.getStringId(mActivity,
							"cmbc_recharge_source_24")));
					msg.obj = JSON.toJSONString(failureEntity);
				} else {
					msg.what = 12;
					msg.obj = error + ":" + message;
				}
				mHandler.sendMessage(msg);
			}
		});
	}

}
