/*
 * Runs every account entry step on one screen: login, registration, SMS phone verification, phone
 * binding, custodial account opening and its success page. Each step is a panel in a single
 * layout, shown or hidden with slide and flip animations. The "from" intent extra picks the first
 * panel. Each form is checked by FormValidator, then sent through ApiRequest or BindCardRequest,
 * and the reply goes to one of this activity's Handler fields. Login outcomes also arrive as
 * EventMessage2 events on EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy. Captcha bitmaps load on a background thread into cachedCaptcha, which
 * showCaptchaResult reads.
 */
package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.controller.MainNavigator;
import com.lr.jimuboxmobile.event.EventMessage2;
import com.lr.jimuboxmobile.model.LoginResponse;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.net.ApiRequest;
import com.lr.jimuboxmobile.net.BindCardRequest;
import com.lr.jimuboxmobile.ui.CmbcTipDialog;
import com.lr.jimuboxmobile.ui.FlipAnimation;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.util.AuthUtil;
import com.lr.jimuboxmobile.util.CountDownHelper;
import com.lr.jimuboxmobile.util.FileDownloadTask;
import com.lr.jimuboxmobile.util.FormValidator;
import com.lr.jimuboxmobile.util.NavigationHolder;
import com.lr.jimuboxmobile.util.SessionManager;
import com.lr.jimuboxmobile.view.CaptchaManager;
import com.lr.jimuboxmobile.view.MyButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

// 登录、注册、绑定手机、开通存管的页面
// LandingPageActivity derives from android.app.Activity
public class LandingPageActivity extends Activity implements
        View.OnClickListener {

    /**
     * Equals Activity.RESULT_OK (-1). onActivityResult therefore treats a child's RESULT_OK as
     * this value, and the back key's RESULT_OK result carries the same number.
     */
    public static final int RESULT_NONE = -1;
    /**
     * Same value as the literal passed to setResult in onLoginSuccess before the activity finishes
     * after a successful login.
     */
    public static final int RESULT_SUCCESS = 1;

    public static final int MODE_DEFAULT = 0;
    public static final int FROM_REGISTER = 1;

    // -----------------------------------------------------------------------------------------

    private static final int REQUEST_CODE_LOGIN = 111;
    private static final int REQUEST_CODE_REGIST = REQUEST_CODE_LOGIN + 1;//112
    /**
     * Request code used when starting FindPwdActivity. onActivityResult branches only on the
     * result code, so this value does not change how a returned result is handled.
     */
    public static final int REQUEST_FIND_PWD = 3;
    public static final int REQUEST_CODE_HOSTING = 3;

    // 步骤的枚举
    public static final int STEP_OPEN_HOSTING = 0x04;

    // 结果码
    public static final int RESULT_REGISTERED = 10;
    /**
     * Works out to 11. It is set as this activity's result when a child activity returns
     * RESULT_CANCELED.
     */
    public static final int RESULT_LOGIN_CANCEL = RESULT_REGISTERED + 1;

    // 登录框和注册框的输入控件
    // 用户名、密码和验证码、邀请码
    EditText loginUserName;
    private EditText loginPassword;
    EditText loginCode;
    ImageView loginCodeImage;
    /**
     * registUserName holds the phone number during registration: requestPhoneCode and
     * submitPhoneVerify send its text as the number. bindPhoneNum plays the same role on the
     * bind-phone panel.
     */
    EditText registUserName, bindPhoneNum;
    private EditText realUserName;
    private EditText registPassword;
    EditText registCode;
    ImageView registCodeImage;
    RelativeLayout moneyCodeLayout;
    /**
     * Its text is sent to the register request as the channelName argument. The layout holding it
     * is shown and hidden by toggleMoneyCode.
     */
    private EditText moneyCodeInput;

    // 两个错误提示框
    TextView loginErrorTip;
    TextView registErrorTip;
    // 登录和注册的按钮
    MyButton loginButton;
    MyButton registButton;
    // 忘记密码，注册的入口，以及验证码
    private TextView forgetPwdText;
    private TextView signInText;
    /**
     * bindProgress is shown while a phone verification request is in flight. The other two spin
     * while a captcha image loads and are hidden again by showCaptchaResult.
     */
    ProgressBar loginCodeProgress, registCodeProgress ,bindProgress;
    /**
     * Shown by showCaptchaResult when a captcha load ends with no bitmap, so the user knows to tap
     * the image again.
     */
    TextView loginCodeTip, registCodeTip;

    private ImageView gobackRegistButton;
    private ImageView gobackLoginButton;
    private ImageView closeLoginLayout, closeRegistLayout, closePhoneVerify;
    CheckBox registAgreeCheck;
    private TextView registAgreementLink;
    private EditText tradeCode;
    private LinearLayout moneyCodeButton, sendCodeTip;
    ImageView arrowsImage;
    TextView moneyCodeLabel;
    View registLine;
    LinearLayout footLayout;
    private Button showPasswordRegist;

    // 登录框和注册框
    private View userLoginLayout, registUserLayout, bindPhoneLayout;
    // 填写手机短信验证码的页面，存管页面，存管成功页面
    View phoneVerifyLayout, openHostingLayout, hostingSuccessLayout;
    /**
     * Background view of the whole screen, looked up in bindViews together with the panels.
     */
    TextView wholeBg;
    // 关闭绑定手机页面的按钮
    private ImageView closeBindPhone;
    // 输入手机短信验证码的地方
    private EditText phoneVerifyCode;
    // 重新发送的按钮
    TextView resendCodeButton;
    // 填写手机验证码的显示
    private TextView phoneNumText;
    // 错误提醒
    TextView phoneVerifyErrorTip;
    // 验证手机号的按钮
    Button phoneOkButton;

    // 是否是密码隐藏和可见的状态
    private boolean registPasswordVisible, hostingPasswordVisible;

    // 页面关闭按钮
    private ImageView closeHostingLayout;
    // 身份证号码
    private EditText hostingIdCard;

    // 关闭当前的页面
    private ImageView closeHostingSuccess;

    private CheckBox hostingAgreeCheck;
    /**
     * bindPhoneErrorTip receives both FormValidator errors from the bind-phone form and the local
     * captcha-mismatch message.
     */
    private TextView hostingAgreementLink, bindPhoneErrorTip;
    private Button gotoBidButton;

    // 执行存管的按钮
    Button openHostingButton;

    // 错误提醒
    TextView hostingErrorTip;
    /**
     * Made visible when the hosting request is sent, together with disabling openHostingButton.
     */
    ProgressBar hostingProgress;

    // 显示密码的按钮，绑定手机的按钮
    private Button showPasswordOpen, bindPhoneButton;

    // 绑定手机页面的验证码
    private EditText bindPhoneCode;
    /**
     * Filled from CaptchaManager's cached bitmap by refreshCaptcha, not by the threaded
     * loadCaptcha path the other two captcha images use.
     */
    ImageView bindPhoneCodeImage;

    // 根路径
    private RelativeLayout rootLayout;

    // 来源的页面，根据来源的页面，可以决定动画的状态
    int loginMode, fromSource;

    // 上次点击的时间
    private long lastClickTime;

    // 最近一次加载的验证码图片
    Bitmap cachedCaptcha;

    /**
     * Names used when handing off between the login and registration steps; the methods shown read
     * input straight from the EditTexts instead.
     */
    private String userNameValue;
    private String passwordValue;
    String phoneValue;
    String codeValue;

    /**
     * Step numbers accepted by runStep. Only STEP_TWO and STEP_THREE do anything there; any other
     * value falls into its empty default branch.
     */
    final int STEP_TWO = 2, STEP_ZERO = 0, STEP_ONE = 1, STEP_THREE = 3;
    /**
     * Passed as the open flag to toggleMoneyCode on each tap of the money code button.
     * toggleMoneyCode reads it but does not change it itself.
     */
    boolean moneyCodeOpen = false;
    /**
     * Shared by toggleMoneyCode and slideFooter. Each call replaces it with a new
     * TranslateAnimation, so it only refers to the most recently started one.
     */
    private TranslateAnimation currentAnimation = null;

    /**
     * fillTestAccount sets this flag and resets all three retry counters to 0 in one chained
     * assignment.
     */
    boolean isTestAccount = false;
    int loginRetry = 0;
    int registRetry = 0;
    int hostRetry = 0;

    // request time
    long loginStartTime;
    // last step time
    long lastStepTime;
    /**
     * A duration counter in milliseconds, starting at 0.
     */
    long elapsedMs = 0;

    /**
     * Starts empty and is sent as-is with both the register and login requests. setInviteCode
     * replaces it before either request is made.
     */
    private String inviteCode = "";

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String code) {
        inviteCode = code;
    }

    // Handlers
    Handler registHandler = new RegisterResultHandler(this);

    /**
     * Each handler is created with this activity when the instance is constructed.
     * phoneCodeHandler receives both the send-code and the verify-code replies. loginHandler also
     * receives FileDownloadTask results from downloadImage.
     */
    private Handler phoneCodeHandler = new PhoneCodeResultHandler(this);
    Handler hostingHandler = new HostingResultHandler(this);
    private Handler bindPhoneHandler = new BindPhoneResultHandler(this);
    Handler loginHandler = new LoginResultHandler(this);
    Handler stepHandler = new StepResultHandler(this);

    /**
     * Order matters: the content view must be set before bindViews finds views. bindViews must run
     * before startEntryAnimation and setupLoginFields, which both use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        // From here on, onEvent(EventMessage2) receives posted login results until onDestroy
        // unregisters this instance.
        EventBus.getDefault().register(this);
        // loginMode becomes 2 when AppUtils reports the mode enabled, otherwise 3. It is later
        // passed to hideRegistPanel.
        if (AppUtils.isModeEnabled(LandingPageActivity.this)) {
            loginMode = 2;
        } else {
            loginMode = 3;
        }
        // 是否要跳出动画
        fromSource = getIntent().getIntExtra("from", 0);

        bindViews();
        startEntryAnimation();
        setupLoginFields();

    }

    /**
     * The NavigationHolder style is applied to rootLayout each time the window gains focus, not
     * just once. rootLayout is set in bindViews.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            NavigationHolder.applyTo(NavigationHolder.style, rootLayout);
        }
    }

    /**
     * Prefills and wires the login fields. The stored name comes from the "jimubox" preferences
     * written by onLoginSuccess, with an empty string if none was saved.
     */
    private void setupLoginFields() {
        // 注册成功后，获取该次提交的用户名
        if (getIntent().getBooleanExtra("isRegistSuccessed", false)) {
            final String userName = getSharedPreferences("jimubox",
                    MODE_PRIVATE).getString("username", "");
            loginUserName.setText(userName);
        }
        // Each login field gets its own click listener object, built with a reference to this
        // activity.
        loginUserName.setOnClickListener(new UsernameClickListener(this));
        loginPassword.setOnClickListener(new PasswordClickListener(this));
        loginCode.setOnClickListener(new CodeClickListener(this));

        // 测试环境下的账号
        String device = AppUtils.getBaseUrl(this);
        if (device.contains("win-test01")) {
            loginUserName.setText("a999999");
            loginPassword.setText("111111");
            loginCode.requestFocus();
        }
    }

    public void showCaptchaBitmap(ImageView img, Bitmap bitmap) {
        img.setImageBitmap(bitmap);
    }

    /**
     * Puts the instance into test-account mode: the flag is set, the login, register and hosting
     * retry counters return to 0, and the three login fields are filled in.
     */
    final void fillTestAccount() {
        isTestAccount = true;
        loginRetry = registRetry = hostRetry = 0;
        loginUserName.setText("www");
        loginPassword.setText("ww2");
        loginCode.setText("wintest");
    }

    /**
     * 弹出动画的控制，不同的来源，需要使用不同的页面进来
     */
    private void startEntryAnimation() {
        // fromSource decides which panel slides in with top_move_enter_av, always with expand true
        // and modeNow -1. The listener also gets that panel's captcha image, or null for the
        // hosting panel, which has no image captcha. Any other value animates nothing.
        if (fromSource == 1232) {
            animateViewTransition(null, userLoginLayout,
                    R.anim.top_move_enter_av, true, -1, loginCodeImage);
        } else if (fromSource == 1233) {
            // When entering straight into registration, the back-to-login arrow is hidden, so the
            // panel can only be closed.
            gobackLoginButton.setVisibility(View.GONE);
            animateViewTransition(null, registUserLayout,
                    R.anim.top_move_enter_av, true, -1, registCodeImage);
        } else if (fromSource == 1353) {
            animateViewTransition(null, openHostingLayout,
                    R.anim.top_move_enter_av, true, -1, null);
        } else if (fromSource == 1360) {
            animateViewTransition(null, bindPhoneLayout,
                    R.anim.top_move_enter_av, true, -1, bindPhoneCodeImage);
        }
    }

    // =========================================================================================

    /**
     * 绑定页面中的所有控件
     */
    private void bindViews() {
        // Only finds views and wires listeners. Later code assumes every field set here is
        // non-null, so any new field must also be looked up here.
        wholeBg = (TextView) findViewById(R.id.whole_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main);

        // login form
        userLoginLayout = findViewById(R.id.user_login_layout);
        closeLoginLayout = (ImageView) findViewById(R.id.close_login_layout);
        closeLoginLayout.setOnClickListener(this);
        loginUserName = (EditText) findViewById(R.id.txtUserName_login);
        loginPassword = (EditText) findViewById(R.id.txtPassword_login);
        loginCode = (EditText) findViewById(R.id.txtCode_login);
        loginCodeImage = (ImageView) findViewById(R.id.imgCode_login);
        loginCodeImage.setOnClickListener(this);
        loginErrorTip = (TextView) findViewById(R.id.error_pwd_tip_login);
        loginButton = (MyButton) findViewById(R.id.login_button);
        // MyButton wraps an inner button. Its listener goes on that inner button, and onClick
        // identifies it by reference, not by id.
        loginButton.setState(true, "登录", R.drawable.button_selector_all);
        loginButton.button.setOnClickListener(this);
        forgetPwdText = (TextView) findViewById(R.id.forget_pwd);
        forgetPwdText.setOnClickListener(this);
        signInText = (TextView) findViewById(R.id.sign_in);
        signInText.setOnClickListener(this);

        loginCodeProgress = (ProgressBar) findViewById(R.id.login_code_progressbar);
        loginCodeTip = (TextView) findViewById(R.id.login_code_tip);

        // user regist form
        registUserLayout = findViewById(R.id.regist_user_layout);
        // 当前注册页面上的关闭按钮和返回按钮，返回按钮是返回到用户登录页面，而关闭按钮直接关闭当前页面
        gobackLoginButton = (ImageView) findViewById(R.id.goback_login_layout);
        gobackLoginButton.setOnClickListener(this);
        closeRegistLayout = (ImageView) findViewById(R.id.close_regist_layout);
        closeRegistLayout.setOnClickListener(this);
        registUserName = (EditText) findViewById(R.id.txtUserName_regist);
        registPassword = (EditText) findViewById(R.id.txtPassword_regist);
        registCode = (EditText) findViewById(R.id.txtCode_regist);
        registCodeImage = (ImageView) findViewById(R.id.imgCode_regist);
        registCodeImage.setOnClickListener(this);
        moneyCodeLayout = (RelativeLayout) findViewById(R.id.layoutMoneyCode);
        moneyCodeInput = (EditText) findViewById(R.id.moneyCode);
        registErrorTip = (TextView) findViewById(R.id.error_pwd_tip_regist);
        registButton = (MyButton) findViewById(R.id.regist_button);
        registButton.setState(true, "创建账号", R.drawable.button_selector_all);
        registButton.button.setOnClickListener(this);
        registAgreeCheck = (CheckBox) findViewById(R.id.agreeChBox_regist);
        registAgreeCheck.setOnClickListener(this);
        registAgreementLink = (TextView) findViewById(R.id.user_agreement_regist);
        registAgreementLink.setOnClickListener(this);
        moneyCodeButton = (LinearLayout) findViewById(R.id.moneyCode_btn);
        moneyCodeButton.setOnClickListener(this);
        arrowsImage = (ImageView) findViewById(R.id.arrows_img);
        moneyCodeLabel = (TextView) findViewById(R.id.layoutMoneyCode_layout);
        registLine = findViewById(R.id.line);
        footLayout = (LinearLayout) findViewById(R.id.foot_layout);
        showPasswordRegist = (Button) findViewById(R.id.show_password_regist);
        showPasswordRegist.setOnClickListener(this);

        registCodeProgress = (ProgressBar) findViewById(R.id.regist_code_progressbar);
        registCodeTip = (TextView) findViewById(R.id.regist_code_tip);

        // 密码输入框的键盘动作
        registPassword.setOnEditorActionListener(new RegistEditorActionListener(
                this));

        // 注册完成后，填写手机短信验证码的页面
        phoneVerifyLayout = findViewById(R.id.regist_user_phone_layout);
        gobackRegistButton = (ImageView) findViewById(R.id.goback_regist_layout);
        gobackRegistButton.setOnClickListener(this);
        closePhoneVerify = (ImageView) findViewById(R.id.close_test_phone_layout);
        closePhoneVerify.setOnClickListener(this);
        phoneVerifyCode = (EditText) findViewById(R.id.identify_code_test_phone);
        // 重新获取验证码
        resendCodeButton = (TextView) findViewById(R.id.time_resend_code_test_phone);
        resendCodeButton.setOnClickListener(this);
        // Resend starts disabled. resetResendButton is the method that enables it again.
        resendCodeButton.setEnabled(false);
        phoneNumText = (TextView) findViewById(R.id.phonenum_test_phone);
        phoneVerifyErrorTip = (TextView) findViewById(R.id.error_pwd_tip_test_phone);
        phoneOkButton = (Button) findViewById(R.id.btn_new_user_phone_ok);

        // The verify button shares this activity as its listener and is handled in the throttled
        // part of onClick.
        phoneOkButton.setOnClickListener(this);
        bindProgress = (ProgressBar) findViewById(R.id.loadingImageView_bind);
        sendCodeTip = (LinearLayout) findViewById(R.id.tip_send_mobile_code);

        // 存管的页面布局
        openHostingLayout = findViewById(R.id.open_host_account_layout);
        // 首先获取关闭按钮
        closeHostingLayout = (ImageView) findViewById(R.id.close_hosting_layout);
        closeHostingLayout.setOnClickListener(this);
        realUserName = (EditText) findViewById(R.id.realUserName_hosting);
        hostingIdCard = (EditText) findViewById(R.id.userIdCard_hosting);
        tradeCode = (EditText) findViewById(R.id.txtCode_trade);
        openHostingButton = (Button) findViewById(R.id.open_hosting_account_button);
        openHostingButton.setOnClickListener(this);
        hostingAgreeCheck = (CheckBox) findViewById(R.id.agreeChBox_hosting);
        hostingAgreeCheck.setOnClickListener(this);
        hostingAgreementLink = (TextView) findViewById(R.id.user_agreement_hosting);
        hostingAgreementLink.setOnClickListener(this);
        hostingErrorTip = (TextView) findViewById(R.id.error_pwd_tip_open_account);
        hostingProgress = (ProgressBar) findViewById(R.id.loadingImageView_open);
        showPasswordOpen = (Button) findViewById(R.id.show_password_open);
        showPasswordOpen.setOnClickListener(this);

        hostingSuccessLayout = findViewById(R.id.open_host_account_success_layout);
        // 注册关闭按钮
        closeHostingSuccess = (ImageView) findViewById(R.id.close_hosting_success_layout);
        closeHostingSuccess.setOnClickListener(this);
        gotoBidButton = (Button) findViewById(R.id.goto_bid);
        gotoBidButton.setOnClickListener(this);

        // =========================================================================================

        // 绑定手机的页面
        bindPhoneLayout = findViewById(R.id.bind_phone_layout);
        // 首先获取关闭按钮
        closeBindPhone = (ImageView) findViewById(R.id.close_bind_phone_layout);
        closeBindPhone.setOnClickListener(this);
        // 填写手机号
        bindPhoneNum = (EditText) findViewById(R.id.bind_phonenum);
        // 填写验证码
        bindPhoneCode = (EditText) findViewById(R.id.txtCode_bind_phone);
        bindPhoneCodeImage = (ImageView) findViewById(R.id.imgCode_bind_phone);
        bindPhoneCodeImage.setOnClickListener(this);
        bindPhoneErrorTip = (TextView) findViewById(R.id.error_tip_bind_phone);

        bindPhoneButton = (Button) findViewById(R.id.bind_phone_button);
        bindPhoneButton.setOnClickListener(this);

    }

    /**
     * 响应关闭按钮，等点击事件
     */
    @Override
    public void onClick(View view) {
        // The login and register buttons are matched by object identity and are not throttled. The
        // click still falls through to both switches below, where it also updates lastClickTime.
        if (view == loginButton.button) {
            validateLogin();
        }
        if (view == registButton.button) {
            submitRegister();
        }
        // 关闭和返回按钮的操作
        switch (view.getId()) {
            // Both the bind-phone close and the phone-verify close pass modeNow 1359 to the
            // transition listener. The hosting close passes 0 and the login and register closes
            // pass RESULT_NONE.
            case R.id.close_bind_phone_layout:
                animateViewTransition(closeBindPhone, bindPhoneLayout,
                        R.anim.top_move_exit_av, false,
                        1359, null);
                break;
            case R.id.close_hosting_layout:
                animateViewTransition(closeHostingLayout, openHostingLayout,
                        R.anim.top_move_exit_av, false, 0, null);
                break;
            // togglePassword returns the new visibility state. It must be stored, or the next tap
            // would toggle from a stale value.
            case R.id.show_password_open:
                hostingPasswordVisible = AppUtils.togglePassword(
                        hostingPasswordVisible, tradeCode, showPasswordOpen);
                break;
            // The hosting button's enabled state and background follow the agreement checkbox
            // directly after each tap.
            case R.id.agreeChBox_hosting:
                if (hostingAgreeCheck.isChecked()) {
                    openHostingButton.setEnabled(true);
                    openHostingButton
                            .setBackgroundResource(R.drawable.button_selector_all);
                } else {
                    openHostingButton.setEnabled(false);
                    openHostingButton
                            .setBackgroundResource(R.drawable.bt_gray_y);
                }
                break;
            // Hides the success panel with modeNow 1, the only transition in this switch that uses
            // that value.
            case R.id.goto_bid:
                animateViewTransition(gotoBidButton, hostingSuccessLayout,
                        R.anim.top_move_exit_av, false, 1, null);
                break;
            case R.id.close_regist_layout:
                animateViewTransition(closeRegistLayout, registUserLayout,
                        R.anim.top_move_exit_av, false,
                        RESULT_NONE, null);
                break;
            case R.id.show_password_regist:
                registPasswordVisible = AppUtils.togglePassword(
                        registPasswordVisible, registPassword, showPasswordRegist);
                break;
            case R.id.imgCode_regist:
                loadCaptcha(registCodeImage, registCodeProgress, registCodeTip);
                break;
            // While the register button's progress view is showing, checking or unchecking the
            // agreement leaves the button as it is. Only when it is GONE does the button follow
            // the checkbox.
            case R.id.agreeChBox_regist:
                if (registButton.progressView.getVisibility() == View.GONE) {
                    if (!registAgreeCheck.isChecked()) {
                        registButton
                                .setEnabledState(false, R.drawable.bt_gray_y);
                    } else {
                        registButton.setEnabledState(true, R.drawable.button_selector_all);
                    }
                }
                break;
            // moneyCodeOpen is passed as is; toggleMoneyCode itself does not change it.
            case R.id.moneyCode_btn:
                toggleMoneyCode(moneyCodeOpen);
                break;
            case R.id.close_test_phone_layout:
                animateViewTransition(closePhoneVerify, phoneVerifyLayout,
                        R.anim.top_move_exit_av, false,
                        1359, null);
                break;
            case R.id.close_login_layout:
                animateViewTransition(closeLoginLayout, userLoginLayout,
                        R.anim.top_move_exit_av, false,
                        RESULT_NONE, null);
                break;
            case R.id.imgCode_login:
                loadCaptcha(loginCodeImage, loginCodeProgress, loginCodeTip);
                break;
            default:
                break;
        }
        // Ignore fast repeated clicking
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                // The phone number is taken from registUserName for sources 1232 and 1233 and from
                // bindPhoneNum for 1360. For any other source nothing is sent.
                case R.id.time_resend_code_test_phone:
                    if (fromSource == 1233 || fromSource == 1232)
                        requestPhoneCode(registUserName);
                    else if (fromSource == 1360)
                        requestPhoneCode(bindPhoneNum);
                    break;
                case R.id.imgCode_bind_phone:
                    refreshCaptcha(bindPhoneCodeImage);
                    break;
                case R.id.bind_phone_button:
                    verifyBindPhone();
                    break;
                case R.id.open_hosting_account_button:
                    submitHosting();
                    break;
                case R.id.user_agreement_hosting:
                    openUserAgreement();
                    break;
                case R.id.goback_login_layout:
                    // 注册页面，返回到登录页面
                    new FlipAnimation(
                            0, -90, 90, 0,
                            310.0f, userLoginLayout, registUserLayout,
                            true, false, 1);
                    break;
                case R.id.user_agreement_regist:
                    openUserAgreement();
                    break;
                case R.id.goback_regist_layout:
                    // 填写手机验证码的页面，点击返回按钮
                    if (fromSource == 1233 || fromSource == 1232) {
                        new CmbcTipDialog(this, phoneVerifyLayout,
                                registUserLayout, false);
                    } else if (fromSource == 1360) {
                        bindPhoneCodeImage.setImageBitmap(null);
                        refreshCaptcha(bindPhoneCodeImage);
                        new CmbcTipDialog(this, phoneVerifyLayout,
                                bindPhoneLayout, false);
                    }
                    // The countdown is stopped and the verify page's code, hint, number and error
                    // are reset, so a later visit starts empty.
                    if (resendTimer != null) {
                        resendTimer.cancel();
                    }
                    phoneVerifyCode.setText("");
                    sendCodeTip.setVisibility(View.GONE);
                    phoneNumText.setText("");
                    phoneVerifyErrorTip.setVisibility(View.GONE);
                    phoneVerifyErrorTip.setText("");
                    break;
                case R.id.btn_new_user_phone_ok:
                    // Verification uses the same source-to-field mapping as resend: sources 1232
                    // and 1233 use registUserName, and 1360 uses bindPhoneNum.
                    if (fromSource == 1233 || fromSource == 1232)
                        submitPhoneVerify(registUserName);
                    else if (fromSource == 1360) {
                        submitPhoneVerify(bindPhoneNum);
                    }
                    break;
                case R.id.forget_pwd:
                    Intent findPwdIntent = new Intent(this, FindPwdActivity.class);
                    startActivityForResult(findPwdIntent, REQUEST_FIND_PWD);
                    break;
                case R.id.sign_in:
                    // A fresh register captcha starts loading before the flip, so the registration
                    // panel does not keep a stale image.
                    loadCaptcha(registCodeImage, registCodeProgress, registCodeTip);
                    // 登录页面，会转到注册页面进行操作
                    new FlipAnimation(
                            0, 90, -90, 0, 310.0f,
                            userLoginLayout, registUserLayout, true, false,
                            0);
                    break;
            }
        }
    }

    // =========================================================================================

    private void openUserAgreement() {
        // Opens the agreement page in FullScreenWebActivity with a fixed title. Both agreement
        // links, on registration and on hosting, call this method.
        final Intent i = new Intent(this, FullScreenWebActivity.class);
        i.putExtra("url", ApiUrls.getAgreementUrl());
        i.putExtra("title", "用户协议");
        startActivity(i);

    }

    // 新用户绑定手机号

    private void verifyBindPhone() {
        // check number validate
        if (!new FormValidator(this, bindPhoneNum, bindPhoneCode,
                bindPhoneErrorTip, 3).hasError()) {
            // check captcha
            String captcha = CaptchaManager.getInstance().getCode();
            String inputedCaptcha = bindPhoneCode.getText().toString();
            if (!inputedCaptcha.equals(captcha)) {
                showError(bindPhoneErrorTip, "验证码错误");
            } else {
                confirmBindPhone();
            }
        }
    }

    private void confirmBindPhone() {
        // The dialog is built with true to move from bind-phone to verification. Visibility is
        // checked straight after constructing it; if the verify panel is not visible at that
        // moment, no SMS code is requested here.
        new CmbcTipDialog(this, bindPhoneLayout, phoneVerifyLayout,
                true);
        if (phoneVerifyLayout.getVisibility() == View.VISIBLE) {
            requestPhoneCode(bindPhoneNum);
        }
    }

    // =========================================================================================

    /**
     * 1. 验证注册所填写的信息
     */
    private void submitRegister() {
        // Mode 1 validates user name, password, the registCode field and the money code input,
        // writing any message to registErrorTip. doRegister runs only when no error is found.
        boolean errorSign = new FormValidator(this, registUserName,
                registPassword, registCode, moneyCodeInput, registErrorTip, 1).hasError();
        if (!errorSign) {
            doRegister();
        }
    }

    /**
     * 2. 提交到服务器上的注册信息
     */
    private void doRegister() {
        String userName = registUserName.getText().toString();
        String password = registPassword.getText().toString();
        // The registCode text is sent as the pwdOnceMore argument of the register call, and the
        // money code text as channelName.
        String pwdOnceMore = registCode.getText().toString();
        String channelName = moneyCodeInput.getText().toString();

        // 获取渠道号
        String umChannelName = "";
        // The channel comes from the manifest meta-data key UMENG_CHANNEL. If the package lookup
        // throws NameNotFoundException, the trace is printed and the channel stays empty.
        try {
            umChannelName = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // The button is greyed with an in-progress label before the request. STEP_THREE in runStep
        // and the RESULT_CANCELED branch of onActivityResult restore it.
        registButton.setState(false, "创建账号 ..", R.drawable.bt_gray_y);

        String client = AppUtils.getBaseUrl(this);
        String url = client + ApiUrls.getRegisterUrl();

        // The server reply is delivered to registHandler.
        ApiRequest r = new ApiRequest(this, registHandler);
        r.register(url, "", password, userName, pwdOnceMore, inviteCode, umChannelName, channelName);
    }

    /**
     * STEP_TWO sends a bind-card request whose reply goes to stepHandler. STEP_THREE moves from
     * registration to phone verification.
     */
    private void runStep(int currentStep) {
        switch (currentStep) {
            case STEP_TWO:
                String apiUrl = AppUtils.getBaseUrl(this) + ApiUrls.getBindCardUrl();
                new BindCardRequest(this, stepHandler).request(apiUrl);
                break;
            case STEP_THREE:
                // 注册完成，需要绑定手机
                new CmbcTipDialog(this, registUserLayout, phoneVerifyLayout,
                        true);
                if (phoneVerifyLayout.getVisibility() == View.VISIBLE) {
                    requestPhoneCode(registUserName);
                }
                // Re-checks the agreement and restores the register button, so returning to the
                // form later shows it usable.
                registAgreeCheck.setChecked(true);
                registButton.setState(true, "创建账号", R.drawable.button_selector_all);
                break;
            default:
                break;
        }
    }

    // ----------------------------------------------------------------------------------

    // 重新发送验证码的倒计时
    CountDownHelper resendTimer = null;

    /**
     * The parameter shadows the registUserName field. Whichever field is passed in, its text is
     * masked by AppUtils.maskPhone and shown with the send-code hint.
     */
    private void showPhoneHint(EditText registUserName) {
        sendCodeTip.setVisibility(View.VISIBLE);
        String inputedCode = registUserName.getText().toString();
        phoneNumText.setText(AppUtils.maskPhone(inputedCode));
    }

    /**
     * Resend is disabled and greyed before the request, so a second send cannot start from this
     * button until resetResendButton enables it again. The application token is attached, and the
     * reply goes to phoneCodeHandler.
     */
    private void requestPhoneCode(EditText phone) {
        String phoneNum = phone.getText().toString();
        resendCodeButton.setEnabled(false);
        resendCodeButton.setTextColor(getResources().getColor(R.color.text_gray_white));
        String token = ((JimuboxApplication) getApplicationContext()).getToken();
        String url = AppUtils.getBaseUrl(this) + ApiUrls.getSendCodeUrl();
        ApiRequest r = new ApiRequest(this, phoneCodeHandler);
        r.sendPhoneCode(url, phoneNum, token);
    }

    private void submitPhoneVerify(EditText phone) {
        String phoneNum = phone.getText().toString();
        String identityCodeInput = phoneVerifyCode.getText().toString();
        int error = 0;
        View failView = null;

        // Only length is checked locally. For example "123" (3 characters) shows an error and
        // sends nothing, while "1234" goes to the server. With this single check the error count
        // is 0 or 1, and failView is always set when it is non-zero.
        if (identityCodeInput.length() < 4) {
            error++;
            failView = phoneVerifyCode;
            showError(phoneVerifyErrorTip, "验证码长度不正确");
        }

        if (error != 0)
            failView.requestFocus();
        else {
            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            String token = app.getToken();
            String url = AppUtils.getBaseUrl(this)
                    + ApiUrls.getVerifyCodeUrl();
            // The verify reply shares phoneCodeHandler with the send-code reply. The client id and
            // token come from the application object.
            ApiRequest r = new ApiRequest(LandingPageActivity.this, phoneCodeHandler);
            r.verifyPhoneCode(url, phoneNum, identityCodeInput, app.getClientId(),
                    token);
            // The OK button is disabled and the progress bar shown once the request is dispatched,
            // which blocks double submission while it is pending.
            phoneOkButton.setEnabled(false);
            phoneOkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_gray_y));
            bindProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any running countdown, then puts the resend button back to its enabled blue "获取验证码"
     * state. It also works when no countdown was started.
     */
    final void resetResendButton() {
        if (resendTimer != null)
            resendTimer.cancel();
        resendCodeButton.setEnabled(true);
        resendCodeButton.setText("获取验证码");
        resendCodeButton.setTextColor(getResources().getColor(R.color.text_blue_color));
    }

    // ----------------------------------------------------------------------------------

    private void submitHosting() {
        // Mode 2 validates real name, ID number and trade password into hostingErrorTip.
        // doHostingOpen runs only when there is no error.
        boolean errorSign = new FormValidator(this, realUserName,
                hostingIdCard, tradeCode, hostingErrorTip, 2).hasError();
        if (!errorSign)
            doHostingOpen();
    }

    private void doHostingOpen() {
        String name = realUserName.getText().toString();
        String idNum = hostingIdCard.getText().toString();
        String tradePwd = tradeCode.getText().toString();

        // The button is disabled and the spinner shown before sending, so a second tap cannot
        // submit again.
        openHostingButton.setEnabled(false);
        openHostingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_gray_y));
        hostingProgress.setVisibility(View.VISIBLE);

        String client = AppUtils.getBaseUrl(this);
        String url = client + ApiUrls.getOpenHostingUrl();
        ApiRequest r = new ApiRequest(this, hostingHandler);
        // The trade password is passed twice, as two separate arguments, and the final flag is
        // true. The reply goes to hostingHandler.
        r.openHosting(url, name, idNum, tradePwd, tradePwd, true);
    }

    // =========================================================================================

    public void validateLogin() {
        // Mode 0 validates user name, password and captcha into loginErrorTip. doLogin runs only
        // on success.
        boolean errorSign = new FormValidator(this, loginUserName,
                loginPassword, loginCode, loginErrorTip, 0).hasError();
        if (!errorSign)
            doLogin();
    }

    public void doLogin() {
        // Records the request start time in milliseconds. onLoginSuccess later overwrites this
        // field with step durations.
        loginStartTime = System.currentTimeMillis();
        Log.d("login start time", loginStartTime + "");
        String basePath = AppUtils.getBaseUrl(this);

        String userName = loginUserName.getText().toString();
        String password = loginPassword.getText().toString();
        String loginVerificationCode = loginCode.getText().toString();

        // The login button shows an in-progress state. showLoginError, onEvent's fallback branch
        // or finishing the activity restore it.
        loginButton.setState(false, "登录中 ..", R.drawable.bt_gray_y);
        String url = basePath + ApiUrls.getLoginUrl();
        ApiRequest r = new ApiRequest(this, loginHandler);
        r.login(url, inviteCode, userName, password,
                loginVerificationCode);
    }

    /**
     * Branches on the event type. Type 121 stores the response token in the application and
     * through AuthUtil, then starts MainNavigator. Type 600 carries an error string. Type 151
     * carries a User. Any other type just resets the login button and captcha input.
     */
    public void onEvent(EventMessage2 message) {
        if (message.getType() == 121) {
            final LoginResponse r = (LoginResponse) message.getData();
            JimuboxApplication application = (JimuboxApplication) getApplicationContext();
            application.setToken(r.getToken());

            AuthUtil.saveToken(this, r.getToken());
            new MainNavigator(this).start();
        } else if (message.getType() == 600) {
            // A rejected login reloads the captcha before showing the error, so the next attempt
            // uses a new image.
            loadCaptcha(loginCodeImage, loginCodeProgress, loginCodeTip);
            showLoginError((String) message.getData());
        } else if (message.getType() == 151) {
            User userModel = (User) message.getData();
            onLoginSuccess(userModel, true);
        } else {
            loginButton.setState(true, "登录", R.drawable.button_selector_all);
            loginCode.setText("");
        }
    }

    /**
     * Both paths clear the captcha field and restore the button. If the message contains "验证码",
     * focus goes to the captcha field; otherwise it goes to the password field.
     */
    private void showLoginError(final String error) {
        loginCode.setText("");
        loginButton.setState(true, "登录", R.drawable.button_selector_all);
        if (error.contains("验证码")) {
            showError(loginErrorTip, error);
            loginCode.requestFocus();
        } else {
            showError(loginErrorTip, error);
            loginPassword.requestFocus();
        }
    }

    // 登录成功之后的处理
    private void onLoginSuccess(User userModel, boolean finish) {
        // The application is marked logged in and holds the user before anything else runs, so
        // screens started afterwards see the session.
        JimuboxApplication appContext = (JimuboxApplication) getApplicationContext();
        appContext.setLoggedIn(true);
        appContext.setUser(userModel);

        // Each timing block stores the time since lastStepTime into loginStartTime, then moves
        // lastStepTime to now. On the first call lastStepTime is still 0, so the first logged
        // value is the whole current millisecond clock, not a duration.
        loginStartTime = System.currentTimeMillis() - lastStepTime;
        lastStepTime = System.currentTimeMillis();
        Log.d("login start ---edit success", loginStartTime + "");

        final SharedPreferences.Editor editor = getSharedPreferences(
                "jimubox", MODE_PRIVATE).edit();
        // The saved name is what setupLoginFields reads back after a successful registration.
        // apply writes asynchronously.
        editor.putString("username", userModel.getUserName());
        editor.apply();
        loginStartTime = System.currentTimeMillis() - lastStepTime;
        lastStepTime = System.currentTimeMillis();
        Log.d("login start ---edit end", loginStartTime + "");
        // 先清空JPush上面的alias，再设置为当前的用户名
        JPushInterface.setAlias(this, "", new AliasCallbackOne(this));
        // Both alias calls go out back to back without waiting for the first callback. Clearing is
        // requested first, then the user name is set.
        JPushInterface.setAlias(this, userModel.getUserName(), new AliasCallbackTwo(this));

        loginStartTime = System.currentTimeMillis() - lastStepTime;
        lastStepTime = System.currentTimeMillis();
        Log.d("login start ---set alias end", loginStartTime + "");

        // Source 1232 logs the landing analytics event; any other source logs the menu event.
        if (1232 == fromSource) {
            MobclickAgent.onEvent(this, "landing_login_success");
        } else {
            MobclickAgent.onEvent(this, "menu_login_success");
        }

        // Callers passing true get result 1 and the activity closes. onEvent always passes true.
        if (finish) {
            setResult(1);
            finish();
        }

        Log.d("login end -------------", System.currentTimeMillis() + "");
    }

    // 删除缓存的图片
    private void deleteCachedImage(String imageName) {
        // The file path is built from the external storage root plus a fixed cache folder. The
        // file is deleted only if it exists, and the boolean returned by delete is ignored.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/download/cache_images/" + imageName);
        if (file.exists())
            file.delete();
    }

    private void downloadImage(String url, String filename) {
        // The download runs as an AsyncTask, and its results are posted to loginHandler.
        new FileDownloadTask(loginHandler).execute(url, filename);
    }

    // -----------------------------------------------------------------------------------

    // Some Animations
    public void toggleMoneyCode(final boolean open) {
        // The 20 dp margin is converted to pixels for the animation listener. The height is read
        // before any visibility change and is 0 if the layout has not been laid out yet.
        final int margin = AppUtils.dpToPx(this, 20.0F);
        final int moneyCodeHeight = moneyCodeLayout.getHeight();
        // open true collapses the money code row: it is hidden, focus returns to the user name and
        // the keyboard action on registCode becomes Done. Otherwise the row is shown, focused, and
        // registCode's action becomes Next so the keyboard can advance into it.
        if (open) {
            moneyCodeLayout.setVisibility(View.GONE);

            registUserName.requestFocus();
            registCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

            currentAnimation = new TranslateAnimation(0, 0, 0, -moneyCodeHeight);
        } else {
            moneyCodeLayout.setVisibility(View.VISIBLE);
            moneyCodeInput.requestFocus();

            registCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            currentAnimation = new TranslateAnimation(0, 0, 0, moneyCodeHeight);
        }
        currentAnimation.setDuration(300);
        // fillAfter keeps the view at the translated position after the 300 ms slide. The listener
        // receives open, the height and the margin to finish the change.
        currentAnimation.setFillAfter(true);
        moneyCodeLayout.startAnimation(currentAnimation);
        moneyCodeLabel.setVisibility(View.VISIBLE);

        currentAnimation.setAnimationListener(new MoneyCodeAnimationListener(this, open,
                moneyCodeHeight, margin));
    }

    /**
     * Slides the footer up by slideDistance when open and down otherwise. For slideDistance 60,
     * open gives TranslateAnimation(0, 0, 0, -60) over 320 ms, held at its end by fillAfter.
     */
    public void slideFooter(final boolean open, final int slideDistance) {
        if (open) {
            currentAnimation = new TranslateAnimation(0, 0, 0, -slideDistance);
        } else {
            currentAnimation = new TranslateAnimation(0, 0, 0, slideDistance);
        }
        currentAnimation.setDuration(320);
        currentAnimation.setFillAfter(true);
        footLayout.startAnimation(currentAnimation);
        currentAnimation.setAnimationListener(new FooterAnimationListener(this, open));
    }

    /**
     * 类似于顶出、弹入的动画效果，可以显示出的，也可以隐藏之的
     *
     * @param src     动画效果的源
     * @param target  需要实现顶出、弹回的视图
     * @param res     相关动画的ID值
     * @param expand  true表示显示target，false表示隐藏
     * @param modeNow 动画结束后使用的模式值
     */
    public void animateViewTransition(final View src, final View target,
                                      int res, final boolean expand,
                                      final int modeNow, final ImageView iView) {
        // When expand is true, the target is made visible as the animation starts so it can be
        // seen entering. When hiding, visibility is left to ViewTransitionListener, which also
        // gets src, the captcha image and modeNow (-1, 0, 1 or 1359 in this file).
        Animation anim = AnimationUtils.loadAnimation(this, res);
        target.startAnimation(anim);
        anim.setFillAfter(true);
        if (expand)
            target.setVisibility(View.VISIBLE);
        // 实现一个动画过程中的监听
        anim.setAnimationListener(new ViewTransitionListener(this, iView,
                expand, src, target, modeNow));
    }

    /**
     * Hides the soft keyboard using the window token of the given view; that view must be attached
     * to a window to have one.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Sets the text and makes the tip visible. Callers clear or hide it themselves.
     */
    public void showError(TextView errorView, String tips) {
        errorView.setText(tips);
        errorView.setVisibility(View.VISIBLE);
    }

    // ====================================================================================

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics session covers only the time the activity is
        // in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; afterwards no EventMessage2 reaches this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Branches only on resultCode, never on requestCode. A child returning RESULT_OK (-1,
        // equal to RESULT_NONE) marks registration done, hides the register panel and sets
        // MainV2Activity.cmbcCheckInProgress. RESULT_CANCELED (0) undoes the login state. Other
        // codes change nothing.
        if (resultCode == RESULT_NONE) {
            setResult(RESULT_REGISTERED);
            // The "context" extra is read only to be logged.
            String context = returnIntent.getStringExtra("context");
            Log.i("info", "context==========" + context);
            hideRegistPanel(loginMode);
            MainV2Activity.cmbcCheckInProgress = true;
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_LOGIN_CANCEL);
            registAgreeCheck.setChecked(true);
            registButton.setState(true, "创建账号",
                    R.drawable.button_selector_all);
            // clean data, make it false
            JimuboxApplication appContext = (JimuboxApplication) getApplicationContext();
            appContext.setLoggedIn(false);
            appContext.setUser(null);
            appContext.setAccountData(null);
            SessionManager.getInstance().clear();

            SharedPreferences.Editor editor = getSharedPreferences(
                    "jimubox", MODE_PRIVATE).edit();
            editor.remove("username");
            editor.remove("token");
            editor.remove("gesture");
            editor.apply();
        }
    }

    private void hideRegistPanel(final int loginMode) {
        // The filled-after animation is cleared first so it does not keep drawing the panel once
        // it is set to GONE. The success layout is then shown in its place.
        registUserLayout.clearAnimation();
        registUserLayout.setVisibility(View.GONE);
        if (registUserLayout.getVisibility() == View.GONE) {
            hostingSuccessLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCaptcha(ImageView codeImage) {
        // Uses the bitmap CaptchaManager already holds; unlike loadCaptcha, it starts no thread.
        codeImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_CANCELED for source 1360 and RESULT_OK for all others.
        // It still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fromSource == 1360) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 在后台线程中加载验证码图片
    final void loadCaptcha(ImageView codeImage, ProgressBar progress, TextView tip) {
        // The image is disabled first so repeat taps cannot start a second load while one runs.
        // The progress bar is shown and the old image and tip cleared. CaptchaLoader runs on a new
        // thread with the activity, URL and image.
        codeImage.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        tip.setVisibility(View.GONE);
        codeImage.setImageBitmap(null);
        String url = AppUtils.getBaseUrl(this) + ApiUrls.getCaptchaUrl();
        new Thread(new CaptchaLoader(this, url, codeImage)).start();
    }

    // 显示加载的验证码，加载失败时显示提示
    final void showCaptchaResult(ImageView codeImage, ProgressBar progress, TextView tip) {
        // Touches views, so it must run on the main thread. The image is always re-enabled and the
        // spinner hidden. A non-null cachedCaptcha is displayed; null leaves the image empty and
        // shows the tip.
        codeImage.setEnabled(true);
        if (cachedCaptcha != null) {
            codeImage.setImageBitmap(cachedCaptcha);
            progress.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
        }
    }
}
