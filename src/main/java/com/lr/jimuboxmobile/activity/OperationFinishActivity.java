/*
 * Shows a completion screen under a custom title bar whose left view closes it; the caller can
 * pick the layout through the int extra viewId, which falls back to activity_operation_finish.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;

import com.ab.view.titlebar.AbTitleBar;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;

public class OperationFinishActivity extends BaseActivity {
    private AbTitleBar titleBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers can reuse this activity with another layout by passing its resource id as
        // viewId.
        setContentView(getIntent().getIntExtra("viewId",
                R.layout.activity_operation_finish));
        setBackEnabled(false);
        initTitleBar();
    }

    public void initTitleBar() {
        // Installed as the action bar's custom view, replacing the default home and title.
        TitleBarView titleBar = new TitleBarView(this);

        // 设置标题栏左按钮资源，并为左按钮添加监听器。
        titleBar.setLeftTextViewContent(R.string.title_activity_operation_finish);

        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationFinishActivity.this.finish();
            }
        });
        
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

}
