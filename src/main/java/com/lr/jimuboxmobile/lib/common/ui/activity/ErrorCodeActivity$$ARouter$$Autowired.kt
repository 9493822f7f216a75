/*
 * Copies the launch intent extras "error_code", "error_msg" and "forceUpgrade" into the matching
 * ErrorCodeActivity fields when ARouter injects that activity. The code and upgrade flag keep
 * their current field values when their extras are absent.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ErrorCodeActivity$$ARouter$$Autowired` : ISyringe {

	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as ErrorCodeActivity
		substitute.mErrorCode = substitute.intent.getIntExtra("error_code", substitute.mErrorCode)
		// Unlike the other two extras, this one has no fallback, so an absent "error_msg" sets the
		// field to null.
		substitute.mErrorMsg = substitute.intent.getStringExtra("error_msg")
		substitute.forceUpgrade = substitute.intent.getBooleanExtra("forceUpgrade",substitute.forceUpgrade!!)
	}
}
