/*
 * Robolectric tests of the page shown after a claim goes on sale, driven through the shared host
 * helpers. Two tests launch the page and check its text and the result code it leaves when closed
 * by the back key or by the account button. The third shortens the global lock timeout and saves a
 * gesture. It then uses comeBackAfterTheTimeout to send first OperationFinishActivity and then
 * this page to the background and back, and compares what each one starts on return.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimuboxmobile.lib.common.session.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The page after a claim is put on sale: the back key tells its opener that the sale went through;
 * the earlier screens ask for the gesture when they come back after the lock timeout, this one not.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AssignSuccessActivityTest {

    /**
     * Every screen in these tests is opened with a plain explicit intent on the test application;
     * the extras are added by the callers.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void backKeyTellsTheOpenerTheSaleWentThrough() {
        // The msg extra supplies the sentence the page shows, and the assertion below expects it
        // word for word.
        AssignSuccessActivity screen = (AssignSuccessActivity) new Launcher()
                .launch(intent(AssignSuccessActivity.class).putExtra("msg", "您的债权已挂出，转让金额1000.00元"));
        assertTrue(Host.text(screen).contains("您的债权已挂出，转让金额1000.00元"));

        // Only ACTION_DOWN is dispatched, so the page must act on the down event alone; the
        // RESULT_OK read from the shadow is what its opener would receive.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void withoutAMessageItSaysTheClaimIsOnSaleAndMyAccountClosesWithoutAResult() {
        // With no msg extra the page falls back to its default on-sale sentence.
        AssignSuccessActivity screen = (AssignSuccessActivity) new Launcher().launch(intent(AssignSuccessActivity.class));
        assertTrue(Host.text(screen).contains("您的债权正在债权市场上出售"));

        // The button is found by its visible label, not by an id; RESULT_CANCELED is the result an
        // activity reports when it never sets one.
        Host.tap(Host.viewWithText(screen.getWindow().getDecorView(), "我的账户"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void backAfterTheLockTimeoutAScreenAsksForTheGestureButTheSuccessPageDoesNot() {
        // AppState.timeoutMillis is static and shared by every test in the run, so the old value
        // is kept here and restored in the finally block.
        int timeout = AppState.timeoutMillis;
        AppState.timeoutMillis = 100;
        try {
            // The gesture is saved as comma-separated cells and reaches the lock screen as the
            // char array 1259, as checked two lines below.
            GestureUtils.saveGesture("1,2,5,9");

            Intent asked = comeBackAfterTheTimeout(OperationFinishActivity.class);
            assertEquals(LockPatternActivity.class.getName(), asked.getComponent().getClassName());
            assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, asked.getAction());
            assertEquals("1259", new String(asked.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));

            // Null means nothing at all was started when this page came back.
            assertNull(comeBackAfterTheTimeout(AssignSuccessActivity.class));
        } finally {
            AppState.timeoutMillis = timeout;
        }
    }

    /** Opens the screen, sends the app to the background past the timeout and back; what it starts then. */
    private static Intent comeBackAfterTheTimeout(Class<? extends Activity> type) {
        // setup() takes the activity through to resumed; the pause and stop that follow stand for
        // the app going to the background.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent(type)).setup();
        controller.pause().stop();
        // 300 ms of idle time is three times the 100 ms timeout the caller set, so the return
        // counts as late.
        Host.idle(300);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue of
        // anything started during setup. The call after resume then sees only what the return
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing was asked before the app went away
        }
        controller.restart().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
