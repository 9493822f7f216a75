/*
 * Runs an account-cancellation screen. onCreateView parses the "jsondata" argument into
 * mainOutputData. onViewCreated binds views by resource name, fills in the client's balances and
 * details, sets up the secure password field, and wires the click handlers. The user enters an ID
 * number, requests a text or voice code through sendSmsCheckRequest, types the code and a
 * password, then submits; both requests post form maps through HttpUtils. Validation helpers and
 * network callbacks send most UI work as Message codes to mHandler, which updates the code button,
 * shows messages or dialogs, finishes the activity, or swaps in a failure fragment.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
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

public class CancelAccountFragment extends Fragment {
    public View pwdAdaptationView;
    public EditText etSms;
    public Button btnSendSmsCheck;
    public Button btnSubmit;
    public RelativeLayout rl_yuyin;
    public TextView tv_yuyin;

    public TextView tvResetPWD;
    public TextView tvBalance;
    public TextView tvUseBala;
    public TextView tvFundAcc;
    public TextView tvClientName;
    public TextView tvClientType;
    public TextView tvIdCodeTitle;
    public EditText etIdCode;
    public ImageView cmbc_backBtn;
    /**
     * Raw argument JSON, kept so the reset-password screen can receive it unchanged. It stays ""
     * when the argument is absent.
     */
    public String jsondata = "";
    /**
     * Session values parsed from jsondata. Each request copies fields from here (secuNo, usrId,
     * token, orderId, fundAcc), and randomForEnc becomes the cipher key. onViewCreated
     * dereferences it without a null check, so the "jsondata" argument is a precondition.
     */
    public MainOutputData mainOutputData;
    public Activity mActivity;
    public PassGuardEdit pgePay;
    /**
     * Cipher key for the password field. It is assigned at the top of onViewCreated, before
     * InitGuardEdit reaches SetGuardEditOther, which reads it.
     */
    public String random;
    /**
     * Password output taken from pgePay at submit and sent as tradePwd.
     */
    public String payStr = "";
    /**
     * checkIsAgree blocks while this is false; it starts false.
     */
    public boolean isAgree = false;
    public LinearLayout cmbc_sv_ll;
    /**
     * Seconds shown on the code button during the countdown. Handler code 10 decrements it and
     * code 9 resets it to 60.
     */
    public int time = 60;
    /**
     * Assigned from etSms in the submit handler just before notNullSmsCheck reads it, so that
     * order must be kept.
     */
    public String strSms;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // The layout is resolved by name through getIdentifier, so a layout with this exact name
        // must exist in the host package. Inflating with a null parent means the root's layout_*
        // attributes are not applied.
        View view = inflater.inflate(getResources().getIdentifier("cmbc_cancel_account_fragment", "layout", mActivity.getPackageName()),
                null);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Without this key, mainOutputData stays null and onViewCreated throws on its first
            // line.
            if (arguments.containsKey("jsondata")) {
                jsondata = arguments.getString("jsondata");
                mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the secure keyboard before the view goes away. Setting the field to null means
        // a repeated call skips the release.
        if (pgePay != null) {
            pgePay.destory();
            pgePay = null;
        }
        super.onDestroyView();
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment. The countdown thread and network callbacks post here instead of changing
     * most views themselves.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Codes: 6 disables the code button; 7 confirms sending and starts the countdown; 8
            // shows the error and re-enables the button; 9 resets the countdown; 10 ticks; 12
            // shows msg.obj; 114 returns a result and finishes; 115 opens the failure page; 121
            // shows a confirm dialog.
            switch (msg.what) {
                case 6:
                    btnSendSmsCheck.setEnabled(false);
                    btnSendSmsCheck.setText("正在获取验证");
                    break;
                case 7:
                    Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
                    // Label starts at 60. The first tick then decrements time from 60 and shows
                    // "59秒".
                    btnSendSmsCheck.setText("60秒");
                    timeOneMinute();
                    break;
                case 8:
                    // msg.obj here is the server's retMsg for a text-code request that returned a
                    // code other than "0000".
                    Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + (String) msg.obj + ")", Toast.LENGTH_LONG)
                            .show();
                    // 取消按钮禁用
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                case 9:
                    // Reset so the next countdown starts again from 60 and the button can be
                    // pressed.
                    time = 60;
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                case 10:
                    // Example: after seven ticks time is 53 and the label reads "53秒".
                    time--;
                    btnSendSmsCheck.setText(time + "秒");
                    break;
                case 12:
                    CommonHelper.showMessage(msg.obj, mActivity, 1);
                    break;
                case 114://成功提示
                    // msg.obj is getContext() from a response whose type is "S".
                    String result = (String) msg.obj;
                    // Hands the result string to Tool.setResultAnswer, then closes the host
                    // activity.
                    Tool.setResultAnswer(mActivity, result);
                    mActivity.finish();
                    break;
                case 115:
                    // Sets the activity title to "交易失败" (transaction failed). msg.obj is the whole
                    // failed response JSON, which is passed to the new fragment as "jsondata"
                    // together with a transName.
                    Bundle bundle = CommonHelper.setTitleAndNewBundle((TextView) mActivity.findViewById(getResources()
                                    .getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())),
                            "交易失败");
                    Fragment fragment = CommonHelper.putArgsAndNewFragment(bundle, "jsondata", (String) msg.obj,
                            "transName", "客户销户交易失败！");
                    fragment.setArguments(bundle);
                    FragmentManager fm = mActivity.getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), fragment);
                    // commitAllowingStateLoss lets the swap go ahead even if the activity has
                    // already saved its state, for example when the response arrives while the
                    // activity is backgrounded; the change can then be lost on restore.
                    transaction.commitAllowingStateLoss();
                    break;
                case 121:
                    // msg.obj is the retMsg of a response whose retCode equals PERR or MERR.
                    showSureDialog(mActivity, msg.obj.toString());
                    break;
            }

        }
    };

    /**
     * Counts down on a plain background thread: 60 sleeps of one second, each posting code 10,
     * then one code 9 to re-enable the button. The thread only posts messages, so view changes
     * happen on the handler's thread. If the sleep is interrupted, the final reset is not sent.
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
     * Runs when the secure keyboard appears. off is the space between the bottom of the submit
     * button and the bottom of the window; if the keyboard is taller, the layout scrolls up by the
     * difference. Example: a window of 1920, a button top of 1500 and a height of 120 give off
     * 300; a keyboard of 600 scrolls to y 300.
     */
    public final doAction showAction = new doAction() {
        @Override
        public void doActionFunction() {
            int[] location = new int[2];
            btnSubmit.getLocationOnScreen(location);
            int y = location[1];
            int off = Tool.getWindowHeight(mActivity) - y - btnSubmit.getHeight();
            if (off < pgePay.getKeyBoardHeight()) {
                cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - off);
            }
            Tool.showLog("键盘显示前-------");
            // Shown only while the keyboard is up; hideAction hides it again.
            pwdAdaptationView.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Undoes showAction by hiding the view and scrolling back to the top.
     */
    public final doAction hideAction = new doAction() {
        @Override
        public void doActionFunction() {
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);

        }
    };

    /**
     * Input rules allow only letters and digits. The match pattern needs a run of digits followed
     * by a letter, or a run of letters followed by a digit, so "abc123" matches and "123456" does
     * not. Encryption setup comes before initPassGuardKeyBoard. The key applied is read from the
     * random field.
     */
    public void InitGuardEdit(PassGuardEdit edit, String cipherKey) {
        CommonHelper.setInputRules(edit, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
        SetGuardEditOther(edit);
        edit.initPassGuardKeyBoard();
    }

    private void SetGuardEditOther(PassGuardEdit edit) {
        // The RSA public key modulus comes from the properties under "RSA_PUBLIC_KEY" and is
        // applied through CommonHelper.setPublicKey.
        String publicKeyModules = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
        CommonHelper.setPublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", edit, 0, publicKeyModules, true);
        edit.setCipherKey(random);

        // These actions connect the keyboard's appearance to the scroll adjustment above. Spaces
        // are disallowed in the input.
        edit.setKeyBoardShowAction(showAction);
        edit.setKeyBoardHideAction(hideAction);
        edit.setIsBlankSpace(false);
    }

    /**
     * 是否阅读并同意
     */
    public boolean checkIsAgree(String showUrlName) {
        // While isAgree is false, posts a message naming the unread document and returns false.
        if (!isAgree) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = CommonHelper.concat("您尚未浏览并同意《", showUrlName, "》");
            mHandler.sendMessage(msg);
            return false;
        }
        return true;
    }

    /**
     * 校验交易密码输入格式
     */
    public boolean encryptOnly(PassGuardEdit edit) {
        // Three checks in order, each posting the same format message on failure: a null field or
        // a zero from getOutput3, fewer than 6 characters, then the pattern match. Example:
        // "abc12" fails on length, and "abcdef" passes the length check but fails the match.
        if (edit == null || (edit.getOutput3() == 0)) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        }
        if (edit.getInputLength() < 6) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        } else {
            if (!edit.checkMatch()) {
                Message msg = new Message();
                msg.what = 12;
                msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                mHandler.sendMessage(msg);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Must stay first, because InitGuardEdit below needs random. A null mainOutputData throws
        // here.
        random = mainOutputData.getRandomForEnc();
        tvBalance = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvBalance", "id", view);
        tvUseBala = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvUseBala", "id", view);
        tvFundAcc = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvFundAcc", "id", view);

        tvIdCodeTitle = (TextView) CommonHelper.findViewByName(mActivity, getResources(),
                "tvIdCodeTitle", "id", view);
        etIdCode = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "etIdCode", "id", view);

        tvClientName = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvClientName", "id", view);
        tvClientType = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvClientType", "id", view);

        pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_trans_apply_pay", "id", view);
        etSms = (EditText) CommonHelper.findViewByName(mActivity, getResources(),
                "et_sms_check", "id", view);

        // When its listener fires, the code that Tool.getDynamicPwd extracts from the SMS text is
        // written into etSms.
        SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();
        smsReceiver
                .setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    @Override
                    public void OnReceived(String message) {
                        Tool.showLog("onReceive: 回调//截取6位验证码");
                        etSms.setText(Tool.getDynamicPwd(message));
                    }
                });
        btnSendSmsCheck = (Button) CommonHelper.findViewByName(mActivity,
                getResources(), "btn_sms_check", "id", view);
        btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(),
                "btn_trans_apply_sure", "id", view);
        rl_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity,
                getResources(), "rl_trans_apply_yuyin", "id", view);

        tv_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(),
                "tv_trans_apply_yuyin", "id", view);
        tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity,
                getResources(), "tvResetPWD", "id", view);
        // Runs only after pgePay has been found and random assigned, since both are used.
        InitGuardEdit(pgePay, random);

        pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);
        // Looked up in the activity rather than the fragment view, so it belongs to the host
        // layout; showAction and hideAction scroll it.
        cmbc_sv_ll = (LinearLayout) CommonHelper.findViewInActivity(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);

        // Each field overwrites the layout's default only when the value is non-empty. Amounts go
        // through Tool.decimalFormat and get the 元 (yuan) suffix.
        if (!TextUtils.isEmpty(mainOutputData.getBalance())) {
            String base = Tool.decimalFormat(mainOutputData.getBalance());
            tvBalance.setText(base + "元");
        }
        if (!TextUtils.isEmpty(mainOutputData.getUseBala())) {
            String baseDown = Tool.decimalFormat(mainOutputData.getUseBala());
            tvUseBala.setText(baseDown + "元");
        }
        if (!TextUtils.isEmpty(mainOutputData.getFundAcc())) {
            tvFundAcc.setText(mainOutputData.getFundAcc());
        }
        if (!TextUtils.isEmpty(mainOutputData.getClientName())) {
            tvClientName.setText(mainOutputData.getClientName());
        }
        if (!TextUtils.isEmpty(mainOutputData.getClientType())) {
            // Client type "0" selects the enterprise wording, which asks for the agent's ID
            // number; any other non-empty value selects the personal wording. The click handlers
            // call equals on getClientType without a check, so it must be non-null.
            if (mainOutputData.getClientType().equals("0")) {
                tvClientType.setText("企业账户");
                tvIdCodeTitle.setText("经办人证件号码");
                etIdCode.setHint("请输入经办人证件号码");
            } else {
                tvClientType.setText("个人账户");
                tvIdCodeTitle.setText("证件号码");
                etIdCode.setHint("请输入证件号码");
            }
            tvClientName.setText(mainOutputData.getClientName());
        }
        cmbc_backBtn = (ImageView) CommonHelper.findViewInActivity(
                mActivity, mActivity.getResources(), "cmbc_backBtn", "id",
                mActivity);

        // Requires an ID number first, with the prompt wording depending on client type. It then
        // requests a text code ("0") and reveals the voice-code option.
        btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mainOutputData.getClientType().equals("0")) {
                    if (etIdCode.getText().toString().length() == 0) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = "请输入经办人证件号码";
                        mHandler.sendMessage(msg);
                        return;
                    }
                } else {
                    if (etIdCode.getText().toString().length() == 0) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = "请输入证件号码";
                        mHandler.sendMessage(msg);
                        return;
                    }
                }
                sendSmsCheckRequest("0");
                rl_yuyin.setVisibility(View.VISIBLE);
            }
        });
        // 语音动态口令发送
        tv_yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCheckRequest("1");
            }
        });

        // Replaces this screen in the same container with ResetPwdFragment, passing the original
        // jsondata and transFlag 124.
        tvResetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment resetPWDFragment = new ResetPwdFragment();
                Bundle resetPWDBundle = new Bundle();
                resetPWDBundle.putString("jsondata", jsondata);
                resetPWDBundle.putInt("transFlag", 124);
                resetPWDFragment.setArguments(resetPWDBundle);
                FragmentManager fm = mActivity.getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), resetPWDFragment);
                transaction.commitAllowingStateLoss();
            }
        });

        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports BACKCODECANCEL to the caller before closing.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
            }
        });

        btnSubmit.setClickable(true);

        // Clickability is turned off at the start to block repeat taps. Every early return and
        // both network callbacks turn it back on. Checks run in order: network, ID number, code,
        // password; only then is the form posted.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setClickable(false);
                if (!Tool.isConnectedNow(mActivity)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    btnSubmit.setClickable(true);
                    return;
                }
                if (mainOutputData.getClientType().equals("0")) {
                    if (etIdCode.getText().toString().length() == 0) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = "请输入经办人证件号码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true);
                        return;
                    }
                } else {
                    if (etIdCode.getText().toString().length() == 0) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = "请输入证件号码";
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true);
                        return;
                    }
                }
                // 短信验证码校验
                strSms = etSms.getText().toString();
                if (!notNullSmsCheck()) {
                    btnSubmit.setClickable(true);
                    return;
                }
                if (!encryptOnly(pgePay)) {
                    btnSubmit.setClickable(true);
                    return;
                }
                // Read only after encryptOnly passes, so the output reflects input that meets the
                // format rules.
                payStr = pgePay.getOutput1();
                DialogLoadingUtil.showDialog(mActivity, "客户销户交易中，请稍候！");
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("secuNo", mainOutputData.getSecuNo());
                param.put("usrId", mainOutputData.getUsrId());
                param.put("token", mainOutputData.getToken());
                param.put("orderId", mainOutputData.getOrderId());
                param.put("bussNo", mainOutputData.getBussNo());
                param.put("actorIdCode", etIdCode.getText().toString());
                param.put("tradePwd", payStr);
                param.put("channel", "1401");
                param.put("fundAcc", mainOutputData.getFundAcc());
                param.put("messageCode", strSms);
                // The endpoint is the "URL" property value followed by this path.
                String durl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doCancleFundAccByCust.json";
                CommonHelper.logDebug("durl=", durl);
                HttpUtils.doPost(mActivity, durl, param, new Sdk_ResponseListener() {
                    @Override
                    public void onFail(String error, String msg) {
                        // Re-enables submit and hides the loading dialog, then shows "error:msg"
                        // through code 12.
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message message = new Message();
                        message.what = 12;
                        message.obj = CommonHelper.concat(error, ":", msg);
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        // This local shadows the field, so the parsed response does not replace
                        // the session data used by later requests.
                        MainOutputData mainOutputData = JSON.parseObject(
                                result, MainOutputData.class);
                        // A body that parses to null is reported with the no-network message.
                        if (mainOutputData == null) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "当前无网络，请您联网！";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Tool.showLog("OpenAccountCompanySuccessJson="
                                + result.toString());
                        // 校验
                        if (!"S".equals(mainOutputData.getType())) {
                            Sdk_FailureEntity outputData = JSON.parseObject(
                                    result, Sdk_FailureEntity.class);
                            if (ConstantValue.PERR
                                    .equals(outputData.getRetCode())
                                    || ConstantValue.MERR.equals(outputData
                                    .getRetCode())) {
                                Message msg = new Message();
                                msg.what = 121;
                                msg.obj = outputData.getRetMsg();
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 115;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = 114;
                            msg.obj = mainOutputData.getContext();
                            mHandler.sendMessage(msg);
                        }
                    }
                });

            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    private boolean notNullSmsCheck() {
        Message msg;
        // Reads strSms, set by the submit handler. An empty value gives "not entered", fewer than
        // 6 characters gives "code wrong", and 6 or more passes. Example: "12345" fails and
        // "123456" passes.
        if (etSms.getText() == null || "".equals(strSms)) {
            msg = new Message();
            msg.what = 12;
            msg.obj = "您还没有输入短信验证码！";
            mHandler.sendMessage(msg);
            return false;
        } else {
            if (strSms.length() < 6) {
                msg = new Message();
                msg.what = 12;
                msg.obj = "验证码输入错误";
                mHandler.sendMessage(msg);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * flag "0" requests a text code and "1" a voice code; it is sent as issueMode. Only the text
     * path disables the code button (code 6), and only a successful text request starts the
     * countdown (code 7).
     */
    public void sendSmsCheckRequest(final String flag) {
        Message msg;
        if (!Tool.isConnectedNow(mActivity)) {
            msg = CommonHelper.obtainMessage(mActivity);
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
            return;
        }
        // The URL here only feeds a log builder; the request below builds its URL separately with
        // buildPropertyUrl.
        if (flag.equals("0")) {
            StringBuilder builder = CommonHelper.newBuilder("绑卡发送验证码url=");
            CommonHelper.logPropertyUrl(mActivity, "URL", builder, "tradeBank/trans/sendMsgCode.json");
            // 按钮禁用
            mHandler.sendEmptyMessage(6);
            DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");

        } else {
            StringBuilder builder = CommonHelper.newBuilder("开户发送语音url=");
            CommonHelper.logPropertyUrl(mActivity, "URL", builder, "tradeBank/trans/sendMsgCode.json");
            DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("secuNo", mainOutputData.getSecuNo());
        param.put("usrId", mainOutputData.getUsrId());
        param.put("token", mainOutputData.getToken());
        param.put("orderId", mainOutputData.getOrderId());
        param.put("transCode", mainOutputData.getTransCode());
        param.put("fundAcc", mainOutputData.getFundAcc());
        param.put("issueMode", flag);

        HttpUtils
                .doPost(mActivity, CommonHelper.buildPropertyUrl(mActivity, "URL", new StringBuilder(),
                        "tradeBank/trans/sendMsgCode.json"), param,
                        new Sdk_ResponseListener() {
                            @Override
                            public void onFail(String error, String msg) {
                                DialogLoadingUtil.hideDialog(mActivity);
                                // A failed text request sends code 9 so the button disabled by
                                // code 6 becomes usable again.
                                if (flag.equals("0")) {
                                    mHandler.sendEmptyMessage(9);
                                }
                                Message message = new Message();
                                message.what = 12;
                                message.obj = CommonHelper.concat(error, ":", msg);
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void onSuccess(String result) {
                                DialogLoadingUtil.hideDialog(mActivity);
                                Message msg;
                                // A null body, the literal "null" or an empty body is treated as
                                // no network.
                                if (result == null || "null".equals(result)
                                        || "".equals(result)) {
                                    msg = new Message();
                                    msg.what = 12;
                                    msg.obj = "当前无网络，请您联网！";
                                    mHandler.sendMessage(msg);
                                    if (flag.equals("0")) {
                                        mHandler.sendEmptyMessage(9);
                                    }
                                    return;
                                }
                                MainsmsOutInfo msgInputData = JSON.parseObject(result,
                                        MainsmsOutInfo.class);
                                // For text codes, retCode "0000" gives code 7 and anything else
                                // gives code 8 with retMsg. For voice codes, the result is always
                                // shown through code 12.
                                if (flag.equals("0")) {
                                    // 校验
                                    if ("0000".equals(msgInputData
                                            .getRetCode())) {
                                        mHandler.sendEmptyMessage(7);
                                    } else {
                                        msg = new Message();
                                        msg.what = 8;
                                        msg.obj = msgInputData.getRetMsg();
                                        mHandler.sendMessage(msg);
                                    }
                                } else {
                                    msg = new Message();
                                    msg.what = 12;
                                    if ("0000".equals(msgInputData
                                            .getRetCode())) {
                                        // A fixed notice telling the user to answer an incoming
                                        // call within 60 seconds.
                                        msg.obj = "您的手机将在60秒内收到95568的电话，请接听";
                                    } else {
                                        msg.obj = msgInputData.getRetMsg();
                                    }
                                    mHandler.sendMessage(msg);
                                }
                            }
                        });
    }

    //将返回结果返回到对应的activity中
    public void setResultAnswer(String result) {
        // Puts the result under the "context" extra with BACKCODESUCCESS. It does not finish the
        // activity.
        Intent intent = new Intent();
        intent.putExtra("context", result);
        mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
    }

    public void showSureDialog(Activity activity,
                               String msg) {
        // Tool.getSureDialog builds a dialog titled "提示". Its "sureBtn", looked up by name, only
        // dismisses it.
        final Dialog sureDialog = Tool.getSureDialog(activity, msg, "提示");
        ((Button) CommonHelper.findViewInDialog(activity, activity
                .getResources(), "sureBtn", "id", sureDialog))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDialog.dismiss();
                    }
                });
        sureDialog.show();
    }
}
