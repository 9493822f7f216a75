/*
 * Runs recharge, offline-recharge and withdrawal flows against the simulated bank. holderWithCard
 * makes a logged-in holder with a bound card. rechargeUpToTheBank walks from the main page through
 * the quick-recharge page and the SDK bridge to the bank's pay page. payAtTheBank enters the trade
 * password there and waits for the page to close. withdraw enters an amount and confirms it in the
 * popup with the SMS code taken from the backend state. Balances are checked on the user record,
 * on the bank's customer and in the asset screen's footer.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.landania.pay.ui.PayMainActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.AssetActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.QuickRechargeActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.WithdrawActivity;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawHelper;
import com.lr.jimoboxmobile.module.user.viewmodel.WithdrawVM;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;
import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.bean.TotpInfo;
import com.lr.jimuboxmobile.lib.common.viewmodel.TOTPVM;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeHepler;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import backend.State;
import cn.cmbc.passguard.PassGuardEdit;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * R1, R2 and R3: with a bound card, a recharge through the recharge page raises the balance; its
 * transfer tab shows the offline recharge page; and a
 * withdrawal through the withdraw page (confirmed by SMS) lowers it by the amount and its fee; one
 * over the balance with its fee is refused with the server's message; the asset screen's footer then
 * shows the sums recharged and withdrawn and their difference; with the TOTP authenticator
 * on, the withdrawal is confirmed by its code instead of an SMS code.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class RechargeWithdrawTest {
    /**
     * Passed to smsCode when the withdrawal's SMS code is looked up, and when the authenticator
     * test checks that no code was sent.
     */
    private static final int SMS_CHECK = 5;
    @Rule
    public final CmbcTestHost.BankSide bank = new CmbcTestHost.BankSide();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /** A signed-in account holder whose card is bound through the app's bind-card call and the SDK. */
    private State.User holderWithCard(String balance) {
        State.User user = CmbcTestHost.accountHolder(bank.server(), balance);
        CmbcTestHost.logIn(user);
        CmbcTestHost.bindCard(bank.server(), launcher, user, "6228480000000099");
        return user;
    }

    /**
     * password and button are view names on the pay page, because recharge and withdrawal each use
     * their own password field and confirm button.
     */
    private static void payAtTheBank(PayMainActivity pay, String password, String button) {
        ((PassGuardEdit) Host.view(pay, password)).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, button)).performClick();
        Host.waitFor("the SDK page to close", pay::isFinishing);
    }

    /** From the main page through the quick-recharge page, `amount` up to the bank's recharge page; returns that page. */
    private PayMainActivity rechargeUpToTheBank(String amount) {
        AppCompatActivity main = (AppCompatActivity) launcher.launch(new Intent(app, MainActivity.class));
        new RechargeHepler(main, false, null).show();
        QuickRechargeActivity page = launcher.follow(QuickRechargeActivity.class);
        ((EditText) Host.view(page, "txtRechargeMoney")).setText(amount);
        // The recharge button leads first to the bridge page, which opens the bank's pay page; the
        // pages are followed in that order.
        Host.view(page, "btnRecharge").performClick();
        launcher.follow(CmbcSdkActivity.class);
        return launcher.follow(PayMainActivity.class);
    }

    @Test
    public void recharge_raisesTheBalance() {
        State.User user = holderWithCard("0");
        payAtTheBank(rechargeUpToTheBank("100"), "pge_recharge_pay", "btn_recharge_sure");

        MainActivity back = launcher.follow(MainActivity.class);
        Host.waitFor("the main page's notice", () -> Host.text(back).contains("充值成功！"));
        // BigDecimal.equals also compares scale, so the balance must be exactly 100.00, not 100.
        assertEquals(new BigDecimal("100.00"), user.balance);
    }

    @Test
    public void recharge_withNoCardAtTheBank_isPaidThroughUnionPayAndRaisesTheBalance() {
        State.User user = holderWithCard("0");
        // the bank no longer holds the card: it takes the money through the UnionPay control
        bank.bank().customer(user.userName).cards.clear();
        PayMainActivity pay = rechargeUpToTheBank("100");
        ((PassGuardEdit) Host.view(pay, "pge_recharge_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_recharge_sure")).performClick();
        BindCardTest.payThroughUnionPay(pay);

        launcher.follow(MainActivity.class);
        // On this path, success shows as a toast instead of as text on the main page.
        Host.waitFor("the main page's notice", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the bank's balance and the user's must show the 100.
        assertEquals(new BigDecimal("100.00"), bank.bank().customer(user.userName).balance);
        assertEquals(new BigDecimal("100.00"), user.balance);
    }

    @Test
    public void offlineRechargeLink_showsTheTransferPage() throws Exception {
        CmbcTestHost.logIn(CmbcTestHost.accountHolder(bank.server(), "0"));
        AppCompatActivity main = (AppCompatActivity) launcher.launch(new Intent(app, MainActivity.class));

        new RechargeHepler(main, false, null).show();
        QuickRechargeActivity page = launcher.follow(QuickRechargeActivity.class);
        Host.view(page, "recharge_web_link_bind").performClick();
        // The link moves the page's pager to its second tab.
        assertEquals(1, ((ViewPager) Host.view(page, "viewPager")).getCurrentItem());
        String url = shadowOf((WebView) Host.view(page, "webView")).getLastLoadedUrl();
        assertEquals(Domain.Companion.getMiracleWeb() + "Recharge/Offline?forApp=true", url);
        // The URL is fetched for real, so this test needs the offline page to be reachable over
        // HTTP.
        HttpURLConnection offline = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, offline.getResponseCode());
        // With the \\A delimiter, next() returns the whole body as a single token.
        try (Scanner body = new Scanner(offline.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("线下转账充值"));
        }
    }

    @Test
    public void withdrawal_overTheBalanceIsRefused_withinItLowersTheBalanceByAmountAndFee() {
        State.User user = holderWithCard("0");
        payAtTheBank(rechargeUpToTheBank("1000"), "pge_recharge_pay", "btn_recharge_sure");
        MainActivity main = launcher.follow(MainActivity.class);
        Host.waitFor("the recharge's notice", () -> Host.text(main).contains("充值成功！"));

        // The withdraw page is reached through the helper's card lookup, not launched directly.
        new WithdrawHelper(main).getwithdrawCards();
        WithdrawActivity page = launcher.follow(WithdrawActivity.class);
        WithdrawVM vm = ViewModelProviders.of(page).get(WithdrawVM.class);
        // A type of -1 means no withdraw way has been set yet. The fee depends on the way, so the
        // figures below hold only once it is set.
        Host.waitFor("the withdraw way", () -> vm.getType() != -1);

        // 998.00 is within the balance, but not with the 5.00 fee of the way chosen
        withdraw(page, user, "998");
        // 998.00 plus the 5.00 fee is 1003.00, which is over the 1000.00 balance, so the toast
        // names that sum and the balance stays unchanged.
        Host.waitFor("the refusal", () -> "可用余额不足，提现金额与手续费共1003.00元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), user.balance);

        // 100 plus the 5.00 fee is 105.00, which leaves 1000.00 − 105.00 = 895.00.
        withdraw(page, user, "100");
        launcher.follow(CmbcSdkActivity.class);
        payAtTheBank(launcher.follow(PayMainActivity.class), "pge_withdrawcash_pay", "btn_withdrawcash_sure");
        MainActivity back = launcher.follow(MainActivity.class);
        Host.waitFor("the main page's notice", () -> Host.text(back).contains("提现申请已提交"));
        assertEquals(new BigDecimal("895.00"), user.balance);

        // 我的 → 总资产: the footer shows what was recharged, withdrawn (not its fee) and put in
        Host.view(back, "navigation_account").performClick();
        Host.waitFor("the account tab", () -> Host.viewWithText(back.getWindow().getDecorView(), "总资产(元)") != null);
        Host.tap(Host.viewWithText(back.getWindow().getDecorView(), "总资产(元)"));
        AssetActivity assets = launcher.follow(AssetActivity.class);
        Host.waitFor("the footer", () -> Host.viewWithText(assets.getWindow().getDecorView(), "累计充值(元)") != null);
        View list = Host.view(assets, "list");
        // The footer is the view two levels above its label.
        View footer = (View) Host.viewWithText(assets.getWindow().getDecorView(), "累计充值(元)").getParent().getParent();
        ((View) list.getParent().getParent()).scrollTo(0, list.getTop() + footer.getTop());
        // 900.00 is the 1000.00 recharged less the 100.00 withdrawn; the 5.00 fee is not counted.
        Host.waitFor("the figures", () -> Host.text(footer).startsWith("实际投入(元)\n900.00\n"));
        assertTrue(Host.text(footer), Host.text(footer).contains("累计充值(元)\n1,000.00\n累计提现(元)\n100.00\n"));
    }

    @Test
    public void withTheAuthenticatorOn_aWithdrawalGoesToTheBankWithoutAnSmsCode() {
        State.User user = holderWithCard("1000.00");
        TOTPVM totp = new TOTPVM();
        // A code sent for this mobile opens the authenticator, and the saved status is what the
        // withdraw page's txtTotpOpened view is waited on for below.
        LiveData<ApiResponse<TotpInfo>> opened = totp.openTotp(Host.state().sendSms(user.mobile, 6));
        Host.waitFor("the authenticator", () -> opened.getValue() != null);
        totp.saveTotpStatus(opened.getValue().getData());
        AppCompatActivity main = (AppCompatActivity) launcher.launch(new Intent(app, MainActivity.class));

        new WithdrawHelper(main).getwithdrawCards();
        WithdrawActivity page = launcher.follow(WithdrawActivity.class);
        WithdrawVM vm = ViewModelProviders.of(page).get(WithdrawVM.class);
        Host.waitFor("the withdraw way and the authenticator", () -> vm.getType() != -1
                && Host.view(page, "txtTotpOpened").getVisibility() == View.VISIBLE);
        ((EditText) Host.view(page, "txtWithdraw")).setText("100");
        Host.view(page, "btnWithdraw").performClick();

        launcher.follow(CmbcSdkActivity.class);
        // Neither an SMS popup nor a code of the SMS_CHECK kind exists, so the withdrawal reached
        // the bridge without one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(Host.state().smsCode(user.mobile, SMS_CHECK));
    }

    /** Enters the amount, taps withdraw and confirms with the SMS code in the code popup. */
    private static void withdraw(WithdrawActivity page, State.User user, String amount) {
        ((EditText) Host.view(page, "txtWithdraw")).setText(amount);
        Button button = Host.view(page, "btnWithdraw");
        // The amount must leave the button enabled before it is clicked.
        assertTrue(button.isEnabled());
        button.performClick();
        // The popup is read through the application's shadow, and it must be both created and
        // showing.
        Host.waitFor("the SMS code popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The code is read from the backend's state once it has been sent under SMS_CHECK.
        Host.waitFor("the SMS code", () -> Host.state().smsCode(user.mobile, SMS_CHECK) != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.input_amount)).setText(Host.state().smsCode(user.mobile, SMS_CHECK));
        ViewGroup keys = popup.getContentView().findViewById(R.id.keyboard);
        // Taps the keyboard's last key, which confirms the entered code.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
    }
}
