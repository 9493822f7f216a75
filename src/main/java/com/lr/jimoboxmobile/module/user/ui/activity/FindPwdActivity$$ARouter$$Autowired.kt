/*
 * Copies the "timerTime" and "sysTime" intent extras into a FindPwdActivity. The cast fails for
 * any other target.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FindPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(rawTarget: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = rawTarget as FindPwdActivity
        // The field's current value is the default when the extra is missing, so a null field
        // throws here.
        substitute.timerTime = substitute.intent.getLongExtra("timerTime", substitute.timerTime!!)
        substitute.sysTime = substitute.intent.getStringExtra("sysTime")
    }

}
