package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.lr.jimoboxmobile.module.user.ui.activity.SettingsActivity;
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel;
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

    /** Runs the gate on a screen; returns the level it let through, or the refusal's text. */
    private Object gate() {
        SettingsActivity screen = (SettingsActivity) launcher.launch(new Intent(app, SettingsActivity.class));
        AtomicReference<Object> outcome = new AtomicReference<>();
        screen.checkRiskClicked(new BigDecimal("1000"), 0, new OnCheckRiskLisenter() {
            @Override
            public void onCheckNegative(String model) {
                outcome.set(model);
            }

            @Override
            public void onCheckPositive(CheckRiskEvaluateLevel level) {
                outcome.set(level);
            }
        });
        Host.waitFor("the gate's answer", () -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void anAssessedUserGoesOnWithTheLevel() {
        SettingsJobsTest.logIn();

        CheckRiskEvaluateLevel level = (CheckRiskEvaluateLevel) gate();

        assertEquals("Steady", level.getRiskEvaluateType());
        assertEquals("稳健型", level.getRiskEvaluateResult());
    }

    @Test
    public void withoutAnAssessmentTheInvestmentStops() {
        State.User user = SettingsJobsTest.logIn();
        ProjectArea.of(Host.state()).setAssessed(user, false);

        assertEquals("投资前请先完成风险承受能力评估", gate());
    }

    @Test
    public void aLapsedSessionStopsWithTheServersMessage() {
        SettingsJobsTest.logIn();
        Host.state().closeSession(com.lr.jimuboxmobile.lib.common.base.JimuboxEnv.Companion.getJMAthour());

        assertEquals("登录已失效，请重新登录", gate());
    }
}
