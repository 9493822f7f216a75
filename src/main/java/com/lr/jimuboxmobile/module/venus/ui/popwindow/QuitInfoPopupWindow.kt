/*
 * A full-screen popup that slides up from the bottom with the quit options of one Venus holding.
 * The init block inflates venus_quit_popup_layout and wires four touch targets. Each target
 * ignores fast repeat clicks, disables the cancel view and calls hide. The quit and
 * cancel-interrupt targets then also tell the QuitClickListener given to setListener. setVenusItem
 * stores the holding and picks the visible sections from its quit flags and status. show places
 * the window at the bottom and slides total_view in. hide slides it out, then dismisses and
 * enables cancel again.
 */
package com.lr.jimuboxmobile.module.venus.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.BasePopupWindow
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.AnimationHelper
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.model.MyVenusItem

class QuitInfoPopupWindow(var mContext: Context) : BasePopupWindow(mContext) {
    private var mVenusItem: MyVenusItem? = null
    private var mListener: QuitClickListener? = null

    init {
        val popLayout = R.layout.venus_quit_popup_layout
        val menuView = LayoutInflater.from(mContext).inflate(popLayout, null) as ViewGroup
        this.setContentView(menuView)
        contentView.findViewById<LinearLayout>(R.id.cancel_text_layout)
            .setOnClickListener { v ->
                if (!ActivityUtils.isFastClick()) {
                    // Cancel stays disabled until hide has dismissed the window, so a second tap
                    // during the exit animation can't start another hide.
                    contentView.findViewById<View>(R.id.cancel).isEnabled = false
                    hide()
                }
            }
        contentView.findViewById<View>(R.id.cancel).setOnClickListener { v ->
            if (!ActivityUtils.isFastClick()) {
                contentView.findViewById<View>(R.id.cancel).isEnabled = false
                hide()
            }
        }
        contentView.findViewById<LinearLayout>(R.id.quit_layout).setOnClickListener { v ->
            if (!ActivityUtils.isFastClick()) {
                contentView.findViewById<View>(R.id.cancel).isEnabled = false
                hide()
                // With no listener set, this click only closes the window.
                mListener?.onQuitClicked()
            }
        }
        contentView.findViewById<LinearLayout>(R.id.cancel_interrupt_layout)
            .setOnClickListener { v ->
                if (!ActivityUtils.isFastClick()) {
                    contentView.findViewById<View>(R.id.cancel).isEnabled = false
                    hide()
                    mListener?.onCancelClicked()
                }
            }
        // Filling the screen with the 40% black background dims everything behind the sliding
        // panel.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        val dw = ColorDrawable(mContext.resources.getColor(R.color.black_40_transparent))
        // With clipping off, the window may extend past the screen bounds, so the dim can also
        // cover the system bars.
        isClippingEnabled = false
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

    fun setListener(mListener: QuitClickListener) {
        this.mListener = mListener
    }

    /**
     * The views are filled at once, which works because init has already set the content view.
     */
    fun setVenusItem(mVenusItem: MyVenusItem) {
        this.mVenusItem = mVenusItem
        setData()
    }

    interface QuitClickListener {
        fun onQuitClicked()
        fun onCancelClicked()
    }

    private fun setData() {
        if (mVenusItem != null) {
            with(contentView) {
                // The first branch covers a holding that can't be interrupted and isn't yet in
                // ExitProcess. It shows the date from which paid early termination is allowed and
                // the fee, and hides the quit option.
                if (!mVenusItem!!.canInterruptQuit && mVenusItem!!.accountStatus != "ExitProcess") {
                    findViewById<LinearLayout>(R.id.forbiden_layout).visibility = View.VISIBLE
                    // forbidenDate comes in the ISO seconds format and is shown in the day format.
                    findViewById<TextView>(R.id.forbiden_date).text = String.format("%s 后可付费提前终止", DateUtils.convertFormat(mVenusItem!!.forbidenDate, DateUtils.isoSecondFormat, DateUtils.dayFormat))
                    // The % is appended after String.format, so the pattern needs no escaped %%.
                    findViewById<TextView>(R.id.interrupt_fee).text = String.format("提前终止费=加入金额×%s", StringUtils.formatText(
                        MoneyFormat.formatPercentTrimmed(mVenusItem!!.interruptFeeRate)))+"%"
                    findViewById<LinearLayout>(R.id.interrupt_tips_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.quit_layout).visibility = View.GONE
                } else if (mVenusItem!!.accountQuitType == "InterruptQuit" && mVenusItem!!.accountStatus == "ExitProcess") {
                    findViewById<LinearLayout>(R.id.forbiden_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.intrrupt_date).text = String.format("已于%s提前终止授权", DateUtils.convertFormat(mVenusItem!!.quitApplyAt, DateUtils.isoSecondFormat, DateUtils.dayFormat))
                    findViewById<LinearLayout>(R.id.interrupt_tips_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.quit_layout).visibility = View.GONE
                } else if (mVenusItem!!.accountStatus == "ExitProcess") {
                    findViewById<LinearLayout>(R.id.forbiden_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.intrrupt_date).text = String.format("已于%s到期终止", DateUtils.convertFormat(mVenusItem!!.quitApplyAt, DateUtils.isoSecondFormat, DateUtils.dayFormat))
                    findViewById<LinearLayout>(R.id.interrupt_tips_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.quit_layout).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.forbiden_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.interrupt_tips_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.quit_layout).visibility = View.VISIBLE
                }
                // The cancel-interrupt option is decided apart from the branches above, so it can
                // show beside any of them.
                if (mVenusItem!!.canCancelInterruptQuit) {
                    findViewById<LinearLayout>(R.id.cancel_interrupt_layout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.cancel_interrupt_layout).visibility = View.GONE
                }
            }
        }
    }

    fun hide() {
        // 关闭动画
        val exitAnim = AnimationHelper.loadAnimation(R.anim.bottom_exit)
        // total_view is GONE when show never ran, and then the window is dismissed straight away
        // with no exit animation.
        if (contentView.findViewById<LinearLayout>(R.id.total_view).visibility == View.GONE) {
            dismiss()
            contentView.findViewById<View>(R.id.cancel).isEnabled = true
        } else {
            contentView.findViewById<LinearLayout>(R.id.total_view)
                .startAnimation(exitAnim)

            // 设置动画监听
            exitAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Posting defers the dismiss until the animation callback has returned.
                    Handler().post {
                        dismiss()
                        // This re-enables cancel after each exit, undoing what the click handlers
                        // disabled.
                        contentView.findViewById<View>(R.id.cancel).isEnabled = true
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
    }

    fun show(view: View) {
        var navigationBarHeight = 0
        // On long screens the panel is lifted by the navigation bar height. Otherwise the window
        // is laid out over the whole screen and gets no offset.
        if (DeviceUtil.isLongScreen(mContext)) {
            navigationBarHeight = DeviceUtil.getNavigationBarHeight(mContext)
        } else {
            DeviceUtil.setLayoutInScreen(this, true)
        }
        showAtLocation(
            view,
            Gravity.BOTTOM, 0, navigationBarHeight
        )
        // total_view is made visible here because hide checks its visibility to decide whether to
        // animate.
        contentView.findViewById<LinearLayout>(R.id.total_view)
            .visibility = View.VISIBLE
        contentView.findViewById<LinearLayout>(R.id.total_view)
            .startAnimation(AnimationHelper.loadAnimation(R.anim.bottom_enter))
    }
}
