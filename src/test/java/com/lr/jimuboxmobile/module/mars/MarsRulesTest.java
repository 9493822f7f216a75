package com.lr.jimuboxmobile.module.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.mars.ui.activity.MarsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.MarsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The rules lending in a Mars project rests on: the amount limits of the invest page, a full
 * project, and the risk investment permission that the server asks for.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MarsRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /** Types an amount and confirms it on the amount keyboard; returns the message shown, if any. */
    private static String enter(Activity invest, String amount) {
        ((EditText) Host.view(invest, "input_amount")).setText(amount);
        MarsJobsTest.confirmKeyboard(Host.view(invest, "keyboard"));
        Host.idle(100);
        TextView notify = Host.view(invest, "notify_info");
        return notify.getVisibility() == View.VISIBLE ? notify.getText().toString() : "";
    }

    @Test
    public void theInvestPageRefusesAmountsOutsideItsLimits() {
        MarsArea.Project project = MarsJobsTest.newProject();
        MarsJobsTest.logIn(new BigDecimal("500"));
        Activity invest = MarsJobsTest.investPage(launcher, project);
        Host.waitFor("the balance", () -> Host.text(invest).contains("500.00"));
        View button = MarsJobsTest.rightButton(invest, "bottomBtn");

        assertEquals("最多只能输入2位小数", enter(invest, "100.123"));
        // below the minimum bid of 100
        String below = enter(invest, "50");
        assertTrue(below, below.startsWith("请输入100"));
        assertEquals(app.getString(R.string.not_enough_money), enter(invest, "600"));
        // 20000 is left of the project, less than the 50000 one user may lend
        String above = enter(invest, "30000");
        assertTrue(above, above.startsWith("超过此项目出借上限") && above.contains("20"));
        assertEquals(false, button.isEnabled());
        // a refused amount is not sent on for the coupon check, so no retry is offered for it
        assertEquals("请输入大于0的金额", enter(invest, "0"));
        Host.idle(500);
        assertFalse(button.isEnabled());

        assertEquals("", enter(invest, "200"));
        assertTrue(button.isEnabled());
    }

    @Test
    public void aFullProjectCannotBeLent() {
        MarsArea.Project project = MarsJobsTest.newProject();
        project.invested = project.amount;
        MarsJobsTest.logIn(new BigDecimal("1000"));
        Activity detail = launcher.launch(new Intent(app, MarsDetailActivity.class).putExtra("projectId", project.id));
        Host.waitFor("the detail", () -> Host.text(detail).contains(project.name));
        View button = MarsJobsTest.rightButton(detail, "btnInverst");
        assertFalse(Host.text(detail), button.isEnabled());
    }

    @Test
    public void withoutThePermissionTheServerRefusesTheLending() {
        MarsArea.Project project = MarsJobsTest.newProject();
        State.User user = MarsJobsTest.logIn(new BigDecimal("1000"));
        Activity invest = MarsJobsTest.investPage(launcher, project);
        enter(invest, "300");
        MarsJobsTest.lend(invest);

        Host.waitFor("the refusal", () -> "请先开通风险出借".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MarsArea.of(Host.state()).holdings(user).isEmpty());
        assertEquals(0, new BigDecimal("1000").compareTo(user.balance));
    }
}
