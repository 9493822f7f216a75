/*
 * Declares an ARouter-provided service that performs token login and reports back through onToken.
 */
package com.lr.jimoboxmobile.lib.view.weight.lockpattern

import com.alibaba.android.arouter.facade.template.IProvider

interface TokenLoginService : IProvider{

    fun doTokenLogin(lisenter : TokenLisenter)

    interface TokenLisenter{
        fun onToken()
    }
}
