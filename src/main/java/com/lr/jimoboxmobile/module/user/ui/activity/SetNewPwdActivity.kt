/*
 * Lets a user set a new password for the account identified by the route argument mobile, using an
 * SMS verification code. Creation builds two view models, then either sends a code right away or
 * resumes a countdown on the resend button, depending on timerTime. Submitting checks the code and
 * password locally, disables the submit button, and sends mobile, code and password through
 * FindPWDVM. On success a dialog sets the result to NEWPWDOK and finishes; on failure the button
 * is re-enabled and the server message is shown.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.CountDownTextHelper
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.widget.CustomToast
import com.lr.jimoboxmobile.module.user.viewmodel.FindPWDVM
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.common.weight.CallServiceDialog
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.model.db.entity.Phone
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.EmptyBody
import kotlinx.android.synthetic.main.activity_user_set_new_pwd.*
import javax.inject.Inject

@Route(path = "/user/setNewPwd")
class SetNewPwdActivity : BaseActivity() {
    /**
     * Phone number that codes are sent to and whose password is reset. It must be non-null before
     * attemptGetCode or setNewPwd runs, since both use it with !!.
     */
    @Autowired
    @JvmField
    var mobile: String? = null

    @Inject
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * Set by setShowError when a validation check fails. attemptUpdatePwd clears it before each
     * round of checks.
     */
    private var hasError: Boolean = false
    /**
     * The field from the last failed check. It receives focus after validation.
     */
    private var focusView: View? = null
    /**
     * Current visibility of the password field. It starts hidden and flips on each tap of
     * show_password.
     */
    private var passwordVisible: Boolean = false
    private var countDownTimer: CountDownTextHelper? = null
    private lateinit var findPwdVM: FindPWDVM
    private lateinit var commonVM: CommonVM

    /**
     * Countdown length in seconds. The default of 60 means "send a fresh code"; any other value
     * resumes an earlier countdown without sending one.
     */
    @JvmField
    @Autowired
    var timerTime: Long? = 60
    /**
     * Result code given to setResult after a successful reset, so the caller sees resultCode 1.
     */
    val NEWPWDOK = 1

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_set_new_pwd)
        setCenterText("新密码")
        // Both view models come from the injected factory, so it must be set before this call.
        findPwdVM = ViewModelProviders.of(this, viewModelFactory).get(FindPWDVM::class.java)
        commonVM = ViewModelProviders.of(this, viewModelFactory).get(CommonVM::class.java)
        // initView may start a code request, and initAction attaches the click handlers.
        initView()
        initAction()
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer updates the resend button after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }


    private fun initView() {
        // Example: a timerTime of 45 shows a 45000 ms countdown with the button disabled and sends
        // no code. A timerTime of 60 takes the else branch and requests a code immediately.
        if (timerTime == null || timerTime != 60L) {
            time_resend_code_test_phone.isEnabled = false
            time_resend_code_test_phone.setTextColor(resources.getColor(R.color.text_gray_white))
            countDownTimer = CountDownTextHelper(
                    timerTime!! * 1000,
                    1000,
                    time_resend_code_test_phone,
                    "获取验证码",
                    R.color.text_blue_color,
                    "秒后重新发送"
            )
            countDownTimer!!.start()
        } else {
            attemptGetCode()
        }
    }

    private fun initAction() {

        new_pwd_ok_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                attemptUpdatePwd()
            }
        })

        time_resend_code_test_phone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                attemptGetCode()
            }
        })
        show_password.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Example: with passwordVisible false, isShowPwd(true) shows the text and returns
                // false, so passwordVisible becomes true. The next tap reverses this.
                passwordVisible = !isShowPwd(!passwordVisible, txt_new_pwd1, show_password)
            }
        })

        contact_esq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog opens only after CALL_PHONE is granted.
                requestPermission(arrayOf(Manifest.permission.CALL_PHONE), object : BaseActivity.PermissionHandler() {

                    override fun onGranted() {
                        val callServiceDialog: CallServiceDialog = CallServiceDialog(this@SetNewPwdActivity)
                        var phone: Phone? = null
                        var helloInfo: HelloInfo? = JimuboxEnv.getHelloInfo()
                        // Uses the first phone from the environment's hello info, if there is one.
                        if (helloInfo != null && helloInfo.getPhones() != null) {
                            phone = helloInfo.getPhones().firstOrNull()
                        }
                        if (phone == null) {
                            // With no phone from hello info, falls back to the number in string
                            // resources under a fixed label.
                            var phoneNum = getString(R.string.call_phone_number)
                            phone = Phone("出借业务客服电话", phoneNum)
                        }
                        callServiceDialog.showCallDialog(this@SetNewPwdActivity, phone)
                    }

                    override fun onDenied() {
                        Toast.makeText(this@SetNewPwdActivity, "拒绝", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        // Passes its own label and this activity to the base handler instead of
                        // the arguments it receives.
                        return super.onNeverAsk("拨打电话", this@SetNewPwdActivity)
                    }

                })
            }
        })
    }

    /**
     * Applies the state named by isShow and returns its opposite.
     */
    fun isShowPwd(isShow: Boolean, editText: EditText, button: ImageView): Boolean {
        //            显示密码
        if (isShow) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so it is set back to the end
            // of the text.
            editText.setSelection(editText.text.toString().length)
            button.setImageResource(R.mipmap.btn_password_show)
        } else {
//            隐藏密码
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.text.toString().length)
            button.setImageResource(R.mipmap.btn_password_hide)
        }
        return !isShow
    }

    private fun attemptGetCode() {
        // The button is disabled before the request, so repeated taps cannot send more requests
        // while one is pending.
        time_resend_code_test_phone.isEnabled = false
        time_resend_code_test_phone.setTextColor(resources.getColor(R.color.text_gray_white))
        commonVM.getSMSCode(mobile!!, SMSCodeEnum.JIMUSmsCodeTypeForgetPwd.value).observe(this, object : Observer<ApiResponse<EmptyBody>> {
            override fun onChanged(t: ApiResponse<EmptyBody>?) {
                if (t != null) {
                    // On code 200 the masked number is shown and the countdown starts. Any other
                    // code shows the server message and re-enables the button through
                    // cancelCounter. A null response changes nothing.
                    if (t.code == 200) {
                        if (!TextUtils.isEmpty(mobile)) {
                            user_phone.text = "验证短信已经发送到" + MiscUtils.maskMiddle(mobile)
                        }
                        send_mobile_layout.visibility = View.VISIBLE
                        countDownTimer = CountDownTextHelper(
                                timerTime!! * 1000,
                                1000,
                                time_resend_code_test_phone,
                                "获取验证码",
                                R.color.text_blue_color,
                                "秒后重新发送"
                        )
                        countDownTimer!!.start()
                    } else {
                        if (!TextUtils.isEmpty(mobile)) {
                            user_phone.text = t.message
                        }

                        send_mobile_layout.visibility = View.VISIBLE
                        cancelCounter()
                    }
                }
            }

        })
    }

    /**
     * Returns the resend button to its enabled, blue, initial-label state after a failed send.
     */
    private fun cancelCounter() {
        countDownTimer?.cancel()
        time_resend_code_test_phone.isEnabled = true
        time_resend_code_test_phone.setText("获取验证码")
        time_resend_code_test_phone.setTextColor(resources.getColor(R.color.text_blue_color))
    }

    /**
     * 设置按钮点击
     */
    private fun attemptUpdatePwd() {
        // Reset errors.
        hasError = false
        // Checks run in order and only the first failure is reported. Example: an empty code is
        // reported even when the password is also empty.
        var phone_number = txtUserPhoneCode.text.toString()
        var strNPass1 = txt_new_pwd1.text.toString()
        if (TextUtils.isEmpty(phone_number)) {
            setShowError(true, txtUserPhoneCode, "设置失败", "请输入验证码")
        } else if (TextUtils.isEmpty(strNPass1)) {
            setShowError(true, txt_new_pwd1, "设置失败", "请输入密码")
        } else if (strNPass1.length < 8) {
            setShowError(true, txt_new_pwd1, "设置失败", "新密码不符合要求，密码必须是8到32位长度，且同时包含数字和字母")
        } else if (!StringUtils.matches(strNPass1, "^(?=.*[a-zA-Z].*)(?=.*[0-9].*)[A-Za-z0-9\\^\\$\\.\\+\\*_@!#%&~=-]{8,32}\$")) {
            setShowError(true, txt_new_pwd1, "设置失败", "新密码不符合要求，密码必须是8到32位长度，且同时包含数字和字母")
        }
        if (hasError) {
            // focusView is set whenever hasError is true, because each failing check goes through
            // setShowError.
            focusView!!.requestFocus()
        } else {
            hasError = false
        }

        if (!hasError) {
            // The submit button stays disabled until the reset response arrives. Only the failure
            // path in setNewPwd enables it again.
            findPwdVM.setButtonStatus(new_pwd_ok_button, false)
            setNewPwd()
        }
    }


    /**
     * 错误提示
     * @param hasError
     * @param focusView
     * @param errorTitle
     * @param errorMsg
     */
    private fun setShowError(hasError: Boolean, focusView: View, errorTitle: String, errorMsg: String) {
        // These fields carry the failure back to attemptUpdatePwd, which reads them after the
        // checks.
        this.hasError = hasError
        this.focusView = focusView
        // The keyboard is hidden first, using the failing field's window token, so the centered
        // toast is not covered.
        var inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏的同时去阻止InputMethodManager重新显示
        inputManager.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val toast = CustomToast(this, errorTitle, errorMsg)
        //  设置全局变量Duration
        toast.setDuration(Toast.LENGTH_SHORT)
        //  设置屏幕居中弹出
        toast.setGravity(Gravity.CENTER, 20, 20)
        //  显示Toast
        toast.show()
    }

    /**
     * 设置新密码
     */
    private fun setNewPwd() {
        var verifyCode = txtUserPhoneCode.text.toString()
        var newPassword = txt_new_pwd1.text.toString()
        // The new password is sent twice, as both the password and its confirmation.
        findPwdVM.resetPassword(mobile!!, verifyCode, newPassword, newPassword).observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(t: ApiResponse<String>?) {
                // A null response is handled like a failure, and t?.message may then be null.
                if (t != null && t.code == 200) {
                    showConfirmDialog()
                } else {
                    findPwdVM.setButtonStatus(new_pwd_ok_button, true)
                    val toast = CustomToast(this@SetNewPwdActivity, "设置失败", t?.message)
                    //  设置全局变量Duration
                    toast.setDuration(Toast.LENGTH_SHORT)
                    //  设置屏幕居中弹出
                    toast.setGravity(Gravity.CENTER, 20, 20)
                    //  显示Toast
                    toast.show()
                }
            }

        })
    }


    private fun showConfirmDialog() {
        // The dialog uses a style from the common library's resources, hence the fully qualified
        // R.
        val dialog = TwoTextDialog(this, com.lr.jimuboxmobile.lib.common.R.style.assign_dialog)
        dialog.setTitleText("设置成功")
        dialog.setSingleButton("确定", object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // Closing is possible only through this button, because outside taps are disabled
                // below.
                setResult(NEWPWDOK)
                finish()
            }
        })
        dialog.setContent("请妥善保管您的密码！")
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
