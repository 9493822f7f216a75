/*
 * Shows the auto-invest success screen, routed at /autoinvest/success, whose one confirm button
 * reports RESULT_OK to the caller and closes.
 */
package com.lr.jimoboxmobile.module.user.ui.activity.autoInvest

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

@Route(
        path = "/autoinvest/success"
)
class AutoInvestSuccessActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_auto_invest_success_layout)
        initBottomView()
    }

    private fun initBottomView() {
        val jbv = findViewById<JimuboxBottomView>(R.id.auto_invest_bottom)
        jbv.setSingleRightButton(getString(R.string.confirm), View.OnClickListener {
            // Setting RESULT_OK before finish lets a caller waiting for a result tell a confirm
            // tap from a back press, which leaves RESULT_CANCELED.
            this.setResult(Activity.RESULT_OK)
            finish()
        })
    }
}
