/*
 * Copies the "investmentID" intent extra into an OriginalInvestActivity's investmentID field.
 */
package com.lr.jimuboxmobile.module.project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Fills the autowired fields of [OriginalInvestActivity] from its intent extras. */
public class `OriginalInvestActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if target is any other type.
    val substitute =target as  OriginalInvestActivity
    // getStringExtra returns null when the extra is absent, replacing the field's empty-string
    // default.
    substitute.investmentID = substitute.getIntent().getStringExtra("investmentID")
  }
}
