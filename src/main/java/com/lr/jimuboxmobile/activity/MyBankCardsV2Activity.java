/*
 * Shows the user's quick-pay cards and withdraw cards in two list views inside a pull-to-refresh
 * scroll view, with buttons to bind new cards. Loads go out through RechargeRequest (title-bar
 * refresh and every onResume) or through WithdrawCardRequest (pull gesture), and both report to
 * uiHandler. That handler swaps the card lists into the two BankCardAdapters and switches each
 * section between its list and its empty view plus bind button. Row actions from the adapters
 * arrive on cardHandler. The fields quickCards and withdrawCards are shared by uiHandler, the
 * adapters and the bottom-tip click, so the tip's dialog follows the last accepted load.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.BankCardAdapter;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.control.NoScrollableListView;
import com.lr.jimuboxmobile.model.Bank;
import com.lr.jimuboxmobile.model.BankCard;
import com.lr.jimuboxmobile.model.MyAllCardResponse;
import com.lr.jimuboxmobile.model.WithdrawCardResponse;
import com.lr.jimuboxmobile.request.RechargeRequest;
import com.lr.jimuboxmobile.request.WithdrawCardRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.view.DataStatusView;
import com.lr.jimuboxmobile.view.PullListView.IXScrollView;
import com.lr.jimuboxmobile.view.PullListView.IXScrollViewRefreshListener;
import com.lr.jimuboxmobile.view.PullListView.PullScrollView;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.ArrayList;

/**
 * 我的银行卡页面
 */
public class MyBankCardsV2Activity extends BaseActivity {
	
	//标题栏
	TitleBarView titleBar;
	/**
	 * Shows load errors in place of the content; a successful load hides it again.
	 */
	DataStatusView statusView;
	PullScrollView pullRefresh;
	
	//空视图
	RelativeLayout emptyQuickCardView;
	RelativeLayout emptyWithdrawCardView;

	// 卡片
	ArrayList<Bank> quickCards;
	/**
	 * Both lists start empty in onCreate and are replaced by the lists from each accepted
	 * response.
	 */
	ArrayList<Bank> withdrawCards;
	/**
	 * Both adapters post to cardHandler, so add and delete actions from either list are handled in
	 * one switch.
	 */
	BankCardAdapter quickCardAdapter;
	BankCardAdapter withdrawCardAdapter;
	NoScrollableListView selectCardListView;
	NoScrollableListView withdrawListView;

	LinearLayout myCardBottom;
	LinearLayout quickCardTitle;
	LinearLayout withdrawCardTitle;
	private View cardTipsView;
	private Button bindRechargeCardButton;
	private Button bindWithdrawCardButton;
	private View contentView;

	/**
	 * Last response accepted by uiHandler; it is only read inside that handler.
	 */
	MyAllCardResponse cardResponse;

	/**
	 * Built when the activity object is constructed, on the main thread, so request results are
	 * handled there.
	 */
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case WithdrawCardResponse.LOAD_CARD_SCCUESS:
				statusView.hideStatus();
				pullRefresh.stopRefresh();
				// A success message updates the lists only when its payload is a
				// MyAllCardResponse; any other payload just clears the status view and the refresh
				// indicator.
				Object obj = msg.obj;
				if (obj instanceof MyAllCardResponse) {
					cardResponse = (MyAllCardResponse) obj;
					// Both lists are replaced only when the withdraw list is present; if it is
					// null, the lists and adapters keep their previous contents, but the
					// visibility checks below still run.
					if (cardResponse.getData() != null
							&& cardResponse.getData().getWithdrawCards() != null) {

						// quickCards can become null here if the response carries none; the null
						// check below then shows the empty quick-card view.
						quickCards = cardResponse.getData().getQuickCards();
						quickCardAdapter.refresh(quickCards);
						withdrawCards = cardResponse.getData()
								.getWithdrawCards();
						withdrawCardAdapter.refresh(withdrawCards);
					}

					// Each section shows either its list or its empty view plus bind button, never
					// both; for example, zero quick cards and two withdraw cards hide the quick
					// list and show its bind button, while the withdraw list stays visible.
					if (quickCards == null || quickCards.size() == 0) {
						selectCardListView.setVisibility(View.GONE);
						emptyQuickCardView.setVisibility(View.VISIBLE);
						bindRechargeCardButton.setVisibility(View.VISIBLE);
					} else {
						selectCardListView.setVisibility(View.VISIBLE);
						emptyQuickCardView.setVisibility(View.GONE);
						bindRechargeCardButton.setVisibility(View.GONE);
					}
					if (withdrawCards == null || withdrawCards.size() == 0) {
						withdrawListView.setVisibility(View.GONE);
						emptyWithdrawCardView.setVisibility(View.VISIBLE);
						bindWithdrawCardButton.setVisibility(View.VISIBLE);
					} else {
						withdrawListView.setVisibility(View.VISIBLE);
						emptyWithdrawCardView.setVisibility(View.GONE);
						bindWithdrawCardButton.setVisibility(View.GONE);
					}
				}
				break;
			case WithdrawCardResponse.LOAD_CARD_FAILED:
				statusView.showNetworkError("网络连接失败，请刷新重试", 0);
				pullRefresh.stopRefresh();
				break;
			case WithdrawCardResponse.LOAD_CARD_PARSE_ERROR:
				statusView.showNetworkError("解析银行卡失败，请稍候重试", 0);
				pullRefresh.stopRefresh();
				break;
			}
			// Runs for every message, including unmatched ones, so any reply stops the title-bar
			// spinner that refreshCards started.
			titleBar.hideLoading();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_card_pull_refresh);

        this.initTitleBar();
        
        // Empty lists give each adapter a non-null list before the first load.
        if (quickCards == null) {
            quickCards = new ArrayList<Bank>();
        }
        
        if (withdrawCards == null) {
            withdrawCards = new ArrayList<Bank>();
        }
        
        // cardHandler is already set here because field initializers run at construction, before
        // onCreate.
        quickCardAdapter = new BankCardAdapter(this, quickCards, cardHandler);
        withdrawCardAdapter = new BankCardAdapter(this, withdrawCards, cardHandler);

		// Order matters: initViews finds the views that setupListViews and bindListeners use, and
		// the adapters must exist before setupListViews attaches them.
		initViews();
		setupListViews();
		bindListeners();
	}

	private void bindListeners() {
		// A pull reloads through WithdrawCardRequest, which, unlike refreshCards, sends the user
		// token and does not start the title-bar spinner.
		pullRefresh.setOnRefreshListener(new IXScrollViewRefreshListener() {

			@Override
			public void onRefresh(IXScrollView view) {
				loadWithdrawCards();
			}

			@Override
			public void onLoadMore(IXScrollView view) {

			}
		});

		bindRechargeCardButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bindRechargeCardIntent = new Intent(
						MyBankCardsV2Activity.this, BindQuickCardActivity.class);
				// No onActivityResult handles codes 100 or 200; the lists reload in onResume when
				// the user comes back.
				startActivityForResult(bindRechargeCardIntent, 100);
			}
		});

		bindWithdrawCardButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bindRechargeCardIntent = new Intent(
						MyBankCardsV2Activity.this, BindWithdrawCardActivity.class);                
				startActivityForResult(bindRechargeCardIntent, 200);
			}
		});

		myCardBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With an empty quick-card list the tip offers the service call; otherwise it
				// shows the first quick card.
				if (quickCards != null && quickCards.size() == 0) {
					showCallServiceDialog();
				} else {
					showQuickPayBoundDialog();
				}
			}

		});

	}
	

	private Handler cardHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every action carries the Bank of the tapped row in msg.obj.
			Bank bank = (Bank) msg.obj;
			switch (msg.what) {
			// Adding quick pay for a card opens BindWithdrawCardActivity with that card as an
			// extra under BankCard.CARD_KEY, using request code 200.
			case BankCardAdapter.ADD_QUICKPAY:
				Intent bindRechargeCardIntent = new Intent(
						MyBankCardsV2Activity.this, BindWithdrawCardActivity.class);
                bindRechargeCardIntent.putExtra(BankCard.CARD_KEY, bank);
				startActivityForResult(bindRechargeCardIntent, 200);
				break;
			case BankCardAdapter.ADD_WITHDRAW:
				break;
			// Both delete actions go through the same confirmation dialog.
			case BankCardAdapter.DEL_QUICKPAY:
				unbindCard(bank);
				break;
			case BankCardAdapter.DEL_WITHDRAW:
				unbindCard(bank);
				break;
			}

		}

	};

	private void unbindCard(Bank bank) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyBankCardsV2Activity.this);
        builder.setMessage("您要解除银行卡绑定吗？");
		builder.setTitle("确认解除绑定");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							android.content.DialogInterface dialog, int which) {
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							android.content.DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	/**
	 * Reads the first quick card's bank name and card id, so it relies on quickCards holding at
	 * least one card.
	 */
	final void showQuickPayBoundDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Bank bankCard = quickCards.get(0);
		String cardName = bankCard.getBankName();
		String cardCode = bankCard.getBankCardId();
		builder.setMessage("您已经绑定快捷支付，请使用\n" + "【" + cardName + "】 "
				+ cardCode + "\n银行卡进行提现绑定");
		builder.setTitle("绑卡提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 去提现绑定
				Intent bindRechargeCardIntent = new Intent(MyBankCardsV2Activity.this,
						BindWithdrawCardActivity.class);
				startActivityForResult(bindRechargeCardIntent, 200);

			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							android.content.DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	final void showCallServiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The number dialed comes from the call_phone_number string resource.
		final String cservierNum = getResources().getString(
				R.string.call_phone_number);
		builder.setMessage("400-000-0000");
		builder.setTitle("拨打客服：");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_CALL dials at once without the dialer's confirm step, and Android
				// requires the CALL_PHONE permission for it.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + cservierNum));
				startActivity(phoneIntent);

			}
		});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							android.content.DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	/**
	 * Shows the title-bar spinner, which uiHandler hides on any reply, then requests all cards
	 * from the server URL plus the all-cards path without passing a token.
	 */
	final void refreshCards() {
		titleBar.showLoading();
		new RechargeRequest(this, uiHandler).load(getServerUrl()
				+ ApiUrls.getAllCardsPath());
	}

	private void initViews() {
        pullRefresh = (PullScrollView) this.findViewById(R.id.pullRefresh);
        statusView = (DataStatusView) this.findViewById(R.id.statusView);
        
        // Inflated without a parent; setupListViews adds it as a footer of the quick-card list,
        // and its myCardBottom area becomes the bind-tip button.
        cardTipsView = getLayoutInflater().inflate(
                R.layout.my_card_tips_layout, null);
        
        // The content is inflated on its own and handed to the pull view through setContent, so
        // the list and button lookups go through contentView rather than the activity.
        contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_my_card_content_layout, null);
		selectCardListView = (NoScrollableListView) contentView.findViewById(R.id.selectCardListView);
		withdrawListView = (NoScrollableListView) contentView.findViewById(R.id.withdrawListView);
		emptyQuickCardView = (RelativeLayout) contentView.findViewById(R.id.emptyQuickCard);
		emptyWithdrawCardView = (RelativeLayout) contentView.findViewById(R.id.emptyWithdrawCard);
		bindRechargeCardButton = (Button) contentView.findViewById(R.id.bindRechargeCard);
		bindWithdrawCardButton = (Button) contentView.findViewById(R.id.bindWithdrawCard);
        myCardBottom = (LinearLayout) cardTipsView
                .findViewById(R.id.myCardBottom);
        quickCardTitle = (LinearLayout) contentView.findViewById(R.id.quickCardTitle);
        withdrawCardTitle = (LinearLayout) contentView.findViewById(R.id.withdrawCardTitle);

        pullRefresh.setPullRefreshEnable(true);
        pullRefresh.setContent(contentView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * Must run after initViews and after both adapters are created.
     */
    public void setupListViews() {
        selectCardListView.addFooterView(cardTipsView);
        selectCardListView.setAdapter(quickCardAdapter);
        withdrawListView.setAdapter(withdrawCardAdapter);
    }
    
    private void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.my_card_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        titleBar.setRightTextViewContent("刷新");
        titleBar.setRightViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCards();
            }
        });
        // Expects the theme to provide an action bar; the custom title bar replaces the default
        // home and title.
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the lists after the user returns from either
        // bind screen.
        this.refreshCards();
    }
    
    final void loadWithdrawCards() {
        // The token comes from the application object; results go to uiHandler, just like those of
        // refreshCards.
        WithdrawCardRequest request = new WithdrawCardRequest(this, uiHandler);
        String token = ((JimuboxApplication) getApplicationContext()).getToken();
        request.load(getServerUrl()
                + "api/v1/withdraw/card", token);
    }


}
