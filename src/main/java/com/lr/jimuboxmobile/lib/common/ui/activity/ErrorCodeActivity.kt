/*
 * Shows a full-screen error screen with no title, reached through the "/error/status" route, and
 * picks its dialog from the error code in the launch intent. onCreate injects the extras first,
 * and dealErrorCode then branches. For 401 or 403 it prompts a logged-in user to log in again and
 * clears the user. For 503 it shows a maintenance notice. For -10000 it parses update details and,
 * once storage permission is granted, hands off to VersionUpdater. Any other code just finishes.
 * The back key is swallowed, so only dialog buttons close the screen. onDestroy clears
 * ResponseHandler.sessionErrorShown.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.update.UpdateStateListener
import com.lr.jimuboxmobile.lib.common.update.VersionUpdater
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.client.ResponseHandler
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/error/status")
class ErrorCodeActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "error_msg")
    var mErrorMsg: String? = null

    @JvmField
    @Autowired(name = "error_code")
    var mErrorCode: Int = -1

    @JvmField
    @Autowired(name = "forceUpgrade")
    var forceUpgrade: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before mErrorCode is read below, because it fills the three annotated fields
        // from the intent extras.
        ARouter.getInstance().inject(this)
        isShowTitleBar = false
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_code_layout)
        // The value -1 is both the field default and the fallback used when "error_code" is
        // missing. In that case the screen removes itself from ActivityStack and closes without
        // showing anything.
        if (mErrorCode != -1) {
            dealErrorCode()
        } else {
            ActivityStack.removeActivity(this)
            finish()
        }
    }

    private fun dealErrorCode() {
        when (mErrorCode) {
            // token invalid
            401, 403 -> {
                if (JimuboxEnv.getIsLogin()
                ) {
                    // The dialog is shown before the user is cleared; the dialog's own buttons
                    // finish the activity.
                    showTokenErrorDialog()
                    cleanUser()

                } else {
                    finish()
                }
            }
            // server maintenance
            503 -> {
                showServerErrorDialog()
            }
            // version update required
            -10000 -> try {
                // A null message becomes an empty string, which JSONObject rejects. A JSON object
                // missing updateMessage, downloadUrl or versionCode also throws from getString,
                // and both cases end in the catch, which finishes.
                val msg = JSONObject(mErrorMsg ?: "")
                val updateMessage = msg.getString("updateMessage")
                val downloadUrl = msg.getString("downloadUrl")
                val versionCode = msg.getString("versionCode")
                // The update dialog appears only after WRITE_EXTERNAL_STORAGE is granted. A denial
                // shows a toast and exits the whole application.
                requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        object : BaseActivity.PermissionHandler() {
                            override fun onGranted() {
                                showUpdateDialog(updateMessage,
                                        downloadUrl, forceUpgrade, versionCode, this@ErrorCodeActivity)
                            }

                            override fun onDenied() {
                                Toast.makeText(this@ErrorCodeActivity, "您拒绝了权限获取,退出应用", Toast.LENGTH_SHORT).show()
                                finish()
                                ActivityStack.exitApplication()
                            }

                            // Forwards to the base handling, passing this activity in place of the
                            // supplied context.
                            override fun onNeverAsk(permissionName: String, context: BaseActivity) = super.onNeverAsk(permissionName, this@ErrorCodeActivity)
                        })

            } catch (e: JSONException) {
                finish()
            }
            else -> finish()
        }
    }



    /**
     * Synchronized on the activity instance, so two calls cannot build updaters at the same time.
     */
    @Synchronized
    private fun showUpdateDialog(msg: String, url: String,  forceUpgrade: Boolean?, versionCode: String, context: Context) {
        val dialog = LoadingDialog.createLoadingDialog(context, "加载中...")
        dialog.setCanceledOnTouchOutside(false)
        // State 1 closes this screen and exits the application, state 2 closes only this screen,
        // and every other state is ignored.
        val updater = VersionUpdater.getInstance(context, object : UpdateStateListener {
            override fun onStateChanged(state: Int) {
                when (state) {
                    1 -> {
                        finish()
                        ActivityStack.exitApplication()
                    }
                    2 -> finish()
                }
            }
        })
        updater.setDialog(dialog)
        // The parameter here is the field value passed in from dealErrorCode.
        updater.showUpdateDialog(forceUpgrade!!,msg, url, versionCode)
    }



    private fun showServerErrorDialog() {
        val dialog = CommonDialog(this, R.style.assign_dialog)
        dialog.setTitleText("系统维护")
        dialog.setFirstText(getString(R.string.server_error_tips))
        dialog.setOneButton("确定", View.OnClickListener {
            dialog.dismiss()
            finish()
        })
        // Not cancelable, so the OK button, which also finishes, is the only way out.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showTokenErrorDialog() {
        val dialog = CommonDialog(this, R.style.assign_dialog)
        dialog.setTitleText("登录提示")
        dialog.setFirstText(getString(R.string.token_error_message))
        dialog.setNegativeButton("取消", View.OnClickListener {
            dialog.dismiss()
            finish()
            // Cancel returns to tab 0 of the "/app/main" route. Go-to-login instead opens
            // "/common/login" with need_log_in and from_account_page set to true.
            ActivityUtils.navigateToTab("/app/main", 0, 0)
        })
        dialog.setPositiveButton("去登录", View.OnClickListener {
            finish()
            dialog.dismiss()
            ARouter.getInstance()
                    .build("/common/login")
                    .withBoolean("need_log_in",true)
                    .withBoolean("from_account_page",true).navigation()
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun cleanUser() {
        JimuboxEnv.setNullUser()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming back-key presses keeps the user on this screen until a dialog button is
        // pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
        // Clears the shared ResponseHandler flag when this screen is destroyed, after it leaves
        // ActivityStack.
        ResponseHandler.sessionErrorShown.set(false)
    }
}
