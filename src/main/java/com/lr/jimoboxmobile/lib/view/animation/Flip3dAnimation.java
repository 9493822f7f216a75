/*
 * Rotates a view about its vertical axis in 3D while moving it along the camera's z axis, as one
 * half of a card flip. Angles, pivot and depth are fixed at construction. On each frame,
 * applyTransformation interpolates the angle and builds a matrix with the Camera created in
 * initialize. It then shifts that matrix so the turn happens around the given center.
 */
package com.lr.jimoboxmobile.lib.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private final float depth;
    private final boolean reverse;

    public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                           float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float fromDegrees = this.fromDegrees;
        // Linear angle: from 0 to 90, an interpolatedTime of 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        camera.save();
        // With reverse set, the view is pushed away, its depth growing from 0 to depth; otherwise
        // it starts at depth and comes back to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Restoring the camera means each frame starts from an untransformed camera instead of
        // adding to the last frame's moves.
        camera.restore();

        // Moving the center to the origin before the turn and back after makes the rotation pivot
        // on (centerX, centerY) instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
