/*
 * The span covers exactly the appended text: appending "cd" to "ab" spans characters 2 to 4.
 */
package com.lr.jimoboxmobile.lib.view.richtext;

import android.text.SpannableStringBuilder;

/**
 * 文本内容和span内容连写，只需调用一次setSpan方法即可
 */

public class SpanAppendBuilder extends SpannableStringBuilder {

    @Override
    public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        int start = length();
        append(text);
        setSpan(what, start, length(), flags);
        return this;
    }
}
