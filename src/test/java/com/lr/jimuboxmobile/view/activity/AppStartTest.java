/*
 * Drives the app's start as the splash would, since the tests begin past the splash. Routes are
 * opened with ARouter, the splash's view model calls are made directly, and Launcher hands over
 * each next screen as it starts. The login state the start path reads is seeded through
 * PreferenceHelper, SessionUtils and GestureUtils, while Host.state() holds the backend data the
 * tests seed and check. tokenLogin reads what storedLogin saved, so for a returning user it runs
 * after storedLogin and before openMainAtStart.
 */
package com.lr.jimuboxmobile.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils;
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity;
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM;
import com.lr.jimuboxmobile.R;
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog;
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv;
import com.lr.jimuboxmobile.lib.common.bean.ActivityResponse;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.update.VersionUpdater;
import com.lr.jimuboxmobile.lib.network.client.AppInfo;
import com.lr.jimuboxmobile.lib.network.client.ApiResponse;
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper;
import com.lr.jimuboxmobile.lib.common.util.SessionUtils;
import com.lr.jimuboxmobile.model.AppUpdateInfo;
import com.lr.jimuboxmobile.viewmodel.SplashVM;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The program's start, each test a fresh app process against the backend stand-in. The
 * splash keeps its signature check, which the host's certificate does not pass (README), so the
 * tests begin behind it: they make the splash's calls and open its routes as it does.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AppStartTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void aFirstLaunchGoesThroughTheGuidePagesToTheMainScreen() {
        // Opening the guide route is how the splash begins a first start.
        ARouter.getInstance().build("/app/land").navigation();
        LandingActivity guide = launcher.follow(LandingActivity.class);
        ViewPager pages = Host.view(guide, "landing_viewPager");
        View enter = Host.view(guide, "activity_landing_get_info");
        // The enter button stays hidden until the last guide page is shown; Host.idle gives the
        // pager time to settle before the second check.
        assertFalse(enter.isShown());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Host.idle(300);
        assertTrue(enter.isShown());

        enter.performClick();
        launcher.follow(MainActivity.class);
        // the next start goes to the main screen
        assertFalse(PreferenceHelper.getBooleanFrom("jimubox", "firstStart_v1.0.4", true));
    }

    @Test
    public void aStoredTokenLogsInAndTheStoredGestureLocksTheStartUntilDrawn() {
        State.User user = Host.state().addUser("13710000001", "abc12345");
        storedLogin(user);
        // A stored token plus a stored, switched-on gesture 1-2-3-6-9 is the state a returning
        // user leaves behind.
        GestureUtils.saveGestureFromChars("12369".toCharArray());
        GestureUtils.setLockPatternOn(true);

        tokenLogin();
        assertTrue(JimuboxEnv.Companion.getIsLogin());
        // The session the backend keeps for the login's access key must belong to this same user
        // object.
        assertSame(user, Host.state().sessionUser(JimuboxEnv.Companion.getLoginUser().getAccess_key()));

        openMainAtStart();
        LockPatternActivity lock = launcher.follow(LockPatternActivity.class);
        View pattern = Host.view(lock, "lockpattern_view");
        // A wrong path, 1-2-3-5, keeps the lock screen open and starts no other screen.
        draw(pattern, 1, 2, 3, 5);
        Host.idle(300);
        assertFalse(lock.isFinishing());
        assertFalse(launcher.hasNext());

        // The stored path 1-2-3-6-9 unlocks the start: the lock screen finishes, the main screen
        // follows and the login is kept.
        draw(pattern, 1, 2, 3, 6, 9);
        launcher.follow(MainActivity.class);
        assertTrue(lock.isFinishing());
        assertTrue(JimuboxEnv.Companion.getIsLogin());
    }

    @Test
    public void aLoginWithoutAGestureIsDroppedAtStart() {
        storedLogin(Host.state().addUser("13710000002", "abc12345"));
        tokenLogin();
        assertTrue(JimuboxEnv.Companion.getIsLogin());

        openMainAtStart();
        launcher.follow(MainActivity.class);
        // Without a stored gesture, the start drops the login the token brought, even though the
        // main screen still opens.
        assertFalse(JimuboxEnv.Companion.getIsLogin());
    }

    @Test
    public void eachTabOfTheMainScreenOpens() {
        // the tabs' fragments (xml/main_navigation) come into the build with their areas' issues
        for (String fragment : new String[] {"com.lr.jimuboxmobile.view.fragment.ProjectListsFragment",
                "com.lr.jimuboxmobile.view.fragment.SearchFragemt",
                "com.lr.jimoboxmobile.module.user.ui.fragment.AccountCenterFragment"}) {
            // Assume skips the test, instead of failing it, when any tab fragment class cannot be
            // loaded.
            Assume.assumeTrue(fragment + " is not in the build yet", inBuild(fragment));
        }
        openMainAtStart();
        MainActivity main = launcher.follow(MainActivity.class);
        // Tab fragments live in the child manager of the navigation host fragment, and the primary
        // navigation fragment there is the tab on show.
        FragmentManager tabs = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_fragment).getChildFragmentManager();
        Menu items = Host.<BottomNavigationView>view(main, "navigation").getMenu();
        assertEquals(4, items.size());
        // Walks the four items from last to first, clicking each tab's view and checking that the
        // fragment shown afterwards is that item's and is visible.
        for (int i = items.size() - 1; i >= 0; i--) {
            int tab = items.getItem(i).getItemId();
            main.findViewById(tab).performClick();
            Host.idle(300);
            Fragment shown = tabs.getPrimaryNavigationFragment();
            // TabNavigator tags each tab's fragment with the tab's destination id
            assertEquals(String.valueOf(tab), shown.getTag());
            assertTrue(items.getItem(i).getTitle() + " shows", shown.isVisible());
        }
    }

    @Test
    public void theStartPageAdvertisementOpensItsPageOverTheMainScreen() {
        State.Activity ad = new State.Activity();
        ad.title = "春季活动";
        ad.address = Host.backend().baseUrl() + "activity/spring";
        // Clearing first makes the added advertisement the only entry, so index 0 of the splash's
        // answer is this one.
        Host.state().clearActivities(7);
        Host.state().addActivity(7, ad);

        // the splash keeps the first start page and, when it is tapped, opens the main screen with it
        LiveData<ApiResponse<ActivityResponse>> start = new SplashVM().getStartActivities();
        Host.waitFor("the start page", () -> start.getValue() != null);
        // The first entry travels as a Serializable extra along with app_start, and the main
        // screen then opens the detail page with the entry's address and title as its activity and
        // title extras.
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true)
                .withSerializable("activityData", start.getValue().getData().getData().get(0)).navigation();
        launcher.follow(MainActivity.class);
        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        assertEquals(ad.address, page.getIntent().getStringExtra("activity"));
        assertEquals(ad.title, page.getIntent().getStringExtra("title"));
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The published release carries version code 219 and a download address on the same
        // backend.
        Host.state().publishRelease(new State.Release("2", 219, "5.9.29", "修复若干问题",
                Host.backend().baseUrl() + "app/download/2/219", false));
        openMainAtStart();
        MainActivity main = launcher.follow(MainActivity.class);

        // the splash's check with its own version code, and its update dialog
        LiveData<ApiResponse<AppUpdateInfo>> check = new SplashVM().checkAppUpdate("2", AppInfo.INSTANCE.getVersionCodeString(main));
        Host.waitFor("the update check", () -> check.getValue() != null);
        AppUpdateInfo info = check.getValue().getData();
        assertEquals(219, info.getNewVersionCode());
        // The updater gets a listener that ignores state changes, and it is given the loading
        // dialog it uses before the update dialog is shown.
        VersionUpdater updater = new VersionUpdater(main, state -> { });
        updater.setDialog(LoadingDialog.createLoadingDialog(main, "加载中..."));
        updater.showUpdateDialog(false, info.getUpdateMessage(), info.getUrl(), String.valueOf(info.getNewVersionCode()));
        Host.idle(300);
        assertTrue(Host.text(main).contains("修复若干问题"));

        // Confirming the dialog downloads the file and starts the install screen with the saved
        // file's path in app_file.
        Host.view(main, "update_positive").performClick();
        InstallActivity install = launcher.follow(InstallActivity.class);
        byte[] apk = Files.readAllBytes(new File(install.getIntent().getStringExtra("app_file")).toPath());
        // The saved file holds exactly the body served for this release, which is built from its
        // fields, so the whole download reached the disk.
        assertEquals("stand-in package 2 5.9.29 (219)", new String(apk, StandardCharsets.UTF_8));
    }

    /**
     * Class.forName throws ClassNotFoundException when the class is not on the test classpath, and
     * that becomes false; a class that is found also gets initialized.
     */
    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- as the splash and the login do

    /** What the login screen keeps for the next start: the user name and the login token. */
    private static void storedLogin(State.User user) {
        PreferenceHelper.putStringTo("jimubox", "username", user.userName);
        // The token comes from the backend's issueToken, so the token tokenLogin presents later is
        // one the backend knows.
        SessionUtils.saveToken(Host.state().issueToken(user));
    }

    /** The splash's login with the stored token. */
    private static void tokenLogin() {
        // Reads back the name and token that storedLogin saved and blocks until the LiveData holds
        // any answer, success or failure; callers check the login state themselves.
        LiveData<?> login = new UserVM(RuntimeEnvironment.getApplication())
                .tokenLogin(SessionUtils.getUsername(), SessionUtils.getToken());
        Host.waitFor("the token login", () -> login.getValue() != null);
    }

    /** The splash's way to the main screen of a returning user. */
    private static void openMainAtStart() {
        // Uses the same route and app_start flag as the splash; whether the lock screen or a
        // dropped login follows depends on the state stored before.
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true).navigation();
    }

    /** Draws a pattern through the cells (1 to 9, row by row) of the lock pattern view. */
    private static void draw(View view, int... cells) {
        // All events share one down time so the view takes them as one gesture; moves follow 50 ms
        // apart, and the up lands 10 ms after the last move at the same point.
        long down = SystemClock.uptimeMillis();
        float size = view.getWidth() / 3f;
        for (int i = 0; i < cells.length; i++) {
            // Maps each cell to the centre of its square in a 3-by-3 grid of width/3: cell 5 gives
            // column (5-1)%3=1 and row (5-1)/3=1, so x and y are both 1.5 × size, and cell 9 gives
            // column 2, row 2.
            float x = ((cells[i] - 1) % 3 + 0.5f) * size;
            float y = ((cells[i] - 1) / 3 + 0.5f) * size;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
