/*
 * Speaks a text to accessibility services by passing it to the given view's
 * announceForAccessibility.
 */
package com.lr.jimoboxmobile.lib.view.weight.lockpattern.widget;

import android.view.View;

public class AccessibilityAnnouncer {
    public static void announce(View view,CharSequence contentDescription) {
        view.announceForAccessibility(contentDescription);
    }
}
