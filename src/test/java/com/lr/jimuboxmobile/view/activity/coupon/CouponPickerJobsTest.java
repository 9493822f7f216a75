/*
 * Tests the coupon pickers of the invest and withdraw screens. openPicker seeds a new project,
 * types and confirms an amount and opens the invest picker, and firstRow waits until a picker's
 * list has drawn a coupon row. The tests then tap rows and follow the screens that start. The
 * withdraw test also runs a bank server and goes through card binding, the SMS code popup and the
 * bank's password screen, stopping the server at the end. Coupons are seeded in PointsArea, and
 * the tests read the same objects to see them marked used.
 */
package com.lr.jimuboxmobile.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.WithdrawActivity;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawHelper;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawVM;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon;
import com.lr.jimuboxmobile.module.project.ui.ProjectInvestActivity;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import backend.PointsArea;
import backend.ProjectArea;
import backend.State;
import bankside.BankServer;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The coupon picker of the project invest screen and its detail page (W4), and the withdraw coupon picker: a fee
 * coupon picked there shows on the withdraw screen and cuts the fee the bank takes.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CouponPickerJobsTest {
    /**
     * Static counter that gives each seeded project set a distinct name within the run, so waiting
     * for the name finds this test's screen.
     */
    private static final AtomicInteger N = new AtomicInteger();
    private final Launcher launcher = new Launcher();

    /** The invest screen of a new project with this amount typed and confirmed, and its coupon picker open. */
    private ProjectCouponSelectActivity openPicker(Activity[] investPage) {
        ProjectArea.ProjectSet set = ProjectArea.of(Host.state()).addSet("券详情" + N.incrementAndGet(), "经营贷",
                new BigDecimal("0.09"), 6, new BigDecimal("10000"), new BigDecimal("5000"));
        Activity page = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), ProjectInvestActivity.class)
                .putExtra("projectId", String.valueOf(set.projects.get(0).id)));
        Host.waitFor("the invest screen", () -> Host.text(page).contains(set.name));
        ((EditText) Host.view(page, "input_amount")).setText("1000");
        // The amount is confirmed before the coupon row is tapped, so the picker opens for the
        // 1000 just typed.
        Host.view(page, "keyboard_layout").performClick();
        Host.view(page, "counponLayout").performClick();
        // The invest screen goes back to the caller through the one-slot array, since the method
        // itself returns the picker.
        investPage[0] = page;
        return launcher.follow(ProjectCouponSelectActivity.class);
    }

    /** The first coupon of a picker's list, once the list shows it. */
    public static View firstRow(ListView list) {
        // Both the drawn children and the adapter's items must go past the header rows; the first
        // child after the headers is the first coupon.
        Host.waitFor("the coupons", () -> list.getChildCount() > list.getHeaderViewsCount()
                && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list.getChildAt(list.getHeaderViewsCount());
    }

    @Test
    public void aPickedCouponGoesWithTheInvestmentToTheBankStep() {
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("3000"));
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "INTEREST", "加息券投资", "0");
        coupon.rate = new BigDecimal("0.01");
        Activity[] page = new Activity[1];
        ProjectCouponSelectActivity picker = openPicker(page);
        firstRow(picker.findViewById(R.id.couponList)).findViewById(R.id.couponSelectBtn).performClick();
        launcher.settle();
        TextView couponInfo = Host.view(page[0], "couponInfo");
        Host.waitFor("the coupon on the invest page", () -> couponInfo.getText().toString().equals("加息券投资"));

        View button = Host.view(page[0], "bottomBtn").findViewById(R.id.rightBtn);
        // The invest button turns on only after the screen has its data, so the test waits for it
        // before tapping.
        Host.waitFor("the invest button", button::isEnabled);
        Host.tap(button);
        Activity sdk = launcher.follow();
        assertEquals(5, sdk.getIntent().getIntExtra("key", 0));
    }

    @Test
    public void aCouponRowOfThePickerOpensItsDetail() {
        State.User user = CmbcTestHost.loggedInHolder(new BigDecimal("3000"));
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "CASH", "五十元现金券", "50");
        // The simple description is checked on the detail page along with the name and the
        // coupon's source label.
        coupon.simpleDesc = "出借满1000元可用";
        ProjectCouponSelectActivity picker = openPicker(new Activity[1]);
        Host.tap(firstRow(picker.findViewById(R.id.couponList)).findViewById(R.id.couponItemLayout));

        CouponDetailActivity detail = launcher.follow(CouponDetailActivity.class);
        String shown = Host.text(detail);
        assertTrue(shown, shown.contains("五十元现金券"));
        assertTrue(shown, shown.contains("出借满1000元可用"));
        assertTrue(shown, shown.contains("活动奖励"));
    }

    @Test
    public void theWithdrawPickerWithNoCouponsSaysSoAndNotUsingOneReturnsNone() {
        CmbcTestHost.loggedInHolder(new BigDecimal("3000"));
        // A coupon with only an id and a display name is passed in as the current pick.
        Coupon chosen = new com.google.gson.Gson().fromJson("{\"id\":\"w1\",\"displayName\":\"提现券\"}", Coupon.class);
        WithdrawCouponPickActivity picker = (WithdrawCouponPickActivity) launcher.launch(
                new Intent(RuntimeEnvironment.getApplication(), WithdrawCouponPickActivity.class)
                        .putExtra("selectedCoupon", chosen));
        // The user holds no coupons, so the list shows the no-coupon text.
        Host.waitFor("the empty list", () -> Host.text(picker).contains(picker.getString(R.string.none_available_coupon)));

        Host.tap(Host.viewWithText(picker.getWindow().getDecorView(), picker.getString(R.string.unuse_coupon_btnstr)));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Choosing not to use a coupon still finishes with RESULT_OK, but with no coupon in the
        // result, which clears the earlier pick.
        assertNull(result.getSerializableExtra("selectedCoupon"));
    }

    @Test
    public void aPickedFeeCouponShowsOnTheWithdrawScreenAndCutsTheFeeAtTheBank() {
        // The bank server is stopped in finally, so a failed step does not leave it running into
        // the next test.
        BankServer bank = CmbcTestHost.startBank();
        try {
            State.User user = CmbcTestHost.accountHolder(bank, "1000.00");
            CmbcTestHost.logIn(user);
            CmbcTestHost.bindCard(bank, launcher, user, "6228480000000098");
            // A fee coupon worth 3 is the only coupon this user has, so the withdraw screen counts
            // one.
            PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, PointsArea.WITHDRAW_FEE, "提现手续费抵扣券", "3");
            Activity main = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            new WithdrawHelper(main).getwithdrawCards();
            WithdrawActivity page = launcher.follow(WithdrawActivity.class);
            WithdrawVM vm = ViewModelProviders.of(page).get(WithdrawVM.class);
            // The amount is typed only after the view model has a withdraw type other than -1.
            Host.waitFor("the withdraw way", () -> vm.getType() != -1);
            ((EditText) Host.view(page, "txtWithdraw")).setText("100");
            TextView useCoupon = Host.view(page, "use_coupon_text");
            Host.waitFor("the coupon count", () -> useCoupon.getText().toString().equals("1张可用"));

            Host.tap(useCoupon);
            WithdrawCouponPickActivity picker = launcher.follow(WithdrawCouponPickActivity.class);
            Host.tap(firstRow(picker.findViewById(R.id.couponList)).findViewById(R.id.content_layout));
            launcher.settle();
            // The 3.00 deduction shows once the picked coupon comes back to the withdraw screen.
            Host.waitFor("the coupon on the withdraw screen", () -> useCoupon.getText().toString().equals("已抵扣3.00元"));

            Button button = Host.view(page, "btnWithdraw");
            Host.waitFor("the withdraw button", button::isEnabled);
            button.performClick();
            // The click sends an SMS code and opens the code popup, and both are awaited before
            // the code is typed in.
            Host.waitFor("the SMS code", () -> Host.state().smsCode(user.mobile, 5) != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((EditText) popup.getContentView().findViewById(R.id.input_amount)).setText(Host.state().smsCode(user.mobile, 5));
            ViewGroup keys = popup.getContentView().findViewById(R.id.keyboard);
            // The popup keyboard's last key submits the code, which leads on to the bank's SDK
            // screen and then its payment screen.
            keys.getChildAt(keys.getChildCount() - 1).performClick();
            launcher.follow(CmbcSdkActivity.class);
            PayMainActivity pay = launcher.follow(PayMainActivity.class);
            ((PassGuardEdit) Host.view(pay, "pge_withdrawcash_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
            ((Button) Host.view(pay, "btn_withdrawcash_sure")).performClick();
            // The coupon counts as used once the bank has confirmed; the balance then is 1000.00 -
            // 100 - 2.00, and BigDecimal.equals also requires the scale of two.
            Host.waitFor("the bank's confirmation", () -> coupon.used);
            // the 5.00 fee less the 3.00 coupon
            assertEquals(new BigDecimal("898.00"), user.balance);
        } finally {
            bank.stop();
        }
    }
}
