/*
 * Shows a full-screen popup that lists service phone numbers. Picking one asks the hosting
 * fragment or activity for the CALL_PHONE permission; once it is granted, a call dialog opens for
 * that number and the popup closes. Either constructor stores its host and runs initPopup, which
 * inflates the layout, binds the views and list adapter, and sets size, focus and background.
 * show() is called after construction to place the popup at the bottom and start the entry
 * animation. The backdrop and close view dismiss the popup, and the service entry dismisses it and
 * then routes to the customer service screen.
 */
package com.lr.jimuboxmobile.lib.common.weight

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.BasePopupWindow
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.ui.adaptor.PhoneListAdapter
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.AnimationHelper
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.model.db.entity.Phone

class CustomerServicePopWindow: BasePopupWindow {
    private var selectRootView: ViewGroup? = null
    private var mContext : Context? = null
    internal var popLayout: View? = null
    internal var list: ListView? = null

    private var adapter: PhoneListAdapter? = null
    /**
     * Only one of mFragment and mActivity is set, depending on the constructor. The other stays
     * null, and that null decides which permission path runs.
     */
    private var mFragment: BaseFragment? = null
    private var mActivity: BaseActivity? = null

    constructor(context: Context, phones: List<Phone>,fragment: BaseFragment) : super(context){
        this.mFragment = fragment
        initPopup(context,phones)
    }

    constructor(context: Context,phones: List<Phone>, activity:BaseActivity):super(context){
        this.mActivity = activity
        initPopup(context,phones)
    }

    private fun initPopup(context: Context,phones: List<Phone>){
        mContext = context
        selectRootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_usercallback, null, false) as ViewGroup
        initViews()
        selectRootView!!.setOnClickListener {
            dismiss()
        }
        adapter = PhoneListAdapter(phones, context)
        list!!.adapter = adapter

        list!!.setOnItemClickListener a@{ parent, view, position, id ->
            if (ActivityUtils.isFastClick()){
                return@a
            }
            this.requestPermission(phones, position, context)
        }

        // The popup covers the whole screen, with the customcialog_bg color drawn behind the
        // inflated content.
        this.contentView = selectRootView
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.MATCH_PARENT
        // Being focusable lets the popup receive the back key. Outside-touchable together with the
        // background drawable lets it dismiss on outside touches.
        this.isFocusable = true
        this.isOutsideTouchable = true
        //禁用在底部时自动移到页面顶部的行为
        this.isClippingEnabled = false

        this.setBackgroundDrawable(
            ColorDrawable(
                context.resources.getColor(R.color.customcialog_bg)
            )
        )
    }
    /**
     * Both paths are called, but each returns early when its host is null, so only the host set by
     * the constructor asks for the permission.
     */
    private fun requestPermission(phones: List<Phone>,position: Int,context: Context){
        requestPermissionFragment(phones,position,context)
        requestPermissionActivity(phones,position,context)
    }
    private fun requestPermissionFragment(phones: List<Phone>,position: Int,context: Context){
        if (mFragment != null){
            mFragment!!.requestPermission(
                arrayOf(android.Manifest.permission.CALL_PHONE),
                object : BaseFragment.PermissionCallback() {
                    override fun onGranted() {
                        // position comes from the list's item click, so it indexes the same phones
                        // list that was given to the adapter.
                        val phone = phones[position]
                        showCallDialog(phone)
                    }

                    override fun onDenied() {
                        Toast.makeText(context, "拒绝", Toast.LENGTH_SHORT).show()
                    }

                    // The incoming name is replaced by a fixed "make a call" label, so the
                    // never-ask prompt always names the calling action.
                    override fun onNeverAsk(name: String, context: Context): Boolean {
                        return super.onNeverAsk("拨打电话", context)
                    }

                })
        }
    }
    private fun requestPermissionActivity(phones: List<Phone>, position: Int, context:Context){
        if (mActivity != null){
            mActivity!!.requestPermission(
                arrayOf(android.Manifest.permission.CALL_PHONE), object : BaseActivity.PermissionHandler() {
                    override fun onGranted() {
                        val phone = phones[position]
                        showCallDialog(phone)
                    }

                    override fun onDenied() {
                        Toast.makeText(context, "拒绝", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        return super.onNeverAsk("拨打电话", context)
                    }
                }
            )

        }
    }

    private fun initViews() {
        popLayout = selectRootView!!.findViewById(R.id.popwindow_layout)
        list = selectRootView!!.findViewById(R.id.list)
        val pop_usercallback = selectRootView!!.findViewById<View>(R.id.pop_usercallback)
        pop_usercallback.setOnClickListener {
            this@CustomerServicePopWindow.dismiss()
            ARouter.getInstance().build("/customer/service").navigation()
        }


        selectRootView!!.findViewById<View>(R.id.usercallback_over).setOnClickListener { this@CustomerServicePopWindow.dismiss() }
    }

    /**
     * 从底部弹出显示
     *
     * @param anchor 用于显示pop的View
     */
    fun show(anchor: View) {
        // On long screens the popup is raised by the navigation bar height. Otherwise it is set to
        // lay out in screen coordinates and shown with a zero offset.
        var bottomMargin = 0//距离底部的距离
        if(DeviceUtil.isLongScreen(mContext)) {
            //长屏手机以导航栏高度作为偏移量
            bottomMargin = DeviceUtil.getNavigationBarHeight(mContext)
        }else{
            DeviceUtil.setLayoutInScreen(this,true)
        }
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin)
        // The animation runs on the inner layout rather than the whole window, so the backdrop
        // appears at once while the panel plays bottom_enter.
        popLayout!!.startAnimation(AnimationHelper.loadAnimation(R.anim.bottom_enter))
    }

    /**
     * Opens the call dialog with the stored context, then dismisses this popup.
     */
    private fun showCallDialog(phone: Phone){
        val callServiceDialog = CallServiceDialog(mContext)
        callServiceDialog.showCallDialog(mContext,phone)
        dismiss()
    }
}
