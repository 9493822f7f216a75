package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [InvestDetailActivity] from its intent extras.
 */
class `InvestDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InvestDetailActivity
        substitute.investmentID = substitute.intent.getStringExtra("investmentID") ?: substitute.investmentID
    }
}
