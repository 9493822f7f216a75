/*
 * Drives the personal account-opening screen of a payment flow, from prefilled customer data
 * through to the result. onCreateView parses the "jsondata" argument into mainOutputData, which
 * every later step reads. onViewCreated binds views and locks the fields the server already
 * supplied. It also sets up two secure password inputs and wires the click handlers for the
 * agreement, the SMS or voice code request, and submission. Network callbacks and the countdown
 * thread never touch views directly: they post numbered messages to mHandler, which makes every UI
 * change. Submission validates the form, encrypts both passwords, posts the request, and then
 * finishes the activity or shows a failure screen or dialog.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

/**
 * The empty public constructor lets the framework re-create the fragment; its data arrives only
 * through arguments, never through constructor parameters.
 */
public class OpenAccountPriFragment extends Fragment{
	
	public OpenAccountPriFragment()
	{
		
	}
	
	public Activity mActivity;
	public PopupWindow pWindowidType;
	
	public PassGuardEdit pgePay,pgeAffirm;
	public ImageView btnCreateAccountCheck;
	/**
	 * Raw JSON from the "jsondata" argument; it stays empty if the argument is absent.
	 */
	public String jsondata="";
	/**
	 * Parsed form of jsondata. onViewCreated dereferences it without a null check, so the
	 * arguments must carry "jsondata" before the view is created.
	 */
	public MainOutputData mainOutputData;
	
	public EditText etIdCode,etRealName,etMobile,etSms;
	public Drawable nav_down,nav_up;
	public TextView idTypeTxt;
	public Button btnSendSmsCheck,btnSubmit;
	/**
	 * Agreement checkbox state. checkIsAgree gates submission on it; onViewCreated starts it as
	 * true and the checkbox row toggles it.
	 */
	public boolean isAgree=false;
	/**
	 * Seconds left on the resend countdown. Message 10 decrements it before display and message 9
	 * resets it to 60.
	 */
	public int time=60;
	/**
	 * Verification code captured from etSms at submit time. The validation helper reads this field
	 * rather than the view, so it must be assigned first.
	 */
	public String strSms;
	public String payStr="";
	public RelativeLayout rlCreateAccountAgreeIv,rlCreateAccountAgreeTv, rl_yuyin;
	public TextView tv_yuyin;
	/**
	 * Encryption random taken from mainOutputData. SetGuardEditOther reads this field, so it must
	 * be set before either InitGuardEdit call.
	 */
	public String random;
	/**
	 * Selected ID type code. It is preset from the server data or set by the picker popup, and it
	 * stays empty until one of those happens.
	 */
	public String idType = "";//证件类型
	public List<IdInfor> idInforList = new ArrayList<IdInfor>();
	public ScrollView cmbc_scrollView;// 控制键盘的scrollview
	public View pwdAdaptationView;
	public LinearLayout cmbc_sv_ll;
	public TextView tvShow1;

	/**
	 * Created with the no-argument constructor, so the Handler binds to the Looper of the thread
	 * that constructs the fragment. HTTP callbacks and the countdown thread therefore route every
	 * view change through these message codes.
	 */
	public Handler mHandler = new Handler(){ 
		@Override 
		public void handleMessage(Message msg) { 
			
			switch(msg.what){
			// Shows the resend button as 60 seconds, then timeOneMinute sends sixty ticks of
			// message 10 and one message 9. Time goes 60 to 59 on the first tick and down to 0 on
			// the sixtieth, and message 9 then re-enables the button.
			case 7://发送成功
				Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("60秒");
				timeOneMinute();
				break;
			// The failure JSON is handed to a new fragment that replaces the main container.
			// commitAllowingStateLoss lets the replacement go through even if the activity has
			// already saved its state when the callback arrives.
			case 115://开户失败
				String jsonSuccess = (String) msg.obj;
				Bundle bundle = CommonHelper.setTitleAndNewBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
				Fragment autorunTypeFragment = CommonHelper.createFragmentWithArgs(bundle, "jsondata", jsonSuccess, "transName", "个人开户失败！");
				autorunTypeFragment.setArguments(bundle);
				FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction(); 
		        transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),autorunTypeFragment);
		        transaction.commitAllowingStateLoss();
				break;
			// Sent only for the SMS path; disabling the button here stops repeat requests until
			// message 8 or 9 re-enables it.
			case 6://正在获取验证码
				btnSendSmsCheck.setEnabled(false);
				btnSendSmsCheck.setText("正在获取验证");
				break;
			// Error path for the SMS request. It restores the button label and enabled state so
			// the user can retry without waiting for a countdown.
			case 8://获取短信验证码出错
				String error = (String) msg.obj;
				Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！("+error+")", Toast.LENGTH_LONG).show();
				btnSendSmsCheck.setText("发送验证码");	
				btnSendSmsCheck.setEnabled(true);
				break;
			case 9:	// 超过一分钟
				time=60;
				btnSendSmsCheck.setText("发送验证码");
				btnSendSmsCheck.setEnabled(true);
				break;
			// Pre-decrement makes the label show the remaining seconds after this tick.
			case 10:	// 倒计时
				btnSendSmsCheck.setText(--time+"秒");
				break;
			case 12://提示
				CommonHelper.showTip(msg.obj, mActivity, 1);
				break;
			case 123://滚动到顶部
				// Posting defers the scroll until after any layout already queued on the view, so
				// fullScroll works on the final content height.
				cmbc_scrollView.post(new Runnable() {

								@Override
								public void run(){
									cmbc_scrollView.fullScroll(ScrollView.FOCUS_UP);
								}
							});
				break;
			// The success context is stored as the activity result through Tool before finish, so
			// the caller receives it in onActivityResult.
			case 114:// 开户成功
					String successJson = (String) msg.obj;
					Tool.setResultAnswer(mActivity, successJson);
					mActivity.finish();
			break;
			// Used for PERR or MERR return codes. The server message is shown in a modal dialog
			// instead of the failure fragment, and the form stays open.
			case 121:
				String message = msg.obj.toString();
				showSureDialog(mActivity,message);
				break;
			}
		};
	};
		
		/**
		 * Loads the RSA public key from the properties by name and passes it to the cipher setup.
		 * It then applies the random field as the cipher key and disallows spaces.
		 */
		private void SetGuardEditOther(PassGuardEdit guardEdit){
			String RSA_PUBLIC_KEY=Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
			CommonHelper.initGuardEditCipher(mActivity, "RSA_PUBLIC_KEY_SIG", guardEdit, 0, RSA_PUBLIC_KEY, true);
			guardEdit.setCipherKey(random);
			guardEdit.setIsBlankSpace(false);
		}
		
		
		/**
		 * Configures input rules, then encryption, then the keyboard, in that order. The keyboard
		 * is initialised last, after the control has been declared.
		 */
		public void InitGuardEdit(PassGuardEdit guardEditParam, String randomParam){
			String regex = "[0-9a-zA-Z]";
			// Matches only alphanumeric strings that contain at least one digit and one letter.
			// For example, "abc123" matches through the letters-then-digit branch, while "123456"
			// and "abcdef" match neither branch.
			String spaceRegex = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}";
			CommonHelper.initGuardEditInput(guardEditParam, true, regex, spaceRegex, false);
			SetGuardEditOther(guardEditParam);	
			guardEditParam.initPassGuardKeyBoard();//放在控件声明之后
		}
		
		/**
		 * Returns false and queues a tip naming the protocol when the box is unchecked. Callers
		 * must stop on false; the method itself does not restore any button state.
		 */
		public boolean checkIsAgree(String secuNo){
	       if (!isAgree) {
				Message msg = new Message();
				msg.what = 12;
				msg.obj = "您尚未浏览并同意《" + secuNo + "》";
		        mHandler.sendMessage(msg);
		        return false;
			}else{
				return true;
			}
		}
	
	    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// mActivity is cached here and used by every later method and callback, so no other
			// member may run before onCreateView.
			mActivity = getActivity();
			View openAccountFragmentView = inflater.inflate(getResources().getIdentifier("cmbc_open_account_fragment", "layout",mActivity.getPackageName()), null);
			if (getArguments() != null) {
				Bundle bundle = getArguments();
				if (bundle.containsKey("jsondata")) {
					jsondata = bundle.getString("jsondata");
					mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
				}
			}
			return openAccountFragmentView;
		}
	
		/**
		 * Destroys both secure inputs and nulls them before the superclass tears down the view, so
		 * they are not left holding the detached view.
		 */
		@Override
		public void onDestroyView() {		
			if(null!=pgePay){
				pgePay.destory();
				pgePay=null;
			}
			if(null!=pgeAffirm){
				pgeAffirm.destory();
				pgeAffirm=null;
			}
			super.onDestroyView();
		}
		
		@Override
		public void onViewCreated(View openAccountFragmentView, Bundle btrBundleParam) {
			nav_down = this.getResources().getDrawable(
					this.getResources().getIdentifier("cmbc_arrow_down", "drawable", mActivity.getPackageName()));
			nav_up = this.getResources().getDrawable(
					this.getResources().getIdentifier("cmbc_arrow_up", "drawable", mActivity.getPackageName()));
			nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			// Must run before InitGuardEdit, because SetGuardEditOther reads the random field as
			// the cipher key.
			random = mainOutputData.getRandomForEnc();
			pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, this.getResources(), "pge_openaccount_pay", "id", openAccountFragmentView);
			pgeAffirm = (PassGuardEdit) CommonHelper.findViewByName(mActivity, this.getResources(), "pge_openaccount_affirm", "id", openAccountFragmentView);
			etIdCode = (EditText) CommonHelper.findViewByName(mActivity, this.getResources(), "et_openaccount_id", "id", openAccountFragmentView);
			etRealName = (EditText) CommonHelper.findViewByName(mActivity, this.getResources(), "et_openaccount_name", "id", openAccountFragmentView);
			etMobile = (EditText) CommonHelper.findViewByName(mActivity, this.getResources(), "et_openaccount_phone", "id", openAccountFragmentView);
			btnSubmit=(Button)CommonHelper.findViewByName(mActivity, this.getResources(), "btn_openaccount_submit", "id", openAccountFragmentView);
			btnCreateAccountCheck = (ImageView)CommonHelper.findViewByName(mActivity, this.getResources(), "btn_create_account_check_iv", "id", openAccountFragmentView);
			// The agreement starts accepted and its checkbox is drawn selected to match; the row
			// click handler flips both together.
			isAgree=true;
			btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
			rlCreateAccountAgreeIv=(RelativeLayout)CommonHelper.findViewByName(mActivity, this.getResources(), "rl_create_account_check", "id", openAccountFragmentView);
			rlCreateAccountAgreeTv=(RelativeLayout)CommonHelper.findViewByName(mActivity, this.getResources(), "rl_create_account_check_tv", "id", openAccountFragmentView);
			btnSendSmsCheck =(Button)CommonHelper.findViewByName(mActivity, this.getResources(), "btn_sms_check", "id", openAccountFragmentView);
			etSms = (EditText) CommonHelper.findViewByName(mActivity, this.getResources(), "et_sms_check", "id", openAccountFragmentView);
			tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, this.getResources(), "tv_check", "id", openAccountFragmentView);
			idTypeTxt = (TextView) CommonHelper.findViewByName(mActivity, this.getResources(), "et_openaccount_idType", "id", openAccountFragmentView);
			rl_yuyin = (RelativeLayout)CommonHelper.findViewByName(mActivity, this.getResources(), "rl_openaccount_yuyin", "id", openAccountFragmentView);
			// The scroll view and its inner layout are looked up in the activity rather than in
			// this fragment's view. The keyboard actions scroll that inner layout.
			cmbc_scrollView=(ScrollView) CommonHelper.findViewInActivity(mActivity, this.getResources(), "cmbc_scrollView", "id", mActivity);
			pwdAdaptationView = CommonHelper.findViewByName(mActivity, this.getResources(), "pwdAdaptationView", "id", openAccountFragmentView);
			tv_yuyin=(TextView)CommonHelper.findViewByName(mActivity, this.getResources(), "tv_account_yuyin", "id", openAccountFragmentView);
			cmbc_sv_ll=(LinearLayout) CommonHelper.findViewInActivity(mActivity, this.getResources(), "cmbc_sv_ll", "id", mActivity);
			etSms.setHint("请输入验证码");
			// When a code message arrives, Tool.getDynamicPwd extracts the code from the text and
			// fills the SMS field with it.
			new SMSBroadcastReceiver().setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
				@Override
				public void OnReceived(String message) {
					Tool.showLog("onReceive: 回调//截取6位验证码");
					etSms.setText(Tool.getDynamicPwd(message));
				}
			});

			// Clearing first keeps the list from doubling if the view is created again for the
			// same fragment instance.
			idInforList.clear();
			IdInfor idInfor1 = new IdInfor();
			idInfor1.setIdType("1");
			idInfor1.setIdTypeName("身份证");
			IdInfor idInfor2 = CommonHelper.createIdInfor("2", "户口本");
			IdInfor idInfor3 = CommonHelper.createIdInfor("3", "军官证");
			IdInfor idInfor4 = CommonHelper.createIdInfor("4", "武警证");
			IdInfor idInfor5 = CommonHelper.createIdInfor("5", "士兵证");
			IdInfor idInfor6 = CommonHelper.createIdInfor("6", "文职干部证");
			IdInfor idInfor7 = CommonHelper.createIdInfor("7", "护照");
			IdInfor idInfor8 = CommonHelper.createIdInfor("j", "中国护照");
			IdInfor idInfor9 = CommonHelper.createIdInfor("m", "香港通行证");
			IdInfor idInfor10 = CommonHelper.createIdInfor("n", "澳门通行证");
			IdInfor idInfor11 = CommonHelper.createIdInfor("p", "台湾通行证");
			IdInfor idInfor12 = CommonHelper.createIdInfor("p", "旅游证件");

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

			// Turns the arrow up while the picker is open; the popup's dismiss listener turns it
			// back down.
			idTypeTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					idTypeTxt.setCompoundDrawables(null, null, nav_up, null);
					popWindowContact(idInforList);
				}
			});
			// A server-supplied ID type is shown by name and locks the picker. Otherwise the field
			// shows a hint, stays clickable and idType remains empty until the user picks one.
			if(mainOutputData.getIdType()!=null&&!mainOutputData.getIdType().equals("")) {
				idTypeTxt.setText(mainOutputData.getIdTypeName());
				idTypeTxt.setClickable(false);
				idType = mainOutputData.getIdType();
			}else{
				idTypeTxt.setHint("请选择证件类型");
				idTypeTxt.setClickable(true);
				idTypeTxt.setCompoundDrawables(null, null, nav_down, null);
			}
			CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), idTypeTxt);
			//传入当前已参加布局的参数
			InitGuardEdit(pgePay,random);
			// Both inputs receive identical rules and the same cipher key. Tool.encryptDouble
			// later checks them together at submit.
			InitGuardEdit(pgeAffirm,random);
			//设置键盘弹出后执行的方法
			pgePay.setKeyBoardShowAction(new doAction() {
				@Override
				public void doActionFunction() {
					// Example: with a window height of 1920, a field top at 1500 and a field
					// height of 120, the space below is 300. A keyboard of 600 makes the layout
					// scroll up by 300.
					int[] location = new int[2];
					pgePay.getLocationOnScreen(location);//键盘控件获取焦点后控件左上角在屏幕中的坐标
					int yy = location[1];
					int py = Tool.getWindowHeight(mActivity) - yy- pgePay.getHeight();//屏幕高度-输入密码布局的上(Y)坐标-输入密码布局高度（按钮高度）=焦点控件到键盘上的空间
					if(py<pgePay.getKeyBoardHeight()){
						//将控件上移，为键盘留出足够空间
						cmbc_sv_ll.scrollTo(0,pgePay.getKeyBoardHeight()-py );
					}
					Tool.showLog("键盘显示前-------");
					pwdAdaptationView.setVisibility(View.VISIBLE);	
				}
			});
			//设置键盘隐藏后执行的方法
			pgePay.setKeyBoardHideAction(new doAction() {
				@Override
				public void doActionFunction() {
					// Hides the spacer and scrolls the layout back to the top, undoing the shift
					// applied when the keyboard was shown.
					pwdAdaptationView.setVisibility(View.GONE);
					cmbc_sv_ll.scrollTo(0,0);
				}
			});
			
			pgeAffirm.setKeyBoardShowAction(new doAction() {
				@Override
				public void doActionFunction() {
					int[] location = new int[2];
					pgeAffirm.getLocationOnScreen(location);//键盘控件获取焦点后控件左上角在屏幕中的坐标
					int yy = location[1];
					int py = Tool.getWindowHeight(mActivity) - yy- pgeAffirm.getHeight();//屏幕高度-输入密码布局的上(Y)坐标-输入密码布局高度（按钮高度）=焦点控件到键盘上的空间
					if(py<pgeAffirm.getKeyBoardHeight()){
						//将控件上移，为键盘留出足够空间
						cmbc_sv_ll.scrollTo(0,pgeAffirm.getKeyBoardHeight()-py );
					}
					Tool.showLog("键盘显示前-------");
					pwdAdaptationView.setVisibility(View.VISIBLE);	
				}
			});
			//设置键盘隐藏后执行的方法
			pgeAffirm.setKeyBoardHideAction(new doAction() {
				@Override
				public void doActionFunction() {
					pwdAdaptationView.setVisibility(View.GONE);
					cmbc_sv_ll.scrollTo(0,0);
				}
			});
			// The mobile field shows the masked number from getMobileStar. Whether it is locked
			// depends on getMobile, and the real number is taken from there whenever the field
			// still contains an asterisk.
			etIdCode.setText(mainOutputData.getIdCode());
			etRealName.setText(mainOutputData.getClientName());
			etMobile.setText(mainOutputData.getMobileStar());
			

			// Each prefilled identity field is disabled and greyed with the disabled colour. An
			// empty or null value leaves the field editable with a hint.
			if(!"".equals(mainOutputData.getIdCode())&& mainOutputData.getIdCode() !=null ){
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etIdCode);
				etIdCode.setEnabled(false);
			}else{
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etIdCode);
				etIdCode.setEnabled(true);
				etIdCode.setHint("请输入证件号码");

			}
			if(!"".equals(mainOutputData.getClientName())&& mainOutputData.getClientName() !=null ){
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etRealName);
				etRealName.setEnabled(false);
			}else{
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etRealName);
				etRealName.setEnabled(true);
				etRealName.setHint("请输入真实姓名");

			}
			if(!"".equals(mainOutputData.getMobile())&& mainOutputData.getMobile() !=null ){
				etMobile.setEnabled(false);
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", this.getResources(), etMobile);
			}else{
				CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", this.getResources(), etMobile);
				etMobile.setEnabled(true);
				etMobile.setHint("请输入用户手机号");

			}
			
			// Picks between two Tool helpers that style the agreement text, depending on the
			// secuNo value.
			if (mainOutputData.getSecuNo().equals("0025")) {
				Tool.setColorTextCheckyszzsfxy(mActivity, tvShow1);
			} else {
				Tool.setColorTextCheck(mActivity, tvShow1);
			}
			
			// Toggles isAgree and swaps the checkbox image so the two always agree.
			rlCreateAccountAgreeIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!isAgree) {
						isAgree=true;
						btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
					} else {
						isAgree=false;
						btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected", "drawable", mActivity.getPackageName()));
					}
						
				}
			});

			
			rlCreateAccountAgreeTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Builds the protocol page URL from the configured base URL, the transCode and
					// the secuNo joined by an underscore, with an .htm suffix. AgreeSdkActivity
					// receives it as the "agreeurl" extra.
					String secuInfoUrl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/protocol/" + mainOutputData.getTransCode() + "_" + mainOutputData.getSecuNo() +".htm";
					Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
					intent.putExtra("agreeurl", secuInfoUrl);
					mActivity.startActivity(intent);	
				}
			});
				
			// Empty input stops with a toast. Masked input is replaced by the stored mobile
			// number. Any other input must be exactly 11 characters, so a 10-digit entry is
			// rejected.
			btnSendSmsCheck.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String mobileSMS = etMobile.getText().toString();
					if (mobileSMS == null) {
						Toast.makeText(mActivity, "请输入手机号",
								Toast.LENGTH_SHORT).show();
					} else if (mobileSMS.equals("")) {
						Toast.makeText(mActivity, "请输入手机号",
								Toast.LENGTH_SHORT).show();
					} else {
						if (mobileSMS.contains("*")) {
							mobileSMS = mainOutputData.getMobile();
						} else if (mobileSMS.length() >= 11 && mobileSMS.length() <= 11) {
						} else {
							Toast.makeText(mActivity, "请输入正确手机号",Toast.LENGTH_SHORT).show();
							return;
						}
						// Mode "0" requests a text-message code. After it, the voice option row is
						// revealed, so voice becomes available only after one SMS attempt.
						sendSmsCheckRequest("0",mobileSMS);
						rl_yuyin.setVisibility(View.VISIBLE);
					}
				}
			});

			// Uses the same phone rules as the SMS button but sends mode "1". The voice path
			// neither disables the send button nor starts the countdown.
			tv_yuyin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String mobileVoice = etMobile.getText().toString();
					if (mobileVoice == null) {
						Toast.makeText(mActivity, "请输入手机号",
								Toast.LENGTH_SHORT).show();
					} else if (mobileVoice.equals("")) {
						Toast.makeText(mActivity, "请输入手机号",
								Toast.LENGTH_SHORT).show();
					} else {
						if (mobileVoice.contains("*")) {
							mobileVoice = mainOutputData.getMobile();
						} else if (mobileVoice.length() >= 11 && mobileVoice.length() <= 11) {
						} else {
							Toast.makeText(mActivity, "请输入正确手机号",Toast.LENGTH_SHORT).show();
							return;
						}
						sendSmsCheckRequest("1",mobileVoice);
					}
				}
			});
			
			// Submission disables the button and then re-enables it on every exit: the validation
			// failures, the encryption failure, and both HTTP callbacks.
			btnSubmit.setClickable(true);
			btnSubmit.setOnClickListener(new OnClickListener() {

				// Checks the fields in order: name, ID type, ID number, mobile, code. It stops at
				// the first problem with a tip, and a code shorter than 6 characters is rejected.
				private boolean notNullChekCreateAccountPersonal(){
					Message msg = new Message();
					String msgTxt = "";
					if (etRealName.getText() == null || "".equals(etRealName.getText().toString())) {
						msg.what = 12;
						msgTxt = "您还没有输入真实姓名！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					if (idType == null || idType.equals("")) {
						msg.what = 12;
						msgTxt = "请选择证件类型";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					if (etIdCode.getText() == null || "".equals(etIdCode.getText().toString())) {
						msg.what = 12;
						msgTxt = "您还没有输入证件号码！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					if (etMobile.getText() == null || "".equals(etMobile.getText().toString())) {
						msg.what = 12;
						msgTxt = "您还没有输入手机号码！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					if (etSms.getText() == null || "".equals(strSms)) {
						msg.what = 12;
						msgTxt = "您还没有输入短信验证码！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					if (strSms.length() < 6) {
						msg.what = 12;
						msgTxt = "验证码输入错误";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						return false;
					}
					return true;
				}
				
				@Override
				public void onClick(View arg0) {
					// Disabling the button first prevents a double tap from sending two
					// account-opening requests while this one is in flight.
					btnSubmit.setClickable(false);
					// 判断是否同意协议
					if (!checkIsAgree(Tool.protocol_sfxy)) {
						btnSubmit.setClickable(true);
						return;
					}
					if(!Tool.isConnectedNow(mActivity)) {
						Message msg = new Message();
						String msgTxt = "";
						msg.what = 12;
						msgTxt = "当前无网络，请您联网！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						btnSubmit.setClickable(true);
						return;
					}
					strSms = etSms.getText().toString();
					if (notNullChekCreateAccountPersonal()) {
						// Both secure inputs must pass Tool's paired check before getOutput1 reads
						// the encrypted password from pgePay.
						if(!Tool.encryptDouble(mActivity, pgePay,pgeAffirm)){
							btnSubmit.setClickable(true);
							return;
						}
						payStr = pgePay.getOutput1();
						String mobileStr;
						// The submitted number is resolved the same way as for the code request.
						// Here the length check also applies to the substituted stored number, not
						// only to typed input.
						if (etMobile.getText().toString().contains("*")) {
							mobileStr = mainOutputData.getMobile();
						} else {
							mobileStr = etMobile.getText().toString();
						}
						if (mobileStr.length() != 11) {
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "输入手机号有误,请重新输入";
							mHandler.sendMessage(msg);
							btnSubmit.setClickable(true);
							return;
						}
						// The dialog is hidden in both callbacks, so any request that completes
						// clears it.
						DialogLoadingUtil.showDialog(mActivity, "开户中，请稍候！");
						String clientName=etRealName.getText().toString();
						String idCode=etIdCode.getText().toString();
						HashMap<String, String> payPostMap = new HashMap<String, String>();
						payPostMap.put("secuNo",mainOutputData.getSecuNo());
						payPostMap.put("usrId",mainOutputData.getUsrId());
						payPostMap.put("token", mainOutputData.getToken());
						payPostMap.put("orderId", mainOutputData.getOrderId());
						payPostMap.put("clientType", "1");
						payPostMap.put("clientName", clientName);
						payPostMap.put("idType", idType);
						payPostMap.put("idCode",idCode);
		                payPostMap.put("mobile", mobileStr.trim());
		                payPostMap.put("channel", "1401");	
		                payPostMap.put("transCode", mainOutputData.getTransCode());
		                payPostMap.put("tradePwd", payStr);
		                payPostMap.put("messageCode", strSms);
		                payPostMap.put("randomForEnc", mainOutputData.getRandomForEnc());
		                String durl=Tool.getPropertiesURL(mActivity,"URL")+"tradeBank/trans/doCreateAccountByCust.json";
		                CommonHelper.logDebug("durl=",durl);
		                HttpUtils.doPost(mActivity, durl, payPostMap, new Sdk_ResponseListener() {
							
							@Override
							public void onSuccess(String successJson) {
								btnSubmit.setClickable(true);
								DialogLoadingUtil.hideDialog(mActivity);
								// An empty or "null" body is treated as a connectivity problem:
								// the user sees the no-network tip and the form stays as it was.
								if (successJson == null || "null".equals(successJson) || "".equals(successJson)) {
									Message emptyMsg = new Message();
									emptyMsg.what = 12;
									emptyMsg.obj = "当前无网络，请您联网！";
									mHandler.sendMessage(emptyMsg);
									return;
								}
								MainOutputData  mainOutputData = JSON.parseObject(successJson, MainOutputData.class);
								Tool.showLog("OpenAccountCompanySuccessJson="+successJson.toString());
								// Type "S" sends the response context to message 114, which sets
								// the activity result and finishes. Any other type is parsed again
								// as a failure entity.
								if("S".equals(mainOutputData.getType())){
									Message success = new Message();
									success.what = 114;
									success.obj = mainOutputData.getContext();
									mHandler.sendMessage(success);
								}else{
									Sdk_FailureEntity failureEntity = JSON.parseObject(successJson, Sdk_FailureEntity.class);
									// Either listed return code shows a dismissable dialog with
									// the server message. Any other code sends the full JSON to
									// message 115 for the failure screen.
									if (ConstantValue.PERR.equals(failureEntity.getRetCode())||ConstantValue.MERR.equals(failureEntity.getRetCode())) {
										Message err = new Message();
										err.what = 121;
										err.obj = failureEntity.getRetMsg();
										mHandler.sendMessage(err);
									} else {
										Message fail = new Message();
										fail.what = 115;
										fail.obj = successJson;
										mHandler.sendMessage(fail);
									}
								}
							}

							@Override
							public void onFail(String errCode, String httpCode) {
								// Transport failure shows the error code and HTTP code joined by a
								// colon, for example "E01:500", and the button becomes clickable
								// again.
								btnSubmit.setClickable(true);
								DialogLoadingUtil.hideDialog(mActivity);
								Message failInfo = new Message();
								failInfo.what = 12;
								failInfo.obj = errCode+":"+httpCode;
								mHandler.sendMessage(failInfo);
							}
						});
					} else {
						btnSubmit.setClickable(true);
					}
				}
			});
			super.onViewCreated(openAccountFragmentView, btrBundleParam);
		}
		/**
		 * 弹出选择证件类型框
		 */
		private void popWindowContact(List<IdInfor> idInforList){
			// The popup is given the width of the ID type field so the list lines up beneath it.
			View view=LayoutInflater.from(mActivity).inflate(mActivity.getResources().getIdentifier("cmbc_drop_down", "layout", mActivity.getPackageName()),null);
			int width = idTypeTxt.getWidth();
			pWindowidType = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			ListView lv = (ListView) CommonHelper.findViewByName(mActivity, this.getResources(),"drop_down_lv", "id", view);
			Sdk_IdInforAdapter dropDownAdapter = new Sdk_IdInforAdapter(mActivity, idInforList);
			lv.setAdapter(dropDownAdapter);
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					IdInfor idInfor = (IdInfor) parent.getAdapter().getItem(position);
					// Selecting an item sets both the code submitted later and the label shown,
					// then closes the popup.
					idType = idInfor.getIdType();
					idTypeTxt.setText(idInfor.getIdTypeName());
					pWindowidType.dismiss();
				}
			});
			//点击空白区域PopupWindow消失
			pWindowidType.setFocusable(true);
			// A focusable popup with a background drawable and outside touch enabled closes when
			// the user taps outside it.
			pWindowidType.setBackgroundDrawable(new BitmapDrawable());
			pWindowidType.setOutsideTouchable(true);
			pWindowidType.update();
			pWindowidType.showAsDropDown(idTypeTxt);
			pWindowidType.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					idTypeTxt.setCompoundDrawables(null, null, nav_down, null);
				}
			});
		}
		
		/**
		 * issueMode "0" is a text code and "1" a voice call. Only mode "0" drives the send button
		 * through messages 6, 7, 8 and 9; voice results appear only as tips.
		 */
		public void sendSmsCheckRequest(final String issueMode, String mobile) {

			if(!Tool.isConnectedNow(mActivity)) {
				Message msg = CommonHelper.obtainMessage(mActivity);
				String msgTxt = "";
				msg.what = 12;
				msgTxt = "当前无网络，请您联网！";
				msg.obj = msgTxt;
				mHandler.sendMessage(msg);
				return;
			}
			if (issueMode.equals("0")){
				CommonHelper.logUrl(mActivity,"URL",CommonHelper.newBuilder("绑卡发送验证码url="), "tradeBank/trans/sendMsgCode.json");
				mHandler.sendEmptyMessage(6);
				DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
			}else {
				CommonHelper.logUrl(mActivity,"URL",CommonHelper.newBuilder("开户发送语音url="), "tradeBank/trans/sendMsgCode.json");
				DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
			}
			HashMap<String, String> sendMsgCodeMap = new HashMap<String, String>();
			sendMsgCodeMap.put("secuNo", mainOutputData.getSecuNo());
			sendMsgCodeMap.put("usrId", mainOutputData.getUsrId());
			sendMsgCodeMap.put("token", mainOutputData.getToken());
			sendMsgCodeMap.put("orderId", mainOutputData.getOrderId());
			sendMsgCodeMap.put("mobile", mobile);
			sendMsgCodeMap.put("transCode", mainOutputData.getTransCode());
			sendMsgCodeMap.put("issueMode", issueMode);
			// Posts the product, user, token, order, mobile number, transaction code and issue
			// mode to the message-code endpoint under the configured base URL.
			HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity,"URL",new StringBuilder(), "tradeBank/trans/sendMsgCode.json"), sendMsgCodeMap, new Sdk_ResponseListener() {
				
				@Override
				public void onSuccess(String successJson) {
					DialogLoadingUtil.hideDialog(mActivity);
					if (successJson!=null&&!"null".equals(successJson) && !"".equals(successJson)) {
						MainsmsOutInfo mainsmsOut = JSON.parseObject(successJson, MainsmsOutInfo.class);
						if (issueMode.equals("0")) {
							// Only return code "0000" counts as sent and starts the countdown. Any
							// other code shows the server message through message 8, which also
							// re-enables the button.
							if("0000".equals( mainsmsOut.getRetCode())){
								mHandler.sendEmptyMessage(7);
							}else{
								Message err = new Message();
								err.what = 8;
								err.obj = mainsmsOut.getRetMsg();
								mHandler.sendMessage(err);
							}
						}else {
							// For a voice request the tip is a fixed notice on "0000" and
							// otherwise the server's message.
							Message msg = new Message();
							msg.what = 12;
							msg.obj = "0000".equals( mainsmsOut.getRetCode())? "您的手机将在60秒内收到95000的电话，请接听": mainsmsOut.getRetMsg();
							mHandler.sendMessage(msg);
						}
					} else {
						Message msg = new Message();
						String msgTxt = "";
						msg.what = 12;
						msgTxt = "当前无网络，请您联网！";
						msg.obj = msgTxt;
						mHandler.sendMessage(msg);
						// After an empty response in SMS mode, message 9 resets the countdown and
						// re-enables the button that message 6 disabled.
						if (issueMode.equals("0")) {
							mHandler.sendEmptyMessage(9);
						}
					}
				}
				
				@Override
				public void onFail(String errCode, String httpCode) {
					DialogLoadingUtil.hideDialog(mActivity);
					Message failInfo = new Message();
					failInfo.what = 12;
					failInfo.obj = errCode+":"+httpCode;
					mHandler.sendMessage(failInfo);
					if (issueMode.equals("0")) {
						mHandler.sendEmptyMessage(9);
					}
				}
			});
		}
		
	    /**
	     * A background thread sleeps one second between sends, posting sixty message 10 ticks and
	     * then one message 9. It checks mHandler before each send, and an interrupt ends it early
	     * without sending message 9.
	     */
	    private void timeOneMinute() {
			new Thread(){
			    @Override  
			    public void run() {  
			    	try{
			    		for(int x=0;x<60;x++) {
			    			Thread.sleep(1000);  
			    			if(null!=mHandler) {
				                mHandler.sendEmptyMessage(10);  
			    			}
			    		}
			    		if (null!=mHandler) {
		                    mHandler.sendEmptyMessage(9);  
						}
					}catch(InterruptedException e){
							e.printStackTrace();
					}
			    }       
				}.start(); 
	    };
	    /**
	     * Stores the context under "context" with the success result code on the host activity. It
	     * does not finish the activity.
	     */
	    public void setResultAnswer(String context){
			  Intent intent=new Intent();
			  intent.putExtra("context",context);
			  mActivity.setResult(ConstantValue.BACKCODESUCCESS,intent);
		  }
	    /**
	     * Shows Tool's confirmation dialog with the given message as its text. Its sure button
	     * only dismisses the dialog and leaves the form as it is.
	     */
	    public void showSureDialog(Activity activity,String title) {
	    	final Dialog alog=Tool.getSureDialog(activity,title, "提示");
	    	Button sureBtn=(Button) CommonHelper.findViewInDialog(activity, activity.getResources(),"sureBtn", "id", alog);
	    	sureBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					 alog.dismiss();
				}
			});
	    	alog.show();
	    }
	
}
