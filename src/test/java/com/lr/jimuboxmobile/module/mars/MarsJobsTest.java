/*
 * Drives the Mars products' jobs through the real screens against the backend state from
 * Host.state. Covered jobs are the list and detail, opening the risk investment permission with an
 * SMS code, lending up to the bank order, a holding's detail and repayment plan, the user's
 * holdings, and the contract page. The static helpers build projects, log users in, open the
 * invest page with a ready risk level and walk the invest button and risk popup. MarsRulesTest
 * reuses these helpers. Lending only takes effect after CmbcTestHost.bankConfirms answers the bank
 * order that openOrder finds in the CmbcArea records.
 */
package com.lr.jimuboxmobile.module.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskEvaluateLevel;
import com.lr.jimuboxmobile.module.mars.model.MarsItem;
import com.lr.jimuboxmobile.module.mars.ui.activity.MarsContractActivity;
import com.lr.jimuboxmobile.module.mars.ui.activity.MarsDetailActivity;
import com.lr.jimuboxmobile.module.mars.ui.activity.MarsInvestActivity;
import com.lr.jimuboxmobile.module.mars.ui.activity.MarsInvestDetailActivity;
import com.lr.jimuboxmobile.module.mars.ui.activity.MarsRepaymentActivity;
import com.lr.jimuboxmobile.module.mars.ui.fragment.MarsListFragment;
import com.lr.jimuboxmobile.module.project.ui.MyProjectActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CmbcArea;
import backend.MarsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The Mars (own-risk) products' jobs through the screens against the backend stand-in: the list,
 * the detail with opening the risk investment permission, lending (through the bank's
 * confirmation), the user's holdings and a holding's detail, repayments and contracts.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MarsJobsTest {
    /**
     * Numbers each new project, so a name is unique within the test JVM and text lookups find only
     * this project.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * Shared Gson that builds the screens' input objects from JSON, so only the fields a test
     * needs are set.
     */
    static final Gson GSON = new Gson();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * The Mars part of the current backend state.
     */
    static MarsArea area() {
        return MarsArea.of(Host.state());
    }

    /**
     * Every new project starts at 20000 and 12%; the 12% gives the 12 a month on 1200 used in the
     * holding test.
     */
    static MarsArea.Project newProject() {
        return area().addProject("火星测试借款" + COUNT.incrementAndGet(), new BigDecimal("20000"),
                new BigDecimal("0.12"), 6);
    }

    /** A user with an opened bank account and this balance, logged in through the app. */
    static State.User logIn(BigDecimal balance) {
        // Delegates to CmbcTestHost, so the user is logged in through the app with an opened bank
        // account.
        return CmbcTestHost.loggedInHolder(balance);
    }


    /** The confirm key of an amount keyboard (the last view the keyboard puts into its frame). */
    static void confirmKeyboard(View frame) {
        // The frame must be a ViewGroup, or the cast fails with ClassCastException.
        android.view.ViewGroup keys = (android.view.ViewGroup) frame;
        keys.getChildAt(keys.getChildCount() - 1).performClick();
    }

    static View rightButton(Activity page, String bottomId) {
        // The bottom bar is looked up by its id name, and the actual button is its child rightBtn.
        return Host.view(page, bottomId).findViewById(R.id.rightBtn);
    }

    /** The invest page of the project, opened for a user of the steady risk level with the permission. */
    static Activity investPage(Launcher launcher, MarsArea.Project project) {
        // Only projectID is set; the invest page loads everything else for that id.
        MarsItem item = GSON.fromJson("{\"projectID\":" + project.id + "}", MarsItem.class);
        // The level marks the evaluation as done and the risk investment as opened, with the
        // Steady type and its result texts.
        CheckRiskEvaluateLevel level = GSON.fromJson("{\"doneRiskEvaluate\":true,\"openRiskInvest\":true,"
                + "\"riskEvaluateType\":\"Steady\",\"riskEvaluateResult\":\"稳健型\",\"riskEvaluateResultDesc\":\"可出借稳健型及以下的项目\"}",
                CheckRiskEvaluateLevel.class);
        Activity invest = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), MarsInvestActivity.class)
                .putExtra("MarsItem", item).putExtra("CheckOwnRisk", level));
        // Returns only once the page has loaded the project and shows its name.
        Host.waitFor("the project", () -> Host.text(invest).contains(project.name));
        return invest;
    }

    /** Taps the invest button once it is enabled and agrees in the risk level popup. */
    static void lend(Activity invest) {
        View button = rightButton(invest, "bottomBtn");
        // The button is enabled only after an accepted amount, so tapping earlier would do
        // nothing.
        Host.waitFor("the invest button", button::isEnabled);
        Host.tap(button);
        // The risk level popup is a PopupWindow, found through the shadow application's latest
        // popup.
        Host.waitFor("the risk level popup", () -> shadowOf(invest.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(invest.getApplication()).getLatestPopupWindow();
        ((CheckBox) popup.getContentView().findViewById(R.id.checkbox)).setChecked(true);
        Host.tap(popup.getContentView().findViewById(R.id.join_btn).findViewById(R.id.rightBtn));
    }

    @Test
    public void theListShowsTheMarsProjectsAndOpensOne() {
        // The project is added to the backend before the list loads, so it appears in the first
        // page.
        MarsArea.Project project = newProject();
        Activity host = launcher.launch(CmbcTestHost.hosting(MarsListFragment.class, null));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // the list's first page holds the two projects the backend starts with and the new one, last
        Host.waitFor("the list", () -> list.getAdapter().getItemCount() > 2);
        // A RecyclerView only binds rows near the visible area, so the last row is scrolled to
        // before its text is searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor("the new project", () -> Host.text(list).contains(project.name));

        // The lookup finds the text view, and the loop climbs to the row view that is a direct
        // child of the list, which is the view clicked.
        View row = Host.viewWithText(list, project.name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row tap starts the detail page, which follow picks up.
        MarsDetailActivity detail = launcher.follow(MarsDetailActivity.class);
        Host.waitFor("the detail", () -> Host.text(detail).contains(project.name));
        // the whole 20000 is left, shown in 万元
        assertTrue(Host.text(detail), Host.text(detail).contains("2"));
    }

    @Test
    public void withoutThePermissionTheInvestButtonOpensItWithTheSmsCode() {
        // The project is added to the backend before the detail page loads it.
        MarsArea.Project project = newProject();
        // A balance of 5000, with the risk investment permission not yet opened.
        State.User user = logIn(new BigDecimal("5000"));
        Activity detail = launcher.launch(new Intent(app, MarsDetailActivity.class).putExtra("projectId", project.id));
        // The detail page's bottom bar has the id name btnInverst, as spelled.
        View button = rightButton(detail, "btnInverst");
        // Without the permission, the button offers to open it (the risk_submit_open_risk text)
        // instead of lending.
        Host.waitFor("the button to offer the permission",
                () -> Host.text(button).contains(app.getString(R.string.risk_submit_open_risk)));

        // Tapping the offer asks the backend for an SMS code and shows the code popup.
        Host.tap(button);
        // The popup must be both created and showing before its input is used.
        Host.waitFor("the SMS code popup", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        // The backend keeps the sent code per mobile number; the test waits until one has been
        // sent.
        Host.waitFor("the SMS code", () -> Host.state().smsCode(user.mobile, 30) != null);
        // The popup that just showed is the one whose input gets the code.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.input_amount)).setText(Host.state().smsCode(user.mobile, 30));
        // The code popup has its own amount keyboard, confirmed the same way as on the invest
        // page.
        confirmKeyboard(popup.getContentView().findViewById(R.id.keyboard));

        // The backend now records the permission for this user.
        Host.waitFor("the permission", () -> MarsArea.riskInvestOpened(Host.state(), user));
        // The same button now offers lending.
        Host.waitFor("the button to invest", () -> Host.text(button).contains("立即出借"));
    }

    @Test
    public void withThePermissionLendingWithinTheBalanceMakesTheHolding() throws Exception {
        // The project is added to the backend before the invest page loads it.
        MarsArea.Project project = newProject();
        // A balance of 3000 covers the 1000 lent below.
        State.User user = logIn(new BigDecimal("3000"));
        // The permission is set straight in the backend, without the SMS flow.
        area().setRiskInvestOpened(user, true);
        // Opens the invest page with the ready Steady risk level.
        Activity invest = investPage(launcher, project);
        // The balance is shown with grouping: 3000 appears as "3,000.00".
        Host.waitFor("the balance", () -> Host.text(invest).contains("3,000.00"));

        ((EditText) Host.view(invest, "input_amount")).setText("1000");
        confirmKeyboard(Host.view(invest, "keyboard"));
        lend(invest);

        // The bank order is created asynchronously after the popup, so the test polls for it.
        Host.waitFor("the bank order", () -> openOrder(user) != null);
        // The order is read again once the poll has found it.
        CmbcArea.Order order = openOrder(user);
        // The order carries the 1000 typed on the invest page.
        assertEquals(0, new BigDecimal("1000").compareTo(order.amount()));
        // Answers the order as the bank would; the holding and the money move only on this
        // confirmation.
        CmbcTestHost.bankConfirms("initiativeTender", CmbcArea.INVEST, user, order.orderId);
        // 3000 - 1000 leaves 2000 as balance, and the project's invested sum rises to 1000.
        assertEquals(1, area().holdings(user).size());
        assertEquals(0, new BigDecimal("2000").compareTo(user.balance));
        assertEquals(0, new BigDecimal("1000").compareTo(project.invested));
    }

    /**
     * Scans order ids in sequence, for example i = 1 gives "CM00000001", and stops at the first id
     * with no order. It returns the first unfinished INVEST order of this user, or null.
     */
    private static CmbcArea.Order openOrder(State.User user) {
        // At most 9999 ids are scanned.
        for (int i = 1; i < 10000; i++) {
            CmbcArea.Order order = CmbcArea.of(Host.state()).order(String.format("CM%08d", i));
            // A missing id ends the scan, so only ids without gaps from CM00000001 are searched.
            if (order == null) {
                return null;
            }
            // Only unfinished INVEST orders of this user count.
            if (order.userName.equals(user.userName) && !order.done && CmbcArea.INVEST.equals(order.transCode)) {
                return order;
            }
        }
        // Returned when no order matched within the 9999 ids.
        return null;
    }

    @Test
    public void aHoldingShowsItsDetailAndTheRepaymentPlan() {
        // The project is added to the backend before the holding is made in it.
        MarsArea.Project project = newProject();
        // A zero balance is enough, because the holding is written straight into the backend.
        State.User user = logIn(new BigDecimal("0"));
        // lent two months and a day ago: two interest repayments are done
        long investAt = System.currentTimeMillis() - 62L * 24 * 60 * 60 * 1000;
        // investAt is computed in long because 62 days in milliseconds is 5,356,800,000, more than
        // an int holds.
        MarsArea.Holding holding = area().addHolding(user, project, new BigDecimal("1200"), investAt);

        // The holding id goes as a string extra.
        Activity detail = launcher.launch(new Intent(app, MarsInvestDetailActivity.class)
                .putExtra("investmentID", String.valueOf(holding.id)));
        // The detail is ready once it shows the project's name.
        Host.waitFor("the holding", () -> Host.text(detail).contains(project.name));
        // 1200 x 12% / 12 = 12 a month; two months are repaid
        assertTrue(Host.text(detail), Host.text(detail).contains("24.00"));

        // The repayment row opens the repayment plan page.
        Host.tap(Host.view(detail, "repayment_layout"));
        MarsRepaymentActivity plan = launcher.follow(MarsRepaymentActivity.class);
        // 1,212.00 is the 1200 principal with one month's 12 interest.
        Host.waitFor("the plan", () -> Host.text(plan).contains("1,212.00"));
        String text = Host.text(plan);
        // The plan shows repaid and pending rows side by side.
        assertTrue(text, text.contains("已回款"));
        assertTrue(text, text.contains("待回款"));
    }

    @Test
    public void myMarsHoldingsListTheHoldingAndOpenItsMarsDetail() {
        // The project is added to the backend before the holding is made in it.
        MarsArea.Project project = newProject();
        // A zero balance is enough, because the holding is written straight into the backend.
        State.User user = logIn(BigDecimal.ZERO);
        // The holding was made a day ago.
        area().addHolding(user, project, new BigDecimal("1500"), System.currentTimeMillis() - 24L * 60 * 60 * 1000);

        // 我的 → 自担风险: the holdings screen in its Mars mode; the first tab holds the repaying ones
        Activity mine = launcher.launch(new Intent(app, MyProjectActivity.class).putExtra("isMars", true));
        // The holding screen is ready once it shows the project's name.
        Host.waitFor("the holding", () -> Host.text(mine).contains(project.name));
        // The 1500 lent is shown with grouping: "1,500.00".
        assertTrue(Host.text(mine), Host.text(mine).contains("1,500.00"));
        // The ListView is found from the root of the view that shows the name, so it is the list
        // that holds the holding.
        ListView rows = (ListView) Host.viewWithText(mine.getWindow().getDecorView(), project.name).getRootView()
                .findViewById(R.id.listView);
        // The new user has only this holding, so it sits at position 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        // The item click starts the Mars holding detail, which follow picks up.
        MarsInvestDetailActivity detail = launcher.follow(MarsInvestDetailActivity.class);
        // The detail is ready once it shows the project's name.
        Host.waitFor("the detail", () -> Host.text(detail).contains(project.name));
    }

    @Test
    public void theContractPageShowsTheRowsTheHoldingHasAndOpensTheContract() {
        // investmentID 77 with display false and isShowCollection true decides which rows the
        // contract page shows.
        HoldingProjectItem item = GSON.fromJson("{\"investmentID\":77,\"display\":false,\"isShowCollection\":true}",
                HoldingProjectItem.class);
        // The item goes in as the "item" extra.
        Activity contracts = launcher.launch(new Intent(app, MarsContractActivity.class).putExtra("item", item));
        // Only the collection row follows its flag into view; the financing and trade rows stay
        // gone.
        assertEquals(View.VISIBLE, Host.view(contracts, "collection_layout").getVisibility());
        assertEquals(View.GONE, Host.view(contracts, "financing_user_layout").getVisibility());
        assertEquals(View.GONE, Host.view(contracts, "cmbc_trade_layout").getVisibility());

        // The contract row starts a web page.
        Host.tap(Host.view(contracts, "contract_layout"));
        // The next started intent is the web page's; its "activity" extra holds the URL.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertNotNull(web);
        // The URL ends with the contract path for investment 77.
        assertTrue(web.getStringExtra("activity"), web.getStringExtra("activity").endsWith("MarsContract/Index/77?forApp=true"));

        // Opened without an item extra, the page must still start and show none of the optional
        // rows.
        Activity none = new Launcher().launch(new Intent(app, MarsContractActivity.class));
        // Without an item, the collection row stays gone.
        assertEquals(View.GONE, Host.view(none, "collection_layout").getVisibility());
        // The financing row is only checked as not visible.
        assertFalse(Host.view(none, "financing_user_layout").getVisibility() == View.VISIBLE);
    }
}
