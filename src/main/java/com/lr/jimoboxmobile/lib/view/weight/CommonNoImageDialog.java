package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;

/**
 * The dialog without a top image (common_no_image_dialog_layout) under the name its callers use;
 * NoImageDialog holds the implementation.
 */
public class CommonNoImageDialog extends NoImageDialog {

    public CommonNoImageDialog(Context context, int theme) {
        super(context, theme);
    }
}
