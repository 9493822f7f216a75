/*
 * Counts down on a TextView. The view is disabled when the helper is built. Each tick writes the
 * whole seconds left plus a suffix and stores that count for getSecondsLeft. On finish the view is
 * enabled again and shows a fixed text and color. An optional listener is called on each tick and
 * on finish, always after the text has changed.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTextHelper extends CountDownTimer {
    private TextView countText;
    private String finishText;
    private int finishColor;
    private String suffix;
    private TickListener listener;
    private long secondsLeft = 0;

    public interface TickListener {
        void onTick2(long millisUntilFinished);
        void onFinish2();
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }


    public CountDownTextHelper(long millisInFuture, long countDownInterval, TextView textView, String finish,
            int finishColor, String suffix) {
        super(millisInFuture, countDownInterval);
        this.countText = textView;
        this.finishText = finish;
        this.finishColor = finishColor;
        this.suffix = suffix;
        countText.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms shows as 4. The listener still gets the raw
        // milliseconds.
        long param = millisUntilFinished / 1000;
        secondsLeft = param;
        countText.setText(param + suffix);
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        countText.setEnabled(true);
        countText.setText(finishText);
        countText.setTextColor(finishColor);
        if (listener != null) {
            listener.onFinish2();
        }
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }
}
