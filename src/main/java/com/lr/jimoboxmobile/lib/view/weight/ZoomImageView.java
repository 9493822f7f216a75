/*
 * Adds pinch zoom to a Fresco image view by scaling the view itself with setScaleX and setScaleY.
 * Every touch event goes to a ScaleGestureDetector.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image (loaded by Fresco, see the imgUrl:url binding) that can be pinched to zoom between 1x
 * and 3x.
 */
public class ZoomImageView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector scaleDetector;
    /**
     * Cumulative across gestures: 2.0 followed by a factor of 2.0 gives 4.0, which is clamped to
     * 3.
     */
    private float scale = 1f;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The result is clamped to the range 1 to MAX_SCALE, so the image never shrinks
                // below its own size.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Every touch is consumed, so taps and drags are handled only by the scale detector.
        return true;
    }
}
