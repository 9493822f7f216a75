/*
 * Launches a third-party customer-service chat, choosing the provider from a config fetched
 * through CustomerVM, then finishes itself. onCreate observes the config; a successful response
 * with code 4 routes to Qiyu and code 3 routes to Sobot. Any other code closes the screen.
 * Logged-in users chat under their account details. Guests first pass a READ_PHONE_STATE check,
 * then start under an id built from "guest" plus the device id. Permission results flow back
 * through the one stored PermissionHandler, and key presses are swallowed while the screen is
 * open.
 */
package com.lr.jimuboxmobile.easeUI

import android.Manifest
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.permission.PermissionUtils
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.CustomerServiceConfig
import com.lr.jimuboxmobile.viewmodel.CustomerVM
import com.lr.sobot.image.SobotImageLoader
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.sobot.chat.SobotApi
import com.sobot.chat.api.model.Information
import org.json.JSONObject
import javax.inject.Inject

/**
 * 客服启动页：启动期间不响应按键操作，
 * 根据服务端配置启动智齿或七鱼客服，启动后或出错时关闭EaseStartActivity
 */
@Route(path = "/customer/service")
class EaseStartActivity : FragmentActivity() {

    /**
     * Set when the config response arrives. initCustomerService reads it again after the
     * permission step, so it must be assigned before that path runs.
     */
    private var serviceConfig: CustomerServiceConfig? = null
    /**
     * Holds the handler from the last requestPermission call that actually prompted.
     * onRequestPermissionsResult dispatches to it and does nothing while it is null.
     */
    private var permissionHandler: PermissionHandler? = null

    /**
     * Injected factory that ViewModelProviders uses in onCreate to build CustomerVM.
     */
    @Inject
    @JvmField
    var mViewModelFactory: ViewModelProvider.Factory? = null
    lateinit var mCustomerVM: CustomerVM

    /**
     * Prefix for guest identities: with device id "abc", the guest id becomes "guestabc" for both
     * providers.
     */
    private val guestId = "guest"
    /**
     * Used as the SharedUtil key that stores the last user id handed to Qiyu, not as a display
     * name.
     */
    private val guestName = "guestname"
    /**
     * Config codes compared against serviceConfig.config. initCustomerService also treats code 1
     * as a provider that has gone offline.
     */
    private val sobotType = 3
    private val qiyuType = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_east)
        // Together with onKeyDown, this keeps the user from leaving before a chat screen opens.
        this.setFinishOnTouchOutside(false)
        mCustomerVM = ViewModelProviders.of(this, mViewModelFactory).get(CustomerVM::class.java)
        checkCustomerServiceConfigAndInit()
    }

    private fun checkCustomerServiceConfigAndInit() {
        // The observer is bound to this activity's lifecycle and runs when the LiveData delivers a
        // response. A non-200 response shows its message and then finishes.
        mCustomerVM.getCustomerServiceConfig().observe(this, Observer<ApiResponse<CustomerServiceConfig>> {
            if (it != null && it.code == 200) {
                serviceConfig = it.data
                if (serviceConfig!!.config == qiyuType) {
                    initQiyuCustomerService()
                } else if (serviceConfig != null && serviceConfig!!.config == sobotType) {
                    initSobotCustomerService()
                } else {
                    finish()
                }
            } else {
                customerServiceError(it!!.message)
                finish()
            }
        })
    }

    /**
     * 未登录时先获取权限，再以游客身份启动客服；
     * 登录后使用用户名作为七鱼客服的用户ID。
     */
    private fun initQiyuCustomerService() {
        if (JimuboxEnv.getIsLogin()) {
            // Qiyu gets the user name as both name and id, while Sobot gets the numeric userId as
            // its uid.
            val userName = JimuboxEnv.getUserInfo()!!.userName
            doStartQiyuCustomerService(userName, userName)
        } else {
            checkPermissinonAndLogin()
        }
    }

    /**
     * 未登录时先获取权限，再以游客身份启动客服；
     * 登录后使用用户ID作为智齿客服的用户ID。
     */
    private fun initSobotCustomerService() {
        if (JimuboxEnv.getIsLogin()) {
            val userName = JimuboxEnv.getUserInfo()!!.userName
            val userId = JimuboxEnv.getUserInfo()!!.userId
            startSobotCustomerService(userName, userId.toString())
        } else {
            checkPermissinonAndLogin()
        }
    }

    //获取读取手机状态权限后，以游客身份启动客服
    private fun checkPermissinonAndLogin() {
        // If the permission is already granted, the prompt is skipped and the guest launch starts
        // at once.
        if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED) {

            //这里要求权限，授权后再启动客服
            requestPermission(arrayOf(Manifest.permission.READ_PHONE_STATE),
                    object : PermissionHandler() {
                        override fun onGranted() {
                            initCustomerService()
                        }

                        override fun onDenied() {
                            this@EaseStartActivity.finish()
                        }

                        // Passes a full sentence as the permission name, so the dialog embeds that
                        // sentence in its settings message.
                        override fun onNeverAsk(permissionName: String): Boolean {
                            return super.onNeverAsk("请开启获取手机权限后尝试")
                        }
                    })
        } else {
            initCustomerService()
        }
    }

    //主要为了判断智齿和七鱼
    private fun initCustomerService() {
        // This guest path is reached after the permission step; without a config there is nothing
        // to launch.
        if (serviceConfig == null) {
            this.finish()
            return
        }

        //对环信的配置，直接关掉自己
        if (serviceConfig!!.config == 1) {
            Toast.makeText(this, "环信已下线,请修改配置", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        if (serviceConfig!!.config == sobotType) {
            // The device-based guest id serves as both display name and uid, so the same device
            // keeps the same chat identity.
            val userName = guestId + MiscUtils.getDeviceId2(this)
            val userId = userName
            startSobotCustomerService(userName, userId)
        } else if (serviceConfig!!.config == qiyuType) {
            val userName = guestId + MiscUtils.getDeviceId2(this)
            val userId = userName
            doStartQiyuCustomerService(userName, userId)
        } else {
            Toast.makeText(this, "环信已下线,请修改配置", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun startSobotCustomerService(userName: String, userId: String) {
        val info = Information()
        info.setAppkey(SOBOT_KEY)    //Appkey
        info.setUname(userName)
        info.setUid(userId)
        info.a(false)
        info.d(false)
        // Profile fields are sent only for logged-in users. StringUtils masks the real name and
        // formats the phone number before they are passed on.
        if (JimuboxEnv.getIsLogin()) {
            info.setFace(JimuboxEnv.getUserInfo()!!.profilePic)//设置用户头像
            info.setRealname(StringUtils.maskName(JimuboxEnv.getUserInfo()!!.realName))//设置用户真实名称
            info.setTel(StringUtils.formatPhone(JimuboxEnv.getUserInfo()!!.mobile))//设置用户真实手机号
        }
        //设置智齿图片加载器
        com.sobot.chat.d.t.a(SobotImageLoader())
        //界面跳转
        SobotApi.startSobotChat(this, info)
        // Finishes right after handing off; the chat runs in the SDK's own activity.
        finish()
    }

    /**
     * 启动七鱼客服,启动之前必须获取用户的唯一标示ID，以及昵称
     */
    private fun doStartQiyuCustomerService(userName: String, userId: String) {
        //偏好设置中没有存七鱼ID，或前后两次七鱼用户ID一致时直接启动，
        //否则先清除七鱼当前的用户信息再启动
        val storedId = SharedUtil.getString(guestName)
        // Example: the stored id is "guestabc" and the user has now logged in as "alice". The ids
        // differ, so Qiyu's current user is cleared before the new one is set. An empty store or a
        // matching id skips the clearing step.
        if (TextUtils.isEmpty(storedId) || userId == storedId) {
            startQiyuCustomerService(userName, userId)
        } else {
            Unicorn.setUserInfo(null, object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    val handler = this@EaseStartActivity.window.decorView
                    // After clearing succeeds, the start is posted 500 ms later on the window's
                    // decor view instead of running inline. Failure or an exception closes the
                    // screen without opening the chat.
                    handler.postDelayed({
                        startQiyuCustomerService(userName, userId)
                    }, 500)
                }

                override fun onFailed(code: Int) {
                    this@EaseStartActivity.finish()
                }

                override fun onException(e: Throwable?) {
                    this@EaseStartActivity.finish()
                }
            })
        }
    }

    private fun startQiyuCustomerService(userName: String, userId: String) {
        val info = YSFUserInfo()
        info.userId = userId
        if (JimuboxEnv.getIsLogin()) {
            // JSONObject.quote escapes each value and wraps it in quotes, so names containing
            // quotes or backslashes still produce a valid JSON array.
            info.data = "[{\"key\":\"user_name\",\"label\":\"用户名\", \"value\":" + JSONObject.quote(JimuboxEnv.getUserInfo()!!.userName) + "}" + "," +
                    "{\"key\":\"avatar\",\"label\":\"用户头像\", \"value\": " + JSONObject.quote(JimuboxEnv.getUserInfo()!!.profilePic) + "}" + "]"
        } else {
            // Guests send only one field, real_name, which carries the generated guest id.
            info.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(userName) + "}]"
        }

        Unicorn.setUserInfo(info)
        val sourceEntry = ConsultSource(null, null, null)
        Unicorn.openServiceActivity(this, "在线客服", sourceEntry)
        // Recorded after the chat opens, so the next launch can compare ids in
        // doStartQiyuCustomerService.
        SharedUtil.putString(guestName, userId)
        this.finish()
    }


    private fun customerServiceError(errorMsg: String) {
        ToastUtils.showToast(this, errorMsg)
        // Posts another finish two seconds later on a new Handler tied to the calling thread's
        // looper.
        Handler().postDelayed({
            this@EaseStartActivity.finish()
        }, 2000)
    }

    protected fun requestPermission(permissions: Array<String>, handler: PermissionHandler) {
        // If already granted, onGranted runs synchronously and the handler is never stored.
        if (PermissionUtils.hasPermissions(this, permissions)) {
            handler.onGranted()
        } else {
            this.permissionHandler = handler
            // The request code is always 1, and onRequestPermissionsResult does not check
            // requestCode.
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: kotlin.Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHandler == null) return

        // If all permissions are granted, onGranted runs. If not, and
        // PermissionUtils.shouldShowRationale reports false, a toast is shown and the screen
        // finishes here without involving the handler. Otherwise the handler's onDenied runs.
        if (PermissionUtils.isAllGranted(grantResults)) {
            permissionHandler!!.onGranted()
        } else if (!PermissionUtils.shouldShowRationale(this, arrayOf(*permissions))) {
            Toast.makeText(this, "权限已被拒绝,请在设置-应用-权限中打开", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            permissionHandler!!.onDenied()
        }
    }

    /**
     * Returning true consumes every key, Back included, so keys cannot dismiss the screen while it
     * launches.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return true
    }

    abstract inner class PermissionHandler() {
        abstract fun onGranted()

        abstract fun onDenied()

        /**
         * Shows a non-cancelable dialog whose positive button opens this app's system details
         * settings through a package: URI, and then returns true. The message names permissionName
         * when it is non-empty and falls back to generic text otherwise.
         */
        open fun onNeverAsk(permissionName: String): Boolean {
            var message =
                    if (!TextUtils.isEmpty(permissionName)) {
                        "在设置-应用-权限中开启${permissionName}权限，以保证功能的正常使用"
                    } else {
                        "在设置-应用-权限中开启权限，以保证功能的正常使用"
                    }

            AlertDialog.Builder(this@EaseStartActivity)
                    .setTitle("权限申请")
                    .setMessage(message)
                    .setPositiveButton("去开启", DialogInterface.OnClickListener { dialog, _ ->
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri = Uri.fromParts("package",
                                this@EaseStartActivity.packageName, null)
                        intent.data = uri
                        this@EaseStartActivity.startActivity(intent)
                        dialog.dismiss()
                    }) .setNegativeButton("取消",null)
                    .setCancelable(false)
                    .show()
            return true
        }


    }

    /**
     * SOBOT_KEY is passed to Information.setAppkey in startSobotCustomerService.
     */
    companion object {
        val QIYU_KEY = "YOUR_QIYU_APP_KEY"
        val SOBOT_KEY = "YOUR_SOBOT_APP_KEY"
    }

}
