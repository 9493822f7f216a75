/*
 * Copies the "projectSetId" string extra from the launching intent into ProjectSetListActivity's
 * projectSetId field when injected.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectSetListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProjectSetListActivity
        // If the extra is missing, the field keeps its current value, so it defaults to an empty
        // string.
        substitute.projectSetId = substitute.intent.getStringExtra("projectSetId") ?: substitute.projectSetId
    }
}
