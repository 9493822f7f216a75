/*
 * Checks the password for the stored user name before letting them record a new gesture pattern,
 * and adds an image captcha when the server asks for one. The bottom button checks the input on
 * the screen first. loginProcess then watches the login result from UserVM. On success it resets
 * the push aliases and opens LockPatternActivity with request code 1201. onActivityResult joins
 * the returned pattern with commas, saves it through GestureUtils and shows a one-button dialog
 * that closes the screen. Both the title-bar back button and the back key send a user without a
 * login session to the main tab; otherwise the screen just finishes.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.base.format.UserLoginStatus
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.constant.DataConstant
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.network.network.manager.NetworkManager
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils
import com.lr.jimuboxmobile.logger.Logger2
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * 手势密码修改
 */
@Route(path = "/gesture/modify")
class ModifyGestureActivity : BaseActivity() {
    /**
     * commonVM loads the captcha image and userVM runs the login; both are assigned in onCreate
     * before any listener is attached, and reading either earlier throws because they are
     * lateinit.
     */
    lateinit var commonVM: CommonVM
    lateinit var userVM: UserVM
    /**
     * Created on the first success and reused on later ones.
     */
    private var gestureDialog: TwoTextDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_gesture_layout)
        setCenterText("账户验证")
        // Both view models come from the same factory before initLisenter runs, because the click
        // handlers read them.
        commonVM = ViewModelProviders.of(this, mViewModelFactory).get(CommonVM::class.java)
        userVM = ViewModelProviders.of(this, mViewModelFactory).get(UserVM::class.java)
        initData()
        initLisenter()
    }

    /**
     * 展示用户名
     */
    private fun initData() {
        // With an empty nickname the name view keeps its layout text.
        if (!TextUtils.isEmpty(JimuboxEnv.getNickName())) {
            val username = findViewById<TextView>(R.id.user_name)
            username.text = JimuboxEnv.getNickName()
        }
    }

    private fun initLisenter() {
        // Tapping the captcha image loads a fresh one; the progress bar and tip views are passed
        // along for the loader to update.
        findViewById<ImageView>(R.id.imgCode).setOnClickListener {
            commonVM.loadCodeImage(
                this,
                findViewById<ImageView>(R.id.imgCode),
                findViewById<ProgressBar>(R.id.veritify_code_progressbar),
                findViewById<TextView>(R.id.veritify_code_tip)
            )
        }
        // Without a login session this opens tab 0 of the /app/main route instead of finishing;
        // onKeyDown repeats the same choice for the hardware back key.
        setLeftOnClickListener(View.OnClickListener {
            if (!JimuboxEnv.getIsLogin()) {
                ActivityUtils.navigateToTab("/app/main", 0, 0)
            } else {
                finish()
            }
        })
        //登录
        findViewById<Button>(R.id.bottom_btn).setOnClickListener {
            // A tap that isFastClick reports as too quick is dropped before any check or request.
            if (ActivityUtils.isFastClick()) {
                return@setOnClickListener
            }
            val password = findViewById<EditText>(R.id.txtPassword).text.toString()
            // For example, "12345" has 5 characters, so it gets the toast and no request is sent.
            if (password.length < 6) {
                //密码不能小于6位
                ToastUtils.showToast(this, R.string.toast_setting_pwd6)
                return@setOnClickListener
            }
            val code = findViewById<EditText>(R.id.txtCode).text.toString()
            // The 4-character rule applies only while the captcha row is visible, so with the row
            // hidden any code, even an empty one, is sent.
            if (code.length < 4 && findViewById<RelativeLayout>(R.id.layoutCode).visibility == View.VISIBLE) {
                //图片验证码格式不正确
                ToastUtils.showToast(this, R.string.toast_setting_code4)
                return@setOnClickListener
            }
            // The user name comes from stored state, not from the screen; only the password and
            // code are typed.
            loginProcess(JimuboxEnv.getUserName(), password, code)
        }
    }

    /**
     * 登录
     */
    private fun loginProcess(username: String, password: String, code: String) {
        // The loading dialog is dismissed at the start of the observer for every emitted value,
        // including null.
        showLoadingDialog()
        userVM.login(username, password, code).observe(this, Observer { loginResource ->
            dismissLoadingDialog()
            if (null != loginResource) {
                // There are three outcomes: code 200 with loginStatus true goes on to the gesture
                // screen; code 200 with loginStatus false clears the stored login and shows the
                // reason; any other code shows the message and loads a new captcha image.
                if (loginResource.code == 200) {
                    if (loginResource.data.loginStatus) {
                        UserLoginStatus.isLogin = loginResource.data.loginStatus
                        initPush(loginResource.data.basicInfo.userName)
                        showModifyGestureActivity()
                    } else {
                        NetworkManager.getInstance().clear()
                        JimuboxEnv.cleanLogin()
                        // The captcha row is revealed only when the reply asks for it, and it then
                        // stays visible for later attempts.
                        if (loginResource.data.requireCaptcha) {
                            showVerifyCodeLayout()
                        }
                        Toast.makeText(this, loginResource.data.reason, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, loginResource.message, Toast.LENGTH_LONG).show()
                    commonVM.loadCodeImage(
                        this,
                        findViewById<ImageView>(R.id.imgCode),
                        findViewById<ProgressBar>(R.id.veritify_code_progressbar),
                        findViewById<TextView>(R.id.veritify_code_tip)
                    )
                }
            }
        })
    }

    /**
     * 展示验证码输入布局
     */
    private fun showVerifyCodeLayout() {
        // The row is made visible before the image request, so the progress and tip views are
        // already on screen.
        findViewById<RelativeLayout>(R.id.layoutCode).visibility = View.VISIBLE
        commonVM.loadCodeImage(
            this,
            findViewById<ImageView>(R.id.imgCode),
            findViewById<ProgressBar>(R.id.veritify_code_progressbar),
            findViewById<TextView>(R.id.veritify_code_tip)
        )
    }

    /**
     * 跳转到设置手势密码页面
     */
    private fun showCreateGesture(loginUser: LoginUser) {
        val intent = Intent(LockPatternActivity.ACTION, null, this, LockPatternActivity::class.java)
        intent.putExtra("userName", loginUser.basicInfo.userName)
        intent.putExtra("realName", loginUser.basicInfo.realName)
        intent.putExtra("profilePic", loginUser.basicInfo.profilePic)
        startActivityForResult(intent, 1201)
    }

    /**
     * 推送处理
     */
    private fun initPush(username: String) {
        // userId is the stored name, while username comes from the login reply; they are used for
        // the old and new alias.
        val userId = JimuboxEnv.getUserName()
        // 小米推送：重置别名
        MiPushClient.setAlias(this, StringUtils.encode(username), null)

        // 友盟推送：重置别名
        val mPushAgent = PushAgent.getInstance(this)
        // The old alias is removed under the stored user name and the new one is set under the
        // name from the login reply. Both are encoded the same way so the values match.
        mPushAgent.deleteAlias(StringUtils.encode(userId), DataConstant.ALIAS_TYPE_JIMU, UTrack.ICallBack { _, _ -> })
        // This callback only logs the outcome, so a failed alias does not stop the flow.
        mPushAgent.setAlias(StringUtils.encode(username), DataConstant.ALIAS_TYPE_JIMU, object : UTrack.ICallBack {
            override fun onMessage(isSuccess: Boolean, message: String?) {
                Logger2.log(Tags, "addAlias:" + isSuccess + message)
            }
        })
    }

    /**
     * 跳转到手势密码页面
     */
    fun showModifyGestureActivity() {
        // 1201 must match the request code checked in onActivityResult.
        startActivityForResult(
            Intent(
                LockPatternActivity.ACTION,
                null,
                this,
                LockPatternActivity::class.java
            ), 1201
        )
    }

    /**
     * 修改手势密码成功后页面返回处理回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, is left to super alone.
        if (requestCode == 1201 && resultCode == RESULT_OK) {
            val chosenPattern: CharArray? =
                data?.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)
            if (chosenPattern != null) {
                // length is the last index, so the loop covers every element.
                val length: Int = chosenPattern.size - 1
                var pattern = ""
                for (i in 0..length) {
                    pattern += chosenPattern[i].toString() + ","
                }
                // For example, ['1','5','9'] builds "1,5,9," and the trailing comma is cut, giving
                // "1,5,9"; an empty array leaves "" with no comma, so an empty string is saved.
                if (pattern.contains(","))
                    pattern = pattern.substring(0, pattern.length - 1)
                GestureUtils.saveGesture(pattern)
                showModifyGestureSuccess()
            } else {
                throw KotlinNullPointerException()
            }
        }
    }

    /**
     * 弹出修改手势密码成功提示框
     */
    private fun showModifyGestureSuccess() {
        // Because the dialog cannot be cancelled, only its button can close it, and that also
        // finishes the activity.
        if (gestureDialog == null) {
            gestureDialog = TwoTextDialog(this, R.style.assign_dialog)
            gestureDialog?.setCancelable(false)
        }
        gestureDialog?.setTitleText("提示")
        gestureDialog?.setContent("手势密码修改成功。")
        gestureDialog?.setSingleButton("确定", View.OnClickListener {
            gestureDialog?.dismiss()
            finish()
        })
        gestureDialog?.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!JimuboxEnv.getIsLogin()) {
                ActivityUtils.navigateToTab("/app/main", 0, 0)
            } else {
                finish()
            }
            // Returning true consumes the key, so the default back handling does not run as well.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Log tag used by the setAlias callback.
     */
    val Tags: String = "ModifyGestureActivity"

}
