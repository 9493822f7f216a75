package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [ProjectInvestActivity] from its intent extras.
 */
class `ProjectInvestActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ProjectInvestActivity
        substitute.projectId = substitute.intent.getStringExtra("projectId") ?: substitute.projectId
    }
}
