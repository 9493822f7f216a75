package com.lr.jimoboxmobile.lib.view;

import android.content.Context;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.richtext.SpanAppendBuilder;

/**
 * The rich-text helpers under the names their callers import (RichText.X); the classes in
 * richtext hold the implementations.
 */
public final class RichText {

    private RichText() {
    }

    /** Builds text piece by piece, each piece with its own span. */
    public static class JimuSpannableStringBuilder extends SpanAppendBuilder {
    }

    /** A clickable piece of text in the given colour, not underlined. */
    public static class StyledClickableSpan extends com.lr.jimoboxmobile.lib.view.richtext.StyledClickableSpan {
        public StyledClickableSpan(int color, View.OnClickListener listener) {
            super(color, listener);
        }

        public StyledClickableSpan(int color, int textSize, View.OnClickListener listener) {
            super(color, textSize, listener);
        }
    }

    /** A clickable piece of text in the given colour, not underlined. */
    public static class ColorClickSpan extends com.lr.jimoboxmobile.lib.view.richtext.StyledClickableSpan {
        public ColorClickSpan(int color, View.OnClickListener listener) {
            super(color, listener);
        }
    }

    /** A drawable resource shown in place of text. */
    public static class DrawableSpan extends com.lr.jimoboxmobile.lib.view.richtext.DrawableSpan {
        public DrawableSpan(Context context, int resourceId, int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }
    }
}
