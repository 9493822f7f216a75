/*
 * Builds a full-type secure keyboard on a bare Robolectric activity, shows it, and checks that one
 * simulated tap on its first symbol key reaches the listener as that key's text. The listener
 * records only inserted strings. All its other callbacks do nothing.
 */
package com.lorvatix.mobile.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The secure keyboard opens with its pictures and types the key under the finger into its cryptor. */
@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {

    @Test
    public void touchedKey_isTyped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> typed = new ArrayList<>();
        // The list is final so the anonymous listener can add to it. Each insert callback adds one
        // entry, so its size counts the characters typed.
        SecureKeyboard keyboard = new SecureKeyboard(activity, new KeyboardListener() {
            public void onShowKeyboard() {
            }

            public void onHideKeyboard() {
            }

            public boolean onInsertCharacters(String character) {
                typed.add(character);
                return true;
            }

            public boolean onDeleteCharacters() {
                return true;
            }

            public void onClickDown() {
            }
        }, SecureKeyboard.KEYBOARD_TYPE_FULL);
        keyboard.show();
        // Runs the main looper's queued messages, so any work that show() posted has finished
        // before isShowing and the root layout's parent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keyboard.isShowing());
        assertNotNull(keyboard.rootLayout.getParent());

        KeyButton key = keyboard.symbolKeyboard.keys.get(0);
        assertNotNull("the key's picture", key.getBackground());
        // The touch goes to the symbol board's view, not to the key itself, so the board has to
        // find the key from the coordinates alone.
        touch(keyboard.symbolKeyboard, key);

        assertEquals(1, typed.size());
        assertEquals(key.text, typed.get(0));
        assertEquals(1, keyboard.getInputLength());
    }

    /**
     * Sends a down and then an up 50 ms later at the key's centre. For example, a key at left 0
     * with width 100 gives x = 50. getLeft and getTop are relative to the key's parent, so this
     * only hits the key when that parent is keyboardView.
     */
    private static void touch(View keyboardView, View key) {
        float x = key.getLeft() + key.getWidth() / 2f;
        float y = key.getTop() + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboardView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
