/*
 * Injects the isMars flag into a MyProjectActivity from its intent's "isMars" boolean extra,
 * keeping the field's current value when the extra is absent, after fetching ARouter's
 * SerializationService.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyProjectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyProjectActivity
        substitute.isMars = substitute.getIntent().getBooleanExtra("isMars", substitute.isMars)
    }

}
