/*
 * ARouter injector that reads the serializable "withdrawBanks" extra into WithdrawActivity.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.lr.jimoboxmobile.module.user.bean.WithdrawBank

class `WithdrawActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * The cast to ArrayList<WithdrawBank> cannot check element types, so a list holding other
     * elements fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun inject(rawTarget: Any?) {
        val substitute = rawTarget as WithdrawActivity
        // A missing extra keeps the field's default.
        substitute.withdrawBanks = substitute.intent.getSerializableExtra("withdrawBanks") as ArrayList<WithdrawBank>?
                ?: substitute.withdrawBanks
    }
}
