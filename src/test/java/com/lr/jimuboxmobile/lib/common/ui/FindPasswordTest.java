/*
 * Drives password recovery through the screens: the login page's forget link opens
 * FindPwdActivity, a mobile plus the image code moves on to SetNewPwdActivity, and the SMS code
 * plus a new password change the account. Each test first adds a user to Host.state(), the shared
 * backend state, then launches a screen with Launcher and follows the screens it starts. Codes are
 * read from that state only after Host.waitFor sees the screen's progress or sent view change, so
 * typing waits for the request. The refusal tests check that the stored password is still the old
 * one.
 */
package com.lr.jimuboxmobile.lib.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.ui.activity.FindPwdActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.SetNewPwdActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.ui.activity.LoginRegistActivity;
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoRepo;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * Finding the password from the login page: the mobile with the image code (/user/findPwd), then
 * the SMS code with the new password (/user/setNewPwd), against the backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class FindPasswordTest {
    private static final String OLD_PASSWORD = "abc12345";
    private static final String NEW_PASSWORD = "new12345x";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Builds an 11-digit mobile from the clock so tests sharing the backend state get different
     * users: a remainder of 42 gives 13500000042 through the zero-padded %07d.
     */
    private static String newMobile() {
        return String.format("1350%07d", System.nanoTime() % 10_000_000);
    }

    /**
     * Waits until the image-code progress view is GONE, the sign that the image request finished,
     * then reads the last issued code from the backend state.
     */
    private static String captcha(Activity activity, String progressId) {
        View progress = Host.view(activity, progressId);
        Host.waitFor("the image code", () -> progress.getVisibility() == View.GONE);
        return Host.state().lastCaptcha();
    }

    private static void type(Activity activity, String id, String text) {
        ((EditText) Host.view(activity, id)).setText(text);
    }

    @Test
    public void bothStepsChangeThePasswordSoTheNewOneLogsIn() {
        String mobile = newMobile();
        Host.state().addUser(mobile, OLD_PASSWORD);
        Activity login = launcher.launch(new Intent(app, LoginRegistActivity.class));
        Host.view(login, "forget_pwd").performClick();

        // follow expects the forget link to have started FindPwdActivity and returns that screen.
        Activity find = launcher.follow(FindPwdActivity.class);
        type(find, "txtUserPhone", mobile);
        type(find, "txtCode", captcha(find, "findpwd_code_progressbar"));
        Host.view(find, "next_to_new_pwd_button").performClick();

        Activity reset = launcher.follow(SetNewPwdActivity.class);
        // Moving on to the second step closes the first one.
        assertTrue(find.isFinishing());
        View sent = Host.view(reset, "send_mobile_layout");
        // send_mobile_layout turns visible once the reset SMS code has gone out, and the code is
        // read from the state after that.
        Host.waitFor("the reset SMS code", () -> sent.getVisibility() == View.VISIBLE);
        type(reset, "txtUserPhoneCode", Host.state().smsCode(mobile, 2));
        type(reset, "txt_new_pwd1", NEW_PASSWORD);
        Host.view(reset, "new_pwd_ok_button").performClick();
        // Success shows a dialog with the success text, and the screen only finishes after its
        // confirm button is clicked.
        Host.waitFor("the success dialog", () -> Host.text(reset).contains("设置成功"));
        Host.viewWithText(Host.dialogs().get(0).getWindow().getDecorView(), "确定").performClick();

        assertTrue(reset.isFinishing());
        // Finishing the reset screen returns to the login page launched at the start.
        Activity back = launcher.current();
        assertTrue(back instanceof LoginRegistActivity);
        // the image code of the first step replaced the page's one: a tap loads a new one
        Host.view(back, "imgCode_login").performClick();
        type(back, "txtUserName", mobile);
        type(back, "txtPassword", NEW_PASSWORD);
        type(back, "txtCode_login", captcha(back, "login_code_progressbar"));
        Host.view(back, "sign_in_button").performClick();
        // A successful login finishes the page, and the env flag then confirms the session.
        Host.waitFor("the login", back::isFinishing);
        assertTrue(JimuboxEnv.Companion.getIsLogin());
    }

    @Test
    public void aWrongImageCodeStaysOnTheFirstStep() {
        String mobile = newMobile();
        Host.state().addUser(mobile, OLD_PASSWORD);
        Activity find = launcher.launch(new Intent(app, FindPwdActivity.class));
        String captcha = captcha(find, "findpwd_code_progressbar");
        type(find, "txtUserPhone", mobile);
        // Picks a code that surely differs from the issued one: 1111 when the captcha happens to
        // be 0000, else 0000.
        type(find, "txtCode", captcha.equals("0000") ? "1111" : "0000");
        Host.view(find, "next_to_new_pwd_button").performClick();

        // The page clears the code field when the answer arrives, which is what the wait looks
        // for.
        Host.waitFor("the answer", () -> ((TextView) Host.view(find, "txtCode")).getText().length() == 0);
        assertFalse(find.isFinishing());
        // No next screen was started.
        assertFalse(launcher.hasNext());
        assertEquals(OLD_PASSWORD, Host.state().findUser(mobile).password);
    }

    @Test
    public void theSecondStepRefusesAWrongSmsCode() {
        String mobile = newMobile();
        Host.state().addUser(mobile, OLD_PASSWORD);
        Activity reset = launcher.launch(new Intent(app, SetNewPwdActivity.class).putExtra("mobile", mobile));
        View sent = Host.view(reset, "send_mobile_layout");
        Host.waitFor("the reset SMS code", () -> sent.getVisibility() == View.VISIBLE);
        String code = Host.state().smsCode(mobile, 2);
        // Same trick with six digits for the SMS code.
        type(reset, "txtUserPhoneCode", code.equals("000000") ? "111111" : "000000");
        type(reset, "txt_new_pwd1", NEW_PASSWORD);
        View ok = Host.view(reset, "new_pwd_ok_button");
        ok.performClick();

        // The OK button is enabled again once the answer has arrived.
        Host.waitFor("the answer", ok::isEnabled);
        assertFalse(reset.isFinishing());
        assertEquals(OLD_PASSWORD, Host.state().findUser(mobile).password);
    }

    /** The second step's link to customer service offers the first hotline of the app settings, whose name may be short. */
    @Test
    public void theSecondStepOffersTheHotlineOfTheAppSettings() {
        Map<String, String> hotline = new LinkedHashMap<>();
        hotline.put("Name", "客服");
        hotline.put("Phone", "4000000002");
        // Replaces the Phones setting with a single hotline whose name is only two characters
        // long.
        Host.state().setAppSetting("Phones", Collections.singletonList(hotline));
        // the settings as the start fetches them
        LiveData<HelloInfo> settings = new HelloInfoRepo().getHelloInfo(app);
        // The settings must be fetched before the screen opens, so that the screen reads this
        // hotline.
        Host.waitFor("the app settings", () -> settings.getValue() != null);
        String mobile = newMobile();
        Host.state().addUser(mobile, OLD_PASSWORD);
        Activity reset = launcher.launch(new Intent(app, SetNewPwdActivity.class).putExtra("mobile", mobile));

        // The contact link asks for the call permission first, and waitFor repeats
        // answerPermissions(true) until a prompt is there to grant.
        Host.tap(Host.view(reset, "contact_esq"));
        Host.waitFor("the call permission prompt", () -> launcher.answerPermissions(true));
        // The dialog shows the phone grouped 3-3-4 with the name in brackets: 4000000002 becomes
        // 400-000-0002(客服).
        Host.waitFor("the call dialog", () -> Host.text(reset).contains("400-000-0002(客服)"));
    }
}
