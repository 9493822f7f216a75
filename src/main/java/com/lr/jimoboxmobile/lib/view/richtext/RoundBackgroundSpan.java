/*
 * A ReplacementSpan that draws the text it covers as a tag. getSize reserves the text width plus
 * padding on both sides. draw uses that same width: it fills a rounded rectangle, outlines it, and
 * draws the text inset by the padding. The shared Paint's colour and style are put back
 * afterwards.
 */
package com.lr.jimoboxmobile.lib.view.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * Draws the text it covers as a rounded tag: text and outline in the foreground colour on a light
 * tint of the solid colour. Colours are resource ids; radius is in pixels.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    /**
     * Alpha out of 255 for the fill, about a tenth of full opacity.
     */
    private static final int TINT_ALPHA = 0x1A;

    private final int foregroundColor;
    private final int solidColor;
    private final int radius;
    private final int padding;

    public RoundBackgroundSpan(Context context, int foregroundColorRes, int solidColorRes, int radius) {
        this.foregroundColor = ContextCompat.getColor(context, foregroundColorRes);
        this.solidColor = ContextCompat.getColor(context, solidColorRes);
        this.radius = radius;
        // Padding of 6 dp on each side; at density 2 that is 12 px.
        this.padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Must equal the width used in draw; for example 40 px of text at density 2 reserves 64
        // px.
        return Math.round(paint.measureText(text, start, end)) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float width = paint.measureText(text, start, end) + 2 * padding;
        // Inset 1 px at the top and bottom so the stroke stays inside the line.
        RectF rect = new RectF(x, top + 1, x + width, bottom - 1);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidColor);
        // setAlpha must follow setColor, because setColor replaces the alpha as well.
        paint.setAlpha(TINT_ALPHA);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        // setColor also brings back the foreground colour's own alpha after the tinted fill.
        paint.setColor(foregroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        // The text keeps the foreground colour set for the outline.
        canvas.drawText(text, start, end, x + padding, y, paint);

        // getColor includes alpha, so this also undoes the fill's alpha.
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
