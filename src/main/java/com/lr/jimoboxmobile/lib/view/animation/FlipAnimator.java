/*
 * Flips between two views as a two-phase card turn built from Flip3dAnimation. The first phase
 * rotates the view that is showing from startAngle to endAngle, with acceleration. Its
 * FlipListener then hides that view, shows the other one and runs a second, decelerating phase
 * from reverseStartAngle to reverseEndAngle. visibleSide picks which view goes first. The pivot
 * centers are read once from the view sizes, and the constructor starts the flip at once.
 */
package com.lr.jimoboxmobile.lib.view.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FlipAnimator {

    private final float startAngle;
    private final float endAngle;
    private final float reverseStartAngle;
    private final float reverseEndAngle;
    private final float depth;
    private final float frontCenterX;
    private final float frontCenterY;
    private final float backCenterX;
    private final float backCenterY;
    private final boolean reverseFirst;
    private final boolean reverseSecond;

    private Flip3dAnimation flipAnimation;

    private View frontView;
    private View backView;
    // 0: flip from the front view, 1: flip from the back view
    private int visibleSide;

    /**
     * Both views must already be laid out, because their widths and heights fix the pivots here
     * and a size of 0 would pivot on the top-left corner. selectedView must be 0 or 1, or flip
     * finds no animation to start.
     */
    public FlipAnimator(float startAngle, float endAngle, float reverseStartAngle, float reverseEndAngle, float depth,
                        View front, View back, boolean reverseFirst, boolean reverseSecond, int selectedView) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.reverseStartAngle = reverseStartAngle;
        this.reverseEndAngle = reverseEndAngle;
        this.depth = depth;
        this.reverseFirst = reverseFirst;
        this.reverseSecond = reverseSecond;

        frontView = front;
        backView = back;
        visibleSide = selectedView;

        frontCenterX = frontView.getWidth() / 2.0f;
        frontCenterY = frontView.getHeight() / 2.0f;
        backCenterX = backView.getWidth() / 2.0f;
        backCenterY = backView.getHeight() / 2.0f;
        flip();
    }

    /**
     * Starts the first phase on the view chosen by visibleSide, lasting 300 ms with an
     * accelerating interpolator; fillAfter holds the end pose until the listener swaps the views.
     */
    public void flip() {
        if (visibleSide == 0) {
            flipAnimation = new Flip3dAnimation(startAngle, endAngle, frontCenterX, frontCenterY, depth, reverseFirst);
        } else if (visibleSide == 1) {
            flipAnimation = new Flip3dAnimation(startAngle, endAngle, backCenterX, backCenterY, depth, reverseFirst);
        }

        flipAnimation.setDuration(300);
        flipAnimation.setFillAfter(true);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        flipAnimation.setAnimationListener(new FlipListener(visibleSide));

        if (visibleSide == 0) {
            frontView.startAnimation(flipAnimation);
        } else if (visibleSide == 1) {
            backView.startAnimation(flipAnimation);
        }
    }

    /**
     * Keeps the side the first phase started from, so the end handler knows which view to hide and
     * which to animate in.
     */
    private final class FlipListener implements Animation.AnimationListener {
        private final int side;

        private FlipListener(int view) {
            this.side = view;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Front to back: the front is hidden and its held animation cleared, focus moves to
            // the back, and the back then runs the second phase.
            if (side == 0) {
                frontView.setVisibility(View.GONE);
                frontView.clearAnimation();
                backView.setVisibility(View.VISIBLE);
                frontView.setFocusable(false);
                backView.setFocusable(true);
                backView.requestFocus();
                flipAnimation = new Flip3dAnimation(reverseStartAngle, reverseEndAngle, frontCenterX, frontCenterY,
                        depth, reverseSecond);
            } else if (side == 1) {
                // Back to front: the front is shown, the back is hidden and cleared, and the front
                // takes focus before its second phase.
                frontView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
                backView.clearAnimation();
                frontView.requestFocus();
                flipAnimation = new Flip3dAnimation(reverseStartAngle, reverseEndAngle, backCenterX, backCenterY,
                        depth, reverseSecond);
            }

            flipAnimation.setDuration(300);
            flipAnimation.setFillAfter(true);
            flipAnimation.setInterpolator(new DecelerateInterpolator());
            // The second phase runs on the view that just became visible, so the turn finishes on
            // the other face; the two phases take 600 ms in all.
            if (side == 0) {
                backView.startAnimation(flipAnimation);
            } else {
                frontView.startAnimation(flipAnimation);
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
