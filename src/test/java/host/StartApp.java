package host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the backend stand-in and the app under Robolectric as Android
 * would (the manifest's application, its launcher activity, then each activity it starts), and
 * writes a PNG screenshot and the visible text of each screen it reaches to target/screens/.
 * Where a screen waits for the user, it answers as a new user would: allows the permissions,
 * accepts the privacy policy, goes through the guide pages; on the main screen it opens each tab.
 * Not a test (no *Test name): run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final long TIMEOUT_MS = 120_000;
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private final Launcher launcher = new Launcher();
    private final List<Dialog> answered = new ArrayList<>();
    private int shots;
    private String lastShot;

    @Test
    public void start() throws IOException {
        clear(dir);
        log("backend stand-in at " + Host.backend().baseUrl());
        Activity screen = launcher.launch();
        shoot(screen, "start");
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            if (System.currentTimeMillis() > end) {
                shoot(launcher.current(), "stuck");
                throw new AssertionError("the start did not reach the main screen; on top: "
                        + Launcher.name(launcher.current()) + "\n" + Host.text(launcher.current()));
            }
            Host.idle(300);
            if (launcher.answerPermissions(true)) {
                log(Launcher.name(launcher.current()) + ": permission prompt, allowed");
            } else if (launcher.hasNext()) {
                screen = launcher.follow();
                Host.idle(1500);
                shoot(screen, "");
            } else if (answerDialog(launcher.current())) {
                continue;
            } else if (is(launcher.current(), "SplashActivity")) {
                answerSplash(launcher.current());
            } else if (is(launcher.current(), "LandingActivity")) {
                answerGuide(launcher.current());
            } else if (is(launcher.current(), "MainActivity")) {
                openTabs(launcher.current());
                log("done: " + shots + " screens in " + dir);
                return;
            }
        }
    }

    private static boolean is(Activity activity, String simpleName) {
        return activity != null && activity.getClass().getSimpleName().equals(simpleName);
    }

    /** A new dialog: the privacy policy is accepted; any other dialog stops the start. */
    private boolean answerDialog(Activity screen) throws IOException {
        for (Dialog dialog : Host.dialogs(screen)) {
            if (answered.contains(dialog)) {
                continue;
            }
            answered.add(dialog);
            String name = dialog.getClass().getSimpleName();
            shoot(screen, name);
            if (name.equals("CommonDialog")) {
                log(Launcher.name(screen) + ": privacy policy dialog, accepted");
                Host.view(screen, "positiveButton").performClick();
                return true;
            }
            if (name.equals("LoadingDialog")) {
                continue;
            }
            throw new AssertionError(Launcher.name(screen) + " shows " + name + ":\n" + Host.text(screen));
        }
        return false;
    }

    /** The splash's own privacy panel (when shown in place of the dialog): accepted. */
    private void answerSplash(Activity splash) throws IOException {
        View panel = Host.view(splash, "privacy_policy");
        if (panel.isShown()) {
            shoot(splash, "privacy");
            log("SplashActivity: privacy policy, accepted");
            Host.view(splash, "btn").performClick();
        }
    }

    /** The guide pages: each page in turn, then the button on the last one. */
    private void answerGuide(Activity landing) throws IOException {
        ViewPager pager = Host.view(landing, "landing_viewPager");
        int pages = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int page = 0; page < pages; page++) {
            pager.setCurrentItem(page, false);
            Host.idle(300);
            shoot(landing, "page" + (page + 1));
        }
        log("LandingActivity: " + pages + " guide pages, going on");
        Host.view(landing, "activity_landing_get_info").performClick();
    }

    /**
     * The main screen: each tab of the bottom navigation in turn. A screen that a tab opens on its
     * own (such as a login) is shown, then left with back.
     */
    private void openTabs(Activity main) throws IOException {
        Menu tabs = Host.<BottomNavigationView>view(main, "navigation").getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            MenuItem tab = tabs.getItem(i);
            log("MainActivity: tab " + tab.getTitle());
            main.findViewById(tab.getItemId()).performClick();
            Host.idle(1500);
            shoot(main, "tab" + (i + 1), true);
            while (launcher.hasNext()) {
                Activity opened = launcher.follow();
                Host.idle(1500);
                shoot(opened, "from-tab" + (i + 1));
                log(Launcher.name(opened) + ": back");
                opened.onBackPressed();
                Host.idle(500);
                launcher.settle();
            }
        }
    }

    // ---------------------------------------------------------------- screenshots

    private void shoot(Activity activity, String what) throws IOException {
        shoot(activity, what, false);
    }

    /** A screenshot and the text of the screen; unless forced, none when nothing changed since the last. */
    private void shoot(Activity activity, String what, boolean always) throws IOException {
        if (activity == null) {
            return;
        }
        String text = Host.text(activity);
        if (!always && (activity.getClass().getName() + text).equals(lastShot)) {
            return;
        }
        lastShot = activity.getClass().getName() + text;
        shots++;
        String name = String.format("%02d-%s%s", shots, activity.getClass().getSimpleName(),
                what.isEmpty() ? "" : "-" + what);
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        log("screen " + name);
    }

    /** The activity's window, and the dialogs above it, dimmed as Android dims behind a dialog. */
    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : Host.dialogs(activity)) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        return bitmap;
    }

    private static void clear(File dir) throws IOException {
        File[] old = dir.listFiles();
        for (File file : old == null ? new File[0] : old) {
            Files.delete(file.toPath());
        }
        Files.createDirectories(dir.toPath());
    }

    /** To the console (surefire keeps it in target/surefire-reports/host.StartApp-output.txt) and to start.log. */
    private void log(String line) {
        System.out.println("[start] " + line);
        try {
            Files.write(new File(dir, "start.log").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
