/*
 * Drives SettingsActivity.checkRiskClicked with an amount of 1000 and a listener that stores
 * whichever callback fires into outcome. gate() launches the screen and blocks until a callback
 * has answered. ask() only launches, so a test can inspect the dialog instead. The cases are: an
 * assessed user gets a level back, an unassessed user is sent to the questionnaire with no
 * callback, and a closed session gets the server's message through the negative callback.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.lr.jimoboxmobile.module.user.ui.activity.SettingsActivity;
import com.lr.jimoboxmobile.lib.view.weight.RiskEvaluationDialog;
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis;
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The risk-assessment gate every invest button goes through (BaseActivity.checkRiskClicked): the
 * server's assessment of the logged-in user decides whether the investment goes on.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class RiskGateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * The screen launched by the last ask(), kept so a test can read its dialogs and text.
     */
    private SettingsActivity screen;
    /**
     * Holds the level or the refusal text, and null until either callback runs. JUnit makes a new
     * instance for each test, so every test starts at null.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    /** Runs the gate on a screen; returns the level it let through, or the refusal's text. */
    private Object gate() {
        ask();
        // Fails through waitFor if neither callback ever sets outcome.
        Host.waitFor("the gate's answer", () -> outcome.get() != null);
        return outcome.get();
    }

    private void ask() {
        screen = (SettingsActivity) launcher.launch(new Intent(app, SettingsActivity.class));
        screen.checkRiskClicked(new BigDecimal("1000"), 0, new OnCheckRiskLisenter() {
            @Override
            public void onCheckNegative(String model) {
                // The negative callback's string is what the tests compare with the server's
                // message.
                outcome.set(model);
            }

            @Override
            public void onCheckPositive(CheckRiskEvaluateLevel level) {
                outcome.set(level);
            }
        });
    }

    @Test
    public void anAssessedUserGoesOnWithTheLevel() {
        SettingsJobsTest.logIn();

        CheckRiskEvaluateLevel level = (CheckRiskEvaluateLevel) gate();

        // A user created by logIn comes back assessed as "Steady" / 稳健型.
        assertEquals("Steady", level.getRiskEvaluateType());
        assertEquals("稳健型", level.getRiskEvaluateResult());
    }

    @Test
    public void withoutAnAssessmentTheDialogLeadsToTheQuestionnaire() {
        State.User user = SettingsJobsTest.logIn();
        // Marks the fresh user as unassessed in the backend, which makes the gate show
        // RiskEvaluationDialog instead of answering.
        ProjectArea.of(Host.state()).setAssessed(user, false);

        ask();
        Host.waitFor("the assessment dialog", () -> !Host.dialogs(screen).isEmpty());
        Dialog dialog = Host.dialogs(screen).get(0);
        assertTrue(dialog instanceof RiskEvaluationDialog);
        assertTrue(Host.text(screen).contains("投资前请先完成风险承受能力评估"));
        // The 去测评 button must open ActivityDetailActivity on the questionnaire address and close
        // the dialog.
        Host.viewWithText(dialog.getWindow().getDecorView(), "去测评").performClick();

        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        assertTrue(page.getIntent().getStringExtra("activity").endsWith(MiracleWebApis.Companion.getUserRiskURL()));
        assertFalse(dialog.isShowing());
        // Neither callback has run, so outcome is still null.
        assertNull("the investment does not go on", outcome.get());
    }

    @Test
    public void aLapsedSessionStopsWithTheServersMessage() {
        SettingsJobsTest.logIn();
        // Closes the backend session for the value JimuboxEnv.Companion.getJMAthour() returns, so
        // the gate's request is answered with the expired-login message.
        Host.state().closeSession(com.lr.jimuboxmobile.lib.common.base.JimuboxEnv.Companion.getJMAthour());

        assertEquals("登录已失效，请重新登录", gate());
    }
}
