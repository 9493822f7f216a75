/*
 * Shows a repayment schedule in a RecyclerView. Each MarsRepaymentResponse in the list becomes an
 * expandable period row, and any other entry becomes a bottom row that binds no data.
 * getItemViewType picks the row kind from the runtime type of the entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only period rows. Every period holder
 * shares the adapter's opened index: bind reads it to show or hide the breakdown, and a click
 * changes it and refreshes the rows it affects.
 */
package com.lr.jimuboxmobile.module.mars.ui.adaptor

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.module.mars.R
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentPlanType
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentResponse
import com.lr.jimuboxmobile.module.mars.model.MarsRepaymentStatusType
import java.io.Serializable

/**
 * The list mixes repayment entries with other Serializable entries, and the row count is its full
 * size, so the bottom entry counts as a row.
 */
class MarsRepaymentAdapter(private val mData: ArrayList<Serializable>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These values only need to differ from each other, because getItemViewType and
         * onCreateViewHolder compare against them.
         */
        private val ITEM_TYPE_PROJECT = 1
        private val ITEM_TYPE_BOTTOM = 2
    }

    // Position of the expanded item, -1 when none is expanded
    internal var opened = -1

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_TYPE_PROJECT) {
            val view = inflater.inflate(R.layout.mars_repayment_item_layout, parent, false)
            viewHolder = MarsRepaymentViewHolder(view)
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            val view = inflater.inflate(R.layout.mars_repayment_bottom_layout, parent, false)
            viewHolder = MarsBottomViewHolder(view)
        }
        // If viewType matches neither constant, viewHolder is still null here and the cast throws.
        return viewHolder as RecyclerView.ViewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the data, so the cast to MarsRepaymentViewHolder
        // matches what onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            ITEM_TYPE_PROJECT -> {
                (holder as MarsRepaymentViewHolder).bind(position, mData[position] as MarsRepaymentResponse)
            }
            ITEM_TYPE_BOTTOM -> {
            }
            else -> {
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a MarsRepaymentResponse becomes a bottom row, whatever its class.
        return if (mData[position] is MarsRepaymentResponse) {
            ITEM_TYPE_PROJECT
        } else {
            ITEM_TYPE_BOTTOM
        }
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Visible rows are not notified here, so they keep their expanded look until they are bound
     * again.
     */
    fun reset() {
        opened = -1
    }

    /**
     * The holder is its own click listener, and it reads and writes the adapter's opened field
     * through the inner-class link.
     */
    inner class MarsRepaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        internal var top_line: View
        internal var bottom_line: View
        internal var mars_period: TextView
        internal var date: TextView
        internal var amount: TextView
        internal var mainStatusLab: TextView

        internal var principalLab: TextView
        internal var principalAmount: TextView
        internal var principalStatus: TextView

        internal var interestLab: TextView
        internal var interestAmount: TextView
        internal var interestStatus: TextView

        internal var latefineLab: TextView
        internal var latefineAmount: TextView
        internal var latefineStatus: TextView

        internal var principalLayout: LinearLayout
        internal var interestLayout: LinearLayout
        internal var latefineLayout: LinearLayout

        internal var expandLayout: LinearLayout
        internal var expandView: ImageView

        init {
            itemView.setOnClickListener(this)
            top_line = itemView.findViewById(R.id.top_line)
            bottom_line = itemView.findViewById(R.id.bottom_line)
            mars_period = itemView.findViewById(R.id.mars_period)
            date = itemView.findViewById(R.id.mars_repayment_date)
            amount = itemView.findViewById(R.id.mars_repayment_amount)
            mainStatusLab = itemView.findViewById(R.id.main_status_lab)

            principalLab = itemView.findViewById(R.id.mars_principal)
            principalAmount = itemView.findViewById(R.id.mars_principal_amount)
            principalStatus = itemView.findViewById(R.id.mars_principal_status)

            interestLab = itemView.findViewById(R.id.mars_interest)
            interestAmount = itemView.findViewById(R.id.mars_interest_amount)
            interestStatus = itemView.findViewById(R.id.mars_interest_status)

            latefineLab = itemView.findViewById(R.id.mars_latefine)
            latefineAmount = itemView.findViewById(R.id.mars_latefine_amount)
            latefineStatus = itemView.findViewById(R.id.mars_latefine_status)

            principalLayout = itemView.findViewById(R.id.principal_layout)
            interestLayout = itemView.findViewById(R.id.interest_layout)
            latefineLayout = itemView.findViewById(R.id.latefine_layout)

            expandLayout = itemView.findViewById(R.id.expand_layout)
            expandView = itemView.findViewById(R.id.expand_view)
        }

        fun bind(pos: Int, item: MarsRepaymentResponse) {
            // The first row has no row above it, so its top connector is hidden but still takes up
            // space.
            if (pos == 0) {
                top_line.visibility = View.INVISIBLE
            } else {
                top_line.visibility = View.VISIBLE
            }

            // The last repayment item sits right before the bottom row
            if (pos == mData.size - 2) {
                // With five entries, meaning four periods followed by the bottom row, position 3
                // hides its bottom connector.
                bottom_line.visibility = View.INVISIBLE
            } else {
                bottom_line.visibility = View.VISIBLE
            }

            // A null status throws here. Status is compared by value rather than by object
            // identity.
            if (item.status!!.value == MarsRepaymentStatusType.Overdue.value) {
                mainStatusLab.setTextColor(itemView.resources.getColor(R.color.mars_profit_text))
            } else {
                mainStatusLab.setTextColor(itemView.resources.getColor(R.color.black))
            }


            // The shown period number is the position plus one, so position 0 shows "1". This only
            // holds while the period rows start at position 0.
            mars_period.text = "" + (pos + 1).toString()
            date.text = item.planPayAt
            amount.text = MoneyFormat.formatAmount(item.totalNeedPayAmount)
            mainStatusLab.text = item.status!!.desc

            // Holders are reused, so all three sections are hidden first. A section is shown again
            // only when this item has an entry of that plan type. With an empty Items list, all
            // three stay hidden.
            principalLayout.visibility = View.GONE
            interestLayout.visibility = View.GONE
            latefineLayout.visibility = View.GONE

            // A null Items list throws. If two entries share a plan type, the later one overwrites
            // the texts of the earlier one.
            for (i in 0..(item.Items!!.size - 1)) {
                var resp = item.Items!![i]

                when (resp.planType) {
                    MarsRepaymentPlanType.Principal -> {
                        principalLayout.visibility = View.VISIBLE

                        principalLab.text = resp.planType!!.desc
                        principalAmount.text = MoneyFormat.formatAmount(resp.amount)
                        principalStatus.text = resp.status!!.desc
                    }
                    MarsRepaymentPlanType.Interest -> {
                        interestLayout.visibility = View.VISIBLE

                        interestLab.text = resp.planType!!.desc
                        interestAmount.text = MoneyFormat.formatAmount(resp.amount)
                        interestStatus.text = resp.status!!.desc
                    }
                    MarsRepaymentPlanType.LateFine -> {
                        latefineLayout.visibility = View.VISIBLE

                        latefineLab.text = resp.planType!!.desc
                        latefineAmount.text = MoneyFormat.formatAmount(resp.amount)
                        latefineStatus.text = resp.status!!.desc

                        // Only the late-fine section changes colour with its status, and it sets
                        // both colours every time because a reused view may still hold red text.
                        // Principal and interest keep their layout colours.
                        if (resp.status!!.value == MarsRepaymentStatusType.Overdue.value) {
                            latefineLab.setTextColor(itemView.resources.getColor(R.color.mars_profit_text))
                            latefineAmount.setTextColor(itemView.resources.getColor(R.color.mars_profit_text))
                            latefineStatus.setTextColor(itemView.resources.getColor(R.color.mars_profit_text))
                        } else {
                            latefineLab.setTextColor(itemView.resources.getColor(R.color.tab_item_normal_text))
                            latefineAmount.setTextColor(itemView.resources.getColor(R.color.tab_item_normal_text))
                            latefineStatus.setTextColor(itemView.resources.getColor(R.color.tab_item_normal_text))
                        }
                    }
                    // An entry with no plan type is skipped and shows nothing.
                    null -> {
                    }
                }
            }

            // At most one row is expanded, the one whose position equals opened. Its arrow
            // switches to the shrink icon.
            if (pos == opened) {
                expandLayout.visibility = View.VISIBLE
                expandView.setImageResource(R.drawable.mars_shrink);
            } else {
                expandLayout.visibility = View.GONE
                expandView.setImageResource(R.drawable.mars_expand);
            }
        }

        override fun onClick(v: View) {
            // Tapping the expanded row collapses it. Tapping another row moves the expansion
            // there. For example, with opened at 2, tapping row 5 sets opened to 5 and rebinds
            // rows 2 and 5. Row 2 collapses and row 5 expands.
            if (opened == adapterPosition) {
                opened = -1
                notifyItemChanged(adapterPosition)
            } else {
                var previous = opened
                opened = adapterPosition
                notifyItemChanged(previous)
                notifyItemChanged(opened)
            }
        }
    }

    /**
     * This holder holds no views, since the bottom layout binds no data.
     */
    inner class MarsBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
