/*
 * Sets the status bar's icon colour and background through the activity's window. getStatusBarMode
 * decides by Android version alone. setLightMode changes the icons only in mode 3 and reports the
 * mode, so a caller that sees 2 can darken the bar, for example with setStatusBarColor.
 */
package com.lr.jimuboxmobile.lib.base.format.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏字色与底色。模式：3 = 系统支持深色字(Android 6.0+)；2 = 不能改字色，调用方把状态栏涂深以衬白字。
 */
public class StatusBarUtils {

    public static final int MODE_UNSUPPORTED = 2;
    public static final int MODE_SYSTEM = 3;

    /**
     * 当前系统能用的模式。
     */
    public static int getStatusBarMode(Activity activity) {
        // The activity is not consulted; API 23 is the level that has
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? MODE_SYSTEM : MODE_UNSUPPORTED;
    }

    /**
     * 设为深色字，返回所用模式。
     */
    public static int applyLightMode(Activity activity) {
        return setLightMode(activity, true);
    }

    /**
     * dark 为 true 时深色字，false 时白字；返回所用模式，不支持时返回 2 且不做改动。
     */
    public static int setLightMode(Activity activity, boolean dark) {
        int mode = getStatusBarMode(activity);
        if (mode == MODE_SYSTEM) {
            setLightStatusBar(activity, dark);
        }
        return mode;
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags and changes only the light-status-bar bit, so flags set
        // elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag asks for dark icons, which matches dark == true.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has an effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, and it is resolved to a colour value here.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
