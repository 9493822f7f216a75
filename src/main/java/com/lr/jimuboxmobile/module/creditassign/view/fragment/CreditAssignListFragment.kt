/*
 * Shows a paged, pull-to-refresh list of credit-assign items, with a filter panel and three
 * sortable column headers above it. initView wires the view model, the data binding and both
 * RecyclerViews; afterOnCreate then loads the first page and attaches the header listeners, which
 * call requireView and so need the view to exist. The sort order lives in viewModel.sortType:
 * header clicks toggle it, changeUI redraws the headers from it, and refreshData reloads the list.
 * The filter selections live in the view model's four index fields, which the FiliterItem rows
 * share, and the filiterCount LiveData drives the badge. refreshData restarts at offset 0 and
 * replaces the list, while loadMore appends the next page of size take.
 */
package com.lr.jimuboxmobile.module.creditassign.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.analytics.AnalyticsEvent
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.JimuInject
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.lib.common.bean.FiliterType
import com.lr.jimuboxmobile.module.creditassign.BR
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.databinding.CreditAssignListLayoutBinding
import com.lr.jimuboxmobile.module.creditassign.bean.CreditAssignItem
import com.lr.jimuboxmobile.module.creditassign.bean.FiliterItem
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditAssignListVM

class CreditAssignListFragment : BaseFragment(),ScrollChildSwipeRefreshLayout.TouchListener, JimuInject {
    override fun getLayoutId(): Int = R.layout.credit_assign_list_layout

    /**
     * Reports to the host activity, when it implements PageRefreshListener, whether the list can
     * still scroll up; for any other host the touch is ignored.
     */
    override fun onScrollTouch(ev: MotionEvent?) {
        (context as? PageRefreshListener)?.let {
            it.onScroll(mBinding.refesh.canChildScrollUp())
        }
    }

    private lateinit var viewModel: CreditAssignListVM
    private lateinit var mBinding: CreditAssignListLayoutBinding
    private lateinit var adapter: BaseBindingAdapter<CreditAssignItem>

    /**
     * Option labels for the four filter rows; the first entry of each array is the "all" option,
     * and a row's position in its array is what the view model's index fields hold.
     */
    private val repaymentTypeItems =
        arrayOf(FiliterType.FiliterRepaymentType.all.desc,
            FiliterType.FiliterRepaymentType.OneInterestOnePrincipal.desc,
            FiliterType.FiliterRepaymentType.MonthlyInterestOnePrincipal.desc,
            FiliterType.FiliterRepaymentType.EqualPrincipalAndInterest.desc,
            FiliterType.FiliterRepaymentType.EqualPrincipalOnly.desc,
            FiliterType.FiliterRepaymentType.QuarterEPI.desc
        )
    private val creditAssignDayItems =
        arrayOf(FiliterType.FiliterDays.all.desc,
            FiliterType.FiliterCreditAssignDays.between0to3.desc,
            FiliterType.FiliterCreditAssignDays.between3to6.desc ,
            FiliterType.FiliterCreditAssignDays.between3to9.desc ,
            FiliterType.FiliterCreditAssignDays.between9to12.desc,
            FiliterType.FiliterCreditAssignDays.above12.desc
        )
    private val marketRateItems =
        arrayOf(FiliterType.FiliterMarketRate.all.desc,
            FiliterType.FiliterMarketRate.below7.desc,
            FiliterType.FiliterMarketRate.between7to8.desc,
            FiliterType.FiliterMarketRate.between8to9.desc,
            FiliterType.FiliterMarketRate.between9to10.desc,
            FiliterType.FiliterMarketRate.above10.desc,
            FiliterType.FiliterMarketRate.above105.desc
        )
    private val amountItems =
        arrayOf(FiliterType.FiliterAmount.all.desc,
            FiliterType.FiliterAmount.below100.desc,
            FiliterType.FiliterAmount.between100to500.desc,
            FiliterType.FiliterAmount.between500to2000.desc,
            FiliterType.FiliterAmount.between2000to10000.desc,
            FiliterType.FiliterAmount.above10000.desc
        )


    /**
     * The list handed to the item adapter. refreshData replaces this reference with each
     * first-page response, and the item click handler reads from it by adapter position.
     */
    var data = arrayListOf<CreditAssignItem>()
    var filiterData = arrayListOf<FiliterItem>()

    /**
     * Read by the list's layout manager on every scroll check, so setting it to false stops the
     * item list from scrolling vertically.
     */
    var canScrollVertically = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment and built by the injected factory, so the
        // filter and sort state it holds lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreditAssignListVM::class.java)

        mBinding = CreditAssignListLayoutBinding.inflate(inflater, container, false)
        mBinding.recyclerView.setLayoutManager(object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return canScrollVertically
            }
        })
        // Must come after viewModel is assigned, because the filter rows read its current indexes
        // and keep a reference to it.
        initFiliterItem()
        mBinding.content.findViewById<RecyclerView>(R.id.filiter_list)
            .setLayoutManager(LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false))
        // The filter rows bind through the filiterItem variable of their layout and show the
        // shared filiterData list.
        mBinding.content.findViewById<RecyclerView>(R.id.filiter_list)
            .setAdapter(BaseBindingAdapter(BR.filiterItem,R.layout.filiter_credit_assign_item_layout,filiterData))

        // Each new filter count from the view model shows or hides the badge on the filter header.
        viewModel.filiterCount.observe(this, Observer { integer ->
            updateFilterCount(integer)
        })

        adapter = BaseBindingAdapter(BR.item, R.layout.credit_assign_item, data)

        adapter.setStatusView(DataStatusView(requireContext()))
        // When the list nears its end, the adapter calls loadMore to fetch the next page, using
        // the given RecyclerView to detect scrolling.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMore()
            }
        }, this.mBinding.recyclerView)

        // The refresh layout asks this child whether it can scroll up, so pull-to-refresh only
        // starts when the list is at its top.
        mBinding.refesh.setScrollUpChild(mBinding.recyclerView)



        // Routes the refresh layout's touch events to onScrollTouch.
        mBinding.refesh.setScrollListener(this)

        mBinding.refesh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull restarts from the first page, and the host activity, if it implements
                // PageRefreshListener, is told about it too.
                refreshData()

                (context as? PageRefreshListener)?.let {
                    it.onRefresh()
                }

            }
        })


        this.mBinding.recyclerView.setAdapter(adapter)

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {

                // Opens the detail page with the item's ID, repayment text and per-ten-thousand
                // interest as a string. A null creditAssignID throws here because of the non-null
                // assertion.
                ARouter.getInstance().build("/creditAssign/detail")
                    .withLong("creditAssignID", data.get(i).creditAssignID!!)
                    .withString("repaymentDesc", data.get(i).repaymentDesc)
                    .withString("TenThousandPerInterest",data.get(i).tenThousandPerInterest.toString())
                    .navigation()
            }
        })
        Analytics.onEvent(fragmentContext(), AnalyticsEvent.CREDIT_ASSIGN_LIST)
        return mBinding.root
    }

    /**
     * Rebuilds the four filter rows, each from a title, its option list, the current index from
     * the view model, its row position 0 to 3, and the view model itself. The list is cleared
     * first, so calling this again does not duplicate rows.
     */
    fun initFiliterItem() {
        filiterData.clear()

        filiterData.add(FiliterItem("还款方式",repaymentTypeItems.toCollection(arrayListOf()),viewModel.repaymentTypeIndex,0,viewModel))
        filiterData.add(FiliterItem("剩余时间",creditAssignDayItems.toCollection(arrayListOf()),viewModel.creditAssignDaysIndex,1,viewModel))
        filiterData.add(FiliterItem("原标年化",marketRateItems.toCollection(arrayListOf()),viewModel.marketRateIndex,2,viewModel))
        filiterData.add(FiliterItem("可投金额",amountItems.toCollection(arrayListOf()),viewModel.amountIndex,3,viewModel))

    }


    /**
     * A count of zero hides the badge; any other value is written into it and makes it visible.
     */
    private fun updateFilterCount(integer: Int?) {
        if(integer == 0) {
            this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.filiter_count).visibility = View.GONE
        }else {
            this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.filiter_count).text = integer.toString()
            this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.filiter_count).visibility = View.VISIBLE

        }
    }

    override fun afterOnCreate() {
        refreshData()
        initStatus()

    }

    /**
     * Attaches the listeners for the three sort headers, the filter header and the filter panel's
     * two buttons. Each sort click updates sortType, redraws the headers and reloads from the
     * first page.
     */
    private fun initStatus() {
        // Each column header switches between its two sort orders
        this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.first_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (viewModel.sortType == 0) {
                    viewModel.sortType = 1
                }else if(viewModel.sortType ==1) {
                    viewModel.sortType = 0
                }else {
                    viewModel.sortType = 1
                }
                changeUI()
                refreshData()
            }
        })
        // The second header toggles between 2 and 3, and from any other value it starts at 2.
        this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.sec_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (viewModel.sortType == 2) {
                    viewModel.sortType = 3
                }else if(viewModel.sortType ==3) {
                    viewModel.sortType = 2
                }else {
                    viewModel.sortType = 2
                }
                changeUI()
                refreshData()
            }
        })
        // The fourth header toggles between 4 and 5, and from any other value it starts at 5. Like
        // 1 and 2 for the other headers, this is the state changeUI draws with the blue down
        // arrow.
        this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.fourth_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (viewModel.sortType == 4) {
                    viewModel.sortType = 5
                }else if(viewModel.sortType ==5) {
                    viewModel.sortType = 4
                }else {
                    viewModel.sortType = 5
                }
                changeUI()
                refreshData()
            }
        })
        // Opens or closes the filter panel. While it is open, pull-to-refresh and the first two
        // sort headers are disabled; the fourth header stays enabled.
        this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.thr_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(this@CreditAssignListFragment.requireView().findViewById<RelativeLayout>(R.id.content).visibility == View.GONE) {
                    this@CreditAssignListFragment.requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.VISIBLE
                    this@CreditAssignListFragment.requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).isEnabled = false
                    this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.first_layout).isEnabled=false
                    this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.sec_layout).isEnabled = false
                }else {
                    this@CreditAssignListFragment.requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).isEnabled = true
                    this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.first_layout).isEnabled=true
                    this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.sec_layout).isEnabled = true
                    this@CreditAssignListFragment.requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.GONE

                }

            }
        })

        // Resets all four filter selections to "all", sets the count to 0 and redraws the filter
        // rows.
        this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.leftText).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
              viewModel.repaymentTypeIndex = 0
              viewModel.creditAssignDaysIndex = 0
              viewModel.marketRateIndex = 0
              viewModel.amountIndex = 0
                viewModel.filiterCount.value = 0
                mBinding.content.findViewById<RecyclerView>(R.id.filiter_list).adapter?.notifyDataSetChanged()
                // Assigning the current value again dispatches it to observers once more, so the
                // badge observer runs after the rows have been redrawn.
                viewModel.filiterCount.value = viewModel.filiterCount.value
            }
        })

        // Closes the filter panel, re-enables what opening it disabled, and reloads from the first
        // page.
        this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.rightBtn).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                this@CreditAssignListFragment.requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).isEnabled = true
                this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.first_layout).isEnabled=true
                this@CreditAssignListFragment.requireView().findViewById<LinearLayout>(R.id.sec_layout).isEnabled = true
                mBinding.content.visibility = View.GONE
                refreshData()
            }
        })
    }
    /**
     * Redraws the three sort headers from sortType. Values 0, 3 and 4 highlight their header with
     * an up arrow, 1, 2 and 5 highlight theirs with a down arrow, and the other two headers turn
     * grey. For -1 all headers are grey and then disabled; this must come after setItemType, which
     * re-enables each layout. A value outside -1 to 5 leaves the headers unchanged.
     */
    private fun changeUI() {
        when(viewModel.sortType) {
            0->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),true,true)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),false,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),false,false)
            }
            1->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),true,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),false,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),false,false)
            }

            2->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),false,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),true,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),false,false)
            }
            3->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),false,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),true,true)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),false,false)
            }

            4->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),false,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),false,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),true,true)
            }

            5->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),false,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),false,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),true,false)
            }
            -1->{
                setItemType(mBinding.firstLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.first_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.first_image),false,false)
                setItemType(mBinding.secLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.sec_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.sec_image),false,false)
                setItemType(mBinding.fourthLayout,this@CreditAssignListFragment.requireView().findViewById<TextView>(R.id.fourth_text),this@CreditAssignListFragment.requireView().findViewById<ImageView>(R.id.fourth_image),false,false)
                mBinding.firstLayout.isEnabled = false
                mBinding.secLayout.isEnabled = false
                mBinding.fourthLayout.isEnabled = false

            }
        }
    }

    /**
     * Each call registers a new observer, owned by the fragment, on the LiveData returned by
     * loadData. Any non-null result stops the refresh spinner. On code 200 the page replaces the
     * list, and a short page ends paging; for example, 7 items is fewer than take (10), so
     * loadMoreEnd is called. Any other code completes loading and sets adapter status 3.
     */
    private fun refreshData() {
        skip = 0
        viewModel.loadData(skip, take).observe(this, Observer { t ->
            t?.let {
                mBinding.refesh.isRefreshing = false
                if (it.code == 200) {
                    data = it.data.items
                    adapter.setNewData(data)
                    if (it.data.items.size < take) {
                        adapter.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    adapter.loadMoreComplete()
                    adapter.setStatus(3)
                }
            }

        })
    }

    /**
     * The offset is the number of rows already shown; after two full pages it is 20. A page under
     * 10 items ends paging. A failed response only completes the load and keeps the rows already
     * shown.
     */
    private fun loadMore() {
        skip = adapter.data.size
        viewModel.loadData(skip, take).observe(this, Observer { t ->
            t?.let {
                if (it.code == 200) {
                    if (it.data.items.size > 0) {
                        adapter.addData(it.data.items)
                    }

                    if (it.data.items.size < take) {
                        adapter.loadMoreEnd(true)
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    adapter.loadMoreComplete()
                }

            }
        })
    }

    /**
     * Re-enables the header every time. A selected header gets the highlight colour and a blue up
     * or down arrow, depending on isUp; an unselected header gets the grey text colour and the
     * grey down arrow whatever isUp is.
     */
    private fun setItemType(layout: LinearLayout, textView: TextView,image: ImageView, isSelceted:Boolean, isUp:Boolean ) {
        layout.isEnabled = true
        if(isSelceted) {
            textView.setTextColor(resources.getColor(R.color.asset_line_chart_bg))
            if(isUp) {
                image.setImageResource(R.mipmap.blue_up)
            }else {
                image.setImageResource(R.mipmap.blue_down)
            }
        }else {
            textView.setTextColor(resources.getColor(R.color.income_item_title))
            image.setImageResource(R.mipmap.gray_down)
        }
    }

    /**
     * skip is the offset of the first item requested, and take is the page size, which is also the
     * threshold below which a page counts as the last one.
     */
    private var skip = 0
    private val take = 10
}
