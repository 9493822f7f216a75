/*
 * Copies the ApplyID and type extras from the target activity's intent into its fields; the target
 * must be a VenusHoldProjectListActivity.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VenusHoldProjectListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VenusHoldProjectListActivity
        substitute.ApplyID = substitute.intent.getStringExtra("ApplyID")
        // Without a type extra the field keeps its current value; !! requires it non-null.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type!!)
    }

}
