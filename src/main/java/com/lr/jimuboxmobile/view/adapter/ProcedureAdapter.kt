/*
 * Shows a list of points products in a RecyclerView, mixing title rows and product rows. Each
 * PointsProductDetail picks its row type: isHeader() gives TYPE_HEADER, isReal() gives TYPE_REAL,
 * and anything else gives TYPE_CONTENT. Both title types use the same title layout; product rows
 * show the logo, description and required score, styled by stock and exchange rules. As a side
 * effect, getItemViewType stores title-row positions in flags that callers read through the
 * getters and reset with clean(). Clicks on product rows pass the row's view, position and item to
 * the listener.
 */
package com.lr.jimuboxmobile.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import java.util.ArrayList

class ProcedureAdapter(var mContext: Context, var mData: ArrayList<PointsProductDetail>, var mClickedLisenter: OnclickedLisenter<PointsProductDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TYPE_HEADER = 0
        val TYPE_CONTENT = 1
        val TYPE_REAL = 2
    }

    /**
     * These four fields hold state across calls. They keep their values until clean() resets them,
     * so a position recorded before the data changed can still be returned.
     */
    private var hasReal:Boolean = false
    private var hasVirtual:Boolean = false
    private var realIndex:Int = -1
    private var virtualIndex:Int = -1

    // Also records where the header and the real-goods title rows are.
    override fun getItemViewType(position: Int): Int {
        // A header row sets realIndex and hasReal, and an isReal row sets virtualIndex and
        // hasVirtual. The last such position queried wins; for example, querying header rows 0 and
        // then 5 leaves realIndex at 5.
        var detail = mData.get(position)
        if (detail.isHeader()) {
            realIndex = position
            hasReal = true
            return TYPE_HEADER
        } else if (detail.isReal()) {
            virtualIndex = position
            hasVirtual = true
            return TYPE_REAL
        }
        return TYPE_CONTENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType  == TYPE_HEADER) {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.goods_title_layout, parent, false)
            holder = ProcedureTitleHolder(itemView)
        } else if (viewType  == TYPE_REAL) {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.goods_title_layout, parent, false)
            holder = ProcedureTitleHolder(itemView)
        } else if (viewType  == TYPE_CONTENT) {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.points_product_list_item, parent, false)
            holder = ProcedureHolder(itemView)
        }
        // Any viewType other than the three constants leaves holder null, so the !! throws.
        return holder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        var detail = mData.get(position)
        // Calling getItemViewType here means binding also updates the recorded title positions.
        var type = getItemViewType(position)
        if (type == TYPE_HEADER) {
            (viewHolder as ProcedureTitleHolder).mTitle!!.text = detail.title
        } else if (type == TYPE_REAL) {
            (viewHolder as ProcedureTitleHolder).mTitle!!.text = detail.title
        } else if (type == TYPE_CONTENT) {
            var holder: ProcedureHolder = viewHolder as ProcedureHolder
            ImageLoader.loadImage(holder.imageView,detail.logoImg)
            holder.mProductName.text = detail.description
            holder.mProductPoints.text = detail.requireScore.toString()
            // A null stock counts as sold out, the same as zero. intValueExact throws
            // ArithmeticException if the stock value does not fit exactly in an int.
            if (detail.stock==null||detail.stock!!.intValueExact()==0) {
                holder.mProductLab.visibility = View.VISIBLE
                holder.mCount.visibility = View.VISIBLE
                holder.mProductName.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text) )
                holder.mProductPoints.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
                holder.mProductLab.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
            } else {
                // Once stock is in hand, the count view is hidden and colours depend on the
                // exchange restriction. Every branch sets visibility and colours because holders
                // are recycled and would otherwise keep a previous row's styling.
                holder.mCount.visibility = View.GONE
                // A row is restricted only when all three hold: the global flag is on, the item is
                // stepwise, and it is not exchangeable. The fixed label then replaces the score
                // set above.
                if (JimuboxEnv.isStepwiseExchangeRestricted()&&detail.isStepwise()&&!detail.exchangeable) {
                    holder.mProductName.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text) )
                    holder.mProductPoints.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
                    holder.mProductPoints.text = "不可兑换"
                    holder.mProductLab.visibility = View.GONE

                } else {
                    holder.mProductLab.visibility = View.VISIBLE
                    holder.mProductName.setTextColor(mContext.resources.getColor(R.color.black) )
                    holder.mProductPoints.setTextColor(mContext.resources.getColor(R.color.search_product_point))
                    holder.mProductLab.setTextColor(mContext.resources.getColor(R.color.search_product_point))
                }
            }


            if (mClickedLisenter != null) {
                val _holder = holder
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position is read at click time rather than captured at bind time, so
                        // the item reported matches the row's current place in mData.
                        val realPosition: Int = _holder.adapterPosition
                        mClickedLisenter!!.onItemClick(_holder.itemView, realPosition, mData.get(realPosition))
                    }
                })
            }

        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ProcedureTitleHolder : RecyclerView.ViewHolder {
        var mTitle: TextView? = null
        constructor(itemView: View) : super(itemView) {
            // The title is bolded once, when the holder is created. Recycled title holders keep
            // this setting.
            mTitle = itemView.findViewById(R.id.title) as TextView?
            mTitle!!.paint.isFakeBoldText = true
        }
    }

    inner class ProcedureHolder : RecyclerView.ViewHolder {
        var imageView: SimpleDraweeView
        var mProductPoints: TextView
        var mProductName: TextView
        var mProductLab: TextView
        var mCount: TextView

        constructor(itemView: View) : super(itemView) {

            imageView = itemView.findViewById(R.id.product_icon) as SimpleDraweeView
            mProductPoints = itemView.findViewById(R.id.specs) as TextView
            mProductName = itemView.findViewById(R.id.product_name) as TextView
            mProductLab = itemView.findViewById(R.id.product_points_lab) as TextView
            mCount = itemView.findViewById(R.id.count) as TextView
        }
    }

    fun isHasReal(): Boolean {
        return hasReal
    }

    fun isHasVirtual(): Boolean {
        return hasVirtual
    }

    fun getRealIndex(): Int {
        return realIndex
    }

    fun getVirtualIndex(): Int {
        return virtualIndex
    }

    /**
     * Resets the recorded positions to -1 and the flags to false. Call it before binding a new
     * list, so getItemViewType can record fresh values.
     */
    fun clean() {
        realIndex = -1
        virtualIndex = -1
        hasReal = false
        hasVirtual = false
    }
}
