/*
 * Runs a form that opens a corporate account and binds a bank card to it. onCreateView parses the
 * JSON passed in the arguments into mainOutputData, the bank list, the bank number and the
 * encryption random. onViewCreated finds the views, prefills and locks the fields that data
 * already supplies, and attaches the click handlers. The code requests and the final submission
 * post form parameters through HttpUtils and report each outcome as a numbered message to
 * mHandler. The id-type and bank popups write the chosen code into mainOutputData or bankNo, and
 * the submission reads it from there.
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
import android.text.TextUtils;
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
import com.landania.pay.adapter.Sdk_BanksAdapter;
import com.landania.pay.adapter.Sdk_IdInforAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.IdInfor;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对公开户绑卡Fragment
 */
public class OpenAccountBindCardPubFragment extends Fragment {
	/**
	 * Spacer view that the password keyboards show while they are open and hide again when they
	 * close.
	 */
	public View pwdAdaptationView;// 适配页面输入框
	/**
	 * Scrollable container for the form. It is looked up on the activity, not on this fragment's
	 * view, and is scrolled so a focused password field stays above its keyboard.
	 */
	public LinearLayout cmbc_sv_ll;
	public EditText etSms, etClientName, etCompanyIdCode;
	public EditText etReprName, etReprIdCode;
	//法人证件类型
	public TextView etReprIdType;
	//证件类型
	public TextView tvIdType;
	public TextView tvActorIdType;
	public TextView tvIdentType;
	public EditText etRealName, etActorIdCode, etMobile;
	public PopupWindow pWindowidType;
	public TextView tvShow1,tv_account_yuyin;
	public PopupWindow pWindowAdress;
	public ImageView btnCreateAccountCheck;
	public RelativeLayout rlCreateAccountAgreeIv;
	public RelativeLayout rl_openaccount_yuyin;
	public RelativeLayout rlCreateAccountAgreeTv;
	public Button btnSubmit, btnSendSmsCheck;
	public Activity mActivity;
	/**
	 * Raw JSON string from the "jsondata" argument; mainOutputData and listB are parsed from it.
	 */
	public String jsondata = "";
	/**
	 * Agreement checkbox state. onViewCreated starts it as true, the checkbox row toggles it, and
	 * checkIsAgree blocks submission while it is false.
	 */
	public boolean isAgree = false;
	public TextView tvBankName;
	public EditText etBankAcc;
	public EditText etAccName;
	/**
	 * Seconds left on the resend countdown. Message 10 decrements it and message 9 sets it back to
	 * 60.
	 */
	public int time = 60;
	public String strSms;
	public PassGuardEdit pgePay;
	public String payStr = "";
	/**
	 * Parsed form data. onViewCreated reads it without a null check, so the fragment needs a
	 * "jsondata" argument. The popups also write the chosen id-type codes back into it, and the
	 * submission sends those codes.
	 */
	public MainOutputData mainOutputData;
	public List<IdInfor> idInforList = new ArrayList<IdInfor>();
	public List<IdInfor>reprInforList = new ArrayList<IdInfor>();
	/**
	 * Banks offered by the bank picker. It stays null when the JSON has no "bankList" key or
	 * cannot be parsed.
	 */
	public ArrayList<Sdk_BankList> listB = null;
	/**
	 * Bank code sent as "bankNo". It starts from mainOutputData and is replaced when the user
	 * picks a bank in the popup.
	 */
	public String bankNo;
	/**
	 * Value from getRandomForEnc that SetGuardEditOther passes to each password field as its
	 * cipher key.
	 */
	public String random;
	public PassGuardEdit pgeAffirm;
	public Drawable nav_up;
	public Drawable nav_down;

	/**
	 * Every UI update goes through this handler, whether the request came from a click or from an
	 * HTTP callback. The what codes are: 6 locks the code button, 7 starts the countdown, 10 is
	 * one countdown tick, 9 resets the button, 8 reports a code-request error, 114 finishes with
	 * success, 115 shows the failure page, 121 shows a dialog, and 12 shows a toast.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			case 7:
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				// The label is set to 60 seconds before the countdown starts. The first tick of
				// message 10 then lowers it to 59.
				btnSendSmsCheck.setText("60秒");
				timeOneMinute();
				break;
			case 9:
				time = 60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 10:
				// Pre-decrement, so the first tick shows "59秒". After sixty ticks time is 0 and
				// label reads "0秒", and then message 9 restores the button.
				btnSendSmsCheck.setText((--time) + "秒");
				break;
			case 8:
				String retMsg3 = (String) msg.obj;
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + retMsg3 + ")", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			case 114:
				String answer = (String) msg.obj;
				// The response context is handed back to the calling activity through
				// Tool.setResultAnswer, and the activity is then closed.
				Tool.setResultAnswer(mActivity, answer);
				mActivity.finish();
				break;
			case 115:
				// Retitles the activity's title bar to a failure title and builds a result
				// fragment from the raw response JSON. The fragment then replaces the content of
				// the main layout container.
				Bundle result = CommonHelper.newBundleWithTitle(
						((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id",mActivity.getPackageName()))),"交易失败");
				Fragment fragment = CommonHelper.createResultFragment(result, "jsondata", (String) msg.obj,"transName","单位开户失败！");
				fragment.setArguments(result);
				// 开启Fragment事务
				FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
				transaction.replace(getResources().getIdentifier("main_layout_375930324", "id",mActivity.getPackageName()), fragment);
				// 提交事务
				transaction.commitAllowingStateLoss();
				break;
			case 121:
				showSureDialog(mActivity, msg.obj.toString());
				break;
			case 12:
				CommonHelper.showToast(msg.obj, mActivity, 1);
				break;
			default:
				break;
			}
		}
	};
		
    /**
     * Loads the RSA public key path from the properties file and configures the field with it. It
     * then sets the field's cipher key to the current random and forbids blank spaces, so random
     * must be assigned before this is called.
     */
    private void SetGuardEditOther(PassGuardEdit passGuardEdit) {
        String cerFile = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
    	CommonHelper.configureGuardEdit(mActivity, "RSA_PUBLIC_KEY_SIG", passGuardEdit, 0, cerFile, true);
    	passGuardEdit.setCipherKey(random);
        passGuardEdit.setIsBlankSpace(false);
    }    

	/**
	 * 设置返回结果
	 * 
	 * @Title: setResultAnswer
	 * @param context
	 *            返回结果
	 * @return: void
	 */
	public void setResultAnswer(String context) {
		Intent data = new Intent();
		data.putExtra("context", context);
		mActivity.setResult(ConstantValue.BACKCODESUCCESS, data);
	}

	/**
	 * Order matters here: the allowed characters and the letter-plus-digit pattern are applied
	 * first, then the key and cipher settings, and the secure keyboard is initialised last. The
	 * pattern accepts only strings with at least one letter and one digit, for example "a1b2".
	 */
	public void InitGuardEdit(PassGuardEdit passGuardEdit,String random2) {
		CommonHelper.setGuardEditRules(passGuardEdit, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
		SetGuardEditOther(passGuardEdit);
		passGuardEdit.initPassGuardKeyBoard();
	}
	
	/**
	 * 判断协议是否勾选，如果没有则给出提示语
	 * @Title: checkIsAgree
	 * @param secuName 协议名称
	 */
	public boolean checkIsAgree(String secuName) {
		// The prompt is posted as message 12 rather than shown directly, so it appears as a
		// handler toast no matter which thread calls this.
		if (!isAgree) {
			Message failMsg = new Message();
			failMsg.what = 12;
			failMsg.obj = "您尚未浏览并同意《"+secuName+"》";
			mHandler.sendMessage(failMsg);
			return false;
		} else {
			return true;
		}
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is cached here because onViewCreated and all listeners use mActivity. This
		// makes onCreateView the step that must run first.
		mActivity = getActivity();
		// The layout is looked up by name at runtime rather than through a generated R id, and it
		// is inflated without a parent.
		View mainView = inflater.inflate(getResources().getIdentifier("cmbc_open_companyaccount_bind_card_fragment", "layout",mActivity.getPackageName()), null);
		
		if (this.getArguments() != null) {
			Bundle basebundle = this.getArguments();
			if (basebundle.containsKey("jsondata")) {
				jsondata = basebundle.getString("jsondata");
				// Parsed twice: fastjson fills the typed model, and org.json is used only to test
				// for and pull out the "bankList" array.
				mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
				bankNo = mainOutputData.getBankNo();
				random = mainOutputData.getRandomForEnc();
		        try {
					JSONObject json = new JSONObject(jsondata);
					if (json.has("bankList")){
						listB = (ArrayList<Sdk_BankList>) JSON.parseArray(json.getString("bankList"), Sdk_BankList.class);
					}
				} catch (JSONException e) {
					// On malformed JSON only the bank list is lost. mainOutputData, bankNo and
					// random were set before this try block.
					e.printStackTrace();
				}
			}
		}
		return mainView;
	}

	@Override
	public void onDestroyView() {
		// Each password field is destroyed and its reference cleared before the view hierarchy
		// goes away. This way a recreated view starts with fresh fields.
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
		/**
		 * 向下的箭头
		 */
		nav_down = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_down", "drawable", mActivity.getPackageName()));
	    /**
	     * 向上的箭头
	     */
		nav_up = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_up", "drawable", mActivity.getPackageName()));
	    
	    // 这一步必须要做,否则不会显示.
		nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
				nav_down.getMinimumHeight());
		// setCompoundDrawables draws a drawable only within its bounds. Without these setBounds
		// calls the arrows set on the pickers later would take up no space.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		// Re-read here because InitGuardEdit, through SetGuardEditOther, uses this value as the
		// cipher key for both password fields.
		random = mainOutputData.getRandomForEnc();
		pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_opencompanyaccount_pay", "id", view);
	    pgeAffirm = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_opencompanyaccount_affirm", "id", view);
		etClientName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_name", "id", view);
		this.pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);
		etCompanyIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_id", "id", view);
		etReprName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_legal_person", "id", view);
		tvIdentType = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvIdentType", "id", view);
		etReprIdType = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_kinds_certificate", "id", view);
		tv_account_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_account_yuyin", "id", view);
		etReprIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_id", "id", view);
		etReprIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_id", "id", view);
		etRealName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_open_account_company_opername", "id", view);
		etMobile = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_open_account_company_mobile", "id", view);
		tvActorIdType = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvActorIdType", "id", view);
		etActorIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "etActorIdCode", "id", view);
		tvBankName = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvBankName", "id", view);
		etBankAcc = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "etBankAcc", "id", view);
		etAccName = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "etAccName", "id", view);
		btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_open_account_company_submit", "id", view);
		btnSendSmsCheck = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_sms_check", "id", view);
		btnCreateAccountCheck = (ImageView) CommonHelper.findViewByName(mActivity, getResources(), "btn_create_account_check_iv", "id", view);
		// The agreement starts out accepted, and the checkbox image is set to match.
		isAgree = true;
		btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable",mActivity.getPackageName()));
		rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_account_check", "id", view);
		rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_create_account_check_tv", "id", view);
		etSms = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_sms_check", "id", view);
		rl_openaccount_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_openaccount_yuyin", "id", view);
        SMSBroadcastReceiver smsBroadcast = new SMSBroadcastReceiver();
        // Whatever message the receiver hands over is reduced by Tool.getDynamicPwd, and the
        // result is written into the code field.
        smsBroadcast.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                Tool.showLog("onReceive: 回调//截取6位验证码");
                etSms.setText(Tool.getDynamicPwd(message));
            }
        });
		tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_check", "id", view);
		tvIdType =  (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_opencompanyaccount_company_idType", "id", view);
		//证件类型：A组织机构代码  C社会信用代码
		idInforList.clear();
		IdInfor infor_A = new IdInfor();
		infor_A.setIdType("A");
		infor_A.setIdTypeName("组织机构代码");
		IdInfor infor_C = CommonHelper.newIdInfor("C", "社会信用代码");
		idInforList.add(infor_A);
		idInforList.add(infor_C);
		//设置法人证件类型
		reprInforList.clear();
		IdInfor idInfor = new IdInfor();
		//身份证
		idInfor.setIdType("1");
		idInfor.setIdTypeName("身份证");
		//户口本
		IdInfor idInfor2 = CommonHelper.newIdInfor("2", "户口本");
		//军官证
		IdInfor idInfor3 = CommonHelper.newIdInfor("3", "军官证");
		//武警证
		IdInfor idInfor4 = CommonHelper.newIdInfor("4", "武警证");
		//士兵证
		IdInfor idInfor5 = CommonHelper.newIdInfor("5", "士兵证");
		//文职干部证
		IdInfor idInfor6 = CommonHelper.newIdInfor("6", "文职干部证");
		//护照
		IdInfor idInfor7 = CommonHelper.newIdInfor("7", "护照");
		//中国护照
		IdInfor idInforj = CommonHelper.newIdInfor("j", "中国护照");
		//香港通行证
		IdInfor idInforM = CommonHelper.newIdInfor("m", "香港通行证");
		//澳门通行证
		IdInfor idInforN = CommonHelper.newIdInfor("n", "澳门通行证");
		//台湾通行证
		IdInfor idInforP = CommonHelper.newIdInfor("p", "台湾通行证");
		//旅游证件
		IdInfor idInforLY = CommonHelper.newIdInfor("p", "旅游证件");
		reprInforList.add(idInfor);
		reprInforList.add(idInfor2);
		reprInforList.add(idInfor3);
		reprInforList.add(idInfor4);
		reprInforList.add(idInfor5);
		reprInforList.add(idInfor6);
		reprInforList.add(idInfor7);
		reprInforList.add(idInforj);
		reprInforList.add(idInforM);
		reprInforList.add(idInforN);
		reprInforList.add(idInforP);
		reprInforList.add(idInforLY);
		//选择公司证件类型
		tvIdType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last argument tells popWindowContact which field of mainOutputData receives
				// the chosen code: 0 for the company id type, 1 for the legal person, 2 for the
				// operator.
				popWindowContact(idInforList,tvIdType,0);
			}
		});
		//法人证件类型
		etReprIdType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindowContact(reprInforList,etReprIdType,1);
			}
		});
		//经办人证件类型
		tvActorIdType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindowContact(reprInforList,tvActorIdType,2);
			}
		});
		// Searched on the activity, not on view, so the container must already exist in the
		// activity's layout when this runs.
		cmbc_sv_ll = (LinearLayout)CommonHelper.findViewInActivity(mActivity, getResources(), "cmbc_sv_ll","id",mActivity);
		// Both password fields use the same rules and the same random, and Tool.encryptDouble
		// later checks the pair together.
		InitGuardEdit(pgePay,random);
		InitGuardEdit(pgeAffirm,random);
		pgePay.setKeyBoardShowAction(new doAction(){
            @Override
            public void doActionFunction() {
                // The space under the field is window height minus the field's top minus its
                // height. For example, with a 1920 window, a top of 1500 and a height of 100, that
                // is 320. With a 600 keyboard the container scrolls by 280.
                int[] firstlocation = new int[2];
                //获取在整个屏幕内的绝对坐标
                pgePay.getLocationOnScreen(firstlocation);
                int keybottomy = firstlocation[1];
                int paddingbottom = Tool.getWindowHeight(mActivity) - keybottomy - pgePay.getHeight();
                if(paddingbottom < pgePay.getKeyBoardHeight()){
                	cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight()-paddingbottom);
                }            
                Tool.showLog("键盘显示前-------");
                pwdAdaptationView.setVisibility(View.VISIBLE);
            }
		});
		//键盘收起事件
		pgePay.setKeyBoardHideAction(new doAction(){
			@Override
			public void doActionFunction() {
        		// The spacer is removed and the scroll is reset to 0, which undoes the offset
        		// applied when the keyboard opened.
        		pwdAdaptationView.setVisibility(View.GONE);
        		cmbc_sv_ll.scrollTo(0,0);
			}
		});
		pgeAffirm.setKeyBoardShowAction(new doAction(){
            @Override
            public void doActionFunction() {
                // Same scroll fit as for the first password field, measured from the confirmation
                // field's own position and its own keyboard height.
                int[] firstlocation = new int[2];
                //获取在整个屏幕内的绝对坐标
                pgeAffirm.getLocationOnScreen(firstlocation);
                int keybottomy = firstlocation[1];
                int paddingbottom = Tool.getWindowHeight(mActivity) - keybottomy - pgeAffirm.getHeight();
                if(paddingbottom < pgeAffirm.getKeyBoardHeight()){
                	cmbc_sv_ll.scrollTo(0, pgeAffirm.getKeyBoardHeight()-paddingbottom);
                }            
                Tool.showLog("键盘显示前-------");
                pwdAdaptationView.setVisibility(View.VISIBLE);
            }
		});
		//键盘收起事件
		pgeAffirm.setKeyBoardHideAction(new doAction(){
			@Override
			public void doActionFunction() {
        		pwdAdaptationView.setVisibility(View.GONE);
        		cmbc_sv_ll.scrollTo(0,0);
			}
		});		
		//公司名称
		etClientName.setText(mainOutputData.getClientName());
		//公司证件代码
		etCompanyIdCode.setText(mainOutputData.getIdCode());
		//法人姓名+法人证件类型
		etReprName.setText(mainOutputData.getReprName());
		etReprIdType.setText(mainOutputData.getReprIdTypeName());
		//经办人姓名+证件号码
		etRealName.setText(mainOutputData.getActorName());
		etActorIdCode.setText(mainOutputData.getActorIdCode());
		tvIdentType.setText(mainOutputData.getIdentTypeName());
		//手机号码
		etMobile.setText(mainOutputData.getMobileStar());

		//公司证件类型
		if(mainOutputData.getIdType()!=null&&!mainOutputData.getIdType().equals("")){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvIdType);
			tvIdType.setText(mainOutputData.getIdTypeName());
			tvIdType.setClickable(false);
		}else{
			tvIdType.setHint("请选择证件类型");
			tvIdType.setClickable(true);
			tvIdType.setCompoundDrawables(null, null, nav_down, null);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvIdType);
		}
		
		// Title colour and hint colour are set first. Each branch below then sets the final text
		// colour.
		CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_title", getResources(), tvBankName);
		tvBankName.setHintTextColor(getResources().getColor(ResourcesUtils.getColorId(mActivity, "cmbc_main_app_item_content_hint")));
		//开户银行
		if (TextUtils.isEmpty(mainOutputData.getBankName())){
			tvBankName.setHint("请选择开户银行");
			tvBankName.setClickable(true);
			tvBankName.setCompoundDrawables(null, null, nav_down, null);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvBankName);
			tvBankName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tool.showLog("xianshi banklist-----------bankName="+mainOutputData.getBankName());
					tvBankName.setCompoundDrawables(null, null, nav_up, null);
					popWindowContactBankName(getResources().getIdentifier("cmbc_drop_down", "layout",mActivity.getPackageName()),listB);
				}
			});
	
		}else{
			// setEnabled(false) stops clicks here even though no listener is attached, so the
			// preset bank cannot be changed.
			tvBankName.setEnabled(false);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_title", getResources(), tvBankName);
			tvBankName.setText(mainOutputData.getBankName());
		}
        //账户名称
		if (TextUtils.isEmpty(mainOutputData.getAccName())){
			etAccName.setEnabled(true);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etAccName);
			etAccName.setHint("请输入账户名称");
		}else{
			etAccName.setEnabled(false);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etAccName);
			etAccName.setText(mainOutputData.getAccName());
		}
		//对公账户
		if (!"".equals(mainOutputData.getBankAcc()) && !"null".equals(mainOutputData.getBankAcc()) && mainOutputData.getBankAcc()!=null){
			etBankAcc.setEnabled(false);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etBankAcc);
			etBankAcc.setText(mainOutputData.getBankAccStar());
		}else{
			etBankAcc.setEnabled(true);
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankAcc);
			etBankAcc.setHint("请输入对公账户");
		}
		//公司名称
		if (!"".equals(mainOutputData.getClientName()) && mainOutputData.getClientName()!=null){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etClientName);
			etClientName.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etClientName);
			etClientName.setEnabled(true);
			etClientName.setHint("请输入企业名称");
		}
		//公司证件代码
		if (!"".equals(mainOutputData.getIdCode()) && mainOutputData.getIdCode()!=null){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etCompanyIdCode);
			etCompanyIdCode.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etCompanyIdCode);
			etCompanyIdCode.setEnabled(true);
			etCompanyIdCode.setHint("请输入企业证件号码");
		}
		//法人信息
		if (!"".equals(mainOutputData.getReprName()) && mainOutputData.getReprName()!=null){
			etReprName.setText(mainOutputData.getReprName());
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etReprName);
			etReprName.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", mActivity.getResources(), etReprName);
			etReprName.setEnabled(true);
			etReprName.setHint("请输入法人真实姓名");
		}
		//法人证件类型
		if (!"".equals(mainOutputData.getReprIdType()) && mainOutputData.getReprIdType()!=null){
			etReprIdType.setText(mainOutputData.getReprIdTypeName());
			etReprIdType.setEnabled(false);
		}else{
			etReprIdType.setHint("请选择法人证件类型");
			etReprIdType.setClickable(true);
			etReprIdType.setCompoundDrawables(null, null, nav_down, null);
		}
		CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etReprIdType);
		//经办人证件类型
		if (TextUtils.isEmpty(mainOutputData.getActorIdType())){
			tvActorIdType.setHint("请选择经办人证件类型");
			tvActorIdType.setClickable(true);
			tvActorIdType.setCompoundDrawables(null, null, nav_down, null);
		}else{
			// The operator's code is turned into a display name through reprInforList. An unknown
			// code is shown as the code itself.
			tvActorIdType.setText(idTypeNameOf(reprInforList, mainOutputData.getActorIdType()));
			tvActorIdType.setEnabled(false);
		}
		CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), tvActorIdType);		
		//法人证件号码
		if (!"".equals(mainOutputData.getReprIdCode()) && mainOutputData.getReprIdCode()!=null){
			etReprIdCode.setText(mainOutputData.getReprIdCode());
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etReprIdCode);
			etReprIdCode.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etReprIdCode);
			etReprIdCode.setEnabled(true);
			etReprIdCode.setHint("请输入法人身份证号");
		}
		//经办人姓名
		if (!"".equals(mainOutputData.getActorName()) && mainOutputData.getActorName()!=null){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etRealName);
			etRealName.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etRealName);
			etRealName.setEnabled(true);
			etRealName.setHint("请输入经办人姓名");
		}		
		//经办人证件号码
		if (!"".equals(mainOutputData.getActorIdCode()) && mainOutputData.getActorIdCode()!=null){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etActorIdCode);
			etActorIdCode.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etActorIdCode);
			etActorIdCode.setEnabled(true);
			etActorIdCode.setHint("请输入经办人证件号码");
		}
		//经办人手机号码
		if (!"".equals(mainOutputData.getMobile()) && mainOutputData.getMobile()!=null){
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etMobile);
			etMobile.setEnabled(false);
		}else{
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etMobile);
			etMobile.setEnabled(true);
			etMobile.setHint("请输入经办人手机号码");
		}
		//根据secuNo显示对应的协议文字
		if (mainOutputData.getSecuNo().equals("0025")) {
			Tool.setColorTextCheckyszzsfxy(mActivity, tvShow1);
		} else {
			Tool.setColorTextCheck(mActivity, tvShow1);
		}			
		rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isAgree) {
					isAgree = true;
					btnCreateAccountCheck.setImageResource(mActivity
							.getResources()
							.getIdentifier(
									"cmbc_check_box_selected", "drawable",
									mActivity.getPackageName()));
				} else {
					isAgree = false;
					btnCreateAccountCheck.setImageResource(mActivity
							.getResources()
							.getIdentifier(
									"cmbc_check_box_unselected",
									"drawable", mActivity.getPackageName()));
				}
			}
		});
		rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The agreement page URL is the base URL plus "tradeBank/protocol/", then
				// transCode, "_", secuNo and ".htm". For example, transCode "T1" and secuNo "0025"
				// give ".../tradeBank/protocol/T1_0025.htm".
				String url = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/protocol/"+ mainOutputData.getTransCode() + "_"+ mainOutputData.getSecuNo() + ".htm";
				Intent intent = new Intent(mActivity,AgreeSdkActivity.class);
				intent.putExtra("agreeurl", url);
				mActivity.startActivity(intent);
			}
		});
		btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty number is rejected. A number containing "*" is the masked prefill, so
				// the real number from mainOutputData is used in its place. Any other input must
				// be exactly 11 characters, so "1380013800" (10 characters) gets the "correct
				// number" toast.
				String cashMobile  = etMobile.getText().toString();
				if(cashMobile==null){
					Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}else{
					if(cashMobile.equals("")){
						Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
						return;
					}else{
						if(cashMobile.contains("*")){
							cashMobile = mainOutputData.getMobile();
						}else{
							if(cashMobile.length()<11||cashMobile.length()>11){
								Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
				}		
				// Sign type "0" asks for a text message. The voice link below sends "1".
				sendSmsCheckRequest("0", cashMobile);
			}
		});
		// Voice-code request with the same number checks as the SMS button. Its row is shown only
		// after an SMS code has been sent successfully.
		tv_account_yuyin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String cashMobile  = etMobile.getText().toString();
				if(cashMobile==null){
					Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}else{
					if(cashMobile.equals("")){
						Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
						return;
					}else{
						if(cashMobile.contains("*")){
							cashMobile = mainOutputData.getMobile();
						}else{
							if(cashMobile.length()<11||cashMobile.length()>11){
								Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
				}		
				sendSmsCheckRequest("1", cashMobile);
			}
		});
		btnSubmit.setClickable(true);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled at once so a second tap cannot submit twice. Every early
				// return below, and both HTTP callbacks, enable it again.
				btnSubmit.setClickable(false);
				if(!checkIsAgree(Tool.protocol_sfxy)){
					btnSubmit.setClickable(true);
					return;
				}
				boolean isNetok = Tool.isConnectedNow(mActivity);
				if (isNetok) {
					// Must be read before notNullChekCreateAccountCompany runs, because that check
					// tests strSms rather than the field.
					strSms = etSms.getText().toString();
					if(!notNullChekCreateAccountCompany()){
						btnSubmit.setClickable(true);
						return;
					}else{
						// The bank, account and account-name checks run only after the nested
						// field check has passed, and each one reports through message 12.
						if (tvBankName.getText()==null||"".equals(tvBankName.getText().toString())){
							Message dmsg = new Message();
							dmsg.what = 12;
							dmsg.obj = "请选择银行";
							mHandler.sendMessage(dmsg);
							btnSubmit.setClickable(true);
							return;
						}
						if (etBankAcc.getText()==null || "".equals(etBankAcc.getText().toString())){
							Message dmsg = new Message();
							dmsg.what = 12;
							dmsg.obj = "请输入对公账号";
							mHandler.sendMessage(dmsg);
							btnSubmit.setClickable(true);
							return;
						}
						if (etAccName.getText()==null || "".equals(etAccName.getText().toString())){
							Message dmsg = new Message();
							dmsg.what = 12;
							dmsg.obj = "请输入账号名称";
							mHandler.sendMessage(dmsg);
							btnSubmit.setClickable(true);
							return;
						}
					}
					//支付密码双加密
		        	boolean isOk=Tool.encryptDouble(mActivity, pgePay, pgeAffirm);
		        	if(!isOk){
						btnSubmit.setClickable(true);
		    			return;
		    		}
					payStr = pgePay.getOutput1();
					String fromMobile = etMobile.getText().toString();
					// The masked prefill is swapped for the real number before the exact-length
					// check. This check also covers numbers entered by the user.
					if(fromMobile.contains("*")){
						fromMobile = mainOutputData.getMobile();
					}
					if (fromMobile.length() != 11) {
						Message failMsg = new Message();
						failMsg.what = 12;
						failMsg.obj = "输入手机号有误,请重新输入";
						mHandler.sendMessage(failMsg);
						btnSubmit.setClickable(true);
						return;
					}
					String tvOpenAccountBand_tvBankName = tvBankName.getText().toString();
					// The preset account from the data takes priority. The typed account is used
					// only when the data has none.
					String tvOpenAccountBand_etBankAcc = mainOutputData.getBankAcc();					
					if (TextUtils.isEmpty(tvOpenAccountBand_etBankAcc)) {
						tvOpenAccountBand_etBankAcc = etBankAcc.getText().toString();
					}
					String tvOpenAccountBand_etAccName = etAccName.getText().toString();
					// The loading dialog opens here, and both HTTP callbacks close it.
					DialogLoadingUtil.showDialog(mActivity, "开户绑卡中，请稍候！");
					String actorName = etRealName.getText().toString();
					String actorIdCode = etActorIdCode.getText().toString();
					String clientName = etClientName.getText().toString();
					String idCode = etCompanyIdCode.getText().toString();
					String reprName = etReprName.getText().toString();
					String reprIdCode = etReprIdCode.getText().toString();
					// Id-type codes and bankNo come from mainOutputData and the field, so picker
					// choices are included. Names and codes are read from the on-screen fields.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("secuNo", mainOutputData.getSecuNo());
					params.put("usrId", mainOutputData.getUsrId());
					params.put("token", mainOutputData.getToken());
					params.put("orderId", mainOutputData.getOrderId());
					params.put("bussNo", mainOutputData.getBussNo());
					params.put("clientType", "0");
					params.put("actorName",actorName);
					params.put("actorIdCode", actorIdCode);
					params.put("mobile", fromMobile);
					params.put("tradePwd", payStr);
					params.put("messageCode",strSms);
					params.put("clientName", clientName);
					params.put("idCode",idCode );
					params.put("channel", "1401");
					params.put("reprName",reprName);
					params.put("bindMode",mainOutputData.getBindMode());
					params.put("bankNo", bankNo);
					params.put("bankAcc", tvOpenAccountBand_etBankAcc);
					params.put("identType", mainOutputData.getIdentType());
					params.put("accName", tvOpenAccountBand_etAccName);
					params.put("bankName", tvOpenAccountBand_tvBankName);
					params.put("reprIdType",mainOutputData.getReprIdType());
					params.put("actorIdType",mainOutputData.getActorIdType());
					params.put("reprIdCode", reprIdCode);
					params.put("idType",mainOutputData.getIdType());
					params.put("transCode",mainOutputData.getTransCode());
					params.put("randomForEnc",mainOutputData.getRandomForEnc());
					String durl = Tool.getPropertiesURL(mActivity, "URL")+ "tradeBank/trans/doCreateAccountWithCardForCorp.json";
					CommonHelper.logWithPrefix("durl=", durl);
					HttpUtils.doPost(mActivity, durl, params,new Sdk_ResponseListener() {
						@Override
						public void onSuccess(String response) {
							btnSubmit.setClickable(true);
							DialogLoadingUtil.hideDialog(mActivity);
							// An empty or "null" body is reported as a connectivity problem.
							if (response == null || "null".equals(response) || "".equals(response)) {
								Message emptyMsg = new Message();
								emptyMsg.what = 12;
								emptyMsg.obj = "当前无网络，请您联网！";
								mHandler.sendMessage(emptyMsg);
								return;
							}
							MainOutputData outputData = JSON.parseObject(response,MainOutputData.class);
							Tool.showLog("mainOutputData=" + response.toString());
							// Any type other than "S" counts as failure. The PERR and MERR return
							// codes get a dismissible dialog with the message, and every other
							// code sends the whole response to the failure result page.
							if (!"S".equals(outputData.getType())) {
								Sdk_FailureEntity failureEntity = JSON.parseObject(response, Sdk_FailureEntity.class);
								if (ConstantValue.PERR.equals(failureEntity.getRetCode()) || ConstantValue.MERR.equals(failureEntity.getRetCode())) {
									Message failMsg = new Message();
									failMsg.what = 121;
									failMsg.obj = failureEntity.getRetMsg();
									mHandler.sendMessage(failMsg);
								} else {
									Message failMsg = new Message();
									failMsg.what = 115;
									failMsg.obj = response;
									mHandler.sendMessage(failMsg);
								}
							} else {
								Message succeesMsg = new Message();
								succeesMsg.what = 114;
								// On success the response context goes to message 114, which
								// returns it to the caller and finishes the activity.
								succeesMsg.obj = outputData.getContext();
								mHandler.sendMessage(succeesMsg);
							}
						}
						@Override
						public void onFail(String retCode, String retMsg) {
							btnSubmit.setClickable(true);
							DialogLoadingUtil.hideDialog(mActivity);
							Message failMsg = new Message();
							failMsg.what = 12;
							failMsg.obj = retCode + ":" + retMsg;
							mHandler.sendMessage(failMsg);
						}
					});
				} else {
					Message failMsg = new Message();
					failMsg.what = 12;
					failMsg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(failMsg);
					btnSubmit.setClickable(true);
					return;
				}
			}
			// Fields are checked in a fixed order, and the first one that is missing sets the
			// message. Only a code of six or more characters returns true. The length value
			// doubles as the toast duration: 1 (long) for most errors and 0 (short) for a code
			// that is too short.
			private boolean notNullChekCreateAccountCompany() {
				int length = 1;
				String msg = "";
				if (etClientName.getText() != null
						&& !"".equals(etClientName.getText().toString())) {
					if (tvIdType.getText() != null
							&& !"".equals(tvIdType.getText().toString())) {
						if (etReprIdType.getText() != null
								&& !"".equals(etReprIdType.getText().toString())) {
							if (tvActorIdType.getText() != null
									&& !"".equals(tvActorIdType.getText().toString())) {
								if (etCompanyIdCode.getText() == null
										|| "".equals(etCompanyIdCode.getText().toString())) {
									msg = "您还没有输入企业证件代码！";
								} else if (etReprName.getText() == null
										|| "".equals(etReprName.getText().toString())) {
									msg = "您还没有输入法人姓名！";
								} else if (etReprIdType.getText() == null
										|| "".equals(etReprIdType.getText().toString())) {
									msg = "您还没有选择法人证件类型！";
								} else if (etReprIdCode.getText() == null
										|| "".equals(etReprIdCode.getText().toString())) {
									msg = "您还没有输入法人证件号码！";
								} else if (etRealName.getText() == null
										|| "".equals(etRealName.getText().toString())) {
									msg = "您还没有输入真实姓名！";
								} else if (tvActorIdType.getText() != null
										&& !"".equals(tvActorIdType.getText().toString())) {
									if (etActorIdCode.getText() == null
											|| "".equals(etActorIdCode.getText().toString())) {
										msg = "您还没有输入证件号码！";
									} else if (etMobile.getText() == null
											|| "".equals(etMobile.getText().toString())) {
										msg = "您还没有输入手机号码！";
									} else if (etSms.getText() == null
											|| "".equals(strSms)) {
										msg = "您还没有输入短信验证码！";
									} else {
										// For example, "12345" is rejected and "123456" passes.
										// Longer codes are not checked here.
										if (strSms.length() < 6) {
											length = 0;
											msg = "验证码输入错误";
										} else {
											return true;
										}
									}
								} else {
									msg = "请选择经办人证件类型";
								}
							}else{
								msg = "请选择经办人证件类型";
							}
						} else {
							msg = "请选择法人证件类型";
						}
					} else {
						msg = "请选择企业证件类型";
					}
				} else {
					msg = "您还没有输入公司名称！";
				}
				// Reached on every failing path, with msg set by whichever branch matched first.
				Toast.makeText(mActivity, msg, length).show();
				return false;
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Linear search for the display name of a code. When nothing matches, the code itself is
	 * returned, so the caller always has some text to show.
	 */
	private String idTypeNameOf(List<IdInfor> list, String idType) {
		for (IdInfor infor : list) {
			if (idType.equals(infor.getIdType())) {
				return infor.getIdTypeName();
			}
		}
		return idType;
	}

	/**
	 * Builds a new dropdown as wide as the anchor for every click. A pick writes the chosen code
	 * into mainOutputData and the name into the anchor, then closes the popup.
	 */
	private void popWindowContact(final List<IdInfor> list,
			final TextView tvType, final int i) {
		View dropDownView = LayoutInflater.from(mActivity).inflate(
				mActivity.getResources().getIdentifier("cmbc_drop_down", "layout",mActivity.getPackageName()),
				null);
		int width = tvType.getWidth();
		pWindowidType = new PopupWindow(dropDownView, width,ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) CommonHelper.findViewByName(mActivity, getResources(), "drop_down_lv", "id", dropDownView);
		listView.setAdapter(new Sdk_IdInforAdapter(mActivity, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				IdInfor item = (IdInfor) parent.getAdapter().getItem(position);
				// 企业证件类型
				if (i == 0){
					mainOutputData.setIdType(item.getIdType());
					// 经办人证件类型
				}else if (i == 2){
					mainOutputData.setActorIdType(item.getIdType());
					// 法人证件类型
				}else{
					mainOutputData.setReprIdType(item.getIdType());
				}
				tvType.setText(item.getIdTypeName());
				pWindowidType.dismiss();
		 	}
		});
		// Focusable plus a background plus outside touch lets a tap outside the popup or the back
		// key close it.
		pWindowidType.setFocusable(true);
		pWindowidType.setBackgroundDrawable(new BitmapDrawable());
		pWindowidType.setOutsideTouchable(true);
		pWindowidType.update();
		pWindowidType.showAsDropDown(tvType);
	}
	
	/**
	 * The list passed in is listB, so row positions index straight into it. Choosing a row sets
	 * bankNo and the bank name shown.
	 */
	private void popWindowContactBankName(int id, final List<Sdk_BankList> list) {
		View dropDownView = LayoutInflater.from(mActivity).inflate(id, null);
		int width = tvBankName.getWidth();
		pWindowAdress = new PopupWindow(dropDownView, width,ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) CommonHelper.findViewByName(mActivity, getResources(), "drop_down_lv", "id", dropDownView);
		listView.setAdapter(new Sdk_BanksAdapter(mActivity, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Sdk_BankList item = list.get(position);
				bankNo = list.get(position).getBankNo();
				pWindowAdress.dismiss();
				tvBankName.setText(list.get(position).getBankName());
			}
		});
		pWindowAdress.setFocusable(true);
		pWindowAdress.setBackgroundDrawable(new BitmapDrawable());
		pWindowAdress.setOutsideTouchable(true);
		pWindowAdress.update();
		pWindowAdress.showAsDropDown(tvBankName);
		// Set after showing, but it still runs on every dismiss: a pick, an outside tap or back.
		// Each of these restores the down arrow.
		pWindowAdress.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tvBankName.setCompoundDrawables(null, null, nav_down, null);
			}
		});
	}	

	/**
	 * Starts a new thread that sends sixty one-second ticks and then the reset message. The
	 * handler does all UI changes, because this thread does not touch views.
	 */
	private void timeOneMinute() {
		new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < 60; i++) {
						sleep(1000);
						if (mHandler != null) {
							mHandler.sendEmptyMessage(10);
						}
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(9);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Description: 发送验证码请求
	 * 
	 * @param signType
	 *            "0"为短信验证码，其他为语音验证码
	 * @param mobile
	 *            手机号
	 */
	public void sendSmsCheckRequest(String signType,final String mobile) {
		// Without a connection nothing is sent and no countdown starts, so the button stays as it
		// is.
		if (!Tool.isConnectedNow(mActivity)) {
			Message failMsg = CommonHelper.createMessage(mActivity);
			failMsg.what = 12;
			failMsg.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(failMsg);
			return;
		}
	    // Only SMS requests lock the button through message 6. A voice request leaves it alone.
	    if(signType.equals("0")){
	    	StringBuilder logBuilder = new StringBuilder("对公开户发送短信验证码url=");
	    	CommonHelper.logUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCodeWithMobile.json");
	    	mHandler.sendEmptyMessage(6);
	    	DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
	    }else{
	    	StringBuilder logBuilder = new StringBuilder("开户发送语音url=");
	    	CommonHelper.logUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCodeWithMobile.json");
	    	DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
	    }
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("secuNo", mainOutputData.getSecuNo());
		params.put("usrId", mainOutputData.getUsrId());
		params.put("token", mainOutputData.getToken());
		params.put("orderId", mainOutputData.getOrderId());
		params.put("mobile", mobile);
		params.put("transCode", mainOutputData.getTransCode());
		// issueMode carries the sign type: "0" for SMS, anything else for voice.
		params.put("issueMode", signType);
		String durl = Tool.getPropertiesURL(mActivity, "URL")+ "tradeBank/trans/sendMsgCodeWithMobile.json";
		HttpUtils.doPost(mActivity, durl, params, new Sdk_ResponseListener() {
			@Override
			public void onSuccess(String response) {
				DialogLoadingUtil.hideDialog(mActivity);
				if (response != null && !"null".equals(response) && !"".equals(response)) {
				MainsmsOutInfo transBackAuth = JSON.parseObject(response,MainsmsOutInfo.class);
					// For SMS, return code "0000" reveals the voice row and starts the countdown.
					// Any other code reports the message and enables the button again through
					// message 8.
					if(signType.equals("0")){
						if ("0000".equals(transBackAuth.getRetCode())) {
							rl_openaccount_yuyin.setVisibility(View.VISIBLE);
							mHandler.sendEmptyMessage(7);
						} else {
							Message failMsg = new Message();
							failMsg.what = 8;
							failMsg.obj = transBackAuth.getRetMsg();
							mHandler.sendMessage(failMsg);
						}
					}else{
						// A voice request only ever produces a toast: the fixed call notice on
						// "0000", otherwise the server message.
						Message succeesMsg = new Message();
						succeesMsg.what = 12;
						if ("0000".equals(transBackAuth.getRetCode())) {
							succeesMsg.obj = "您的手机将在60秒内收到95999的电话，请接听";
						}else{
							succeesMsg.obj=transBackAuth.getRetMsg();
						}
						mHandler.sendMessage(succeesMsg);
					}
				} else {
					Message failMsg = new Message();
					failMsg.what = 12;
					failMsg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(failMsg);
					// For SMS the button was locked by message 6, so message 9 is needed to unlock
					// it when the response is empty.
					if ("0".equals(signType)) {
						mHandler.sendEmptyMessage(9);
					}
				}
			}

			@Override
			public void onFail(String retCode, String retMsg) {
				DialogLoadingUtil.hideDialog(mActivity);
				Message failMsg = new Message();
				failMsg.what = 12;
				failMsg.obj = retCode + ":" + retMsg;
				mHandler.sendMessage(failMsg);
				// As with an empty response, a failed SMS request resets the countdown state
				// through message 9.
				if ("0".equals(signType)) {
					mHandler.sendEmptyMessage(9);
				}
			}
		});
	}
	
	/**
	 * 显示提示对话框
	 * @Title: showSureDialog
	 * @param mContext
	 * @param message
	 */
	public void showSureDialog(final Activity mContext,String message) {
		// One-button prompt whose confirm button only dismisses it, so the user stays on the form.
		final Dialog dialog  = Tool.getSureDialog(mContext, message, "提示");
		Button sureBtn = (Button) CommonHelper.findViewInDialog(mContext, mContext.getResources(), "sureBtn", "id", dialog);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}	
}
