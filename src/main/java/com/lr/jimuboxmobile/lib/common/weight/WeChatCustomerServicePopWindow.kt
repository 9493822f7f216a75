package com.lr.jimuboxmobile.lib.common.weight

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.lr.jimoboxmobile.lib.view.weight.BasePopupWindow
import com.lr.jimuboxmobile.lib.common.R

/**
 * Offers to save the shown customer-service page (its WeChat code) as a picture; the listener
 * takes the shot when the user agrees.
 */
class WeChatCustomerServicePopWindow(context: Activity, private val listener: SavePicListener) : BasePopupWindow(context) {

    interface SavePicListener {
        fun onSave()
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.popupwindow_wechat_service, null, false)
        root.findViewById<View>(R.id.wechat_service_save).setOnClickListener {
            dismiss()
            listener.onSave()
        }
        root.findViewById<View>(R.id.wechat_service_cancel).setOnClickListener { dismiss() }
        // Taps on the backdrop around the panel close it.
        root.setOnClickListener { dismiss() }
        contentView = root
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.wechat_service_backdrop)))
    }

    fun show(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }
}
