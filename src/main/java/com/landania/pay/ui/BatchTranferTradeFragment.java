/*
 * Shows a batch transfer trade confirmation screen. It parses the JSON argument into a
 * MainOutputData, lists its result rows, and sets up a secure trade password field. When a
 * protocol list is present, it also shows a protocol checkbox and link. Submit checks connectivity
 * and the password, then either posts a protocol confirmation followed by the trade request, or
 * posts the trade request directly. Each outcome becomes a Message on mHandler, whose what code
 * chooses between a toast, a protocol dialog, a confirm dialog, finishing with a result, or
 * swapping in a failure result screen.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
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

import com.landania.pay.adapter.Sdk_ResultSetListAdapter;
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

/**
 * description:  批量转让交易
 */
public class BatchTranferTradeFragment extends Fragment {

	public Activity mActivity;
	public Button btnSubmit;
	public CheckBox selectCheckBoxBtn;
	public ImageView cmbc_backBtn;
	public LinearLayout cmbc_sv_ll;
	public MainOutputData mainOutputData;
	/**
	 * Raw argument JSON, kept so that the reset-password screen can be handed the same data.
	 */
	public String jsondata = "";
	public boolean isAgree = false;
	public Sdk_ResultSetListAdapter resultSetListAdapter;
	public ListViewForScrollView resultSetListView;
	public RelativeLayout protocolRelativeLayout;
	public TextView protocolNameTxt;
	public String payStr = "";
	public TextView tvResetPWD;
	/**
	 * Taken from mainOutputData and used by SetGuardEditOther as the password field's cipher key,
	 * so it must be set before InitGuardEdit runs.
	 */
	public String random;
	/* 交易密码 */
	public PassGuardEdit pgePay;
	/* 交易密码输入框和提交交易按钮布局 */
	public View pwdAdaptationView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = this.getActivity();
		// Layouts and ids in this class are resolved by name at runtime through getIdentifier,
		// which returns 0 for an unknown name.
		View view = inflater.inflate(
				getResources().getIdentifier(
						"cmbc_batch_tranfer_trade_fragment", "layout",
						mActivity.getPackageName()), null);
		// mainOutputData is only assigned here, and onViewCreated dereferences it straight away,
		// so the jsondata argument is needed in practice.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("jsondata")) {
				jsondata = bundle.getString("jsondata");

				mainOutputData = com.alibaba.fastjson.JSON.parseObject(jsondata,
						MainOutputData.class);
			}
		}

		return view;
	}

	@Override
	public void onDestroyView() {

		// Releases the secure field before the view hierarchy goes; the null check covers a view
		// that never got the field, and the reference is dropped either way.
		if (pgePay != null)
			pgePay.destory();
		pgePay = null;
		super.onDestroyView();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// 获取密码键盘随机数 .
		random = mainOutputData.getRandomForEnc();
		// 交易密码
		pgePay = (PassGuardEdit) CommonHelper.findInView(mActivity, getResources(),
				"pge_trans_apply_pay", "id", view);
		// 确认交易
		btnSubmit = (Button) CommonHelper.findInView(mActivity, getResources(),
				"btn_trans_apply_sure", "id", view);
		tvResetPWD=(TextView) CommonHelper.findInView(mActivity, getResources(),
				"tvResetPWD", "id", view);

		resultSetListView = (ListViewForScrollView) CommonHelper.findInView(mActivity, getResources(),
				"resultSetListView", "id", view);
		// The adapter receives the result rows, a row layout found by name, and the getVolText
		// value from the same parsed data.
		resultSetListAdapter = new Sdk_ResultSetListAdapter(
				mActivity,
				mainOutputData.getResultSetList(),
				getResources()
						.getIdentifier("cmbc_resultset_bathtrace_item",
								"layout", mActivity.getPackageName()),mainOutputData.getVolText());
		resultSetListView.setAdapter(resultSetListAdapter);

		// 交易密码输入框和提交交易按钮布局
		pwdAdaptationView = CommonHelper.findInView(mActivity, getResources(),
				"pwdAdaptationView", "id", view);

		protocolRelativeLayout = (RelativeLayout) CommonHelper.findInView(mActivity,
				getResources(), "protocolRelativeLayout", "id", view);
		// A non-empty code list means the trade needs protocol consent. what=19 makes mHandler pop
		// the protocol list dialog, the checkbox appears pre-checked, the submit label changes,
		// and the first protocol name is underlined and clickable.
		if (mainOutputData.getCodeList() != null
				&& mainOutputData.getCodeList().size() > 0) {
			Message msg = new Message();
			final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData
					.getCodeList().get(0);

			msg.obj = mainOutputData.getCodeList();
			msg.what = 19;
			mHandler.sendMessage(msg);

			protocolRelativeLayout.setVisibility(View.VISIBLE);
			selectCheckBoxBtn = (CheckBox) CommonHelper.findInView(mActivity,
					getResources(), "selectCheckBoxBtn", "id", view);
			selectCheckBoxBtn.setChecked(true);
			btnSubmit.setText("已阅读并同意协议");

			protocolNameTxt = (TextView) CommonHelper.findInView(mActivity,
					getResources(), "protocolNameTxt", "id", view);
			Tool.setColorTextCheck(mActivity, protocolNameTxt,
					codeInfoEntity.getCodeName());
			protocolNameTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			protocolNameTxt.getPaint().setAntiAlias(true);

			protocolNameTxt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Built as config URL + "tradeBank/protocol/" + first code's desc + "_" +
					// secuNo + ".htm"; desc P1 and secuNo 88 give ...tradeBank/protocol/P1_88.htm.
					String url = Tool.getPropertiesURL(mActivity, "URL")
							+ "tradeBank/protocol/"
							+ codeInfoEntity.getCodeDesc() + "_"
							+ mainOutputData.getSecuNo() + ".htm";
					Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
					intent.putExtra("agreeurl", url);
					mActivity.startActivity(intent);
				}
			});

		} else {
			protocolRelativeLayout.setVisibility(View.GONE);
		}

		// Runs after random is read and pgePay is found, because the cipher key and keyboard
		// actions are applied to that field.
		InitGuardEdit(pgePay, random);

		// Both views are looked up in the host activity, not in this fragment's view. showAction
		// and hideAction scroll cmbc_sv_ll.
		cmbc_sv_ll = (LinearLayout) CommonHelper.findInActivity(mActivity, getResources(),
				"cmbc_sv_ll", "id", mActivity);

		cmbc_backBtn = (ImageView) CommonHelper.findInActivity(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);

		tvResetPWD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces this screen in the shared container with the reset-password flow,
				// passing the same JSON and a transFlag of 116.
				Fragment fragment = new ResetPwdFragment();

				Bundle bundle = new Bundle();
				bundle.putString("jsondata", jsondata);
				bundle.putInt("transFlag", 116);
				fragment.setArguments(bundle);
				FragmentManager fragmentManager = mActivity.getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(
						getResources().getIdentifier(
								"main_layout_375930324", "id",
								mActivity.getPackageName()), fragment);
				// commitAllowingStateLoss lets the replace go through even after the activity has
				// saved its state; the transaction is then not kept on restore.
				fragmentTransaction.commitAllowingStateLoss();
			}
		});
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit stays disabled while a request is in progress. Each early return and each
				// network callback path turns it back on, which blocks double submission.
				btnSubmit.setClickable(false);

				if (Tool.isConnectedNow(mActivity) == false)// 没联网
				{
					Message msg = new Message();
					msg.what = 12;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
					return;
				}
				// 密码校验
				if (encryptOnly(pgePay) == false) {
					// 提示错误
					btnSubmit.setClickable(true);
					return;
				}


				// selectCheckBoxBtn is only looked up when a code list exists, so the checkbox is
				// only read under this same test. Without a list, the protocol step is skipped.
				if (mainOutputData.getCodeList() != null
						&& mainOutputData.getCodeList().size() > 0) {

					if (!selectCheckBoxBtn.isChecked()) {
						btnSubmit.setClickable(true);
						Message msg = new Message();
						msg.what = 12;
						msg.obj = "请阅读《"
								+ mainOutputData.getCodeList().get(0)
										.getCodeName() + "》协议并同意！";
						mHandler.sendMessage(msg);
						return;
					}
					DialogLoadingUtil.showDialog(mActivity, "发起客户交易中，请稍候！");
					toDoProtocolConfirm();
				} else {
					DialogLoadingUtil.showDialog(mActivity, "发起客户交易中，请稍候！");
					toSubmit();
				}
			}

			// Posts the protocol confirmation for the current order with the keyboard random. Only
			// on success does it go on to toSubmit, so the loading dialog stays up across both
			// requests.
			private void toDoProtocolConfirm() {
				HashMap<String, String> map = new HashMap<String, String>();

				map.put("secuNo", mainOutputData.getSecuNo());
				map.put("cardType", "1");
				map.put("usrId", mainOutputData.getUsrId());
				map.put("token", mainOutputData.getToken());

				map.put("orderId", mainOutputData.getOrderId());
                map.put("channel", "1402");
				map.put("transCode", mainOutputData.getTransCode());
				map.put("fundAcc", mainOutputData.getFundAcc());
				// 密码键盘随机数 .
				map.put("randomForEnc", mainOutputData.getRandomForEnc());
				String durl = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/trans/doProtocolConfirm.json";
				CommonHelper.logDebug("durl=", durl);

				HttpUtils.doPost(mActivity, durl, map,
						new Sdk_ResponseListener() {
							@Override
							public void onSuccess(String jsonStr) {
								toSubmit();

							}

							@Override
							public void onFail(String retCode, String retMsg) {

								btnSubmit.setClickable(true);
								DialogLoadingUtil.hideDialog(mActivity);

								Message msg = new Message();
								msg.what = 12;
								msg.obj = CommonHelper.concat(retCode, ":",
										retMsg);
								mHandler.sendMessage(msg);

							}
						});
			}

			// Reads the encrypted password at send time, which is after encryptOnly has already
			// passed, then posts the batch transfer trade.
			private void toSubmit() {

				// 交易密码
				payStr = pgePay.getOutput1();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("secuNo", mainOutputData.getSecuNo());
				map.put("usrId", mainOutputData.getUsrId());
				map.put("token", mainOutputData.getToken());
				map.put("orderId", mainOutputData.getOrderId());
				map.put("tradePwd", payStr);
                map.put("channel", "1401");
				map.put("totalCount", mainOutputData.getTotalCount());
				map.put("fundAcc", mainOutputData.getFundAcc());

				String durl = Tool.getPropertiesURL(mActivity, "URL")
						+ "tradeBank/trans/doBatchTranferTradeWithoutSms.json";
				CommonHelper.logDebug("durl=", durl);

				HttpUtils.doPost(mActivity, durl, map,
						new Sdk_ResponseListener() {

							@Override
							public void onFail(String retCode, String retMsg) {
								btnSubmit.setClickable(true);
								DialogLoadingUtil.hideDialog(mActivity);

								Message msg = new Message();
								msg.what = 12;
								msg.obj = CommonHelper.concat(retCode, ":",
										retMsg);
								mHandler.sendMessage(msg);
							}

							@Override
							public void onSuccess(String jsonStr) {
								btnSubmit.setClickable(true);
								DialogLoadingUtil.hideDialog(mActivity);

								// An empty or literal "null" body is not parsed; it is reported
								// with the no-network toast.
								if (jsonStr == null || "null".equals(jsonStr) || "".equals(jsonStr)) {
									Message emptyMsg = new Message();
									emptyMsg.what = 12;
									emptyMsg.obj = "当前无网络，请您联网！";
									mHandler.sendMessage(emptyMsg);
									return;
								}
								// This local shadows the field, so the response never replaces the
								// screen's input data.
								MainOutputData mainOutputData = com.alibaba.fastjson.JSON
										.parseObject(jsonStr, MainOutputData.class);

								Tool.showLog("OpenAccountCompanySuccessJson="
										+ jsonStr.toString());

								Message msg;
								// Type "S" is success: what=114 hands the context text to the
								// activity as its result and finishes.
								if ("S".equals(mainOutputData.getType())) {
									msg = new Message();
									msg.what = 114;

									String OrderFails = mainOutputData
											.getContext();
									msg.obj = OrderFails;

									mHandler.sendMessage(msg);

								} else {
									// On any other type, the body is reparsed as a failure. PERR
									// or MERR codes show the message in a confirm dialog (121);
									// any other code opens the failure result screen with the
									// whole JSON (115).
									Sdk_FailureEntity failureEntity = com.alibaba.fastjson.JSON
											.parseObject(jsonStr,
													Sdk_FailureEntity.class);

									if (ConstantValue.PERR
											.equals(failureEntity.getRetCode())
											||ConstantValue.MERR
											.equals(failureEntity.getRetCode())) {
										msg = new Message();
										msg.what = 121;
										msg.obj = failureEntity.getRetMsg();
										mHandler.sendMessage(msg);
									} else {
										msg = new Message();
										msg.what = 115;
										msg.obj = jsonStr;
										mHandler.sendMessage(msg);
									}
								}
							}
						});
			}
		});

		cmbc_backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back reports a cancel result code to the caller before closing.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();

			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	// 设置控件的输入属性及添加事件
	private void SetGuardEditOther(PassGuardEdit pgeTests) {
		// Installs the configured RSA public key for signing, then the random as cipher key, so
		// random must already be set. Spaces are disabled, and the show/hide actions reflow the
		// layout around the keyboard.
		String pubfile = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");

		// 设置签名 .
		CommonHelper.configureCipher(mActivity, "RSA_PUBLIC_KEY_SIG", pgeTests, 0, pubfile, true);

		// 设置密码随机数.
		pgeTests.setCipherKey(random);

		// 设置监听 .
		pgeTests.setKeyBoardShowAction(showAction); // 显示键盘事件 .
		pgeTests.setKeyBoardHideAction(hideAction); // 隐藏键盘事件 .
		pgeTests.setIsBlankSpace(false); // 禁用空格 .
	}

	// 配置输入框类型及控件
	public void InitGuardEdit(PassGuardEdit PGE, String Random) {
		// Each keystroke is limited to letters and digits, and the match pattern needs a digit
		// next to a letter; for example, a1b2c3 fits, while abcdef has no digit and does not.
		CommonHelper.configureInput(PGE, true, "[0-9a-zA-Z]",
				"(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);

		// 设置控件的输入属性及添加事件
		SetGuardEditOther(PGE);
		// The keyboard is initialised only after the input rules and cipher setup above are in
		// place.
		PGE.initPassGuardKeyBoard();
	}

	// 未同意协议时提示并返回 false
	public boolean checkIsAgree(String protocolName) {
		// Shows a toast naming the protocol and returns false unless isAgree is true.
		if (!isAgree) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = CommonHelper.concat("您尚未浏览并同意《", protocolName, "》");
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * doAction:(显示键盘事件). <br/>
	 */
	public final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			// Space below the button is window height minus the button's top on screen minus its
			// height. For example, a window of 1920, top 1500 and height 120 leave 300; a 600
			// keyboard then scrolls the container up by 300.
			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);
			int btnLocationY = location[1];
			int windowH = Tool.getWindowHeight(mActivity);
			int kbHeight = windowH - btnLocationY - btnSubmit.getHeight();
			if (kbHeight < pgePay.getKeyBoardHeight()) {
				cmbc_sv_ll.scrollTo(0,
						(pgePay.getKeyBoardHeight() - kbHeight));
			}
			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
			
		}
	};

	/**
	 * doAction:(隐藏键盘事件). <br/>
	 */
	public final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
			// Hides the spacing view and undoes showAction's scroll.
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};

	/**
	 * encryptOnly:(校验密码是否键盘加密通过). <br/>
	 * 
	 * @return 校验成功?true : false .
	 */

	public boolean encryptOnly(PassGuardEdit PGE) {
		Message msg;
		// Three checks fail with the same toast: no field or a zero getOutput3 value, fewer than 6
		// characters, or a mismatch with the pattern set in InitGuardEdit.
		if (PGE == null || PGE.getOutput3() == 0) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (PGE.getInputLength() < 6) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (PGE.checkMatch() == false) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * Created with no looper argument, so it runs on the looper of the thread that builds the
	 * fragment, and network callbacks post their UI work here. Codes: 12 toast, 19 protocol
	 * dialog, 114 result and finish, 121 confirm dialog, 115 failure screen.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
            case 114:
                String OrderFails = (String) msg.obj;

                Tool.setResultAnswer(mActivity, OrderFails);
                mActivity.finish();
                break;
            case 12:
                int times=1;
				CommonHelper.showToast(msg.obj,mActivity, times);
				break;
			case 19:
					List<Sdk_CodeInfoEntity> codeList = (List<Sdk_CodeInfoEntity>) msg.obj;

					Dialog dialog = Tool.getListDialogforProtocol(mActivity,
							codeList, mainOutputData.getSecuNo());

					dialog.show();
				break;

			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;
			case 115:

				// Builds the result arguments from the activity's title view with the failure
				// title, adds the failing JSON and a transaction name, and replaces this screen in
				// the same container the reset flow uses.
				Bundle bundle = CommonHelper.bundleWithTitle((TextView) mActivity
						.findViewById(getResources().getIdentifier(
								"cmbc_titletTxtView", "id",
								mActivity.getPackageName())), "交易失败");

				Fragment fragment = CommonHelper.createResultFragment(bundle, "jsondata", (String) msg.obj, "transName", "客户发起转让申请交易失败！");

				fragment.setArguments(bundle);
				FragmentManager fragmentManager = mActivity.getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.replace(
						getResources().getIdentifier(
								"main_layout_375930324", "id",
								mActivity.getPackageName()), fragment);
				fragmentTransaction.commitAllowingStateLoss();
				break;
			}
		}
	};

	// 弹出确认提示框
	public void showSureDialog(Activity mActivity, String contentString) {
		// Confirm dialog whose sure button only dismisses it.
		final Dialog mDialog = Tool.getSureDialog(mActivity, contentString,"提示");
		Button sureBtn = (Button) CommonHelper
				.findInDialog(mActivity, mActivity.getResources(), "sureBtn",
						"id", mDialog);
		sureBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}


}
