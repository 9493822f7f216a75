/*
 * Robolectric tests that start discover-tab screens by their routes and check where they lead. An
 * activity-centre row opens its page, the customer-service route opens the chat provider named by
 * the backend setting, and a hotline picked in the customer-service popup starts a call. The
 * backend home area is read once per test instance and seeded before each route is followed.
 */
package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.easeUI.EaseStartActivity;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.weight.CustomerServicePopWindow;
import com.lr.jimuboxmobile.lib.model.db.entity.Phone;
import com.qiyukf.unicorn.api.Unicorn;
import com.sobot.chat.SobotApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.HomeArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The discover tab's screens against the backend stand-in: the activity centre and
 * customer service, started by their routes as the discover tab starts them.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class HomeDiscoverTest {
    private final Launcher launcher = new Launcher();
    /**
     * Source of the map entries and the customer-service choice that each test seeds.
     */
    private final HomeArea home = Host.backend().app().home();

    @Test
    public void anActivityCentreRowOpensItsPage() {
        HomeArea.MapEntry entry = new HomeArea.MapEntry();
        entry.name = "新春活动";
        entry.mapType = "AppActiveHot";
        entry.visitUrl = Host.backend().baseUrl() + "activity/new-year";
        // Map group 9 is cleared, so the activity centre lists only this AppActiveHot entry.
        home.clearMap("9");
        home.addMapEntry("9", entry);

        ARouter.getInstance().build("/search/activityCenter").navigation();
        ActivityCenterMainActivity centre = launcher.follow(ActivityCenterMainActivity.class);
        View decor = centre.getWindow().getDecorView();
        Host.waitFor("the activity rows", () -> Host.viewWithText(decor, entry.name) != null);

        ((View) Host.viewWithText(decor, entry.name).getParent()).performClick();
        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        assertEquals(entry.visitUrl, page.getIntent().getStringExtra("activity"));
    }

    @Test
    public void theCustomerServiceEntryOpensTheChatTheSettingsName() {
        // With QIYU set, the route opens Unicorn's chat for a guest whose user id starts with
        // guest, and no Sobot visitor is recorded.
        home.setCustomerService(HomeArea.QIYU);
        ARouter.getInstance().build("/customer/service").navigation();
        EaseStartActivity start = launcher.follow(EaseStartActivity.class);
        // a guest is asked for the phone state first, to be known by the device
        Host.waitFor("the permission prompt", () -> launcher.answerPermissions(true));
        // EaseStartActivity finishes once it has handed off to the chat, so isFinishing marks the
        // hand-off.
        Host.waitFor("the chat to open", start::isFinishing);
        assertEquals("在线客服", Unicorn.openedTitle());
        assertTrue(Unicorn.openedFor().userId.startsWith("guest"));
        assertNull(SobotApi.lastVisitor());

        // Switching the setting to SOBOT sends the same route to Sobot, whose visitor carries the
        // SOBOT_KEY app key. No permission prompt is answered this time.
        home.setCustomerService(HomeArea.SOBOT);
        ARouter.getInstance().build("/customer/service").navigation();
        EaseStartActivity again = launcher.follow(EaseStartActivity.class);
        Host.waitFor("the chat to open", again::isFinishing);
        assertEquals(EaseStartActivity.Companion.getSOBOT_KEY(), SobotApi.lastVisitor().getAppkey());
    }

    @Test
    public void aHotlineOfTheCustomerServiceListIsCalled() {
        ARouter.getInstance().build("/search/activityCenter").navigation();
        ActivityCenterMainActivity screen = launcher.follow(ActivityCenterMainActivity.class);
        // the discover tab's customer-service list, here over another of the app's screens
        CustomerServicePopWindow popup = new CustomerServicePopWindow(screen,
                Collections.singletonList(new Phone("客服热线", "4000000001")), screen);
        popup.show(screen.getWindow().getDecorView());
        // getChildAt(0) needs the row laid out, so the looper runs briefly before the list is
        // read.
        Host.idle(300);
        ListView phones = (ListView) popup.getContentView().findViewById(com.lr.jimuboxmobile.R.id.list);
        phones.performItemClick(phones.getChildAt(0), 0, 0);
        // Once the call permission is granted, the latest dialog is the call confirmation.
        launcher.answerPermissions(true);

        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts an ACTION_CALL intent for the tel: URI of the listed
        // number, which the application shadow records as the next started activity.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(300);
        // the dialer (past the answered permission prompt)
        assertTrue(launcher.hasNext());
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
    }
}
