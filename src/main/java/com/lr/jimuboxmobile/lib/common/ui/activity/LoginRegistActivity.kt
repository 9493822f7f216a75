/*
 * Runs the login form and hosts the register page as a fragment in regist_container. That fragment
 * is shown over the form with the title bar hidden, and hidden again through onLoginClick. Login
 * first checks that each field is filled, then sends the request through the view model. On
 * success it stores the access key, user name and token and finishes with RESULT_OK; any failure
 * clears and reloads the image code and shows the message. finish is overridden so that a user who
 * leaves from the account page without logging in lands on the main screen's first tab.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.toast.PasswordToggle
import com.lr.jimuboxmobile.lib.common.ui.fragment.RegistPageLoginClickLisenter
import com.lr.jimuboxmobile.lib.common.ui.fragment.RegisterFragment
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper
import com.lr.jimuboxmobile.lib.common.util.SessionUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginVeiwModel
import kotlinx.android.synthetic.main.activity_login_regist.*

/**
 * Login page (user name or mobile, password and image code) and the host of the register page.
 * Extras: "from" 1233 opens the register page first; "channel" and "canOPenLoginPage" are handed to
 * it; "from_account_page": closed without a login, the page takes the user to the main screen's
 * first tab, off the account tab that would open it again. A successful login finishes with
 * RESULT_OK.
 */
@Route(path = "/common/login")
class LoginRegistActivity : BaseActivity(), RegistPageLoginClickLisenter {

    companion object {
        /** The "from" value of the register entries. */
        const val FROM_REGIST = 1233
    }

    private lateinit var mLoginViewModel: LoginVeiwModel
    private lateinit var commonVM: CommonVM
    // The password's visibility; the toggle returns the new state, which is kept here for the next
    // click.
    private var passwordShown = false
    private var registerFragment: RegisterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_regist)
        setCenterText("登录")
        mLoginViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LoginVeiwModel::class.java)
        commonVM = ViewModelProviders.of(this, mViewModelFactory).get(CommonVM::class.java)

        // Prefills the last user name that logged in, or an empty field.
        txtUserName.setText(PreferenceHelper.getStringFrom("jimubox", "username", ""))
        initListener()
        getImageCode()
        // After a recreate, the fragment manager restores the register fragment, so it is found
        // here instead of being added twice; it gets the extras again.
        registerFragment = supportFragmentManager.findFragmentById(R.id.regist_container) as? RegisterFragment
        registerFragment?.let { setUpRegisterFragment(it) }
        // The register page opens on the first start from a register entry, or when a restored
        // fragment was showing, so a recreate keeps the user on the page they were on.
        if ((savedInstanceState == null && intent.getIntExtra("from", 0) == FROM_REGIST) || registerFragment?.isHidden == false) {
            onRegistClick()
        }
    }

    private fun setUpRegisterFragment(fragment: RegisterFragment) {
        fragment.canOPenLoginPage = intent.getBooleanExtra("canOPenLoginPage", true)
        fragment.registChannel = intent.getStringExtra("channel")
        fragment.from = intent.getIntExtra("from", 0)
    }

    private fun initListener() {
        imgCode_login.setOnClickListener { getImageCode() }
        show_password_login.setOnClickListener {
            passwordShown = PasswordToggle.togglePasswordVisibility(passwordShown, txtPassword, show_password_login)
        }
        sign_in_button.setOnClickListener { attemptLogin() }
        forget_pwd.setOnClickListener { ARouter.getInstance().build("/user/findPwd").navigation() }
        to_regist.setOnClickListener { onRegistClick() }
    }

    private fun getImageCode() {
        commonVM.loadCodeImage(this, imgCode_login, login_code_progressbar, login_code_tip)
    }

    /**
     * Every field must be filled before the request goes out.
     */
    private fun attemptLogin() {
        // The user name and code are trimmed, but the password is sent exactly as typed, spaces
        // included.
        val userName = txtUserName.text.toString().trim()
        val password = txtPassword.text.toString()
        val code = txtCode_login.text.toString().trim()
        when {
            TextUtils.isEmpty(userName) -> showError("请输入用户名或手机号", txtUserName)
            TextUtils.isEmpty(password) -> showError("请输入密码", txtPassword)
            TextUtils.isEmpty(code) -> showError("请输入验证码", txtCode_login)
            else -> login(userName, password, code)
        }
    }

    private fun login(userName: String, password: String, code: String) {
        error_tip_login.text = ""
        // The button stays disabled until the answer arrives, so another tap cannot send a second
        // request.
        sign_in_button.isEnabled = false
        showTitleProgress()
        mLoginViewModel.login(userName, password, code).observe(this, Observer { f ->
            dismissTitleProgress()
            sign_in_button.isEnabled = true
            val loginUser = f?.data
            // A 200 answer can still be a refused login: loginStatus false shows the reason when
            // there is one, otherwise the generic message.
            when {
                f == null -> onLoginFailed("登录失败，请重新登录！")
                f.code != 200 -> onLoginFailed(f.message)
                loginUser != null && loginUser.loginStatus -> onLoggedIn(loginUser)
                loginUser != null && !loginUser.reason.isNullOrEmpty() -> onLoginFailed(loginUser.reason)
                else -> onLoginFailed("登录失败，请重新登录！")
            }
        })
    }

    /**
     * The session itself is stored by LoginRepo (JimuboxEnv.login); this keeps what the next start
     * reads, as the register page does after its login.
     */
    private fun onLoggedIn(loginUser: LoginUser) {
        if (!StringUtils.isEmpty(loginUser.access_key)) {
            PreferenceHelper.putString("jm-authorization", loginUser.access_key)
        }
        val userName = loginUser.basicInfo.userName
        // A different user than last time: the stored rightClicked flag belonged to the previous
        // user and is dropped.
        if (userName != PreferenceHelper.getStringFrom("jimubox", "username", null)) {
            PreferenceHelper.remove("jimubox", "rightClicked")
        }
        PreferenceHelper.putStringTo("jimubox", "username", userName)
        SessionUtils.saveToken(loginUser.tokenX)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A failed login needs a new image code, as the old one is used up.
     */
    private fun onLoginFailed(message: String) {
        txtCode_login.setText("")
        getImageCode()
        // A message containing 验证码 puts the focus on the code field; any other message puts it on
        // the password field.
        showError(message, if (message.contains("验证码")) txtCode_login else txtPassword)
    }

    private fun showError(message: String, focusView: View) {
        MiscUtils.setTextIfNotBlank(error_tip_login, message)
        focusView.requestFocus()
    }

    private fun onRegistClick() {
        // On the first use the fragment is created with the extras and added with commitNow, so it
        // is in place before the container becomes visible.
        if (registerFragment == null) {
            val fragment = RegisterFragment()
            setUpRegisterFragment(fragment)
            registerFragment = fragment
            supportFragmentManager.beginTransaction().add(R.id.regist_container, fragment).commitNow()
        } else {
            // Shown again after onLoginClick hid it.
            supportFragmentManager.beginTransaction().show(registerFragment!!).commitNow()
        }
        regist_container.visibility = View.VISIBLE
        // The register page has its own bar.
        mTopBar?.visibility = View.GONE
    }

    override fun onLoginClick() {
        // Hiding rather than removing keeps the register fragment and what was typed on it for the
        // next onRegistClick.
        registerFragment?.let { supportFragmentManager.beginTransaction().hide(it).commitNow() }
        regist_container.visibility = View.GONE
        mTopBar?.visibility = View.VISIBLE
    }

    // Cancelling on the register page closes the whole screen through the finish override below.
    override fun onCancel() {
        finish()
    }

    override fun finish() {
        // A successful login also passes through here, but because the user is logged in by then,
        // the redirect is skipped.
        if (!JimuboxEnv.getIsLogin() && intent.getBooleanExtra("from_account_page", false)) {
            // once: back (BaseActivity.onBackPressed) may finish twice
            intent.removeExtra("from_account_page")
            ARouter.getInstance().build("/app/main").withInt("tab_index", 0).navigation()
        }
        super.finish()
    }
}
