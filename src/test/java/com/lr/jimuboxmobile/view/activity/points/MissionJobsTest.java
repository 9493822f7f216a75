/*
 * Drives the mission centre screens through the running app against backend data that each test
 * seeds through MissionArea before logging a new user in. Each test opens the centre by the
 * ARouter path "/mission/center" from a blank Activity and follows the screens it starts through
 * one Launcher. The first test takes a finished mission's award through the task list and its
 * detail page, reads the balance from PointsArea, then repeats the same award call through
 * MissionVM to prove that the points are added once. The second test follows an unfinished
 * mission's card to its task web page and on to the page the mission names.
 */
package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.viewmodel.MissionVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import backend.MissionArea;
import backend.PointsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** W9 the mission centre and its award; W10 the task detail page with its "go and do it" button. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MissionJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test follows its screens with
     * a fresh Launcher.
     */
    private final Launcher launcher = new Launcher();

    @Before
    public void centreLoadsAgain() {
        // A centre that another test left open in this JVM would keep the shared flag down.
        PointsMakeActivity.Companion.setNeedLoad(true);
    }

    /**
     * Starts a plain Activity only to have a context that ARouter can navigate from. It then
     * follows to the PointsMakeActivity that the route opens and waits until cardText is on
     * screen, so callers get a centre whose mission cards have already arrived.
     */
    private PointsMakeActivity openCentre(Application app, String cardText) {
        Activity from = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/mission/center").navigation(from);
        PointsMakeActivity centre = launcher.follow(PointsMakeActivity.class);
        Host.waitFor("the mission cards", () -> Host.text(centre).contains(cardText));
        return centre;
    }

    @Test
    public void missionCentre_takingAFinishedMissionsAward_addsItsPointsOnce() {
        // Both missions belong to this user and carry the user id in their names, so text from
        // other tests' data cannot match. They are worth 50 and 20 points, and only the 20-point
        // one is finished, so it is the only award to take.
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        MissionArea area = MissionArea.of(Host.state());
        area.addMission(user, "首次投资" + user.id, 50, "投资达人" + user.id);
        MissionArea.Mission wechat = area.addMission(user, "绑定微信" + user.id, 20, "社交达人" + user.id);
        area.finish(wechat);
        CmbcTestHost.logIn(user);

        // The centre waits on the unfinished mission's card, which is shown while the finished one
        // is announced in a dialog.
        PointsMakeActivity centre = openCentre(app, "任务：首次投资" + user.id);
        // The finished mission is announced by the first dialog; its "稍后" button closes it so that
        // taps reach the centre below.
        assertTrue(Host.text(centre).contains("恭喜您，绑定微信" + user.id + "任务已完成"));
        Dialog finished = Host.dialogs(centre).get(0);
        Host.viewWithText(finished.getWindow().getDecorView(), "稍后").performClick();

        Host.viewWithText(centre.getWindow().getDecorView(), "我的任务").performClick();
        PointTaskV2Activity tasks = launcher.follow(PointTaskV2Activity.class);
        Host.waitFor("the tabs", () -> Host.viewWithText(tasks.getWindow().getDecorView(), "待领取") != null);
        Host.viewWithText(tasks.getWindow().getDecorView(), "待领取").performClick();
        Host.waitFor("the mission to take", () -> Host.text(tasks).contains("绑定微信" + user.id));
        // The mission's name label sits two levels below the clickable row, so the click goes to
        // its grandparent.
        View name = Host.viewWithText(tasks.getWindow().getDecorView(), "绑定微信" + user.id);
        ((View) name.getParent().getParent()).performClick();

        PointPickDetailActivity detail = launcher.follow(PointPickDetailActivity.class);
        // The detail page shows the 20 points given to the mission when it was seeded.
        assertTrue(Host.text(detail).contains("20积分"));
        Host.view(detail, "btn_pick").performClick();
        Host.waitFor("the award", () -> Host.text(detail).contains("已领取"));
        // compareTo ignores scale while equals does not: a balance of 20.00 compared with new
        // BigDecimal("20") gives 0, yet equals would return false.
        assertEquals(0, new BigDecimal("20").compareTo(PointsArea.of(Host.state()).points(user)));

        // The award is requested a second time with the same historyId through the view model,
        // bypassing the page whose button now shows "已领取". The reply's message is checked, and the
        // balance must still be 20 rather than 40.
        LiveData<ApiResponse<String>> again = new MissionVM().userPackOut(String.valueOf(wechat.historyId));
        Host.waitFor("the second take", () -> again.getValue() != null);
        assertEquals("奖励已领取", again.getValue().getMessage());
        assertEquals(0, new BigDecimal("20").compareTo(PointsArea.of(Host.state()).points(user)));
    }

    @Test
    public void unfinishedMissionCard_opensItsPage_andGoesToTheTask() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        // The mission is worth 10 points and is never finished, so its card leads to the task page
        // instead of an award.
        MissionArea.Mission risk = MissionArea.of(Host.state()).addMission(user, "风险测评" + user.id, 10, "稳健" + user.id);
        // originalPageId is the page the "去完成" button must open at the end of the test.
        risk.originalPageId = Host.backend().baseUrl() + "User/RiskEvaluate";
        CmbcTestHost.logIn(user);

        // The card's title label is a child of the clickable card, so the click goes to the
        // label's parent.
        PointsMakeActivity centre = openCentre(app, "任务：风险测评" + user.id);
        ((View) Host.viewWithText(centre.getWindow().getDecorView(), "任务：风险测评" + user.id).getParent()).performClick();

        PointTaskH5Activity page = launcher.follow(PointTaskH5Activity.class);
        // Robolectric's WebView shadow records the URL it was asked to load, which must be the box
        // web domain, then "Mission/TaskForApp/", then the mission's historyId.
        assertEquals(Domain.Companion.getBoxWeb() + "Mission/TaskForApp/" + risk.historyId, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(Host.text(page).contains("任务详情"));
        Button go = page.getBottomButton();
        assertEquals("去完成", go.getText().toString());
        go.performClick();
        // The button leads to ActivityDetailActivity, whose WebView must load exactly the
        // originalPageId set on the mission.
        ActivityDetailActivity task = launcher.follow(ActivityDetailActivity.class);
        assertEquals(risk.originalPageId, shadowOf(task.webView).getLastLoadedUrl());
    }
}
