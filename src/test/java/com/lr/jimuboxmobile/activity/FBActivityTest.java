/*
 * Launches the feedback screen, types into the "fbContent" entry and clicks the "提交" view inside
 * the action bar's custom title bar. Each test then checks the latest toast, the entry text, the
 * "txtCountDown" counter and whether that view is enabled. submit needs the screen that open
 * returned, so open always runs first.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lr.jimuboxmobile.view.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** Feedback: the user's text goes to the feedback service (its stand-in) through "提交". */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class FBActivityTest {

    /**
     * Builds an explicit intent on the application context and casts what the launcher returns, so
     * a different activity in front would fail here with a ClassCastException.
     */
    private static FBActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBActivity.class);
        return (FBActivity) new Launcher().launch(intent);
    }

    private static void submit(FBActivity screen) {
        TitleBarView bar = (TitleBarView) screen.getActionBar().getCustomView();
        Host.viewWithText(bar, "提交").performClick();
        // Lets the host run pending work before the caller asserts, so the toast and the cleared
        // entry can be seen.
        Host.idle(100);
    }

    @Test
    public void sendsTheFeedbackAndClearsTheEntry() {
        FBActivity screen = open();
        EditText content = Host.view(screen, "fbContent");
        content.setText("希望增加夜间模式");
        // The counter shows what remains of the 240-character cap: the typed text has 8
        // characters, and 240 − 8 = 232.
        assertEquals("232", ((TextView) Host.view(screen, "txtCountDown")).getText().toString());

        submit(screen);

        assertEquals("反馈已提交，谢谢", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
    }

    /** Blank text is not sent, and the entry stops at 240 characters. */
    @Test
    public void refusesBlankTextAndCapsTheLength() {
        FBActivity screen = open();
        EditText content = Host.view(screen, "fbContent");
        TextView submit = (TextView) Host.viewWithText((TitleBarView) screen.getActionBar().getCustomView(), "提交");
        // The submit view starts disabled and stays disabled when the entry holds only spaces.
        assertFalse(submit.isEnabled());
        content.setText("   ");
        assertFalse(submit.isEnabled());

        // The click is sent directly even though the view is disabled, and the screen answers with
        // its empty-content toast.
        submit(screen);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // new char[250] is all '\0', and replace turns each one into '字', giving 250 characters;
        // the entry keeps 240, so the counter reads 240 − 240 = 0.
        content.setText(new String(new char[250]).replace('\0', '字'));
        assertEquals(240, content.length());
        assertEquals("0", ((TextView) Host.view(screen, "txtCountDown")).getText().toString());
        assertTrue(submit.isEnabled());
    }
}
