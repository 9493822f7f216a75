/*
 * Runs one full-screen flow for moving a user to a depository account. The flow covers opening or
 * switching the account, setting its password through an SDK, optionally enabling auto-investment
 * and binding a phone number. onCreate reads the cached user info and slides in one of several
 * overlay layouts. currentView records which overlay is showing, and later dialog, refresh and SMS
 * logic branch on its identity. Button taps start view-model requests whose LiveData results
 * either hand a server context string to TransFunction or an ARouter page, or re-enable the tapped
 * button and toast. onActivityResult posts SDK results back to the server, and refreshUserInfo
 * then polls once a second through mHandler until activation shows, swapping in a success,
 * auto-invest or bind-phone layout.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.landania.pay.trans.TransFunction
import com.lr.jimoboxmobile.lib.view.animation.SlideAnimator
import com.lr.jimoboxmobile.lib.view.weight.CountDownTextHelper
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog2
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.widget.CaptchaGenerator
import com.lr.jimoboxmobile.module.user.ui.widget.TransferConfirmDialog
import com.lr.jimoboxmobile.module.user.viewmodel.FindPWDVM
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity
import com.lr.jimuboxmobile.lib.cmbc.viewmodel.CmbcSdkViewModel
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.ErrorResponse
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.util.FormValidator
import com.lr.jimuboxmobile.lib.common.util.SessionUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse

import io.reactivex.functions.Consumer

import java.math.BigDecimal

/**
 * ARouter reaches this activity through this route path. It also serves as the single click
 * listener for every overlay button wired in initListeners.
 */
@Route(path = "/user/opencmbc/change")
class CMBCChangeAccountActivity : BaseActivity(), View.OnClickListener {

    private val tag: String = "CMBCChangeAccountActivity"
    /**
     * The three view models are created in onCreate from the base class factory, so none of them
     * may be touched before onCreate runs.
     */
    private lateinit var userVM: UserVM
    private lateinit var cmbcVm: CmbcSdkViewModel
    /**
     * Holds the overlay now on screen and is compared by reference (===) with findViewById results
     * throughout, so every layout switch must also reassign it. It is assigned in initView only
     * when a branch matches; an activated user whose balance is zero or less matches none, and any
     * later read then throws UninitializedPropertyAccessException.
     */
    private lateinit var currentView: View
    private lateinit var pwdVM: FindPWDVM
    /**
     * Timestamp of the last click that passed the 1000 ms throttle in onClick; it starts at 0, so
     * the first throttled click always passes.
     */
    private var lastClickTime = 0L
    /**
     * Request code for the transfer-funds web page. onActivityResult treats a result equal to
     * changeSuccessCode (2) as a completed migration.
     */
    val changeAccountRequestCode = 1
    val changeSuccessCode = 2
    /**
     * Message `what` posted with a 1000 ms delay by refreshUserInfo; initHandler maps it back to
     * another refreshUserInfo call, forming the polling loop.
     */
    val refreshMsgWhat = 111


    /**
     * Passed to FormValidator as the form kind for the bind-phone fields.
     */
    val bindPhoneCodeType = 3
    /**
     * Request codes for the verify-phone and auto-invest pages; a RESULT_OK from either finishes
     * this activity.
     */
    val verifyPhoneRequestCode = 4
    val autoInvestRequestCode = 5

    //银行审核存管操作中
    private var pendingRefresh: Boolean? = false

    /**
     * Confirm dialog built in initView. Its positive button resumes the action of the current
     * overlay and its negative button ends the activity.
     */
    private lateinit var transferCMBCDialog: TransferConfirmDialog
    private lateinit var mHandler: Handler
    private lateinit var progressPromptDialog: LoadingDialog2
    /**
     * Loaded from JimuboxEnv before initView and replaced by each successful refresh. initView and
     * onActivityResult dereference it with !!, so a null user info throws there.
     */
    private var userInfo: BasicInfo? = null
    /**
     * Created only after the first successful SMS send, which is why every use is guarded by
     * isInitialized.
     */
    private lateinit var phoneCountDownTimer: CountDownTextHelper

    /**
     * The order matters. loadUserInfo must run before initView, which reads userInfo. initView
     * builds the dialogs that setDialogListeners needs. initHandler must run before any refresh
     * can schedule messages. checkVerifyPhone comes last and may immediately open the verify-phone
     * page over this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_live_change_account)
        userVM = ViewModelProviders.of(this, mViewModelFactory).get(UserVM::class.java)
        pwdVM = ViewModelProviders.of(this, mViewModelFactory).get(FindPWDVM::class.java)
        cmbcVm = ViewModelProviders.of(this, mViewModelFactory).get(CmbcSdkViewModel::class.java)
        loadUserInfo()
        initView()
        initListeners()
        initHandler()
        checkVerifyPhone()
    }

    private fun loadUserInfo() {
        userInfo = JimuboxEnv.getUserInfo()
    }

    /**
     * Reads a process-wide flag instead of userInfo, so the check reflects whatever ActivityUtils
     * currently holds.
     */
    private fun checkVerifyPhone() {
        if (!ActivityUtils.mobilesVerified) {
            openVerifyPhone()
        }
    }

    /**
     * Picks the first overlay from three user-info fields. For example, open flag 1, activate flag
     * 0 and balance 150.00 shows the change tip layout with 150.00 in both amount fields. Open
     * flag 0 with balance 0 shows the not-opened tip. Open flag 0, balance 20 and a verified phone
     * shows the open-and-transfer tip.
     */
    private fun initView() {

        // Touching either bind-phone field hides the shared bind-phone error tip, and touching the
        // SMS code field hides its own tip.
        setTouchErrorTip(findViewById(R.id.bind_phonenum), findViewById(R.id.error_tip_bind_phone))
        setTouchErrorTip(findViewById(R.id.txtCode_bind_phone), findViewById(R.id.error_tip_bind_phone))
        setTouchErrorTip(findViewById(R.id.identify_code_test_phone), findViewById(R.id.error_pwd_tip_test_phone))

        progressPromptDialog = LoadingDialog2(this)
        transferCMBCDialog = TransferConfirmDialog(this, R.style.assign_dialog)
        transferCMBCDialog.setCanceledOnTouchOutside(false)
        // Must follow the dialog construction on the line above, because setDialogListeners uses
        // transferCMBCDialog.
        setDialogListeners()

        if (userInfo!!.isOpenCmbcUser == 1) {
            if (userInfo!!.isActivateCmbc == 1) {
                // compareTo returns 1 only for a positive balance. For example, 0.01 gives 1,
                // while 0.00 or a negative amount gives 0 or -1 and shows nothing here.
                if (userInfo!!.pnrAccountBalance.compareTo(BigDecimal("0")) == 1) {
                    findViewById<TextView>(R.id.transfer_money_second).text = userInfo?.pnrAccountBalance.toString()
                    startLayoutAnimation(null, findViewById(R.id.transfer_cmbc_second_layout), R.anim.top_move_enter_av, true, -1, true)
                    currentView = findViewById(R.id.transfer_cmbc_second_layout)
                }
            } else {
                // Only this branch null-checks the balance; the paths at the other compareTo calls
                // dereference it directly.
                if (userInfo?.pnrAccountBalance != null) {
                    if (userInfo!!.pnrAccountBalance.compareTo(BigDecimal("0")) == 1) {
                        findViewById<TextView>(R.id.transfer_money_step1).text = userInfo?.pnrAccountBalance.toString()
                        findViewById<TextView>(R.id.transfer_money).text = userInfo?.pnrAccountBalance.toString()
                        startLayoutAnimation(null, findViewById(R.id.change_trust_account_tip_layout), R.anim.top_move_enter_av, true, -1, true)
                        currentView = findViewById(R.id.change_trust_account_tip_layout)
                    } else {
                        //        去设置新密码
                        startLayoutAnimation(null, findViewById(R.id.change_trust_account_none_balance_layout), R.anim.top_move_enter_av, true, -1, true)
                        currentView = findViewById(R.id.change_trust_account_none_balance_layout)
                    }
                }
            }
        } else if (userInfo!!.isOpenCmbcUser != 1) {
            // BigDecimal.compareTo ignores scale, so 0.00 and 0 both count as zero here.
            if (userInfo!!.pnrAccountBalance.compareTo(BigDecimal.ZERO) == 0) {
                startLayoutAnimation(null, findViewById(R.id.cmbc_none_open_tip_layout), R.anim.top_move_enter_av, true, -1, true)
                currentView = findViewById(R.id.cmbc_none_open_tip_layout)
            } else {
                //   用户是否绑定手机
                if (ActivityUtils.mobilesVerified) {

                    // A verified phone gets the open-and-transfer tip. An unverified one gets the
                    // call-support layout, whose callButton dials the session's phone number.
                    startLayoutAnimation(null, findViewById(R.id.cmbc_none_open_huifu_tip_layout), R.anim.top_move_enter_av, true, -1, true)
                    currentView = findViewById(R.id.cmbc_none_open_huifu_tip_layout)
                } else if (!ActivityUtils.mobilesVerified) {
                    startLayoutAnimation(null, findViewById(R.id.transfer_unbindPhone_callDialog_layout), R.anim.top_move_enter_av, true, -1, true)
                    currentView = findViewById(R.id.transfer_unbindPhone_callDialog_layout)
                }
            }

        }
    }

    /**
     * Routes every overlay button, close icon and help link to onClick, which dispatches on view
     * id.
     */
    private fun initListeners() {
        findViewById<ImageView>(R.id.close_change_account_layout).setOnClickListener(this)
        findViewById<Button>(R.id.change_account_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.change_account_question).setOnClickListener(this)

        findViewById<ImageView>(R.id.close_change_step1_layout).setOnClickListener(this)
        findViewById<Button>(R.id.change_set_new_pwd_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.change_set_new_pwd_question).setOnClickListener(this)

        findViewById<ImageView>(R.id.close_change_none_balance_layout).setOnClickListener(this)
        findViewById<Button>(R.id.change_set_new_pwd_none_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.change_set_new_pwd_none_question).setOnClickListener(this)

        findViewById<Button>(R.id.change_success_btn).setOnClickListener(this)

        findViewById<ImageView>(R.id.close_change_success_autoinvest_layout).setOnClickListener(this)
        findViewById<Button>(R.id.open_autoninvest_btn).setOnClickListener(this)

        findViewById<ImageView>(R.id.close_none_open_tip_layout).setOnClickListener(this)
        findViewById<Button>(R.id.open_now_btn).setOnClickListener(this)

        findViewById<Button>(R.id.open_cmbc_success_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_transfer_none_open_huifu_layout).setOnClickListener(this)
        findViewById<Button>(R.id.transfer_none_open_huifu_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.transfer_none_open_huifu_question).setOnClickListener(this)

        findViewById<Button>(R.id.callButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_unbindphone_call_layout).setOnClickListener(this)
        findViewById<Button>(R.id.open_autoinvest_success_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_bind_phone_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgCode_bind_phone).setOnClickListener(this)
        findViewById<Button>(R.id.bind_phone_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.goback_regist_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.close_test_phone_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.time_resend_code_test_phone).setOnClickListener(this)
        findViewById<Button>(R.id.btn_new_user_phone_ok).setOnClickListener(this)
        findViewById<Button>(R.id.bind_phone_success_btn).setOnClickListener(this)

        findViewById<ImageView>(R.id.close_transfer_cmbc_second_layout).setOnClickListener(this)

        findViewById<Button>(R.id.transfer_cmbc_second_btn).setOnClickListener(this)

        // onClick has no branch for open_autoninvest_btn; its action comes from this subscription,
        // which opens the auto-invest route.
        ActivityUtils.viewClicks(findViewById(R.id.open_autoninvest_btn), Consumer<Any> {
            openAutoInvestEvent()
        })
    }

    /**
     * The Handler is created on the thread running onCreate, so callbacks touch views on the main
     * thread. Within this class only refreshMsgWhat is ever posted, from refreshUserInfo. The
     * other branches cast message.obj to CMBCResponse, ErrorResponse or String and throw
     * ClassCastException if a sender passes another type.
     */
    private fun initHandler() {
        mHandler = Handler(Handler.Callback { message ->
            if (message.what == refreshMsgWhat) {
                refreshUserInfo()
            } else if (message.what == 1410) {
                // The response context goes straight to the SDK password step, the same as a
                // successful setCmbcPwdEvent.
                val CMBCResponse = message.obj as CMBCResponse
                val context = CMBCResponse.context
                val trans = TransFunction()
                trans.createPassword(this@CMBCChangeAccountActivity, context)
            } else if (message.what == 1411) {
                // Restores the background and current overlay and re-enables both password
                // buttons, matching the failure path of setCmbcPwdEvent.
                findViewById<TextView>(R.id.whole_bg).visibility = View.VISIBLE

                currentView.visibility = View.VISIBLE

                findViewById<Button>(R.id.change_set_new_pwd_btn).isEnabled = true
                findViewById<Button>(R.id.change_set_new_pwd_none_btn).isEnabled = true
                val errorResponse = message.obj as ErrorResponse
                ToastUtils.showToast(this@CMBCChangeAccountActivity, errorResponse.errorMessage)
            } else if (message.what == 1414) {
                val activityStr = message.obj as String
                openTransferFundsPage(activityStr)
            } else if (message.what == 1415) {

                // Re-enables both transfer buttons, matching the failure path of
                // changeAccountEvent.
                findViewById<Button>(R.id.change_account_btn).isEnabled = true
                findViewById<Button>(R.id.transfer_cmbc_second_btn).isEnabled = true
                val errorResponse = message.obj as ErrorResponse
                ToastUtils.showToast(this@CMBCChangeAccountActivity, errorResponse.errorMessage)
            } else if (message.what == 1400) { // 开通存管账户 success
                /*这里面是sdk的字符串*/
                val CMBCResponse = message.obj as CMBCResponse
                val context = CMBCResponse.context
                val trans = TransFunction()
                trans.openAccount(this@CMBCChangeAccountActivity, context)
            } else if (message.what == 1401) { // 开通存管账户 error
                // Re-enables both open buttons, matching the failure path of cmbcOpenEvent.
                findViewById<Button>(R.id.open_now_btn).isEnabled = true
                findViewById<Button>(R.id.transfer_none_open_huifu_btn).isEnabled = true
                val errorResponse = message.obj as ErrorResponse
                ToastUtils.showToast(this@CMBCChangeAccountActivity, errorResponse.errorMessage)
            } else if (message.what == 1341) { // 自动授权 success
                /*这里面是sdk的字符串*/
                val CMBCResponse = message.obj as CMBCResponse
                val context = CMBCResponse.context
                // The context string is handed to the SDK auction-protocol screen through
                // openAuctionProtocol.
                openAuctionProtocol(context)
            } else if (message.what == 1342) { // 自动授权 error
                findViewById<Button>(R.id.open_autoninvest_btn).setEnabled(true)
            } else {
                // Returning false passes the message on to Handler.handleMessage, which does
                // nothing for a plain Handler.
                return@Callback false
            }
            // Marks every recognised message as handled.
            true
        })
    }

    private fun openTransferFundsPage(activityStr: String) {
        // Opens the shared web-page route with activityStr as its content. The result returns
        // under changeAccountRequestCode, where the transfer buttons are re-enabled and success is
        // judged.
        ARouter.getInstance().build("/common/activity")
                .withString("title", "迁移资金")
                .withString("activity", activityStr)
                .withBoolean("fromTansferSetHuifuPwd", true)
                .navigation(this, changeAccountRequestCode)
    }

    private fun openAuctionProtocol(context: String) {
        // Each call builds a fresh TransFunction. The SDK results come back through
        // onActivityResult.
        val trans = TransFunction()
        trans.auctionProtocol(this, context)
    }

    private fun setDialogListeners() {
        // Dismissing sets result 1417 and finishes, the same code the close icons pass through
        // startLayoutAnimation.
        transferCMBCDialog.setNegativeClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                transferCMBCDialog.dismiss()
                (findViewById<TextView>(R.id.whole_bg)).visibility = View.VISIBLE

                setResult(1417)
                finish()
            }
        })
        // Resumes the work of whichever overlay was active. The tip layout retries the account
        // change; the step-one and no-balance layouts retry the password step. Any other
        // currentView does nothing beyond hiding the dialog.
        transferCMBCDialog.setPositiveClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                transferCMBCDialog.dismiss()
                (findViewById<TextView>(R.id.whole_bg)).visibility = View.VISIBLE

                // Reference equality works because findViewById returns the same view instance for
                // an id on every call.
                if (currentView === findViewById<View>(R.id.change_trust_account_tip_layout)) {
                    changeAccountEvent()
                } else if (currentView === findViewById<View>(R.id.change_trust_account_step1_layout)) {
                    setCmbcPwdEvent()
                } else if (currentView === findViewById<View>(R.id.change_trust_account_none_balance_layout)) {
                    setCmbcPwdEvent()
                }
            }
        })
    }

    fun setTouchErrorTip(editText: EditText, textView: TextView) {
        // Each field gets its own ErrorTipTouchListener bound to the given tip view.
        editText.setOnTouchListener(ErrorTipTouchListener(textView))
    }

    /**
     * With visible true, the target is shown and animates in; resultCode is then ignored, so
     * initView passes -1. With visible false, the target goes GONE when the animation ends. Then
     * either the confirm dialog appears with the background hidden (finishOnHide false), or
     * setResult(resultCode) and finish run. The optional button stays disabled while the animation
     * plays, which blocks repeat taps.
     */
    fun startLayoutAnimation(button: View?, target: View, animRes: Int, visible: Boolean, resultCode: Int, finishOnHide: Boolean) {
        val animation = AnimationUtils.loadAnimation(this, animRes)
        target.startAnimation(animation)
        animation.fillAfter = true
        if (visible) {
            target.visibility = View.VISIBLE
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (button != null) {
                    button!!.setEnabled(false)
                }
                // Showing the bind-phone layout draws a new captcha, which also replaces the code
                // bindPhoneEvent compares against.
                if (target === findViewById<View>(R.id.bind_phone_layout) && visible) {
                    loadCaptcha(findViewById(R.id.imgCode_bind_phone))
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                if (button != null) {
                    button!!.setEnabled(true)
                }
                if (!visible) {
                    target.visibility = View.GONE
                    if (!finishOnHide) {
                        transferCMBCDialog.show()
                        (findViewById<TextView>(R.id.whole_bg)).visibility = View.GONE

                    } else {
                        setResult(resultCode)
                        finish()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * The first chain runs on every click. The second chain runs only when more than 1000 ms have
     * passed since the last click that passed the check, and any click passing it updates the
     * time. For example, a close tap at 5000 ms sets lastClickTime to 5000, so a help tap at 5500
     * ms is ignored.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.close_change_account_layout) {
            startLayoutAnimation(findViewById(R.id.close_change_account_layout), findViewById(R.id.change_trust_account_tip_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.change_account_btn) {
            // Disabled until the request fails or the transfer page returns, where
            // onActivityResult re-enables it.
            findViewById<Button>(R.id.change_account_btn).isEnabled = false
            changeAccountEvent()
        } else if (view.id == R.id.close_change_step1_layout) {
            startLayoutAnimation(findViewById(R.id.close_change_step1_layout), findViewById(R.id.change_trust_account_step1_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.change_set_new_pwd_btn) {
            findViewById<Button>(R.id.change_set_new_pwd_btn).isEnabled = false
            setCmbcPwdEvent()
        } else if (view.id == R.id.close_change_none_balance_layout) {
            startLayoutAnimation(findViewById(R.id.close_change_none_balance_layout), findViewById(R.id.change_trust_account_none_balance_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.change_set_new_pwd_none_btn) {
            findViewById<Button>(R.id.change_set_new_pwd_none_btn).isEnabled = false
            setCmbcPwdEvent()
        } else if (view.id == R.id.change_success_btn) {
            // Hiding a success layout finishes with result 1414, while close icons use 1417.
            // Callers receive these through onActivityResult.
            startLayoutAnimation(findViewById(R.id.change_success_btn), findViewById(R.id.change_trust_account_success_layout),
                    R.anim.top_move_exit_av, false, 1414, true)
        } else if (view.id == R.id.close_change_success_autoinvest_layout) {
            startLayoutAnimation(findViewById(R.id.close_change_success_autoinvest_layout), findViewById(R.id.change_cmbc_success_open_autoinvest_layout),
                    R.anim.top_move_exit_av, false, 1414, true)
        } else if (view.id == R.id.close_none_open_tip_layout) {
            startLayoutAnimation(findViewById(R.id.close_none_open_tip_layout), findViewById(R.id.cmbc_none_open_tip_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.open_now_btn) {
            findViewById<Button>(R.id.open_now_btn).isEnabled = false
            cmbcOpenEvent()
        } else if (view.id == R.id.open_cmbc_success_btn) {
            startLayoutAnimation(findViewById(R.id.open_cmbc_success_btn), findViewById(R.id.open_cmbc_success_layout),
                    R.anim.top_move_exit_av, false, 1414, true)
        } else if (view.id == R.id.close_transfer_none_open_huifu_layout) {
            startLayoutAnimation(findViewById(R.id.close_transfer_none_open_huifu_layout), findViewById(R.id.cmbc_none_open_huifu_tip_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.transfer_none_open_huifu_btn) {
            findViewById<Button>(R.id.transfer_none_open_huifu_btn).isEnabled = false
            cmbcOpenEvent()
        } else if (view.id == R.id.close_unbindphone_call_layout) {
            startLayoutAnimation(findViewById(R.id.close_unbindphone_call_layout), findViewById(R.id.transfer_unbindPhone_callDialog_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.open_autoinvest_success_btn) {
            // Finishes with 273 as the result code, a value this class also uses as a request code
            // for the auto-invest SDK.
            startLayoutAnimation(findViewById(R.id.open_autoinvest_success_btn), findViewById(R.id.transfer_cmbc_open_autoinvest_success_layou),
                    R.anim.top_move_exit_av, false, 273, true)
        } else if (view.id == R.id.close_bind_phone_layout) {
            // Closing either bind-phone layout finishes with result 1359.
            startLayoutAnimation(findViewById(R.id.close_bind_phone_layout), findViewById(R.id.bind_phone_layout),
                    R.anim.top_move_exit_av, false, 1359, true)
        } else if (view.id == R.id.imgCode_bind_phone) {
            // Tapping the captcha image redraws it, which invalidates the code typed for the old
            // one.
            loadCaptcha(findViewById(R.id.imgCode_bind_phone))
        } else if (view.id == R.id.bind_phone_button) {//绑定手机
            bindPhoneEvent()
        } else if (view.id == R.id.close_test_phone_layout) {
            startLayoutAnimation(findViewById(R.id.close_test_phone_layout), findViewById(R.id.regist_user_phone_layout),
                    R.anim.top_move_exit_av, false, 1359, true)
        } else if (view.id == R.id.btn_new_user_phone_ok) {
            // Hides the keyboard before submitting so the error tip and progress bar stay visible.
            DeviceUtil.hideSoftInput(this, findViewById(R.id.regist_user_phone_layout))
            bindPhoneWithCode(findViewById(R.id.bind_phonenum))
        } else if (view.id == R.id.bind_phone_success_btn) {
            startLayoutAnimation(findViewById(R.id.bind_phone_success_btn), findViewById(R.id.bind_phone_success_layout),
                    R.anim.top_move_exit_av, false, 1414, true)
        } else if (view.id == R.id.close_transfer_cmbc_second_layout) {
            startLayoutAnimation(findViewById(R.id.close_transfer_cmbc_second_layout), findViewById(R.id.transfer_cmbc_second_layout),
                    R.anim.top_move_exit_av, false, 1417, true)
        } else if (view.id == R.id.transfer_cmbc_second_btn) {
            findViewById<Button>(R.id.transfer_cmbc_second_btn).isEnabled = false
            changeAccountEvent()
        }

        // Throttles the help links, the dialer, the back arrow and the resend link so that a
        // double tap does not open two pages or send two SMS requests.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis()
            if (view.id == R.id.change_account_question) {
                showChangeAccountInfo()
            } else if (view.id == R.id.change_set_new_pwd_question) {
                showChangeAccountInfo()
            } else if (view.id == R.id.change_set_new_pwd_none_question) {
                showChangeAccountInfo()
            } else if (view.id == R.id.transfer_none_open_huifu_question) {
                showChangeAccountInfo()
            } else if (view.id == R.id.callButton) {
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without that
                // permission the code shows a toast and returns without asking for it.
                val number = SessionUtils.getCallPhoneNumber()
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number))
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请先开通拨打电话权限", Toast.LENGTH_LONG).show()
                    return
                }
                startActivity(intent)
            } else if (view.id == R.id.goback_regist_layout) { //后退
                // Clears the old bitmap and draws a new captcha, then clears the typed captcha so
                // the user must enter the new one.
                findViewById<ImageView>(R.id.imgCode_bind_phone).setImageBitmap(null)
                loadCaptcha(findViewById(R.id.imgCode_bind_phone))
                (findViewById<EditText>(R.id.txtCode_bind_phone)).setText("")

                SlideAnimator(this, findViewById(R.id.regist_user_phone_layout), findViewById(R.id.bind_phone_layout), false)
                currentView = findViewById(R.id.bind_phone_layout)

                findViewById<EditText>(R.id.identify_code_test_phone).setText("")
                // Resets the SMS page fields and tips so that the next forward slide starts empty.
                findViewById<LinearLayout>(R.id.tip_send_mobile_code).visibility = View.GONE
                findViewById<TextView>(R.id.phonenum_test_phone).text = ""
                findViewById<TextView>(R.id.error_pwd_tip_test_phone).visibility = View.GONE
                findViewById<TextView>(R.id.error_pwd_tip_test_phone).text = ""
            } else if (view.id == R.id.time_resend_code_test_phone) {//重新发送切换
                resendMobileCode(findViewById(R.id.bind_phonenum))
            }
        }
    }

    //verifyPhone
    fun openVerifyPhone() {
        // The noneBindPhone flag is passed to the verify page; a RESULT_OK returned under
        // verifyPhoneRequestCode finishes this activity.
        ARouter.getInstance()
                .build("/user/verifyPhone")
                .withBoolean("noneBindPhone", true)
                .navigation(this, verifyPhoneRequestCode)
    }

    private fun loadCaptcha(view: ImageView) {
        // The generator is a shared instance that keeps the last created code, so each call here
        // changes what bindPhoneEvent accepts.
        val imageBitmap = CaptchaGenerator.getInstance().createCaptcha()
        view.setImageBitmap(imageBitmap)
    }

    //改变开户账户
    private fun changeAccountEvent() {
        // Each call observes a fresh LiveData tied to this lifecycle. A code of 200 opens the
        // transfer page with the server context. Otherwise both transfer buttons are re-enabled
        // and f?.message is shown, which is null when no response arrived.
        userVM.changeAccountEvent().observe(this, Observer<ApiResponse<CMBCResponse>> { f ->
            (fun(f: ApiResponse<CMBCResponse>?) {
                if (f != null && f.code == 200) {
                    openTransferFundsPage(f.data.context)
                } else {
                    findViewById<Button>(R.id.change_account_btn).isEnabled = true
                    findViewById<Button>(R.id.transfer_cmbc_second_btn).isEnabled = true
                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    private fun setCmbcPwdEvent() {
        // On success the SDK password step starts, and onActivityResult handles its result under
        // request code 275. On failure the background and current overlay are shown again, since
        // the confirm-dialog path may have hidden them.
        userVM.setCmbcPwd().observe(this, Observer<ApiResponse<CMBCResponse>> { f ->
            (fun(f: ApiResponse<CMBCResponse>?) {
                if (f != null && f.code == 200) {
                    val trans = TransFunction()
                    trans.createPassword(this@CMBCChangeAccountActivity, f.data.context)

                } else {
                    findViewById<TextView>(R.id.whole_bg).visibility = View.VISIBLE

                    currentView.visibility = View.VISIBLE
                    findViewById<Button>(R.id.change_set_new_pwd_btn).isEnabled = true
                    findViewById<Button>(R.id.change_set_new_pwd_none_btn).isEnabled = true
                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    private fun openAutoInvestEvent() {
        // A RESULT_OK from the auto-invest page finishes this activity in onActivityResult.
        ARouter.getInstance().build("/autoinvest/start").navigation(this, autoInvestRequestCode)
    }

    private fun cmbcOpenEvent() {
        // On success the SDK open-account step starts, and its result arrives under request code
        // 0. On failure both open buttons are re-enabled.
        userVM.openCMBC().observe(this, Observer<ApiResponse<CMBCResponse>> { f ->
            (fun(f: ApiResponse<CMBCResponse>?) {
                if (f != null && f.code == 200) {
                    val trans = TransFunction()
                    trans.openAccount(this@CMBCChangeAccountActivity, f.data.context)
                } else {
                    findViewById<Button>(R.id.open_now_btn).isEnabled = true
                    findViewById<Button>(R.id.transfer_none_open_huifu_btn).isEnabled = true

                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    //绑定手机
    private fun bindPhoneEvent() {
        // FormValidator checks the phone and captcha fields with form kind 3. Only when validate()
        // returns false is the typed captcha compared, case-sensitively, with the generator's
        // stored code. A match requests an SMS code; a mismatch shows an error in the bind-phone
        // tip.
        val fv = FormValidator(this, findViewById(R.id.bind_phonenum),
                findViewById(R.id.txtCode_bind_phone), findViewById(R.id.error_tip_bind_phone), bindPhoneCodeType)
        if (!fv.validate()) {
            val txtCode = (findViewById<EditText>(R.id.txtCode_bind_phone)).text.toString()
            val cachcedCode = CaptchaGenerator.getInstance().getCode()
            if (txtCode == cachcedCode) {
                resendMobileCode(findViewById(R.id.bind_phonenum))
            } else {
                MiscUtils.setTextIfNotBlank(findViewById(R.id.error_tip_bind_phone), "验证码错误")
            }
        }
    }

    //点击重新发送验证码
    private fun resendMobileCode(editText: EditText) {
        // Greys out and disables the resend link first. With no timer yet, it sends a code. With a
        // timer at 1 second or less, it sends a new code. Otherwise, for example at 30 seconds
        // left, it only switches to the SMS page without a request.
        val number = editText.text.toString()
        findViewById<TextView>(R.id.time_resend_code_test_phone).isEnabled = false
        findViewById<TextView>(R.id.time_resend_code_test_phone).setTextColor(resources.getColor(R.color.text_gray_white))
        if (::phoneCountDownTimer.isInitialized) {
            if (phoneCountDownTimer.getSecondsLeft() <= 1) {
                this.sendMobileCode(number)
            } else {
                startCountDown()
            }
        } else {
            this.sendMobileCode(number)
        }
    }

    private fun sendMobileCode(number: String) {
        // A null string from the view model means success and any text is the error message.
        // Success moves to the SMS page and starts a 60 s countdown that ticks every 1000 ms on
        // the resend link. Failure shows the message and restores the link.
        userVM.sendMobileCode(number).observe(this, Observer<String> { f ->
            (fun(f: String?) {
                if (f == null) {
                    startCountDown()
                    phoneCountDownTimer = CountDownTextHelper(60000, 1000, (findViewById<TextView>(R.id.time_resend_code_test_phone)), "获取验证码", R.color.text_blue_color, "秒后重发")
                    phoneCountDownTimer.start()
                } else {
                    MiscUtils.setTextIfNotBlank(findViewById(R.id.error_tip_bind_phone), f)
                    cancelCounter()
                }

            })(f)
        })
    }

    // 取消计时器
    private fun cancelCounter() {
        // Restores the resend link to its enabled blue state and hides the sent-to tip, whether or
        // not a timer was ever created.
        if (::phoneCountDownTimer.isInitialized) {
            phoneCountDownTimer.cancel()
        }
        findViewById<TextView>(R.id.time_resend_code_test_phone).isEnabled = true
        findViewById<TextView>(R.id.time_resend_code_test_phone).text = "获取验证码"
        findViewById<TextView>(R.id.time_resend_code_test_phone).setTextColor(resources.getColor(R.color.text_blue_color))
        findViewById<LinearLayout>(R.id.tip_send_mobile_code).visibility = View.GONE
    }

    // 切换到输入短信验证码的页面并显示发送提示
    private fun startCountDown() {
        // Slides forward only from the bind-phone layout, so calls made while already on the SMS
        // page just refresh the sent-to tip.
        if (currentView === findViewById<View>(R.id.bind_phone_layout)) {

            SlideAnimator(this, findViewById(R.id.bind_phone_layout), findViewById(R.id.regist_user_phone_layout), true)
            currentView = findViewById(R.id.regist_user_phone_layout)
        }
        showSendCodeTip(findViewById(R.id.bind_phonenum))
    }

    private fun showSendCodeTip(editText: EditText) {
        // Shows the number the code went to, formatted by StringUtils.formatPhone.
        findViewById<LinearLayout>(R.id.tip_send_mobile_code).visibility = View.VISIBLE
        val number = editText.text.toString()
        findViewById<TextView>(R.id.phonenum_test_phone).text = StringUtils.formatPhone(number)
    }

    //验证手机号和验证码，绑定手机
    private fun bindPhoneWithCode(editText: EditText) {
        // Only the SMS code length is checked locally. For example, "123" shows a length error and
        // moves focus to the code field, while "1234" is submitted. Both outcomes of the request
        // end the activity, either directly or through the dialog button, so the disabled button
        // and spinner are never reset.
        val number = editText.text.toString()
        val code = findViewById<EditText>(R.id.identify_code_test_phone).text.toString()
        var needFocusView: View? = null
        var errorState: Boolean = false
        if (code.length < 4) {
            errorState = true
            needFocusView = findViewById<EditText>(R.id.identify_code_test_phone)
            MiscUtils.setTextIfNotBlank(findViewById(R.id.error_pwd_tip_test_phone), "验证码长度不正确")
        }
        if (errorState) {
            needFocusView!!.requestFocus()
        } else {
            pwdVM.setButtonEnabled(findViewById(R.id.btn_new_user_phone_ok), false)
            findViewById<ProgressBar>(R.id.loadingImageView_bind).visibility = View.VISIBLE
            userVM.bindMobile(number, code).observe(this, Observer<ApiResponse<String>> { f ->
                (fun(f: ApiResponse<String>?) {
                    if (f != null && f.code == 200) {
                        this.finish()
                    } else {
                        showDialogMessage("绑定手机号失败")
                    }
                })(f)
            })
        }
    }

    private fun showDialogMessage(msg: String) {
        // setCancelable(false) means back presses cannot close the dialog; only its button can,
        // and that button also finishes the activity.
        val dialog = TwoTextDialog(this, R.style.assign_dialog)
        dialog.setSingleButton(getString(R.string.iknown), object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                finish()
            }
        })
        dialog.setContent(msg)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showChangeAccountInfo() {
        // navigation() is called without a request code, so this page returns no result to
        // onActivityResult.
        ARouter.getInstance().build("/common/activity").withString("title", "存管账户切换说明")
                .withString("activity", "https://campaigns.fintech.example/account-transfer/")
                .navigation()
    }

    /**
     * The request codes checked here (1, 275, 273, 0, 4 and 5) are all different, so at most one
     * block runs for a given result even though the blocks are separate ifs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == changeAccountRequestCode) {
            findViewById<Button>(R.id.change_account_btn).isEnabled = true
            findViewById<Button>(R.id.transfer_cmbc_second_btn).isEnabled = true
            // A success result sends an activated user to the success layout and anyone else to
            // the step-one password layout. Either way a refresh follows, which advances further
            // only when pendingRefresh is set.
            if (resultCode == changeSuccessCode) {
                if (userInfo!!.isActivateCmbc == 1) {
                    findViewById<TextView>(R.id.success_titile).text = "迁移成功"
                    currentView.clearAnimation()
                    currentView.visibility = View.GONE
                    findViewById<View>(R.id.change_trust_account_success_layout).visibility = View.VISIBLE
                    currentView = findViewById(R.id.change_trust_account_success_layout)
                } else {
                    findViewById<View>(R.id.change_trust_account_tip_layout).clearAnimation()
                    (findViewById<TextView>(R.id.whole_bg)).visibility = View.VISIBLE

                    findViewById<View>(R.id.change_trust_account_tip_layout).visibility = View.GONE
                    findViewById<View>(R.id.change_trust_account_step1_layout).visibility = View.VISIBLE
                    currentView = findViewById(R.id.change_trust_account_step1_layout)

                }

                refreshUserInfo()
            } else {
                // Without the success code, the cached balance decides. For example, a balance of
                // 0 is treated as migrated, while 120.50 shows a failure toast. This uses userInfo
                // as last loaded, not a fresh fetch.
                if (userInfo!!.isActivateCmbc == 1) {
                    if (userInfo?.pnrAccountBalance != null) {
                        if (userInfo!!.pnrAccountBalance.compareTo(BigDecimal("0")) != 1) {
                            findViewById<TextView>(R.id.success_titile).text = "迁移成功"
                            currentView.clearAnimation()
                            currentView.visibility = View.GONE
                            findViewById<View>(R.id.change_trust_account_success_layout).visibility = View.VISIBLE
                            currentView = findViewById(R.id.change_trust_account_success_layout)
                        } else {
                            ToastUtils.showToast(this, "迁移资金失败！")
                        }
                    }
                } else {
                    if (userInfo?.pnrAccountBalance != null) {
                        if (userInfo!!.pnrAccountBalance.compareTo(BigDecimal("0")) != 1) {
                            findViewById<View>(R.id.change_trust_account_tip_layout).clearAnimation()

                            findViewById<View>(R.id.change_trust_account_tip_layout).visibility = View.GONE
                            findViewById<View>(R.id.change_trust_account_step1_layout).visibility = View.VISIBLE
                            currentView = findViewById(R.id.change_trust_account_step1_layout)
                            refreshUserInfo()
                        } else {
                            ToastUtils.showToast(this, "迁移资金失败！")
                        }
                    }
                }
            }
        }
        if (requestCode == 275) {//设置密码
            findViewById<Button>(R.id.change_set_new_pwd_btn).isEnabled = true
            findViewById<Button>(R.id.change_set_new_pwd_none_btn).isEnabled = true

            if (resultCode == CmbcSdkActivity.SDK_SUCCESS) {
                // Setting pendingRefresh lets refreshUserInfo move past the current overlay once
                // activation shows. The !! on intent throws if the SDK returns no data.
                pendingRefresh = true
                val stringExtra = intent!!.getStringExtra("context")
                submitChangeAccount(stringExtra)
            } else if (resultCode == CmbcSdkActivity.SDK_FAILURE) {
                val msg = intent!!.getStringExtra("msg")
                ToastUtils.showToast(this, msg)
            }
        }
        if (requestCode == 273) {//开通自动投资
            // The auto-invest button is re-enabled whatever the outcome. Success posts the SDK
            // context; failure toasts the SDK's message.
            findViewById<Button>(R.id.open_autoninvest_btn).isEnabled = true

            if (resultCode == CmbcSdkActivity.SDK_SUCCESS) {
                val stringExtra = intent!!.getStringExtra("context")
                submitAutoInvest(stringExtra)
            } else if (resultCode == CmbcSdkActivity.SDK_FAILURE) {
                val msg = intent!!.getStringExtra("msg")
                ToastUtils.showToast(this, msg)
            }
        }
        if (requestCode == 0) {//开通存管
            findViewById<Button>(R.id.open_now_btn).isEnabled = true
            findViewById<Button>(R.id.transfer_none_open_huifu_btn).isEnabled = true

            if (resultCode == CmbcSdkActivity.SDK_SUCCESS) {
                // Same flow as the password block: mark pendingRefresh, then post the SDK context,
                // which starts the refresh loop on success.
                pendingRefresh = true
                val stringExtra = intent!!.getStringExtra("context")
                submitOpenAccount(stringExtra)
            } else if (resultCode == CmbcSdkActivity.SDK_FAILURE) {
                val msg = intent!!.getStringExtra("msg")
                ToastUtils.showToast(this, msg)
            }
        }
        if (requestCode == verifyPhoneRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                this.finish()
            }
        }
        if (requestCode == autoInvestRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                this.finish()
            }
        }
    }

    private fun submitAutoInvest(context: String) {
        // Dismisses the progress dialog on both outcomes. Success swaps in the auto-invest success
        // layout.
        cmbcVm.postSdkCallback(context).observe(this, Observer<ApiResponse<String>> { f ->
            (fun(f: ApiResponse<String>?) {
                if (f != null && f.code == 200) {
                    /* 请求成功 */
                    progressPromptDialog.dismiss()
                    showAutoInvestSuccess()
                } else {
                    progressPromptDialog.dismiss()
                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    private fun submitOpenAccount(context: String) {
        // On success, the progress dialog stays up while refreshUserInfo polls. The loop dismisses
        // it once activation shows or a fetch returns null.
        cmbcVm.postSdkCallback(context).observe(this, Observer<ApiResponse<String>> { f ->
            (fun(f: ApiResponse<String>?) {
                if (f != null && f.code == 200) {
                    /* 请求成功 */
                    progressPromptDialog.show()
                    refreshUserInfo()
                } else {
                    progressPromptDialog.dismiss()
                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    private fun submitChangeAccount(context: String) {
        // Uses the password callback endpoint rather than postSdkCallback, then runs the same
        // progress-and-refresh sequence as submitOpenAccount.
        cmbcVm.postPasswordCallback(context).observe(this, Observer<ApiResponse<String>> { f ->
            (fun(f: ApiResponse<String>?) {
                if (f != null && f.code == 200) {
                    /* 请求成功 */
                    progressPromptDialog.show()
                    refreshUserInfo()
                } else {
                    progressPromptDialog.dismiss()
                    ToastUtils.showToast(this@CMBCChangeAccountActivity, f?.message)
                }
            })(f)
        })
    }

    private fun showAutoInvestSuccess() {
        // Shows the auto-invest success layout without animation. Its button later finishes with
        // result 273.
        findViewById<View>(R.id.change_cmbc_success_open_autoinvest_layout).visibility = View.GONE
        findViewById<View>(R.id.transfer_cmbc_open_autoinvest_success_layou).visibility = View.VISIBLE
        currentView = findViewById(R.id.transfer_cmbc_open_autoinvest_success_layou)
    }

    private fun refreshUserInfo() {
        // Fetches the user and caches it as JSON under "user". It then runs two independent checks
        // on currentView. While pendingRefresh is true and the activate flag is not 1, it
        // reschedules itself one second later with no attempt limit. For example, if activation
        // appears on the third fetch, the loop runs for about two seconds.
        userVM.getUser().observe(this, Observer<BasicInfo> { f ->
            (fun(f: BasicInfo?) {
                if (f != null) {
                    userInfo = f
                    SharedUtil.putBeanToJson(this@CMBCChangeAccountActivity, "user", f)//将数据缓存在本地
                    // The first check covers the two open-account overlays.
                    if (currentView === findViewById<View>(R.id.cmbc_none_open_huifu_tip_layout) || currentView === findViewById<View>(R.id.cmbc_none_open_tip_layout)) {
                        if (pendingRefresh!!) {
                            if (userInfo!!.isActivateCmbc != 1) {
                                mHandler.sendEmptyMessageDelayed(refreshMsgWhat, 1000L)
                            } else {
                                progressPromptDialog.dismiss()
                                // A verified phone gets a success layout chosen by which overlay
                                // was showing. An unverified phone gets the bind-phone layout with
                                // a new captcha.
                                if (ActivityUtils.mobilesVerified) {
                                    currentView.clearAnimation()
                                    findViewById<TextView>(R.id.whole_bg).visibility = View.VISIBLE

                                    currentView.visibility = View.GONE

                                    // currentView still points at the old overlay here, because it
                                    // is reassigned only inside each branch.
                                    if (currentView === findViewById<View>(R.id.cmbc_none_open_tip_layout)) {
                                        findViewById<View>(R.id.open_cmbc_success_layout).visibility = View.VISIBLE
                                        currentView = findViewById(R.id.open_cmbc_success_layout)

                                    } else if (currentView === findViewById<View>(R.id.cmbc_none_open_huifu_tip_layout)) {
                                        findViewById<TextView>(R.id.success_titile).text = "切换成功"
                                        findViewById<View>(R.id.change_trust_account_success_layout).visibility = View.VISIBLE
                                        currentView = findViewById(R.id.change_trust_account_success_layout)
                                    }
                                } else {
                                    currentView.clearAnimation()
                                    findViewById<TextView>(R.id.whole_bg).visibility = View.VISIBLE

                                    currentView.visibility = View.GONE
                                    loadCaptcha(findViewById(R.id.imgCode_bind_phone))
                                    findViewById<View>(R.id.bind_phone_layout).visibility = View.VISIBLE
                                    currentView = findViewById(R.id.bind_phone_layout)
                                }
                            }
                        }
                    }
                    // The second check covers the password overlays. Layouts assigned by the first
                    // check never match here, so one fetch cannot advance twice.
                    if (currentView === findViewById<View>(R.id.change_trust_account_step1_layout) || currentView === findViewById<View>(R.id.change_trust_account_none_balance_layout)) {
                        if (pendingRefresh!!) {
                            if (userInfo!!.isActivateCmbc != 1) {
                                mHandler.sendEmptyMessageDelayed(refreshMsgWhat, 1000L)
                            } else {
                                progressPromptDialog.dismiss()
                                currentView.clearAnimation()
                                findViewById<TextView>(R.id.whole_bg).visibility = View.VISIBLE

                                currentView.visibility = View.GONE
                                // A cmbcAutoInvestmentStatus of 0 leads to the plain success
                                // layout; any other value offers the auto-invest layout.
                                if (userInfo != null && userInfo!!.cmbcAutoInvestmentStatus == 0) {
                                    findViewById<TextView>(R.id.success_titile).text = "切换成功"
                                    findViewById<View>(R.id.change_trust_account_success_layout).visibility = View.VISIBLE
                                    currentView = findViewById(R.id.change_trust_account_success_layout)

                                } else {
                                    findViewById<View>(R.id.change_cmbc_success_open_autoinvest_layout).visibility = View.VISIBLE
                                    currentView = findViewById(R.id.change_cmbc_success_open_autoinvest_layout)
                                }
                            }
                        }
                    }

                } else {
                    // A null user dismisses the progress dialog, and nothing is rescheduled, which
                    // ends the polling loop.
                    progressPromptDialog.dismiss()
                }
            })(f)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending refresh message so that polling stops and no callback touches views
        // after destruction; the countdown is cancelled too.
        mHandler.removeCallbacksAndMessages(null)
        if (::phoneCountDownTimer.isInitialized) {
            phoneCountDownTimer.cancel()
        }
    }

    /**
     * Overrides with an empty body, so the superclass version is not called.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    // 触摸输入框时隐藏错误提示
    private class ErrorTipTouchListener(private val textView: TextView) : View.OnTouchListener {
        /**
         * Returning false lets the touch continue to the EditText, so focus and cursor placement
         * still work after the tip is hidden.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            textView.visibility = View.GONE
            return false
        }
    }
}
