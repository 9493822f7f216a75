/*
 * Drives account opening end to end in a Robolectric app run. A new user without a deposit account
 * is logged in, and the status check on a bare host activity fails; its dialog's positive button
 * leads to the account page. From there the SDK's pay page is filled and submitted against the
 * simulated bank that the rule holds. The test then waits for the SDK page to finish and for that
 * same account page to switch to its success panel. Last, it checks the user's flags and that the
 * status check now passes.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.CMBCChangeAccountActivity;
import com.lr.jimoboxmobile.module.user.userStatus.CheckUserStatus;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.State;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * B1: a signed-in user without a deposit account is stopped by the app's gate, opens the account
 * at the bank through the SDK, and the screen follows the account until it is active.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class BankAccountTest {
    /**
     * Gives each test a simulated bank; the SMS code it sends is read back below.
     */
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    @Test
    public void gateLeadsToOpeningTheAccount_whichBecomesActive() {
        // Created with a zero balance and, unlike the account holders of the other tests, without
        // an account at the bank.
        State.User user = CmbcTestHost.newUser("0");
        CmbcTestHost.logIn(user);
        Activity page = launcher.launch(new Intent(app, Activity.class));

        // Returns false for this user and leaves a dialog on the page; its positive button is what
        // opens the account page.
        assertFalse(CheckUserStatus.Companion.checkUserStatus(page));
        ((Button) Host.view(page, "positiveButton")).performClick();
        CMBCChangeAccountActivity open = launcher.follow(CMBCChangeAccountActivity.class);
        assertEquals(View.VISIBLE, Host.view(open, "cmbc_none_open_tip_layout").getVisibility());

        ((Button) Host.view(open, "open_now_btn")).performClick();
        PayMainActivity pay = launcher.follow(PayMainActivity.class);
        ((EditText) Host.view(pay, "et_openaccount_name")).setText(user.realName);
        ((EditText) Host.view(pay, "et_openaccount_id")).setText("110101199001011234");
        ((EditText) Host.view(pay, "et_openaccount_phone")).setText(user.mobile);
        ((PassGuardEdit) Host.view(pay, "pge_openaccount_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((PassGuardEdit) Host.view(pay, "pge_openaccount_affirm")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_sms_check")).performClick();
        // The code exists only once the bank has sent it, so the wait has to come before the field
        // is filled from it.
        Host.waitFor("the SMS", () -> bank.bank().lastSmsCode(user.mobile) != null);
        ((EditText) Host.view(pay, "et_sms_check")).setText(bank.bank().lastSmsCode(user.mobile));
        ((Button) Host.view(pay, "btn_openaccount_submit")).performClick();
        // The page must have finished before settle, so its result reaches the account page.
        Host.waitFor("the SDK page to close", pay::isFinishing);
        launcher.settle();

        // The page opened before the SDK is kept and checked again; the screen follows the account
        // rather than a new page being opened.
        Host.waitFor("the success panel", () -> Host.view(open, "open_cmbc_success_layout").getVisibility() == View.VISIBLE);
        assertTrue(user.openCmbc && user.activateCmbc);
        assertTrue(CheckUserStatus.Companion.checkUserStatus(open));
    }
}
