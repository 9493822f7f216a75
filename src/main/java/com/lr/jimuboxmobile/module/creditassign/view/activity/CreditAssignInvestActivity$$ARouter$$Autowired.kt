/*
 * ARouter calls inject with the activity when it asks for its route parameters, and this copies
 * the one long extra into the activity's field before the activity reads it.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "creditAssignId" route parameter into [CreditAssignInvestActivity]; a missing extra
 * keeps the current value.
 */
class `CreditAssignInvestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreditAssignInvestActivity
        // The field's current value is the default, so it must be non-null before inject runs, or
        // !! throws instead of keeping it.
        substitute.creditAssignId = substitute.intent.getLongExtra("creditAssignId", substitute.creditAssignId!!)
    }
}
