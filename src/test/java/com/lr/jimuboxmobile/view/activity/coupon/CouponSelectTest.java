/*
 * Robolectric tests that drive the project invest screen's coupon picker against the backend state
 * held by Host. Each test first creates and logs in a fresh user through logIn and seeds a coupon
 * for that user. It then calls openPicker, which adds a new project, launches its invest screen,
 * enters an amount and follows the picker that the coupon row starts. openPicker hands the invest
 * page back through a one-element array, so a test can later read the coupon shown there. The
 * tests check whether the seeded coupon can be picked for the entered amount.
 */
package com.lr.jimuboxmobile.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.arch.lifecycle.LiveData;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.common.bean.coupon.Coupon;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.module.project.ui.ProjectInvestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import backend.PointsArea;
import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** Picking a coupon on the project invest screen, against the backend stand-in. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CouponSelectTest {
    /**
     * Shared counter that keeps generated mobile numbers and project set names distinct between
     * calls in one run.
     */
    private static final AtomicInteger N = new AtomicInteger();
    private final Launcher launcher = new Launcher();

    private State.User logIn() {
        // Builds the fixed prefix plus seven digits: the nanosecond clock's last six digits times
        // ten, plus the counter's last digit. For example, a clock remainder of 123456 and a
        // counter of 7 give 1234567, and %07d pads shorter values with leading zeros.
        String mobile = String.format("1372%07d", System.nanoTime() % 1_000_000 * 10 + N.incrementAndGet() % 10);
        State.User user = Host.state().addUser(mobile, "abc12345");
        // The account flags and the balance are set on the backend user record before the app logs
        // in as that user.
        user.openCmbc = true;
        user.activateCmbc = true;
        user.balance = new BigDecimal("3000");
        // The returned LiveData holds null until the repo posts a result, so the wait below blocks
        // until the login has finished and later screens run as this user.
        LiveData<Object> login = new LoginRepo().login(mobile, "abc12345", "");
        Host.waitFor("the login", () -> login.getValue() != null);
        return user;
    }

    /** Opens the invest screen of a new project, types the amount and opens the coupon picker. */
    private ProjectCouponSelectActivity openPicker(String amount, Activity[] investPage) {
        // Each call adds a set with a unique name so that the invest screen's wait can match on
        // it, and the screen is launched with the id of the set's first project.
        ProjectArea.ProjectSet set = ProjectArea.of(Host.state()).addSet("券测试" + N.incrementAndGet(), "经营贷",
                new BigDecimal("0.09"), 6, new BigDecimal("10000"), new BigDecimal("5000"));
        Activity page = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), ProjectInvestActivity.class)
                .putExtra("projectId", String.valueOf(set.projects.get(0).id)));
        Host.waitFor("the invest screen", () -> Host.text(page).contains(set.name));
        ((EditText) Host.view(page, "input_amount")).setText(amount);
        Host.view(page, "keyboard_layout").performClick();
        // Tapping the coupon row starts ProjectCouponSelectActivity, and follow returns that
        // started picker.
        Host.view(page, "counponLayout").performClick();
        // The one-element array works as an out-parameter, so the caller keeps the invest page
        // while the method returns the picker.
        investPage[0] = page;
        return launcher.follow(ProjectCouponSelectActivity.class);
    }

    @Test
    public void aPickedCouponShowsOnTheInvestPage() {
        State.User user = logIn();
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "INTEREST", "加息券一号", "0");
        // The wait below looks for "1.00" in the list text, which is how this rate appears in the
        // picker.
        coupon.rate = new BigDecimal("0.01");
        Activity[] page = new Activity[1];
        ProjectCouponSelectActivity picker = openPicker("1000", page);
        ListView list = picker.findViewById(R.id.couponList);
        // getChildAt below needs a laid-out row, so the wait requires both adapter items and the
        // rendered rate.
        Host.waitFor("the coupons", () -> list.getAdapter().getCount() > 0 && Host.text(list).contains("1.00"));

        // A ListView's header views come first, so the first coupon row sits at index
        // getHeaderViewsCount.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.couponSelectBtn).performClick();
        // Selecting a usable coupon finishes the picker at once. settle then lets the invest page
        // take the result before its couponInfo text is checked.
        assertTrue(picker.isFinishing());
        launcher.settle();
        TextView couponInfo = Host.view(page[0], "couponInfo");
        Host.waitFor("the coupon on the invest page", () -> couponInfo.getText().toString().equals("加息券一号"));
    }

    @Test
    public void aCouponOverTheAmountsReachIsShownUnusableWithoutASelectButton() {
        State.User user = logIn();
        PointsArea.Coupon coupon = PointsArea.of(Host.state()).addCoupon(user, "CASH", "满5000现金券", "50");
        // The coupon needs at least 5000 invested while the entered amount is only 1000, so the
        // picker must mark it unusable.
        coupon.minInvest = new BigDecimal("5000");
        Activity[] page = new Activity[1];
        ProjectCouponSelectActivity picker = openPicker("1000", page);
        ListView list = picker.findViewById(R.id.couponList);
        Host.waitFor("the coupons", () -> Host.text(list).contains("50.00"));

        // The adapter item at the first row position is the app's Coupon bean. Its id ties it to
        // the seeded coupon, and isClientCanUse reports the client-side usability decision.
        Coupon shown = (Coupon) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(coupon.id, shown.getId());
        assertFalse(shown.isClientCanUse());
        View row = list.getChildAt(list.getHeaderViewsCount());
        // An unusable row hides the select button completely and shows a vertical label in its
        // place.
        assertEquals(View.GONE, row.findViewById(R.id.couponSelectBtn).getVisibility());
        assertTrue(Host.text(row).contains("不\n可\n用"));
    }
}
