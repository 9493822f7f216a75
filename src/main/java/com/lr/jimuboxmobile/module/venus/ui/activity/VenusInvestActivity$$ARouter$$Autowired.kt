/*
 * ARouter injector for VenusInvestActivity: inject casts the target to that activity and
 * overwrites its venusId field with the launch intent's "venusId" long extra.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "venusId" route parameter into [VenusInvestActivity].
 */
class `VenusInvestActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute: VenusInvestActivity = target as VenusInvestActivity
        // The field's current value (0 unless set earlier) is the fallback when the intent carries
        // no such extra.
        substitute.venusId = substitute.intent.getLongExtra("venusId", substitute.venusId!!)
    }
}
