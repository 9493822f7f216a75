/*
 * Copies the "investmentID" string extra from the launching intent into the investmentID field of
 * a ProjectPayplanActivity when inject is called on that activity.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route's intent extras into [ProjectPayplanActivity].
 */
class `ProjectPayplanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given anything other than a
        // ProjectPayplanActivity.
        val substitute = target as ProjectPayplanActivity
        substitute.investmentID = substitute.intent.getStringExtra("investmentID")
    }
}
