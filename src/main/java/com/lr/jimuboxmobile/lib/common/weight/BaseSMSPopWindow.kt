/*
 * Shows a full-screen popup where the user types a six-digit SMS verification code on a custom
 * soft keyboard. The typed text is mirrored into six digit boxes. Construction binds the views,
 * wires the listeners and sends the first SMS request through startCountdown. That call also
 * starts a 60-second PhoneCountDownTimer that keeps the resend button disabled. Send and
 * voice-code results arrive as LiveData from CommonRepo, observed against the host Activity. A
 * failed send resets the countdown, and a successful voice request starts one only if none is
 * running. The shared cdTimer field tracks the single active timer, and confirming a full code
 * hands it to OnButtonClickLisenter and dismisses the popup.
 */
package com.lr.jimuboxmobile.lib.common.weight

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lr.jimoboxmobile.lib.view.weight.FullScreenPopup
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.bean.SMSCodeEnum
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.AnimationHelper
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonRepo
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.lib.network.client.EmptyBody

import java.util.ArrayList

/**
 * The context is cast to both Activity and LifecycleOwner, so it must be an Activity that
 * implements both. The mobile must be non-null at construction, because init masks it with a
 * non-null assertion and the first send request reads it.
 */
class BaseSMSPopWindow(context: Context, mobile : String?, lisenter : OnButtonClickLisenter?, tag : String, type : Int) : FullScreenPopup(context) {

    private lateinit var  input: EditText
    private lateinit var codeLayout : LinearLayout
    private lateinit var keyBoard : View
    private lateinit var keyboardLayout : RelativeLayout
    private lateinit var info : TextView
    private lateinit var soundInfo : LinearLayout
    private lateinit var cancle : LinearLayout
    private lateinit var getcodeTxt : TextView
    private lateinit var getsound : TextView
    private lateinit var code1 : TextView
    private lateinit var code2 : TextView
    private lateinit var code3 : TextView
    private lateinit var code4 : TextView
    private lateinit var code5 : TextView
    private lateinit var code6 : TextView
    private lateinit var phoneNo : TextView

    /**
     * Filled in init with position_1 to position_6 in order; box i shows character i of input, and
     * its size (6) sets how many boxes are cleared.
     */
    private var codes : ArrayList<TextView> = ArrayList()
    /**
     * The one countdown currently running, or null; startCountdown replaces it, and onFinish
     * clears it only while it is still this same timer.
     */
    private var cdTimer: BaseSMSPopWindow.PhoneCountDownTimer? = null
    /**
     * Wraps keyboardLayout, keyBoard and input; its isShowing flag decides whether hide plays the
     * exit animation.
     */
    private lateinit var sfMoney : SoftKeyboardFigure
    private val mContext = context
    private val mTag = tag
    private val mLisenter : OnButtonClickLisenter? = lisenter
    /**
     * Mutable because setMobile can replace it; every later send request reads the current value.
     */
    private var mMobile : String? = mobile
    private val mSmsType = type
    private val mRepo = CommonRepo()

    init {
        val font = Typeface.createFromAsset(mContext.getAssets(), "Montserrat-Light.otf")
        val contentView = LayoutInflater.from(context).inflate(R.layout.venus_quit_layout, null, false) as ViewGroup
        bindViews(contentView)

        // The register type hides the voice-code row with INVISIBLE, which keeps its layout space;
        // every other type shows it.
        if(type != SMSCodeEnum.JIMUSmsCodeTypeRegister.getValue()) {
            soundInfo.visibility = View.VISIBLE
        } else {
            soundInfo.visibility = View.INVISIBLE
        }

        input.typeface = font
        
        codes.add(code1)
        codes.add(code2)
        codes.add(code3)
        codes.add(code4)
        codes.add(code5)
        codes.add(code6)
        
        // Stops the system keyboard for input so only the custom keyboard below types into it.
        DeviceUtil.suppressSoftInput((mContext as Activity).window, input)
        sfMoney = SoftKeyboardFigure(mContext, keyboardLayout, keyBoard, input)

        sfMoney.setKeyboardVisible(false)

        // Returning false leaves the touch unconsumed, so the row's other handling still runs
        // after the keyboard is shown and input is focused.
        codeLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (!sfMoney.isShowing) {
                    sfMoney.setKeyboardVisible(true)
                }
                input.requestFocus()
                return false
            }
        })

        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For text "123", boxes 0 to 2 get the digits and the blue background, then the
                // loop below clears boxes 3 to 5; empty text skips this block and clears all six.
                if (s != null && s.length > 0) {
                    val text = s.toString()
                    text.forEachIndexed { index, _ ->
                        codes[index].text = text.subSequence(index, index + 1)
                        codes[index].setBackgroundResource(R.drawable.sms_code_send_circle_blue_bg)
                    }
                }
                if (s != null && s.length < codes.size) {
                    for (i in s.length until codes.size) {
                        codes[i].text = ""
                        codes[i].setBackgroundResource(R.drawable.sms_code_send_circle_bg)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        val maskLayout = sfMoney.maskLayout
        // Throws if the mobile passed in is null.
        phoneNo.text = MiscUtils.maskMiddle(mMobile!!)
        val confirmButton = sfMoney.confirmButton

        maskLayout.setOnClickListener {
            sfMoney.setKeyboardVisible(false)
        }

        confirmButton.setOnClickListener {
            val code = input.text.toString()
            // Anything other than exactly six characters shows a toast and leaves the popup open;
            // a valid code reaches the listener before the keyboard hides and the popup dismisses.
            if(TextUtils.isEmpty(code) || code.length != 6) {
                Toast.makeText(mContext, "请输入6位验证码", Toast.LENGTH_SHORT).show()
            } else {
                if(mLisenter != null) {
                    mLisenter.onClicked(code)
                }
                sfMoney.setKeyboardVisible(false)
                this.dismiss()
            }
        }

        // Cancel and input stay disabled while hide runs, which blocks repeated taps during the
        // exit animation; hide re-enables both once the popup is dismissed.
        cancle.setOnClickListener {
            cancle.isEnabled = false
            input.setText("")
            input.setEnabled(false)
            this.hide()
        }

        getcodeTxt.setOnClickListener {
            startCountdown()
        }

        getsound.setOnClickListener {
            observeSoundCode()
        }

        setContentView(contentView)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        setFocusable(true)
        setOutsideTouchable(true)

        // The first SMS request goes out when the popup is constructed, before show is called.
        startCountdown()

        this.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.customcialog_bg)))
    }

    private fun bindViews(contentView : ViewGroup) {
        input = contentView.findViewById(R.id.input_amount)
        codeLayout = contentView.findViewById(R.id.code_layout)
        keyBoard = contentView.findViewById(R.id.keyboard)
        keyboardLayout = contentView.findViewById(R.id.keyboard_layout)
        info = contentView.findViewById(R.id.txtInfo)
        soundInfo = contentView.findViewById(R.id.soundShowInfo)
        cancle = contentView.findViewById(R.id.join_cancle)
        getcodeTxt = contentView.findViewById(R.id.getcode)
        getsound = contentView.findViewById(R.id.venusGetSound)
        code1 = contentView.findViewById(R.id.position_1)
        code2 = contentView.findViewById(R.id.position_2)
        code3 = contentView.findViewById(R.id.position_3)
        code4 = contentView.findViewById(R.id.position_4)
        code5 = contentView.findViewById(R.id.position_5)
        code6 = contentView.findViewById(R.id.position_6)
        phoneNo = contentView.findViewById(R.id.phone_no)
    }

    private fun observeSoundCode() {
        // On code 200 it hides the voice button and starts a countdown only if the SMS button is
        // enabled and no timer exists, so a running countdown is never restarted. Any other code
        // re-enables the voice button.
        val soundStateObserver = Observer<ApiResponse<EmptyBody>> { it ->
            it?.let {
                if(it.code == 200) {
                    getsound.visibility = View.GONE
                    info.text = mContext.getString(R.string.call_phone_sound_tips)

                    //短信按钮可用且没有倒计时时，开始倒计时
                    if(getcodeTxt.isEnabled && cdTimer == null) {
                        getcodeTxt.isEnabled = false
                        cdTimer = PhoneCountDownTimer(60 * 1000L, 1000L)
                        cdTimer?.start()
                    }
                } else {
                    getsound.isEnabled = true
                }
            }
        }

        val data = mRepo.getSoundCode<ApiResponse<EmptyBody>>()
        // Each tap creates a new LiveData and observer, tied to the host Activity's lifecycle.
        data.observe(mContext as LifecycleOwner, soundStateObserver)
    }

    /**
     * Updates the masked number on screen; later send requests use the new number.
     */
    fun setMobile(mobile : String) {
        mMobile = mobile
        phoneNo.text = MiscUtils.maskMiddle(mMobile!!)
    }

    /**
     * On long screens the popup is lifted by the navigation bar height; otherwise it is laid out
     * in screen with a zero margin. Clearing input also empties all six boxes through the text
     * watcher.
     */
    fun show(anchor : View) {
        val bottomMargin = if (DeviceUtil.isLongScreen(mContext)) {
            DeviceUtil.getNavigationBarHeight(mContext)
        } else {
            DeviceUtil.setLayoutInScreen(this, true)
            0
        }

        showAtLocation(anchor, Gravity.BOTTOM, 0, bottomMargin)
        keyboardLayout.startAnimation(AnimationHelper.loadAnimation(R.anim.bottom_enter))
        sfMoney.setAnimating(true)
        input.setText("")
    }

    /**
     * With the keyboard showing, dismissal waits for the bottom_exit animation to end; otherwise
     * the popup dismisses at once. Both paths re-enable input and cancel.
     */
    fun hide() {
        if (sfMoney.isShowing) {
            val animation = AnimationHelper.loadAnimation(R.anim.bottom_exit)
            keyboardLayout.startAnimation(animation)

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    dismiss()
                    sfMoney.setAnimating(false)
                    input.setEnabled(true)
                    cancle.isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            this.dismiss()
            input.setEnabled(true)
            cancle.isEnabled = true
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Sends the request first, then disables the button. It cancels any previous timer so only one
     * ticks, and starts a new 60000 ms countdown with 1000 ms ticks.
     */
    private fun startCountdown() {
        observeSendCodeResult()
        getcodeTxt.isEnabled = false
        if(cdTimer != null) {
            cdTimer!!.cancel()
        }
        cdTimer = PhoneCountDownTimer(60 * 1000L, 1000L)
        cdTimer!!.start()
    }

    private fun observeSendCodeResult() {
        val sendCodeObserver = Observer<ApiResponse<EmptyBody>> { apiResponse ->
            apiResponse?.let {
                if (it.code == 200) {
                    if(mSmsType != SMSCodeEnum.JIMUSmsCodeTypeRegister.getValue()) {
                        soundInfo.visibility = View.VISIBLE
                    } else {
                        //隐藏语音验证码，只允许短信验证
                        soundInfo.visibility = View.INVISIBLE
                    }
                } else {
                    //请求出错重置状态
                    cdTimer?.let { timer ->
                        timer.onFinish()
                        timer.cancel()
                    }
                    ToastUtils.showToast(mContext as Activity, "短信验证码发送失败,请重新发送.")
                }
            }
        }

        val sendCode = mRepo.getSMSCode<ApiResponse<EmptyBody>>(mMobile!!, mSmsType)
        sendCode.observe(mContext as LifecycleOwner, sendCodeObserver)
    }

    /**
     * An inner class, so it can reach the popup's views and the cdTimer field.
     */
    inner class PhoneCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // The identity check stops an older timer from clearing a newer one that
            // startCountdown has already stored.
            if (cdTimer === this) cdTimer = null
            getcodeTxt.isEnabled = true
            getcodeTxt.setTextColor(mContext.resources.getColor(R.color.filiter_title_text))
            getcodeTxt.text = "重新发送"
            info.setText("若未收到短信验证码，请点击 ")
            getsound.isEnabled = true
            getsound.visibility = View.VISIBLE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 45300 ms remaining displays as 45.
            val cd = millisUntilFinished / 1000
            getcodeTxt.text = (cd.toString() + "秒后重新发送")
        }
    }

    /**
     * Receives the six-character code entered on the keyboard, just before the popup dismisses
     * itself.
     */
    interface OnButtonClickLisenter {
        fun onClicked(code : String)
    }
}
