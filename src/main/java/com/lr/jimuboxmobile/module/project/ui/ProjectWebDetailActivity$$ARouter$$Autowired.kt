package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [ProjectWebDetailActivity] from its intent extras.
 */
class `ProjectWebDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ProjectWebDetailActivity
        substitute.projectId = substitute.intent.getStringExtra("projectId") ?: substitute.projectId
    }
}
