package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.Sdk_CodeInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;
import java.util.List;

/*
 * 投资交易确认界面
 */
public class InvestmentFragment extends Fragment {
	/**
	 * Host activity, captured in onCreateView; every view lookup, properties read, network call
	 * and result uses it.
	 */
	public Activity mActivity;

	public TextView tvAmt = null;
	public TextView tvProjectName = null;
	public Button btnSubmit = null;
	/**
	 * Cipher key from getRandomForEnc. It must be assigned before InitGuardEdit, because
	 * SetGuardEditOther reads this field, not a parameter.
	 */
	public String random;

	public PassGuardEdit pgePay = null;
	/**
	 * Raw argument JSON, kept so the reset-password fragment gets the same payload.
	 */
	public String jsondata = "";
	public String payStr = "";
	/**
	 * Parsed order data: the source of every request parameter and displayed value; null when the
	 * arguments lack "jsondata".
	 */
	public MainOutputData mainOutputData;

	public TextView tv_feiyongmingcheng1;
	/** 费用名称1值  */
	public TextView tv_feiyong1;
	public TextView tv_feiyongmingcheng2;
	public TextView tv_feiyong2;
	public TextView tv_feiyongmingcheng3;
	public TextView tv_feiyong3;
	public RelativeLayout layout_hongbaojine;
	/** 红包金额  */
	public TextView tvRedAmt;
	public RelativeLayout layout_feiyongmingcheng1;
	public RelativeLayout layout_feiyongmingcheng2;
	public RelativeLayout layout_feiyongmingcheng3;

	/** 借款人姓名  */
	public TextView tv_investment_loanerName;
	/** 借款人账号  */
	public TextView tv_investment_loanerAcc;
	public TextView tvResetPWD;
	public ImageView cmbc_backBtn;
	public RelativeLayout protocolRelativeLayout;
	public TextView protocolNameTxt;
	public CheckBox selectCheckBoxBtn;

	/**
	 * Reads the public key modulus from the properties file, hands it to CommonHelper, then sets
	 * the cipher key from the random field and registers showAction and hideAction for keyboard
	 * show and hide.
	 */
	private void SetGuardEditOther(PassGuardEdit passGuardEdit) {
		String dbPubKeyMod = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.configurePassGuard(mActivity, "RSA_PUBLIC_KEY_SIG",
				passGuardEdit, 0, dbPubKeyMod, true);
		passGuardEdit.setCipherKey(random);
		passGuardEdit.setIsBlankSpace(false);
		passGuardEdit.setKeyBoardShowAction(showAction);
		passGuardEdit.setKeyBoardHideAction(hideAction);

	}

	/**
	 * Posts the order identifiers to doProtocolConfirm. Success goes straight to toSubmit, so the
	 * loading dialog and disabled button stay in place until toSubmit's callbacks release them;
	 * failure releases them here.
	 */
	private void toDoProtocolConfirm() {
		HashMap<String, String> postParameters = new HashMap<String, String>();
		postParameters.put("secuNo", mainOutputData.getSecuNo());
		postParameters.put("cardType", "1");
		postParameters.put("usrId", mainOutputData.getUsrId());
		postParameters.put("token", mainOutputData.getToken());
		postParameters.put("orderId", mainOutputData.getOrderId());
		postParameters.put("bussNo", mainOutputData.getBussNo());
		postParameters.put("channel", "1402");
		postParameters.put("transCode", mainOutputData.getTransCode());
		postParameters.put("fundAcc", mainOutputData.getFundAcc());
		postParameters.put("randomForEnc", mainOutputData.getRandomForEnc());
		postParameters.put("fundAcc", mainOutputData.getFundAcc());
		String durl = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/doProtocolConfirm.json";
		CommonHelper.logInfo("durl=", durl);
		HttpUtils.doPost(mActivity, durl, postParameters,
				new Sdk_ResponseListener() {
					@Override
					public void onFail(String retCode, String retMsg) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);

						// Code 12 makes mHandler show a toast; the text is retCode and retMsg
						// joined by CommonHelper.formatError with ":".
						Message msg = new Message();
						msg.what = 12;
						String ssss = CommonHelper.formatError(retCode, ":",
								retMsg);
						msg.obj = ssss;
						mHandler.sendMessage(msg);

					}

					@Override
					public void onSuccess(String entity) {
						// 需要先调用确认，才能交易
						toSubmit();

					}
				});

	}

	/**
	 * Reads the encrypted password output at call time, so it runs only after encryptOnly has
	 * accepted the input.
	 */
	private void toSubmit() {
		payStr = pgePay.getOutput1();
		HashMap<String, String> postParameters = new HashMap<String, String>();
		postParameters.put("secuNo", mainOutputData.getSecuNo());
		postParameters.put("usrId", mainOutputData.getUsrId());
		postParameters.put("token", mainOutputData.getToken());
		postParameters.put("orderId", mainOutputData.getOrderId());
		postParameters.put("bussNo", mainOutputData.getBussNo());
		// getOutput1's result, not the typed characters, is what goes out as the trade password.
		postParameters.put("tradePwd", payStr);
		postParameters.put("channel", "1401");
		postParameters.put("frozenFlag", mainOutputData.getFrozenFlag());
		postParameters.put("transCode", mainOutputData.getTransCode());
		postParameters.put("feeName1", mainOutputData.getFeeName1());
		postParameters.put("fee1", mainOutputData.getFee1());
		postParameters.put("feeName2", mainOutputData.getFeeName2());
		postParameters.put("fee2", mainOutputData.getFee2());
		postParameters.put("feeName3", mainOutputData.getFeeName3());
		postParameters.put("fee3", mainOutputData.getFee3());
		String durl = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/doInvestApplyByCust.json";
		CommonHelper.logInfo("durl=", durl);
		HttpUtils.doPost(mActivity, durl, postParameters,
				new Sdk_ResponseListener() {
					@Override
					public void onFail(String retCode, String retMsg) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						// Three outcomes: connectTimeoutException gives a network toast;
						// ioException gives a "result unknown" failure entity with an empty
						// retCode, serialised to JSON and routed as 115 to the failure fragment;
						// any other code gives a formatted toast.
						String ssss = "";
						if (retCode != null
								&& retCode.equals("connectTimeoutException")) {
							msg.what = 12;
							ssss = "网络连接失败，请确认网络后重新发起交易！";
						} else {
							if (retCode != null
									&& retCode.equals("ioException")) {
								Sdk_FailureEntity inequiryAcctEntity = new Sdk_FailureEntity();
								inequiryAcctEntity.setRetCode("");
								inequiryAcctEntity
										.setRetMsg("交易结果未知，请查询交易明细及账户余额！");

								ssss = com.alibaba.fastjson.JSON
										.toJSONString(inequiryAcctEntity);

								msg.what = 115;
							}else {
								msg.what = 12;
								ssss = CommonHelper.formatError(retCode, ":",
										retMsg);
							}
						}
						msg.obj = ssss;
						mHandler.sendMessage(msg);
					}

					@Override
					public void onSuccess(String entity) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// An empty body or the literal text "null" is reported as no network
						// rather than parsed.
						if (entity == null || "null".equals(entity) || "".equals(entity)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						// This local object shadows the field; the field keeps the original order
						// data.
						MainOutputData mainOutputData = com.alibaba.fastjson.JSON
								.parseObject(entity, MainOutputData.class);
						Tool.showLog("investmentSuccessEntity="
								+ entity.toString());

						Message msg = null;
						// Type "S" means success and posts 114 with getContext(). Otherwise a PERR
						// or MERR retCode posts 121 with retMsg for a plain dialog, and any other
						// code posts 115 with the raw body for the failure fragment.
						if (!"S".equals(mainOutputData.getType())) {
							Sdk_FailureEntity stockSubscriptionFailEntity = com.alibaba.fastjson.JSON
									.parseObject(entity, Sdk_FailureEntity.class);
							if (ConstantValue.PERR
									.equals(stockSubscriptionFailEntity
											.getRetCode())
									|| ConstantValue.MERR
											.equals(stockSubscriptionFailEntity
													.getRetCode())) {
								msg = new Message();
								msg.what = 121;
								msg.obj = stockSubscriptionFailEntity
										.getRetMsg();

							} else {
								msg = new Message();
								msg.what = 115;
								msg.obj = entity;
							}

							mHandler.sendMessage(msg);
						} else {
							msg = new Message();
							msg.what = 114;
							msg.obj = mainOutputData.getContext();
							mHandler.sendMessage(msg);

						}

					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = this.getActivity();
		// The layout id is resolved by name at run time; inflating with a null root means the
		// parent's layout params are not applied.
		View rootView = inflater.inflate(getResources().getIdentifier(
				"cmbc_investment_fragment", "layout", mActivity.getPackageName()), null);

		if (getArguments() != null) {
			Bundle bundle = getArguments();
			// mainOutputData is set only when this key exists; onViewCreated dereferences it on
			// its first line, so the arguments must carry "jsondata".
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				mainOutputData = com.alibaba.fastjson.JSON.parseObject(jsondata,
						MainOutputData.class);
			}

		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Releases the password widget and clears the reference before the view goes away.
		if (pgePay != null){
		   pgePay.destory();
		   pgePay = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		// Must come before InitGuardEdit further down, which reads random through
		// SetGuardEditOther.
		random = mainOutputData.getRandomForEnc();
		tvAmt = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_Amt", "id", contentView);

		TextView tvAmtLeft = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_Amt_left", "id", contentView);
		// Falls back to the label "交易金额" when amtText is null or empty.
		tvAmtLeft.setText(mainOutputData.getAmtText() != null
				&& !"".equals(mainOutputData.getAmtText()) ? mainOutputData
				.getAmtText() : "交易金额");

		tvRedAmt = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_red_Amt", "id", contentView);
		TextView tvRedAmtLeft = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_red_Amt_left", "id", contentView);
		pwdAdaptationView =CommonHelper.findViewByName(mActivity,
				getResources(), "pwdAdaptationView", "id", contentView);
		// This container, like cmbc_backBtn, is looked up from the activity rather than from
		// contentView; showAction and hideAction scroll it.
		cmbc_sv_ll =(LinearLayout) CommonHelper.findViewByName(mActivity,
				getResources(), "cmbc_sv_ll", "id", mActivity);
		tvProjectName = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_PrdName", "id", contentView);

		btnSubmit = (Button) CommonHelper.findViewByName(mActivity,
				getResources(), "btn_investment_submit", "id", contentView);
		pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity,
				getResources(), "pge_investment_pay", "id", contentView);

		tv_investment_loanerName = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_investment_loanerName", "id",
				contentView);
		tv_investment_loanerAcc = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_investment_loanerAcc", "id",
				contentView);

		tv_feiyongmingcheng1 = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_investment_feiyongmingcheng1",
				"id", contentView);
		tv_feiyong1 = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_feiyong1", "id", contentView);
		tv_feiyongmingcheng2 = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_investment_feiyongmingcheng2",
				"id", contentView);
		tv_feiyong2 = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_feiyong2", "id", contentView);
		tv_feiyongmingcheng3 = (TextView) CommonHelper.findViewByName(
				mActivity, getResources(), "tv_investment_feiyongmingcheng3",
				"id", contentView);
		tv_feiyong3 = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tv_investment_feiyong3", "id", contentView);
		layout_hongbaojine = (RelativeLayout) CommonHelper.findViewByName(
				mActivity, getResources(), "layout_investment_hongbaojine",
				"id", contentView);
		layout_feiyongmingcheng1 = (RelativeLayout) CommonHelper
				.findViewByName(mActivity, getResources(),
						"layout_investment_feiyongmingcheng1", "id",
						contentView);
		layout_feiyongmingcheng2 = (RelativeLayout) CommonHelper
				.findViewByName(mActivity, getResources(),
						"layout_investment_feiyongmingcheng2", "id",
						contentView);
		layout_feiyongmingcheng3 = (RelativeLayout) CommonHelper
				.findViewByName(mActivity, getResources(),
						"layout_investment_feiyongmingcheng3", "id",
						contentView);

		tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity,
				getResources(), "tvResetPWD", "id", contentView);
		
		cmbc_backBtn=(ImageView) CommonHelper.findViewByName(
				mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);
	
		protocolRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(
				mActivity, getResources(), "protocolRelativeLayout",
				"id", contentView);
	
		
		// With a non-empty codeList, posts 19 so mHandler shows the protocol list dialog, shows
		// the protocol row, pre-checks the box and relabels the button. Only the first entry names
		// and links the protocol. selectCheckBoxBtn is assigned only here, and the submit click
		// reads it only under this same condition.
		if (mainOutputData.getCodeList() != null
				&& mainOutputData.getCodeList().size() > 0) {
			final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData
					.getCodeList().get(0);
			Message msg = new Message();
			msg.obj = mainOutputData.getCodeList();
			msg.what = 19;
			mHandler.sendMessage(msg);

			protocolRelativeLayout.setVisibility(View.VISIBLE);
			selectCheckBoxBtn = (CheckBox) CommonHelper.findViewByName(mActivity,
					getResources(), "selectCheckBoxBtn", "id",
					contentView);
			selectCheckBoxBtn.setChecked(true);
			btnSubmit.setText("已阅读并同意协议");
			protocolNameTxt = (TextView) CommonHelper.findViewByName(mActivity,
					getResources(), "protocolNameTxt", "id", contentView);// 协议
			Tool.setColorTextCheck(mActivity, protocolNameTxt,
					codeInfoEntity.getCodeName());
			protocolNameTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
			protocolNameTxt.getPaint().setAntiAlias(true);
			
			protocolNameTxt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Example: with codeDesc "A1" and secuNo "S9", the page is the base URL
					// followed by "tradeBank/protocol/A1_S9.htm".
					String agreeurl = Tool.getPropertiesURL(mActivity, "URL")
							+ "tradeBank/protocol/"
							+ codeInfoEntity.getCodeDesc()
							+ "_"
							+ mainOutputData.getSecuNo() + ".htm";
					Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
					intent.putExtra("agreeurl", agreeurl);
					mActivity.startActivity(intent);
				}
			});
		}else{			
			btnSubmit.setText("确认投资");
			protocolRelativeLayout.setVisibility(View.GONE);
		}

		// A fee row is shown only when its name is non-empty. The amount gets "元" appended without
		// formatting, so fee1 "2.5" shows as "2.5元".
		if (mainOutputData.getFeeName1() != null
				&& !mainOutputData.getFeeName1().equals(""))// 费用存在
		{
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(mainOutputData.getFeeName1());
			tv_feiyong1.setText(mainOutputData.getFee1() + "元");
		} else {
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}

		if (mainOutputData.getFeeName2() != null
				&& !mainOutputData.getFeeName2().equals(""))// 费用存在
		{
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyong2.setText(mainOutputData.getFee2() + "元");
			tv_feiyongmingcheng2.setText(mainOutputData.getFeeName2());
		} else {
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}

		if (mainOutputData.getFeeName3() != null
				&& !mainOutputData.getFeeName3().equals(""))// 费用存在
		{
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(mainOutputData.getFeeName3());
			tv_feiyong3.setText(mainOutputData.getFee3() + "元");
		} else {
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}

		// The red-packet row follows the same rule; its label falls back to "红包金额" when redAmtText
		// is empty.
		if (mainOutputData.getRedAmt() != null
				&& !mainOutputData.getRedAmt().equals("")) {
			layout_hongbaojine.setVisibility(View.VISIBLE);
			tvRedAmt.setText(mainOutputData.getRedAmt() + "元");

			tvRedAmtLeft
					.setText(mainOutputData.getRedAmtText() != null
							&& !"".equals(mainOutputData.getRedAmtText()) ? mainOutputData
							.getRedAmtText() : "红包金额");
		} else {
			layout_hongbaojine.setVisibility(View.GONE);
		}

		InitGuardEdit(pgePay, random);
		String amtString = mainOutputData.getAmt();
		// The main amount, unlike the fees, goes through Tool.decimalFormat before the unit is
		// added.
		String buyPriceString = Tool.decimalFormat(amtString);
		tvAmt.setText(buyPriceString + "元");
		tvProjectName.setText(mainOutputData.getPrdName());

		// Borrower name and account show "暂无" when missing or empty.
		if (mainOutputData.getLoanerName() != null
				&& !mainOutputData.getLoanerName().equals("")) {
			tv_investment_loanerName.setText(mainOutputData.getLoanerName());
		} else {
			tv_investment_loanerName.setText("暂无");
		}

		if (mainOutputData.getLoanerAcc() != null
				&& !mainOutputData.getLoanerAcc().equals("")) {
			tv_investment_loanerAcc.setText(mainOutputData.getLoanerAcc());
		} else {
			tv_investment_loanerAcc.setText("暂无");
		}

		tvResetPWD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Replaces this fragment in the activity container with ResetPwdFragment, passing
				// the same jsondata and transFlag 107. commitAllowingStateLoss lets the commit go
				// ahead even after the activity's state has been saved.
				Fragment fragment = new ResetPwdFragment();
				Bundle bundle = new Bundle();
				bundle.putString("jsondata", jsondata);
				bundle.putInt("transFlag", 107);
				fragment.setArguments(bundle);
				FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();	
				ft.replace(getResources().getIdentifier("main_layout_375930324", "id",
						mActivity.getPackageName()), fragment);
				ft.commitAllowingStateLoss();	
				
			}
		});
		
		cmbc_backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Back cancels: the activity finishes with ConstantValue.BACKCODECANCEL as its result.
			mActivity.setResult(ConstantValue.BACKCODECANCEL);
			mActivity.finish();				
			}
		});
		
		
		
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled at once to block a second tap. Every branch below that starts no
				// request re-enables it, and a started request re-enables it in its callbacks.
				btnSubmit.setClickable(false);
				if (Tool.isConnectedNow(mActivity)) {
					// 交易密码不可为空先
					if (encryptOnly(pgePay)) {
						if (mainOutputData.getCodeList() != null
								&& mainOutputData.getCodeList().size() > 0) {
							if (selectCheckBoxBtn.isChecked()) {
								DialogLoadingUtil.showDialog(mActivity,
										"交易中，请稍候！");
								toDoProtocolConfirm();

							} else {
								btnSubmit.setClickable(true);
								Message msg = new Message();
								msg.what = 12;
								msg.obj = "请阅读《"
										+ mainOutputData.getCodeList().get(0)
												.getCodeName() + "》协议并同意！";
								mHandler.sendMessage(msg);
							}
						} else {
							DialogLoadingUtil.showDialog(mActivity,
									"交易中，请稍候！");
							toSubmit();
						}

					} else {
						btnSubmit.setClickable(true);
					}

				} else {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
				}
			}
		});

		super.onViewCreated(contentView, savedInstanceState);
	}

	public void InitGuardEdit(PassGuardEdit passGuardEdit, String random) {
		// The second pattern accepts only alphanumeric strings containing both a digit and a
		// letter: "ab12" matches through its letters-then-digit branch, while "1234" matches
		// neither branch.
		CommonHelper.setupPassGuard(passGuardEdit, true, "[0-9a-zA-Z]",
				"(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		SetGuardEditOther(passGuardEdit);
		// The keyboard is initialised only after the patterns, key and actions are applied.
		passGuardEdit.initPassGuardKeyBoard();

	}

	public boolean encryptOnly(PassGuardEdit edit) {
		// Fails with the same format toast at each of three checks: a null edit or getOutput3 of
		// 0, fewer than 6 characters, or checkMatch false. For example, a 5-character entry stops
		// at the length check.
		if (edit == null || edit.getOutput3() == 0) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}

		if (edit.getInputLength() < 6) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (edit.checkMatch()) {
			return true;
		} else {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);

			return false;
		}
	}

	/**
	 * Callbacks post Messages here instead of touching the UI themselves. It handles 12 as a
	 * toast, 19 as the protocol list, 114 as success, 121 as a dialog and 115 as the failure
	 * fragment; other codes are ignored.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12:

				CommonHelper.showToast(msg.obj, mActivity, 1);
				break;
			case 19:
				@SuppressWarnings("unchecked")
				List<Sdk_CodeInfoEntity> codeList=(List<Sdk_CodeInfoEntity>) msg.obj;
				
				// The list dialog is given the protocol entries and secuNo.
				Dialog dialogList = Tool.getListDialogforProtocol(mActivity, codeList, mainOutputData.getSecuNo());// 弹出对话框
				dialogList.show();
				break;
			case 114:
				String successcontent=(String) msg.obj;
				// Success passes the server context to Tool.setResultAnswer, then closes the
				// activity.
				Tool.setResultAnswer(mActivity, successcontent);
				mActivity.finish();

				break;
			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;
			case 115:

				// Sets the activity title to "交易失败" and builds a fragment whose jsondata is the
				// failure JSON, then replaces the container's content with it.
				Bundle args = CommonHelper.buildTitleBundle(
						(TextView) mActivity.findViewById(getResources()
								.getIdentifier("cmbc_titletTxtView", "id",
										mActivity.getPackageName())), "交易失败");

				Fragment fragment = CommonHelper.createFragment(args, "jsondata",
						(String) msg.obj, "transName", "投资交易失败！");
				fragment.setArguments(args);
				FragmentTransaction ft = mActivity.getFragmentManager()
						.beginTransaction();

				ft.replace(getResources().getIdentifier(
						"main_layout_375930324", "id", mActivity.getPackageName()), fragment);
				ft.commitAllowingStateLoss();

				break;
			default:
				break;
			}
		}
	};

	// 显示提示对话框，点击确定按钮关闭
	public void showSureDialog(final Activity a, String content) {
		// Builds a titled dialog from Tool; its "sureBtn" is looked up inside the dialog and only
		// dismisses it.
		final Dialog dialog = Tool.getSureDialog(a, content,
				"提示");
		Button okBtn = (Button) CommonHelper.findViewByName(a, a.getResources(),
				"sureBtn", "id", dialog);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Spacer shown while the password keyboard is up and hidden again by hideAction.
	 */
	public View pwdAdaptationView;
	
	public LinearLayout cmbc_sv_ll;


	
	/**
	 * cha is the gap between the submit button's bottom and the window bottom. Example: window
	 * 1920, button top 1500, height 120 gives cha 300; a 700-pixel keyboard then scrolls
	 * cmbc_sv_ll by 400 so the button sits above it. When cha is at least the keyboard height, no
	 * scroll happens.
	 */
	public final doAction showAction = new doAction() {

		@Override
		public void doActionFunction() {

			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);

			int cha = Tool.getWindowHeight(mActivity) - location[1]
					- btnSubmit.getHeight();

			if (cha < pgePay.getKeyBoardHeight()) {
				cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - cha);
			}

			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Undoes showAction: hides the spacer and scrolls the container back to the top.
	 */
	public final doAction hideAction = new doAction() {

		@Override
		public void doActionFunction() {

			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};
	
	
}
