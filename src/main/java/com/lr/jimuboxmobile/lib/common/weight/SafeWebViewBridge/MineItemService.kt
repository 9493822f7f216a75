/*
 * Provider contract that ARouter can locate, for opening an item page by integer index.
 */
package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge

import com.alibaba.android.arouter.facade.template.IProvider

interface MineItemService : IProvider {
    fun gotoItemPage(index: Int)
}
