/*
 * Runs the repayment-records export screen in Robolectric for a user freshly logged in through
 * SettingsJobsTest.logIn, then reads the exports the backend state (UserArea) has recorded. One
 * test types a valid address, confirms the start date and checks the exported range around the
 * date extra. The other checks that an empty or malformed address yields no export.
 */
package com.lr.jimoboxmobile.module.user;

import static com.lr.jimoboxmobile.module.user.SettingsJobsTest.lastToast;
import static com.lr.jimoboxmobile.module.user.SettingsJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lr.jimoboxmobile.module.user.ui.activity.RepaymentRecordsExportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;


import backend.State;
import backend.UserArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** Exporting the repayment records by e-mail (/repayment/export) against the backend stand-in. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class RepaymentJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * The date extra "2026-12-16" is the base for the from/to values asserted in the first test,
     * so changing it changes those expectations.
     */
    private RepaymentRecordsExportActivity openExport() {
        return (RepaymentRecordsExportActivity) launcher.launch(
                new Intent(app, RepaymentRecordsExportActivity.class).putExtra("date", "2026-12-16"));
    }

    /**
     * Looks the button up again on each call: it is the rightBtn inside the bottomBtn container.
     */
    private static View exportButton(RepaymentRecordsExportActivity page) {
        return Host.view(page, "bottomBtn").findViewById(R.id.rightBtn);
    }

    @Test
    public void recordsOfAMonthEitherSideOfTheDateGoToTheEmail() {
        State.User user = SettingsJobsTest.logIn();
        RepaymentRecordsExportActivity page = openExport();

        type(page, "input_email", "ming@example.com");

        // the start picker opens on the first day offered; confirming that day keeps the export on
        Host.tap(Host.view(page, "start_date_layout"));
        // The picker is the last dialog the page has shown, which is the one the tap on
        // start_date_layout just opened.
        List<Dialog> shown = Host.dialogs(page);
        AlertDialog picker = (AlertDialog) shown.get(shown.size() - 1);
        Host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The button state is read only once the picker is gone.
        Host.waitFor("the picker to close", () -> !picker.isShowing());
        assertTrue(exportButton(page).isEnabled());
        Host.tap(exportButton(page));

        Host.waitFor("the result", () -> Host.text(page).contains("导出成功"));
        // The last entry in the backend's export list is the one this tap made.
        List<UserArea.Export> exports = UserArea.of(Host.state()).exports();
        UserArea.Export last = exports.get(exports.size() - 1);
        assertEquals(user.id, last.userId);
        assertEquals("ming@example.com", last.email);
        // The range runs from one month before 2026-12-16 to one month after it, and the month is
        // not zero-padded in "2027-1-16".
        assertEquals("2026-11-16", last.from);
        assertEquals("2027-1-16", last.to);
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefused() {
        SettingsJobsTest.logIn();
        RepaymentRecordsExportActivity page = openExport();
        // Counts existing exports so the refusal can be shown to add none.
        int before = UserArea.of(Host.state()).exports().size();

        // With the email field still empty, the button starts disabled.
        assertFalse(exportButton(page).isEnabled());
        type(page, "input_email", "ming@");
        Host.tap(exportButton(page));
        // No request should follow, so this waits a fixed 300 ms on the looper instead of waiting
        // for a condition.
        Host.idle(300);

        assertEquals("请检查输入的电子邮箱是否正确～", lastToast());
        assertEquals(before, UserArea.of(Host.state()).exports().size());
    }
}
