/*
 * Forwards clicks on its text range to a View.OnClickListener and restyles that range at draw
 * time.
 */
package com.lr.jimoboxmobile.lib.view.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文本span，可设置颜色和字号，不显示下划线
 */
public class StyledClickableSpan extends ClickableSpan {

    private int textColor;
    private View.OnClickListener clickListener;
    /**
     * Size is in pixels; 0, as the two-argument constructor leaves it, keeps the paint's own size.
     */
    private int textSize;

    public StyledClickableSpan(int color, View.OnClickListener listener) {
        this.textColor = color;
        this.clickListener = listener;
    }

    public StyledClickableSpan(int color, int textSize, View.OnClickListener listener) {
        this.textColor = color;
        this.clickListener = listener;
        this.textSize = textSize;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes a click do nothing.
        if (null != clickListener) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline first, and the settings below then override
        // them.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        if (0 != textSize) {
            ds.setTextSize(textSize);
        }
        ds.setUnderlineText(false);
    }
}
