/*
 * Fills AssignAllConfirmActivity's fields from its launching intent. item is read from the
 * serializable "AllCreditConfirm" extra, and isVenus from the boolean "isVenus" extra. When the
 * boolean extra is absent, isVenus falls back to the field's current value.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm

class `AssignAllConfirmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AssignAllConfirmActivity
        substitute.item = substitute
                .intent.getSerializableExtra("AllCreditConfirm") as AllCreditConfirm?
        substitute.isVenus = substitute.intent
                .getBooleanExtra("isVenus", substitute.isVenus!!)
    }
}
