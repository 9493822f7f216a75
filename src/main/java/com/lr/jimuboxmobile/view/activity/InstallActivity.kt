/*
 * Installs an APK whose path arrives as the app_file intent extra, then closes the app. onCreate
 * builds the File and calls checkInstall. On Android O and above, checkInstall asks for the
 * unknown-sources permission through a dialog and the system settings page, opened with request
 * code 100, before it calls installApk. installApk starts the system installer with request code
 * 400, and onActivityResult ends the app once that screen returns. Declining at any step goes
 * through finishAndExitApp.
 */
package com.lr.jimuboxmobile.view.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.FileProvider
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import java.io.File

/**
 *
 * 安装页
 */
@Route(path = "/versionUpdate/install")
class InstallActivity : Activity() {
    /**
     * Path of the APK, read once from the launching intent in onCreate.
     */
    private var filePath: String? = null
    private var file: File? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        filePath = getIntent().getStringExtra("app_file")
        // TextUtils.isEmpty treats both a null and an empty extra as missing.
        if (!TextUtils.isEmpty(filePath)) {
            file = File(filePath!!)
        } else {
            finishAndExitApp()
        }

        checkInstall()

    }


    /**
     * 打开允许安装未知来源应用的设置页
     */
    private fun toInstallPermissionSettingIntent() {
        // The package: URI opens the settings screen on this app's own entry rather than on the
        // general list.
        val packageURI = Uri.parse("package:" + getPackageName())
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivityForResult(intent, 100)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 is the same request code used for the settings page, and any denied entry in
        // grantResults closes the app.
        if (requestCode == 100) {
            for (i in grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    installApk()
                } else {
                    finishAndExitApp()
                }
            }
        }
    }

    /**
     * 开启安装应用的权限
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Returning from the settings screen with RESULT_OK goes on to the install, and any
            // other result closes the app.
            if (resultCode == RESULT_OK) {
                installApk()
                //在这弹出安装
            } else {
                finishAndExitApp()
            }
        }

        // When the installer activity returns, the app is finished and exited whatever the result
        // code is.
        if (requestCode == 400) {
            finishAndExitApp()
        }
    }


    /**
     * 检测安装权限
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun checkInstall() {
        // Below Android O there is no per-app install permission, so installApk runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls stays false until the user allows installs from this app.
            if (!getPackageManager().canRequestPackageInstalls()) { //未开启安装权限
                // The dialog is not cancelable, so it can only be left through one of its two
                // buttons.
                AlertDialog.Builder(this)
                        .setTitle("安装权限")
                        .setMessage("需要打开允许来自此来源，请去设置中开启此权限")
                        .setPositiveButton("去开启", { dialogInterface, i ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                toInstallPermissionSettingIntent()
                            }
                        })
                        .setNegativeButton("取消") { dialogInterface, i ->
                            dialogInterface.dismiss()
                            finishAndExitApp()
                        }.setCancelable(false)
                        .show()
            } else {
                installApk()
            }
        } else {
            installApk()
        }
    }

    private fun finishAndExitApp() {
        // Finishes this screen and then exits the whole application through ActivityStack.
        finish()
        ActivityStack.exitApplication()
    }


    /**
     * 安装应用
     */
    private fun installApk() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 需要授权
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            //兼容Android 7.0，使用FileProvider替代File://
            val contentUri: Uri = FileProvider.getUriForFile(this, "com.lr.jimuboxmobile.fileprovider", file!!)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else { // 不需要授权
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            // NEW_TASK is set only on the pre-N branch, because on the N+ branch setFlags leaves
            // just the read grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setAction(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Started for result with code 400 so that onActivityResult can exit the app after the
        // installer closes.
        startActivityForResult(intent, 400)
    }


}
