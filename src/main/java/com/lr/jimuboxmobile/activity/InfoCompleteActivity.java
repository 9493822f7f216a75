/*
 * Confirmation screen shown after information is submitted. Both the OK button and the title bar's
 * back view just close it.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;

/**
 * 信息提交完成
 */
public class InfoCompleteActivity extends BaseActivity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_complete);

        initTitleBar();

        // The OK button only finishes the activity and returns no result.
        this.confirmButton = (Button) findViewById(R.id.btnOk);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoCompleteActivity.this.finish();
            }
        });
    }


    /**
     * Puts a title bar with a back view that closes the screen into the ActionBar, hiding the
     * default home and title.
     */
    public void initTitleBar() {
        TitleBarView titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent(R.string.title_activity_info_complete);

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
