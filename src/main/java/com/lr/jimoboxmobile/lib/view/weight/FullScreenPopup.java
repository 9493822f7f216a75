/*
 * A focusable PopupWindow that, when content is set, asks for the soft keyboard and resizes to
 * make room for it; it also records the default display's pixel width and height for subclasses.
 */
package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class FullScreenPopup extends PopupWindow {

    protected int screenWidth;
    protected int screenHeight;

    @SuppressWarnings("deprecation")
    public FullScreenPopup(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // These sizes are read once in the constructor and are not refreshed if the display size
        // later changes, for example on rotation.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        setFocusable(true);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

}
