package com.lr.jimuboxmobile.view.weight

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

/**
 * 能算出一段文字在给定宽度下是否超出行数的 TextView
 */
class OverFlowTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    /**
     * Whether text, laid out in this view's paint at width pixels, takes more than lines lines.
     */
    fun isEllipsized(width: Int, text: String, lines: Int): Boolean {
        val layout = StaticLayout(text, paint, Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        return layout.lineCount > lines
    }
}
