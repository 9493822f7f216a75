/*
 * Tests the settings screens: reaching the password change and checking the old password, logging
 * out, replacing the gesture, and switching the gesture lock off and on. The helpers logIn, type,
 * lastToast and draw are package-visible and are used by the other tests here, so changes to them
 * reach every one of those tests. Every scenario starts with logIn, which registers a new user in
 * the backend state and logs in through the app's own LoginRepo. Gesture tests seed GestureUtils
 * before opening a screen, then draw on LockPatternActivity.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.GestureSettingsActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.ModifyGestureActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.SafeSettingsActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.SettingsActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.ui.activity.LoginRegistActivity;
import com.lr.jimuboxmobile.lib.common.ui.activity.ModifyPwdActivity;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * Settings (/settings/main, /settings/safe, /gesture/settings), changing the login password and
 * the gesture, through the screens against the backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class SettingsJobsTest {
    /**
     * The password every user from logIn gets; tests compare the backend's stored password against
     * it.
     */
    static final String PASSWORD = "abc12345";
    /**
     * A counter mixed into the last digit of the mobile number, so two logIns close in time still
     * differ.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /** A new user, logged in through the app. */
    static State.User logIn() {
        // Keeps the number at 11 characters. For example, nanoTime % 1_000_000 = 12345 gives
        // 123450; adding counter 3 gives 123453, padded to "0123453", so the mobile is
        // "13820123453".
        String mobile = String.format("1382%07d", System.nanoTime() % 1_000_000 * 10 + COUNT.incrementAndGet() % 10);
        State.User user = Host.state().addUser(mobile, PASSWORD);
        // Logging in through LoginRepo sets the app's own login state as well as the backend
        // session.
        LiveData<Object> login = new LoginRepo().login(mobile, PASSWORD, "");
        // A non-null LiveData value means the login answered; isLogin then confirms it succeeded.
        Host.waitFor("the login", () -> login.getValue() != null);
        assertTrue(JimuboxEnv.Companion.getIsLogin());
        return user;
    }


    /**
     * Sets the text directly, without key events, on the EditText with that id name.
     */
    static void type(Activity page, String id, String text) {
        ((EditText) Host.view(page, id)).setText(text);
    }

    /**
     * Robolectric's latest toast text, or null if no toast was shown.
     */
    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    <T extends Activity> T open(Class<T> type) {
        // Launches the activity with no extras; the cast checks the returned activity's type.
        return type.cast(launcher.launch(new Intent(app, type)));
    }

    /** Draws the cells (1 to 9, row by row) on the lock pattern screen. */
    static void draw(Activity lock, int... cells) {
        // Cells are numbered 1 to 9 across then down. Cell 6 is column (5 % 3) = 2 and row 5 / 3 =
        // 1, so it is touched at (2.5 × size, 1.5 × size).
        View view = Host.view(lock, "lockpattern_view");
        // The cell size comes from the width alone and is used for both axes.
        float size = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = ((cells[i] - 1) % 3 + 0.5f) * size;
            float y = ((cells[i] - 1) / 3 + 0.5f) * size;
            // The first cell is ACTION_DOWN and the rest are ACTION_MOVE. The last cell also gets
            // ACTION_UP at the same point to end the pattern, and every event carries the same
            // time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * A GONE progress view is taken as the image code having loaded. The code then read is the one
     * the backend made last.
     */
    private static String loadedCaptcha(Activity page, String progressId) {
        View progress = Host.view(page, progressId);
        Host.waitFor("the image code", () -> progress.getVisibility() == View.GONE);
        return Host.state().lastCaptcha();
    }

    private static void submitPassword(ModifyPwdActivity page, String old, String next) {
        String captcha = loadedCaptcha(page, "progressbar");
        type(page, "txtOldPassword", old);
        type(page, "txtNewPassword", next);
        type(page, "txtReNewPassword", next);
        type(page, "txtCode", captcha);
        // The new password goes into both fields and the captcha into txtCode before the submit
        // tap.
        Host.tap(Host.view(page, "btnModifyPassword"));
    }

    @Test
    public void settingsLeadToChangingThePasswordWhichChecksTheOldOne() {
        State.User user = logIn();
        SettingsActivity settings = open(SettingsActivity.class);
        Host.tap(Host.view(settings, "settings_safe"));
        SafeSettingsActivity safe = launcher.follow(SafeSettingsActivity.class);
        Host.tap(Host.view(safe, "settings_modify_pwd"));
        ModifyPwdActivity page = launcher.follow(ModifyPwdActivity.class);

        // A wrong old password must give the 原密码错误 toast, leave the stored password unchanged and
        // keep the user logged in.
        submitPassword(page, "wrong999", "newpass88");
        Host.waitFor("the refusal", () -> "原密码错误".equals(lastToast()));
        assertEquals(PASSWORD, user.password);
        assertTrue(JimuboxEnv.Companion.getIsLogin());

        submitPassword(page, PASSWORD, "newpass88");
        // A successful change logs the app out; that is the signal waited for.
        Host.waitFor("the change", () -> !JimuboxEnv.Companion.getIsLogin());
        assertEquals("newpass88", user.password);
        // the dialog's button closes the page, and the login page opens as the dialog says
        Host.waitFor("the dialog", () -> !Host.dialogs(page).isEmpty());
        // Clicks 确定 on the first dialog the page shows, then expects LoginRegistActivity to start.
        Host.viewWithText(Host.dialogs(page).get(0).getWindow().getDecorView(), "确定").performClick();
        launcher.follow(LoginRegistActivity.class);
        // Logs in again with the new password to prove the backend accepts it.
        LiveData<Object> login = new LoginRepo().login(user.mobile, "newpass88", "");
        Host.waitFor("the login with the new password", () -> login.getValue() != null);
        assertTrue(JimuboxEnv.Companion.getIsLogin());
    }

    @Test
    public void logOutInSettingsEndsTheSessionAndGoesToTheMainScreen() {
        logIn();
        SettingsActivity settings = open(SettingsActivity.class);

        Host.tap(Host.view(settings, "settings_logout"));

        assertFalse(JimuboxEnv.Companion.getIsLogin());
        // Logging out finishes the settings screen and starts MainActivity, which is named as a
        // string.
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lr.jimuboxmobile.view.activity.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void aNewGestureReplacesTheStoredOne() {
        logIn();
        // Seeds a stored gesture "1,2,3,6" with the lock on, so the test can see it replaced.
        GestureUtils.saveGesture("1,2,3,6");
        GestureUtils.setLockPatternOn(true);
        ModifyGestureActivity page = open(ModifyGestureActivity.class);
        // The login password is entered before the lock screen opens.
        type(page, "txtPassword", PASSWORD);
        Host.tap(Host.view(page, "bottom_btn"));

        Activity lock = launcher.follow(LockPatternActivity.class);
        // The same pattern is drawn twice, once to enter it and once to confirm it.
        draw(lock, 7, 8, 9, 6);
        draw(lock, 7, 8, 9, 6);

        Host.waitFor("the success dialog", () -> !Host.dialogs(page).isEmpty());
        // The stored gesture is the drawn cells joined by commas.
        assertEquals("7,8,9,6", GestureUtils.getGesture());
    }

    @Test
    public void aWrongLoginPasswordKeepsTheGesture() {
        logIn();
        GestureUtils.saveGesture("1,2,3,6");
        ModifyGestureActivity page = open(ModifyGestureActivity.class);
        type(page, "txtPassword", "wrong999");
        Host.tap(Host.view(page, "bottom_btn"));

        Host.waitFor("the refusal", () -> "用户名或密码错误".equals(lastToast()));
        // After the refusal no further activity has started, so the lock screen never opened.
        assertFalse(launcher.hasNext());
        assertEquals("1,2,3,6", GestureUtils.getGesture());
    }

    @Test
    public void gestureSwitchTurnsTheLockOffAndOnWithANewPattern() {
        logIn();
        GestureUtils.saveGesture("1,2,3,6");
        GestureUtils.setLockPatternOn(true);
        GestureSettingsActivity page = open(GestureSettingsActivity.class);
        View modify = Host.view(page, "gesture_modify");
        assertEquals(View.VISIBLE, modify.getVisibility());

        Host.tap(Host.view(page, "gesture_switch"));
        // Switching off clears the lock flag, empties the stored gesture and hides the modify row.
        assertFalse(GestureUtils.isLockPatternOn());
        assertEquals("", GestureUtils.getGesture());
        assertEquals(View.GONE, modify.getVisibility());

        // Switching on again opens the lock screen, and the lock only comes back on once a new
        // pattern is drawn twice.
        Host.tap(Host.view(page, "gesture_switch"));
        Activity lock = launcher.follow(LockPatternActivity.class);
        draw(lock, 1, 5, 9, 8);
        draw(lock, 1, 5, 9, 8);
        Host.waitFor("the switch on", () -> modify.getVisibility() == View.VISIBLE);
        assertTrue(GestureUtils.isLockPatternOn());
        assertEquals("1,5,9,8", GestureUtils.getGesture());
    }
}
