// Stand-in for com.bugtags.library.Bugtags, the bug-report SDK, which no registry serves. Only the
// members the app calls. The real SDK records each screen's visits and touches for its reports;
// here nothing is reported, so each call does nothing.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public final class Bugtags {

    private Bugtags() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
