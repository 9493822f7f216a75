package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [InvestListActivity] from its intent extras.
 */
class `InvestListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InvestListActivity
        substitute.creditAssignId = substitute.intent.getStringExtra("creditAssignId") ?: substitute.creditAssignId
    }
}
