/*
 * Runs the bank card unbinding screen: it shows the bound card holder's details, collects an SMS
 * or voice verification code and a trade password typed into a secure PassGuardEdit field, then
 * posts the unbind request. The order data comes in as a JSON string argument, is parsed in
 * onCreateView and is read by every request built later, so onCreateView must run before
 * onViewCreated and the click handlers. Network callbacks and the countdown thread never touch
 * widgets directly; they post numbered messages to mHandler, which shows toasts and dialogs,
 * drives the send-code button and countdown, or finishes the activity or swaps in a result
 * fragment.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

/**
 * @Description:银行卡解绑
 */
public class UnbindCardFragment extends Fragment {
    /**
     * View references are filled in onViewCreated by looking resource ids up by name, so they stay
     * null until the view exists.
     */
    public TextView tvRealName = null;
    public TextView tvIdCode = null;
    public TextView tvMobile = null;
    public TextView tvBank = null;
    public TextView tvBankAcc = null;
    public Button btnSubmit = null;
    /**
     * Secure password field, configured through InitGuardEdit and released in onDestroyView.
     */
    public PassGuardEdit pgePay = null;
    public TextView tvResetPWD;
    public LinearLayout cmbc_sv_ll;
    public Button btnSendSmsCheck;//获取短信验证码
    public EditText etSms;//短信验证码输入框
    public RelativeLayout rl_yuyin;
    public ImageView cmbc_backBtn;
    public TextView tv_yuyin;
    /**
     * Raw argument string, kept as it came so it can be forwarded unchanged to ResetPwdFragment.
     */
    public String jsondata = "";
    public MainOutputData mainOutputData;
    /**
     * checkIsAgree refuses while this stays false.
     */
    public boolean isAgree = false;
    public Activity mActivity;
    /**
     * Read from etSms at submit time and checked by notNullSmsCheck before it is sent as
     * messageCode.
     */
    public String strSms;
    /**
     * Per-order value from mainOutputData that SetGuardEditOther installs as the password field's
     * cipher key.
     */
    public String random;
    /**
     * Made visible while the secure keyboard is shown and hidden again when it closes.
     */
    public View pwdAdaptationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later lookup by name uses this activity's package name.
        mActivity = getActivity();
        // The layout id is resolved by name at run time and inflated without a parent.
        View view = inflater.inflate(getResources().getIdentifier(
                "cmbc_un_bind_card_fragment", "layout", mActivity.getPackageName()), null);
        // onViewCreated reads mainOutputData at once, so the fragment must be created with a
        // "jsondata" argument.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("jsondata")) {
                jsondata = bundle.getString("jsondata");
                mainOutputData = JSON.parseObject(jsondata,
                        MainOutputData.class);
            }

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null after destory keeps a second onDestroyView from releasing the
        // field twice.
        if (pgePay != null) {
            pgePay.destory();
            pgePay = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // random has to be set before InitGuardEdit, because SetGuardEditOther reads this field
        // rather than a parameter.
        random = mainOutputData.getRandomForEnc();
        tvRealName = (TextView) view.findViewById(getResources().getIdentifier("tv_notbind_name", "id", mActivity.getPackageName()));
        tvIdCode = (TextView) view.findViewById(getResources().getIdentifier("tv_notbind_id", "id", mActivity.getPackageName()));
        tvMobile = (TextView) view.findViewById(getResources().getIdentifier("tv_notbind_phonenumber", "id", mActivity.getPackageName()));
        tvBank = (TextView) view.findViewById(getResources().getIdentifier("tv_notbind_bank", "id", mActivity.getPackageName()));
        tvBankAcc = (TextView) view.findViewById(getResources().getIdentifier("tv_notbind_cardnumber", "id", mActivity.getPackageName()));
        btnSubmit = (Button) view.findViewById(getResources().getIdentifier("btn_card_unbind_submit", "id", mActivity.getPackageName()));
        pgePay = (PassGuardEdit) view.findViewById(getResources().getIdentifier("pge_notbind_pay", "id", mActivity.getPackageName()));
        tvResetPWD = (TextView) view.findViewById(getResources().getIdentifier("tvResetPWD", "id", mActivity.getPackageName()));
        pwdAdaptationView = view.findViewById(getResources().getIdentifier("pwdAdaptationView", "id", mActivity.getPackageName()));
        // The keyboard callbacks registered here use views looked up further down, which is fine
        // because they only run once the keyboard opens.
        InitGuardEdit(pgePay,random);
        btnSendSmsCheck = (Button) view.findViewById(getResources().getIdentifier("btn_sms_check", "id", mActivity.getPackageName()));
        etSms = (EditText) view.findViewById(getResources().getIdentifier("et_sms_check", "id", mActivity.getPackageName()));
        //收到短信后自动填入验证码
        new SMSBroadcastReceiver().setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                Tool.showLog("onReceive: 回调//截取6位验证码");
                etSms.setText(Tool.getDynamicPwd(message));
            }
        });
        rl_yuyin = (RelativeLayout) view.findViewById(getResources().getIdentifier("rl_notbindcard_yuyin", "id", mActivity.getPackageName()));
        // The back button and the scroll container are looked up on the activity, not on this
        // fragment's view, as they sit in the host layout.
        cmbc_backBtn = (ImageView)mActivity.findViewById(mActivity.getResources().getIdentifier("cmbc_backBtn", "id", mActivity.getPackageName()));
        tv_yuyin = (TextView) view.findViewById(getResources().getIdentifier("tv_notbindcard_yuyin", "id", mActivity.getPackageName()));
        cmbc_sv_ll= (LinearLayout)mActivity.findViewById(getResources().getIdentifier("cmbc_sv_ll", "id", mActivity.getPackageName()));
        //加载个人信息
        tvRealName.setText(mainOutputData.getClientName());
        tvIdCode.setText(mainOutputData.getIdCode());
        tvMobile.setText(mainOutputData.getMobile());
        tvBank.setText(mainOutputData.getBankName());
        tvBankAcc.setText(mainOutputData.getBankAcc());

        btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "0" asks for a text message; the voice option row is revealed after the
                // first request.
                sendSmsCheckRequest("0");
                rl_yuyin.setVisibility(View.VISIBLE);
            }
        });
        tvResetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset screen gets the same order JSON plus transFlag 105 and replaces this
                // fragment in the host container.
                Fragment fragment = new ResetPwdFragment();
                Bundle args = new Bundle();
                args.putString("jsondata", jsondata);
                args.putInt("transFlag", 105);
                fragment.setArguments(args);

                android.app.FragmentManager fm = mActivity.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(
                        getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
                        fragment);
                // commitAllowingStateLoss lets the swap go ahead even after the activity saved its
                // state, at the risk of losing it on restore.
                ft.commitAllowingStateLoss();
            }
        });
        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back button reports BACKCODECANCEL to the caller.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();

            }
        });
        tv_yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tool.isConnectedNow(mActivity)) {
                    Message message= new Message();
                    message.what = 12;
                    message.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(message);
                    return;
                }
                // Mode "1" asks for a voice call carrying the code.
                sendSmsCheckRequest("1");
            }
        });
        // The submit button is made unclickable at the start of each tap to block repeated
        // submits; every early return and both callbacks make it clickable again.
        btnSubmit.setClickable(true);
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnSubmit.setClickable(false);
                if (!Tool.isConnectedNow(mActivity)) {
                    Message  message = new Message();
                    message.what = 12;
                    message.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(message);
                    btnSubmit.setClickable(true);
                    return;
                }
                // Checks run in order network, SMS code, then password format; the first failure
                // posts a toast and stops.
                strSms = etSms.getText().toString();
                if(!notNullSmsCheck()){
                    btnSubmit.setClickable(true);
                    return;
                }
                if (!encryptOnly(pgePay)) {
                    btnSubmit.setClickable(true);
                    return;
                }
                // Only read after encryptOnly passes, so the field holds an acceptable password
                // when its encrypted output is taken.
                payStr = pgePay.getOutput1();

                DialogLoadingUtil.showDialog(mActivity, "银行卡解绑中，请稍候！");
                // Order and user fields are copied from mainOutputData; channel is fixed at "1401"
                // and the code and password come from the form.
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("secuNo", mainOutputData.getSecuNo()); //密钥版本号
                hashMap.put("usrId", mainOutputData.getUsrId());  //用户ID
                hashMap.put("token", mainOutputData.getToken());   //用户TOKEN
                hashMap.put("orderId", mainOutputData.getOrderId());  //订单号
                hashMap.put("bussNo", mainOutputData.getBussNo());  //业务编号

                hashMap.put("tradePwd", payStr);//交易密码

                hashMap.put("bankAcc", mainOutputData.getBankAcc());//银行账号
                hashMap.put("channel", "1401");//渠道编号
                hashMap.put("transCode", mainOutputData.getTransCode());//交易代码
                hashMap.put("fundAcc", mainOutputData.getFundAcc());  //基金账号
                hashMap.put("messageCode", strSms);//手机验证码

                // The base address comes from the "URL" property and the unbind path is appended.
                String durl = Tool.getPropertiesURL(mActivity, "URL")
                        + "tradeBank/trans/doUnbindCardOnLine.json";
                CommonHelper.logDebug("durl=", durl);
                HttpUtils.doPost(mActivity, durl, hashMap, new Sdk_ResponseListener() {
                    @Override
                    public void onFail(String retCode, String retMsg) {
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message message = new Message();
                        message.what = 12;
                        message.obj = retCode + ":" + retMsg;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        btnSubmit.setClickable(true);
                        Message message;
                        DialogLoadingUtil.hideDialog(mActivity);
                        // An empty body or the text "null" is reported as lost network.
                        if (jsonData == null || "null".equals(jsonData)
                                || "".equals(jsonData)) {
                            message = new Message();
                            message.what = 12;
                            message.obj = "当前无网络，请您联网！";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // This local shadows the field, so the field keeps the original order data
                        // for any later request.
                        MainOutputData mainOutputData = JSON.parseObject(jsonData,
                                MainOutputData.class);
                        // Type "S" sends message 114, which returns the context string as the
                        // result and closes the activity.
                        if ("S".equals(mainOutputData.getType())) {
                            message = new Message();
                            message.what = 114;
                            message.obj = mainOutputData.getContext();
                            mHandler.sendMessage(message);
                        } else {
                            Sdk_FailureEntity entity = JSON.parseObject(jsonData,
                                    Sdk_FailureEntity.class);
                            // PERR or MERR codes get a dialog via 121; any other failure goes to
                            // 115, which opens the failure screen with the whole response.
                            if (ConstantValue.PERR.equals(entity.getRetCode())
                                    || ConstantValue.MERR.equals(entity
                                    .getRetCode())) {
                                message = new Message();
                                message.what = 121;
                                message.obj = entity.getRetMsg();
                                mHandler.sendMessage(message);
                            } else {
                                message = new Message();
                                message.what = 115;
                                message.obj = jsonData;
                                mHandler.sendMessage(message);
                            }
                        }
                    }
                });

            }
        });
        // The superclass call comes last, after all views and listeners are set.
        super.onViewCreated(view, savedInstanceState);
    }




    /**
     * 是否勾选同意用户协议
     *
     * @param str
     *            协议名
     * @return true、false
     */
    public boolean checkIsAgree(String str) {
        // For example, with str "A" and isAgree false, a toast asks the user to read and accept
        // 《A》 and the method returns false.
        if (!isAgree) {
           Message  message = new Message();
            message.what = 12;
            message.obj =  "您尚未浏览并同意《" + str + "》";
            mHandler.sendMessage(message);
            return false;
        }
        return true;
    }

    /**
     * Every failure posts the same format toast: field missing or getOutput3 returning 0, fewer
     * than 6 characters, or checkMatch failing the pattern set in InitGuardEdit.
     */
    public boolean encryptOnly(PassGuardEdit pge) {
        Message message;
        if (pge == null || pge.getOutput3() == 0) {
            message = new Message();
        } else if (pge.getInputLength() < 6) {
            message = new Message();
        } else if (pge.checkMatch()) {
            return true;
        } else {
            message = new Message();
        }
        message.what = 12;
        message.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
        mHandler.sendMessage(message);
        return false;
    }

    /**
     * Seconds left on the send-code button; message 10 counts it down and message 9 puts it back
     * to 60.
     */
    public int time = 60;

    /**
     * Encrypted password of the latest submit.
     */
    public String payStr = "";

    /**
     * All widget changes funnel through here, including those asked for by network callbacks and
     * the countdown thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 121:
                    // 121 shows a modal dialog with the server's message.
                    showSureDialog(mActivity, msg.obj.toString());
                    break;
                case 12:
                    // 12 shows the text in obj as a toast.
                    CommonHelper.showToast(msg.obj, mActivity, 1);
                    break;
                case 114:// 流程结束
                    String resultData = (String) msg.obj;

                    // 114 hands the server's context string to Tool.setResultAnswer before closing
                    // the activity.
                    Tool.setResultAnswer(mActivity, resultData);

                    mActivity.finish();

                    break;
                case 115:// 跳转交易失败界面
                    // 115 sets the host title to the failure text and builds a failure fragment
                    // carrying the response JSON and a transaction name.
                    Bundle args = CommonHelper.setTextAndNewBundle((TextView)mActivity.findViewById(
                            getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity
                                    .getPackageName())), "交易失败");
                    Fragment fragment = CommonHelper.putArgsAndNewFragment(args, "jsondata", (String) msg.obj, "transName", "银行卡解绑失败！");

                    fragment.setArguments(args);

                    android.app.FragmentManager fm = mActivity
                            .getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    ft.replace(
                            getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
                            fragment);
                    ft.commitAllowingStateLoss();
                    break;
                case 6:
                    // 6 disables the send button while a text code is being requested.
                    btnSendSmsCheck.setEnabled(false);
                    btnSendSmsCheck.setText("正在获取验证");
                    break;
                case 10:
                    // Pre-decrement, so the first tick shows 59 and the sixtieth shows 0; message
                    // 9 then restores 60 and the button label.
                    btnSendSmsCheck.setText(--time + "秒");
                    break;
                case 9:
                    time = 60;
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                case 7:
                    // 7 confirms sending, shows 60 seconds and starts the countdown thread.
                    Toast.makeText(mActivity,"发送成功",Toast.LENGTH_LONG).show();

                    btnSendSmsCheck.setText("60秒");
                    timeOneMinute();
                    break;
                case 8:
                    // 8 shows a fixed retry text, not the server message in obj, and enables the
                    // button again.
                    Toast.makeText(mActivity,"获取短信验证码出错，请您再试一次！",Toast.LENGTH_LONG).show();
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * 设置加密参数及键盘显示、隐藏时的回调
     */
    private void SetGuardEditOther(PassGuardEdit pge) {
        // The RSA public key is read from properties and installed together with the key named
        // "RSA_PUBLIC_KEY_SIG".
        String pbk = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");

        CommonHelper.setupGuardEditKey(
                mActivity,
                "RSA_PUBLIC_KEY_SIG",  pge,
                0, pbk, true);
        // Uses the order's random value as cipher key, forbids spaces and hooks the keyboard show
        // and hide callbacks.
        pge.setCipherKey(random);
        pge.setIsBlankSpace(false);
        pge.setKeyBoardShowAction(showAction);
        pge.setKeyBoardHideAction(hideAction);
    }

    /**
     * 短信验证码空校验
     */
    private boolean notNullSmsCheck() {
        Message message ;
        // Empty input is rejected first, then anything shorter than 6 characters: "12345" fails,
        // "123456" or longer passes.
        if (etSms.getText() == null || "".equals(strSms)) {
            message = new Message();
            message.what = 12;
            message.obj = "您还没有输入短信验证码！";
            mHandler.sendMessage(message);
            return false;
        } else {
            if (strSms.length() < 6) {
                message = new Message();
                message.what = 12;
                message.obj = "验证码输入错误";
                mHandler.sendMessage(message);
                return false;
            }
        }
        return true;
    }


    /**
     * 初始化passguard
     *
     */
    public void InitGuardEdit(PassGuardEdit pge, String random) {
        // Letters and digits are the only keys accepted; the pattern needs both, so "abc123"
        // matches through [a-zA-Z]+[0-9] but "123456" fails.
        CommonHelper.setupGuardEdit(
                 pge, true,
                "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
        SetGuardEditOther(pge);
        // The keyboard is built only after key, cipher and callbacks are set.
        pge.initPassGuardKeyBoard();
    }
    /*
     * 显示键盘后滚动调整ScrollView
     */
    public final doAction showAction = new doAction() {
        @Override
        public void doActionFunction() {
            /**
             * 如果键盘的位置低于button位置，就让ScrollView往上滚动，直到键盘底部和按钮持平
             */
            // 获取按钮的y坐标
            int[] pos = new int[2];
            // For example, screen height 1920, button top 1500 and height 120 leave 300 pixels; a
            // 600 pixel keyboard makes the container scroll by 300.
            btnSubmit.getLocationOnScreen(pos);
            int payBtnY = pos[1];
            // 计算按钮下方剩余的屏幕高度
            int displayHeight = Tool.getWindowHeight(mActivity)
                    - payBtnY - btnSubmit.getHeight();
            if (displayHeight < pgePay.getKeyBoardHeight()) {

                cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight()
                        - displayHeight);
            }
            Tool.showLog("键盘显示前-------");
            pwdAdaptationView.setVisibility(View.VISIBLE);
        }
    };

    /*
     * 隐藏键盘后调整ScrollView
     */
    public final doAction hideAction = new doAction() {
        @Override
        public void doActionFunction() {
            // Undoes the show callback by hiding the spacer and scrolling the container back to
            // the top.
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);
        }
    };

    /**
     * 60秒倒计时
     */
    private void timeOneMinute() {
        // A background thread sleeps one second sixty times, posting 10 after each sleep and 9 at
        // the end; if interrupted it stops without sending 9.
        new Thread() {
            @Override
            public void run() {
                try {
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
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 发送验证码，status为"0"时发送短信验证码，否则发送语音验证码
     */
    public void sendSmsCheckRequest(String status) {
        if (!Tool.isConnectedNow(mActivity)) {
            // Unlike the other handlers this one gets its message from CommonHelper.obtainMessage.
            Message message = CommonHelper.obtainMessage(mActivity);
            message.what = 12;
            message.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(message);
            return;
        }
        String proString;
        // Both modes post to the same path and are told apart by issueMode; only text mode (status
        // "0") disables the send button through message 6.
        if (status.equals("0")) {
            proString = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/sendMsgCode.json";
            Tool.showLog( "发送验证码url=" + proString);
            mHandler.sendEmptyMessage(6);
            DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
        } else {
            proString = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/sendMsgCode.json";
            Tool.showLog("发送语音url=" +  proString);
            DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
        }

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("secuNo", mainOutputData.getSecuNo()); // 密钥版本号
        hashMap.put("usrId", mainOutputData.getUsrId()); // 用户ID
        hashMap.put("token", mainOutputData.getToken()); // 用户TOKEN
        hashMap.put("orderId", mainOutputData.getOrderId()); // 订单号
        hashMap.put("bussNo", mainOutputData.getBussNo()); // 业务编号
        hashMap.put("transCode", mainOutputData.getTransCode());// 交易代码
        hashMap.put("fundAcc", mainOutputData.getFundAcc()); //基金账号
        hashMap.put("issueMode", status); //发送模式
        String durl = Tool.getPropertiesURL(mActivity, "URL")
                + "tradeBank/trans/sendMsgCode.json";
        HttpUtils.doPost(mActivity, durl, hashMap,
                new Sdk_ResponseListener() {
                    @Override
                    public void onFail(String retCode, String retMsg) {
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message message = new Message();
                        message.what = 12;
                        message.obj = retCode + ":" + retMsg;
                        mHandler.sendMessage(message);
                        // In text mode a failure posts 9 so the button is usable again.
                        if (status.equals("0")) {
                            mHandler.sendEmptyMessage(9);
                        }
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        DialogLoadingUtil.hideDialog(mActivity);

                        Message message;
                        if (jsonData == null || "null".equals(jsonData)
                                || "".equals(jsonData)) {
                            message = new Message();
                            message.what = 12;
                            message.obj = "当前无网络，请您联网！";
                            mHandler.sendMessage(message);
                            if (status.equals("0")) {
                                mHandler.sendEmptyMessage(9);
                            }
                            return;
                        }
                        MainsmsOutInfo mainsmsOutInfo = JSON.parseObject(
                                jsonData, MainsmsOutInfo.class);
                        String resultMsg="";
                        if (status.equals("0")) {
                            // Code "0000" in text mode starts the countdown via 7; any other code
                            // posts 8.
                            if ("0000".equals(mainsmsOutInfo.getRetCode())) {
                                mHandler.sendEmptyMessage(7);
                            } else {
                               message = new Message();
                                message.what = 8;
                                message.obj = mainsmsOutInfo.getRetMsg();
                                mHandler.sendMessage(message);
                            }
                        } else {
                            if ("0000".equals(mainsmsOutInfo.getRetCode())) {
                                // In voice mode the user gets a toast either way: a fixed notice
                                // on "0000", otherwise the server message.
                                resultMsg = "您的手机将在60秒内收到95568的电话，请接听";
                            } else {
                                resultMsg = mainsmsOutInfo.getRetMsg();
                            }
                            message = new Message();
                            message.what = 12;
                            message.obj = resultMsg;
                            mHandler.sendMessage(message);
                        }
                    }
                });

    }

    /**
     * 自定义对话框
     */
    public void showSureDialog(Activity activity, String msg) {
        // Dialog layout comes from Tool.getSureDialog; its confirm button only dismisses it.
        final Dialog dialog = Tool.getSureDialog(activity, msg, "提示");
        Button sureBtn = (Button) dialog.findViewById(
                activity.getResources().getIdentifier("sureBtn", "id", activity.getPackageName()));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
