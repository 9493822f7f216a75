/*
 * Runs the screen for investing in either a regular project (a ProjectItem in the "project"
 * bundle) or a credit-assignment transfer (a CreditAssignItem extra); which field is non-null
 * decides every later branch. onCreate fills the labels from that item, and onResume refreshes the
 * user and either records the project view or reloads the assignment. Request objects get the
 * shared handler, and replies come back as EventMessage objects through EventBus to onEvent, which
 * switches on a numeric type. The OK button's enabled state is the main shared state: request
 * paths disable it and reply paths restore it. A CountDownTimer holds it disabled until the
 * project's allow-invest time, corrected by a server time gap kept in JimuboxApplication.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.event.EventMessage;
import com.lr.jimuboxmobile.model.CouponResponse;
import com.lr.jimuboxmobile.model.CouponV2;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.ErrorResponse;
import com.lr.jimuboxmobile.model.Prior;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.CouponExchangeTask;
import com.lr.jimuboxmobile.network.CouponInvestRequest;
import com.lr.jimuboxmobile.network.CreditAssignRequest;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.network.UserInfoRequest;
import com.lr.jimuboxmobile.service.ProjectViewRecorder;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.MoneyUtils;
import com.lr.jimuboxmobile.settings.NavigationHolder;
import com.lr.jimuboxmobile.view.KeyboardPopup;
import com.lr.jimuboxmobile.view.PullListView.PullScrollView;
import com.lr.jimuboxmobile.view.TitleBarView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most fields are package-private. The listener and watcher classes are each constructed with this
 * activity rather than with single views.
 */
public class InvestActivity extends BaseActivity {

    private static final String TAG = "InvestActivity";
    Button priorButton;
    EditText amountInput;
    TextView restAmountLabel;
    TextView payMoneyLabel;
    TextView incomeLabel;
    Button okButton;
    private Button allButton;
    Button rechargeButton;
    boolean hasLoaded = false;

    /**
     * Set from the intent bundle and replaced whenever event 153 delivers fresh project data. When
     * it is null, the activity works on creditAssign instead.
     */
    ProjectItem projectItem;

    TitleBarView titleBar;
    private TextView projectTitle;
    private TextView rateLabel;
    private TextView repaymentDateLabel;
    private TextView moneyTipLabel;
    private TextView canUseMoneyLabel;
    String lastUrl;
    private RelativeLayout popLayout;
    private ImageView popIcon;
    private TextView popTitle;
    private TextView popSubTitle;
    private Button popOkButton;
    private AlertDialog dialog;
    /**
     * The coupon for the pending investment. submitInvestWithCouponRequest sends its id, and
     * openInvestAgreement re-enables the OK button only while it is null. The countdown's onFinish
     * clears it.
     */
    CouponV2 coupon;
    /**
     * Handed to every request object. checkAccountStatus and submitCouponInvest also post empty
     * message 111 to it with a one-second delay while MainV2Activity.cmbcCheckInProgress is set.
     */
    Handler handler = new InvestMessageHandler(this);
    /**
     * Read from the bundle, defaulting to true when the key is absent. It is forwarded to the
     * agreement page and to the success page.
     */
    boolean fromHomePage;
    /**
     * At most one timer runs: updateInvestButton cancels the previous timer before starting a new
     * one, and onPause cancels it.
     */
    private InvestCountDownTimer countDownTimer;
    private LinearLayout creditAssignLayout;
    LinearLayout priorLayout;
    private TextView priorMoneyTip;
    private TextView userPriorMoney;
    private Spinner spinner;
    PullScrollView pullScrollView;
    private RelativeLayout popWindowLayout;
    private View keyboardView;
    private String entityID;
    CreditAssignItem creditAssign;
    Prior prior;
    KeyboardPopup keyboardPopup;
    Date date;


    /**
     * Sets pageName, the field inherited from BaseActivity, before any lifecycle callback runs.
     */
    public InvestActivity() {
        this.pageName = "Invest";
    }

    /**
     * Shows the time until investing opens on the OK button. When it finishes, it restores the
     * normal label and button, drops the chosen coupon and prior, and hides the prior controls and
     * any coupon dialog.
     */
    class InvestCountDownTimer extends CountDownTimer {


        /**
         * The first argument is the total duration in milliseconds (updateInvestButton passes
         * seconds * 1000), and the second is the tick interval.
         */
        public InvestCountDownTimer(long minutesToCountdown, long countDownInterval) {
            super(minutesToCountdown, countDownInterval);
        }

        @Override
        public void onFinish() {
            setInvestButtonEnabled(true);
            okButton.setText("同意投资协议并投资");
            coupon = null;
            prior = null;
            hideInvestButtons();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Breaks the remainder into units. For 90061000 ms: 90061 s gives day 1 (90061 /
            // 86400), hour 1 (3661 / 3600), minute 1 ((90061 % 3600) / 60) and second 1.
            long seconds = millisUntilFinished / 1000;
            long day = seconds / (3600 * 24);
            long hour = (seconds % (3600 * 24)) / 3600;
            long minute = (seconds % 3600) / 60;
            long second = (seconds % 60);

            String text;
            String f = "%02d";
            // Days are folded into the hour field, so the example above shows "25:01:01" with no
            // separate day part.
            text = String.format(f, hour + 24 * day) + ":";
            text += String.format(f, minute) + ":";
            text += String.format(f, second);
            okButton.setText("将于 " + text + "后开放");
            Log.e("CountDown", "" + millisUntilFinished);
        }
    }

    /**
     * Order matters: the form is inflated into the pull-to-refresh container, EventBus
     * registration pairs with the unregister in onDestroy, views are bound before any label is
     * filled, and the keyboard popup is wired last because it wraps amountInput.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_pull_refresh);
        pullScrollView = (PullScrollView) findViewById(R.id.pullRefresh);
        pullScrollView.setPullRefreshEnable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_invest, null);
        pullScrollView.setContent(view);
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getBundleExtra("project");
        if (bundle != null) {
            projectItem = (ProjectItem) bundle.getSerializable("project");
            fromHomePage = bundle.getBoolean("fromHomePage", true);
        } else {
            // Without a "project" bundle the screen is in credit-assign mode. Every later check
            // treats projectItem == null as that mode.
            creditAssign = (CreditAssignItem) getIntent().getSerializableExtra("creditAssign");
        }
        setupTitleBar();
        bindViews(view);



        if ( projectItem != null ) {
            projectTitle.setText(projectItem.getProjectName());
            String s;
            // With no display rate from the server, the raw fraction is scaled to a percentage and
            // rounded to one place; for example, 0.085 becomes 8.5.
            if (TextUtils.isEmpty(projectItem.getDisplayInterestRate())) {
                BigDecimal rate = projectItem.getInterestRate();
                s = "";
                rate = rate.multiply(new BigDecimal(100));
                s += MoneyUtils.round(rate, 1);
            } else {
                s = AppUtils.formatRate(projectItem.getDisplayInterestRate());
            }
            rateLabel.setText("年化利率  " + s + "%");
            // The format pattern "%1$.2f" prints the BigDecimal with exactly two decimals, for
            // example 12000 as "12000.00". The same pattern is used for money throughout the file.
            restAmountLabel.setText("项目可投金额 " + String.format("%1$.2f", projectItem.getInvestmentBalance()) + "元");
            // "Copies" means bids must be whole multiples of the minimum bid. Any other type only
            // sets a lower bound, so the tip text differs.
            if ("Copies".equals(projectItem.getBidAmountType())) {
                moneyTipLabel.setText("投资金额应为" + projectItem.getMinBidAmount() + "的整数倍");
            } else {
                moneyTipLabel.setText("投标金额应大于" + String.format("%1$.2f", projectItem.getMinBidAmount()) + "元");
            }
            // The button starts disabled. It is enabled later by updateInvestButton or by an event
            // reply.
            setInvestButtonEnabled(false);

            // The server timestamps carry no zone, so they are parsed in the device's default
            // zone. A parse failure only leaves the repayment label unchanged.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date repDate = sourceFormat.parse(projectItem.getRepaymentDate());
                String s3 = new SimpleDateFormat("yyyy-MM-dd").format(repDate);
                repaymentDateLabel.setText("还款日期  " + s3);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            creditAssignLayout.setVisibility(View.VISIBLE);
            projectTitle.setText(creditAssign.getProjectName());
            // Credit-assign mode shows the actual annual rate to two places and the remaining
            // days. The remaining face amount is the total amount minus the amount already
            // invested.
            rateLabel.setText("实际年化  " + String.format("%1$.2f", MoneyUtils.multiply(creditAssign.getInterestRate(), new BigDecimal(100))) + "%");
            repaymentDateLabel.setText("剩余期限 " + creditAssign.getRemainMaturityDays() + "天");
            restAmountLabel.setText("剩余债权 " + MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount()) + "元");
            setInvestButtonEnabled(false);

            // Only credit-assign mode attaches a watcher to the amount field.
            amountInput.addTextChangedListener(new AmountTextWatcher(this));
        }

        if (projectItem != null) {
            amountInput.setHint(projectItem.getInvestAmountTip());
        }  else {
            // Hint priority: the server's own tip first, then a multiples tip for "Copies", then
            // the full amount for "FreeAndAssignOnce", and otherwise a generic hint.
            if (!TextUtils.isEmpty(creditAssign.getInvestAmountTip())) {
                amountInput.setHint(creditAssign.getInvestAmountTip());
            } else if ("Copies".equals(creditAssign.getBidAmountType())) {
                amountInput.setHint("投资金额应为" + creditAssign.getMinBidAmount() + "的整数倍");
                moneyTipLabel.setText("投资金额应为" + creditAssign.getMinBidAmount() + "的整数倍");
            } else if ("FreeAndAssignOnce".equals(creditAssign.getBidAmountType())) {
                amountInput.setHint("投资金额应为" + creditAssign.getAmount());
                moneyTipLabel.setText("投资金额应为" + String.format("%1$.2f", creditAssign.getAmount()) + "元");
            } else {
                amountInput.setHint("投资金额");
            }

        }

        // If no user is cached yet, the available-balance label keeps its layout text until a
        // later refresh.
        User user = ((JimuboxApplication) getApplicationContext()).getUser();
        if (user != null) {
            canUseMoneyLabel.setText("可用金额 " + String.format("%1$.2f", user.getAvaliableBalance()) + "元");
        }

        // The pop views are looked up on the activity's content, not on the inflated form view.
        // They must exist before bindClickListeners uses popOkButton.
        popIcon = (ImageView) findViewById(R.id.imgPopIcon);
        popTitle = (TextView) findViewById(R.id.txtPopTitle);
        popSubTitle = (TextView) findViewById(R.id.txtPopSubTitle);
        popOkButton = (Button) findViewById(R.id.btnPopOK);
        popLayout = (RelativeLayout) findViewById(R.id.popLayout);
        popLayout.setVisibility(View.GONE);

        bindClickListeners();

        popWindowLayout = (RelativeLayout)findViewById(R.id.popwindow_layout);
        keyboardView = findViewById(R.id.keyboard);
        // bindViews has disabled the system keyboard for amountInput, so this popup is the way
        // amounts are entered.
        keyboardPopup = new KeyboardPopup(this,popWindowLayout, keyboardView, amountInput);
        amountInput.setOnTouchListener(new InputTouchListener(this));
        LinearLayout enterFullKeyboard = keyboardPopup.fullKeyboardLayout;
        Button hideFullKeyboard = keyboardPopup.hideButton;
        enterFullKeyboard.setOnClickListener(new KeyboardOpenListener(this));

        hideFullKeyboard.setOnClickListener(new KeyboardCloseListener(this));

    }

    /**
     * All lookups go through the inflated form because that view lives inside pullScrollView
     * rather than being the content view.
     */
    private void bindViews(View view) {
        projectTitle = (TextView) view.findViewById(R.id.lblProjectTitle);
        rateLabel = (TextView) view.findViewById(R.id.lblRate);
        repaymentDateLabel = (TextView) view.findViewById(R.id.lblRepaymentDate);
        moneyTipLabel = (TextView) view.findViewById(R.id.lblMoneyTip);
        amountInput = (EditText) view.findViewById(R.id.txtMoney);

        AppUtils.disableSystemKeyboard(getWindow(),amountInput);

        canUseMoneyLabel = (TextView) view.findViewById(R.id.txtCanUseMoney);
        priorMoneyTip = (TextView) view.findViewById(R.id.priorMoneyTip);
        userPriorMoney = (TextView) view.findViewById(R.id.userPriorMoney);
        creditAssignLayout = (LinearLayout) view.findViewById(R.id.creditAssignLayout);
        priorLayout = (LinearLayout) view.findViewById(R.id.priorLayout);
        payMoneyLabel = (TextView) view.findViewById(R.id.txtPayMoney);
        incomeLabel = (TextView) view.findViewById(R.id.txtIncome);
        okButton = (Button) view.findViewById(R.id.btnOk);
        rechargeButton =(Button) view.findViewById(R.id.recharge);
        restAmountLabel = (TextView) view.findViewById(R.id.lblRestAmount);
        allButton = (Button) view.findViewById(R.id.btnAll);
        priorButton = (Button) view.findViewById(R.id.btnPrior);
    }

    /**
     * Each listener gets the activity itself. This must run after bindViews and the pop lookups,
     * or the buttons it wires are still null.
     */
    private void bindClickListeners() {
        okButton.setOnClickListener(new InvestClickListener3(this));
        allButton.setOnClickListener(new AllAmountClickListener(this));
        popOkButton.setOnClickListener(new PopOkClickListener(this));

        priorButton.setOnClickListener(new PriorClickListener(this));
        pullScrollView.setOnRefreshListener(new RefreshListener(this));
        rechargeButton.setOnClickListener(new RechargeClickListener(this));

    }

    /**
     * Shows the loading indicator and asks RechargeRequest to load from rechargePath. The reply is
     * delivered through the handler.
     */
    final void requestInvestDetail() {
        titleBar.showLoading();
        String url = AppUtils.getServerUrl(this) + ApiUrls.rechargePath();

        RechargeRequest request = new RechargeRequest(this, handler);
        request.loadRecharge(url);
    }

    /**
     * Same pattern as requestInvestDetail, but it calls checkRecharge on rechargeCheckPath.
     */
    final void requestInvestTerms() {
        titleBar.showLoading();
        String url = AppUtils.getServerUrl(this) + ApiUrls.rechargeCheckPath();

        RechargeRequest request = new RechargeRequest(this, handler);
        request.checkRecharge(url);
    }

    /**
     * Builds the index URL with creditAssignID as a query parameter. No loading indicator is
     * shown.
     */
    final void requestCreditAssignIndex() {
        CreditAssignRequest request = new CreditAssignRequest(this, handler);
        String url = getBaseUrl() + "api/v1/creditAssign/Index?creditAssignID=" + creditAssign.getCreditAssignID();
        request.loadCreditAssign(url);
    }

    /**
     * Project-mode check that, unlike submitInvestAmount, also enforces the prior range before
     * calling submitInvest. Failures do not return early: each failed rule shows its own toast and
     * clears valid, and the request goes out only if every rule passed. An empty input shows the
     * empty-amount toast and then also fails new BigDecimal("").
     */
    final void validateInvestAmount() {
        boolean valid = true;
        String amount = amountInput.getText().toString();
        BigDecimal investAmount = null;

        if (TextUtils.isEmpty(amount)) {
            valid = false;
            showToast("请填入投资金额");
        }


        //用于检测小数位
        if (amount.contains(".")) {
            // Counts the digits after the first dot: "12.345" leaves "345", which is 3 digits, so
            // it is rejected.
            int scale = amount.substring(amount.indexOf(".") + 1).length();
            if (scale > 2) {
                showToast("最多只能输入2位小数");
                valid = false;
            }
        }
        try {
            investAmount = new BigDecimal(amount);
            amount = String.format("%1$.2f", investAmount);
            if (investAmount.doubleValue() <= 0) {
                showToast("请输入大于0的金额");
                valid = false;
            } else {
                // "remains" is true only when the balance is strictly above the minimum. With
                // balance 100 and minimum 100 it is false, and the user must invest exactly 100.
                boolean remains = projectItem.getInvestmentBalance().compareTo(projectItem.getMinBidAmount()) == 1;
                if (remains) {
                    if (investAmount.compareTo(projectItem.getMinBidAmount()) == -1) {
                        valid = false;
                        if ("Copies".equals(projectItem.getBidAmountType())) {
                            showToast("投资金额应为" + projectItem.getMinBidAmount() + "的整数倍");
                        } else {
                            showToast("投资金额必须大于" + String.format("%1$.2f", projectItem.getMinBidAmount()));
                        }
                    } else {
                        // The prior range is inclusive: with min 1000 and max 5000, both 1000 and
                        // 5000 pass and 5000.01 fails.
                        if (investAmount.compareTo(prior.getMinAmount()) == -1 || investAmount.compareTo(prior.getMaxAmount()) == 1) {
                            showToast("投资金额应在" + prior.getMinAmount() + "~" + prior.getMaxAmount() + "之间");
                            valid = false;
                        }
                        if ("Copies".equals(projectItem.getBidAmountType())) {
                            if (!isMultipleOf(investAmount, projectItem.getMinBidAmount())) {

                                valid = false;
                                showToast("投资金额应为" + projectItem.getMinBidAmount() + "的整数倍");
                            }
                        }
                    }

                } else {
                    // compareTo ignores scale, so an input of "100" matches a balance of 100.00.
                    if (investAmount.compareTo(projectItem.getInvestmentBalance()) != 0) {
                        showToast("必须投资" + projectItem.getInvestmentBalance() + "元");
                        valid = false;
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            showToast("只能输入数字");
            valid = false;
        }
        if (valid) {
            submitInvest();
        }
    }

    /**
     * Sends the raw input text, not the two-decimal form, as the amount query parameter of the
     * invest-check URL built from the project id.
     */
    private void submitInvest() {
        CouponInvestRequest request = new CouponInvestRequest(this, handler);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        String accessToken = app.getAccessToken();
        request.checkInvest(getBaseUrl() + ApiUrls.investCheckPath() + projectItem.getProjectID() + "?amount=" + amountInput.getText(), accessToken);
    }

    /**
     * Returns true when the text matches the pattern and its value is at most
     * creditAssign.getAmount(). Against an amount of 100, "50.5" gives true and "150" gives false.
     */
    final boolean isValidAmount(String amount) {
        boolean valid = false;

        Pattern p = Pattern.compile("^[0-9]+(.[0-9]{0,2})?$");
        Matcher m = p.matcher(amount);
        if (m.find()) {
            BigDecimal inputAmount = new BigDecimal(amount);
            if (inputAmount.compareTo(creditAssign.getAmount()) == 0 || inputAmount.compareTo(creditAssign.getAmount()) == -1) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Credit-assign counterpart of submitInvestAmount. An empty input returns right away; every
     * other failed rule shows a toast and clears valid.
     */
    final void submitCreditAssignInvest() {
        boolean valid = true;


        String amount = amountInput.getText().toString();
        BigDecimal inputAmount = null;

        if (TextUtils.isEmpty(amount)) {
            showToast("请填入投资金额");
            return;
        }


        //用于检测小数位
        if (amount.contains(".")) {
            int scale = amount.substring(amount.indexOf(".") + 1).length();
            if (scale > 2) {
                showToast("最多只能输入2位小数");
                valid = false;
            }
        }
        try {
            inputAmount = new BigDecimal(amount);
            String inputAmountString = String.format("%1$.2f", inputAmount);
            if (inputAmount.doubleValue() <= 0) {
                showToast("请输入大于0的金额");
                valid = false;
            } else {
                // Unlike project mode, this uses "not below" (>=). With amount 1000, invested 900
                // and minimum 100, the remaining 100 still counts as open bidding.
                boolean remains = MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount()).compareTo(creditAssign.getMinBidAmount()) != -1;
                if (remains) {
                    // Below the minimum, the message depends on the bid type: a lower bound for
                    // "Free", multiples for "Copies", and otherwise the full amount.
                    if (inputAmount.compareTo(creditAssign.getMinBidAmount()) == -1) {
                        valid = false;
                        if (creditAssign.getBidAmountType().equals("Free")) {
                            showToast("投资金额必须大于等于" + String.format("%1$.2f", creditAssign.getMinBidAmount()));
                        } else if (creditAssign.getBidAmountType().equals("Copies")) {
                            showToast("投资金额应为" + creditAssign.getMinBidAmount() + "的整数倍");
                        } else {
                            showToast("投资金额应为" + creditAssign.getAmount());
                        }

                    } else if (inputAmount.compareTo(creditAssign.getMinBidAmount()) == 1) {
                        if (creditAssign.getBidAmountType().equals("Copies")) {
                            if (!isMultipleOf(inputAmount, creditAssign.getMinBidAmount())) {

                                valid = false;
                                showToast("投资金额应为" + creditAssign.getMinBidAmount() + "的整数倍");
                            }
                        } else if (creditAssign.getBidAmountType().equals("FreeAndAssignOnce")) {
                            if (inputAmount.compareTo(creditAssign.getAmount()) != 0) {
                                valid = false;
                                showToast("投资金额应为" + creditAssign.getAmount());
                            }
                        }

                    } else {
                        if (creditAssign.getBidAmountType().equals("FreeAndAssignOnce")) {
                            if (inputAmount.compareTo(creditAssign.getAmount()) != 0) {
                                valid = false;
                                showToast("投资金额应为" + creditAssign.getAmount());
                            }
                        }

                    }

                } else {
                    // When less than the minimum remains, the input must equal the remainder
                    // exactly. With amount 1000, invested 950 and minimum 100, only 50 is
                    // accepted.
                    if (inputAmount.compareTo(MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount())) != 0) {
                        showToast("必须投资" + MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount()) + "元");
                        valid = false;
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            showToast("只能输入数字");
            valid = false;
        }

        if (valid) {
            CreditAssignRequest request = new CreditAssignRequest(this, handler);
            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            String accessToken = app.getAccessToken();
            String url = AppUtils.getServerUrl(this) + "api/v1/creditAssign/initial";
            // Re-parses the text and sends the amount and creditAssignID as strings with the
            // access token. The button stays disabled until a reply re-enables it.
            BigDecimal transferAmount = new BigDecimal(amountInput.getText().toString());
            request.initialize(url, "" + transferAmount, "" + creditAssign.getCreditAssignID(), accessToken);
            setInvestButtonEnabled(false);
        }
    }

    /**
     * Three-way gate. When AppUtils.isCmbcChannel is true, a logged-in user whose IsActivateCmbc
     * is false is sent to CMBCChangeAccountActivity (1416), but only when reloadInvestPage is
     * true; submitCouponInvest starts it only when that flag is false. While cmbcCheckInProgress
     * is set, it retries through handler message 111 after one second. Otherwise a verified mobile
     * without IsOpenPayUser opens the landing page (1353), and an unverified mobile opens login
     * (1360).
     */
    final void checkAccountStatus() {
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        User user = app.getUser();
        if (AppUtils.isCmbcChannel((Context) this)) {
            if (app.isLoggedIn() && !user.IsActivateCmbc) {
                if (!MainV2Activity.cmbcCheckInProgress) {
                    if (MainV2Activity.reloadInvestPage) {
                        startActivityForResult(new Intent(this, CMBCChangeAccountActivity.class), 1416);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(111, 1000);
                }
            }
        } else if (user.MobileIsVerified) {
            if (!user.IsOpenPayUser) {
                openLandingPageForOpenPay();
                titleBar.showLoading();
            }
        } else if (!user.MobileIsVerified) {
            openLoginPage();
        }
    }

    /**
     * Called from onResume and for unmatched activity results. The reply comes back through the
     * handler.
     */
    public void refreshUserInfo() {
        UserInfoRequest request = new UserInfoRequest(this, handler);
        String baseUrl = getBaseUrl();
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        request.loadUserInfo(baseUrl + ApiUrls.userInfoPath(), app.getAccessToken());
    }

    /**
     * Fills the field with the largest allowed amount. In project mode that is min(available,
     * balance); for "Copies" with balance above the minimum it is rounded down to a multiple, so
     * available 1050, balance 5000 and minimum 100 give 1000.00. It assumes a cached user.
     */
    final void fillMaxInvestAmount() {
        User user = ((JimuboxApplication) getApplicationContext()).getUser();
        if (projectItem != null) {
            BigDecimal max = user.getAvaliableBalance().min(projectItem.getInvestmentBalance());

            BigDecimal minBidAmount = projectItem.getMinBidAmount();
            if ("Copies".equals(projectItem.getBidAmountType())) {
                if (projectItem.getInvestmentBalance().doubleValue() > minBidAmount.doubleValue()) {
                    max = max.divideToIntegralValue(minBidAmount).multiply(minBidAmount);
                    amountInput.setText(String.format("%1$.2f", max));
                } else {
                    amountInput.setText(String.format("%1$.2f", max));
                }
            } else {
                amountInput.setText(String.format("%1$.2f", max));
            }
        } else {
            // remains is the unsold face amount, and payMoney is its cash price: amount 1000,
            // invested 0 and sell amount 980 give 980.
            final BigDecimal remains = MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount());
            BigDecimal payMoney = remains.multiply(creditAssign.getSellAmount()).divide(creditAssign.getAmount(), 6, BigDecimal.ROUND_DOWN);
            //说明剩余可用金额不足以支付项目剩余金额 只能尽量多买
            if (user.getAvaliableBalance().compareTo(payMoney) == -1) {
                // Converts the cash the user has into face amount: 490 × 1.020408 (1000 / 980
                // truncated to six places) = 499.99992, rounded to two places by MoneyUtils.round.
                BigDecimal avaliable = calcCreditAssignPayAmount(user.getAvaliableBalance());
                amountInput.setText(String.format("%1$.2f", avaliable));
            }
            //如果剩余金额不超过可用金额 我们就投出项目剩余的票面总额
            else {
                BigDecimal max = MoneyUtils.round(remains, 2);
                amountInput.setText(String.format("%1$.2f", max));
            }
        }
    }

    /**
     * Returns seconds until investing opens, adjusted by the stored gap of local minus server
     * time. For a device 30 s ahead with a raw gap of 60 s, it gives 90. A null time or a parse
     * failure returns 0, which callers treat as open. It reads projectItem, not its argument.
     */
    private long computeAllowInvestCountdown(String allowInvestAt) {
        if (projectItem.getAllowInvestAt() == null) {
            return 0;
        }
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();

        long seconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date allowInvestTime = sdf.parse(projectItem.getAllowInvestAt());
            Date now = new Date();
            long gap = (allowInvestTime.getTime() - now.getTime()) / 1000;
            seconds = app.getServerTimeGap() + gap;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Dismisses the coupon dialog only if one has been built.
     */
    private void hideInvestButtons() {
        priorButton.setVisibility(View.GONE);
        priorLayout.setVisibility(View.GONE);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same amount rules as validateInvestAmount but without the prior range. When the amount is
     * valid, it invests directly if the app config has coupons off, or first looks up coupons with
     * the button disabled.
     */
    final void submitInvestAmount() {
        boolean valid = true;
        String amount = amountInput.getText().toString();
        BigDecimal inputAmount = null;

        if (TextUtils.isEmpty(amount)) {
            showToast("请填入投资金额");
            return;
        }



        //用于检测小数位
        if (amount.contains(".")) {
            int scale = amount.substring(amount.indexOf(".") + 1).length();
            if (scale > 2) {
                showToast("最多只能输入2位小数");
                valid = false;
            }
        }
        try {
            inputAmount = new BigDecimal(amount);
            // The two-decimal text built here, for example "100" to "100.00", is the amount placed
            // in the coupon lookup URL.
            amount = String.format("%1$.2f", inputAmount);

            if (inputAmount.doubleValue() <= 0) {
                showToast("请输入大于0的金额");
                valid = false;
            } else {
                boolean remains = projectItem.getInvestmentBalance().compareTo(projectItem.getMinBidAmount()) == 1;
                if (remains) {
                    if (inputAmount.compareTo(projectItem.getMinBidAmount()) == -1) {
                        valid = false;
                        if ("Copies".equals(projectItem.getBidAmountType())) {
                            showToast("投资金额应为" + projectItem.getMinBidAmount() + "的整数倍");
                        } else {
                            showToast("投资金额必须大于" + String.format("%1$.2f", projectItem.getMinBidAmount()));
                        }
                    } else {
                        if ("Copies".equals(projectItem.getBidAmountType())) {
                            if (!isMultipleOf(inputAmount, projectItem.getMinBidAmount())) {

                                valid = false;
                                showToast("投资金额应为" + projectItem.getMinBidAmount() + "的整数倍");
                            }
                        }
                    }

                } else {
                    if (inputAmount.compareTo(projectItem.getInvestmentBalance()) != 0) {
                        showToast("必须投资" + projectItem.getInvestmentBalance() + "元");
                        valid = false;
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            showToast("只能输入数字");
            valid = false;
        }
        if (valid) {
            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            if (!app.getAppConfig().isCoupon()) {
                submitInvestRequest();
            } else {
                titleBar.showLoading();
                setInvestButtonEnabled(false);
                submitInvestWithCoupon(amount, app);
            }

        }
    }

    /**
     * Builds the coupons URL from couponsPath, the project id and the amount query parameter.
     */
    private void submitInvestWithCoupon(String amount, JimuboxApplication app) {
        CouponExchangeTask couponExchangeTask = new CouponExchangeTask(this, handler);
        couponExchangeTask.loadCoupons(getBaseUrl() + ApiUrls.couponsPath() + "/" + projectItem.getProjectID() + "?amount=" + amount, app.getAccessToken());
    }

    /**
     * Hides the pop layout and shows the latest available balance before running the account
     * checks.
     */
    final void submitCouponInvest() {
        popLayout.setVisibility(View.GONE);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        User user = app.getUser();
        canUseMoneyLabel.setText("可用金额 " + String.format("%1$.2f", user.getAvaliableBalance()) + "元");


        if (AppUtils.isCmbcChannel((Context) this)) {
            if (app.isLoggedIn() && !user.IsActivateCmbc) {
                if(!MainV2Activity.cmbcCheckInProgress) {
                    if(!MainV2Activity.reloadInvestPage) {
                        Intent intent = new Intent(InvestActivity.this, CMBCChangeAccountActivity.class);
                        startActivityForResult(intent, 1416);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(111, 1000);
                }
            }
        } else {
            if (user.MobileIsVerified) {
                if (!user.IsOpenPayUser) {
                    openLandingPageForOpenPay();
                    // Returns without re-enabling inputs when another page has been opened. The
                    // isCmbcChannel branch has no return, so it always falls through to
                    // setInputsEnabled.
                    return;
                }
            } else if (!user.MobileIsVerified) {
                openLoginPage();
                return;
            }
        }
        // setInputsEnabled keeps the OK button disabled if it already was.
        setInputsEnabled(true);
    }

    /**
     * Each case casts event.data to the type that case expects, so the sender must pair each type
     * number with the matching payload.
     */
    public void onEvent(EventMessage event) {
        switch (event.type) {
            // Type 151 carries a User. It is cached as logged in, then submitCouponInvest reruns
            // the account checks with it.
            case 151:
                User user = (User) event.data;
                JimuboxApplication app = (JimuboxApplication) getApplicationContext();

                app.setLoggedIn(true);
                app.setUser(user);
                submitCouponInvest();
                break;
            // Type 152 acts only on a 401 status and ignores other errors.
            case 152:
                ErrorResponse errorResponse = (ErrorResponse) event.data;
                if (errorResponse != null) {
                    if (errorResponse.getStateCode().intValue() == 401) {
                        redirectToLogin();
                    }
                }

                break;
            // Type 153 carries fresh project data. Its "now" sets the local-minus-server gap in
            // seconds before updateInvestButton uses it; for example, device 10:00:30 and server
            // 10:00:00 give 30. A parse failure skips the button update.
            case 153:
                projectItem = (ProjectItem) event.data;
                restAmountLabel.setText("项目可投金额 " + String.format("%1$.2f", projectItem.getInvestmentBalance()) + "元");
                Date today = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date modifiedAt = sdf.parse(projectItem.getNow());
                    long gap = today.getTime() - modifiedAt.getTime();
                    JimuboxApplication application = (JimuboxApplication) getApplicationContext();
                    Log.d("invest", "gap between local to server is " + (gap / 1000));
                    application.setServerTimeGap(gap / 1000);
                    updateInvestButton();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            // Type 181 carries the coupon list. The button is re-enabled first. With usable
            // coupons the user picks one in CouponSelectActivity; otherwise the investment goes
            // ahead without one.
            case 181:
                setInvestButtonEnabled(true);
                CouponResponse response = (CouponResponse) event.data;
                if (response.getUsableCoupons().size() > 0) {

                    Intent intent = new Intent(this, CouponSelectActivity.class);
                    intent.putExtra("CouponResponse", response);
                    intent.putExtra("project", projectItem);
                    startActivity(intent);
                } else {
                    submitInvestRequest();
                }
                break;
            case 154:
                break;
            // Type 131 carries an agreement URL, opened for result 1103, after which the button
            // and label are restored.
            case 131:
                String url = event.data.toString();
                Intent intent = new Intent(this, FullScreenWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isInvest", true);
                intent.putExtra("projectItem", projectItem);
                intent.putExtra("title", "投资");
                startActivityForResult(intent, 1103);

                setInvestButtonEnabled(true);
                okButton.setText("同意投资协议并投资");
                break;
            // Type 132 is an error. A 401 status opens the landing page (result 1101) and anything
            // else shows a toast. Either way the button and label are restored so the user can
            // retry.
            case 132:
                ErrorResponse errorResponse2 = (ErrorResponse) event.data;
                if (errorResponse2 != null) {
                    if (errorResponse2.getStateCode().intValue() == 401) {
                        NavigationHolder.activity = this;
                        Intent intentData = new Intent(this, LandingPageActivity.class);
                        intentData.putExtra("from", 1232);
                        startActivityForResult(intentData, 1101);
                    } else {
                        showToast(errorResponse2.getErrorMessage());
                    }
                }
                setInvestButtonEnabled(true);
                okButton.setText("同意投资协议并投资");
                break;
            // Type 213 carries a URL opened as a web page for result 1108.
            case 213:
                String transferUrl = event.data.toString();
                Intent transferIntent = new Intent(this, FullScreenWebActivity.class);
                transferIntent.putExtra("url", transferUrl);
                transferIntent.putExtra("title", "开通托管账户");
                startActivityForResult(transferIntent, 1108);
                break;
            case 214:
                ErrorResponse errorSubmittingResponse = (ErrorResponse) event.data;
                if (errorSubmittingResponse != null) {
                    showToast(errorSubmittingResponse.getErrorMessage());
                }
                break;
            // Open for bidding only when status is 1, the start time has passed, the end time has
            // not, and some face amount is still unsold. A parse failure leaves the button as it
            // was.
            case 227:
                creditAssign = (CreditAssignItem) event.data;
                Date nowTime = new Date();
                SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date startBidTime = gmtFormat.parse(creditAssign.getStartBidTime());
                    Date endBidTime = gmtFormat.parse(creditAssign.getEndBidTime());
                    if (creditAssign.getStatus() == 1 && startBidTime.compareTo(nowTime) <= 0 && nowTime.before(endBidTime) && MoneyUtils.subtract(creditAssign.getAmount(), creditAssign.getInvestmentedAmount()).compareTo(BigDecimal.valueOf(0)) > 0) {
                        setInvestButtonEnabled(true);
                        okButton.setText("同意投资协议并投资");
                    } else {
                        setInvestButtonEnabled(false);
                        okButton.setText("该债权转让项目不可投资");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            // Other types carry an optional ErrorResponse and do nothing when it is null. A 401
            // status is checked first, so type 182 invests without a coupon only on a non-401
            // error.
            default:
                ErrorResponse errorResponse3 = (ErrorResponse) event.data;
                if (errorResponse3 != null) {
                    if (errorResponse3.getStateCode().intValue() == 401) {
                        redirectToLogin();
                    } else if (event.type == 182) {
                        // no coupons available: invest without one
                        submitInvestRequest();
                    } else {
                        showToast(errorResponse3.getErrorMessage());
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when AppUtils.isCmbcChannel is true. Otherwise it passes whichever item is
     * present to the agreement page for result 1103.
     */
    final void openInvestAgreement(String url) {
        if (!AppUtils.isCmbcChannel((Context) this)) {
            final Intent intent = new Intent(this, FullScreenWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isInvest", true);
            if (projectItem != null) {
                intent.putExtra("fromHomePage", fromHomePage);
                intent.putExtra("projectItem", projectItem);
            } else if (creditAssign != null) {
                intent.putExtra("creditAssignItem", creditAssign);
                intent.putExtra("fromHomePage", false);
            }
            intent.putExtra("title", "投资");
            startActivityForResult(intent, 1103);

            // With a coupon chosen, the button is left as it is.
            if (coupon == null) {
                setInvestButtonEnabled(true);
                okButton.setText("同意投资协议并投资");
            }
        }
    }

    /**
     * Sends the investment only when a coupon is set. The prior button is greyed and disabled
     * either way.
     */
    final void submitInvestWithCouponRequest() {
        titleBar.showLoading();
        CouponInvestRequest request = new CouponInvestRequest(this, handler);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();

        String accessToken = app.getAccessToken();
        String amount = amountInput.getText().toString();
        String url = getBaseUrl() + ApiUrls.investPath() + "/" + projectItem.getProjectID();
        if (coupon != null) {
            request.investWithCoupon(url, amount, null, coupon.getId(), accessToken);
        }
        priorButton.setBackgroundResource(R.drawable.bt_gray_y);
        priorButton.setEnabled(false);

    }

    /**
     * Keeps the dialog in the dialog field so hideInvestButtons can dismiss it later.
     */
    private void showCouponDialog(CouponV2 coupon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(coupon.getDescription());
        builder.setTitle(coupon.getDisplayName());
        builder.setPositiveButton("确定", new CouponConfirmListener2(this));
        builder.setNegativeButton("取消", new CouponCancelListener(this));
        dialog = builder.create();
        dialog.show();
    }


    /**
     * The remaining prior quota is priorAmount minus priorInvestedAmount, so 5000 and 1200 give
     * 3800. The second label shows the prior's maximum.
     */
    final void showPriorInfo() {
        BigDecimal userCanUse = projectItem.getPriorAmount();
        BigDecimal investedAmount = projectItem.getPriorInvestedAmount();
        BigDecimal priorCanInvest = userCanUse.subtract(investedAmount);

        priorMoneyTip.setText(priorCanInvest.toString());
        userPriorMoney.setText(prior.getMaxAmount().toString());
    }

    /**
     * While the countdown is positive, it loads prior data and restarts the timer with the button
     * disabled. Once open, it stops the pull refresh and enables the button only for a verified
     * mobile with an opened account; the open-account flag depends on isCmbcChannel.
     */
    final void updateInvestButton() {
        long seconds = computeAllowInvestCountdown(projectItem.getAllowInvestAt());
        if (seconds > 0) {
            setInvestButtonEnabled(false);
            requestAllowInvestCountdown();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long millisUntilFinished = seconds * 1000;
            countDownTimer = new InvestCountDownTimer(millisUntilFinished, 1000);
            countDownTimer.start();
        } else {
            pullScrollView.stopRefresh();
            User user = ((JimuboxApplication) getApplicationContext()).getUser();
            if (AppUtils.isCmbcChannel((Context) this)) {
                if (user.getIsOpenCmbcUser() && user.getMobileIsVerified()) {
                    setInvestButtonEnabled(true);
                } else {
                    setInvestButtonEnabled(false);
                }
            } else if (user.getIsOpenPayUser() && user.getMobileIsVerified()) {
                setInvestButtonEnabled(true);
            } else {
                setInvestButtonEnabled(false);
            }
            okButton.setText("同意投资协议并投资");
        }
    }

    /**
     * Loads prior data from priorPath plus the project id. The reply comes back through the
     * handler.
     */
    private void requestAllowInvestCountdown() {
        CouponInvestRequest request = new CouponInvestRequest(this, handler);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        request.loadPrior(getBaseUrl() + ApiUrls.priorPath() + projectItem.getProjectID(), app.getAccessToken());
    }


    /**
     * BaseActivity hook that invests without a coupon.
     */
    @Override
    public void onInvestRequested() {
        submitInvestRequest();
    }

    /**
     * Sends the raw input text as the amount and disables the button until a reply event restores
     * it.
     */
    final void submitInvestRequest() {
        titleBar.showLoading();
        CouponInvestRequest request = new CouponInvestRequest(this, handler);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();

        String accessToken = app.getAccessToken();
        String amount = amountInput.getText().toString();
        request.invest(getBaseUrl() + ApiUrls.investPath() + "/" + projectItem.getProjectID(), amount, accessToken);
        setInvestButtonEnabled(false);
    }

    /**
     * The recharge button is re-enabled for every result. Codes 1353 and 1416 always close this
     * screen, and 1360 closes it unless the login succeeded. Codes 5 and 6 open the success page
     * on OK. Unmatched codes refresh the user info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        rechargeButton.setEnabled(true);
        if (requestCode == 1103) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 1353) {
            finish();
        } else if (requestCode == 1416) {
            finish();
        } else if (requestCode == 1360) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 5 || requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                String successUrl = AppUtils.getConfig(this).getInvestmentSuccessUrl();
                Intent intentData = new Intent();
                intentData.putExtra("invsetSuccess", true);
                intentData.putExtra("fromHomePage", fromHomePage);
                intentData.putExtra("entityID", entityID);
                intentData.putExtra("fragmentType", 8);
                intentData.putExtra("InvestmentSuccessUrl", successUrl);
                if ( projectItem != null)
                    intentData.putExtra("projectItem", projectItem);
                else if( creditAssign != null)
                    intentData.putExtra("creditAssignItem", creditAssign);

                intentData.setClass(this, ContentFragmentActivity.class);
                startActivity(intentData);
            }
        } else {
            titleBar.showLoading();
            refreshUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the action bar with the custom title view. The left side is wired to go back and
     * the right side to the agreement. getActionBar must not return null here.
     */
    public void setupTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_invest);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setRightTextViewContent("协议");
        titleBar.setLeftViewOnClickListener(new BackClickListener2(this));
        titleBar.setRightViewOnClickListener(new AgreementClickListener(this));

        ActionBar actionBar = getActionBar();

        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Runs on every return to the screen, so the user data and item data are reloaded after each
     * child page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        if (projectItem != null) {
            recordProjectView();
        } else if (creditAssign != null) {
            requestCreditAssignIndex();
        }
    }

    final void recordProjectView() {
        ProjectViewRecorder recorder = new ProjectViewRecorder(this);
        recorder.record(projectItem.getProjectID());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Pairs with the register call in onCreate so that EventBus stops delivering events to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }



    /**
     * Stores this activity in NavigationHolder and starts the landing page with 1360 as both the
     * "from" extra and the request code. onActivityResult closes this screen unless the result is
     * OK.
     */
    private void openLoginPage() {
        NavigationHolder.activity = this;
        Intent intentData = new Intent(this, LandingPageActivity.class);
        intentData.putExtra("from", 1360);
        startActivityForResult(intentData, 1360);
    }

    /**
     * Same as openLoginPage but uses 1353, and that result always closes this screen.
     */
    private void openLandingPageForOpenPay() {
        NavigationHolder.activity = this;
        Intent intentData = new Intent(this, LandingPageActivity.class);
        intentData.putExtra("from", 1353);
        startActivityForResult(intentData, 1353);
    }

    /**
     * Toggles both the enabled flag and the background, so the button always looks the way it
     * behaves.
     */
    private void setInvestButtonEnabled(boolean enable) {
        if (enable) {
            okButton.setEnabled(true);
            okButton.setBackgroundResource(R.drawable.button_selector_all);
        } else {
            okButton.setEnabled(false);
            okButton.setBackgroundResource(R.drawable.bt_gray_f);
        }
    }

    /**
     * Expects amountInput to hold a number, since new BigDecimal throws otherwise. With amount
     * 1000, sell amount 980 and receipt amount 1100, an input of 500 shows pay 490.00 and income
     * 550.00 (500 / 1000 × 1100).
     */
    final void updateCreditAssignAmounts() {
        String amountString = amountInput.getText().toString();
        BigDecimal inputAmount = new BigDecimal(amountString);

        //转让价
        BigDecimal transferAmount = inputAmount.multiply(creditAssign.getSellAmount()).divide(creditAssign.getAmount(), 6, BigDecimal.ROUND_DOWN);
        transferAmount = MoneyUtils.round(transferAmount, 2);
        payMoneyLabel.setText(String.format("%1$.2f", transferAmount));


        BigDecimal income = inputAmount.divide(creditAssign.getAmount(), 6, BigDecimal.ROUND_DOWN).multiply(creditAssign.getReceiptAmount());
        income = MoneyUtils.round(income, 2);
        incomeLabel.setText(String.format("%1$.2f", income));
    }

    /**
     * Inverse of the pay price: it turns cash into face amount using amount ÷ sell amount,
     * truncated to six places.
     */
    private BigDecimal calcCreditAssignPayAmount(BigDecimal amount) {
        BigDecimal coefficient = creditAssign.getAmount().divide(creditAssign.getSellAmount(), 6, BigDecimal.ROUND_DOWN);
        BigDecimal result = amount.multiply(coefficient);
        return MoneyUtils.round(result, 2);
    }


    /**
     * compareTo ignores scale, so 300.00 against 100 gives remainder 0.00 and returns true, while
     * 250 gives 50 and returns false. A zero orderAmount makes remainder throw
     * ArithmeticException.
     */
    private boolean isMultipleOf(BigDecimal investAmount, BigDecimal orderAmount) {
        BigDecimal remainder = investAmount.remainder(orderAmount);
        BigDecimal zero = new BigDecimal(0);
        return remainder.compareTo(zero) == 0;
    }

    /**
     * The OK button can only be turned off here, never on, so a button disabled by another path
     * stays disabled.
     */
    private void setInputsEnabled(boolean enabled) {
        amountInput.setEnabled(enabled);
        allButton.setEnabled(enabled);
        okButton.setEnabled(enabled && okButton.isEnabled());
        rechargeButton.setEnabled(enabled);
    }
}
