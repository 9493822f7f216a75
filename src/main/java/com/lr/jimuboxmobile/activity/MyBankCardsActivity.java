/*
 * Shows the user's quick-pay cards and withdrawal cards in two PullListViews. Each list is backed
 * by its own BankCardAdapter over a Bank list, and both adapters share adapterCallback. onResume
 * calls refreshCards every time the screen comes to the front; that method sends a RechargeRequest
 * whose responses go to BankCardsHandler. requestWithdrawCards sends a WithdrawCardRequest to the
 * same handler. Dialogs for unbinding, the quick-pay binding tip and calling customer service each
 * pass this activity to their own listener classes. openBindCardPage opens a full-screen web page
 * with request code 1106.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.BankCardAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.model.Bank;
import com.lr.jimuboxmobile.model.MyAllCardResponse;
import com.lr.jimuboxmobile.network.RechargeRequest;
import com.lr.jimuboxmobile.network.WithdrawCardRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.view.DataStatusView;
import com.lr.jimuboxmobile.view.PullListView.PullListView;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardsActivity extends BaseActivity {

    /**
     * Raw lists, created empty in onCreate.
     */
    List withdrawCardItems;
    List quickCardItems;
    /**
     * The instances here are the ones given to the adapters when they are constructed.
     */
    ArrayList<Bank> withdrawCards;
    ArrayList<Bank> quickCards;
    TitleBarView titleBar;
    DataStatusView dataStatusView;
    LinearLayout bindFooter;
    LinearLayout quickCardTitleLayout;
    LinearLayout withdrawCardTitleLayout;
    BankCardAdapter quickCardAdapter;
    BankCardAdapter withdrawCardAdapter;
    MyAllCardResponse cardResponse;
    /**
     * Receives the responses of both RechargeRequest and WithdrawCardRequest.
     */
    Handler handler = new BankCardsHandler(this);

    private View footerView;
    private PullListView bankListView;
    private PullListView withdrawListView;
    private TextView bindRechargeButton;
    private TextView bindWithdrawButton;

    RelativeLayout emptyQuickCardLayout;
    RelativeLayout emptyWithdrawCardLayout;

    /**
     * Shared by both adapters, so it receives callbacks from the quick-card and withdraw-card
     * lists alike.
     */
    private Handler adapterCallback = new BankCardAdapterCallback(this);

    final void openBindCardPage(String url) {
        // Does nothing when AppUtils.isUnavailable returns true.
        if (!AppUtils.isUnavailable(this)) {
            Intent browserIntent = new Intent(MyBankCardsActivity.this, FullScreenWebActivity.class);
            browserIntent.putExtra("url", url);
            browserIntent.putExtra("title", "绑定银行卡");

            // Started for a result with request code 1106, which identifies this page's result.
            startActivityForResult(browserIntent, 1106);
        }
    }

    private void showUnbindDialog(final Bank bank) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankCardsActivity.this);
        builder.setMessage("您要解除银行卡绑定吗？");
        builder.setTitle("确认解除绑定");
        // The listeners receive only the activity, not the Bank argument.
        builder.setPositiveButton("确定", new UnbindPositiveListener(this));
        builder.setNegativeButton("取消", new UnbindNegativeListener(this));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card_layout);

        quickCardItems = new ArrayList<>();
        withdrawCardItems = new ArrayList<>();

        initTitleBar();

        // These lists must exist before the adapters below are built.
        if (quickCards == null) {
            quickCards = new ArrayList<Bank>();
        }

        if (withdrawCards == null) {
            withdrawCards = new ArrayList<Bank>();
        }

        // The adapters must be created before initListViews, which attaches them; initViews must
        // run first so the list views are found.
        quickCardAdapter = new BankCardAdapter(this, quickCards, adapterCallback);
        withdrawCardAdapter = new BankCardAdapter(this, withdrawCards, adapterCallback);

        initViews();

        initListViews();

        // Bind button click listener
        bindClickListeners();
    }

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        // Must run after initViews, which assigns these views, including bindFooter from the
        // inflated footer.
        bindRechargeButton.setOnClickListener(new BindRechargeClickListener(this));
        bindWithdrawButton.setOnClickListener(new BindWithdrawClickListener(this));
        bindFooter.setOnClickListener(new BindFooterClickListener(this));
    }

    /**
     * Tells the user to bind the quick pay bank card for withdrawal.
     */
    final void showQuickPayBindTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankCardsActivity.this);

        // The caller must ensure at least one quick card exists, because get(0) throws on an empty
        // list.
        Bank firstQuickPayBank = quickCards.get(0);

        // For example, bank name "X" and card "1234" produce a three-line message with 【X】 1234 on
        // the middle line.
        String message = "您已经绑定快捷支付，请使用\n【" + firstQuickPayBank.getBankName() + "】 " + firstQuickPayBank.getBankCardId() + "\n银行卡进行提现绑定";
        builder.setMessage(message);
        builder.setTitle("绑卡提示");
        builder.setPositiveButton("确定", new BindTipPositiveListener(this));
        builder.setNegativeButton("取消", new BindTipNegativeListener(this));
        builder.create().show();
    }

    /**
     * Shows a dialog to call the customer service.
     */
    final void showCallServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyBankCardsActivity.this);

        // The number dialed comes from R.string.call_phone_number and is also shown as the
        // dialog text.
        String servicePhone = getResources().getString(R.string.call_phone_number);

        builder.setMessage(servicePhone);
        builder.setTitle("拨打客服：");
        // The same number shown in the message is handed to the positive listener.
        builder.setPositiveButton("确定", new CallServicePositiveListener(this, servicePhone));
        builder.setNegativeButton("取消", new CallServiceNegativeListener(this));
        builder.create().show();
    }

    /**
     * refresh bank cards
     */
    final void refreshCards() {
        // The progress indicator is shown before the request; the response goes to handler.
        titleBar.showProgress();

        RechargeRequest request = new RechargeRequest(this, handler);
        String url = getBaseUrl() + ApiUrls.getMyCardsPath();
        request.loadMyCards(url);
    }

    private void initViews() {
        dataStatusView = (DataStatusView) findViewById(R.id.statusView);

        // Inflated with no parent and attached only to the quick-card list, in initListViews.
        footerView = getLayoutInflater().inflate(R.layout.my_card_tips_layout, null);
        bankListView = (PullListView) findViewById(R.id.selectCardListView);
        withdrawListView = (PullListView) findViewById(R.id.withdrawListView);

        emptyQuickCardLayout = (RelativeLayout) findViewById(R.id.emptyQuickCard);
        emptyWithdrawCardLayout = (RelativeLayout) findViewById(R.id.emptyWithdrawCard);

        bindRechargeButton = (TextView) findViewById(R.id.bindRechargeCard);
        bindWithdrawButton = (TextView) findViewById(R.id.bindWithdrawCard);

        // Looked up in footerView, not in the activity layout, because the footer is not part of
        // the content view.
        bindFooter = (LinearLayout) footerView.findViewById(R.id.myCardBottom);

        quickCardTitleLayout = (LinearLayout) findViewById(R.id.quickCardTitle);
        withdrawCardTitleLayout = (LinearLayout) findViewById(R.id.withdrawCardTitle);
    }

    public void initListViews() {

        // Pull-to-refresh and load-more are off on both lists; refreshing is done through the
        // title bar's right button and onResume.
        bankListView.setPullRefreshEnable(false);
        bankListView.setPullLoadEnable(false);
        bankListView.addFooterView(footerView);
        bankListView.setAdapter(quickCardAdapter);
        bankListView.setOnItemClickListener(new QuickCardItemClickListener(this));
        bankListView.setOnPullListViewListener(new QuickCardPullListener(this));

        withdrawListView.setPullRefreshEnable(false);
        withdrawListView.setPullLoadEnable(false);
        withdrawListView.setAdapter(withdrawCardAdapter);
        withdrawListView.setOnItemClickListener(new WithdrawCardItemClickListener(this));
        withdrawListView.setOnPullListViewListener(new WithdrawCardPullListener(this));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = new TitleBarView(this);

        titleBar.setLeftTextViewContent(R.string.my_card_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new CardsTitleLeftClickListener(this));
        // The right-side "刷新" text is wired to TitleRightClickListener.
        titleBar.setRightTextViewContent("刷新");
        titleBar.setRightViewOnClickListener(new TitleRightClickListener(this));

        ActionBar actionbar = getActionBar();
        actionbar.setCustomView(titleBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the cards are reloaded
        // whenever the user returns from the binding page.
        refreshCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request users bank cards that can use withdraw.
     */
    final void requestWithdrawCards() {
        WithdrawCardRequest request = new WithdrawCardRequest(this, handler);
        JimuboxApplication app = (JimuboxApplication) getApplicationContext();
        String token = app.getToken();
        String u = getBaseUrl() + "api/v1/withdraw/card";
        // Unlike refreshCards, this passes the application's token along with the URL.
        request.loadWithdrawCards(u, token);
    }
}
