/*
 * Copies the route extras creditAssignID, repaymentDesc and TenThousandPerInterest into the
 * matching CreditAssignDetailActivity fields.
 */
package com.lr.jimuboxmobile.module.creditassign.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreditAssignDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreditAssignDetailActivity
        // The field's current value, 0 by default, is the fallback when the long extra is absent.
        // Absent string extras become null.
        substitute.creditAssignId = substitute.intent.getLongExtra("creditAssignID", substitute.creditAssignId!!)
        substitute.repaymentDesc = substitute.intent.getStringExtra("repaymentDesc")
        substitute.tenThousandPerInterest = substitute.intent.getStringExtra("TenThousandPerInterest")
    }
}
