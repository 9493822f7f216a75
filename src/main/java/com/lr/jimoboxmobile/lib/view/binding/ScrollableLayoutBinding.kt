/*
 * Data-binding adapter that passes a bound height to a ScrollableLayout and skips null values.
 */
package com.lr.jimoboxmobile.lib.view.binding

import android.databinding.BindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.ScrollableLayout

@BindingAdapter("ScrollableLayout:bottom_hight")
fun setBottomHeight(view: ScrollableLayout,height:Float?){
   if(height!=null) view.setbottom_hight(height)
}
