/*
 * Copies the "result" and "message" intent extras into a CmbcBindCardSuccessActivity when ARouter
 * injects it, so the activity's intent must be set before inject runs.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `CmbcBindCardSuccessActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(rawTarget: Any?) {
        // The cast throws a ClassCastException if inject is handed any other object.
        val substitute = rawTarget as CmbcBindCardSuccessActivity
        // A missing extra keeps the field's default.
        substitute.isSuccess = substitute.intent.getBooleanExtra("result", substitute.isSuccess)
        substitute.message = substitute.intent.getStringExtra("message") ?: substitute.message
    }
}
