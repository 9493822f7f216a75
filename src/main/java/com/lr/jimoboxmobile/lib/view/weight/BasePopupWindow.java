package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows; each subclass sets its own content, size and background.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
