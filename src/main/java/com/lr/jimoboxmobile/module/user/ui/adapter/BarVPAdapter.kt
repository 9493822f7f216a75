/*
 * Splits a list of revenue items into pages of ten and shows each page as a bar chart inside a
 * ViewPager. instantiateItem computes the shared yMax across all items and slices out the page's
 * items. It hands them to setupChart, which configures the chart and calls loadBarData to build or
 * replace the bar entries. Live charts are kept in pages, tagged with their position, so a tap on
 * one chart can clear highlights on the others and notifyData can rebuild visible charts in place.
 * Selections reach OnItemSelectedListener as a formatted amount and date.
 */
package com.lr.jimoboxmobile.module.user.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.RevenueItem
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * data may be null, which gives zero pages, but instantiateItem and reFreshPages read it with !!
 * and so need it set.
 */
class BarVPAdapter(private val context: Context, private var data: ArrayList<RevenueItem>?,
                   private val listener: OnItemSelectedListener?) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Charts of the live pages, each tagged with its page position; a chart is added when its page
     * is created and removed when the page is destroyed.
     */
    private val pages = ArrayList<BarChart>()

    /**
     * Removes the highlight from every live chart whose tag differs from curPosition, so only the
     * page where a bar was just picked keeps a selected bar.
     */
    fun clearHighlightExcept(curPosition: Int) {
        for (i in 0 until pages.size) {
            if (pages[i] != null && pages[i].tag != curPosition) {
                pages[i].highlightValue(null, true)
            }
        }
    }

    override fun getCount(): Int {
        // Ceiling division into pages of ten: 23 items give (23+9)/10 = 3 pages, 20 items give 2,
        // and an empty list gives 0.
        return if (data != null) (data!!.size + 9) / 10 else 0
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    /**
     * Largest amount across all items, not just one page, so every page shares one Y scale. It
     * must be set before loadBarData runs, which reads it for the minimum bar height and the data
     * set maximum.
     */
    private var yMax: Float = 0.0f

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.bar_viewpager_item_layout, null)
        val chart = view.findViewById<BarChart>(R.id.chart)
        // The tag ties the chart to its page so destroyItem, clearHighlightExcept and reFreshPages
        // can find it among pages.
        chart.tag = position
        pages.add(chart)
        container.addView(view)
        var values = ArrayList<BarEntry>()
        var xVal = ArrayList<String>()
        var index = 0
        var c: Calendar
        for (item in data!!) {
            val y = item.amount
            val dateStr = item.date
            c = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = dateFormat.parse(dateStr)
                c.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            xVal.add("" + c.get(Calendar.DAY_OF_MONTH))
            values.add(BarEntry(index.toFloat(), y.toFloat()))
            index++
        }

        var set1 = BarDataSet(values, "Data Set")
        set1.setValues(values)
        // yMax is taken over every item in data, so a page of small amounts is drawn against the
        // largest amount of the whole list.
        yMax = set1.getYMax()

        var end = (position * 10) + 10
        val currMonth: Boolean
        // Only the last page reaches the end of the list, so it is treated as the current month.
        // With 23 items, page 2 has end 30, which is clamped to 23, and covers items 20 to 22.
        // With exactly 20 items, page 1 also qualifies because end equals the size.
        if (end >= data!!.size) {// 本页的截至点超出了总数据,则是当前页
            end = data!!.size
            currMonth = true
        } else {
            currMonth = false
        }
        // The slice for position p covers indexes p*10 up to, but not including, end.
        var pageDate = data!!.subList(position * 10, end)
        setupChart(chart, pageDate, currMonth, position)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Drops the destroyed page's chart so pages tracks only live charts; if no chart has that
        // tag, only the view is removed.
        val chart = pages.firstOrNull { it.tag == position }
        if (chart != null){
            pages.remove(chart)
        }
        container.removeView(`object` as View)
    }

    private fun setupChart(chart: BarChart, pageDate: List<RevenueItem>, currMonth: Boolean, pagePos: Int) {
        val typeface = Typeface.createFromAsset(context.assets, "Montserrat-Light.otf")
        val description = chart.description
        description.setEnabled(false)
        chart.setMaxVisibleValueCount(pageDate.size)
        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDrawBarShadow(true)
        chart.setDrawGridBackground(false)

        // xLabels
        val xl = chart.xAxis//x坐标轴
        xl.setPosition(XAxis.XAxisPosition.BOTTOM)
        xl.setDrawGridLines(false)
        xl.setLabelCount(pageDate.size)
        xl.setTextColor(context.resources.getColor(R.color.bar_bottom_color))
        xl.setTypeface(typeface)
        val yl = chart.axisLeft//左y坐标轴
        yl.setLabelCount(8, false)
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)//外部chart
        yl.setSpaceTop(10f)
        yl.setAxisMinimum(0f)
        yl.setDrawAxisLine(false)
        yl.setTypeface(typeface)

        val yl1 = chart.axisLeft
        yl1.setEnabled(false)//左坐标轴
        val yr = chart.axisRight
        yr.setEnabled(false)//右坐标轴
        chart.axisLeft.setDrawGridLines(false)
        chart.animateY(2500)

        chart.setAutoScaleMinMaxEnabled(false)
        chart.setCanClearHighLight(false)
        chart.setHighlightPerDragEnabled(true)

        val l = chart.legend
        l.setEnabled(false)
        chart.setNoDataText("暂无数据")
        chart.setScaleEnabled(false)
        chart.setHighlightPerDragEnabled(false)//拖动高亮
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, h: Highlight) {
                // The entry's X is its index within the page. Padding bars beyond pageDate.size
                // report a blank selection instead of an item, and only a real item clears the
                // highlights on other pages.
                val x = entry.getX().toInt()
                if (x < pageDate.size) {
                    notifySelectMonth(pageDate[x])
                    clearHighlightExcept(pagePos)
                } else {
                    notifySelectMonth(null)
                }
            }

            override fun onNothingSelected() {

            }
        })
        /* 解决event冲突 */
        chart.setOnTouchListener(ParentTouchListener)
        loadBarData(chart, pageDate, currMonth)
    }

    private fun loadBarData(chart: BarChart, pageDate: List<RevenueItem>, currMonth: Boolean) {
        val values = ArrayList<BarEntry>()
        val xVal = ArrayList<String>()
        // Stays -1 unless this is the last page, where the newest item is highlighted by default.
        var defaultShowIndex = -1
        var i = 0
        var c: Calendar
        for ((amount, date) in pageDate.map { it.amount to it.date }) {
            c = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val dateValue = dateFormat.parse(date)
                // A date that fails to parse leaves the calendar at the current time, so its label
                // becomes today's day of month.
                c.time = dateValue
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            xVal.add("" + c.get(Calendar.DAY_OF_MONTH))
            // Non-zero amounts smaller than 10.5% of yMax are raised to that height so a tiny bar
            // stays visible. With yMax 1000, an amount of 30 is drawn at 105, while 0 and 200 keep
            // their values. The amount reported on selection still comes from the item itself.
            val showY = BigDecimal(yMax.toDouble()).multiply(BigDecimal(0.105))
            if (BigDecimal.ZERO.compareTo(amount) < 0 && amount.compareTo(showY) < 0) {
                values.add(BarEntry(i.toFloat(), showY.toFloat()))
            } else {
                values.add(BarEntry(i.toFloat(), amount.toFloat()))
            }
            i++
        }
        // Pads every page to ten slots with -1 entries so bar widths match across pages; with 3
        // items, slots 3 to 9 are filled. The formatter below gives these slots empty labels.
        if (values.size < 10) {
            for (i in values.size..9) {
                values.add(BarEntry(i.toFloat(), -1f))
            }
        }

        // On the last page the final item's bar and its X label are highlighted, for example index
        // 2 when the page holds 3 items.
        if (currMonth) {
            defaultShowIndex = pageDate.size - 1
            chart.xAxis.setHighlightLabel(true, defaultShowIndex)
        }
        val xAxis = chart.xAxis
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(v: Float, axis: AxisBase): String {
                if (v < pageDate.size)
                    return xVal[v.toInt()]
                else
                    return ""
            }

            override fun getDecimalDigits(): Int {
                return 0
            }
        })
        // A chart that already has data, as when reFreshPages reruns setup, has its first data
        // set's values replaced and is told to recompute. Otherwise a new styled data set is
        // built.
        if (chart.data != null && chart.data!!.getDataSetCount() > 0) {
            val set1 = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet
            set1.setYMax(yMax)
            set1.setValues(values)
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            var set1: BarDataSet = BarDataSet(values, "Data Set")
            set1.setYMax(yMax)//Y轴的最大值
            set1.setColors(*intArrayOf(context.resources.getColor(R.color.bar_chart_item_value_bg)))
            set1.setDrawValues(false)
            set1.setBarShadowColor(context.resources.getColor(R.color.bar_chart_item_bg))
            set1.setHighLightColor(context.resources.getColor(R.color.bar_chart_item_h_bg))
            set1.setHighLightAlpha(255)
            var dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setYMax(yMax)
            data.setBarWidth(0.46f)
            chart.setDrawMarkers(true)
            chart.setData(data)
            chart.setFitBars(true)
        }
        if (defaultShowIndex != -1) {
            // Applied after the data is set, since the highlight refers to an entry in it.
            chart.highlightValue(defaultShowIndex.toFloat(), 0)
        }
        chart.invalidate()//重绘
    }

    /**
     * 通知选择月份
     */
    private fun notifySelectMonth(item: RevenueItem?) {
        // Converts the item's date from DateUtils.dayFormat to slashFormat and formats the amount
        // with MoneyFormat before reporting. Without a listener nothing is reported, and a null
        // item reports "--.--" with an empty date.
        if (item != null) {
            val date = item.date
            if (listener != null) {
                val formatDate = DateUtils.convertFormat(date, DateUtils.dayFormat, DateUtils.slashFormat)
                val money = MoneyFormat.formatAmount(item.amount)
                listener.onItemSelected(money, formatDate)
            }
        } else {
            listener?.onItemSelected("--.--", "")
        }
    }

    /**
     * Swaps in the new list and redraws the live charts in place rather than recreating pages.
     */
    fun notifyData(newData: ArrayList<RevenueItem>) {
        this.data = newData
        if (pages != null) {
            reFreshPages()
        }
    }

    private fun reFreshPages() {
        val newCount = (data!!.size + 9) / 10;
        // Recomputes yMax over the full new list before any chart is rebuilt, since loadBarData
        // reads it.
        yMax = BarDataSet(data!!.mapIndexed { idx, item -> BarEntry(idx.toFloat(), item.amount.toFloat()) }, "Data Set").getYMax()
        // pages holds only charts the pager has instantiated. When their number differs from the
        // new page count nothing is redrawn, and the charts keep their old data until they are
        // recreated.
        if (newCount != pages.size) {
            //加载逻辑不一致,不处理
            return
        }
        var currMonth = false
        for (i in 0 until newCount) {
            // Positions without a live chart are skipped.
            val chart = pages.firstOrNull { it.tag == i } ?: continue
            var end = (i * 10) + 10
            if (end >= data!!.size) {
                end = data!!.size
                currMonth = true
            }
            val pageDate = data!!.subList(i * 10, end)
            setupChart(chart, pageDate, currMonth, i)
        }
    }

    /**
     * Decides which touch events the pager may take from the chart. On ACTION_POINTER_UP the
     * parent is told not to intercept and the event is consumed. On ACTION_MOVE the parent may
     * intercept, so a drag can swipe pages, and the event is consumed before reaching the chart.
     * Any other event lets the parent intercept and returns false so the chart handles it.
     */
    private object ParentTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_POINTER_UP -> {
                    //多点
                    view.getParent().requestDisallowInterceptTouchEvent(true)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    view.getParent().requestDisallowInterceptTouchEvent(false)
                    return true
                }
                else ->
                    view.getParent().requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
    }

    /**
     * Receives the selected amount as formatted money, or "--.--", and the date in slash format,
     * or an empty string.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(output: String, date: String)
    }
}
