package com.lr.jimoboxmobile.lib.view.tips

import android.content.Context
import android.view.View
import com.lr.jimoboxmobile.lib.view.weight.TipsPopup

/**
 * A "copy" tip shown under the anchor; a tap on it calls the OnCopyListener and closes it.
 */
class CopyDownTipsPopupWindow(context: Context) : TipsPopup(context) {

    private var copyListener: OnCopyListener? = null

    init {
        contentView.setOnClickListener {
            copyListener?.onCopy()
            dismiss()
        }
    }

    fun setOnCopyListener(listener: OnCopyListener) {
        copyListener = listener
    }

    fun setCopyText(text: String) {
        setTipsText(text)
    }

    fun setAnchor(anchor: View) {
        showAnchored(anchor)
    }

    interface OnCopyListener {
        fun onCopy()
    }
}
