/*
 * Runs the card-binding screen for a private client. It reads a JSON order description from the
 * fragment arguments, fills and locks the form from it, and then collects a card number, a bind
 * mode, a trade password and one or two SMS codes. Submission validates the form and encrypts the
 * password through the PassGuardEdit control. It resolves the card's bank when bankNo is empty,
 * then posts the bind request: directly, or after a separate SMS-code check when the user has
 * entered a different bank-reserved mobile (isXiugai). Network callbacks and the countdown threads
 * report most outcomes by posting integer-coded messages to mHandler, whose switch updates the UI,
 * starts the payment plugin, finishes the activity or swaps in a failure fragment. bindMode,
 * bankNo, bankAcc, payStr and the SMS codes are shared by the listeners, the handler and
 * toSubmitForBindCard, so each must be set before the step that reads it.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.landania.pay.adapter.BindModeInfoAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.BankInfo;
import com.landania.pay.model.BindModeInfo;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.MainsmsOutInfo;
import com.landania.pay.model.Sdk_BackMessage;
import com.landania.pay.model.Sdk_CardInfoEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.receiver.SMSBroadcastReceiver;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.ResourcesUtils;
import com.landania.pay.util.Tool;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Needs a "jsondata" argument: only onCreateView assigns mainOutputData, and onViewCreated, the
 * click listeners and every request builder dereference that object without a null check.
 */
public class BindCardPriFragment extends Fragment {
    /**
     * Seconds left on the deposit-mobile SMS button; handler code 10 takes one off per tick and
     * code 9 puts it back to 60 when the countdown ends.
     */
    public int time = 60;
    /**
     * The same countdown for the reserved-mobile SMS button, driven by handler codes 26 (tick) and
     * 25 (reset).
     */
    public int timeOther = 60;
    /**
     * etMobile and etMobile1 are plain TextViews that show the masked mobile; etMobile1 stays
     * invisible until the modify-mobile link is tapped.
     */
    public TextView tvRealName, etMobile, etBankName, tvShow1, tvShow2, etMobile1,
        tv_bindcard_xiugai, tv_yuyin, tv_cardbind_yuyin_yl, mobileTitleTextView, ylmobileTitleTextView,
        tv_cardbind_pleasecheck, tvBindMode, tvResetPWD;
    public EditText etBankAcc, ylMobileEditText;
    /**
     * Password control whose encrypted output becomes payStr; InitGuardEdit configures it and
     * onDestroyView releases it.
     */
    public PassGuardEdit pgePay;
    public Button btnSubmit, btnSendSmsCheck, btnSendSmsCheckYL;
    public EditText etSms;
    public EditText et_cardbindsms_check_yl;
    public ImageView btnCreateAccountCheck, cmbc_backBtn;
    public RelativeLayout rlCreateAccountAgreeIv, rlCreateAccountAgreeTv, mobileXiugaiLinearLayout,
        ll_cardbind_pwd, ll_cardbind_sms, ylsmsLinearLayout, ylphonenumberLinearLayout,
        rl_cardbind_yuyin_yl, rl_yuyin, rlBindMode;
    public TextView cmbc_titletTxtView;
    /**
     * Set to true by the modify-mobile link and back to false by the same-number dialog. It
     * selects both the validation branch in the submit listener and the two-stage request in
     * toSubmitForBindCard.
     */
    public boolean isXiugai = false;
    /**
     * Agreement checkbox state; checkIsAgree reads it, and only for bind mode "1".
     */
    public boolean isAgree = false;

    /**
     * payStr holds the encrypted password from getOutput1. jsondata is the raw argument, forwarded
     * unchanged to ResetPwdFragment. The submit listener fills ylMobile and the two code fields
     * just before toSubmitForBindCard reads them.
     */
    public String payStr = "", jsondata = "", ylMobile = "", ylmessageCode = "", messageCode = "";
    public MainOutputData mainOutputData;
    /**
     * The submit listener picks submitUrl from bindMode, and toBindCardSubmit posts to it. random
     * is the cipher key for the password control. An empty bankNo means the card's bank is not yet
     * resolved, which makes submission query it first.
     */
    public String submitUrl = "", random, bankNo, tnHao, bankAcc = "", bankName = "", bindMode;// 绑卡的提交地址
    public LinearLayout cmbc_sv_ll, llProtocol;
    public Activity mActivity;

    /**
     * Recreated on every tap of tvBindMode; its dismiss listener swaps nav_up back to nav_down.
     */
    public PopupWindow pWindowidType;
    public Drawable nav_up;
    public Drawable nav_down;
    /**
     * Entries for that drop-down; they are added only when the order carries no bind mode.
     */
    public List<BindModeInfo> bindModeInfoList;

    /**
     * The list is created here so that onViewCreated can add to it without checking for null.
     */
    public BindCardPriFragment() {
        bindModeInfoList = new ArrayList<BindModeInfo>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached because listeners and mHandler use the activity long after this method returns.
        mActivity = getActivity();
        // The layout is found by name through getIdentifier; a name that does not exist yields id
        // 0, and inflating id 0 fails.
        View v = inflater.inflate(getResources().getIdentifier("cmbc_card_bind_fragment", "layout", mActivity.getPackageName()), null);

        if (getArguments() != null) {
            Bundle b = getArguments();
            // Only this branch assigns mainOutputData; without the key, the rest of the class has
            // no order data.
            if (b.containsKey("jsondata")) {
                jsondata = b.getString("jsondata");
                mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
                // These values are copied into fields because later steps change them separately:
                // the card watcher clears bankNo, the drop-down sets bindMode, and the submit path
                // overwrites ylMobile.
                bankNo = mainOutputData.getBankNo();
                bindMode = mainOutputData.getBindMode();
                random = mainOutputData.getRandomForEnc();
                ylMobile = mainOutputData.getMobile();
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // Releases the password control before the view is torn down; nulling the field keeps the
        // release to a single call.
        if (pgePay != null) {
            pgePay.destory();
            pgePay = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set to
        // the minimum size here; without them the arrows would not show.
        nav_down = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_down", "drawable", mActivity.getPackageName()));
        nav_up = getResources().getDrawable(getResources().getIdentifier("cmbc_arrow_up", "drawable", mActivity.getPackageName()));
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),nav_down.getMinimumHeight());
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());

        // Views are looked up by resource name rather than by generated id, and each result is
        // cast, so a layout element of another type throws a ClassCastException here.
        tvRealName = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_bindcard_name", "id", view);
        etMobile = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_bindcard_phonenumber", "id", view);
        etMobile1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_bindcard_phonenumber1", "id", view);
        mobileTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "mobileTitleTextView", "id", view);
        ylmobileTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "ylmobileTitleTextView", "id", view);
        tv_cardbind_pleasecheck = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_cardbind_pleasecheck", "id", view);
        etBankName = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "ed_bindcard_bank", "id", view);
        etBankAcc = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "ed_bindcard_cardnum", "id", view);
        etBankAcc.setHint("请输入本行或他行银行卡号");
        btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_bindcard_sure", "id", view);
        btnCreateAccountCheck = (ImageView) CommonHelper.findViewByName(mActivity, getResources(), "btn_card_bind_check_iv", "id", view);
        llProtocol = (LinearLayout) CommonHelper.findViewByName(mActivity, getResources(), "ll_card_bind_protocol", "id", view);
        rlBindMode = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rlBindMode", "id", view);
        tvBindMode = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvBindMode", "id", view);
        rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_card_bind_check", "id", view);
        mobileXiugaiLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "mobileXiugaiLinearLayout", "id", view);
        rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_card_bind_check_tv", "id", view);
        tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvResetPWD", "id", view);
        tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_card_bind_check", "id", view);
        tvShow2 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_card_bind_info", "id", view);
        ylMobileEditText = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "ylMobileEditText", "id", view);
        // The title, scroll container and back button live in the activity's layout, not the
        // fragment's, so they are looked up on the activity.
        cmbc_titletTxtView = (TextView) CommonHelper.findActivityViewByName(mActivity, mActivity.getResources(), "cmbc_titletTxtView", "id", mActivity);
        ll_cardbind_pwd = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "ll_cardbind_pwd", "id", view);
        ll_cardbind_sms = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "ll_cardbind_sms", "id", view);
        pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_cardbind_pay", "id", view);
        // Assigned here although declared at the bottom of the class; the keyboard show and hide
        // actions toggle it.
        pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);
        cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityViewByName(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);
        etSms = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_cardbindsms_check", "id", view);
        SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();
        // Puts an incoming verification code straight into the deposit-mobile code field.
        smsReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                Tool.showLog("onReceive: 回调//截取6位验证码");
                // Tool.getDynamicPwd extracts the code from the message text; the result goes only
                // into etSms, never into the reserved-mobile code field.
                String code = Tool.getDynamicPwd(message);
                etSms.setText(code);
            }
        });
        et_cardbindsms_check_yl = (EditText) CommonHelper.findViewByName(mActivity, getResources(), "et_cardbindsms_check_yl", "id", view);
        etSms.setHint("请输入验证码");
        btnSendSmsCheck = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_cardbindsms_check", "id", view);
        btnSendSmsCheckYL = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btnSendSmsCheckYL", "id", view);
        ylsmsLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "ylsmsLinearLayout", "id", view);
        ylphonenumberLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "ylphonenumberLinearLayout", "id", view);
        rl_cardbind_yuyin_yl = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_cardbind_yuyin_yl", "id", view);
        // 对密码控件的一般设置和对密码控件的属性设置
        InitGuardEdit(pgePay, random);

        tv_bindcard_xiugai = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_bindcard_xiugai", "id", view);
        rl_yuyin = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_cardbind_yuyin", "id", view);
        tv_cardbind_yuyin_yl = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_cardbind_yuyin_yl", "id", view);
        tv_yuyin = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_cardbind_yuyin", "id", view);
        cmbc_backBtn = (ImageView) CommonHelper.findActivityViewByName(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);

        // From here on mainOutputData is used unchecked; its masked mobile and masked account fill
        // the read-only fields.
        tvRealName.setText(mainOutputData.getClientName());
        etMobile.setText(mainOutputData.getMobileStar());

        // When the order carries no full account, this masked text is cleared again below, so the
        // user types into an empty field.
        etBankAcc.setText(mainOutputData.getBankAccStar());

        mobileTitleTextView.setText("银行预留手机号");

        // With no bind mode in the order, the user must pick one from the drop-down before typing
        // a card number or submitting.
        if (TextUtils.isEmpty(mainOutputData.getBindMode())) {
            cmbc_titletTxtView.setText("对私绑卡");
            rlBindMode.setVisibility(View.VISIBLE);

            // Option ids match the mode codes used elsewhere: "0" is withdrawal binding and "1" is
            // recharge binding.
            BindModeInfo bindMode0 = new BindModeInfo();
            bindMode0.setId("0");
            bindMode0.setIdName("提现绑卡");
            BindModeInfo bindMode1 = new BindModeInfo();
            bindMode1.setId("1");
            bindMode1.setIdName("充值绑卡");
            bindModeInfoList.add(bindMode0);
            bindModeInfoList.add(bindMode1);

            // The arrow points down while the drop-down is closed; a tap flips it up and opens the
            // list.
            tvBindMode.setCompoundDrawables(null, null, nav_down, null);
            tvBindMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvBindMode.setCompoundDrawables(null, null, nav_up, null);
                    popBindModeWindowContact(bindModeInfoList);
                }
            });
        } else {
            // With a fixed mode, the title shows the mode's name and the selector is hidden. Only
            // "1" and "0" change the protocol, info and input sections; any other value leaves
            // them as the layout defines them.
            String bankCardType = Tool.getBindModeString(mainOutputData.getBindMode());
            cmbc_titletTxtView.setText(bankCardType);

            rlBindMode.setVisibility(View.GONE);
            if ("1".equals(mainOutputData.getBindMode())) { // 充值绑卡
                llProtocol.setVisibility(View.VISIBLE);
                tvShow2.setVisibility(View.VISIBLE);
                ll_cardbind_pwd.setVisibility(View.VISIBLE);
                ll_cardbind_sms.setVisibility(View.VISIBLE);
                btnSubmit.setText("已阅读并同意协议");
                // Agreement starts ticked for recharge binding, so checkIsAgree passes unless the
                // user unticks the box.
                isAgree = true;
                btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected",
                        "drawable", mActivity.getPackageName()));
            } else if ("0".equals(mainOutputData.getBindMode())) { // 提现绑卡
                // Withdrawal binding shows the password and SMS rows but hides the info text, and
                // it has no agreement step.
                ll_cardbind_pwd.setVisibility(View.VISIBLE);
                ll_cardbind_sms.setVisibility(View.VISIBLE);
                tvShow2.setVisibility(View.GONE);
                btnSubmit.setText("确认绑卡");
            }
        }

        // 默认预留手机号都不可编辑
        etMobile.setEnabled(false);
        // Both mobile views are read-only; a different number can only be entered through the
        // modify link, which reveals ylMobileEditText.
        etMobile1.setEnabled(false);

        // Hidden but filled, so that the modify flow only needs to make it visible.
        etMobile1.setVisibility(View.INVISIBLE);
        etMobile1.setText(mainOutputData.getMobileStar());
        CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etMobile);
        CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etMobile1);
        // 文字显示：
        Tool.setColorTextCheckCardBind(mActivity, tvShow1);

        // A bank number counts as present only if it is not null, not empty and not the literal
        // text "null"; the same three-way test is applied to the bank name.
        if (mainOutputData.getBankNo() != null && !"".equals(mainOutputData.getBankNo()) && !"null".equals(mainOutputData.getBankNo())) {
            if (mainOutputData.getBankName() != null && !"".equals(mainOutputData.getBankName()) && !"null".equals(mainOutputData.getBankName())) { // 带银行名字
                etBankName.setText(mainOutputData.getBankName());
                etBankName.setEnabled(false);
            } else {
                // Placeholder label that code 203 also restores whenever the card number changes.
                etBankName.setText("银行卡号");
                etBankName.setEnabled(true);
            }
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankName);
        }
        // A full account in the order locks the field and greys it out; otherwise the field is
        // editable in the normal content colour.
        if (!TextUtils.isEmpty(mainOutputData.getBankAcc())) { // 给出银行卡号，设置不可编辑
            etBankAcc.setEnabled(false);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_title_disable_input_txt_color", getResources(), etBankAcc);
        } else {
            etBankAcc.setEnabled(true);
            CommonHelper.setTextColorByName(mActivity, "cmbc_main_app_item_content", getResources(), etBankAcc);
            // This clearing runs before the TextWatcher is attached below, so it triggers neither
            // a bank lookup nor the missing-mode toast.
            etBankAcc.setText("");
        }

        // Every edit of the card number invalidates the resolved bank and, at a full length,
        // starts a new lookup through getBankNameByCardNo.
        etBankAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNum = s.toString();
                if (cardNum.length() != 0) {
                    // Without a bind mode the entry is wiped. The wipe re-enters afterTextChanged
                    // with empty text, and the length check stops that second pass.
                    if (TextUtils.isEmpty(bindMode)) {
                        etBankAcc.setText("");
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = "请选择绑卡类型";
                        mHandler.sendMessage(msg);
                    } else {
                        // bankNo is cleared on each change, so a submit made before a new lookup
                        // succeeds resolves the bank again in toQueryBankNameByCardNo.
                        bankNo = "";
                        mHandler.sendEmptyMessage(203);
                        // Only 16 or 19 characters trigger a lookup. Typing a 19-digit card
                        // queries once at 16 digits and again at 19; the 17th and 18th digits only
                        // clear the bank.
                        if (!cardNum.equals("") && (cardNum.length() == 16 || cardNum.length() == 19)) {
                            getBankNameByCardNo(cardNum);
                        }
                    }
                }
            }

        });

        btnSubmit.setClickable(true);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks stay disabled while a submission is in flight; every error branch and
                // every response callback turns them back on.
                btnSubmit.setClickable(false);
                Message msg;
                // On error branches cardNum holds the toast text that the common exit sends; on
                // the lookup branch it holds the card number.
                String cardNum = null;
                // Each failed check below creates a code-12 message and falls through to the
                // common exit at the end of the listener.
                if (!Tool.isConnectedNow(mActivity)) {
                    msg = new Message();
                    msg.what = 12;
                    cardNum = "当前无网络，请您联网！";
                } else {
                    // Modify path, checked in this order: reserved mobile present and 11
                    // characters long, deposit-mobile code, reserved-mobile code, bind mode, card
                    // number, password format.
                    if (isXiugai) { // 点击进入修改界面
                        ylMobile = ylMobileEditText.getText().toString();
                        if (ylMobile.equals("")) {
                            msg = new Message();
                            msg.what = 12;
                            cardNum = "您还没有输入银行预留手机号";
                        } else if (ylMobile.length() != 11) {
                            msg = new Message();
                            msg.what = 12;
                            cardNum = "请正确输入银行预留手机号";
                        } else {
                            // In this path etSms holds the deposit-mobile code, sent as
                            // messageCode in the first-stage SMS check.
                            messageCode = etSms.getText().toString();
                            if (messageCode.equals("")) {
                                msg = new Message();
                                msg.what = 12;
                                cardNum = "您还没有输入存管开户手机验证码";
                            } else {
                                ylmessageCode = et_cardbindsms_check_yl.getText().toString();
                                if (ylmessageCode.equals("")) {
                                    msg = new Message();
                                    msg.what = 12;
                                    cardNum = "您还没有输入预留手机验证码";
                                } else {
                                    if (TextUtils.isEmpty(bindMode)) {
                                        msg = new Message();
                                        msg.what = 12;
                                        cardNum = "请选择绑卡类型";
                                    } else {
                                        if (etBankAcc.getText() == null || "".equals(etBankAcc.getText().toString())) {
                                            msg = new Message();
                                            msg.what = 12;
                                            cardNum = "您还没有输入银行卡号";
                                        } else if (encryptOnly(pgePay)) {
                                            payStr = pgePay.getOutput1();
                                            // Mode "0" posts to the withdrawal binding endpoint
                                            // and mode "1" to the one with WebPwd in its name. Any
                                            // other mode leaves submitUrl at its previous value,
                                            // which starts empty.
                                            if ("0".equals(bindMode)) {
                                                submitUrl = Tool.getPropertiesURL(mActivity, "URL")
                                                        + "tradeBank/trans/doCardBindForPrivateClient.json";
                                            } else if ("1".equals(bindMode)) {
                                                // Recharge binding also requires the agreement box;
                                                // checkIsAgree shows the toast, and this branch
                                                // re-enables the button.
                                                if (!checkIsAgree(Tool.protocol_czdk)) {
                                                    btnSubmit.setClickable(true);
                                                    return;
                                                }
                                                submitUrl = Tool.getPropertiesURL(mActivity, "URL")
                                                        + "tradeBank/trans/doCardBindForPrivateClientWebPwd.json";
                                            }
                                            // Connectivity is checked again because the validation
                                            // steps above may have taken time.
                                            if (Tool.isConnectedNow(mActivity)) {
                                                Tool.showLog("绑卡url=" + submitUrl);
                                                // The loading dialog shown here is hidden by the
                                                // lookup or bind response callbacks, not by this
                                                // listener.
                                                DialogLoadingUtil.showDialog(mActivity, "绑卡中，请稍候！");

                                                // The full account from the order takes precedence,
                                                // because when one is present the field shows masked
                                                // text.
                                                bankAcc = (!TextUtils.isEmpty(mainOutputData.getBankAcc()))
                                                    ? mainOutputData.getBankAcc() : etBankAcc.getText().toString();
                                                bankName = etBankName.getText().toString();
                                                // With no resolved bank, the lookup's success posts
                                                // code 202, which fills bankNo and then calls
                                                // toSubmitForBindCard; otherwise submission starts
                                                // at once.
                                                if (TextUtils.isEmpty(bankNo)) { // 从服务器获取
                                                    cardNum = etBankAcc.getText().toString();
                                                    toQueryBankNameByCardNo(cardNum);
                                                } else {
                                                    toSubmitForBindCard();
                                                }
                                                // Returns without re-enabling the button; the
                                                // response callbacks do that.
                                                return;
                                            } else {
                                                msg = new Message();
                                                msg.what = 12;
                                                cardNum = "当前无网络，请您联网！";
                                            }
                                        } else {
                                            btnSubmit.setClickable(true);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else { // 未点击修改
                        // Single-mobile path: etSms holds the only code, which is stored in
                        // ylmessageCode and later sent as both code parameters.
                        ylmessageCode = etSms.getText().toString();
                        if (ylmessageCode.equals("")) {
                            msg = new Message();
                            msg.what = 12;
                            cardNum = "您还没有输入手机验证码";
                        } else {
                            // Resets ylMobile to the order's mobile, undoing any value left by an
                            // earlier modify-path attempt.
                            ylMobile = mainOutputData.getMobile();
                            if (TextUtils.isEmpty(bindMode)) {
                                msg = new Message();
                                msg.what = 12;
                                cardNum = "请选择绑卡类型";
                            } else {
                                if (etBankAcc.getText() == null || "".equals(etBankAcc.getText().toString())) {
                                    msg = new Message();
                                    msg.what = 12;
                                    cardNum = "您还没有输入银行卡号";
                                } else if (encryptOnly(pgePay)) {
                                    payStr = pgePay.getOutput1();
                                    if ("0".equals(bindMode)) {
                                        submitUrl = Tool.getPropertiesURL(mActivity, "URL")
                                                + "tradeBank/trans/doCardBindForPrivateClient.json";
                                    } else if ("1".equals(bindMode)) {
                                        if (!checkIsAgree(Tool.protocol_czdk)) {
                                            btnSubmit.setClickable(true);
                                            return;
                                        }
                                        submitUrl = Tool.getPropertiesURL(mActivity, "URL")
                                                + "tradeBank/trans/doCardBindForPrivateClientWebPwd.json";
                                    }
                                    if (Tool.isConnectedNow(mActivity)) {
                                        Tool.showLog("绑卡url=" + submitUrl);
                                        DialogLoadingUtil.showDialog(mActivity, "绑卡中，请稍候！");

                                        bankAcc = (!TextUtils.isEmpty(mainOutputData.getBankAcc()))
                                                ? mainOutputData.getBankAcc() : etBankAcc.getText().toString();
                                        bankName = etBankName.getText().toString();
                                        if (TextUtils.isEmpty(bankNo)) { // 从服务器获取
                                            cardNum = etBankAcc.getText().toString();
                                            toQueryBankNameByCardNo(cardNum);
                                        } else {
                                            toSubmitForBindCard();
                                        }
                                        return;
                                    } else {
                                        msg = new Message();
                                        msg.what = 12;
                                        cardNum = "当前无网络，请您联网！";
                                    }
                                } else {
                                    btnSubmit.setClickable(true);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Common exit for every validation failure: shows the toast and makes the button
                // clickable again.
                msg.obj = cardNum;
                mHandler.sendMessage(msg);
                btnSubmit.setClickable(true);
            }
        });

        // 点击重置密码
        tvResetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password reset screen with the same order JSON and transFlag 103,
                // replacing this fragment in the activity's main container.
                Fragment fragment = new ResetPwdFragment();
                Bundle bd = new Bundle();
                bd.putString("jsondata", jsondata);
                bd.putInt("transFlag", 103);
                fragment.setArguments(bd);
                FragmentManager fm = mActivity.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), fragment);
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state, where commit would throw.
                ft.commitAllowingStateLoss();
            }
        });

        // 点击获取验证码
        btnSendSmsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the voice-code link, then requests an SMS to the order's mobile as the
                // deposit-mobile user (issueUser 0).
                rl_yuyin.setVisibility(View.VISIBLE);
                sendSmsCheckRequest("0", mainOutputData.getMobile(), 0);
                // The hint names the deposit mobile only in the modify flow, where there are two
                // code fields.
                if (isXiugai) {
                    tv_cardbind_pleasecheck.setText("若未收到存管手机短信验证码，请点击");
                } else {
                    tv_cardbind_pleasecheck.setText("若未收到短信验证码，请点击");
                }
            }
        });

        // 获取语音验证码
        tv_yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tool.isConnectedNow(mActivity)) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    return;
                }
                // Requests a voice code for the ylMobile field: the order's mobile unless a
                // modify-path submit has replaced it with the typed number.
                sendSmsCheckRequest("1", ylMobile, 0);
            }
        });

        // 修改预留手机号
        tv_bindcard_xiugai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches to the two-mobile layout: the deposit mobile keeps etSms, and a new
                // reserved-mobile row with its own code field and send button appears.
                isXiugai = true;
                mobileXiugaiLinearLayout.setVisibility(View.INVISIBLE);
                etMobile1.setVisibility(View.VISIBLE);
                etMobile1.setText(mainOutputData.getMobileStar());
                etMobile1.setTextColor(getResources().getColor(
                        ResourcesUtils.getColorId(mActivity, "cmbc_main_app_title_disable_input_txt_color")));
                tv_bindcard_xiugai.setVisibility(View.VISIBLE);

                ylphonenumberLinearLayout.setVisibility(View.VISIBLE);
                ylsmsLinearLayout.setVisibility(View.VISIBLE);

                mobileTitleTextView.setText("存管开户手机号");
                ylmobileTitleTextView.setText("银行预留手机号");
                etSms.setHint("请输入开户手机验证码");
                et_cardbindsms_check_yl.setHint("请输入预留手机验证码");
                ylMobileEditText.setTextColor(getResources().getColor(
                        ResourcesUtils.getColorId(mActivity, "cmbc_main_app_item_content")));
                ylMobileEditText.setHint("请输入预留手机号");

                // 点击获取预留手机验证码
                btnSendSmsCheckYL.setOnClickListener(new View.OnClickListener() {

                    // Registered only by the modify link, so the reserved-mobile send button has
                    // no action before the link is tapped, and each tap of the link replaces the
                    // listener.
                    @Override
                    public void onClick(View v) {
                        // This local shadows the ylMobile field, so requesting a code here leaves
                        // the value used for submission unchanged.
                        final String ylMobile = ylMobileEditText.getText().toString();
                        if (ylMobile.equals("")) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "您还没有输入银行预留手机号";
                            mHandler.sendMessage(msg);
                            btnSubmit.setClickable(true);
                            return;
                        } else if (ylMobile.length() != 11) {
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "请正确输入银行预留手机号";
                            mHandler.sendMessage(msg);
                            btnSubmit.setClickable(true);
                            return;
                        }
                        // Entering the order's own mobile posts code 20, whose dialog leaves the
                        // modify flow instead of sending a code.
                        if (ylMobile.equals(mainOutputData.getMobile())) {
                            Message msg = new Message();
                            msg.what = 20;
                            mHandler.sendMessage(msg);
                        } else {
                            sendSmsCheckRequest("0", ylMobile, 1);
                            rl_cardbind_yuyin_yl.setVisibility(View.VISIBLE);
                            // 获取预留手机语音验证码
                            tv_cardbind_yuyin_yl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendSmsCheckRequest("1", ylMobile, 1);
                                }
                            });
                        }

                    }
                });
            }
        });

        rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the agreement flag and swaps the checkbox image to match.
                if (!isAgree) {
                    isAgree = true;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_selected",
                            "drawable", mActivity.getPackageName()));
                } else {
                    isAgree = false;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected",
                            "drawable", mActivity.getPackageName()));
                }
            }
        });

        rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Protocol page URL from the order. For example, transCode "T1" and secuNo "S2"
                // give the base URL plus "tradeBank/protocol/T1_S2.htm".
                final String agreeurl = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/protocol/" +
                    mainOutputData.getTransCode() + "_" + mainOutputData.getSecuNo() + ".htm";
                Intent agree = new Intent(mActivity, AgreeSdkActivity.class);
                agree.putExtra("agreeurl", agreeurl);
                mActivity.startActivity(agree);
            }
        });
        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back button reports the cancel result code before closing
                // the activity.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 查询银行卡号开户行信息,绑卡成功,失败的handler
     */
    public Handler mHandler = new Handler() {
        /**
         * 修改预留手机号时点击验证码，提示：存管开户手机号和预留手机号一致
         */
        private void showDiySureDialogForMobile(Activity mActiivty) {
            // The sure button does more than dismiss: it ends the modify flow and restores the
            // single-mobile layout through code 21.
            final Dialog dialog = Tool.getSureDialog(mActiivty, "开户手机号和预留手机号一致", "提示");
            Button sureButton = (Button) CommonHelper.findDialogViewByName(mActiivty, mActiivty.getResources(), "sureBtn", "id", dialog);
            // 确定按钮：
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing isXiugai first makes the next submit use the single-mobile
                    // validation and request.
                    isXiugai = false;
                    Message msg = new Message();
                    msg.what = 21;
                    mHandler.sendMessage(msg);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // 绑卡提交
        private void toBindCardSubmit(HashMap<String, String> params) {
            // Second stage of the modify path, reached through code 30. It posts the prepared
            // parameters to submitUrl and maps the reply to the handler codes below.
            HttpUtils.doPost(mActivity, submitUrl, params, new Sdk_ResponseListener() {
                @Override
                public void onFail(String data, String msgString) {
                    btnSubmit.setClickable(true);
                    DialogLoadingUtil.hideDialog(mActivity);
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = data + ":" + msgString;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess(String data) {
                    btnSubmit.setClickable(true);
                    DialogLoadingUtil.hideDialog(mActivity);
                    // An empty reply, or the literal text "null", is reported as a network
                    // problem.
                    if (data == null || "null".equals(data) || "".equals(data)) {
                        Message emptyMsg = new Message();
                        emptyMsg.what = 12;
                        emptyMsg.obj = "当前无网络，请您联网！";
                        mHandler.sendMessage(emptyMsg);
                        return;
                    }
                    MainOutputData mainOutput = JSON.parseObject(data, MainOutputData.class);
                    tnHao = mainOutput.getCkhOrderId();
                    Tool.showLog("CardBindSuccessJson type=" + mainOutput.getType());
                    if ("S".equals(mainOutput.getType())) {
                        // Type "S" with an empty ckhOrderId is a finished binding (code 114). A
                        // non-empty value, or a null one, which is not equal to "", is treated as
                        // an order for the payment plugin (code 13).
                        if ("".equals(tnHao)) {// 绑卡成功
                            Message msg = new Message();
                            msg.what = 114;
                            msg.obj = mainOutput.getContext();
                            mHandler.sendMessage(msg);
                        } else {
                            Log.d("sdkinfo", tnHao);
                            // Fills the shared static ConstantValue.params with the reply's
                            // identifiers before starting the payment plugin; only this path
                            // refills it.
                            ConstantValue.params.clear();
                            ConstantValue.params.put("secuNo", mainOutput.getSecuNo());
                            ConstantValue.params.put("usrId", mainOutput.getUsrId());
                            ConstantValue.params.put("token", mainOutput.getToken());
                            ConstantValue.params.put("orderId", mainOutput.getOrderId());
                            ConstantValue.params.put("fundAcc", mainOutput.getFundAcc());
                            ConstantValue.params.put("transCode", mainOutput.getTransCode());
                            ConstantValue.params.put("transDate", "");
                            ConstantValue.params.put("transTime", "");
                            ConstantValue.params.put("channel", "1401");
                            Message msg_uppay = new Message();
                            msg_uppay.what = 13;
                            msg_uppay.obj = mainOutput.getCkhOrderId();
                            mHandler.sendMessage(msg_uppay);
                        }
                    } else {
                        Sdk_FailureEntity fail = JSON.parseObject(data, Sdk_FailureEntity.class);
                        // PERR and MERR return codes show their message in a dialog and keep the
                        // user on this form; any other failure replaces the screen with the
                        // failure fragment.
                        if (ConstantValue.PERR.equals(fail.getRetCode()) || ConstantValue.MERR.equals(fail.getRetCode())) {
                            Message m = new Message();
                            m.what = 121;
                            m.obj = fail.getRetMsg();
                            mHandler.sendMessage(m);
                        } else {
                            Message msg = new Message();
                            msg.what = 115;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes: 12 toast; 6–10 deposit-mobile SMS button; 22–26 reserved-mobile SMS button;
            // 13 payment plugin; 114 success; 115 failure page; 121 failure dialog; 201–203 bank
            // lookup; 20–21 same-mobile dialog; 30 second-stage bind.
            switch (msg.what) {
                case 30: // 提交绑卡
                    // The object is the parameter map built in toSubmitForBindCard; the cast is
                    // unchecked.
                    toBindCardSubmit((HashMap<String, String>) msg.obj);
                    break;
                case 12:
                    CommonHelper.showToast(msg.obj, mActivity, Toast.LENGTH_LONG);
                    break;
                case 6:
                    // Disables the send button before the request goes out; it stays disabled
                    // until code 8 or code 9 re-enables it, so one button never runs two
                    // countdowns.
                    btnSendSmsCheck.setText("正在获取验证");
                    btnSendSmsCheck.setEnabled(false);
                    break;
                case 7:
                    Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
                    // Successful send: the label starts at 60 seconds and the countdown thread
                    // begins posting ticks.
                    btnSendSmsCheck.setText("60秒");
                    timeOneMinute();
                    break;
                case 8:
                    String failMes = (String) msg.obj;
                    Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + failMes + ")", Toast.LENGTH_LONG).show();
                    // Failed send: shows the server's message and restores the button at once,
                    // without a countdown.
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                case 10:
                    // Each tick takes one off; 60 ticks take the label from 60 down to "0秒", after
                    // which code 9 resets it.
                    time--;
                    btnSendSmsCheck.setText("" + time + "秒");
                    break;
                case 9:
                    // End of the countdown: the counter goes back to 60 for the next send.
                    time = 60;
                    btnSendSmsCheck.setText("发送验证码");
                    btnSendSmsCheck.setEnabled(true);
                    break;
                case 22:  // 预留手机验证码
                    // Codes 22 to 26 mirror 6 to 10 for the reserved-mobile button and its
                    // timeOther counter.
                    btnSendSmsCheckYL.setText("正在获取验证");
                    btnSendSmsCheckYL.setEnabled(false);
                    break;
                case 23:
                    Toast.makeText(mActivity, "发送成功", Toast.LENGTH_LONG).show();
                    btnSendSmsCheckYL.setText("60秒");
                    timeOneMinuteOther();
                    break;
                case 24:
                    String failMes2 = (String) msg.obj;
                    Toast.makeText(mActivity, "获取短信验证码出错，请您再试一次！(" + failMes2 + ")", Toast.LENGTH_LONG).show();
                    btnSendSmsCheckYL.setText("发送验证码");
                    btnSendSmsCheckYL.setEnabled(true);
                    break;
                case 26:
                    timeOther--;
                    btnSendSmsCheckYL.setText("" + timeOther + "秒");
                    break;
                case 25:
                    timeOther = 60;
                    btnSendSmsCheckYL.setText("发送验证码");
                    btnSendSmsCheckYL.setEnabled(true);
                    break;
                case 13:
                    tnHao = (String) msg.obj;
                    // The mode property is passed on as "00" when it says so; any other non-null
                    // value becomes "01", and a missing property stays null.
                    String mode = Tool.getPropertiesURL(mActivity, "UPPAY_MODE");
                    if (mode != null && !"00".equals(mode)) {
                        mode = "01";
                    }
                    // Starts the payment plugin with the order id taken from the bind reply.
                    UPPayAssistEx.startPay(mActivity, null, null, tnHao, mode);
                    break;
                case 114:
                    String resultMsg = (String) msg.obj;
                    // Success: Tool.setResultAnswer records the server's message as the result,
                    // then the activity closes.
                    Tool.setResultAnswer(mActivity, resultMsg);
                    mActivity.finish();
                    break;
                case 115:
                    // Failure: sets the title to "交易失败" and shows a failure fragment carrying the
                    // raw reply JSON in place of this form.
                    Bundle bundle = CommonHelper.setTitleAndNewBundle((TextView) mActivity.findViewById(getResources().getIdentifier(
                            "cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
                    Fragment failF = CommonHelper.newFragmentWithStrings(bundle, "jsondata", (String) msg.obj, "transName", "个人绑卡失败！");
                    failF.setArguments(bundle);
                    FragmentManager failFm = mActivity.getFragmentManager();
                    FragmentTransaction failFt = failFm.beginTransaction();
                    failFt.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()),
                            failF);
                    failFt.commitAllowingStateLoss();
                    break;
                case 203:
                    // Runs on every card-number edit, so the label shows the placeholder until a
                    // new lookup succeeds.
                    etBankName.setText("银行卡号");
                    bankNo = "";
                    break;
                case 20:
                    showDiySureDialogForMobile(mActivity);
                    break;
                case 21:
                    // Restores the single-mobile layout: hides the reserved-mobile rows and both
                    // voice links, clears the typed number and resets the labels and hints.
                    tv_bindcard_xiugai.setVisibility(View.VISIBLE);

                    mobileXiugaiLinearLayout.setVisibility(View.VISIBLE);
                    etMobile1.setVisibility(View.INVISIBLE);

                    ylMobileEditText.setText("");
                    ylphonenumberLinearLayout.setVisibility(View.GONE);
                    ylsmsLinearLayout.setVisibility(View.GONE);
                    rl_yuyin.setVisibility(View.GONE);
                    rl_cardbind_yuyin_yl.setVisibility(View.GONE);
                    mobileTitleTextView.setText("银行预留手机号");
                    etSms.setHint("请输入验证码");
                    break;
                case 201: // 查询银行卡号
                    // Result of the lookup started while typing: fills the bank name and code,
                    // without submitting.
                    Sdk_CardInfoEntity cardInfoEntity = (Sdk_CardInfoEntity) msg.obj;
                    etBankName.setText(cardInfoEntity.getBankName());
                    bankNo = cardInfoEntity.getBankCode();
                    break;
                case 202: // 查询到开户行后提交绑卡
                    // Result of the lookup started by the submit button: the same update, then
                    // submission continues.
                    Sdk_CardInfoEntity cardInfoEntity2 = (Sdk_CardInfoEntity) msg.obj;
                    etBankName.setText(cardInfoEntity2.getBankName());
                    bankNo = cardInfoEntity2.getBankCode();
                    toSubmitForBindCard();
                    break;
                case 121: // 绑卡失败
                    // Shown as a dialog so the message stays until the user confirms it.
                    String failureMsg = msg.obj.toString();
                    showSureDialog(mActivity, failureMsg);
                    break;
            }
        }
    };

    // 提交绑卡
    public void toSubmitForBindCard() {
        // Modify path, in two stages: this request checks the deposit-mobile code at
        // validateSMSCodeByPage; on "0000" a second parameter set goes through code 30 to
        // toBindCardSubmit.
        if (isXiugai) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("secuNo", mainOutputData.getSecuNo());
            params.put("usrId", mainOutputData.getUsrId());
            params.put("token", mainOutputData.getToken());
            params.put("orderId", mainOutputData.getOrderId());
            params.put("bussNo", mainOutputData.getBussNo());
            params.put("bankNo", bankNo);
            params.put("bankAcc", bankAcc);
            params.put("cardPwd", "123456");
            params.put("bankName", bankName);
            params.put("clientName", mainOutputData.getClientName());
            params.put("channel", "1401");
            params.put("randomForEnc", mainOutputData.getRandomForEnc());
            params.put("transCode", mainOutputData.getTransCode());
            params.put("fundAcc", mainOutputData.getFundAcc());
            params.put("mobile", mainOutputData.getMobile());
            // The first stage sends the order's mobile with messageCode and the typed reserved
            // mobile with ylmessageCode, so both codes are checked together.
            params.put("ylMobile", ylMobile);
            params.put("bindMode", bindMode);
            params.put("tradePwd", payStr);
            params.put("messageCode", messageCode);
            params.put("ylmessageCode", ylmessageCode);
            params.put("channel_web_json", "0");
            String cardBindUrl222 = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/validateSMSCodeByPage.json";
            CommonHelper.logWithLabel("存管手机号帮卡地址(第一个验证码验证):", cardBindUrl222);
            HttpUtils.doPost(mActivity, cardBindUrl222, params, new Sdk_ResponseListener() {
                @Override
                public void onSuccess(String data) {
                    // The button is re-enabled on any reply. On success the loading dialog stays
                    // up, because the second stage is still running and toBindCardSubmit hides it.
                    btnSubmit.setClickable(true);
                    if (data == null || "null".equals(data) || "".equals(data)) {
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message emptyMsg = new Message();
                        emptyMsg.what = 12;
                        emptyMsg.obj = "当前无网络，请您联网！";
                        mHandler.sendMessage(emptyMsg);
                        return;
                    }
                    Sdk_BackMessage fail = JSON.parseObject(data, Sdk_BackMessage.class);
                    Message msg = new Message();
                    // "0000" means the codes were accepted; any other value ends the flow with a
                    // dialog or the failure page.
                    if (fail.getRetCode().equals("0000")) {
                        final HashMap<String, String> bindcard_params = new HashMap<String, String>();
                        bindcard_params.put("secuNo", mainOutputData.getSecuNo());
                        bindcard_params.put("usrId", mainOutputData.getUsrId());
                        bindcard_params.put("token", mainOutputData.getToken());
                        bindcard_params.put("orderId", mainOutputData.getOrderId());
                        bindcard_params.put("bussNo", mainOutputData.getBussNo());
                        bindcard_params.put("bankNo", bankNo);
                        bindcard_params.put("bankAcc", bankAcc);
                        bindcard_params.put("cardPwd", "123456");
                        bindcard_params.put("bankName", bankName);
                        bindcard_params.put("clientName", mainOutputData.getClientName());
                        bindcard_params.put("channel", "1401");
                        bindcard_params.put("randomForEnc", mainOutputData.getRandomForEnc());
                        bindcard_params.put("transCode", mainOutputData.getTransCode());
                        bindcard_params.put("fundAcc", mainOutputData.getFundAcc());
                        // The second stage uses the typed reserved mobile for both mobile fields
                        // and the reserved-mobile code for both code fields.
                        bindcard_params.put("mobile", ylMobile);
                        bindcard_params.put("ylMobile", ylMobile);
                        bindcard_params.put("bindMode", bindMode);
                        bindcard_params.put("tradePwd", payStr);
                        bindcard_params.put("messageCode", ylmessageCode);
                        bindcard_params.put("ylmessageCode", ylmessageCode);
                        bindcard_params.put("channel_web_json", "1");
                        Tool.showLog("存管手机号帮卡地址:" + submitUrl);
                        msg.obj = bindcard_params;
                        // Code 30 sends the map to the handler, which posts it to submitUrl.
                        msg.what = 30;
                    } else {
                        // Returns here because this branch sends its own code-121 message rather
                        // than the shared one at the end.
                        if (ConstantValue.PERR.equals(fail.getRetCode()) || ConstantValue.MERR.equals(fail.getRetCode())) {
                            btnSubmit.setClickable(true);
                            DialogLoadingUtil.hideDialog(mActivity);
                            Message m = new Message();
                            m.what = 121;
                            m.obj = fail.getRetMsg();
                            mHandler.sendMessage(m);
                            return;
                        } else {
                            DialogLoadingUtil.hideDialog(mActivity);
                            msg.what = 115;
                            msg.obj = data;
                        }
                    }
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFail(String data, String mes) {
                    // A transport failure hides the dialog and shows the data and message joined
                    // by a colon.
                    btnSubmit.setClickable(true);
                    DialogLoadingUtil.hideDialog(mActivity);
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = data + ":" + mes;
                    mHandler.sendMessage(msg);
                }
            });

        } else {
            // 绑卡提交
            final HashMap<String, String> params = new HashMap<String, String>();
            // Single-mobile path: one request to submitUrl carrying the order's mobile and the
            // single SMS code in both mobile and code fields.
            params.put("secuNo", mainOutputData.getSecuNo());
            params.put("usrId", mainOutputData.getUsrId());
            params.put("token", mainOutputData.getToken());
            params.put("orderId", mainOutputData.getOrderId());
            params.put("bussNo", mainOutputData.getBussNo());
            params.put("bankNo", bankNo);
            params.put("bankAcc", bankAcc);
            params.put("cardPwd", "123456");
            params.put("bankName", bankName);
            params.put("clientName", mainOutputData.getClientName());
            params.put("channel", "1401");
            params.put("randomForEnc", mainOutputData.getRandomForEnc());
            params.put("transCode", mainOutputData.getTransCode());
            params.put("fundAcc", mainOutputData.getFundAcc());
            params.put("mobile", ylMobile);
            params.put("ylMobile", ylMobile);
            params.put("bindMode", bindMode);
            params.put("tradePwd", payStr);
            params.put("messageCode", ylmessageCode);
            params.put("ylmessageCode", ylmessageCode);
            params.put("channel_web_json", "1");
            Tool.showLog("只有存管手机号帮卡地址:" + submitUrl);
            // The reply handling matches toBindCardSubmit, except that the payment branch does not
            // refill ConstantValue.params.
            HttpUtils.doPost(mActivity, submitUrl, params, new Sdk_ResponseListener() {

                @Override
                public void onSuccess(final String data) {
                    btnSubmit.setClickable(true);
                    DialogLoadingUtil.hideDialog(mActivity);
                    if (data == null || "null".equals(data) || "".equals(data)) {
                        Message emptyMsg = new Message();
                        emptyMsg.what = 12;
                        emptyMsg.obj = "当前无网络，请您联网！";
                        mHandler.sendMessage(emptyMsg);
                        return;
                    }
                    MainOutputData mainOutput = JSON.parseObject(data, MainOutputData.class);
                    tnHao = mainOutput.getCkhOrderId();
                    Tool.showLog("CardBindSuccessJson type=" + mainOutput.getType());
                    if ("S".equals(mainOutput.getType())) {
                        // An empty ckhOrderId means the binding is complete; any other value, null
                        // included, goes to the payment plugin.
                        if ("".equals(tnHao)) {// 绑卡成功
                            Message msg = new Message();
                            msg.what = 114;
                            msg.obj = mainOutput.getContext();
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg_uppay = new Message();
                            msg_uppay.what = 13;
                            msg_uppay.obj = mainOutput.getCkhOrderId();
                            mHandler.sendMessage(msg_uppay);
                        }
                    } else {
                        Sdk_FailureEntity fail = JSON.parseObject(data, Sdk_FailureEntity.class);
                        // Dialog for PERR and MERR; any other code replaces the screen with the
                        // failure fragment.
                        if (ConstantValue.PERR.equals(fail.getRetCode()) || ConstantValue.MERR.equals(fail.getRetCode())) {
                            Message m = new Message();
                            m.what = 121;
                            m.obj = fail.getRetMsg();
                            mHandler.sendMessage(m);
                            return;
                        } else {
                            Message msg = new Message();
                            msg.what = 115;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onFail(String data, String msgString) {
                    btnSubmit.setClickable(true);
                    DialogLoadingUtil.hideDialog(mActivity);
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = data + ":" + msgString;
                    mHandler.sendMessage(msg);

                }
            });
        }

    }

    /**
     * 密码键盘显示时上移布局，隐藏时复位
     */
    public final doAction showAction = new doAction() {
        @Override
        public void doActionFunction() {
            // Before the password keyboard shows, scrolls the container just far enough to keep
            // the submit button above it.
            Tool.showLog("键盘显示前-------");
            int[] location = new int[2];
            btnSubmit.getLocationOnScreen(location);
            int bottomY = location[1];
            // Space under the submit button: with a window height of 1920, a button top of 1500
            // and a height of 120, distance is 300; a 700-pixel keyboard then scrolls the content
            // by 400.
            int distance = Tool.getWindowHeight(mActivity) - bottomY - btnSubmit.getHeight();
            if (distance < pgePay.getKeyBoardHeight()) {
                cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - distance);
            }
            // The placeholder view adds room at the bottom so that the scroll has content to move
            // into.
            pwdAdaptationView.setVisibility(View.VISIBLE);
        }
    };
    public final doAction hideAction = new doAction() {
        @Override
        public void doActionFunction() {
            // Undoes showAction: removes the placeholder and scrolls back to the top.
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);
        }
    };

    /**
     * 对密码控件的一般设置
     */
    public void InitGuardEdit(PassGuardEdit pge0, String nonce) {
        // Shared setup for the password control: allowed keys, the match pattern, keys and
        // callbacks, then keyboard initialisation last.
        pge0.setButtonPress(true);
        // Each keystroke may be only a digit or a Latin letter, and the symbol keyboard is hidden.
        pge0.setInputRegex("[0-9a-zA-Z]");
        pge0.setSymbolKeyboardDisplay(false);
        // Applied to the whole input, the pattern needs a run of digits followed by a letter, or a
        // run of letters followed by a digit. "abc123" fits; "123456" and "abcdef" do not.
        pge0.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");
        SetGuardEditOther(pge0);
        pge0.initPassGuardKeyBoard();
    }

    /**
     * 对密码控件的属性设置
     */
    private void SetGuardEditOther(PassGuardEdit pge0) {
        // Installs the public key from the properties file into the control, then sets the cipher
        // key and the keyboard callbacks.
        String pubKeys = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
        CommonHelper.configurePublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", pge0, 0, pubKeys, true);
        // The cipher key is the random field that onCreateView took from the order.
        pge0.setCipherKey(random);
        pge0.setIsBlankSpace(false);
        pge0.setKeyBoardShowAction(showAction);
        pge0.setKeyBoardHideAction(hideAction);
    }

    /**
     * 查询银行卡号开户行信息
     */
    private synchronized void getBankNameByCardNo(String cardNum) {
        // Lookup made while typing. Success fills the bank through code 201; a non-"0000" reply
        // with a retainList shows the names of the supported banks; other failures and transport
        // errors show nothing.
        if (!Tool.isConnectedNow(mActivity)) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
            return;
        }
        String url = Tool.getPropertiesURL(mActivity, "URL");
        final String cardBindUrl = url + "tradeBank/trans/queryBankInfoAction.json";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bankAcc", cardNum);
        params.put("bindMode", bindMode);
        params.put("transCode", mainOutputData.getTransCode());
        if (!TextUtils.isEmpty(mainOutputData.getCheckIdentOnly())) {
            params.put("checkIdentOnly", mainOutputData.getCheckIdentOnly());
        }
        HttpUtils.doPost(mActivity, cardBindUrl, params, new Sdk_ResponseListener() {

            @Override
            public void onSuccess(String data) {
                Sdk_CardInfoEntity cardInfo = JSON.parseObject(data, Sdk_CardInfoEntity.class);
                if (cardInfo.getRetCode().equals("0000")) {// 成功
                    Message msg = new Message();
                    msg.what = 201;
                    msg.obj = cardInfo;
                    mHandler.sendMessage(msg);
                } else {
                    // Joins the names with "、" and starts a new line after every third name. Five
                    // banks A to E give "A、B、C", a line break, then "D、E".
                    if (cardInfo.getRetainList() != null && cardInfo.getRetainList().size() > 0) {
                        String bankName = "";
                        int length = cardInfo.getRetainList().size();
                        for (int i = 0; i < length; i++) {
                            bankName += cardInfo.getRetainList().get(i).getBankName();
                            if (i != length - 1) {
                                if ((i % 3) == 2) {// 每隔三个分一个行
                                    bankName += "\n";
                                } else {
                                    bankName += "、";
                                }
                            }
                        }
                        showSureDialog(bankName);
                    }
                }
            }

            @Override
            public void onFail(String data, String msg) {
            }
        });

    }

    /**
     * 发送验证码后60秒倒计时
     */
    private void timeOneMinute() {
        // Background countdown: sleeps one second 60 times, posting code 10 after each sleep, then
        // posts code 9. All label changes happen on the handler's thread.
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
     * 预留手机发送验证码后60秒倒计时
     */
    private void timeOneMinuteOther() {
        // Same countdown for the reserved-mobile button, using codes 26 and 25.
        new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 60; i++) {
                        Thread.sleep(1000);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(26);
                        }
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(25);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 查询银行卡开户行信息，成功后提交绑卡
     */
    private void toQueryBankNameByCardNo(String cardNum) {
        // Lookup made by the submit button. Success posts code 202, which continues into
        // toSubmitForBindCard; any failure hides the loading dialog, re-enables the button and
        // ends the submission.
        if (!Tool.isConnectedNow(mActivity)) {
            Message msg = CommonHelper.newMessage(mActivity);
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
            return;
        }
        String url = Tool.getPropertiesURL(mActivity, "URL");
        final String cardBindUrl = url + "tradeBank/trans/queryBankInfoAction.json";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bankAcc", cardNum);
        params.put("bindMode", bindMode);
        params.put("transCode", mainOutputData.getTransCode());
        if (!TextUtils.isEmpty(mainOutputData.getCheckIdentOnly())) {
            params.put("checkIdentOnly", mainOutputData.getCheckIdentOnly());
        }

        HttpUtils.doPost(mActivity, cardBindUrl, params, new Sdk_ResponseListener() {

            @Override
            public void onSuccess(String data) {
                btnSubmit.setClickable(true);
                Sdk_CardInfoEntity cardInfo = JSON.parseObject(data, Sdk_CardInfoEntity.class);
                Message msg;
                // "0000" is the only success code; the parsed entity travels in the message so
                // that the handler can read the bank name and code.
                if (cardInfo.getRetCode().equals("0000")) {// 成功
                    msg = new Message();
                    msg.what = 202;
                    msg.obj = cardInfo;
                } else {
                    DialogLoadingUtil.hideDialog(mActivity);
                    // Same bank-list text as in getBankNameByCardNo; returns early because the
                    // dialog replaces the toast.
                    if (cardInfo.getRetainList() != null && cardInfo.getRetainList().size() > 0) {
                        String bankName = "";
                        int length = cardInfo.getRetainList().size();
                        for (int i = 0; i < length; i++) {
                            bankName += cardInfo.getRetainList().get(i).getBankName();
                            if (i != length - 1) {
                                if ((i % 3) == 2) {// 每隔三个分一个行
                                    bankName += "\n";
                                } else {
                                    bankName += "、";
                                }
                            }
                        }
                        showSureDialog(bankName);
                        return;
                    } else {
                        // With no bank list, shows the return code and message joined by a colon.
                        msg = new Message();
                        msg.what = 12;
                        msg.obj = cardInfo.getRetCode() + ":" + cardInfo.getRetMsg();
                    }
                }
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFail(String data, String msg) {
                // A transport failure ends the submission the same way, with the data and message
                // as the toast.
                DialogLoadingUtil.hideDialog(mActivity);
                btnSubmit.setClickable(true);
                Message msgFail = new Message();
                msgFail.what = 12;
                msgFail.obj = data + ":" + msg;
                mHandler.sendMessage(msgFail);
            }
        });
    }

    /**
     * Records a success result carrying the answer as the "context" extra; it does not close the
     * activity.
     */
    public void setResultAnswer(String answer) {
        Intent intent = new Intent();
        intent.putExtra("context", answer);
        mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
    }

    /**
     * 显示支持的银行列表提示
     */
    private void showSureDialog(String answer) {
        // Plain dialog listing the supported banks, built by Tool.getSureDialogForBankList.
        Tool.getSureDialogForBankList(mActivity, answer, "提示").show();
    }

    /**
     * 新的提示窗口
     */
    public void showSureDialog(Activity mActivity, final String answer) {
        // Generic one-button dialog; its sure button only dismisses it.
        final Dialog dialog = Tool.getSureDialog(mActivity, answer, "提示");
        Button btn_sure = (Button) CommonHelper.findDialogViewByName(mActivity, mActivity.getResources(), "sureBtn", "id", dialog);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 校验密码控件的输入格式
     */
    public boolean encryptOnly(PassGuardEdit pge0) { // true密码输入框数据符合要求
        // The input is accepted only when the control exists, getOutput3 is not 0, at least 6
        // characters were typed and checkMatch passes; any other case shows the format toast and
        // returns false.
        boolean resultFlag = true;
        if (pge0 != null && pge0.getOutput3() != 0) {
            // Length comes first: "ab12c" has 5 characters and fails before the pattern is tried,
            // while "abc123" goes on to checkMatch.
            if (pge0.getInputLength() < 6) {
                resultFlag = false;
            } else {
                if (!pge0.checkMatch()) {
                    resultFlag = false;
                }
            }
        } else {
            resultFlag = false;
        }
        if (!resultFlag) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
        }
        return resultFlag;
    }

    // 用户协议点选
    public boolean checkIsAgree(String protocolBindcard) {
        // Toasts the protocol name and returns false while the box is unticked; callers re-enable
        // the submit button themselves.
        if (!isAgree) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "您尚未浏览并同意《" + protocolBindcard + "》";
            mHandler.sendMessage(msg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 发送短信验证码请求
     * 
     * @param issueMode
     *            短信验证方式 0短信, 1语音短信
     * @param mobile
     *            接收验证码的手机号
     * @param issueUser
     *            预留手机号为 1
     */
    public void sendSmsCheckRequest(final String issueMode, String mobile, final int issueUser) {
        // Sends an SMS (issueMode "0") or voice (issueMode "1") code to mobile. issueUser 0 drives
        // the deposit-mobile button and codes 6–9; any other value drives the reserved-mobile
        // button and codes 22–25.
        if (!Tool.isConnectedNow(mActivity)) {
            Message msg = CommonHelper.newMessage(mActivity);
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
            return;
        }

        // Only SMS requests change a button, through code 6 or 22; voice requests just show the
        // loading dialog.
        if (issueUser == 0) { // 存管开户手机号验证
            if (!issueMode.equals("0")) { // 语音验证
                CommonHelper.logPropertyUrl(mActivity, "URL", new StringBuilder("开户发送语音url="),
                        "tradeBank/trans/sendMsgCode.json");
                DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
            } else { // 短信验证
                CommonHelper.logPropertyUrl(mActivity, "URL", new StringBuilder("绑卡发送验证码url="),
                        "tradeBank/trans/sendMsgCode.json");
                mHandler.sendEmptyMessage(6);
                DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
            }
        } else { // 预留手机短信验证
            if (!issueMode.equals("0")) { // 语音验证
                CommonHelper.logPropertyUrl(mActivity, "URL", new StringBuilder("开户发送语音url="),
                        "tradeBank/trans/sendMsgCode.json");
                DialogLoadingUtil.showDialog(mActivity, "发送语音验证码，请稍候！");
            } else { // 发送短信
                CommonHelper.logPropertyUrl(mActivity, "URL", new StringBuilder("绑卡发送验证码url="),
                        "tradeBank/trans/sendMsgCode.json");
                mHandler.sendEmptyMessage(22);
                DialogLoadingUtil.showDialog(mActivity, "发送验证码，请稍候！");
            }
        }

        // The request names the order, the target mobile and the delivery mode.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("secuNo", mainOutputData.getSecuNo());
        params.put("usrId", mainOutputData.getUsrId());
        params.put("token", mainOutputData.getToken());
        params.put("orderId", mainOutputData.getOrderId());
        params.put("mobile", mobile);
        params.put("transCode", mainOutputData.getTransCode());
        params.put("issueMode", issueMode);
        String sendMsgCodeUrl = CommonHelper.buildPropertyUrl(mActivity, "URL", new StringBuilder(),
                "tradeBank/trans/sendMsgCode.json");
        HttpUtils.doPost(mActivity, sendMsgCodeUrl, params, new Sdk_ResponseListener() {

            @Override
            public void onSuccess(String json) {
                // The dialog is hidden before the reply is parsed, on success and failure alike.
                DialogLoadingUtil.hideDialog(mActivity);
                if (json != null && !"null".equals(json) && !"".equals(json)) {
                    MainsmsOutInfo msg0 = JSON.parseObject(json, MainsmsOutInfo.class);
                    // SMS replies start the matching countdown on "0000" or re-enable the button
                    // with the server message; voice replies only show a toast.
                    if (issueMode.equals("0")) { // 验证码
                        if (issueUser == 0) {
                            if ("0000".equals(msg0.getRetCode())) {
                                mHandler.sendEmptyMessage(7);
                            } else {
                                Message msg = new Message();
                                msg.what = 8;
                                msg.obj = msg0.getRetMsg();
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            if ("0000".equals(msg0.getRetCode())) {
                                mHandler.sendEmptyMessage(23);
                            } else {
                                Message msg = new Message();
                                msg.what = 24;
                                msg.obj = msg0.getRetMsg();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else { // 语音
                        // For voice codes, a successful reply tells the user to answer an incoming
                        // call within 60 seconds, and a failure shows the server message.
                        Message msg = new Message();
                        msg.what = 12;
                        if ("0000".equals(msg0.getRetCode())) {
                            msg.obj = "您的手机将在60秒内收到00000的电话，请接听";
                        } else {
                            msg.obj = msg0.getRetMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                } else {
                    // An empty reply counts as no network; in SMS mode the matching reset code
                    // restores the button, which code 6 or 22 had disabled.
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    if (issueMode.equals("0")) {
                        mHandler.sendEmptyMessage(issueUser == 0 ? 9 : 25);
                    }
                }

            }

            @Override
            public void onFail(String data, String msgString) {
                DialogLoadingUtil.hideDialog(mActivity);
                Message msg = new Message();
                msg.what = 12;
                msg.obj = data + ":" + msgString;
                mHandler.sendMessage(msg);
                // A transport failure resets the SMS button the same way; voice requests have no
                // button to restore.
                if (issueMode.equals("0")) {
                    mHandler.sendEmptyMessage(issueUser == 0 ? 9 : 25);
                }

            }
        });
    }

    /**
     * 选择绑卡类型（充值绑卡or提现绑卡）弹出框，内容包含提现和充值绑卡选项
     * 
     * @param bindModeList
     */
    private void popBindModeWindowContact(final List<BindModeInfo> bindModeList) {
        // Builds the bind-mode drop-down under tvBindMode, with one row per entry in bindModeList.
        View view = LayoutInflater.from(mActivity).inflate(
                mActivity.getResources().getIdentifier("cmbc_drop_down", "layout", mActivity.getPackageName()), null);
        int width = tvBindMode.getWidth();
        // The popup is exactly as wide as tvBindMode and as tall as its content.
        pWindowidType = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView popListView = (ListView) CommonHelper.findViewByName(mActivity, getResources(), "drop_down_lv", "id", view);
        BindModeInfoAdapter employTypeAdapter = new BindModeInfoAdapter(mActivity, bindModeList);
        popListView.setAdapter(employTypeAdapter);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BindModeInfo bindMode = (BindModeInfo) parent.getAdapter().getItem(position);
                // Writes the choice both to the bindMode field and into mainOutputData, so checks
                // that read either one agree.
                BindCardPriFragment.this.bindMode = bindMode.getId();
                mainOutputData.setBindMode(bindMode.getId());
                tvBindMode.setText(bindMode.getIdName());

                // Recharge mode shows the protocol row with the box ticked; any other mode hides
                // it and unticks it, so checkIsAgree is never reached for that mode.
                if ("1".equals(mainOutputData.getBindMode())) {
                    llProtocol.setVisibility(View.VISIBLE);
                    isAgree = true;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier(
                            "cmbc_check_box_selected", "drawable", mActivity.getPackageName()));
                    btnSubmit.setText("已阅读并同意协议");
                } else {
                    llProtocol.setVisibility(View.GONE);
                    isAgree = false;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier(
                            "cmbc_check_box_unselected", "drawable", mActivity.getPackageName()));
                    btnSubmit.setText("确认绑卡");
                }
                // Dismissing triggers the dismiss listener below, which restores the down arrow.
                pWindowidType.dismiss();
            }
        });
        pWindowidType.setFocusable(true);
        // A background drawable together with outside touch lets a tap outside the list close the
        // popup.
        pWindowidType.setBackgroundDrawable(new BitmapDrawable());
        pWindowidType.setOutsideTouchable(true);
        pWindowidType.update();
        pWindowidType.showAsDropDown(tvBindMode);
        // 关闭事件
        pWindowidType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a selection or from an outside tap.
                tvBindMode.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    /**
     * Spacer shown only while the password keyboard is visible, giving the scroll in showAction
     * room to move.
     */
    public View pwdAdaptationView; // 一个占位View

}
