package com.lr.jimoboxmobile.lib.view.tips

import android.content.Context
import android.view.View
import com.lr.jimoboxmobile.lib.view.weight.TipsPopup

/**
 * Withdraw fee tips, shown under the view that was tapped; a tap on the tips closes them.
 */
class WithdrawTipsPopupWindow(context: Context) : TipsPopup(context) {

    fun showAt(anchor: View) {
        showAnchored(anchor)
    }
}
