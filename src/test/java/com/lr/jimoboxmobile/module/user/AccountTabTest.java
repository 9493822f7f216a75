/*
 * Drives the account tab of the main screen and the asset screen through ARouter navigation and
 * the Launcher. Each test first fills the backend State and only then opens a screen, so the
 * screen loads that data. holder() gives a user 2500 in three holdings, which the tab and asset
 * tests add to the balance to get the total. Other tests cover the message and settings entries, a
 * closed session that leads to one error page and then login, the open-account dialogs, leaving
 * the tab's login page, and the loan entry's https page.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lr.jimoboxmobile.module.user.ui.activity.AssetActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.QuickRechargeActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.CMBCChangeAccountActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.SettingsActivity;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.ui.activity.ErrorCodeActivity;
import com.lr.jimuboxmobile.lib.common.ui.activity.LoginRegistActivity;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.lr.jimuboxmobile.module.venus.VenusJobsTest;
import com.lr.jimuboxmobile.view.activity.MainActivity;
import com.lr.jimuboxmobile.view.activity.fund.FundListActivity;
import com.lr.jimuboxmobile.view.activity.message.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.regex.Pattern;

import backend.MarsArea;
import backend.ProjectArea;
import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The account tab of the main screen (U1) and the asset breakdown (U2) against the backend
 * stand-in; a closed session, the settings view, the open-account dialogs, and its login page.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AccountTabTest {
    /**
     * follow returns the next activity the app started, as the given class. hasNext tells whether
     * another one is waiting.
     */
    private final Launcher launcher = new Launcher();

    /**
     * Call this only after the State holds the user's data. The 300 ms idle after the tap lets the
     * tab begin loading.
     */
    private MainActivity accountTab() {
        // a signed-in user returning to the main screen (a start drops a login without a gesture)
        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_account).performClick();
        Host.idle(300);
        return main;
    }

    /** AccountTradeJobsTest.investedUser (1000 lent to a project), who also joined a Venus plan with 1000 and holds 500 of a Mars project. */
    private static State.User holder() throws Exception {
        // investedUser logs in and lends 1000, so the session user looked up next is that same
        // user.
        AccountTradeJobsTest.investedUser();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        // This 1000 in the plan, the 500 of the project below and the 1000 already lent make up
        // the 2500 that the tests add to the balance.
        VenusJobsTest.join(user, VenusJobsTest.newPlan(false), "1000", 2);
        MarsArea mars = MarsArea.of(Host.state());
        mars.addHolding(user, mars.addProject("资产测试借款", new BigDecimal("20000"), new BigDecimal("0.12"), 6),
                new BigDecimal("500"), System.currentTimeMillis());
        return user;
    }

    @Test
    public void theAccountTabShowsTheBalanceAndAssetsAndItsEntriesOpenTheirScreens() throws Exception {
        State.User user = holder();
        MainActivity main = accountTab();
        BigDecimal balance = user.balance;
        // The expected total is the balance plus 2500, formatted the way the app formats money.
        String total = MoneyFormat.formatAmountDefault(balance.add(new BigDecimal("2500")));
        Host.waitFor("the assets", () -> Host.text(main).contains(total));
        // The balance on its own must also appear, apart from the total.
        assertTrue(Host.text(main).contains(MoneyFormat.formatAmountDefault(balance)));

        // the grid row (its title's parent) takes the tap
        View trades = (View) Host.viewWithText(main.getWindow().getDecorView(), "交易明细").getParent();
        Host.tap(trades);
        // follow fails unless the tap started the trade list.
        launcher.follow(FundListActivity.class);
    }

    @Test
    public void theAccountTabShowsItsFiguresByTheirLabelsAndItsRechargeButtonOpensTheRecharge() throws Exception {
        ProjectArea.Project project = AccountTradeJobsTest.investedUser();
        // filled two months before yesterday (three where that month lacks yesterday's day): of its
        // monthly interests of 10.00 (1000 at 12%), the one paid yesterday is yesterday's earnings
        Calendar yesterday = Calendar.getInstance();
        // Going back two months keeps the day of the month unless the target month is shorter. For
        // example, yesterday 31 August gives 30 June, so three months back (31 May) is used
        // instead.
        yesterday.add(Calendar.DATE, -1);
        Calendar filled = (Calendar) yesterday.clone();
        filled.add(Calendar.MONTH, -2);
        if (filled.get(Calendar.DAY_OF_MONTH) != yesterday.get(Calendar.DAY_OF_MONTH)) {
            filled = (Calendar) yesterday.clone();
            filled.add(Calendar.MONTH, -3);
        }
        project.fullAt = filled.getTimeInMillis();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        MainActivity main = accountTab();
        String balance = MoneyFormat.formatAmountDefault(user.balance);
        // Matching label, newline, value, newline checks that the figure sits right under its
        // label, not just anywhere on the screen.
        Host.waitFor("the balance by its label", () -> Host.text(main).contains("可用余额(元)\n" + balance + "\n"));
        Host.waitFor("yesterday's earnings by their label", () -> Host.text(main).contains("昨日收益(元)\n10.00\n"));
        assertTrue(Host.text(main).contains("总资产(元)\n"));
        // shown also requires a laid-out size, so a hidden entry counts as missing.
        assertNotNull(shown(main.getWindow().getDecorView(), "提现"));
        Host.tap((View) shown(main.getWindow().getDecorView(), "充值").getParent());
        launcher.follow(QuickRechargeActivity.class);
    }

    /** The view showing this text, laid out with a size. */
    private static View shown(View root, String text) {
        // Fails with the text as the message when no view carries that text, or when the view's
        // width or height is zero.
        View view = Host.viewWithText(root, text);
        assertNotNull(text, view);
        assertTrue(text, view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    @Test
    public void theAssetScreenShowsTheBreakdownOfTheTotal() throws Exception {
        State.User user = holder();
        // the project filled a month and a day ago: the first of its three interests of 10.00 is paid
        Calendar filled = Calendar.getInstance();
        filled.add(Calendar.MONTH, -1);
        filled.add(Calendar.DAY_OF_MONTH, -1);
        // get(0) is the single project holding made by investedUser.
        ProjectArea.of(Host.state()).holdings(user).get(0).project.fullAt = filled.getTimeInMillis();
        // 1200 more of the Mars project, lent 62 days ago: two of its six interests of 12.00 are paid
        MarsArea mars = MarsArea.of(Host.state());
        // 62 days in ms is 62 × 24 × 60 × 60 × 1000 = 5,356,800,000, which is beyond int range.
        // The L makes the product a long.
        mars.addHolding(user, mars.holdings(user).get(0).project, new BigDecimal("1200"),
                System.currentTimeMillis() - 62L * 24 * 60 * 60 * 1000);
        ARouter.getInstance().build("/asset/main").navigation();
        AssetActivity page = launcher.follow(AssetActivity.class);
        // 3700 = 1000 lent + 1000 in the plan + 500 + 1200 of the second project.
        String total = MoneyFormat.formatAmountDefault(user.balance.add(new BigDecimal("3700")));
        Host.waitFor("the breakdown", () -> Host.text(page).contains("散标"));
        assertTrue(Host.text(page), Host.text(page).contains(total));
        // a row each, below the chart (scrolled to): its name, its share and its amount
        View list = Host.view(page, "list");
        ((View) list.getParent().getParent()).scrollTo(0, list.getTop());
        String shown = Host.text(page);
        // Each row must read name, a percentage, then the amount, each on its own line. 1700 is
        // the two holdings of 500 and 1200 added together.
        for (String[] row : new String[][] {{"轻松投", "1000"}, {"散标", "1000"}, {"自担风险", "1700"}}) {
            // Pattern.quote keeps the dots and commas of the formatted amount literal in the
            // regex.
            String amount = Pattern.quote(MoneyFormat.formatAmountDefault(new BigDecimal(row[1])));
            assertTrue(shown, Pattern.compile(row[0] + "\\n[0-9.]+%\\n" + amount + "\\n").matcher(shown).find());
        }
        // every row of the list shows, the balance and both footers below the lent money
        View root = page.getWindow().getDecorView();
        Host.waitFor("the balance row", () -> Host.viewWithText(root, "账户余额") != null);
        shown(root, "账户余额");
        shown(root, "待收收益(元)");
        shown(root, "充值");
        // The same parent means withdraw and recharge sit in one footer row.
        assertTrue(shown(root, "提现").getParent() == shown(root, "充值").getParent());
        // the interest to come: Venus 40.00 (1000 at 8% for six months), P2P 2 x 10.00,
        // Mars 6 x 5.00 of the 500 and 4 x 12.00 of the 1200
        View income = (View) shown(root, "待收收益(元)").getParent().getParent();
        ((View) list.getParent().getParent()).scrollTo(0, list.getTop() + ((View) income.getParent()).getTop());
        // 138.00 = 40.00 + 20.00 + 78.00, where 78.00 = 6 × 5.00 + 4 × 12.00. startsWith also
        // fixes the order of the rows.
        assertTrue(Host.text(page), Host.text(income)
                .startsWith("待收收益(元)\n138.00\n轻松投\n40.00\n散标\n20.00\n自担风险\n78.00\n"));
    }

    @Test
    public void theMessageIconOpensTheMessageCentre() {
        SettingsJobsTest.logIn();
        MainActivity main = accountTab();
        Host.view(main, "message").performClick();
        launcher.follow(MessageCenterActivity.class);
    }

    @Test
    public void theSettingsViewOpensTheSettings() {
        SettingsJobsTest.logIn();
        MainActivity main = accountTab();
        Host.tap(Host.view(main, "settings"));
        launcher.follow(SettingsActivity.class);
    }

    @Test
    public void aClosedSessionOpensOneErrorPageThatLogsOutAndLeadsToLogin() {
        SettingsJobsTest.logIn();
        // Closing the session on the backend makes the tab's requests that follow fail as not
        // logged in.
        Host.state().closeSession(JimuboxEnv.Companion.getJMAthour());
        accountTab();

        ErrorCodeActivity error = launcher.follow(ErrorCodeActivity.class);
        assertTrue(Host.text(error).contains("登录提示"));
        assertFalse(JimuboxEnv.Companion.getIsLogin());
        // The idle gives any other failed call time to start a page of its own. hasNext then
        // proves that only one was opened.
        Host.idle(1000);
        assertFalse("one page for all the calls that failed", launcher.hasNext());
        // Clicks the login button in the error page's first dialog.
        Host.viewWithText(Host.dialogs(error).get(0).getWindow().getDecorView(), "去登录").performClick();
        launcher.follow(LoginRegistActivity.class);
    }

    @Test
    public void withoutADepositAccountTheDialogsHaveWordsAndOpenTheAccount() {
        State.User user = SettingsJobsTest.logIn();
        // This balance is used later to tell that the user's data has loaded.
        user.balance = new BigDecimal("123.45");
        MainActivity main = accountTab();
        // after a login without a deposit account the tab asks to open one (CheckUserStatus)
        Host.waitFor("the open-account dialog", () -> !Host.dialogs(main).isEmpty());
        View asked = Host.dialogs(main).get(0).getWindow().getDecorView();
        // The whole dialog text is compared, so the title, the message and both buttons must each
        // appear once, in this order.
        assertEquals("开通存管账户\n出借前请先开通银行存管账户\n取消\n确定\n", Host.text(asked));
        Host.viewWithText(asked, "取消").performClick();

        // 充值 once the user is loaded
        Host.waitFor("the user", () -> Host.text(main).contains(MoneyFormat.formatAmountDefault(user.balance)));
        Host.tap(Host.view(main, "recharge"));
        // size() == 1 shows that the first dialog is gone and that the recharge tap opened exactly
        // one new dialog.
        Host.waitFor("the dialog of 充值", () -> Host.dialogs(main).size() == 1
                && Host.text(Host.dialogs(main).get(0).getWindow().getDecorView()).endsWith("存管账户\n取消\n确定\n"));
        Host.viewWithText(Host.dialogs(main).get(0).getWindow().getDecorView(), "确定").performClick();
        launcher.follow(CMBCChangeAccountActivity.class);
    }

    @Test
    public void leavingTheLoginPageOfTheTabGoesToTheFirstTab() {
        // No test login here, so opening the account tab leads to the login page.
        MainActivity main = accountTab();
        LoginRegistActivity login = launcher.follow(LoginRegistActivity.class);

        login.onBackPressed();

        // assertSame shows that the existing main screen comes back, not a new instance.
        assertSame(main, launcher.follow(MainActivity.class));
        Host.idle(1000);
        assertFalse("the login page is not opened again", launcher.hasNext());
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        // After leaving login, the selected tab must be the first menu item, not the account item.
        assertEquals(tabs.getMenu().getItem(0).getItemId(), tabs.getSelectedItemId());
    }

    @Test
    public void theLoanEntryOpensItsPageOverHttps() throws Exception {
        AccountTradeJobsTest.investedUser();
        // The parsed JSON sets accountlink in the app's update info before the tab opens, so the
        // tab can read it.
        JimuboxEnv.Companion.setApiUpdate(new Gson().fromJson("{\"accountlink\":\"jimuloan\"}", HelloInfo.class));
        MainActivity main = accountTab();
        View decor = main.getWindow().getDecorView();
        Host.waitFor("the loan entry", () -> Host.viewWithText(decor, "云杉借款") != null);
        Host.tap((View) Host.viewWithText(decor, "云杉借款").getParent());
        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        // The page is opened with an https address in its "activity" extra.
        assertTrue(page.getIntent().getStringExtra("activity").startsWith("https://"));
    }
}
