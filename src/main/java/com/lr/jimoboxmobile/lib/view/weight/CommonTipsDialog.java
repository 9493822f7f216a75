package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;

/**
 * The tips dialog (common_tips_dialog_layout) under the name its callers use; TipsDialog holds
 * the implementation.
 */
public class CommonTipsDialog extends TipsDialog {

    public CommonTipsDialog(Context context, int theme) {
        super(context, theme);
    }
}
