/*
 * Checks the points records screens: the balance and goods on "my points", the list of points
 * earned and spent, the redemption list, the page closing for a visitor who is not logged in, and
 * the records list loading a page at a time. Data is seeded through PointsArea, and in the first
 * test an order is placed through ProductVM before any screen opens, so every screen reads a known
 * balance. Screens are reached from the points home by taps, by the ARouter path
 * "/point/myRecords" or by an explicit Intent, and each is followed through the Launcher.
 */
package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.bean.ProductOrder;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.model.point.PointsRecord;
import com.lr.jimuboxmobile.viewmodel.ProductVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.PointsArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** W8: my points (balance and goods) reached from the points home, the points records earned and spent, and the redemption records. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class PointsRecordsTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void myRecordsShowTheBalance_thePointsEarnedAndSpent_andTheRedemptions() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        String card = "记录月卡" + user.id;
        // The card costs 30 and the award is 100. The order is placed through ProductVM before the
        // screens open, so every screen should show 100 − 30 = 70.00.
        area.addGood("rec-card-" + user.id, card, 1, "30", 5, true);
        area.award(user, "完成任务" + user.id, "100");
        CmbcTestHost.logIn(user);
        LiveData<ApiResponse<ProductOrder>> order = new ProductVM().getProductOrder("rec-card-" + user.id);
        Host.waitFor("the order", () -> order.getValue() != null);
        assertEquals(200, order.getValue().getCode());

        Activity from = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/point/center").navigation(from);
        PointsIndexActivity home = launcher.follow(PointsIndexActivity.class);
        // Waits on the pointsScore view alone, so the balance on the home is known to be 70.00
        // before it is tapped.
        Host.waitFor("the points on the home", () -> Host.text(Host.view(home, "pointsScore")).contains("70.00"));
        Host.tap(Host.view(home, "pointsScore"));
        PointsMyRecordActivity mine = launcher.follow(PointsMyRecordActivity.class);
        // "My points" must show the balance and the redeemed card together.
        Host.waitFor("the balance and the goods", () -> Host.text(mine).contains("70.00") && Host.text(mine).contains(card));

        Host.tap(Host.view(mine, "mypoints_detail"));
        PointsDetailActivity detail = launcher.follow(PointsDetailActivity.class);
        // The page is read once the spending row "兑换" plus the card name is present. The earned
        // row must show "+100.00" and the spent row "-30.00", and the page text is the failure
        // message.
        Host.waitFor("the points records", () -> Host.text(detail).contains("兑换" + card));
        String records = Host.text(detail);
        assertTrue(records, records.contains("完成任务" + user.id) && records.contains("+100.00"));
        assertTrue(records, records.contains("-30.00"));
        // Closes the records list so that the next tap works on the "my points" page again.
        detail.finish();

        Host.tap(Host.view(mine, "myrecord"));
        PointsUseListActivity used = launcher.follow(PointsUseListActivity.class);
        // The exchange code comes from the order the backend stored; the redemption list must show
        // it next to the card and its 30.00 price.
        String code = area.orders(user).get(0).exchangeCode;
        Host.waitFor("the redemption", () -> Host.text(used).contains(card));
        assertTrue(Host.text(used), Host.text(used).contains(code) && Host.text(used).contains("30.00"));
    }

    @Test
    public void withoutAScore_myRecordsClose() {
        // No user is logged in here, and the page must finish itself right after it starts.
        Application app = CmbcTestHost.startApp();
        Activity from = launcher.launch(new Intent(app, Activity.class));
        ARouter.getInstance().build("/point/myRecords").navigation(from);
        PointsMyRecordActivity mine = launcher.follow(PointsMyRecordActivity.class);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void theRecordsComeAPageAtATime_loadingMoreAppendsTheRest() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        PointsArea area = PointsArea.of(Host.state());
        // Twelve awards named 奖励1 to 奖励12, worth 1 to 12 points, are more than the ten rows of a
        // first page.
        for (int i = 1; i <= 12; i++) {
            area.award(user, "奖励" + i, String.valueOf(i));
        }
        CmbcTestHost.logIn(user);

        Activity from = launcher.launch(new Intent(app, Activity.class));
        // The records page is started by an explicit Intent rather than a route.
        from.startActivity(new Intent(from, PointsDetailActivity.class));
        PointsDetailActivity detail = launcher.follow(PointsDetailActivity.class);
        ListView list = Host.view(detail, "recordList");
        // The first page holds ten records and includes 奖励12, the latest award.
        Host.waitFor("the first page", () -> rows(list) == 10);
        assertTrue(Host.text(detail).contains("奖励12"));

        // the footer below the rows loads the next page
        Host.idle(600);
        // The last adapter position is the footer. Its view is built with no recycled view and
        // clicked to load the next page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        Host.waitFor("the second page", () -> rows(list) == 12);
        // After loading more there are 12 rows, and position 12 holds 奖励1, the oldest award, so
        // the second page was appended after the first.
        assertEquals("奖励1", ((PointsRecord) list.getItemAtPosition(12)).getRemark());
    }

    /**
     * Counts only data rows: for example, ten records plus one footer and no header give
     * getCount() 11, and 11 − 0 − 1 = 10.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
