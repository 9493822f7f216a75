/*
 * Shows the details of one Coupon that arrives as the serializable "coupon" extra: name,
 * description, source and end time. The exchange button is visible only for available CASH or
 * CASH_CONDITION coupons. A tap goes to CouponButtonClickListener. showReceiveTip disables the
 * button and opens a confirmation dialog whose buttons and dismissal are handled by separate
 * listener classes. exchangeCoupon sends the request through CouponExchangeTask, which reports to
 * a CouponHandler bound to this activity. updateButtonState maps the idle, loading and exchanged
 * states to the button's enabled flag, text and background.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Coupon;
import com.lr.jimuboxmobile.network.CouponExchangeTask;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券详情页
 */
public class CouponDetailActivity extends BaseActivity {

    private static final String TAG = CouponDetailActivity.class.getSimpleName();
    Coupon coupon;
    private TextView titleView;
    private TextView contentView;
    private TextView fromView;
    private TextView timeView;
    Button exchangeButton;         //红包领取按钮
    TitleBarView titleBar;

    /**
     * The three button states that updateButtonState accepts; any other value falls to default and
     * changes nothing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EXCHANGED = 2;
    /**
     * Starts idle. updateButtonState takes its own parameter with the same name and does not write
     * this field.
     */
    int state = STATE_IDLE;

    /**
     * Built in the field initializer with a reference to this activity; CouponExchangeTask
     * receives it in exchangeCoupon.
     */
    private Handler handler = new CouponHandler(this);

    public CouponDetailActivity() {
        // Sets the pageName inherited from BaseActivity.
        pageName = "CouponDetail";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // The launching intent must carry "coupon", because initViews dereferences it without a
        // check.
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");

        initTitleBar();
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        exchangeButton.setOnClickListener(new CouponButtonClickListener(this));
    }

    /**
     * 弹出红包领取提示框
     */
    final void showReceiveTip() {
        // The button is disabled before the dialog opens; CouponDismissListener is attached to
        // handle what follows dismissal.
        exchangeButton.setEnabled(false);   //开始领取时禁用领取按钮
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(coupon.getDescription());
        builder.setTitle("领取提示");

        builder.setPositiveButton("确定", new CouponConfirmListener(this));


        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new CouponDismissListener(this));
        dialog.show();
    }

    /**
     * 领取红包
     */
    final void exchangeCoupon() {
        // The URL is the base URL, then the exchange path, then the coupon id appended directly;
        // for id 42 it ends in "42".
        String couponExURL = AppUtils.getBaseUrl(this)
                + ApiUrls.getCouponExchangePath() + coupon.getId();
        String token = ((JimuboxApplication) getApplicationContext()).getToken();
        new CouponExchangeTask(this, handler).request(couponExURL, token);
        // The button switches to loading after the request has been started.
        updateButtonState(STATE_LOADING);
    }

    /**
     * 更新红包领取按钮状态
     */
    private void updateButtonState(int state) {
        switch (state) {
            case STATE_LOADING:
                exchangeButton.setEnabled(false);
                exchangeButton.setText("兑换中...");
                titleBar.showProgress();
                break;
            case STATE_EXCHANGED:
                exchangeButton.setEnabled(false);
                exchangeButton.setText("已兑换");
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT < 16){
                    exchangeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_no));
                } else {
                    exchangeButton.setBackground(getResources().getDrawable(R.drawable.btn_no));
                }
                break;
            case STATE_IDLE:
                exchangeButton.setEnabled(true);
                exchangeButton.setText("兑换");
                if(Build.VERSION.SDK_INT < 16){
                    exchangeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector_all_f));
                } else {
                    exchangeButton.setBackground(getResources().getDrawable(R.drawable.button_selector_all_f));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化所需的Views
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_coupon_title);
        contentView = (TextView) findViewById(R.id.activity_coupon_content);
        fromView = (TextView) findViewById(R.id.activity_coupon_from_content);
        timeView = (TextView) findViewById(R.id.activity_coupon_time_content);
        exchangeButton = (Button) findViewById(R.id.bottomBtn);

        // Otherwise the button keeps its visibility from the layout. getType() must not be null
        // here or at the later CASH_CONDITION check.
        if(coupon.isAvailable() && (coupon.getType().equals("CASH") || coupon.getType().equals("CASH_CONDITION"))){
            exchangeButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(coupon.getDisplayName());
        contentView.setText(coupon.getDescription());
        fromView.setText(coupon.getSourceDescription());



        // A preformatted end-date string is preferred. Otherwise the raw end date is parsed with a
        // literal 'T' and shown with a space instead; if parsing fails, the view keeps its layout
        // text.
        if(!TextUtils.isEmpty(coupon.getEndDateString())){
            timeView.setText(coupon.getEndDateString());
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(coupon.getEndDate());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String endTime = df.format(date);
                timeView.setText(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Runs after visibility is set, so a visible CASH_CONDITION coupon shows "未激活" on a gray
        // background.
        if(coupon.getType().equals("CASH_CONDITION")){
            exchangeButton.setText("未激活");
            exchangeButton.setBackgroundResource(R.drawable.bt_gray_y);
        }
    }

    /**
     * Offers two choices: investing without a coupon (InvestClickListener) or going back to choose
     * one (SelectCouponListener).
     */
    public void showNoCouponDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未选择任何优惠券，您确定要不使用优惠券投资吗");
        builder.setTitle("确认");
        builder.setPositiveButton("投资", new InvestClickListener(this));
        builder.setNegativeButton("选择优惠券", new SelectCouponListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 初始化TitleBar
     */
    public void initTitleBar() {

        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_coupon_detail);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new CouponBackClickListener(this));

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * 领取红包成功的提示
     */
    final void showExchangeSuccess(String message) {
        // The success dialog's buttons lead to ExchangeSuccessConfirmListener and
        // ExchangeSuccessAccountListener.
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(message);
        build.setTitle("恭喜您，兑换成功！");
        build.setPositiveButton("确定", new ExchangeSuccessConfirmListener(this));
        build.setNegativeButton("我的账户", new ExchangeSuccessAccountListener(this));
        build.create().show();
    }

    /**
     * Overrides the retry hook from BaseActivity with no action.
     */
    @Override
    public void onRetry() {

    }



}
