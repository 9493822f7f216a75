/*
 * Shows the outcome of a card-binding step reached through the /card/result route, with the result
 * flag and message supplied as ARouter @Autowired extras. The completion button returns to the
 * main screen and closes this page, while the back key is swallowed.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_bind_card_success_layout.*

@Route(path = "/card/result")
class CmbcBindCardSuccessActivity : BaseActivity() {
    // Defaults to false, so the error icon shows if no result extra is supplied.
    @JvmField @Autowired(name = "result") var isSuccess = false
    @JvmField @Autowired(name = "message") var message: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideLeftImage()
        setContentView(R.layout.activity_bind_card_success_layout)
        // Both branches show the same message and hide rechargeAmount; only the icon differs.
        if (isSuccess) {
            quickCardImage.setBackgroundResource(R.mipmap.icon_victor)
            quickCardTips.text = message
            rechargeAmount.visibility = View.GONE
        } else {
            quickCardImage.setBackgroundResource(R.mipmap.icon_error)
            quickCardTips.text = message
            rechargeAmount.visibility = View.GONE
        }

        btnOk.text = "完成"
        btnOk.setOnClickListener {
            // Clear-top with single-top reuses an existing main screen instead of stacking a new
            // one; tab 3 and the card_binding outcome go along as extras.
            ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("card_binding", isSuccess)
                .withInt("tab_index",3)
                .navigation()
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back presses, so the back key does not close this page.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
