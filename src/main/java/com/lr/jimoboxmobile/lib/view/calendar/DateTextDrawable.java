/*
 * Paints a single line of text with one Paint that starts light grey, anti-aliased and at 80 px.
 * Each setter changes the paint or the text and invalidates so the host redraws. The intrinsic
 * size is measured from the current paint, so it follows setText, setSize and setTypeface.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * One large, faint label that MyDecoration draws behind the list. Its intrinsic size is the size of
 * the text, and it draws at the top left of its bounds.
 */
public class DateTextDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public DateTextDrawable() {
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        paint.setTextSize(80);
    }

    /**
     * Text size in pixels.
     */
    public void setSize(int size) {
        paint.setTextSize(size);
        invalidateSelf();
    }

    public void setText(String text) {
        // Null becomes empty, so draw and measureText never receive null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // drawText takes the baseline, and ascent is negative, so top minus ascent puts the text's
        // top at bounds.top; e.g. an ascent of -74 puts the baseline 74 px below the top.
        canvas.drawText(text, bounds.left, bounds.top - paint.ascent(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // Height spans ascent to descent, with no extra leading.
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the glyphs are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
