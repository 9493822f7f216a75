/*
 * Robolectric tests of the fragment host activity, whose content is chosen by the integer
 * fragmentType extra. A logIn helper adds a fresh user to the backend state and waits for the
 * app's own login call to answer. The tests check three things: type 0 shows the balance under its
 * title, and type 13 finishes with no fragment in the container. Returning after the shortened
 * lock timeout starts the lock screen for a result, and an OK answer resets the retry count and
 * moves on to MainActivity.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.session.AppState;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The earlier fragment host: it shows the fragment its intent names, and asks for the gesture when
 * it comes back after the lock timeout, an answered gesture clearing the wrong tries.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ContentFragmentActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own launcher; follow() later
     * picks up the MainActivity started after the gesture answer.
     */
    private final Launcher launcher = new Launcher();

    private static Intent intent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), ContentFragmentActivity.class).putExtra("fragmentType", type);
    }

    private static State.User logIn() {
        // Seven digits of nanoTime after 1383 give an 11-digit mobile that is unlikely to repeat,
        // which matters since users are added to shared backend state.
        String mobile = String.format("1383%07d", System.nanoTime() % 10_000_000);
        State.User user = Host.state().addUser(mobile, "abc12345");
        LiveData<Object> login = new LoginRepo().login(mobile, "abc12345", "");
        // login returns LiveData that fills asynchronously; the wait ends as soon as it holds any
        // value.
        Host.waitFor("the login", () -> login.getValue() != null);
        return user;
    }

    @Test
    public void theAvailableBalanceTypeShowsTheUsersBalance() {
        State.User user = logIn();
        // The balance is changed on the backend's user after login, so the screen must fetch it on
        // load. The expected text uses the app's own formatter so that it matches the display.
        user.balance = new BigDecimal("2345.67");
        ContentFragmentActivity screen = (ContentFragmentActivity) launcher.launch(intent(0));
        String balance = MoneyFormat.formatAmountDefault(user.balance);
        Host.waitFor("the balance", () -> Host.text(screen).contains(balance));
        assertTrue(Host.text(screen.getTitleBar()).contains("可用余额"));
    }

    @Test
    public void aTypeOutOfRangeClosesTheScreenWithoutAFragment() {
        // 13 lies outside the types the screen takes: it finishes during launch instead of adding
        // a fragment.
        Activity screen = launcher.launch(intent(13));
        assertTrue(screen.isFinishing());
        assertNull(((ContentFragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void afterTheTimeoutItAsksForTheGestureAndAnAnswerClearsTheWrongTries() {
        logIn();
        int timeout = AppState.timeoutMillis;
        // The timeout is static and shared across tests, hence the saved value and its restore in
        // finally.
        AppState.timeoutMillis = 100;
        try {
            GestureUtils.saveGesture("1,2,5,9");
            // A retry count of 2 is saved so that the lock intent can be seen carrying it and the
            // OK answer can be seen resetting it to 0.
            GestureUtils.saveRetryCount(2);
            ActivityController<ContentFragmentActivity> controller =
                    Robolectric.buildActivity(ContentFragmentActivity.class, intent(9)).setup();
            ContentFragmentActivity screen = controller.get();
            controller.pause().stop();
            Host.idle(300);
            // getNextStartedActivity removes what it returns, so this empties the queue before the
            // screen comes back.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // what the screen started before it went away
            }
            controller.restart().resume();

            // The lock screen is started for a result, so it is read from the shadow's for-result
            // queue; 1202 is the request code the screen used.
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(1202, asked.requestCode);
            assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, asked.intent.getAction());
            assertEquals("1259", new String(asked.intent.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));
            assertEquals(2, asked.intent.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, -1));

            // Answering RESULT_OK on the same intent stands for a correctly drawn gesture.
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
            assertEquals(0, screen.getRetryCount());
            assertTrue(screen.isFinishing());
            // follow() confirms that the finished screen led on to MainActivity.
            launcher.follow(MainActivity.class);
        } finally {
            AppState.timeoutMillis = timeout;
            // Clearing the saved gesture keeps later tests from finding one.
            GestureUtils.clearGesture();
        }
    }
}
