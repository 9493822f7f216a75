/*
 * Hosts the investment list fragment for fragmentType 7 under a custom action-bar title bar.
 * Unlike the page activity, the type is always read from the intent, and the fragment is built
 * only on a fresh start; on recreation the fragment manager restores the previous fragment. Resume
 * and pause apply the same gesture-lock scheme through AuthUtil and LockPatternActivity (request
 * code 1202), with a retry count kept under "retry" in shared preferences. Results with request
 * code 1202 are handled here, and all other results are forwarded to the hosted fragment.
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
import com.lr.jimuboxmobile.fragment.InvestListFragment;
import com.lr.jimuboxmobile.settings.ActivityManager;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.lr.jimuboxmobile.view.TitleBarView;

import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;

/**
 * 详情页，通用
 */
public class ContentProjectActivity extends BaseFragmentActivity implements FragmentHost{

    private boolean enabled = true;

    private TitleBarView titleBar;

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    /**
     * After recreation this stays null, because onCreate skips building, even though the fragment
     * manager has restored a fragment. Result forwarding therefore reaches nothing until
     * onNewIntent sets the field.
     */
    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content);

        ActivityManager.activities.add(this);
        initTitleBar();

        // The type always comes from the intent, even on recreation; the intent must carry extras.
        int fragmentType = getIntent().getExtras().getInt("fragmentType");
        // Values below -1 or above 12, such as 13, request finish(). onCreate keeps running after
        // that, and within the range only 7 builds a fragment.
        if (fragmentType < -1 || fragmentType > 12) {
            finish();
        }

        // Building is skipped when restoring, because the fragment manager re-adds the saved
        // fragment to the container itself.
        if (savedInstanceState == null) {
            switch (fragmentType) {
                case 7:
                    // listType defaults to 0, and fromHomePage is false for this host.
                    int listType = getIntent().getIntExtra("listType", 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("listType", listType);
                    bundle.putBoolean("fromHomePage", false);
                    contentFragment = new InvestListFragment();
                    contentFragment.setArguments(bundle);
                    titleBar.setLeftTextViewContent("完成");
                    titleBar.setLeftViewEnable(true);


                    break;

            }

            // Types other than 7 commit nothing, which leaves the container empty.
            if (contentFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, contentFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    public void initTitleBar() {
        titleBar = new TitleBarView(this);

        titleBar.setLeftTextViewContent(R.string.title_activity_invest);
        titleBar.setLogoResource(R.drawable.title_back_logo_selector);
        titleBar.setLeftViewOnClickListener(new ProjectLeftClickListener(this));
        titleBar.setRightViewOnClickListener(new ProjectRightClickListener(this));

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
        // When AuthUtil asks for verification, the active time is refreshed and the lock screen is
        // launched.
        if(AuthUtil.needVerifyPattern(this)){
            AuthUtil.refreshActiveTime(this);
            verifyGesturePattern();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause stamps the active time; the fragment is not called here.
        AuthUtil.refreshActiveTime(this);
    }

    /**
     * To verify the gesture pattern
     */
    public void verifyGesturePattern() {
        //when resume, if there is the pattern then verify it
        String patternStr = PatternStorage.getPattern(this);
        if (patternStr != null) {
            // Commas are stripped, so a stored "1,2,3" is sent as the chars '1','2','3'.
            char[] pattern = patternStr.replace(",","").toCharArray();
            Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null,
                    this, LockPatternActivity.class);
            intent.putExtra(LockPatternActivity.EXTRA_PATTERN, pattern);

            JimuboxApplication ja = (JimuboxApplication) getApplicationContext();
            intent.putExtra("userName", ja.getUser()
                    .getUserName());  //Both username and realname are used
            intent.putExtra("realName", ja.getUser().getRealName());
            // The persisted retry count is passed so the lock screen continues from earlier
            // attempts.
            intent.putExtra("tryCount",getRetryCount());

            intent.putExtra("showForgetAndOtherAccount", true);
            startActivityForResult(intent, 1202);

        }
    }

    /**
     * Saves the pattern retry count in the shared preferences
     */
    public void saveRetryCount(int count) {
        // The count is kept in the "jimubox" private preferences under "retry" and written
        // asynchronously by apply().
        SharedPreferences.Editor editor = getSharedPreferences("jimubox",
                MODE_PRIVATE).edit();
        editor.putInt("retry",count);
        editor.apply();
    }

    public int getRetryCount() {
        // Defaults to 0 when nothing has been saved.
        return getSharedPreferences("jimubox",
                MODE_PRIVATE).getInt("retry",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only 1202 is handled here; every other request code reaches the fragment through
        // default.
        switch (requestCode) {

            case 1202:
                AuthUtil.refreshActiveTime(this);
                // data is dereferenced, so a 1202 result delivered without an Intent would throw.
                int retryTimes = data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT,0);
                switch (resultCode) {
                    case RESULT_OK:
                        // Success clears the counter and, when the application is not logged in,
                        // continues through ActivityManager.onPatternVerified.
                        saveRetryCount(0);
                        if (!((JimuboxApplication) getApplicationContext()).isLoggedIn()) {
                            ActivityManager.init();
                            ActivityManager.instance.onPatternVerified();
                        }
                        break;
                    case RESULT_CANCELED:
                        // For example, a stored 4 plus 2 tries gives 6, which is above 5 and goes
                        // to logout; a stored 2 plus 1 gives 3, which is saved.
                        if (getRetryCount() + retryTimes > 5) {
                            logout();
                        } else {
                            saveRetryCount(getRetryCount() + retryTimes);
                        }
                        //无论点击哪个取消，都logout
                        logout();
                        break;
                    // Custom results: 2 exits, and 3 and 4 both run prepareLogin then startLogin.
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
            default:
                if (contentFragment != null) {
                    contentFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switch ((intent.getExtras().getInt("fragmentType"))) {
            case 7:
                // Unlike onCreate, this bundle carries no fromHomePage flag, and the left text
                // becomes "投资".
                int listType = getIntent().getIntExtra("listType", 0);
                Bundle bundle = new Bundle();
                bundle.putInt("listType", listType);
                contentFragment = new InvestListFragment();
                contentFragment.setArguments(bundle);
                titleBar.setLeftTextViewContent("投资");
                break;

        }
        // Replaces only when contentFragment is set, either from type 7 above or from onCreate.
        if (contentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, contentFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 彻底退出程序
     */
    public void logout(){
        // Delegates to ActivityManager.exitAll(); it is reached from cancelled and code-2 lock
        // results.
        ActivityManager.exitAll();
    }
}
