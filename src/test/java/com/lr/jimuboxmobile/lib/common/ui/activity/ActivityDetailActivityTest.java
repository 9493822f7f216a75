/*
 * Opens ActivityDetailActivity through WebPages and checks what its WebView loads, which title
 * shows, which hosts get the login cookie and how the screen finishes. Robolectric's shadow
 * WebView records the last loaded URL. Calling its WebViewClient or WebChromeClient by hand plays
 * the page's own events. WebPages.call plays a JavaScript call into the bridge and returns its
 * JSON answer.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lr.jimuboxmobile.lib.common.apis.ContractApis;
import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.bean.ActivityData;
import com.lr.jimuboxmobile.lib.common.bean.FinishTypeEnum;
import com.lr.jimuboxmobile.lib.common.util.BannerRouter;
import com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge.WebPages;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import host.AppRunner;
import host.HostApplication;
import host.Host;

/** The web screen /common/activity: the page and title it is opened with, and how it ends. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ActivityDetailActivityTest {

    @Test
    public void loadsTheUrlUnderTheTitleGiven() {
        WebPages pages = new WebPages();
        // The privacy-policy path from ContractApis, appended to the contract domain.
        String url = Domain.Companion.getContract() + ContractApis.Companion.privacyPolicy();

        ActivityDetailActivity screen = pages.open(url, "隐私政策");

        assertEquals(url, shadowOf(WebPages.webView(screen)).getLastLoadedUrl());
        assertTrue(Host.text(screen).contains("隐私政策"));
    }

    /** The page knows the logged-in user by the session cookie, which only the app's own hosts get. */
    @Test
    public void sessionGoesOnlyToTheAppsOwnPages() {
        WebPages pages = new WebPages();
        // Logs in first so that the session cookie exists when the pages open.
        pages.logIn("13800000103", "abc12345");
        String own = Domain.Companion.getMiracleWeb() + "User/RiskEvaluate?forApp=true";
        // A host outside the app's domains.
        String other = "https://loan-b.example/loanv5/apply/index?from=app_h5_loan";

        pages.open(own, "风险评估");
        pages.open(other, "借款");

        assertTrue(CookieManager.getInstance().getCookie(own).contains(".JM.AUTH="));
        // No cookie at all is set for the outside host, so getCookie returns null.
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    /** A banner (ActivityData) of the full-screen type opens its page without the title bar. */
    @Test
    public void bannerOpensItsPageInTheWebScreen() {
        WebPages pages = new WebPages();
        ActivityData banner = new ActivityData();
        banner.setAddress(Domain.Companion.getCampaigns() + "box/user/level");
        banner.setTitle("会员等级");
        // URL_FULL is the full-screen type, which is why the title is absent below.
        banner.setUrlType(FinishTypeEnum.URL_FULL.typeCode);

        // BannerRouter starts the web screen itself, and the launcher follows it.
        BannerRouter.INSTANCE.route(banner);

        ActivityDetailActivity screen = pages.launcher.follow(ActivityDetailActivity.class);
        assertEquals(banner.getAddress(), shadowOf(WebPages.webView(screen)).getLastLoadedUrl());
        assertFalse(Host.text(screen).contains("会员等级"));
    }

    @Test
    public void withoutATitleThePageTitleIsShown() {
        ActivityDetailActivity screen = new WebPages().open(Domain.Companion.getMiracleWeb() + "aboutus", null);
        WebView web = WebPages.webView(screen);

        // Plays the page reporting its title, and Host.idle(100) gives the screen time to show it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        Host.idle(100);

        assertTrue(Host.text(screen).contains("关于我们"));
    }

    /** The transfer of funds (CMBCChangeAccountActivity) learns the outcome from the result code. */
    @Test
    public void transferPageEndsWithTheOutcome() {
        WebPages pages = new WebPages();
        // Opens the screen by its router path, with the flag that marks the transfer flow.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/common/activity")
                .withString("activity", Domain.Companion.getHost() + "transfer")
                .withBoolean("fromTansferSetHuifuPwd", true).navigation();
        ActivityDetailActivity screen = pages.launcher.follow(ActivityDetailActivity.class);
        WebView web = WebPages.webView(screen);

        // A step inside the flow leaves the screen open.
        shadowOf(web).getWebViewClient().onPageStarted(web, Domain.Companion.getHost() + "transfer/step2", null);
        assertFalse(screen.isFinishing());
        // Starting a page under operation/success ends the screen with result code 2.
        shadowOf(web).getWebViewClient().onPageStarted(web, Domain.Companion.getHost() + "operation/success?x=1", null);

        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    /** A page that took over the back click (initBackClickCallBack) gets it instead of closing. */
    @Test
    public void backClickGoesToThePageThatAskedForIt() throws Exception {
        ActivityDetailActivity screen = new WebPages().open(Domain.Companion.getMiracleWeb() + "Home/Security", "安全保障");
        WebView web = WebPages.webView(screen);
        // The page registers callback id f0, and code 200 means the bridge accepted it.
        JSONObject answer = WebPages.call(screen, "initBackClickCallBack", true, "function:f0");
        assertEquals(200, answer.getInt("code"));

        screen.onBackPressed();

        assertFalse(screen.isFinishing());
        // Instead of closing, the back press runs the page's callback f0 with an empty argument
        // list.
        assertEquals("javascript:HostApp.__callback(\"f0\",[]);", shadowOf(web).getLastLoadedUrl());
    }
}
