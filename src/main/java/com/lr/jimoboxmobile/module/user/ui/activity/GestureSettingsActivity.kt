/*
 * Shows the gesture-lock setting and lets the user turn it on, off or change it. Turning it on
 * starts LockPatternActivity's create action with request code 1202, while turning it off clears
 * the flag and the stored gesture through GestureUtils. After either path, and after any returned
 * result, showState rereads GestureUtils and sets the switch and the modify row from what is
 * stored. The switch therefore shows the stored state, not the user's last tap.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.tools.GestureUtils
import com.lr.jimoboxmobile.lib.view.weight.lockpattern.LockPatternActivity
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * 手势解锁：开启时先画一个新手势，关闭时清除已存的手势；开启后可修改手势
 */
@Route(path = RouterPath.PATH_SETTINGS_GESTURE)
class GestureSettingsActivity : BaseActivity() {

    private lateinit var switch: CompoundButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gesture_settings_layout)
        setCenterText(getString(R.string.gesture_settings_title))
        switch = findViewById(R.id.gesture_switch)
        switch.setOnClickListener {
            // By the time a click listener runs, CompoundButton has already toggled, so isChecked
            // here is the state the user just asked for.
            if (switch.isChecked) {
                // 画好新手势后才算开启
                switch.isChecked = false
                startActivityForResult(Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,
                        LockPatternActivity::class.java), REQUEST_CREATE)
            } else {
                GestureUtils.setLockPatternOn(false)
                GestureUtils.clearGesture()
                showState()
            }
        }
        findViewById<View>(R.id.gesture_modify).setOnClickListener {
            ARouter.getInstance().build(RouterPath.PATH_SETTINGS_GESTURE_MODIFY).navigation(this)
        }
        showState()
    }

    /**
     * Neither the request code nor the result code is checked, so a cancelled pattern screen
     * leaves the switch off because nothing was stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 手势页画好后已保存并开启
        showState()
    }

    private fun showState() {
        // The lock counts as on only when the flag is set and a non-empty gesture is stored. A set
        // flag with no gesture shows as off.
        val on = GestureUtils.isLockPatternOn() && !GestureUtils.getGesture().isNullOrEmpty()
        switch.isChecked = on
        // The modify row is reachable only while the lock is on.
        findViewById<View>(R.id.gesture_modify).visibility = if (on) View.VISIBLE else View.GONE
    }

    companion object {
        private const val REQUEST_CREATE = 1202
    }
}
