/*
 * Checks the home tab of MainActivity. It shows feed items seeded through HomeArea, and entries
 * built from the AppButtons setting that HelloInfoViewModel loads at splash time. The setting
 * holds one name the app does not know, which must be left out, and it is reset in a finally block
 * so later tests read an empty list. The feed rows are read through their data binding, and the
 * known security entry must open its web page.
 */
package com.lr.jimuboxmobile.view.fragment;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.databinding.HomeInvestProjectBinding;
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis;
import com.lr.jimuboxmobile.lib.common.base.Domain;
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity;
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoRepo;
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoViewModel;
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.HomeArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** D3: the home tab shows the stand-in's feed under the entries of the app settings; an entry opens its screen. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class HomeTabTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void theHomeTabShowsTheFeed_anEntryOpensItsScreen() {
        HomeArea home = Host.backend().app().home();
        // Clears feed items left by earlier tests in the same backend before adding two.
        home.clearTypeItems();
        // The FIXED item must hide its risk tag and the OWNRISK item must show it. The second
        // item's rate must read its minimum and maximum as "3-12".
        home.addTypeItem(typeItem("稳健精选", "6", "9", "FIXED"));
        home.addTypeItem(typeItem("券商理财", "3", "12", "OWNRISK"));
        // Three entry names, of which "noSuchEntry" matches nothing the app knows, so the entry
        // list must hold the other two.
        Host.state().setAppSetting("AppButtons", new String[] {"security", "noSuchEntry", "venusList"});
        try {
            // the splash stores the settings that the entries come from
            LiveData<HelloInfo> hello = new HelloInfoViewModel(new HelloInfoRepo(), RuntimeEnvironment.getApplication()).getHelloInfo();
            Host.waitFor("the app settings", () -> hello.getValue() != null);
        } finally {
            Host.state().setAppSetting("AppButtons", new String[0]);
        }

        // The main screen is opened with app_start true.
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true).navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        // The list is looked up by id until the home tab has inflated it.
        Host.waitFor("the home tab", () -> main.findViewById(R.id.home_type_list) != null);
        RecyclerView feed = Host.view(main, "home_type_list");
        Host.waitFor("the feed", () -> Host.viewWithText(feed, "券商理财") != null);
        assertEquals(View.GONE, rowOf(feed, "稳健精选").riskTag.getVisibility());
        assertEquals("3-12", rowOf(feed, "券商理财").rate.getText().toString());
        assertEquals(View.VISIBLE, rowOf(feed, "券商理财").riskTag.getVisibility());

        RecyclerView entries = Host.view(main, "enter");
        Host.waitFor("the entries", () -> Host.viewWithText(entries, "安全保障") != null);
        // an entry that the app does not know is left out
        assertEquals(2, ((BaseBindingAdapter<?>) entries.getAdapter()).getData().size());
        ((View) Host.viewWithText(entries, "安全保障").getParent()).performClick();
        ActivityDetailActivity page = launcher.follow(ActivityDetailActivity.class);
        // The security entry must open ActivityDetailActivity with the Miracle web domain followed
        // by the security path in its "activity" extra.
        assertEquals(Domain.Companion.getMiracleWeb() + MiracleWebApis.Companion.getSecurityUrl(),
                page.getIntent().getStringExtra("activity"));
    }

    /**
     * Fills a feed item with the given title, rate range and type. The rate description and the
     * project text are fixed, and the project text repeats the title.
     */
    private static HomeArea.TypeItem typeItem(String title, String minRate, String maxRate, String itemType) {
        HomeArea.TypeItem item = new HomeArea.TypeItem();
        item.title = title;
        item.minRate = minRate;
        item.maxRate = maxRate;
        item.rateDesc = "预期年化(%)";
        item.projectDesc = title + "，期限灵活";
        item.itemType = itemType;
        return item;
    }

    /**
     * Climbs from the title's text view to the RecyclerView's direct child, the row's root, and
     * returns that row's data binding.
     */
    private static HomeInvestProjectBinding rowOf(RecyclerView feed, String title) {
        View row = Host.viewWithText(feed, title);
        while (row.getParent() != feed) {
            row = (View) row.getParent();
        }
        return DataBindingUtil.getBinding(row);
    }
}
