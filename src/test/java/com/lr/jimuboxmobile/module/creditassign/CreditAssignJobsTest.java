/*
 * Runs the credit assignment screens end to end under AppRunner with HostApplication, with the
 * server side held in Host.state() and seen through CreditAssignArea. Each test seeds that state
 * with a transfer or holdings, opens a screen with launcher.launch and an Intent carrying the
 * extras the screen reads, and drives it with Host.tap and text entry. Host.waitFor polls until
 * the screen or the state has changed. launcher.follow picks up the next screen a tap opened,
 * which lets the sell tests go from the sell page to the confirm page to the records. Amounts are
 * compared with compareTo, so the BigDecimal scale does not matter.
 */
package com.lr.jimuboxmobile.module.creditassign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm;
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem;
import com.lr.jimuboxmobile.module.creditassign.databinding.ActivityCreditAssignAllLayoutBinding;
import com.lr.jimuboxmobile.module.creditassign.view.activity.AssignAllConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.AssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignDetailActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignInvestActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditRecordsActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditRecordsDetailActivity;
import com.lr.jimuboxmobile.module.creditassign.view.fragment.CreditAssignListFragment;
import com.lr.jimuboxmobile.module.project.ui.InvestListActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CreditAssignArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The credit assignment jobs through the screens against the backend stand-in: browsing with the
 * filter, an item's detail, buying it, selling one holding and all of them, the transfer records
 * with cancelling, and a record's detail.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CreditAssignJobsTest {
    /**
     * Numbers the project name of each new transfer, so names stay distinct among tests that share
     * the state.
     */
    static final AtomicInteger COUNT = new AtomicInteger();
    static final Gson GSON = new Gson();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Seeded objects and whatever the screens change are both reached through this, over the same
     * Host state.
     */
    static CreditAssignArea area() {
        return CreditAssignArea.of(Host.state());
    }

    /** A transfer of the market: 2000 of principal, 10% a year, 100 days left, discount 10. */
    static CreditAssignArea.Transfer newTransfer(int repaymentType) {
        // The rate 0.10, principal 2000, discount 10 and 100 days stay fixed; only the numbered
        // name and repaymentType vary, and the start time is the current time.
        return area().addTransfer("jm_market", "转让测试借款" + COUNT.incrementAndGet(), repaymentType,
                new BigDecimal("0.10"), new BigDecimal("2000"), new BigDecimal("10"), 100, System.currentTimeMillis());
    }

    /** A user with an opened bank account and this balance, logged in through the app. */
    static State.User logIn(BigDecimal balance) {
        return CmbcTestHost.loggedInHolder(balance);
    }


    /** The holding as the holdings list hands it to the sell page. */
    static HoldingProjectItem item(CreditAssignArea.Holding holding) {
        // Built from JSON so that only the fields the sell page reads need values. amount and
        // holdAmount both get the full held amount, so a 3000 holding shows up on the sell page as
        // 3000.00.
        return GSON.fromJson("{\"investmentID\":" + holding.id + ",\"projectDisplayName\":\"" + holding.projectName
                + "\",\"amount\":" + holding.holdAmount + ",\"holdAmount\":" + holding.holdAmount
                + ",\"projectRate\":" + holding.rate + "}", HoldingProjectItem.class);
    }

    /**
     * Finds the view by its id name and reads its text, as the record detail checks do for each
     * figure.
     */
    static String text(Activity activity, String id) {
        return ((android.widget.TextView) Host.view(activity, id)).getText().toString();
    }

    /**
     * Searches every open dialog for a view with this text and returns the first match. null means
     * none is showing yet, which is what the waits poll for.
     */
    static View dialogButton(String text) {
        for (Dialog dialog : Host.dialogs()) {
            View button = Host.viewWithText(dialog.getWindow().getDecorView(), text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** Asks for the SMS code, types it, agrees and confirms the transfer. */
    public static void confirmWithCode(Activity confirm, State.User user) {
        // Waits for the profit line so the page has its figures before the code is requested.
        Host.waitFor("the profit", () -> Host.text(confirm).contains("转让后预计"));
        Host.tap(Host.view(confirm, "btnCode"));
        // Polls the state until a code exists for this mobile, then types that same code.
        Host.waitFor("the SMS code", () -> Host.state().smsCode(user.mobile, 7) != null);
        ((EditText) Host.view(confirm, "txtCode")).setText(Host.state().smsCode(user.mobile, 7));
        ((CheckBox) Host.view(confirm, "confirmCheckBox")).setChecked(true);
        // The tap comes last, after the code is typed and the agreement box is ticked.
        Host.tap(Host.view(confirm, "btnCredit"));
    }

    @Test
    public void theListShowsTheItemsForSaleAndTheFilterNarrowsIt() {
        // Type 4, so the filter below can single this transfer out.
        CreditAssignArea.Transfer equalPrincipal = newTransfer(4);
        // The list fragment runs inside a host activity built by CmbcTestHost, with no arguments.
        Activity host = launcher.launch(CmbcTestHost.hosting(CreditAssignListFragment.class, null));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Waits for an item that is listed before filtering, so the final wait can see it
        // disappear.
        Host.waitFor("the list", () -> Host.text(list).contains("车辆抵押借款"));

        Host.tap(Host.view(host, "thr_layout"));
        RecyclerView filters = host.findViewById(R.id.filiter_list);
        // All four filter groups must be shown before a tag is picked.
        Host.waitFor("the filters", () -> filters.getChildCount() == 4);
        // the first group is the repayment type; its fifth tag is 等额本金
        ViewGroup tags = (ViewGroup) ((ViewGroup) filters.getChildAt(0)).getChildAt(1);
        tags.getChildAt(4).performClick();
        // The counter reads 1 once the tag is selected, and rightBtn then applies the filter.
        Host.waitFor("the filter count", () -> "1".contentEquals(((android.widget.TextView) Host.view(host, "filiter_count")).getText()));
        Host.tap(Host.view(host, "rightBtn"));

        // The filtered list must contain the new transfer and no longer contain the item seen
        // before.
        Host.waitFor("the filtered list", () -> Host.text(list).contains(equalPrincipal.projectName)
                && !Host.text(list).contains("车辆抵押借款"));
    }

    @Test
    public void theDetailShowsTheItemAndLeadsToBuyingIt() {
        CreditAssignArea.Transfer transfer = newTransfer(2);
        logIn(new BigDecimal("1000"));
        // repaymentDesc is shown exactly as passed, which the next assertion checks.
        Activity detail = launcher.launch(new Intent(app, CreditAssignDetailActivity.class)
                .putExtra("creditAssignID", transfer.id).putExtra("repaymentDesc", "先息后本")
                .putExtra("TenThousandPerInterest", "273.97"));
        Host.waitFor("the detail", () -> Host.text(detail).contains(transfer.projectName));
        assertTrue(Host.text(detail), Host.text(detail).contains("先息后本"));

        // Tapping btnInverst opens the invest page for the same item.
        Host.tap(Host.view(detail, "btnInverst"));
        CreditAssignInvestActivity invest = launcher.follow(CreditAssignInvestActivity.class);
        Host.waitFor("the invest page", () -> Host.text(invest).contains(transfer.projectName));
    }

    @Test
    public void buyingWithinTheBalanceMovesThePrincipalToTheBuyer() {
        CreditAssignArea.Transfer transfer = newTransfer(2);
        // without the auto-bid authorization the app buys the quick way, after a confirmation
        State.User buyer = CmbcTestHost.loggedInHolder(new BigDecimal("1000"), 1);
        Activity invest = launcher.launch(new Intent(app, CreditAssignInvestActivity.class)
                .putExtra("creditAssignId", transfer.id));
        // The balance of 1000 appears with a thousands separator and two decimals.
        Host.waitFor("the balance", () -> Host.text(invest).contains("1,000.00"));

        ((EditText) Host.view(invest, "input_amount")).setText("500");
        ViewGroup keys = Host.view(invest, "keyboard");
        // After 500 is typed, the keyboard's last key is pressed, and the invest button is then
        // awaited until it is enabled.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        View button = Host.view(invest, "bottomBtn").findViewById(R.id.rightBtn);
        Host.waitFor("the invest button", button::isEnabled);
        Host.tap(button);
        Host.waitFor("the confirmation", () -> dialogButton("确定") != null);
        Host.tap(dialogButton("确定"));

        // The purchase reaches the state asynchronously, so the wait polls until the buyer has one
        // holding.
        Host.waitFor("the purchase", () -> area().holdings(buyer).size() == 1);
        // The buyer holds 500 of principal, and the transfer counts 500 sold.
        assertEquals(0, new BigDecimal("500").compareTo(area().holdings(buyer).get(0).holdAmount));
        assertEquals(0, new BigDecimal("500").compareTo(transfer.sold));
        // the price is 500 x (2000 + interest - 10) / 2000
        assertEquals(0, new BigDecimal("1000").subtract(transfer.pay(new BigDecimal("500"))).compareTo(buyer.balance));

        // the item's buyer list (/project/invest/list) shows the purchase
        Activity buyers = launcher.launch(new Intent(app, InvestListActivity.class)
                .putExtra("creditAssignId", String.valueOf(transfer.id)));
        // The id goes in as a String here, and the wait looks for the 500 purchase in that item's
        // buyer list.
        Host.waitFor("the buyer", () -> Host.text(buyers).contains("500"));
    }

    @Test
    public void sellingAHoldingPutsItOnSaleAndTheRecordsCancelIt() {
        // Selling works from a zero balance.
        State.User seller = logIn(BigDecimal.ZERO);
        CreditAssignArea.Holding holding = area().addHolding(seller, "持有测试借款", new BigDecimal("3000"),
                new BigDecimal("0.09"), 60, 200);
        Activity sell = launcher.launch(new Intent(app, AssignConfirmActivity.class)
                .putExtra("HoldingProjectItem", item(holding)));
        // The sell page fills in the whole 3000 of the holding, shown with two decimals.
        Host.waitFor("the holding", () -> ((EditText) Host.view(sell, "outAmount")).getText().toString().equals("3000.00"));
        Host.tap(Host.view(sell, "creditBtn"));

        CreditAssignConfirmActivity confirm = launcher.follow(CreditAssignConfirmActivity.class);
        confirmWithCode(confirm, seller);
        CreditRecordsActivity records = launcher.follow(CreditRecordsActivity.class);
        Host.waitFor("the transfer in the records", () -> Host.text(records).contains("持有测试借款"));
        // After confirmation the full 3000 is on sale in the state.
        assertEquals(0, new BigDecimal("3000").compareTo(holding.onSale));

        // Enters selection mode, selects every record, then presses the bottom action and confirms
        // the cancel dialog.
        Host.tap(Host.view(records, "set_assigin_layout"));
        Host.tap(Host.view(records, "all_selceted_layout"));
        Host.tap(Host.view(records, "setBottom").findViewById(R.id.rightBtn));
        Host.waitFor("the cancel confirmation", () -> dialogButton("确定") != null);
        Host.tap(dialogButton("确定"));

        // Cancelling hands the amount back, so onSale drops to zero.
        Host.waitFor("the cancelled transfer back in the holding", () -> holding.onSale.signum() == 0);
        Host.waitFor("the empty records", () -> !Host.text(records).contains("持有测试借款"));
    }

    @Test
    public void sellingAllHoldingsOfAPlanStartsOneTransferEach() {
        State.User seller = logIn(BigDecimal.ZERO);
        CreditAssignArea.Holding first = area().addHolding(seller, "计划借款甲", new BigDecimal("1000"), new BigDecimal("0.08"), 30, 300);
        CreditAssignArea.Holding second = area().addHolding(seller, "计划借款乙", new BigDecimal("500"), new BigDecimal("0.08"), 30, 300);
        // What the holdings list would pass to the sell-all page: two holdings of 1000 and 500, so
        // 1500 both out and original.
        AllCreditConfirm all = new AllCreditConfirm();
        all.setCreditCount(2);
        all.setOutAmount(new BigDecimal("1500"));
        all.setOriginalAmount(new BigDecimal("1500"));
        all.setInvestmentIds(new ArrayList<>(Arrays.asList(String.valueOf(first.id), String.valueOf(second.id))));
        all.setFairAmount(new BigDecimal("1530"));
        all.setReceiptAmount(new BigDecimal("1495"));
        Activity page = launcher.launch(new Intent(app, AssignAllConfirmActivity.class).putExtra("AllCreditConfirm", all));
        // each figure in its own place
        ActivityCreditAssignAllLayoutBinding shown = DataBindingUtil.findBinding(page.findViewById(R.id.creditBtn));
        // The fair and receipt amounts are checked in their own bound views, each formatted by
        // MoneyFormat.
        Host.waitFor("the figures", () -> MoneyFormat.formatAmountDefault(new BigDecimal("1530")).contentEquals(shown.fairAmount.getText()));
        assertEquals(MoneyFormat.formatAmountDefault(new BigDecimal("1495")), shown.receiptAmount.getText().toString());
        ((EditText) Host.view(page, "showDisAmount")).setText("5");
        Host.tap(Host.view(page, "creditBtn"));

        CreditAssignConfirmActivity confirm = launcher.follow(CreditAssignConfirmActivity.class);
        confirmWithCode(confirm, seller);
        launcher.follow(CreditRecordsActivity.class);
        // Each holding is on sale in full, which shows one transfer was started per holding.
        assertEquals(0, first.onSale.compareTo(first.holdAmount));
        assertEquals(0, second.onSale.compareTo(second.holdAmount));
    }

    @Test
    public void aRecordShowsItsTransfer() {
        State.User seller = logIn(BigDecimal.ZERO);
        CreditAssignArea.Holding holding = area().addHolding(seller, "记录测试借款", new BigDecimal("800"), new BigDecimal("0.09"), 10, 90);
        // A transfer of the full 800 at discount 8 is started directly in the state, skipping the
        // sell screens.
        CreditAssignArea.Transfer transfer = area().startTransfer(holding, new BigDecimal("800"), new BigDecimal("8"));
        Activity detail = launcher.launch(new Intent(app, CreditRecordsDetailActivity.class)
                .putExtra("creditAssignId", String.valueOf(transfer.id)));
        Host.waitFor("the record", () -> Host.text(detail).contains("记录测试借款"));
        assertEquals("800.00", text(detail, "amount"));
        // Nothing has been bought yet, so the invested amount is 0.00 beside the 800.00 offered.
        assertEquals("0.00", text(detail, "invest_amount"));
        assertEquals("先息后本", text(detail, "pay_way"));
        // remain matches the 90 passed to addHolding.
        assertEquals("90", text(detail, "remain"));
    }
}
