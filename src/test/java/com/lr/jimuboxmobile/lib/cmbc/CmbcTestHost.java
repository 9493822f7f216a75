package com.lr.jimuboxmobile.lib.cmbc;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.Tool;
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo;
import com.lr.jimoboxmobile.module.user.ui.activity.CmbcBindCardSuccessActivity;
import com.lr.jimuboxmobile.lib.base.format.SharedUtil;
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity;
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse;
import com.lr.jimuboxmobile.lib.common.bean.LoginUser;
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeRepo;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import backend.CmbcArea;
import backend.State;
import bankside.BankServer;
import cn.cmbc.passguard.PassGuardEdit;
import host.Host;
import host.Launcher;

/**
 * What the tests of the bank deposit account share: a user with an open deposit account on both
 * sides (the backend stand-in and the bank-side stand-in at the SDK's own URL setting), and that
 * user's login; and a screen that hosts one fragment.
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

    /** The bank side of {@link #startBank()} for each test, stopped after it: a JUnit rule. */
    public static final class BankSide extends ExternalResource {
        private BankServer server;

        @Override
        protected void before() {
            server = startBank();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public BankServer server() {
            return server;
        }

        public bankside.Bank bank() {
            return server.bank();
        }
    }

    /** Hosts one fragment (extra "fragment": its class name, "args": its arguments) in a screen of its own. */
    public static class FragmentHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            Intent intent = getIntent();
            Fragment fragment = Fragment.instantiate(this, intent.getStringExtra("fragment"), intent.getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }
    }

    /** The intent of a {@link FragmentHost} showing this fragment with these arguments (or none). */
    public static Intent hosting(Class<? extends Fragment> fragment, Bundle args) {
        return new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", fragment.getName()).putExtra("args", args);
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
        return loggedInHolder(balance, 0);
    }

    /** The same with this auto-bid status (0: open), which the login hands to the app, so it is set first. */
    public static State.User loggedInHolder(BigDecimal balance, int autoInvestStatus) {
        State.User user = newUser(balance.toPlainString());
        user.openCmbc = true;
        user.activateCmbc = true;
        user.autoInvestStatus = autoInvestStatus;
        logIn(user);
        return user;
    }

    /** What the payment SDK posts to the backend's callback (its last path part) once the bank confirmed the order. */
    public static void bankConfirms(String callback, String transCode, State.User user, String orderId) throws Exception {
        String result = "{\"usrId\":\"" + CmbcArea.usrId(user) + "\",\"orderId\":\"" + orderId
                + "\",\"transCode\":\"" + transCode + "\",\"status\":\"S\"}";
        String context = Base64.getEncoder().encodeToString(result.getBytes(StandardCharsets.UTF_8));
        HttpURLConnection post = (HttpURLConnection) new URL(Host.backend().baseUrl()
                + "api/v1/cmbc/callback/" + callback).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.setRequestProperty("jm-authorization", SharedUtil.Companion.getString("access_key"));
        try (OutputStream out = post.getOutputStream()) {
            out.write(("context=" + URLEncoder.encode(context, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        Assert.assertEquals(200, post.getResponseCode());
        post.getInputStream().close();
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
        bindAtTheBank(bank, launcher, user, bind.getValue().getData().getContext());
        launcher.follow(CmbcBindCardSuccessActivity.class);
    }

    /** Opens /cmbc/sdk with a bind-card context as the withdraw page does, and binds at the bank; returns the bridge. */
    public static CmbcSdkActivity bindAtTheBank(BankServer bank, Launcher launcher, State.User user, String context) {
        Activity page = launcher.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ARouter.getInstance().build("/cmbc/sdk").withInt("key", 2).withString("content", context).navigation(page, 2);
        CmbcSdkActivity bridge = launcher.follow(CmbcSdkActivity.class);
        PayMainActivity pay = confirmBindCard(bank, launcher, user);
        Host.waitFor("the SDK page to close", pay::isFinishing);
        return bridge;
    }

    /** On the bank's bind-card page: the SMS code sent, the trade password, and confirm; returns the page. */
    public static PayMainActivity confirmBindCard(BankServer bank, Launcher launcher, State.User user) {
        PayMainActivity pay = launcher.follow(PayMainActivity.class);
        ((Button) Host.view(pay, "btn_cardbindsms_check")).performClick();
        Host.waitFor("the SMS", () -> bank.bank().lastSmsCode(user.mobile) != null);
        ((EditText) Host.view(pay, "et_cardbindsms_check")).setText(bank.bank().lastSmsCode(user.mobile));
        ((PassGuardEdit) Host.view(pay, "pge_cardbind_pay")).setText(CmbcTestHost.TRADE_PASSWORD);
        ((Button) Host.view(pay, "btn_bindcard_sure")).performClick();
        return pay;
    }
}
