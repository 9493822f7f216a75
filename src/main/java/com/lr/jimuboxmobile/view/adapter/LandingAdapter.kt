/*
 * Feeds a ViewPager four fixed landing pages, each one an inflated layout with a full-screen
 * bitmap. The four bitmaps are decoded once in init and reused whenever a page is built again,
 * until recycleBitmaps releases them. Each page's root view is both added to the pager and
 * returned as its key, so isViewFromObject and destroyItem work on that same view.
 */
package com.lr.jimuboxmobile.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MiscUtils

class LandingAdapter(context: Context) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These are public and can be reassigned; instantiateItem uses whatever bitmap is in the field
     * when the page is built.
     */
    var bitmapPage1: Bitmap? = null
    var bitmapPage2: Bitmap? = null
    var bitmapPage3: Bitmap? = null
    var bitmapPage4: Bitmap? = null

    /**
     * Only page 1 shows it, and only if it is non-empty when that page is instantiated; a later
     * setSummary does not change a page that already exists.
     */
    private var summary: String? = null

    init {

        bitmapPage1 = MiscUtils.decodeRawBitmap(context, R.drawable.landing_new_version_1)
        bitmapPage2 = MiscUtils.decodeRawBitmap(context, R.drawable.landing_new_version_2)
        bitmapPage3 = MiscUtils.decodeRawBitmap(context, R.drawable.landing_new_version_3)
        bitmapPage4 = MiscUtils.decodeRawBitmap(context, R.drawable.landing_new_version_4)
    }

    /**
     * Fixed at 4, so the pager only asks for positions 0 to 3, and each branch below handles one
     * of them.
     */
    override fun getCount(): Int {
        return 4
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = null

        if (position == 0) {

            view = layoutInflater.inflate(R.layout.new_landing_right, null, false)
            val bgImageView = view!!.findViewById(R.id.landing_bg_right) as ImageView
            bgImageView.setImageBitmap(bitmapPage1)

        } else if (position == 1) {

            view = layoutInflater.inflate(R.layout.new_landing_center, null, false)


            val bgImageView = view!!.findViewById(R.id.landing_bg_center) as ImageView
            bgImageView.setImageBitmap(bitmapPage2)


            if (!TextUtils.isEmpty(summary)) {
                val textView = view!!.findViewById(R.id.landing_center_summary) as TextView
                textView.text = summary
            }

        } else if (position == 2) {

            view = layoutInflater.inflate(R.layout.new_landing_left, null, false)
            val bgImageView = view!!.findViewById<ImageView>(R.id.landing_bg_left)
            bgImageView.setImageBitmap(bitmapPage3)

        } else if (position == 3) {

            // Positions 2 and 3 share the new_landing_left layout and differ only in their bitmap.
            view = layoutInflater.inflate(R.layout.new_landing_left, null, false)
            val bgImageView = view!!.findViewById<ImageView>(R.id.landing_bg_left)
            bgImageView.setImageBitmap(bitmapPage4)

        }

        (container as ViewPager).addView(view)

        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    fun setSummary(summaryStr: String) {
        summary = summaryStr
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Recycles each bitmap that is non-null and not yet recycled, so a repeated call does nothing
     * more; the fields keep their references.
     */
    fun recycleBitmaps() {
        if (bitmapPage1 != null && !bitmapPage1!!.isRecycled) {
            bitmapPage1?.recycle()
        }
        if (bitmapPage2 != null && !bitmapPage2!!.isRecycled) {
            bitmapPage2?.recycle()
        }
        if (bitmapPage3 != null && !bitmapPage3!!.isRecycled) {
            bitmapPage3?.recycle()
        }
        if (bitmapPage4 != null && !bitmapPage4!!.isRecycled) {
            bitmapPage4?.recycle()
        }
    }
}
