/*
 * Shows a tip text in a popup that sizes to its content and hangs left of an anchor view. It
 * closes on a tap on itself or outside it.
 */
package com.lr.jimuboxmobile.module.venus.ui.popwindow

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.BasePopupWindow
import com.lr.jimuboxmobile.module.venus.R

class VenusQuitTipsPopupWindow (context: Context) : BasePopupWindow(context){
    internal var mTips : TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.venus_quit_tips_popup, null, false)
        mTips = view.findViewById(R.id.tips)
        contentView = view
        val drawable = PaintDrawable(R.color.transparent)
        drawable.alpha = 0
        this.setBackgroundDrawable(drawable)
        this.width = FrameLayout.LayoutParams.WRAP_CONTENT
        this.height = FrameLayout.LayoutParams.WRAP_CONTENT
        // The content is measured with unspecified specs so it has a measured size before the
        // popup is shown.
        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        this.isOutsideTouchable = true
        view.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置提示内容
     */
    fun setTips(tips : String){
        mTips.text = tips
    }
    fun show(anchor : View){
        // The x offset of minus the anchor width minus 7 shifts the popup left. For example, a 100
        // px wide anchor puts the popup's left edge 107 px left of the anchor's left edge, just
        // below the anchor.
        this.showAsDropDown(anchor, -(anchor.width + 7), 0)
    }

}
