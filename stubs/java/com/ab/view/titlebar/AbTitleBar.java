// Stand-in for the andbase title bar (com.ab.view.titlebar.AbTitleBar), which is not served by a
// registry. The app only declares fields of this type, so it is a plain view.
package com.ab.view.titlebar;

import android.content.Context;
import android.widget.LinearLayout;

public class AbTitleBar extends LinearLayout {

    public AbTitleBar(Context context) {
        super(context);
    }
}
