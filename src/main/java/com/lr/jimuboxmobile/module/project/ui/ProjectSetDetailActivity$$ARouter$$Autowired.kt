package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [ProjectSetDetailActivity] from its intent extras.
 */
class `ProjectSetDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ProjectSetDetailActivity
        substitute.projectSetId = substitute.intent.getStringExtra("projectSetId") ?: substitute.projectSetId
    }
}
