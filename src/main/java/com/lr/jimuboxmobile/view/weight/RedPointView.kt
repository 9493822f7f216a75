/*
 * A FrameLayout that inflates a red-point badge layout. Its XML attributes choose whether the
 * badge shows an image or text. After creation, callers can replace the badge text, toggle the
 * separate pic red point view, and store a MessageDisplayCategory. The image and the text badge
 * are switched in the init block only.
 */
package com.lr.jimuboxmobile.view.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.bean.message.MessageDisplayCategory

class RedPointView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val textRedPointView: TextView
    private val picRedPoint: TextView
    private val redImage: ImageView
    private var categoryInfo: MessageDisplayCategory? = null

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.redpoint_new, this, true)
        textRedPointView = view.findViewById(R.id.text_red_point) as TextView
        picRedPoint = view.findViewById(R.id.pic_red_point) as TextView
        redImage = view.findViewById(R.id.red_img) as ImageView


        // The attributes are read by index: 0 is the drawable and 1 is the text, so their order in
        // red_point_attr matters. A drawable wins over text. If neither is set, the layout's
        // default visibilities stay as they are.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.red_point_attr)
        val drawable = typedArray.getDrawable(0)
        val text = typedArray.getText(1)
        if (drawable != null) {
            redImage.setImageDrawable(drawable)
            redImage.visibility = View.VISIBLE
            textRedPointView.visibility = View.GONE
        } else if (text != null) {
            textRedPointView.visibility = View.VISIBLE
            textRedPointView.text = text
            redImage.visibility = View.GONE
        }

        // The TypedArray must be recycled once both values are read.
        typedArray.recycle()

    }


    /**
     * Precedence: non-empty text is shown on a transparent background, and the method returns.
     * Otherwise a non-zero color is used as a background resource id and the text is cleared.
     * After that, a non-null drawable replaces the background on API 16 and above. Example: text
     * "", color 0, drawable d sets the background to d.
     */
    private fun applyRedPointContent(text: String?, color: Int, drawable: Drawable?) {
        if (!TextUtils.isEmpty(text)) {
            textRedPointView.text = text
            textRedPointView.setBackgroundResource(R.color.transparent)
            return
        } else if (color != 0) {
            textRedPointView.text = ""
            textRedPointView.setBackgroundResource(color)
        }
        if (drawable != null) {
            textRedPointView.text = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textRedPointView.background = drawable
            }
        }
    }

    fun setRedMessageInfo(categoryInfo: MessageDisplayCategory) {
        this.categoryInfo = categoryInfo
    }

    fun setTextRedPoint(text: String) {
        // An empty string changes nothing. Because color is 0 and drawable is null, every branch
        // in applyRedPointContent is skipped and the old text remains.
        applyRedPointContent(text, 0, null)
    }

    /**
     * Only the separate pic_red_point view is affected. The image and the text badge keep their
     * current visibility.
     */
    fun setPic_red_pointVisibility(visibility: Int) {
        picRedPoint.visibility = visibility
    }
}
