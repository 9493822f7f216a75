package com.lr.jimoboxmobile.lib.view.weight;

import android.content.Context;

/**
 * The progress prompt dialog (progress_prompt_dialog_style, progress_prompt_dialog_layout) under
 * the name its callers use; LoadingDialog2 holds the implementation.
 */
public class ProgressPromptDialog extends LoadingDialog2 {

    public ProgressPromptDialog(Context context) {
        super(context);
    }

    public ProgressPromptDialog(Context context, int theme) {
        super(context, theme);
    }
}
