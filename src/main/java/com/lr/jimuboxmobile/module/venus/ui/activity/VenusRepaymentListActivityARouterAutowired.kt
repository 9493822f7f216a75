/*
 * Fills the VenusRepaymentListActivity fields from its Intent extras when ARouter injects it,
 * reading the keys "AccountID", "name" and "exitAmount".
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VenusRepaymentListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VenusRepaymentListActivity
        // Each key must match the one the caller puts in; getStringExtra gives null for an absent
        // key.
        substitute.accountID = substitute.intent.getStringExtra("AccountID")
        substitute.nameStr = substitute.intent.getStringExtra("name")
        substitute.exitAmount = substitute.intent.getStringExtra("exitAmount")
    }
}
