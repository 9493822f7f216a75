/*
 * Data-binding adapter that sets an ImageView's picture from a resource id attribute, ignoring
 * null ids.
 */
@file:JvmName("ImageViewBindingKt")

package com.lr.jimuboxmobile.view.fragment

import android.databinding.BindingAdapter
import android.widget.ImageView

@BindingAdapter("icon_id:resId")
fun setEnterIcon(view: ImageView, resId: Int?) {
    resId?.let {
        view.setImageResource(resId)
    }
}
