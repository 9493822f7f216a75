/*
 * Static help page for the account change flow. It loads the help layout and replaces the action
 * bar with a title bar whose right-hand text closes the page.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.TitleBarView;

public class CMBCChangeHelpActivity extends Activity {

    private TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_live_change_help);
        setupTitleBar();
    }

    /**
     * The custom title bar shows the heading text, hides its logo and puts a close label on the
     * right. The action bar's own home icon and title are hidden so only the custom view shows.
     */
    public void setupTitleBar() {
        titleBar = new TitleBarView(this);
        titleBar.setLeftTextViewContent("切换流程帮助");
        titleBar.setlogoViewVisibility(View.INVISIBLE);
        titleBar.setRightTextViewContent("关闭");
        titleBar.setRightViewOnClickListener(new HelpCloseClickListener(this));
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /** "关闭" on the title bar closes the help page. */
    static class HelpCloseClickListener implements View.OnClickListener {
        /**
         * As a static nested class, the listener holds only the activity passed to it, and
         * finishing that activity closes the help page.
         */
        private final Activity activity;

        HelpCloseClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
