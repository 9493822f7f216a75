/*
 * ARouter calls inject with the detail activity, and it reads the long "projectId" and then the
 * boolean "fromHomePage" extra into the activity's fields.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "projectId" and "fromHomePage" route parameters into [MarsDetailActivity]; a missing
 * extra keeps the field's current value.
 */
class `MarsDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute: MarsDetailActivity = target as MarsDetailActivity
        // Each field is its own default, so both must be non-null before inject, or !! throws; a
        // throw here leaves fromHomePage unset.
        substitute.projectId = substitute.intent.getLongExtra("projectId", substitute.projectId!!)
        substitute.fromHomePage = substitute.intent.getBooleanExtra("fromHomePage", substitute.fromHomePage!!)
    }
}
