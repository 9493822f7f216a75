package com.lr.jimuboxmobile.control;

/**
 * A screen of the earlier version that hosts one fragment: the fragment asks it to show the title
 * bar's loading state while it loads, and to clear it afterwards.
 */
public interface FragmentHost {

    void refreshTitleBar();

    void resetTitleBar();
}
