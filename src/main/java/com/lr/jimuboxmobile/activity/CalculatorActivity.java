/*
 * Compares what an investment would earn in a project or a credit assignment with what the same
 * money would earn at two fixed yearly rates, and animates the three results as growing bars.
 * onCreate reads the item from the intent into shared fields: rate, maturity with its unit basis,
 * minimum, maximum and interest amount. The compute button then resets the bars and validates the
 * entry. A valid entry leads to calculateIncome, which fills the three incomes, the per-percent
 * rate and the bar percents, and then to startAnimation, whose timer task posts a message every 50
 * ms to the handler that steps the bars. The handler cancels the task once all three bars show
 * their exact incomes.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.model.CreditAssignItem;
import com.lr.jimuboxmobile.model.ProjectItem;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CalculatorActivity extends BaseActivity {
    
    /**
     * Yearly rates: calcInterest multiplies them by the maturity expressed as a fraction of a
     * year.
     */
    private final static BigDecimal BANK_RATE = new BigDecimal(0.0035);
    private final static BigDecimal FUND_RATE = new BigDecimal(0.042);
    /**
     * A percent times this gives a ClipDrawable level, so 100 percent maps to the full level of
     * 10000; calculateIncome also divides the total by it to get the income worth one percent.
     */
    private final static int PERCENT_BASE = 100;

    private Button computeButton;
    private TextView rateText;
    private TextView monthText;
    private EditText moneyInput;
    private TextView maturityTypeText;
    private TextView maturityLabel;
    TextView bankIncomeText;
    TextView jimuIncomeText;
    TextView fundIncomeText;
    BigDecimal bankIncome;
    private ImageView bankProgress;
    BigDecimal jimuIncome;
    private ImageView jimuProgress;
    BigDecimal fundIncome;
    private ImageView fundProgress;

    private BigDecimal totalIncome;
    private BigDecimal interestRate;
    private BigDecimal maturity;
    private BigDecimal minBidAmount;
    private BigDecimal maxAmount;
    private String periodBasis;
    /**
     * Income worth one percent of the longest bar, set by calculateIncome and used by the handler
     * to turn a bar level into a shown amount.
     */
    BigDecimal totalRate;

    ClipDrawable jimuProgressDrawable;
    ClipDrawable bankProgressDrawable;
    ClipDrawable fundProgressDrawable;

    private ProjectItem project;
    private CreditAssignItem creditAssign;

    /**
     * Set by pickLarger: 1 when its first argument is larger, 2 otherwise, ties included.
     */
    int pickSide;

    private TitleBarView titleBar;

    /**
     * Interest the whole item pays on maxAmount; calcJimuIncome scales it down to the entered sum.
     */
    private BigDecimal interestAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own layout: the newer calculator's activity_calculator_layout has ProgressBars where
        // this screen needs images holding ClipDrawables.
        setContentView(R.layout.legacy_calculator_layout);
        findViews();
        initTitleBar();
        project = (ProjectItem) getIntent().getSerializableExtra("project");
        creditAssign = (CreditAssignItem) getIntent().getSerializableExtra("creditAssign");
        
        if (project != null) {
            interestRate = project.getInterestRate();
            maturity = new BigDecimal(project.getFinancingMaturity());
            minBidAmount = project.getMinBidAmount();
            maxAmount = project.getAmount();
            // Project maturity counts months, so the basis is 12; a credit assignment counts
            // remaining days against a basis of 365. Either way, maturity divided by basis is a
            // fraction of a year.
            periodBasis = "12";
            interestAmount = project.getInterestAmount();
            maturityTypeText.setText("个月");
            maturityLabel.setText("融资期限");
        } else if (creditAssign != null) {
            interestRate = creditAssign.getInterestRate();
            maturity = new BigDecimal(creditAssign.getRemainMaturityDays());
            minBidAmount = creditAssign.getMinBidAmount();
            maxAmount = creditAssign.getAmount();
            periodBasis = "365";
            interestAmount = creditAssign.getReceiptAmount();
            maturityTypeText.setText("天");
            maturityLabel.setText("剩余期限");
        }
        
        showProductInfo();
        bindListeners();
    }

    private void bindListeners() {
        computeButton.setOnClickListener(new ComputeClickListener(this));
    }

    /**
     * The handler grows each bar from its current level, so every bar must go back to level 0 and
     * every text to 0.00 before a new computation; the last* fields are cleared to match.
     */
    final void resetIncomeViews() {
        jimuProgressDrawable.setLevel(0);
        bankProgressDrawable.setLevel(0);
        fundProgressDrawable.setLevel(0);
        jimuIncomeText.setText("0.00");
        bankIncomeText.setText("0.00");
        fundIncomeText.setText("0.00");
        lastFundIncome = new BigDecimal(0);
        lastJimuIncome = new BigDecimal(0);
        lastBankIncome = new BigDecimal(0);

    }

    /**
     * Runs only after validateInput has accepted the entry, so the text parses. Example: incomes
     * of jimu 120, bank 10 and fund 40 give a total of 120, the larger of jimu and fund (bank is
     * not compared). That gives totalRate 1.2 and percents 100, 8 and 33, since intValue drops the
     * fractions of 8.33 and 33.33.
     */
    private void calculateIncome() {
        BigDecimal investMoney = new BigDecimal(moneyInput.getText().toString());
        jimuIncome = calcJimuIncome(investMoney, interestAmount);
        bankIncome = calcInterest(investMoney, BANK_RATE, maturity, periodBasis);
        fundIncome = calcInterest(investMoney, FUND_RATE, maturity, periodBasis);
        totalIncome = pickLarger(jimuIncome, fundIncome);
        totalRate = totalIncome.divide(new BigDecimal(PERCENT_BASE), 6, BigDecimal.ROUND_DOWN);
        
        jimuPercent = jimuIncome.divide(totalIncome, 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
        bankPercent = bankIncome.divide(totalIncome, 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
        fundPercent = fundIncome.divide(totalIncome, 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();

    }

    /**
     * Pays the entered sum its share of the item's interest, with the ratio cut to 6 places: 10000
     * of a 100000 amount paying 1200 gets 10000 × 0.012000 = 120. Only projects add
     * calcExtendInterest; credit assignments return the share alone.
     */
    private BigDecimal calcJimuIncome(BigDecimal investMoney, BigDecimal interestAmoumnt) {
        
        BigDecimal result = investMoney.multiply(interestAmoumnt.divide(maxAmount, 6, BigDecimal.ROUND_DOWN));
        if (project != null) {
            return result.add(calcExtendInterest(investMoney));
        } else 
            return result;
    }

    /**
     * Extra interest for the days from today until the bid deadline. It is paid only when the
     * project's interest type is StartAtInvest and the deadline is still ahead; otherwise it is
     * zero. The day count is divided by 360 for FixedDays30And360 and by 365 for any other type,
     * to 10 places rounded down, then multiplied by the project's rate and the sum. Example: 10
     * days on the 365 basis give 0.0273972602 of the rate.
     */
    private BigDecimal calcExtendInterest(BigDecimal money) {
        
        if ("StartAtInvest".equals(project.getInterestType())) {
            int extendsDays = daysBetween(project.getBidDeadline());
            System.out.println("----------------extends days:" + extendsDays);
            BigDecimal extendRate = new BigDecimal(0);
            if (extendsDays > 0) {
                if ("FixedDays30And360".equals(project.getInterestDaysType())) {//30/360
                    extendRate = (project.getInterestRate().multiply(new BigDecimal(extendsDays).divide(new BigDecimal(360), 10, BigDecimal.ROUND_DOWN)));
                   
                } else {//365/365
                    extendRate = (project.getInterestRate().multiply(new BigDecimal(extendsDays).divide(new BigDecimal(365), 10, BigDecimal.ROUND_DOWN)));
                }
                return money.multiply(extendRate);
            } else {
                return BigDecimal.ZERO;
            }
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The time fraction is cut to 2 places before use: 6 months on basis 12 give 0.50, and 100
     * days on basis 365 give 0.27. So 10000 at BANK_RATE over 100 days yields about 10000 × 0.27 ×
     * 0.0035 = 9.45.
     */
    private BigDecimal calcInterest(BigDecimal money, BigDecimal rate, BigDecimal maturity, String basis) {
        BigDecimal timeFraction = maturity.divide(new BigDecimal(basis), 2, BigDecimal.ROUND_DOWN);
        return money.multiply(timeFraction).multiply(rate);
    }

    /**
     * Checks in turn for an empty entry, more than two decimals, a non-number, a value not above
     * zero, and a value outside minBidAmount to maxAmount, showing a message for each failed
     * check. Every check runs even after an earlier one failed, so one entry can raise several
     * messages. Calculation and animation start only when no check failed.
     */
    final void validateInput() {
        boolean err = false;
        String money = moneyInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            err = true;
            showToast("请填入拟投资金额");
        }
        if (money.contains(".")) {
            String dec = money.substring(money.indexOf(".") + 1);
            if (dec.length() > 2) {
                err = true;
                showToast("最多只能输入2位小数");
            }
        }
        try {
            BigDecimal inputMoney = new BigDecimal(money);
            money = String.format("%1$.2f", inputMoney);
            if (inputMoney.doubleValue() <= 0) {
                err = true;
                showToast("请输入大于0的金额");
            }
            // compareTo gives -1 only for a smaller value, so a sum equal to minBidAmount passes,
            // as does one equal to maxAmount.
            if (inputMoney.compareTo(minBidAmount) == -1) {
                showToast("投资金额必须大于" + String.format("%1$.2f", minBidAmount));
                err = true;
            } else if (inputMoney.compareTo(maxAmount) > 0) {
                showToast("投资金额必须小于等于" + String.format("%1$.2f", maxAmount));
                err = true;
            }
        } catch (NumberFormatException e) {
            err = true;
            showToast("只能输入数字");
        }
        if (!err) {
            calculateIncome();
            startAnimation();
        }
    }

    /**
     * Created once by startAnimation and reused for later computations; onDestroy cancels it so it
     * schedules no more ticks after the screen closes.
     */
    Timer animationTimer;
    private static final int RETRY_LIMIT = 5;

    /**
     * Levels added per tick: with a tick every 50 ms, a full bar of 10000 takes 20 ticks, about
     * one second.
     */
    int progressStep = 500;
    int bankPercent;
    int jimuPercent;
    int fundPercent;
    /**
     * Amounts last shown by the handler; it compares them by reference with the incomes to decide
     * when the animation is over.
     */
    BigDecimal lastJimuIncome, lastFundIncome, lastBankIncome;

    private void showProductInfo() {
        rateText.setText(AppUtils.formatRate(interestRate));
        monthText.setText(AppUtils.formatFloat(maturity.floatValue()));
        moneyInput.setHint("(" + AppUtils.formatMoney(minBidAmount) + "-" + AppUtils.formatAmount(maxAmount) + ")");

    }

    private void findViews() {
        computeButton = (Button) this.findViewById(R.id.compute);
        rateText = (TextView) this.findViewById(R.id.rate);
        monthText = (TextView) this.findViewById(R.id.month);
        maturityTypeText = (TextView) this.findViewById(R.id.maturityType);
        maturityLabel = (TextView) this.findViewById(R.id.maturityLab);
        jimuIncomeText = (TextView) this.findViewById(R.id.incomeJimu);
        bankIncomeText = (TextView) this.findViewById(R.id.incomeBank);
        fundIncomeText = (TextView) this.findViewById(R.id.incomeFund);

        moneyInput = (EditText) this.findViewById(R.id.txtInvsetMoney);
        jimuProgress = (ImageView) this.findViewById(R.id.progressJimu);
        bankProgress = (ImageView) this.findViewById(R.id.progressBank);
        fundProgress = (ImageView) this.findViewById(R.id.progressFund);
        // These casts need each image's drawable to be a ClipDrawable; its level decides how much
        // of the bar is drawn.
        jimuProgressDrawable = (ClipDrawable) jimuProgress.getDrawable();
        bankProgressDrawable = (ClipDrawable) bankProgress.getDrawable();
        fundProgressDrawable = (ClipDrawable) fundProgress.getDrawable();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        super.onDestroy();
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(CalculatorActivity.this);
        titleBar.setBarBackgroundColor(getResources().getColor(R.color.calculator_background));
        titleBar.setLeftTextViewContent(R.string.calculator_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new CalculatorBackListener(this));
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);// 使自定义的普通View能显示
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * views, which the timer thread must not.
     */
    Handler uiHandler = new CalculatorHandler(this);

    private void startAnimation() {
        if (animationTimer == null) {
            animationTimer = new Timer();
        }
        // Each computation schedules a fresh task on the same timer, starting at once and
        // repeating every 50 ms until the handler cancels it.
        animationTimer.schedule(new ComputeTimerTask(this), 0, 50);
    }

    /**
     * Turns a bar level into the percent it represents, cut to 2 places: level 5000 gives 50.00.
     */
    private BigDecimal divideByHundred(BigDecimal value) {
        return value.divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
    }

    private BigDecimal pickLarger(BigDecimal A, BigDecimal B) {
        BigDecimal result = null;
        if (A.compareTo(B) > 0) {
            pickSide = 1;
            result = A;
        } else {
            pickSide = 2;
            result = B;
        }
        return result;
    }

    /**
     * Counts whole days from today's midnight to the deadline's midnight in the default time zone,
     * reading the deadline as yyyy-MM-dd. Rounding the millisecond difference absorbs a day that
     * is an hour short or long at a daylight-saving change. Example: tomorrow's date gives 1,
     * today's gives 0, and a past date gives a negative count, which calcExtendInterest treats as
     * no extra days.
     */
    public static int daysBetween(String bidDeadline) {
        Calendar today = Calendar.getInstance();// 今天
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date bd = null;
        try {
            bd = sdf.parse(bidDeadline);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar bid = Calendar.getInstance();
        bid.setTime(bd);
        bid.set(Calendar.HOUR_OF_DAY, 0);
        bid.set(Calendar.MINUTE, 0);
        bid.set(Calendar.SECOND, 0);
        bid.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((bid.getTimeInMillis() - today.getTimeInMillis()) / (1000.0 * 3600 * 24));
    }

    /** Compute: clears the last result, then checks the entry and computes. */
    static class ComputeClickListener implements View.OnClickListener {
        private final CalculatorActivity activity;

        ComputeClickListener(CalculatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.resetIncomeViews();
            activity.validateInput();
        }
    }

    static class CalculatorBackListener implements View.OnClickListener {
        private final CalculatorActivity activity;

        CalculatorBackListener(CalculatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** Every tick of the timer asks the UI thread for one animation step; the message holds the task. */
    static class ComputeTimerTask extends TimerTask {
        private final CalculatorActivity activity;

        ComputeTimerTask(CalculatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.uiHandler.obtainMessage(0, this).sendToTarget();
        }
    }

    /**
     * One animation step: each bar grows by progressStep levels up to its percent (a level of
     * 10000 is a full bar) and its text shows the income reached so far, one percent being
     * totalRate. When all three bars are full the task is cancelled and the exact incomes show.
     */
    static class CalculatorHandler extends Handler {
        private final CalculatorActivity activity;

        CalculatorHandler(CalculatorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            CalculatorActivity a = activity;
            a.lastJimuIncome = step(a.jimuProgressDrawable, a.jimuPercent, a.jimuIncome, a.jimuIncomeText);
            a.lastBankIncome = step(a.bankProgressDrawable, a.bankPercent, a.bankIncome, a.bankIncomeText);
            a.lastFundIncome = step(a.fundProgressDrawable, a.fundPercent, a.fundIncome, a.fundIncomeText);
            // step returns the income object itself when its bar reaches the target or its amount
            // is capped, so these identity checks pass only once every bar is done.
            if (a.lastJimuIncome == a.jimuIncome && a.lastBankIncome == a.bankIncome
                    && a.lastFundIncome == a.fundIncome && msg.obj instanceof TimerTask) {
                ((TimerTask) msg.obj).cancel();
            }
        }

        /**
         * Example: a total of 120 and a jimu income of 120 give percent 100 and target 10000; at
         * level 5000 the text shows 50.00 × 1.2 = 60.00. A bank income of 10 at 8 percent has
         * target 800: the first tick reaches 500 and shows 6.00, and the second stops at 800 and
         * shows the exact 10.00. A percent of zero gives target 0, so the exact income shows at
         * once.
         */
        private BigDecimal step(ClipDrawable bar, int percent, BigDecimal income, TextView text) {
            int target = percent * PERCENT_BASE;
            int level = Math.min(bar.getLevel() + activity.progressStep, target);
            bar.setLevel(level);
            BigDecimal shown = income;
            if (level < target) {
                shown = activity.divideByHundred(new BigDecimal(level)).multiply(activity.totalRate).min(income);
            }
            text.setText(String.format("%1$.2f", shown));
            return shown;
        }
    }
}
