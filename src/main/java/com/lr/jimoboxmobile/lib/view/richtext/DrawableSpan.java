package com.lr.jimoboxmobile.lib.view.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows a drawable resource in place of the text it covers, at its intrinsic size, aligned as
 * DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE says.
 */
public class DrawableSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resourceId;

    public DrawableSpan(Context context, int resourceId, int verticalAlignment) {
        super(verticalAlignment);
        this.context = context;
        this.resourceId = resourceId;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
