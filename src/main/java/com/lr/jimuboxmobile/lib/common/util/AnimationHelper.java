/*
 * Loads a view animation from a resource id, using the application context from AppState so that
 * callers need no Context of their own.
 */
package com.lr.jimuboxmobile.lib.common.util;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lr.jimuboxmobile.lib.common.session.AppState;

public class AnimationHelper {

    public static Animation loadAnimation(int id) {
        return AnimationUtils.loadAnimation(AppState.getApplication(), id);
    }
}
