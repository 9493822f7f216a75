package com.lr.jimuboxmobile.control.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the earlier version's fragment hosts: a support-library FragmentActivity, so that they
 * use the support fragments, and keep the framework action bar that their title bar is set on.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
