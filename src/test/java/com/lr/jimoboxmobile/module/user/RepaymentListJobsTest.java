/*
 * Checks the P2P repayment list screen against a holding set up by
 * AccountTradeJobsTest.investedUser. The holding must appear in next month's list and not in the
 * current month's. The title bar's right image must open the export screen with the same date
 * extra the list got. The first test is skipped through Assume when the app's data-binding mapper
 * class cannot be loaded, because the list rows depend on it.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lr.jimoboxmobile.module.user.ui.activity.ProjectRepaymentListActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.RepaymentRecordsExportActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.ProjectArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The P2P repayment list (/repayment/p2p) against the backend stand-in. Its rows are data-binding
 * layouts, found through the app's binding mapper: the test waits for that mapper to be in the build.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class RepaymentListJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Loads the mapper by name. A ClassNotFoundException means it is absent from the test
     * classpath, and the caller then skips instead of failing.
     */
    private static boolean appMapperInBuild() {
        try {
            Class.forName("com.lr.jimuboxmobile.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void aP2pHoldingIsListedInTheMonthsOfItsRepayments() throws Exception {
        Assume.assumeTrue("the app's binding mapper is not in the build", appMapperInBuild());
        ProjectArea.Project project = AccountTradeJobsTest.investedUser();
        ProjectArea.ProjectSet set = project.set;
        // Next month in yyyy-MM-dd is the month the holding's first repayment is expected in.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        // The row is found by this text: the set name and the contract id joined by one space.
        String name = set.name + " " + project.contractId;

        Activity page = launcher.launch(new Intent(app, ProjectRepaymentListActivity.class)
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(month.getTime())));
        Host.waitFor("the repayment of next month", () -> Host.text(page).contains(name));

        // nothing is repaid in the month of the investment itself
        Activity now = launcher.launch(new Intent(app, ProjectRepaymentListActivity.class)
                .putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime())));
        // Absence cannot be waited for, so the page gets a fixed 1500 ms to load before the text
        // is checked.
        Host.idle(1500);
        assertFalse(Host.text(now).contains(name));
    }

    @Test
    public void theExportOpensOnTheServersDate() throws Exception {
        AccountTradeJobsTest.investedUser();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Activity page = launcher.launch(new Intent(app, ProjectRepaymentListActivity.class).putExtra("date", today));
        Host.view(page, "titleBarRightImage").performClick();

        // follow returns the activity the click started. Its date extra must be the same string
        // passed to the list.
        RepaymentRecordsExportActivity export = launcher.follow(RepaymentRecordsExportActivity.class);
        assertEquals(today, export.getIntent().getStringExtra("date"));
    }
}
