/*
 * Turns raw touches on a key layout into key presses, mapping each touch point to a key view. It
 * drives press and release visuals, a one-character preview popup, a click sound and a repeating
 * long-press. On down it records pressedView and posts LONG_PRESS for the down time plus the tap
 * and long-press timeouts. LongPressHandler then calls tickPreview, which fires onKeyLongClick and
 * reposts every PREVIEW_DELAY ms while that returns true. Moving onto another key restarts the
 * timer and moves the highlight and preview. Up cancels the timer, hides the preview after
 * PREVIEW_DELAY and clicks the key under the finger; cancel hides at once without a click.
 */
package com.lorvatix.mobile.keyboard2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvatix.mobile.keyboard.KeyButton;
import com.lorvatix.mobile.keyboard.SecureKeyboard;

import java.lang.ref.WeakReference;

public final class KeyPreviewTouchListener implements View.OnTouchListener {
    /**
     * System timeouts are read once when the class loads.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    /**
     * The only message code LongPressHandler accepts.
     */
    public static final int LONG_PRESS = 1;
    /**
     * Serves both as the repeat interval for long-press ticks and as the delay before hiding the
     * preview after release.
     */
    public static final int PREVIEW_DELAY = 100;

    public final SecureKeyboard keyboard;
    public final BaseKeyboardView keyLayout;
    public final Handler mHandler;
    /**
     * The key under the finger at the last down or move, compared against on move and up.
     */
    public View pressedView;

    /**
     * Posted on the touched view at release and removed at the next down, so a pending hide from
     * the previous key cannot close a freshly shown preview.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            dismissPreview(KeyPreviewTouchListener.this);
        }
    };

    public KeyPreviewTouchListener(SecureKeyboard keyboard, BaseKeyboardView keyLayout) {
        this.keyboard = keyboard;
        this.keyLayout = keyLayout;
        // A Handler built without a Looper binds to the current thread's looper, so the listener
        // must be created on a looper thread such as the UI thread.
        mHandler = new LongPressHandler(this);
    }

    /**
     * Each tick reposts itself, so long-press repeats continue every PREVIEW_DELAY ms until
     * onKeyLongClick returns false or the touch handler removes LONG_PRESS.
     */
    public static void tickPreview(final KeyPreviewTouchListener listener) {
        if (listener.keyLayout.onKeyLongClick(listener.pressedView)) {
            listener.mHandler.sendEmptyMessageDelayed(LONG_PRESS, PREVIEW_DELAY);
        }
    }

    /**
     * Keys count as the same when their view ids match; both views must be non-null.
     */
    public static boolean isSameKey(View a, View b) {
        return a.getId() == b.getId();
    }

    private void repeatTick() {
        if (keyLayout.onKeyLongClick(pressedView)) {
            mHandler.sendEmptyMessageDelayed(LONG_PRESS, PREVIEW_DELAY);
        }
    }

    public static void dismissPreview(final KeyPreviewTouchListener listener) {
        listener.hidePreview();
    }

    /**
     * A preview shows only on a non-large layout of one of the two named keyboard types, for a
     * KeyButton whose text is exactly one character; "A" qualifies, "abc" does not.
     */
    private boolean canShowPreview(View view) {
        return !keyLayout.isLargeLayout() && view instanceof KeyButton && ((KeyButton) view).text
                .length() == 1 && (keyLayout instanceof KeyboardView
                || keyLayout instanceof LetterKeyboard);
    }

    private void showPreview(final View view) {
        if (view instanceof KeyButton) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // With BOTTOM|LEFT gravity, x is a left offset and y is measured up from the screen
            // bottom. A key at screen x 200 and width 80 gives x = 200 - 40 - 1 = 159. A key top
            // at 1500 on a 1920-pixel screen gives y = 420, so the popup's bottom sits at the
            // key's top.
            int x = location[0] - view.getMeasuredWidth() / 2 - 1;
            int y = keyLayout.getScreenHeight() - location[1];
            String keyText = ((KeyButton) view).text;
            KeyButton previewKey = keyboard.pressPopup;
            // With no popup view on the keyboard, nothing is shown.
            if (previewKey != null) {
                previewKey.setKeyText(keyText);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.x = x;
                params.y = y;
                params.width = previewKey.popupWidth;
                params.height = previewKey.popupHeight;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // The preview floats above the keys and never takes focus or touches.
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.RGBA_8888;
                WindowManager windowManager =
                        (WindowManager) keyboard.activity.getSystemService(Context.WINDOW_SERVICE);
                // An already attached popup is only moved, since adding a view the window manager
                // already holds throws.
                if (previewKey.isShown()) {
                    windowManager.updateViewLayout(previewKey, params);
                    return;
                }
                windowManager.addView(previewKey, params);
            }
        }
    }

    private void hidePreview() {
        ImageView previewKey = keyboard.pressPopup;
        // Removal runs only while the popup is shown, and removeViewImmediate detaches it
        // synchronously.
        if (previewKey != null && previewKey.isShown()) {
            ((WindowManager) keyboard.activity.getSystemService(Context.WINDOW_SERVICE))
                    .removeViewImmediate(keyboard.pressPopup);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        View target;
        // The unmasked action is compared, so pointer-indexed actions such as a second finger's
        // down match no case and return false.
        int index = event.getAction();
        switch (index) {
            case MotionEvent.ACTION_DOWN: {
                target = keyLayout.findKeyAt((int) event.getX(), (int) event.getY());
                if (keyboard.keyAnimation) {
                    keyLayout.onKeyDown(target);
                    if (canShowPreview(target)) {
                        // Cancels a hide left pending from the previous release before showing the
                        // new preview.
                        v.removeCallbacks(hideRunnable);
                        showPreview(target);
                    }
                }
                // Key click sound only plays while the ringer is in normal mode.
                if (keyboard.soundLoaded) {
                    Activity activity = keyboard.activity;
                    if (activity != null) {
                        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.5F);
                        }
                    }
                }
                // Recorded so move and up can tell whether the finger changed keys.
                pressedView = target;

                // Clears any earlier timer, then posts at an absolute uptime. For example, a down
                // at 10000 ms with timeouts of 100 and 500 fires at 10600.
                mHandler.removeMessages(LONG_PRESS);
                mHandler.sendEmptyMessageAtTime(LONG_PRESS,
                        event.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                target = keyLayout.findKeyAt((int) event.getX(), (int) event.getY());
                // Only a change of key matters here; the new timer counts from now rather than
                // from the original down time.
                if (!isSameKey(target, pressedView)) {
                    mHandler.removeMessages(LONG_PRESS);
                    mHandler.sendEmptyMessageDelayed(LONG_PRESS, TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                    if (keyboard.keyAnimation) {
                        keyLayout.onKeyUp(pressedView);
                        keyLayout.onKeyDown(target);
                        if (canShowPreview(target)) {
                            showPreview(target);
                        } else {
                            hidePreview();
                        }
                    }
                    pressedView = target;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Removed first so a long-press tick cannot run after the finger has lifted.
                mHandler.removeMessages(LONG_PRESS);
                target = keyLayout.findKeyAt((int) event.getX(), (int) event.getY());
                if (keyboard.keyAnimation) {
                    keyLayout.onKeyUp(target);
                    // Releases both the key under the finger and the originally pressed key when
                    // they differ, so neither stays highlighted.
                    if (!isSameKey(target, pressedView)) {
                        keyLayout.onKeyUp(pressedView);
                    }
                    if (canShowPreview(target)) {
                        // The delayed hide leaves the preview visible briefly after release; the
                        // next down removes this runnable.
                        v.postDelayed(hideRunnable, PREVIEW_DELAY);
                    }
                }
                // The click goes to the key under the finger at release, whether or not key
                // animation is on.
                keyLayout.onKeyClick(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeMessages(LONG_PRESS);
                target = keyLayout.findKeyAt((int) event.getX(), (int) event.getY());
                if (keyboard.keyAnimation) {
                    // A cancelled gesture releases the key and hides the preview immediately, and
                    // no click is sent.
                    keyLayout.onKeyUp(target);
                    if (canShowPreview(target)) {
                        hidePreview();
                    }
                }
                return true;
        }
        return false;
    }

    static final class LongPressHandler extends Handler {
        /**
         * A weak reference lets the listener be collected even while LONG_PRESS messages are
         * queued; a cleared reference turns a tick into a no-op.
         */
        public final WeakReference<KeyPreviewTouchListener> ownerRef;

        public LongPressHandler(KeyPreviewTouchListener keyPreviewTouchListener) {
            this.ownerRef = new WeakReference<>(keyPreviewTouchListener);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    // Any message code other than LONG_PRESS is rejected with an exception.
                    throw new RuntimeException("Unknown message " + msg);
                case LONG_PRESS:
                    if (ownerRef.get() != null) {
                        tickPreview(ownerRef.get());
                    }
                    break;
            }
        }
    }
}
