package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;

/**
 * The tips popup (normal_tips_popup) under the name its callers use; TipsPopup holds the
 * implementation (setTipsText, showAnchored).
 */
public class NormalTipsPopupWindow extends TipsPopup {

    public NormalTipsPopupWindow(Context context) {
        super(context);
    }
}
