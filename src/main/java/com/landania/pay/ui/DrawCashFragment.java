/*
 * Shows a cash-withdrawal confirmation screen built from the JSON string passed in the "jsondata"
 * argument, which onCreateView parses into MainOutputData before onViewCreated binds the views and
 * handlers. The submit button checks the network, the password field, the branch choice and the
 * agreement checkbox. It then either confirms the agreement with the server and submits, or
 * submits directly. Branch lookup lets the user pick a province and city, query the server page by
 * page and choose a branch from a pull-to-refresh dialog. Network callbacks and button handlers
 * post numbered messages to mHandler, which shows alerts, opens the branch dialog, advances
 * paging, or ends the screen. The branch list, page counters, selected ids and the selected branch
 * are fields shared by the query callbacks, the dialog and submit.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.Sdk_AreaAdapter;
import com.landania.pay.adapter.Sdk_OpenBranchAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_BankBranchEntity;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_CodeInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_ProvinceCity;
import com.landania.pay.ui.AutoListView.OnLoadListener;
import com.landania.pay.ui.AutoListView.OnRefreshListener;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */

public class DrawCashFragment extends Fragment {
	/**
	 * Dialog listing the fetched branches; showOpenBranchDialog builds a new one each time it runs
	 * and it is dismissed when a branch is picked or the close icon is tapped.
	 */
	public Dialog openBranchmdialog; // 开户机构选择
	/**
	 * List inside the branch dialog; it stays null until showOpenBranchDialog runs, so handler
	 * cases 1102 to 1105 are only posted once that dialog exists.
	 */
	public AutoListView lstv;
	public Sdk_OpenBranchAdapter openBranchAdapter;
	/**
	 * Made visible when the password keyboard opens and hidden again when it closes.
	 */
	public View pwdAdaptationView;

	/**
	 * Containers for up to three fee rows; each is shown only when the matching fee name in
	 * mainOutputData is non-null.
	 */
	public RelativeLayout layout_feiyongmingcheng1;
	public RelativeLayout layout_feiyongmingcheng2;
	public RelativeLayout layout_feiyongmingcheng3;

	/**
	 * Raw argument JSON, kept so the province and city tables can be parsed from it and so it can
	 * be handed on to ResetPwdFragment.
	 */
	public String jsondata = "";
	/**
	 * Currently selected branch. It is seeded from the payload's openBranch fields, replaced by an
	 * empty entity whenever the branch dialog opens, and set again when a row is tapped; submit
	 * reads its bankCde.
	 */
	public Sdk_BankBranchEntity bankBranchEntity = new Sdk_BankBranchEntity();
	/**
	 * All branch rows fetched so far for the current query. Pages of state 1103 are appended,
	 * states 1101 and 1102 replace it, and a province or city click clears it.
	 */
	public List<Sdk_BankBranchEntity> Sdk_BankBranchEntityList = new ArrayList<Sdk_BankBranchEntity>();
	/**
	 * Encrypted password output, read from pgePay only when the withdrawal request is built.
	 */
	public String payStr = "";
	/** 防止密码被截取源码 */
	public PassGuardEdit pgePay;
	/**
	 * Encryption random from the payload; SetGuardEditOther passes it to the password field as its
	 * cipher key.
	 */
	public String random;
	public Button btnSubmit;
	public TextView tvRealName, tvBank, tvBankAcc, tvAmt;
	public TextView tvResetPWD;
	public MainOutputData mainOutputData;
	/**
	 * Paging state for branch queries: pageNo is the last page requested and pageCount is the
	 * fixed 20 rows per request. currentPageSize and totalPage are overwritten from a response
	 * only when it carries those keys, so totalPage stays 0 until the first one does.
	 */
	public int pageNo = 1;
	public int pageCount = 20;
	public int currentPageSize = 20;
	public int totalPage = 0;

	/**
	 * Branch-name filter captured when the query button is pressed; pull-to-refresh and load-more
	 * reuse it, so they repeat the same search.
	 */
	public String organText = "";
	// 选择省市
	public HashMap<String, Object> mapC;
	/**
	 * City list for the chosen province, rebuilt by initCity on each province selection; the city
	 * dropdown stays closed while it is null or empty.
	 */
	public ArrayList<Sdk_ProvinceCity> listC;
	public ArrayList<Sdk_ProvinceCity> listP;
	public ArrayList<Sdk_BankList> listB;
	public PopupWindow pWindowAdress;
	public TextView edBindCardProvince, edBindCardCity;

	/**
	 * Ids of the chosen province and city; getBankBranch sends them as the "province" and "city"
	 * parameters.
	 */
	public String pcode;
	public String currentProvince;
	public String currentCity;
	public String cityId;
	/**
	 * Arrow icons on the province and city fields; the up arrow is set while a dropdown is open
	 * and the dismiss listener puts the down arrow back.
	 */
	public Drawable nav_down;
	public Drawable nav_up;

	/**
	 * Layout found in the activity rather than this fragment's view; showAction scrolls it up so
	 * the submit button stays above the password keyboard, and hideAction scrolls it back.
	 */
	public LinearLayout cmbc_sv_ll;
	public ImageView cmbc_backBtn;
	public Activity mActivity;

	public EditText etBranch;
	public Button tv_quxian_xiugai;
	public TextView tv_feiyongmingcheng2;
	public TextView tv_feiyongmingcheng1, tv_feiyong1, tv_feiyong2,
			tv_feiyongmingcheng3, tv_feiyong3;

	public LinearLayout ll_withdrawcash_city;
	public RelativeLayout ll_withdrawcash_kaihujigou;
	public RelativeLayout protocolRelativeLayout;
	public CheckBox selectCheckBoxBtn;
	public TextView protocolNameTxt;

	/**
	 * Central dispatcher for UI work. The no-argument Handler binds to the looper of the thread
	 * that constructs the fragment, and every network callback and click handler here reports
	 * through it by message code.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success: hands the server's context text to Tool.setResultAnswer, then closes the
			// hosting activity.
			case 114:
				String codeMsg = (String) msg.obj;
				Tool.setResultAnswer(mActivity, codeMsg);
				mActivity.finish();
				break;
			case 12:
				// Generic alert showing msg.obj; most validation and network errors in this class
				// use this code.
				CommonHelper.getAlertDialog(msg.obj, mActivity, 1);
				break;
			case 121:
				// Password-class failure from submit; shows a dialog whose button only dismisses
				// it, so the user stays on this screen and can retry.
				showSureDialog(mActivity, msg.obj.toString());
				break;
			case 15:
				// Sent after a first-page query succeeds; if nothing ended up in the list it posts
				// an alert instead of opening the dialog.
				if (Sdk_BankBranchEntityList.size() == 0) {
					Message message14 = new Message();
					message14.what = 12;
					message14.obj = "请根据省份城市查询开户机构";
					mHandler.sendMessage(message14);
					break;
				}
				showOpenBranchDialog(Sdk_BankBranchEntityList);
				break;
			case 1103:
				// Load-more succeeded. New rows were already appended to the shared list, so the
				// adapter is simply given the whole list again.
				lstv.onLoadComplete();
				lstv.setResultSize(Sdk_BankBranchEntityList.size());
				openBranchAdapter
						.setSdk_BankBranchEntityList(Sdk_BankBranchEntityList);
				openBranchAdapter.notifyDataSetChanged();
				break;
			case 1104:
				// Load-more ended with no new rows, either because of an error, an empty page, or
				// the last page already being shown.
				lstv.onLoadComplete();
				break;
			case 1102:
				// Pull-to-refresh succeeded; the list was replaced with page 1.
				lstv.onRefreshComplete();
				lstv.setResultSize(Sdk_BankBranchEntityList.size());
				openBranchAdapter
						.setSdk_BankBranchEntityList(Sdk_BankBranchEntityList);
				openBranchAdapter.notifyDataSetChanged();
				break;
			case 1105:
				lstv.onRefreshComplete();
				break;
			case 14:
				// Query request from the query button: resets paging to page 1 and fetches with
				// state 1101, which shows a loading dialog and ends in case 15.
				Bundle b = msg.getData();
				String queryText = b.getString("organText");
				pageNo = 1;
				getBankBranch(pcode, cityId, queryText, pageNo, pageCount, 1101);
				break;
			case 115:// F自定义提示
				// Failure page: builds a fragment through CommonHelper from the raw response JSON
				// and swaps it into the main container. commitAllowingStateLoss lets the swap go
				// through even after the activity has saved its state, where a plain commit would
				// throw.
				Bundle bundleMsg = CommonHelper.getTitleBundle(
						(TextView) mActivity.findViewById(getResources()
								.getIdentifier("cmbc_titletTxtView", "id",
										mActivity.getPackageName())), "交易失败");
				Fragment fragment2 = CommonHelper.put2BundleAndFragment(
						bundleMsg, "jsondata", (String) msg.obj, "transName",
						"提现交易失败！");
				fragment2.setArguments(bundleMsg);
				FragmentTransaction fragmentManager2 = mActivity
						.getFragmentManager().beginTransaction();
				fragmentManager2
						.replace(
								getResources().getIdentifier(
										"main_layout_375930324", "id",
										mActivity.getPackageName()), fragment2);
				fragmentManager2.commitAllowingStateLoss();
				break;
			case 19:
				// Shows the agreement list dialog for the payload's code list and secuNo.
				List<Sdk_CodeInfoEntity> codeList2 = (List<Sdk_CodeInfoEntity>) msg.obj;
				Dialog codeDialog2 = Tool.getListDialogforProtocol(mActivity,
						codeList2, mainOutputData.getSecuNo());
				codeDialog2.show();
				break;
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mActivity is set here and nearly every other method reads it; the framework runs
		// onCreateView before onViewCreated. The layout is resolved by resource name through
		// getIdentifier.
		mActivity = getActivity();
		View view = inflater.inflate(getResources().getIdentifier(
				"cmbc_draw_cash_fragment", "layout",
				mActivity.getPackageName()), null);
		// mainOutputData is only filled when a "jsondata" argument exists, and onViewCreated
		// dereferences it without a check, so this fragment needs that argument.
		if (getArguments() != null) {
			Bundle b = getArguments();
			if (b.containsKey("jsondata")) {
				jsondata = getArguments().getString("jsondata");
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Releases the password field and nulls it; encryptOnly treats a null field as an invalid
		// password.
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// setCompoundDrawables draws with each drawable's own bounds, so the bounds are set here
		// to the minimum size; without this the arrows would have empty bounds.
		nav_down = getResources().getDrawable(
				getResources().getIdentifier("cmbc_arrow_down", "drawable",
						mActivity.getPackageName()));
		nav_up = getResources()
				.getDrawable(
						getResources().getIdentifier("cmbc_arrow_up",
								"drawable", mActivity.getPackageName()));
		nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
				nav_down.getMinimumHeight());
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		// Must be read before InitGuardEdit runs further down, because SetGuardEditOther uses it
		// as the cipher key.
		random = mainOutputData.getRandomForEnc();
		tvRealName = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_name", "id", view);
		tvBank = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_bank", "id", view);
		tvBankAcc = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_cardnumber", "id", view);
		tvAmt = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_money", "id", view);
		btnSubmit = (Button) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "btn_withdrawcash_sure", "id", view);
		pgePay = (PassGuardEdit) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "pge_withdrawcash_pay", "id", view);

		ll_withdrawcash_city = (LinearLayout) CommonHelper.getOnlyClassName(
				mActivity, getResources(), "ll_withdrawcash_city", "id", view);
		ll_withdrawcash_kaihujigou = (RelativeLayout) CommonHelper
				.getOnlyClassName(mActivity, getResources(),
						"ll_withdrawcash_kaihujigou", "id", view);
		etBranch = (EditText) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "ed_withdrawcash_openbranch", "id", view);
		// 省份
		edBindCardProvince = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "ed_withdrawcash_province", "id", view);
		edBindCardProvince.setCompoundDrawables(null, null, nav_down, null);
		// 城市
		edBindCardCity = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "ed_withdrawcash_city", "id", view);
		edBindCardCity.setCompoundDrawables(null, null, nav_down, null);
		tv_quxian_xiugai = (Button) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_quxian_xiugai", "id", view);

		pwdAdaptationView = CommonHelper.getOnlyClassName(mActivity,
				getResources(), "pwdAdaptationView", "id", view);
		cmbc_sv_ll = (LinearLayout) CommonHelper.getOnlyClassNameFromActivity(
				mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);
		cmbc_backBtn = (ImageView) CommonHelper.getOnlyClassNameFromActivity(
				mActivity, mActivity.getResources(), "cmbc_backBtn", "id",
				mActivity);

		// Branch area rules: queryFlag "0" hides both the city and branch rows. "1" with isHidden
		// "1" shows a read-only branch field with a "修改" button; "1" with any other isHidden shows
		// the city row, an editable field and a "查询" button. Any other queryFlag leaves the layout
		// as inflated.
		if ("0".equals(mainOutputData.getQueryFlag())) {// 不可查询
			Tool.showLog("QueryFlag():0");
			ll_withdrawcash_city.setVisibility(View.GONE);
			ll_withdrawcash_kaihujigou.setVisibility(View.GONE);
		} else if ("1".equals(mainOutputData.getQueryFlag())) {// 可查询
			Tool.showLog("QueryFlag():1");
			if ("1".equals(mainOutputData.getIsHidden())) {// 不可以编辑
				Tool.showLog("IsHidden():1");
				ll_withdrawcash_city.setVisibility(View.GONE);
				etBranch.setEnabled(false);
				CommonHelper.setTextColor(mActivity,
						"cmbc_main_app_title_disable_input_txt_color",
						getResources(), etBranch);
				ll_withdrawcash_kaihujigou.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setText("修改");
			} else {// 可以编辑
				Tool.showLog("IsHidden():0");
				ll_withdrawcash_city.setVisibility(View.VISIBLE);
				ll_withdrawcash_kaihujigou.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setText("查询");
				etBranch.setEnabled(true);
				CommonHelper.setTextColor(mActivity,
						"cmbc_main_app_item_content", getResources(), etBranch);
			}
			// Prefills the branch from the payload so submit can pass without a new selection, as
			// long as the payload's openBranch is non-empty.
			etBranch.setText(mainOutputData.getOpenBranchName());
			bankBranchEntity.setBankCde(mainOutputData.getOpenBranch());
			bankBranchEntity.setBankBchNam(mainOutputData.getOpenBranchName());
			// Province list and province-to-city map for the dropdowns, taken from the same raw
			// JSON.
			if ("1".equals(mainOutputData.getQueryFlag())) {// 可查询
				listP = (ArrayList<Sdk_ProvinceCity>) Tool.getListP(jsondata);
				mapC = (HashMap<String, Object>) Tool.getMapC(jsondata);
			}
		}
		tv_feiyongmingcheng1 = (TextView) CommonHelper.getOnlyClassName(
				mActivity, getResources(), "tv_withdrawcash_feiyongmingcheng1",
				"id", view);
		tv_feiyong1 = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_feiyong1", "id", view);
		tv_feiyongmingcheng2 = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_feiyongmingcheng2", "id", view);
		tv_feiyong2 = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_feiyong2", "id", view);
		tv_feiyongmingcheng3 = (TextView) CommonHelper.getOnlyClassName(
				mActivity, getResources(), "tv_withdrawcash_feiyongmingcheng3",
				"id", view);
		tv_feiyong3 = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tv_withdrawcash_feiyong3", "id", view);

		layout_feiyongmingcheng1 = (RelativeLayout) CommonHelper
				.getOnlyClassName(mActivity, getResources(),
						"layout_withdrawcash_feiyongmingcheng1", "id", view);
		layout_feiyongmingcheng2 = (RelativeLayout) CommonHelper
				.getOnlyClassName(mActivity, getResources(),
						"layout_withdrawcash_feiyongmingcheng2", "id", view);
		layout_feiyongmingcheng3 = (RelativeLayout) CommonHelper
				.getOnlyClassName(mActivity, getResources(),
						"layout_withdrawcash_feiyongmingcheng3", "id", view);
		tvResetPWD = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "tvResetPWD", "id", view);
		// Each fee row shows its name and the fee with "元" appended, for example fee1 "2.00"
		// appears as "2.00元"; a null name hides the row.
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

		protocolRelativeLayout = (RelativeLayout) CommonHelper.getOnlyClassName(
				mActivity, getResources(), "protocolRelativeLayout", "id", view);
		selectCheckBoxBtn = (CheckBox) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "selectCheckBoxBtn", "id", view);
		// The agreement checkbox starts checked, so submit's checkbox test only fails if the user
		// unticks it.
		selectCheckBoxBtn.setChecked(true);// 默认选中同意
		protocolNameTxt = (TextView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "protocolNameTxt", "id", view);
		protocolNameTxt.getPaint()
				.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		protocolNameTxt.getPaint().setAntiAlias(true);// 抗锯齿
		// Only the first code entry supplies the agreement name and URL. The list dialog is posted
		// through the handler, so it shows after onViewCreated returns. An operFlag of "0" reveals
		// the agreement row; otherwise the row is hidden and the button text is set.
		if (mainOutputData.getCodeList() != null
				&& mainOutputData.getCodeList().size() > 0) {
			// 判断是否有签约 是否已签约
			Message message = new Message();
			final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData
					.getCodeList().get(0);
			message.obj = mainOutputData.getCodeList();
			message.what = 19;
			mHandler.sendMessage(message);
			if (!TextUtils.isEmpty(mainOutputData.getOperFlag())
					&& mainOutputData.getOperFlag().equals("0")) {// 已签约
				protocolRelativeLayout.setVisibility(View.VISIBLE);
				Tool.setColorTextCheck(mActivity, protocolNameTxt,
						codeInfoEntity.getCodeName());
				// 给协议名字赋值
				protocolNameTxt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 协议url拼装
						String agreeurl = Tool.getPropertiesURL(mActivity,
								"URL")
								+ "tradeBank/protocol/"
								+ codeInfoEntity.getCodeDesc()
								+ "_"
								+ mainOutputData.getSecuNo() + ".htm";
						// 传递到新的activiity 打开web页面
						Intent intent = new Intent(mActivity,
								AgreeSdkActivity.class);
						intent.putExtra("agreeurl", agreeurl);
						mActivity.startActivity(intent);
					}
				});

			} else {// 未签约
				protocolRelativeLayout.setVisibility(View.GONE);
				btnSubmit.setText("确认提现");
			}
		} else {// 无协议
			protocolRelativeLayout.setVisibility(View.GONE);
			btnSubmit.setText("确认提现");
		}
		// Password field setup needs random, which is read earlier in this method.
		InitGuardEdit(pgePay, random);
		tvRealName.setText(mainOutputData.getClientName());
		tvBank.setText(mainOutputData.getBankName());
		tvBankAcc.setText(mainOutputData.getBankAcc());
		// Amount is formatted by Tool.decimalFormat and shown with "元" appended.
		String amount = Tool.decimalFormat(mainOutputData.getAmt());
		tvAmt.setText(amount + "元");
		btnSubmit.setClickable(true);
		cmbc_backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back arrow cancels: sets BACKCODECANCEL as the activity result and closes the
				// activity.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});

		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSubmit.setClickable(false);
				if (!Tool.isConnectedNow(mActivity)) {
					Message message2 = new Message();
					message2.what = 12;
					message2.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message2);
					btnSubmit.setClickable(true);
					return;
				}
				// encryptOnly posts its own alert when it fails, so only the button needs
				// restoring here.
				if (!encryptOnly(pgePay)) {// 密码转标志码
					btnSubmit.setClickable(true);
					return;
				}
				// A branch is required only when queryFlag is "1". An empty field and a field with
				// no selected bankCde get different alerts. The chosen code is copied into
				// mainOutputData, which toSubmit sends as openBranch.
				if ("1".equals(mainOutputData.getQueryFlag())) {// 可查询
					Tool.showLog("1");
					if (etBranch.getText() == null
							|| "".equals(etBranch.getText().toString())) {
						Message message4 = new Message();
						message4.what = 12;
						message4.obj = "请根据省份城市获取开户机构";
						mHandler.sendMessage(message4);
						btnSubmit.setClickable(true);
						return;
					} else {
						if (bankBranchEntity.getBankCde() == null
								|| bankBranchEntity.getBankCde().equals("")) {
							Message message4 = new Message();
							message4.what = 12;
							message4.obj = "请选择开户机构";
							mHandler.sendMessage(message4);
							btnSubmit.setClickable(true);
							return;
						}
						mainOutputData
								.setOpenBranch(bankBranchEntity.getBankCde());
					}
				}

				// 是否同意协议 复选框
				if (!selectCheckBoxBtn.isChecked()) {
					btnSubmit.setClickable(true);
					Message message4 = new Message();
					message4.what = 12;
					message4.obj = "请阅读《示范金融提现服务协议》并同意！";
					mHandler.sendMessage(message4);
					return;
				}
				if (mainOutputData.getCodeList() != null
						&& mainOutputData.getCodeList().size() > 0) {
					// 判断是否有签约 是否已签约
					final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData
							.getCodeList().get(0);
					String codeName = codeInfoEntity.getCodeName();
					if (!TextUtils.isEmpty(mainOutputData.getOperFlag())
							&& mainOutputData.getOperFlag().equals("0")
							&& !selectCheckBoxBtn.isChecked()) {
						btnSubmit.setClickable(true);
						Message message4 = new Message();
						message4.what = 12;
						message4.obj = "请阅读《" + codeName + "》并同意！";
						mHandler.sendMessage(message4);
						return;
					} else {
						DialogLoadingUtil.showDialog(mActivity, "提现中，请稍候！");
						toDoProtocolConfirm();
						return;
					}
				} else {
					DialogLoadingUtil.showDialog(mActivity, "提现中，请稍候！");
					toSubmit();// 通知服务器;
					return;
				}

			}

		});

		// Reset-password link: replaces the main container with ResetPwdFragment, passing the same
		// jsondata and transFlag 110.
		tvResetPWD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Fragment fragment4 = new ResetPwdFragment();
				Bundle bundle4 = new Bundle();
				bundle4.putString("jsondata", jsondata);
				bundle4.putInt("transFlag", 110);
				fragment4.setArguments(bundle4);
				FragmentTransaction fragmentManager4 = mActivity
						.getFragmentManager().beginTransaction();
				fragmentManager4
						.replace(
								getResources().getIdentifier(
										"main_layout_375930324", "id",
										mActivity.getPackageName()), fragment4);
				fragmentManager4.commitAllowingStateLoss();

			}
		});

		// 省份
		edBindCardProvince.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opening the province list discards fetched branches and the branch text, since
				// they belong to the previous province.
				Sdk_BankBranchEntityList.clear();
				edBindCardProvince.setCompoundDrawables(null, null, nav_up,
						null);
				popWindowContact(
						getResources().getIdentifier("cmbc_drop_down",
								"layout", mActivity.getPackageName()), listP,
						"province");
				etBranch.setText("");
			}
		});
		// 城市
		edBindCardCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The city dropdown does nothing until a province has been picked and its city
				// list is non-empty.
				if (listC == null || listC.size() == 0
						|| edBindCardProvince.getText().equals("")
						|| edBindCardProvince.getText().equals(null)) {
					return;
				}
				Sdk_BankBranchEntityList.clear();
				edBindCardCity.setCompoundDrawables(null, null, nav_up, null);
				popWindowContact(
						getResources().getIdentifier("cmbc_drop_down",
								"layout", mActivity.getPackageName()), listC,
						"city");
			}
		});
		// 根据省份城市查询支行名称
		tv_quxian_xiugai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// One button with two roles. When labelled "修改" it switches to edit mode: it shows
				// the city row, enables and clears the field and relabels itself "查询". Otherwise
				// it requires both province and city, which share one alert, then posts code 14
				// with the typed text as the branch filter.
				if (!tv_quxian_xiugai.getText().toString().equals("修改")) {
					organText = etBranch.getText().toString() + "";
					// 判断省份城市是否为空
					String bindCardProvince = edBindCardProvince.getText()
							.toString();
					String bindCardCity = edBindCardCity.getText().toString();
					if (bindCardProvince.equals("")) {// 请选择
						etBranch.setText("");
						Message message = new Message();
						message.what = 12;
						message.obj = "请选择开户城市";
						mHandler.sendMessage(message);
					} else {// 城市
						if (bindCardCity.equals("")) {
							etBranch.setText("");
							Message message = new Message();
							message.what = 12;
							message.obj = "请选择开户城市";
							mHandler.sendMessage(message);
						} else {
							Message message = new Message();
							Bundle b = new Bundle();
							b.putString("organText", organText);
							message.setData(b);
							message.what = 14;
							mHandler.sendMessage(message);
							return;
						}

					}
				} else {
					ll_withdrawcash_city.setVisibility(View.VISIBLE);
					etBranch.setEnabled(true);
					tv_quxian_xiugai.setVisibility(View.VISIBLE);
					tv_quxian_xiugai.setText("查询");
					etBranch.setText("");
					etBranch.setTextColor(getResources().getColor(
							ResourcesUtils.getColorId(mActivity,
									"cmbc_main_app_item_content")));

				}
			}
		});
		// The superclass call comes after all views are bound and listeners are set.
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 初始化第一个密码框
	 * 
	 * @param pe
	 */
	public void InitGuardEdit(PassGuardEdit pe, String randoms) {
		// Limits input to letters and digits. The match pattern needs a run of digits followed by
		// a letter, or a run of letters followed by a digit, then any alphanumerics; for example
		// "abc123" passes and "123456" fails. The keyboard is initialised only after the key
		// settings from SetGuardEditOther are applied.
		CommonHelper.editPassAttribute(pe, true, "[0-9a-zA-Z]",
				"(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		SetGuardEditOther(pe);
		pe.initPassGuardKeyBoard();
	}

	/**
	 * 判断解析出passwdedit
	 * 
	 * @param passwdedit
	 */
	public boolean encryptOnly(PassGuardEdit passwdedit) {
		// Three checks share one message: a null field or a zero from getOutput3(), fewer than 6
		// characters, or a failed checkMatch against the pattern set in InitGuardEdit. It returns
		// true only when all three pass.
		if (passwdedit == null || passwdedit.getOutput3() == 0) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		} else if (passwdedit.getInputLength() < 6) {
			Message msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		} else {
			if (passwdedit.checkMatch()) {
				return true;
			} else {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
				mHandler.sendMessage(msg);
				return false;
			}
		}
	}

	/**
	 * 获取开户机构
	 * 
	 * @param province
	 * @param city
	 * @param organText
	 * @param pageNo
	 * @param pageCount
	 */

	private void getBankBranch(final String province, final String city,
			final String organText, final int pageNo, final int pageCount,
			final int state) {
		// 开户机构

		HashMap<String, String> urlMap = new HashMap<String, String>();
		// Query parameters combine session fields from the payload with the chosen province id
		// (pcode), city id (cityId), the name filter and the paging values.
		urlMap.put("secuNo", mainOutputData.getSecuNo());
		urlMap.put("usrId", mainOutputData.getUsrId());
		urlMap.put("token", mainOutputData.getToken());
		urlMap.put("city", city);
		urlMap.put("province", province);
		urlMap.put("bankNo", mainOutputData.getBankNo());
		urlMap.put("organText", organText);
		urlMap.put("pageNo", String.valueOf(pageNo));
		urlMap.put("pageCount", String.valueOf(pageCount));
		String durl = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/fetchOrgan.json";
		CommonHelper.logDebug("durl=", durl);
		// State codes: 1101 is a new query, which shows a loading dialog and ends in message 15.
		// 1102 is pull-to-refresh, ending in 1102 or 1105. 1103 is load-more, ending in 1103 or
		// 1104.
		if (1101 == state) {
			DialogLoadingUtil.showDialog(mActivity, "正在获取分支机构列表，请稍候！");
		}

		HttpUtils.doPost(mActivity, durl, urlMap, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(final String response) {
				// The loading dialog is hidden on every response, including states that never
				// showed one.
				DialogLoadingUtil.hideDialog(mActivity);
				Tool.showLog("分支机构=" + response);
				try {
					JSONObject jobj = new JSONObject(response);
					// totalPage is the limit that the load-more listener checks against.
					if (jobj.has("currentPageSize")) {
						currentPageSize = jobj.getInt("currentPageSize");
					}
					if (jobj.has("totalPage")) {
						totalPage = jobj.getInt("totalPage");
					}
					if (jobj.has("organs")) {
						JSONArray organs = jobj.getJSONArray("organs");
						if (organs != null && organs.length() > 0) {
							// 先清空已有的数据
							if (1101 == state || 1102 == state) {
								Sdk_BankBranchEntityList.clear();
								DrawCashFragment.this.pageNo = 1;
							}
							for (int i = 0; i < organs.length(); i++) {
								Sdk_BankBranchEntity sdk_BankBranchEntity = new Sdk_BankBranchEntity();
								// Each key is copied, trimmed, only when present; missing keys
								// leave the entity's defaults.
								JSONObject organ = (JSONObject) organs.get(i);
								if (organ.has("bankCde")) {
									sdk_BankBranchEntity.setBankCde(organ
											.getString("bankCde").trim());
								}
								if (organ.has("mainBankCde")) {
									sdk_BankBranchEntity
											.setMainBankCde(organ.getString(
													"mainBankCde").trim());
								}
								if (organ.has("bankCityCde")) {
									sdk_BankBranchEntity
											.setBankCityCde(organ.getString(
													"bankCityCde").trim());
								}
								if (organ.has("bankProvCde")) {
									sdk_BankBranchEntity
											.setBankProvCde(organ.getString(
													"bankProvCde").trim());
								}
								if (organ.has("bankBchNam")) {
									sdk_BankBranchEntity
											.setBankBchNam(organ.getString(
													"bankBchNam").trim());
								}
								if (organ.has("txt1")) {
									sdk_BankBranchEntity.setTxt1(organ
											.getString("txt1").trim());
								}
								if (organ.has("fatherBankCde")) {
									sdk_BankBranchEntity
											.setFatherBankCde(organ.getString(
													"fatherBankCde").trim());
								}
								Sdk_BankBranchEntityList
										.add(sdk_BankBranchEntity);
							}

							// Routes the result by state: 1101 opens the dialog via 15, 1102
							// refreshes it, and anything else is treated as load-more.
							if (1101 == state) {
								mHandler.sendEmptyMessage(15);
							} else if (1102 == state) {
								mHandler.sendEmptyMessage(1102);
							} else {
								mHandler.sendEmptyMessage(1103);
							}
						} else {
							// An empty page gets an alert and stops any spinner; for state 1101 no
							// dialog is opened.
							Message message11 = new Message();
							message11.what = 12;
							message11.obj = "没有您要查询的机构信息";
							mHandler.sendMessage(message11);
							stopListSpinner(state);
						}
					} else {
						// A response without "organs" only stops the spinner, with no alert.
						stopListSpinner(state);
					}
				} catch (JSONException e) {
					// Malformed JSON gets a retry alert and stops the spinner; rows parsed before
					// the error stay in the list.
					e.printStackTrace();
					Message message12 = new Message();
					message12.what = 12;
					message12.obj = "获取分支机构列表失败，请稍后重试";
					mHandler.sendMessage(message12);
					stopListSpinner(state);
				}

			}

			@Override
			public void onFail(String retCode, String retMsg) {
				DialogLoadingUtil.hideDialog(mActivity);
				Message msg = new Message();
				msg.what = 12;
				msg.obj = retMsg;
				mHandler.sendMessage(msg);
				// A failed load-more rolls the field back, because the parameter shadows it. For
				// example, a failure on page 3 sets pageNo to 2, so the next onLoad asks for page
				// 3 again.
				if (1103 == state) {
					DrawCashFragment.this.pageNo = pageNo - 1;
				}
				stopListSpinner(state);
			}

		});
	}

	/**
	 * Maps a query state to the message that ends its list animation; state 1101 has no list yet,
	 * so nothing is sent for it.
	 */
	private void stopListSpinner(int state) {
		if (1102 == state) {
			mHandler.sendEmptyMessage(1105);
		} else if (1103 == state) {
			mHandler.sendEmptyMessage(1104);
		}
	}

	/*
	 * 展示省市弹出框
	 */
	private void initCity(String code) {
		// Looks up the province code in mapC and converts that entry to the city list; the
		// toString log call needs the entry to exist.
		Object s = mapC.get(code);
		Tool.showLog("绑卡 城市初始化===" + s.toString());
		listC = (ArrayList<Sdk_ProvinceCity>) Tool.map2List((Map) s);
	}

	/**
	 * Builds a dropdown as wide as the field it hangs from, filled with the given areas. loaction
	 * decides which field it anchors to, what a tap selects, and which arrow is reset on dismiss.
	 */
	private void popWindowContact(int layoutId,
			final List<Sdk_ProvinceCity> lists, final String loaction) {
		View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
		if (loaction == "city") {
			int popupWitth = edBindCardCity.getWidth();
			pWindowAdress = new PopupWindow(view, popupWitth,
					LayoutParams.WRAP_CONTENT);
		} else {
			int popupWitth = edBindCardProvince.getWidth();
			pWindowAdress = new PopupWindow(view, popupWitth,
					LayoutParams.WRAP_CONTENT);
		}
		ListView lv = (ListView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "drop_down_lv", "id", view);
		lv.setAdapter(new Sdk_AreaAdapter(mActivity, lists));
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a province stores its id, rebuilds the city list and clears the city
				// text so an old city cannot stay paired with a new province. Picking a city
				// stores its id and rewrites both fields.
				if (loaction == "province") {
					pcode = listP.get(position).getId();
					currentProvince = listP.get(position).getName();
					initCity(pcode);
					edBindCardProvince.setText(currentProvince);
					edBindCardCity.setText("");
					pWindowAdress.dismiss();
				} else if (loaction == "city") {
					currentCity = listC.get(position).getName();
					cityId = listC.get(position).getId();
					pWindowAdress.dismiss();
					setEdit(currentProvince, currentCity);
				}
			}
		});
		pWindowAdress.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (loaction == "province") {
					edBindCardProvince.setCompoundDrawables(null, null,
							nav_down, null);
				} else if (loaction == "city") {
					edBindCardCity.setCompoundDrawables(null, null, nav_down,
							null);
				}
			}
		});
		// A focusable popup with a background drawable and outside touch enabled is dismissed by a
		// tap outside it, and that dismissal runs the arrow reset above.
		pWindowAdress.setFocusable(true);
		pWindowAdress.setBackgroundDrawable(new BitmapDrawable());
		pWindowAdress.setOutsideTouchable(true);
		pWindowAdress.update();
		if (loaction == "province") {
			pWindowAdress.showAsDropDown(edBindCardProvince);
		} else if (loaction == "city") {
			pWindowAdress.showAsDropDown(edBindCardCity);
		}
	}

	/**
	 * Writes the chosen province and city names into the two selector fields.
	 */
	private void setEdit(String currentProvince, String currentCity) {
		edBindCardProvince.setText(currentProvince);
		edBindCardCity.setText(currentCity);
	}

	/**
	 * 设置输入框属性
	 * 
	 * @param pe
	 */
	private void SetGuardEditOther(PassGuardEdit pe) {
		// Reads the RSA public key from the properties file and applies it to the field with its
		// signature property. It then sets the payload random as the cipher key, disallows blanks,
		// and attaches the keyboard show and hide actions.
		String publicKey = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
		CommonHelper.editPassRASAttribute(mActivity, "RSA_PUBLIC_KEY_SIG", pe,
				0, publicKey, true);
		pe.setCipherKey(random);
		pe.setIsBlankSpace(false);
		// 弹出键盘自适应
		pe.setKeyBoardShowAction(showAction);
		pe.setKeyBoardHideAction(hideAction);
	}

	/**
	 * Measures the room between the bottom of the submit button and the bottom of the screen, and
	 * scrolls by the shortfall if the keyboard is taller. For example, screen 1920, button top
	 * 1500 and height 120 leave 300; with a 700 keyboard the layout scrolls by 400.
	 */
	public final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			int[] location = new int[2];
			btnSubmit.getLocationOnScreen(location);
			int y = location[1];
			int screenHeight = Tool.getWindowHeight(mActivity);

			int editTextHeight = screenHeight - y - btnSubmit.getHeight();
			if (editTextHeight < pgePay.getKeyBoardHeight()) {
				cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight()
						- editTextHeight);
			}
			Tool.showLog("键盘显示前-------");
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}

	};

	/**
	 * Undoes showAction: hides the spacer and scrolls the layout back to the top.
	 */
	public final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};

	/**
	 * 发送短信验证请求
	 * 
	 * @param entity
	 */
	public void sendSmsCheckRequest(SMSCheckEntity entity) {
		// Sends the SMS verification request built from the entity's fields. Code 7 is posted when
		// retCode is "0000" and code 8 otherwise, including when the JSON cannot be parsed and
		// retCode stays empty. An empty or "null" body is reported as no network.
		if (!Tool.isConnectedNow(mActivity)) {
			Message msg = CommonHelper.getNOWFIFIMessage(mActivity);
			msg.what = 12;
			msg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msg);
			return;
		}
		// This builder only feeds the debug log; the request URL is built separately below.
		StringBuilder logBuilder = new StringBuilder("绑卡发送验证码url=");
		CommonHelper.logPropertiesUrl(mActivity, "URL", logBuilder,
				"tradeBank/trans/sendMsgCode.json");
		mHandler.sendEmptyMessage(6);
		DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
		HashMap<String, String> urlMap = new HashMap<String, String>();
		urlMap.put("secuNo", entity.getSecuNo());
		urlMap.put("usrId", entity.getUsrId());
		urlMap.put("token", entity.getToken());
		urlMap.put("orderId", entity.getOrderId());
		urlMap.put("bussNo", entity.getBussNo());
		urlMap.put("mobile", entity.getMobile());
		urlMap.put("transCode", entity.getTransCode());
		urlMap.put("fundAcc", entity.getFundAcc());
		urlMap.put("issueMode", entity.getIssueMode());
		String sendbindCardUrl = CommonHelper.buildPropertiesUrl(mActivity,
				"URL", new StringBuilder(), "tradeBank/trans/sendMsgCode.json");
		HttpUtils.doPost(mActivity, sendbindCardUrl, urlMap,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String response) {
						DialogLoadingUtil.hideDialog(mActivity);
						if (response == null || "null".equals(response)
								|| "".equals(response)) {
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(msg);
							return;
						} else {
							String retCode = "", retMsg = "";
							try {
								JSONObject jsonObj = new JSONObject(response);
								retCode = jsonObj.getString("retCode");
								retMsg = jsonObj.getString("retMsg");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							if ("0000".equals(retCode)) {// 成功
								mHandler.sendEmptyMessage(7);
							} else {
								mHandler.sendEmptyMessage(8);
							}
						}
					}

					@Override
					public void onFail(String retCode, String retMsg) {
						DialogLoadingUtil.hideDialog(mActivity);
						Message msg = new Message();
						msg.what = 12;
						msg.obj = retCode + ":" + retMsg;
						mHandler.sendMessage(msg);
					}

				});
	}

	/**
	 * 提现申请界面
	 */

	private void toSubmit() {
		// Reads the encrypted password only now; callers reach this method only after encryptOnly
		// has passed.
		payStr = pgePay.getOutput1();
		String durl = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/doWithdrawCashApplyByCustWithoutSms.json";

		Tool.showLog("durl=" + durl);
		HashMap<String, String> urlMapWithdrawCashSubmit = new HashMap<String, String>();
		urlMapWithdrawCashSubmit.put("secuNo", mainOutputData.getSecuNo());
		urlMapWithdrawCashSubmit.put("usrId", mainOutputData.getUsrId());
		urlMapWithdrawCashSubmit.put("token", mainOutputData.getToken());
		urlMapWithdrawCashSubmit.put("orderId", mainOutputData.getOrderId());
		urlMapWithdrawCashSubmit.put("bussNo", mainOutputData.getBussNo());
		urlMapWithdrawCashSubmit.put("tradePwd", payStr);
		urlMapWithdrawCashSubmit.put("channel", "1401");
		urlMapWithdrawCashSubmit.put("fundAcc",
				mainOutputData.getFundAcc());
		urlMapWithdrawCashSubmit.put("transCode", mainOutputData.getTransCode());
		urlMapWithdrawCashSubmit.put("messageCode",
				mainOutputData.getMessageCode());
		urlMapWithdrawCashSubmit.put("feeName1", mainOutputData.getFeeName1());
		urlMapWithdrawCashSubmit.put("fee1", mainOutputData.getFee1());
		// 手续费名称2
		urlMapWithdrawCashSubmit.put("feeName2", mainOutputData.getFeeName2());
		// 手续费2
		urlMapWithdrawCashSubmit.put("fee2", mainOutputData.getFee2());
		// 手续费名称3
		urlMapWithdrawCashSubmit.put("feeName3", mainOutputData.getFeeName3());
		// 手续费3
		urlMapWithdrawCashSubmit.put("fee3", mainOutputData.getFee3());
		// Either the branch from the payload or the one copied in by the submit handler.
		urlMapWithdrawCashSubmit.put("openBranch",
				mainOutputData.getOpenBranch());
		HttpUtils.doPost(mActivity, durl, urlMapWithdrawCashSubmit,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String resultObject) {
						// Any response, success or failure, makes the button usable again.
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// 解析返回的数据 获取仅成功交易返回的数据
						if (resultObject == null || "null".equals(resultObject) || "".equals(resultObject)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						// A type of "S" means success and passes getContext to code 114. Any other
						// response is parsed again as a failure. PERR or MERR codes keep the user
						// here via 121; every other failure opens the failure page with the raw
						// response via 115.
						MainOutputData withDrawCashSuccessEntity = JSON
								.parseObject(resultObject, MainOutputData.class);
						Tool.showLog("withDrawCashSuccessEntity="
								+ resultObject.toString());
						if ("S".equals(withDrawCashSuccessEntity.getType())) {// 成功
							Message message3 = new Message();
							message3.what = 114;
							message3.obj = withDrawCashSuccessEntity
									.getContext();
							mHandler.sendMessage(message3);
						} else {
							// 解析返回的数据 获取仅失败交易返回的数据
							Sdk_FailureEntity sdk_FailureEntity = JSON.parseObject(
									resultObject, Sdk_FailureEntity.class);
							// 如果是密码类错误
							if (ConstantValue.PERR.equals(sdk_FailureEntity
									.getRetCode())|| ConstantValue.MERR.equals(sdk_FailureEntity
											.getRetCode())) {
								Message message4 = new Message();
								message4.what = 121;
								String errorMsg = sdk_FailureEntity
										.getRetMsg();
								message4.obj = errorMsg;
								mHandler.sendMessage(message4);
							} else {
								Message message3 = new Message();
								message3.what = 115;
								message3.obj = resultObject;
								mHandler.sendMessage(message3);
							}
						}
					}

					@Override
					public void onFail(String retCode, String retMsg) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						Message message = new Message();
						// A connect timeout gets a plain alert. An I/O exception means the outcome
						// is unknown, so a failure JSON with an empty retCode and a "check your
						// records" message is built and sent to the failure page. Any other error
						// is shown as "code:message".
						if (retCode != null
								&& retCode.equals("connectTimeoutException")) {
							message.what = 12;
							message.obj = "网络连接失败，请确认网络后重新发起交易！";
						} else if (retCode != null
								&& retCode.equals("ioException")) {
							Sdk_FailureEntity sdk_FailureEntity = new Sdk_FailureEntity();
							sdk_FailureEntity.setRetCode("");
							sdk_FailureEntity
									.setRetMsg("交易结果未知，请查询交易明细及账户余额！");
							String resultObject = JSON
									.toJSONString(sdk_FailureEntity);

							message.what = 115;
							message.obj = resultObject;
						} else {
							message.what = 12;
							message.obj = retCode + ":" + retMsg;
							// 外部弹出框！
						}
						mHandler.sendMessage(message);
					}

				});
	}

	/*
	 * 提现交易之前，需要协议确认
	 */
	private void toDoProtocolConfirm() {
		// Confirms the agreement with fixed card type "1", fixed channel "1402" and the payload's
		// encryption random. The success body is not examined, and the loading dialog stays up
		// because toSubmit's callbacks hide it.
		HashMap<String, String> urlMap = new HashMap<String, String>();
		urlMap.put("secuNo", mainOutputData.getSecuNo());
		urlMap.put("cardType", "1");
		urlMap.put("usrId", mainOutputData.getUsrId());
		urlMap.put("token", mainOutputData.getToken());
		urlMap.put("orderId", mainOutputData.getOrderId());
		urlMap.put("bussNo", mainOutputData.getBussNo());
		urlMap.put("channel", "1402");
		urlMap.put("transCode", mainOutputData.getTransCode());
		urlMap.put("fundAcc", mainOutputData.getFundAcc());
		urlMap.put("randomForEnc", mainOutputData.getRandomForEnc());
		String durl = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/doProtocolConfirm.json";
		CommonHelper.logDebug("durl=", durl);
		HttpUtils.doPost(mActivity, durl, urlMap, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(String response) {
				// 调用提现业务
				toSubmit();
			}

			@Override
			public void onFail(String retCode, String retMsg) {
				btnSubmit.setClickable(true);
				DialogLoadingUtil.hideDialog(mActivity);
				Message msg = new Message();
				msg.what = 12;
				msg.obj = retCode + ":" + retMsg;
				mHandler.sendMessage(msg);
			}

		});
	}

	/**
	 * Builds a dialog that ignores outside taps and binds the shared branch list to a new adapter.
	 * The dialog wires refresh to page 1, load-more to the next page, and row taps to selection.
	 */
	public void showOpenBranchDialog(final List<Sdk_BankBranchEntity> list) {

		openBranchmdialog = new Dialog(mActivity, getResources()
				.getIdentifier("cmbc_mApplyDialogStyle", "style",
						mActivity.getPackageName()));
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = LayoutInflater.from(mActivity).inflate(
				getResources().getIdentifier("cmbc_branch_list_dialog",
						"layout", mActivity.getPackageName()), null);

		openBranchmdialog.setCanceledOnTouchOutside(false);
		// 定义Dialog布局和参数
		openBranchmdialog.setContentView(view);

		ImageView closeBtn = (ImageView) CommonHelper.getOnlyClassName(
				mActivity, getResources(), "closeBtn", "id", view);

		lstv = (AutoListView) CommonHelper.getOnlyClassName(mActivity,
				getResources(), "pull_refresh_list", "id", view);

		openBranchAdapter = new Sdk_OpenBranchAdapter(mActivity, list,
				getResources().getIdentifier("cmbc_drop_down_item", "layout",
						mActivity.getPackageName()));
		// Tells the list how many rows the first page produced; handler cases 1102 and 1103 update
		// this after later fetches.
		lstv.setResultSize(list.size());
		lstv.setAdapter(openBranchAdapter);
		lstv.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh always requests page 1 with the filter from the last query; success
				// resets the field pageNo to 1.
				getBankBranch(pcode, cityId, organText, 1, pageCount,
						1102);
			}
		});
		lstv.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// pageNo is advanced before the check, so with totalPage 3 and pageNo 3 it becomes
				// 4, the "all loaded" alert shows and the spinner stops without a request. The
				// pageNo == 1 branch also stops without a request.
				pageNo++;
				if (pageNo > totalPage) {
					Message message = new Message();
					message.what = 12;
					message.obj = "已经加载所有数据";
					mHandler.sendMessage(message);
					mHandler.sendEmptyMessage(1104);
					return;
				}
				if (pageNo == 1) {
					mHandler.sendEmptyMessage(1104);
					return;
				}
				getBankBranch(pcode, cityId, organText, pageNo, pageCount,
						1103);
			}
		});
		// The selection is cleared while the dialog is open, so closing it without a pick leaves
		// bankCde null and submit then asks for a branch.
		bankBranchEntity = new Sdk_BankBranchEntity();
		lstv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Rows whose adapter item is null are ignored; a real row becomes the selection
				// and its name fills the branch field.
				if (parent.getAdapter().getItem(position) != null) {
					bankBranchEntity = (Sdk_BankBranchEntity) parent
							.getAdapter().getItem(position);
					etBranch.setText("" + bankBranchEntity.getBankBchNam());
					openBranchmdialog.dismiss();
				}

			}
		});
		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openBranchmdialog.dismiss();
			}
		});
		openBranchmdialog.show();

	}

	/**
	 * 显示确认提示框
	 * 
	 * @param ac
	 * @param msg
	 */
	public void showSureDialog(Activity ac, String msg) {
		// Alert titled "提示" whose only button dismisses it; handler case 121 uses it for
		// password-class failures.
		final Dialog myDialog = Tool.getSureDialog(ac, msg, "提示");
		Button btn_sub = (Button) CommonHelper.getOnlyClassNameFromDialog(ac,
				ac.getResources(), "sureBtn", "id", myDialog);
		btn_sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

}
