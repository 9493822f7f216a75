/*
 * Turns a list of held investment items into list rows, with a type string ("Repayment", "InBid"
 * or "Finished") choosing which amounts, labels and click actions each row gets. getView reuses
 * rows through a ViewHolder kept in the view tag. It fills the shared fields first, then the
 * fields for the current type, then the activity badge. Edit mode and select-all state live in
 * adapter fields; setEditMode and setAllChecked change them and trigger a redraw. Row clicks go to
 * the owning MyProjectFragment, and checkbox toggles are written back into each item's checked
 * flag.
 */
package com.lr.jimuboxmobile.module.project.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.common.bean.InProgressFlag
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.module.project.R
import com.lr.jimuboxmobile.module.project.ui.fragment.MyProjectFragment
import java.math.BigDecimal

/**
 * getView reads data by position, and type is compared by exact string, so any other value leaves
 * only the shared fields and the badge set. The nested AgreementClickListener reads
 * projectFragment and type directly.
 */
class MyProjectAdaptor(private val context: Context, private val data: ArrayList<HoldingProjectItem>, private val type: String, private val projectFragment: MyProjectFragment) : BaseAdapter() {

    /**
     * Edit mode shows the selection controls and the service fee, and hides the activity badge.
     */
    private var isEditMode = false
    /**
     * Repayment rows copy this value into their checked flag while isAllMode is on and their
     * position is below currentIndex.
     */
    private var isAllChecked = false
    private var isAllMode = false
    /**
     * Exclusive upper bound for the select-all overwrite: with currentIndex 5, rows 0 to 4 take
     * isAllChecked when bound, and row 5 onward keep their own flag.
     */
    private var currentIndex = 0
    /**
     * Set from outside as an ISO time string and used as "now" for the InBid countdown; while it
     * is null, every countdown shows the zero text.
     */
    var now :String? = null
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        var holder: ViewHolder? = null
        // This shadows the data list with the item at this position, so every listener created
        // below captures this item.
        val data = data[position]
        // Rows are inflated only when there is no recycled view; otherwise the holder stored in
        // the tag is reused. That is why each visibility below is set in both branches.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_holding_project_item_layout, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Only the first row shows the top block; the else branch clears it on recycled rows that
        // once sat at position 0.
        if (position == 0 ) {
            holder.item_top?.visibility = View.VISIBLE
        } else {
            holder.item_top?.visibility = View.GONE
        }

        if(!TextUtils.isEmpty(data.projectDisplayName)){
            holder.project_name?.setText(data.projectDisplayName)

        }

        if (data.overdueStatus) {
            holder.overdue_status?.visibility = View.VISIBLE
        } else {
            holder.overdue_status?.visibility = View.GONE
        }
        if (data.projectWay == 40) {
            holder.mars_icon?.visibility = View.VISIBLE
        } else {
            holder.mars_icon?.visibility = View.GONE
        }

        // The fee label needs both a fee greater than zero and edit mode, so it disappears again
        // when edit mode is turned off.
        if (MoneyFormat.isGreater(data.serviceFee, BigDecimal.ZERO) && isEditMode) {
            holder.service_fee?.visibility = View.VISIBLE
        } else {
            holder.service_fee?.visibility = View.GONE
        }


        // The repayment description is padded with two spaces on each side. use_rate below follows
        // the same pattern, for example "  +1.5%  ".
        holder.pay_way?.text = "  ${data.repaymentDesc}  "
        holder.pay_way?.visibility = View.VISIBLE

        if (MoneyFormat.isGreater(data.couponRate, BigDecimal.ZERO)) {
            holder.use_rate?.visibility = View.VISIBLE
            holder.use_rate?.text = "  +${MoneyFormat.formatPercentTrimOneZero(data.couponRate)}%  "
        } else {
            holder.use_rate?.visibility = View.GONE
        }
        holder.rate?.let {
            val rate = String.format(context.getString(R.string.nhlv), MoneyFormat.formatPercentTrimmed(data.projectRate))
            it.text = "$rate%"
        }
        holder.date?.let {
            val date = String.format(context.getString(R.string.syqx), data.remainMaturityDays.toString())
            it.text = date
        }
        // Repayment rows toggle selection controls that depend on edit mode and on whether the
        // item can be assigned.
        if (type == "Repayment") {
            if (data.canCreditAssign) {
                // The select-all state is applied lazily here, during binding, rather than by
                // looping over the list.
                if (position < currentIndex && isAllMode) {
                    data.checked = isAllChecked
                }
                holder.select_img?.isEnabled = true
                holder.credit_assign_text?.setTextColor(context.resources.getColor(R.color.tab_text_select_color))
                holder.credit_assign?.isEnabled = true
                holder.check_layout?.isEnabled = true
                if (isEditMode) {
                    holder.credit_assign?.visibility = View.VISIBLE
                    holder.check_layout?.visibility = View.VISIBLE
                    holder.select_img?.visibility = View.VISIBLE
                    holder.activityImage?.visibility = View.GONE
                    // In edit mode the checkbox mirrors the item's stored flag, so the toggle
                    // survives scrolling and row reuse.
                    holder.select_img?.isChecked = data.checked
                } else {
                    holder.credit_assign?.visibility = View.GONE
                    holder.check_layout?.visibility = View.GONE
                    holder.select_img?.visibility = View.GONE
                    holder.activityImage?.visibility = View.VISIBLE
                }
            } else {
                if (isEditMode) {
                    holder.credit_assign?.visibility = View.VISIBLE
                    holder.check_layout?.visibility = View.VISIBLE
                    holder.select_img?.visibility = View.VISIBLE
                    holder.activityImage?.visibility = View.GONE
                    // Items that cannot be assigned still show a checkbox in edit mode, but it is
                    // always unchecked and disabled, and its text is greyed.
                    holder.select_img?.isChecked = false
                } else {
                    holder.credit_assign?.visibility = View.GONE
                    holder.check_layout?.visibility = View.GONE
                    holder.select_img?.visibility = View.GONE
                    holder.activityImage?.visibility = View.VISIBLE
                }
                holder.select_img?.isEnabled = false
                holder.credit_assign_text?.setTextColor(context.resources.getColor(R.color.alp_pattern_path_dark))
                holder.credit_assign?.isEnabled = false
                holder.check_layout?.isEnabled = false
            }
            val amount1 = data.holdAmount
            // amountFormat chooses the unit for the value and the label together. The !! makes
            // this throw if the layout lacks these views.
            amountFormat(amount1, holder.amount!!, holder.first_lab!!, context.getString(R.string.holding_amount_lab))

            val amount2 = data.haveRepaidAmount
            amountFormat(amount2, holder.payed_amount!!, holder.second_lab!!, context.getString(R.string.holding_payed_lab))


            holder.unpay_amount?.text = MoneyFormat.formatAmountDefault(data.notRepaymentAmount)

            // The listener is attached again on every bind, so it always points to the item now
            // shown in the row.
            holder.payPlan?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ActivityUtils.isFastClick()) {
                        return
                    }
                    if (projectFragment != null) {
                        projectFragment.onPayPlanClicked(type, data.investmentID.toString())
                    }
                }
            })

            holder.agreement?.setOnClickListener(AgreementClickListener(this,data))

            // The item is stored in the tag, and the click handler reads it back from the clicked
            // view instead of relying on a captured variable.
            holder.credit_assign?.setTag(data)
            holder.check_layout?.setTag(data)
            holder.check_layout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val item = v!!.getTag() as HoldingProjectItem
                    if (isEditMode) {
                        // Any manual toggle leaves select-all mode, so later binds stop
                        // overwriting this and the other rows' checked flags.
                        if (isAllMode) {
                            isAllMode = !isAllMode
                        }
                            item.checked = !item.checked
                            notifyDataSetChanged()
                            if (projectFragment != null) {
                                // The fragment receives only this item's new checked state, not a
                                // count.
                                projectFragment.onAllCheckChanged(item.checked)
                            }
                    } else {
                        if (ActivityUtils.isFastClick()) {
                            return
                        }
                    }
                }
            })

        } else if (type == "InBid") {
            holder.first_lab?.text = context.getString(R.string.set_assign_invest_amount)
            holder.third_lab?.text = context.getString(R.string.set_assign_invest_time)
            holder.payPlan?.setText(context.getString(R.string.title_activity_project_detail))
            // DIRECT items show the lent amount and principal plus interest. Other in-bid items
            // show transfer progress and a countdown.
            if (data.inProgressFlag == InProgressFlag.DIRECT) {
                holder.rate?.let {
                    val rate = String.format(context.getString(R.string.nhlv), MoneyFormat.formatPercentTrimmed(data.projectRate))
                    it.text = "$rate%"
                }
                holder.third_lab?.text = context.getString(R.string.set_assign_balance_interset)
                holder.first_lab?.text = "出借金额(元)"
                holder.amount?.text = MoneyFormat.formatAmountDefault(data.amount)
                holder.payed_amount?.text = MoneyFormat.formatAmountDefault(data.haveRepaidAmount)
                holder.agreement?.visibility = View.GONE
                // The expected total comes from getBalanceAndInterset, which adds this
                // investment's share of the project interest to the lent amount.
                holder.unpay_amount?.text = MoneyFormat.formatAmount(getBalanceAndInterset(data))
                holder.second_lab?.text = context.getString(R.string.total_repayment_amount)
            } else {
                holder.first_lab?.text = "转让金额(元)"
                holder.amount?.text = MoneyFormat.formatAmountDefault(data.bidCreditAssignAmount)
                holder.second_lab?.text = "转出金额(元)"
                holder.payed_amount?.text = MoneyFormat.formatAmountDefault(data.investedCreditAssignAmount )

                val invest = data.investedCreditAssignAmount

                val assignTotal = data.bidCreditAssignAmount
                var rate : Int = 0
                if(MoneyFormat.isGreater(assignTotal,BigDecimal.ZERO)){
                 // Invested share of the transfer as a whole percent rounded down: invested 250 of
                 // 1000 gives 25000 / 1000 = 25, shown as "转让(25%)". The check above keeps rate at
                 // 0 when the total is zero or negative, so it never divides by zero.
                 rate  = MoneyFormat.divideToInt(invest.multiply(BigDecimal("100")).divide(assignTotal,0, BigDecimal.ROUND_DOWN), 0)
                }
                holder.agreement?.visibility = View.VISIBLE

                holder.agreement?.text = "转让(${rate}%)"
                holder.agreement?.setTextColor(context!!.resources.getColor(R.color.fundlist_red_color))
                holder.agreement?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (ActivityUtils.isFastClick()) {
                            return
                        }
                        // The context is cast to Activity so the detail screen can be opened with
                        // request code 251. This throws if the adapter was built with a context
                        // that is not an Activity.
                        ARouter.getInstance().build("/creditAssign/detail")
                                .withString("creditAssignId", data.inBidCreditAssignID.toString())
                                .navigation(context as Activity, 251)
                    }
                })

                // The countdown shows the remaining time only when diffIsoSeconds returns a
                // positive value for endBidTime against now. Elapsed, missing or unset times all
                // fall back to the zero text.
                if (now != null && !TextUtils.isEmpty(data.endBidTime)) {
                    val diff = DateUtils.diffIsoSeconds(data.endBidTime, now!!)
                    if (diff > 0) {
                        val time = DateUtils.formatDuration(diff)
                        holder.unpay_amount?.text = time
                    } else {
                        holder.unpay_amount?.text = "00小时00分钟"
                    }
                }else {
                    holder.unpay_amount?.text = "00小时00分钟"
                }
            }
        } else if (type == "Finished") {
            // Finished rows drop the divider, the remaining-days date and the checkbox, and reuse
            // the three amount slots for invested amount, actual interest and repaid amount.
            holder.line?.visibility = View.GONE
            holder.date?.visibility = View.GONE
            holder.select_img?.visibility = View.GONE

            val amount1 = data.amount
            amountFormat(amount1, holder.amount!!, holder.first_lab!!, context.getString(R.string.holding_amount_invest_lab))

            val amount2 = data.haveRepaidAmount
            // The repaid amount goes in the third slot (unpay_amount and third_lab) here, while
            // the second slot holds actual interest.
            amountFormat(amount2, holder.unpay_amount!!, holder.third_lab!!, context.getString(R.string.holding_payed_lab))


            holder.payed_amount?.text = MoneyFormat.formatAmountDefault(data.factProfit)
            holder.second_lab?.setText("实际利息(元)")

            holder.payPlan?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ActivityUtils.isFastClick()) {
                        return
                    }
                    if (projectFragment != null) {
                        projectFragment.openProjectPayPlan(data.investmentID.toString())
                    }
                }
            })
            holder.agreement?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ActivityUtils.isFastClick()) {
                        return
                    }
                    if (projectFragment != null) {
                        // A nonzero creditAssignID is passed as the flag that tells the fragment
                        // which kind of agreement to show.
                        projectFragment.onAgreementType(type, data.projectID.toString(), data.investmentID.toString(), data.creditAssignID != 0L)
                    }
                }
            })
            // The transfer-details entry appears only when part of the investment has been
            // assigned, meaning the amount is greater than zero.
            if(!MoneyFormat.isGreater(data.creditAssignedAmount,BigDecimal.ZERO)){
                holder.credit_assign?.visibility = View.GONE
                holder.check_layout?.visibility = View.GONE
            }else {
                holder.credit_assign?.visibility = View.VISIBLE
                holder.check_layout?.visibility = View.VISIBLE
                holder.credit_assign_text?.setText("转让详情")
                holder.check_layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (ActivityUtils.isFastClick()) {
                            return
                        }
                        if (projectFragment != null) {
                            projectFragment.openInvestList(data.investmentID.toString())
                        }
                    }
                })
            }

        }

        // A corporeType other than "Normal" takes priority over activityType when choosing the
        // badge. In edit mode the badge is hidden but its image is still loaded.
        if (!TextUtils.isEmpty(data.corporeType) && data.corporeType != "Normal") {
            if (isEditMode) {
                holder.activityImage?.visibility = View.GONE
            } else {
                holder.activityImage?.visibility = View.VISIBLE
            }
            ImageLoader.loadImage(holder.activityImage, data.activityImageURL)
        } else {
            if (!TextUtils.isEmpty(data.activityType) && data.activityType != "NoActivity") {
                if (isEditMode) {
                    holder.activityImage?.visibility = View.GONE
                } else {
                    holder.activityImage?.visibility = View.VISIBLE
                }
                ImageLoader.loadImage(holder.activityImage, data.activityImageURL)
            } else {
                holder.activityImage?.visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Computes the expected principal plus interest. The item's share of the project is amount /
     * projectAmount to 6 decimals, that share times the project interest is added to amount, and
     * the sum is cut to 2 decimals. Example: 1000 of 100000 gives 0.010000; 0.01 × 5000 = 50; 1000
     * + 50 = 1050.00.
     */
    private fun getBalanceAndInterset(data: HoldingProjectItem): BigDecimal {
        val items = data
        val amountRatio = MoneyFormat.divideAmountsScaled(items.amount, items.projectAmount, 6)
        // 计算该笔投资对应的项目利息
        val fundsRaiseInterest = MoneyFormat.multiplyAmounts(items.projectInterestAmount, amountRatio)
        // 计算本息总和（本金+利息）
        val balanceAndInterest = MoneyFormat.addAmounts(items.amount, fundsRaiseInterest)
        return balanceAndInterest.setScale(2, BigDecimal.ROUND_DOWN)
    }

    /**
     * labFormat must contain a %s placeholder. Values at or above MoneyFormat.ONE_MILLION use
     * formatYiWithSuffix with the 百万 unit, and smaller values use the default format with 元, so
     * the label and the number always change unit together.
     */
    private fun amountFormat(amount: BigDecimal, amountView: TextView, lab : TextView, labFormat: String) {
        if (MoneyFormat.isGreaterOrEqual(amount, MoneyFormat.ONE_MILLION)) {
            amountView.text = MoneyFormat.formatYiWithSuffix(amount, false)
            lab.text = String.format(labFormat,"百万")
        } else {
            amountView.text = MoneyFormat.formatAmountDefault(amount)
            lab.text= String.format(labFormat,"元")
        }
    }


    /**
     * Redraws every visible row so the selection controls, fee label and badges follow the new
     * mode.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * With needNotify false the state is only stored and takes effect on the next bind. The index
     * sets which rows the select-all value overwrites.
     */
    fun setAllChecked(isAllEditMode :Boolean ,checked: Boolean, needNotify: Boolean, index: Int) {
        isAllMode = isAllEditMode
        isAllChecked = checked
        currentIndex = index
        if (needNotify) {
            notifyDataSetChanged()
        }
    }

    /**
     * 持有中项目的协议入口
     */
    class AgreementClickListener(private val adaptor: MyProjectAdaptor, private val item: HoldingProjectItem) : View.OnClickListener {
        /**
         * This is a nested class, not an inner one, so it gets the adapter passed in explicitly
         * and can still read its private projectFragment and type.
         */
        override fun onClick(v: View?) {
            if (ActivityUtils.isFastClick()) {
                return
            }
            adaptor.projectFragment.onAgreementType(adaptor.type, item.projectID.toString(), item.investmentID.toString(), item.creditAssignID != 0L)
        }
    }

    /**
     * Each lookup runs once per inflated row. A view missing from the layout becomes null and is
     * skipped by the safe calls, except where getView uses !!.
     */
    inner class ViewHolder(view: View) {
        var service_fee: TextView? = view.findViewById(R.id.service_fee)
        var project_name: TextView? = view.findViewById(R.id.project_name)
        var pay_way: TextView? = view.findViewById(R.id.pay_way)
        var use_rate: TextView? = view.findViewById(R.id.use_rate)
        var rate: TextView? = view.findViewById(R.id.rate)
        var date: TextView? = view.findViewById(R.id.date)
        var amount: TextView? = view.findViewById(R.id.amount)
        var payed_amount: TextView? = view.findViewById(R.id.payed_amount)
        var unpay_amount: TextView? = view.findViewById(R.id.unpay_amount)
        var credit_assign_text: TextView? = view.findViewById(R.id.credit_assign_text)
        var credit_assign: LinearLayout? = view.findViewById(R.id.credit_assign)
        var item_top: LinearLayout? = view.findViewById(R.id.item_top)
        var select_img: CheckBox? = view.findViewById(R.id.select_img)
        var payPlan: TextView? = view.findViewById(R.id.payPlan)
        var agreement: TextView? = view.findViewById(R.id.agreement)
        var line: View? = view.findViewById(R.id.line)
        var first_lab: TextView? = view.findViewById(R.id.first_lab)
        var second_lab: TextView? = view.findViewById(R.id.second_lab)
        var third_lab: TextView? = view.findViewById(R.id.third_lab)
        var overdue_status: TextView? = view.findViewById(R.id.overdue_status)
        var mars_icon: ImageView? = view.findViewById(R.id.mars_icon)
        var check_layout: LinearLayout? = view.findViewById(R.id.check_layout)
        var activityImage: SimpleDraweeView? = view.findViewById(R.id.activityImage)
    }
}
