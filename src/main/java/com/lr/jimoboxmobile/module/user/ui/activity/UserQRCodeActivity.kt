/*
 * Shows the user's avatar, nickname and a recommendation QR code that renews itself. getNewQR asks
 * UserVM for the code. On success, createQR draws it, and if the reply has a refresh interval, a
 * delayed CREATE_NEW_QR message is posted. The handler answers that message with refresh, which
 * switches the view to its loading state and calls getNewQR again. On failure, a retry icon
 * appears. onStop removes any queued refresh and records it in refreshPending, so onRestart can
 * run it at once.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.UserQR
import com.lr.jimoboxmobile.module.user.databinding.SetUserQrBinding
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.util.QrCodeUtil

@Route(path = "/user/qr")
class UserQRCodeActivity : BaseActivity(){

    private lateinit var mUserVM: UserVM
    private lateinit var mBinding : SetUserQrBinding
    /**
     * Set to true by refresh and cleared when the next reply arrives; the retry icon starts a
     * request only while it is false.
     */
    private var isCreate = false
    private val CREATE_NEW_QR = 1
    /**
     * Records in onStop that a refresh was still queued, so the removed message is not lost when
     * the screen comes back.
     */
    private var refreshPending = false
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only CREATE_NEW_QR triggers a refresh; the message's obj is never read.
            if (msg.what == CREATE_NEW_QR) {
                refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.set_user_qr_layout)
        mUserVM = ViewModelProviders.of(this).get(UserVM::class.java)
        setCenterText(getString(R.string.user_qr_title))
        JimuboxEnv.getUserInfo()?.run {
            // Replaces the last three characters of the avatar address with "480", e.g. ".../132"
            // becomes ".../480".
            mBinding.qrCodeUrl = this.profilePic.substring(0,this.profilePic.length-3)+"480"

            var nickName = JimuboxEnv.getNickName()
            findViewById<TextView>(R.id.userNickName).text = nickName
        }


        initClick()
        getNewQR()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.getDetail).setOnClickListener(CommonActivityClickListener)

        findViewById<ImageView>(R.id.getNewQRError).setOnClickListener {
            if (!isCreate) {
                refresh()
            }

        }
    }

    fun getNewQR() {

        mUserVM.getQRCode()
            .observe(this@UserQRCodeActivity, Observer { t ->
                t?.run {

                    if (code == 200) {
                        // The cast lets data.refresh below be read as a UserQR field.
                        createQR((data as UserQR).recommendUrl)
                        findViewById<ImageView>(R.id.userQR).visibility  = View.VISIBLE

                        findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
                        //判断刷新时间有效性
                        if (!TextUtils.isEmpty(data.refresh)) {

                            // The delay is refresh minutes minus 800 ms, e.g. refresh "5" gives
                            // 5*60*1000-800 = 299200 ms.
                            handler.sendMessageDelayed(Message.obtain().apply {
                                what = CREATE_NEW_QR
                                obj = data
                            }, (data.refresh.toInt() * 60 * 1000 - 800).toLong())
                        }
                        // Cleared on both branches, so the retry icon works again after any reply.
                        isCreate = false
                    } else {
                        // The failure state hides the code and spinner and shows the retry icon
                        // with its text.
                        findViewById<ImageView>(R.id.userQR).visibility  = View.GONE
                        findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
                        findViewById<ImageView>(R.id.getNewQRError).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.textInfo).setText(R.string.replay)
                        isCreate = false
                    }
                }
            })
    }

    /**
     * 生成二维码
     */

    private fun createQR(recommendUrl : String?) {
        // A null or empty address leaves the old picture in place, although the caller still makes
        // the image view visible.
        if (TextUtils.isEmpty(recommendUrl))
            return

        //生成二维码(url地址,宽,高,logo图标)
        val bitmap = QrCodeUtil.createQrCode(recommendUrl, 550, 550, BitmapFactory.decodeResource(resources, R.mipmap.icon))
        findViewById<ImageView>(R.id.userQR).setBackgroundDrawable(BitmapDrawable(resources, bitmap))
    }

    override fun onStop() {
        super.onStop()
        // hasMessages has to be read before removeMessages; otherwise, a queued refresh would
        // always look absent.
        refreshPending = handler.hasMessages(CREATE_NEW_QR)
        handler.removeMessages(CREATE_NEW_QR)
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is reset before refreshing, so a later restart does not refresh again unless
        // onStop finds a new queued message.
        if (refreshPending) {
            refreshPending = false
            refresh()
        }
    }

    /**
     * 创建新二维码
     */
    private fun refresh() {
        isCreate = true
        // Dropping the queued message stops a manual or restarted refresh from being followed by a
        // second, timed one.
        handler.removeMessages(CREATE_NEW_QR)
        if (findViewById<ImageView>(R.id.userQR).isShown) {
            findViewById<ImageView>(R.id.userQR).visibility = View.GONE
        }
        if (!findViewById<LinearLayout>(R.id.loadingLayout).isShown) {
            findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.getNewQRError).visibility = View.GONE
        findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.textInfo).setText(R.string.alp_loading)
        getNewQR()
    }
}
