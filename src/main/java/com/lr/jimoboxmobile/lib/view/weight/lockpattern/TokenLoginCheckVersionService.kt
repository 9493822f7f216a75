/*
 * Declares an ARouter-provided service that runs a version check, then calls the listener's
 * onChecked.
 */
package com.lr.jimoboxmobile.lib.view.weight.lockpattern

import com.alibaba.android.arouter.facade.template.IProvider

interface TokenLoginCheckVersionService : IProvider{

    fun doCheckVersion(lisenter : CheckVersionLisenter)

    interface CheckVersionLisenter{
        fun onChecked()
    }
}
