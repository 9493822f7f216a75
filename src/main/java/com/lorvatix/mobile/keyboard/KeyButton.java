/*
 * Draws one key label centered in an ImageView, sized from the view height and shrunk until it
 * fits the width. The constructor sets up an anti-aliased, center-aligned black paint and a
 * placeholder label. onSizeChanged stores the size, sets the text size to 7/12 of the height and
 * the horizontal center, then updateBaseline finds the vertical baseline. setKeyText and
 * setUpperCase change the label, recompute the baseline and request a redraw, and onDraw paints
 * the label at textX and textY.
 */
package com.lorvatix.mobile.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public final class KeyButton extends ImageView {
    public static float ASPECT_RATIO = 1.5f;
    public static final String UPPER_MEASURE_TEXT = "W";
    public static final String LOWER_MEASURE_TEXT = "w";
    public static final String DIGIT_MEASURE_TEXT = "8";
    /**
     * Scratch rectangle reused by every getTextBounds call, so it only holds the last string
     * measured.
     */
    public Rect textBounds = new Rect();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint paint = new Paint(1);
    public String text;
    public boolean upperCase;
    public int viewHeight;
    public int viewWidth;
    /**
     * Horizontal center of the view; with center alignment the label is drawn centered on this x.
     */
    public float textX;
    /**
     * Baseline y passed to drawText, written by updateBaseline.
     */
    public float textY;
    /**
     * Size of this button when it shows as the key-press popup window.
     */
    public int popupWidth;
    public int popupHeight;

    public KeyButton(Context context) {
        super(context);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The view has no size yet, so the fit loop exits at once and the baseline stays
        // provisional until onSizeChanged runs.
        this.setKeyText(this.upperCase ?UPPER_MEASURE_TEXT :LOWER_MEASURE_TEXT);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the spec sizes are used: height is 1.5 times the width, capped at the height spec,
        // e.g. width 100 with height spec 120 gives 100x120, and with 200 gives 100x150.
        int calculatedHeight = (int) (((float) MeasureSpec.getSize(widthMeasureSpec)) * 1.5f);
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), calculatedHeight < MeasureSpec.getSize(heightMeasureSpec)?calculatedHeight :MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        // Each resize resets the text size, undoing any halving from earlier passes; height 120
        // gives 120*7/12 = 70.
        this.paint.setTextSize((float)(this.viewHeight * 7 / 12));
        // Integer division, so width 81 gives 40.
        this.textX = (float)(this.viewWidth / 2);
        this.updateBaseline();
    }

    /**
     * Same steps as updateBaseline, but the width fit is checked on the given string and the
     * baseline is returned instead of stored; the current label must still be non-empty.
     */
    private float computeBaseline(String measureText) {
        // halve the text size until the text fits the key width
        while (true) {
            this.paint.getTextBounds(measureText, 0, measureText.length(), this.textBounds);
            if (this.textBounds.width() <= this.viewWidth || this.viewWidth <= 0) {
                break;
            }
            this.paint.setTextSize(this.paint.getTextSize() / 2.0F);
        }

        int abs = Math.abs(this.textBounds.height());

        String measure = this.upperCase ? UPPER_MEASURE_TEXT : LOWER_MEASURE_TEXT;
        if (Character.isDigit(this.text.charAt(0))) {
            measure = DIGIT_MEASURE_TEXT;
        }

        this.paint.getTextBounds(measure, 0, measure.length(), this.textBounds);
        int measured = Math.abs(this.textBounds.height());
        int alignHeight = abs > measured ? measured : abs;
        return (float)(this.viewHeight - (this.viewHeight - alignHeight) / 2);
    }

    private void updateBaseline() {
        // halve the text size until the text fits the key width
        while (true) {
            this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
            if (this.textBounds.width() <= this.viewWidth || this.viewWidth <= 0) {
                break;
            }
            // The halved size stays in the paint, so a later label starts from it until
            // onSizeChanged restores 7/12 of the height; the loop also stops when the view has no
            // width yet.
            this.paint.setTextSize(this.paint.getTextSize() / 2.0F);
        }

        // Kept before textBounds is reused for the reference glyph.
        int abs = Math.abs(this.textBounds.height());

        int measured;
        String measure;

        //根据大小写或数字选择参考字符，取两者中较小的高度来对齐基线
        measure=isUpperCase()?UPPER_MEASURE_TEXT:LOWER_MEASURE_TEXT;
        // The label must be non-empty; one starting with a digit is aligned against "8" whatever
        // the case.
        if(Character.isDigit(text.charAt(0))){
            measure = DIGIT_MEASURE_TEXT;
        }

        this.paint.getTextBounds(measure, 0, measure.length(), this.textBounds);
        measured = Math.abs(this.textBounds.height());
        int alignHeight = abs > measured? measured : abs;
        // Centers a glyph of alignHeight vertically: height 120 and alignHeight 50 give 120 - 35 =
        // 85, so the glyph spans 35 to 85.
        this.textY = (float)(this.viewHeight - (this.viewHeight - alignHeight) / 2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(this.text, this.textX, this.textY, this.paint);
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    public final int getViewHeight() {
        return viewHeight;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.setKeyText(text);
    }

    public void setKeyText(String text) {
        this.text = text;
        // The baseline is recomputed before invalidate so the redraw uses the new position.
        this.updateBaseline();
        this.invalidate();
    }

    /**
     * Needs a non-null label; case is converted with the default locale and the result goes
     * through setKeyText.
     */
    public final void setUpperCase(boolean uppercase) {
        this.upperCase = uppercase;
        if (this.upperCase) {
            this.setKeyText(this.text.toUpperCase());
        } else {
            this.setKeyText(this.text.toLowerCase());
        }
    }

    private boolean isUpperCase() {
        return this.upperCase;
    }

    /**
     * A fresh paint has the default text size and no fake bold, so both stay that way until
     * onSizeChanged or setBoldEnabled; the label is also reset to the placeholder.
     */
    private void resetPaint() {
        this.paint = new Paint(1);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.setKeyText(this.upperCase ? UPPER_MEASURE_TEXT: LOWER_MEASURE_TEXT);
    }

    /**
     * Only changes the width seen by the next baseline pass; textX and textY are not recomputed.
     */
    public final void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public final void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * Changes the paint only and does not invalidate, so the look updates on the next draw.
     */
    public final void setBoldEnabled(boolean boldEnabled) {
        if (this.paint != null) {
            this.paint.setFakeBoldText(boldEnabled);
        }
    }
}
