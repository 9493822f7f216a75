/*
 * Walks the auto-bid authorization from its start screen, through the bank's payment screen, to
 * the success page, against the bank side of a JUnit rule. open() logs the user in and starts a
 * plain activity. From it, open() routes to the start screen with request code 5, so the start
 * screen can return a result, then fills both limits and submits. One test signs with the trade
 * password and checks the stored status and maximum. The other gives a day limit below the single
 * limit and expects the server's refusal.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.autoInvest.AutoInvestStartActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.autoInvest.AutoInvestSuccessActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * B4: the auto-bid authorization is signed at the bank with the limits the user gives; the
 * success page closes the flow with RESULT_OK.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AutoInvestTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own bank side.
     */
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    private AutoInvestStartActivity open(State.User user, String max, String day) {
        CmbcTestHost.logIn(user);
        // The bare Activity is the caller, so navigation(account, 5) can start the next screen for
        // a result.
        Activity account = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/autoinvest/start").navigation(account, 5);
        AutoInvestStartActivity start = launcher.follow(AutoInvestStartActivity.class);
        ((EditText) Host.view(start, "auto_invest_max_amount")).setText(max);
        ((EditText) Host.view(start, "auto_invest_day_limit")).setText(day);
        ((Button) Host.view(start, "auto_invest_open_btn")).performClick();
        return start;
    }

    @Test
    public void authorization_isSignedWithTheLimits() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "0");
        AutoInvestStartActivity start = open(user, "5000", "20000");

        PayMainActivity pay = launcher.follow(PayMainActivity.class);
        ((PassGuardEdit) Host.view(pay, "pge_auction_protocol_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_auction_protocol_submit")).performClick();
        Host.waitFor("the SDK page to close", pay::isFinishing);
        // settle lets the result of the closed payment screen reach the app before the next screen
        // is followed.
        launcher.settle();

        AutoInvestSuccessActivity success = launcher.follow(AutoInvestSuccessActivity.class);
        assertEquals(1, user.autoInvestStatus);
        // The bank stores the limit with two decimals, so an input of 5000 is read back as
        // 5000.00.
        assertEquals("5000.00", bank.bank().customer(user.userName).autoBid.get("maxAmt"));
        Host.view(success, "rightBtn").performClick();
        launcher.settle();
        assertTrue(start.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
    }

    @Test
    public void dayLimitBelowTheSingleLimit_isRefusedWithTheServersMessage() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "0");
        AutoInvestStartActivity start = open(user, "5000", "1000");

        Host.waitFor("the refusal", () -> "单日限额不能低于单笔限额".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no screen is started, the status stays 0 and the button is enabled
        // again for another try.
        assertFalse(launcher.hasNext());
        assertEquals(0, user.autoInvestStatus);
        assertTrue(Host.view(start, "auto_invest_open_btn").isEnabled());
    }
}
