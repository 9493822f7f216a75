/*
 * Shows a message in a Snackbar on the given view for 1000 milliseconds.
 */
package com.lr.jimoboxmobile.lib.view.tips

import android.support.design.widget.Snackbar
import android.view.View

class UIHelper{
    companion object {
        fun showShortToastInCenter(view: View,message:String){
            Snackbar.make(view,message, 1000).show()
        }
    }
}
