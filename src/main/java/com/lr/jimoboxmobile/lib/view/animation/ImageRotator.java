/*
 * Turns the picture in an ImageView upside down with an animated half turn, which is then made
 * lasting in the bitmap itself. The constructor runs rotate once, and each later call repeats the
 * half turn on whatever bitmap is showing.
 */
package com.lr.jimoboxmobile.lib.view.animation;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class ImageRotator {
    private ImageView imageView;
    private boolean mirrored;

    public ImageRotator(ImageView imageView, boolean mirrored) {
        this.imageView = imageView;
        this.mirrored = mirrored;
        rotate();
    }

    public void rotate() {
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;

        // Animates from upright to upside down over 100 ms. When that ends, a 180-degree turn is
        // baked into the bitmap.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, centerX, centerY);
        rotateAnimation.setDuration(100);
        // fillAfter holds the upside-down pose until the listener swaps in the rotated bitmap, so
        // the image does not return upright before the swap.
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The drawable must be a BitmapDrawable, or this cast throws.
                Bitmap rotatingImg = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                int w = rotatingImg.getWidth();
                int h = rotatingImg.getHeight();
                Matrix mtx = new Matrix();
                mtx.setRotate(180.0f);
                Bitmap rotatedImg = Bitmap.createBitmap(rotatingImg, 0, 0, w, h, mtx, true);
                imageView.setImageBitmap(rotatedImg);
                // Clearing the held rotation stops it being applied on top of the already rotated
                // bitmap, which would show the image upright again.
                imageView.clearAnimation();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
