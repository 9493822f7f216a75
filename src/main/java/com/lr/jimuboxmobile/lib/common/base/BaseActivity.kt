/*
 * Provides a base activity that puts each subclass layout inside a shared title-bar frame and
 * bundles common helpers. onCreate must run first: it installs the frame, caches the toolbar,
 * content holder and status view, injects dependencies, wires the back button, builds the dialogs
 * and registers the activity in ActivityStack, which onDestroy undoes. Subclasses then call
 * setContentView, which puts their layout into the frame's content_view slot, and use the
 * title-bar setters, loading dialog, risk check and permission helpers. A permission request
 * stores one pending handler that onRequestPermissionsResult later routes to a granted, denied or
 * never-ask outcome. Lifecycle and touch events go to Bugtags, and activity results go to
 * UMShareAPI.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.bugtags.library.Bugtags
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog
import com.lr.jimoboxmobile.lib.view.weight.PagerSlidingTabStrip
import com.lr.jimoboxmobile.lib.view.weight.ProgressPromptDialog
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.di.component.InjectorComponent
import com.lr.jimuboxmobile.lib.common.di.component.ViewModelComponent
import com.lr.jimuboxmobile.lib.common.toast.CheckRiskHelper
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.permission.PermissionUtils
import com.lr.jimuboxmobile.lib.common.risk.OnCheckRiskLisenter
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.SessionUtils
import com.umeng.message.PushAgent
import com.umeng.socialize.UMShareAPI
import java.math.BigDecimal
import javax.inject.Inject

open class BaseActivity : BaseTintActivity(), JimuInject {


    /**
     * Set in onCreate and kept for subclasses; it is null until onCreate has run.
     */
    var mComponent: ViewModelComponent? = null

    /**
     * Status codes read by setRightViewStatus; any other value leaves the right text unchanged.
     */
    val STATUS_ENABLE_FALSE = 0

    val STATUS_ENABLE_TRUE = 1

    /**
     * Built in onCreate but not added to any layout by this class; as a lateinit property, reading
     * it before onCreate throws.
     */
    lateinit var mStatusView: DataStatusView

    /**
     * The window's android.R.id.content container; setContentView strips its id so the inner
     * content_view slot can take that id.
     */
    lateinit var mContent: ViewGroup


    @Inject
    @JvmField
    var mViewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Created in initDialog; this class never shows it.
     */
    var mDialog: ProgressPromptDialog? = null

    /**
     * Shared by both showLoadingDialog overloads and dismissLoadingDialog; it stays null if
     * LoadingDialog.createLoadingDialog returns null.
     */
    var loadingDialog: Dialog? = null

    /**
     * The content_view slot inside the frame layout; if it is null while the title bar is on,
     * setContentView adds nothing.
     */
    var mContentView: ViewGroup? = null

    /**
     * activity顶部的标题栏bar
     */
    var mTopBar: Toolbar? = null

    /**
     * 风险拦截
     */
    private var mCheckRiskHepler: CheckRiskHelper? = null

    /**
     * Callbacks passed to requestPermission; onGranted can run at once, inside requestPermission,
     * when every permission is already held.
     */
    abstract class PermissionHandler {
        abstract fun onGranted()

        abstract fun onDenied()

        /**
         * The default shows a non-cancelable dialog that points the user to system settings, and
         * returns true; a false return makes onRequestPermissionsResult show a toast instead. With
         * permissionName "拨打电话" the message names that permission; with an empty name the generic
         * text is used.
         */
        open fun onNeverAsk(permissionName: String, context: BaseActivity): Boolean {
            val msg: String
            if (!TextUtils.isEmpty(permissionName)) {
                msg = String.format("在设置-应用-权限中开启%s权限，以保证功能的正常使用", permissionName)
            } else {
                msg = "在设置-应用-权限中开启权限，以保证功能的正常使用"
            }
            AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(msg)
                .setPositiveButton("去开启", OpenSettingsClickListener(context))
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show()
            return true
        }
    }


    /**
     * Holds only the latest pending request; a second requestPermission call before the result
     * arrives replaces the first handler.
     */
    var mPermissionHandler: PermissionHandler? = null


    /**
     * Read by setContentView and onStart; set it to false before calling setContentView to drop
     * the frame and use the plain layout.
     */
    var isShowTitleBar = true


    /**
     * 是否需要检测手势
     */
    var needGesture: Boolean = true

    /**
     * ARouter fills routed fields before super.onCreate and the rest of setup, so they can already
     * be read during setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)


        super.onCreate(savedInstanceState)
        // Calls the super version directly so the frame itself becomes the window content; later
        // setContentView calls from subclasses go through the override below.
        super.setContentView(R.layout.activity_top_bar_base)
        mContent = findViewById<View>(android.R.id.content) as ViewGroup

        mTopBar = findViewById<View>(R.id.top_bar) as Toolbar

        mStatusView = com.lr.jimoboxmobile.lib.view.weight.DataStatusView(this)


        // The component injects no members, so mViewModelFactory stays null and ViewModelProviders
        // builds the view models with its default factory.
        mComponent = InjectorComponent.builder().build()
        // Injection and the steps below run after the frame is set, because initContentView looks
        // up content_view and back inside it.
        mComponent!!.inject(this)
        initContentView()
        initDialog()

        PushAgent.getInstance(application).onAppStart()
        // Paired with ActivityStack.removeActivity in onDestroy.
        ActivityStack.addActivity(this)
    }



    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is hidden again each time the flag is false.
        if (!isShowTitleBar) {
            if (mTopBar != null) {
                mTopBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * 设置标题
     */
    public fun setCenterText(titleStr: String) {

        // The lookup result is nullable, so a layout without center_title is skipped silently; the
        // same holds for the overloads below.
        val toolBarTitle: TextView? = findViewById(R.id.center_title)
        if (toolBarTitle != null) {
            toolBarTitle.text = titleStr
        }
    }

    /**
     * 设置标题
     */
    public fun setCenterText(titleStr: Int) {

        val toolBarTitle: TextView? = findViewById(R.id.center_title)
        if (toolBarTitle != null) {
            toolBarTitle.text = getString(titleStr)
        }
    }

    public fun setCenterTextColor(color: Int) {

        val toolBarTitle: TextView? = findViewById(R.id.center_title)
        if (toolBarTitle != null) {
            // color is a color resource id that is resolved here, not an ARGB value.
            toolBarTitle.setTextColor(resources.getColor(color))
        }

    }

    public fun setRightTextColor(color: Int) {
        // Unlike the center-title setters, this casts without a null check, so titleBarRightText
        // must exist in the current layout.
        val textview = findViewById<View>(R.id.titleBarRightText) as TextView
        textview.setTextColor(resources.getColor(color))
    }

    /**
     * Both dialogs are built eagerly; the loading dialog only ignores outside touches, so the back
     * key can still cancel it.
     */
    private fun initDialog() {
        mDialog = ProgressPromptDialog(this)
        loadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...")
        if (loadingDialog != null) {
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * App自己管理的风险提示对话框
     *
     * @param amount   交易金额
     * @param type     风险控制类型
     * @param listener 交互结果回调
     */
    fun checkRiskClicked(
        amount: BigDecimal,
        type: Int,
        listener: OnCheckRiskLisenter
    ) {
        // The helper is created once, on first use, and reused afterwards; onDestroy releases it.
        if (mCheckRiskHepler == null) {
            mCheckRiskHepler = CheckRiskHelper(this)
        }
        mCheckRiskHepler?.checkRisk(amount, type, listener)
    }

    /**
     * App自己管理的风险提示对话框
     *
     * @param amount   交易金额
     * @param type     风险控制类型
     * @param listener 交互结果回调
     */
    fun checkRiskClicked(
        amount: BigDecimal,
        type: Int,
        listener: OnCheckRiskLisenter,
        isMars: Boolean
    ) {
        // isMars counts only when this call creates the helper; if an earlier call already created
        // one, that helper is reused as it is.
        if (mCheckRiskHepler == null) {
            mCheckRiskHepler = CheckRiskHelper(this, isMars)
        }
        mCheckRiskHepler?.checkRisk(amount, type, listener)
    }

    /**
     * 检查编辑框的完整性
     *
     * @param mBtn 按钮
     * @param mCheckBox CheckBox 是否被选中，并接受协议
     * @param mInput EditText 需要检测的
     */

    protected fun checkButtonStatus(
        mBtn: JimuboxBottomView,
        mCheckBox: CheckBox, mInput: EditText,
        isAttmped: Boolean
    ) {
        // The button is enabled only when isAttmped is true, the checkbox is checked and the input
        // is non-empty; for example, checked with empty text gives disabled.
        if (isAttmped) {
            if (mCheckBox.isChecked && !TextUtils.isEmpty(mInput.getText())) {
                mBtn.setOneButtonEnable(true)
            } else {
                mBtn.setOneButtonEnable(false)
            }
        } else {
            mBtn.setOneButtonEnable(false)
        }

    }

    protected fun showLoadingDialog() {
        // Skips showing a dialog on a window that is already finishing.
        if (isFinishing) {
            return
        }
        // Reuses any existing dialog as it is, so a message set earlier by showLoadingDialog(msg)
        // stays on screen.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...")
            if (loadingDialog != null) {
                loadingDialog!!.setCanceledOnTouchOutside(false)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.show()
        }
    }

    /**
     * Always builds a new dialog and replaces the stored one, dismissing the old one first. Unlike
     * the no-arg version, it blocks back-key cancelling, not just outside touches.
     */
    protected fun showLoadingDialog(msg: String) {
        if (isFinishing) {
            return
        }
        // The old dialog is dismissed before its reference is replaced; otherwise it would stay
        // visible with nothing left to dismiss it.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog.createLoadingDialog(this, msg)
        if (loadingDialog != null) {
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog?.show()
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    protected fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * 请求权限
     */
    fun requestPermission(permissions: Array<String>, handler: PermissionHandler) {
        // If every permission is already held, the handler runs at once, is not stored, and no
        // system prompt appears.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            handler.onGranted()
        } else {
            mPermissionHandler = handler
            // The request code is fixed at 1, and onRequestPermissionsResult does not check it, so
            // any permission result delivered here goes to the stored handler.
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    override fun onDestroy() {

        // Dismissed before super.onDestroy, while the window is still attached.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroy()

        // The risk helper is released and the activity is removed from the stack after the
        // framework's own teardown.
        mCheckRiskHepler?.release()

        ActivityStack.removeActivity(this)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // No stored handler means the request did not come from requestPermission here, so the
        // result is left alone.
        if (mPermissionHandler == null) {
            return
        }
        // Three outcomes: all granted calls onGranted. A denial for which
        // PermissionUtils.shouldShowRationale reports false calls onNeverAsk with an empty name,
        // and shows a toast if that returns false. Any other denial calls onDenied.
        if (PermissionUtils.isAllGranted(grantResults)) {
            mPermissionHandler?.onGranted()
        } else if (!PermissionUtils.shouldShowRationale(this, permissions)) {
            // 禁止，显示对话框去开启
            if (!mPermissionHandler!!.onNeverAsk("", this)) {
                Toast.makeText(this, "权限已被拒绝,请在设置-应用-权限中打开", Toast.LENGTH_SHORT).show()
            }
        } else {
            mPermissionHandler?.onDenied()
        }
    }

    fun showTips(str: String) {
        ToastUtils.show(this, str)
    }

    /**
     * The layout is inflated with content_view as its parent, without attaching, so its layout
     * params resolve; it is then added after clearing earlier views, so a second call replaces the
     * first layout. The id swap makes android.R.id.content point at the inner slot, so lookups and
     * fragment containers that use that id land below the title bar.
     */
    open override fun setContentView(layoutResID: Int) {
        if (isShowTitleBar) {
            if (mContentView != null) {
                val mView = LayoutInflater.from(this).inflate(layoutResID, mContentView, false)
                mContentView!!.id = android.R.id.content
                mContent.id = View.NO_ID
                mContentView!!.removeAllViews()
                mContentView!!.addView(mView)
            }
        } else {
            // With the title bar off, the whole frame, toolbar included, is replaced by the given
            // layout.
            super.setContentView(layoutResID)
        }
    }

    private fun initContentView() {
        mContentView = findViewById(R.id.content_view)
        val back = findViewById<View>(R.id.back) as ImageView
        // The default back button finishes the activity; setLeftOnClickListener replaces this
        // listener.
        back.setOnClickListener { this@BaseActivity.finish() }
    }

    public fun setRightImage(resId: Int) {
        // Setting an image also makes the right image visible; hideRightImage removes it again
        // with GONE.
        findViewById<ImageView>(R.id.titleBarRightImage).setImageResource(resId)
        findViewById<ImageView>(R.id.titleBarRightImage).setVisibility(View.VISIBLE)
    }

    fun hideLeftImage() {
        // INVISIBLE keeps the back button's space in the toolbar, unlike the GONE used for the
        // right image.
        findViewById<ImageView>(R.id.back).visibility = View.INVISIBLE
    }

    public fun hideRightImage() {
        findViewById<ImageView>(R.id.titleBarRightImage).visibility = View.GONE
    }

    public fun setRightText(titleStr: Int) {
        findViewById<TextView>(R.id.titleBarRightText).setText(titleStr)
        findViewById<TextView>(R.id.titleBarRightText).visibility = View.VISIBLE
    }

    public fun setRightText(titleStr: String) {
        findViewById<TextView>(R.id.titleBarRightText).text = titleStr
        findViewById<TextView>(R.id.titleBarRightText).visibility = View.VISIBLE
    }

    public fun setRightTextViewEnable(enable: Boolean) {

        // Visibility and enabled state change together, so a hidden right text also ignores
        // clicks.
        if (enable) {
            findViewById<TextView>(R.id.titleBarRightText).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleBarRightText).isEnabled = true
        } else {
            findViewById<TextView>(R.id.titleBarRightText).visibility = View.GONE
            findViewById<TextView>(R.id.titleBarRightText).isEnabled = false
        }
    }


    /*
    根据状态设置右侧文字是否可用及其颜色
     */
    fun setRightViewStatus(status: Int) {
        // TRUE enables the right text with the center-title color; FALSE disables it with the
        // title text color.
        when(status){
            STATUS_ENABLE_TRUE -> {
                findViewById<TextView>(R.id.titleBarRightText).isEnabled = true
                findViewById<TextView>(R.id.titleBarRightText).setTextColor(resources.getColor(R.color.titlebar_center_text_color))
            }
            STATUS_ENABLE_FALSE -> {
                findViewById<TextView>(R.id.titleBarRightText).isEnabled = false
                findViewById<TextView>(R.id.titleBarRightText).setTextColor(resources.getColor(R.color.text_title_color))
            }
        }
    }
    public fun setLeftViewEnable(enable: Boolean) {
        if (!enable) {
            findViewById<ImageView>(R.id.back).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        }
    }

    public fun setRightImageListener(listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.titleBarRightImage).setOnClickListener(listener)
    }

    public fun setRightTextListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.titleBarRightText).setOnClickListener(listener)
    }

    fun setLeftOnClickListener(listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.back).setOnClickListener(listener)
    }

    public fun setTabsViewPager(viewPager: ViewPager) {
        // The tab strip takes the place of the centered title, which is hidden in the last step.
        findViewById<PagerSlidingTabStrip>(R.id.tabs).setViewPager(viewPager)
        findViewById<PagerSlidingTabStrip>(R.id.tabs).visibility = View.VISIBLE
        findViewById<PagerSlidingTabStrip>(R.id.tabs).setAnima(false)
        findViewById<TextView>(R.id.center_title).visibility = View.GONE
    }

    public fun setTitleBarBackground(resId: Int) {
        if (mTopBar != null) {
            mTopBar!!.setBackgroundResource(resId)
        }
    }

    public fun setTitleTextColor(colorId: Int) {
        // ContextCompat.getColor resolves colorId as a color resource.
        findViewById<TextView>(R.id.center_title).setTextColor(
            ContextCompat.getColor(
                this,
                colorId
            )
        )
    }

    public fun setTitleBottomVisible(visible: Boolean) {
        if (visible) {
            // Toggles the divider under the title bar between VISIBLE and GONE.
            findViewById<View>(R.id.bottom_divider).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.bottom_divider).visibility = View.GONE
        }

    }

    public fun setLeftBackground(resId: Int) {
        findViewById<ImageView>(R.id.back).setImageResource(resId)
    }

    /**
     * 显示标题栏progressbar
     */
    public fun showTitleProgress() {

        // Shows the toolbar's progress bar; dismissTitleProgress hides it with GONE.
        findViewById<ProgressBar>(R.id.titleBarProgress).visibility = View.VISIBLE
    }

    /**
     * 隐藏标题栏progressbar
     */
    public fun dismissTitleProgress() {
        findViewById<ProgressBar>(R.id.titleBarProgress).visibility = View.GONE
    }

    /**
     * 检测手势密码
     */
    private fun checkGesture() {
        var mGesture: String? = GestureUtils.getGesture()
        if (mGesture != null) {
            mGesture = mGesture.replace(",", "")
            val intent = Intent(
                LockPatternActivity.ACTION_CHECK_PATTERN,
                null,
                this,
                LockPatternActivity::class.java
            )
            intent.putExtra(LockPatternActivity.EXTRA_PATTERN, mGesture)
            val mBasicInfo = JimuboxEnv.getBasicInfo()
            if (mBasicInfo != null) {
                val userName = mBasicInfo.getUserName()
                val userRealName = mBasicInfo.getRealName()
                intent.putExtra("userName", userName)
                intent.putExtra("realName", userRealName)
                intent.putExtra("tryCount", GestureUtils.getRetryCount())
                intent.putExtra("showForgetAndOtherAccount", true)
                intent.putExtra(
                    "gesture_password_check",
                    SharedUtil.getBoolean("gesture_password_check", true)
                )
                startActivity(intent)
            }
        } else {
            if (JimuboxEnv.getLoginUser() != null) {
                JimuboxEnv.cleanLogin()
                GestureUtils.clearLoginInfo(this)
            }
        }
    }


    fun showBorrowUserInvestDialog(tips: String) {
        var dialog = TwoTextDialog(this, R.style.assign_dialog)
        dialog.setTitleText("温馨提示")
        // An empty tips string falls back to the borrow_user_tips resource.
        if (TextUtils.isEmpty(tips)) {
            dialog.setContent(getString(R.string.borrow_user_tips))
        } else {
            dialog.setContent(tips)
        }

        dialog.setSingleButton("有疑问联系客服", View.OnClickListener {
            // isFastClick drops repeated taps; the tips dialog is closed before the call dialog
            // opens.
            if (!ActivityUtils.isFastClick()) {
                dialog.dismiss()
                showCallPhoneDialog()
            }
        })
        dialog.show()

    }



    /**
     * 拨打电话提示
     */
    private fun showCallPhoneDialog()
    {
        // The raw number goes into the tel: URI; only the displayed text is formatted.
        var tel = SessionUtils.getCallPhoneNumber()
        var formatTel: String = MiscUtils.formatPhoneNumber(tel)
        val dialog = com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog(this, R.style.assign_dialog)
        dialog.setCancelable(false)
        dialog.setTitleText("拨打电话")
        dialog.setContentWithGravity("拨打客服：$formatTel", 3)
        // A local listener that cancels the dialog it was given.
        class CancelClickListener(val dialog: TwoTextDialog) : View.OnClickListener {

            override fun onClick(view: View?) {
                dialog.cancel()
            }

        }
        dialog.setLeftButton("取消", CancelClickListener(dialog))
        dialog.setRightButton(
            "确定", View.OnClickListener {
                // Repeated taps are ignored so that only one call flow starts.
                if (!com.lr.jimuboxmobile.lib.common.util.ActivityUtils.isFastClick()) {
                    val intent = Intent(
                        Intent.ACTION_CALL, Uri.parse(
                            "tel:$tel"
                        )
                    )
                    // ACTION_CALL needs CALL_PHONE, so the call is started only from onGranted; on
                    // denial the dialog stays open and a toast is shown.
                    requestPermission(arrayOf(android.Manifest.permission.CALL_PHONE), object : BaseActivity.PermissionHandler() {
                        override fun onGranted() {
                            dialog.dismiss()
                            try
                            {
                                startActivity(intent)
                            } catch (e: SecurityException) {
                                e.printStackTrace()
                            }

                        }

                        override fun onDenied() {
                            Toast.makeText(this@BaseActivity, "拨打电话权限被拒绝", Toast.LENGTH_SHORT).show()
                        }

                        override fun onNeverAsk(
                            permissionName: String,
                            context: BaseActivity
                        ): Boolean {
                            // Passes the readable name "拨打电话" to the default dialog because
                            // onRequestPermissionsResult always calls onNeverAsk with an empty
                            // name.
                            return super.onNeverAsk("拨打电话", this@BaseActivity)
                        }
                    })
                }
            }
        )

        dialog.show()
    }

    /**
     * 隐藏键盘
     */
    protected fun hideSoftKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden.
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun onResume() {
        super.onResume()
        // Bugtags is told about resume and pause together with the framework callbacks.
        Bugtags.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        Bugtags.onPause(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is reported to Bugtags before normal dispatch, and the dispatch result is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // Back first closes a fragment on the back stack; the activity finishes only without one.
        val fragmentOnBackStack = supportFragmentManager.backStackEntryCount > 0
        // The back-stack count is read before this call, because the call pops an entry and would
        // change the count.
        super.onBackPressed()
        if (!fragmentOnBackStack) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to UMShareAPI so that share flows started from this activity
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}
