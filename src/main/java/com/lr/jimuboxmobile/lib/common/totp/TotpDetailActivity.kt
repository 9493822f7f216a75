/*
 * Shows the current six-digit code one digit per item, with a countdown to the end of its
 * 30-second period, and draws the next code at each period boundary. The timer runs only when the
 * screen was opened with status "Open". It starts on resume and is cancelled on stop, and
 * startTimer always cancels the previous timer first, so at most one runs. Turning the token off
 * from the title bar cancels the timer while the request is out and restarts it if the server
 * refuses.
 */
package com.lr.jimuboxmobile.lib.common.totp

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.databinding.TotpDetailLayoutBinding
import com.lr.jimuboxmobile.lib.common.viewmodel.TOTPVM
import java.util.ArrayList

/**
 * 动态令牌详情：显示当前六位验证码和本周期的倒计时，可停用。
 */
@Route(path = RouterPath.PATH_TOTP_DETAIL)
class TotpDetailActivity : BaseActivity() {

    /**
     * The same 30-second period the codes are made for, so the countdown ends exactly when the
     * code changes.
     */
    private val period = 30 * 1000L

    private lateinit var binding: TotpDetailLayoutBinding
    private lateinit var totpVM: TOTPVM
    private var timer: CountDownTimer? = null
    private var status: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.totp_detail_layout)
        setCenterText(getString(R.string.settings_totp_title))
        setRightText(getString(R.string.totp_detail_stop))
        setRightTextListener(android.view.View.OnClickListener { showCloseDialog() })
        totpVM = ViewModelProviders.of(this, mViewModelFactory).get(TOTPVM::class.java)
        status = intent.getStringExtra("status")
        binding.countdownIndicator.setPaintColor(0xFF626C79.toInt())
        // Tapping restarts the timer, which reads the code again.
        binding.refreshButton.setOnClickListener { startTimer() }
    }

    override fun onResume() {
        super.onResume()
        if ("Open" == status) {
            startTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        cancelTimer()
    }

    private fun showCode() {
        // When genCode gives null, the digits already shown stay as they are.
        val code = totpVM.genCode(this) ?: return
        val items = ArrayList<String>()
        code.forEach { items.add(it.toString()) }
        binding.items = items
    }

    /** Shows the current code and counts down to the end of its 30-second period, then again. */
    private fun startTimer() {
        cancelTimer()
        showCode()
        // Time left to the next wall-clock boundary: at 65,000 ms it is 30,000 − 5,000 = 25,000
        // ms.
        val left = period - System.currentTimeMillis() % period
        timer = object : CountDownTimer(left, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                // The phase falls from at most 1 toward 0 as the period runs out.
                binding.countdownIndicator.setPhase(millisUntilFinished.toDouble() / period)
                // Whole seconds rounded down, so the last second reads 0.
                binding.refreshButton.text = "${millisUntilFinished / 1000}\n秒"
            }

            override fun onFinish() {
                // Reaching zero starts again, which shows the new period's code and a fresh
                // countdown.
                startTimer()
            }
        }.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun showCloseDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.totp_close_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ -> closeTotp() }
                .create().show()
    }

    private fun closeTotp() {
        cancelTimer()
        showLoadingDialog()
        totpVM.closeTotp().observe(this, Observer { response ->
            dismissLoadingDialog()
            if (response == null) return@Observer
            if (response.code == 200) {
                finish()
            } else {
                showTips(response.message ?: "")
                // The timer was cancelled before the request, so a refused close must start it
                // again.
                startTimer()
            }
        })
    }
}
