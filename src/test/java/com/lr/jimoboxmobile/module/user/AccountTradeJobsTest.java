/*
 * Checks the trade list and a trade's detail after a full HTTP investment. post() sends form
 * requests to the backend with the app's stored access key. invest() places an order, then posts
 * the bank's tender callback for it. investedUser() combines these into a logged-in user who holds
 * 1000 of a new project, and AccountTabTest reuses it to seed its account data.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.lr.jimuboxmobile.lib.base.format.SharedUtil;
import com.lr.jimuboxmobile.view.activity.fund.FundListActivity;
import com.lr.jimuboxmobile.view.activity.fund.TradeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import backend.CmbcArea;
import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The trade list (/fund/list) and a trade's detail against the backend stand-in. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AccountTradeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /** A form POST to the backend with the session of the app's login, as the app sends it. */
    private static void post(String path, String form) throws Exception {
        // Paths are given without a leading slash and are joined to the base URL as they are.
        HttpURLConnection post = (HttpURLConnection) new URL(Host.backend().baseUrl() + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The same access key the app saved at login goes in the header, so the backend treats the
        // request as the app's session.
        post.setRequestProperty("jm-authorization", SharedUtil.Companion.getString("access_key"));
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test. The body is then closed unread.
        assertEquals(200, post.getResponseCode());
        post.getInputStream().close();
    }

    /** Invests in the project and confirms the order as the bank side does. */
    private static void invest(State.User user, ProjectArea.Project project, String amount) throws Exception {
        post("api/v1/project/invest/" + project.id, "amount=" + amount);
        CmbcArea.Order order = null;
        // The invest post must already have created an open order for this user. The scan walks
        // the order ids in turn and stops at the first one that belongs to the user and is not
        // done.
        for (int i = 1; order == null || !order.userName.equals(user.userName) || order.done; i++) {
            // The ids are CM plus eight zero-padded digits, for example CM00000001 for i = 1.
            order = CmbcArea.of(Host.state()).order(String.format("CM%08d", i));
        }
        String result = "{\"usrId\":\"" + CmbcArea.usrId(user) + "\",\"orderId\":\"" + order.orderId
                + "\",\"transCode\":\"" + CmbcArea.INVEST + "\",\"status\":\"S\"}";
        // The callback's JSON is Base64-encoded and then URL-encoded into the context field,
        // because Base64 can contain +, / and =, which a form body would otherwise alter.
        post("api/v1/cmbc/callback/initiativeTender", "context="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(result.getBytes(StandardCharsets.UTF_8)), "UTF-8"));
    }

    /** A logged-in user with an opened bank account who lent 1000 to a new 3-month project. */
    static ProjectArea.Project investedUser() throws Exception {
        State.User user = SettingsJobsTest.logIn();
        // Both bank-account flags and a balance of 5000 are set before the investment.
        user.openCmbc = true;
        user.activateCmbc = true;
        user.balance = new BigDecimal("5000");
        // A set at 12% over 3 months for 20000. Its first project is the one invested in.
        ProjectArea.ProjectSet set = ProjectArea.of(Host.state()).addSet("回款测试借款", "消费贷",
                new BigDecimal("0.12"), 3, new BigDecimal("20000"));
        ProjectArea.Project project = set.projects.get(0);
        invest(user, project, "1000");
        // Exactly one holding shows the callback was accepted and the order was not counted twice.
        assertEquals(1, ProjectArea.of(Host.state()).holdings(user).size());
        return project;
    }

    @Test
    public void aLoanIsListedAndItsDetailShowsTheProjectAndOrder() throws Exception {
        ProjectArea.Project project = investedUser();
        FundListActivity list = (FundListActivity) launcher.launch(new Intent(app, FundListActivity.class));
        // The trade shows the 1000 lent as -1000.00.
        Host.waitFor("the trade", () -> Host.text(list).contains("-1000.00"));
        assertTrue(Host.text(list).contains("出借"));

        ListView rows = Host.view(list, "fund_list");
        // The tap goes to the first row's inner layout.
        Host.tap(rows.getChildAt(0).findViewById(com.lr.jimuboxmobile.R.id.RelativeLayout1));
        TradeDetailActivity detail = launcher.follow(TradeDetailActivity.class);

        Host.waitFor("the detail", () -> Host.text(detail).contains(project.set.name + " " + project.contractId));
        assertTrue(Host.text(detail).contains("-1000.00"));
        assertTrue(Host.text(detail).contains("FA"));
    }

    @Test
    public void withoutTradesTheListSaysSo() {
        SettingsJobsTest.logIn();
        FundListActivity list = (FundListActivity) launcher.launch(new Intent(app, FundListActivity.class));

        // Compares against the app's own empty-list string resource.
        Host.waitFor("the empty list", () -> Host.text(list).contains(app.getString(com.lr.jimuboxmobile.R.string.fund_list_empty)));
    }
}
