/*
 * Plays JavaScript calls to the web screen's HostApp bridge through WebPages.call and checks the
 * JSON answers: code 200 with a result for a call that ran, 500 for a refused one. The screens the
 * bridge starts are read from Robolectric's queue of started intents. WebPages.logIn switches the
 * session between calls to reach the logged-in branches.
 */
package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.ui.activity.LoginRegistActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppRunner;
import host.HostApplication;

/** The page's calls to the native side through HostApp, as the web screen answers them. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class SafeWebViewBridgeTest {

    private Intent nextScreen(WebPages pages) {
        // Takes the next started intent off Robolectric's queue, or null when nothing was started.
        return shadowOf(pages.app).getNextStartedActivity();
    }

    @Test
    public void loginPageCallOpensTheLoginScreen() throws Exception {
        WebPages pages = new WebPages();
        ActivityDetailActivity screen = pages.open(Domain.Companion.getMiracleWeb() + "User/RiskEvaluate?forApp=true", "风险评估");

        assertEquals(200, WebPages.call(screen, "gotoLoginPage").getInt("code"));

        Intent login = nextScreen(pages);
        assertEquals(LoginRegistActivity.class.getName(), login.getComponent().getClassName());
        // A plain login call sets the from extra to 1232.
        assertEquals(1232, login.getIntExtra("from", 0));
    }

    /** Register is for visitors: logged out it opens the login screen on its register page. */
    @Test
    public void registerCallGoesToLoginOnlyWhenLoggedOut() throws Exception {
        WebPages pages = new WebPages();
        ActivityDetailActivity screen = pages.open(Domain.Companion.getCampaigns() + "box/user/level", "会员等级");

        // The two arguments come out as the channel and canOPenLoginPage extras.
        WebPages.call(screen, "gotoRegistPage", "h5", false);
        Intent register = nextScreen(pages);
        assertEquals(LoginRegistActivity.class.getName(), register.getComponent().getClassName());
        // The from value differs from the one the login call sets.
        assertEquals(1233, register.getIntExtra("from", 0));
        assertEquals("h5", register.getStringExtra("channel"));
        assertEquals(false, register.getBooleanExtra("canOPenLoginPage", true));

        pages.logIn("13800000101", "abc12345");
        WebPages.call(screen, "gotoRegistPage");
        // When logged in, no screen starts and a toast answers instead.
        assertNull(nextScreen(pages));
        assertEquals("您已经注册并登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginTokenIsHandedOnlyToALoggedInUser() throws Exception {
        WebPages pages = new WebPages();
        ActivityDetailActivity screen = pages.open(Domain.Companion.getCampaigns() + "box/weixin", "绑定微信");
        // When logged out, the token is an empty string.
        assertEquals("", WebPages.call(screen, "getLoginToken").getString("result"));

        pages.logIn("13800000102", "abc12345");

        String token = WebPages.call(screen, "getLoginToken").getString("result");
        assertNotEquals("", token);
        // The token handed out is the session's own.
        assertEquals(JimuboxEnv.Companion.getToken(), token);
    }

    /** Overloads are told apart by the JavaScript types; a call that fits none is refused. */
    @Test
    public void argumentsPickTheOverloadOrRefuseTheCall() throws Exception {
        ActivityDetailActivity screen = new WebPages().open(Domain.Companion.getMiracleWeb() + "aboutus", "关于我们");

        // A number picks the int overload and a string the String one, and each echoes its
        // argument.
        assertEquals(7, WebPages.call(screen, "overloadMethod", 7).getInt("result"));
        assertEquals("seven", WebPages.call(screen, "overloadMethod", "seven").getString("result"));
        // A string where the method wants a number matches no signature, so the answer is code 500
        // with a message naming the method.
        JSONObject refused = WebPages.call(screen, "gotoP2PProjectDetailPage", "not a number");
        assertEquals(500, refused.getInt("code"));
        assertTrue(refused.getString("result").contains("gotoP2PProjectDetailPage"));
        // An unknown method name is refused the same way.
        assertEquals(500, WebPages.call(screen, "noSuchMethod").getInt("code"));
    }
}
