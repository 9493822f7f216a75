package com.lr.jimuboxmobile.settings;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.lib.view.tools.LogoutService;
import com.lr.jimuboxmobile.lib.common.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier screens' register of open screens, and what the main screen does for them once the
 * gesture lock has been answered.
 */
public class ActivityManager {

    /** The earlier screens add themselves here when they are created. */
    public static final List<Activity> activityList = new ArrayList<Activity>();

    /** The main screen as the lock's outcome reaches it (the newer main screen, by its route). */
    public static MainScreen mainActivity = new MainScreen();

    /** Closes every registered screen. */
    public static void finishAllActivities() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /** Closes the registered screens and then the app. */
    public static void exitApp() {
        finishAllActivities();
        ActivityStack.exitApplication();
    }

    public static class MainScreen {

        /** After the gesture is answered, the main screen comes back. */
        public void onUnlockSuccess() {
            ARouter.getInstance().build("/app/main").navigation();
        }

        /** Logs the user out. */
        public void clearLoginState() {
            ((LogoutService) ARouter.getInstance().build("/log/out").navigation()).onLogout();
        }

        public void showLogin() {
            ARouter.getInstance().build("/common/login").navigation();
        }
    }
}
