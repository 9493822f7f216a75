/*
 * A text view that shows itself only for a signed-in user. On a tap it opens the save prompt over
 * the pop view, and agreeing draws that view into a bitmap and inserts it into the media store.
 */
package com.lr.jimuboxmobile.lib.common.weight

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv

/**
 * The WeChat customer-service entry: shown to a signed-in user; a tap offers to save a picture of
 * the pop view (the page around it) to the gallery, to scan in WeChat.
 */
class WechatCustomerServiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    private var popView: View? = null

    init {
        setOnClickListener {
            // The tap does nothing when the context is not an Activity or when no pop view was
            // set.
            val activity = context as? Activity ?: return@setOnClickListener
            val parent = popView ?: return@setOnClickListener
            WeChatCustomerServicePopWindow(activity, object : WeChatCustomerServicePopWindow.SavePicListener {
                override fun onSave() {
                    savePicture(activity, parent)
                }
            }).show(parent)
        }
    }

    fun setPopView(view: View) {
        popView = view
    }

    fun refresh() {
        mUserNeedShow()
    }

    fun mUserNeedShow() {
        // Visibility changes only when refresh is called; init does not call it.
        visibility = if (JimuboxEnv.getIsLogin()) View.VISIBLE else View.GONE
    }

    private fun savePicture(activity: Activity, view: View) {
        // A view that is not laid out yet, or is gone, has no size, and createBitmap rejects a
        // zero width or height.
        if (view.width <= 0 || view.height <= 0) {
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "wechat_service", null)
    }
}
