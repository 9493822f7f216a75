/*
 * Checks the rules around joining and ending a plan holding. The check helper drives the view
 * model's amount validation and folds its tip callback into a single result. The other tests
 * either call the server through the view model or open activities with Launcher, then wait on
 * Host until the screen or the shared State shows the outcome. Each test builds its own plan and
 * logged-in user through the VenusJobsTest helpers before it touches a view model or a screen.
 */
package com.lr.jimuboxmobile.module.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.module.venus.model.VenusJoinConfirm;
import com.lr.jimuboxmobile.module.venus.ui.activity.MyVenusDetailActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusDetailActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusQuitActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusRepaymentListActivity;
import com.lr.jimuboxmobile.module.venus.ui.activity.VenusRepaymentListFreeActivity;
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusDetailVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.State;
import backend.VenusArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The rules the Venus jobs rest on: what a join amount must meet before it is sent, the server's
 * refusals on the way back, a wrong SMS code when ending early, which repayment plan a holding's
 * link opens, and the unit (元 or 万元) of a plan's amount.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class VenusRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Runs validateInvestAmount and returns the first tip it reported, or null when it accepted
     * the amount; the callback returns kotlin.Unit because the view model takes a Kotlin function
     * type.
     */
    private static String check(VenusDetailVM vm, String amount, int rateType) {
        List<String> tips = new ArrayList<>();
        boolean ok = vm.validateInvestAmount(RuntimeEnvironment.getApplication(), amount, rateType, tip -> {
            tips.add(tip);
            return kotlin.Unit.INSTANCE;
        });
        // Guards the pairing the rest of the test relies on: a true result must come with no tip
        // and a false one with at least one tip, and a failure prints the tips collected.
        assertEquals(tips.toString(), ok, tips.isEmpty());
        return ok ? null : tips.get(0);
    }

    @Test
    public void aJoinAmountMustMeetThePlansRulesAndTheBalance() {
        VenusArea.Plan plan = VenusJobsTest.newPlan(false);
        plan.bidAmount = new BigDecimal(99000);
        VenusJobsTest.logIn(new BigDecimal("5000"));
        VenusDetailVM vm = VenusJobsTest.detailOf(plan);

        // A rate type of 0 is turned down with the choose tip even for 1000, an amount that passes
        // with rate type 2 at the end of this test.
        assertEquals(app.getString(R.string.venus_choose_tips), check(vm, "1000", 0));
        assertEquals(app.getString(R.string.please_input_number), check(vm, "", 1));
        assertEquals(app.getString(R.string.amount_should_more_than_zero), check(vm, "0", 1));
        // 6000 is over both the 5000 balance and the 1000 left of the phase, and the balance tip
        // is the one that comes back.
        assertEquals(app.getString(R.string.not_enough_money), check(vm, "6000", 1));
        // The tips for 50 here and for 150 below both name 100, while 500.555 is refused only for
        // its three decimals.
        assertTrue(check(vm, "50", 1).contains("100"));
        // 1000 left of the phase
        assertEquals(app.getString(R.string.invest_amount_not_enough), check(vm, "1100", 1));
        assertEquals(app.getString(R.string.decimal_digits_lab), check(vm, "500.555", 1));
        assertTrue(check(vm, "150", 1).contains("100"));
        assertEquals(app.getString(R.string.input_must_be_number), check(vm, "1e", 1));
        // 1000 is exactly what is left and is within the balance, so with a chosen rate type it
        // passes and check returns null.
        assertEquals(null, check(vm, "1000", 2));
    }

    @Test
    public void aJoinTheServerRefusesComesBackWithItsMessage() {
        VenusArea.Plan plan = VenusJobsTest.newPlan(false);
        VenusJobsTest.logIn(new BigDecimal("500"));
        // The 500 balance cannot cover the 1000 sent, so the backend refuses: the LiveData carries
        // code 400 and the server's own message unchanged.
        LiveData<ApiResponse<VenusJoinConfirm>> refused = VenusJobsTest.detailOf(plan)
                .venusInvest(String.valueOf(plan.id), "1000", 1, null);
        Host.waitFor("the answer", () -> refused.getValue() != null);
        assertEquals(400, refused.getValue().getCode());
        assertEquals("可用余额不足，请先充值", refused.getValue().getMessage());
    }

    @Test
    public void aWrongSmsCodeKeepsTheHoldingAndShowsWhy() throws Exception {
        VenusArea.Plan plan = VenusJobsTest.newPlan(false);
        State.User user = VenusJobsTest.logIn(new BigDecimal("5000"));
        VenusArea.Holding holding = VenusJobsTest.join(user, plan, "1000", 2);
        // sendSms returns the code it issued, so the test can type one that is certain to differ
        // from it.
        String code = Host.state().sendSms(user.mobile, 20);

        VenusQuitActivity quit = (VenusQuitActivity) launcher.launch(new Intent(app, VenusQuitActivity.class)
                .putExtra("ApplyID", String.valueOf(holding.applyId)));
        Host.waitFor("the holding", () -> Host.text(quit).contains(plan.name));
        // Picks whichever of the two six-digit codes is not the issued one, so the code sent is
        // always wrong.
        quit.onClicked(code.equals("000000") ? "111111" : "000000");
        Host.waitFor("the refusal", () -> Host.text(quit).contains("短信验证码错误或已过期"));
        // The refusal leaves the holding's status as it was and keeps the quit screen open for
        // another try.
        assertEquals("Normal", holding.status);
        assertFalse(quit.isFinishing());
    }

    @Test
    public void theRepaymentLinkOpensThePlanOfTheHoldingsKind() throws Exception {
        VenusArea.Plan plan = VenusJobsTest.newPlan(true);
        State.User user = VenusJobsTest.logIn(new BigDecimal("5000"));
        // Both holdings come from the same plan and only the second is moved to the Free status,
        // so the list opened depends on the holding's status and not on the plan.
        VenusArea.Holding locked = VenusJobsTest.join(user, plan, "1000", 2);
        VenusArea.Holding free = VenusJobsTest.join(user, plan, "2000", 2);
        free.status = "Free";

        MyVenusDetailActivity lockedDetail = (MyVenusDetailActivity) launcher.launch(new Intent(app, MyVenusDetailActivity.class)
                .putExtra("ApplyID", String.valueOf(locked.applyId)));
        Host.waitFor("the locked holding", () -> Host.text(lockedDetail).contains(plan.name));
        lockedDetail.getDetailVM().onRepaymentListClicked();
        launcher.follow(VenusRepaymentListActivity.class);

        MyVenusDetailActivity freeDetail = (MyVenusDetailActivity) launcher.launch(new Intent(app, MyVenusDetailActivity.class)
                .putExtra("ApplyID", String.valueOf(free.applyId)));
        // Waiting for the free-period text makes sure the screen has loaded the holding's status
        // before the link is clicked.
        Host.waitFor("the free holding", () -> Host.text(freeDetail).contains("进入自由期"));
        freeDetail.getDetailVM().onRepaymentListClicked();
        launcher.follow(VenusRepaymentListFreeActivity.class);
    }
    @Test
    public void thePlanAmountIsShownIn万元FromTenThousandOnAndIn元Below() {
        // 10000 is shown as 1.00 in 万元 and 9999 as 9,999.00 in 元 with a thousands separator, so
        // the unit switches at exactly ten thousand.
        for (String[] shown : new String[][] {{"10000", "1.00\n万元"}, {"9999", "9,999.00\n元"}}) {
            VenusArea.Plan plan = VenusJobsTest.area().addPlan("金额单位" + shown[0], new BigDecimal(shown[0]),
                    new BigDecimal("0.08"), new BigDecimal("0.09"), new BigDecimal("0.085"), 6, false);
            Activity detail = launcher.launch(new Intent(app, VenusDetailActivity.class).putExtra("venusId", plan.id));
            Host.waitFor("the detail", () -> Host.text(detail).contains(plan.name));
            // The label, number and unit must sit on consecutive lines of the screen text, and the
            // whole text is printed when this fails.
            assertTrue(Host.text(detail), Host.text(detail).contains("计划金额\n" + shown[1] + "\n"));
        }
    }
}
