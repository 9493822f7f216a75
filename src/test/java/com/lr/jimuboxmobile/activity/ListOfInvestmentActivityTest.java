/*
 * Drives the one-tap invest list against the backend that Host reaches. Each test adds a project
 * set to the backend state, fetches each project over HTTP from the backend's project call, and
 * passes the parsed items to the screen in its intent together with total, rate and term extras.
 * The test then taps the spread ("disperse_investment") or concentrated ("concent_investment")
 * choice, presses "bottomBtn" and confirms the alert dialog. It checks the dialog messages against
 * balances and project remainders read back from the same backend state. The user is logged in
 * before the screen opens.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.model.HappyTimeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The one-tap invest list: it shows the projects it is handed, splits the amount over them and
 * invests each part at the backend; amounts that are empty or above the balance are refused.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ListOfInvestmentActivityTest {

    /** The screen with the projects of a new set of the stand-in (3000 and 5000 to invest). */
    private static ListOfInvestmentActivity open(ProjectArea.ProjectSet set) throws Exception {
        // Items keep the set's project order, so index 0 of the screen's data is the first project
        // added.
        ArrayList<HappyTimeItem> items = new ArrayList<>();
        for (ProjectArea.Project p : set.projects) {
            items.add(fetch(p.id));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfInvestmentActivity.class)
                .putExtra("dataList", items)
                .putExtra("totalAmount", "8000")
                .putExtra("rate", "9%")
                .putExtra("month", "6个月");
        return (ListOfInvestmentActivity) new Launcher().launch(intent);
    }

    /** A project as the backend's project call gives it. */
    private static HappyTimeItem fetch(long projectId) throws Exception {
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // body; only its "data" member is mapped to HappyTimeItem.
        try (InputStream in = new URL(Host.backend().baseUrl() + "api/v1/project/" + projectId).openStream()) {
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return new Gson().fromJson(new JsonParser().parse(body).getAsJsonObject().get("data"), HappyTimeItem.class);
        }
    }

    private static ProjectArea.ProjectSet newSet() {
        // Rate 0.09 and term 6, followed by two projects with 3000 and 5000 left to invest; the
        // first two tests assert on these values.
        return ProjectArea.of(Host.state()).addSet("一键投资", "车贷", new BigDecimal("0.09"), 6,
                new BigDecimal("3000"), new BigDecimal("5000"));
    }

    private static AlertDialog alert(ListOfInvestmentActivity screen) {
        // Returns the first AlertDialog among the screen's dialogs, or null when none is showing
        // yet; message turns that null into "" while waitFor polls.
        for (Dialog dialog : Host.dialogs(screen)) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The message of the alert dialog above the screen, or "". */
    private static String message(ListOfInvestmentActivity screen) {
        AlertDialog dialog = alert(screen);
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void splitsTheAmountOverTheListedProjectsAndInvestsEachPart() throws Exception {
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("10000"));
        ProjectArea.ProjectSet set = newSet();
        ListOfInvestmentActivity screen = open(set);

        ListView list = Host.view(screen, "happyTimeListView");
        // Only data rows are counted, because header and footer views are subtracted from the
        // adapter count: two projects give 2.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        String shown = Host.text(screen);
        assertTrue(shown, shown.contains("可投3,000元") && shown.contains("起投100元"));
        // Position headers + 1 is the second data row, because header views come before the data.
        HappyTimeItem second = (HappyTimeItem) list.getItemAtPosition(list.getHeaderViewsCount() + 1);
        assertEquals(set.projects.get(1).id, second.getProjectID());
        // compareTo is used instead of equals so that the value matches regardless of its scale,
        // for example 5000 against 5000.00.
        assertEquals(0, new BigDecimal("5000").compareTo(second.getInvestmentBalance()));
        assertTrue(shown, shown.contains("可用余额：10000"));

        Button invest = Host.view(screen, "bottomBtn");
        ((EditText) Host.view(screen, "money_investment")).setText("6000");
        // Spreading 6000 builds a plan over the listed projects, and that plan is what enables the
        // invest button.
        Host.tap(Host.view(screen, "disperse_investment"));
        assertTrue(invest.isEnabled());

        Host.tap(invest);
        // Polls until the confirm dialog shows the planned total, formatted with two places as
        // 6000.00.
        Host.waitFor("the confirm dialog", () -> message(screen).contains("预计投资总额：6000.00元"));
        alert(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the result", () -> message(screen).contains("投标结束"));

        // Worked numbers: the 6000 fills the first project's 3000 (0 left) and puts 3000 into the
        // second (5000 − 3000 = 2000 left). The user's 10000 drops to 4000, and two holdings are
        // recorded.
        assertTrue(message(screen), message(screen).contains("2个项目投标成功"));
        assertEquals(0, new BigDecimal("4000").compareTo(user.balance));
        assertEquals(0, BigDecimal.ZERO.compareTo(set.projects.get(0).left()));
        assertEquals(0, new BigDecimal("2000").compareTo(set.projects.get(1).left()));
        assertEquals(2, ProjectArea.of(Host.state()).holdings(user).size());
    }

    @Test
    public void anEmptyAmountOrOneAboveTheBalanceIsRefused() throws Exception {
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("1000"));
        ListOfInvestmentActivity screen = open(newSet());
        Button invest = Host.view(screen, "bottomBtn");
        EditText amount = Host.view(screen, "money_investment");

        // With the amount empty, the concentrated choice is refused by toast and the invest button
        // stays disabled.
        Host.tap(Host.view(screen, "concent_investment"));
        assertEquals("请填入投资金额", ShadowToast.getTextOfLatestToast());
        assertFalse(invest.isEnabled());

        amount.setText("1500");
        Host.tap(Host.view(screen, "concent_investment"));
        // 1500 is above the 1000 balance, so the choice is refused and the balance is unchanged.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(invest.isEnabled());
        assertEquals(0, new BigDecimal("1000").compareTo(user.balance));

        // concentrated: the first project takes all of it, where spreading would halve it
        amount.setText("1000");
        Host.tap(Host.view(screen, "concent_investment"));
        assertTrue(invest.isEnabled());
        // investInfoMap is keyed by project ID; the concentrated plan holds one entry, the first
        // project's, carrying the full 1000.
        assertEquals(1, screen.investInfoMap.size());
        assertEquals(0, new BigDecimal("1000").compareTo(screen.investInfoMap.get(screen.dataList.get(0).getProjectID()).getAmount()));
    }

    /** Spread over 200, 100 and 120 left (100 at least), 250 places 125 and 100: 120 does not fit in the 25 left. */
    @Test
    public void aSpreadAmountIsNeverPlannedBeyondWhatWasEntered() throws Exception {
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("1000"));
        ProjectArea.ProjectSet set = ProjectArea.of(Host.state()).addSet("一键投资", "车贷", new BigDecimal("0.09"), 6,
                new BigDecimal("200"), new BigDecimal("100"), new BigDecimal("120"));
        ListOfInvestmentActivity screen = open(set);

        ((EditText) Host.view(screen, "money_investment")).setText("250");
        Host.tap(Host.view(screen, "disperse_investment"));
        Host.tap(Host.view(screen, "bottomBtn"));
        Host.waitFor("the confirm dialog", () -> message(screen).contains("预计投标数"));
        // The confirm dialog shows the planned total of 225, less than the 250 typed.
        assertTrue(message(screen), message(screen).contains("预计投资总额：225.00元"));
        alert(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the result", () -> message(screen).contains("投标结束"));

        assertTrue(message(screen), message(screen).contains("2个项目投标成功"));
        // Only the planned 225 is taken: 1000 − 225 = 775.
        assertEquals(0, new BigDecimal("775").compareTo(user.balance));
        assertEquals(0, new BigDecimal("120").compareTo(set.projects.get(2).left()));
    }
}
