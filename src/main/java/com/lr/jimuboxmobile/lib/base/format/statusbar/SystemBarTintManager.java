/*
 * At construction, adds a hidden view as tall as the status bar to the top of the activity's decor
 * view. setStatusBarTintEnabled shows or hides it, and setStatusBarTintResource sets its
 * background.
 */
package com.lr.jimuboxmobile.lib.base.format.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下的着色：在窗口顶部放一块与状态栏等高的视图，按需显示并设底色。
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        // The decor view is cast to ViewGroup so that the tint view can be added above the
        // content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        // Each new instance adds one more view to the decor, so one manager per activity keeps a
        // single tint view.
        decor.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the dimen is missing, and then the tint view has zero height.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
