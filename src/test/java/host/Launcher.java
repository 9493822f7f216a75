package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * The activity side of Android's host: starts the manifest's launcher activity as the home screen
 * does, then shows each activity that the app starts in turn (the one below pauses and stops, a
 * finished one is destroyed, a result goes back to the one below), and answers the system's
 * permission prompt as the user would.
 */
public final class Launcher {
    final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Shown> stack = new ArrayDeque<>();
    private final Set<Object> answeredRequests = new HashSet<>();

    public Launcher() {
        Host.launcher = this;
    }

    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Shown(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** Starts the launcher activity of the manifest, as tapping the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        return launch(intent);
    }

    /** Starts the activity of this intent, as another app or the system would. */
    public Activity launch(Intent intent) {
        return show(intent, -1);
    }

    /** The activity on top, or null. */
    public Activity current() {
        settle();
        return stack.isEmpty() ? null : stack.peek().activity();
    }

    /** Whether the app has started an activity that is not shown yet. */
    public boolean hasNext() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // the system's permission prompt: answered by answerPermissions
            shadowOf(app).getNextStartedActivityForResult();
            shadowOf(app).getNextStartedActivity();
            next = shadowOf(app).peekNextStartedActivity();
        }
        return next != null;
    }

    /** Waits (running the main looper) for the next activity that the app starts, and shows it. */
    public Activity follow() {
        Host.waitFor("the app to start an activity (on top: " + name(current()) + ")", this::hasNext);
        ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        return show(next.intent, next.requestCode);
    }

    /** {@link #follow()}, checking that the activity started is of this class. */
    public <T extends Activity> T follow(Class<T> type) {
        Activity next = follow();
        if (!type.isInstance(next)) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, not " + name(next));
        }
        return type.cast(next);
    }

    private Activity show(Intent intent, int requestCode) {
        settle();
        Class<? extends Activity> type = activityClass(intent);
        Shown existing = reused(type, intent);
        if (existing != null) {
            // singleTask, or CLEAR_TOP / SINGLE_TOP: the activities above finish, the intent goes
            // to the one there is
            boolean stopped = existing != stack.peek();
            while (stack.peek() != existing) {
                stack.peek().activity().finish();
                stack.pop().controller.pause().stop().destroy();
            }
            existing.controller.newIntent(intent);
            if (stopped) {
                existing.controller.restart().resume();
            }
            return existing.activity();
        }
        Shown below = stack.peek();
        if (below != null) {
            below.controller.pause();
        }
        Shown shown = new Shown(Robolectric.buildActivity(type, intent), requestCode);
        stack.push(shown);
        shown.controller.setup();
        if (below != null && !below.activity().isDestroyed()) {
            below.controller.stop();
        }
        settle();
        return shown.activity();
    }

    /** The activity that Android hands this intent to instead of starting a new one, or null. */
    private Shown reused(Class<? extends Activity> type, Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (Shown shown : stack) {
            if (shown.activity().getClass() == type
                    && (clearTop || (singleTop && shown == stack.peek()))) {
                return shown;
            }
        }
        return null;
    }

    private Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo resolved = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && resolved == null) {
            throw new AssertionError("no activity of the app answers " + intent);
        }
        String name = resolved == null ? intent.getComponent().getClassName() : resolved.activityInfo.name;
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + name, e);
        }
    }

    /**
     * Destroys the activities that have finished; when the top one finishes, its result goes to the
     * one below (if it was started for one), which comes back to the front.
     */
    public void settle() {
        boolean topFinished = false;
        Shown[] shown = stack.toArray(new Shown[0]);
        for (int i = 0; i < shown.length; i++) {
            Activity activity = shown[i].activity();
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (i == 0) {
                    topFinished = true;
                    Shown below = shown.length > 1 ? shown[1] : null;
                    if (below != null && shown[0].requestCode >= 0) {
                        ShadowActivity result = shadowOf(activity);
                        shadowOf(below.activity()).callOnActivityResult(shown[0].requestCode,
                                result.getResultCode(), result.getResultIntent());
                    }
                }
                if (!activity.isDestroyed()) {
                    shown[i].controller.pause().stop().destroy();
                }
                stack.remove(shown[i]);
            }
        }
        Shown top = stack.peek();
        if (topFinished && top != null && !top.activity().isFinishing() && !hasNext()) {
            top.controller.restart().resume();
        }
    }

    /**
     * Answers the permission prompt of the top activity, if it asked one, as the user would: allow
     * (Android grants what the manifest declares, and refuses the rest) or deny.
     * Returns whether there was a prompt.
     */
    public boolean answerPermissions(boolean allow) {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answeredRequests.add(request)) {
            return false;
        }
        Set<String> declared = new HashSet<>();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            boolean granted = allow && declared.contains(permission);
            if (granted) {
                shadowOf(app).grantPermissions(permission);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    static String name(Activity activity) {
        return activity == null ? "none" : activity.getClass().getSimpleName();
    }
}
