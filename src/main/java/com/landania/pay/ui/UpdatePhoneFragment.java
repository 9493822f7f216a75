/*
 * Runs a two-step screen for changing a customer's registered mobile number. In the first step,
 * onViewCreated validates the identity fields and posts them to the server. On success it reveals
 * the second step, where the user enters a new number, requests an SMS code and types a trade
 * password in a PassGuardEdit field, then submits everything. Network callbacks never touch the
 * views directly; they post integer what codes to mHandler: 12 shows a message, 119 opens step
 * two, 114 finishes with success, 115 opens a failure page, 121 shows a confirm dialog, and 6 to
 * 10 drive the SMS button and its countdown. mainOutputData supplies the session fields for the
 * check and submit requests, and updatePhoneCheckEntity supplies the encryption random and
 * masked-number values that step two needs.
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
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_UpdatePhoneCheckEntity;
import com.landania.pay.model.UpdatePhoneSuccessEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform Fragment whose layout and every view id are resolved by name through getIdentifier
 * against the host package, so an id that does not exist resolves to 0 and findViewById then
 * returns null.
 */
public class UpdatePhoneFragment extends Fragment
{
	/**
	 * Set in onCreateView and used by every resource lookup, dialog and request after that, so
	 * nothing here may run before onCreateView.
	 */
	public Activity mActivity;

	/**
	 * checkLLY holds the identity-check step and settingLLY the new-number step; settingLLY stays
	 * hidden until the server accepts the check.
	 */
	public LinearLayout checkLLY;
	public LinearLayout settingLLY;
	/**
	 * Holds the representative id input; it is shown for every client type except "1".
	 */
	public RelativeLayout frzjhmRelativeLayout;
	public TextView zjhmTitleTextView;
	public TextView sjhmTitleTextView;
	/**
	 * Validated for every client type other than "1", but added to the request only when the type
	 * is "0".
	 */
	public EditText etReprIdCode;
	public EditText etNewMobile;
	public EditText etMessageCode;
	public Button btnSendMessage;
	public Button btnSetting;
	public TextView tvClientName;
	public EditText etIdCode, etOldMobile;
	/**
	 * The secure password field; it is configured only when step two opens (InitGuardEdit) and
	 * released in onDestroyView.
	 */
	public PassGuardEdit pgePay;
	public Button btnCheck;

	public TextView tvResetPWD;
	public ImageView cmbc_backBtn;
	public View pwdAdaptationView;

	public LinearLayout cmbc_sv_ll;

	/**
	 * The raw argument JSON, kept so it can be forwarded unchanged to ResetPwdFragment; it stays
	 * empty when no "jsondata" argument is given.
	 */
	public String jsondata = "";
	/**
	 * Stays null without the "jsondata" argument, yet onViewCreated calls getClientType on it
	 * directly, so the fragment requires that argument.
	 */
	public MainOutputData mainOutputData;

	/**
	 * Filled by a successful submit response and read by handler case 114 for the result extra.
	 */
	public UpdatePhoneSuccessEntity phoneSuccessEntity;
	/**
	 * Filled by the identity-check response; step two reads its random, p2pParam and session
	 * fields from it.
	 */
	public Sdk_UpdatePhoneCheckEntity updatePhoneCheckEntity;

	/**
	 * payStr receives the encrypted password output just before submit; random is the cipher key
	 * taken from the check response.
	 */
	public String payStr = "", random;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mActivity = this.getActivity();

		final int layout_resouse = getResources().getIdentifier("cmbc_update_phone_fragment", "layout", mActivity.getPackageName());
		View view = inflater.inflate(layout_resouse, null);

		// Arguments are optional here, but a missing bundle or key leaves mainOutputData null for
		// onViewCreated.
		if (getArguments() != null)
		{
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata"))
			{
				jsondata = bundle.getString("jsondata");
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Releases the keyboard's resources once; nulling the field keeps a later call from
		// destroying it a second time.
		if (null != pgePay)
		{
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		final int checkLLY_resouse = getResources().getIdentifier("checkLLY", "id", mActivity.getPackageName());
		checkLLY = (LinearLayout) view.findViewById(checkLLY_resouse);

		final int settingLLY_resouse = getResources().getIdentifier("settingLLY", "id", mActivity.getPackageName());
		settingLLY = (LinearLayout) view.findViewById(settingLLY_resouse);

		final int frzjhmRelativeLayout_resouse = getResources().getIdentifier("frzjhmRelativeLayout", "id", mActivity.getPackageName());
		frzjhmRelativeLayout = (RelativeLayout) view.findViewById(frzjhmRelativeLayout_resouse);

		final int zjhmTitleTextView_resouse = getResources().getIdentifier("zjhmTitleTextView", "id", mActivity.getPackageName());
		zjhmTitleTextView = (TextView) view.findViewById(zjhmTitleTextView_resouse);

		final int sjhmTitleTextView_resouse = getResources().getIdentifier("sjhmTitleTextView", "id", mActivity.getPackageName());
		sjhmTitleTextView = (TextView) view.findViewById(sjhmTitleTextView_resouse);

		final int etReprIdCode_resouse = getResources().getIdentifier("etReprIdCode", "id", mActivity.getPackageName());
		etReprIdCode = (EditText) view.findViewById(etReprIdCode_resouse);

		final int etNewMobile_resouse = getResources().getIdentifier("etNewMobile", "id", mActivity.getPackageName());
		etNewMobile = (EditText) view.findViewById(etNewMobile_resouse);

		final int etMessageCode_resouse = getResources().getIdentifier("etMessageCode", "id", mActivity.getPackageName());
		etMessageCode = (EditText) view.findViewById(etMessageCode_resouse);

		final int btnSendMessage_resouse = getResources().getIdentifier("btnSendMessage", "id", mActivity.getPackageName());
		btnSendMessage = (Button) view.findViewById(btnSendMessage_resouse);

		final int btnSetting_resouse = getResources().getIdentifier("btnSetting", "id", mActivity.getPackageName());
		btnSetting = (Button) view.findViewById(btnSetting_resouse);

		final int tvClientName_resouse = getResources().getIdentifier("tvClientName", "id", mActivity.getPackageName());
		tvClientName = (TextView) view.findViewById(tvClientName_resouse);

		final int etIdCode_resouse = getResources().getIdentifier("etIdCode", "id", mActivity.getPackageName());
		etIdCode = (EditText) view.findViewById(etIdCode_resouse);

		final int etOldMobile_resouse = getResources().getIdentifier("etOldMobile", "id", mActivity.getPackageName());
		etOldMobile = (EditText) view.findViewById(etOldMobile_resouse);

		// Only the exact string "1" takes the individual branch; every other value, including "0",
		// gets the enterprise layout with the representative field shown.
		if (mainOutputData.getClientType().equals("1"))
		{
			frzjhmRelativeLayout.setVisibility(View.GONE);
			etIdCode.setHint("请输入证件号码");
			etOldMobile.setHint("请输入原手机号码");

			sjhmTitleTextView.setText("原手机号码");
			zjhmTitleTextView.setText("证件号码");
			// Clearing the old mobile here makes the check below false, so individual clients
			// always get the editable, empty old-number field.
			mainOutputData.setOldMobile("");

			if (mainOutputData.getOldMobile() != null && !mainOutputData.getOldMobile().equals(""))
			{
				etOldMobile.setText(mainOutputData.getOldMobile());
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etOldMobile);
				etOldMobile.setEnabled(false);
			}
			else
			{
				etOldMobile.setHint("请输入原手机号码");
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etOldMobile);
				etOldMobile.setClickable(true);
			}
		}
		else
		{
			frzjhmRelativeLayout.setVisibility(View.VISIBLE);
			etIdCode.setHint("请输入企业证件号码");
			etOldMobile.setHint("请输入经办人手机号码");

			zjhmTitleTextView.setText("企业证件代码");
			sjhmTitleTextView.setText("经办人手机号码");

			// A prefilled number is shown locked and greyed; it may contain '*' masking, which
			// btnCheck later replaces with getOldMobileReal.
			if (mainOutputData.getOldMobile() != null && !mainOutputData.getOldMobile().equals(""))
			{
				etOldMobile.setText(mainOutputData.getOldMobile());
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etOldMobile);
				etOldMobile.setEnabled(false);
			}
			else
			{
				etOldMobile.setHint("请输入经办人手机号码");
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etOldMobile);
				etOldMobile.setClickable(true);
			}
		}

		final int pge_trans_apply_pay_resouse = getResources().getIdentifier("pge_trans_apply_pay", "id", mActivity.getPackageName());
		pgePay = (PassGuardEdit) view.findViewById(pge_trans_apply_pay_resouse);

		final int btnCheck_resouse = getResources().getIdentifier("btnCheck", "id", mActivity.getPackageName());
		btnCheck = (Button) view.findViewById(btnCheck_resouse);

		final int tvResetPWD_resouse = getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName());
		tvResetPWD = (TextView) view.findViewById(tvResetPWD_resouse);

		final int pwdAdaptationViewId = getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName());
		pwdAdaptationView = view.findViewById(pwdAdaptationViewId);

		final int cmbc_sv_ll_id = getResources().getIdentifier("cmbc_sv_ll", "id", mActivity.getPackageName());
		// These two views are found in the activity, not in this fragment's view, because they
		// belong to the host layout; showAction and hideAction scroll cmbc_sv_ll.
		cmbc_sv_ll = (LinearLayout) mActivity.findViewById(cmbc_sv_ll_id);

		tvClientName.setText(mainOutputData.getClientName());

		final int cmbc_backBtn_resouse = mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName());
		cmbc_backBtn = (ImageView) mActivity.findViewById(cmbc_backBtn_resouse);

		// Every fresh view starts on step one with step two hidden.
		checkLLY.setVisibility(View.VISIBLE);
		settingLLY.setVisibility(View.GONE);

		tvResetPWD.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Opens the reset-password screen with the same jsondata and transFlag 118,
				// replacing the shared main container; commitAllowingStateLoss avoids an exception
				// if the activity state is already saved.
				Fragment fragment = new ResetPwdFragment();

				Bundle mDataBundle = new Bundle();
				mDataBundle.putString("jsondata", jsondata);
				mDataBundle.putInt("transFlag", 118);
				fragment.setArguments(mDataBundle);

				FragmentTransaction localFragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				final int main_layout_id = getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName());
				localFragmentTransaction.replace(main_layout_id, fragment);
				localFragmentTransaction.commitAllowingStateLoss();
			}
		});

		cmbc_backBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The back button ends the whole activity with the cancel result code instead of
				// popping this fragment.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});

		btnCheck.setClickable(true);

		btnCheck.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Clicks are blocked for the duration of the check to prevent duplicate requests;
				// each early return and both response callbacks make the button clickable again.
				btnCheck.setClickable(false);

				// Connectivity is checked before any field, so an offline user sees the network
				// notice first.
				if (!Tool.isConnectedNow(mActivity))
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					btnCheck.setClickable(true);
					return;
				}

				String idcode = etIdCode.getText().toString();
				String oldMobile = etOldMobile.getText().toString();

				if (mainOutputData.getClientType().equals("1"))
				{
					if (idcode.length() == 0)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入证件号码";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}

					if (oldMobile.length() == 0)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入原手机号码";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}

					// A '*' means the field still holds the masked prefilled value, so the real
					// number from mainOutputData is sent; typed numbers must be exactly 11
					// characters, for example a length of 10 or 12 is rejected, and digits are not
					// checked.
					if (oldMobile.contains("*"))
					{
						oldMobile = mainOutputData.getOldMobileReal();
					}
					else
					{
						if (oldMobile.length() < 11 || oldMobile.length() > 11)
						{
							Message message = new Message();
							message.what = 12;
							message.obj = "请输入正确手机号";
							mHandler.sendMessage(message);
							btnCheck.setClickable(true);
							return;
						}
					}
				}
				else
				{
					if (idcode.length() == 0)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入企业证件号码";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}

					// The representative id is required here for every non-"1" type, although the
					// request sends it only for type "0".
					String idcodeRepr = etReprIdCode.getText().toString();
					if (idcodeRepr.length() == 0)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入经办人证件号码";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}

					if (oldMobile.length() == 0)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入经办人手机号码";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}

					if (oldMobile.contains("*"))
					{
						oldMobile = mainOutputData.getOldMobileReal();
					}
					else
					{
						if (oldMobile.length() < 11 || oldMobile.length() > 11)
						{
							Message message = new Message();
							message.what = 12;
							message.obj = "请输入正确手机号";
							mHandler.sendMessage(message);
							btnCheck.setClickable(true);
							return;
						}
					}
				}

				// The loading dialog is hidden in both onSuccess and onFail, so every path that
				// reaches the request closes it.
				DialogLoadingUtil.showDialog(mActivity, "正在校验身份信息，请稍候！");

				HashMap<String, String> params = new HashMap<String, String>();

				params.put("idCode", idcode);
				params.put("oldMobile", oldMobile);
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());

				if (mainOutputData.getClientType().equals("0"))
				{
					params.put("reprIdCode", etReprIdCode.getText().toString());
				}

				params.put("transCode", mainOutputData.getTransCode());
				params.put("fundAcc", mainOutputData.getFundAcc());

				// The base URL comes from the "URL" entry read by Tool.getPropertiesURL; the path
				// is appended after it.
				String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/modifyTelephoneOnMgrStepTwo.json";

				CommonHelper.logDebug("durl=", durl);

				HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener()
				{
					@Override
					public void onSuccess(String response)
					{
						btnCheck.setClickable(true);

						DialogLoadingUtil.hideDialog(mActivity);

						// A null, empty or literal "null" body is treated as a network failure
						// rather than parsed.
						if (response == null || "null".equals(response) || "".equals(response))
						{
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						// Only type "S" opens step two through case 119; anything else re-parses
						// the same body as Sdk_FailureEntity to show its retMsg.
						updatePhoneCheckEntity = JSON.parseObject(response, Sdk_UpdatePhoneCheckEntity.class);

						if (updatePhoneCheckEntity.getType() != null && updatePhoneCheckEntity.getType().equals("S"))
						{
							mHandler.sendEmptyMessage(119);
						}
						else
						{
							Sdk_FailureEntity failureEntity = JSON.parseObject(response, Sdk_FailureEntity.class);
							Message message = new Message();
							message.what = 12;
							message.obj = failureEntity.getRetMsg();
							mHandler.sendMessage(message);
						}
					}

					@Override
					public void onFail(String errorCode, String errorMsg)
					{
						btnCheck.setClickable(true);

						DialogLoadingUtil.hideDialog(mActivity);

						Message message = new Message();
						message.what = 12;
						message.obj = errorCode + ":" + errorMsg;
						mHandler.sendMessage(message);
					}
				});
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Runs only from handler case 119; the keyboard is configured with the server random before
	 * step two becomes visible, and the step-one fields are locked so the checked identity cannot
	 * change.
	 */
	private void ToShowUpdatePhoneStepUI()
	{
		random = updatePhoneCheckEntity.getRandomForEnc();
		InitGuardEdit(pgePay, random);

		checkLLY.setVisibility(View.VISIBLE);
		// Hiding btnCheck means the check cannot run again, so the step-two listeners below are
		// attached only once per view.
		btnCheck.setVisibility(View.GONE);

		settingLLY.setVisibility(View.VISIBLE);

		etIdCode.setEnabled(false);
		etOldMobile.setEnabled(false);

		// A prefilled new number is shown locked, and if it contains '*' both step-two buttons
		// substitute getP2pParam from the check response.
		if (mainOutputData.getNewMobile() != null && !mainOutputData.getNewMobile().equals(""))
		{
			etNewMobile.setText(mainOutputData.getNewMobile());
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etNewMobile);
			etNewMobile.setEnabled(false);
		}
		else
		{
			etNewMobile.setHint("请输入新手机号码");
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etNewMobile);

			etNewMobile.setClickable(true);
		}

		btnSendMessage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String newMobile = etNewMobile.getText().toString();
				if (newMobile.length() == 0)
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "请输入新手机号码";
					mHandler.sendMessage(message);
					btnCheck.setClickable(true);
					return;
				}

				// A masked entry is replaced by the p2pParam value from the check response;
				// otherwise the same length rule as the old number applies, exactly 11 characters.
				if (newMobile.contains("*"))
				{
					newMobile = updatePhoneCheckEntity.getP2pParam();
				}
				else
				{
					if (newMobile.length() < 11 || newMobile.length() > 11)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入正确手机号";
						mHandler.sendMessage(message);
						btnCheck.setClickable(true);
						return;
					}
				}
				// The SMS request takes its session fields from the check response rather than
				// from mainOutputData, plus the new number and two literal values.
				SMSCheckEntity smsCheckEntity = new SMSCheckEntity(updatePhoneCheckEntity.getSecuNo(), updatePhoneCheckEntity.getUsrId(), updatePhoneCheckEntity.getToken(),
						updatePhoneCheckEntity.getOrderId(), "", updatePhoneCheckEntity.getFundAcc(), newMobile, updatePhoneCheckEntity.getTransCode(), "0");

				sendSmsCheckRequest(smsCheckEntity);
			}
		});

		btnSetting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Validation order is new number, SMS code, password, then connectivity; the first
				// failure posts a message and stops without a request.
				String newMobile = etNewMobile.getText().toString();
				if (newMobile.length() == 0)
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "请输入新手机号码";
					mHandler.sendMessage(message);
					btnSetting.setClickable(true);
					return;
				}

				String p2p = "";
				if (newMobile.contains("*"))
				{
					p2p = updatePhoneCheckEntity.getP2pParam();
					newMobile = p2p;
				}
				else
				{
					if (newMobile.length() < 11 || newMobile.length() > 11)
					{
						Message message = new Message();
						message.what = 12;
						message.obj = "请输入正确手机号";
						mHandler.sendMessage(message);
						btnSetting.setClickable(true);
						return;
					}
				}

				String messageCode = etMessageCode.getText().toString();
				if (messageCode.length() == 0)
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "请输入短信验证码";
					mHandler.sendMessage(message);
					btnSetting.setClickable(true);
					return;
				}

				// Codes shorter than 6 characters are rejected; longer ones, such as 7 characters,
				// pass this check.
				if (messageCode.length() < 6)
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "验证码输入错误";
					mHandler.sendMessage(message);
					btnSetting.setClickable(true);
					return;
				}

				// encryptOnly posts its own error message, so this branch only restores the
				// button.
				if (!encryptOnly(pgePay))
				{
					btnSetting.setClickable(true);
					return;
				}

				if (!Tool.isConnectedNow(mActivity))
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					btnSetting.setClickable(true);
					return;
				}

				DialogLoadingUtil.showDialog(mActivity, "手机号码修改中，请稍候！");

				// Read only after encryptOnly has passed; this encrypted output is what is sent as
				// tradePwd, never the typed text.
				payStr = pgePay.getOutput1();

				HashMap<String, String> params = new HashMap<String, String>();

				// The same number is sent under both keys.
				params.put("newMobile", newMobile);
				params.put("mobile", newMobile);
				params.put("messageCode", messageCode);
				params.put("secuNo", mainOutputData.getSecuNo());
				params.put("usrId", mainOutputData.getUsrId());
				params.put("token", mainOutputData.getToken());
				params.put("orderId", mainOutputData.getOrderId());

				params.put("transCode", mainOutputData.getTransCode());
				params.put("fundAcc", mainOutputData.getFundAcc());

				params.put("tradePwd", payStr);

				params.put("channel", "1401");

				String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/modifyTelephoneOnMgrStepThree.json";
				CommonHelper.logDebug("durl=", durl);

				HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener()
				{
					@Override
					public void onSuccess(String response)
					{
						btnSetting.setClickable(true);

						DialogLoadingUtil.hideDialog(mActivity);

						if (response == null || "null".equals(response) || "".equals(response))
						{
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						phoneSuccessEntity = JSON.parseObject(response, UpdatePhoneSuccessEntity.class);

						Tool.showLog("phoneSuccessEntity=" + response.toString());

						// On type "S", case 114 returns the success result; otherwise PERR or MERR
						// retCodes show the server message in a dialog (121) and any other code
						// opens the failure page with the whole response (115).
						if ("S".equals(phoneSuccessEntity.getType()))
							mHandler.sendEmptyMessage(114);
						else
						{
							Sdk_FailureEntity failureEntity = JSON.parseObject(response, Sdk_FailureEntity.class);

							if (!ConstantValue.PERR.equals(failureEntity.getRetCode()) && !ConstantValue.MERR.equals(failureEntity.getRetCode()))
							{
								Message message = new Message();
								message.what = 115;
								message.obj = response;
								mHandler.sendMessage(message);
							}
							else
							{
								Message message = new Message();
								message.what = 121;
								message.obj = failureEntity.getRetMsg();
								mHandler.sendMessage(message);
							}
						}
					}

					@Override
					public void onFail(String errorCode, String errorMsg)
					{
						btnSetting.setClickable(true);

						DialogLoadingUtil.hideDialog(mActivity);

						Message message = new Message();

						// A connect timeout means the request never reached the server, so only a
						// message is shown. An ioException leaves the outcome unknown, so a
						// synthetic failure entity with an empty retCode is sent to the failure
						// page. Any other error shows "code:message".
						if (errorCode != null && errorCode.equals("connectTimeoutException"))
						{
							message.what = 12;
							message.obj = "网络连接失败，请确认网络后重新发起交易！";
						}
						else if (errorCode != null && errorCode.equals("ioException"))
						{
							Sdk_FailureEntity failureEntity = new Sdk_FailureEntity();
							failureEntity.setRetCode("");
							failureEntity.setRetMsg("交易结果未知，请查询交易明细！");
							message.obj = JSON.toJSONString(failureEntity);
							message.what = 115;
						}
						else
						{
							message.what = 12;
							message.obj = errorCode + ":" + errorMsg;
						}

						mHandler.sendMessage(message);
					}
				});
			}
		});
	}

	/**
	 * When the keyboard opens, this measures the space between the bottom of btnSetting and the
	 * bottom of the window and scrolls the host container by the shortfall. Example: window 1920,
	 * button top 1500, height 120 gives a gap of 300; an 800 keyboard scrolls by 500.
	 */
	public final doAction showAction = new doAction()
	{
		@Override
		public void doActionFunction()
		{
			int[] location = new int[2];
			btnSetting.getLocationOnScreen(location);
			int loc_y = location[1];

			int ret = Tool.getWindowHeight(mActivity) - loc_y - btnSetting.getHeight();

			if (ret < pgePay.getKeyBoardHeight())
			{
				cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - ret);
			}

			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Reverses showAction by hiding the spacer and returning the container to the top.
	 */
	public final doAction hideAction = new doAction()
	{
		@Override
		public void doActionFunction()
		{
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};

	/**
	 * Reads the field random, not a parameter, so random must be assigned before this runs, as
	 * ToShowUpdatePhoneStepUI does.
	 */
	private void SetGuardEditOther(PassGuardEdit pgePay)
	{
		String RSA_PUBLIC_KEY = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.setupPublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", pgePay, 0, RSA_PUBLIC_KEY, true);
		pgePay.setCipherKey(random);
		pgePay.setKeyBoardShowAction(showAction);
		pgePay.setKeyBoardHideAction(hideAction);

		// 设置输入框中不能有空格
		pgePay.setIsBlankSpace(false);
	}

	public void InitGuardEdit(PassGuardEdit item, String random)
	{
		// The first pattern limits input to ASCII letters and digits. The second pattern accepts
		// only values containing at least one digit and one letter: "abc123" matches, "123456"
		// does not.
		CommonHelper.setupInputRules(item, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		SetGuardEditOther(item);
		// Called after the rules, public key, cipher key and keyboard actions are set on the
		// field.
		item.initPassGuardKeyBoard();
	}

	/**
	 * 向服务器发送短信请求
	 * 
	 * @param smsCheckEntity
	 */
	public void sendSmsCheckRequest(SMSCheckEntity smsCheckEntity)
	{
		// The offline path only shows a message; the send button has not been disabled yet, so it
		// needs no reset.
		if (!Tool.isConnectedNow(mActivity))
		{
			Message message = CommonHelper.createMessage(mActivity);
			message.what = 12;
			message.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(message);
			return;
		}

		StringBuilder logBuilder = CommonHelper.newStringBuilder("绑卡发送验证码url=");
		CommonHelper.logPropertyUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCode.json");

		// Case 6 disables the send button before the request, and it stays disabled until case 8
		// or case 9 re-enables it.
		mHandler.sendEmptyMessage(6);
		DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("secuNo", smsCheckEntity.getSecuNo());
		params.put("usrId", smsCheckEntity.getUsrId());
		params.put("token", smsCheckEntity.getToken());
		params.put("orderId", smsCheckEntity.getOrderId());
		params.put("bussNo", smsCheckEntity.getBussNo());

		params.put("mobile", smsCheckEntity.getMobile());
		params.put("transCode", smsCheckEntity.getTransCode());
		params.put("fundAcc", smsCheckEntity.getFundAcc());
		params.put("issueMode", smsCheckEntity.getIssueMode());

		HttpUtils.doPost(mActivity, Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/sendMsgCode.json", params, new Sdk_ResponseListener()
		{
			@Override
			public void onSuccess(String response)
			{
				DialogLoadingUtil.hideDialog(mActivity);

				// An empty reply both shows the network notice and posts 9 to restore the send
				// button and reset the countdown.
				if (null == response || "null".equals(response) || "".equals(response))
				{
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					mHandler.sendEmptyMessage(9);
					return;
				}

				String retCode = "";

				try
				{
					// A body that is not JSON, or lacks retCode, lands in the catch and leaves
					// retCode empty, which is then handled as a send failure (8).
					JSONObject jsonObject = new JSONObject(response);
					retCode = jsonObject.getString("retCode");
					jsonObject.getString("retMsg");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				// Only "0000" starts the countdown (7); any other code shows a retry toast and
				// re-enables the button (8).
				if ("0000".equals(retCode))
				{
					mHandler.sendEmptyMessage(7);
				}
				else
				{
					mHandler.sendEmptyMessage(8);
				}
			}

			@Override
			public void onFail(String errorCode, String errorMsg)
			{
				DialogLoadingUtil.hideDialog(mActivity);

				Message message = new Message();
				message.what = 12;
				message.obj = errorCode + ":" + errorMsg;
				mHandler.sendMessage(message);
				mHandler.sendEmptyMessage(9);
			}
		});
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so responses and the timer
	 * thread update views only through these cases.
	 */
	public Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 12:
				CommonHelper.showMessage(msg.obj, mActivity, 1);
				break;

			case 119:
				ToShowUpdatePhoneStepUI();
				break;

			case 114:
				// The success result is set before finish so that the calling activity receives
				// the context extra.
				setResultAnswer(phoneSuccessEntity.getContext());
				mActivity.finish();
				break;
			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;

			case 115:
				FragmentTransaction fragmentTransaction;
				Fragment fragment;
				Bundle bundle;

				// Case 115 titles the screen and replaces this fragment with a failure page that
				// gets msg.obj as its jsondata; the payload is either the server response or the
				// synthetic ioException entity.
				bundle = CommonHelper.setTitleAndCreateBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
				fragment = CommonHelper.putStringsAndCreateFragment(bundle, "jsondata", (String) msg.obj, "transName", "客户修改手机号失败！");

				fragment.setArguments(bundle);

				fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
				final int main_layout_id = getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName());
				fragmentTransaction.replace(main_layout_id, fragment);
				fragmentTransaction.commitAllowingStateLoss();
				break;

			case 7:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// The label starts at 60 and the timer thread posts 10 sixty times, taking time
				// from 60 down to 0 before 9 resets it; case 7 does not reset time itself.
				btnSendMessage.setText(60 + "秒");
				timeOneMinute();
				break;

			case 8:
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！", Toast.LENGTH_LONG).show();
				btnSendMessage.setText("发送验证码");
				btnSendMessage.setEnabled(true);
				break;

			case 6:
				btnSendMessage.setEnabled(false);
				btnSendMessage.setText("正在获取验证");
				break;

			case 10:
				btnSendMessage.setText(--time + "秒");
				break;

			case 9:
				time = 60;
				btnSendMessage.setText("发送验证码");
				btnSendMessage.setEnabled(true);
				break;
			}
		}
	};

	/**
	 * 默认等待60秒
	 */
	public int time = 60;

	/**
	 * 校验交易密码输入是否合法，不合法时提示错误
	 * 
	 * @return 密码合法时为 true
	 */
	public boolean encryptOnly(PassGuardEdit pgePay)
	{
		// All three failures post the same message. The null check comes first so that later calls
		// never reach a missing field, and a getOutput3 value of 0 counts as invalid.
		if (null == pgePay || 0 == pgePay.getOutput3())
		{
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);

			return false;
		}
		// A length of 5 is rejected and 6 passes to the pattern check.
		if (pgePay.getInputLength() < 6)
		{
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (!pgePay.checkMatch())
		{
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * 设置额外的返回值
	 */
	public void setResultAnswer(String answer)
	{
		// Returns the server's context string under the "context" extra with the success code;
		// handler case 114 calls finish right after.
		Intent result = new Intent();
		result.putExtra("context", answer);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, result);
	}

	/**
	 * 弹出确认提示框
	 */
	public void showSureDialog(Activity activity, String dialogHint)
	{
		// 弹出对话框
		final Dialog dialog = Tool.getSureDialog(activity, dialogHint, "提示");

		// The confirm button is found by name inside the dialog layout, and it only dismisses the
		// dialog.
		Button sureBtn = (Button) CommonHelper.findViewInDialog(activity, activity.getResources(), "sureBtn", "id", dialog);
		sureBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * A background thread sleeps one second per tick, posting 10 sixty times and then 9; an
	 * interrupt ends the loop without posting 9, so the send button stays disabled.
	 */
	private void timeOneMinute()
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					for (int i = 0; i < 60; i++)
					{

						Thread.sleep(1000);
						if (mHandler != null)
						{
							mHandler.sendEmptyMessage(10);
						}
					}
					if (mHandler != null)
					{
						mHandler.sendEmptyMessage(9);
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}
}
