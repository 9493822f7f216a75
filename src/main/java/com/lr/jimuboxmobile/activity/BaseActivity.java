package com.lr.jimuboxmobile.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lr.jimuboxmobile.settings.AuthUtil;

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
        if (lockCheckEnabled) {
            AuthUtil.showLockIfTimeout(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AuthUtil.updateLastActiveTime(this);
    }
}
