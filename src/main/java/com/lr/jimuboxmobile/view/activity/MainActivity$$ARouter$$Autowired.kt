package com.lr.jimuboxmobile.view.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of [MainActivity] from its intent extras.
 */
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as MainActivity
        substitute.position = substitute.intent.getIntExtra("tab_index", substitute.position)
    }
}
