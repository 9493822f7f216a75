/*
 * Paints a white background and date labels behind RecyclerView items, laid out by the list's
 * orientation. Vertical lists get one label per item, alternating between the left and right edges
 * and shifted up by verticalOffset. Horizontal lists get one label per four items, spread across
 * the scroll range and shifted by half of horizontalOffset. The setters change the offsets and
 * startNumber that the next draw uses.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MyDecoration extends RecyclerView.ItemDecoration {
    private DateTextDrawable dateDrawable;
    private float itemWidth;
    private int horizontalOffset;
    private int verticalOffset;
    private int startNumber;
    private Typeface typeface;

    public MyDecoration() {
        dateDrawable = new DateTextDrawable();

    }

    public MyDecoration(int startNumber, Typeface typeface, Context context) {
        dateDrawable = new DateTextDrawable();
        this.startNumber = startNumber;
        this.typeface = typeface;

        // scale relative to a 720x1080 design size
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // The smaller of the two ratios is used: a 1080x1920 screen gives min(1.5, 1.78) = 1.5 and
        // a label size of 120.
        float displayScale = Math.min((float) display.widthPixels / 720.0F,
                (float) display.heightPixels / 1080.0F);
        dateDrawable.setSize(Math.round(displayScale * 80.0F));
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The layout manager must be a LinearLayoutManager, or this cast throws.
        int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (orientation == LinearLayoutManager.VERTICAL) {

            c.drawColor(Color.WHITE);

            int left = dpToPx(20, parent.getContext());
            int top = dpToPx(20, parent.getContext());
            int right = parent.getMeasuredWidth();
            int itemCount = parent.getAdapter().getItemCount();

            // Label rows start 20 dp down and move up by verticalOffset pixels.
            top -= verticalOffset;

            for (int i = 0; i < itemCount; i++) {
                // Even items sit 20 dp from the left edge, and odd ones sit 20 dp from the right
                // edge.
                if (i % 2 == 0) {
                    left = dpToPx(20, parent.getContext());
                } else {
                    left = parent.getMeasuredWidth() - dateDrawable.getIntrinsicWidth() - dpToPx(20, parent.getContext());
                }
                dateDrawable.setBounds(left, top, right, top + dateDrawable.getIntrinsicHeight());
                dateDrawable.draw(c);
                // Rows advance by the label height plus 20 dp after a left label, and plus 140 dp
                // after a right one.
                if (i % 2 == 0) {
                    top += dpToPx(20, parent.getContext()) + dateDrawable.getIntrinsicHeight();
                } else {
                    top += dpToPx(140, parent.getContext()) + dateDrawable.getIntrinsicHeight();
                }
            }
        } else {
            c.drawColor(Color.WHITE);
            int left = dpToPx(30, parent.getContext());
            int top = dpToPx(7, parent.getContext());
            // There is one label per four adapter items, so fewer than four items draws nothing
            // but the background.
            int count = parent.getAdapter().getItemCount() / 4;

            if (count > 0) {
                // Integer division comes before widening: a range of 1000 and a count of 3 give a
                // width of 333.
                itemWidth = parent.computeHorizontalScrollRange() / count;
                for (int i = 0; i < count; i++) {
                    int startx = (int) (left + i * itemWidth);
                    dateDrawable.setTypeface(typeface);
                    // The number steps every three labels: i = 0 to 2 show startNumber, and i = 3
                    // shows startNumber + 1.
                    dateDrawable.setText((startNumber + i / 3) + "");

                    dateDrawable.setBounds(startx - horizontalOffset / 2, top, (int) (startx + itemWidth) - horizontalOffset / 2, parent.getHeight() - dpToPx(12, parent.getContext()));
                    dateDrawable.draw(c);
                }
            }
        }
    }

    /**
     * Draws nothing. All drawing happens in onDraw.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    private static int dpToPx(int dp, Context context) {

        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 is 10.5, plus 0.5 truncates
        // to 11.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }
}
