/*
 * Collects identity, bank card, trading password and SMS codes from a user, then opens an account
 * with a bound card through several HTTP calls. onCreateView parses the "jsondata" argument into
 * mainOutputData, and onViewCreated, which must run after it, fills the form from that object and
 * wires every listener. The submit button validates the form, resolves the bank code through a
 * card lookup when bankNo is empty, and then submits either directly or, when a separate reserved
 * mobile is in use (isXiugai), after first validating the opening-mobile SMS code. Network
 * callbacks and countdown threads report through mHandler, keyed by Message.what, where the
 * resulting prompts, view changes, payment start or result fragment are handled.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.BindModeInfoAdapter;
import com.landania.pay.adapter.Sdk_IdInforAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.BankInfo;
import com.landania.pay.model.BindModeInfo;
import com.landania.pay.model.IdInfor;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_BackMessage;
import com.landania.pay.model.Sdk_CardInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Form state lives in public fields shared by listeners, network callbacks and mHandler cases;
 * bankNo, bindMode, idType, idCode, ylMobile and the SMS codes are read when the request maps are
 * built, so they must be set before submission.
 */
public class OpenAccountBindCardPriFragment extends Fragment {
	/*************************************************fragment布局控件*********************************************/
	public View pwdAdaptationView;
	// 银行协议
	public LinearLayout llProtocol1, llProtocol2;
	// 发送验证码按钮(存管银行验证码按钮)
	public Button btnSendSmsCheck,btnSubmit;
	// 银行预留手机号的发送验证码按钮
	public Button btnSendSmsCheckYL;
	//预留手机相关解析
	public RelativeLayout ylphonenumberLinearLayout,ylsmsLinearLayout,mobileXiugaiLinearLayout;
	public TextView cmbc_titletTxtView,tv_cardbind_pleasecheck,tv_bindcard_xiugai;
	public TextView etBankName,tvIdentType,tvIdType,mobileTitleTextView,ylmobileTitleTextView,tvBindMode;
	public EditText tvClientName,etBankMobile,etIdCode,etOpenAccountMobile;
	public EditText etBankAcc,et_cardbindsms_check_yl;
	//存管短信验证码
	public EditText etSms;
	//主页面布局解析
	public ImageView cmbc_backBtn,agreeIv1,agreeIv2;
	public TextView agreeTv1,agreeTv2,tvShow2,tvMobile,tvMobile1,tv_yuyin,tv_cardbind_yuyin_yl;
	public RelativeLayout rlAgreeIv1,rl_yuyin,rl_cardbind_yuyin_yl,ll_cardbind_sms;
	public RelativeLayout rlAgreeIv2,rlAgreeTv2;
	public RelativeLayout rlAgreeTv1,rlBindMode;
	public LinearLayout cmbc_sv_ll;
	public ListView drop_down_contact_lv;
	//密码键盘
	public PassGuardEdit pgePay,pgeAffirm;
	/*****************************************fragment的上级界面和布局解析所需参数************************************/
	public Activity mActivity;
	/**
	 * Countdown seconds for the opening-mobile SMS button; case 10 decrements it once per tick and
	 * case 9 restores 60 when timeOneMinute's loop ends.
	 */
	public int time = 60;
	/**
	 * Same countdown for the reserved-mobile button, driven by cases 26 and 25 from
	 * timeOneMinuteOther; it is kept apart from time so both buttons can count down at once.
	 */
	public int timeOther=60;
	/**
	 * Set true when the user taps the modify link; it selects the two-code checks in the submit
	 * handler and the validation-first path in toSubmitForBindCard. The mismatch dialog's OK
	 * button sets it back to false.
	 */
	public boolean  isXiugai = false;
	/********************************************fragment的内部布局逻辑变量********************************************************/
	//协议布尔值
	//是否同意协议1
	public boolean isAgree1 = false;
	//是否同意协议2
	public boolean isAgree2 = false;
	/**
	 * The submit checks accept only "0" or "1" in bindMode; random is the cipher key given to both
	 * password editors; payStr holds pgePay's output at submit; messageCode is the opening-mobile
	 * code and ylmessageCode the reserved-mobile code, or the only code when isXiugai is false;
	 * tnHao holds the order id returned by the bind call; an empty bankNo makes submit look up the
	 * bank first.
	 */
	public String bindMode,payStr="", random,jsondata="",ylMobile="",ylmessageCode="",messageCode="",tnHao,
			submitUrl="",bankAcc="",bankName="",idType="",idCode="",bankNo;
	//主页面存放数据的mainOutputData
	public MainOutputData mainOutputData;
	// 证件类型列表
	public List<IdInfor> idInforList=new ArrayList<IdInfor>();
	//证件类型PopupWindow
	public PopupWindow pWindowidType;
	//绑卡类型列表
	public List<BindModeInfo> bindModeInfoList=new ArrayList<BindModeInfo>();
	/**
	 * Arrow drawables placed on the right of tvIdType and tvBindMode: up while a drop-down is
	 * open, down after it is dismissed.
	 */
	public Drawable nav_down,nav_up;

	/********************************************覆写fragment的生命周期********************************************************/
	@Override
	public void onDestroyView() {
		// 销毁密码键盘
		if (this.pgePay != null) {
			// Each editor is destroyed only if onViewCreated found it, and the field is nulled so
			// a repeated call does not destroy it twice; this runs before super.onDestroyView.
			this.pgePay.destory();
			pgePay = null;
		}
		if (this.pgeAffirm != null) {
			this.pgeAffirm.destory();
			pgeAffirm = null;
		}
		super.onDestroyView();
	}

	/**
	 * Only inflates the layout and parses arguments; views are looked up in onViewCreated, which
	 * reads mainOutputData without null checks, so the arguments are expected to contain
	 * "jsondata".
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(mActivity.getResources().getIdentifier("cmbc_open_account_card_bind_fragment"
				, "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if(bundle.containsKey("jsondata")){
				jsondata = bundle.getString("jsondata");
				// bankNo, bindMode, random and ylMobile are seeded from the parsed object; bankNo
				// can later be replaced by a card lookup and bindMode by the bind-mode drop-down.
				mainOutputData=JSON.parseObject(jsondata, MainOutputData.class);
				bankNo=mainOutputData.getBankNo();
				bindMode=mainOutputData.getBindMode();
				random = mainOutputData.getRandomForEnc();
				ylMobile=mainOutputData.getMobile();
			}
		}
		return view;
	}
	
	/**
	 * 查询银行接口，根据用户输入的卡号，自动填充银行名称
	 */
	private synchronized void getBankNameByCardNo(String cardNo) {
		// 联网要判断是否有网络
		boolean _connection = Tool.isConnectedNow(mActivity);
		// Without a connection the lookup is skipped and case 12 shows a toast; the bank label
		// keeps the placeholder that case 203 set.
		if (!_connection) {
			Message message = new Message();
			message.what = 12;
			message.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(message);
			return;
		}
		// toQueryBankNameByCardNo uses the same endpoint and parameters; this variant only fills
		// the label and bankNo, while that one continues to submission.
		String urlPath = Tool.getPropertiesURL(mActivity, "URL")+"tradeBank/trans/queryBankInfoAction.json";
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("bankAcc", cardNo);
		// bindMode=0（提现绑卡）或bindMode=1（充值绑卡）
		queryParams.put("bindMode", bindMode);
		queryParams.put("transCode", mainOutputData.getTransCode());
		// checkIdentOnly is sent only when non-empty, so the server sees no key rather than an
		// empty value.
		if(!TextUtils.isEmpty(mainOutputData.getCheckIdentOnly())){
			queryParams.put("checkIdentOnly", mainOutputData.getCheckIdentOnly());
		}
		// onFail is empty here, so a failed lookup leaves bankNo empty and the next submit runs
		// toQueryBankNameByCardNo instead of submitting directly.
		HttpUtils.doPost(mActivity, urlPath, queryParams, new Sdk_ResponseListener() {

			@Override
			public void onSuccess(String responseCallObject) {
				// 根据卡号查询银行名称
				Sdk_CardInfoEntity bankInfo = JSON.parseObject(responseCallObject,
						Sdk_CardInfoEntity.class);
				// "0000" is the success case and passes the entity to case 201; a failure without
				// a retain list shows nothing.
				if (bankInfo.getRetCode().equals("0000")) {
					Message message = new Message();
					message.what = 201;
					message.obj = bankInfo;
					mHandler.sendMessage(message);
				} else if (bankInfo.getRetainList() != null
						&& bankInfo.getRetainList().size() > 0) {
					// The bank names are joined for a dialog with a line break after every third
					// name, "、" otherwise and nothing after the last. For five names A to E: i=0
					// and 1 add "、", i=2 adds a break, i=3 adds "、", i=4 adds nothing, giving
					// "A、B、C", a break, then "D、E".
					String bankString = "";
					for (int i = 0; i < bankInfo.getRetainList().size(); i++) {
						bankString += bankInfo.getRetainList().get(i).getBankName();
						if (i != bankInfo.getRetainList().size() -1)
						bankString += i % 3 == 2 ? "\n" : "、";
					}
					Tool
							.getSureDialogForBankList(
									mActivity,
									bankString, "提示")
							.show();
				}
			}

			@Override
			public void onFail(String error, String msg) {
			}

		});
	}
	
	/**
	 * Shows a "提示" dialog built by Tool; unlike showSureDialog(Activity, String) it wires no
	 * button handler here.
	 */
	private void showSureDialog(String text) {
		Dialog dialog = Tool.getSureDialogForBankList(mActivity, text, "提示");
		dialog.show();
	}

	/**
	 * Created in a field initializer without a Looper argument, so it binds to the looper of the
	 * thread that constructs the fragment; countdown threads and request callbacks post here.
	 * Cases: 12 toast, 13 payment, 20 and 21 mobile mismatch, 6 to 10 opening-mobile button, 22 to
	 * 26 reserved-mobile button, 30 final submit, 114, 115 and 121 results, 201 to 203 bank
	 * lookup.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
		// Lookup result while typing: only the label and bankNo change.
		case 201: {
			Sdk_CardInfoEntity sdkCardInfoEntity = (Sdk_CardInfoEntity) msg.obj;
			etBankName.setText(sdkCardInfoEntity.getBankName());
			bankNo = sdkCardInfoEntity.getBankCode();
			break;
		}
		// Lookup result during submit: the bank code is stored before toSubmitForBindCard runs
		// because that method reads bankNo into its request map.
		case 202: {
			Sdk_CardInfoEntity sdkCardInfoEntity = (Sdk_CardInfoEntity) msg.obj;
			etBankName.setText(sdkCardInfoEntity.getBankName());
			bankNo = sdkCardInfoEntity.getBankCode();
			toSubmitForBindCard();
			break;
		}
		// Sent on every card-number edit, so a bank code from an earlier number is never paired
		// with new digits; the empty bankNo also makes the next submit query the bank first.
		case 203: {
			etBankName.setText("银行卡号");
			bankNo = "";
			break;
		}
		case 12: {
			CommonHelper.showToast(msg.obj,mActivity,1);
			break;
		}
		case 13: {
			// The order id is kept in tnHao before payment starts.
			tnHao = (String) msg.obj;
			String serverMode = Tool.getPropertiesURL(mActivity, "UPPAY_MODE");
			// A configured mode other than "00" is replaced by "01"; "00" passes through and a
			// missing property stays null. For example "02" becomes "01".
			if (serverMode != null && !"00".equals(serverMode)) {
				serverMode = "01";
			}
			UPPayAssistEx.startPay(mActivity, null, null, tnHao, serverMode);
			break;
		}
		case 30: {
			// The map built in toSubmitForBindCard's validation callback; routing it through the
			// handler starts toBindCardSubmit from this looper.
			HashMap<String, String> queryParams=(HashMap<String, String>) msg.obj;
			toBindCardSubmit(queryParams);
			break;	
		}
		case 20:{
			//提示修改预留手机号的界面
			showDiySureDialogForMobile(mActivity);
			break;	
		}
		/**
		 * 自定义布局，点击确定后运行的handler，这里是第一次点击修改,隐藏手机布局，显示修改文字，给出二次修改的按钮
		 */
		case 21:{
			//修改预留手机相关参数
			tv_bindcard_xiugai.setVisibility(View.VISIBLE);
			// Reverts to the single-mobile form after the mismatch dialog: the reserved-mobile and
			// code rows and both voice rows are hidden, etBankMobile is cleared and the field
			// titles reset.
			mobileXiugaiLinearLayout.setVisibility(View.VISIBLE);
			tvMobile1.setVisibility(View.INVISIBLE);
			etBankMobile.setText("");
			ylphonenumberLinearLayout.setVisibility(View.GONE);
			ylsmsLinearLayout.setVisibility(View.GONE);	
			rl_yuyin.setVisibility(View.GONE);
			rl_cardbind_yuyin_yl.setVisibility(View.GONE); 
			mobileTitleTextView.setText("银行预留手机号");
			etSms.setHint("请输入验证码");
			break;
		}
		/**
		 * 获取第一个存管验证码
		 */
		case 6: {
			// 设置发送按钮不可点击
			btnSendSmsCheck.setEnabled(false);
			// Posted by sendSmsCheckRequest before an SMS request; the button stays disabled until
			// case 8 on a server error or case 9 when the countdown ends or the request fails.
			btnSendSmsCheck.setText("正在获取验证");
			break;
		}
		case 7:
			// “发送成功”弹出框
			Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
			// Seeds the label at 60 seconds; the first tick of timeOneMinute turns it into "59秒"
			// through case 10.
			btnSendSmsCheck.setText("60秒"); // 设置发送按钮显示
			// 设置定时器为启用状态并运行
			timeOneMinute();
			break;
		case 8: {
			// The server refused the code request: the server message is shown and the button
			// re-enabled at once, with no countdown started.
			String info = (String) msg.obj;
			Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + info + ")",
					Toast.LENGTH_LONG).show();
			btnSendSmsCheck.setText("发送验证码");
			btnSendSmsCheck.setEnabled(true);
			break;
		}
		// Also posted by sendSmsCheckRequest when an SMS request fails or returns an empty body,
		// so it can arrive without any countdown having run; time is then already 60.
		case 9:
			// 重置定时器时间
			time = 60;
			btnSendSmsCheck.setText("发送验证码");
			btnSendSmsCheck.setEnabled(true);
			break;
		case 10:
			// 设置定时器时间递减
			btnSendSmsCheck.setText(--time + "秒");
			break;
			
			/**
			 * 绑卡获取短信验证码
			 */
		case 22: {
			// 设置发送按钮不可点击
			btnSendSmsCheckYL.setEnabled(false);
			// Mirror of case 6 for btnSendSmsCheckYL, posted when sendSmsCheckRequest has flag 1.
			btnSendSmsCheckYL.setText("正在获取验证");
			break;
		}
		case 23:
			// “发送成功”弹出框
			Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
			// Mirror of case 7 for the reserved-mobile button; it starts timeOneMinuteOther.
			btnSendSmsCheckYL.setText("60秒"); // 设置发送按钮显示
			// 设置定时器为启用状态并运行
			timeOneMinuteOther();
			break;
		case 24: {
			String info = (String) msg.obj;
			Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + info + ")",
					Toast.LENGTH_LONG).show();
			// Mirror of case 8 for the reserved-mobile button.
			btnSendSmsCheckYL.setText("发送验证码");
			btnSendSmsCheckYL.setEnabled(true);
			break;
		}
		// Mirror of case 9 using timeOther, also reached after a failed or empty reserved-mobile
		// SMS request.
		case 25:
			// 重置定时器时间
			timeOther = 60;
			btnSendSmsCheckYL.setText("发送验证码");
			btnSendSmsCheckYL.setEnabled(true);
			break;
		// Mirror of case 10: 60 ticks take the reserved-mobile label from 59 down to 0.
		case 26:
			// 设置定时器时间递减
			btnSendSmsCheckYL.setText(--timeOther + "秒");
			break;

		case 114: {
			String info = (String) msg.obj;
			// Bind succeeded without an order id: the server's context string goes to
			// Tool.setResultAnswer and the activity finishes, so no payment step follows.
			Tool.setResultAnswer(mActivity, info);
			mActivity.finish();
			break;
		}
			case 115:{
				// Failure that ends the flow: the raw response is passed as "jsondata" to a result
				// fragment that replaces the main container; commitAllowingStateLoss lets the swap
				// commit even if the activity state was saved before the callback arrived.
				TextView titleBar = (TextView)mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));
				Bundle bundle=CommonHelper.newBundleWithTitle(titleBar, "交易失败");
				Fragment fragment = CommonHelper.createResultFragment(bundle, "jsondata", (String)msg.obj, "transName", "开户绑卡失败！");
				fragment.setArguments(bundle);
				FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
				transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), fragment);
				transaction.commitAllowingStateLoss();
				break;
			}
			/**
			 * 接口返回异常代码时弹框提示
			 * */
			case 121:{
				// PERR or MERR replies show a dismissible dialog and leave the form in place, so
				// the user can correct input and submit again.
				showSureDialog(mActivity, msg.obj.toString());
				break;
			}
		}
		}
	};

	/**
	 * 银行卡绑定提交
	 * 
	 * @param params
	 */
	private void toBindCardSubmit(final HashMap<String, String> params) {
		// Final bind call to submitUrl, reached through case 30 from the validation path; both
		// callbacks re-enable btnSubmit and hide the loading dialog shown at submit.
		HttpUtils.doPost(mActivity, submitUrl, params,
				new Sdk_ResponseListener() {

					@Override
					public void onFail(String error, String msg) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message message = new Message();
						message.what = 12;
						message.obj = error + ":" + msg;
						mHandler.sendMessage(message);
					}

					@Override
					public void onSuccess(String responseCallObject) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// An empty or literal "null" body is reported as no network.
						if (responseCallObject == null || "null".equals(responseCallObject) || "".equals(responseCallObject)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						MainOutputData payBackBean = JSON.parseObject(
								responseCallObject, MainOutputData.class);
						// tnHao is read before the type check, so it holds this response's order
						// id whichever branch follows.
						tnHao = payBackBean.getCkhOrderId();
						Tool.showLog("CardBindSuccessJson="+responseCallObject.toString());
						// Any type other than "S" is a failure; PERR and MERR go to case 121 and
						// keep the form, all other codes go to case 115 and the result fragment.
						if (!"S".equals(payBackBean.getType())) {
							Sdk_FailureEntity jsonFailure = JSON.parseObject(
									responseCallObject, Sdk_FailureEntity.class);
							if (ConstantValue.PERR.equals(jsonFailure
									.getRetCode())
									|| ConstantValue.MERR.equals(jsonFailure
											.getRetCode())) {
								Message message = new Message();
								message.what = 121;
								message.obj = jsonFailure.getRetMsg();
								mHandler.sendMessage(message);
							}else{
								Message message = null;
								message = new Message();
								message.what = 115;
								message.obj = responseCallObject;
								mHandler.sendMessage(message);
							}
						} else {
							Message message = null;
							// Success with an empty order id ends through case 114; a non-empty id
							// leads to payment through case 13.
							if ("".equals(tnHao)) {
								message = new Message();
								message.what = 114;
								message.obj = payBackBean.getContext();
							} else {
								// ConstantValue.params is static state shared with other classes;
								// it is cleared before this response's values are stored, so keys
								// from an earlier run do not remain.
								Log.d("cmbcinfo",tnHao);
								// 存入单例map
								ConstantValue.params.clear();
							
								ConstantValue.params.put(
										"secuNo",
										payBackBean
												.getSecuNo());
								ConstantValue.params
										.put("usrId",
												payBackBean
														.getUsrId());
								ConstantValue.params
										.put("token",
												payBackBean
														.getToken());
								ConstantValue.params.put("orderId",
										payBackBean.getOrderId());
								ConstantValue.params.put("fundAcc",
										payBackBean.getFundAcc());
								ConstantValue.params.put("transCode",
										payBackBean.getTransCode());
								// transDate and transTime are stored as empty strings.
								ConstantValue.params.put("transDate",
										"");
								ConstantValue.params.put("transTime",
										"");

								ConstantValue.params.put("channel",
										"1401");
								// Case 13 starts the payment with this order id.
								message = new Message();
								message.what = 13;
								message.obj = payBackBean.getCkhOrderId();
							}

							mHandler.sendMessage(message);
						}

					}
				});
	}

	/**
	 * 提交开户绑卡：修改过预留手机号时先校验存管手机验证码，否则直接提交
	 */
	public void toSubmitForBindCard() {
		// In modify mode the opening-mobile code (messageCode) is checked first by
		// validateSMSCodeByPage with channel_web_json "0", and only a "0000" reply leads to the
		// bind call. Otherwise one request goes straight to submitUrl carrying ylmessageCode,
		// which then holds the only code entered.
		if (isXiugai) {
			HashMap<String, String> queryParams = new HashMap<String, String>();
			queryParams.put("secuNo", mainOutputData.getSecuNo());
			queryParams.put("usrId", mainOutputData.getUsrId());
			queryParams.put("token", mainOutputData.getToken());
			queryParams.put("orderId", mainOutputData.getOrderId());
			queryParams.put("bussNo", mainOutputData.getBussNo());
			queryParams.put("clientType", mainOutputData.getClientType());
			queryParams.put("identType", mainOutputData.getIdentType());
			queryParams.put("idType", idType);
			queryParams.put("idCode", idCode);
			queryParams.put("bankNo", bankNo);
			queryParams.put("bankAcc", bankAcc);
			queryParams.put("cardPwd", "123456");
			queryParams.put("bankName", bankName);
			queryParams.put("clientName", mainOutputData.getClientName());
			queryParams.put("channel", "1401");
			queryParams.put("randomForEnc", mainOutputData.getRandomForEnc());
			queryParams.put("transCode", mainOutputData.getTransCode());
			queryParams.put("mobile", mainOutputData.getMobile());
			queryParams.put("bankMobile", ylMobile);
			queryParams.put("bindMode", bindMode);
			queryParams.put("tradePwd", payStr);
			queryParams.put("messageCode", messageCode);
			queryParams.put("ylmessageCode", ylmessageCode);
			queryParams.put("channel_web_json", "0");
			String urlPath = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/validateSMSCodeByPage.json";
			CommonHelper.logWithLabel("存管手机号绑卡地址(第一个验证码验证):", urlPath);
			HttpUtils.doPost(mActivity, urlPath, queryParams, new Sdk_ResponseListener() {

				@Override
				public void onFail(String error, String msg) {
					btnSubmit.setClickable(true);
					DialogLoadingUtil.hideDialog(mActivity);
					Message message = new Message();
					message.what = 12;
					message.obj = error + ":" + msg;
					mHandler.sendMessage(message);
				}

				@Override
				public void onSuccess(String responseCallObject) {
					// The loading dialog is hidden here only for an empty body or a PERR or MERR
					// reply; after "0000" it is hidden later by toBindCardSubmit's callbacks.
					btnSubmit.setClickable(true);
					if (responseCallObject == null || "null".equals(responseCallObject) || "".equals(responseCallObject)) {
						DialogLoadingUtil.hideDialog(mActivity);
						Message emptyMsg = new Message();
						emptyMsg.what = 12;
						emptyMsg.obj = "当前无网络，请您联网！";
						mHandler.sendMessage(emptyMsg);
						return;
					}
					Sdk_BackMessage backMessage = JSON.parseObject(responseCallObject, Sdk_BackMessage.class);
					Message message;
					if (backMessage.getRetCode().equals("0000")) {
						// 存管手机验证码校验通过，继续提交开户绑卡
						HashMap<String, String> submitParams = new HashMap<String, String>();
						// The second map carries ylmessageCode under both "messageCode" and
						// "ylMessageCode" and switches channel_web_json to "1"; it reaches the
						// server through case 30, not a direct call.
						submitParams.put("secuNo", mainOutputData.getSecuNo());
						submitParams.put("usrId", mainOutputData.getUsrId());
						submitParams.put("token", mainOutputData.getToken());
						submitParams.put("orderId", mainOutputData.getOrderId());
						submitParams.put("bussNo", mainOutputData.getBussNo());
						submitParams.put("bankNo", bankNo);
						submitParams.put("bankAcc", bankAcc);
						submitParams.put("cardPwd", "123456");
						submitParams.put("bankName", bankName);
						submitParams.put("clientName", mainOutputData.getClientName());
						submitParams.put("channel", "1401");
						submitParams.put("randomForEnc", mainOutputData.getRandomForEnc());
						submitParams.put("transCode", mainOutputData.getTransCode());
						submitParams.put("mobile", mainOutputData.getMobile());
						submitParams.put("clientType", mainOutputData.getClientType());
						submitParams.put("identType", mainOutputData.getIdentType());
						submitParams.put("idType", idType);
						submitParams.put("idCode", idCode);
						submitParams.put("bankMobile", ylMobile);
						submitParams.put("bindMode", bindMode);
						submitParams.put("tradePwd", payStr);
						submitParams.put("messageCode", ylmessageCode);
						submitParams.put("ylMessageCode", ylmessageCode);
						submitParams.put("channel_web_json", "1");
						Tool.showLog("存管手机号绑卡地址:" + submitUrl);
						message = new Message();
						message.obj = submitParams;
						message.what = 30;
					} else {
						// A PERR or MERR reply keeps the user on the form through case 121 and
						// returns before the shared sendMessage below.
						if (ConstantValue.PERR.equals(backMessage.getRetCode())
								|| ConstantValue.MERR.equals(backMessage.getRetCode())) {
							btnSubmit.setClickable(true);
							DialogLoadingUtil.hideDialog(mActivity);
							Message errorMessage = new Message();
							errorMessage.what = 121;
							errorMessage.obj = backMessage.getRetMsg();
							mHandler.sendMessage(errorMessage);
							return;
						}
						message = new Message();
						message.what = 115;
						message.obj = responseCallObject;
					}
					mHandler.sendMessage(message);
				}
			});
		} else {
			// Direct path: the map matches the second-stage map of the other branch, with
			// bankMobile taken from ylMobile, which submit set to mainOutputData.getMobile().
			HashMap<String, String> queryParams = new HashMap<String, String>();
			queryParams.put("secuNo", mainOutputData.getSecuNo());
			queryParams.put("usrId", mainOutputData.getUsrId());
			queryParams.put("token", mainOutputData.getToken());
			queryParams.put("orderId", mainOutputData.getOrderId());
			queryParams.put("bussNo", mainOutputData.getBussNo());
			queryParams.put("bankNo", bankNo);
			queryParams.put("bankAcc", bankAcc);
			queryParams.put("cardPwd", "123456");
			queryParams.put("bankName", bankName);
			queryParams.put("clientName", mainOutputData.getClientName());
			queryParams.put("channel", "1401");
			queryParams.put("randomForEnc", mainOutputData.getRandomForEnc());
			queryParams.put("transCode", mainOutputData.getTransCode());
			queryParams.put("mobile", mainOutputData.getMobile());
			queryParams.put("bankMobile", ylMobile);
			queryParams.put("bindMode", bindMode);
			queryParams.put("clientType", mainOutputData.getClientType());
			queryParams.put("identType", mainOutputData.getIdentType());
			queryParams.put("idType", idType);
			queryParams.put("idCode", idCode);
			queryParams.put("tradePwd", payStr);
			queryParams.put("messageCode", ylmessageCode);
			queryParams.put("ylMessageCode", ylmessageCode);
			queryParams.put("channel_web_json", "1");
			Tool.showLog("只有存管手机号绑卡地址:" + submitUrl);
			HttpUtils.doPost(mActivity, submitUrl, queryParams, new Sdk_ResponseListener() {

				@Override
				public void onFail(String error, String msg) {
					btnSubmit.setClickable(true);
					DialogLoadingUtil.hideDialog(mActivity);
					Message message = new Message();
					message.what = 12;
					message.obj = error + ":" + msg;
					mHandler.sendMessage(message);
				}

				@Override
				public void onSuccess(String responseCallObject) {
					btnSubmit.setClickable(true);
					DialogLoadingUtil.hideDialog(mActivity);
					if (responseCallObject == null || "null".equals(responseCallObject) || "".equals(responseCallObject)) {
						Message emptyMsg = new Message();
						emptyMsg.what = 12;
						emptyMsg.obj = "当前无网络，请您联网！";
						mHandler.sendMessage(emptyMsg);
						return;
					}
					MainOutputData payBackBean = JSON.parseObject(responseCallObject, MainOutputData.class);
					tnHao = payBackBean.getCkhOrderId();
					Tool.showLog("CardBindSuccessJson=" + responseCallObject.toString());
					Message message;
					// Outcomes map to the same cases as toBindCardSubmit (115, 121, 114, 13), but
					// nothing is written to ConstantValue.params before payment on this path.
					if (!"S".equals(payBackBean.getType())) {
						Sdk_FailureEntity jsonFailure = JSON.parseObject(responseCallObject, Sdk_FailureEntity.class);
						if (!ConstantValue.PERR.equals(jsonFailure.getRetCode())
								&& !ConstantValue.MERR.equals(jsonFailure.getRetCode())) {
							Message failMessage = new Message();
							failMessage.what = 115;
							failMessage.obj = responseCallObject;
							mHandler.sendMessage(failMessage);
							return;
						}
						message = new Message();
						message.what = 121;
						message.obj = jsonFailure.getRetMsg();
					} else if ("".equals(tnHao)) {
						message = new Message();
						message.what = 114;
						message.obj = payBackBean.getContext();
					} else {
						message = new Message();
						message.what = 13;
						message.obj = payBackBean.getCkhOrderId();
					}
					mHandler.sendMessage(message);
				}
			});
		}
	}
	
	/**
	 * Shows the bind-mode list under tvBindMode at its width; a pick updates bindMode,
	 * mainOutputData and the protocol 2 row. pWindowidType is shared with popWindowContact, so it
	 * refers to whichever drop-down was opened last.
	 */
	private void popBindModeWindowContact(List<BindModeInfo> list) {
		// 展示一个pop;
		View pop = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("cmbc_drop_down"
				, "layout", mActivity.getPackageName()), null);
		ListView lv = (ListView) CommonHelper.findViewInView(mActivity, getResources(), "drop_down_lv", "id", pop);
		pWindowidType = new PopupWindow(pop, tvBindMode.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lv.setAdapter(new BindModeInfoAdapter(mActivity,list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				BindModeInfo bankInfoFBN = (BindModeInfo) parent.getAdapter().getItem(position);
				bindMode=bankInfoFBN.getId();
				mainOutputData.setBindMode(bankInfoFBN.getId());
				tvBindMode.setText(bankInfoFBN.getIdName());
				/*******************************************************************继续判断协议*************************************************************/
				if("1".equals(mainOutputData.getBindMode())){
					// Only mode "1" uses protocol 2, so it is shown and pre-ticked; any other mode
					// hides it and clears isAgree2, matching the submit checks that test isAgree2
					// only for mode "1".
					llProtocol2.setVisibility(View.VISIBLE);
					isAgree2 = true;
					agreeIv2.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected"
							, "drawable", mActivity.getPackageName()));
				}else{
					llProtocol2.setVisibility(View.GONE);
					isAgree2 = false;
					agreeIv2.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected"
							, "drawable", mActivity.getPackageName()));
				}
				pWindowidType.dismiss();
			}
		});
		// Focusable plus outside-touchable lets a tap outside the list close the window, which
		// runs the dismiss listener that restores the down arrow.
		pWindowidType.setFocusable(true);
		pWindowidType.setBackgroundDrawable(new BitmapDrawable()); // 加上才能响应返回按钮
		pWindowidType.setOutsideTouchable(true);
		pWindowidType.update();
		pWindowidType.showAsDropDown(tvBindMode);// 产生一个PopupWindow依附于显示位置

		// The dismiss listener is attached after showAsDropDown; it restores the down arrow that
		// the tvBindMode click listener swapped to up.
		pWindowidType.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// PopupWindow消失时,右边箭头图标变成朝下
			@Override
			public void onDismiss() {
				tvBindMode.setCompoundDrawables(null, null, nav_down, null);
			}
		});
	}
	
	/**
	 * Same drop-down for identity types; a pick stores the type code in idType, which both submit
	 * and the SMS button require, and shows its name in tvIdType.
	 */
	private void popWindowContact(List<IdInfor> list) {
		// 展示一个pop;
		View pop = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("cmbc_drop_down"
				, "layout", mActivity.getPackageName()), null);
		ListView lv = (ListView) CommonHelper.findViewInView(mActivity, getResources(), "drop_down_lv", "id", pop);
		pWindowidType = new PopupWindow(pop, tvIdType.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lv.setAdapter(new Sdk_IdInforAdapter(mActivity,list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				IdInfor bankInfoFBN = (IdInfor) parent.getAdapter().getItem(position);
				idType=bankInfoFBN.getIdType();
				tvIdType.setText(bankInfoFBN.getIdTypeName());
				pWindowidType.dismiss();
			}
		});
		pWindowidType.setFocusable(true);
		pWindowidType.setBackgroundDrawable(new BitmapDrawable()); // 加上才能响应返回按钮
		pWindowidType.setOutsideTouchable(true);
		pWindowidType.update();
		pWindowidType.showAsDropDown(tvIdType);// 产生一个PopupWindow依附于显示位置

		pWindowidType.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// PopupWindow消失时,右边箭头图标变成朝下
			@Override
			public void onDismiss() {
				tvIdType.setCompoundDrawables(null, null, nav_down, null);
			}
		});
	}
	
	/**
	 * 根据卡号查询银行名称，成功后提交绑卡
	 */
	private void toQueryBankNameByCardNo(String cardNo) {
		// 联网要判断是否有网络
		boolean _connection = Tool.isConnectedNow(mActivity);
		if (!_connection) {
			Message message = CommonHelper.newMessage(mActivity);
			message.what = 12;
			message.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(message);
			return;
		}
		// Same lookup as getBankNameByCardNo but started from submit: "0000" goes to case 202,
		// which continues to toSubmitForBindCard; any failure hides the loading dialog and ends
		// the attempt with the bank-list dialog or a toast of code and message.
		String urlPath = Tool.getPropertiesURL(mActivity, "URL")+"tradeBank/trans/queryBankInfoAction.json";
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("bankAcc", cardNo);
		// bindMode=0（提现绑卡）或bindMode=1（充值绑卡）
		queryParams.put("bindMode", bindMode);
		queryParams.put("transCode", mainOutputData.getTransCode());
		if(!TextUtils.isEmpty(mainOutputData.getCheckIdentOnly())){
			queryParams.put("checkIdentOnly", mainOutputData.getCheckIdentOnly());
		}
		HttpUtils.doPost(mActivity, urlPath, queryParams, new Sdk_ResponseListener() {

			@Override
			public void onSuccess(String responseCallObject) {
				// btnSubmit is re-enabled as soon as any reply arrives; on success the loading
				// dialog stays up while submission continues.
				btnSubmit.setClickable(true);
				// 根据卡号查询银行名称
				Sdk_CardInfoEntity bankInfo = JSON.parseObject(responseCallObject,
						Sdk_CardInfoEntity.class);
				if (bankInfo.getRetCode().equals("0000")) {
					Message message = new Message();
					message.what = 202;
					message.obj = bankInfo;
					mHandler.sendMessage(message);
				}else{
					DialogLoadingUtil.hideDialog(mActivity);
					// 获取银行列表
					if (bankInfo.getRetainList() != null
							&& bankInfo.getRetainList().size() > 0) {
						String bankString = "";
						for (int i = 0; i < bankInfo.getRetainList().size(); i++) {
							bankString += bankInfo.getRetainList().get(i).getBankName();
							if (i != bankInfo.getRetainList().size() -1)
							bankString += i % 3 == 2 ? "\n" : "、";
						}
						Tool.getSureDialogForBankList(mActivity,bankString, "提示").show();
					}else {
						Message message = new Message();
						message.what = 12;
						message.obj = bankInfo.getRetCode() + ":" + bankInfo.getRetMsg();
						mHandler.sendMessage(message);
					}
				}
			}
			
			@Override
			public void onFail(String error, String msg) {
				btnSubmit.setClickable(true);
				DialogLoadingUtil.hideDialog(mActivity);
				Message message = new Message();
				message.what = 12;
				message.obj = error + ":" + msg;
				mHandler.sendMessage(message);
			
			}
		});
	}

	/**
	 * Going by its dialog texts, issueMode "0" requests an SMS code and any other value a voice
	 * call; flag 0 drives the opening-mobile button (cases 6 to 10) and flag 1 the reserved-mobile
	 * button (cases 22 to 26). Only SMS requests disable a button and start a countdown; voice
	 * requests end in a toast.
	 */
	public void sendSmsCheckRequest(final String issueMode,String mobile,final int flag) {
		// 联网要判断是否有网络
		boolean _connection = Tool.isConnectedNow(mActivity);
		if (!_connection) {
			Message message = CommonHelper.newMessage(mActivity);
			message.what = 12;
			message.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(message);
			return;
		}

		// The four branches differ in log label and dialog text; only the SMS branches post case 6
		// or 22 to disable their button before the request goes out.
		if (flag == 0) {
			if (!issueMode.equals("0")) {
				final StringBuilder cmbc_queryUrl1 = CommonHelper.newBuilder("发送语音url=");
				CommonHelper.logRequestUrl(mActivity,"URL",cmbc_queryUrl1,"tradeBank/trans/sendMsgCodeWithMobile.json");
				DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
			}else {
				final StringBuilder cmbc_queryUrl1 = CommonHelper.newBuilder("发送验证码url=");
				CommonHelper.logRequestUrl(mActivity,"URL",cmbc_queryUrl1,"tradeBank/trans/sendMsgCodeWithMobile.json");
				mHandler.sendEmptyMessage(6);
				DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
			}
		}else{
			if (!issueMode.equals("0")) {
				final StringBuilder cmbc_queryUrl1 = CommonHelper.newBuilder("开户发送语音url=");
				CommonHelper.logRequestUrl(mActivity,"URL",cmbc_queryUrl1,"tradeBank/trans/sendMsgCodeWithMobile.json");
				DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
			}else{
				final StringBuilder cmbc_queryUrl2 = CommonHelper.newBuilder("绑卡发送验证码url=");
				CommonHelper.logRequestUrl(mActivity,"URL",cmbc_queryUrl2,"tradeBank/trans/sendMsgCodeWithMobile.json");
				mHandler.sendEmptyMessage(22);
				DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
			}
		}
		HashMap<String, String> sendSmsCheckParams = new HashMap<String, String>();
		sendSmsCheckParams.put("secuNo", mainOutputData.getSecuNo());
		sendSmsCheckParams.put("usrId", mainOutputData.getUsrId());
		sendSmsCheckParams.put("token", mainOutputData.getToken());
		sendSmsCheckParams.put("orderId", mainOutputData.getOrderId());
		sendSmsCheckParams.put("mobile",mobile );
		sendSmsCheckParams.put("transCode", mainOutputData.getTransCode());
		sendSmsCheckParams.put("issueMode", issueMode);
		StringBuilder queryUrl=new StringBuilder();
		HttpUtils.doPost(mActivity,CommonHelper.buildUrl(mActivity,"URL",queryUrl,"tradeBank/trans/sendMsgCodeWithMobile.json")
				,sendSmsCheckParams, new Sdk_ResponseListener() {
			@Override
			public void onFail(String error, String msg) {
				DialogLoadingUtil.hideDialog(mActivity);
				Message message = new Message();
				message.what = 12;
				message.obj = error + ":" + msg;
				mHandler.sendMessage(message);
				// An SMS failure re-enables its button through case 9 or 25; a voice request has
				// no button state to restore.
				if (issueMode.equals("0")) {
					mHandler.sendEmptyMessage(flag == 0 ? 9 : 25);
				}
			}

			@Override
			public void onSuccess(String responseCallbackObject) {
				DialogLoadingUtil.hideDialog(mActivity);
				if (responseCallbackObject == null
						|| "null".equals(responseCallbackObject)
						|| "".equals(responseCallbackObject)) {
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					if (issueMode.equals("0")) {
						mHandler.sendEmptyMessage(flag == 0 ? 9 : 25);
					}
					return;
				}

				MainsmsOutInfo jsonBack = JSON.parseObject(responseCallbackObject,
						MainsmsOutInfo.class);
				// For SMS, "0000" starts the countdown through case 7 or 23, and any other code
				// shows the server message and re-enables the button through case 8 or 24.
				if (issueMode.equals("0")) {
					/**
					 * 存管手机号发送验证码
					 */
					if (flag == 0) {
						if ("0000".equals(jsonBack.getRetCode()) ) {
							mHandler.sendEmptyMessage(7);
						} else {
							Message message = new Message();
							message.what = 8;
							message.obj = jsonBack.getRetMsg();
							mHandler.sendMessage(message);
						}
					}else{
						//绑卡时发送验证码
						if ("0000".equals(jsonBack.getRetCode()) ) {
							mHandler.sendEmptyMessage(23);
						} else {
							Message message = new Message();
							message.what = 24;
							message.obj = jsonBack.getRetMsg();
							mHandler.sendMessage(message);
						}
					}
				} else {
					// Voice requests end in a toast: a fixed call notice on "0000", otherwise the
					// server message.
					Message message = new Message();
					message.what = 12;
					message.obj = "0000".equals(jsonBack.getRetCode()) ? "您的手机将在60秒内收到95568的电话，请接听"
								: jsonBack.getRetMsg();
					mHandler.sendMessage(message);
				}
			}

		});
	}


	// 交易密码键盘控件初始化
	public void InitGuardEdit(PassGuardEdit pg, String ran) {
		// Keys are limited to letters and digits, the symbol keyboard is hidden, and the match
		// pattern needs a digit and a letter: "abc123" fits (letters, a digit, then any
		// alphanumerics) while "123456" does not. encryptOnly tests input against it through
		// checkMatch.
		pg.setButtonPress(true);
		pg.setInputRegex("[0-9a-zA-Z]");
		pg.setSymbolKeyboardDisplay(false);
		pg.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");
		SetGuardEditOther(pg);
		/*
		 * 所有设置完成后初始化键盘
		 */
		pg.initPassGuardKeyBoard();
	}

	/**
	 * 设置密码键盘的公钥、随机因子及键盘显示隐藏动作
	 */
	private void SetGuardEditOther(PassGuardEdit pg) {
		// Loads the public key from the properties, passes it with the signature key name to
		// CommonHelper.initPassGuardCipher and uses random as cipher key, so onCreateView must
		// have parsed the arguments first; showAction and hideAction are installed here, and
		// onViewCreated then sets per-editor actions.
		String strCer = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.initPassGuardCipher(mActivity, "RSA_PUBLIC_KEY_SIG",pg,0,strCer,true);
		pg.setCipherKey(random);
		pg.setIsBlankSpace(false);
		pg.setKeyBoardShowAction(showAction);
		pg.setKeyBoardHideAction(hideAction);
	}

	/**
	 * 校验交易密码：至少6位且为数字和字母的组合
	 */
	public boolean encryptOnly(PassGuardEdit pg) {
		// Passes only with a non-null editor, getOutput3 not 0, at least 6 characters and a
		// pattern match; any failure posts one toast and returns false, and callers re-enable
		// their buttons themselves.
		if (pg != null && pg.getOutput3() != 0 && pg.getInputLength() >= 6 && pg.checkMatch()) {
			return true;
		}
		Message message = new Message();
		message.what = 12;
		message.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
		mHandler.sendMessage(message);
		return false;
	}

	/**
	 * 检查是否同意协议1
	 */
	public boolean checkIsAgree1(String protocolName) {
		// Returns the flag; when false it posts a toast naming the given protocol, and callers
		// return early and re-enable btnSubmit.
		if (!isAgree1) {
			Message message = new Message();
			message.what = 12;
			message.obj = "您尚未浏览并同意《" + protocolName + "》";
			mHandler.sendMessage(message);
			return false;
		}
		return true;
	}

	/**
	 * 检查是否同意协议2
	 */
	public boolean checkIsAgree2(String protocolName) {
		// Same check for isAgree2, called by submit only when bindMode is "1".
		if (!isAgree2) {
			Message message = new Message();
			message.what = 12;
			message.obj = "您尚未浏览并同意《" + protocolName + "》";
			mHandler.sendMessage(message);
			return false;
		}
		return true;
	}

	/******
	 * 键盘根据控件的位置自适应高度,以免键盘盖住交易密码
	 ******/
	public final doAction showAction = new doAction() {

		// Scrolls the page container just enough to keep btnSubmit above the keyboard: the space
		// below the button is window height minus its top minus its height, and if that is under
		// pgePay's keyboard height the difference is scrolled. With a 1920 window, top 1500 and
		// height 100, 320 remain; a 600 keyboard scrolls 280.
		@Override
		public void doActionFunction() {
			Tool.showLog("键盘显示前-------");
			int[] param = new int[2];
			btnSubmit.getLocationOnScreen(param);
			int py = param[1];
			int wheight = Tool.getWindowHeight(mActivity);
			if (wheight - py - btnSubmit.getHeight() < pgePay.getKeyBoardHeight()) {
				float target = pgePay.getKeyBoardHeight()
						- (wheight - py - btnSubmit.getHeight());

				cmbc_sv_ll.scrollTo(0, (int) target);

			}
			pwdAdaptationView.setVisibility(View.VISIBLE);

		}
	};
	/**
	 * Hides the spacer and returns the container to the top.
	 */
	public final doAction hideAction = new doAction() {

		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};
	/**
	 * Shown through case 20 when the typed reserved mobile equals the opening mobile; OK leaves
	 * modify mode by clearing isXiugai and posting case 21 to reset the layout.
	 */
	private void showDiySureDialogForMobile(Activity context) {
		final Dialog dialog = Tool.getSureDialog(context, "开户手机号和预留手机号一致", "提示");
		Button btnOK = (Button) CommonHelper.findViewInDialog(context, context.getResources(),"sureBtn", "id", dialog);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置未点击修改
				isXiugai = false;
				Message message = new Message();
				message.what = 21;
				mHandler.sendMessage(message);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	
	/**
	 * 第一个验证码按钮的60秒倒计时
	 */

	private void timeOneMinute() {
		// Background thread: 60 one-second sleeps each post case 10, then case 9 restores the
		// button; views are touched only inside the handler. An interrupt ends the loop without
		// posting case 9.
		new Thread(){
			public void run(){
				int i = 0;
				try {
					
					while(i < 60){
						Thread.sleep(1000);
						if(mHandler != null){
							// 设置定时器时间递减
							mHandler.sendEmptyMessage(10);
						}
						i++;
					}
					if(mHandler != null){
						// 重置定时器时间
						mHandler.sendEmptyMessage(9);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};

		}.start();
	}
	/**
	 * 预留手机号验证码按钮的60秒倒计时
	 */

	private void timeOneMinuteOther() {
		// Same 60-tick countdown for the reserved-mobile button, posting cases 26 and then 25.
		new Thread(){
			public void run(){
				int i = 0;
				try {
					
					while(i < 60){
						Thread.sleep(1000);
						if(mHandler != null){
							// 设置定时器时间递减
							mHandler.sendEmptyMessage(26);
						}
						i++;
					}
					if(mHandler != null){
						// 重置定时器时间
						mHandler.sendEmptyMessage(25);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};

		}.start();
	}
	/**
	 * Sets BACKCODESUCCESS with the text under "context" but does not finish; the handler's
	 * success case calls Tool.setResultAnswer instead.
	 */
	public void setResultAnswer(String result) {
		Intent intent = new Intent();
		intent.putExtra("context", result);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
	}
	/**
	 * Dialog whose OK button only dismisses it; case 121 uses it for PERR and MERR messages.
	 */
	public void showSureDialog(Activity context,String msg) {
		final Dialog dialog = Tool.getSureDialog(context, msg, "提示");
		Button btnOK = (Button) CommonHelper.findViewInDialog(context, context.getResources(),"sureBtn", "id", dialog);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	/**
	 * Looks up every view, fills the form from mainOutputData and wires all listeners, so
	 * onCreateView must already have set mainOutputData and random. TextWatchers on the card and
	 * name fields are added after their initial setText calls, so filling the form starts no
	 * lookups.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// setCompoundDrawables draws with each drawable's current bounds, so both arrows get
		// bounds from their minimum size just below.
		nav_down = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_down"
				, "drawable", mActivity.getPackageName()));
		nav_up = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_up", "drawable"
				, mActivity.getPackageName()));

		// / 这一步必须要做,否则不会显示.
		nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
				nav_down.getMinimumHeight());
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		tvClientName = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "tvClientName", "id", view);
		tvMobile = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tvMobile", "id", view);
		etOpenAccountMobile = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "etOpenAccountMobile", "id", view);
		tvMobile1 = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tvMobile1", "id", view);
		mobileTitleTextView = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "mobileTitleTextView", "id", view);
		ylmobileTitleTextView = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "ylmobileTitleTextView", "id", view);
		tv_cardbind_pleasecheck = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tv_cardbind_pleasecheck", "id", view);
		// Holds the bank name or the "银行卡号" placeholder; its text becomes bankName at submit.
		etBankName = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "ed_bindcard_bank","id", view);
		tvIdentType = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tvIdentType", "id", view);
		tvIdType = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tvIdType", "id", view);
		etIdCode = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "etIdCode", "id", view);
		etIdCode.setHint("请输入证件号码");
		etBankAcc = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "ed_bindcard_cardnum", "id", view);
		etBankAcc.setHint("请输入民生或者他行银行卡号");
		btnSubmit=(Button) CommonHelper.findViewInView(mActivity, getResources(), "btn_bindcard_sure", "id", view);
		agreeIv1 = (ImageView) CommonHelper.findViewInView(mActivity, getResources(), "agreeIv1", "id", view);
		agreeIv2 = (ImageView) CommonHelper.findViewInView(mActivity, getResources(), "agreeIv2", "id", view);
		llProtocol1 = (LinearLayout) CommonHelper.findViewInView(mActivity, getResources(), "llProtocol1", "id", view);
		llProtocol2 = (LinearLayout) CommonHelper.findViewInView(mActivity, getResources(), "llProtocol2", "id", view);
		rlAgreeIv1 = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rlAgreeIv1", "id", view);
		rlAgreeIv2 = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rlAgreeIv2", "id", view);
		mobileXiugaiLinearLayout = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "mobileXiugaiLinearLayout", "id", view);
		rlAgreeTv1 = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rlAgreeTv1", "id", view);
		rlAgreeTv2 = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rlAgreeTv2", "id", view);
		agreeTv1 = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "agreeTv1", "id", view);
		agreeTv2 = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "agreeTv2", "id", view);
		tvShow2 = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tv_card_bind_info", "id", view);
		etBankMobile = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "etBankMobile", "id", view);
		// The title view, back button and scroll container come from the activity's layout, not
		// from the fragment's view.
		cmbc_titletTxtView = (TextView) CommonHelper.findViewInActivity(mActivity, mActivity.getResources(), "cmbc_titletTxtView", "id", mActivity);
		ll_cardbind_sms = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "ll_cardbind_sms", "id", view);
		rlBindMode = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rlBindMode", "id", view);
		tvBindMode = (TextView) CommonHelper.findViewInView(mActivity, getResources(), "tvBindMode", "id", view);
		pgePay = (PassGuardEdit) CommonHelper.findViewInView(mActivity, getResources(), "pgePay", "id", view);
		pgeAffirm = (PassGuardEdit) CommonHelper.findViewInView(mActivity, getResources(), "pgeAffirm", "id", view);
		pwdAdaptationView = CommonHelper.findViewInView(mActivity, getResources(), "pwdAdaptationView", "id", view);
		cmbc_sv_ll = (LinearLayout) CommonHelper.findViewInActivity(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);
		etSms = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "et_cardbindsms_check", "id", view);
		// The receiver's callback pulls a code out of the message with Tool.getDynamicPwd and
		// writes it into etSms, the opening-mobile code field.
		SMSBroadcastReceiver sms=new SMSBroadcastReceiver();
		sms.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
			
			@Override
			public void OnReceived(String message) {
				Tool.showLog("onReceive: 回调//截取6位验证码");
				String pwd=Tool.getDynamicPwd(message);
				etSms.setText(pwd);
			}
		});
		et_cardbindsms_check_yl = (EditText) CommonHelper.findViewInView(mActivity, getResources(), "et_cardbindsms_check_yl", "id", view);
		etSms.setHint("请输入验证码");
		// 发送短信按钮
		btnSendSmsCheck = (Button) CommonHelper.findViewInView(mActivity, getResources(), "btn_cardbindsms_check", "id", view);
		// 银行预留手机号的发送短信按钮
		btnSendSmsCheckYL = (Button) CommonHelper.findViewInView(mActivity, getResources(), "btnSendSmsCheckYL", "id", view);
		ylsmsLinearLayout = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "ylsmsLinearLayout", "id", view);
		ylphonenumberLinearLayout = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "ylphonenumberLinearLayout", "id", view);
		rl_cardbind_yuyin_yl = (RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rl_cardbind_yuyin_yl", "id", view);
		// Both editors share the same random; this runs before the per-editor keyboard actions
		// below are set.
		InitGuardEdit(pgePay, random);
		InitGuardEdit(pgeAffirm, random);
		
		// Works like showAction but measures pgePay itself, so the editor being typed into stays
		// above its keyboard.
		pgePay.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				// 键盘显示前-------

				int[] param = new int[2];
				pgePay.getLocationOnScreen(param);
				int py = param[1];
				int wheight = Tool.getWindowHeight(mActivity);
				if (wheight - py - pgePay.getHeight() < pgePay.getKeyBoardHeight()) {
					float target = pgePay.getKeyBoardHeight()
							- (wheight - py - pgePay.getHeight());
					cmbc_sv_ll.scrollTo(0, (int) target);
				}

				Tool.showLog("键盘显示前-------");
				pwdAdaptationView.setVisibility(View.VISIBLE);
			}
		});
		pgePay.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		// Same adjustment measured against pgeAffirm.
		pgeAffirm.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				// 键盘显示前-------
				int[] param = new int[2];
				pgeAffirm.getLocationOnScreen(param);
				int py = param[1];
				int wheight = Tool.getWindowHeight(mActivity);
				if (wheight - py - pgeAffirm.getHeight() < pgeAffirm
						.getKeyBoardHeight()) {
					float target = pgeAffirm.getKeyBoardHeight()
							- (wheight - py - pgeAffirm.getHeight());
					cmbc_sv_ll.scrollTo(0, (int) target);
				}
				Tool.showLog("键盘显示前-------");

				pwdAdaptationView.setVisibility(View.VISIBLE);

			}
		});
		pgeAffirm.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});
		/***************************************************************************************************/
		//点击修改关键
		tv_bindcard_xiugai=(TextView) CommonHelper.findViewInView(mActivity, getResources(), "tv_bindcard_xiugai", "id", view);
		//存管手机号语音验证码布局
		rl_yuyin=(RelativeLayout) CommonHelper.findViewInView(mActivity, getResources(), "rl_cardbind_yuyin", "id", view);
		//预留手机号语音验证码
		tv_cardbind_yuyin_yl=(TextView) CommonHelper.findViewInView(mActivity, getResources(), "tv_cardbind_yuyin_yl", "id", view);
		//初始化语音短信的textview
		tv_yuyin=(TextView) CommonHelper.findViewInView(mActivity, getResources(), "tv_cardbind_yuyin", "id", view);
		// 返回按钮
		cmbc_backBtn = (ImageView) CommonHelper.findViewInActivity(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);
		// 点击返回按钮
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back cancels the whole flow with BACKCODECANCEL.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});
		/**********************************************************************************************************************
		 * 证件类型点击事件
		 ***********************************************************************************************************************/
		idInforList.clear();
		// The list is cleared just before refilling, so a second onViewCreated does not duplicate
		// entries.
		IdInfor idInfor1=new IdInfor();
		idInfor1.setIdType("1");
		idInfor1.setIdTypeName("身份证");
		IdInfor idInfor2=CommonHelper.newIdInfor("2", "户口本");
		IdInfor idInfor3=CommonHelper.newIdInfor("3", "军官证");
		IdInfor idInfor4=CommonHelper.newIdInfor("4", "武警证");
		IdInfor idInfor5=CommonHelper.newIdInfor("5", "士兵证");
		IdInfor idInfor6=CommonHelper.newIdInfor("6", "文职干部证");
		IdInfor idInfor7=CommonHelper.newIdInfor("7", "护照");
		IdInfor idInfor8=CommonHelper.newIdInfor("j", "中国护照");
		IdInfor idInfor9=CommonHelper.newIdInfor("m", "香港通行证");
		IdInfor idInfor10=CommonHelper.newIdInfor("n", "澳门通行证");
		IdInfor idInfor11=CommonHelper.newIdInfor("p", "台湾通行证");
		IdInfor idInfor12=CommonHelper.newIdInfor("p", "旅游证件");
		idInforList.add(idInfor1);
		idInforList.add(idInfor2);
		idInforList.add(idInfor3);
		idInforList.add(idInfor4);
		idInforList.add(idInfor5);
		idInforList.add(idInfor6);
		idInforList.add(idInfor7);
		idInforList.add(idInfor8);
		idInforList.add(idInfor9);
		idInforList.add(idInfor10);
		idInforList.add(idInfor11);
		idInforList.add(idInfor12);
		tvIdType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tvIdType.setCompoundDrawables(null, null, nav_up, null); // 右边箭头变成朝上
				popWindowContact(idInforList);
				
			}
		});
		
		// A known identity type locks the selector; otherwise idType stays empty until the user
		// picks one, and submit rejects an empty idType.
		if(mainOutputData.getIdType()==null||mainOutputData.getIdType().equals("")){
			tvIdType.setHint("请选择证件类型");
			tvIdType.setClickable(true);
			tvIdType.setCompoundDrawables(null, null, nav_down, null); // 右边箭头朝下
		}else{
			tvIdType.setText(mainOutputData.getIdTypeName());
			tvIdType.setClickable(false);
			idType = mainOutputData.getIdType();
		}
		CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvIdType);
		if(TextUtils.isEmpty(mainOutputData.getIdentTypeName())){
			tvIdentType.setText("投资人");
		}else {
			tvIdentType.setText(mainOutputData.getIdentTypeName());
		}
				// A known identity code fills and disables the field; submit still rereads
				// etIdCode into idCode.
				if ("".equals(mainOutputData.getIdCode())||mainOutputData.getIdCode()==null) {
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etIdCode);
					etIdCode.setEnabled(true);
					etIdCode.setHint("请输入证件号码");
				} else {
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etIdCode);
					etIdCode.setEnabled(false);
					etIdCode.setText(mainOutputData.getIdCode());
					idCode = mainOutputData.getIdCode();
				}
				
				if (TextUtils.isEmpty(mainOutputData.getClientName())) {
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvClientName);
					tvClientName.setEnabled(true);
					tvClientName.setHint("请输入真实姓名");
					// Edits are mirrored into mainOutputData, whose client name goes into every
					// request map.
					tvClientName.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
								int after) {
							
						}
						
						@Override
						public void afterTextChanged(Editable s) {
							mainOutputData.setClientName(s.toString());
						}
					});
				} else {
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvClientName);
					tvClientName.setEnabled(false);
					tvClientName.setText(mainOutputData.getClientName());
				}
				// Masked values are shown here; the real card number comes from
				// mainOutputData.getBankAcc() at submit.
				tvMobile.setText(mainOutputData.getMobileStar());
				etBankAcc.setText(mainOutputData.getBankAccStar());
				
				
				//存管手机号标题
				mobileTitleTextView.setText("银行预留手机号");

				
				//卡的绑定类型
				if(TextUtils.isEmpty(mainOutputData.getBindMode())){
					// With no preset mode the mode row appears and the user picks "0" or "1" from
					// the drop-down; with a preset mode the title shows its name and the row is
					// hidden.
					cmbc_titletTxtView.setText("开户绑卡");
					rlBindMode.setVisibility(View.VISIBLE);
					BindModeInfo bindModeInfo1=new BindModeInfo();
					bindModeInfo1.setId("0");
					bindModeInfo1.setIdName("提现绑卡");
					BindModeInfo bindModeInfo2=new BindModeInfo();
					bindModeInfo2.setId("1");
					bindModeInfo2.setIdName("充值绑卡");
					bindModeInfoList.add(bindModeInfo1);
					bindModeInfoList.add(bindModeInfo2);
					tvBindMode.setCompoundDrawables(null, null, nav_down, null); // 右边箭头朝下
					tvBindMode.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tvBindMode.setCompoundDrawables(null, null, nav_up, null);
							popBindModeWindowContact(bindModeInfoList);
						}
					});
				}else{
					String bind=Tool.getOpenAccountBindModeString(mainOutputData.getBindMode());
					cmbc_titletTxtView.setText(bind);
					rlBindMode.setVisibility(View.GONE);
				}
				tvMobile.setEnabled(false);
				tvMobile1.setEnabled(false);
				tvMobile1.setVisibility(View.INVISIBLE);
				tvMobile1.setText(mainOutputData.getMobileStar());
				
					// With no opening mobile preset, the field is editable and its watcher keeps
					// the display rows and mainOutputData in step.
					if ("".equals(mainOutputData.getMobile())||mainOutputData.getMobile()==null) {
						CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etOpenAccountMobile);
						etOpenAccountMobile.setHint("请输入开户手机号");
						etOpenAccountMobile.setEnabled(true);
						etOpenAccountMobile.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
								
							}

							@Override
							public void afterTextChanged(Editable s) {
								// Each change is mirrored into both display rows; mainOutputData
								// gets the number only when exactly 11 characters are present, so
								// shortening it later leaves the last saved value.
								tvMobile.setText(s.toString());
								tvMobile1.setText(s.toString());
								//输入满11位时保存开户手机号
								if(s.toString().length()==11){
									mainOutputData.setMobile(s.toString());
								}
							}
						});
					} else {
						etOpenAccountMobile.setText(mainOutputData.getMobileStar());
						etOpenAccountMobile.setEnabled(false);
						CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etOpenAccountMobile);
					}
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvMobile);
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvMobile1);
				// secuNo "0025" selects a different Tool helper for protocol 1's link text.
				if (mainOutputData.getSecuNo().equals("0025")) {
					
					Tool.setColorTextCheckyszzsfxy(mActivity, agreeTv1); // 协议链接文字变色
				} else {
					Tool.setColorTextCheck(mActivity, agreeTv1); // 协议链接文字变色
				}
				Tool.setColorTextCheckCardBind(mActivity, agreeTv2); // 协议链接文字变色
				
				// The bank name row is filled only when a bank code is preset; a preset name
				// disables it, otherwise the placeholder shows.
				if (mainOutputData.getBankNo() != null && !"".equals(mainOutputData.getBankNo()) && !"null".equals(mainOutputData.getBankNo())) {
					if (mainOutputData.getBankName() != null && !"".equals(mainOutputData.getBankName()) && !"null".equals(mainOutputData.getBankName())) {
						etBankName.setText(mainOutputData.getBankName());
						etBankName.setEnabled(false);
					} else {
						etBankName.setText("银行卡号");
						etBankName.setEnabled(true);
					}
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankName);
				}
	
				// A preset card number disables the field, which keeps the masked text; otherwise
				// the field is cleared for input. The watcher is attached after this, so neither
				// setText starts a lookup.
				if (mainOutputData.getBankAcc() != null && !"".equals(mainOutputData.getBankAcc()) && !"null".equals(mainOutputData.getBankAcc())
                       ) {
					etBankAcc.setEnabled(false);
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etBankAcc);
				} else {
					etBankAcc.setEnabled(true);
					CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankAcc);
					etBankAcc.setText("");
				}
				etBankAcc.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						String cardNo = s.toString();
						// Clearing the field inside this watcher re-enters it with empty text,
						// which returns here, so the reset below cannot loop.
						if (cardNo.length() == 0) {
							return;
						}
						if (TextUtils.isEmpty(bindMode)) {
							etBankAcc.setText("");
							Message message = new Message();
							message.what = 12;
							message.obj = "请选择绑卡类型";
							mHandler.sendMessage(message);
						} else {
							// Every edit drops the previous bank code through case 203 before any
							// lookup. Lookups run only at 16 or 19 characters: typing a 19-digit
							// number queries at 16 and again at 19, each reply updating the label
							// and bankNo when it arrives.
							bankNo = "";
							mHandler.sendEmptyMessage(203);
							if (!cardNo.equals("")
									&& (cardNo.length() == 16
											|| cardNo.length() == 19)) {
								getBankNameByCardNo(cardNo);
							}
						}
					}
				});
				
				/********************************************************************************
				 * 校验输入后提交开户绑卡
				 *******************************************************************************************/
				
				btnSubmit.setClickable(true);
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Blocks double taps; each early return below sets it clickable again, and
						// a toast stored in message is posted by the shared block at the end.
						btnSubmit.setClickable(false);
						Message message = null;
						// 联网要判断是否有网络
						boolean connectionMobl = Tool.isConnectedNow(mActivity);
						// Checks run in order: connection, identity type, name, identity code,
						// card number, both passwords, then the mode-specific mobiles and codes,
						// then the protocols.
						if (!connectionMobl) {
							message = new Message();
							message.what = 12;
							message.obj = "当前无网络，请您联网！";
						} else if (TextUtils.isEmpty(idType)) {
							message = new Message();
							message.what = 12;
							message.obj = "请选择证件类型";
						} else if (TextUtils.isEmpty(tvClientName.getText()
								.toString())) {
							message = new Message();
							message.what = 12;
							message.obj = "请输入真实姓名";
						} else {
							idCode = etIdCode.getText().toString();
							if (TextUtils.isEmpty(idCode)) {
								message = new Message();
								message.what = 12;
								message.obj = "您还没有输入证件号码！";
							} else {
								if (etBankAcc.getText() == null
										|| "".equals(etBankAcc
												.getText().toString())) {
									message = new Message();
									message.what = 12;
									message.obj = "您还没有输入银行卡号";
								} else {
									if (!encryptOnly(pgePay)) {
										btnSubmit.setClickable(true);
										return;
									}
									if (!encryptOnly(pgeAffirm)) {
										btnSubmit.setClickable(true);
										return;
									}
									if (!Tool.encryptDouble(mActivity, pgePay,
											pgeAffirm)) {
										btnSubmit.setClickable(true);
										return;
									}
									// payStr is taken from pgePay only after both editors pass and
									// Tool.encryptDouble has compared them.
									payStr = pgePay.getOutput1();

									// Modify mode needs an 11-character reserved mobile, the
									// opening-mobile code from etSms and the reserved-mobile code;
									// they are stored in ylMobile, messageCode and ylmessageCode.
									if (isXiugai) {
										ylMobile = etBankMobile.getText()
												.toString();
										if (ylMobile.equals("")) {
											message = new Message();
											message.what = 12;
											message.obj = "您还没有输入银行预留手机号";
										} else if (ylMobile.length() != 11) {
											message = new Message();
											message.what = 12;
											message.obj = "请正确输入银行预留手机号";
										} else {
											messageCode = etSms.getText()
													.toString();
											if (messageCode.equals("")) {
												message = new Message();
												message.what = 12;
												message.obj = "您还没有输入存管开户手机验证码";
											} else {
												ylmessageCode = et_cardbindsms_check_yl
														.getText().toString();
												if (ylmessageCode.equals("")) {
													message = new Message();
													message.what = 12;
													message.obj = "您还没有输入预留手机验证码";
												} else {
													// Mode "0" needs protocol 1; mode "1" needs protocol
													// 2 and then protocol 1; any other value, including
													// empty, stops with a prompt.
													if ("0".equals(bindMode)) {
														if (!checkIsAgree1(Tool.protocol_sfxy)) {
															btnSubmit
																	.setClickable(true);
															return;
														}
													} else if ("1"
															.equals(bindMode)) {
														if (!checkIsAgree2(Tool.protocol_czdk)
																|| !checkIsAgree1(Tool.protocol_sfxy)) {
															btnSubmit
																	.setClickable(true);
															return;
														}
													} else {
														Message bindModeMessage = new Message();
														bindModeMessage.what = 12;
														bindModeMessage.obj = "请选择绑卡类型";
														mHandler.sendMessage(bindModeMessage);
														btnSubmit
																.setClickable(true);
														return;
													}
													submitUrl = Tool
															.getPropertiesURL(	mActivity,"URL")
															+ "tradeBank/trans/doCreateAccountWithCardForPrivate.json";
													boolean _connection = Tool
															.isConnectedNow(mActivity);
													if (!_connection) {
														message = new Message();
														message.what = 12;
														message.obj = "当前无网络，请您联网！";
														mHandler.sendMessage(message);
														btnSubmit.setClickable(true);
														return;
													}
													Tool.showLog("开户绑卡url=" + submitUrl);
														DialogLoadingUtil
																.showDialog(mActivity,
																			"开户绑卡中，请稍候！");
														// A preset card number is used instead of the field,
														// which then shows the masked value. An empty bankNo
														// routes through toQueryBankNameByCardNo, whose case
														// 202 sets bankNo and calls toSubmitForBindCard.
														final String bankNofbn;
														if (!TextUtils
																.isEmpty(mainOutputData
																		.getBankAcc())) {
															bankAcc = mainOutputData
																	.getBankAcc();
														} else {
															bankAcc = etBankAcc
																	.getText()
																	.toString();
														}
														
														bankName = etBankName
																.getText()
																.toString();
														if(bankNo.equals("")){
															bankNofbn = etBankAcc.getText().toString();
															toQueryBankNameByCardNo(bankNofbn);
														}else{
															toSubmitForBindCard();
														}
												}
											}
										}
									} else {
										// Without modify mode the single code from etSms goes into
										// ylmessageCode, and the reserved mobile is the opening
										// mobile.
										ylmessageCode = etSms.getText()
												.toString();
										if (ylmessageCode.equals("")) {
											message = new Message();
											message.what = 12;
											message.obj = "您还没有输入手机验证码";
										} else {
											ylMobile = mainOutputData
													.getMobile();
											if ("0".equals(bindMode)) {
												if (!checkIsAgree1(Tool.protocol_sfxy)) {
													btnSubmit.setClickable(true);
													return;
												}
											} else if ("1".equals(bindMode)) {
												if (!checkIsAgree2(Tool.protocol_czdk)
														|| !checkIsAgree1(Tool.protocol_sfxy)) {
													btnSubmit
															.setClickable(true);
													return;
												}
											} else {
												Message bindModeMessage = new Message();
												bindModeMessage.what = 12;
												bindModeMessage.obj = "请选择绑卡类型";
												mHandler.sendMessage(bindModeMessage);
												btnSubmit.setClickable(true);
												return;
											}
											submitUrl = Tool.getPropertiesURL(
													mActivity, "URL")
													+ "tradeBank/trans/doCreateAccountWithCardForPrivate.json";
											boolean _connection = Tool
													.isConnectedNow(mActivity);
											if (!_connection) {
												message = new Message();
												message.what = 12;
												message.obj = "当前无网络，请您联网！";
												mHandler.sendMessage(message);
												btnSubmit.setClickable(true);
												return;
											}
								
											Tool.showLog("开户绑卡url=" + submitUrl);
												DialogLoadingUtil
														.showDialog(mActivity,
																"开户绑卡中，请稍候！");
												final String bankNofbn;
												if (!TextUtils
														.isEmpty(mainOutputData
																.getBankAcc())) {
													bankAcc = mainOutputData
															.getBankAcc();
												} else {
													bankAcc = etBankAcc
															.getText()
															.toString();
												}
												
												bankName = etBankName
														.getText().toString();
												if(bankNo.equals("")){
													bankNofbn = etBankAcc.getText().toString();
													toQueryBankNameByCardNo(bankNofbn);
												}else{
													toSubmitForBindCard();
												}
										}
									}
								}
							}
						}
						// Validation failures that set message end here with a toast and a
						// re-enabled button; paths that started a request have left message null.
						if (message != null) {
							mHandler.sendMessage(message);
							btnSubmit.setClickable(true);
						}
					}
				});
			
				// Sending the opening-mobile code requires the same identity and password checks
				// as submit. Without a preset mobile the typed number must be 11 characters and is
				// stored into mainOutputData before the request; the voice row is revealed on
				// every tap.
				btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						rl_yuyin.setVisibility(View.VISIBLE);
						if(TextUtils.isEmpty(mainOutputData.getMobile())){
							String mobile = etOpenAccountMobile.getText().toString();
							if (TextUtils.isEmpty(mobile)) {
								Message message = new Message();
								message.what = 12;
								message.obj = "请输入开户手机号";
								mHandler.sendMessage(message);
								return;
							}else if(mobile.length() != 11){
								Message message = new Message();
								message.what = 12;
								message.obj = "请输入正确手机号";
								mHandler.sendMessage(message);
								return;
							}else{
								if (TextUtils.isEmpty(idType)) {
									Message message = new Message();
									message.what = 12;
									message.obj = "请选择证件类型";
									mHandler.sendMessage(message);
									btnSubmit.setClickable(true);
									return;
								}
								if (TextUtils.isEmpty(tvClientName.getText().toString())) {
									Message message = new Message();
									message.what = 12;
									message.obj = "请输入真实姓名";
									mHandler.sendMessage(message);
									btnSubmit.setClickable(true);
									return;
								}
								idCode = etIdCode.getText().toString();
								if (TextUtils.isEmpty(idCode)) {
									Message message = new Message();
									message.what = 12;
									message.obj = "您还没有输入证件号码！";
									mHandler.sendMessage(message);
									btnSubmit.setClickable(true);
									return;
								}
								if (!encryptOnly(pgePay)) {
									return ;
								}
								if (!encryptOnly(pgeAffirm)) {
									return ;
								}
								if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
									return ;
								}
								mainOutputData.setMobile(mobile);
								sendSmsCheckRequest("0",mobile,0);
							}
						}else{
							if (TextUtils.isEmpty(idType)) {
								Message message = new Message();
								message.what = 12;
								message.obj = "请选择证件类型";
								mHandler.sendMessage(message);
								btnSubmit.setClickable(true);
								return;
							}
							if (TextUtils.isEmpty(tvClientName.getText().toString())) {
								Message message = new Message();
								message.what = 12;
								message.obj = "请输入真实姓名";
								mHandler.sendMessage(message);
								btnSubmit.setClickable(true);
								return;
							}
							idCode = etIdCode.getText().toString();
							if (TextUtils.isEmpty(idCode)) {
								Message message = new Message();
								message.what = 12;
								message.obj = "您还没有输入证件号码！";
								mHandler.sendMessage(message);
								btnSubmit.setClickable(true);
								return;
							}
							if (!encryptOnly(pgePay)) {
								return ;
							}
							if (!encryptOnly(pgeAffirm)) {
								return ;
							}
							if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
								return ;
							}
							sendSmsCheckRequest("0",mainOutputData.getMobile(),0);
						}
						//选择第二发送验证短信
						if(isXiugai){
							// Reached only after a request was sent; the hint names which mobile
							// the SMS went to.
							tv_cardbind_pleasecheck.setText("若未收到存管手机短信验证码，请点击");
						}else{
							tv_cardbind_pleasecheck.setText("若未收到短信验证码，请点击");
						}
						
						
					}
				});
				
				//点击语音验证码
				tv_yuyin.setOnClickListener( new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						boolean _connection = Tool.isConnectedNow(mActivity);
						if (!_connection) {
							Message message = new Message();
							message.what = 12;
							message.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(message);
							return ;
						}
						// Requests a voice call to the opening mobile held in mainOutputData at the time of the tap.
						sendSmsCheckRequest("1", mainOutputData.getMobile(), 0);
					}
				});
				
				// 修改预留手机号
				tv_bindcard_xiugai.setOnClickListener( new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Entering modify mode shows the reserved mobile and code rows, retitles
						// the fields and installs the reserved-mobile send button's listener; each
						// tap here replaces that listener.
						isXiugai = true;
						mobileXiugaiLinearLayout.setVisibility(View.INVISIBLE);
						tvMobile1.setVisibility(View.VISIBLE);
						tvMobile1.setTextColor(getResources().getColor(ResourcesUtils.getColorId(mActivity, "cmbc_main_app_title_disable_input_txt_color")));
						tv_bindcard_xiugai.setVisibility(View.VISIBLE);
						ylphonenumberLinearLayout.setVisibility(View.VISIBLE);
						ylsmsLinearLayout.setVisibility(View.VISIBLE);
						mobileTitleTextView.setText("存管开户手机号");
						ylmobileTitleTextView.setText("银行预留手机号");
						etSms.setHint("请输入开户手机验证码");
						et_cardbindsms_check_yl.setHint("请输入预留手机验证码");
						etBankMobile.setTextColor(getResources().getColor(ResourcesUtils.getColorId(mActivity, "cmbc_main_app_item_content")));
						etBankMobile.setHint("请输入预留手机号");
						
						btnSendSmsCheckYL.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!encryptOnly(pgePay)) {
									return;
								}
								if (!encryptOnly(pgeAffirm)) {
									return;
								}
								if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
									return;
								}
								// This local shadows the ylMobile field, which is set only at
								// submit; a number equal to the opening mobile posts case 20
								// instead of sending a request.
								final String ylMobile = etBankMobile.getText().toString();
								if (ylMobile.equals("")) {
									Message message = new Message();
									message.what = 12;
									message.obj = "您还没有输入银行预留手机号";
									mHandler.sendMessage(message);
									btnSubmit.setClickable(true);
									return;
								}
								if (ylMobile.length() != 11) {
									Message message = new Message();
									message.what = 12;
									message.obj = "请正确输入银行预留手机号";
									mHandler.sendMessage(message);
									btnSubmit.setClickable(true);
									return;
								}
								if(ylMobile.equals(mainOutputData.getMobile())){
									Message message = new Message();
									message.what = 20;
									mHandler.sendMessage(message);
									return;
								}
									sendSmsCheckRequest("0", ylMobile,1);
									 //提示第二段发送语音短信的按钮出来
									rl_cardbind_yuyin_yl.setVisibility(View.VISIBLE);
									// The voice link reuses the number captured for this send, not
									// whatever the field holds later.
									tv_cardbind_yuyin_yl.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											sendSmsCheckRequest("1", ylMobile,1);
										}
									});
							}
						});
						
					}
				});
		
		/**
         * 点击协议1发生的变化
         */
		rlAgreeIv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag and checkbox image change together; only the flag is read at submit.
				if (!isAgree1) {
					isAgree1 = true;
					agreeIv1.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected"
							, "drawable", mActivity.getPackageName()));
				} else {
					isAgree1 = false;
					agreeIv1.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected"
							, "drawable", mActivity.getPackageName()));
				}
			}
		});
		/**
		 * 点击协议2的图片
		 */
		rlAgreeIv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAgree2) {
					isAgree2 = true;
					agreeIv2.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected"
							, "drawable", mActivity.getPackageName()));
				} else {
					isAgree2 = false;
					agreeIv2.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected"
							, "drawable", mActivity.getPackageName()));
				}
			}
		});

		//将默认的勾选状态置为false
		isAgree1 = false;
		// Both flags and images are reset here, then protocol 1 is ticked below and protocol 2
		// only for a preset mode "1"; a mode picked later in the drop-down sets protocol 2 itself.
		isAgree2 = false;
		//勾选中也设置为默认状态
		agreeIv1
				.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected"
						, "drawable", mActivity.getPackageName()));
		agreeIv2
				.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected"
						, "drawable", mActivity.getPackageName()));
		/**
		 * 协议1文字点击事件
		 */
		rlAgreeTv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Protocol pages are addressed by secuNo under the configured base URL and shown
				// in AgreeSdkActivity through the "agreeurl" extra.
				String queryUrl = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/protocol/P2P_T000051_" + mainOutputData.getSecuNo() + ".htm";
				Intent intent = new Intent(mActivity,AgreeSdkActivity.class);
				intent.putExtra("agreeurl", queryUrl);
				mActivity.startActivity(intent);
			}
		});
		/**
         * 协议2文字点击事件
         */
		rlAgreeTv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String queryUrl = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/protocol/P2P_T000052_" + mainOutputData.getSecuNo() + ".htm";
				Intent intent = new Intent(mActivity,AgreeSdkActivity.class);
				intent.putExtra("agreeurl", queryUrl);
				mActivity.startActivity(intent);
			}
		});
		// 显示卡信息提示、短信及协议布局
		tvShow2.setVisibility(View.VISIBLE);
		ll_cardbind_sms.setVisibility(View.VISIBLE);
		llProtocol1.setVisibility(View.VISIBLE);
			// 默认同意协议1
			isAgree1 = true;
			// 更改按钮文字
			btnSubmit.setText("已阅读并同意协议");
			agreeIv1
					.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected"
							, "drawable", mActivity.getPackageName()));
		// For a preset mode "1", protocol 2 is shown and pre-ticked, as the drop-down does when
		// "1" is picked.
		if("1".equals(mainOutputData.getBindMode())){
			llProtocol2.setVisibility(View.VISIBLE);
			ll_cardbind_sms.setVisibility(View.VISIBLE);
			isAgree2 = true;
			agreeIv2.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected"
					, "drawable", mActivity.getPackageName()));
		}
		// super is called last, after every view has been wired.
		super.onViewCreated(view, savedInstanceState);
	}

}
