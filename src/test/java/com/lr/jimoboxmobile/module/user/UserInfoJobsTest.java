/*
 * Tests the nickname and the phone binding against the backend state. saveNickName opens
 * SetNickNameActivity, types the name and taps the title bar's save text. askCode opens
 * VerifyPhoneActivity, types a mobile and waits until the backend holds a code of type BIND for
 * it. The tests then check the backend user, JimuboxEnv and whether the page finished.
 */
package com.lr.jimoboxmobile.module.user;

import static com.lr.jimoboxmobile.module.user.SettingsJobsTest.lastToast;
import static com.lr.jimoboxmobile.module.user.SettingsJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lr.jimoboxmobile.module.user.ui.activity.SetNickNameActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.VerifyPhoneActivity;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.State;
import backend.UserArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The nickname (/user/nick_name) and binding a mobile phone (/user/verifyPhone) against the backend stand-in. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class UserInfoJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    /**
     * Returns the page so the caller can check whether it finished.
     */
    private SetNickNameActivity saveNickName(String nickName) {
        SetNickNameActivity page = (SetNickNameActivity) launcher.launch(new Intent(app, SetNickNameActivity.class));
        type(page, "nick_name_edit", nickName);
        Host.tap(Host.view(page, "titleBarRightText"));
        return page;
    }

    @Test
    public void aSavedNicknameIsKeptAndShownBack() {
        State.User user = SettingsJobsTest.logIn();

        SetNickNameActivity page = saveNickName("积木小明");

        // The page finishing is taken as the save having succeeded.
        Host.waitFor("the save", page::isFinishing);
        assertEquals("积木小明", user.nickName);
        assertEquals("积木小明", JimuboxEnv.Companion.getNickName());
    }

    @Test
    public void aNicknameWithOtherCharactersIsRefusedBeforeAnyRequest() {
        State.User user = SettingsJobsTest.logIn();

        SetNickNameActivity page = saveNickName("ming!");
        // The name is refused before any request, so a fixed 300 ms is enough before checking.
        Host.idle(300);

        assertFalse(page.isFinishing());
        // The refusal toast is R.string.nikiname_test, and the backend nickname stays "".
        assertEquals(app.getString(R.string.nikiname_test), lastToast());
        assertEquals("", user.nickName);
    }

    private VerifyPhoneActivity askCode(String mobile) {
        VerifyPhoneActivity page = (VerifyPhoneActivity) launcher.launch(new Intent(app, VerifyPhoneActivity.class));
        type(page, "txtPhone", mobile);
        Host.tap(Host.view(page, "btnGetCode"));
        // Returns once the backend has stored a BIND code for this mobile.
        Host.waitFor("the SMS code", () -> Host.state().smsCode(mobile, UserAreaCodes.BIND) != null);
        return page;
    }

    @Test
    public void thePhoneIsBoundWithTheSmsCodeSentToIt() {
        State.User user = SettingsJobsTest.logIn();
        // Swaps the 1382 prefix for 1599, for example "13820123453" becomes "15990123453", so the
        // number differs from the login one and keeps its length.
        String mobile = "1599" + user.mobile.substring(4);
        VerifyPhoneActivity page = askCode(mobile);

        type(page, "txtCode", Host.state().smsCode(mobile, UserAreaCodes.BIND));
        Host.tap(Host.view(page, "btnVerifyPhone"));

        Host.waitFor("the binding", page::isFinishing);
        assertEquals(mobile, UserArea.of(Host.state()).boundMobile(user));
    }

    @Test
    public void aWrongSmsCodeBindsNothing() {
        State.User user = SettingsJobsTest.logIn();
        String mobile = "1598" + user.mobile.substring(4);
        VerifyPhoneActivity page = askCode(mobile);

        // Enters "000000" unless that happens to be the sent code, then "111111", so the entered
        // code always differs from the real one.
        type(page, "txtCode", "000000".equals(Host.state().smsCode(mobile, UserAreaCodes.BIND)) ? "111111" : "000000");
        Host.tap(Host.view(page, "btnVerifyPhone"));

        Host.waitFor("the refusal", () -> "短信验证码错误或已过期".equals(lastToast()));
        assertTrue(!page.isFinishing());
        // boundMobile returns null when no mobile is bound to the user.
        assertNull(UserArea.of(Host.state()).boundMobile(user));
    }

    /** SMSCodeEnum.JIMUSmsCodeTypeBind. */
    private static final class UserAreaCodes {
        /**
         * The code type the backend files binding codes under, matching
         * SMSCodeEnum.JIMUSmsCodeTypeBind.
         */
        static final int BIND = 4;
    }
}
