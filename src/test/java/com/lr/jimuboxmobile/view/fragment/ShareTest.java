/*
 * Checks the page bridge's openShare call from an ActivityDetailActivity that WebPages opens on
 * the backend's invite page. With Robolectric refusing unresolved intents, choosing WeChat on the
 * share board must first toast "应用未安装". After an activity of the com.tencent.mm package is
 * registered for plain-text ACTION_SEND, the same call must start an intent for that package. That
 * intent carries the title as subject and the link in its text, and the app toasts "分享成功".
 */
package com.lr.jimuboxmobile.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.WebPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import host.AppRunner;
import host.Host;
import host.HostApplication;

/** X1: a page's share call (HostApp.openShare) goes to WeChat with the page's title and link. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ShareTest {

    @Test
    public void aPagesShareReachesWeChat_orTellsThatWeChatIsMissing() throws Exception {
        WebPages pages = new WebPages();
        ActivityDetailActivity screen = pages.open(Host.backend().baseUrl() + "activity/invite", "邀请好友");
        String link = Host.backend().baseUrl() + "activity/invite?from=share";
        // Android refuses an intent that no installed app answers
        shadowOf(pages.app).checkActivities(true);

        // The bridge answers the call with code 200 even when the chosen app is missing; the
        // failure only shows in the toast.
        assertEquals(200, WebPages.call(screen, "openShare", "邀请好友得红包", "注册即送", link, "").getInt("code"));
        chooseOnBoard("微信");
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        // Android resolves an implicit startActivity only to filters that include
        // CATEGORY_DEFAULT, so the filter needs that category as well as ACTION_SEND and
        // text/plain.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        ShadowPackageManager packages = shadowOf(pages.app.getPackageManager());
        packages.addActivityIfNotPresent(weChat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        packages.addIntentFilterForActivity(weChat, send);

        // The same share is repeated now that an app answers it.
        WebPages.call(screen, "openShare", "邀请好友得红包", "注册即送", link, "");
        chooseOnBoard("微信");
        Intent share = shadowOf(pages.app).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals("邀请好友得红包", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the entry of the share board that the bridge opened. */
    private static void chooseOnBoard(String entry) {
        Host.idle(100);
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            if (entry.equals(board.getAdapter().getItem(i).toString())) {
                board.performItemClick(board.getChildAt(i), i, i);
                Host.idle(100);
                return;
            }
        }
        throw new AssertionError("no " + entry + " on the share board");
    }
}
