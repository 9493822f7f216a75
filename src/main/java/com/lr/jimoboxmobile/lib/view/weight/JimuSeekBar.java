package com.lr.jimoboxmobile.lib.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that only shows a progress (such as the invested share of a project): the user
 * cannot drag it.
 */
public class JimuSeekBar extends SeekBar {

    public JimuSeekBar(Context context) {
        super(context);
    }

    public JimuSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JimuSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
