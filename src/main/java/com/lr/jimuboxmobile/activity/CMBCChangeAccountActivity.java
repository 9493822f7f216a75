/*
 * Full-screen set of tip panels for the CMBC account change flow. onCreate picks one panel from
 * the user's CMBC-open flag, pay-account flag, phone verification and trust-account balance,
 * slides it in with animateView and records it in currentTipView. Clicks are throttled to one per
 * 1.2 seconds. A click either slides a panel out, opens the help page, places a phone call, or
 * sends an open-account, change-account or set-password request through BindCardRequest on
 * requestHandler. Results from launched screens arrive in onActivityResult, which swaps panels
 * through CmbcTipDialog and refreshes the user through resultHandler. currentTipView is the shared
 * state that tells which panel a success should replace.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.dialog.CmbcTipDialog;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.BindCardRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.NavigationHolder;

import java.math.BigDecimal;

public class CMBCChangeAccountActivity extends Activity implements View.OnClickListener {
    /**
     * Result codes checked for request code 1 in onActivityResult. None of them equals -1, so they
     * never overlap the later -1 branch.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_FAILED = 3;

    public static boolean sChangeDone = false;
    public static boolean sPendingChange = false;

    TextView wholeBg;
    private RelativeLayout mainLayout;

    //trust account
    View changeTrustAccountTipLayout;
    private ImageView closeChangeAccountButton;
    private Button changeAccountButton;
    private TextView changeAccountQuestion;
    private TextView transferMoneyText;

    //trust account step one
    View changeTrustAccountStep1Layout;
    private ImageView closeChangeStep1Button;
    private Button changeSetNewPwdButton;
    private TextView changeSetNewPwdQuestion;

    //none balance
    View noneBalanceLayout;
    private ImageView closeNoneBalanceButton;
    private Button changeSetNewPwdNoneButton;
    private TextView changeSetNewPwdNoneQuestion;

    //change success
    private View changeSuccessLayout;
    private ImageView closeChangeSuccessButton;
    private Button changeSuccessButton;

    //none open tip
    private View cmbcNoneOpenTipLayout;
    private ImageView closeNoneOpenTipButton;
    private Button openNowButton;
    private TextView noneOpenQuestion;

    //none open huifu tip
    private View cmbcNoneOpenHuifuTipLayout;
    private ImageView closeHuifuButton;
    private Button transferNoneOpenHuifuButton;
    private TextView transferNoneOpenHuifuQuestion;

    //unbind phone call dialog
    private View unbindPhoneCallDialogLayout;
    private Button callButton;
    private ImageView closeUnbindPhoneCallButton;

    /**
     * The panel currently on screen. A -1 result replaces this panel with the success panel, so it
     * must be updated whenever another panel takes over.
     */
    View currentTipView;
    com.lr.jimuboxmobile.view.PullListView.LoadingDialog loadingDialog;

    private User user;
    private Handler requestHandler = new RequestHandler(this);
    private Handler resultHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_live_change_account);
        bindViews();

        user = ((JimuboxApplication) getApplicationContext()).getUser();
        if (user.IsOpenCmbcUser) {
            if (user.getPnrAccountBalance() != null) {
                // compareTo returns 1 only for a strictly positive balance. For example, 100.50
                // shows the transfer panel with "100.50", while 0 or 0.00 returns 0 and shows the
                // no-balance panel. A null balance shows no panel and leaves currentTipView null.
                if (user.getPnrAccountBalance().compareTo(new BigDecimal("0")) == 1) {
                    transferMoneyText.setText(user.getPnrAccountBalance().toString());
                    // Entry animations pass visible true and type -1, so the panel becomes visible
                    // at once.
                    animateView(changeTrustAccountTipLayout, R.anim.top_move_enter_av, true, -1, true);
                    currentTipView = changeTrustAccountTipLayout;
                } else {
                    animateView(noneBalanceLayout, R.anim.top_move_enter_av, true, -1, true);
                    currentTipView = noneBalanceLayout;
                }
            }
        } else if(!user.IsOpenCmbcUser) {
            // Users who are not CMBC users but have a pay account are then split by whether their
            // phone is verified.
            if (user.getIsOpenPayUser()){
                if (user.getMobileIsVerified()){
                    animateView(cmbcNoneOpenHuifuTipLayout, R.anim.top_move_enter_av, true, -1, true);
                    currentTipView = cmbcNoneOpenHuifuTipLayout;//该页面用来测试转移资金流程

                    Toast.makeText(getApplicationContext(),"您好，测试环境下，开通民生后，手动删除民生密码，继续测试迁移资金流程",Toast.LENGTH_SHORT).show();
                }else if (!user.getMobileIsVerified()){
                    animateView(unbindPhoneCallDialogLayout, R.anim.top_move_enter_av, true, -1, true);
                    currentTipView = unbindPhoneCallDialogLayout;
                }

            }else if (!user.getIsOpenPayUser()){
                // Users without a pay account get the plain not-opened panel.
                animateView(cmbcNoneOpenTipLayout, R.anim.top_move_enter_av, true, -1, true);
                currentTipView = cmbcNoneOpenTipLayout;
            }


        }

    }

    @Override
    public void onWindowFocusChanged(boolean isTouch) {
        // Only gaining focus attaches NavigationHolder.current to mainLayout; losing focus does
        // nothing.
        if (isTouch) {
            NavigationHolder.attach(NavigationHolder.current, mainLayout);
        }
    }

    private void bindViews() {
        wholeBg = (TextView) findViewById(R.id.whole_bg);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);

        changeTrustAccountTipLayout = findViewById(R.id.change_trust_account_tip_layout);
        closeChangeAccountButton = (ImageView) findViewById(R.id.close_change_account_layout);
        closeChangeAccountButton.setOnClickListener(this);
        changeAccountButton = (Button) findViewById(R.id.change_account_btn);
        changeAccountButton.setOnClickListener(this);
        changeAccountQuestion = (TextView) findViewById(R.id.change_account_question);
        changeAccountQuestion.setOnClickListener(this);

        changeTrustAccountStep1Layout = findViewById(R.id.change_trust_account_step1_layout);
        closeChangeStep1Button = (ImageView) findViewById(R.id.close_change_step1_layout);
        closeChangeStep1Button.setOnClickListener(this);
        transferMoneyText = (TextView) findViewById(R.id.transfer_money);
        changeSetNewPwdButton = (Button) findViewById(R.id.change_set_new_pwd_btn);
        changeSetNewPwdButton.setOnClickListener(this);
        changeSetNewPwdQuestion = (TextView) findViewById(R.id.change_set_new_pwd_question);
        changeSetNewPwdQuestion.setOnClickListener(this);

        noneBalanceLayout = findViewById(R.id.change_trust_account_none_balance_layout);
        closeNoneBalanceButton = (ImageView) findViewById(R.id.close_change_none_balance_layout);
        closeNoneBalanceButton.setOnClickListener(this);
        changeSetNewPwdNoneButton = (Button) findViewById(R.id.change_set_new_pwd_none_btn);
        changeSetNewPwdNoneButton.setOnClickListener(this);
        changeSetNewPwdNoneQuestion = (TextView) findViewById(R.id.change_set_new_pwd_none_question);
        changeSetNewPwdNoneQuestion.setOnClickListener(this);

        changeSuccessLayout = findViewById(R.id.change_trust_account_success_layout);
        closeChangeSuccessButton = (ImageView) findViewById(R.id.close_change_success_layout);
        closeChangeSuccessButton.setOnClickListener(this);
        changeSuccessButton = (Button) findViewById(R.id.change_success_btn);
        changeSuccessButton.setOnClickListener(this);

        cmbcNoneOpenTipLayout = findViewById(R.id.cmbc_none_open_tip_layout);
        closeNoneOpenTipButton = (ImageView) findViewById(R.id.close_none_open_tip_layout);
        closeNoneOpenTipButton.setOnClickListener(this);
        openNowButton = (Button)findViewById(R.id.open_now_btn);
        openNowButton.setOnClickListener(this);
        noneOpenQuestion = (TextView) findViewById(R.id.none_open_question);
        noneOpenQuestion.setOnClickListener(this);

        cmbcNoneOpenHuifuTipLayout = findViewById(R.id.cmbc_none_open_huifu_tip_layout);
        closeHuifuButton = (ImageView) findViewById(R.id.close_transfer_none_open_huifu_layout);
        closeHuifuButton.setOnClickListener(this);
        transferNoneOpenHuifuButton = (Button)findViewById(R.id.transfer_none_open_huifu_btn);
        transferNoneOpenHuifuButton.setOnClickListener(this);
        transferNoneOpenHuifuQuestion = (TextView)findViewById(R.id.transfer_none_open_huifu_question);
        transferNoneOpenHuifuQuestion.setOnClickListener(this);

        unbindPhoneCallDialogLayout = findViewById(R.id.transfer_unbindPhone_callDialog_layout);
        callButton = (Button)findViewById(R.id.callButton);
        callButton.setOnClickListener(this);
        closeUnbindPhoneCallButton = (ImageView) findViewById(R.id.close_unbindphone_call_layout);
        closeUnbindPhoneCallButton.setOnClickListener(this);

        // The loading dialog is built once and cannot be dismissed by tapping outside it. Its show
        // and dismiss callbacks are wired last.
        loadingDialog = new com.lr.jimuboxmobile.view.PullListView.LoadingDialog(this, R.style.assign_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        bindDialogListeners();
    }

    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes the
     * throttle.
     */
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        // A click within 1200 ms of the last accepted one is dropped. For clicks at 10000 and
        // 10800 ms only the first counts, and a click at 11300 ms passes again. This keeps a
        // double tap from firing a request twice.
        if (System.currentTimeMillis() - lastClickTime > 1200) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.close_change_account_layout:
                // Close icons slide their panel out with visible false, and their type value is
                // handed on to AnimationEndListener.
                animateView(changeTrustAccountTipLayout, R.anim.top_move_exit_av, false, 1417, true);
                break;
            case R.id.change_account_btn:
                requestChangeAccount();
                break;
            case R.id.change_account_question:
                openHelp();
                break;
            case R.id.close_change_none_balance_layout:
                animateView(noneBalanceLayout, R.anim.top_move_exit_av, false, 1417, true);
                break;
            case R.id.change_set_new_pwd_none_btn:
                requestSetNewPwd();
                break;
            case R.id.change_set_new_pwd_none_question:
                openHelp();
                break;
            case R.id.close_change_step1_layout:
                animateView(changeTrustAccountStep1Layout, R.anim.top_move_exit_av, false, 1417, true);
                break;
            case R.id.change_set_new_pwd_btn:
                requestSetNewPwd();
                break;
            case R.id.change_set_new_pwd_question:
                openHelp();
                break;
            case R.id.close_change_success_layout:
                // Both the success panel's close icon and its button pass type 1414 instead of
                // 1417.
                animateView(changeSuccessLayout, R.anim.top_move_exit_av, false, 1414, true);
                break;
            case R.id.change_success_btn:
                animateView(changeSuccessLayout, R.anim.top_move_exit_av, false, 1414, true);
                break;
            case R.id.close_none_open_tip_layout:
                animateView(cmbcNoneOpenTipLayout, R.anim.top_move_exit_av, false, 1417, true);
                break;
            case R.id.open_now_btn:
                requestOpenAccount();
                break;
            case R.id.none_open_question:
                openHelp();
                break;

            case R.id.close_transfer_none_open_huifu_layout:
              animateView(cmbcNoneOpenHuifuTipLayout, R.anim.top_move_exit_av, false, 1417, true);
              break;

            case R.id.transfer_none_open_huifu_btn:
                requestOpenAccount();
                break;
            case R.id.transfer_none_open_huifu_question:
                openHelp();
                break;

            case R.id.close_unbindphone_call_layout:
                animateView(unbindPhoneCallDialogLayout, R.anim.top_move_exit_av, false, 1417, true);
                break;
            case R.id.callButton:
                // Dials the number from the call_phone_number string resource directly with
                // ACTION_CALL, which needs the CALL_PHONE permission.
                String phone = getResources().getString(R.string.call_phone_number);
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                startActivity(phoneIntent);
                break;
            default:

        }
    }

    /**
     * Each request method builds a new BindCardRequest on requestHandler. The base URL comes from
     * AppUtils, since this class extends Activity rather than BaseActivity.
     */
    private void requestOpenAccount() {
        BindCardRequest request = new BindCardRequest(this, requestHandler);
        request.openAccount(AppUtils.getBaseUrl(this) + ApiUrls.getOpenAccountPath());
    }

    final void requestChangeAccount() {
        BindCardRequest request = new BindCardRequest(this, requestHandler);
        request.changeAccount(AppUtils.getBaseUrl(this) + ApiUrls.getChangeAccountPath());
    }

    final void requestSetNewPwd() {
        BindCardRequest request = new BindCardRequest(this, requestHandler);
        request.setNewPwd(AppUtils.getBaseUrl(this) + ApiUrls.getSetNewPwdPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 handles STEP_TWO and STEP_FAILED. Separately, any request that ends with
        // -1 (RESULT_OK) swaps currentTipView for the success panel and refreshes the user.
        if (requestCode == 1) {
            if (resultCode == STEP_TWO) {
                // CmbcTipDialog receives the trust tip panel and the step-one panel.
                // currentTipView then points at step one, so a later success replaces step one.
                CmbcTipDialog dialog = new CmbcTipDialog(this, changeTrustAccountTipLayout, changeTrustAccountStep1Layout, true);
                currentTipView = changeTrustAccountStep1Layout;
                AppUtils.refreshUserInfo(this, resultHandler);
            } else if (resultCode == STEP_FAILED) {
                // Reads the user again so the balance check uses the application's current copy; a
                // null balance does nothing.
                user = ((JimuboxApplication) getApplicationContext()).getUser();
                if (user.getPnrAccountBalance() != null) {
                    // If funds remain, the background and tip panel are shown again with a failure
                    // toast. If none remain, the flow moves on to step one just as in the STEP_TWO
                    // case.
                    if (user.getPnrAccountBalance().compareTo(new BigDecimal("0")) == 1) {
                        wholeBg.setVisibility(View.VISIBLE);
                        changeTrustAccountTipLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "迁移资金失败", Toast.LENGTH_SHORT).show();
                    } else {
                        CmbcTipDialog dialog = new CmbcTipDialog(this, changeTrustAccountTipLayout, changeTrustAccountStep1Layout, true);
                        currentTipView = changeTrustAccountStep1Layout;
                        AppUtils.refreshUserInfo(this, resultHandler);
                    }
                }
            }
        }
        if (resultCode == -1) {
            CmbcTipDialog dialog = new CmbcTipDialog(this, currentTipView, changeSuccessLayout, true);
            AppUtils.refreshUserInfo(this, resultHandler);
        }
    }

    private void openHelp() {
        Intent helpIntent = new Intent(this, CMBCChangeHelpActivity.class);
        startActivity(helpIntent);
    }

    private void bindDialogListeners() {
        loadingDialog.setOnShowCallback(new DialogShowListener(this));
        loadingDialog.setOnDismissCallback(new DialogDismissListener(this));
    }

    /**
     * setFillAfter keeps the view in the animation's end state. Entry calls make the view visible
     * straight away. AnimationEndListener receives visible, view, stopMore and type, and acts when
     * the animation ends.
     */
    public void animateView(View view, int resId, boolean visible, int type, boolean stopMore) {
        Animation animation = AnimationUtils.loadAnimation(this, resId);
        view.startAnimation(animation);
        animation.setFillAfter(true);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        animation.setAnimationListener(new AnimationEndListener(this, visible, view, stopMore, type));
    }
}
