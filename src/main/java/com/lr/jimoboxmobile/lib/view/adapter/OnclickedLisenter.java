package com.lr.jimoboxmobile.lib.view.adapter;

import android.view.View;

/**
 * Callback for a click on one row of a list, with the row's view, position and item.
 * ItemClickListener is the same callback and extends this one, so either can be passed.
 */
public interface OnclickedLisenter<T> {

    void onItemClick(View view, int position, T item);
}
