/*
 * Receives an integer code whenever the update flow changes state.
 */
package com.lr.jimuboxmobile.lib.common.update;

public interface UpdateStateListener {
    void onStateChanged(int state);
}
