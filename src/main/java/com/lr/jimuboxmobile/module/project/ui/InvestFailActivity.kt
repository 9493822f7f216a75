/*
 * Shows the failure reason passed in the intent under the invest-result title, and closes when the
 * back button is tapped. The message is read only once, in onCreate, after injection has filled
 * the fields.
 */
package com.lr.jimuboxmobile.module.project.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.project.R

/**
 * 出借失败页：显示服务端的原因；invest_project_type 为来源：1 散标/集合标，2 债权转让
 */
@Route(path = "/invest/fail")
class InvestFailActivity : BaseActivity() {

    @Autowired(name = "invest_fail_msg")
    @JvmField
    var investFailMsg: String? = null

    @Autowired(name = "invest_project_type")
    @JvmField
    var investProjectType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invest_fail_layout)
        setCenterText(R.string.invest_result_title)
        // A null message leaves the text view empty instead of showing a placeholder.
        findViewById<TextView>(R.id.failMessage).text = investFailMsg
        // Only finishes this activity; no result is set for the caller.
        findViewById<Button>(R.id.backButton).setOnClickListener { finish() }
    }
}
