package com.lr.jimoboxmobile.module.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SetNewPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(rawTarget: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = rawTarget as SetNewPwdActivity
        // Becomes null when the extra is absent.
        substitute.mobile = substitute.intent.getStringExtra("mobile")
        // A missing extra keeps the current value, initially 60L, which sends a code at once.
        substitute.timerTime = substitute.intent.getLongExtra("timerTime", substitute.timerTime!!)
    }

}
