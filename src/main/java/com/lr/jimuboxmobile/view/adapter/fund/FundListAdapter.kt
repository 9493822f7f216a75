/*
 * Binds a list of fund activity records to list rows. Each row gets a month header if it is the
 * first record of its month to be bound, an icon and amount colour chosen from the record's icon
 * string, and a tap that opens a detail screen carrying the record. Records arrive through
 * setActivityModels, which replaces them, or addActivityModels, which appends them. getView binds
 * rows as the list asks for them and writes showTitle back onto the model, so once a record holds
 * a month's header it keeps it on later rebinds.
 */
package com.lr.jimuboxmobile.view.adapter.fund

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.model.fund.FundActivityModel
import com.lr.jimuboxmobile.view.activity.fund.TradeDetailActivity
import java.io.Serializable

class FundListAdapter(private val context: Context) : BaseAdapter() {

    private val fundActivityModels: ArrayList<FundActivityModel>
    internal var layoutInflater: LayoutInflater? = null
    /**
     * Month keys from DateUtils.formatDate that already have a header record. Only
     * setActivityModels clears it, so appended records from a month already seen get no second
     * header.
     */
    private val titleMonthList: ArrayList<String>

    init {
        titleMonthList = ArrayList()
        fundActivityModels = ArrayList()
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun setActivityModels(fundActivityModels: ArrayList<FundActivityModel>) {
        // Clearing the month keys lets headers be assigned afresh, but a model that already has
        // showTitle set to true keeps showing its header.
        this.fundActivityModels.clear()
        this.fundActivityModels.addAll(fundActivityModels)
        titleMonthList.clear()
        notifyDataSetChanged()
    }


    /**
     * The month keys are kept, so a page that continues an earlier month adds no repeated header.
     */
    fun addActivityModels(fundActivityModels: ArrayList<FundActivityModel>) {
        this.fundActivityModels.addAll(fundActivityModels)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fundActivityModels.size
    }

    override fun getItem(position: Int): Any {
        return fundActivityModels[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it does not follow a record when the list is replaced.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder?
        val view: View?
        if (convertView == null) {
            // A newly inflated row caches its child views in a ViewHolder stored as the tag; a
            // recycled convertView reuses that tag.
            view = layoutInflater!!.inflate(R.layout.fund_list_item, null, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        val fundActivityModel:FundActivityModel=getItem(position) as FundActivityModel
        // The same string serves as the month key and as the header text.
        val dateStr=DateUtils.formatDate(fundActivityModel.createAt)
        holder.txtFundSubTitle?.text=DateUtils.formatDefaultPattern(fundActivityModel.createAt)
        // The first item seen for a month carries that month's header
        if(!titleMonthList.contains(dateStr)){
            titleMonthList.add(dateStr)
            fundActivityModel.showTitle=true
        }
        // showTitle must be non-null here, either set by the model or set to true just above.
        if(fundActivityModel.showTitle!!){
            holder.titleMonth?.text=dateStr
            holder.titleMonth?.visibility = View.VISIBLE
        }else{
            holder.titleMonth?.visibility = View.GONE
        }
        holder.txtFundTitle?.text=fundActivityModel.businessTypeDesc
        var isPositive=false
        var isGreen=true
        // The first matching branch wins. For example, "a_freeze_out" takes the freeze branch. An
        // icon that matches no branch keeps whatever image the recycled row had, and its amount
        // turns red because isPositive stays false and isGreen stays true.
        when {
            fundActivityModel.icon!!.contains("_freeze") -> {
                holder.imgIcon?.setImageResource(R.mipmap.icon_fund_freeze)
                isPositive=false
                isGreen=false
            }
            fundActivityModel.icon!!.contains("_unfreeze") -> {
                holder.imgIcon?.setImageResource(R.mipmap.icon_fund_unfreeze)
                isPositive=true
                isGreen=false
            }
            fundActivityModel.icon!!.contains("_in") -> {
                holder.imgIcon?.setImageResource(R.mipmap.icon_fund_in)
                isPositive=true
            }
            fundActivityModel.icon!!.contains("_out") -> {
                holder.imgIcon?.setImageResource(R.mipmap.icon_fund_out)
                isPositive=false
            }
        }
        // Inflows are green and outflows are red. Freeze and unfreeze records use the dark colour
        // whatever their direction.
        if(isPositive){
            if(isGreen){
                holder.txtMoney?.setTextColor(context.resources.getColor(R.color.fund_list_green_color))
            }else{
                holder.txtMoney?.setTextColor(context.resources.getColor(R.color.alp_pattern_path_dark))
            }
        }else{
            if(isGreen){
                holder.txtMoney?.setTextColor(context.resources.getColor(R.color.fund_list_red_color))
            }else{
                holder.txtMoney?.setTextColor(context.resources.getColor(R.color.alp_pattern_path_dark))
            }
        }
        holder.txtMoney?.text=fundActivityModel.showAmount
        // The listener is rebuilt on each bind so that it captures this position's model, not the
        // model a recycled row showed before.
        holder.relativeLayout1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent= Intent(context, TradeDetailActivity::class.java)
                // The cast throws ClassCastException if FundActivityModel is not Serializable.
                intent.putExtra("activityModel",fundActivityModel as Serializable)
                context.startActivity(intent)
            }
        })
        return view!!
    }


    /**
     * Looks up each child view once per inflated row. The fields are nullable because findViewById
     * returns null when the layout lacks that id.
     */
    class ViewHolder(view: View) {
        var imgIcon: ImageView? = null;
        var txtFundTitle: TextView? = null;
        var txtFundSubTitle: TextView? = null;
        var txtMoney: TextView? = null;
        var relativeLayout1:View?=null;
        var titleMonth:TextView?=null;
        init {
            imgIcon = view.findViewById(R.id.imgIcon)
            txtFundTitle = view.findViewById(R.id.txtFundTitle)
            txtFundSubTitle = view.findViewById(R.id.txtFundSubTitle)
            txtMoney = view.findViewById(R.id.txtMoney)
            relativeLayout1=view.findViewById(R.id.RelativeLayout1)
            titleMonth=view.findViewById(R.id.titleMonth)
        }
    }
}
