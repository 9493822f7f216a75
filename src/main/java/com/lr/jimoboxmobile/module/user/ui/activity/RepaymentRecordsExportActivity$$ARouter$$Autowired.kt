/*
 * ARouter injector that copies the "date" intent extra into RepaymentRecordsExportActivity's mDate
 * field.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RepaymentRecordsExportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(rawTarget: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = rawTarget as RepaymentRecordsExportActivity
        // mDate becomes null when the extra is missing, because no default is kept.
        substitute.mDate = substitute.intent.getStringExtra("date")
    }

}
