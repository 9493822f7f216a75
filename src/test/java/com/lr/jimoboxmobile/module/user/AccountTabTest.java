package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.module.user.ui.activity.AssetActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.QuickRechargeActivity;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.view.activity.MainActivity;
import com.lr.jimuboxmobile.view.activity.fund.FundListActivity;
import com.lr.jimuboxmobile.view.activity.message.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The account tab of the main screen (U1) and the asset breakdown (U2) against the backend stand-in. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AccountTabTest {
    private final Launcher launcher = new Launcher();

    private MainActivity accountTab() {
        // a signed-in user returning to the main screen (a start drops a login without a gesture)
        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_account).performClick();
        Host.idle(300);
        return main;
    }

    @Test
    public void theAccountTabShowsTheBalanceAndAssetsAndItsEntriesOpenTheirScreens() throws Exception {
        AccountTradeJobsTest.investedUser();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        MainActivity main = accountTab();
        BigDecimal balance = user.balance;
        String total = MoneyFormat.formatAmountDefault(balance.add(new BigDecimal("1000")));
        Host.waitFor("the assets", () -> Host.text(main).contains(total));
        assertTrue(Host.text(main).contains(MoneyFormat.formatAmountDefault(balance)));

        // the grid row (its title's parent) takes the tap
        View trades = (View) Host.viewWithText(main.getWindow().getDecorView(), "交易明细").getParent();
        Host.tap(trades);
        launcher.follow(FundListActivity.class);
    }

    @Test
    public void theAccountTabShowsItsFiguresByTheirLabelsAndItsRechargeButtonOpensTheRecharge() throws Exception {
        AccountTradeJobsTest.investedUser();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        MainActivity main = accountTab();
        String balance = MoneyFormat.formatAmountDefault(user.balance);
        Host.waitFor("the balance by its label", () -> Host.text(main).contains("可用余额(元)\n" + balance + "\n"));
        assertTrue(Host.text(main).contains("总资产(元)\n"));
        assertNotNull(shown(main.getWindow().getDecorView(), "提现"));
        Host.tap((View) shown(main.getWindow().getDecorView(), "充值").getParent());
        launcher.follow(QuickRechargeActivity.class);
    }

    /** The view showing this text, laid out with a size. */
    private static View shown(View root, String text) {
        View view = Host.viewWithText(root, text);
        assertNotNull(text, view);
        assertTrue(text, view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    @Test
    public void theAssetScreenShowsTheBreakdownOfTheTotal() throws Exception {
        AccountTradeJobsTest.investedUser();
        State.User user = Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key());
        ARouter.getInstance().build("/asset/main").navigation();
        AssetActivity page = launcher.follow(AssetActivity.class);
        String total = MoneyFormat.formatAmountDefault(user.balance.add(new BigDecimal("1000")));
        Host.waitFor("the breakdown", () -> Host.text(page).contains("散标"));
        String shown = Host.text(page);
        assertTrue(shown, shown.contains(total));
        assertTrue(shown, shown.contains(MoneyFormat.formatAmountDefault(new BigDecimal("1000"))));
        // every row of the list shows, the balance and both footers below the lent money
        View root = page.getWindow().getDecorView();
        Host.waitFor("the balance row", () -> Host.viewWithText(root, "账户余额") != null);
        shown(root, "账户余额");
        shown(root, "待收收益(元)");
        shown(root, "充值");
        assertTrue(shown(root, "提现").getParent() == shown(root, "充值").getParent());
    }

    @Test
    public void theMessageIconOpensTheMessageCentre() {
        SettingsJobsTest.logIn();
        MainActivity main = accountTab();
        Host.view(main, "message").performClick();
        launcher.follow(MessageCenterActivity.class);
    }
}
