/*
 * Drives the confirmation screen for a credit assignment. It compares the amount from the passed
 * CreditConfirm with the entered discount price, shows a profit or a loss, and collects the
 * password together with either an SMS code or a TOTP signature. One handler, CreditResultHandler,
 * receives the replies of every network call made here: TOTP status, SMS code, card info and the
 * assignment itself. queryTotpStatus runs on each resume, and switchCodeLayout chooses between the
 * SMS-code and TOTP input rows. The session token is read from per-user preferences and encrypted
 * in onCreate before requestCredit signs with it, and validateInput must run first because it
 * fills in the password that requestCredit sends.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.model.CreditConfirm;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.network.CardInfoTask;
import com.lr.jimuboxmobile.network.CreditAssignRequest;
import com.lr.jimuboxmobile.network.TotpRequestClient;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.CryptoUtil;
import com.lr.jimuboxmobile.settings.MoneyUtils;
import com.lr.jimuboxmobile.settings.RequestSigner;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreditAssignActivity extends BaseActivity {
    private EditText passwordInput;
    private EditText codeInput;
    Button codeButton;
    private TextView lossAmountView;
    TextView getSoundCodeView;
    TextView soundCodeTitle;
    // ui
    TitleBarView titleBar;
    private String token;
    private String discount;
    private String password;
    private BigDecimal discountAmount;
    private BigDecimal lossAmount;
    private CreditConfirm creditConfirm;
    boolean lossOverLimit;
    boolean loaded;

    private TextView lossLabel;
    private Button creditButton;
    private RelativeLayout topLayout;
    RelativeLayout soundCodeLayout;

    private LinearLayout creditCodeLayout;
    private LinearLayout totpLayout;

    /**
     * Only one of the two code-entry rows is visible at a time: the TOTP row when totp is true,
     * the SMS-code row otherwise.
     */
    private void switchCodeLayout(boolean totp) {
        if (totp) {
            creditCodeLayout.setVisibility(View.GONE);
            totpLayout.setVisibility(View.VISIBLE);
        } else {
            creditCodeLayout.setVisibility(View.VISIBLE);
            totpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The client-to-server clock difference in milliseconds, read from the "time" preferences just
     * before signing.
     */
    long serverTimeOffset;

    /**
     * Non-null only while an SMS countdown is running; onFinish and onDestroy reset it to null.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * Shared by every request this activity starts, so it must tell the replies apart itself.
     */
    Handler handler = new CreditResultHandler(this);

    /**
     * Holds the SMS button disabled and shows a per-second countdown until the next code may be
     * requested.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Turns the SMS button back on and shows the voice-code option as an alternative.
         */
        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText("获取验证码");
            getSoundCodeView.setEnabled(true);
            codeButton.setTextColor(Color.parseColor("#3489fe"));
            soundCodeTitle.setText("若未收到短信验证码，请点击 ");
            getSoundCodeView.setVisibility(View.VISIBLE);
            countDownTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 59500 ms displays as 59.
            long remaining = millisUntilFinished / 1000;
            // The label only changes while the button is disabled, which sendSmsCode ensures
            // before it starts the timer.
            if (!codeButton.isEnabled()) {
                codeButton.setTextColor(Color.parseColor("#cccccc"));
                codeButton.setText(remaining + "秒");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_confirm);

        initTitleBar();

        // get views
        bindViews();

        Intent data = getIntent();
        // from previous activity
        discount = data.getStringExtra("discount");
        creditConfirm = (CreditConfirm) data
                .getSerializableExtra("confirm");
        // The "discount" extra must be a numeric string; otherwise the BigDecimal constructor
        // throws.
        discountAmount = new BigDecimal(discount);

        // compute the result
        updateResultView();
        // fetch the token
        JimuboxApplication jimuboxApp = (JimuboxApplication) getApplicationContext();
        // The token comes from a preferences file named after the user name; an empty string is
        // used when none is stored.
        SharedPreferences preference = getSharedPreferences(jimuboxApp
                .getUser().getUserName(), MODE_PRIVATE);
        token = preference.getString("token", "");
        // key derived from the registration time
        String time = jimuboxApp.getUser().getRegisterAt();
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date dt = fmt.parse(time);
            long timestamp = dt.getTime();
            String ts = timestamp + "";
            // The key is the first 7 digits of the registration time in epoch milliseconds. For
            // example, 1400000000000 gives "1400000". If parsing or encryption throws, the token
            // keeps the value read from preferences.
            String key = ts.substring(0, 7);
            token = CryptoUtil.encrypt(token, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Listeners are attached last, once the views, the token and the amounts are all in place.
        bindListeners();
    }

    private void bindListeners() {
        codeButton.setOnClickListener(new CreditSendCodeClickListener(this));
        creditButton.setOnClickListener(new CreditSubmitClickListener(this));
        getSoundCodeView.setOnClickListener(new SoundCodeClickListener(this));
    }

    /**
     * lossAmount is set only on the loss branch of updateResultView. The dialog cannot be
     * dismissed without choosing one of the two buttons.
     */
    final void showLossDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("您此次债券转让交易将亏损" + lossAmount + "元");
        builder.setTitle("亏损提示");

        builder.setPositiveButton("继续转让",
                new LossContinueListener(this));
        builder.setNegativeButton("取消转让",
                new LossCancelListener(this));
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Expects validateInput to have already filled in password. With TOTP, no SMS code is sent;
     * instead an HMAC of the encrypted token over the server-adjusted time is sent, and the SMS
     * path sends the typed code and no HMAC.
     */
    private void requestCredit(boolean totp) {

        CreditAssignRequest request = new CreditAssignRequest(this, handler);

        String url = AppUtils.getDomain(this) + ApiUrls.creditAssignPath()
                + creditConfirm.getInvestmentId();
        if (totp) {
            serverTimeOffset = getSharedPreferences("time",
                    MODE_PRIVATE).getLong("offsetTime", 0);
            // Subtracting the stored offset brings the device clock to the server's time. An
            // offset of 2000 signs a time 2 seconds earlier; with no stored offset, the device
            // time is used.
            Date date = new Date(System.currentTimeMillis()
                    - serverTimeOffset);
            String hmac = RequestSigner.sign(token, date);
            request.send(url, discount, password, null, hmac);
        } else {
            String code = codeInput.getText().toString();
            request.send(url, discount, password, code, null);
        }

    }

    /**
     * A result amount below the discount price is a loss. For example, 950 against 1000 gives a
     * loss of 50, and 1100 against 1000 gives a profit of 100. Both figures are rounded by
     * MoneyUtils to 2 places.
     */
    private void updateResultView() {
        BigDecimal amount = creditConfirm.getInvestResultAmount();
        if (amount.compareTo(discountAmount) < 0) {
            lossAmount = MoneyUtils.roundMoney(
                    discountAmount.subtract(amount), 2);
            // The limit is inclusive, so a loss of exactly 100 already sets lossOverLimit.
            if (lossAmount.compareTo(new BigDecimal("100")) >= 0) {
                lossOverLimit = true;
            } else {
                lossOverLimit = false;
            }

            lossAmountView.setText(lossAmount + "");
            lossLabel.setText("亏损");

            topLayout.setBackgroundColor(getResources().getColor(
                    R.color.coupon_cash_color));
        } else {
            BigDecimal diff = amount.subtract(discountAmount);
            diff = MoneyUtils.roundMoney(diff, 2);
            lossAmountView.setText(diff + "");

            lossLabel.setText("盈利");

            topLayout.setBackgroundColor(getResources().getColor(
                    R.color.background_blue_color));
        }
    }

    private void bindViews() {
        lossAmountView = (TextView) findViewById(R.id.txtLossMoney);
        lossLabel = (TextView) findViewById(R.id.txtLoss);
        getSoundCodeView = (TextView) findViewById(R.id.assignGetSound);
        soundCodeTitle = (TextView) findViewById(R.id.soundCodeTitle);
        passwordInput = (EditText) findViewById(R.id.txtPassword);
        codeInput = (EditText) findViewById(R.id.txtCode);
        codeButton = (Button) findViewById(R.id.btnCode);
        creditButton = (Button) findViewById(R.id.btnCredit);

        topLayout = (RelativeLayout) findViewById(R.id.confirmTopLayout);
        soundCodeLayout = (RelativeLayout) findViewById(R.id.soundCodeLayout);

        creditCodeLayout = (LinearLayout) findViewById(R.id.creditCodeLayout);
        totpLayout = (LinearLayout) findViewById(R.id.assignTotpLayout);
    }

    /**
     * Checks the TOTP status each time the screen comes to the front, so the code layout follows
     * any change made while it was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryTotpStatus();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.credit_assign_confirm_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setRightTextViewContent("放弃");
        titleBar.setRightViewOnClickListener(new AbandonClickListener(this));
        titleBar.setLeftViewOnClickListener(new CreditBackClickListener(this));

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public void queryTotpStatus() {
        TotpRequestClient request = new TotpRequestClient(this, handler);
        String url = AppUtils.getDomain(this) + "/api/v1/totpAuth/status";
        request.send(url, "");
    }

    /**
     * Uses the application's plain token, not the encrypted token field.
     */
    final void fetchCreditInfo() {
        String baseUrl = getServerUrl();
        String creditUrl = baseUrl + ApiUrls.cardInfoPath();

        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        String token = app.getToken();

        CardInfoTask task = new CardInfoTask(this, handler);
        task.execute(creditUrl, token);
    }

    /**
     * The button is disabled before the request goes out, so repeated taps cannot send again
     * during the 60-second countdown, which ticks each second.
     */
    final void sendSmsCode() {
        codeButton.setEnabled(false);

        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        String token = app.getToken();

        String serverUrl = getServerUrl();

        String url = serverUrl + ApiUrls.smsCodePath();
        ApiRequest request = new ApiRequest(this, handler);
        request.send(url, token);

        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    /**
     * Returns true when something is wrong, not when the input is valid, and every failed check
     * shows its own error. Among the password checks only the first failure is reported, and the
     * code check can add a second error.
     */
    private boolean validateInput(boolean totp) {
        boolean error = false;

        // validate password
        password = passwordInput.getText().toString();
        ApiUpdate update = ((JimuboxApplication) getApplicationContext())
                .getApiUpdate();

        // By default the password must be 6 to 32 characters of letters, digits and the listed
        // symbols; a non-empty password regex from the ApiUpdate replaces it.
        String usernameRegex = "^[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{6,32}$";
        if (update != null) {
            if (!TextUtils.isEmpty(update.getUserNameRegex())) {
                update.getUserNameRegex();
            }
            if (!TextUtils.isEmpty(update.getPasswordRegex())) {
                usernameRegex = update.getPasswordRegex();
            }
        }

        if (TextUtils.isEmpty(password)) {
            showError("密码必填");
            error = true;
        } else if (password.length() < 6) {
            showError("密码必须大于6位");
            error = true;
        } else if (!AppUtils.matches(password, usernameRegex)) {
            showError("密码只能为 6 - 32 位数字，字母及常用符号组成");
            error = true;
        }

        // validate verification code
        if (!totp) {
            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                showError("验证码必填");
                error = true;
            }
        }

        return error;
    }

    /**
     * Only request code 251 with RESULT_OK is handled: the OK result is passed up to the caller
     * and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 251) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * A required choice between abandoning the assignment and staying; back and outside taps do
     * not close it.
     */
    final void showAbandonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("要放弃吗？ ");
        builder.setTitle("放弃操作");

        builder.setPositiveButton("我要放弃",
                new AbandonConfirmListener(this));
        builder.setNegativeButton("取消",
                new CancelAbandonListener(this));
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void openAssignContent() {
        Intent intent = new Intent();
        intent.setClass(this, AssignContentActivity.class);
        startActivity(intent);
    }
}
