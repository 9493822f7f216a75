/*
 * Data-binding adapters. One loads an image URL into a SimpleDraweeView through a Fresco
 * controller. The other hands a typeface string to a TypeFaceTextView.
 */
package com.lr.jimoboxmobile.lib.view.binding

import android.databinding.BindingAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView

@BindingAdapter("imgUrl:url")
fun setImage(draweeView: SimpleDraweeView, url: String?) {
    // Passing the current controller as the old one lets Fresco reuse it when the view is rebound.
    val controller=Fresco.newDraweeControllerBuilder().setUri(url).setOldController(draweeView.controller).build()
    draweeView.controller = controller as PipelineDraweeController
}

@BindingAdapter("typeFace:typeface")
fun setFont(text:TypeFaceTextView,typeface:String){
    text.setTypeFace(typeface)
}
