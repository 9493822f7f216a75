package com.landania.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.Sdk_CodeInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.AmountUtils;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;
import java.util.List;

/**
 * 受让
 *
 */
public class AssginsFragment extends Fragment{
	public RelativeLayout protocolRelativeLayout;
	public TextView protocolNameTxt;
	public CheckBox selectCheckBoxBtn;
	public TextView tvProjectName;
	public TextView tvTransferVol;
	public TextView tvAmt;
	public TextView tvRedAmt;
	public Activity mActivity;
	public RelativeLayout layout_feiyongmingcheng1;
	public TextView tv_feiyongmingcheng1;
	public TextView tv_feiyong1;
	public RelativeLayout layout_hongbaojine;
	public RelativeLayout layout_feiyongmingcheng2;
	public TextView tv_feiyongmingcheng2;
	public TextView tv_feiyong2;
	public RelativeLayout layout_feiyongmingcheng3;
	public TextView tv_feiyongmingcheng3;
	public TextView tv_feiyong3;
	/**
	 * Container taken from the host activity rather than this fragment's view; showAction and
	 * hideAction scroll it so the submit button stays above the keypad.
	 */
	public LinearLayout cmbc_sv_ll;
	public TextView tvResetPWD;
	public Button btnSubmit;
	public PassGuardEdit pgePay;
	/**
	 * Server-issued value from getRandomForEnc, passed to the keypad as its cipher key in
	 * SetGuardEditOther, so it must be assigned before InitGuardEdit runs.
	 */
	public String random;
	/**
	 * Holds the keypad's encrypted output, read only when toSubmit builds the request.
	 */
	public String payStr = "";
	/**
	 * Raw argument JSON, kept so the reset-password screen can receive the same order data
	 * unchanged.
	 */
	public String jsondata = "";
	public ImageView cmbc_backBtn;
	public TextView tv_assgins_targFundAcc;
	/**
	 * Order details parsed once in onCreateView; every later method reads from it without a null
	 * test.
	 */
	public MainOutputData mainOutputData;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mActivity = getActivity();
		// The layout and every view below are resolved by name through getIdentifier, so a renamed
		// resource is only noticed at run time.
		View view = inflater.inflate(
				getResources()
				.getIdentifier("cmbc_assgins_fragment", "layout", mActivity.getPackageName()), null);
		// Without a "jsondata" argument mainOutputData stays null and onViewCreated fails at its
		// first line.
		if (getArguments() != null) {
			Bundle args = getArguments();
			if (args.containsKey("jsondata")) {
				jsondata =args.getString("jsondata");
				// fastjson maps the JSON field names onto MainOutputData properties.
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
			}
		}
		return view;
	}
	
	@Override
	public void onDestroyView() {
		if (pgePay != null) {
			// Releases the keypad; clearing the field lets the null test in encryptOnly catch any
			// later call.
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// Read first because InitGuardEdit, further down, needs it for the keypad setup.
		random = mainOutputData.getRandomForEnc();
		tvProjectName = (TextView) v.findViewById(
				getResources().getIdentifier("tv_assgins_PrdName", "id", mActivity.getPackageName()));
		tvTransferVol = (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_TransferVol", "id", mActivity.getPackageName()));
		tvAmt = (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_Amt", "id", mActivity.getPackageName()));
		TextView  tvAmtLeft=(TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_Amt_left", "id", mActivity.getPackageName()));
		TextView  tvAmtTypeLeft=(TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_TransferVol_left", "id", mActivity.getPackageName()));
		tvRedAmt= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_red_Amt", "id", mActivity.getPackageName()));
		  TextView	tvRedAmtLeft=(TextView) v.findViewById(
				this.getResources().getIdentifier("tv_red_Amt_left", "id", mActivity.getPackageName()));
		btnSubmit = (Button) v.findViewById(
				this.getResources().getIdentifier("btn_transferee_submit", "id", mActivity.getPackageName()));
		pgePay = (PassGuardEdit) v.findViewById(
				this.getResources().getIdentifier("pge_assgins_pay", "id", mActivity.getPackageName()));
		tv_assgins_targFundAcc = (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_targFundAcc", "id", mActivity.getPackageName()));
		tvResetPWD = (TextView) v.findViewById(
				this.getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng1= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyongmingcheng1", "id", mActivity.getPackageName()));
		tv_feiyong1= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyong1", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng2= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyongmingcheng2", "id", mActivity.getPackageName()));
		tv_feiyong2= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyong2", "id", mActivity.getPackageName()));
		tv_feiyongmingcheng3= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyongmingcheng3", "id", mActivity.getPackageName()));
		tv_feiyong3= (TextView) v.findViewById(
				this.getResources().getIdentifier("tv_assgins_feiyong3", "id", mActivity.getPackageName()));
		layout_feiyongmingcheng1= (RelativeLayout) v.findViewById(
				this.getResources().getIdentifier("layout_assgins_feiyongmingcheng1", "id", mActivity.getPackageName()));
		layout_hongbaojine=(RelativeLayout) v.findViewById(
				this.getResources().getIdentifier("layout_assgins_hongbaojine", "id", mActivity.getPackageName()));
		layout_feiyongmingcheng2= (RelativeLayout) v.findViewById(
				this.getResources().getIdentifier("layout_assgins_feiyongmingcheng2", "id", mActivity.getPackageName()));
		layout_feiyongmingcheng3= (RelativeLayout) v.findViewById(
				this.getResources().getIdentifier("layout_assgins_feiyongmingcheng3", "id", mActivity.getPackageName()));
		
		// These two views belong to the host activity's layout, not to this fragment's view, so
		// they are looked up on mActivity.
		cmbc_sv_ll = (LinearLayout) mActivity.findViewById(
				this.getResources().getIdentifier("cmbc_sv_ll", "id", mActivity.getPackageName()));
		
		cmbc_backBtn = (ImageView) mActivity.findViewById(
				mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));
		
		
		String AMT=Tool.decimalFormat(mainOutputData.getAmt());
		tvAmt.setText(AMT+"元");
		// A non-empty transfer amount wins: it is shown in yuan under the label 受让市值; otherwise
		// the raw transfer volume is shown under the server's label, falling back to 受让份额.
		if (!TextUtils.isEmpty(mainOutputData.getTransferAmt())) {
			tvTransferVol.setText(AmountUtils.amountFormat(mainOutputData.getTransferAmt())+"元");
			tvAmtTypeLeft.setText("受让市值");

		}else{
			tvTransferVol.setText(mainOutputData.getTransferVol());
			if(mainOutputData.getVolText()==null||"".equals(mainOutputData.getVolText())){
				tvAmtTypeLeft.setText("受让份额");
			}else{
				tvAmtTypeLeft.setText(mainOutputData.getVolText());
			}
			
		}
		
		tvProjectName.setText(mainOutputData.getPrdName());
		// Same fallback pattern as the volume label: a null or empty server text gives the default
		// 交易金额.
		if(mainOutputData.getBuyAmtText()==null||"".equals(mainOutputData.getBuyAmtText())){
			tvAmtLeft.setText("交易金额");
		}else{
			tvAmtLeft.setText(mainOutputData.getBuyAmtText());
		}
		// Each fee row is shown only when its name is non-null; for rows 1 and 2 an empty or null
		// amount displays "0.00元".
		if (mainOutputData.getFeeName1()!=null) {
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(mainOutputData.getFeeName1());
			if(mainOutputData.getFee1()!=null&&!mainOutputData.getFee1().equals("")){
				tv_feiyong1.setText(Tool.decimalFormat(mainOutputData.getFee1())+"元");
			}else{
				tv_feiyong1.setText("0.00元");
			}
		}else {
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}
		if(mainOutputData.getFeeName2()!=null){
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng2.setText(mainOutputData.getFeeName2());
			if(mainOutputData.getFee2()!=null&&!mainOutputData.getFee2().equals("")){
				tv_feiyong2.setText(Tool.decimalFormat(mainOutputData.getFee2())+"元");
			}else{
				tv_feiyong2.setText("0.00元");
			}
		}else {
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}
		if(mainOutputData.getFeeName3()!=null){
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(mainOutputData.getFeeName3());
			tv_feiyong3.setText(Tool.decimalFormat(mainOutputData.getFee3())+"元");
		}else {
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}
		// The red-packet row appears only for a non-empty amount; its label falls back to 红包金额
		// when the server sends none.
		if (mainOutputData.getRedAmt()!=null&&!mainOutputData.getRedAmt().equals("")) {
			layout_hongbaojine.setVisibility(View.VISIBLE);
			tvRedAmt.setText(Tool.decimalFormat(mainOutputData.getRedAmt())+"元");
			
			if(mainOutputData.getRedAmtText()==null||"".equals(mainOutputData.getRedAmtText())){
				tvRedAmtLeft.setText("红包金额");
			}else{
				tvRedAmtLeft.setText(mainOutputData.getRedAmtText());
			}
			
		}else{
			layout_hongbaojine.setVisibility(View.GONE);
		}
		protocolRelativeLayout = (RelativeLayout) v.findViewById(
				this.getResources().getIdentifier("protocolRelativeLayout", "id", mActivity.getPackageName()));
		// Only the first agreement names the link and its URL, while the whole list goes to the
		// handler as message 19; sendMessage queues it, so the list dialog opens after this method
		// returns.
		if (mainOutputData.getCodeList() != null && mainOutputData.getCodeList().size() > 0) {
			final Sdk_CodeInfoEntity codeInfoEntity = mainOutputData.getCodeList().get(0);
			Message message = new Message();
			message.obj = mainOutputData.getCodeList();
			message.what = 19;
			mHandler.sendMessage(message);
			protocolRelativeLayout.setVisibility(View.VISIBLE);
			
			selectCheckBoxBtn = (CheckBox) v.findViewById(
					this.getResources().getIdentifier("selectCheckBoxBtn", "id", mActivity.getPackageName()));
			protocolNameTxt = (TextView) v.findViewById(
					this.getResources().getIdentifier("protocolNameTxt", "id", mActivity.getPackageName()));
			protocolNameTxt.setText("《"+codeInfoEntity.getCodeName()+"》");
            //添加下划线
			protocolNameTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			protocolNameTxt.getPaint().setAntiAlias(true);
			// The box starts checked, so submit passes the agreement check unless the user unticks
			// it.
			selectCheckBoxBtn.setChecked(true);
			btnSubmit.setText("已阅读并同意协议");
			protocolNameTxt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String url = Tool.getPropertiesURL(mActivity,"URL");
					// Example: with codeDesc "abc" and secuNo "123" the page is the configured
					// base URL plus "tradeBank/protocol/abc_123.htm".
					String agreeurl =url+"tradeBank/protocol/"+ codeInfoEntity.getCodeDesc()+"_"+mainOutputData.getSecuNo()+".htm";
					
					Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
					intent.putExtra("agreeurl", agreeurl);
					mActivity.startActivity(intent);
				}
			});
		}else{
			protocolRelativeLayout.setVisibility(View.GONE);
		}
		// Runs after random was read at the top of this method, since the keypad setup uses it.
		InitGuardEdit(pgePay, random);
		if(mainOutputData.getTargFundAcc()!=null){
			tv_assgins_targFundAcc.setText(mainOutputData.getTargFundAcc());
		}else{
			// A missing fund account shows 暂无 instead of an empty field.
			tv_assgins_targFundAcc.setText("暂无");
		}
		tvResetPWD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reset-password screen gets the same jsondata plus transFlag 108 and replaces
				// the main container; commitAllowingStateLoss lets the swap go through even after
				// the activity saved its state.
				Fragment fragment = new ResetPwdFragment();
				Bundle args = new Bundle();
				args.putString("jsondata", jsondata);
				args.putInt("transFlag", 108);
				fragment.setArguments(args);
				FragmentTransaction mFragmentTransaction = mActivity
						.getFragmentManager().beginTransaction();
				mFragmentTransaction.replace(
						getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
						fragment);
				mFragmentTransaction.commitAllowingStateLoss();
			}
		});
		
		btnSubmit.setClickable(true);
		
		btnSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Disabling the button on tap blocks a second submit while checks and requests
				// run; each early return below re-enables it.
				btnSubmit.setClickable(false);
				if (!Tool.isConnectedNow(mActivity)) {
					Message message = new Message();
					message.what = 12;
					message.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(message);
					btnSubmit.setClickable(true);
					return ;
				}
				// encryptOnly posts its own toast, so only the button needs restoring here.
				if (!encryptOnly(pgePay)){
					btnSubmit.setClickable(true);
					return ;
				}
				// selectCheckBoxBtn is assigned only under this same non-empty codeList condition
				// in onViewCreated, so it is set whenever this branch runs.
				if (mainOutputData.getCodeList() != null && mainOutputData.getCodeList().size() > 0) {
					if (!selectCheckBoxBtn.isChecked()) {
						btnSubmit.setClickable(true);
						Message message = new Message();
						message.what = 12;
						message.obj="请阅读《"+mainOutputData.getCodeList().get(0).getCodeName()+"》协议并同意！";
						mHandler.sendMessage(message);
						return;
					}
					// The loading dialog stays up until a request callback hides it.
					DialogLoadingUtil.showDialog(mActivity, "交易中，请稍候！");
					toDoProtocolConfirm();
				}else {
					DialogLoadingUtil.showDialog(mActivity, "交易中，请稍候！");
					toSubmit();
				}
			}
		});
		
		cmbc_backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Returns BACKCODECANCEL to the calling activity and closes it.
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
			}
		});
		
		super.onViewCreated(v, savedInstanceState);
	}
	
	/**
	 * 初始控件
	 * @param passGuard
	 * @param random
	 */
	public void InitGuardEdit(PassGuardEdit passGuard, String random) {
		// Keys are limited to letters and digits; the match pattern describes a string opening
		// with digits then a letter, or letters then a digit, followed by any letters or digits,
		// so "abc123" and "12ab" fit it and "123456" does not.
		passGuard.setEncrypt(true);
		passGuard.setInputRegex("[0-9a-zA-Z]");
		passGuard.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");
		passGuard.setButtonPress(false);
		// Runs before initPassGuardKeyBoard so the key, license, cipher key and show/hide actions
		// are in place when the keyboard is initialised.
		SetGuardEditOther(passGuard);
		passGuard.initPassGuardKeyBoard();
	}
	
	/**
	 * 加密控件相关设置
	 * @param passGuard
	 */
	private void SetGuardEditOther(PassGuardEdit passGuard) {
		// The public key and license string come from the properties read by
		// Tool.getPropertiesURL; the per-order value in random is the cipher key.
		String osNumber = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");// 初始化公钥
		PassGuardEdit.setLicense(Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));
		passGuard.setReorder(0);
		passGuard.setPublicKey(osNumber);
		passGuard.setWatchOutside(true);
		passGuard.setCipherKey(random);// 设置增加校验机制的初始化参数
		passGuard.setIsBlankSpace(false);
		passGuard.setKeyBoardShowAction(showAction);
		passGuard.setKeyBoardHideAction(hideAction);
	}
	
	/**
	 * Scrolls the container by exactly the part of the keyboard that would cover the button.
	 * Example: window height 1920, button top 1500, button height 120 leaves 300 pixels; with a
	 * 600-pixel keyboard the container scrolls up 300.
	 */
	public final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			int _locucationBtn[] = new int[2];
			btnSubmit.getLocationOnScreen(_locucationBtn);

			int _topBtn =_locucationBtn[1]; // 按钮顶部Y简写

			int _windowHeitht = Tool.getWindowHeight(mActivity); // 窗口的高度

			int _height =btnSubmit.getHeight(); // 按钮的高度

			int _windowMBtn = _windowHeitht -_topBtn -_height; // 中间区域

			if(_windowMBtn < pgePay.getKeyBoardHeight()) {
				cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - _windowMBtn);
			}
			Tool.showLog("键盘显示前-------");
		}
	};

	/**
	 * Undoes any scroll made by showAction once the keyboard closes.
	 */
	public final doAction hideAction = new doAction() {

		@Override
		public void doActionFunction() {
			cmbc_sv_ll.scrollTo(0, 0);
		}
	};
	
	/**
	 * 密码校验方法
	 * 
	 * @param passGuard
	 * @return
	 */
	public boolean encryptOnly(PassGuardEdit passGuard) {
		Message msg=null;
		// A missing keypad or a zero from getOutput3 is rejected with the same format message as a
		// bad length or pattern.
		if (passGuard == null || passGuard.getOutput3() == 0) {
			 msg = new Message();
			 msg.what=12;
			 msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			 mHandler.sendMessage(msg);
			 	return false;
		}

		// At least six characters are required and checkMatch must accept the input against the
		// pattern set in InitGuardEdit.
		if (passGuard.getInputLength() < 6 || !passGuard.checkMatch()) {
			msg = new Message();
			msg.what = 12;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}
	/**
	 * 处理提示、结果及跳转消息
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 12:// 错误信息
				Activity activity = mActivity;
				// Message 12 shows obj as a long toast; it is used for validation and request
				// errors.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
			case 121:
				// Message 121 shows a dialog whose only button dismisses it, leaving the user on
				// this screen.
				showSureDialog(mActivity, msg.obj.toString());
				break;
				
			case 114:
				// Message 114 is the success path: the server's context string is handed to
				// Tool.setResultAnswer before the activity closes.
				String context = (String) msg.obj;
				Tool.setResultAnswer(mActivity, context);
				mActivity.finish();
				break;

			case 115:
				// Message 115 retitles the screen 交易失败 and replaces the main container with
				// FailFragment, passing obj, a JSON string, as its jsondata.
				Fragment  fragment = new FailFragment();
				TextView titleTxt = (TextView) mActivity.findViewById(
						getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));
				titleTxt.setText("交易失败");
				Bundle bundle = new Bundle();
				bundle.putString("jsondata",(String) msg.obj);
				bundle.putString("transName","受让交易失败！");
				fragment.setArguments(bundle);
				FragmentTransaction mFragmentTransaction = mActivity
						.getFragmentManager().beginTransaction();
				mFragmentTransaction.replace(
						getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
						fragment);
				mFragmentTransaction.commitAllowingStateLoss();
				break;
			case 19:
				// Message 19 carries the whole agreement list, shown as a dialog together with the
				// order's secuNo.
				List<Sdk_CodeInfoEntity> list = (List<Sdk_CodeInfoEntity>) msg.obj;
				Dialog dialog = Tool.getListDialogforProtocol(mActivity, list,mainOutputData.getSecuNo());
				dialog.show();
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * 协议确认
	 * 
	 */
	private void toDoProtocolConfirm() {
		// Confirms the agreement before the trade; the button stays disabled and the loading
		// dialog stays up until toSubmit's callbacks restore them.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("secuNo", mainOutputData.getSecuNo());
		map.put("cardType", "1");
		map.put("usrId", mainOutputData.getUsrId());
		map.put("token", mainOutputData.getToken());
		map.put("orderId",mainOutputData.getOrderId() );
		map.put("channel", "1402");
		map.put("transCode", mainOutputData.getTransCode());
		map.put("fundAcc", mainOutputData.getFundAcc());
		map.put("randomForEnc", mainOutputData.getRandomForEnc());

		String url = Tool.getPropertiesURL(mActivity, "URL");
		String durl = url + "tradeBank/trans/doProtocolConfirm.json";
		Tool.showLog("durl=" + durl);
		
		HttpUtils.doPost(mActivity, durl, map,
				new Sdk_ResponseListener() {

					@Override
					public void onFail(String errorCode, String errorMsg) {
						// On failure the button and dialog are restored and the error shows as
						// "code:msg".
						btnSubmit.setClickable(true);
					    DialogLoadingUtil.hideDialog(mActivity);
						Message message = new Message();
						message.what = 12;
						
						message.obj = errorCode + ":" + errorMsg;
						
						mHandler.sendMessage(message);
					}

					@Override
					public void onSuccess(String successJson) {
						// Chaining here means the password is sent only after the agreement
						// confirmation succeeds.
						toSubmit();
						
					}
				});

	}

	/**
	 * 受让通道
	 * 
	 */
	private void toSubmit() {

		// The encrypted keypad output is read at send time, not when the password was typed.
		payStr = pgePay.getOutput1();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("secuNo", mainOutputData.getSecuNo());
		map.put("usrId", mainOutputData.getUsrId());
		map.put("token", mainOutputData.getToken());
		map.put("orderId", mainOutputData.getOrderId());
		map.put("bussNo", mainOutputData.getBussNo());
		map.put("tradePwd", payStr);
		map.put("channel", "1401");
		map.put("transCode", mainOutputData.getTransCode());
		
		// Fee fields are copied as received, including nulls for fees the order does not have.
		map.put("feeName1", mainOutputData.getFeeName1());
		map.put("fee1", mainOutputData.getFee1());
		map.put("feeName2", mainOutputData.getFeeName2());
		map.put("fee2", mainOutputData.getFee2());
		map.put("feeName3", mainOutputData.getFeeName3());
		map.put("fee3", mainOutputData.getFee3());
		map.put("fundAcc", mainOutputData.getFundAcc());
		
		String url = Tool.getPropertiesURL(mActivity, "URL");
		String durl = url + "tradeBank/trans/doTransferApplyByCust.json";
        Tool.showLog("durl=" + durl);

		HttpUtils.doPost(mActivity, durl, map,
				new Sdk_ResponseListener() {

					@Override
					public void onFail(String errorCode, String errorMsg) {

						// Three failure cases: a connect timeout asks the user to retry; an I/O
						// error means the result is unknown, so a failure JSON with an empty
						// retCode is built and sent to the fail screen; anything else shows
						// "code:msg".
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						String ret = "";
						Message message = new Message();
						if (errorCode != null
								&& errorCode.equals("connectTimeoutException")) {
							message.what = 12;
							ret = "网络连接失败，请确认网络后重新发起交易！";

						} else if (errorCode != null
								&& errorCode.equals("ioException")) {
							Sdk_FailureEntity errorJsonEntity = new Sdk_FailureEntity();
							errorJsonEntity.setRetCode("");
							errorJsonEntity
									.setRetMsg("交易结果未知，请查询交易明细及账户余额！");
							ret = JSON.toJSONString(errorJsonEntity);
							message.what = 115;

						} else {
							message.what = 12;
							ret = errorCode + ":" + errorMsg;
						}
						message.obj = ret;
						mHandler.sendMessage(message);
					}

					@Override
					public void onSuccess(String successJson) {
						btnSubmit.setClickable(true);
						DialogLoadingUtil.hideDialog(mActivity);
						// An empty body, null, or the literal text "null" is reported like a lost
						// connection.
						if (successJson == null || "null".equals(successJson) || "".equals(successJson)) {
							Message emptyMsg = new Message();
							emptyMsg.what = 12;
							emptyMsg.obj = "当前无网络，请您联网！";
							mHandler.sendMessage(emptyMsg);
							return;
						}
						MainOutputData data = JSON.parseObject(successJson, MainOutputData.class);
						Tool.showLog("TransfereeSuccessJson=" + successJson.toString());
				        // Type "S" ends the trade with message 114; otherwise PERR or MERR codes
				        // show a dialog and keep the screen for another try, and any other code
				        // opens the fail screen with the full response.
				        if(!"S".equals(data.getType())){
				        	 Sdk_FailureEntity exceptionErrorJsonEntity = JSON.parseObject(successJson, Sdk_FailureEntity.class);
							
				        	 if(ConstantValue.PERR.equals(exceptionErrorJsonEntity.getRetCode())||
				        			 ConstantValue.MERR.equals(exceptionErrorJsonEntity.getRetCode())){
				        		 Message mesg = new Message();
								 mesg.what = 121;
								 mesg.obj =exceptionErrorJsonEntity.getRetMsg();
								 mHandler.sendMessage(mesg); 
							 }else {
								 Message mesg = new Message();
								 mesg.what = 115;
								 mesg.obj = successJson;
								 mHandler.sendMessage(mesg); 
							 }
				        }else{
				        	
				        	Message closeMesg = new Message();
				        	closeMesg.what = 114;
				        	closeMesg.obj =data.getContext();
							mHandler.sendMessage(closeMesg);
				        }
					}

				});

	}
	
	/**
	 * 显示提示框
	 * @param activity
	 * @param msg
	 */
	public void showSureDialog(final Activity activity, String msg) {
		// The dialog layout comes from Tool.getSureDialog; the button found by the name "sureBtn"
		// only dismisses it.
		final Dialog dialog = Tool.getSureDialog(activity, msg, "提示");
		Button sureBtn = (Button) dialog.findViewById(activity
				.getResources().getIdentifier("sureBtn", "id", activity.getPackageName()));
		sureBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
