/*
 * Runs a two-step flow for resetting or changing a trade password that is typed into PassGuardEdit
 * fields. onViewCreated binds the views and calls findPwdStepOne; a good reply reaches mHandler as
 * code 1130, and demo_show then replaces mainOutputData with it, sets the labels for personal or
 * enterprise clients and sets up the guarded fields. The first send-code button checks the
 * identity fields and calls sendSmsCheckRequest with flag 0. On success (code 7) the password rows
 * appear, the identity inputs are locked and a 60-second countdown thread starts. Submit checks
 * everything again and calls resetPassword or modifyPassword, and success (code 114) either
 * finishes the activity or opens the fragment chosen by transFlag.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.lorvatix.mobile.sipcryptor.CodeException;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;

import sdk.common.util.helper.CommonHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks and the countdown thread report back by posting numbered messages to mHandler,
 * so most view changes after a request happen in handleMessage. Values that must survive from one
 * step to the next are kept in fields: orderId and randomForEnc from the step-one reply,
 * mainOutputData (replaced by that reply), and time for the countdown. The arguments Bundle must
 * carry a jsondata entry, because findPwdStepOne reads mainOutputData without a null check.
 */
public class ResetPwdFragment extends Fragment{


    /**
     * Confirmation of the new trade password. It is looked up through the activity's view tree and
     * set up by InitGuardEdit in demo_show, and it must equal passwordPayText under
     * inputEqualsWith before any request is sent.
     */
    public PassGuardEdit  passwordAffirmText ; //确认交易密码
    /**
     * New trade password. Its getOutput1 value is sent as tradePwd by resetPassword and as
     * newestPwd by modifyPassword.
     */
    public PassGuardEdit  passwordPayText ; //交易密码
    /**
     * Old trade password, checked only when the modify option is chosen. Its getOutput1 value goes
     * out as tradePwd in modifyPassword.
     */
    public PassGuardEdit  passwordOldText ; //原交易密码
    
    /**
     * SMS verification code typed by the user. Submit requires it, and it is sent as messageCode.
     */
    public EditText messageCodeEditText ; // 短信验证码TextView
    /**
     * Holds the personal ID number or, for enterprise clients, the enterprise certificate code.
     * demo_show switches its label and hint by client type, and it is sent as idCode.
     */
    public EditText idCodeEditText  ;//身份证号码TextView
    /**
     * Mobile number. Every validation path requires it to be exactly 11 characters long.
     */
    public EditText mobileEditText;//手机号码TextView
    /**
     * Name field whose label and hint depend on client type. Step one requires it, and its text is
     * sent as clientName with the SMS code request.
     */
    public EditText fundAccNameTextView; //名称信息
    /**
     * Bound card number. It is required and sent as bankAcc only while rbBindCard is checked.
     */
    public EditText etBankAcc; //银行卡号
    /**
     * Legal representative certificate number. It is required and sent as reprIdCode only for
     * clients whose type is not "1".
     */
    public EditText etReprIdCode; //法人证件号码
    
    /**
     * Submit button, hidden until the first SMS code request succeeds. Code 7 then labels it with
     * the chosen action.
     */
    public Button btnSubmit;
    /**
     * Resend button in the step-two layout. Its text shows the countdown driven by mHandler codes
     * 9 and 10.
     */
    public Button btnSendSmsCheck;
    /**
     * Send-code button of step one. Its requests go out with flag 0, and code 18 restores it after
     * a failure.
     */
    public Button btnSendSmsCheckFirst;
    /**
     * Wrapper of the step-one send button, hidden by code 7 once the first code has been sent.
     */
    public LinearLayout btnSendSmsCheckFirstLayout;
    public RelativeLayout bindcardBankLinearLayout;
    public RelativeLayout passwordAffirmTextLinearLayout;
    public RelativeLayout passwordPayOldTextLinearLayout;
    public RelativeLayout passwordPayTextLinearLayout;
    public RelativeLayout btnSendSmsCheckLinearLayout;
    /**
     * Step-one area with the identity inputs. demo_show shows it only after the initialisation
     * request succeeds.
     */
    public LinearLayout fistShowLinearLayout;
    public TextView zjhmTitleTextView;
    public TextView xmTitleTextView;
    
    /**
     * Spacer shown while a secure keyboard is up and hidden again with it, together with the
     * scroll of cmbc_sv_ll.
     */
    public View pwdAdaptationView ;
    
    /**
     * Raw JSON from the arguments. It is kept as received and passed on as jsondata to the
     * fragment opened by resetPasswordSuccess, even after mainOutputData is replaced.
     */
    public String jsondata = "";

    /**
     * Caller code from the arguments. With 120, success and the back button finish the activity;
     * other values pick the next fragment in resetPasswordSuccess, and 0 (no argument) falls into
     * its default branch.
     */
    public int transFlag = 0;

    /**
     * Parsed first from jsondata, then overwritten in demo_show with the step-one reply. Later
     * requests read secuNo, usrId, token, fundAcc, issueMode and clientType from whichever object
     * is current at that moment.
     */
    public MainOutputData mainOutputData;

    /**
     * Host activity, captured in onCreateView. It supplies resources, dialogs, toasts, view
     * lookups and fragment transactions for the whole fragment.
     */
    public Activity mActivity;
    
    /**
     * Title and back button live in the activity's layout rather than in this fragment's view, so
     * they are looked up through mActivity.
     */
    public  TextView cmbc_titletTxtView;
    public  ImageView cmbc_backBtn;
    
    /**
     * Chooses reset or modify. Reset is checked by default, and code 7 hides the group, which
     * fixes the choice that submit and the result handlers read.
     */
    public RadioGroup rgPwdWay;
    public RadioButton rbModifyPwd;
    public RadioButton rbResetPwd;
    
    /**
     * Chooses whether a bound card number is supplied. Bind is checked by default, and the group
     * is disabled once the first code has been sent.
     */
    public RadioGroup rgBindCard;
    public RadioButton rbBindCard;
    public RadioButton rbUnBindCard;
    
    /**
     * Container scrolled up when a secure keyboard would cover the field being edited, and
     * scrolled back to 0 when the keyboard hides.
     */
    public LinearLayout cmbc_sv_ll;
    /**
     * Row for the legal representative number, shown only for clients whose type is not "1".
     */
    public RelativeLayout frzjhmRelativeLayout;
    public TextView sjhmTitleTextView;
    
    
    
    /**
     * Seconds left on the resend countdown. Code 10 pre-decrements it, so the first tick shows 59,
     * and code 9 sets it back to 60.
     */
    public int time = 60;
    /**
     * Order id from the step-one reply. sendSmsCheckRequest and resetPassword send this field, and
     * it stays null until a step-one reply carrying orderId has been parsed.
     */
    public String orderId;
    /**
     * Value from the step-one reply that SetGuardEditOther applies as the cipher key of each
     * PassGuardEdit. Because of this, the fields can only be set up after that reply has arrived,
     * which is when demo_show does it.
     */
    public String randomForEnc;
    public String strSms;

    /**
     * 加密控件其它设置
     */
    private void SetGuardEditOther(PassGuardEdit mPassText){
    	// 设置加密控件加密因子
    	String config = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
    	// Reads the key string stored under the RSA_PUBLIC_KEY property and hands it, with the
    	// RSA_PUBLIC_KEY_SIG name, to CommonHelper to configure the field's encryption.
    	CommonHelper.setupGuardEdit(mActivity,  "RSA_PUBLIC_KEY_SIG", mPassText, 0, config, true);
    	// The key comes from the randomForEnc field rather than from a parameter, so this must run
    	// after findPwdStepOne has stored the value from the step-one reply.
    	mPassText.setCipherKey(randomForEnc);
    	mPassText.setIsBlankSpace(false);
    }

    /**
     * 键盘初始化
     */
    public void InitGuardEdit(PassGuardEdit mPassText,String randomForEnc1){

        // 交易密码必须为字母与数字的组合
        String fomart = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}";
        // 输入限制
        String keyboardRange = "[0-9a-zA-Z]";
        // The format pattern needs a run of one character class followed by a character of the
        // other. Any letters-and-digits string that contains both therefore matches: "12ab34"
        // matches as "12a" then "b34", while "abcdef" or "123456" do not. keyboardRange allows
        // only letters and digits.
        CommonHelper.configureGuardEdit(mPassText, true, keyboardRange, fomart, false);

        // 其它设置
        SetGuardEditOther(mPassText);

        // 初始化键盘
        mPassText.initPassGuardKeyBoard();

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Captured before inflation because the layout id is resolved by name against the
        // activity's package.
        mActivity = getActivity();
        View view = inflater.inflate(getResources().getIdentifier(
                "cmbc_reset_password_fragment", "layout",
                mActivity.getPackageName()), null);
        // Arguments are applied only when jsondata is present. Without them mainOutputData stays
        // null, and findPwdStepOne, called from onViewCreated, fails on its first getter.
        if (null != getArguments()) {
            Bundle args = getArguments();
            if (args.containsKey("jsondata")) {
                jsondata = args.getString("jsondata");
                // transFlag is read only together with jsondata. getInt returns 0 when the key is
                // absent, which sends resetPasswordSuccess to its default branch.
                transFlag = args.getInt("transFlag");

                // fastjson maps the JSON fields onto MainOutputData. This copy is used only by
                // findPwdStepOne's request, before demo_show replaces it.
                mainOutputData = JSON.parseObject(jsondata,
                        MainOutputData.class);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views in this fragment's layout are searched under view. The title bar, name field,
        // password fields, identity inputs, code field, bank field and scroll container are
        // searched in the activity, so they must already be in the activity's current view tree.
        btnSubmit= (Button) CommonHelper.findViewByName(mActivity, getResources(), "btnSubmit", "id", view);
        btnSendSmsCheck= (Button) CommonHelper.findViewByName(mActivity, getResources(), "btnSendSmsCheck", "id", view);
        btnSendSmsCheckFirst= (Button)CommonHelper.findViewByName(mActivity, getResources(), "btnSendSmsCheckFirst", "id", view);
        btnSendSmsCheckFirstLayout = (LinearLayout)CommonHelper.findViewByName(mActivity, getResources(), "btnSendSmsCheckFirstLayout", "id", view);
        passwordPayOldTextLinearLayout = (RelativeLayout)CommonHelper.findViewByName(mActivity, getResources(), "passwordPayOldTextLinearLayout", "id", view);
        
        rgPwdWay = (RadioGroup)CommonHelper.findViewByName(mActivity, getResources(), "rgPwdWay", "id", view);
        rbModifyPwd = (RadioButton)CommonHelper.findViewByName(mActivity, getResources(), "rbModifyPwd", "id", view);
        rbResetPwd = (RadioButton)CommonHelper.findViewByName(mActivity, getResources(), "rbResetPwd", "id", view);
        // Reset is the default action and bind-card the default card option. This makes the bank
        // account field required in step one unless the user switches to unbind.
        rbResetPwd.setChecked(true);
        rgBindCard = (RadioGroup)CommonHelper.findViewByName(mActivity, getResources(), "rgBindCard", "id", view);
        rbBindCard = (RadioButton)CommonHelper.findViewByName(mActivity, getResources(), "rbBindCard", "id", view);
        rbUnBindCard = (RadioButton)CommonHelper.findViewByName(mActivity, getResources(), "rbUnBindCard", "id", view);
        rbBindCard.setChecked(true);
        bindcardBankLinearLayout = (RelativeLayout)CommonHelper.findViewByName(mActivity, getResources(), "bindcardBankLinearLayout", "id", view);

        btnSendSmsCheckLinearLayout = (RelativeLayout)CommonHelper.findViewByName(mActivity, getResources(), "btnSendSmsCheckLinearLayout", "id", view);
        fistShowLinearLayout = (LinearLayout) CommonHelper.findViewByName(mActivity, getResources(), "fistShowLinearLayout", "id", view);
        passwordPayTextLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "passwordPayTextLinearLayout", "id", view);
        passwordAffirmTextLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "passwordAffirmTextLinearLayout", "id", view);
        zjhmTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "zjhmTitleTextView", "id", view);
        xmTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "xmTitleTextView", "id", view);
        frzjhmRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "frzjhmRelativeLayout", "id", view);
        sjhmTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "sjhmTitleTextView", "id", view);
        etReprIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "etReprIdCode", "id", view);
        
        // All step-two parts start hidden, along with the step-one area and its button. demo_show
        // reveals step one after initialisation, and code 7 reveals step two.
        btnSendSmsCheckLinearLayout.setVisibility(View.GONE);
        passwordPayTextLinearLayout.setVisibility(View.GONE);
        passwordAffirmTextLinearLayout.setVisibility(View.GONE);
        passwordPayOldTextLinearLayout.setVisibility(View.GONE);
        fistShowLinearLayout.setVisibility(View.GONE);
        btnSendSmsCheckFirst.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        

        //标题栏
        cmbc_titletTxtView = (TextView) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "cmbc_titletTxtView", "id", mActivity);
        cmbc_backBtn= (ImageView) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);
        fundAccNameTextView= (EditText) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "fundAccNameTextView", "id", mActivity);


        // The three password fields are looked up through the activity. A missing id would leave a
        // null field, which the submit checks treat as empty input, but demo_show calls
        // InitGuardEdit on them directly.
        passwordAffirmText = (PassGuardEdit) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "passwordAffirmText", "id", mActivity); //确认交易密码
        passwordPayText = (PassGuardEdit) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "passwordPayText", "id", mActivity); //交易密码
        passwordOldText = (PassGuardEdit) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "passwordOldText", "id", mActivity); //原交易密码
        pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);
        cmbc_sv_ll = (LinearLayout)CommonHelper.findViewByName(mActivity, mActivity.getResources(), "cmbc_sv_ll", "id", mActivity); 

        idCodeEditText = (EditText) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "idCodeEditText", "id", mActivity);
        mobileEditText = (EditText) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "mobileEditText", "id", mActivity);
        messageCodeEditText = (EditText) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "messageCodeEditText", "id", mActivity);
        etBankAcc = (EditText)CommonHelper.findViewByName(mActivity, mActivity.getResources(), "etBankAcc", "id", mActivity);
        
        // Generic title for both actions; code 7 later replaces it with the chosen action's name.
        cmbc_titletTxtView.setText("密码管理");
        
        
        // Starts initialisation as soon as the views are bound, since every later step depends on
        // its reply.
        findPwdStepOne(mainOutputData);
        
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Made unclickable so a second tap cannot start a duplicate request. Every early
                // return below restores it, and so do the offline check and both callbacks of the
                // request that follows.
                btnSubmit.setClickable(false );

                String mIdCode = idCodeEditText.getText().toString();
                String mMobile = mobileEditText.getText().toString();
                Message msg= null;
                // Client type "1" is validated as a personal client. Any other value takes the
                // enterprise branch, which also requires the representative number, and
                // getClientType must not be null here.
                if(mainOutputData.getClientType().equals("1")){
                    if (null==mIdCode || mIdCode.equals("")) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "证件号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    // Only the length is checked: 10 or 12 characters fail, 11 pass, whatever the
                    // characters are.
                    if (mMobile.length() != 11) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                }else{
                    if (null==mIdCode || mIdCode.equals("")) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "企业证件代码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if(etReprIdCode.getText().toString().length()==0){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "法人证件号码不能为空";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "经办人手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (mMobile.length() != 11) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                }
                
                // The code must be present; its content is checked only by the server.
                String mMessageCode = messageCodeEditText.getText().toString();
                if (null==mMessageCode || mMessageCode.equals("")) {
                    msg= new Message ();
                    msg.what= 12;
                    msg.obj = "验证码不能为空！";
                    mHandler.sendMessage(msg);
                    btnSubmit.setClickable(true );
                    return ;
                }

                // The reset path needs only the new password and its confirmation; the modify path
                // below also needs the old password. A null field, or one whose getOutput3 is 0,
                // is treated as nothing entered.
                if(rbResetPwd.isChecked()){//重置密码
                	// 新密码
                    if (null==passwordPayText || passwordPayText.getOutput3()==0) {
                    	msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入新民生交易密码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // Fewer than 6 characters is rejected before any format matching.
                    if (passwordPayText.getInputLength()<6 || passwordPayText.getInputLength()<6){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // 确认交易密码
                    if(null==passwordAffirmText || passwordAffirmText.getOutput3()==0){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请再输入一次新民生交易密码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    if (passwordAffirmText.getInputLength()<6 || passwordAffirmText.getInputLength()<6){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // checkMatch must pass for both fields before they are compared, so the
                    // mismatch message only appears for two well-formed inputs.
                    boolean tranPass = passwordPayText.checkMatch();
                    boolean affirmPass = passwordAffirmText.checkMatch();
                    if(!(tranPass && affirmPass)){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    // 密码比对
                    String newTranPwd="";

                    try {
                        // inputEqualsWith compares the two guarded inputs, and getOutput1 yields
                        // the value sent as tradePwd. Either call can throw CodeException, whose
                        // message is shown before submit is re-enabled.
                        if(!passwordPayText.inputEqualsWith(passwordAffirmText))
                        {
                            msg= new Message ();
                            msg.what= 12;
                            msg.obj = "密码输入不一致";
                            mHandler.sendMessage(msg);
                            btnSubmit.setClickable(true );
                            return ;
                        }
                        newTranPwd = passwordPayText.getOutput1();
                    } catch (CodeException e1) {
                        e1.printStackTrace();
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = e1.getMessage().toString();
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // btnSubmit stays unclickable until resetPassword's offline check or one of
                    // its callbacks re-enables it.
                    resetPassword(mIdCode, mMobile, mMessageCode, newTranPwd);
                }else{//修改密码
                	// 原交易密码 
                    if (null==passwordOldText || passwordOldText.getOutput3()==0) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入原交易密码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // After the old password is found present, it must have at least 6 characters
                    // and pass checkMatch. The new password and its confirmation then go through
                    // the same three checks, in that order, each with its own message.
                    if ( passwordOldText.getInputLength()<6){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "原交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    // 原密码
                    if(!passwordOldText.checkMatch()){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "原交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                	// 新密码
                    if (null==passwordPayText || passwordPayText.getOutput3()==0) {
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入新交易密码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    if (passwordPayText.getInputLength()<6 ){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "新交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (!passwordPayText.checkMatch()){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "新交易密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    
                    
                	// 确认交易密码
                    if(null==passwordAffirmText || passwordAffirmText.getOutput3()==0){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入确认密码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    if (passwordAffirmText.getInputLength()<6){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "确认密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    if(!passwordAffirmText.checkMatch()){
                        msg= new Message ();
                        msg.what= 12;
                        msg.obj = "确认密码格式不对！ 最少6位且数字和字母的组合";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    
                    // 密码比对
                    String newTranPwd="";

                    String oldTranPwd="";
                    try {
                        // Only the new password and its confirmation are compared; the old
                        // password is read out after that check.
                        if(!passwordPayText.inputEqualsWith(passwordAffirmText))
                        {
                            msg= new Message ();
                            msg.what= 12;
                            msg.obj = "新密码和确认密码输入不一致";
                            mHandler.sendMessage(msg);
                            btnSubmit.setClickable(true );
                            return ;
                        }
                        newTranPwd = passwordPayText.getOutput1();
                        oldTranPwd = passwordOldText.getOutput1();
                    } catch (CodeException e1) {
                        e1.printStackTrace();
                        msg= new Message ();
                        msg.what= 12;
                        // This path shows the whole exception string, while the reset path shows
                        // only getMessage.
                        msg.obj = e1.toString();
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }

                    // The old and new values go out together: modifyPassword sends the old one as
                    // tradePwd and the new one as newestPwd.
                    modifyPassword(mIdCode, mMobile, mMessageCode, oldTranPwd, newTranPwd);
                }

            }
        });


        btnSendSmsCheckFirst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled during validation and the request. Each failing check re-enables it,
                // and so do sendSmsCheckRequest's offline branch and callbacks.
                btnSendSmsCheckFirst.setClickable(false );
                String mIdCode = idCodeEditText.getText().toString();
                String mMobile = mobileEditText.getText().toString();
                if(mainOutputData.getClientType().equals("1")){
                    // The name field is checked first. Its message label comes from the string
                    // resource that demo_show also used as the field's title for this client type.
                    if(TextUtils.isEmpty(fundAccNameTextView.getText().toString())){
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_22"))+"不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (null==mIdCode || mIdCode.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "证件号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (mMobile.length() != 11) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }

                }else{
                    if(TextUtils.isEmpty(fundAccNameTextView.getText().toString())){
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_15"))+"不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (null==mIdCode || mIdCode.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "企业证件代码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if(etReprIdCode.getText().toString().length()==0){
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入法人证件号码";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "经办人手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                    if (mMobile.length() != 11) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSendSmsCheckFirst.setClickable(true );
                        return ;
                    }
                }

                // The card number is required only while the bind option is checked. With unbind
                // it is neither checked here nor sent.
                if(rbBindCard.isChecked()&& (TextUtils.isEmpty(etBankAcc.getText().toString())) ){
                    Message msg= new Message ();
                    msg.what= 12;
                    msg.obj = "请输入已绑定的银行卡号";
                    mHandler.sendMessage(msg);
                    btnSendSmsCheckFirst.setClickable(true );
                    return ;
                }

                // Flag 0 marks the first request, so a successful reply switches the screen to
                // step two.
                sendSmsCheckRequest(mainOutputData, mIdCode, mMobile,0);


            }
        });

        btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resend path. It repeats the identity checks of step one but not the name and
                // card checks, and its flag of 1 makes a successful reply keep the layout and only
                // restart the countdown.
                btnSendSmsCheck.setClickable(false );
                String mIdCode = idCodeEditText.getText().toString();
                String mMobile = mobileEditText.getText().toString();
                if(mainOutputData.getClientType().equals("1")){
                    if (null==mIdCode || mIdCode.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "证件号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (mMobile.length() != 11) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                }else{
                    if (null==mIdCode || mIdCode.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "企业证件代码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if(etReprIdCode.getText().toString().length()==0){
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "请输入法人证件号码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (null==mMobile || mMobile.equals("")) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "经办人手机号码不能为空！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                    if (mMobile.length() != 11) {
                        Message msg= new Message ();
                        msg.what= 12;
                        msg.obj = "手机号码长度不对！";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true );
                        return ;
                    }
                }

                // With flag 1, code 7 skips the layout switch and reuses orderId, name and card
                // values exactly as sendSmsCheckRequest reads them now.
                sendSmsCheckRequest(mainOutputData, mIdCode, mMobile,1);
            }
        });



        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With transFlag 120 the activity closes with the cancel result code. Any other
                // value sends back-navigation through the same fragment selection used after a
                // successful change.
                if(transFlag==120){

                    mActivity.setResult(ConstantValue.BACKCODECANCEL);
                    mActivity.finish();
                }else{
                    resetPasswordSuccess();
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * fragment, so handleMessage runs there. The countdown thread depends on this to update the
     * resend button.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Codes handled: 6 request started, 7 code sent, 8 server refused the code, 9
            // countdown over, 10 one tick, 12 show text, 114 success, 115 failure page, 1130 step
            // one ready, 18 restore the first send button.
            switch (msg.what) {
                case 6:
                    // msg.obj carries sendsmsFlag boxed as an Integer. 0 targets the first send
                    // button, and any other value targets the resend button.
                    if ((Integer) msg.obj==0) {
                        btnSendSmsCheckFirst.setEnabled(false);
                        btnSendSmsCheckFirst.setText("正在获取验证");
                    } else {
                        btnSendSmsCheck.setEnabled(false);
                        btnSendSmsCheck.setText("正在获取验证");
                    }
                    break;
                case 7:
                    // Only the first successful send switches the layout. The password rows
                    // appear, with the old-password row shown only for modify, and the identity
                    // inputs and card options are disabled so the values tied to the code stay as
                    // entered until submit.
                    if ((Integer) msg.obj ==0) {
                        rgPwdWay.setVisibility(View.GONE);
                        btnSendSmsCheckFirstLayout.setVisibility(View.GONE);
                        btnSendSmsCheckLinearLayout.setVisibility(View.VISIBLE);
                        passwordPayTextLinearLayout.setVisibility(View.VISIBLE);
                        passwordAffirmTextLinearLayout.setVisibility(View.VISIBLE);
                        String title = null;
                        if(rbResetPwd.isChecked()){
                            passwordPayOldTextLinearLayout.setVisibility(View.GONE);
                            title = "重置密码";
                        }else{
                            passwordPayOldTextLinearLayout.setVisibility(View.VISIBLE);
                            title = "修改密码";
                        }

                        btnSubmit.setText(title);
                        cmbc_titletTxtView.setText(title);
                        btnSubmit.setVisibility(View.VISIBLE);
                        idCodeEditText.setEnabled(false); //身份证号码
                        mobileEditText.setEnabled(false);//手机号码
                        fundAccNameTextView.setEnabled(false);
                        rgBindCard.setEnabled(false);
                        rbBindCard.setEnabled(false);
                        rbUnBindCard.setEnabled(false);
                        // The card number is locked only when the bind option was used.
                        if(rbBindCard.isChecked()){
                            etBankAcc.setEnabled(false);
                        }
                        // The representative number is locked only for clients whose type is not
                        // "1", the only ones who fill it in.
                        if(!mainOutputData.getClientType().equals("1")){
                            etReprIdCode.setEnabled(false);
                        }
                        
                    }
                    // Runs for both flags: a toast, the resend button disabled with a 60-second
                    // label, and a fresh countdown thread.
                    Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
                    btnSendSmsCheck.setText("60秒");
                    btnSendSmsCheck.setEnabled(false);
                    timeOneMinute();
                    break;
                case 8:
                    // The server refused the code request. The text is shown and the resend button
                    // re-enabled at once; for flag 0, sendSmsCheckRequest also posts code 18 to
                    // restore the first button.
                    CommonHelper.showResult(msg.obj, mActivity, 1);
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true );
                    break;
                case 9:
                    // Countdown end or request failure. Resetting time to 60 makes the next
                    // countdown start its label at 59.
                    time = 60;
                    btnSendSmsCheck.setText("发送验证码 ");
                    btnSendSmsCheck.setEnabled(true );
                    break;
                case 10:
                    // Pre-decrement: 60 becomes 59 on the first tick, and after 60 ticks the label
                    // reads 0 seconds just before code 9 arrives.
                    btnSendSmsCheck.setText(--time + "秒");
                    break;
                case 12:
                    CommonHelper.showResult(msg.obj, mActivity, 1);
                    break;
                case 115:
                    // The title view is found by name in the activity so CommonHelper can build
                    // the failure page's arguments from it.
                    View titleTxtView = mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));
                    Bundle dataFail = CommonHelper.createFailArgs((TextView)titleTxtView, "交易失败");
                    dataFail.putString("jsondata", (String)msg.obj);
                    // The failure title depends on which action radio is checked; the raw reply
                    // JSON travels with it as jsondata.
                    dataFail.putString("transName", rbResetPwd.isChecked() ? "密码重置交易失败！" : "密码修改交易失败！");
                    Fragment transFailFragment = new FailFragment();
                    transFailFragment.setArguments(dataFail);
                    FragmentTransaction transFailTransaction = mActivity.getFragmentManager().beginTransaction();
                    transFailTransaction.replace(getResources().getIdentifier(
                            "main_layout_375930324", "id",
                            mActivity.getPackageName()), transFailFragment);
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state, in which case this transaction is not restored.
                    transFailTransaction.commitAllowingStateLoss();
                    break;
                case 114:
                    //处理结果
                    String transData = (String) msg.obj;
                    // transData is the context field of the resetPassword or modifyPassword reply.
                    // With transFlag 120 it is handed back through Tool.setResultAnswer before the
                    // activity finishes.
                    if(transFlag==120){
                        Tool.setResultAnswer(mActivity,transData);
                        mActivity.finish();
                    }else{
                        // Otherwise a toast names the completed action, and resetPasswordSuccess
                        // opens the fragment for transFlag.
                        if(rbResetPwd.isChecked()){
                            Toast.makeText(mActivity,"密码重置成功，请继续交易！",Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(mActivity,"密码修改成功，请继续交易！",Toast.LENGTH_LONG).show();
                        }
                        resetPasswordSuccess();
                    }
                    break;
                case 1130:
                	// msg.obj is the whole step-one reply body, which demo_show parses again as
                	// MainOutputData.
                	demo_show((String) msg.obj);
                	break;
                case 18:
                	// Restores the first send button's label and enabled state after a failed
                	// first request.
                	btnSendSmsCheckFirst.setText("发送验证码");
                	btnSendSmsCheckFirst.setEnabled(true );
                	break;
            }
        }
    };

    /**
     * 密码找回第一步，页面初始化
     *
     * @param mainOutputData
     */
    private void findPwdStepOne(MainOutputData mainOutputData) {

        // 检查网络
        if (!Tool.isConnectedNow(mActivity)) {
            // Offline: only a message is shown, and the step-one area stays hidden because
            // demo_show never runs.
            Message msg1 = CommonHelper.newMessage(mActivity);
            msg1.what = 12;
            msg1.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg1);
            return;
        }

        // The loading dialog stays up until one of the two callbacks hides it.
        DialogLoadingUtil.showDialog(mActivity,"页面初始化，请稍候！");
        HashMap<String, String> params = new HashMap<String, String>();
        // At this point the identity and session values still come from the argument JSON;
        // demo_show replaces mainOutputData only after this reply.
        params.put("secuNo", mainOutputData.getSecuNo());
        params.put("usrId", mainOutputData.getUsrId());
        params.put("token", mainOutputData.getToken());
        params.put("orderId", mainOutputData.getOrderId());
        params.put("transCode", "P2P_T000003");
        params.put("fundAcc", mainOutputData.getFundAcc());
        StringBuilder builder = new StringBuilder();

        HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity, "URL", builder, "tradeBank/trans/findPwdStepOne.json"), params,
                new Sdk_ResponseListener() {

                    @Override
                    public void onFail(String error_code, String note) {
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message msg = new Message();
                        msg.what = 12;
                        // Failure text is error_code and note joined by a colon.
                        msg.obj = CommonHelper.joinStrings(error_code, ":", note);
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(String obj) {
                        DialogLoadingUtil.hideDialog(mActivity);

                        // An empty body, or the literal text null, is reported as a timeout.
                        if (null == obj || "null".equals(obj) || "".equals(obj)) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "网络超时，请重试！";
                            mHandler.sendMessage(msg);

                            return;
                        }

                        String retCode = "";
                        String retMsg = "";
                        try {
                            JSONObject paramJSON = new JSONObject(obj);

                            if (paramJSON.has("retCode")) {
                                retCode = paramJSON.getString("retCode");
                            }
                            if (paramJSON.has("retMsg")) {
                                retMsg = paramJSON.getString("retMsg");
                            }
                            if (paramJSON.has("clientName")) {
                                paramJSON.getString("clientName");
                            }

                            // randomForEnc and orderId are stored whenever the JSON parses and
                            // contains them, even if retCode is not 0000.
                            if (paramJSON.has("randomForEnc")) {
                                randomForEnc = paramJSON.getString("randomForEnc");
                            }
                            if (paramJSON.has("orderId")) {
                                orderId = paramJSON.getString("orderId");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error leaves retCode empty, so the branch below reports this
                            // timeout text.
                            retMsg = "网络超时，请重试！";
                        }

                        Message msg = new Message();
                        // Only 0000 counts as success. The whole body is passed on so that
                        // demo_show can parse it into mainOutputData.
                        if ("0000".equals(retCode)) {

                            msg.obj = obj;
                            msg.what = 1130;
                        } else {

                            msg.what = 12;
                            msg.obj = retMsg;
                        }

                        mHandler.sendMessage(msg);

                    }
                });
    }


    /**
     * Runs on code 1130 with the step-one reply. It reveals step one, sets labels by client type,
     * wires the radio groups and the secure-keyboard scroll handling, and initialises the three
     * password fields.
     */
    private void demo_show(String obj){

        // From here on mainOutputData is the step-one reply, so its client type, randomForEnc,
        // orderId and session fields drive the rest of the flow.
        mainOutputData = JSON.parseObject(obj,MainOutputData.class);

        // Reveals step one. The old-password row stays hidden until code 7, and then appears only
        // for modify.
        fistShowLinearLayout.setVisibility(View.VISIBLE);
        btnSendSmsCheckFirst.setVisibility(View.VISIBLE);
        passwordPayOldTextLinearLayout.setVisibility(View.GONE);
        // Client type "1" gets the personal name label and hint; any other value gets the
        // enterprise ones. Both sets are string resources looked up by name.
        if(mainOutputData.getClientType().equals("1")){
            xmTitleTextView.setText(mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_22")));
            fundAccNameTextView.setHint(mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_23")));
        }else{
            xmTitleTextView.setText(mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_15")));
            fundAccNameTextView.setHint(mActivity.getResources().getString(ResourcesUtils.getStringId(mActivity,"cmbc_reset_pwd_source_21")));
        }
        // Shows the card number row for bind and hides it for unbind, in step with the bind-only
        // check and the bankAcc parameter.
        rgBindCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                Tool.showLog(Integer.toString(id));
                if(id==rbBindCard.getId()){
                    bindcardBankLinearLayout.setVisibility(View.VISIBLE);
                }else if(id==rbUnBindCard.getId()){
                    bindcardBankLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        
        // Only logs the checked id. The chosen action is read from rbResetPwd at submit and in the
        // handler, not stored here.
        rgPwdWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                Tool.showLog(Integer.toString(id));
                if(id==rbResetPwd.getId()){
                	
                }else if(id==rbModifyPwd.getId()){
                	
                }
            }
        });
        
        
        // Personal clients hide the representative row and get ID and mobile labels. Enterprise
        // clients see that row and get certificate-code and agent-mobile labels.
        if(mainOutputData.getClientType().equals("1")){
        	frzjhmRelativeLayout.setVisibility(View.GONE);
        	
        	zjhmTitleTextView.setText("证件号码");
        	idCodeEditText.setHint("请输入证件号码");
        	
        	sjhmTitleTextView.setText("手机号码");
        	mobileEditText.setHint("请输入手机号码");
            
        }else{
        	frzjhmRelativeLayout.setVisibility(View.VISIBLE);
        	
        	zjhmTitleTextView.setText("企业证件代码");
        	idCodeEditText.setHint("请输入企业证件代码");
        	
        	etReprIdCode.setHint("请输入法人证件号码");
        	
        	sjhmTitleTextView.setText("经办人手机号码");
        	mobileEditText.setHint("请输入经办人手机号码");
            
        }

        // All three fields are set up only now, after the step-one reply, because
        // SetGuardEditOther reads the randomForEnc field filled from that reply.
        InitGuardEdit(passwordAffirmText, mainOutputData.getRandomForEnc());
        InitGuardEdit(passwordPayText, mainOutputData.getRandomForEnc());
        InitGuardEdit(passwordOldText,mainOutputData.getRandomForEnc());

        // When the secure keyboard opens, the gap below the field is compared with the keyboard
        // height, and the container is scrolled by the shortfall. For example, a window of 1920, a
        // field top of 1400 and a field height of 120 give a gap of 400, so a 600 keyboard scrolls
        // up 200.
        passwordOldText.setKeyBoardShowAction(
        		new doAction()
        		{
        			public void doActionFunction()
                	{
        				int[] location = new int[2];
                    	passwordOldText.getLocationOnScreen(location);
                    	int nLocationTop = location[1];

                    	// 初始滑动位置
                    	int nMaxScrollUp = -1;

                    	int nHeight = Tool.getWindowHeight(mActivity);
                    	// Gap in screen pixels between the field's bottom edge and the window's
                    	// bottom.
                    	int nMargin = nHeight - nLocationTop - passwordOldText.getHeight();

                    	// 判定滑动的方向
                    	if (nMargin < passwordOldText.getKeyBoardHeight())
                    	{
                    		// Always positive when reached, so a remaining -1 below means the
                    		// keyboard fits without scrolling.
                    		nMaxScrollUp = passwordOldText.getKeyBoardHeight() - nMargin;
                    	}
                    	// 对布局设置滑动
                    	if (nMaxScrollUp!= -1)
                    	{
                    		cmbc_sv_ll.scrollTo(0, nMaxScrollUp);
                    	}
                    	Tool.showLog("键盘显示前-------");
                    	// The spacer is shown on every keyboard open, whether or not a scroll
                    	// happened.
                    	pwdAdaptationView.setVisibility(View.VISIBLE);
                	}
        		}
        		);
        // Hiding the keyboard undoes both effects: the spacer goes and the container scrolls back
        // to the top.
        passwordOldText.setKeyBoardHideAction(
            new doAction()
            {
                public void doActionFunction()
                {
                	pwdAdaptationView.setVisibility(View.GONE);
                	cmbc_sv_ll.scrollTo(0, 0);
                }
            }
            );

        // Same placement logic as the old-password field, measured on the confirmation field.
        passwordAffirmText.setKeyBoardShowAction(
                new doAction()
                {
                    public void doActionFunction()
                    {
                        int[] location = new int[2];
                        passwordAffirmText.getLocationOnScreen(location);
                        int nLocationTop = location[1];

                        // 初始滑动位置
                        int nMaxScrollUp = -1;

                        int nHeight = Tool.getWindowHeight(mActivity);
                        int nMargin = nHeight - nLocationTop - passwordAffirmText.getHeight();

                        // 判定滑动的方向
                        if (nMargin < passwordAffirmText.getKeyBoardHeight())
                        {
                            nMaxScrollUp = passwordAffirmText.getKeyBoardHeight() - nMargin;
                        }
                        // 对布局设置滑动
                        if (nMaxScrollUp!= -1)
                        {
                            cmbc_sv_ll.scrollTo(0, nMaxScrollUp);
                        }
                        Tool.showLog("键盘显示前-------");
                        pwdAdaptationView.setVisibility(View.VISIBLE);
                    }
                }
        );
        // On hide, the spacer goes and the shared container scrolls back to 0.
        passwordAffirmText.setKeyBoardHideAction(
                new doAction()
                {
                    public void doActionFunction()
                    {
                    	pwdAdaptationView.setVisibility(View.GONE);
                    	cmbc_sv_ll.scrollTo(0, 0);
                    }
                }
        );
        
        
        
        
        // Same logic for the new-password field. All three fields share one scroll container and
        // one spacer, so the last keyboard event decides their state.
        passwordPayText.setKeyBoardShowAction(
                new doAction()
                {
                    public void doActionFunction()
                    {
                        int[] location = new int[2];
                        passwordPayText.getLocationOnScreen(location);
                        int nLocationTop = location[1];

                        // 初始滑动位置
                        int nMaxScrollUp = -1;

                        int nHeight = Tool.getWindowHeight(mActivity);
                        int nMargin = nHeight - nLocationTop - passwordPayText.getHeight();

                        // 判定滑动的方向
                        if (nMargin < passwordPayText.getKeyBoardHeight())
                        {
                            nMaxScrollUp = passwordPayText.getKeyBoardHeight() - nMargin;
                        }
                        // 对布局设置滑动
                        if (nMaxScrollUp!= -1)
                        {
                            cmbc_sv_ll.scrollTo(0, nMaxScrollUp);
                        }
                        Tool.showLog("键盘显示前-------");
                        pwdAdaptationView.setVisibility(View.VISIBLE);
                    }
                }
        );
        passwordPayText.setKeyBoardHideAction(
                new doAction()
                {
                    public void doActionFunction()
                    {
                    	pwdAdaptationView.setVisibility(View.GONE);
                        cmbc_sv_ll.scrollTo(0, 0);
                    }
                }
        );
        

    }

    /**
     * Started by code 7 on every successful send. Each call creates its own worker thread, so two
     * quick successes run two countdowns against the same time field.
     */
    private void timeOneMinute() {
        // The worker posts code 10 once a second for 60 seconds, then code 9. It only posts to
        // mHandler and never touches views itself.
        Thread th = new Thread() {
            public void run() {
                int i = 0;
                try {
                    while (i < 60) {
                        sleep(1000);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(10);
                        }
                        i++;
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(9);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        th.start();
    }

    /**
     * 短信验证码发送短信。
     *
     * @param data
     * @param idCode
     * @param mMobile
     */
    private void sendSmsCheckRequest(MainOutputData data, String idCode, String mMobile, final int sendsmsFlag) {

        // 检查网络
        if (!Tool.isConnectedNow(mActivity)) {
            // Offline: show a message and re-enable whichever button sendsmsFlag says started the
            // request.
            Message msg1 = CommonHelper.newMessage(mActivity);
            msg1.what = 12;
            msg1.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg1);
            if(sendsmsFlag == 0){
            	btnSendSmsCheckFirst.setClickable(true );
            }else{
            	btnSendSmsCheck.setClickable(true );
            }
            return;
        }
        // The URL built here only feeds the log line; the request itself gets its address from
        // CommonHelper.buildUrl below.
        String urlIP = Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL");
        StringBuilder value = CommonHelper.newStringBuilder("重置密码发送验证码url=");
        value.append(urlIP).append("tradeBank/trans/findPwdStepTwo.json");
        Tool.showLog(value.toString());
        // Code 6 disables the initiating button and shows a waiting label before the request goes
        // out.
        Message msg= new Message ();
        msg.what= 6;
        msg.obj= sendsmsFlag;
        mHandler.sendMessage(msg);
        DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("secuNo", data.getSecuNo());
        params.put("usrId", data.getUsrId());
        params.put("token", data.getToken());
        // Sends the orderId field filled from the step-one reply, not mainOutputData's value.
        params.put("orderId", orderId);
		params.put("idCode", idCode);


        // The mobile number is sent for both client types; only clients whose type is not "1" add
        // reprIdCode.
        if(this.mainOutputData.getClientType().equals("1")) {
        	params.put("mobile", mMobile);
        } else {
        	params.put("mobile", mMobile);
        	params.put("reprIdCode", etReprIdCode.getText().toString());
        }
        
        
        
		params.put("transCode", "P2P_Q000001");
        params.put("fundAcc", data.getFundAcc());
        params.put("issueMode", data.getIssueMode());
        // The name typed in step one goes out as clientName, and checkFlag is always 1 here.
        params.put("clientName",fundAccNameTextView.getText().toString());
        params.put("checkFlag","1");

        // bankAcc is included only for the bind option, matching the step-one check.
        if(rbBindCard.isChecked()){
        	params.put("bankAcc", etBankAcc.getText().toString());
        }
        
        StringBuilder builder = new StringBuilder();

        HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity, "URL", builder, "tradeBank/trans/findPwdStepTwo.json"), params, new Sdk_ResponseListener() {

            @Override
            public void onFail(String error_code, String note) {

                // Both callbacks first make the initiating button clickable again and hide the
                // loading dialog.
                if(sendsmsFlag == 0){
                    btnSendSmsCheckFirst.setClickable(true );
                }else{
                    btnSendSmsCheck.setClickable(true );
                }
                DialogLoadingUtil.hideDialog(mActivity);

                Message msg = new Message();
                msg.what = 12;
                // For these two codes the note alone is shown; any other code is shown as the code
                // and note joined by a colon.
                if (error_code.equals("P2P_B0016")||error_code.equals("P2P_B0069")) {
                    msg.obj = note;
                } else {
                    msg.obj = CommonHelper.joinStrings(error_code, ":", note);
                }

                mHandler.sendMessage(msg);

                // Then the initiating button's label and enabled state are restored: code 18 for
                // the first button, code 9 for the resend button.
                if(sendsmsFlag == 0){
                	mHandler.sendEmptyMessage(18);
                }else{
                	mHandler.sendEmptyMessage(9);
                }
            }

            @Override
            public void onSuccess(String obj) {

                if(sendsmsFlag == 0){
                    btnSendSmsCheckFirst.setClickable(true );
                }else{
                    btnSendSmsCheck.setClickable(true );
                }
                DialogLoadingUtil.hideDialog(mActivity);

                // An empty body is reported as no network and handled like a failure, with the
                // same button restoration.
                if (null == obj || "null".equals(obj) || "".equals(obj)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    if(sendsmsFlag == 0){
                        btnSendSmsCheckFirst.setClickable(true );
                        mHandler.sendEmptyMessage(18);
                    }else{
                        btnSendSmsCheck.setClickable(true );
                        mHandler.sendEmptyMessage(9);
                    }

                    return;
                }

                String retCode = "";
                String retMsg = "";
                try {
                    JSONObject paramJSON = new JSONObject(obj);

                    if (paramJSON.has("retCode")) {
                        retCode = paramJSON.getString("retCode");
                    }
                    if (paramJSON.has("retMsg")) {
                        retMsg = paramJSON.getString("retMsg");
                    }

                } catch (JSONException e) {
                    // A parse error leaves retCode and retMsg empty, so the reply goes to the
                    // refusal branch with an empty code.
                    e.printStackTrace();
                }

                // Success passes the flag on, so code 7 knows whether to switch layouts.
                if ("0000".equals(retCode)) {
                    Message msg = new Message();

                    msg.what = 7;
                    msg.obj= sendsmsFlag;
                    mHandler.sendMessage(msg);
                } else {

                    Message msg = new Message();
                    msg.what = 8;
                    // The same two codes as in onFail show the message alone.
                    if (retCode.equals("P2P_B0016")||retCode.equals("P2P_B0069")) {
                        msg.obj = retMsg;
                    } else {
                        msg.obj = CommonHelper.joinStrings(retCode, ":", retMsg);
                    }

                    mHandler.sendMessage(msg);

                    // For flag 1, code 8 has already re-enabled the resend button; flag 0 also
                    // needs code 18 for the first button.
                    if(sendsmsFlag == 0){
                    	mHandler.sendEmptyMessage(18);
                    }
                }
            }
        });

    }


    /**
     * Sends the reset request built from the step-one session and the validated inputs. Every
     * outcome re-enables submit, and success is passed to code 114.
     */
    private void resetPassword(String mIdCode, String mMobile, String messageCode, String tradPwd) {
        // 检查网络
        if (!Tool.isConnectedNow(mActivity)) {
            // Offline: show a message, re-enable submit and send nothing.
            Message msg1 = CommonHelper.newMessage(mActivity);
            msg1.what = 12;
            msg1.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg1);
            btnSubmit.setClickable(true);
            return;
        }
        StringBuilder value = CommonHelper.newStringBuilder("重置密码url=");
        CommonHelper.appendUrl(mActivity, "URL", value, "tradeBank/trans/findPwdStepThreeForMobile.json");
        DialogLoadingUtil.showDialog(mActivity,"正在重置密码，请稍候！");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messageCode", messageCode);
        params.put("secuNo", mainOutputData.getSecuNo());
        params.put("usrId", mainOutputData.getUsrId());
        params.put("token", mainOutputData.getToken());
        // Uses the orderId field from the step-one reply. The modify path sends mainOutputData's
        // orderId instead, which after demo_show comes from that same reply.
        params.put("orderId", orderId);
        params.put("idCode", mIdCode);
        params.put("mobile", mMobile);
        // tradePwd carries the getOutput1 value of the new-password field.
        params.put("tradePwd", tradPwd);
        params.put("transCode", "P2P_Q000001");
        params.put("fundAcc", mainOutputData.getFundAcc());
        params.put("issueMode", mainOutputData.getIssueMode());
        params.put("channel","1401");
        StringBuilder builder = new StringBuilder();
        HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity, "URL", builder, "tradeBank/trans/findPwdStepThreeForMobile.json"), params, new Sdk_ResponseListener() {

            @Override
            public void onFail(String error_code, String note) {

                // Submit is re-enabled on every outcome so the user can try again from step two.
                btnSubmit.setClickable(true);
                DialogLoadingUtil.hideDialog(mActivity);

                Message msg = new Message();
                msg.what = 12;
                msg.obj = CommonHelper.joinStrings(error_code, ":", note);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String obj) {

                btnSubmit.setClickable(true);
                DialogLoadingUtil.hideDialog(mActivity);

                // An empty body is reported as no network, and the screen stays on step two.
                if (null == obj || "null".equals(obj) || "".equals(obj)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);

                    return;
                }

                Message msg;
                // The reply is parsed with fastjson, and getRetCode must not be null because
                // equals is called on it.
                MainOutputData outputData= JSON.parseObject(obj,MainOutputData.class);
                if (outputData.getRetCode().equals("0000")) {
                    msg = new Message();
                    // On 0000, the reply's context field becomes the payload of code 114.
                    msg.obj = outputData.getContext();
                    msg.what = 114;
                    mHandler.sendMessage(msg);
                } else {
                    msg = new Message();
                    msg.what = 12;
                    // Otherwise retCode and retMsg are shown joined by a colon, and the inputs
                    // stay on screen for another try.
                    msg.obj = outputData.getRetCode() + ":" + outputData.getRetMsg();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the change request, which carries both the old and the new password and otherwise uses
     * the same session fields and reply handling as resetPassword.
     */
    private void modifyPassword(String mIdCode, String mMobile, String messageCode, String oldTranPwd,String tradPwd) {
        // 检查网络
        if (!Tool.isConnectedNow(mActivity)) {
            Message msg1 = CommonHelper.newMessage(mActivity);
            msg1.what = 12;
            msg1.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg1);
            btnSubmit.setClickable(true);
            return;
        }

        StringBuilder value = CommonHelper.newStringBuilder("修改密码url=");
        CommonHelper.appendUrl(mActivity, "URL", value, "tradeBank/trans/modifyPwdStepThreeForMobile.json");

        DialogLoadingUtil.showDialog(mActivity,"正在修改密码，请稍候！");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messageCode", messageCode);
        params.put("secuNo", mainOutputData.getSecuNo());
        params.put("usrId", mainOutputData.getUsrId());
        params.put("token", mainOutputData.getToken());
        params.put("orderId", mainOutputData.getOrderId());
        params.put("idCode", mIdCode);
        params.put("mobile", mMobile);
        // Also sends the randomForEnc value from mainOutputData, which the reset path does not
        // send.
        params.put("randomForEnc",mainOutputData.getRandomForEnc());
        // Here tradePwd is the old password and newestPwd the new one, and origiPwdFlag is always
        // 1 on this path.
        params.put("tradePwd", oldTranPwd);
        params.put("newestPwd", tradPwd);
        params.put("transCode", "P2P_Q000001");
        params.put("fundAcc", mainOutputData.getFundAcc());
        params.put("issueMode", mainOutputData.getIssueMode());
        params.put("channel","1401");
        params.put("origiPwdFlag","1");
        StringBuilder builder = new StringBuilder();
        HttpUtils.doPost(mActivity, CommonHelper.buildUrl(mActivity, "URL", builder, "tradeBank/trans/modifyPwdStepThreeForMobile.json"), params, new Sdk_ResponseListener() {

            @Override
            public void onFail(String error_code, String note) {
                btnSubmit.setClickable(true);
                DialogLoadingUtil.hideDialog(mActivity);

                Message msg = new Message();
                msg.what = 12;
                msg.obj = CommonHelper.joinStrings(error_code, ":", note);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String obj) {
                btnSubmit.setClickable(true);
                DialogLoadingUtil.hideDialog(mActivity);

                if (null == obj || "null".equals(obj) || "".equals(obj)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);

                    return;
                }
                Message msg;
                // Reply handling matches resetPassword: 0000 leads to code 114 with the context
                // field, and anything else to a code-and-message toast.
                MainOutputData outputData= JSON.parseObject(obj,MainOutputData.class);
                if (outputData.getRetCode().equals("0000")) {
                    msg = new Message();
                    msg.obj = outputData.getContext();
                    msg.what = 114;
                    mHandler.sendMessage(msg);
                } else {
                    msg = new Message();
                    msg.what = 12;
                    msg.obj = outputData.getRetCode() + ":" + outputData.getRetMsg();
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Opens the fragment that matches transFlag in the activity's container. Both a successful
     * change and the back button call it when transFlag is not 120.
     */
    private void resetPasswordSuccess() {
        // Passes on the original argument JSON, not the step-one reply now held in mainOutputData.
        final Bundle args = new Bundle();
        args.putString("jsondata", jsondata);

        Fragment fragment;
        FragmentTransaction fT = mActivity.getFragmentManager().beginTransaction();
        // Each listed transFlag sets the activity title and picks the next fragment; for example,
        // 106 sets the recharge title and opens RechargeFragment.
        switch(transFlag) {
            case 103:
                //银行卡绑定（对私）
                cmbc_titletTxtView.setText("银行卡绑定(对私)");
                fragment = new BindCardPriFragment();
                break;
            case 104:
                //绑定银行卡（对公）
                cmbc_titletTxtView.setText("银行卡绑定(对公)");
                fragment = new BindCardPubFragment();
                break;
            case 105:
                //银行卡解绑
                cmbc_titletTxtView.setText("银行卡解绑");
                fragment = new UnbindCardFragment();
                break;
            case 106:
                //充值
                cmbc_titletTxtView.setText("充值");
                fragment = new RechargeFragment();
                break;
            case 107:
                //投资交易
                cmbc_titletTxtView.setText("投资交易");
                fragment = new InvestmentFragment();
                break;
            case 108:
                //受让交易
                cmbc_titletTxtView.setText("受让交易");
                fragment = new AssginsFragment();
                break;
            case 109:
                //交易撤销
                cmbc_titletTxtView.setText("交易撤销");
                fragment = new TransactionUndoFragment();
                break;
            case 110:
                cmbc_titletTxtView.setText("提现");
                fragment = new DrawCashFragment();
                break;
            case 111:
                //开通自动投标授权
                cmbc_titletTxtView.setText("开通自动投标授权");
                fragment = new AuctionProtocolFragment();
                break;
            case 116:
                //客户转让申请
                cmbc_titletTxtView.setText("客户转让申请");
                fragment = new BatchTranferTradeFragment();
                break;
            case 117:
                //基金购买
                cmbc_titletTxtView.setText("基金购买");
                fragment = new InvestFundFragment();
                break;

            case 124:
                //销户
                cmbc_titletTxtView.setText("客户销户");
                fragment = new CancelAccountFragment();
                break;

            case 113:
                //客户发起交易
                cmbc_titletTxtView.setText("客户发起交易");
                fragment = new TransApplyFragment();
                break;

            case 118:
                //修改手机
                cmbc_titletTxtView.setText("修改手机号");
                fragment = new UpdatePhoneFragment();
                break;
            // Any value without a case, including the default 0, commits the empty transaction and
            // returns, leaving this fragment on screen.
            default:
                fT.commitAllowingStateLoss();
                return;
        }
        fragment.setArguments(args);
        // Replaces the container found by name in the activity's layout, the same container the
        // failure page uses.
        fT.replace(
                getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
                fragment);
        fT.commitAllowingStateLoss();
    }
}
