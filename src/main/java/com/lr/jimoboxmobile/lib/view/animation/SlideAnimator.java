/*
 * Slides a view off the window to the left or right over 400 ms and hides it when the slide ends.
 * At the same time it brings a target view in with a matching enter animation. The constructor
 * runs slide at once.
 */
package com.lr.jimoboxmobile.lib.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.lr.jimoboxmobile.lib.view.R;

public class SlideAnimator {
    private Context context;
    private View view;
    private View targetView;
    private float slideDistance;
    private boolean slideLeft;

    public SlideAnimator(Context context, View view, View target, boolean left) {
        this.context = context;
        this.view = view;
        this.targetView = target;
        this.slideLeft = left;
        slide();
    }

    public void slide() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The leftward distance moves the right edge past the window's left edge: an x of 100 and
        // a width of 300 give -400 px.
        slideDistance = location[0] + view.getWidth();
        TranslateAnimation translateAnimation;
        if (slideLeft) {
            translateAnimation = new TranslateAnimation(0, -slideDistance, 0, 0);
        } else {
            // The rightward distance moves the left edge to the root view's right edge: a root
            // width of 1080 and an x of 100 give 980 px.
            slideDistance = view.getRootView().getWidth() - location[0];
            translateAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
        }
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new SlideListener());
        view.startAnimation(translateAnimation);
        // The target enters only while the view has no translationX offset, and it is made visible
        // as its enter animation starts.
        if (view.getTranslationX() == 0) {
            Animation animation = slideLeft ? AnimationUtils.loadAnimation(context, R.anim.left_move_enter) :
                    AnimationUtils.loadAnimation(context, R.anim.right_move_enter);
            targetView.startAnimation(animation);
            targetView.setVisibility(View.VISIBLE);
        }
    }

    private final class SlideListener implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Hiding the view before clearing its animation keeps it from reappearing at its old
            // place once the animation is removed.
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }
}
