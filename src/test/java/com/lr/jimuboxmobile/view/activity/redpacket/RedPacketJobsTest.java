/*
 * Tests the red packet screens: the list opened from the account tab of MainActivity, sharing a
 * packet, its snatchers page, the empty state and the rules page. Each test registers a new mobile
 * number in the backend state and logs it in through LoginRepo. Packets are then seeded through
 * RedPacketArea and the screens are driven through ARouter and the Launcher. The row helper
 * scrolls the list so that a packet's row is laid out, because only laid-out children can be
 * searched and tapped.
 */
package com.lr.jimuboxmobile.view.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import android.arch.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.model.redpacket.RedPacketModel;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import backend.RedPacketArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** Red packets (W5): the list from the account tab, sharing one, its snatchers page and the rules. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class RedPacketJobsTest {
    /**
     * A JVM-wide counter, so that two logins in the same nanosecond still get different last
     * digits.
     */
    private static final AtomicInteger N = new AtomicInteger();
    private final Launcher launcher = new Launcher();

    private State.User logIn() {
        // The last six digits of the nano clock are shifted one place and the counter's last digit
        // is appended. For example, a clock ending in 123456 and a counter at 3 give 1234563,
        // formatted as "13731234563".
        String mobile = String.format("1373%07d", System.nanoTime() % 1_000_000 * 10 + N.incrementAndGet() % 10);
        // The user is added to the backend with this password, then logged in through the app's
        // LoginRepo; the wait ends on any reply.
        State.User user = Host.state().addUser(mobile, "abc12345");
        LiveData<Object> login = new LoginRepo().login(mobile, "abc12345", "");
        Host.waitFor("the login", () -> login.getValue() != null);
        return user;
    }

    /** The list row showing this source, scrolled into sight. */
    private static View row(ListView list, String source) {
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            Object item = list.getAdapter().getItem(p);
            if (item instanceof RedPacketModel && source.equals(((RedPacketModel) item).getSource())) {
                list.setSelection(p);
                Host.idle(200);
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Host.viewWithText(child, source) != null) {
                return child;
            }
        }
        throw new AssertionError("no row of " + source + " in\n" + Host.text(list));
    }

    @Test
    public void theAccountTabOpensTheRedPacketsAndOneIsSharedAndItsSnatchersShown() {
        State.User user = logIn();
        RedPacketArea area = RedPacketArea.of(Host.state());
        // The first packet stays live, with 10 of 10 left as its row shows. The second has
        // avaliable set to 0 and must read "已发完". The third, seeded with −1 in place of 7, must
        // read "已过期", and only the live packet's share button is enabled.
        RedPacketArea.RedPacket live = area.addRedPacket(user, "出借奖励", "88", 10, 7);
        RedPacketArea.RedPacket finished = area.addRedPacket(user, "邀请奖励", "20", 4, 7);
        finished.avaliable = 0;
        area.addRedPacket(user, "注册奖励", "5", 2, -1);

        // Navigates without a context.
        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        // The account tab is clicked by its id; its "发礼包" entry is tapped through the label's
        // parent.
        main.findViewById(R.id.navigation_account).performClick();
        Host.waitFor("the account tab", () -> Host.viewWithText(main.getWindow().getDecorView(), "发礼包") != null);
        Host.tap((View) Host.viewWithText(main.getWindow().getDecorView(), "发礼包").getParent());
        RedPacketsActivity page = launcher.follow(RedPacketsActivity.class);

        ListView list = page.findViewById(R.id.redpacket_ListView);
        // Waits for exactly the three seeded packets, leaving out header and footer views.
        Host.waitFor("the red packets", () -> list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == 3);
        assertTrue(Host.text(row(list, "出借奖励")).contains("发礼包"));
        assertTrue(Host.text(row(list, "出借奖励")).contains("10\n/10"));
        assertTrue(Host.text(row(list, "邀请奖励")).contains("已发完"));
        assertFalse(row(list, "邀请奖励").findViewById(R.id.redpacket_item_sendshare).isEnabled());
        assertTrue(Host.text(row(list, "注册奖励")).contains("已过期"));
        assertFalse(row(list, "注册奖励").findViewById(R.id.redpacket_item_sendshare).isEnabled());

        // sharing: the share board, then the chosen client gets the title and the packet's link
        Host.tap(row(list, "出借奖励").findViewById(R.id.redpacket_item_sendshare));
        Host.waitFor("the share board", () -> !Host.dialogs(page).isEmpty());
        // The first item on the share board is clicked, then the next started activity must be an
        // ACTION_SEND. Its text names the user and ends with the live packet's share link.
        Dialog board = Host.dialogs(page).get(0);
        ((AlertDialog) board).getListView().performItemClick(null, 0, 0);
        Host.idle(100);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(user.userName + " 给你发红包了"));
        assertTrue(text, text.endsWith("redbag/share/" + live.bagId));

        // the row itself opens who snatched it
        Host.tap(row(list, "出借奖励").findViewById(R.id.redpacket_item_contentlayout));
        // Tapping the row's content opens the detail page with the backend's snatchers URL for the
        // live packet and the title taken from the string resource.
        RedPacketsDetailActivity detail = launcher.follow(RedPacketsDetailActivity.class);
        String url = detail.getIntent().getStringExtra("redurl");
        assertTrue(url, url.startsWith(Host.backend().baseUrl()) && url.endsWith("redbag/snatchers/" + live.bagId));
        assertEquals(page.getString(R.string.title_activity_redpacket_detail), detail.getIntent().getStringExtra("titleName"));
    }

    @Test
    public void withoutRedPacketsTheEmptyStateShowsAndTheRulesOpen() {
        // This user has no packets, so the list is hidden as INVISIBLE and the empty text is shown
        // instead.
        logIn();
        ARouter.getInstance().build("/redpacket/list").navigation();
        RedPacketsActivity page = launcher.follow(RedPacketsActivity.class);
        Host.waitFor("the empty state", () -> Host.text(page).contains(page.getString(R.string.none_red_packet)));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.redpacket_ListView).getVisibility());

        // The "规则" label opens the same detail page, loaded with the backend's rules URL.
        Host.tap(Host.viewWithText(page.getWindow().getDecorView(), "规则"));
        RedPacketsDetailActivity rules = launcher.follow(RedPacketsDetailActivity.class);
        assertEquals(Host.backend().baseUrl() + "user/redbag/rule", rules.getIntent().getStringExtra("redurl"));
    }
}
