package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.R;

/**
 * A pie that shows how much of a countdown is left: setPhase(1.0) is a full circle, 0.0 none.
 */
public class CountdownIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double phase;

    public CountdownIndicator(Context context) {
        this(context, null);
    }

    public CountdownIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.background_blue_color));
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * The part of the countdown still to run, from 0.0 to 1.0; values outside are clamped.
     */
    public void setPhase(double phase) {
        this.phase = Math.max(0.0, Math.min(1.0, phase));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        // From twelve o'clock, clockwise, the remaining part of the circle.
        canvas.drawArc(oval, 270f, (float) (360 * phase), true, paint);
    }
}
