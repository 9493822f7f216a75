/*
 * Runs the authenticator flow from MoreSettingsActivity. It requests an SMS code of type
 * SMS_OPEN_TOTP, enters a deliberately wrong code through the popup's number pad and expects a
 * refusal, then enters the right one. The detail page must then show the same code that
 * TOTPVM.genCode computes. Stopping from the title bar and confirming must finish the page and
 * leave the server status at "Close". enterCode handles the popup and is used for both attempts.
 */
package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lr.jimoboxmobile.module.user.ui.activity.MoreSettingsActivity;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.databinding.TotpDetailLayoutBinding;
import com.lr.jimuboxmobile.lib.common.totp.TotpAuthActivity;
import com.lr.jimuboxmobile.lib.common.totp.TotpDetailActivity;
import com.lr.jimuboxmobile.lib.common.viewmodel.TOTPVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * B5: from the more-settings page the authenticator is refused with a wrong SMS code, opened with
 * the right one, its detail shows the current code, and stopping it closes it at the server.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class TotpTest {
    /**
     * The SMS code type the backend files the authenticator-opening code under.
     */
    private static final int SMS_OPEN_TOTP = 6;
    private final Launcher launcher = new Launcher();

    @Test
    public void authenticator_opensWithTheRightCode_showsItsCode_andStops() {
        Application app = CmbcTestHost.startApp();
        State.User user = CmbcTestHost.newUser("0");
        CmbcTestHost.logIn(user);

        MoreSettingsActivity settings = (MoreSettingsActivity) launcher.launch(new Intent(app, MoreSettingsActivity.class));
        Host.view(settings, "settings_totp").performClick();
        TotpAuthActivity auth = launcher.follow(TotpAuthActivity.class);
        Host.view(auth, "totp_auth_open").performClick();
        Host.waitFor("the SMS code", () -> Host.state().smsCode(user.mobile, SMS_OPEN_TOTP) != null);
        String code = Host.state().smsCode(user.mobile, SMS_OPEN_TOTP);

        // Keeps the first five digits and raises the sixth by one, modulo 10, so the code always
        // differs in exactly the last digit. For example "123459" becomes "123450".
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        enterCode(wrong);
        Host.waitFor("the refusal", () -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the auth page open for another attempt.
        assertTrue(!auth.isFinishing());

        // The popup must be opened again before the second attempt.
        Host.view(auth, "totp_auth_open").performClick();
        enterCode(code);
        TotpDetailActivity detail = launcher.follow(TotpDetailActivity.class);
        // The binding is found from a view inside the detail layout.
        TotpDetailLayoutBinding binding = DataBindingUtil.findBinding(Host.view(detail, "textView"));
        Host.waitFor("the code", () -> binding.getItems() != null);
        // The digits shown are joined and compared with a code TOTPVM computes at this moment.
        String shown = String.join("", binding.getItems());
        assertEquals(new TOTPVM().genCode(detail), shown);
        // The first and sixth digits are also set as content descriptions on the left and right
        // icons.
        assertEquals(String.valueOf(shown.charAt(0)), binding.iconLeft.getContentDescription());
        assertEquals(String.valueOf(shown.charAt(5)), binding.iconRight.getContentDescription());

        Host.view(detail, "titleBarRightText").performClick();
        // The only dialog expected on the detail page is the stop confirmation.
        AlertDialog confirm = (AlertDialog) Host.dialogs(detail).get(0);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the detail page to close", detail::isFinishing);
        assertEquals("Close", totpStatus());
    }

    /**
     * Asks the server for the status through a new TOTPVM and waits for its LiveData to fill.
     */
    private static String totpStatus() {
        TOTPVM vm = new TOTPVM();
        android.arch.lifecycle.LiveData<com.lr.jimuboxmobile.lib.network.client.ApiResponse<com.lr.jimuboxmobile.lib.common.bean.TotpInfo>> status = vm.getTotpStatus();
        Host.waitFor("the status", () -> status.getValue() != null);
        return status.getValue().getData().getTOTPStatus();
    }

    /** Touches the SMS code popup's boxes, taps the code on its number pad and confirms it. */
    private static void enterCode(String code) {
        // Waits until Robolectric's latest popup exists and is showing.
        Host.waitFor("the SMS code popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sixth box, read after typing to check that all six digits landed.
        TextView lastBox = popup.getContentView().findViewById(R.id.position_6);
        // A touch-down at (1, 1) on the code row, followed by 100 ms of idle, comes before the
        // pad's keys are used.
        popup.getContentView().findViewById(R.id.code_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.idle(100);
        ViewGroup keys = popup.getContentView().findViewById(R.id.keyboard);
        for (char digit : code.toCharArray()) {
            // Each key is found by the digit it shows.
            Host.viewWithText(keys, String.valueOf(digit)).performClick();
        }
        // The sixth box holds the last digit; code.substring(5) is that single character for a
        // six-digit code.
        assertEquals(code.substring(5), lastBox.getText().toString());
        // The last child of the keyboard is the key that confirms the entered code.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
    }
}
