package com.lr.jimoboxmobile.lib.view.tips

import android.content.Context
import android.view.View
import com.lr.jimoboxmobile.lib.view.weight.TipsPopup

/**
 * Tips shown above the anchor, centred on it; a tap on the tips closes them.
 */
class NormalUpTipsPopupWindow(context: Context) : TipsPopup(context) {

    override fun showAnchored(view: View) {
        contentView.measure(0, 0)
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        showAsDropDown(view, -width / 2 + view.width / 2, -(view.height + height))
    }
}
