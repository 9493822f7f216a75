/*
 * Switches a button between an enabled look and a disabled look. Enabled means white text on a
 * selector background. Disabled means a gray background with muted text. The two methods differ
 * only in the enabled background drawable. Both return without doing anything when the button is
 * null.
 */
package com.lr.jimoboxmobile.lib.view.tools

import android.widget.Button
import com.lr.jimoboxmobile.lib.view.R

/**
 * 一个按钮的用的东东
 */
class OneButtonStatus {
    companion object {
       /**
        * True enables the button and false disables it, so it stops taking clicks while gray. Text
        * color and background change in the same call.
        */
       fun setBtnStatus(button: Button?, status:Boolean){
           if(button==null) return
           if(status){
               button.isEnabled=true
               button.setTextColor(button.context.resources.getColor(R.color.white))
               button.setBackgroundResource(R.drawable.button_selector_all_f)
           }else{
               button.isEnabled=false
               button.setTextColor(button.context.resources.getColor(R.color.normal_bottom_button_unable))
               button.setBackgroundResource(R.drawable.bt_gray_f)
           }
       }


        fun setBtnStatusSquare(button: Button?, status:Boolean){
            if(button==null) return
            if(status){
                button.isEnabled=true
                button.setTextColor(button.context.resources.getColor(R.color.white))
                button.setBackgroundResource(R.drawable.button_selector_all)
            }else{
                button.isEnabled=false
                button.setTextColor(button.context.resources.getColor(R.color.normal_bottom_button_unable))
                button.setBackgroundResource(R.drawable.bt_gray_f)
            }
        }

    }
}
