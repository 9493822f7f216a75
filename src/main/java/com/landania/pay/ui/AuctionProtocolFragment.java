/*
 * Shows the terms of an automatic bidding authorization and submits the user's consent with a
 * trade password typed on a PassGuardEdit secure keyboard. onCreateView parses the "jsondata"
 * argument into a MainOutputData. onViewCreated then fills the rows, sets up the keyboard with
 * that data's random factor, and wires the checkbox, protocol link, password reset, submit and
 * back handlers. Submit checks consent, connectivity and password format, then posts the form.
 * Network callbacks report outcomes as integer codes sent to mHandler, which shows a message,
 * finishes the host activity with a result, swaps in a failure fragment or shows a confirm dialog.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.MainOutputData;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_AuctionProtocolSuccessEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 自动投标授权协议界面
 */
public class AuctionProtocolFragment extends Fragment {
    /**
     * 传入Activity界面
     */
    public Activity mActivity;
    /**
     * 请求参数信息json字符
     */
    public String jsondata = "";
    /**
     * 参数信息对象
     */
    public MainOutputData mainOutputData;
    /**
     * 安全键盘
     */
    public PassGuardEdit pgePay;
    /**
     * tvResetPWD
     * 修改交易密码
     */
    public TextView tvResetPWD, tvShow1, clientNameTextView;
    /**
     * Sdk_AuctionProtocolSuccessEntity
     * 交易返回信息
     */
    public Sdk_AuctionProtocolSuccessEntity auctionProtocolSuccessEntity;
    /**
     * btnSubmit
     * 提交按钮
     */
    public Button btnSubmit;
    /**
     *tvMaxAmt 最大金额
     *  tvDayLimit 每日限额
     */
    public TextView tvMaxAmt, tvDayLimit, tvEndDate, authorNameTextView, protocolNoTextView, authorNameTitleTextView,tvRedAmt;

    /**
     * Optional rows. onViewCreated shows each one only when its MainOutputData field is non-empty
     * and hides it otherwise; the max-amount row is also hidden whenever a title name is supplied.
     */
    public RelativeLayout sqxyhRelativeLayout, layout_hongbaojine, endDateRelativeLayout, authorNameRelativeLayout, maxAmtRelativeLayout;
    /**
     * 密码加密随机因子
     */
    public String random;
    /**
     * 是否同意协议
     */
    public boolean isAgree = false;
    /**
     * 是否同意协议布局
     */
    public RelativeLayout rlCreateAccountAgreeIv, rlCreateAccountAgreeTv;
    /**
     *  确认框
     */
    public ImageView btnCreateAccountCheck;
    /**
     * 安全键盘输入的密码
     */
    public String payStr = "";
    /**
     * Scroll container that belongs to the host activity, not to this fragment's layout.
     * showAction scrolls it up so the submit button stays above the keyboard, and hideAction
     * scrolls it back to 0.
     */
    public LinearLayout cmbc_sv_ll;
    /**
     * cmbc_backBtn 返回按钮和标题名称
     */
    public ImageView cmbc_backBtn;
    /**
     * Title bar text in the host activity. It is filled from the title name or the operation flag
     * name, and the failure path renames it through CommonHelper.
     */
    public TextView cmbc_titletTxtView;
    /**
     * 提示框
     */
    public Dialog dialog;
    /**
     * 键盘适配布局
     */
    public View pwdAdaptationView;

    /**
     * Handler处理返回
     */
    public Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so it binds to the Looper of the thread
        // that creates the fragment. Results from the HTTP callbacks are therefore handled on that
        // thread.
        @Override
        public void handleMessage(Message msg) {
            // Codes handled here: 12 shows msg.obj as a message dialog, 114 returns success, 115
            // shows the failure fragment, and 121 shows a confirm dialog. Any other code falls to
            // default and does nothing.
            switch (msg.what) {
                case 12:
                    CommonHelper.showMessageDialog(msg.obj, mActivity, 1);
                    break;
                // Relies on auctionProtocolSuccessEntity already being assigned. The submit
                // callback sets it before it sends 114.
                case 114:
                    //返回成功，关闭当前界面并返回
                    setResultAnswer(auctionProtocolSuccessEntity.getContext());
                    mActivity.finish();
                    break;
                case 115:
                    //失败，跳转至失败页面
                    Bundle failBundle = CommonHelper.setTitleAndCreateBundle((TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName())), "交易失败");
                    // The raw server response in msg.obj goes to the failure fragment under
                    // "jsondata", together with a fixed transaction name.
                    Fragment transFailureFragment = CommonHelper.createFragmentWithArgs(failBundle, "jsondata", (String)msg.obj, "transName", "授权维护协议交易失败！");
                    transFailureFragment.setArguments(failBundle);
                    final FragmentTransaction tx = mActivity.getFragmentManager().beginTransaction();
                    tx.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), transFailureFragment);
                    // commitAllowingStateLoss lets the swap go through even if the activity has
                    // already saved its state by the time the network result arrives.
                    tx.commitAllowingStateLoss();
                    break;
                // Used for the PERR and MERR return codes. The message appears in a dismissible
                // dialog and the user stays on this page to try again.
                case 121:
                    String str = msg.obj.toString();
                    showSureDialog(mActivity,str);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sets up the secure keyboard for a password field. CommonHelper.setInputRules receives a
     * per-character rule of letters and digits, and a whole-input pattern that needs a run of
     * digits followed by a letter, or a run of letters followed by a digit. For example, "abc123"
     * fits the pattern and "123456" does not. Because SetGuardEditOther reads the random field,
     * callers must assign random before calling this. initPassGuardKeyBoard runs last, after every
     * property is set.
     */
    public void InitGuardEdit(PassGuardEdit edit, String random) {
        //设置安全键盘属性
        CommonHelper.setInputRules(edit, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
        //  密码框控件安全键盘样式设置
        SetGuardEditOther(edit);

        // 初始化键盘
        edit.initPassGuardKeyBoard();
    }

    // 当光标所在编辑框为passguardEdit时，软键盘显示触发事件
    public final doAction showAction = new doAction() {
        // Runs when the secure keyboard appears.
        @Override
        public void doActionFunction() {
            int y[] = new int[2];
            btnSubmit.getLocationOnScreen(y);
            int mBottomPay = y[1];
            int mScreenHeight = Tool.getWindowHeight(mActivity);
            // Space left between the bottom of the submit button and the bottom of the screen.
            // getLocationOnScreen gives the button's top edge, so its height is subtracted as
            // well. Example: screen 1920, button top 1500, height 120 gives 300. With a 700-pixel
            // keyboard, the container scrolls up by 400.
            int kbd_align_edit = mScreenHeight - mBottomPay - btnSubmit.getHeight();
            if (kbd_align_edit < pgePay.getKeyBoardHeight()) // 键盘遮挡编辑框
            {
                // Reads btnSubmit and cmbc_sv_ll, which onViewCreated assigns after InitGuardEdit.
                // This works because the action only runs later, once the keyboard is actually
                // shown.
                cmbc_sv_ll.scrollTo(0, pgePay.getKeyBoardHeight() - kbd_align_edit);
            }
            Tool.showLog("键盘显示前-------");
            //键盘适配，visable
            pwdAdaptationView.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Loads the RSA public key from the properties entry "RSA_PUBLIC_KEY" and passes it to
     * CommonHelper.setPublicKey. It also sets the random cipher key, forbids spaces, and attaches
     * the show and hide actions declared in this class.
     */
    private void SetGuardEditOther(PassGuardEdit edit) {
        String keyMod = Tool.getPropertiesURL(mActivity,"RSA_PUBLIC_KEY");
        //设置公钥信息
        CommonHelper.setPublicKey(mActivity, "RSA_PUBLIC_KEY_SIG", edit, 0, keyMod, true);
        //  设置密码输入框随机因子
        edit.setCipherKey(random);
        //  设置密码输入是否允许空格
        edit.setIsBlankSpace(false);
        //  设置安全键盘显示之后的动作：包含安全密码框高度的调整情况
        edit.setKeyBoardShowAction(showAction);
        //  设置安全键盘隐藏之后的动作：安全密码框高度不需要调整
        edit.setKeyBoardHideAction(hideAction);
    }


    // 当光标所在编辑框为passguardEdit时，软键盘隐藏触发事件
    public final doAction hideAction = new doAction() {
        // Undoes showAction: it hides the spacer view and resets the container scroll to the top.
        @Override
        public void doActionFunction() {
            //键盘隐藏，不适配，gone
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);
        }
    };

    /**
     * 检查是否已同意协议，未同意时提示
     */

    public boolean checkIsAgree(String protocolName) {
        // Does not block the user. It posts code 12 with the protocol name wrapped in 《》 and
        // returns false, so the caller must stop its own flow.
        if (isAgree == false) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = CommonHelper.concat("您尚未浏览并同意《", protocolName, "》");
            mHandler.sendMessage(msg);

            return false;
        }
        return true;
    }

    /**
     * 名称: encryptOnly 功能: 交易密码格式的检测
     *
     * @param tempPge
     * @return
     */
    public boolean encryptOnly(PassGuardEdit tempPge) {
        // Every rejection posts the same code-12 message and returns false. A null field or zero
        // output3 fails first, then fewer than 6 characters, then a failed checkMatch. Only a
        // passed checkMatch returns true. For example, "abc12" fails on length before any pattern
        // check.
        if (tempPge == null || tempPge.getOutput3() == 0) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);

            return false;
        } else if (tempPge.getInputLength() < 6) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);

            return false;
        } else if (tempPge.checkMatch()) {
            return true;
        } else {
            // 密码不符合规则
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);

            return false;
        }

    }

    /**
     * 名称: getInput 功能: 去除,符号
     *
     * @param tvRedAmt
     * @return
     */
    public String getInput(String tvRedAmt) {
        // Removes thousands separators by splitting on commas and joining the pieces. Example:
        // "1,234,567" splits into "1", "234" and "567", which gives "1234567". Input with no comma
        // is returned unchanged.
        if (tvRedAmt.contains(",")) {
            //存在,
            StringBuilder money = new StringBuilder();
            String[] moneyStr = tvRedAmt.split(",");
            for (int i = 0; i < moneyStr.length; i++) {
                money.append(moneyStr[i]);
            }

            tvRedAmt = money.toString();
        }

        return tvRedAmt;
    }


    /**
     * 名称: onCreate 功能: 创建界面
     * 参数: Bundle
     * 返回: View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity is cached here, and every later method and callback uses it.
        mActivity = getActivity();
        //引用Layout设置，加载R布局文件
        View root = inflater.inflate(getResources().getIdentifier ( "cmbc_auction_protocol_fragment", "layout", mActivity.getPackageName ()), null);
        //对参数jsondata赋值为快捷协议对象
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // mainOutputData is assigned only when this key is present. onViewCreated reads it
            // without a null check, so the arguments must carry "jsondata".
            if (bundle.containsKey("jsondata")) {
                jsondata = bundle.getString("jsondata");
                //接口返回的MainOutPutData数据
                mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
            }
        }
        return root;
    }

    /**
     * 名称:onDestroyView 功能:关闭界面，释放控键信息
     */
    @Override
    public void onDestroyView() {

        // Destroys the secure keyboard and clears the field, so nothing later touches a destroyed
        // editor.
        if (null != pgePay) {
            pgePay.destory();
            pgePay = null;
        }
        // Closes the unlimited-amount warning if it is still open, so the dialog does not outlive
        // the view. Dialogs from showSureDialog are local and are not covered here.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroyView();
    }

    /**
     * 名称:onViewCreated 功能:创建界面，注册控件
     * 参数: View
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // random must hold the server's cipher factor before InitGuardEdit runs below, because the
        // keyboard uses it as its cipher key.
        String cipherkey = mainOutputData.getRandomForEnc();

        random = cipherkey;
        //控件注册，获取R布局文件
        tvMaxAmt = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_auction_protocol_maxAmt", "id", view);
        pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(),"pwdAdaptationView", "id", view);
        layout_hongbaojine = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(),"layout_investment_hongbaojine", "id", view);
        tvRedAmt =  (TextView) CommonHelper.findViewByName(mActivity, getResources(),"tv_red_Amt", "id", view);
        TextView tv_red_Amt_left =  (TextView) CommonHelper.findViewByName(mActivity, getResources(),"tv_red_Amt_left", "id", view);
        tvEndDate = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvEndDate", "id", view);
        authorNameRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "authorNameRelativeLayout", "id", view);
        maxAmtRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "maxAmtRelativeLayout", "id", view);
        authorNameTitleTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "authorNameTitleTextView", "id", view);
        authorNameTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "authorNameTextView", "id", view);
        endDateRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "endDateRelativeLayout", "id", view);
        sqxyhRelativeLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "sqxyhRelativeLayout", "id", view);
        protocolNoTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "protocolNoTextView", "id", view);
        // The end date, author name, bonus amount and protocol number rows each show only when
        // their value is non-empty. The author name and bonus amount rows also fall back to
        // default labels when no label text is supplied.
        if (TextUtils.isEmpty(mainOutputData.getEndDate())) {
            endDateRelativeLayout.setVisibility(View.GONE);
        } else {
            endDateRelativeLayout.setVisibility(View.VISIBLE);
            tvEndDate.setText(mainOutputData.getEndDate());
        }
        if (TextUtils.isEmpty(mainOutputData.getAuthorName())) {
            authorNameRelativeLayout.setVisibility(View.GONE);
        } else {
            authorNameRelativeLayout.setVisibility(View.VISIBLE);
            authorNameTextView.setText(mainOutputData.getAuthorName());
            if (TextUtils.isEmpty(mainOutputData.getAuthorNameTitle())) {
                authorNameTitleTextView.setText("产品名称");
            } else {
                authorNameTitleTextView.setText(mainOutputData.getAuthorNameTitle());
            }

        }
        if (mainOutputData.getRedAmt() != null && ! mainOutputData.getRedAmt().equals("")){
            layout_hongbaojine.setVisibility(View.VISIBLE);
            tvRedAmt.setText(mainOutputData.getRedAmt() + "元");
            tv_red_Amt_left.setText((mainOutputData.getRedAmtText() == null || "".equals(mainOutputData.getRedAmtText())) ? "红包金额" : mainOutputData.getRedAmtText());
        }else{
            layout_hongbaojine.setVisibility(View.GONE);
        }
        if (mainOutputData.getProtocolNo() != null && !mainOutputData.getProtocolNo().equals("")){
            sqxyhRelativeLayout.setVisibility(View.VISIBLE);
            protocolNoTextView.setText(mainOutputData.getProtocolNo());
        }else{
            sqxyhRelativeLayout.setVisibility(View.GONE);
        }

        tvDayLimit = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_auction_protocol_dayLimit", "id", view);
        TextView tv_auction_protocol_dayLimit_left = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_auction_protocol_dayLimit_left", "id", view);
        // The label for the daily limit defaults to "单日累计限额" unless the data supplies its own
        // text.
        tv_auction_protocol_dayLimit_left.setText((mainOutputData.getDayLimitText() == null || "".equals(mainOutputData.getDayLimitText())) ? "单日累计限额" : mainOutputData.getDayLimitText());
        pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_auction_protocol_pay", "id", view);
        rlCreateAccountAgreeIv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_auction_protocol_check", "id", view);
        btnCreateAccountCheck = (ImageView) CommonHelper.findViewByName(mActivity, getResources(), "btn_auction_protocol_check_iv", "id", view);
        rlCreateAccountAgreeTv = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "rl_auction_protocol_check_tv", "id", view);
        tvShow1 = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_auction_protocol_check", "id", view);
        tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvResetPWD", "id", view);//修改交易密码
        clientNameTextView = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "clientNameTextView", "id", view);
        clientNameTextView.setText(mainOutputData.getClientName());//客户姓名
        //初始化安全键盘
        InitGuardEdit(pgePay, random);
        btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_auction_protocol_submit", "id", view);
        // These three views are looked up in the activity, not in this fragment's view, because
        // they belong to the host layout.
        cmbc_sv_ll = (LinearLayout) CommonHelper.findActivityViewByName(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);

        cmbc_backBtn = (ImageView) CommonHelper.findActivityViewByName(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);
        cmbc_titletTxtView = (TextView) CommonHelper.findActivityViewByName(mActivity, mActivity.getResources(), "cmbc_titletTxtView", "id", mActivity);
        // Consent starts as given, and the checkbox image is set to match. The user has to untick
        // it to be blocked at submit.
        isAgree = true;
        btnCreateAccountCheck.setImageResource(mActivity.getResources ().getIdentifier ( "cmbc_check_box_selected", "drawable", mActivity.getPackageName ()));
        // With no title name, the page uses the default automatic-bid wording and title. With a
        // title name, it uses the batch wording and hides the max-amount row.
        if (TextUtils.isEmpty(mainOutputData.getTitleName())) {
            cmbc_titletTxtView.setText((mainOutputData.getOperFlagName()) + "自动投标授权");
            Tool.setColorTextCheckAuction(mActivity, tvShow1);
        } else {
            maxAmtRelativeLayout.setVisibility(View.GONE);
            cmbc_titletTxtView.setText(mainOutputData.getTitleName());
            Tool.setColorTextCheckAuctionBath(mActivity, tvShow1, mainOutputData.getTitleName());
        }
        // Compares the string form only, so "0" shows as unlimited, while a value such as "0.00"
        // is formatted and shown with the 元 suffix.
        if (mainOutputData.getMaxAmt().toString().equals("0")) {
            tvMaxAmt.setText("不限额");
        } else {
            final String maxAmt = Tool.decimalFormat(mainOutputData.getMaxAmt());
            tvMaxAmt.setText(maxAmt + "元");
        }
        if (mainOutputData.getDayLimit().toString().equals("0")) {
            tvDayLimit.setText("不限额");
        } else {
            final String dayLimit = Tool.decimalFormat(mainOutputData.getDayLimit());
            tvDayLimit.setText(dayLimit + "元");
        }
        //是否同意协议
        rlCreateAccountAgreeIv.setOnClickListener(new View.OnClickListener() {
            // Toggles isAgree and the checkbox image. The warning dialog appears only when the box
            // is re-ticked.
            @Override
            public void onClick(View v) {
                // 同意协议切换
                if (isAgree == false) {
                    isAgree = true;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources ().getIdentifier ( "cmbc_check_box_selected", "drawable", mActivity.getPackageName ()));
                    //提示为0投资情况
                    if ("0".equals(mainOutputData.getMaxAmt()) && "0".equals(mainOutputData.getDayLimit()) && ("0".equals(mainOutputData.getOperFlag()) || "1".equals(mainOutputData.getOperFlag()))) {
                        dialog = Tool.getSureDialog(mActivity, "“不限额”即授权平台可从您的资金账户中任意扣款，请慎重选择。", "提示");
                        Button codeBtn = (Button) (dialog.findViewById(getResources().getIdentifier("sureBtn", "id", mActivity.getPackageName())));
                        codeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                } else {
                    isAgree = false;
                    btnCreateAccountCheck.setImageResource(mActivity.getResources().getIdentifier("cmbc_check_box_unselected", "drawable", mActivity.getPackageName()));
                }

            }
        });

        rlCreateAccountAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Protocol page address: the "URL" property, then "tradeBank/protocol/", then
                // transCode, "_" and secuNo, then ".htm". Example: transCode T1 and secuNo S2 give
                // a path ending in "tradeBank/protocol/T1_S2.htm".
                final String agreePath = Tool.getPropertiesURL(mActivity,"URL") + "tradeBank/protocol/" + mainOutputData.getTransCode() + "_" + mainOutputData.getSecuNo() + ".htm";
                // 打开协议页面
                Intent intent = new Intent(mActivity, AgreeSdkActivity.class);
                intent.putExtra("agreeurl", agreePath);
                mActivity.startActivity(intent);
            }
        });
//修改交易密码
        tvResetPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this fragment with ResetPwdFragment in the same container. It passes
                // along the original jsondata unchanged and the flag 111 under "transFlag".
                Fragment resetPWDFragment = new ResetPwdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("jsondata", jsondata);
                bundle.putInt("transFlag", 111);
                resetPWDFragment.setArguments(bundle);
                final FragmentTransaction cs = mActivity.getFragmentManager().beginTransaction();
                cs.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), resetPWDFragment);
                cs.commitAllowingStateLoss();
            }
        });

        //提交
        btnSubmit.setClickable(true);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while a submission is in progress, to prevent duplicate
                // posts. Every early return below and both network callbacks turn it back on.
                btnSubmit.setClickable(false);

                // Which protocol name appears in the consent prompt depends on whether a title
                // name is present. A title name produces a fixed prefix plus the title plus
                // "服务协议".
                if (TextUtils.isEmpty( mainOutputData.getTitleName())) {
                    if (checkIsAgree(Tool.protocol_zdtb) == false) {
                        //如果未同意协议
                        btnSubmit.setClickable(true);
                        return;
                    }
                } else {
                    if (checkIsAgree(CommonHelper.newBuilder("示例机构").append(mainOutputData.getTitleName()).append("服务协议").toString()) == false) {
                        //如果未同意协议
                        btnSubmit.setClickable(true);
                        return;
                    }
                }
                //		判断是否有网络
                if (Tool.isConnectedNow(mActivity) == false) {
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    btnSubmit.setClickable(true);
                    return;
                }
//			判断交易密码格式是否正确
                if (encryptOnly(pgePay) == false) {
                    btnSubmit.setClickable(true);
                    return;

                }
                // Takes the password from getOutput1 only after encryptOnly has passed, and sends
                // it as "tradePwd" together with the server's random factor.
                payStr = pgePay.getOutput1();
                DialogLoadingUtil.showDialog(mActivity, "委托协议中，请稍候！");
                HashMap<String, String> paramsMaps = new HashMap<String, String>();
                paramsMaps.put("secuNo", mainOutputData.getSecuNo());
                paramsMaps.put("usrId", mainOutputData.getUsrId());
                paramsMaps.put("token", mainOutputData.getToken());
                paramsMaps.put("orderId", mainOutputData.getOrderId());
                paramsMaps.put("bussNo", mainOutputData.getBussNo());
                paramsMaps.put("tradePwd", payStr);
                paramsMaps.put("transCode", mainOutputData.getTransCode());
                paramsMaps.put("fundAcc", mainOutputData.getFundAcc());
                // The channel value is a fixed constant sent with every submission.
                paramsMaps.put("channel", "1401");
                paramsMaps.put("dayLimit", mainOutputData.getDayLimit());
                paramsMaps.put("maxAmt", mainOutputData.getMaxAmt());
                paramsMaps.put("randomForEnc", mainOutputData.getRandomForEnc());

                String durl = Tool.getPropertiesURL(mActivity,"URL") + "tradeBank/trans/doAuctionProtocolByCustWithoutSms.json";
                CommonHelper.logDebug("durl=", durl);
                HttpUtils.doPost(mActivity, durl, paramsMaps, new Sdk_ResponseListener() {

                    @Override
                    public void onSuccess(String result) {

                        // The button is re-enabled and the loading dialog hidden before the
                        // response is examined, so every outcome below leaves the page usable.
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        // A null body, an empty body or the literal text "null" is treated as lost
                        // connectivity.
                        if (result == null || "null".equals(result) || "".equals(result)) {
                            Message emptyMsg = new Message();
                            emptyMsg.what = 12;
                            emptyMsg.obj = "当前无网络，请您联网！";
                            mHandler.sendMessage(emptyMsg);
                            return;
                        }
                        Tool.showLog("AuctionProtocolSuccessJson=" + result.toString());
                        auctionProtocolSuccessEntity = JSON.parseObject(result, Sdk_AuctionProtocolSuccessEntity.class);
                        Tool.showLog("auctionProtocolSuccessEntity=" + result);
                        // Type "S" means success. Anything else is parsed again as a
                        // Sdk_FailureEntity to read its return code.
                        if ("S".equals(auctionProtocolSuccessEntity.getType())) {
                            // 交易完成进入最终界面

                            mHandler.sendEmptyMessage(114);
                        } else {
                            Sdk_FailureEntity sdkFailureEntity = null;
                            sdkFailureEntity = JSON.parseObject(result, Sdk_FailureEntity.class);
                            // PERR and MERR keep the user on this page with a dialog (code 121).
                            // Any other failure hands the raw response to the failure page (code
                            // 115).
                            if (ConstantValue.PERR.equals(sdkFailureEntity.getRetCode()) || ConstantValue.MERR.equals(sdkFailureEntity.getRetCode())) {
                                //交易失败
                                Message msg = new Message();
                                msg.what = 121;
                                msg.obj = sdkFailureEntity.getRetMsg();
                                mHandler.sendMessage(msg);

                            } else {
                                Message msg = new Message();
                                msg.what = 115;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String result) {
                        // Transport failures are shown as "code:message", for example "500:error",
                        // and the button is re-enabled.
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = CommonHelper.concat(code, ":", result);
                        mHandler.sendMessage(msg);
                        btnSubmit.setClickable(true);
                    }
                });

            }
        });
        //返回键回传页面
        cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with the back button reports BACKCODECANCEL to the caller before
                // finishing.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @param signBankCardEntity void
     * @Description 发送手机验证码
     */
    public void sendSmsCheckRequest(SMSCheckEntity signBankCardEntity) {
        //        判断是否有网络
        if (Tool.isConnectedNow(mActivity) == false) {
            // Same connectivity guard as submit, but it gets its Message from
            // CommonHelper.obtainMessage.
            Message msg = CommonHelper.obtainMessage(mActivity);
            msg.what = 12;
            msg.obj = "当前无网络，请您联网！";
            mHandler.sendMessage(msg);
            return;
        }
        StringBuilder logBuilder = CommonHelper.newBuilder("绑卡发送验证码url=");
        CommonHelper.logPropertyUrl(mActivity, "URL", logBuilder, "tradeBank/trans/sendMsgCode.json");
        // Code 6 is sent before the request starts; the handler in this class has no case for it.
        mHandler.sendEmptyMessage(6);
        DialogLoadingUtil.showDialog(mActivity,"发送验证码，请稍候！");
        HashMap<String, String> paramsMaps = new HashMap<String, String>();
        paramsMaps.put("secuNo", signBankCardEntity.getSecuNo());
        paramsMaps.put("usrId", signBankCardEntity.getUsrId());
        paramsMaps.put("token", signBankCardEntity.getToken());
        paramsMaps.put("orderId", signBankCardEntity.getOrderId());
        paramsMaps.put("bussNo", signBankCardEntity.getBussNo());
        paramsMaps.put("mobile", signBankCardEntity.getMobile());
        paramsMaps.put("transCode", signBankCardEntity.getTransCode());
        paramsMaps.put("fundAcc", signBankCardEntity.getFundAcc());
        paramsMaps.put("issueMode", signBankCardEntity.getIssueMode());
        StringBuilder stringBuilder = new StringBuilder();

        // Posts the SMS request to the "URL" property plus "tradeBank/trans/sendMsgCode.json",
        // using the fields of the given SMSCheckEntity.
        HttpUtils.doPost(mActivity, CommonHelper.buildPropertyUrl(mActivity, "URL", stringBuilder, "tradeBank/trans/sendMsgCode.json"), paramsMaps, new Sdk_ResponseListener() {

            @Override
            public void onSuccess(String result) {
                DialogLoadingUtil.hideDialog(mActivity);
                if(result == null || "null".equals(result) || "".equals(result)){
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    return;
                }
                String retCode = "";
                String retMsg = "";
                if (!"".equals(result) ) {
                    try {
                        // If parsing fails or a key is missing, retCode and retMsg stay empty. The
                        // result then goes down the failure branch with the message ":".
                        JSONObject jsonObj = new JSONObject(result);
                        retCode = jsonObj.getString("retCode");
                        retMsg = jsonObj.getString("retMsg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // "0000" counts as sent and is reported as code 7. Any other code is reported
                    // as 8 with "retCode:retMsg".
                    if ("0000".equals(retCode)) {
                        // 发送成功
                        mHandler.sendEmptyMessage(7);
                    } else {
                        // 发送失败，传递错误信息
                        Message msg = new Message();
                        msg.obj = CommonHelper.concat(retCode, ":", retMsg);
                        msg.what = 8;
                        mHandler.sendMessage(msg);
                    }
                }


            }

            @Override
            public void onFail(String code, String result) {
                // Unlike submit, this path does not touch the submit button. It only hides the
                // loading dialog and reports "code:message".
                DialogLoadingUtil.hideDialog(mActivity);
                Message msg = new Message();
                msg.what = 12;
                msg.obj = CommonHelper.concat(code, ":", result);
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * 名称:setResultAnswer
     * 描述:交易返回处理，返回调用界面
     * 返回: void
     */
    public void setResultAnswer(String jsonData) {
        // The server's context string is returned under the "context" extra with BACKCODESUCCESS.
        // The caller of this method finishes the activity afterwards.
        Intent intent = new Intent();
        intent.putExtra("context", jsonData);
        mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
    }


    /**
     * 提示框统一处理
     *
     * @param mActivity
     * @param str       void
     */
    public void showSureDialog(final Activity mActivity, String str) {
        // Each call creates its own dialog, held in a local variable, that closes when its sure
        // button is clicked. It is separate from the dialog field, so onDestroyView does not
        // dismiss it.
        final Dialog dialog = Tool.getSureDialog(mActivity, str, "提示");
        Button btn_go = (Button) CommonHelper.findDialogViewByName(mActivity, mActivity.getResources(), "sureBtn", "id", dialog);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
