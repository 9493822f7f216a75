/*
 * Drives the P2P projects' jobs through the screens against the backend state from Host.state.
 * Covered jobs are the product list, a set and its projects, the calculator, investing in a single
 * project up to the bank order and its confirmation, investing in a set with or without a rate
 * coupon, and the holdings with detail, records and repayment plan. newSet, logIn and invest are
 * static and reused by other tests. open launches a page by id and waits for the set's name, and
 * launcher.follow picks up each page a tap starts. Money and holdings are checked in the backend
 * objects after each job.
 */
package com.lr.jimuboxmobile.module.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lr.jimuboxmobile.module.project.model.InvestActions;
import com.lr.jimuboxmobile.module.project.model.ProjectItem;
import com.lr.jimuboxmobile.module.project.ui.CalculatorActivity;
import com.lr.jimuboxmobile.module.project.ui.InvestDetailActivity;
import com.lr.jimuboxmobile.module.project.ui.InvestFailActivity;
import com.lr.jimuboxmobile.module.project.ui.InvestSuccessActivity;
import com.lr.jimuboxmobile.module.project.ui.MyProjectActivity;
import com.lr.jimuboxmobile.module.project.ui.OriginalInvestActivity;
import com.lr.jimuboxmobile.module.project.ui.ProjectDetailActivity;
import com.lr.jimuboxmobile.module.project.ui.ProjectInvestActivity;
import com.lr.jimuboxmobile.module.project.ui.ProjectPayplanActivity;
import com.lr.jimuboxmobile.module.project.ui.ProjectSetDetailActivity;
import com.lr.jimuboxmobile.module.project.ui.ProjectSetListActivity;
import com.lr.jimuboxmobile.module.project.ui.SetInvestActivity;
import com.lr.jimuboxmobile.module.project.ui.fragment.P2PListFragment;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.view.activity.coupon.CouponPickerJobsTest;
import com.lr.jimuboxmobile.view.activity.coupon.SetProjectCouponSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CmbcArea;
import backend.PointsArea;
import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The P2P projects' jobs, through the screens against the backend stand-in: the product list, a
 * set and its projects, a project's detail and calculator, investing in a project (through the
 * bank's confirmation) and in a set (with a coupon), and the holdings with their detail, records
 * and repayment plan.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ProjectJobsTest {
    /**
     * Numbers the new sets so each name is unique and text lookups find only this set.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    /**
     * The Robolectric application, used to build intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own launcher.
     */
    private final Launcher launcher = new Launcher();

    /**
     * The P2P part of the current backend state.
     */
    static ProjectArea area() {
        return ProjectArea.of(Host.state());
    }

    /** A new set of two projects (10000 and 5000), 9% for 6 months, open now. */
    static ProjectArea.ProjectSet newSet() {
        // The number appended to the name keeps every set's name distinct.
        return area().addSet("测试借款" + MOBILES.incrementAndGet(), "经营贷", new BigDecimal("0.09"), 6,
                new BigDecimal("10000"), new BigDecimal("5000"));
    }

    /** A user with an opened bank account and this balance, logged in through the app. */
    static State.User logIn(BigDecimal balance) {
        // Delegates to CmbcTestHost, so the user is logged in through the app with an opened bank
        // account.
        return CmbcTestHost.loggedInHolder(balance);
    }

    /** Types the amount, confirms it on the amount keyboard and taps the invest button once it is enabled. */
    static void invest(Activity page, String amount) {
        ((EditText) Host.view(page, "input_amount")).setText(amount);
        // On these pages the amount is confirmed by tapping keyboard_layout, not the keyboard's
        // last key as on the Mars pages.
        Host.view(page, "keyboard_layout").performClick();
        View button = Host.view(page, "bottomBtn").findViewById(R.id.rightBtn);
        // The button enables only after the amount is accepted, so tapping earlier would do
        // nothing.
        Host.waitFor("the invest button", button::isEnabled);
        button.performClick();
    }

    /** Whether a shown view of the screen has this text (scrolled into sight or not). */
    static boolean shows(Activity activity, String text) {
        // Searches from the decor view, so views that are scrolled out of sight are found too.
        return Host.viewWithText(activity.getWindow().getDecorView(), text) != null;
    }

    static String text(Activity activity, String id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) Host.view(activity, id)).getText().toString();
    }

    private Intent intent(Class<? extends Activity> type, String key, Object value) {
        // The value is turned into a string, so every id goes in as a String extra.
        return new Intent(app, type).putExtra(key, String.valueOf(value));
    }

    /** Opens the screen for this id and waits until it shows the set's name. */
    private <T extends Activity> T open(Class<T> type, String key, Object id, ProjectArea.ProjectSet set) {
        // The launched activity is cast to the asked type.
        T page = type.cast(launcher.launch(intent(type, key, id)));
        // Waits until the screen has loaded and shows the set's name.
        Host.waitFor("the screen", () -> Host.text(page).contains(set.name));
        return page;
    }

    @Test
    public void theListShowsTheSetsOfTheBackendAndOpensOne() {
        // The set is added to the backend before the list loads.
        ProjectArea.ProjectSet set = newSet();
        // The list fragment runs inside a host activity built by CmbcTestHost.hosting.
        Activity host = launcher.launch(CmbcTestHost.hosting(P2PListFragment.class, null));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list has loaded once it shows the new set's name.
        Host.waitFor("the list", () -> Host.text(list).contains(set.name));

        // The lookup finds the text view, and the loop climbs to the row view that is a direct
        // child of the list, which is the view clicked.
        View row = Host.viewWithText(list, set.name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The row tap starts the set's detail page.
        row.performClick();
        // follow picks up the set detail that the row tap started.
        ProjectSetDetailActivity detail = launcher.follow(ProjectSetDetailActivity.class);
        // The detail titles the set by its category followed by "集合".
        Host.waitFor("the set", () -> Host.text(detail).contains(set.category + "集合"));
        // what is left to invest: 10000 + 5000
        assertTrue(Host.text(detail), Host.text(detail).contains("15,000.00"));
    }

    @Test
    public void aSetListsItsProjectsAndOpensOnesDetail() {
        // The set is added to the backend before its list loads.
        ProjectArea.ProjectSet set = newSet();
        // The set id goes as the "projectSetId" extra.
        Activity list = launcher.launch(intent(ProjectSetListActivity.class, "projectSetId", set.id));
        // The set's projects are listed in a RecyclerView.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is ready once it shows the second project's contract id.
        Host.waitFor("the projects", () -> Host.text(rows).contains(set.projects.get(1).contractId));

        // Position 1 is the second project, the 5000 one; its holder exists because the wait above
        // saw it drawn.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap starts that project's detail.
        ProjectDetailActivity detail = launcher.follow(ProjectDetailActivity.class);
        // The detail names the project as the set's name, a space and the contract id.
        Host.waitFor("the detail", () -> shows(detail, set.name + " " + set.projects.get(1).contractId));
        // The detail shows the second project's 5000 amount.
        assertTrue(shows(detail, "5,000.00"));
    }

    @Test
    public void theCalculatorShowsTheInterestOfTheAmountTyped() {
        // The set is added to the backend before the detail loads.
        ProjectArea.ProjectSet set = newSet();
        // The first project, 10000 at 9% for 6 months.
        Activity detail = launcher.launch(intent(ProjectDetailActivity.class, "projectId", set.projects.get(0).id));
        // The detail is ready once it shows the project's name.
        Host.waitFor("the detail", () -> shows(detail, set.name + " " + set.projects.get(0).contractId));
        // The calculator button opens the calculator for this project.
        Host.view(detail, "calculator").performClick();
        // follow picks up the calculator page.
        CalculatorActivity calculator = launcher.follow(CalculatorActivity.class);
        // the first result is for the default 10000: 10000 x 9% x 6 / 12
        Host.waitFor("the first result", () -> text(calculator, "incomeJimu").equals("450.00"));

        ((EditText) Host.view(calculator, "invsetMoney")).setText("2000");
        // compute recomputes from the typed amount.
        Host.view(calculator, "compute").performClick();

        // 2000 x 9% x 6 / 12 = 90.00. On the same 2000 over 6 months, the fund gives 2000 x 2.5% /
        // 2 = 25.00 and the bank 2000 x 0.35% / 2 = 3.50.
        Host.waitFor("the new result", () -> text(calculator, "incomeJimu").equals("90.00"));
        // a fund at 2.5% and a bank at 0.35% for the same 6 months
        Host.waitFor("the others", () -> text(calculator, "incomeFund").equals("25.00")
                && text(calculator, "incomeBank").equals("3.50"));

        // a project that sets no minimum bid computes the amount typed too: 3000 x 9% x 6 / 12
        ProjectItem project = (ProjectItem) calculator.getIntent().getSerializableExtra("project");
        // The project object is taken from the calculator's own intent and changed before a second
        // calculator is opened with it.
        project.MinBidAmount = null;
        // The second calculator gets the changed project as its "project" extra.
        CalculatorActivity noMinimum = (CalculatorActivity) launcher.launch(
                new Intent(app, CalculatorActivity.class).putExtra("project", project));
        // Without a minimum bid, the first result still uses the default 10000.
        Host.waitFor("its first result", () -> text(noMinimum, "incomeJimu").equals("450.00"));
        ((EditText) Host.view(noMinimum, "invsetMoney")).setText("3000");
        // compute recomputes from the typed 3000.
        Host.view(noMinimum, "compute").performClick();
        // The typed 3000 gives 135.00.
        Host.waitFor("its new result", () -> text(noMinimum, "incomeJimu").equals("135.00"));
    }

    @Test
    public void investingThroughTheBankCreatesTheHoldingAndMovesTheMoney() throws Exception {
        // The set is added to the backend before the invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // The first project holds 10000.
        ProjectArea.Project project = set.projects.get(0);
        // A balance of 3000 covers the 1000 invested.
        State.User user = logIn(new BigDecimal("3000"));
        // invest types 1000, confirms it and taps the enabled button.
        invest(open(ProjectInvestActivity.class, "projectId", project.id, set), "1000");

        // The tap starts a page for the bank step; follow with no type returns whatever started
        // next.
        Activity sdk = launcher.follow();
        // The started page carries the key extra 5, which the test checks.
        assertEquals(5, sdk.getIntent().getIntExtra("key", 0));
        // The started page carries the order id in its entryID extra.
        String orderId = sdk.getIntent().getStringExtra("entryID");
        // The order id must be present for the bank to confirm it.
        assertNotNull(orderId);
        // nothing moves before the bank has confirmed
        assertEquals(0, area().holdings(user).size());

        // Answers the order as the bank would; only now does the backend create the holding and
        // move the money.
        CmbcTestHost.bankConfirms("initiativeTender", CmbcArea.INVEST, user, orderId);

        // The user's holdings in the backend after the confirmation.
        List<ProjectArea.Holding> holdings = area().holdings(user);
        // Exactly one holding exists after the confirmation.
        assertEquals(1, holdings.size());
        // The holding carries the 1000 invested.
        assertEquals(0, new BigDecimal("1000").compareTo(holdings.get(0).amount));
        // 3000 - 1000 leaves 2000 as balance, and the project has 10000 - 1000 = 9000 left.
        assertEquals(0, new BigDecimal("2000").compareTo(user.balance));
        assertEquals(0, new BigDecimal("9000").compareTo(project.left()));
    }

    @Test
    public void anInvestmentOverTheBalanceIsRefusedWithTheServersMessage() {
        // The set is added to the backend before the invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // The page loads a balance of 3000.
        State.User user = logIn(new BigDecimal("3000"));
        // The invest page is opened and has loaded before the balance is changed.
        Activity invest = open(ProjectInvestActivity.class, "projectId", set.projects.get(0).id, set);
        // spent elsewhere after the app loaded the balance
        user.balance = new BigDecimal("500");

        // The page still holds the loaded 3000, so it lets 1000 through, and the server refuses
        // against the real 500.
        invest(invest, "1000");

        // The refusal opens the fail page with the server's message.
        InvestFailActivity fail = launcher.follow(InvestFailActivity.class);
        // The fail page shows the server's text as it was returned.
        assertEquals("可用余额不足", text(fail, "failMessage"));
        // No holding was made.
        assertTrue(area().holdings(user).isEmpty());
        // The project is untouched at 10000.
        assertEquals(0, new BigDecimal("10000").compareTo(set.projects.get(0).left()));
    }

    @Test
    public void investingInASetFillsItsProjectsAndShowsTheResult() {
        // The set is added to the backend before the set invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // A balance of 20000 covers the 12000 invested.
        State.User user = logIn(new BigDecimal("20000"));
        // 12000 is more than the first project's 10000, so the set must spread it over both
        // projects.
        invest(open(SetInvestActivity.class, "projectSetId", set.id, set), "12000");

        // The set investment ends on the success page.
        InvestSuccessActivity result = launcher.follow(InvestSuccessActivity.class);
        // The success URL carries the amount invested.
        assertTrue(result.investSuccessUrl.contains("successAmount=12000"));
        // "项目全投" fills the first project, then puts the rest into the second
        assertEquals(0, BigDecimal.ZERO.compareTo(set.projects.get(0).left()));
        // The second project keeps 5000 - 2000 = 3000.
        assertEquals(0, new BigDecimal("3000").compareTo(set.projects.get(1).left()));
        // One holding per project filled, and the balance falls to 20000 - 12000 = 8000.
        assertEquals(2, area().holdings(user).size());
        assertEquals(0, new BigDecimal("8000").compareTo(user.balance));
    }

    @Test
    public void theHoldingsShowTheInvestmentItsDetailRecordsAndRepaymentPlan() {
        // The set is added to the backend before the set invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // A balance of 20000 covers the 10000 invested.
        State.User user = logIn(new BigDecimal("20000"));
        // 10000 exactly fills the first project.
        invest(open(SetInvestActivity.class, "projectSetId", set.id, set), "10000");
        // The success page must come before the holding is read.
        launcher.follow(InvestSuccessActivity.class);
        // The first holding, in the project the 10000 filled.
        ProjectArea.Holding holding = area().holdings(user).get(0);
        // Screens name a holding as the set's name, a space and the project's contract id.
        String name = set.name + " " + holding.project.contractId;

        // the first project is full, so the holding is repaying: the first tab
        MyProjectActivity mine = (MyProjectActivity) launcher.launch(new Intent(app, MyProjectActivity.class));
        // The holdings screen is ready once it shows the holding's name.
        Host.waitFor("the holding", () -> Host.text(mine).contains(name));
        // The ListView is found from the root of the view that shows the name, so it is the list
        // that holds the holding.
        ListView rows = (ListView) Host.viewWithText(mine.getWindow().getDecorView(), name).getRootView()
                .findViewById(R.id.listView);
        // The new user has only this holding, so it sits at position 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        // The item click starts the holding's detail.
        InvestDetailActivity detail = launcher.follow(InvestDetailActivity.class);
        // The detail is ready once it shows the holding's name.
        Host.waitFor("the detail", () -> Host.text(detail).contains(name));
        // The detail shows the 10000 invested.
        assertTrue(Host.text(detail).contains("10,000.00"));

        // its investment records: this one investment in the project
        Host.view(detail, "invest_record_text").performClick();
        // The records tap starts the project's investment records.
        OriginalInvestActivity records = launcher.follow(OriginalInvestActivity.class);
        // The records are listed in a RecyclerView.
        RecyclerView recordRows = Host.view(records, "recyclerView");
        // The records are ready once they show the project's id.
        Host.waitFor("the records", () -> Host.text(recordRows).contains(String.valueOf(holding.project.id)));
        // The one record shows the 10000 invested.
        assertTrue(Host.text(recordRows).contains("10,000.00"));
        // The records page is closed and the launcher settled, so the detail is in front again
        // before its next row is tapped.
        records.finish();
        // settle lets the closing finish before the next tap.
        launcher.settle();

        // The repayment row opens the repayment plan.
        Host.view(detail, "repaymentLayout").performClick();
        // follow picks up the plan page.
        ProjectPayplanActivity plan = launcher.follow(ProjectPayplanActivity.class);
        // The plan is shown as a timeline in a ListView with header and footer views.
        ListView timeline = Host.view(plan, "listPayPlan");
        // the investment, then six repayments: 10000 at 9% is 75.00 a month, the principal with the sixth
        Host.waitFor("the plan", () -> timeline.getAdapter().getCount() == 7 + timeline.getHeaderViewsCount() + timeline.getFooterViewsCount());
        // Positions are offset by the header views: offset + 0 is the investment, + 1 the first
        // repayment and + 6 the sixth.
        InvestActions first = (InvestActions) timeline.getItemAtPosition(timeline.getHeaderViewsCount() + 1);
        InvestActions last = (InvestActions) timeline.getItemAtPosition(timeline.getHeaderViewsCount() + 6);
        assertEquals("第1期回款", first.getMessage());
        // 10000 x 9% / 12 = 75.00 for the first period.
        assertEquals(0, new BigDecimal("75.00").compareTo(first.getAmount()));
        assertEquals("第6期回款", last.getMessage());
        // The sixth period adds the principal: 10000 + 75 = 10075.00.
        assertEquals(0, new BigDecimal("10075.00").compareTo(last.getAmount()));
    }
    @Test
    public void aRateCouponPickedForASetGoesWithTheInvestmentAndIsUsed() {
        // The set is added to the backend before the set invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // A balance of 5000 covers the 1000 invested.
        State.User user = logIn(new BigDecimal("5000"));
        // A rate coupon of type "INTEREST" is given to the user in the backend.
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "INTEREST", "集合加息券", "0");
        // A rate of 0.01 adds 1 point to the set's 9%.
        coupon.rate = new BigDecimal("0.01");
        // The set invest page is opened and has loaded the coupon.
        SetInvestActivity page = open(SetInvestActivity.class, "projectSetId", set.id, set);
        // the user holds a rate coupon: the coupon row is offered
        Host.waitFor("the coupon row", () -> Host.view(page, "counponLayout").getVisibility() == View.VISIBLE);
        ((EditText) Host.view(page, "input_amount")).setText("1000");
        // The amount is confirmed before a coupon is picked.
        Host.view(page, "keyboard_layout").performClick();

        // The coupon row opens the coupon picker.
        Host.view(page, "counponLayout").performClick();
        // follow picks up the picker page.
        SetProjectCouponSelectActivity picker = launcher.follow(SetProjectCouponSelectActivity.class);
        // The first row is the only coupon the user holds.
        CouponPickerJobsTest.firstRow(Host.view(picker, "couponList")).findViewById(R.id.couponSelectBtn).performClick();
        // settle lets the picker close and the invest page take the pick.
        launcher.settle();
        // The invest page shows the picked coupon's name.
        Host.waitFor("the coupon on the invest page", () -> text(page, "couponInfo").equals("集合加息券"));

        // The invest button inside the bottom bar.
        View button = Host.view(page, "bottomBtn").findViewById(R.id.rightBtn);
        // The button enables once the amount and coupon are accepted.
        Host.waitFor("the invest button", button::isEnabled);
        // The tap sends the investment with the coupon.
        Host.tap(button);
        // The set investment ends on the success page.
        launcher.follow(InvestSuccessActivity.class);
        // The 1000 makes one holding, and the backend marks the coupon used.
        assertEquals(1, area().holdings(user).size());
        // The backend marks the coupon as used.
        assertTrue(coupon.used);

        // the holding, in bid, keeps the coupon: 1000 at 9% for 6 months is 45.00, the coupon adds
        // 45.00 x 1 / 9 = 5.00, as the invest page showed
        assertEquals("5.00", text(page, "expect_coupon_amount"));
        // The holdings screen is opened afresh.
        MyProjectActivity mine = (MyProjectActivity) launcher.launch(new Intent(app, MyProjectActivity.class));
        // The "进行中" tab lists holdings still in bid, where this one sits.
        Host.tap(Host.viewWithText(mine.getWindow().getDecorView(), "进行中"));
        // The holding's row shows the coupon's +1.0%.
        Host.waitFor("the holding", () -> Host.text(mine).contains("+1.0%"));
        // 1000 principal + 45.00 interest + 5.00 from the coupon = 1,050.00 expected.
        assertTrue(Host.text(mine), Host.text(mine).contains("1,050.00\n预期本息(元)"));
        // Starts from the text view that shows +1.0%.
        View row = Host.viewWithText(mine.getWindow().getDecorView(), "+1.0%");
        // The loop climbs from that text view to the row whose parent is the ListView, the view an
        // item click needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ((ListView) row.getParent()).performItemClick(row, 0, 0);
        // follow picks up the holding's detail.
        InvestDetailActivity detail = launcher.follow(InvestDetailActivity.class);
        // The detail shows the coupon's +1.0%.
        Host.waitFor("the detail", () -> Host.text(detail).contains("+1.0%"));
        // The pending interest is 45.00 + 5.00 = 50.00.
        assertTrue(Host.text(detail), Host.text(detail).contains("待收利息(元)\n50.00"));
    }

    @Test
    public void anInvestmentWhoseRiskCheckFailsCanBeTriedAgain() {
        // The set is added to the backend before the invest page loads.
        ProjectArea.ProjectSet set = newSet();
        // A balance of 3000 covers the 1000 typed.
        State.User user = logIn(new BigDecimal("3000"));
        // The invest page is opened and has loaded.
        Activity page = open(ProjectInvestActivity.class, "projectId", set.projects.get(0).id, set);
        ((EditText) Host.view(page, "input_amount")).setText("1000");
        // The amount is confirmed before the session is closed.
        Host.view(page, "keyboard_layout").performClick();
        // The invest button inside the bottom bar.
        View button = Host.view(page, "bottomBtn").findViewById(R.id.rightBtn);
        // The button enables once the amount is accepted.
        Host.waitFor("the invest button", button::isEnabled);
        // the session has lapsed, so the risk check before the investment answers with an error
        Host.state().closeSession(JimuboxEnv.Companion.getJMAthour());

        // The tap starts the risk check, which fails because the session was closed.
        Host.tap(button);
        // The button is disabled while the risk check runs.
        assertFalse(button.isEnabled());
        // After the error the button is enabled again, so the investment can be tried again.
        Host.waitFor("the invest button again", button::isEnabled);
        // No holding was made.
        assertTrue(area().holdings(user).isEmpty());
    }

    @Test
    public void theTransferTipShowsOnlyWhenTheProjectMustBeHeldMoreThanADay() {
        // The set is added to the backend before the invest page loads.
        ProjectArea.ProjectSet held = newSet();
        // A balance of 3000 is enough to open the invest page.
        logIn(new BigDecimal("3000"));
        // The invest page is opened and has loaded.
        Activity page = open(ProjectInvestActivity.class, "projectId", held.projects.get(0).id, held);
        // A new set's project carries the 30-day hold tip.
        assertTrue(Host.text(page), shows(page, "持有30天后可转让"));

        // A second set, changed before its page is opened.
        ProjectArea.ProjectSet oneDay = newSet();
        // A minimum hold of one day is set before the page loads the project.
        oneDay.minHoldDays = BigDecimal.ONE;
        // The second set's invest page is opened and has loaded.
        Activity oneDayPage = open(ProjectInvestActivity.class, "projectId", oneDay.projects.get(0).id, oneDay);
        // With a one-day hold, no part of the tip text appears.
        assertFalse(Host.text(oneDayPage), Host.text(oneDayPage).contains("天后可转让"));
    }
}
