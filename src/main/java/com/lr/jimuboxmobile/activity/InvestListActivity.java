/*
 * Lists the subscriptions for one credit assignment, passed in as the "AssignSellItem" extra;
 * without it the screen closes at once. CreditAssignRequest sends its reply to the handler, which
 * adds the items to investList. The adapter shares that list, so notifyDataSetChanged redraws the
 * rows. The same handler shows the status view while the list is empty. Pull-to-refresh, load-more
 * and item clicks are all set up to do nothing.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.adapter.InvestListAdapter;
import com.lr.jimuboxmobile.model.AssignSellItem;
import com.lr.jimuboxmobile.model.CreditInvestItem;
import com.lr.jimuboxmobile.request.CreditAssignRequest;
import com.lr.jimuboxmobile.util.ApiUrls;
import com.lr.jimuboxmobile.util.AppUtils;
import com.lr.jimuboxmobile.view.DataStatusView;
import com.lr.jimuboxmobile.view.PullListView.OnPullListViewListener;
import com.lr.jimuboxmobile.view.PullListView.PullListView;
import com.lr.jimuboxmobile.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认购债权列表
 */
public class InvestListActivity extends BaseActivity {

    TitleBarView titleBar;
    DataStatusView statusView;

    /**
     * The same list object given to the adapter. The handler changes it in place, so it must never
     * be replaced with a new list.
     */
    ArrayList<CreditInvestItem> investList;
    InvestListAdapter adapter;
    private PullListView listView;
    private AssignSellItem assignSellItem;

    /**
     * Every message stops the loading indicator. Only a List payload is added, and it is cast to
     * CreditInvestItem without checking. Any other payload leaves the list unchanged.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            titleBar.hideLoading();
            if (msg.obj instanceof List) {
                List<CreditInvestItem> investList = (List<CreditInvestItem>) msg.obj;
                // Items are added to what is already there, not swapped in. That is right for a
                // single load: loadInvestList runs once, from onCreate.
                InvestListActivity.this.investList.addAll(investList);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // Checked after every message, so a failed first load also ends with the status view
            // showing.
            if (InvestListActivity.this.investList.isEmpty()) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_list_layout);

        initTitleBar();
        findViews();
        initAdapter();

        // Views and the adapter are set up first so the handler always has adapter and statusView
        // ready when the reply arrives.
        assignSellItem = (AssignSellItem) getIntent().getSerializableExtra("AssignSellItem");
        if (assignSellItem != null) {
            loadInvestList();
        } else {
            finish();
        }
    }

    /**
     * Creates the list only if it is null, then gives it to the adapter. The item click listener
     * set here replaces the one from initListListeners.
     */
    private void initAdapter() {
        if (investList == null) {
            investList = new ArrayList<>();
        }
        adapter = new InvestListAdapter(this, investList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }

    private void loadInvestList() {
        titleBar.showLoading();
        // The request URL is the base URL plus the assignInvestList path, with the credit
        // assignment id added directly to the end.
        new CreditAssignRequest(this, handler)
                .requestInvestList(AppUtils.getBaseUrl(InvestListActivity.this)
                        + ApiUrls.assignInvestList() + assignSellItem.getCreditAssignId());
    }


    private void findViews() {
        this.listView = (PullListView) this
                .findViewById(R.id.investListView);
        this.statusView = (DataStatusView) this
                .findViewById(R.id.statusView);
        // Must run after listView has been found, because initListListeners calls methods on it.
        initListListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pull-to-refresh and load-more are turned off and their callbacks are empty, so the list only
     * ever comes from the one load.
     */
    public void initListListeners() {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        listView.setOnPullListViewListener(new OnPullListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }

        });
    }

    /**
     * Shows the credit assignment list title with a back view that closes the screen, and hides
     * the ActionBar's default home and title.
     */
    public void initTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.credit_assign_list_title);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
