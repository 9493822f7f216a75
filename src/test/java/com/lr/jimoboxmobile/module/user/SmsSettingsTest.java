/*
 * Turns off the 提现成功 notice on the SMS settings page, reopens the page, and checks that this
 * notice reads back off while 充值成功 stays on. CmbcTestHost starts the app, creates a user and logs
 * it in. The page is reached through the ARouter path from a plain Activity.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.module.user.ui.activity.SMSSettingsActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** R4: a notice turned off on the SMS settings page is saved and read back. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class SmsSettingsTest {
    private final Launcher launcher = new Launcher();

    /**
     * A bare Activity serves only as the starting point for navigation; follow then picks up the
     * SMSSettingsActivity it started.
     */
    private SMSSettingsActivity open(Application app) {
        Activity settings = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/settings/sms").navigation(settings);
        SMSSettingsActivity page = launcher.follow(SMSSettingsActivity.class);
        // The page counts as loaded when the 提现成功 row is shown and no dialog is open any more.
        Host.waitFor("the settings", () -> Host.text(page).contains("提现成功") && Host.dialogs().isEmpty());
        return page;
    }

    /** The switch on the row of this notice. */
    private static Switch switchOf(Activity page, String notice) {
        // The switch is taken as the second child of the parent of the notice's label, so it
        // depends on the row's layout.
        ViewGroup row = (ViewGroup) Host.viewWithText(page.getWindow().getDecorView(), notice).getParent();
        View toggle = row.getChildAt(1);
        return (Switch) toggle;
    }

    @Test
    public void noticeTurnedOff_isSavedAndReadBack() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        CmbcTestHost.logIn(user);

        SMSSettingsActivity page = open(app);
        Switch withdrawals = switchOf(page, "提现成功");
        assertTrue(withdrawals.isChecked());
        withdrawals.performClick();
        // A dialog-free screen after the click is taken as the save having finished.
        Host.waitFor("the save", () -> Host.dialogs().isEmpty());
        // Finishes the first page so the next open builds a new one that loads the settings again.
        page.finish();

        SMSSettingsActivity again = open(app);
        assertFalse(switchOf(again, "提现成功").isChecked());
        assertTrue(switchOf(again, "充值成功").isChecked());
    }
}
