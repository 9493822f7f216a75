/*
 * Shows a full-screen popup with a level text, a top image, a checkbox and a two-button bottom
 * bar. Only a checked box enables the right confirm button. The cancel button, the confirm button
 * and the close image all go through hide(), each guarded by ActivityUtils.isFastClick. Confirm
 * sets mSure first, so once the window is dismissed the listener's onClicked runs and mSure is
 * cleared. update() swaps the image and text while the window exists.
 */
package com.lr.jimuboxmobile.module.mars.ui.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.BasePopupWindow
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.AnimationHelper
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.module.mars.R

class MarsLevelPopWindow(private val context: Context, private var mLevel: String?, private val mLisenter: OnButtonClickLisenter?) : BasePopupWindow(context) {
    //布局view
    private val selectRootView: ViewGroup
    //布局文件
    private var popLayout: RelativeLayout? = null
    //要弹出的checkbox
    private var mCheckBox: CheckBox? = null
    //取消按钮
    private var mCancle: ImageView? = null
    //界面中的自定义按钮
    private var mBtn: JimuboxBottomView? = null
    //title
    private var mLevelText: TextView? = null
    //topImg
    private var mTopImg: ImageView? = null
    //单击确定按钮
    private var mSure = false

    /**
     * initView must run before the !! accesses below, because every view field is null until it is
     * looked up in selectRootView.
     */
    init {
        selectRootView = LayoutInflater.from(context).inflate(R.layout.mars_level_pop_layout, null, false) as ViewGroup
        //初始化控件
        initView()
        mBtn!!.setBackgroudColor(R.color.my_accout_divider_color)
        mLevelText!!.setText(mLevel)
        //设置按钮事件
        mCheckBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                // Checking the box enables confirm, and unchecking disables it again, so confirm
                // can only be pressed while the box is checked.
                mBtn!!.setRightButtonEnable(true)
            } else {
                mBtn!!.setRightButtonEnable(false)
            }
        }
        mBtn!!.setLeftButton("取消") {
            if(!ActivityUtils.isFastClick()) {
                hide()
            }
        }
        mBtn!!.setRightButton("确定") {
            if(!ActivityUtils.isFastClick()) {
                // Set before hide() so the dismiss path can tell confirm from cancel. The cancel
                // paths leave it false, so onClicked is not called for them.
                mSure = true
                hide()
            }
        }
        //取消按钮
        mCancle!!.setOnClickListener{
            if(!ActivityUtils.isFastClick()) {
                hide()
            }
        }
        contentView = selectRootView
        //设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体可点击
        this.isFocusable = true
        //点击其它地方消失
        this.isOutsideTouchable = true
        //实例化一个ColorDrawable

        val dw = ColorDrawable(context.resources.getColor(R.color.customcialog_bg))
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
    }

    interface OnButtonClickLisenter {
        fun onClicked()
    }

    private fun initView() {
        mCheckBox = selectRootView.findViewById(R.id.checkbox)
        mBtn = selectRootView.findViewById(R.id.join_btn)
        mCancle = selectRootView.findViewById(R.id.join_cancle)
        popLayout = selectRootView.findViewById(R.id.total_view)
        mLevelText = selectRootView.findViewById(R.id.amrs_level_text)
        mTopImg = selectRootView.findViewById(R.id.top_img)
    }

    /**
     * Shows the popup at the bottom of the anchor's window with no offset. Width and height are
     * MATCH_PARENT, so it covers the screen.
     */
    fun show(anchor: View) {
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    fun hide() {
        val animation = AnimationHelper.loadAnimation(R.anim.bottom_exit)
        // If popLayout is already GONE there is nothing to animate, so the window is dismissed at
        // once instead of waiting for bottom_exit.
        if (popLayout!!.visibility == View.GONE) {
            this@MarsLevelPopWindow.dismiss()

            if (mSure) {
                if (mLisenter != null) {
                    // Cleared before the callback, so a later hide() does not call onClicked again
                    // for the same confirm.
                    mSure = false
                    mLisenter.onClicked()
                }
            }
        } else {
            popLayout!!.startAnimation(animation)
            // The listener delays dismiss and the callback until the exit animation ends, so both
            // run after the slide-out finishes.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    this@MarsLevelPopWindow.dismiss()
                    if (mSure && mLisenter != null) {
                        mSure = false
                        mLisenter!!.onClicked()
                    }

                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    fun update(type: String, level: String, desc: String) {
        // Takes the top image from a drawable named after type, with R.drawable.conservative as
        // the fallback.
        normalIcon(context, mTopImg, type, R.drawable.conservative)
        mLevel = level
        mLevelText!!.setText(mLevel)
    }

    /**
     * 设置页面小图
     */
    @SuppressWarnings("deprecation")
    private fun normalIcon(context: Context, view: ImageView?, type: String, defIconRsc: Int) {
        var type = type
        var id = 0
        var backgroundDrawable: Drawable?
        type = type.toLowerCase()
        // The lowercased type is looked up as a drawable name, so "Conservative" and
        // "conservative" resolve the same. An unknown name gives id 0, getDrawable throws, and the
        // catch uses defIconRsc.
        id = context.resources.getIdentifier(type, "drawable", context.packageName)
        try {
            backgroundDrawable = context.resources.getDrawable(id)
        } catch (ex: Exception) {
            ex.printStackTrace()
            backgroundDrawable = context.resources.getDrawable(defIconRsc)
        }
        // The drawable is set as the view's background, not its image source. view must be
        // non-null.
        view!!.setBackgroundDrawable(backgroundDrawable)

    }
}
