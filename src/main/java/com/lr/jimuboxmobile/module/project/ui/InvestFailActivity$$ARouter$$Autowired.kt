/*
 * Copies the failure message and source type from the intent. A missing message becomes null,
 * while a missing type keeps the value the field already holds.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [InvestFailActivity] from its intent extras.
 */
class `InvestFailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InvestFailActivity
        substitute.investFailMsg = substitute.intent.getStringExtra("invest_fail_msg")
        substitute.investProjectType = substitute.intent.getIntExtra("invest_project_type", substitute.investProjectType)
    }
}
