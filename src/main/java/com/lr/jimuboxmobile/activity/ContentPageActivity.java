/*
 * Hosts one fragment, picked by an integer "fragmentType", in the shared container layout, under a
 * custom title bar that is installed as the action bar view. onCreate reads the type from the
 * launching intent, or after recreation from the bundle written by onSaveInstanceState, then
 * builds the fragment and commits it. onNewIntent repeats this for a reused instance. On resume a
 * gesture-lock check may start LockPatternActivity with request code 1202. onActivityResult maps
 * that result to resetting the "retry" counter in shared preferences, exiting through
 * ActivityManager, or restarting login, and it passes every result to the hosted fragment first.
 */
package com.lr.jimuboxmobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.control.FragmentHost;
import com.lr.jimuboxmobile.control.base.BaseFragmentActivity;
import com.lr.jimuboxmobile.fragment.AggregateProjectFragment;
import com.lr.jimuboxmobile.fragment.RepaymentFragment;
import com.lr.jimuboxmobile.model.RepaymentItem;
import com.lr.jimuboxmobile.settings.ActivityManager;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.lr.jimuboxmobile.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

/**
 * 内容容纳页，通用
 */
public class ContentPageActivity extends BaseFragmentActivity implements FragmentHost{

    private boolean enabled = true;

    /**
     * Created in initTitleBar during onCreate and null before it, so showLoading and hideLoading
     * must not run any earlier.
     */
    private TitleBarView titleBar;

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * Stays null for an unrecognised type, which makes onCreate call finish() instead of
     * committing a transaction.
     */
    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content);

        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.activities.add(this);
        initTitleBar();

        // A fresh launch must carry intent extras, because getExtras() is dereferenced directly. A
        // recreated activity takes the value saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            fragmentType = getIntent().getExtras().getInt("fragmentType");
        } else {
            fragmentType = savedInstanceState.getInt("fragmentType");
        }

        // Type 10 gives the aggregate project fragment and type 13 the repayment fragment, each
        // with its own left title text; any other value leaves contentFragment null.
        switch (fragmentType) {
            case 10:
                contentFragment = new AggregateProjectFragment();
                titleBar.setLeftTextViewContent("聚合项目");
                break;
            case 13:
                contentFragment = new RepaymentFragment();
                titleBar.setLeftTextViewContent("返回");
                // The RepaymentItem extra is only checked for presence. finish() does not return
                // from onCreate, so the commit below still runs.
                RepaymentItem item = (RepaymentItem) getIntent().getSerializableExtra("RepaymentItem");
                if(item == null){
                    finish();
                }
                break;

        }

        if(contentFragment == null ){
            finish();
        } else {
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved; the cost is that it may not be restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, contentFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(this);

        // The left text starts as the invest title string, and onCreate overwrites it for types 10
        // and 13.
        titleBar.setLeftTextViewContent(R.string.title_activity_invest);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new PageLeftClickListener(this));
        titleBar.setRightViewOnClickListener(new PageRightClickListener(this));

        // Assumes the theme provides an action bar; getActionBar() is used without a null check.
        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    @Override
    public void showLoading(){
        titleBar.showProgress();
    }

    @Override
    public void hideLoading(){
        titleBar.hideProgress();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);  //umeng SDK
        // The active time is refreshed before the lock screen is launched.
        if(AuthUtil.needVerifyPattern(this)){
            AuthUtil.refreshActiveTime(this);
            verifyGesturePattern();
        }
        // The hosted fragment's onResume is called directly here, in addition to the lifecycle
        // calls the fragment manager makes.
        if (contentFragment != null){
            contentFragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);   //umeng SDK
        // Every pause stamps the active time through AuthUtil.
        AuthUtil.refreshActiveTime(this);
        if (contentFragment != null){
            contentFragment.onPause();
        }
    }

    /**
     * To verify the gesture pattern
     */
    public void verifyGesturePattern() {
        //when resume, if there is the pattern then verify it
        String patternStr = PatternStorage.getPattern(this);
        // With no stored pattern, no verification happens. Commas are stripped, so a stored
        // "1,2,3" becomes the chars '1','2','3'.
        if (patternStr != null) {
            char[] pattern = patternStr.replace(",","").toCharArray();
            Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null,
                    this, LockPatternActivity.class);
            intent.putExtra(LockPatternActivity.EXTRA_PATTERN, pattern);

            JimuboxApplication ja = (JimuboxApplication) getApplicationContext();
            intent.putExtra("userName", ja.getUser()
                    .getUserName());  //Both username and realname are used
            intent.putExtra("realName", ja.getUser().getRealName());
            // Passes the persisted retry count so the lock screen starts from the attempts already
            // used.
            intent.putExtra("tryCount",getRetryCount());

            intent.putExtra("showForgetAndOtherAccount", true);
            // 1202 is the request code that onActivityResult matches below.
            startActivityForResult(intent, 1202);

        }
    }

    /**
     * Saves the pattern retry count in the shared preferences
     */
    public void saveRetryCount(int count) {
        // The "jimubox" private preferences hold the count under "retry"; apply() writes it
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("jimubox",
                MODE_PRIVATE).edit();
        editor.putInt("retry",count);
        editor.apply();
    }

    public int getRetryCount() {
        // Returns 0 when no count has been saved yet.
        return getSharedPreferences("jimubox",
                MODE_PRIVATE).getInt("retry",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees every result, including 1202, before this activity handles it.
        if (contentFragment != null){
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {

            case 1202:
                AuthUtil.refreshActiveTime(this);
                // data is dereferenced here, so a 1202 result delivered without an Intent would
                // throw.
                int retryTimes = data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT,0);
                switch (resultCode) {
                    case RESULT_OK:
                        // Success clears the counter. If the application is not logged in,
                        // ActivityManager continues through onPatternVerified.
                        saveRetryCount(0);
                        if (!((JimuboxApplication) getApplicationContext()).isLoggedIn()) {
                            ActivityManager.init();
                            ActivityManager.instance.onPatternVerified();
                        }
                        break;
                    case RESULT_CANCELED:
                        // For example, a stored 3 plus 2 failed tries this time gives 5, which is
                        // not above 5, so 5 is saved. A stored 4 plus 2 gives 6 and goes to
                        // logout.
                        if (getRetryCount() + retryTimes > 5) {
                            logout();
                        } else {
                            saveRetryCount(getRetryCount() + retryTimes);
                        }
                        //无论点击哪个取消，都logout
                        logout();
                        break;
                    // Codes 2, 3 and 4 are custom results of LockPatternActivity: 2 exits, and 3
                    // and 4 both go through prepareLogin then startLogin.
                    case 2:
                        logout();
                        break;
                    case 3:
                        ActivityManager.init();
                        ActivityManager.instance.prepareLogin();
                        ActivityManager.instance.startLogin();
                        break;
                    case 4:
                        ActivityManager.init();
                        ActivityManager.instance.prepareLogin();
                        ActivityManager.instance.startLogin();
                        break;
                }
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only type 10 is handled. For any other type, the previous contentFragment is committed
        // again.
        switch ((intent.getExtras().getInt("fragmentType"))) {
            case 10:
                fragmentType = 10;
                contentFragment = new AggregateProjectFragment();
                titleBar.setLeftTextViewContent("聚合项目");
                break;

        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, contentFragment)
                .commitAllowingStateLoss();
    }


    /**
     * Written by onCreate and onNewIntent and saved by onSaveInstanceState, so the type survives
     * recreation.
     */
    private int fragmentType;



    /**
     * Uses request code 1201, which onActivityResult has no case for, so only the hosted fragment
     * receives that result.
     */
    public void createGesturePattern() {
        Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN,null,this,
                LockPatternActivity.class);
        JimuboxApplication ja = (JimuboxApplication) getApplicationContext();
        intent.putExtra("userName",ja.getUser().getUserName());
        intent.putExtra("realName",ja.getUser().getRealName());
        startActivityForResult(intent, 1201);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentType", fragmentType);
    }

    /**
     * 彻底退出程序
     */
    public void logout(){
        // Exiting here is only ActivityManager.exitAll(). It is also the outcome of cancelled and
        // code-2 lock results.
        ActivityManager.exitAll();
    }
}
