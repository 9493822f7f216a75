/*
 * Opens the product tab fragment with sub_tab_index 1 and checks that it lands on the second page,
 * showing a set from the backend, under the three expected sub-tab titles.
 */
package com.lr.jimuboxmobile.module.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lr.jimuboxmobile.lib.cmbc.CmbcTestHost;
import com.lr.jimuboxmobile.view.fragment.ProjectListsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import backend.ProjectArea;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The product tab: its three sub-tabs, opened on the P2P + Mars page as the home icons open it.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class ProductTabTest {

    /**
     * A single test: the product tab opened on its second page.
     */
    @Test
    public void theProductTabOpensOnTheAskedPageWithTheBackendsSets() {
        // A new set in the backend, so its name can be waited for in the P2P list.
        ProjectArea.ProjectSet set = ProjectJobsTest.newSet();
        // The fragment's arguments, as the home icons pass them.
        Bundle args = new Bundle();
        // Index 1 is the second page of the pager, the P2P list.
        args.putInt("sub_tab_index", 1);
        // The fragment runs inside a host activity built by CmbcTestHost.hosting.
        Activity tab = new Launcher().launch(CmbcTestHost.hosting(ProjectListsFragment.class, args));
        // The pager holds the three sub-tabs' pages.
        ViewPager pager = tab.findViewById(R.id.project_pager);

        // The P2P list has loaded once it shows the new set's name.
        Host.waitFor("the P2P list", () -> Host.text(pager).contains(set.name));
        // The pager opened on the page the argument asked for.
        assertEquals(1, pager.getCurrentItem());
        // The tab strip's text holds all three sub-tab titles.
        String titles = Host.text(tab.findViewById(R.id.tabs));
        // All three sub-tab titles are present.
        assertTrue(titles, titles.contains("金星计划") && titles.contains("散标") && titles.contains("债权转让"));
    }
}
