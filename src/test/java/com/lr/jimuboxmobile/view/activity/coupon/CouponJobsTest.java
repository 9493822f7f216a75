/*
 * Runs the coupon jobs end to end against the backend data in Host.state(). A user with seeded
 * coupons is logged in, the coupon list is opened by its route, and each step waits on Host until
 * the screen, a dialog or the PointsArea data shows the result. The dialog helpers find the first
 * alert dialog Host reports and read its title and message through ShadowAlertDialog. redeem fills
 * in the code form only after the captcha image has loaded.
 */
package com.lr.jimuboxmobile.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import backend.PointsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** W1–W3: my coupons, an entity coupon code, and cashing in all cash coupons. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class CouponJobsTest {
    private final Launcher launcher = new Launcher();

    private CouponActivity openMyCoupons(Application app, String shown) {
        // ARouter navigates from an activity here, so a bare Activity is launched first and the
        // list is opened from it.
        Activity from = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/coupon/list").navigation(from);
        CouponActivity list = launcher.follow(CouponActivity.class);
        // Returns only once the given text shows, so callers know the list has loaded.
        Host.waitFor("the coupons", () -> Host.text(list).contains(shown));
        return list;
    }

    private static AlertDialog waitForDialog() {
        Host.waitFor("the answer", () -> alert() != null);
        return alert();
    }

    /**
     * Returns the first AlertDialog among the dialogs Host reports, or null while there is none;
     * other kinds of dialog are skipped.
     */
    private static AlertDialog alert() {
        for (Dialog d : Host.dialogs()) {
            if (d instanceof AlertDialog) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static String message(AlertDialog dialog) {
        ShadowAlertDialog shown = Shadow.extract(dialog);
        // Title and message are joined, so a single contains check covers the answer text in
        // either place.
        return shown.getTitle() + ": " + shown.getMessage();
    }

    /** Fills in the code and the captcha of the image shown, once the image is there, and sends them. */
    private static void redeem(EntityCouponActivity page, String code) {
        View progress = Host.view(page, "findpwd_code_progressbar");
        // The captcha is read only after its image has loaded, which the hidden progress bar
        // marks; lastCaptcha is the latest captcha the backend issued.
        Host.waitFor("the captcha image", () -> progress.getVisibility() == View.GONE);
        ((EditText) Host.view(page, "couponID")).setText(code);
        ((EditText) Host.view(page, "txtCode")).setText(Host.state().lastCaptcha());
        Host.view(page, "couponBtn").performClick();
    }

    @Test
    public void entityCode_addsItsCoupon_wrongCodeRefused() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        area.addCoupon(user, "CASH", "注册礼现金券", "5");
        area.addEntityCode("GIFT-2026", "CASH", "实物礼品现金券", "20");
        CmbcTestHost.logIn(user);

        CouponActivity list = openMyCoupons(app, "注册礼现金券");
        Host.viewWithText(list.getWindow().getDecorView(), "兑换实物优惠券 >").performClick();
        EntityCouponActivity page = launcher.follow(EntityCouponActivity.class);

        redeem(page, "NO-SUCH-CODE");
        AlertDialog refused = waitForDialog();
        String answer = message(refused);
        assertTrue(answer, answer.contains("兑换码无效"));
        // The refusal is closed and waited out, so the next waitForDialog finds the new answer and
        // not this dialog.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the refusal to close", () -> !refused.isShowing());
        // The refused code added nothing, so the user still has only the registration coupon.
        assertEquals(1, area.coupons(user).size());

        redeem(page, "GIFT-2026");
        AlertDialog done = waitForDialog();
        answer = message(done);
        assertTrue(answer, answer.contains("实物礼品现金券兑换成功"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2, area.coupons(user).size());
        // The list still open under the redeem page picks up the new coupon without being
        // reopened.
        Host.waitFor("the new coupon in the open list", () -> Host.text(list).contains("实物礼品现金券"));

        list.finish();
        // A freshly opened list shows the new coupon too.
        openMyCoupons(app, "实物礼品现金券");
    }

    @Test
    public void cashingIn_raisesBalanceByTheCouponsSum() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("100");
        PointsArea area = PointsArea.of(Host.state());
        area.addCoupon(user, "CASH", "出借返现", "5");
        // The two cash kinds, 5 and 8.5, add up to the 13.50 awaited below; the rate coupon is not
        // cash and stays out of the sum.
        area.addCoupon(user, "CASH_CONDITION", "满减返现", "8.5");
        area.addCoupon(user, "RATE", "加息券", "0");
        CmbcTestHost.logIn(user);

        CouponActivity list = openMyCoupons(app, "出借返现");
        list.findViewById(com.lr.jimuboxmobile.R.id.titleBarRightText).performClick();
        ConsumeAllCashCouponActivity cashIn = launcher.follow(ConsumeAllCashCouponActivity.class);
        TextView total = Host.view(cashIn, "total_amount");
        Host.waitFor("the cash coupons", () -> "13.50".equals(total.getText().toString()));
        Host.tap(Host.view(cashIn, "rightBtn"));

        ConsumeCashResultActivity result = launcher.follow(ConsumeCashResultActivity.class);
        assertEquals("2", ((TextView) Host.view(result, "success_count")).getText().toString());
        // 100 + 13.50 = 113.50; compareTo ignores BigDecimal scale, which equals would not.
        assertEquals(0, new BigDecimal("113.50").compareTo(user.balance));
        for (PointsArea.Coupon c : area.coupons(user)) {
            // Exactly the coupons whose type starts with CASH are marked used, and the RATE coupon
            // is left untouched.
            assertEquals(c.type.startsWith("CASH"), c.used);
        }
        assertFalse(Host.text(result).contains("兑换失败"));
    }
}
