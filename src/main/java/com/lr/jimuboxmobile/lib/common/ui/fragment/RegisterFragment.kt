/*
 * Runs the sign-up screen in a fixed order. The phone, password and image-captcha inputs are
 * checked first, then a privacy-policy dialog must be accepted, then an SMS code is requested, and
 * the code the user types into a popup is used to register. A successful registration is followed
 * at once by a login with the same credentials, which stores tokens and preferences, starts
 * gesture-lock creation and finishes the host activity. Three view models share the work:
 * RegisterViewModel handles banner, SMS and registration, CommonVM loads the captcha image, and
 * LoginVeiwModel logs in. They must be assigned in initView(inflater, ...) before afterOnCreate
 * runs, because lateinit access before assignment throws.
 */
package com.lr.jimuboxmobile.lib.common.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.RichText.ColorClickSpan
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.apis.BoxWebApis
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuInject
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.bean.ActivityInputEnum
import com.lr.jimuboxmobile.lib.common.bean.CollapsingToolbarLayoutState
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.di.component.InjectorComponent
import com.lr.jimuboxmobile.lib.common.toast.PasswordToggle
import com.lr.jimuboxmobile.lib.common.toast.RegistInputValidator
import com.lr.jimuboxmobile.lib.common.ui.activity.LoginRegistActivity
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper
import com.lr.jimuboxmobile.lib.common.util.SessionUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginVeiwModel
import com.lr.jimuboxmobile.lib.common.viewmodel.RegisterViewModel
import com.lr.jimuboxmobile.lib.common.weight.BaseSMSPopWindow
import kotlinx.android.synthetic.main.fragment_regist_page.*
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the SMS popup's button callback, so the popup hands the typed SMS code back through
 * onClicked.
 */
class RegisterFragment : BaseFragment(), JimuInject, BaseSMSPopWindow.OnButtonClickLisenter {
    /**
     * Filled by ARouter's Autowired injection; true shows the go-to-login link, and a null value
     * would make the `!!` in initView throw.
     */
    @JvmField
    @Autowired(name = "canOPenLoginPage")
    var canOPenLoginPage: Boolean? = true
    /**
     * When non-empty, this replaces the app channel from MiscUtils.getChannel as the channel sent
     * with the registration.
     */
    @JvmField
    @Autowired(name = "registChannel")
    var registChannel: String? = null
    @JvmField
    @Autowired(name = "from")
    var from: Int? = 0
    /**
     * Passed as the identifying tag when the SMS popup is constructed.
     */
    private val tag: String? = "RegistFragment"

    /**
     * Set in afterOnCreate from the hosting activity; receives the login-switch and cancel
     * requests.
     */
    private var listener: RegistPageLoginClickLisenter? = null
    private lateinit var mViewModel: RegisterViewModel
    private lateinit var mLoginViewModel: LoginVeiwModel

    /**
     * Last toolbar state seen by the offset listener; it lets the listener act only on transitions
     * instead of on every scrolled pixel.
     */
    private var state: CollapsingToolbarLayoutState? = null
    /**
     * Holds the value returned by PasswordToggle, so each tap flips it.
     */
    private var passwordShown = false
    /**
     * Handed to RegistInputValidator as the registration type.
     */
    private val registType = 1
    /**
     * True while the referral-code ("money code") section is shown; flipped only in
     * RegistPageBtnStatus.
     */
    private var moneyCodeExpanded = false
    private lateinit var commonVm: CommonVM
    // 短信验证码弹窗
    private var popWindow: BaseSMSPopWindow? = null
    private var password: String? = null
    /**
     * Created on first use and reused for every later showing.
     */
    private var privacyPolicyDialog: CommonDialog? = null

    /**
     * Injects dependencies, then obtains the three view models scoped to this fragment through the
     * injected factory; the layout is inflated without attaching it to the container.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setInjectorComponent(InjectorComponent.builder().build())
        getViewModelComponent()!!.inject(this)

        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterViewModel::class.java)
        commonVm = ViewModelProviders.of(this, viewModelFactory).get(CommonVM::class.java)
        mLoginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginVeiwModel::class.java)
        val v = inflater.inflate(R.layout.fragment_regist_page, container, false)

        return v
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_regist_page
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * LoginRegistActivity. The banner and the first captcha image are requested once the views and
     * listeners are set up.
     */
    override fun afterOnCreate() {
        listener = context as LoginRegistActivity

        initView()
        initListener()
        getRegisterBanner()
        getRegistCode()
        //用户行为统计
        Analytics.onEvent(fragmentContext(), AnalyticsEvent.REGISTER_PAGE_VIEW)

    }

    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mask_view.visibility = View.GONE
        } else {
            mask_view.visibility = View.GONE
        }

        collapsing_toolbar_layout.setExpandedTitleColor(resources.getColor(R.color.white))
        collapsing_toolbar_layout.setCollapsedTitleTextColor(resources.getColor(R.color.white))

        // Starts the button enabled, with its agree-and-register label and normal background.
        regist_button.updateButton(true, "同意协议并注册", R.drawable.button_selector_all)

        if (canOPenLoginPage!!) {
            login_layout.visibility = View.VISIBLE
        } else {
            login_layout.visibility = View.GONE
        }
    }

    private fun initListener() {
        // Focus on any of the four inputs collapses the app bar with animation.
        txtUserName_regist.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //构建手机号登录页面切换时，显示toolbal
                appbar_reg.setExpanded(false, true)
            }
        }

        txtPassword_regist.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //构建手机号登录页面切换时，显示toolbal
                appbar_reg.setExpanded(false, true)
            }
        }
        txtCode_regist.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //构建手机号登录页面切换时，显示toolbal
                appbar_reg.setExpanded(false, true)
            }
        }

        moneyCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //构建手机号登录页面切换时，显示toolbal
                appbar_reg.setExpanded(false, true)
            }
        }
        //去登录
        login_text.setOnClickListener {
            // Only forwards the login request when a host listener was set, and records the
            // analytics event only in that case.
            if (listener != null) {
                listener!!.onLoginClick()
                Analytics.onEvent(fragmentContext(), AnalyticsEvent.REGISTER_TO_LOGIN)
            }
        }

        cancel_reg.setOnClickListener {
            if (listener != null) {
                listener!!.onCancel()
            }
        }
        //注册
        regist_button.button.setOnClickListener {
            //注册点击事件
            Analytics.onEvent(fragmentContext(), AnalyticsEvent.REGISTER_CLICK)
            attemptRegist()

        }
        // An offset of 0 means fully expanded. An offset within 60 px of totalScrollRange counts
        // as collapsed. For example, with a range of 400, an offset of -350 gives 350 >= 340 and
        // so COLLAPSED, which shows playButton_reg. An offset of -200 gives INTERNEDIATE, which
        // hides playButton_reg again if the previous state was COLLAPSED.
        appbar_reg.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset == 0) {
                    if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED
                        collapsing_toolbar_layout.title = ""
                    }
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange - 60) {

                        if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                            collapsing_toolbar_layout.title = ""
                            playButton_reg.visibility = View.VISIBLE
                            state = CollapsingToolbarLayoutState.COLLAPSED
                        }
                    } else {
                        if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                            if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                                playButton_reg.visibility = View.GONE
                            }
                            collapsing_toolbar_layout.title = ""
                            state = CollapsingToolbarLayoutState.INTERNEDIATE
                        }
                    }
                }

            }
        })
        //显示密码
        show_password_reg.setOnClickListener {
            // PasswordToggle switches the field's visibility and returns the new shown state,
            // which is kept for the next tap.
            passwordShown = PasswordToggle.togglePasswordVisibility(passwordShown, txtPassword_regist, show_password_reg)
        }


        // Tapping the captcha image loads a fresh one.
        imgCode_regist.setOnClickListener {
            getRegistCode()
        }

        // Passes the current expanded flag; RegistPageBtnStatus collapses the section when it is
        // true and expands it otherwise.
        moneyCode_btn_reg.setOnClickListener {

            RegistPageBtnStatus(moneyCodeExpanded)
        }
        user_protocol_reg.setOnClickListener(UserProtocolOnClick())
        privacy_policy.setOnClickListener(PrivacyPolicyLinkOnClick())
    }

    /**
     * 获取注册图
     */
    private fun getRegisterBanner() {
        // Requests the activity data for the registration banner slot; only a response with code
        // 200 changes the banner.
        mViewModel.getActivityData(ActivityInputEnum.AppRegistMap.value.toString()).observe(this, Observer { f ->
            if (f != null && f.code == 200) {
                changeRegistBanner(f.data.data)
            }
        })
    }

    private fun changeRegistBanner(list: ArrayList<ActivityData>) {
        // An empty list (no banner configured) leaves the page's plain banner.
        val activityData = list.firstOrNull() ?: return
        // backcolor is expected without a leading '#', so "FF6600" becomes "#FF6600".
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        if (!TextUtils.isEmpty(activityData.backcolor)) {
            collapsing_toolbar_layout.setContentScrimColor(Color.parseColor("#" + activityData.backcolor))
        }
        banner.setImage(activityData.fileID)
    }

    /**
     * Builds a Fresco controller for the URL and passes the current controller as the old one, so
     * Fresco can reuse it rather than replace it outright.
     */
    fun SimpleDraweeView.setImage(url: String) {
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(this.controller)
                .build() as PipelineDraweeController
        this.controller = controller
    }

    private fun getRegistCode() {
        // CommonVM drives the image view, progress bar and tip text itself. The `activity!!`
        // throws if the fragment is detached.
        commonVm.loadCodeImage(activity!!, imgCode_regist, regist_code_progressbar, regist_code_tip)
    }

    //开始注册
    private fun attemptRegist() {
        // No request is sent directly from here: only input that passes validation leads to the
        // privacy dialog, and only agreement there leads to the SMS request.
        val regitValidate = RegistInputValidator(context, txtUserName_regist, txtPassword_regist, txtCode_regist, moneyCode, error_pwd_tip_regist, registType)
        if (!regitValidate.hasError()) {
            showPrivacyPolicyDialog()
        }
    }

    /**
     * 校验验证码，如果通过，则进入到下一页
     */
    private fun vertifyCodeAndJump() {
        // Greys out and relabels the button and locks the secondary controls while the request is
        // in flight; both branches below restore them.
        regist_button.updateButton(false, "验证信息..", R.drawable.bt_gray_f)
        setInputsEnabled(false)
        hideKeyBoard()

        password = txtPassword_regist.text.toString()
        val code = txtCode_regist.text.toString()
        // The referral-code text is sent as typed; it is empty when the section was collapsed,
        // because collapsing clears it.
        val trim = moneyCode.text.toString()
        //发送短信验证码
        mViewModel.sendSmsCode(txtUserName_regist.text.toString(), code, trim, SMSCodeEnum.JIMUSmsCodeTypeRegister.toString()
        ).observe(this, Observer { f ->
            if (f != null && f.code == 200) {
                // On success the SMS popup opens for the number that was sent, and the button
                // returns to its normal state behind the popup.
                showSMSWindow(txtUserName_regist.text.toString())
                regist_button.updateButton(true, "同意协议并注册", R.drawable.button_selector_all)
                setInputsEnabled(true)
            } else {
                // On failure a new captcha image is loaded and the server message is shown through
                // the shared error path.
                getRegistCode()
                DataErrorCodeRegist(f!!.message)
            }

        })

    }

    //请求结束后，都需要将codeInput 置空
    private fun DataErrorCodeRegist(errorString: String) {
        // Every failure path comes here. It empties the captcha text, re-enables the button and
        // controls, and shows the message only if it is not blank.
        txtCode_regist.setText("")
        regist_button.updateButton(true, "同意协议并注册", R.drawable.button_selector_all)
        setInputsEnabled(true)
        MiscUtils.setTextIfNotBlank(error_pwd_tip_regist, errorString)

        // A message mentioning the verification code ("验证码") moves focus to the captcha field. Any
        // other message, such as a phone-number error, moves focus to the phone field.
        if (errorString.contains("验证码")) {
            txtCode_regist.requestFocus()
        } else {
            txtUserName_regist.requestFocus()
        }
    }

    /**
     * 运行过程中，禁用普通用户输入控件
     *
     * @param enabled true为可用，false，为不可用
     */
    private fun setInputsEnabled(enabled: Boolean) {
        // Only the password toggle, protocol link and referral button are switched; the text
        // fields stay editable.
        show_password_reg.isEnabled = enabled
        user_protocol_reg.isEnabled = enabled
        moneyCode_btn_reg.isEnabled = enabled
    }

    /**
     * 判断当前页面是否有软键盘存在，如果有，则隐藏之
     */
    private fun hideKeyBoard() {
        // Acts only when the window's soft-input mode is not STATE_HIDDEN and some view holds
        // focus. The keyboard is dismissed using that focused view's window token.
        if (activity!!.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity!!.currentFocus != null) {
            val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showSMSWindow(telephone: String) {
        // The popup is built once with the first number. If the user later edits the phone and
        // requests again, setMobile below updates the existing popup to the new number.
        if (popWindow == null) {
            popWindow = BaseSMSPopWindow(context!!, telephone, this, tag!!, SMSCodeEnum.JIMUSmsCodeTypeRegister.value)
        }
        //每次显示注册短信验证码窗口时，先设置电话号码值
        popWindow!!.setMobile(telephone)
        popWindow!!.show(regist_button)
    }

    /**
     * 短信弹窗点击事件回调
     *
     * @param code 短信验证码
     */
    override fun onClicked(code: String) {
        // The SMS popup reports the code it collected, and that code triggers the actual
        // registration.
        registerEvent(code)
    }

    /**
     * 注册状态开始注册，点击短信验证码
     *
     * @param msgCode 验证码
     */
    private fun registerEvent(msgCode: String) {
        //进行注册
        val userName = txtUserName_regist.text.toString()
        // Re-reads the password field at the moment of registration, so the login below uses
        // exactly what was registered.
        val password = txtPassword_regist.text.toString()
        val code = msgCode
        val moneyCodeText = moneyCode.text.toString()
        val channel = MiscUtils.getChannel(activity)
        setInputsEnabled(false)
        showLoading("正在帮您注册并登录...")
        // A non-empty registChannel wins over the app's channel. On code 200 the same phone and
        // password are used to log in, and the phone plus the username returned by the server are
        // sent with the success event.
        mViewModel.register(userName, password, code, if (!TextUtils.isEmpty(registChannel)) registChannel!! else channel, moneyCodeText).observe(this, Observer { f ->
            hideLoading()
            if (f != null && f.code == 200) {
                loginApp(userName, password)
                run {
                    val map = HashMap<String, String>()
                    map["手机号"] = userName
                    map["用户名"] = f.data.username!!
                    Analytics.onEvent(fragmentContext(), AnalyticsEvent.REGISTER_SUCCESS, map)
                }
            } else {
                // A failed registration also refreshes the captcha and goes through the shared
                // error handling.
                getRegistCode()
                DataErrorCodeRegist(f!!.message)
            }

        })
    }

    /**
     * Logs in with an empty third argument. Success requires code 200 and loginStatus == true. A
     * refusal shows the server's reason, or a default retry message when none is given. A code-200
     * response with null data changes nothing on screen.
     */
    fun loginApp(phone: String, password: String) {
        mLoginViewModel.login(phone, password, "").observe(this, Observer { f ->
            if (f != null) {
                if (f.code == 200) {
                    val loginuser: LoginUser? = f.data
                    if (loginuser != null) {
                        val loginStatus = loginuser.loginStatus
                        if (loginStatus == true) {
                            if (!StringUtils.isEmpty(loginuser.access_key)) {
                                // The access key is stored under "jm-authorization" only when it
                                // is non-empty.
                                PreferenceHelper.putString("jm-authorization", loginuser.access_key)
                            }
                            val userName = loginuser.basicInfo.userName
                            // For example, if "alice" was stored and "bob" now logs in, the
                            // "rightClicked" flag in the "jimubox" preferences is removed before
                            // "bob" is saved.
                            if (userName != PreferenceHelper.getStringFrom("jimubox", "username", null)) {
                                PreferenceHelper.remove("jimubox", "rightClicked")
                            }
                            PreferenceHelper.putStringTo("jimubox", "username", userName)
                            //更新全局accessToken
                            SessionUtils.saveToken(loginuser.tokenX)
                            // The gesture-creation screen is started before the host activity is
                            // finished, so it opens as this screen closes.
                            showCreateGesture(loginuser)
                            activity?.finish()
                        } else if (!loginuser.reason.isNullOrEmpty()) {
                            DataErrorCodeRegist(loginuser.reason)
                        } else {
                            DataErrorCodeRegist("登录失败，请重新登录！")
                        }


                    }
                } else {
                    DataErrorCodeRegist(f.message)
                }
            } else {
                DataErrorCodeRegist("登录失败，请重新登录！")
            }

        })
    }

    /**
     * A true status means the section is currently shown. In that case it is hidden, the captcha
     * field's keyboard action becomes Done, and the referral text is cleared so a hidden value is
     * never submitted. A false status shows the section and sets the action to Next. The stored
     * flag ends up as the opposite of the input.
     */
    private fun RegistPageBtnStatus(status: Boolean) {
        if (status) {

            layoutMoneyCode.visibility = View.GONE
            txtCode_regist.imeOptions = EditorInfo.IME_ACTION_DONE
            moneyCode.setText("")

            arrows_img.setBackgroundResource(R.drawable.lucky_code)

        } else {
            layoutMoneyCode.visibility = View.VISIBLE
            txtCode_regist.imeOptions = EditorInfo.IME_ACTION_NEXT
            arrows_img.setBackgroundResource(R.drawable.lucky_code_up)

        }
        moneyCodeExpanded = !status

    }

    fun showCreateGesture(user: LoginUser) {
        // Opens the lock-pattern activity in create mode and passes the user's name, real name and
        // profile picture as extras.
        val intent = Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, fragmentContext(), LockPatternActivity::class.java)
        intent.putExtra("userName", user.basicInfo.userName)
        intent.putExtra("realName", user.basicInfo.realName)
        intent.putExtra("profilePic", user.basicInfo.profilePic)
        startActivity(intent)

    }

    private fun showPrivacyPolicyDialog() {

        // The dialog and its 230 dp scroll height (converted to pixels) are set once. Every
        // showing then re-applies the title, texts and buttons.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = CommonDialog(context, R.style.assign_dialog)
            privacyPolicyDialog?.setScrollHeight(DeviceUtil.dpToPx(230f, fragmentContext()))

        }
        privacyPolicyDialog?.let {
            // The dialog cannot be cancelled, so the user has to choose agree or disagree.
            it.setCancelable(false)
            it.setTitleText("示例应用隐私政策")
            it.setFirstRichText(getSpanBuilder(), TextView.BufferType.SPANNABLE)
            it.setSecondText(getString(R.string.privacy_policy_lab_sec))
            it.setNegativeButton("不同意", DisagreeClickListener(it, this))
            it.setPositiveButton("同意", AgreeClickListener(it, this))
            it.show()
        }
    }

    /**
     * Agreeing dismisses the dialog and then starts the captcha check and SMS request.
     */
    private class AgreeClickListener
    /**
     * 同意
     * @param dialog
     * @param fragment
     */
    constructor(private val dialog: CommonDialog, private val fragment: RegisterFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
            fragment.vertifyCodeAndJump()

        }
    }

    /**
     * Joins three strings: the leading text, the privacy-policy title as a blue clickable span,
     * and the trailing text. The span is exclusive on both ends, so text appended next to it does
     * not take on the link.
     */
    private fun getSpanBuilder(): JimuSpannableStringBuilder {
        val spanAppendBuilder = JimuSpannableStringBuilder()
        spanAppendBuilder.append(getString(R.string.privacy_policy_lab_pre))
        spanAppendBuilder.append(getString(R.string.privacy_policy), ColorClickSpan(resources.getColor(R.color.background_blue_color),
                PrivacyPolicyOnClick()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanAppendBuilder.append(getString(R.string.privacy_policy_lab_below))
        return spanAppendBuilder
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Disagreeing notifies the host listener (when set) of the cancel, closes the dialog and
     * finishes the host activity.
     */
    private class DisagreeClickListener
    /**
     * 不同意
     * @param dialog
     * @param fragment
     */
    constructor(private val dialog: CommonDialog, private val fragment: RegisterFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            if (fragment.listener != null) {
                fragment.listener!!.onCancel()
            }
            dialog.dismiss()
            fragment.activity?.finish()
        }
    }


    /**
     * The privacy link inside the dialog text opens the in-app page at "/common/activity" through
     * ARouter, passing the contract-domain URL under the "activity" key and a title.
     */
    private class PrivacyPolicyOnClick : View.OnClickListener {

        override fun onClick(v: View) {
            val url = Domain.getContract() + ContractApis.privacyPolicy()
            ARouter.getInstance()
                    .build("/common/activity")
                    .withString("activity", url)
                    .withString("title", "隐私政策")
                    .navigation()
        }
    }

    /**
     * Builds the user-agreement URL from the box-web domain and opens it through the same routed
     * page.
     */
    private class UserProtocolOnClick : View.OnClickListener {

        override fun onClick(v: View) {
            val url = Domain.getBoxWeb() + BoxWebApis.userProtocol()
            ARouter.getInstance()
                    .build("/common/activity")
                    .withString("activity", url)
                    .withString("title", "用户协议")
                    .navigation()
        }
    }

    /**
     * Does the same as the dialog's privacy link, but is attached to the privacy-policy link on
     * the page itself.
     */
    private class PrivacyPolicyLinkOnClick : View.OnClickListener {

        override fun onClick(v: View) {
            val url = Domain.getContract() + ContractApis.privacyPolicy()
            ARouter.getInstance()
                    .build("/common/activity")
                    .withString("activity", url)
                    .withString("title", "隐私政策")
                    .navigation()
        }
    }
}
