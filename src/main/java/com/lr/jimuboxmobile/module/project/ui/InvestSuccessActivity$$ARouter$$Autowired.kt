/*
 * Copies the result URL and source type from the intent. A missing URL keeps the field's current
 * value, and a missing type keeps its current value, 1 unless it was changed.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [InvestSuccessActivity] from its intent extras.
 */
class `InvestSuccessActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InvestSuccessActivity
        substitute.investSuccessUrl = substitute.intent.getStringExtra("invest_success_url") ?: substitute.investSuccessUrl
        substitute.investProjectType = substitute.intent.getIntExtra("invest_project_type", substitute.investProjectType)
    }
}
