package com.lr.jimuboxmobile.lib.cmbc;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.Tool;
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo;
import com.lr.jimoboxmobile.module.user.ui.activity.CmbcBindCardSuccessActivity;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse;
import com.lr.jimuboxmobile.lib.common.bean.LoginUser;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeRepo;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import backend.State;
import bankside.BankServer;
import cn.cmbc.passguard.PassGuardEdit;
import host.Host;
import host.Launcher;

/**
 * What the tests of the bank deposit account share: a user with an open deposit account on both
 * sides (the backend stand-in and the bank-side stand-in at the SDK's own URL setting), and that
 * user's login.
 */
public final class CmbcTestHost {
    public static final String PASSWORD = "abc12345";
    public static final String TRADE_PASSWORD = "abc123";
    private static final AtomicInteger MOBILES = new AtomicInteger();

    private CmbcTestHost() {
    }

    /** The app, started by the host's application. */
    public static Application startApp() {
        return RuntimeEnvironment.getApplication();
    }

    /** The bank side at the SDK's URL setting (one per test; stop it after). */
    public static BankServer startBank() {
        String url = Tool.getPropertiesURL(RuntimeEnvironment.getApplication(), "URL");
        try {
            return BankServer.start(URI.create(url).getPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new user; the backend lives as long as the JVM, so each gets a mobile of its own. */
    public static State.User newUser(String balance) {
        String mobile = String.format("1390%07d", System.nanoTime() % 1_000_000 * 10 + MOBILES.incrementAndGet() % 10);
        State.User user = Host.state().addUser(mobile, PASSWORD);
        user.realName = "张三";
        user.balance = new BigDecimal(balance);
        return user;
    }

    /** A user whose deposit account is open and active, at the backend and at the bank. */
    public static State.User accountHolder(BankServer bank, String balance) {
        State.User user = newUser(balance);
        user.openCmbc = true;
        user.activateCmbc = true;
        bank.bank().addCustomer(user.userName, user.realName, "110101199001011234", user.mobile, TRADE_PASSWORD, balance);
        return user;
    }

    /** A user whose deposit account is open at the backend, with this balance, logged in through the app. */
    public static State.User loggedInHolder(BigDecimal balance) {
        State.User user = newUser(balance.toPlainString());
        user.openCmbc = true;
        user.activateCmbc = true;
        logIn(user);
        return user;
    }

    /** Logs the user in through the app's own login call, which keeps the session as after the login page. */
    public static void logIn(State.User user) {
        LiveData<ApiResponse<LoginUser>> login = new LoginRepo().login(user.mobile, user.password, "");
        Host.waitFor("the login", () -> login.getValue() != null);
        LoginUser loginUser = login.getValue().getData();
        if (loginUser == null || !loginUser.getLoginStatus()) {
            throw new AssertionError("login refused: " + login.getValue().getMessage());
        }
    }

    /** Binds the card through the app's bind-card call and the bank's page. */
    public static void bindCard(BankServer bank, Launcher launcher, State.User user, String cardNo) {
        RechargeRepo repo = new RechargeRepo();
        LiveData<ApiResponse<CheckBanCardInfo>> check = repo.checkBindCardInfo(cardNo);
        Host.waitFor("the card check", () -> check.getValue() != null);
        LiveData<ApiResponse<CMBCResponse>> bind = repo.getBindQuickRechargeCard("0");
        Host.waitFor("the bind-card context", () -> bind.getValue() != null);
        Activity page = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ARouter.getInstance().build("/cmbc/sdk").withInt("key", 2).withString("content", bind.getValue().getData().getContext())
                .navigation(page, 2);
        launcher.follow(CmbcSdkActivity.class);
        PayMainActivity pay = launcher.follow(PayMainActivity.class);
        ((Button) Host.view(pay, "btn_cardbindsms_check")).performClick();
        Host.waitFor("the SMS", () -> bank.bank().lastSmsCode(user.mobile) != null);
        ((EditText) Host.view(pay, "et_cardbindsms_check")).setText(bank.bank().lastSmsCode(user.mobile));
        ((PassGuardEdit) Host.view(pay, "pge_cardbind_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_bindcard_sure")).performClick();
        Host.waitFor("the SDK page to close", pay::isFinishing);
        launcher.follow(CmbcBindCardSuccessActivity.class);
    }
}
