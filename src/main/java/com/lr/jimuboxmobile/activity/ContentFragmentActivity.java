/*
 * Hosts one fragment picked by the intent's fragmentType extra, titled in a custom action bar
 * view, and guards it with the lock pattern screen. onResume launches the comparison screen when
 * AuthUtil reports a lock timeout, and onPause records the last active time. onActivityResult
 * handles request 1202, which compares the saved pattern and sums failed attempts in preferences,
 * and request 1201, which saves a newly drawn pattern. It hands any other request code to the
 * hosted fragment. The saved pattern is a comma-separated string, written by the 1201 branch and
 * read by showLockPattern.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.control.FragmentHost;
import com.lr.jimuboxmobile.control.base.BaseFragmentActivity;
import com.lr.jimoboxmobile.module.user.ui.fragment.AssetFragment;
import com.lr.jimoboxmobile.module.user.ui.fragment.HistoryFragment;
import com.lr.jimuboxmobile.module.project.ui.fragment.MyProjectFragment;
import com.lr.jimuboxmobile.view.fragment.ProjectListsFragment;
import com.lr.jimuboxmobile.settings.ActivityManager;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.lr.jimuboxmobile.view.TitleBarView;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentActivity extends BaseFragmentActivity implements FragmentHost {
    private Fragment currentFragment;
    private TitleBarView titleBar;
    private boolean firstLaunch = true;

    public TitleBarView getTitleBar() {
    	 return titleBar;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ActivityManager.activityList.add(this);
        initTitleBar();
        Intent intent = getIntent();
        int type = intent.getExtras().getInt("fragmentType");
        // finish only schedules closing, so the rest of onCreate still runs. Types with no case
        // (-1, 10, 12, out-of-range values and the types whose fragments are left out) add no
        // fragment.
        if (type < -1 || type > 12) {
            finish();
        }
        // On a recreation the fragment manager has already restored the fragment, so it is looked
        // up rather than created anew.
        if (savedInstanceState == null) {
            switch (type) {
            case 0:
                currentFragment = new AssetFragment();
                titleBar.setLeftTextViewContent("可用余额");
                break;
            case 1:
                currentFragment = new HistoryFragment();
                titleBar.setLeftTextViewContent("累计收益");
                break;
            case 2:
                currentFragment = new MyProjectFragment();
                titleBar.setLeftTextViewContent("我的投资");
                break;
            case 9:
                currentFragment = new ProjectListsFragment();
                titleBar.setLeftTextViewContent("投资");
                break;
            default:
                break;
            }

            if (currentFragment != null) {
                // commitAllowingStateLoss lets the transaction commit even if the activity's state
                // has already been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitAllowingStateLoss();
            }
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(ContentFragmentActivity.this);
        titleBar.setLeftTextViewContent(R.string.title_activity_invest);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new FragmentBackListener(ContentFragmentActivity.this));
        titleBar.setRightViewOnClickListener(new FragmentRightClickListener(ContentFragmentActivity.this));
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);// 使自定义的普通View能显示
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void refreshTitleBar() {
        titleBar.refresh();
    }

    @Override
    public void resetTitleBar() {
        titleBar.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AuthUtil.isLockTimeout(this)) {
            AuthUtil.updateLastActiveTime(this);
            showLockPattern();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AuthUtil.updateLastActiveTime(this);
    }

    /**
     * Does nothing when no pattern is saved. The stored form "1,5,9" loses its commas to become
     * the characters 1, 5, 9 that the lock screen compares against. The user's names and the
     * stored retry count go along, and the result comes back as request 1202.
     */
    public void showLockPattern() {
        String savedPattern = PatternStorage.getPattern(this);
        if (savedPattern != null) {
            String patternStr = savedPattern.replace(",", "");

            Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this, LockPatternActivity.class);
            intent.putExtra(LockPatternActivity.EXTRA_PATTERN, patternStr.toCharArray());
            JimuboxApplication app = (JimuboxApplication) getApplicationContext();
            intent.putExtra("userName", app.getUserInfo().getUserName());
            intent.putExtra("realName", app.getUserInfo().getRealName());
            intent.putExtra("tryCount", getRetryCount());
            intent.putExtra("showForgetAndOtherAccount", true);
            startActivityForResult(intent, 1202);
        }
    }

    /**
     * The failed-attempt total is kept in the "jimubox" preferences under "retry"; getRetryCount
     * reads 0 when nothing has been stored.
     */
    public void saveRetryCount(int newCount){
        SharedPreferences pref = this.getSharedPreferences("jimubox", MODE_PRIVATE);
        SharedPreferences.Editor editorPort = pref.edit();
        editorPort.putInt("retry", newCount);
        editorPort.apply();
    }
    
    public int getRetryCount(){
    	SharedPreferences pref = this.getSharedPreferences("jimubox", MODE_PRIVATE);
    	return pref.getInt("retry", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1202: {
            // result of comparing the saved lock pattern

            AuthUtil.updateLastActiveTime(this);
            // Attempts made during this showing of the lock screen.
            // The lock screen's results carry no data (it keeps the count itself).
            int tryCount = data == null ? 0 : data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, 0);

            switch (resultCode) {
            // A match clears the attempt count. Unless the app reports an update in progress, all
            // tracked activities close and the main activity is told the unlock succeeded.
            case RESULT_OK:
                saveRetryCount(0);
            	if(!((JimuboxApplication) getApplicationContext()).isUpdating()){
            		ActivityManager.finishAllActivities();
            		ActivityManager.mainActivity.onUnlockSuccess();
            	}
                break;
            case RESULT_CANCELED:
                // Adds this showing's attempts to the stored total: with 3 stored and 2 new, 5 is
                // not above 5, so 5 is saved. The app then exits whether or not the limit was
                // passed, since clearSessionAndExit runs after both branches.
                if(getRetryCount() + tryCount>5){
                	clearSessionAndExit();
                }
                else{
                	saveRetryCount(getRetryCount()+tryCount);
                }
                clearSessionAndExit();
                break;
            // Codes 2, 3 and 4 come from the lock screen: 2 exits the app, while 3 and 4 both
            // close every activity, clear the login state and show the login screen.
            case 2:
                clearSessionAndExit();
                break;
            case 3:
            	ActivityManager.finishAllActivities();
            	ActivityManager.mainActivity.clearLoginState();
                ActivityManager.mainActivity.showLogin();
                break;
            case 4:
            	ActivityManager.finishAllActivities();
                ActivityManager.mainActivity.clearLoginState();
                ActivityManager.mainActivity.showLogin();
                break;
            default:break;
            }
            break;
        }
        case 1201:
            // result of creating a new lock pattern
            if (resultCode == RESULT_OK) {
                char[] pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
                List<String> gestureList = new ArrayList<String>();
                String gestureStr = "";
                for(int i=0; i<pattern.length; i++){
                    gestureList.add(String.valueOf(pattern[i]));
                    gestureStr += String.valueOf(pattern[i])+",";
                }
                gestureStr = gestureStr.endsWith(",")?gestureStr.substring(0, gestureStr.length() - 1):gestureStr;
                PatternStorage.savePattern(this, gestureStr);
            }
            break;
        default:
            // Results for any other request code go to the hosted fragment, if one was created.
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    
    public void clearSessionAndExit(){
        ActivityManager.exitApp();
    }

    /** The title bar's back area closes the screen. */
    static class FragmentBackListener implements View.OnClickListener {
        private final ContentFragmentActivity activity;

        FragmentBackListener(ContentFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /** The title bar's right-hand action belongs to the hosted fragment, when it takes clicks. */
    static class FragmentRightClickListener implements View.OnClickListener {
        private final ContentFragmentActivity activity;

        FragmentRightClickListener(ContentFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.currentFragment instanceof View.OnClickListener) {
                ((View.OnClickListener) activity.currentFragment).onClick(v);
            }
        }
    }
}
