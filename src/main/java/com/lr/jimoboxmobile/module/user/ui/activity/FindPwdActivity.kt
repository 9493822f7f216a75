/*
 * Password-recovery screen that checks a phone number and an image code, then asks FindPWDVM to
 * verify them. On a 200 response it opens SetNewPwdActivity with the mobile number and any
 * remaining countdown time. attempFindPwd calls setShowError on failed input, which sets the
 * shared cancel and focusView state that attempFindPwd reads right after. timerTime and sysTime
 * arrive as route extras. On success the seconds reported by DateUtils.diffSeconds are subtracted
 * from timerTime. On failure the button is re-enabled, the code field is cleared and a new image
 * code is loaded.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.widget.CustomToast
import com.lr.jimoboxmobile.module.user.viewmodel.FindPWDVM
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

import kotlinx.android.synthetic.main.activity_find_pwd.*

import java.util.Date

import javax.inject.Inject

@Route(path = "/user/findPwd")
class FindPwdActivity : BaseActivity() {

    /**
     * 定时剩余时间
     */
    @JvmField
    @Autowired(name = "timerTime")
    var timerTime: Long? = 0L

    /**
     * 定时系统时间
     */
    @JvmField
    @Autowired(name = "sysTime")
    var sysTime: String? = null

    /**
     * Factory for both view models created in onCreate, so it must be injected before then.
     */
    @JvmField
    @Inject
    var mVMFactory: ViewModelProvider.Factory? = null

    private lateinit var findPwdVM: FindPWDVM
    private lateinit var commonVM: CommonVM

    /**
     * Set by setShowError and read by attempFindPwd. It is reset to false at the start of each
     * attempt.
     */
    private var cancel = false
    private var focusView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd)
        setCenterText("密码找回")

        findPwdVM = ViewModelProviders.of(this, mVMFactory).get(FindPWDVM::class.java)
        commonVM = ViewModelProviders.of(this, mVMFactory).get(CommonVM::class.java)
        ActivityStack.addActivity(this)
        initView()
        initAction()
    }

    private fun initView() {
        // The first image code loads as soon as the screen opens, and tapping the image reloads
        // it.
        getImageCode()
    }

    private fun initAction() {

        imgCode_fpwd.setOnClickListener { getImageCode() }
        next_to_new_pwd_button.setOnClickListener { attempFindPwd() }
    }

    private fun getImageCode() {
        commonVM.loadCodeImage(this, imgCode_fpwd, findpwd_code_progressbar,
                findpwd_code_tip)
    }

    private fun attempFindPwd() {//输入手机验证码界面

        // Reset errors.
        cancel = false
        val phoneStr = txtUserPhone.text.toString()
        val codeStr = txtCode.text.toString()

        // Only the first failing check in this chain shows a toast. For example, an empty phone
        // never reaches the code checks.
        if (TextUtils.isEmpty(phoneStr)) {
            setShowError(true, txtUserPhone, "设置失败", "请输入您绑定的手机号")
        } else if (!StringUtils.matches(phoneStr, "^[1][0-9]{10}$")) {
            setShowError(true, txtUserPhone, "设置失败", "您的手机号有误，请重新输入。")
        } else if (TextUtils.isEmpty(codeStr)) {
            setShowError(true, txtCode, "设置失败", "请输入右侧验证码")
        } else if (codeStr.length < 4) {
            setShowError(true, txtCode, "设置失败", "验证码输入错误")
        }

        // focusView is non-null whenever cancel is true, because setShowError sets both together.
        if (cancel) {
            // There was an error; don't submit and focus the form field
            // with the error.
            focusView!!.requestFocus()
        } else {
            // Disabling the button blocks repeat submits until the response arrives. The failure
            // branch re-enables it.
            findPwdVM.setButtonEnabled(next_to_new_pwd_button, false)
            showTitleProgress()
            findPwd()
        }

    }

    /**
     * 找回密码
     */
    private fun findPwd() {
        findPwdVM.findPwd(txtUserPhone.text.toString(), txtCode.text.toString()
                , SMSCodeEnum.JIMUSmsCodeTypeForgetPwd.value.toString()).observe(this, object : Observer<ApiResponse<String>> {
            override fun onChanged(response: ApiResponse<String>?) {
                dismissTitleProgress()
                // A null response or any code other than 200 counts as failure.
                if (response != null && response.code == 200) {

                    val userphone = txtUserPhone.text.toString()
                    val intent = Intent(this@FindPwdActivity, SetNewPwdActivity::class.java)
                    sysTime?.let {
                        // If the seconds from diffSeconds are below timerTime, the remainder is
                        // forwarded. For example, timerTime 60 and 40 seconds give 20. Otherwise
                        // no timerTime extra is added.
                        val seconds = DateUtils.diffSeconds(it, DateUtils.formatDefault(Date()))
                        if (seconds < timerTime!!) {
                            intent.putExtra("timerTime", timerTime!! - seconds)
                        }
                    }

                    intent.putExtra("mobile", userphone)
                    startActivity(intent)
                    // finish removes this screen, so going back from the new-password screen does
                    // not return here.
                    finish()
                } else {//请求后新图片验证码
                    findPwdVM.setButtonEnabled(next_to_new_pwd_button, true)
                    // A null or empty message falls back to a generic code-error text.
                    var tipMsg: String? =
                            if (TextUtils.isEmpty(response?.message)) {
                                "验证码错误"
                            } else {
                                response?.message
                            }
                    val toast = CustomToast(this@FindPwdActivity, "设置失败", tipMsg)
                    toast.setDuration(Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 20, 20)
                    toast.show()
                    // The entered code is cleared and a new image loaded, so the next attempt uses
                    // a fresh code.
                    txtCode.setText("")
                    getImageCode()
                }
            }
        })
    }


    /**
     * Records the failing field and the flag for attempFindPwd, then shows a short centered toast.
     * Every caller passes true for cancle.
     */
    private fun setShowError(cancle: Boolean, view: View, errorTtile: String, errorMsg: String) {
        cancel = cancle
        focusView = view

        val toast = CustomToast(this, errorTtile, errorMsg)
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 20, 20)
        toast.show()
    }

}
