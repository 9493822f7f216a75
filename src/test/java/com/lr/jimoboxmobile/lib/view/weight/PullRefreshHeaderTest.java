package com.lr.jimoboxmobile.lib.view.weight;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.view.activity.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.MessageArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The header that a list pulled down shows: what letting go does, and when it last refreshed. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class PullRefreshHeaderTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void aListPulledDownTellsToReleaseAndWhenItLastRefreshed() {
        // a finger on the screen puts it in touch mode, as on a device
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MessageArea.of(Host.state()).addIssue("系统升级公告", "今晚 22:00 起系统升级两小时", "2026-12-01");
        ARouter.getInstance().build("/message/list").withInt("where", 1).navigation();
        MessageListActivity notices = launcher.follow(MessageListActivity.class);
        Host.waitFor("the notices", () -> Host.text(notices).contains("系统升级公告"));
        ListView list = Host.view(notices, "messagePullList");

        // a finger drawn down the list, far past the header's height, and held there
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        Host.idle(200);
        String pulled = Host.text(notices);
        assertTrue(pulled, pulled.contains("松开刷新"));
        assertTrue(pulled, pulled.contains("上次刷新："));
    }
}
