/*
 * Robolectric tests for the message centre, the notices list, the reward reminder over the main
 * screen and opened push notifications. Each test seeds data through MessageArea or the backend
 * app, then reaches the screen by an ARouter route or by calling a push receiver. signedInUser
 * starts the app and logs in a new user with a 100.00 balance, and tests that need per-user data
 * call it first. loadMore and rows check paging: a list shorter than one page must not change its
 * row count when its footer is tapped. opened builds the broadcast handed to the JPush receiver,
 * and each push test follows the chain of activities the receiver starts.
 */
package com.lr.jimuboxmobile.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.lr.jimoboxmobile.lib.view.weight.PullFooterView;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.push.BaiduPushMessageReceiver;
import com.lr.jimuboxmobile.push.JpushMessageRecevier;
import com.lr.jimuboxmobile.view.activity.MainActivity;
import com.lr.jimuboxmobile.view.activity.PushMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.HomeArea;
import backend.MessageArea;
import backend.State;
import cn.jpush.android.api.JPushInterface;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** N1–N4: the message centre, the notices, the reward pop-up over the main screen, a push opened. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class MessageJobsTest {
    private final Launcher launcher = new Launcher();
    /**
     * Built from Host.state() when the test instance is created, so messages added through it go
     * into the state the screens load from.
     */
    private final MessageArea messages = MessageArea.of(Host.state());

    private State.User signedInUser() {
        // The app is started before the user is created and logged in. The 100.00 balance is the
        // base that the award test adds 5.00 to.
        CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("100.00");
        CmbcTestHost.logIn(user);
        return user;
    }

    @Test
    public void readingTheUnreadMessagesOfACategoryClearsItsDot_oneByOneOrAllAtOnce() {
        State.User user = signedInUser();
        // Two unread messages go into category 1 and one into category 3. Category 1 therefore has
        // two rows to read, and the category-3 message keeps the dot that the last assertion
        // expects on tab index 2.
        MessageArea.Message older = messages.addMessage(user, 1, "账户", "您的登录密码已修改");
        // the newest first: the top row
        MessageArea.Message opened = messages.addMessage(user, 1, "账户", "您的存管账户已开通");
        messages.addMessage(user, 3, "活动", "春季活动开始了");

        ARouter.getInstance().build("/message/center").navigation();
        MessageCenterActivity centre = launcher.follow(MessageCenterActivity.class);
        CommonTabLayout tabs = Host.view(centre, "commonTable");
        Host.waitFor("the first category's messages", () -> Host.text(centre).contains("您的存管账户已开通"));
        // Tab 0 holds unread messages and shows its dot, while nothing is seeded for tab 1, so its
        // dot stays hidden.
        assertEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertFalse(tabs.getMsgView(1).getVisibility() == View.VISIBLE);

        // one of two read: the other keeps the dot
        ListView list = Host.view(centre, "messagePullList");
        // Clicks the first data row after the headers. Because the newest message is listed first,
        // this opens the message held in opened.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // The backend sets the message's read flag when the app reports it. The next wait lets the
        // category reload finish, marked by no dialog remaining open.
        Host.waitFor("the read to be sent", () -> opened.read);
        Host.waitFor("the categories to reload", () -> Host.dialogs(centre).isEmpty());
        assertEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertFalse(older.read);

        // The title bar's right image marks all of the category read. Waiting for the dot to clear
        // covers both the server call and the tab refresh.
        Host.view(centre, "titleBarRightImage").performClick();
        Host.waitFor("the dot to go", () -> tabs.getMsgView(0).getVisibility() != View.VISIBLE);
        assertTrue(older.read);
        // the other category keeps its unread message
        assertEquals(View.VISIBLE, tabs.getMsgView(2).getVisibility());
    }

    @Test
    public void theNoticesListShowsThePlatformsNotices() {
        // Notices are not tied to a user, so no sign-in happens here, and the route's where=1
        // extra opens MessageListActivity on the notices.
        messages.addIssue("系统升级公告", "今晚 22:00 起系统升级两小时", "2026-12-01");

        ARouter.getInstance().build("/message/list").withInt("where", 1).navigation();
        MessageListActivity notices = launcher.follow(MessageListActivity.class);
        Host.waitFor("the notices", () -> Host.text(notices).contains("系统升级公告"));
        assertTrue(Host.text(notices).contains("今晚 22:00 起系统升级两小时"));
    }

    @Test
    public void aCategoryShorterThanAPageIsComplete_pullingUpAddsNoRowTwice() {
        State.User user = signedInUser();
        messages.addMessage(user, 1, "账户", "您的存管账户已开通");

        ARouter.getInstance().build("/message/center").navigation();
        MessageCenterActivity centre = launcher.follow(MessageCenterActivity.class);
        Host.waitFor("the category's message", () -> Host.text(centre).contains("您的存管账户已开通"));
        ListView list = Host.view(centre, "messagePullList");
        // The single seeded message gives one row, counting neither header nor footer views.
        assertEquals(1, rows(list));

        // a message that arrives while the list is open, and the footer tapped for more
        messages.addMessage(user, 1, "账户", "您的登录密码已修改");
        loadMore(list);
        assertEquals(1, rows(list));
    }

    @Test
    public void theNoticesShorterThanAPageAreComplete_pullingUpAddsNoRowTwice() {
        messages.addIssue("系统升级公告", "今晚 22:00 起系统升级两小时", "2026-12-01");

        ARouter.getInstance().build("/message/list").withInt("where", 1).navigation();
        MessageListActivity notices = launcher.follow(MessageListActivity.class);
        Host.waitFor("the notices", () -> Host.text(notices).contains("系统升级公告"));
        ListView list = Host.view(notices, "messagePullList");
        // the notices of the whole backend, fewer than a page
        int shown = rows(list);

        // a notice published while the list is open, and the footer tapped for more
        messages.addIssue("春节放假公告", "春节期间客服暂停", "2026-12-20");
        loadMore(list);
        // The notice published after the first load must not appear, and no existing row may be
        // added again.
        assertEquals(shown, rows(list));
    }

    @Test
    public void takingTheAwardOfAReminderAddsItToTheBalance() {
        State.User user = signedInUser();
        // addReminder returns an id, and addBalanceAward attaches the 5.00 award to that reminder.
        long reminder = Host.backend().app().addReminder(user, "奖励到账", "出借满月奖励 5 元", "奖励", "", "", "5元现金奖励");
        Host.backend().app().addBalanceAward(reminder, new BigDecimal("5.00"));

        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        View popover = Host.view(main, "popover_layout");
        // The popover is shown after the main screen has fetched the reminder, hence the wait
        // rather than an immediate check.
        Host.waitFor("the reminder over the main screen", () -> popover.getVisibility() == View.VISIBLE);

        popover.performClick();
        Host.waitFor("the reminder dialog", () -> Host.text(main).contains("出借满月奖励 5 元"));
        // The dialog's bottom button claims the award, and success is detected through the latest
        // toast text.
        Host.view(main, "bottom_btn").performClick();
        Host.waitFor("the award", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("领取成功"));
        // BigDecimal equality also compares scale, so the balance must be exactly 105.00 with two
        // decimals: 100.00 plus 5.00.
        assertEquals(new BigDecimal("105.00"), user.balance);
        // read once shown: the popover does not come back
        Host.waitFor("the popover to hide", () -> popover.getVisibility() == View.GONE);
    }

    @Test
    public void anOpenedPushOpensThePageItNames_withoutOneTheMessageCentre() {
        HomeArea.MapEntry page = new HomeArea.MapEntry();
        page.name = "双十二活动";
        page.visitUrl = Host.backend().baseUrl() + "activity/1212";
        // Registers push page 88 with the URL the receiver is expected to open, while no user is
        // signed in yet.
        messages.addPushPage("88", page);
        Application app = CmbcTestHost.startApp();

        // The extras name page 88 under key p. The opened screen takes its title from the
        // notification title set in opened, not from the page's own name, as the assertion below
        // shows.
        new JpushMessageRecevier().onReceive(app, opened("{\"p\":\"88\",\"c\":2}"));
        // The receiver first starts PushMessageActivity, and that activity then starts the target
        // screen.
        launcher.follow(PushMessageActivity.class);
        ActivityDetailActivity shown = launcher.follow(ActivityDetailActivity.class);
        assertEquals(page.visitUrl, shown.getIntent().getStringExtra("activity"));
        assertEquals("双十二大促", shown.getIntent().getStringExtra("title"));

        // Signs in before the second push, where empty extras make the chain end in the message
        // centre instead of a page.
        signedInUser();
        new JpushMessageRecevier().onReceive(app, opened(""));
        launcher.follow(PushMessageActivity.class);
        launcher.follow(MessageCenterActivity.class);
    }

    @Test
    public void aBaiduPushIsShownAsANotificationThatOpensItsPage() throws Exception {
        HomeArea.MapEntry page = new HomeArea.MapEntry();
        page.visitUrl = Host.backend().baseUrl() + "activity/new-year";
        messages.addPushPage("95", page);
        Application app = CmbcTestHost.startApp();

        Intent push = new Intent("com.baidu.android.pushservice.action.MESSAGE");
        push.putExtra("message_string", "{\"title\":\"新年活动\",\"description\":\"新年加息\",\"projectId\":\"95\",\"pushCategory\":\"3\"}");
        // The message JSON carries a title, a description, projectId 95 and a category. The
        // receiver answers by posting a system notification, which is inspected below.
        new BaiduPushMessageReceiver().onReceive(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification recorded by the manager's shadow. Its content title must
        // equal the JSON's title field.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新年活动", Shadows.shadowOf(shown).getContentTitle().toString());

        // Firing the content intent acts as the user's tap. It leads through PushMessageActivity
        // to the activity page registered for 95.
        shown.contentIntent.send();
        launcher.follow(PushMessageActivity.class);
        ActivityDetailActivity opened = launcher.follow(ActivityDetailActivity.class);
        assertEquals(page.visitUrl, opened.getIntent().getStringExtra("activity"));
    }

    /** Taps the footer below the rows and waits until its spinner, if it started, stops. */
    private static void loadMore(ListView list) {
        // The footer is the last adapter position. For a ListView with footers, the wrapping
        // adapter's getView returns the footer view itself there, so no convertView is needed.
        PullFooterView footer = (PullFooterView) list.getAdapter().getView(list.getCount() - 1, null, list);
        Host.tap(footer);
        // If the tap never starts the spinner, the condition holds at once, so a complete list
        // does not stall the wait.
        Host.waitFor("the footer to settle", () -> footer.getFooterProgressBar().getVisibility() != View.VISIBLE);
    }

    private static int rows(ListView list) {
        // Counts data rows only, by subtracting header and footer views, so the paging footer is
        // never counted as a row.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The JPush SDK's broadcast when the user taps a notification with these extras. */
    private static Intent opened(String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // The opened page shows this title, which the first push test checks against the
        // activity's title extra.
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "双十二大促");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "全场加息");
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
        return intent;
    }
}
