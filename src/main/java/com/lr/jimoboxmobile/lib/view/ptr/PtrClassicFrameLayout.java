/*
 * Adds a last-refresh time to the pull-to-refresh header. setLastUpdateTimeRelateObject picks a
 * key from the given object's class name and shows any time already stored under that key. Each
 * later refreshComplete stores the current time under the key and shows it. Until a key is set,
 * refreshComplete behaves like the base class.
 */
package com.lr.jimoboxmobile.lib.view.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.lr.jimoboxmobile.lib.view.R;
import com.lr.jimuboxmobile.lib.base.format.DateUtils;

/**
 * PtrFrameLayout whose header shows when the content was last refreshed, remembered per the
 * object given to setLastUpdateTimeRelateObject (its class), also across screens.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * Name of the one SharedPreferences file used by every instance; the keys inside it are class
     * names.
     */
    private static final String PREFS = "ptr_classic_last_update";

    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // Every object of the same class shares one stored time; a null object throws
        // NullPointerException here.
        lastUpdateKey = object.getClass().getName();
        String time = prefs().getString(lastUpdateKey, null);
        // When nothing is stored yet, the header text stays as it is.
        if (time != null) {
            headerView.setRefreshTime(getResources().getString(R.string.xlistview_header_last_time) + time);
        }
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (lastUpdateKey != null) {
            // The pattern holds only hours, minutes and seconds, with no date.
            String time = DateUtils.formatNow("HH:mm:ss");
            // apply() writes to disk in the background, so the header is updated without waiting
            // for the write.
            prefs().edit().putString(lastUpdateKey, time).apply();
            headerView.setRefreshTime(getResources().getString(R.string.xlistview_header_last_time) + time);
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
