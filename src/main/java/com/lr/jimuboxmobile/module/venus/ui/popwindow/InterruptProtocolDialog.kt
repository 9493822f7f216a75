/*
 * A title-less dialog that lays out the steps of ending a Venus holding early. Both constructors
 * run init, which inflates venus_interrupt_protocol_layout and makes the confirm button dismiss
 * the dialog. setFree shows either the free-period quit steps or the normal steps, hides the other
 * and sets the matching bottom tip.
 */
package com.lr.jimuboxmobile.module.venus.ui.popwindow

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lr.jimuboxmobile.module.venus.R

class InterruptProtocolDialog : Dialog {
    private var mContext: Context? = null

    constructor(
        context: Context
    ) : super(context) {
        this.init(context)
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        this.init(context)
    }

    private fun init(context: Context) {
        this.mContext = context
        val localView = LayoutInflater.from(context).inflate(R.layout.venus_interrupt_protocol_layout, null)
        // The window feature has to be requested before setContentView, since Android refuses
        // feature requests once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Both -1 values are MATCH_PARENT, so the layout fills the dialog window.
        this.setContentView(localView, LinearLayout.LayoutParams(-1, -1))
        this.findViewById<Button>(R.id.confirm).setOnClickListener { view -> dismiss() }
    }

    fun setFree(isFree: Boolean) {
        if (isFree) {
            findViewById<LinearLayout>(R.id.venus_free_quit_steps).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.venus_normal_steps).visibility = View.GONE
            // mContext is set by init in both constructors, so the !! holds once the dialog is
            // built.
            findViewById<TextView>(R.id.venus_interrupt_protocol_bottom_tips).setText(mContext!!.getString(R.string.venus_free_bottom_tips))
        } else {
            findViewById<TextView>(R.id.venus_interrupt_protocol_bottom_tips).setText(mContext!!.getString(R.string.venus_normal_bottom_tips))
            findViewById<LinearLayout>(R.id.venus_normal_steps).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.venus_free_quit_steps).visibility = View.GONE
        }
    }
}
