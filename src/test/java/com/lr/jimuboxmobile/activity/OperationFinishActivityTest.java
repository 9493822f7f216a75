/*
 * Launches the operation-finished screen and sends a full back-key press as a down event and an up
 * event, then checks that the activity is not finishing. It then clicks the parent of the
 * title-bar view showing "操作完成" and checks that the activity is finishing.
 */
package com.lr.jimuboxmobile.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lr.jimuboxmobile.view.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The page after an operation: only its title bar leaves it, the back key does not. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class OperationFinishActivityTest {

    @Test
    public void backKeyIsIgnoredAndTheTitleBarCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationFinishActivity.class);
        OperationFinishActivity screen = (OperationFinishActivity) new Launcher().launch(intent);

        // Both halves of the press are sent, so the screen receives a complete back press
        // whichever event it reacts to.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        // The title bar is the action bar's custom view; it is cast so the text view can be looked
        // up inside it.
        TitleBarView bar = (TitleBarView) screen.getActionBar().getCustomView();
        // the title and its logo together are the left-hand view
        ((View) Host.viewWithText(bar, "操作完成").getParent()).performClick();
        // isFinishing becomes true once finish() has been called, even before the activity is
        // destroyed.
        assertTrue(screen.isFinishing());
    }
}
