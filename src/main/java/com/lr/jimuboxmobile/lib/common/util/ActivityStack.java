/*
 * Keeps one process-wide static list of activities and a separately set "current" activity.
 * Callers register activities with addActivity and drop them with removeActivity. isActivityOpen
 * scans that list by exact class. exitApplication finishes every listed activity and empties the
 * list, then finishes the current one and ends the process with System.exit. restartApp relaunches
 * the package's launcher activity.
 */
package com.lr.jimuboxmobile.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private static List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity = null;

    /**
     * Removes each entry through the iterator so the list can be emptied while it is being walked,
     * and calls finish() on each activity first.
     */
    private static void finishAllActivities() {
        if (activities != null && activities.size() != 0) {
            try {
                Iterator<Activity> iterator = activities.iterator();

                while(iterator.hasNext()) {
                    iterator.next().finish();
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void addActivity(@NonNull Activity activity) {
        // An activity that is already listed is not added again, so repeated calls keep one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }

    }

    public static void removeActivity(@NonNull Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }

    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    private static void exitProcess() {
        if (currentActivity != null)
            currentActivity.finish();
        // Ends the process right after finish is requested on the current activity, so nothing
        // after this line runs.
        System.exit(0);
    }

    public static void exitApplication() {
        finishAllActivities();
        exitProcess();
    }

    public static boolean isActivityOpen(Class clazz) {
        boolean isOpen = false;
        Iterator iterator = activities.iterator();

        while(iterator.hasNext()) {
            Activity activity = (Activity)iterator.next();
            // Only an exact class match counts, so an instance of a subclass of clazz does not
            // make this true.
            if (activity.getClass().equals(clazz)) {
                isOpen = true;
                break;
            }
        }

        return isOpen;
    }

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TOP means that if the launcher activity is already in the task, the activities
            // above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        context.startActivity(intent);
    }
}
