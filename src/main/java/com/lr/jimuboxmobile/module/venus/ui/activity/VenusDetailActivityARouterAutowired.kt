/*
 * Copies the route's "venusId" long extra from the intent into VenusDetailActivity and looks up
 * ARouter's serialization service.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VenusDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as VenusDetailActivity
        // The current field value, 0 by default, serves as the fallback.
        substitute.venusId = substitute.intent.getLongExtra("venusId", substitute.venusId!!)
    }
}
