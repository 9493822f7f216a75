package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.network.ApiRequest;

/**
 * Screen for changing the bound mobile number. A verification code is sent to the new number, then
 * the old number, new number and code are submitted together.
 */
public class ModifyPhoneActivity extends BaseActivity {

    private AbTitleBar titleBar = null;

    private EditText oldPhoneEdit;
    private EditText newPhoneEdit;
    private EditText codeEdit;

    private Button getCodeButton;
    private Button submitButton;

    /**
     * count down timer to keep the user from requesting a new code too early
     */
    private CodeCountDownTimer countDownTimer;

    private Handler handler = new PhoneHandler(this);

    /**
     * Called on creation of this activity.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);

        initTitleBar();

        oldPhoneEdit = (EditText) findViewById(R.id.txtOldPhone);
        newPhoneEdit = (EditText) findViewById(R.id.txtNewPhone);
        codeEdit = (EditText) findViewById(R.id.txtCode);

        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        submitButton = (Button) findViewById(R.id.btnOK);

        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        submitButton.setOnClickListener(new SubmitPhoneClickListener(this));
    }

    /**
     * get code from api server. Start count down timer after sending request.
     */
    final void sendVerificationCode() {
        // Store values at the time of the getting code attempt.
        String newPhone = newPhoneEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // 11 digits starting with 1, e.g. "13800000000"; spaces, dashes or a "+86" prefix fail.
        if (!matchesPattern(newPhone, "^[1][0-9]{10}$")) {
            focusView = newPhoneEdit;
            cancel = true;
            showMessage("手机号码格式不正确");
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Disabled before sending so repeated taps cannot request several codes; the timer's
            // onFinish or resetGetCodeButton enables it again.
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundResource(R.drawable.bt_gray_y);

            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            String token = app.getToken();
            String url = getBaseUrl() + "api/v1/security/mobile/send";
            ApiRequest apiRequest = new ApiRequest(this, handler);
            apiRequest.sendMobileCode(url, newPhone, token);

            // 60 s countdown with 1 s ticks. It starts whether or not the request succeeds;
            // resetGetCodeButton ends it early.
            countDownTimer = new CodeCountDownTimer(60000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Validates the change phone form and submits the phone change.
     * If there are form errors, a message is shown and the first
     * field with an error gets the focus.
     */
    final void validateAndChangePhone() {

        // Store values at the time of the attempt.
        String oldPhone = oldPhoneEdit.getText().toString();
        String newPhone = newPhoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Checks stop at the first failure, so old number, new number and code are reported in
        // that order.
        if (!matchesPattern(oldPhone, "^[1][0-9]{10}$")) {
            focusView = oldPhoneEdit;
            cancel = true;
            showMessage("旧手机号码格式不正确");
        } else if (!matchesPattern(newPhone, "^[1][0-9]{10}$")) {
            focusView = newPhoneEdit;
            cancel = true;
            showMessage("新手机号码格式不正确");
        } else if (code.length() < 4) {
            focusView = codeEdit;
            cancel = true;
            showMessage("验证码长度不正确");
        }

        if (cancel) {
            // There was an error; don't send the request and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Send the change phone request.
            submitPhoneChange();
        }
    }

    /**
     * check if a string matches a given pattern of regular expression
     *
     * @param target
     * @param pattern
     * @return true or false
     */
    private boolean matchesPattern(String target, String pattern) {
        return target.matches(pattern);
    }

    /**
     * Reads the fields again; it runs directly after validateAndChangePhone on the same thread, so
     * the values are the ones just checked.
     */
    private void submitPhoneChange() {
        String oldPhone = oldPhoneEdit.getText().toString();
        String newPhone = newPhoneEdit.getText().toString();

        String code = codeEdit.getText().toString();

        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        String token = app.getToken();

        String url = getBaseUrl() + "api/v1/security/mobile/change";
        ApiRequest apiRequest = new ApiRequest(this, handler);
        apiRequest.changeMobile(url, oldPhone, newPhone, code, app.getUserId(), token);

        // Shown after the request has been handed to ApiRequest.
        progressDialog.show();
    }

    /**
     * count down timer, will reset get code button after 60 seconds
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton.setBackgroundResource(R.drawable.bottom_button_selector);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down: 59999 ms shows "59秒", and anything under 1000 ms shows
            // "0秒".
            long restSeconds = millisUntilFinished / 1000;
            getCodeButton.setText(restSeconds + "秒");
        }
    }

    /**
     * reset get code button
     */
    final void resetGetCodeButton() {
        // Expects a timer started by sendVerificationCode; countDownTimer is null until then.
        countDownTimer.cancel();

        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
        getCodeButton.setBackgroundResource(R.drawable.bottom_button_selector);
    }

    public void initTitleBar() {

        titleBar = new AbTitleBar(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(R.string.title_activity_modify_phone);
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setLogo(R.drawable.title_back_logo_selector);
        titleBar.setTitleBarBackgroundColor(Color.parseColor("#1fc5f3"));
        titleBar.setTitleTextMargin(0, 0, 0, 0);

        ActionBar actionbar = getActionBar();
        actionbar.setCustomView(titleBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);

        titleBar.clearLogoMarginRight();
        titleBar.getTitleTextButton().setOnClickListener(new PhoneTitleTextClickListener(this));
        titleBar.getLogoView().setOnClickListener(new PhoneLogoClickListener(this));
    }
}
