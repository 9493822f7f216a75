/*
 * Copies the "ApplyID" string extra from the activity's intent into VenusQuitActivity.ApplyID when
 * ARouter injects fields. The target must be a VenusQuitActivity, otherwise the cast throws.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VenusQuitActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VenusQuitActivity
        substitute.ApplyID = substitute.intent.getStringExtra("ApplyID")

    }
}
