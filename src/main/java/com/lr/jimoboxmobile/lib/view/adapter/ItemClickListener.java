/*
 * Callback that receives the clicked view, its position and the item's data.
 */
package com.lr.jimoboxmobile.lib.view.adapter;

import android.view.View;

public interface ItemClickListener<T> extends OnclickedLisenter<T> {

    void onItemClick(View view, int pos, T data);
}
