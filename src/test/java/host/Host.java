package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.State;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * What Android's host does for the app and Robolectric lacks, and the small helpers that the start
 * command and the tests share: the backend stand-in, the main looper run in step with real time,
 * and the visible text of a screen.
 */
public final class Host {
    /** The preference keys that Domain reads its hosts from. */
    static final String[] HOST_KEYS = {"app_one_server", "m_web_url", "smart_express_web_url",
            "web_site_url", "contract_site_url", "campaigns_web_url"};
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final long TIMEOUT_MS = 20_000;
    private static long lastStep;
    /** The launcher of this process, if a test made one. */
    static Launcher launcher;

    private Host() {
    }

    /** The backend stand-in (one per JVM). */
    public static BackendServer backend() {
        return Backend.server();
    }

    /** The backend stand-in's in-memory state, for tests to seed and read. */
    public static State state() {
        return backend().state();
    }

    /**
     * Runs before the app's Application starts (attachBaseContext): stores the backend's address
     * under the app's own host settings, and the ARouter route cache.
     */
    static void prepare(Context base) {
        SharedPreferences.Editor settings = base.getSharedPreferences("jimubox", Context.MODE_PRIVATE).edit();
        for (String key : HOST_KEYS) {
            settings.putString(key, backend().baseUrl());
        }
        settings.commit();
        storeRouterMap(base);
        installSigningCertificate(base);
    }

    /**
     * An installed app carries the certificate its package was signed with (PackageInfo.signatures);
     * Robolectric installs it unsigned. The host's stand-in for the build's signing key is the
     * self-made certificate host/app-signing.pem.
     */
    static void installSigningCertificate(Context base) {
        String pem;
        try (InputStream in = Host.class.getResourceAsStream("app-signing.pem")) {
            pem = new String(readAll(in), StandardCharsets.US_ASCII);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).signatures =
                new Signature[] {new Signature(der)};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * ARouter's LogisticsCenter finds its route tables by listing the dex files' classes of package
     * com.alibaba.android.arouter.routes, which Robolectric lacks; a device that ran this version
     * before has that list in its cache ("SP_AROUTER_CACHE": ROUTER_MAP, and the version it was
     * made for, so that PackageUtils.isNewVersion is false and the cache is read).
     */
    static void storeRouterMap(Context base) {
        PackageInfo info;
        try {
            info = base.getPackageManager().getPackageInfo(base.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        base.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", classesOf(ROUTES_PACKAGE))
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    /** The names of the classes of a package (not its sub-packages) on the class path. */
    static Set<String> classesOf(String packageName) {
        String dir = packageName.replace('.', '/');
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = Host.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(root.getPath(), "UTF-8")).list();
                    for (String file : files == null ? new String[0] : files) {
                        addClass(names, packageName, file);
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addClass(names, packageName, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    private static void addClass(Set<String> names, String packageName, String file) {
        if (file.endsWith(".class")) {
            names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
        }
    }

    // ---------------------------------------------------------------- the main looper

    /**
     * Runs the main looper for a while, its clock moving with real time, so that the app's delayed
     * messages, its network threads and its timers keep their pace with each other.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Clicks the view once the app's double-tap guard (half a second) has passed since the last click. */
    public static void tap(View view) {
        idle(600);
        view.performClick();
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            step();
        }
    }

    private static void step() {
        long now = System.nanoTime();
        long elapsed = lastStep == 0 ? 0 : Math.min((now - lastStep) / 1_000_000, 1000);
        lastStep = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        if (launcher != null && launcher.app == RuntimeEnvironment.getApplication()) {
            // Android destroys a finished activity soon, not when the next one is looked for
            launcher.settle();
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- what the screen shows

    /** The dialogs that are showing now, oldest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The dialogs showing above this activity (its own, and those of no activity), oldest first. */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> above = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            Activity owner = ownerOf(dialog);
            if (owner == null || owner == activity) {
                above.add(dialog);
            }
        }
        return above;
    }

    private static Activity ownerOf(Dialog dialog) {
        if (dialog.getOwnerActivity() != null) {
            return dialog.getOwnerActivity();
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text that a user sees on the activity and on the dialogs above it, one line a view. */
    public static String text(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : dialogs(activity)) {
            collect(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    /** The text of the views in this view that are shown and on screen, one line a view. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                text.append(shown.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** The view of this id name (R.id.name of the app) in the activity or a dialog above it. */
    public static <T extends View> T view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        for (Dialog dialog : dialogs(activity)) {
            View inDialog = dialog.findViewById(id);
            view = inDialog != null ? inDialog : view;
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked")
        T found = (T) view;
        return found;
    }

    /** The shown view whose text is this one, or null. */
    public static View viewWithText(View root, String wanted) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && wanted.contentEquals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
