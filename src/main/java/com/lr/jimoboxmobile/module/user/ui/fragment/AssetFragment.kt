/*
 * Shows the signed-in user's asset breakdown as a pie chart over a non-scrolling list of asset
 * items, followed by two footer sections with totals, profit, withdraw and recharge actions. The
 * inflating initView creates assetVM, and afterOnCreate then builds the list, footers and
 * listeners before observeAssetData subscribes to assetVM.assetInfo. Each successful response goes
 * through setPieData, which writes rate and color into every AssetItem and rebuilds the chart,
 * before the items reach the adapter and both footer bindings. totalMoney is shared state:
 * setPieData sets it, and initChart and onNothingSelected read it. Tapping a slice shows its
 * amount and name through onValueSelected, and clearing the selection brings back the total.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.tips.NormalUpTipsPopupWindow
import com.lr.jimoboxmobile.lib.view.weight.NormalTipsPopupWindow
import com.lr.jimoboxmobile.module.user.BR
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.databinding.IncomeBottomBinding
import com.lr.jimoboxmobile.module.user.databinding.IncomeCenterBinding
import com.lr.jimoboxmobile.module.user.bean.AssetItem
import com.lr.jimoboxmobile.module.user.bean.UserAsset
import com.lr.jimoboxmobile.module.user.viewmodel.AssetInfoVM
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.risk.CheckRiskDataConstant
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.logger.Logger2

import kotlinx.android.synthetic.main.asset_fragment_layout.*

import java.math.BigDecimal

class AssetFragment : BaseRechargeFragment(), OnChartValueSelectedListener {
    /**
     * The four lateinit fields are assigned only in the two initView methods; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var assetVM: AssetInfoVM
    private lateinit var adapter: BaseBindingAdapter<AssetItem>
    private lateinit var mBottomBinding: IncomeBottomBinding
    private lateinit var mCenterBinding: IncomeCenterBinding

    private var mTotalInfoPop: NormalUpTipsPopupWindow? = null
    private var mProfitPop: NormalTipsPopupWindow? = null

    /**
     * The same list instance is passed to the adapter, and each successful response clears it,
     * refills it and hands it to setNewData.
     */
    private val listData: ArrayList<AssetItem> = ArrayList<AssetItem>()

    /**
     * Color resource ids are indexed by asset position in both loops of setPieData, so assetList
     * must hold no more than these nine entries.
     */
    val VORDIPLOM_COLORS = intArrayOf(R.color.income_venus_color, R.color.income_p2p_color, R.color.income_mars_color,
            R.color.income_banlance_color, R.color.income_freezon_color, R.color.income_withdraw_color,
            R.color.withdrawing_color, R.color.currency_color, R.color.income_vip)

    /**
     * Stays zero until the first successful response.
     */
    private var totalMoney: BigDecimal = BigDecimal.ZERO


    override fun getLayoutId(): Int {
        return R.layout.asset_fragment_layout
    }

    override fun afterOnCreate() {
        initView()
        observeAssetData()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        assetVM = ViewModelProviders.of(this, viewModelFactory).get(AssetInfoVM::class.java)
        return inflater.inflate(getLayoutId(), container, false)
    }

    private fun observeAssetData() {
        // The observer is tied to the fragment's lifecycle, and it stops the refresh spinner on
        // every callback, including null and failed responses.
        assetVM.assetInfo.observe(this, object : Observer<ApiResponse<UserAsset>> {
            override fun onChanged(response: ApiResponse<UserAsset>?) {
                refresh.setRefreshing(false)
                if (response != null) {
                    if (response.code == 200) {
                        // Clearing first means a refresh replaces the rows instead of appending.
                        // setPieData runs before addAll because it writes rate and color into the
                        // same AssetItem objects the adapter will show.
                        listData.clear()
                        setPieData(response.data)
                        listData.addAll(response.data.assetList)
                        adapter.setNewData(listData)
                        mCenterBinding.setAsset(response.data)
                        mBottomBinding.setAsset(response.data)
                    } else {
                        // On a non-200 code, the list, chart and footers keep their previous
                        // content.
                        this@AssetFragment.showMessage(response.message)
                    }
                }
            }
        })
    }

    private fun initView() {
        // Vertical scrolling is turned off on the list itself, so it never scrolls vertically and
        // all rows are laid out.
        val linearLayoutManager = object : LinearLayoutManager(context!!) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        list.setHasFixedSize(true)
        mChart.setNoDataText("")

        // Each AssetItem is bound to the BR.item variable of income_item_layout.
        adapter = BaseBindingAdapter(BR.item, R.layout.income_item_layout, listData)
        list.setLayoutManager(linearLayoutManager)
        adapter.setEnableLoadMore(false)
        adapter.hasAddFooter = true
        list.setAdapter(adapter)


        // Both sections are inflated with no parent and then added as footers, center first and
        // bottom second.
        mCenterBinding = DataBindingUtil.inflate(layoutInflater, R.layout.income_center_layout, null, false)
        mBottomBinding = DataBindingUtil.inflate(layoutInflater, R.layout.income_bottom_layout, null, false)
        adapter.addFooterView(mCenterBinding.root)
        adapter.addFooterView(mBottomBinding.root)
        // the earnings section leads to the earnings so far (AssetHistoryActivity)
        mCenterBinding.root.setOnClickListener { ARouter.getInstance().build(RouterPath.PATH_MY_ASSET_HISTORY).navigation() }

        // Withdraw and recharge act only when basic user info exists and the bind-card check with
        // argument 0 passes; otherwise the tap does nothing here.
        mBottomBinding.getMoneyText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val user = JimuboxEnv.getBasicInfo()
                user?.let {
                    if(CheckRiskDataConstant.checkUserBindCardStatus(activity!!,user,0)){
                        withdrawClicked()
                    }
                }
            }

        })
        mBottomBinding.rechargeText.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val user = JimuboxEnv.getBasicInfo()
                user?.let {
                    if(CheckRiskDataConstant.checkUserBindCardStatus(activity!!,user,0)) {
                        rechargeClicked()
                    }
                }
            }
        })

        // Pull-to-refresh goes back through observeAssetData, and the observer callback clears the
        // spinner.
        refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                observeAssetData()
            }
        })

        total_asset_Info.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The popup is created on the first tap and reused after that; its text is reset
                // on every tap.
                if (mTotalInfoPop == null) {
                    mTotalInfoPop = NormalUpTipsPopupWindow(mContext!!)
                }
                if (mTotalInfoPop != null) {
                    mTotalInfoPop!!.setTipsText(if (mContext != null) mContext!!.getString(R.string.total_asset_tips) else null)
                }
                mTotalInfoPop?.showAnchored(total_asset_Info)
            }
        })

        mCenterBinding.profitIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mProfitPop == null) {
                    mProfitPop = NormalTipsPopupWindow(mContext)
                }
                if (mProfitPop != null) {
                    mProfitPop!!.setTipsText(if (mContext != null) mContext!!.getString(R.string.total_profit_tips) else null)
                }
                mProfitPop?.showAnchored(mCenterBinding.profitIcon)

            }

        })

        mBottomBinding.realInfoIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Switches between detailInfoText and signText, so after each tap exactly one of
                // them is visible.
                if (mBottomBinding.detailInfoText.getVisibility() == View.GONE) {
                    mBottomBinding.detailInfoText.setVisibility(View.VISIBLE)
                    mBottomBinding.signText.setVisibility(View.GONE)
                } else {
                    mBottomBinding.signText.setVisibility(View.VISIBLE)
                    mBottomBinding.detailInfoText.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * 设置饼状图数据
     */
    private fun setPieData(asset: UserAsset) {
        // max and maxPosition track the largest item. sum starts at 100, and each item's rounded
        // percent is subtracted from it, so whatever rounding leaves over can be given to that
        // largest item afterwards.
        var max = BigDecimal.ZERO
        var maxPosition = 0
        var sum = BigDecimal("100")
        val pieEntities = ArrayList<PieEntry>()
        // Slice i takes color i here, matching the color the loop gives the list row at position
        // i.
        val colors = ColorTemplate.createColors(if (context != null) context!!.resources else null, VORDIPLOM_COLORS)
        totalMoney = asset.totalAsset
        initChart()
        if (MoneyFormat.isGreater(totalMoney, BigDecimal.ZERO)) {
            for (i in 0 until asset.assetList.size) {
                val assetItem = asset.assetList[i]
                // The slice value is the share of the total, divided at scale 4 with rounding mode
                // 4 (half up) and multiplied by 100. For example, 1 of 3 gives 0.3333, so the
                // value is 33.33. The label "amount-name" is split up again in onValueSelected.
                val pieEntry = PieEntry(100f * assetItem.asset.amount.divide(totalMoney, 4, 4).toFloat(),
                        MoneyFormat.formatAmountDefault(assetItem.asset.amount) + "-" + assetItem.asset.name, i)
                // Adds a slice for each item while the total is positive, including totals
                // below one whole unit such as 0.50.
                if (MoneyFormat.isGreater(totalMoney, BigDecimal.ZERO))
                    pieEntities.add(pieEntry)
                // The comparison is strict, so on a tie the first index wins, and when every
                // amount is zero maxPosition stays 0.
                if (MoneyFormat.isGreater(assetItem.asset.amount, max)) {
                    max = assetItem.asset.amount
                    maxPosition = i
                }
                var assetItemPercent = BigDecimal.ZERO
                // The rate comes from MoneyFormat at scale 6. For instance, if three equal items
                // each got 33.33, sum would end at 0.01, and the first of them would become 33.34.
                assetItemPercent = MoneyFormat.percentValueDecimal(
                        MoneyFormat.divideAmountsScaled(assetItem.asset.amount, asset.totalAsset, 6))
                assetItem.setRate(assetItemPercent)

                assetItem.setColor(context?.resources!!.getColor(VORDIPLOM_COLORS[i]))
                sum = sum.subtract(assetItemPercent)
                Logger2.d("sub is $sum")
            }
        } else {
            // When the total is not positive, rows still get colors and the chart gets a single
            // full placeholder slice.
            for (i in 0 until asset.assetList.size) {
                val assetItem = asset.assetList[i]
                assetItem.setColor(context?.resources!!.getColor(VORDIPLOM_COLORS[i]))
            }
            pieEntities.add(PieEntry(100f, "暂无资产", 0))
        }
        // With a zero total the percent loop never ran, so no remainder may be added.
        if (MoneyFormat.isEqual(asset.totalAsset, BigDecimal.ZERO)) {
            sum = BigDecimal.ZERO
        }
        if (sum.compareTo(BigDecimal.ZERO) != 0) {
            val assetItem = asset.assetList[maxPosition]
            assetItem.setRate(assetItem.getRate().add(sum))
        }

        // The first color is replaced with a fixed value for the placeholder slice; when the list
        // is empty it is added instead.
        if (MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO, totalMoney)) {
            if (colors.isEmpty()) {
                colors.add(0, -657414)
            } else {
                colors.set(0, -657414)
            }
        }
        val xVals = ArrayList<String>()
        for (i in 0..3) {
            xVals.add("")
        }
        val set = PieDataSet(pieEntities, null)
        set.setSliceSpace(3f)
        set.setSelectionShift(5f)
        set.setSliceSpace(0f)
        set.setColors(colors)

        val data = PieData(set)
        // The percent formatter is set, but drawing of values is off, so slice numbers are not
        // rendered.
        data.setValueFormatter(com.github.mikephil.charting.formatter.PercentFormatter())
        data.setValueTextSize(11f)
        data.setDrawValues(false)
        data.setValueTextColor(-0x1)

        mChart.setData(data)

        // In the empty state the amount view is hidden and touch is turned off, so no slice can be
        // selected and onValueSelected never sees the placeholder.
        if (MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO, totalMoney)) {
            center_detail.setVisibility(View.GONE)
            title.setText("暂无资产")
            mChart.setCenterText("暂无资产")
            mChart.setTouchEnabled(false)
            mChart.invalidate()
        } else {
            mChart.setTouchEnabled(true)
        }
    }

    /**
     * 设置饼状图样式
     */
    private fun initChart() {
        // Both views show totalMoney, so setPieData has to assign it before calling this.
        total_amount.setText(MoneyFormat.formatAmountDefault(totalMoney))
        center_detail.setText(MoneyFormat.formatAmountDefault(totalMoney))
        mChart.setUsePercentValues(true)

        mChart.getDescription().setEnabled(false)
        mChart.setExtraOffsets(5f, 10f, 5f, 5f)

        mChart.setDragDecelerationFrictionCoef(0.95f)

        // 可看见的双色圆环
        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(-0x1)
        mChart.setTransparentCircleColor(-0x1)
        mChart.setTransparentCircleAlpha(0xff)
        mChart.setHoleRadius(58f)
        mChart.setTransparentCircleRadius(61f)

        mChart.setRotationAngle(-90f)
        // 是否点击图窗扇区高亮显示
        mChart.setDrawCenterText(false)
        mChart.setRotationEnabled(false)
        mChart.setHighlightPerTapEnabled(true)

        // set a chart (value) selected listener
        mChart.setOnChartValueSelectedListener(this)

        // Because setPieData calls this method on every response, the entry animation replays on
        // each reload.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val l = mChart.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.VERTICAL)
        l.setDrawInside(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setEnabled(false)
        l.setYOffset(0f)

        // entry label styling
        mChart.setDrawEntryLabels(false)
        mChart.setEntryLabelColor(-0x1)
        mChart.setEntryLabelTextSize(12f)
    }

    /**
     * Splits the label on hyphens and drops trailing empty pieces. Piece 0 is the amount, and
     * pieces 1 and 2 are joined back into the title. For example, "1,000.00-Name-A" shows
     * "1,000.00" and "Name-A", while any pieces after the third are lost. A label with no hyphen,
     * like the placeholder, falls into the empty state.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val label = (e as PieEntry).label
        val data = label.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (data.size > 1) {
            center_detail.setVisibility(View.VISIBLE)
            center_detail.setText(data[0])
            if (data.size > 2) {
                title.setText(data[1] + "-" + data[2])
            } else {
                title.setText(data[1])
            }
        } else {
            center_detail.setVisibility(View.GONE)
            title.setText("暂无资产")
        }

        mChart.setCenterText(label)
    }

    /**
     * Clearing the selection restores the total view; a zero or negative total shows the empty
     * state instead.
     */
    override fun onNothingSelected() {
        if (totalMoney != null && MoneyFormat.isGreaterOrEqual(BigDecimal.ZERO, totalMoney)) {
            center_detail.setVisibility(View.GONE)
            title.setText("暂无资产")
        } else {
            center_detail.setVisibility(View.VISIBLE)
            center_detail.setText(MoneyFormat.formatAmountDefault(totalMoney))
            title.setText("资产总额(元)")

        }
    }
}
