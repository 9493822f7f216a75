/*
 * A loading dialog whose prompt reads 兑换中... each time it is shown; a null prompt view is skipped.
 */
package com.lr.jimuboxmobile.view.weight

import android.content.Context
import com.lr.jimoboxmobile.lib.view.weight.LoadingDialog2

/**
 * 一键兑换现金券时的进度框：兑换一张接一张进行，期间显示“兑换中...”
 */
class ConsumeCouponProgressDialog(context: Context, theme: Int) : LoadingDialog2(context, theme) {

    override fun show() {
        super.show()
        promptText?.text = "兑换中..."
    }
}
