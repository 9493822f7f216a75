package com.lr.jimoboxmobile.lib.view.ptr;

import android.view.View;

/**
 * Decides when a PtrFrameLayout may start a pull and is told when a refresh begins.
 */
public interface PtrHandler {

    /**
     * True when a downward drag should pull the header out rather than scroll the content.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
