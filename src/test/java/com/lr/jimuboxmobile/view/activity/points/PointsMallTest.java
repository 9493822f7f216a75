/*
 * Exercises the points mall end to end: the goods list of one type, an order paid from the points
 * balance through the address form, an order refused when the balance is short, the mall
 * refreshing after a long pause, and a second daily sign-in. Each test seeds goods, awards and the
 * sign-in amount through PointsArea on Host.state(), logs in a new user whose id is appended to
 * every name, and drives the screens through ARouter and the Launcher. The balance and the orders
 * are checked in PointsArea, not only on the screens.
 */
package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.bean.ScoreSigned;
import com.lr.jimuboxmobile.lib.common.viewmodel.SignVM;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.PointsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** W6–W7 and W11: the points mall's goods, an order paid from the points balance, the daily sign-in; the mall's calls after a pause. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class PointsMallTest {
    /**
     * Each test method gets its own instance and therefore its own Launcher.
     */
    private final Launcher launcher = new Launcher();

    /** Opens the points mall and a good's detail page from it. */
    private PointsProductDetailActivity openGood(Application app, String name) {
        // The mall route "/point/center" is navigated from a blank Activity, the named good's row
        // is tapped, and the method waits until btn_exchange is enabled, so the good's detail has
        // been loaded before the caller taps it.
        Activity from = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/point/center").navigation(from);
        PointsIndexActivity mall = launcher.follow(PointsIndexActivity.class);
        Host.waitFor("the goods", () -> Host.text(mall).contains(name));
        ((View) Host.viewWithText(mall.getWindow().getDecorView(), name).getParent()).performClick();
        PointsProductDetailActivity detail = launcher.follow(PointsProductDetailActivity.class);
        Host.waitFor("the good's detail", () -> Host.view(detail, "btn_exchange").isEnabled());
        return detail;
    }

    /**
     * Looks up the view by its id name and casts it to EditText, so an id naming any other kind of
     * view throws ClassCastException.
     */
    private static void fill(Activity page, String id, String text) {
        ((EditText) Host.view(page, id)).setText(text);
    }

    @Test
    public void orderWithinBalanceLowersIt_orderOverItIsRefused() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        // The mug is a good of type 2 costing 60, and the card a good of type 1 costing 80. With
        // 100 points awarded, the mug is affordable and the card is not once the mug has been paid
        // for.
        area.addGood("mug-" + user.id, "保温杯" + user.id, 2, "60", 5, false);
        area.addGood("card-" + user.id, "视频会员月卡" + user.id, 1, "80", 5, true);
        area.award(user, "签到", "100");
        CmbcTestHost.logIn(user);

        Activity from = launcher.launch(new Intent(app, Activity.class));
        // The goods list is opened for type 2 only, so it must show the mug and leave out the
        // type-1 card.
        ARouter.getInstance().build("/product/goods").withString("title", "实物").withInt("type", 2).navigation(from);
        GoodsActivity realGoods = launcher.follow(GoodsActivity.class);
        Host.waitFor("the goods of the type", () -> Host.text(realGoods).contains("保温杯" + user.id));
        assertFalse(Host.text(realGoods).contains("视频会员月卡" + user.id));
        // The type list is closed before the mall is opened on a new blank Activity.
        realGoods.finish();

        PointsProductDetailActivity mug = openGood(app, "保温杯" + user.id);
        Host.view(mug, "btn_exchange").performClick();
        PointsAddressActivity address = launcher.follow(PointsAddressActivity.class);
        // The address form is usable once btn_next is enabled; each field is then overwritten, so
        // the order carries these values.
        Host.waitFor("the last address", () -> Host.view(address, "btn_next").isEnabled());
        fill(address, "name", "张三");
        fill(address, "number", "13912345678");
        fill(address, "address_et", "上海市浦东新区世纪大道1号");
        fill(address, "zipcode", "200120");
        Host.view(address, "btn_next").performClick();
        PointsCompleteActivity done = launcher.follow(PointsCompleteActivity.class);
        Host.waitFor("the result", () -> Host.text(done).contains("兑换成功"));
        // 100 points minus the mug's 60 leaves 40.
        assertEquals(0, new BigDecimal("40").compareTo(area.points(user)));
        // The order stores the address typed into the form, proving that the form's fields reached
        // the backend.
        assertEquals("上海市浦东新区世纪大道1号", area.orders(user).get(0).deliveryAddress);

        // The card costs 80 while only 40 remain, so exchange must open the result page with
        // "积分不足". The balance stays at 40, and the order count stays at 1.
        PointsProductDetailActivity card = openGood(app, "视频会员月卡" + user.id);
        Host.view(card, "btn_exchange").performClick();
        PointsCompleteActivity refused = launcher.follow(PointsCompleteActivity.class);
        Host.waitFor("the refusal", () -> Host.text(refused).contains("积分不足"));
        assertEquals(0, new BigDecimal("40").compareTo(area.points(user)));
        assertEquals(1, area.orders(user).size());
        assertTrue(Host.text(refused).contains("兑换失败"));
    }

    @Test
    public void backToTheMallAfterAWhile_itsCallsGoOnTheConnectionsTheAppKept() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        area.addGood("umbrella-" + user.id, "雨伞" + user.id, 2, "60", 5, false);
        CmbcTestHost.logIn(user);

        PointsProductDetailActivity umbrella = openGood(app, "雨伞" + user.id);
        // The points are awarded after the mall has been drawn, so the mall shows 100.00 only if
        // it asks the backend again when the user returns.
        area.award(user, "签到", "100");
        // a while on the good's page, longer than the JDK server's default idle time (30 s, on a 10 s timer)
        Host.idle(41_000);
        umbrella.onBackPressed();
        // After the back press the mall is the Launcher's current Activity again; the cast fails
        // if any other screen is on top.
        PointsIndexActivity mall = (PointsIndexActivity) launcher.current();
        Host.waitFor("the new score", () -> Host.text(mall).contains("我的积分：100.00"));
        // No toast may appear during the run, including when the mall reloads after the pause.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Each call builds a new SignVM, starts doSign, waits until its LiveData holds a reply, and
     * returns that reply.
     */
    private static ApiResponse<ScoreSigned> signIn() {
        LiveData<ApiResponse<ScoreSigned>> answer = new SignVM().doSign();
        Host.waitFor("the sign-in", () -> answer.getValue() != null);
        return answer.getValue();
    }

    @Test
    public void signingInTwiceTheSameDay_givesOneAward() {
        CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        // Each sign-in awards 10 points, so a balance of exactly BigDecimal.TEN means that only
        // the first of the two calls paid out.
        area.setSignAward("10");
        CmbcTestHost.logIn(user);

        assertEquals(200, signIn().getCode());
        ApiResponse<ScoreSigned> again = signIn();
        // The second call on the same day must fail with a code other than 200 and the message
        // "今日已签到".
        assertTrue(again.getCode() != 200);
        assertEquals("今日已签到", again.getMessage());
        assertEquals(0, BigDecimal.TEN.compareTo(area.points(user)));
    }
}
