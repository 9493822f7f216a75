package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.PatternStorage;

/**
 * Base of the earlier version's screens: a toast helper and a switch for the back key.
 */
public class BaseActivity extends Activity {

    private boolean backEnabled = true;
    private boolean lockCheckEnabled = true;

    /** With false, the back key is ignored and the screen is left through its own buttons. */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !backEnabled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** With false, this screen does not ask for the gesture lock when it comes back after the timeout. */
    public void setLockCheckEnabled(boolean enabled) {
        lockCheckEnabled = enabled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The active time is noted before the lock screen opens, so that it does not open twice.
        if (lockCheckEnabled && AuthUtil.isLockTimeout(this)) {
            AuthUtil.updateLastActiveTime(this);
            showLockPattern();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AuthUtil.updateLastActiveTime(this);
    }

    /** Asks for the saved gesture (stored "1,2,5", compared as "125"); without one, nothing. */
    public void showLockPattern() {
        String gesture = PatternStorage.getPattern(this);
        if (gesture == null) {
            return;
        }
        Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this, LockPatternActivity.class);
        intent.putExtra(LockPatternActivity.EXTRA_PATTERN, gesture.replace(",", "").toCharArray());
        BasicInfo info = JimuboxEnv.Companion.getBasicInfo();
        if (info != null) {
            intent.putExtra("userName", info.getUserName());
            intent.putExtra("realName", info.getRealName());
        }
        intent.putExtra(LockPatternActivity.EXTRA_RETRY_COUNT, GestureUtils.getRetryCount());
        intent.putExtra("showForgetAndOtherAccount", true);
        startActivity(intent);
    }
}
