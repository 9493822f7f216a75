package com.lr.jimuboxmobile.lib.common.util

import android.databinding.BindingAdapter
import android.widget.ImageView
import com.lr.jimuboxmobile.lib.common.R

/**
 * Shows the logo of the bank with this code: mipmap "icon_" plus the lowercased code, or the
 * blank bank logo when the code is empty or has no logo.
 */
@BindingAdapter("bank:code")
fun getBankDrawable(view: ImageView, bankCode: String?) {
    val res = view.resources
    var resId = 0
    if (!bankCode.isNullOrEmpty()) {
        resId = res.getIdentifier("icon_" + bankCode.toLowerCase(), "mipmap", DeviceUtil.getPackageName(view.context))
    }
    view.setImageResource(if (resId != 0) resId else R.mipmap.bank_logo_nil)
}

/**
 * Shows one digit of a TOTP code: the digit's image, read out as the digit; null clears it.
 */
@BindingAdapter("totp:number")
fun getTotpNumberDrawable(view: ImageView, number: String?) {
    view.contentDescription = number
    if (number.isNullOrEmpty()) {
        view.setImageDrawable(null)
    } else {
        view.setImageResource(R.drawable.totp_number)
        view.setImageLevel(number!!.toInt())
    }
}
