/*
 * Shows the details of a transaction to be cancelled, collects the trade password in a
 * PassGuardEdit widget and posts a cancellation request to the server. onCreateView parses the
 * JSON passed as the "jsondata" argument. onViewCreated then uses the resulting mainOutputData to
 * fill or hide rows, set up the password widget and wire the buttons. Validation and network
 * callbacks post Message objects to mHandler, whose codes 12, 114, 115 and 121 choose between a
 * result prompt, closing with a result, a failure screen or a confirm dialog. The keyboard show
 * and hide actions scroll the activity's layout so the submit button stays above the keyboard.
 */
package com.landania.pay.ui;

import sdk.common.util.helper.CommonHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.DialogLoadingUtil;
import com.landania.pay.util.HttpUtils;
import com.landania.pay.util.Tool;

import java.util.HashMap;

/**
 * Name:交易撤销界面
 **/
public class TransactionUndoFragment extends Fragment
{//交易撤销界面
    public TextView tvTransactionundoOrgPlatSerialNo;//交易流水号
    public TextView tvTransferVol;//份额
    public TextView tvAmt;//金额
    public Button btnSubmit;//提交按钮
    public TextView tvResetPWD;
    public Activity mActivity;
    public PassGuardEdit pgePay;//交易密码
    /**
     * Raw JSON from the arguments, kept so the reset-password screen can be opened with the same
     * data.
     */
    public String jsondata = "";
    /**
     * Parsed form of jsondata, null until onCreateView finds the "jsondata" argument;
     * onViewCreated and the submit handler read it without a null check, so callers must supply
     * that argument.
     */
    public MainOutputData mainOutputData;
    /**
     * Filled from getOutput1 only after encryptOnly passes, and sent as "tradePwd".
     */
    public String payStr = "";//加密交易密码
    public LinearLayout cmbc_sv_ll;//滚动布局
    public ImageView cmbc_backBtn;//返回按钮
    /**
     * Copied from mainOutputData in onViewCreated and used as the widget's cipher key in
     * SetGuardEditOther.
     */
    public String random;
    public View pwdAdaptationView;//键盘弹出时显示的占位视图
    public RelativeLayout transferVolLinearLayout;//份额布局
    public RelativeLayout amtLinearLayoutAmt;//金额布局
    public RelativeLayout orgPlatSerialNoLinearLayout;//流水号布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mActivity = getActivity();
        // The layout is resolved by name through getIdentifier against the host package, so no
        // generated R constant is used; inflating with a null root means the root's XML layout
        // parameters are not applied.
        View v = inflater.inflate(getResources().getIdentifier("cmbc_transactionundo_fragment", "layout", mActivity.getPackageName()), null);
        if( getArguments() != null )
        {
            Bundle bundle = getArguments();
            if( bundle.containsKey("jsondata") )
            {
                jsondata = bundle.getString("jsondata");
                // Parsing happens here, before onViewCreated, which relies on the fields this
                // fills.
                mainOutputData = JSON.parseObject(jsondata, MainOutputData.class);
            }
        }
        return v;
    }

    @Override
    public void onDestroyView()
    {
        if( pgePay != null )
        {
            // Releases the password widget before the view hierarchy is torn down; nulling the
            // field makes a later call skip it.
            pgePay.destory();
            pgePay = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Must run before InitGuardEdit, because SetGuardEditOther reads the field random rather
        // than its argument when setting the cipher key.
        random = mainOutputData.getRandomForEnc();
        tvTransactionundoOrgPlatSerialNo = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_transactionundo_OrgPlatSerialNo", "id", view);//交易流水号
        tvTransferVol = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_transactionundo_TransferVol", "id", view);//份额
        tvAmt = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tv_transactionundo_Amt", "id", view);//金额
        btnSubmit = (Button) CommonHelper.findViewByName(mActivity, getResources(), "btn_transcation_cancel_submit", "id", view);//提交按钮
        pgePay = (PassGuardEdit) CommonHelper.findViewByName(mActivity, getResources(), "pge_transactionundo_pay", "id", view);//交易密码
        // The scroll container and back button are looked up in the activity, not in this
        // fragment's view, since they belong to the host screen's layout.
        cmbc_sv_ll = (LinearLayout) CommonHelper.findViewByName(mActivity, getResources(), "cmbc_sv_ll", "id", mActivity);
        tvResetPWD = (TextView) CommonHelper.findViewByName(mActivity, getResources(), "tvResetPWD", "id", view);
        cmbc_backBtn = (ImageView) CommonHelper.findViewByName(mActivity, mActivity.getResources(), "cmbc_backBtn", "id", mActivity);
        pwdAdaptationView = CommonHelper.findViewByName(mActivity, getResources(), "pwdAdaptationView", "id", view);
        amtLinearLayoutAmt = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "amtLinearLayoutAmt", "id", view);
        transferVolLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "transferVolLinearLayout", "id", view);
        orgPlatSerialNoLinearLayout = (RelativeLayout) CommonHelper.findViewByName(mActivity, getResources(), "orgPlatSerialNoLinearLayout", "id", view);

        // Each optional row is hidden when its value is null or empty; a present amount is passed
        // through Tool.decimalFormat and shown with a yuan suffix.
        if( mainOutputData.getAmt() == null || mainOutputData.getAmt().equals("") )
        {
            amtLinearLayoutAmt.setVisibility(View.GONE);
        }
        else
        {
            amtLinearLayoutAmt.setVisibility(View.VISIBLE);
            String tempAmt = Tool.decimalFormat(mainOutputData.getAmt());
            tvAmt.setText(tempAmt + "元");
        }
        if( mainOutputData.getTransferVol() == null || mainOutputData.getTransferVol().equals("") )
        {
            transferVolLinearLayout.setVisibility(View.GONE);
        }
        else
        {
            transferVolLinearLayout.setVisibility(View.VISIBLE);
            tvTransferVol.setText(mainOutputData.getTransferVol() + "份");
        }
        // The serial-number row prefers OrgPlatSerialNo, falls back to AssoOrder when that is
        // empty, and is hidden only when both are empty.
        if( mainOutputData.getOrgPlatSerialNo() == null || mainOutputData.getOrgPlatSerialNo().equals("") )
        {
            if( mainOutputData.getAssoOrder() == null || mainOutputData.getAssoOrder().equals("") )
            {
                orgPlatSerialNoLinearLayout.setVisibility(View.GONE);
            }
            else
            {
                orgPlatSerialNoLinearLayout.setVisibility(View.VISIBLE);
                tvTransactionundoOrgPlatSerialNo.setText(mainOutputData.getAssoOrder());
            }
        }
        else
        {
            orgPlatSerialNoLinearLayout.setVisibility(View.VISIBLE);
            tvTransactionundoOrgPlatSerialNo.setText(mainOutputData.getOrgPlatSerialNo());//来自原平台流水号
        }
        InitGuardEdit(pgePay, random);

        tvResetPWD.setOnClickListener(new View.OnClickListener()//忘记密码
        {
            @Override
            public void onClick(View v)
            {
                // Opens the reset-password screen in the shared container, passing the same
                // jsondata plus a transFlag of 109.
                Fragment resetPwdFragment = new ResetPwdFragment();
                Bundle bundle = new Bundle();
                bundle.putString("jsondata", jsondata);
                bundle.putInt("transFlag", 109);
                resetPwdFragment.setArguments(bundle);

                FragmentManager fm = mActivity.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), resetPwdFragment);
                // commitAllowingStateLoss lets the replacement go through even after the activity
                // state has been saved, at the cost of the change possibly being lost on restore.
                ft.commitAllowingStateLoss();
            }
        });

        btnSubmit.setClickable(true);
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Disabling the button blocks repeat taps while a request is pending; every early
                // return and both network callbacks turn it back on.
                btnSubmit.setClickable(false);
                boolean isActive = Tool.isConnectedNow(mActivity);
                if( !isActive )
                {
                    // mHandler shows message 12 through CommonHelper.showResult.
                    Message msg = new Message();
                    msg.what = 12;
                    msg.obj = "当前无网络，请您联网！";
                    mHandler.sendMessage(msg);
                    btnSubmit.setClickable(true);
                    return;
                }
                // encryptOnly posts its own error message, so only the button needs re-enabling
                // here.
                boolean validateResult = encryptOnly(pgePay);
                if( !validateResult )
                {
                    btnSubmit.setClickable(true);
                    return;
                }
                // The encrypted output is read only after validation has passed.
                payStr = pgePay.getOutput1();//密码加密串
                DialogLoadingUtil.showDialog(mActivity, "交易撤销中，请稍候！");
                // Identifiers and token come from mainOutputData, the password is the encrypted
                // string, and channel is a fixed value.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("secuNo", mainOutputData.getSecuNo());
                map.put("usrId", mainOutputData.getUsrId());
                map.put("token", mainOutputData.getToken());
                map.put("orderId", mainOutputData.getOrderId());
                map.put("bussNo", mainOutputData.getBussNo());
                map.put("tradePwd", payStr);
                map.put("channel", "1401");

                map.put("transCode", mainOutputData.getTransCode());
                map.put("fundAcc", mainOutputData.getFundAcc());
                // The base URL comes from the "URL" property, with the cancel endpoint path
                // appended.
                String url = Tool.getPropertiesURL(mActivity, "URL") + "tradeBank/trans/doCancelApplyByCust.json";
                CommonHelper.logUrl("durl=", url);
                HttpUtils.doPost(mActivity, url, map, new Sdk_ResponseListener()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        // A null, empty or literal "null" body is treated like a lost connection
                        // and reported with the no-network text.
                        if (response == null || "null".equals(response) || "".equals(response))
                        {
                            Message emptyMsg = new Message();
                            emptyMsg.what = 12;
                            emptyMsg.obj = "当前无网络，请您联网！";
                            mHandler.sendMessage(emptyMsg);
                            return;
                        }
                        MainOutputData data = JSON.parseObject(response, MainOutputData.class);
                        Tool.showLog("TranscationCancelSuccessJson=" + response.toString());
                        // Any type other than "S" is a failure, so the body is parsed again as
                        // Sdk_FailureEntity to read the return code.
                        if( !"S".equals(data.getType()) )
                        {
                            Sdk_FailureEntity entity = JSON.parseObject(response, Sdk_FailureEntity.class);
                            // For PERR or MERR codes the server message goes to a confirm dialog
                            // (121); any other failure sends the whole response to the failure
                            // screen (115).
                            if( ConstantValue.PERR.equals(entity.getRetCode()) || ConstantValue.MERR.equals(entity.getRetCode()) )
                            {
                                Message msg = new Message();
                                msg.what = 121;
                                msg.obj = entity.getRetMsg();
                                mHandler.sendMessage(msg);
                            }
                            else
                            {
                                Message msg = new Message();
                                msg.what = 115;
                                msg.obj = response;
                                mHandler.sendMessage(msg);
                            }
                        }
                        else
                        {
                            Message msgSB = new Message();
                            msgSB.what = 114;
                            // On success only the context field of the reply is handed on, through
                            // message 114.
                            msgSB.obj = data.getContext();
                            mHandler.sendMessage(msgSB);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String message)
                    {
                        btnSubmit.setClickable(true);
                        DialogLoadingUtil.hideDialog(mActivity);
                        Message msg = new Message();
                        msg.what = 12;
                        // The error number and message are joined with ":" for the prompt.
                        msg.obj = CommonHelper.joinMessage(errorNo, ":", message);
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });

        cmbc_backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing through the back button reports BACKCODECANCEL to the caller instead of
                // a transaction result.
                mActivity.setResult(ConstantValue.BACKCODECANCEL);
                mActivity.finish();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    public void showSureDialog(Activity activity, String msg)
    {
        // Tool.getSureDialog builds the dialog; the sure button is then found by name inside it,
        // and pressing it only dismisses the dialog.
        final Dialog dialog = Tool.getSureDialog(activity, msg, "提示");
        Button sureBtn = (Button) CommonHelper.findViewByName(activity, activity.getResources(), "sureBtn", "id", dialog);
        sureBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates the fragment, so messages from the network callbacks are handled there.
     */
    public Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 115:// 失败界面
                    // The title view is read from the activity so that buildTitleBundle can put
                    // the failure title into the failure fragment's arguments.
                    TextView titleFailureTV = (TextView) mActivity.findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", mActivity.getPackageName()));
                    Bundle bundleFailure = CommonHelper.buildTitleBundle(titleFailureTV, "交易失败");
                    // The failure fragment receives the raw server response as its jsondata.
                    Fragment mFailureFragment = CommonHelper.createFragment(bundleFailure, "jsondata", (String) msg.obj, "transName", "撤销交易失败！");
                    mFailureFragment.setArguments(bundleFailure);
                    FragmentManager fmFailureFragment = mActivity.getFragmentManager();
                    FragmentTransaction ftFailureFragment = fmFailureFragment.beginTransaction();
                    ftFailureFragment.replace(getResources().getIdentifier("main_layout_375930324", "id", mActivity.getPackageName()), mFailureFragment);
                    ftFailureFragment.commitAllowingStateLoss();
                    break;
                case 121:// 弹出确认
                    showSureDialog(mActivity, msg.obj.toString());
                    break;
                case 12:// 弹出提示
                    CommonHelper.showResult(msg.obj, mActivity, 1);
                    break;
                case 114:// 成功返回交易界面
                    String outputData = (String) msg.obj;
                    // The success context goes to Tool.setResultAnswer before the activity
                    // finishes.
                    Tool.setResultAnswer(mActivity, outputData);
                    mActivity.finish();
                    break;
            }
        }

        ;
    };

    private void SetGuardEditOther(PassGuardEdit edit)
    {
        // 配置公钥和随机因子
        String keyType = Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY");
        // The public key text is read from the "RSA_PUBLIC_KEY" property and applied through
        // CommonHelper.setRsaKey.
        CommonHelper.setRsaKey(mActivity, "RSA_PUBLIC_KEY_SIG", edit, 0, keyType, true);
        edit.setCipherKey(random);

        // The show and hide actions declared below run when the secure keyboard appears or
        // disappears.
        edit.setKeyBoardShowAction(showAction);
        edit.setKeyBoardHideAction(hideAction);
        edit.setIsBlankSpace(false);
    }

    public void InitGuardEdit(PassGuardEdit edit, String inputRandom)
    {
        // The pattern passed here accepts a run of digits then a letter, or a run of letters then
        // a digit, followed by any letters or digits; "abc123" fits it and "123456" does not.
        CommonHelper.setInputRules(edit, true, "[0-9a-zA-Z]", "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}", false);
        SetGuardEditOther(edit);
        // Keyboard initialisation comes last, after the rules, key and actions are set on the
        // widget.
        edit.initPassGuardKeyBoard();
    }

    /**
     * Scrolls the activity's layout up just far enough that the keyboard does not cover the submit
     * button.
     */
    public final doAction showAction = new doAction()
    {
        @Override
        public void doActionFunction()
        {
            // 1、获取按钮的位置
            int[] location = new int[2];
            btnSubmit.getLocationOnScreen(location);
            int y = location[1];
            // 2、获取按钮底部到屏幕底部的距离
            int screenDisY = Tool.getWindowHeight(mActivity) - y - btnSubmit.getHeight();
            // 3、获取键盘高度，并和按钮底部距离比较一下
            if( screenDisY < pgePay.getKeyBoardHeight() )
            {
                // 4、计算出滚动布局需要向上移动的像素
                int Ypx = pgePay.getKeyBoardHeight() - screenDisY;
                // For example, a window height of 1920 with the button top at 1500 and a height of
                // 120 leaves 300 pixels below it; a 700-pixel keyboard then scrolls the layout by
                // 400. When the gap is at least the keyboard height, nothing scrolls.
                cmbc_sv_ll.scrollTo(0, Ypx);
            }
            Tool.showLog("键盘显示前-------");
            // The placeholder is shown so there is room below the content while the keyboard is
            // up.
            pwdAdaptationView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Undoes showAction by hiding the placeholder and scrolling the layout back to the top.
     */
    public final doAction hideAction = new doAction()
    {
        @Override
        public void doActionFunction()
        {
            pwdAdaptationView.setVisibility(View.GONE);
            cmbc_sv_ll.scrollTo(0, 0);
        }
    };

    /**
     * 校验交易密码：至少6位且为数字和字母的组合
     */
    public boolean encryptOnly(PassGuardEdit edit)
    {
        // Three checks run in order: a missing widget or a zero from getOutput3, then fewer than
        // six characters, then a false checkMatch. Each one posts the same message 12 and returns
        // false.
        if( edit == null || edit.getOutput3() == 0 )
        {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        }
        if( edit.getInputLength() < 6 )
        {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        }
        if( !edit.checkMatch() )
        {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
            mHandler.sendMessage(msg);
            return false;
        }
        // Returns true only when all three checks pass; the caller then reads the encrypted string
        // itself.
        return true;
    }
}
