/*
 * Runs the corporate bank-card binding screen with SMS or voice verification. onCreateView parses
 * the "jsondata" argument into MainOutputData, the random cipher key and an optional bank list.
 * onViewCreated then finds views by resource name, fills and locks the fields that data already
 * supplies, and wires the click handlers, so it depends on mActivity, mainOutputData and random
 * being set first. Network callbacks and the countdown thread never touch views themselves; they
 * post numbered messages to mHandler. mHandler's "what" codes choose between toasts, countdown
 * text, finishing the activity, a failure fragment and a dialog.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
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
import com.landania.pay.adapter.Sdk_BanksAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_FailureEntity;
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

public class BindCardPubFragment extends Fragment {


    /**
     * Seconds shown on the send-code button during a countdown; message 10 decrements it and
     * message 9 puts it back to 60 so the next countdown starts full.
     */
    public int time = 60; //设置倒计时60秒

    /**
     * Filled from pgePay.getOutput1() at submit time and sent as the tradePwd parameter.
     */
    public String payStr = "";
    public PassGuardEdit pgePay;
    public Button btnSendSms;
    public Button btnSubmit;
    /**
     * Taken from getRandomForEnc() in onCreateView and handed to the password control as its
     * cipher key in SetGuardEditOther, so it must be set before InitGuardEdit runs.
     */
    public String random;

    public EditText etBankAcc;
    public TextView etClientName;
    public EditText etSMScheck;
    /**
     * Read from etSMScheck on submit and sent as messageCode; it is only accepted once it has at
     * least 6 characters.
     */
    public String strSms;
    /**
     * Arrow icons for the right side of the bank name field: down while the bank popup is closed,
     * up while it is open.
     */
    public Drawable nav_up, nav_down;
    public LinearLayout cmbc_sv_ll;
    public ImageView cmbc_backBtn;
    public TextView etBankName;
    public PopupWindow pWindowAdress;
    public TextView tvClientName;
    public TextView tvRealName;
    public TextView phoneNoTextView;
    public TextView tvResetPWD;

    public RelativeLayout yuyinRelativeLayout;  //手机收不到语音layout
    public TextView yuyinTextView; //语音验证码

    /**
     * Raw argument string, kept so the reset-password screen can be handed exactly the same data.
     */
    public String jsondata = "";
    public MainOutputData mainOutputData;
    /**
     * Starts as the server's default bank number and is replaced when a bank is picked in the
     * popup; listB below holds the choices, and stays null when the data has no "bankList".
     */
    public String bankNo;
    //联行号

    public ArrayList<Sdk_BankList> listB = null;
    /**
     * Captured in onCreateView and used by every handler and callback, including ones that run
     * after network replies.
     */
    public Activity mActivity;
    /**
     * Spacer shown while the password keyboard is up and hidden when it closes.
     */
    public View pwdAdaptationView;

    /**
     * Inflates a layout looked up by name in the host package instead of through a generated R id.
     * It then parses the arguments; if there is no "jsondata" key, mainOutputData stays null, but
     * onViewCreated requires it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mActivity = getActivity();
        Resources res = getResources();
        String packages = mActivity.getPackageName();
        View v = inflater.inflate(res.getIdentifier("cmbc_card_bind_company_fragment", "layout", packages), null);
        //获取传入的参数
        if (this.getArguments() != null) {
            Bundle mArguments = this.getArguments();
            if (mArguments.containsKey("jsondata")) {
                jsondata = mArguments.getString("jsondata");
                // fastjson maps the whole string onto MainOutputData. The bank list is pulled out
                // separately with org.json and then parsed as an array of Sdk_BankList.
                mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
                bankNo = mainOutputData.getBankNo();//默认的bankNo
                random = mainOutputData.getRandomForEnc();
                JSONObject json = null;
                try {
                    json = new JSONObject(jsondata);
                    // Absent "bankList" leaves listB null, and null is what popWindowContact then
                    // receives.
                    if (json.has("bankList")) {
                        String strBank = json.getString("bankList");
                        listB = (ArrayList<Sdk_BankList>) JSON.parseArray(strBank, Sdk_BankList.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return v;
    }

    /**
     * Releases the password control before the view is torn down and clears the field, so the
     * keyboard callbacks cannot reach a destroyed control.
     */
    @Override
    public void onDestroyView() {
        if (pgePay != null) {
            pgePay.destory();
            pgePay = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Bounds are set by hand because setCompoundDrawables draws a drawable at its bounds, and
        // a freshly loaded drawable has empty bounds.
        nav_down = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_down", "drawable", mActivity.getPackageName()));
        nav_up = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_up", "drawable", mActivity.getPackageName()));
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        // Views are found by id name; the scroll container and back button come from the
        // activity's layout rather than from this fragment's view.
        tvClientName = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"tv_bindcardcompany_clientName",  "id", view);
        tvRealName = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"ed_bindcardcompany_actorName",  "id", view);
        etBankName = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"et_bindcardcompany_bankName",  "id", view);
        phoneNoTextView = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"phoneNoTextView",  "id", view);
        etBankAcc = (EditText) CommonHelper.findViewByName(mActivity,getResources(),"et_bindcardcompany_bankAcc",  "id", view);
        etClientName = (EditText) CommonHelper.findViewByName(mActivity,getResources(),"et_bindcardcompany_accName",  "id", view);
        btnSubmit = (Button) CommonHelper.findViewByName(mActivity,getResources(),"btn_bindcardcompany_sure",  "id", view);
        btnSendSms = (Button) CommonHelper.findViewByName(mActivity,getResources(),"btnSendSms",  "id", view);
        yuyinRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity,getResources(),"yuyinRelativeLayout",  "id", view);
        yuyinTextView = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"yuyinTextView",  "id", view);
        etSMScheck = (EditText) CommonHelper.findViewByName(mActivity,getResources(),"etSMScheck",  "id", view);
        pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity,getResources(),"pge_card_bind_company_pay",  "id", view);
        cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityViewByName(mActivity,getResources(),"cmbc_sv_ll",  "id", mActivity);
        tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity,getResources(),"tvResetPWD",  "id", view);
        cmbc_backBtn = (ImageView) CommonHelper.findActivityViewByName(mActivity,mActivity.getResources(),"cmbc_backBtn",  "id", mActivity);
        // Has to follow the lookup of pgePay and depends on random from onCreateView.
        InitGuardEdit(pgePay, random);
        tvRealName.setText(mainOutputData.getActorName());
        pwdAdaptationView = CommonHelper.findViewByName(mActivity,getResources(),"pwdAdaptationView",  "id", view);

        CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvClientName);
        CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvRealName);
        CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_title", getResources(), etBankName);
        etBankName.setHintTextColor(getResources().getColor(ResourcesUtils.getColorId(mActivity, "cmbc_main_app_item_content_hint")));

        // The same test is repeated for each server field: empty, the literal text "null" and a
        // real null all count as missing. A known mobile locks the field and shows the masked
        // getMobileStar() form; the send and submit handlers later see the '*' and substitute the
        // real number.
        if (!"".equals(mainOutputData.getMobile()) && !"null".equals(mainOutputData.getMobile()) && mainOutputData.getMobile() != null) {
            phoneNoTextView.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), phoneNoTextView);
            phoneNoTextView.setText(mainOutputData.getMobileStar());
        }

        // A supplied account number is locked; otherwise the field stays editable and shows a
        // prompt to enter the corporate account.
        if (!"".equals(mainOutputData.getBankAcc()) && !"null".equals(mainOutputData.getBankAcc()) && mainOutputData.getBankAcc() != null) {
            etBankAcc.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etBankAcc);
            etBankAcc.setText(mainOutputData.getBankAcc());
        } else {
            etBankAcc.setEnabled(true);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etBankAcc);
            etBankAcc.setHint("请输入对公账户");
        }

        // Account name and client name below follow the same rule: a supplied value is shown and
        // the field disabled, otherwise the field is left as laid out.
        if (!"".equals(mainOutputData.getAccName()) && !"null".equals(mainOutputData.getAccName()) && mainOutputData.getAccName() != null) {
            etClientName.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etClientName);
            etClientName.setText(mainOutputData.getAccName());
        }

        if (!"".equals(mainOutputData.getClientName()) && !"null".equals(mainOutputData.getClientName()) && mainOutputData.getClientName() != null) {
            tvClientName.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), tvClientName);
            tvClientName.setText(mainOutputData.getClientName());

        }

        // A supplied bank name locks the field and no popup is offered; otherwise the field
        // becomes a clickable selector that opens the bank list.
        if (mainOutputData.getBankName() != null && !"".equals(mainOutputData.getBankName()) && !"null".equals(mainOutputData.getBankName())) {
            etBankName.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_title", getResources(), etBankName);
            etBankName.setText(mainOutputData.getBankName());
        } else {


            etBankName.setHint("请选择开户银行");
            etBankName.setClickable(true);
            etBankName.setCompoundDrawables(null, null, nav_down, null);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankName);
            etBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tool.showLog(CommonHelper.newStringBuilder("xianshi banklist-----------bankName=").append(mainOutputData.getBankName()).toString());
                    // Flips the arrow up; the popup's dismiss listener flips it back down.
                    etBankName.setCompoundDrawables(null, null, nav_up, null);

                    popWindowContact(getResources().getIdentifier("cmbc_drop_down", "layout", mActivity.getPackageName()), listB);
                }
            });
        }

        // Swaps the reset-password fragment into the main container, passing the same jsondata and
        // a transFlag of 104. commitAllowingStateLoss lets the commit go through even after the
        // activity has saved its state.
        tvResetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ResetPwdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("jsondata", jsondata);
                bundle.putInt("transFlag", 104);
                fragment.setArguments(bundle);
                FragmentManager fm = mActivity.getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), fragment);
                transaction.commitAllowingStateLoss();

            }
        });

        /*** 提交按钮的监听 */
        btnSubmit.setClickable(true);
        // The button is made unclickable first so a second tap cannot send a second bind request.
        // Every early exit makes it clickable again, and on the request path both the success and
        // failure callbacks do so.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复提交
                btnSubmit.setClickable(false);
                if (!Tool.isConnectedNow(mActivity)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    btnSubmit.setClickable(true);
                } else {

                    // Checks run in order: bank name, account number, account name, SMS code,
                    // password, phone. The first one that fails posts message 12 with its prompt,
                    // and the rest are skipped.
                    if (etBankName.getText() != null && !"".equals(etBankName.getText().toString())) {
                        if (etBankAcc.getText() != null && !"".equals(etBankAcc.getText().toString())) {
                            if (etClientName.getText() != null && !"".equals(etClientName.getText().toString())) {
                                strSms = etSMScheck.getText().toString();
                                if (strSms != null && !"".equals(strSms)) {
                                    // Length is the only check on the code here: "12345" (5
                                    // characters) is rejected, while any 6 or more characters
                                    // pass.
                                    if (strSms.length() < 6) {
                                        Message msg = new Message();
                                        msg.what = 12;
                                        msg.obj = "验证码输入错误";
                                        mHandler.sendMessage(msg);
                                        btnSubmit.setClickable(true);
                                        return;
                                    }
                                    // encryptOnly posts its own error message, so only the button
                                    // needs restoring here.
                                    if (!encryptOnly(pgePay)) {
                                        btnSubmit.setClickable(true);
                                        return;

                                    } else {
                                        String mobileNoTV = phoneNoTextView.getText().toString(); //手机号码EditText
                                        if (mobileNoTV == null) {
                                            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                                            btnSubmit.setClickable(true);
                                        } else if (mobileNoTV.equals("")) {
                                            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                                            btnSubmit.setClickable(true);
                                        } else {

                                            // Text containing '*' is the masked display, so the
                                            // real number is taken from the data. Typed text must
                                            // be exactly 11 characters, for example 10 digits is
                                            // rejected.
                                            if (!mobileNoTV.contains("*")) {
                                                if (mobileNoTV.length() < 11 || mobileNoTV.length() > 11) {
                                                    Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                                                    btnSubmit.setClickable(true);
                                                    return;
                                                }
                                            } else {
                                                mobileNoTV = mainOutputData.getMobile();
                                            }

                                            // The loading dialog is opened before the request, and
                                            // each callback closes it.
                                            DialogLoadingUtil.showDialog(mActivity, "绑卡中，请稍候！");
                                            payStr = pgePay.getOutput1();
                                            String bankNameStr = etBankName.getText().toString();
                                            String bankAcc = etBankAcc.getText().toString();
                                            String clientNameStr = etClientName.getText().toString();
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("secuNo", mainOutputData.getSecuNo());
                                            params.put("usrId", mainOutputData.getUsrId());
                                            params.put("token", mainOutputData.getToken());
                                            params.put("orderId", mainOutputData.getOrderId());
                                            params.put("bussNo", mainOutputData.getBussNo());
                                            params.put("tradePwd",payStr);
                                            params.put("fundAcc", mainOutputData.getFundAcc());

                                            // The channel is a fixed value; all other identity
                                            // fields are copied from the parsed server data.
                                            params.put("channel", "1401");
                                            params.put("transCode", mainOutputData.getTransCode());
                                            params.put("bankNo", bankNo);
                                            params.put("bankAcc", bankAcc);       //新加需要输入的项
                                            params.put("accName", clientNameStr);
                                            params.put("bankName", bankNameStr);
                                            params.put("messageCode", strSms);
                                            params.put("mobile", mobileNoTV);


                                            // The base address comes from the "URL" property, with
                                            // the bind endpoint path appended.
                                            String url = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doCardBindForCorpClientWithSms.json";
                                            HttpUtils.doPost(mActivity, url, params, new Sdk_ResponseListener() {
                                                @Override
                                                public void onSuccess(String t) {
                                                    btnSubmit.setClickable(true);
                                                    DialogLoadingUtil.hideDialog(mActivity);
                                                    // An empty body or the text "null" is reported as a
                                                    // lost connection rather than parsed.
                                                    if (t == null || "null".equals(t) || "".equals(t)) {
                                                        Message emptyMsg = new Message();
                                                        emptyMsg.what = 12;
                                                        emptyMsg.obj = "当前无网络，请您联网！";
                                                        mHandler.sendMessage(emptyMsg);
                                                        return;
                                                    }
                                                    MainOutputData mOutputData = JSON.parseObject(t, MainOutputData.class);
                                                    Tool.showLog(CommonHelper.newStringBuilder("CardBindSuccessJson=").append(t.toString()).toString());
                                                    // Type "S" sends message 114 carrying the returned
                                                    // context, which finishes the activity with that
                                                    // result. Any other type is re-read as
                                                    // Sdk_FailureEntity: codes other than PERR and MERR
                                                    // go to message 115 with the raw response, which
                                                    // opens the failure screen. PERR and MERR go to
                                                    // message 121 with retMsg, which shows a dialog.
                                                    if ("S".equals(mOutputData.getType())) { //交易成功
                                                        Message msgs = new Message();
                                                        msgs.what = 114;
                                                        msgs.obj = mOutputData.getContext();
                                                        mHandler.sendMessage(msgs);
                                                    } else {//交易失败
                                                        Sdk_FailureEntity failure = JSON.parseObject(t, Sdk_FailureEntity.class);
                                                        if (!ConstantValue.PERR.equals(failure.getRetCode()) && !ConstantValue.MERR.equals(failure.getRetCode())) {//非不可修复的错误信息
                                                            Message mgs = new Message();
                                                            mgs.what = 115;
                                                            mgs.obj = t;
                                                            mHandler.sendMessage(mgs);

                                                        } else {//不可修复的错误信息
                                                            Message msgss = new Message();
                                                            msgss.what = 121;
                                                            msgss.obj = failure.getRetMsg();
                                                            mHandler.sendMessage(msgss);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFail(String code, String msg) {
                                                    btnSubmit.setClickable(true);
                                                    DialogLoadingUtil.hideDialog(mActivity);
                                                    Message msg1 = new Message();
                                                    msg1.what = 12;
                                                    msg1.obj = CommonHelper.concat(code, ":", msg);
                                                    mHandler.sendMessage(msg1);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    Message mg2 = new Message();
                                    mg2.what = 12;
                                    mg2.obj = "您还没有输入短信验证码！";
                                    mHandler.sendMessage(mg2);
                                    btnSubmit.setClickable(true);
                                }

                            } else {
                                Message mg2 = new Message();
                                mg2.what = 12;
                                mg2.obj = "请输入账号名称";
                                mHandler.sendMessage(mg2);
                                btnSubmit.setClickable(true);
                            }
                        } else {
                            Message mg2 = new Message();
                            mg2.what = 12;
                            mg2.obj = "请输入对公账号";
                            mHandler.sendMessage(mg2);
                            btnSubmit.setClickable(true);
                        }
                    } else {
                        Message mg2 = new Message();
                        mg2.what = 12;
                        mg2.obj = "请选择银行";
                        mHandler.sendMessage(mg2);
                        btnSubmit.setClickable(true);
                    }
                }
            }
        });
        /**
         * 返回键监听
         */

        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the flow with the cancel result code, without any request.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
            }
        });

        // Uses the same phone rules as submit and asks for an SMS code (issueMode "0"). The
        // voice-code option is made visible as soon as the request is started, whatever its
        // outcome.
        btnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobileNoTV = phoneNoTextView.getText().toString(); //手机号码EditText
                if (mobileNoTV == null) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (mobileNoTV.equals("")) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    String phoneNo = "";
                    if (!mobileNoTV.contains("*")) {
                        if (mobileNoTV.length() < 11 || mobileNoTV.length() > 11) {
                            Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            phoneNo = mobileNoTV;
                        }
                    } else {
                        phoneNo = mainOutputData.getMobile();
                    }
                    sendSmsCheckRequest("0", phoneNo);
                    yuyinRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Uses the same phone validation but asks for a voice call (issueMode "1"); this path
        // starts no countdown and does not disable the send button.
        yuyinTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobileNoTV = phoneNoTextView.getText().toString(); //手机号码EditText
                if (mobileNoTV == null) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (mobileNoTV.equals("")) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    String phoneNo = "";
                    if (!mobileNoTV.contains("*")) {
                        if (mobileNoTV.length() < 11 || mobileNoTV.length() > 11) {
                            Toast.makeText(mActivity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            phoneNo = mobileNoTV;
                        }
                    } else {
                        phoneNo = mainOutputData.getMobile();
                    }
                    sendSmsCheckRequest("1", phoneNo);
                }

            }
        });
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 交易密码输入框的初始化
     */
    public void InitGuardEdit(PassGuardEdit pge, String random) {
        //设置输入框键盘的显示内容
        CommonHelper.setupPassGuardRegex(pge, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
        // The regex passed above allows only letters and digits. Its second pattern needs a run of
        // digits followed by a letter, or a run of letters followed by a digit, so "ab12" fits and
        // "123456" does not. The keyboard is initialised last, after the keys, cipher key and
        // callbacks are set.
        SetGuardEditOther(pge);
        pge.initPassGuardKeyBoard();
    }

    /**
     * 密码控件通用设置
     */
    private void SetGuardEditOther(PassGuardEdit pge) {
        // The public key string is read from the "RSA_PUBLIC_KEY" property and registered together
        // with the "RSA_PUBLIC_KEY_SIG" entry. The server-supplied random is set as the cipher
        // key, and spaces are refused.
        String publicKeyStr = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
        CommonHelper.setupPassGuardKey(mActivity, "RSA_PUBLIC_KEY_SIG", pge, 0, publicKeyStr, true);
        pge.setCipherKey(random);
        pge.setIsBlankSpace(false);
        pge.setKeyBoardShowAction(showAction);
        pge.setKeyBoardHideAction(hideAction);
    }

    /**
     * Measures the space left below the submit button as window height minus button top minus
     * button height. If the keyboard is taller, the container scrolls by the difference. For
     * example, window 1920, top 1500 and height 120 leave 300; with a 700-high keyboard the view
     * scrolls up 400.
     */
    public final doAction showAction = new doAction() {
        @Override
        public void doActionFunction() {

            int[] location = new int[2];
            btnSubmit.getLocationOnScreen(location);
            int top = location[1];
            int santh = Tool.getWindowHeight(mActivity) - top - btnSubmit.getHeight();
            if (santh < pgePay.getKeyBoardHeight()) {
                cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - santh);
            }
            Tool.showLog("键盘显示前-------");
            pwdAdaptationView.setVisibility(View.VISIBLE);

        }
    };

    /**
     * Undoes showAction: hides the spacer and scrolls the container back to the top.
     */
    public final doAction hideAction = new doAction() {

        @Override
        public void doActionFunction() {
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);

        }
    };

    /**
     * 校验交易密码格式
     */
    public boolean encryptOnly(PassGuardEdit pg) {

        // A missing control or a getOutput3() of 0 fails first, then an input shorter than 6, then
        // a failed checkMatch(). All three post the same format message, and true is returned only
        // when none of them trips.
        if (pg == null || pg.getOutput3() == 0) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        } else {
            if (pg.getInputLength() < 6) {
                Message msgs = new Message();
                msgs.what = 12;
                msgs.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                mHandler.sendMessage(msgs);
                return false;
            } else {
                if (!pg.checkMatch()) {
                    Message msgss = new Message();
                    msgss.what = 12;
                    msgss.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
                    mHandler.sendMessage(msgss);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 选择开户银行的下拉popwindow
     *
     * @param dropDownLayoutId 外观resouce id
     */
    private void popWindowContact(final int dropDownLayoutId, final List<Sdk_BankList> bankList) {
        //将layout xml装换为View对象
        Resources res;
        LayoutInflater inflater;
        View view;
        // Inflates the drop-down layout id passed in by the bank field's click handler.
        inflater = LayoutInflater.from(mActivity);
        view = inflater.inflate(dropDownLayoutId, null);

		/*设置各组件风格及类型*/
        //popwindow 宽度与银行名称输入框一致
        int width = etBankName.getWidth();
        // The popup is as wide as the bank name field; the field has been laid out by the time it
        // can be clicked, so the width is real.
        pWindowAdress = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //控件组件获取
        res = getResources();
        ListView listview = (ListView) CommonHelper.findViewByName(mActivity,res, "drop_down_lv", "id", view);

        //listview适配器
        Sdk_BanksAdapter contactAdapter = new Sdk_BanksAdapter(mActivity, bankList);
        // The list rows come from the bank list passed in, which is listB from onCreateView.
        listview.setAdapter(contactAdapter);

        //listview设置监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row replaces bankNo, so the bind request uses the chosen bank's
                // number, and it writes that bank's name into the field. Dismissing also restores
                // the down arrow.
                bankNo =bankList.get(position).getBankNo();

                pWindowAdress.dismiss();
                etBankName.setText(bankList.get(position).getBankName());
            }

        });


		/*设置各组件属性*/
        pWindowAdress.setFocusable(true);
        // A background drawable is set because PopupWindow only dismisses on outside touches when
        // it has a background.
        pWindowAdress.setBackgroundDrawable(new BitmapDrawable());
        pWindowAdress.setOutsideTouchable(true);

        pWindowAdress.update();
        pWindowAdress.showAsDropDown(etBankName);

        // Registered after showing, yet it runs on every dismissal, whether by a row pick or by an
        // outside touch.
        pWindowAdress.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                etBankName.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }


    /**
     * http 命令执行处理
     */
    public void sendSmsCheckRequest(final String str, final String strmobileNoTV) {
        // str is the issue mode: "0" for SMS, "1" for voice. With no connection, only a prompt is
        // posted and no request is made. For SMS, message 6 disables the send button before the
        // request so it cannot be tapped again while waiting.
        if (!Tool.isConnectedNow(mActivity)) {
            Message msg = CommonHelper.newMessage(mActivity);
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
        } else {
            if (str.equals("0")) {
                CommonHelper.logPropertyUrl(mActivity, "URL", CommonHelper.newStringBuilder("绑卡发送验证码url="), "tradeBank/trans/sendMsgCode.json");
                mHandler.sendEmptyMessage(6);
                DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
            } else {
                CommonHelper.logPropertyUrl(mActivity, "URL", CommonHelper.newStringBuilder("开户发送语音url="), "tradeBank/trans/sendMsgCode.json");
                DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("secuNo", mainOutputData.getSecuNo());
            params.put("usrId", mainOutputData.getUsrId());
            params.put("token", mainOutputData.getToken());
            params.put("orderId", mainOutputData.getOrderId());
            params.put("mobile", strmobileNoTV);

            params.put("transCode", mainOutputData.getTransCode());
            params.put("issueMode", str);//0请求获取验证码 1请求获取语音验证码
            params.put("fundAcc", mainOutputData.getFundAcc());

            // Both modes use the same endpoint; only issueMode tells them apart.
            String url = CommonHelper.buildPropertyUrl(mActivity, "URL", new StringBuilder(), "tradeBank/trans/sendMsgCode.json");
            HttpUtils.doPost(mActivity, url, params, new Sdk_ResponseListener() {
                @Override
                public void onSuccess(String t) {
                    DialogLoadingUtil.hideDialog(mActivity);

                    if (t != null && !"null".equals(t) && !"".equals(t)) {
                        MainsmsOutInfo mOutputData = JSON.parseObject(t, MainsmsOutInfo.class);
                        Tool.showLog("t:" + t + "\nmainsmsOutInfo.getRetCode():" + mOutputData.getRetCode() + "\nmainsmsOutInfo.getRetMsg()" + mOutputData.getRetMsg());
                        if (str.equals("0")) {//发送手机验证码
                            // For SMS, return code "0000" posts message 7, which starts the
                            // 60-second countdown. Any other code posts message 8 with retMsg,
                            // which re-enables the button.
                            if ("0000".equals(mOutputData.getRetCode())) {//短信发送成功
                                mHandler.sendEmptyMessage(7);
                            } else {//短信发送失败
                                Message msgs = new Message();
                                msgs.what = 8;
                                msgs.obj = mOutputData.getRetMsg();
                                mHandler.sendMessage(msgs);
                            }
                        } else {
                            String context = "";
                            // For voice, a "0000" result shows a fixed call notice and anything
                            // else shows retMsg, both through message 12.
                            if ("0000".equals(mOutputData.getRetCode())) {//语音发送成功
                                context = "您的手机将在60秒内收到95568的电话，请接听";
                            } else {
                                context = mOutputData.getRetMsg();
                            }

                            Message msgs = new Message();
                            msgs.what = 12;
                            msgs.obj = context;
                            mHandler.sendMessage(msgs);
                        }
                    } else {
                        // An empty body is treated as offline. For SMS, message 9 also restores
                        // the send button, which message 6 had disabled.
                        Message msgs = new Message();
                        msgs.what = 12;
                        msgs.obj = "当前无网络，请您联网！";
                        mHandler.sendMessage(msgs);
                        if (str.equals("0")) {
                            mHandler.sendEmptyMessage(9);
                        }
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    // Transport failure shows "code:msg"; the SMS path again posts 9 so the button
                    // does not stay disabled.
                    DialogLoadingUtil.hideDialog(mActivity);
                    Message msg1 = new Message();
                    msg1.what = 12;
                    msg1.obj = CommonHelper.concat(code, ":", msg);
                    mHandler.sendMessage(msg1);
                    if (str.equals("0")) {
                        mHandler.sendEmptyMessage(9);
                    }
                }
            });

        }
    }

    /**
     * 开始计时的方法
     */
    private void timeOneMinute() {

        // A background thread sleeps one second at a time and posts message 10 sixty times, then
        // posts 9. The UI changes happen in mHandler, never on this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 60; i++) {

                        Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(10);
                        }

                    }

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(9);// 计时结束后通知handler
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }.start();

    }

    /**
     * Created when the fragment is constructed, so it is bound to the main looper, and every view
     * change posted from callbacks or the timer runs on the UI thread. Codes used: 6, 7, 8, 9 and
     * 10 for the send button and countdown; 12 for prompts; 114, 115 and 121 for the bind outcome.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            String str = "";
            switch (message.what) {
                case 6://发送验证码
                    btnSendSms.setEnabled(false);
                    btnSendSms.setText("正在获取验证");
                    break;
                // Message 7 shows "60秒" immediately, then starts the timer that posts message 10
                // once a second.
                case 7://发送无误 继续60秒计时
                    Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
                    btnSendSms.setText("60秒");
                    timeOneMinute();
                    break;

                case 8:// 获取验证码错误
                    str = (String) message.obj;
                    Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + str + ")", Toast.LENGTH_LONG).show();
                    btnSendSms.setText("发送验证码");
                    btnSendSms.setEnabled(true);
                    break;

                case 9:// 计时正常结束
                    // Message 9 is posted both when the countdown ends and when sending fails, so
                    // the button is always restored with a full 60 ready.
                    time = 60; //又要重新设置回来
                    btnSendSms.setText("发送验证码");
                    btnSendSms.setEnabled(true);
                    break;
                case 10:
                    // Pre-decrement, so the first tick after "60秒" shows 59; the sixtieth tick
                    // shows 0, just before message 9 arrives.
                    btnSendSms.setText((--time) + "秒");
                    break;
                case 12://提示信息
                    CommonHelper.showMessage(message.obj,mActivity, 1);
                    break;
                case 114://交易成功日志请求
                    str = (String) message.obj;
                    // Passes the returned context to Tool.setResultAnswer before finishing, so the
                    // caller receives the success result.
                    Tool.setResultAnswer(mActivity, str);
                    mActivity.finish();
                    break;
                case 115://交易失败信息提示
                    // The bundle is built from the activity's title view with the failure title.
                    // The raw server response goes in as jsondata along with a fixed transaction
                    // name, and the resulting fragment replaces the main container.
                    Bundle bundles= CommonHelper.bundleWithTitle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())),"交易失败");
                    Fragment mFragment = CommonHelper.putArgumentsAndCreateFragment( bundles,"jsondata", (String) message.obj, "transName","单位绑卡失败！");
                    mFragment.setArguments(bundles);
                    FragmentManager fm = mActivity.getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), mFragment);
                    transaction.commitAllowingStateLoss();
                    break;
                case 121://单位绑卡错误是，提示
                    // Message 121 covers the PERR and MERR codes, which get a modal dialog instead
                    // of the failure screen.
                    showSureDialog(mActivity, message.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One-button dialog from Tool.getSureDialog; its sure button only dismisses it.
     */
    public void showSureDialog(Activity context, String msg) {
        final Dialog dialog = Tool.getSureDialog(context, msg, "提示");
        Button button = (Button) CommonHelper.findDialogViewByName(context,context.getResources(),  "sureBtn", "id", dialog);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Places the given text under the "context" extra and sets the success result code, without
     * finishing the activity.
     */
    public void setResultAnswer(String resultAnswer){
        Intent intent = new Intent();
        intent.putExtra("context", resultAnswer);
        mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
    }

}
