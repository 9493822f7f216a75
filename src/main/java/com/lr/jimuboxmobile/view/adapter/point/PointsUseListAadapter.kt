/*
 * Binds PointsMyUserInfo records to points_my_list_item rows, showing the description, the
 * formatted creation time, the score amount and, when present, an exchange code. Rows are recycled
 * through a ViewHolder held in the view tag. Tapping the copy control obtains one shared
 * TwoTextDialog through initDialog, resets its content and buttons for the tapped item, and shows
 * it. Its right button copies the code to the clipboard and confirms with a toast. Tapping the top
 * area opens PointsProductDetailActivity with the record's productId as a String extra.
 */
package com.lr.jimuboxmobile.view.adapter.point

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.adapter.AppBaseAdapter
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ClipboardUtils
import com.lr.jimuboxmobile.model.point.PointsMyUserInfo
import com.lr.jimuboxmobile.view.activity.points.PointsProductDetailActivity

/**
 * 积分记录适配器
 */
class PointsUseListAadapter(context: Context) : AppBaseAdapter<PointsMyUserInfo>(context) {
    /**
     * Created on the first copy tap and then shared by every row. Each tap overwrites the content
     * and both button listeners, so the dialog acts on the most recently tapped item.
     */
    private var mDialog: TwoTextDialog? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = (list as List<PointsMyUserInfo>)[position]

        val viewHolder: ViewHolder?
        val view: View?
        if (convertView != null) {
            view = convertView
            viewHolder = view.tag as ViewHolder
        } else {
            // Inflated with a null root, so no parent is used to generate layout params for the
            // row's root view.
            view = LayoutInflater.from(mContext).inflate(R.layout.points_my_list_item, null, false)
            viewHolder = ViewHolder(view!!)
            view!!.tag = viewHolder
        }

        viewHolder.mTitle!!.text = item.productDesc

        viewHolder.mTime!!.text = DateUtils.isoSecondToDateTime(item.createAt)

        // A null payScore clears the count text. Otherwise the amount is formatted with two
        // decimals and shown in fundlist_green_color.
        if (item.payScore != null) {
            val amount = MoneyFormat.formatAmountTwoDecimals(item.payScore)
            if (item.payScore != null) {
                viewHolder.mCount!!.setTextColor(mContext.resources.getColor(R.color.fundlist_green_color))
                viewHolder.mCount!!.text = "" + amount
            } else {
                viewHolder.mCount!!.setTextColor(mContext.resources.getColor(R.color.newest_yield_color))
                viewHolder.mCount!!.text = "+" + amount
            }
        } else {
            viewHolder.mCount!!.text = ""
        }
        // Rows with an exchange code show the copy control, the code and its label. Other rows
        // hide them with INVISIBLE, which keeps their space in the layout. Both branches set all
        // three visibilities, so a recycled row does not keep the previous item's state.
        if (!StringUtils.isEmpty(item.exchangeCode)) {
            viewHolder.copy!!.visibility = View.VISIBLE
            viewHolder.code!!.visibility = View.VISIBLE
            viewHolder.tv!!.visibility = View.VISIBLE
            viewHolder.code!!.text = item.exchangeCode

            // Stores the bound item on the copy view, while the listener below reads the captured
            // item directly.
            viewHolder.copy!!.tag = item

            // Replaced on every bind, so a recycled row's copy tap acts on its current item's
            // exchangeCode.
            viewHolder.copy!!.setOnClickListener {
                initDialog()
                mDialog!!.setContent(item.exchangeCode)
                mDialog!!.setRightButton("复制", View.OnClickListener {
                    ClipboardUtils.copyToClipboard(item.exchangeCode, mContext)
                    mDialog!!.dismiss()
                    ToastUtils.showToast(mContext, "兑换码已复制到粘贴板")
                })
                mDialog!!.setLeftButton("取消", View.OnClickListener { mDialog!!.dismiss() })
                mDialog!!.show()
            }
        } else {
            viewHolder.copy!!.visibility = View.INVISIBLE
            viewHolder.code!!.visibility = View.INVISIBLE
            viewHolder.tv!!.visibility = View.INVISIBLE
        }

        // The productId goes in with putString under the same "productId" key that the product
        // list adapter fills with putSerializable.
        viewHolder.toplayout!!.setOnClickListener { v ->
            val bundle = Bundle()
            bundle.putString("productId", item.productId)
            ToastUtils.startActivity(v.context, PointsProductDetailActivity::class.java, bundle)
        }
        return view
    }


    /**
     * Creates the dialog lazily with setCancelable(false) on the first call, and returns the same
     * instance on later calls.
     */
    private fun initDialog(): TwoTextDialog {
        if (mDialog == null) {
            mDialog = TwoTextDialog(mContext, R.style.assign_dialog).apply {
                setCancelable(false)
            }
        }
        return mDialog!!
    }

    /**
     * Resolves each child view once, at construction. The code view's id comes from the
     * com.lr.jimuboxmobile.lib.cmbc R class rather than the app's own R class.
     */
    internal class ViewHolder(view: View) {
        var mTitle: TextView? = null
        var mTime: TextView? = null
        var mCount: TextView? = null
        var code: TextView? = null
        var copy: View? = null
        var tv: View? = null
        var toplayout: View? = null

        init {
            mTitle = view.findViewById(R.id.title) as TextView?
            mTime = view.findViewById(R.id.time) as TextView?
            mCount = view.findViewById(R.id.count) as TextView?
            code = view.findViewById(com.lr.jimuboxmobile.lib.cmbc.R.id.code) as TextView?
            copy = view.findViewById(R.id.copy)
            tv = view.findViewById(R.id.tv)
            toplayout = view.findViewById(R.id.toplayout)
        }
    }
}
