/*
 * Binds sectioned message-reminder items into a list, where header rows show a title and body rows
 * show one rich-text line. getSpanBuilder builds that line from a leading icon, the content and,
 * when link text is present, a colored clickable link followed by an arrow icon. Tapping the link
 * routes to "/common/activity" with the link url and title, then reports the message id to
 * mOnItemClickListener if one is set.
 */
package com.lr.jimuboxmobile.view.adapter.msgdata

import android.support.v4.content.ContextCompat
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lr.jimoboxmobile.lib.view.RichText.DrawableSpan
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.model.msgmodel.PopMessageSection

class MessageRemindAdapter(layoutResId: Int, sectionHeadResId: Int, data: MutableList<PopMessageSection>?) : BaseSectionQuickAdapter<PopMessageSection, BaseViewHolder>(layoutResId, sectionHeadResId, data) {


    override fun convertHead(holder: BaseViewHolder?, item: PopMessageSection?) {
        holder?.let {
            val position = it.layoutPosition;
            val tv_head = it.getView<TextView>(R.id.title)
            val iv_top = it.getView<View>(R.id.top)
            // Only the header at layout position 0 hides its top view; every later header shows
            // it.
            if(position==0){
                iv_top.visibility =View.GONE
            }else{
                iv_top.visibility =View.VISIBLE
            }
            tv_head?.setText(item?.header)
        }
    }


    override fun convert(holder: BaseViewHolder?, item: PopMessageSection?) {
        holder?.let {
            val textView = holder?.getView<TextView>(R.id.body)
            if (textView != null && item != null) {
                val model = item.t
                if (model != null) {
                    // Clickable spans receive taps only through LinkMovementMethod; without it the
                    // link text would not respond.
                    textView.movementMethod = LinkMovementMethod.getInstance();
                    textView.setText(getSpanBuilder(model.content, model.linkText, model.linkUrl, model.title, model.messageID), TextView.BufferType.SPANNABLE);
                }
            }

        }
    }

    private fun getSpanBuilder(content: String, linkText: String?, linkUrl: String?, title: String?, messageid: Long?): JimuSpannableStringBuilder {
        var builder = JimuSpannableStringBuilder();
        val urlSpan = DrawableSpan(mContext,R.drawable.message_remind_info_left, DynamicDrawableSpan.ALIGN_BASELINE);
        // Placeholder character that the leading icon span replaces
        builder.append(" ");
        // The icon span covers range 0..1, exactly the placeholder space.
        builder.setSpan(urlSpan, 0, 1, 1);
        builder.append(" " + content);
        if (!linkText.isNullOrEmpty()) {
            val spanLink = StyledClickableSpan(ContextCompat.getColor(mContext, R.color.background_blue_color), View.OnClickListener {
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", linkUrl)
                        .withString("title", title)
                        .navigation()
                // A null messageid reaches the listener as the string "null", since Kotlin's
                // toString on a null receiver returns that.
                mOnItemClickListener?.onItemClicked(messageid.toString())
            })
            builder.append(" ");
            builder.append(linkText.toString(), spanLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Two spaces are added so one stays as a gap; e.g. at length 20 the arrow span covers
            // only 19..20.
            builder.append("  ");
            builder.setSpan(DrawableSpan(mContext,R.mipmap.arrow_right_message, DynamicDrawableSpan.ALIGN_BASELINE), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * While this is null, link taps still navigate but report no id.
     */
    var mOnItemClickListener: OnitemClickListener? = null;
    interface OnitemClickListener {
        fun onItemClicked(id: String?)
    }
}
