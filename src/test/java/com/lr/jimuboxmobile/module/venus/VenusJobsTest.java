/*
 * Drives the Venus plan screens end to end against the in-process backend state held by Host,
 * reading results from the screens' text and from VenusArea's plans and holdings. newPlan adds a
 * uniquely named plan, logIn creates a user with an opened bank account and a balance, and join
 * loads the plan detail through VenusDetailVM, calls venusInvest, then has CmbcTestHost confirm
 * the payment. A holding exists only after that bank confirmation, so every check on a holding
 * comes after it. Screens are launched through the Launcher, and the next started activity is
 * taken with follow. Host.waitFor polls until the expected text or value appears, because loading
 * is asynchronous.
 */
package com.lr.jimuboxmobile.module.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter;

import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.module.creditassign.CreditAssignJobsTest;
import com.lr.jimuboxmobile.module.creditassign.view.activity.AssignAllConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.AssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditRecordsActivity;
import com.lr.jimuboxmobile.module.venus.model.VenusDetailData;
import com.lr.jimuboxmobile.module.venus.model.VenusItem;
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm;
import com.lr.jimuboxmobile.module.venus.ui.activity.MyVenusActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.MyVenusDetailActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusDetailActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusHoldProjectListActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusInvestActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusQuitActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusRepaymentListActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusRepaymentListFreeActivity;
import com.lr.jimuboxmobile.module.venus.ui.fragment.VenusListFragment;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.view.activity.coupon.CouponPickerJobsTest;
import com.lr.jimuboxmobile.view.activity.coupon.VenusCouponSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CmbcArea;
import backend.CreditAssignArea;
import backend.PointsArea;
import backend.State;
import backend.VenusArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The Venus plans' jobs, through the screens against the backend stand-in: the plan list and a
 * plan's detail, joining a plan through the bank, the holdings and a holding's detail, ending it
 * early and cancelling that, the loans it holds (in the free period, sold one or all at the credit
 * assignment), its repayment plans, and a coupon taken with a join.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class VenusJobsTest {
    /**
     * Gives each plan a distinct name. Plans accumulate in the shared backend state, and the list
     * test finds its row by name.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Looked up from Host.state() on every call rather than kept in a field.
     */
    static VenusArea area() {
        return VenusArea.of(Host.state());
    }

    /** A new 6-month plan phase of 100000, open now, that a holding may end early at once. */
    public static VenusArea.Plan newPlan(boolean free) {
        // 100000 in all over 6 months. The rates 0.08, 0.09 and 0.085 are the ones the detail test
        // expects to see shown as 8, 9 and 8.5. free makes the plan one whose holdings go into the
        // free period.
        return area().addPlan("测试计划" + USERS.incrementAndGet(), new BigDecimal(100000), new BigDecimal("0.08"),
                new BigDecimal("0.09"), new BigDecimal("0.085"), 6, free);
    }

    /** A user with an opened bank account and this balance, logged in through the app. */
    static State.User logIn(BigDecimal balance) {
        return CmbcTestHost.loggedInHolder(balance);
    }

    /** Loads a plan's detail into the join view model, as the join screen does first. */
    static VenusDetailVM detailOf(VenusArea.Plan plan) {
        VenusDetailVM vm = new VenusDetailVM();
        // The empty observer keeps the LiveData observed so its value is delivered; waitFor then
        // polls until the detail has landed.
        LiveData<VenusDetailData> detail = vm.loadDetail(plan.id);
        detail.observeForever(d -> { });
        Host.waitFor("the plan", () -> detail.getValue() != null);
        return vm;
    }

    /** Joins the plan through the join view model, then the bank confirms the payment. */
    public static VenusArea.Holding join(State.User user, VenusArea.Plan plan, String amount, int rateType) throws Exception {
        // The detail must be loaded first, so venusInvest is called on the view model that
        // detailOf returns.
        LiveData<ApiResponse<VenusJoinConfirm>> confirm = detailOf(plan).venusInvest(String.valueOf(plan.id), amount, rateType, null);
        Host.waitFor("the join", () -> confirm.getValue() != null);
        // The backend's message serves as the failure text, so a refused join shows its reason.
        assertEquals(confirm.getValue().getMessage(), 200, confirm.getValue().getCode());
        // The order id is read from the post context that would go to the bank SDK; confirming it
        // is what creates the holding.
        String orderId = CmbcArea.readOrderId(confirm.getValue().getData().getPostContext());
        CmbcTestHost.bankConfirms("venusInvest", CmbcArea.FUND, user, orderId);
        List<VenusArea.Holding> holdings = area().holdings(user);
        // The newest holding is last in the list, so this returns the one just created by the
        // confirmation.
        return holdings.get(holdings.size() - 1);
    }

    private Intent intent(Class<? extends Activity> type, String key, Object value) {
        // The value is turned into a string, which is the form used for ApplyID and AccountID
        // extras.
        return new Intent(app, type).putExtra(key, String.valueOf(value));
    }

    /** Taps the button of the dialog on top that shows this text. */
    static void tapInDialog(String text) {
        // Waiting 600 ms lets the dialog show. The newest dialog is last in the list, and the
        // button is found by its text in that dialog's window.
        Host.idle(600);
        List<Dialog> dialogs = Host.dialogs();
        View button = Host.viewWithText(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), text);
        button.performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theListShowsThePlansOfTheBackendAndOpensOne() {
        VenusArea.Plan plan = newPlan(false);
        // The fragment is hosted in an activity through CmbcTestHost.hosting, and its RecyclerView
        // is then read directly.
        Activity host = launcher.launch(CmbcTestHost.hosting(VenusListFragment.class, null));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        BaseBindingAdapter<VenusItem> adapter = (BaseBindingAdapter<VenusItem>) list.getAdapter();
        Host.waitFor("the list", () -> adapter.getData().size() > 0);
        // A linear search by name; if the plan is absent, the index runs past the data and the
        // test fails.
        int row = 0;
        while (!plan.name.equals(adapter.getData().get(row).getDisplayName())) {
            row++;
        }
        // Adapter positions count the header views, so the data row is offset by the header count.
        int position = row + adapter.getHeaderLayoutCount();
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        list.scrollToPosition(position);
        Host.waitFor("the plan's row", () -> Host.text(list).contains(plan.name));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        VenusDetailActivity detail = launcher.follow(VenusDetailActivity.class);
        // the plan's 100000 in 万元
        Host.waitFor("the detail", () -> Host.text(detail).contains("计划金额\n10.00\n万元"));
        assertTrue(Host.text(detail), Host.text(detail).contains(plan.name));
    }

    @Test
    public void theDetailShowsThePhaseAndItsRates() {
        VenusArea.Plan plan = newPlan(false);
        Activity detail = launcher.launch(new Intent(app, VenusDetailActivity.class).putExtra("venusId", plan.id));
        Host.waitFor("the detail", () -> Host.text(detail).contains(plan.name));
        // the three ways of taking the interest: 8% monthly, 8.5% quarterly, 9% at the end
        String shown = Host.text(detail);
        // The text dump puts each rate on its own line, hence the trailing newlines. The visible
        // bottom button marks the plan as open to join.
        assertTrue(shown, shown.contains("8\n") && shown.contains("8.5\n") && shown.contains("9\n"));
        assertEquals(View.VISIBLE, Host.view(detail, "bottom_btn").getVisibility());
    }

    @Test
    public void joiningWithinTheBalanceCreatesTheHoldingOnceTheBankConfirms() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        VenusInvestActivity invest = (VenusInvestActivity) launcher.launch(
                new Intent(app, VenusInvestActivity.class).putExtra("venusId", plan.id));
        Host.waitFor("the plan", () -> Host.text(invest).contains(plan.name));

        // The option's text view is not the clickable part, so its parent row is tapped to choose
        // monthly interest.
        Host.view(invest, "payWayLayout").performClick();
        View monthly = Host.viewWithText(invest.getWindow().getDecorView(), invest.getString(R.string.venus_pay_way_monthinterest));
        ((View) monthly.getParent()).performClick();
        ((EditText) Host.view(invest, "input_amount")).setText("3000");
        // The amount is entered before keyboard_layout is tapped, and the join button is polled
        // until enabled rather than read at once.
        Host.view(invest, "keyboard_layout").performClick();
        View button = Host.view(invest, "bottomBtn").findViewById(R.id.rightBtn);
        Host.waitFor("the join button", button::isEnabled);
        Host.tap(button);

        // follow with no class takes whatever started next, here the bank SDK screen. Its intent
        // carries key 273 and, in content, the order id.
        Activity sdk = launcher.follow();
        assertEquals(273, sdk.getIntent().getIntExtra("key", 0));
        String orderId = CmbcArea.readOrderId(sdk.getIntent().getStringExtra("content"));
        // nothing moves before the bank has confirmed
        assertEquals(0, area().holdings(user).size());

        CmbcTestHost.bankConfirms("venusInvest", CmbcArea.FUND, user, orderId);

        VenusArea.Holding holding = area().holdings(user).get(0);
        // compareTo is used because BigDecimal.equals also compares scale. Choosing monthly on
        // screen is recorded as interest type 2.
        assertEquals(0, new BigDecimal("3000").compareTo(holding.amount));
        assertEquals(2, holding.interestType);
        // 5000 less the 3000 joined leaves 2000, and the new plan's bid amount is exactly this
        // join's 3000.
        assertEquals(0, new BigDecimal("2000").compareTo(user.balance));
        assertEquals(0, new BigDecimal("3000").compareTo(plan.bidAmount));
    }

    @Test
    public void theHoldingsListTheJoinAndOpenItsDetail() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        join(user, plan, "2000", 1);

        Activity mine = launcher.launch(new Intent(app, MyVenusActivity.class));
        Host.waitFor("the holdings", () -> Host.text(mine).contains(plan.name));
        // The holding's amount is shown with grouping and two decimals.
        assertTrue(Host.text(mine), Host.text(mine).contains("2,000.00"));

        View row = Host.viewWithText(mine.getWindow().getDecorView(), plan.name);
        // The walk climbs from the name's text view to the list's direct child, the row that takes
        // the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        MyVenusDetailActivity detail = launcher.follow(MyVenusDetailActivity.class);
        Host.waitFor("the detail", () -> Host.text(detail).contains(plan.name));
        assertTrue(Host.text(detail), Host.text(detail).contains("到期回款"));
    }

    @Test
    public void endingEarlyTakesTheSmsCodeAndCancellingItHoldsAgain() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = join(user, plan, "1000", 2);
        // The SMS code is issued before the quit screen opens, and onClicked receives it as if it
        // had been typed.
        String code = Host.state().sendSms(user.mobile, 20);

        VenusQuitActivity quit = (VenusQuitActivity) launcher.launch(intent(VenusQuitActivity.class, "ApplyID", holding.applyId));
        Host.waitFor("the holding", () -> Host.text(quit).contains(plan.name));
        // the fee: 1% of 1000
        assertTrue(Host.text(quit), Host.text(quit).contains("10.00"));
        quit.onClicked(code);
        Host.waitFor("the quit", quit::isFinishing);
        // The early end leaves the holding in exit processing, marked as an interrupted quit;
        // cancelling it later returns it to Normal.
        assertEquals("ExitProcess", holding.status);
        assertEquals("InterruptQuit", holding.quitType);

        MyVenusDetailActivity detail = (MyVenusDetailActivity) launcher.launch(
                intent(MyVenusDetailActivity.class, "ApplyID", holding.applyId));
        Host.waitFor("the detail", () -> Host.text(detail).contains("授权提前终止，发起债权转让"));
        // Cancelling asks for confirmation in a dialog, whose do_cancel button is tapped.
        detail.onCancelClicked();
        tapInDialog(detail.getString(R.string.do_cancel));
        Host.waitFor("the answer", () -> Host.text(detail).contains("已撤销提前终止"));
        assertEquals("Normal", holding.status);
    }

    @Test
    public void aHoldingListsTheLoansItHolds() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = join(user, plan, "2500", 2);

        Activity loans = launcher.launch(intent(VenusHoldProjectListActivity.class, "ApplyID", holding.applyId));
        // 2500 spread over 1000, 1000 and 500
        Host.waitFor("the loans", () -> Host.text(loans).contains(plan.name + " 借款02"));
        // Two of the adapter's rows are not loans, so the 2500 is held in 3 loans.
        assertEquals(3, ((RecyclerView) Host.view(loans, "listView")).getAdapter().getItemCount() - 2);
        assertEquals("2,500.00", ((TextView) Host.view(loans, "hold_amount")).getText().toString());
    }

    @Test
    public void theRepaymentPlanShowsEachPhaseDue() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = join(user, plan, "1200", 3);

        // The fixed-term repayment list is keyed by the holding's AccountID, unlike the other
        // screens, which take ApplyID.
        Activity repayments = launcher.launch(intent(VenusRepaymentListActivity.class, "AccountID", holding.accountId)
                .putExtra("name", plan.name));
        // quarterly at 8.5% for 6 months: 1200 x 8.5% / 2 = 51.00, 25.50 a quarter, the amount with the last
        Host.waitFor("the plan", () -> Host.text(repayments).contains("1,225.50"));
        // 25.50 is each quarter's interest; 1,225.50 is the last phase with the 1200 returned.
        assertTrue(Host.text(repayments), Host.text(repayments).contains("25.50"));
    }

    @Test
    public void theFreeVersionsRepaymentPlanIsTabbed() throws Exception {
        VenusArea.Plan plan = newPlan(true);
        State.User user = logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = join(user, plan, "1000", 1);

        Activity repayments = launcher.launch(intent(VenusRepaymentListFreeActivity.class, "ApplyID", holding.applyId)
                .putExtra("name", plan.name));
        // all at the end of the 6 months: one phase, none of it paid yet
        Calendar end = Calendar.getInstance();
        // The expected due date is the join time plus 6 months, formatted as yyyy-MM-dd in the
        // default time zone.
        end.setTimeInMillis(holding.joinAt);
        end.add(Calendar.MONTH, 6);
        String due = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        Host.waitFor("the locked period", () -> Host.text(repayments).contains(due));
        assertTrue(Host.text(repayments), Host.text(repayments).contains("锁定期"));
    }
    /** The loans screen of the holding, now in its free period, in its selling mode. */
    private Activity freeLoans(VenusArea.Holding holding) {
        // The backend holding is put into its free period directly. The type extra of 1 opens the
        // selling mode, and tapping assigin_layout starts the selection.
        holding.status = "Free";
        Activity loans = launcher.launch(intent(VenusHoldProjectListActivity.class, "ApplyID", holding.applyId)
                .putExtra("type", 1));
        Host.waitFor("the loans", () -> Host.text(loans).contains(holding.plan.name + " 借款01"));
        Host.tap(Host.view(loans, "assigin_layout"));
        return loans;
    }

    @Test
    public void aFreeHoldingListsItsLoansAndOneGoesToTheSale() throws Exception {
        VenusArea.Plan plan = newPlan(true);
        State.User user = logIn(new BigDecimal("5000"));
        Activity loans = freeLoans(join(user, plan, "1500", 2));
        RecyclerView list = Host.view(loans, "listView");
        // 1500 spread over 1000 and 500
        assertEquals(2, ((BaseBindingAdapter<?>) list.getAdapter()).getData().size());
        // after the layout pass the loans still show between the bars
        Host.idle(300);
        View row = Host.viewWithText(list, plan.name + " 借款01");
        // getGlobalVisibleRect returns true only when some part of the row is on screen.
        assertTrue(Host.text(loans), row.getGlobalVisibleRect(new Rect()));
        // The climb reaches the list's direct child, whose credit_assign control selects that
        // loan.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.credit_assign).performClick();
        Host.tap(Host.view(loans, "setBottom").findViewById(R.id.rightBtn));

        // the first loan of 1000 on the sell page; the sale check passes and the profit is shown
        AssignConfirmActivity sell = launcher.follow(AssignConfirmActivity.class);
        // The sell page is filled in with the loan's whole 1000.00 before it can be submitted.
        Host.waitFor("the loan", () -> ((EditText) Host.view(sell, "outAmount")).getText().toString().equals("1000.00"));
        Host.tap(Host.view(sell, "creditBtn"));
        CreditAssignConfirmActivity confirm = launcher.follow(CreditAssignConfirmActivity.class);
        Host.waitFor("the profit", () -> Host.text(confirm).contains("转让后预计"));
    }

    @Test
    public void allLoansOfAFreeHoldingAreSoldAtTheCreditAssignment() throws Exception {
        VenusArea.Plan plan = newPlan(true);
        State.User user = logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = join(user, plan, "1500", 2);
        Activity loans = freeLoans(holding);
        // all_selceted_layout selects every loan, and the bottom right button goes on to the page
        // that sells them all.
        Host.tap(Host.view(loans, "all_selceted_layout"));
        Host.tap(Host.view(loans, "setBottom").findViewById(R.id.rightBtn));

        Activity all = launcher.follow(AssignAllConfirmActivity.class);
        Host.tap(Host.view(all, "creditBtn"));
        // The sale is confirmed with the SMS code, after which the app goes on to the credit
        // records screen.
        CreditAssignJobsTest.confirmWithCode(launcher.follow(CreditAssignConfirmActivity.class), user);
        launcher.follow(CreditRecordsActivity.class);

        // both loans, 1000 and 500, are on sale at the credit assignment
        assertEquals(2, holding.loans.size());
        for (CreditAssignArea.Holding loan : holding.loans) {
            // For each loan the amount on sale equals the amount held, so each whole loan is
            // offered.
            assertEquals(0, loan.holdAmount.compareTo(loan.onSale));
        }
    }

    @Test
    public void aCouponPickedForAPlanGoesWithTheJoinAndIsUsedOnceTheBankConfirms() throws Exception {
        VenusArea.Plan plan = newPlan(false);
        State.User user = logIn(new BigDecimal("5000"));
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "INTEREST", "计划加息券", "0");
        // The coupon's rate is set on the backend object after it is created, at 1 percent.
        coupon.rate = new BigDecimal("0.01");
        VenusInvestActivity invest = (VenusInvestActivity) launcher.launch(
                new Intent(app, VenusInvestActivity.class).putExtra("venusId", plan.id));
        // the plan takes coupons and the user holds one
        Host.waitFor("the coupon row", () -> Host.text(invest).contains(
                invest.getString(R.string.invest_available_coupon)));
        Host.view(invest, "payWayLayout").performClick();
        View monthly = Host.viewWithText(invest.getWindow().getDecorView(), invest.getString(R.string.venus_pay_way_monthinterest));
        ((View) monthly.getParent()).performClick();
        ((EditText) Host.view(invest, "input_amount")).setText("3000");
        Host.view(invest, "keyboard_layout").performClick();

        // The picker opens from the coupon row, its first coupon is chosen, and settle lets the
        // app return to the join page.
        Host.view(invest, "counponLayout").performClick();
        VenusCouponSelectActivity picker = launcher.follow(VenusCouponSelectActivity.class);
        CouponPickerJobsTest.firstRow(Host.view(picker, "couponList")).findViewById(R.id.couponSelectBtn).performClick();
        launcher.settle();
        Host.waitFor("the coupon on the join page", () -> Host.text(invest).contains("计划加息券"));

        View button = Host.view(invest, "bottomBtn").findViewById(R.id.rightBtn);
        Host.waitFor("the join button", button::isEnabled);
        Host.tap(button);
        Activity sdk = launcher.follow();
        String orderId = CmbcArea.readOrderId(sdk.getIntent().getStringExtra("content"));
        CmbcTestHost.bankConfirms("venusInvest", CmbcArea.FUND, user, orderId);
        // The single holding and the used coupon are checked only after the bank has confirmed.
        assertEquals(1, area().holdings(user).size());
        assertTrue(coupon.used);

        // the holding carries the coupon: monthly at 8% for 6 months 120.00, the coupon's 1% adds
        // 120.00 x 1 / 8 = 15.00, none of it paid yet
        MyVenusDetailActivity detail = (MyVenusDetailActivity) launcher.launch(
                intent(MyVenusDetailActivity.class, "ApplyID", area().holdings(user).get(0).applyId));
        Host.waitFor("the detail", () -> Host.text(detail).contains(plan.name));
        String shown = Host.text(detail);
        // The agreed rate shows as 8 plus 1, and the expected return is 120.00 plus 15.00, or
        // 135.00.
        assertTrue(shown, shown.contains("约定利率\n8\n+1\n预期收益(元)\n135.00")
                && shown.contains("加息收益(元)\n+0.00\n/\n15.00"));
    }
}
