/*
 * Drives the login and register pages of LoginRegistActivity, log out and the 403 error page with
 * real clicks, against users added to the shared backend state. The static helpers load the image
 * code before typing and then wait for an answer. A login counts as successful when the page
 * finishes and JimuboxEnv holds the session. A refusal shows as the error text and an unchanged
 * state, and for the empty field also as an image code that is still unused.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.MyButton;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.lib.common.ui.fragment.RegisterFragment;
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The login page and its register page (/common/login), log out and the error page, driven through
 * the screens against the backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class LoginRegistActivityTest {
    /** The backend lives as long as the JVM, so each test uses mobiles of its own. */
    private static final AtomicInteger MOBILES = new AtomicInteger();
    private static final String PASSWORD = "abc12345";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    static String newMobile() {
        // Mixes the clock with a counter's last digit so that two mobiles made in a row still
        // differ: a remainder of 123456 and counter 3 give 1234563, printed as 13701234563.
        return String.format("1370%07d", System.nanoTime() % 1_000_000 * 10 + MOBILES.incrementAndGet() % 10);
    }

    /** The login page with its image code loaded; returns the code the image shows. */
    static String loadedCaptcha(Activity activity, String progressId) {
        View progress = Host.view(activity, progressId);
        // The progress bar hides once the image request is answered, so the state then holds this
        // image's code.
        Host.waitFor("the image code", () -> progress.getVisibility() == View.GONE);
        return Host.state().lastCaptcha();
    }

    static void type(Activity activity, String id, String text) {
        ((EditText) Host.view(activity, id)).setText(text);
    }

    static String text(Activity activity, String id) {
        return ((TextView) Host.view(activity, id)).getText().toString();
    }

    private LoginRegistActivity openLogin() {
        return (LoginRegistActivity) launcher.launch(new Intent(app, LoginRegistActivity.class));
    }

    /** Logs in through the page; returns it (finished when the login went through). */
    static Activity logIn(Activity login, String name, String password) {
        String captcha = loadedCaptcha(login, "login_code_progressbar");
        type(login, "txtUserName", name);
        type(login, "txtPassword", password);
        type(login, "txtCode_login", captcha);
        Host.view(login, "sign_in_button").performClick();
        // The wait ends either when the page finishes (accepted) or when the error tip fills in
        // (refused).
        Host.waitFor("the login answer", () -> login.isFinishing() || !text(login, "error_tip_login").isEmpty());
        return login;
    }

    @Test
    public void rightPasswordLogsInAndLaterRequestsCarryTheSession() {
        String mobile = newMobile();
        // addUser returns the stored user, whose userName the session must carry.
        State.User user = Host.state().addUser(mobile, PASSWORD);

        Activity login = logIn(openLogin(), mobile, PASSWORD);

        assertTrue(login.isFinishing());
        assertTrue(JimuboxEnv.Companion.getIsLogin());
        assertEquals(user.userName, JimuboxEnv.Companion.getLoginUser().getBasicInfo().getUserName());
        // the account's own request is answered for this user (session cookie of the login)
        LiveData<BasicInfo> info = new CommonRepo().getUserInfo(app);
        Host.waitFor("the user info", () -> info.getValue() != null);
        assertEquals(mobile, info.getValue().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        String mobile = newMobile();
        Host.state().addUser(mobile, PASSWORD);
        LoginRegistActivity login = openLogin();
        // Kept so the test can show that a fresh code is issued after the failure.
        String firstCaptcha = loadedCaptcha(login, "login_code_progressbar");

        logIn(login, mobile, "wrong999");

        assertFalse(login.isFinishing());
        // The tip shows the server's own message text.
        assertEquals("用户名或密码错误", text(login, "error_tip_login"));
        assertFalse(JimuboxEnv.Companion.getIsLogin());
        // a new image code replaces the used one, and the typed code is cleared
        assertEquals("", text(login, "txtCode_login"));
        Host.waitFor("a new image code", () -> !firstCaptcha.equals(Host.state().lastCaptcha()));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        String mobile = newMobile();
        Host.state().addUser(mobile, PASSWORD);
        LoginRegistActivity login = openLogin();
        String captcha = loadedCaptcha(login, "login_code_progressbar");
        type(login, "txtUserName", mobile);
        type(login, "txtCode_login", captcha);

        Host.view(login, "sign_in_button").performClick();
        // Gives any request time to go out before the test checks that none did.
        Host.idle(300);

        assertEquals("请输入密码", text(login, "error_tip_login"));
        // no login went out: the image code is still unused
        assertTrue(Host.state().checkCaptcha("127.0.0.1", captcha));
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        String mobile = newMobile();
        // FROM_REGIST opens the activity on its register page.
        Intent intent = new Intent(app, LoginRegistActivity.class).putExtra("from", LoginRegistActivity.FROM_REGIST);
        FragmentActivity page = (FragmentActivity) launcher.launch(intent);
        // The register page is the first fragment, and the test later calls it directly.
        RegisterFragment register = (RegisterFragment) page.getSupportFragmentManager().getFragments().get(0);
        String captcha = loadedCaptcha(page, "regist_code_progressbar");
        type(page, "txtUserName_regist", mobile);
        type(page, "txtPassword_regist", PASSWORD);
        type(page, "txtCode_regist", captcha);

        MyButton button = Host.view(page, "regist_button");
        // MyButton wraps the real button in its button field, so the click goes there.
        button.button.performClick();
        // Registering first asks the user to accept the agreement in a dialog.
        Host.viewWithText(Host.dialogs().get(0).getWindow().getDecorView(), "同意").performClick();
        // the image code is checked and the SMS code sent; then the code popup shows (and sends
        // the code again)
        Host.waitFor("the code check", () -> button.button.isEnabled());
        // An empty tip means the mobile and the image code passed.
        assertEquals("", text(page, "error_pwd_tip_regist"));
        Host.idle(1000);
        // Enters the SMS code as the popup would, which completes the registration.
        register.onClicked(Host.state().smsCode(mobile, 1));

        // Registration goes on to the gesture lock screen and closes the page.
        launcher.follow(LockPatternActivity.class);
        assertTrue(page.isFinishing());
        assertNotNull(Host.state().findUser(mobile));
        assertTrue(JimuboxEnv.Companion.getIsLogin());
        assertEquals(mobile, JimuboxEnv.Companion.getLoginUser().getBasicInfo().getMobile());
    }

    @Test
    public void aBadMobileIsRefusedOnTheRegisterPage() {
        Intent intent = new Intent(app, LoginRegistActivity.class).putExtra("from", LoginRegistActivity.FROM_REGIST);
        FragmentActivity page = (FragmentActivity) launcher.launch(intent);
        String captcha = loadedCaptcha(page, "regist_code_progressbar");
        // Four digits cannot pass the mobile format check.
        type(page, "txtUserName_regist", "1234");
        type(page, "txtPassword_regist", PASSWORD);
        type(page, "txtCode_regist", captcha);

        ((MyButton) Host.view(page, "regist_button")).button.performClick();

        assertEquals("手机号码格式不正确", text(page, "error_pwd_tip_regist"));
        // The mobile is refused before the agreement dialog appears.
        assertTrue(Host.dialogs().isEmpty());
    }

    @Test
    public void logOutClearsTheSessionAndAsksForLoginAgain() {
        String mobile = newMobile();
        Host.state().addUser(mobile, PASSWORD);
        logIn(openLogin(), mobile, PASSWORD);
        assertTrue(JimuboxEnv.Companion.getIsLogin());

        // Logs out from outside any screen and starts the login page.
        GestureUtils.logoutAndShowLogin();

        assertFalse(JimuboxEnv.Companion.getIsLogin());
        assertNull(JimuboxEnv.Companion.getLoginUser());
        launcher.follow(LoginRegistActivity.class);
    }

    @Test
    public void theErrorPageOf403LogsOutAndLeadsToLogin() {
        String mobile = newMobile();
        Host.state().addUser(mobile, PASSWORD);
        logIn(openLogin(), mobile, PASSWORD);

        // Opening the error page with code 403 already ends the session, before any click.
        Activity error = launcher.launch(new Intent(app, ErrorCodeActivity.class).putExtra("error_code", 403));
        assertTrue(Host.text(error).contains("登录提示"));
        assertFalse(JimuboxEnv.Companion.getIsLogin());
        // The dialog's login button leads to the login page and closes the error screen.
        Host.viewWithText(Host.dialogs().get(0).getWindow().getDecorView(), "去登录").performClick();

        launcher.follow(LoginRegistActivity.class);
        assertTrue(error.isFinishing());
    }
}
