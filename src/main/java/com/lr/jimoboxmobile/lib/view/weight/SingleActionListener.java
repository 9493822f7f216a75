/*
 * Callback contract with a single method invoked when an action happens.
 */
package com.lr.jimoboxmobile.lib.view.weight;

public interface SingleActionListener {
    void onAction();
}
