/*
 * Checks the rules behind selling and buying transferred credit. The discount limit is checked
 * both on the sell page and at the server, a purchase larger than the balance is refused, and the
 * rate header sorts the transfer list. Holdings, transfers and logins come from
 * CreditAssignJobsTest's helpers, which write into the backend state. Each test opens screens
 * through its Launcher and polls with Host.waitFor until the asynchronous loads show, then asserts
 * on views and on that backend state.
 */
package com.lr.jimuboxmobile.module.creditassign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoRepo;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem;
import com.lr.jimuboxmobile.module.creditassign.view.activity.AssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignConfirmActivity;
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditAssignInvestActivity;
import com.lr.jimuboxmobile.module.creditassign.view.fragment.CreditAssignListFragment;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import backend.CreditAssignArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The rules the credit assignment jobs rest on: the discount limit (on the page and at the
 * server), the balance a purchase needs, and the list's order.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CreditAssignRulesTest {
    /**
     * The Robolectric application, used to build intents and to resolve string resources for the
     * expected messages.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own launcher.
     */
    private final Launcher launcher = new Launcher();

    @Test
    public void theDiscountIsLimitedOnThePageAndByTheServer() {
        // The seller starts with a zero balance, because this test only sells.
        State.User seller = CreditAssignJobsTest.logIn(BigDecimal.ZERO);
        // A holding of 1000 at 9%, which is the amount the rate and limit checks below divide by.
        CreditAssignArea.Holding holding = CreditAssignJobsTest.area().addHolding(seller, "折让测试借款",
                new BigDecimal("1000"), new BigDecimal("0.09"), 30, 200);
        // The sell page takes the holding as the "HoldingProjectItem" extra, built by
        // CreditAssignJobsTest.item.
        Activity sell = launcher.launch(new Intent(app, AssignConfirmActivity.class)
                .putExtra("HoldingProjectItem", CreditAssignJobsTest.item(holding)));
        // without the app settings the page allows 1% of the amount transferred: 10 of 1000
        ((EditText) Host.view(sell, "showDisAmount")).setText("10");
        // The rate shown is discount over amount: 10 / 1000 gives 1.00%.
        assertEquals("1.00%", ((TextView) Host.view(sell, "showDisAmountRate")).getText().toString());
        ((EditText) Host.view(sell, "showDisAmount")).setText("20");
        // Typing 20 (2% of 1000) goes over the 1% limit, so the page raises an alert dialog whose
        // title names that limit.
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(limit.isShowing());
        assertEquals("折让金额不能超过转让债权的1%", shadowOf(limit).getTitle().toString());

        // the server holds to its own limit (95% of the amount here) whatever the page sends
        Activity confirm = new Launcher().launch(new Intent(app, CreditAssignConfirmActivity.class)
                .putExtra("sellType", 1).putExtra("investmentId", String.valueOf(holding.id))
                .putExtra("transferAmount", "1000").putExtra("discount", "960"));
        // The confirm page is opened directly with its extras, so the sell page's check never
        // runs. A discount of 960 is 96% of 1000, above the server's 95%, and the server's refusal
        // arrives as a toast.
        Host.waitFor("the refusal", () -> "折让金额不能超过转让债权的95%".equals(ShadowToast.getTextOfLatestToast()));
        // A signum of zero means nothing of the holding was put on sale.
        assertEquals(0, holding.onSale.signum());
    }

    @Test
    public void theAppSettingsOfTheStartGiveTheSellPageItsLimits() {
        // The seller starts with a zero balance, because this test only sells.
        State.User seller = CreditAssignJobsTest.logIn(BigDecimal.ZERO);
        // The same 1000 at 9% holding as above, now checked against the fetched settings.
        CreditAssignArea.Holding holding = CreditAssignJobsTest.area().addHolding(seller, "部分转让借款",
                new BigDecimal("1000"), new BigDecimal("0.09"), 30, 200);
        // the settings as the start fetches them (95% at most, 100 at least sold and kept)
        LiveData<HelloInfo> settings = new HelloInfoRepo().getHelloInfo(app);
        // The settings are loaded before the sell page is launched, so the page already has them
        // when it opens.
        Host.waitFor("the app settings", () -> settings.getValue() != null);
        Activity sell = launcher.launch(new Intent(app, AssignConfirmActivity.class)
                .putExtra("HoldingProjectItem", CreditAssignJobsTest.item(holding)));

        ((EditText) Host.view(sell, "outAmount")).setText("500");
        ((EditText) Host.view(sell, "showDisAmount")).setText("100");
        // 100 of the 500 being sold is 20.00%. That is inside the fetched 95% limit, but it would
        // be refused under the default 1%.
        assertEquals("20.00%", ((TextView) Host.view(sell, "showDisAmountRate")).getText().toString());
        // With the amounts accepted, the button moves on to the confirm page.
        Host.tap(Host.view(sell, "creditBtn"));

        // follow returns the activity that the tap started, as this type.
        CreditAssignConfirmActivity confirm = launcher.follow(CreditAssignConfirmActivity.class);
        // The amounts pass to the confirm page as string extras, exactly as typed.
        assertEquals("500", confirm.getIntent().getStringExtra("transferAmount"));
        assertEquals("100", confirm.getIntent().getStringExtra("discount"));
    }

    @Test
    public void buyingMoreThanTheBalanceCoversIsRefused() {
        // A transfer of 2000 for sale (as the last test's numbers show), with nothing sold yet.
        CreditAssignArea.Transfer transfer = CreditAssignJobsTest.newTransfer(2);
        // The buyer's balance is only 100.
        CmbcTestHost.loggedInHolder(new BigDecimal("100"), 1);
        Activity invest = launcher.launch(new Intent(app, CreditAssignInvestActivity.class)
                .putExtra("creditAssignId", transfer.id));
        // Waiting for the balance to show ensures the amount check below runs against the loaded
        // balance.
        Host.waitFor("the balance", () -> Host.text(invest).contains("100.00"));
        ((EditText) Host.view(invest, "input_amount")).setText("500");
        // Lets the page react to the typed text before the amount is confirmed.
        Host.idle(100);
        ViewGroup keys = Host.view(invest, "keyboard");
        // The last child of the keyboard frame is its confirm key, as in
        // MarsJobsTest.confirmKeyboard.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        TextView notify = Host.view(invest, "notify_info");
        Host.waitFor("the message", () -> notify.getVisibility() == View.VISIBLE);
        // 500 is more than the 100 balance, so the page shows the not_enough_money text in its
        // notify line.
        assertEquals(app.getString(R.string.not_enough_money), notify.getText().toString());
        // Nothing was bought, so sold stays at zero.
        assertEquals(0, transfer.sold.signum());
    }

    @Test
    public void theRateHeaderSortsTheList() {
        // The list fragment runs inside a host activity built by CmbcTestHost.hosting.
        Activity host = launcher.launch(CmbcTestHost.hosting(CreditAssignListFragment.class, null));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list is ready once a known project name appears in it.
        Host.waitFor("the list", () -> Host.text(list).contains("车辆抵押借款"));

        // the first tap on a header sorts downwards: the highest rate (11%) first
        Host.tap(Host.view(host, "first_layout"));
        // The 11% project is expected at the top after the first tap.
        Host.waitFor("the sorted list", () -> "经营借款".equals(first(list).getProjectDisplayName()));
        // A second tap on the same header reverses the order.
        Host.tap(Host.view(host, "first_layout"));
        // compareTo is used because BigDecimal.equals also compares scale, and 0.08 would not
        // equal 0.080.
        Host.waitFor("the list upwards", () -> first(list).getInterestRate().compareTo(new BigDecimal("0.08")) == 0);
    }

    /**
     * getAdapter is typed as a plain RecyclerView.Adapter, so the cast to BaseQuickAdapter cannot
     * be checked.
     */
    @SuppressWarnings("unchecked")
    private static CreditAssignItem first(RecyclerView list) {
        // Reads the adapter's data list rather than the views, so the item at position 0 is the
        // top of the sorted order even if it is not laid out.
        List<CreditAssignItem> data = ((BaseQuickAdapter<CreditAssignItem, ?>) list.getAdapter()).getData();
        return data.get(0);
    }

    @Test
    public void theLastPartFilledInIsNotOfferedBeyondTheBalance() {
        // A transfer of 2000, as the comment below counts.
        CreditAssignArea.Transfer transfer = CreditAssignJobsTest.newTransfer(2);
        // 150 of the 2000 is left: the page fills it in whole
        transfer.sold = new BigDecimal("1850");
        // A balance of 100 cannot cover the 150 left.
        CmbcTestHost.loggedInHolder(new BigDecimal("100"), 1);
        Activity invest = launcher.launch(new Intent(app, CreditAssignInvestActivity.class)
                .putExtra("creditAssignId", transfer.id));
        TextView notify = Host.view(invest, "notify_info");
        // No amount is typed: the message comes from the page checking the amount it filled in
        // itself.
        Host.waitFor("the message", () -> notify.getVisibility() == View.VISIBLE);
        Host.idle(100);
        // Compared by value, so a filled-in "150.00" passes as well as "150".
        assertEquals(0, new BigDecimal("150").compareTo(new BigDecimal(((EditText) Host.view(invest, "input_amount")).getText().toString())));
        assertEquals(app.getString(R.string.not_enough_money), notify.getText().toString());
        // The invest button stays disabled while the filled-in amount exceeds the balance.
        assertFalse(Host.view(invest, "bottomBtn").findViewById(R.id.rightBtn).isEnabled());
    }
}
