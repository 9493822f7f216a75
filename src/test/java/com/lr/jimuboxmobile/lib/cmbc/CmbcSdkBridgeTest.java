/*
 * Each test gets its own bank server through the BankSide rule, creates an account holder known to
 * both the backend state and the bank, logs in, and asks the backend's CmbcArea for an invest
 * context for 300.00. That context goes to ARouter's "/cmbc/sdk" route, which opens
 * CmbcSdkActivity, which in turn opens the SDK's PayMainActivity; the launcher follows each
 * activity in that order. Paying with the trade password settles the order and lowers both
 * balances. The page's back button leaves the order open and the balance unchanged.
 */
package com.lr.jimuboxmobile.lib.cmbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landania.pay.ui.PayMainActivity;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.CmbcArea;
import backend.State;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The way into the payment SDK (/cmbc/sdk): an invest screen hands it the context its backend made;
 * the SDK's page opens with it, and the SDK's result goes back to the backend, which settles the order.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CmbcSdkBridgeTest {
    /**
     * The rule starts the bank server before each test and stops it afterwards.
     */
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    private String investContext(State.User user, String amount) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("amt", amount);
        fields.put("prdName", "稳盈一号");
        // The lambda passed to open subtracts the amount from the backend user's balance; it is
        // what takes the first test's 1000.00 to 700.00.
        return CmbcArea.of(Host.state()).open(user, CmbcArea.INVEST, fields,
                result -> user.balance = user.balance.subtract(new BigDecimal(amount)));
    }

    private CmbcSdkActivity bridge;

    /** Opens /cmbc/sdk as ProjectInvestActivity does, and returns the SDK's page. */
    private PayMainActivity openFromInvestScreen(String context) {
        Activity investScreen = launcher.launch(new Intent(app, Activity.class));
        // Sends key 5 with the context as "content" and "P1" as "entryID"; navigation from
        // investScreen gives the route an activity to start from.
        ARouter.getInstance().build("/cmbc/sdk").withInt("key", 5).withString("content", context)
                .withString("entryID", "P1").navigation(investScreen);
        // The follow calls come in launch order: the bridge starts first, and it opens the SDK
        // page.
        bridge = launcher.follow(CmbcSdkActivity.class);
        return launcher.follow(PayMainActivity.class);
    }

    private static void pay(PayMainActivity pay, String password) {
        ((PassGuardEdit) Host.view(pay, "pge_investment_pay")).setText(password);
        ((Button) Host.view(pay, "btn_investment_submit")).performClick();
    }

    @Test
    public void investment_reachesTheSdkAndItsResultSettlesTheOrder() {
        // accountHolder registers the user at the bank with the same balance string, so both sides
        // start at 1000.00.
        State.User user = CmbcTestHost.accountHolder(bank.server(), "1000.00");
        CmbcTestHost.logIn(user);
        String context = investContext(user, "300.00");

        PayMainActivity pay = openFromInvestScreen(context);
        assertEquals("稳盈一号", ((TextView) Host.view(pay, "tv_investment_PrdName")).getText().toString());
        pay(pay, CmbcTestHost.TRADE_PASSWORD);

        Host.waitFor("the SDK page to close", pay::isFinishing);
        // The launcher settles only after the SDK page has finished, and the bridge is waited on
        // only after that.
        launcher.settle();
        Host.waitFor("the bridge to report the result", bridge::isFinishing);
        // The order id is read from the same context string the backend produced.
        String orderId = CmbcArea.readOrderId(context);
        assertTrue(CmbcArea.of(Host.state()).order(orderId).done);
        // 1000.00 − 300.00 = 700.00 on both sides; BigDecimal.equals also requires the two-place
        // scale to match.
        assertEquals(new BigDecimal("700.00"), user.balance);
        assertEquals(new BigDecimal("700.00"), bank.bank().customer(user.userName).balance);
    }

    @Test
    public void leavingTheSdkPage_leavesTheOrderOpen() {
        State.User user = CmbcTestHost.accountHolder(bank.server(), "1000.00");
        CmbcTestHost.logIn(user);
        String context = investContext(user, "300.00");

        PayMainActivity pay = openFromInvestScreen(context);
        // The SDK page's back button closes the page without paying.
        Host.view(pay, "cmbc_backBtn").performClick();

        Host.waitFor("the SDK page to close", pay::isFinishing);
        launcher.settle();
        Host.waitFor("the bridge to close", bridge::isFinishing);
        // The order stays open and the balance stays at 1000.00, because the settle lambda given
        // to open never ran.
        assertFalse(CmbcArea.of(Host.state()).order(CmbcArea.readOrderId(context)).done);
        assertEquals(new BigDecimal("1000.00"), user.balance);
    }
}
