/*
 * Runs the company account-opening form: it reads prefilled applicant data from the "jsondata"
 * argument, fills and locks the fields the server already supplied, and checks and posts the form.
 * It also requests SMS or call codes and pushes the result to the caller or a failure screen.
 * onCreateView parses the arguments into mainOutputData, and onViewCreated depends on that object
 * to bind views, set up the two password edits and attach every listener. Network callbacks and
 * the countdown thread report back only by sending numbered messages to mHandler, which owns all
 * toasts, button states and navigation.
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
import com.landania.pay.adapter.Sdk_IdInforAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.IdInfor;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenAccountPubFragment extends Fragment {

	public Activity mActivity;

	public RelativeLayout rl_openaccount_yuyin;

	public TextView tv_account_yuyin;

	/**
	 * Two PassGuardEdit password inputs (entry and confirmation); they are created from the layout
	 * in onViewCreated and destroyed and cleared in onDestroyView.
	 */
	public PassGuardEdit pgePay;
	public PassGuardEdit pgeAffirm;
	/**
	 * Cipher key taken from mainOutputData.getRandomForEnc(); it must be set before InitGuardEdit
	 * runs, because SetGuardEditOther reads this field rather than a parameter.
	 */
	public String random;

	public LinearLayout cmbc_sv_ll;
	/**
	 * Spacer shown while a password keyboard is up and hidden when it closes, so the scroll offset
	 * applied by the show actions has room below the field.
	 */
	public View pwdAdaptationView;

	public EditText etClientName;
	public EditText etCompanyIdCode;
	public EditText etReprName;
	/**
	 * Declared as TextView rather than EditText because the representative's ID type is chosen
	 * from a popup list, not typed.
	 */
	public TextView etReprIdType;
	public EditText etReprIdCode;
	public EditText etRealName;
	public EditText etIdCode;
	public EditText etMobile;
	public EditText etSms;

	public TextView tvIdType;
	public TextView tvShow1;

	public PopupWindow pWindowAdress;
	public PopupWindow pWindowidType;

	/**
	 * Copied from etSms at submit time, before notNullChekCreateAccountCompany runs, since that
	 * check tests this string and not the EditText.
	 */
	public String strSms;// 短信验证码
	/**
	 * Raw argument JSON; it stays empty when no "jsondata" argument is passed.
	 */
	public String jsondata = "";
	/**
	 * Agreement checkbox state; onViewCreated sets it to true, so the box starts checked, and each
	 * tap on rlCreateAccountAgreeIv flips it.
	 */
	public boolean isAgree = false;

	public Button btnSendSmsCheck;
	public Button btnSubmit;
	public ImageView btnCreateAccountCheck;

	public RelativeLayout rlCreateAccountAgreeIv;
	public RelativeLayout rlCreateAccountAgreeTv;

	/**
	 * Countdown seconds shown on the SMS button; message 10 decrements it before display and
	 * message 9 resets it to 60.
	 */
	public int time = 60;// 倒计时

	public Drawable nav_down;
	public Drawable nav_up;

	/**
	 * Form state shared by every handler: prefilled values, request fields, and the idType /
	 * reprIdType codes the dropdowns overwrite.
	 */
	public MainOutputData mainOutputData;
	/**
	 * Encrypted password output from pgePay, filled only after Tool.encryptDouble accepts both
	 * edits.
	 */
	public String payStr = "";

	/**
	 * Company ID types (two entries) offered by the tvIdType dropdown; reprInforList below holds
	 * the single representative ID type.
	 */
	public List<IdInfor> idInforList = new ArrayList<IdInfor>();
	public List<IdInfor> reprInforList = new ArrayList<IdInfor>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		// The layout is looked up by resource name at runtime through getIdentifier, so the name
		// must exist in the host package's resources.
		View view = inflater.inflate(getResources().getIdentifier("cmbc_open_companyaccount_fragment", "layout", mActivity.getPackageName()), null);
		if (getArguments() != null) {

			Bundle args = getArguments();
			// Without the "jsondata" key mainOutputData stays null, and onViewCreated throws a
			// NullPointerException on its first use of it.
			if (args.containsKey("jsondata")) {
				jsondata = args.getString("jsondata");
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}

		return view;

	}

	// 加密控件初始化
	public void InitGuardEdit(PassGuardEdit PET, String String_random) {

		// Uses the character class [0-9a-zA-Z] plus a pattern that matches only letter-and-digit
		// strings containing at least one of each, e.g. "ab12" matches and "abcd" does not.
		CommonHelper.configureGuardEdit(PET, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);

		// Cipher settings are applied before initPassGuardKeyBoard, so the keyboard is built with
		// the key already in place.
		SetGuardEditOther(PET);

		PET.initPassGuardKeyBoard();
	}

	// 加密控件其他字段设置
	private void SetGuardEditOther(PassGuardEdit PET) {

		// The public key text comes from a properties entry named "RSA_PUBLIC_KEY" and is passed
		// to CommonHelper together with the "RSA_PUBLIC_KEY_SIG" name.
		String RSA_MODULUS = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");

		CommonHelper.setGuardEditCipher(mActivity, "RSA_PUBLIC_KEY_SIG", PET, 0, RSA_MODULUS, true);
		// Uses the field random, not a method argument, so both edits get the same key from
		// mainOutputData.
		PET.setCipherKey(random);
		PET.setIsBlankSpace(false);
	}

	@Override
	public void onDestroyView() {
		// Each password edit is destroyed and nulled before the view goes away; the null checks
		// keep a second call from calling destory twice.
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
		nav_down = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_down", "drawable", mActivity.getPackageName()));
		nav_up = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_up", "drawable", mActivity.getPackageName()));
		// Bounds must be set explicitly because setCompoundDrawables, used later with nav_down,
		// draws a drawable only within its own bounds.
		nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
				nav_down.getMinimumHeight());
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		// Must precede the two InitGuardEdit calls further down, which read this field through
		// SetGuardEditOther.
		random = mainOutputData.getRandomForEnc();
		pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_opencompanyaccount_pay", "id", view);
		pgeAffirm = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_opencompanyaccount_affirm", "id", view);

		etClientName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_name", "id", view);

		pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);

		etCompanyIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_id", "id", view);
		etReprName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_legal_person", "id", view);
		etReprIdType = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_kinds_certificate", "id", view);
		tv_account_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_account_yuyin", "id", view);
		
		etReprIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_id", "id", view);
		etReprIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_id", "id", view);
		etRealName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_open_account_company_opername", "id", view);
		etMobile = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_open_account_company_mobile", "id", view);
		etIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_open_account_company_operidcode", "id", view);
		btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_open_account_company_submit", "id", view);
		btnSendSmsCheck = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_sms_check", "id", view);

		btnCreateAccountCheck = (ImageView) CommonHelper.findViewByName(mActivity, getResources(), "btn_create_account_check_iv", "id", view);
		// Agreement starts accepted, and the checkbox image is switched to the selected drawable
		// to match.
		isAgree = true;
		btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));

		rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_account_check", "id", view);
		rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_account_check_tv", "id", view);
		etSms = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_sms_check", "id", view);

		rl_openaccount_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_openaccount_yuyin", "id", view);
		/* 接收到短信回调事件 */
		SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();
		SMSBroadcastReceiver.MessageListener msgListener = new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void OnReceived(String message) {
				Tool.showLog("onReceive: 回调//截取6位验证码");
				// Tool.getDynamicPwd pulls the code out of the incoming SMS text and writes it
				// straight into the code field.
				etSms.setText(Tool.getDynamicPwd(message));
			}
		};
		// The listener is attached only to this local receiver instance; no registration call is
		// made in this method.
		smsReceiver.setOnReceivedMessageListener(msgListener);

		tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_check", "id", view);
		tvIdType = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_idType", "id", view);
		// Each IdInfor pairs a type code with its display name; the code is what later goes into
		// the request.
		IdInfor idInfor, idInfor1, idInfor2;
		idInfor = CommonHelper.newIdInfor("A", "组织机构代码");
		idInfor1 = CommonHelper.newIdInfor("C", "社会信用代码");
		idInfor2 = CommonHelper.newIdInfor("1", "身份证");
		idInforList.add(idInfor);
		idInforList.add(idInfor1);
		reprInforList.add(idInfor2);

		tvIdType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Flag 0 makes the popup write the chosen code to mainOutputData.idType; flag 1
				// below writes reprIdType instead.
				popWindowContact(idInforList, tvIdType, 0);
			}
		});

		etReprIdType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popWindowContact(reprInforList, etReprIdType, 1);
			}
		});

		// Looked up in the activity rather than in this fragment's view, so the scroll container
		// belongs to the host layout.
		cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityViewByName(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);

		InitGuardEdit(pgePay, random);
		InitGuardEdit(pgeAffirm, random);
		// Scrolls the host container up just enough to keep the field visible: with window 1920,
		// field bottom 1500 and keyboard 600, remain is 420, which is below 600, so the layout
		// scrolls by 180.
		pgePay.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				int[] location = new int[2];
				pgePay.getLocationOnScreen(location);
				int openViewTop = location[1];
				int openViewBottom = openViewTop + pgePay.getHeight();
				int windowHeight = Tool.getWindowHeight(mActivity);
				int keyboardHeight = pgePay.getKeyBoardHeight();
				int remain = windowHeight - openViewBottom;

				// 键盘会遮挡输入框时上移布局
				if (remain < keyboardHeight) {
					cmbc_sv_ll.scrollTo(0, keyboardHeight - remain);
				}
				Tool.showLog("键盘显示前-------");
				pwdAdaptationView.setVisibility(View.VISIBLE);
			}
		});
		// Hiding the keyboard undoes both show-time changes: spacer gone, scroll back to 0.
		pgePay.setKeyBoardHideAction(new doAction() {
			@Override
			public void doActionFunction() {
				pwdAdaptationView.setVisibility(View.GONE);
				cmbc_sv_ll.scrollTo(0, 0);
			}
		});

		// Same scroll-to-fit rule as pgePay, measured against the confirmation field's own
		// position and keyboard height.
		pgeAffirm.setKeyBoardShowAction(new doAction() {
			@Override
			public void doActionFunction() {
				int[] location = new int[2];
				pgeAffirm.getLocationOnScreen(location);
				int openViewTop = location[1];
				int openViewBottom = openViewTop + pgeAffirm.getHeight();
				int windowHeight = Tool.getWindowHeight(mActivity);
				int keyboardHeight = pgeAffirm.getKeyBoardHeight();
				int remain = windowHeight - openViewBottom;
				if (remain < keyboardHeight) {
					cmbc_sv_ll.scrollTo(0, keyboardHeight - remain);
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

		etClientName.setText(mainOutputData.getClientName());
		etCompanyIdCode.setText(mainOutputData.getIdCode());
		etReprName.setText(mainOutputData.getReprName());
		etReprIdType.setText(mainOutputData.getReprIdTypeName());
		etRealName.setText(mainOutputData.getActorName());
		etIdCode.setText(mainOutputData.getActorIdCode());
		// Shows the masked mobile; the submit and code-request handlers detect the "*" and swap in
		// the unmasked getMobile value.
		etMobile.setText(mainOutputData.getMobileStar());

		// 证件信息

		if (mainOutputData.getIdType() != null && !mainOutputData.getIdType().equals("")) {
			// 不为空，且有值，不允许点击
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvIdType);
			// Company ID type already known: its name is shown and the dropdown is disabled, so
			// idType keeps the server value.
			tvIdType.setText(mainOutputData.getIdTypeName());
			tvIdType.setClickable(false);
		} else {
			// No type yet: the down arrow and hint invite a choice, and submit is refused until
			// one is picked.
			tvIdType.setHint("请选择证件类型");
			tvIdType.setClickable(true);
			tvIdType.setCompoundDrawables(null, null, nav_down, null);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvIdType);
		}

		// Every prefilled field follows the same rule: an empty or null server value leaves the
		// field editable with a hint, and any value locks it in the disabled colour.
		if ("".equals(mainOutputData.getClientName()) || mainOutputData.getClientName() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etClientName);
			etClientName.setEnabled(true);
			etClientName.setHint("请输入企业名称");
		} else {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etClientName);
			etClientName.setEnabled(false);
		}
		if ("".equals(mainOutputData.getIdCode()) || mainOutputData.getIdCode() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etCompanyIdCode);
			etCompanyIdCode.setEnabled(true);
			etCompanyIdCode.setHint("请输入企业证件号码");
		} else {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etCompanyIdCode);
			etCompanyIdCode.setEnabled(false);
		}
		if ("".equals(mainOutputData.getReprName()) || mainOutputData.getReprName() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", mActivity.getResources(), etReprName);
			etReprName.setEnabled(true);
			etReprName.setHint("请输入法人真实姓名");
		} else {
			etReprName.setText(mainOutputData.getReprName());

			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etReprName);
			etReprName.setEnabled(false);
		}
		// When reprIdType is set, the field shows its name and is disabled; otherwise the arrow is
		// shown so the dropdown can be opened.
		if ("".equals(mainOutputData.getReprIdType()) || mainOutputData.getReprIdType() == null) {

			etReprIdType.setHint("请选择证件类型");
			etReprIdType.setClickable(true);
			etReprIdType.setCompoundDrawables(null, null, nav_down, null);
		} else {
			etReprIdType.setText(mainOutputData.getReprIdTypeName());
			etReprIdType.setEnabled(false);
		}
		CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etReprIdType);

		if ("".equals(mainOutputData.getReprIdCode()) || mainOutputData.getReprIdCode() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etReprIdCode);
			etReprIdCode.setEnabled(true);
			etReprIdCode.setHint("请输入法人身份证号");
		} else {
			etReprIdCode.setText(mainOutputData.getReprIdCode());
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etReprIdCode);
			etReprIdCode.setEnabled(false);
		}
		if ("".equals(mainOutputData.getActorName()) || mainOutputData.getActorName() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etRealName);
			etRealName.setEnabled(true);
			etRealName.setHint("请输入经办人姓名");
		} else {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etRealName);
			etRealName.setEnabled(false);
		}
		if ("".equals(mainOutputData.getActorIdCode()) || mainOutputData.getActorIdCode() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etIdCode);
			etIdCode.setEnabled(true);
			etIdCode.setHint("请输入经办人证件号码");
		} else {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etIdCode);
			etIdCode.setEnabled(false);
		}
		// The lock decision uses the unmasked mobile, while the text shown is the masked one set
		// above.
		if ("".equals(mainOutputData.getMobile()) || mainOutputData.getMobile() == null) {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etMobile);
			etMobile.setEnabled(true);
			etMobile.setHint("请输入经办人手机号码");
		} else {
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etMobile);
			etMobile.setEnabled(false);
		}

		// The secuNo value picks which of two Tool methods formats the agreement text in tvShow1.
		if (mainOutputData.getSecuNo().equals("0025")) {
			Tool.setColorTextCheckyszzsfxy(mActivity, tvShow1);
		} else {
			Tool.setColorTextCheck(mActivity, tvShow1);
		}

		/* 是否同意协议并显示协议页面事件 */
		rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles acceptance and swaps the checkbox image; checkIsAgree reads isAgree when
				// the form is submitted.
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
				// Agreement page URL is base URL + "tradeBank/protocol/" + transCode + "_" +
				// secuNo + ".htm", e.g. transCode "T1" and secuNo "0001" give
				// ".../tradeBank/protocol/T1_0001.htm".
				String URL = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/protocol/" + mainOutputData.getTransCode() + "_" + mainOutputData.getSecuNo() + ".htm";
				Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
				intent.putExtra("agreeurl", URL);
				mActivity.startActivity(intent);
			}
		});

		/* 发送短信验证码事件 */
		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field is refused; a masked value such as "138****1234" is replaced by
				// the real mobile; any other value must be exactly 11 characters.
				String phone = etMobile.getText().toString();
				if (phone == null) {
					Toast.makeText(mActivity, "请输入手机号", 0).show();
					return;
				}
				if (phone.equals("")) {
					Toast.makeText(mActivity, "请输入手机号", 0).show();
					return;
				}
				if (phone.contains("*")) {
					phone = mainOutputData.getMobile();
				} else if (phone.length() < 11 || phone.length() > 11) {
					Toast.makeText(mActivity, "请输入正确手机号", 0).show();
					return;
				}
				// Type "0" requests the text-message code and starts the button countdown path in
				// sendSmsCheckRequest.
				sendSmsCheckRequest("0", phone);
			}
		});

		/* 发送语音验证码事件 */
		tv_account_yuyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = etMobile.getText().toString();
				if (phone == null) {
					Toast.makeText(mActivity, "请输入手机号", 0).show();
					return;
				}
				if (phone.equals("")) {
					Toast.makeText(mActivity, "请输入手机号", 0).show();
					return;
				}
				if (phone.contains("*")) {
					phone = mainOutputData.getMobile();
				} else if (phone.length() < 11 || phone.length() > 11) {
					Toast.makeText(mActivity, "请输入正确手机号", 0).show();
					return;
				}
				// Same phone checks as the SMS button, but type "1" requests a code by phone call
				// and only shows a toast with the result.
				sendSmsCheckRequest("1", phone);
			}
		});
		btnSubmit.setClickable(true);
		// 确定下一步，提交事件
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled at once to block repeat taps, and every early return
				// below enables it again.
				btnSubmit.setClickable(false);
				// Checks run in order: agreement, network, required fields, password encryption,
				// mobile length; the first to fail stops the submit.
				if (!checkIsAgree(Tool.protocol_sfxy)) {
					btnSubmit.setClickable(true);
					return;
				}
				if (!Tool.isConnectedNow(mActivity)) {
					// 没有网络的时候
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					btnSubmit.setClickable(true);
					return;
				}
				// Read before the required-field check because that check tests strSms.
				strSms = etSms.getText().toString(); // 短信验证码

				if (!notNullChekCreateAccountCompany()) {
					btnSubmit.setClickable(true);
					return;
				}

				// Tool.encryptDouble must accept both password edits before getOutput1 is read for
				// the request.
				if (!Tool.encryptDouble(mActivity, pgePay, pgeAffirm)) {
					btnSubmit.setClickable(true);
					return;
				}
				payStr = pgePay.getOutput1(); // 支付密码 / 交易密码
				String mobilePhone = "";
				// Uses the real mobile when the field still shows the masked value, then insists
				// on 11 characters, e.g. a typed "1380000" (7 chars) is refused.
				if (etMobile.getText().toString().contains("*")) {
					mobilePhone = mainOutputData.getMobile();
				} else {
					mobilePhone = etMobile.getText().toString();
				}

				if (mobilePhone.length() != 11) {
					Message message = new Message();
					message.what = 12;
					message.obj = "输入手机号有误,请重新输入";
					mHandler.sendMessage(message);
					btnSubmit.setClickable(true);
					return;
				}
				// The loading dialog stays up until onFail or onSuccess hides it.
				DialogLoadingUtil.showDialog(mActivity, "单位开户中，请稍候！");
				String actorName = etRealName.getText().toString(); // 经办人姓名
				String actorIdCode = etIdCode.getText().toString();// 经办人证件号码
				String clientName = etClientName.getText().toString();// 企业名称
				String idCode = etCompanyIdCode.getText().toString();// 企业证件号码
				String reprName = etReprName.getText().toString(); // 法人名称
				String reprIdCode = etReprIdCode.getText().toString();// 法人代表证件号码
				
				String mUrl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doCreateAccountByCust.json";

				CommonHelper.debugLog("durl=", mUrl);

				// Identity and session fields come from mainOutputData; the applicant fields come
				// from the current text of the form.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());
				params.put("bussNo", mainOutputData.getBussNo());

				params.put("clientType", "0");// 预留字段值为0（企业）
				params.put("actorName", actorName);
				params.put("actorIdCode", actorIdCode);
				params.put("mobile", mobilePhone);
				params.put("tradePwd", payStr);// 交易密码 基金加密
				params.put("messageCode", strSms);// 短信验证码
				params.put("clientName", clientName);
				params.put("idCode", idCode);
				params.put("channel", "1401");
				params.put("reprName", reprName);
				// Both ID type codes come from mainOutputData, which holds either the server value
				// or the dropdown choice, not the text shown.
				params.put("reprIdType", mainOutputData.getReprIdType());
				params.put("reprIdCode", reprIdCode);
				params.put("idType", mainOutputData.getIdType());
				params.put("transCode", mainOutputData.getTransCode());
				params.put("randomForEnc", mainOutputData.getRandomForEnc());
				// Each outcome is passed to mHandler as a message: 12 toast, 114 success, 121
				// error dialog, 115 failure screen.
				HttpUtils.doPost(mActivity, mUrl, params, new Sdk_ResponseListener() {
					@Override
					public void onFail(String errorCode, String error) {
						// Re-enables submit and hides the dialog first so the user can retry after
						// the error toast.
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message message = new Message();
						message.what = 12;
						message.obj = errorCode + ":" + error;
						mHandler.sendMessage(message);
					}

					@Override
					public void onSuccess(String data) {

						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// An empty body or the literal text "null" is reported with the no-network
						// toast rather than parsed.
						if (data == null || "null".equals(data) || "".equals(data)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						// Parsed into a local variable that shadows the field, so the form state
						// in mainOutputData is left unchanged.
						MainOutputData mainOutputData = JSON.parseObject(data, MainOutputData.class);
						Tool.showLog("mainOutputData=" + data.toString());
						// 交易完成，有两种状态：交易成功或失败
						if ("S".equals(mainOutputData.getType())) {
							// Type "S" means success; its context string is handed to message 114,
							// which sets the activity result and finishes it.
							Message message = new Message();
							message.what = 114;
							message.obj = mainOutputData.getContext();
							mHandler.sendMessage(message);

						} else {
							/* 交易异常 */
							Sdk_FailureEntity failure = JSON.parseObject(data, Sdk_FailureEntity.class);
							// PERR and MERR return codes show retMsg in a dialog and keep the form
							// open; any other code opens the failure screen with the raw response.
							if (ConstantValue.PERR.equals(failure.getRetCode()) || ConstantValue.MERR.equals(failure.getRetCode())) {
								// 显示错误信息
								Message message = new Message();
								message.what = 121;
								message.obj = failure.getRetMsg();
								mHandler.sendMessage(message);

							} else {
								Message message = new Message();
								message.what = 115;
								message.obj = data;
								mHandler.sendMessage(message);
							}
						}
					}
				});
			}
		});

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 对公开户信息检查
	 * 
	 */
	private boolean notNullChekCreateAccountCompany() {

		// Fields are checked top to bottom and only the first empty one is reported; the code must
		// also be at least 6 characters, e.g. "12345" fails.
		if (etClientName.getText() == null || "".equals(etClientName.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入公司名称！", 1).show();
			return false;
		} else if (tvIdType.getText() == null || "".equals(tvIdType.getText().toString())) {
			Toast.makeText(mActivity, "请选择企业证件类型", 1).show();
			return false;
		} else if (etCompanyIdCode.getText() == null || "".equals(etCompanyIdCode.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入企业证件代码！", 1).show();
			return false;
		} else if (etReprName.getText() == null || "".equals(etReprName.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入法人姓名！", 1).show();
			return false;
		} else if (etReprIdType.getText() == null || "".equals(etReprIdType.getText().toString())) {
			Toast.makeText(mActivity, "您还没有选择法人证件类型！", 1).show();
			return false;
		} else if (etReprIdCode.getText() == null || "".equals(etReprIdCode.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入法人证件号码！", 1).show();
			return false;
		} else if (etRealName.getText() == null || "".equals(etRealName.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入真实姓名！", 1).show();
			return false;
		} else if (etIdCode.getText() == null || "".equals(etIdCode.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入证件号码！", 1).show();
			return false;
		} else if (etMobile.getText() == null || "".equals(etMobile.getText().toString())) {
			Toast.makeText(mActivity, "您还没有输入手机号码！", 1).show();
			return false;
		} else if (etSms.getText() == null || "".equals(strSms)) {
			Toast.makeText(mActivity, "您还没有输入短信验证码！", 1).show();
			return false;
		} else if (strSms.length() < 6) {
			// Shorter than 6 is rejected; longer codes pass this check unchanged.
			Toast.makeText(mActivity, "验证码输入错误", 0).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Posts a code request with issueMode equal to type ("0" text message, "1" phone call) and
	 * reports every outcome through mHandler.
	 */
	public void sendSmsCheckRequest(String type, String phone) {
		if (!Tool.isConnectedNow(mActivity)) {// 没有网络的时候
			Message message = CommonHelper.newMessage(mActivity);
			message.what = 12;
			message.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(message);
			return;
		}
		// Only type "0" sends message 6, which disables the SMS button and shows its fetching
		// text; type "1" leaves the button alone.
		if (type.equals("0")) {// 短信框
			StringBuilder logBuilder = CommonHelper.newBuilder("对公开户发送短信验证码url=");
			CommonHelper.logUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCode.json");
			mHandler.sendEmptyMessage(6);
			DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
		} else {// 语音框
			StringBuilder logBuilder = CommonHelper.newBuilder("开户发送语音url=");
			CommonHelper.logUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCode.json");
			DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
		}
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("secuNo", mainOutputData.getSecuNo());
		params.put("usrId", mainOutputData.getUsrId());
		params.put("token", mainOutputData.getToken());
		params.put("orderId", mainOutputData.getOrderId());
		params.put("mobile", phone);
		params.put("transCode", mainOutputData.getTransCode());
		params.put("issueMode", type);
		// The request URL is built separately from the two logged URLs above, which only feed the
		// log.
		String mUrl = CommonHelper.buildUrl(mActivity, "URL", new StringBuilder(), "tradeBank/trans/sendMsgCode.json");
		HttpUtils.doPost(mActivity, mUrl, params, new Sdk_ResponseListener() {
			@Override
			public void onFail(String errorCode, String error) {
				DialogLoadingUtil.hideDialog(mActivity);
				// For type "0", failure sends message 9 so the button that message 6 disabled
				// becomes usable again and time returns to 60.
				if ("0".equals(type)) {
					mHandler.sendEmptyMessage(9);
				}
				Message message = new Message();
				message.what = 12;
				message.obj = errorCode + ":" + error;
				mHandler.sendMessage(message);
			}

			@Override
			public void onSuccess(String data) {
				DialogLoadingUtil.hideDialog(mActivity);
				// Empty or "null" data is handled like a failure: the button is reset for type "0"
				// and the no-network toast is shown.
				if (data == null || "null".equals(data) || "".equals(data)) {
					if ("0".equals(type)) {
						mHandler.sendEmptyMessage(9);
					}
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					return;
				} else {
					MainsmsOutInfo mainsmsOutInfo = JSON.parseObject(data, MainsmsOutInfo.class);
					if (type.equals("0")) {// 短信验证码
						if ("0000".equals(mainsmsOutInfo.getRetCode())) {
							// 显示语音验证码视图
							rl_openaccount_yuyin.setVisibility(View.VISIBLE);
							// Retcode "0000" on a text-message request shows rl_openaccount_yuyin
							// and sends message 7 to start the 60-second countdown.
							mHandler.sendEmptyMessage(7);
						} else {
							Message message = new Message();
							message.what = 8;
							message.obj = mainsmsOutInfo.getRetMsg();
							mHandler.sendMessage(message);
						}
					} else {// 语音验证码
						// For type "1" a success shows a fixed notice and any other code shows the
						// server's retMsg, both as toasts.
						String message = "0000".equals(mainsmsOutInfo.getRetCode()) ? "您的手机将在60秒内收到95568的电话，请接听" : mainsmsOutInfo.getRetMsg();
						Message msg = new Message();
						msg.what = 12;
						msg.obj = message;
						mHandler.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * Created when the fragment is constructed, so it runs on that thread's looper; this is how
	 * the countdown thread and network callbacks touch the views.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 6 fetching state, 7 sent and countdown start, 8 send error, 9 reset,
			// 10 countdown tick, 12 toast, 114 success, 115 failure screen, 121 error dialog.
			switch (msg.what) {
			case 12:// 吐丝
				CommonHelper.showToast(msg.obj, mActivity, Toast.LENGTH_LONG);
				break;
			case 6:// 发送验证码
				// The button stays disabled through the whole countdown until message 8 or 9
				// enables it.
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			case 7:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// 让倒计时开始
				btnSendSmsCheck.setText("60秒");
				// timeOneMinute sends sixty 10 messages one second apart and then a 9.
				timeOneMinute();
				break;
			case 8:
				String retMsg = (String) msg.obj;
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + retMsg + ")", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;

			case 10:
				// Pre-decrement shows the new value, so starting from 60 the ticks read 59, 58,
				// ... and the 60th tick reads "0秒"; message 9 then restores 60.
				btnSendSmsCheck.setText(--time + "秒");
				break;
			case 9:
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 115:// 对公开户失败
				// Sets the host title and builds a result fragment whose arguments carry the raw
				// response as "jsondata" and a fixed transName.
				Bundle failarg = CommonHelper.setTitleAndNewBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
				String respData = (String) msg.obj;
				Fragment failFragment = CommonHelper.putArgsAndNewFragment(failarg, "jsondata", respData, "transName", "单位开户失败！");
				failFragment.setArguments(failarg);
				FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
				ft.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), failFragment);
				// commitAllowingStateLoss lets the replace go through even if the activity has
				// already saved its state.
				ft.commitAllowingStateLoss();
				break;
			case 114:// 获取到成功的message ,对公开户成功
				String message = (String) msg.obj;
				// Passes the success context to the activity result through Tool, then closes the
				// activity.
				Tool.setResultAnswer(mActivity, message);
				mActivity.finish();
				break;
			case 121:// 对公交易失败
				String messagefail = msg.obj.toString();
				showSureDialog(mActivity, messagefail);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 弹出证件类型下拉框
	 */
	private void popWindowContact(List<IdInfor> inforList, final TextView tv, final int flag) {
		// 找到需要展示的layout并显示
		View view = LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("cmbc_drop_down", "layout", mActivity.getPackageName()), null);
		// 获取view的宽度
		int widthView = tv.getWidth();
		// Popup width equals the anchor field width so the list lines up under it; each call makes
		// a new PopupWindow and stores it in pWindowidType.
		pWindowidType = new PopupWindow(view, widthView, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView lv = (ListView) CommonHelper.findViewByName(mActivity, getResources(), "drop_down_lv", "id", view);
		Sdk_IdInforAdapter mAdapter = new Sdk_IdInforAdapter(mActivity, inforList);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				IdInfor infor = (IdInfor) parent.getAdapter().getItem(position);
				// The selected code updates mainOutputData, which submit sends; the shown name is
				// only written to the anchor field.
				if (flag == 0) {
					mainOutputData.setIdType(infor.getIdType());
				} else {
					mainOutputData.setReprIdType(infor.getIdType());
				}
				tv.setText(infor.getIdTypeName());
				pWindowidType.dismiss();
			}
		});
		// Focusable with a background and outside touch enabled, so a tap outside the list
		// dismisses the popup.
		pWindowidType.setFocusable(true);
		pWindowidType.setBackgroundDrawable(new BitmapDrawable());
		pWindowidType.setOutsideTouchable(true);
		pWindowidType.update();
		// 在哪个控件的下面显示
		pWindowidType.showAsDropDown(tv);
	}

	/**
	 * 检查是否已同意协议
	 * 
	 * @return true:完全同意 ; false:有不同意项.
	 */
	public boolean checkIsAgree(String checkagree) {

		// Returns false and shows a toast naming the agreement passed in as checkagree when the
		// checkbox is unchecked.
		if (!isAgree) {
			Message msg = new Message();
			msg.what = 12;
			// CommonHelper.concat joins the three parts, wrapping the agreement name in 《》
			// brackets.
			msg.obj = CommonHelper.concat("您尚未浏览并同意《", checkagree, "》");
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	private void timeOneMinute() {

		// Runs on a new background thread so the one-second sleeps do not block the UI; each tick
		// goes to mHandler.
		new Thread() {
			@Override
			public void run() {
				try {
					// Sixty one-second sleeps, each followed by message 10; message 9 after the
					// loop ends the countdown.
					for (int i = 0; i < 60; i++) {
						Thread.sleep(1000);
						if (mHandler != null) {
							mHandler.sendEmptyMessage(10);
						}
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(9);
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop early and no message 9 is sent.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 设置Activity返回答案
	 * 
	 * @param context
	 *            返回的json串
	 */
	public void setResultAnswer(String context) {
		// Puts the given string under the "context" extra and sets result code
		// ConstantValue.BACKCODESUCCESS on the activity.
		Intent data = new Intent();
		data.putExtra("context", context);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, data);
	}

	public void showSureDialog(Activity mActivity, String content) {
		// Builds a prompt dialog via Tool.getSureDialog and looks up its "sureBtn" by resource
		// name.
		final Dialog dialog = Tool.getSureDialog(mActivity, content, "提示");
		Button surebtn = (Button) CommonHelper.findDialogViewByName(mActivity, mActivity.getResources(), "sureBtn", "id", dialog);

		// The confirm button only dismisses the dialog; nothing else changes.
		surebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
