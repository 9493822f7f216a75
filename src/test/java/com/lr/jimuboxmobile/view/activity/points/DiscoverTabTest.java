/*
 * Robolectric tests for the main screen's discover tab, each reached by routing to the main screen
 * and clicking the navigation_search item. The first test seeds two discover banners and a points
 * good, waits for both to load, then opens the good's detail. withText searches a view tree
 * depth-first for a TextView with exactly the given text. The second test opens the
 * customer-service popup and checks its hotline row and call dialog. The third checks that the
 * forum row opens the forum page and disappears once the backend hides the bbs module.
 */
package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.HomeArea;
import backend.PointsArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** D1: the discover tab of the main screen shows the stand-in's banners and goods; a good opens its detail. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class DiscoverTabTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void theDiscoverTabShowsBannersAndGoods_aGoodOpensItsDetail() {
        HomeArea home = Host.backend().app().home();
        // Map group 28 is emptied first, so the banner pager ends up with exactly the two entries
        // added in the loop.
        home.clearMap("28");
        for (String name : new String[] {"春季理财节", "会员日"}) {
            HomeArea.MapEntry banner = new HomeArea.MapEntry();
            banner.name = name;
            banner.mapType = "AppFind";
            banner.visitUrl = Host.backend().baseUrl() + "activity/" + name;
            home.addMapEntry("28", banner);
        }
        // The good's id is the value the detail screen must receive as its productId extra.
        PointsArea.of(Host.state()).addGood("discover-mug", "发现页保温杯", 2, "60", 5, false);

        // The app_start flag goes with the main route here, unlike the forum test, which routes
        // without it.
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true).navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_search).performClick();
        // The list's id is resolved by name, and the wait polls findViewById until the tab's
        // layout contains it.
        int listId = main.getResources().getIdentifier("procedure_list", "id", main.getPackageName());
        Host.waitFor("the discover tab", () -> main.findViewById(listId) != null);
        RecyclerView goods = Host.view(main, "procedure_list");
        Host.waitFor("the goods", () -> withText(goods, "发现页保温杯") != null);

        ViewGroup indicator = Host.view(main, "defaultIndicator");
        // The banner pager is the indicator's first child. An adapter count of 2 shows that both
        // seeded banners have loaded.
        Host.waitFor("the banners", () -> ((ViewPager) indicator.getChildAt(0)).getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // the goods grid lies below the screen's fold
        View good = withText(goods, "发现页保温杯");
        // The matched TextView need not be clickable, so the loop climbs parents up to the first
        // view with a click listener. This relies on such an ancestor existing within the View
        // tree.
        while (!good.hasOnClickListeners()) {
            good = (View) good.getParent();
        }
        good.performClick();
        PointsProductDetailActivity detail = launcher.follow(PointsProductDetailActivity.class);
        assertEquals("discover-mug", detail.getIntent().getStringExtra("productId"));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals wanted
     * character for character, or null. contentEquals compares the characters of the CharSequence,
     * so styled text still matches.
     */
    private static View withText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The discover tab's customer service: its list shows the hotline of the stand-in's hello info, which it offers to call. */
    @Test
    public void theCustomerServiceListShowsTheHotlineOfTheHelloInfo() {
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true).navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_search).performClick();
        // The qa row's id is resolved by name, and the wait holds until the discover tab has been
        // inflated into the main screen.
        int qa = main.getResources().getIdentifier("search_item_qa", "id", main.getPackageName());
        Host.waitFor("the discover tab", () -> main.findViewById(qa) != null);
        Host.tap(main.findViewById(qa));

        // The popup is not part of the activity's view tree, so it is read from the application
        // shadow's latest popup window.
        Host.waitFor("the customer service list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView phones = (ListView) popup.getContentView().findViewById(R.id.list);
        Host.waitFor("the hotline row", () -> phones.getChildCount() > 0);
        assertEquals("客服热线", ((TextView) phones.getChildAt(0).findViewById(R.id.phone_name)).getText().toString());
        // The name and number come from the backend's hello info and are listed unformatted.
        assertEquals("4000000000", ((TextView) phones.getChildAt(0).findViewById(R.id.phone_number)).getText().toString());
        // its call dialog shows the number formatted once
        Host.idle(600);
        // Position 0 with id 0 clicks the hotline row, and the call permission must be granted
        // before the dialog appears.
        phones.performItemClick(phones.getChildAt(0), 0, 0);
        // The wait keeps calling answerPermissions until it returns true.
        Host.waitFor("the call permission prompt", () -> launcher.answerPermissions(true));
        // The dialog shows the number split into 3-3-4 digit groups with hyphens, followed by the
        // row's name in parentheses.
        Host.waitFor("the call dialog", () -> Host.text(main).contains("400-000-0000(客服热线)"));
    }

    /** The discover tab's forum row shows unless the find page hides "bbs"; a logged-in user's tap opens the forum. */
    @Test
    public void theForumRowShowsUnlessHidden_aTapOpensTheForum() {
        // A new user with a zero balance is logged in before the main screen opens, because the
        // forum tap is checked for a logged-in user.
        CmbcTestHost.logIn(CmbcTestHost.newUser("0"));
        // opened as after the login (opened at app start, a login without a gesture is dropped)
        ARouter.getInstance().build("/app/main").navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_search).performClick();
        int qa = main.getResources().getIdentifier("search_item_qa", "id", main.getPackageName());
        Host.waitFor("the discover tab", () -> main.findViewById(qa) != null);
        View decor = main.getWindow().getDecorView();
        // The forum row is found by the text of the search_bbs string, searched across the whole
        // decor view.
        String forum = main.getString(R.string.search_bbs);
        // the find page's hidden modules have answered by then
        Host.idle(1500);
        assertNotNull("the forum row", Host.viewWithText(decor, forum));
        Host.tap(Host.viewWithText(decor, forum));
        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        // The forum opens in ActivityDetailActivity, with the bbs URL from BoxWebApis as its
        // activity extra.
        assertEquals(BoxWebApis.Companion.getBbsUrl(), page.getIntent().getStringExtra("activity"));

        // the tab reloads when the user comes back to it
        Host.backend().app().home().hideModule("bbs");
        page.finish();
        Host.waitFor("the forum row to go", () -> Host.viewWithText(decor, forum) == null);
    }
}
