/*
 * Fills SetInvestActivity's routed field from its launching intent: inject casts the target,
 * fetches ARouter's SerializationService, and copies the "projectSetId" string extra, falling back
 * to an empty string when it is absent.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetInvestActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    @Override
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as SetInvestActivity
        t.projectSetId = t.getIntent().getStringExtra("projectSetId") ?: ""

    }
}
