package com.lr.jimuboxmobile.lib.common.base

import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog
import com.lr.jimuboxmobile.lib.common.di.component.ViewModelComponent
import com.lr.jimuboxmobile.lib.common.permission.PermissionUtils
import javax.inject.Inject

/**
 * Base of the app's fragments: initView builds the view, afterOnCreate runs once the host activity
 * is created, and permissions are asked for as in BaseActivity.
 */
abstract class BaseFragment : Fragment() {

    var mContext: Context? = null

    /**
     * Stays null while the component injects nothing (as in BaseActivity), so ViewModelProviders
     * uses its default factory.
     */
    @Inject
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    private var mComponent: ViewModelComponent? = null

    private var loadingDialog: Dialog? = null

    fun setInjectorComponent(component: ViewModelComponent) {
        mComponent = component
    }

    fun getViewModelComponent(): ViewModelComponent? = mComponent

    /**
     * The host activity's context, null before the fragment is attached.
     */
    fun fragmentContext(): Context? = mContext ?: activity

    /**
     * Loading, empty and error states of a list, shown as its header.
     */
    val statusLayout: DataStatusView by lazy { DataStatusView(fragmentContext()) }

    /**
     * Shown by a list in place of its rows while it has none.
     */
    val emptyView: DataStatusView by lazy {
        DataStatusView(fragmentContext()).apply { setStatus(DataStatusView.STATUS_EMPTY) }
    }

    fun showMessage(message: String?) {
        val context = mContext ?: return
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the message as a toast; screens override it to restore their buttons as well.
     */
    open fun showTips(message: String) {
        showMessage(message)
    }

    fun showLoading(msg: String) {
        val context = mContext ?: return
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog.createLoadingDialog(context, msg)
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    abstract class PermissionCallback {
        abstract fun onGranted()

        abstract fun onDenied()

        /**
         * Returns true to report that the denial was handled here, by a dialog that leads to the
         * app's settings page.
         */
        open fun onNeverAsk(permissionName: String, context: Context): Boolean {
            val msg = if (!TextUtils.isEmpty(permissionName)) {
                String.format("在设置-应用-权限中开启%s权限，以保证功能的正常使用", permissionName)
            } else {
                "在设置-应用-权限中开启权限，以保证功能的正常使用"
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

    private var mPermissionCallback: PermissionCallback? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun afterOnCreate()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        afterOnCreate()
    }

    /**
     * The fragment's view; throws while it has none (before onCreateView or after onDestroyView).
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this has no view")
    }

    open fun getCachedView(id: Int): View? {
        return view?.findViewById(id)
    }

    /**
     * Nothing is cached here; subclasses that cache views clear them.
     */
    open fun clearViewCache() {
    }

    /**
     * 请求权限
     */
    fun requestPermission(permissions: Array<String>, callback: PermissionCallback) {
        val context = mContext ?: return
        if (PermissionUtils.hasPermissions(context, permissions)) {
            callback.onGranted()
        } else {
            mPermissionCallback = callback
            requestPermissions(permissions, 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = mPermissionCallback ?: return
        val activity = activity ?: return
        if (PermissionUtils.isAllGranted(grantResults)) {
            callback.onGranted()
        } else if (!PermissionUtils.shouldShowRationale(activity, permissions)) {
            if (!callback.onNeverAsk("", activity)) {
                Toast.makeText(activity, "权限已被拒绝,请在设置-应用-权限中打开", Toast.LENGTH_SHORT).show()
            }
        } else {
            callback.onDenied()
        }
    }
}
