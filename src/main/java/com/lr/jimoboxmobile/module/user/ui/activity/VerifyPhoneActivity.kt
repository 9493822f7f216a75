/*
 * Binds a mobile number to the account by first requesting an SMS code and then submitting the
 * number with that code. The get-code button checks the number, disables itself, starts a
 * 60-second PhoneCountDownTimer that shows the seconds left on the button, and asks CommonVM for a
 * code. If that request fails, cancelCounter stops the timer and restores the button. The verify
 * button checks both fields, then calls UserVM.bindMobileV2 or bindNewMobile depending on
 * magicCode and shows a loading dialog until the result arrives. On success the screen sets
 * RESULT_OK and finishes.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import kotlinx.android.synthetic.main.activity_verify_phone.*

/**
 * 手机验证页面:
 * 用于：绑定手机
 */
@Route(path = "/user/verifyPhone")
class VerifyPhoneActivity : BaseActivity() {

    val TAG: String = "VerifyPhoneActivity"
    val TAG_VerifyPhoneActivity: String = TAG + "VerifyPhoneActivity"
    private val TAG_BINDPHONE: String = TAG_VerifyPhoneActivity + "BINDPHONE"

    // Filled from the route extra of the same name. Only bindNewPhone reads it: after a successful
    // bind it also opens the settings route.
    @Autowired(name = "fromUnbind")
    @JvmField var fromUnbind: Boolean = false // 是否来自解绑的动作
    @Autowired(name = "noneBindPhone")
    @JvmField var noneBindPhone: Boolean? = false

    private lateinit var commonVM: CommonVM

    private lateinit var userVM: UserVM
    // A non-null, non-empty value selects bindMobileV2 and is sent with the request; otherwise
    // bindNewMobile is used and this value is ignored.
    @Autowired(name = "magicCode")
    @JvmField var magicCode: String? = null


    // 定时器
    private var counter: PhoneCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_phone)
        // Both ViewModels must be set before initViewAction wires the buttons, because the click
        // paths use these lateinit fields.
        commonVM = ViewModelProviders.of(this, mViewModelFactory).get(CommonVM::class.java)
        userVM = ViewModelProviders.of(this, mViewModelFactory).get(UserVM::class.java)
        setCenterText(getString(R.string.title_activity_verify_phone))
        initViewAction()
    }

    // 设置按钮点击事件
    private fun initViewAction() {
        btnGetCode.setOnClickListener {
            attemptGetCode()
        }

        btnVerifyPhone.setOnClickListener {
            attemptBindPhone()
        }
    }

    /**
     * 获取验证码前验证
     */
    fun attemptGetCode() {
        val phone: String = txtPhone.text.toString()

        var focusView: View? = null
        // Set only when a check fails; the success branch returns early, so the focus step below
        // runs only for invalid input.
        var mCancle = false

        when {
            // 验证手机号格式
            StringUtils.isEmpty(phone) -> {
                focusView = txtPhone
                mCancle = true
                ToastUtils.showToast(this, "请输入手机号码")
            }
            // Accepts exactly 11 digits with a leading 1. For example "13800000000" passes, while
            // a 10-digit or a letter-containing string fails.
            !(checkString(phone, "^[1][0-9]{10}$")) -> {
                focusView = txtPhone
                mCancle = true
                ToastUtils.showToast(this, "手机号码格式不正确")
            }
            else -> {
                // 开始倒计时
                btnGetCode.isEnabled = false
                // Runs for 60,000 ms and ticks every 1,000 ms. The button stays disabled until
                // onFinish or cancelCounter, so a second timer can't be started while one is
                // running.
                counter = PhoneCountDownTimer(60 * 1000, 1 * 1000L)
                counter?.start()
                btnGetCode.setTextColor(resources.getColor(R.color.gray))
                // The countdown is already running when the request goes out, so the failure path
                // in getSMSCode must undo it.
                getSMSCode(phone, SMSCodeEnum.JIMUSmsCodeTypeBind.value)
                return
            }
        }

        if (mCancle) {
            // 设置获焦
            focusView!!.requestFocus()
        }
    }

    /**
     * 验证字符串的格式是否合法
     */
    private fun checkString(source: String, reg: String): Boolean {
        return source.matches(Regex(reg))
    }

    /**
     * 获取短信验证码
     */
    private fun getSMSCode(phone: String, type: Int) {
        // A null response or any code other than 200 counts as failure. The toast then shows the
        // server message, which may be null.
        commonVM.getSMSCode(phone, type).observe(this, Observer {
            if (it == null || it.code != 200) {
                ToastUtils.showToast(this, it?.message)
                cancelCounter()
            }
        })
    }

    /**
     * 绑定手机号码请求
     */
    private fun attemptBindPhone() {
        val phone = txtPhone.text.toString()
        val codeStr = txtCode.text.toString()

        var focusView: View? = null
        var cancel = false
        // The checks run in this order and only the first failure is reported. For example, phone
        // "12" with an empty code gives "请输入手机验证码", not the format error.
        when {
            // 验证手机号码
            StringUtils.isEmpty(phone) -> {
                focusView = txtPhone
                cancel = true
                ToastUtils.showToast(this, "请输入手机号码")
            }
            // 验证验证码
            StringUtils.isEmpty(codeStr) -> {
                focusView = txtCode
                cancel = true
                ToastUtils.showToast(this, "请输入手机验证码")
            }
            // 验证手机号码格式
            !(checkString(phone, "^[1][0-9]{10}$")) -> {
                focusView = txtPhone
                cancel = true
                ToastUtils.showToast(this, "手机号码格式不正确")
            }
            // 验证验证码格式
            codeStr.length < 4 -> {
                focusView = txtCode
                cancel = true
                ToastUtils.showToast(this, "验证码长度不正确")
            }
            else -> {
                // Which bind request is sent depends on magicCode: when present it uses
                // bindMobileV2, otherwise bindNewMobile. Both observers dismiss the loading
                // dialog on every outcome.
                if (!magicCode.isNullOrEmpty()) {
                    bindNewPhone()
                } else {
                    bindPhone()
                }

                // The dialog opens after the request has been started, and only the observer of
                // that request closes it.
                showLoadingDialog()
                return
            }
        }

        if (cancel) {
            // 表单存在内容问题，不提交直接获焦
            focusView!!.requestFocus()
        }
    }

    private fun bindNewPhone() {
        val phone = txtPhone.text.toString()
        val codeStr = txtCode.text.toString()
        userVM.bindMobileV2(
            phone,
            codeStr,
            magicCode ?: "",
            SMSCodeEnum.JIMUSmsCodeTypeBind.value
        )
            .observe(this,
                Observer {
                    if (it != null && it.code == 200) {
                        // 表示手机号验证成功，执行后续操作
                        dismissLoadingDialog()
                        // it.data is used directly as the success message text.
                        Toast.makeText(this, it.data, Toast.LENGTH_LONG).show()
                        this.setResult(Activity.RESULT_OK)
                        // The screen finishes before the navigation. CLEAR_TOP with SINGLE_TOP
                        // reuses an existing settings activity and removes the activities above
                        // it.
                        finish()
                        if (fromUnbind) {
                            // 返回设置界面
                            ARouter.getInstance()
                                    .build("/settings/main")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .navigation()
                        }
                    } else {
                        dismissLoadingDialog()
                        ToastUtils.showToast(this, it?.message)
                    }
                })
    }

    /**
     * 用于：绑定手机号码，验证验证码
     */
    private fun bindPhone() {
        val phone = txtPhone.text.toString()
        val codeStr = txtCode.text.toString()

        userVM.bindNewMobile(
            phone,
            codeStr
        )
                .observe(this,
                        Observer {
                            if (it != null && it.code == 200) {
                                // 表示手机号验证成功，执行后续操作
                                dismissLoadingDialog()
                                Toast.makeText(this, it.data, Toast.LENGTH_LONG).show()
                                this.setResult(Activity.RESULT_OK)
                                // Unlike bindNewPhone, this path never checks fromUnbind and only
                                // returns RESULT_OK to the caller.
                                finish()

                            } else {
                                dismissLoadingDialog()
                                ToastUtils.showToast(this, it?.message)
                            }
                        })

    }

    /**
     * 定时器
     */
    inner class PhoneCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Callback fired on regular interval.
         * @param millisUntilFinished The amount of time until finished.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder. For example, 59,400 ms left shows "59秒".
            val millis = millisUntilFinished / 1000L
            btnGetCode.text = "${millis}秒"
        }

        /**
         * Callback fired when the time is up.
         */
        override fun onFinish() {

            // Puts the button back in the same state that cancelCounter restores, so another code
            // can be requested.
            btnGetCode.isEnabled = true
            btnGetCode.text = "获取验证码"
            btnGetCode.setTextColor(resources.getColor(R.color.click_color))
        }
    }

    /**
     * 取消定时器
     */
    private fun cancelCounter() {
        // counter is null if no code was ever requested. Cancelling stops any further onTick or
        // onFinish calls.
        counter?.cancel()
        btnGetCode.isEnabled = true
        btnGetCode.setTextColor(resources.getColor(R.color.click_color))
        btnGetCode.text = "获取验证码"
    }

    /**
     * 回退
     */
    private fun handleBack() {
        finish()
    }

    /**
     * 退出当前Activity
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the screen without calling setResult, so the caller gets the default
        // canceled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks don't update btnGetCode after the activity is
        // destroyed.
        counter?.cancel()
        super.onDestroy()
    }
}
