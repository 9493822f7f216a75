/*
 * Collects a trade password for a fund purchase described by JSON arguments and posts it to the
 * server. onCreateView parses "jsondata" into fundEntity; onViewCreated fills the account, amounts
 * and product name, configures the PassGuardEdit with the entity's random value and keyboard
 * callbacks, and wires the reset-password, close and submit controls. Submit checks connectivity
 * and password format, then posts the encrypted password with entity fields through
 * HttpUtils.doPost. The response callbacks hand every outcome to mHandler by message code: 12
 * shows a message, 114 returns success and finishes, 115 swaps in a failure fragment, and 121
 * shows a confirm dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_InvestFundEntity;
import com.landania.pay.model.Sdk_InvestFundSuccessEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

/**
 * sdk基金接口
 */
public class InvestFundFragment extends Fragment {
	public Activity mActivity;
	public LinearLayout cmbc_sv_ll;
	public ImageView cmbc_backBtn;
	public TextView tvFundAcc;
	public TextView tvAmt;// 基金金额
	public TextView tvRedAmt;// 代金券金额
	public RelativeLayout redAmtLinearLayout;
	public TextView tv_prdName;// 产品名称
	public Button btnSubmit;
	public TextView tvResetPWD;
	public PassGuardEdit pgePay;
	/**
	 * Cipher key for the password field, copied from fundEntity before InitGuardEdit reads it.
	 */
	public String random;
	public String jsondata = "";
	public boolean isAgree = false;
	
	/**
	 * Encrypted password from pgePay.getOutput1(), sent as the tradePwd parameter.
	 */
	public String payStr = "";
	public DialogLoading dialogLoading;
	/**
	 * Stays null unless the "jsondata" argument is present; onViewCreated dereferences it
	 * unchecked, so that argument must be supplied.
	 */
	public Sdk_InvestFundEntity fundEntity = null;
	/**
	 * Set by the success callback and read by the 114 branch of mHandler.
	 */
	public Sdk_InvestFundSuccessEntity investFundSuccessEntity = null;
	
	/**
	 * Made visible while the password keyboard is up and hidden again by hideAction.
	 */
	public View pwdAdaptationView; // 密码动态调整的View
	/**
	 * Scrolls the container just enough to keep the submit button above the keyboard. For example,
	 * with a 1920 px window, the button top at y 1500 and 120 px tall, 300 px remain below it; a
	 * 700 px keyboard gives a scroll of 400.
	 */
	public final doAction showAction = new doAction() {
		public void doActionFunction() {
			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);
			int y = location[1];
			int windowsHeight = Tool.getWindowHeight(mActivity);
			int buttonHeight = btnSubmit.getHeight();
			int buttonToBottomHeight = windowsHeight - y - buttonHeight;
			if (buttonToBottomHeight < pgePay.getKeyBoardHeight()) {
				cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - buttonToBottomHeight);
			}
			pwdAdaptationView.setVisibility(View.VISIBLE);
			Tool.showLog("键盘显示前-------");
		}
	};

	/**
	 * Undoes showAction by hiding the spacer and resetting the scroll to the top.
	 */
	public final doAction hideAction = new doAction() {
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so UI
	 * work requested from the HTTP callbacks runs there.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12:
				CommonHelper.showMessage(msg.obj, mActivity, 1);
				break;
				case 114:
				// Stores the success context as the activity result before finishing.
				setResultAnswer(investFundSuccessEntity.getContext()); 
			mActivity.finish();
			break;
			case 115:
				TextView cmbc_titleTxt = (TextView) mActivity
						.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id",
								mActivity.getPackageName()));
				// Sets the activity title to the failure text and returns the bundle that carries
				// the response JSON and the failure title.
				Bundle bundle=CommonHelper.setTextAndCreateBundle(cmbc_titleTxt,"交易失败");
				Fragment fragement=CommonHelper.putStringsAndCreateFragment(bundle,"jsondata", (String) msg.obj,"transName","基金购买交易失败！");
				fragement.setArguments(bundle);
				FragmentManager fManager = mActivity.getFragmentManager();
				FragmentTransaction transaction = fManager.beginTransaction();
				transaction.replace(getResources().getIdentifier("main_layout_375930324",
						"id", mActivity.getPackageName()),fragement );
				// commitAllowingStateLoss lets the swap happen even when the response arrives
				// after the activity has saved its state.
				transaction.commitAllowingStateLoss();
				break;
			case 121:
				// PERR or MERR failures keep the user on this screen with a dismiss-only dialog,
				// so the purchase can be retried.
				showSureDialog(mActivity, msg.obj.toString());
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		View v = inflater.inflate(getResources().getIdentifier("cmbc_invest_fund_fragment",
				"layout", mActivity.getPackageName()), null);
		// Only "jsondata" is read; other argument keys are ignored.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");
				fundEntity = JSON.parseObject(jsondata,
						Sdk_InvestFundEntity.class);
			}

		}
		return v;
	}

	@Override
	public void onDestroyView() {
		// Destroys the password field once and clears the reference, so a repeated call does
		// nothing.
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// random must be set first, since SetGuardEditOther passes this field to setCipherKey.
		random = fundEntity.getRandomForEnc();
		tvFundAcc = (TextView) CommonHelper.findView(mActivity, getResources(), "tvFundAcc", "id", v);
		tvAmt = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_trans_apply_amt", "id", v);
		tvRedAmt = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_trans_apply_redAmt", "id", v);
		redAmtLinearLayout = (RelativeLayout) CommonHelper.findView(mActivity, getResources(), "redAmtLinearLayout", "id", v);
		tv_prdName = (TextView) CommonHelper.findView(mActivity, getResources(), "tv_prdName", "id", v);
		pgePay = (PassGuardEdit) CommonHelper.findView(mActivity, getResources(), "pge_trans_apply_pay",
				"id", v);
		btnSubmit = (Button) CommonHelper.findView(mActivity, getResources(), "btn_trans_apply_sure", "id", v);
		tvResetPWD = (TextView) CommonHelper.findView(mActivity, getResources(), "tvResetPWD", "id", v);
		InitGuardEdit(pgePay, random);
		pwdAdaptationView = CommonHelper.findView(mActivity, getResources(), "pwdAdaptationView", "id", v);
		// Looked up in the activity, not this fragment's view; the keyboard actions scroll this
		// container.
		cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityView(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);
		tvFundAcc.setText(fundEntity.getFundAcc());
		String Amt = Tool.decimalFormat(fundEntity.getAmt());
		tvAmt.setText(Amt + "元");
		String redAmt = null;
		// The voucher row is shown only for a non-blank redAmt and hidden otherwise.
		if ((fundEntity.getRedAmt() != null) && !(fundEntity.getRedAmt().equals(""))) {
			redAmt = Tool.decimalFormat(fundEntity.getRedAmt());
			redAmtLinearLayout.setVisibility(View.VISIBLE);
			tvRedAmt.setText(redAmt + "元");
		} else {
			redAmtLinearLayout.setVisibility(View.GONE);
		}
		tv_prdName.setText(fundEntity.getPrdName());
		cmbc_backBtn = (ImageView) CommonHelper.findActivityView(mActivity, mActivity.getResources(), "cmbc_backBtn",
				"id", mActivity);

		tvResetPWD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Fragment fragment = new ResetPwdFragment();
				Bundle bundle = new Bundle();
				bundle.putString("jsondata", jsondata);
				// Passes the same purchase JSON on to ResetPwdFragment, together with transFlag
				// 117.
				bundle.putInt("transFlag", 117);
				fragment.setArguments(bundle);
				FragmentManager fManager = mActivity.getFragmentManager();
				FragmentTransaction transaction = fManager.beginTransaction();
				transaction.replace(getResources().getIdentifier("main_layout_375930324",
						"id", mActivity.getPackageName()), fragment);
				transaction.commitAllowingStateLoss();
			}
		});

		// 关闭交易界面
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closing here returns BACKCODECANCEL with no data intent.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Disabled to block double submission; each early return and both response
				// callbacks enable it again.
				btnSubmit.setClickable(false);
				if (!Tool.isConnectedNow(mActivity)) {
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				}
				
				// encryptOnly posts its own error message, so only the button needs restoring
				// here.
				if (!encryptOnly(pgePay)) {
					btnSubmit.setClickable(true);
					return;
				}
				payStr = pgePay.getOutput1();
				
				showDialog(mActivity, "基金购买交易中，请稍候！");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("secuNo", fundEntity.getSecuNo());
				params.put("usrId", fundEntity.getUsrId());
				params.put("token", fundEntity.getToken());
				params.put("orderId", fundEntity.getOrderId());
				params.put("bussNo", fundEntity.getBussNo());
				params.put("tradePwd", payStr);

				params.put("channel", "1401");// 渠道
				params.put("fundAcc", fundEntity.getFundAcc());
				// The base URL comes from the "URL" property, and the endpoint path is appended to
				// it.
				String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doInvestFundByCust.json";
				CommonHelper.logDebug("durl=",durl);
				HttpUtils.doPost(mActivity, durl, params,
						new Sdk_ResponseListener() {

							@Override
							public void onSuccess(String obj) {
								btnSubmit.setClickable(true);
								hideDialog(mActivity);
								// A null, "null" or empty body is reported with the same
								// no-network text used before sending.
								if (obj == null || "null".equals(obj) || "".equals(obj)) {
									Message emptyMsg = new Message();
									emptyMsg.what = 12;
									emptyMsg.obj = "当前无网络，请您联网！";
									mHandler.sendMessage(emptyMsg);
									return;
								}
								investFundSuccessEntity = JSON.parseObject(
										obj,
										Sdk_InvestFundSuccessEntity.class);
								Tool.showLog("investFundSuccessEntity="+obj.toString());
								// Only type "S" counts as success; any other type parses the same
								// body again as a failure entity.
								if("S".equals(investFundSuccessEntity.getType())){
									mHandler.sendEmptyMessage(114); 
								}else{
									Sdk_FailureEntity failureEntity =  JSON.parseObject(obj, Sdk_FailureEntity.class);
									if(ConstantValue.PERR.equals(failureEntity.getRetCode())
											||ConstantValue.MERR.equals(failureEntity.getRetCode())){
										Message msg = new Message();
										msg.what = 121;
										msg.obj = failureEntity.getRetMsg();
										mHandler.sendMessage(msg);
									}else{
										// Other failure codes pass the raw response JSON to the
										// 115 branch, which shows it on a failure screen.
										Message msg = new Message();
										msg.what = 115;
										msg.obj = obj;
										mHandler.sendMessage(msg);
									}
								}
								
							}

							@Override
							public void onFail(String errCode, String errMsg) {
								btnSubmit.setClickable(true);
								hideDialog(mActivity);
								Message msg = new Message();
								String errStr = null;
								// A connect timeout only shows a message, because no transaction
								// result exists yet.
								if (errCode != null && errCode.equals("connectTimeoutException")) {
									msg.what = 12;
									errStr = "网络连接失败，请确认网络后重新发起交易！";
								}else if (errCode != null && errCode.equals("ioException")) {
									// An I/O error leaves the outcome unknown, so a failure JSON
									// with an empty retCode is built in the same shape the 115
									// branch expects from the server.
									Sdk_FailureEntity failureEntity =  new Sdk_FailureEntity();
									failureEntity.setRetCode("");
									failureEntity.setRetMsg("交易结果未知，请查询交易明细及账户余额！");
									errStr=JSON.toJSONString(failureEntity);
									msg.what = 115;
								}  else {
									// Any other error is shown as errCode:errMsg.
									msg.what = 12;
									errStr = CommonHelper.concat(errCode, ":", errMsg);
								}
								msg.obj = errStr;
								mHandler.sendMessage(msg);
							}
						});
			}
		});
		super.onViewCreated(v, savedInstanceState);
	}
	/* *************************************************************************************************
	 ***************************************** utils 工具类 *****************************************
	 ************************************************************************************************* */
	public void InitGuardEdit(PassGuardEdit pge, String inputRandom) {
		// The full pattern requires at least one digit and one letter in either order, so "abc123"
		// and "a1" match while "123456" does not.
		CommonHelper.configureInputRegex(pge, true,
				"[0-9a-zA-Z]","(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}",false);
		SetGuardEditOther(pge);
		// The keyboard is initialised only after the regex, public key and callbacks are set.
		pge.initPassGuardKeyBoard();
	}

	private void SetGuardEditOther(PassGuardEdit pge) {
		String propertiesKey = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.configurePublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", pge, 0, propertiesKey, true);
		// Uses the field random, not a parameter, so that field must already hold fundEntity's
		// value.
		pge.setCipherKey(random);
		pge.setKeyBoardShowAction(showAction);
		pge.setKeyBoardHideAction(hideAction);
		pge.setIsBlankSpace(false);
	}

	/**
	 * Validates the password entry and posts a single message on the first failed check. The
	 * do-while(false) lets each check break to the one reporting block below. The result is true
	 * only when getOutput3() is non-zero, at least 6 characters were entered and checkMatch
	 * passes; for example, 5 characters fail the second check.
	 */
	public boolean encryptOnly(PassGuardEdit pge) {
		boolean flag = false;
		Message msg = new Message();
		String errStr = null;
		do {
			if (pge == null || pge.getOutput3() == 0) {
				msg.what = 12;
				errStr = "交易密码格式不对！ 最少6位且数字和字母的组合";
				break;
			}
			if (pge.getInputLength() < 6) {
				msg.what = 12;
				errStr = "交易密码格式不对！ 最少6位且数字和字母的组合";
				break;
			}
			if (!pge.checkMatch()) {
				msg.what = 12;
				errStr = "交易密码格式不对！ 最少6位且数字和字母的组合";
				break;
			}
			flag = true;
		} while (false);
		if (!flag) {
			msg.obj = errStr;
			mHandler.sendMessage(msg);
		}
		return flag;
	}

	public void setResultAnswer(String answer) {
		// Always reports BACKCODESUCCESS, carrying the given answer as the "context" extra.
		int resultCode = ConstantValue.BACKCODESUCCESS;
		Intent data = new Intent();
		data.putExtra("context", answer);
		mActivity.setResult(resultCode, data);
	}

	public void showDialog(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Any previous loading dialog is dismissed first, so at most one is referenced at
				// a time.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity, msg);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});
	}
	// 关闭loading框
	public void hideDialog(Activity mActivity) {
		// Blocks the calling thread for one second before posting the dismissal, so the loading
		// dialog stays up at least that long after the response.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});
	}
	/**
	 * 提示对话框
	 * 
	 * @param str 提示内容
	 */
	public void showSureDialog(Activity mAcitvity, String str) {
		// The sure button only dismisses the dialog and does not change the result or finish the
		// activity.
		final Dialog  dialog = Tool.getSureDialog(mAcitvity, str,"提示");
		Button sureBtn = (Button) CommonHelper.findDialogView(mAcitvity, mAcitvity.getResources(), "sureBtn", "id", dialog);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
