/*
 * Counts down with the platform CountDownTimer, giving the listener the button text on each tick
 * and telling it when the count ends.
 */
package com.lr.jimuboxmobile.lib.common.util

import android.os.CountDownTimer

/**
 * 开标倒计时：每次计时把按钮上要显示的文字（"将于 HH:mm:ss后开标"）交给监听者，结束时通知
 */
class NormalCounter(millisInFuture: Long, countDownInterval: Long, private val lisenter: CountDownLisenter)
    : CountDownTimer(millisInFuture, countDownInterval) {

    interface CountDownLisenter {
        fun onCountDown(buttonText: String?)

        fun onCountDownFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Splits the remaining time into hours, minutes and seconds, with hours not capped at 24;
        // e.g. 3,725,000 ms is 3725 s, shown as 01:02:05.
        val totalSec = millisUntilFinished / 1000
        val hour = totalSec / (60 * 60)
        val min = totalSec % (60 * 60) / 60
        val sec = totalSec % 60
        lisenter.onCountDown(String.format("将于 %02d:%02d:%02d后开标", hour, min, sec))
    }

    override fun onFinish() {
        lisenter.onCountDownFinish()
    }
}
