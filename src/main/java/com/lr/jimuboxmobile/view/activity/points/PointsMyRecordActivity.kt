/*
 * Shows the user's points balance in a list header above a grid of records taken from ProductVM,
 * with pull-down refresh. onCreate builds the views and then fills the balance from the "score"
 * extra, while onResume and each pull-down refresh call loadData. loadData observes
 * productListAll; a successful result replaces the adapter's contents, and toggleView then chooses
 * between the grid and the empty-status view. Taps in the header open two other screens, and
 * scroll-state changes turn image display in the adapter on or off.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.GridViewWithHeaderAndFooter
import com.lr.jimoboxmobile.lib.view.weight.PullRefreshView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.view.adapter.point.PointsMyRecordAdapter
import com.lr.jimuboxmobile.viewmodel.ProductVM
import java.math.BigDecimal

@Route(path = "/point/myRecords")
class PointsMyRecordActivity : com.lr.jimuboxmobile.lib.common.base.BaseActivity(), AbsListView.OnScrollListener {

    /**
     * Assigned in onCreate from mViewModelFactory; onResume calls loadData only after onCreate, so
     * it is set by then.
     */
    lateinit var productVM: ProductVM

    internal var score: String? = null
    internal var mProductAdapter: PointsMyRecordAdapter? = null
    /**
     * Holds the data from the last response with code 200; a failed response leaves it as it was,
     * so the old list still decides what toggleView shows.
     */
    private var productList: ArrayList<PointsProductDetail>? = null
    internal var headView: View? = null
    internal var mScore: TextView? = null
    internal var myRecord: TextView? = null
    internal var myPoints: TextView? = null

    private val viewClick = View.OnClickListener { view ->
        when (view.id) {
            // id of the score entry in the header
            2131297430 ->ToastUtils.startActivity(this@PointsMyRecordActivity, PointsDetailActivity::class.java)
            R.id.myrecord ->ToastUtils.startActivity(this@PointsMyRecordActivity, PointsUseListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_my)
        val title = getString(R.string.activity_points_my)
        setCenterText(title)
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        // initView must run first, because initData writes into myPoints, which initView finds
        // inside the header.
        initView()
        initData()
    }

    private fun initData() {
        if (intent.extras != null) {
            // With extras but no "score" the screen closes; with no extras at all the header keeps
            // its layout text. A score that is not numeric makes BigDecimal throw.
            score = intent.extras.getString("score")

            if (score == null) {
                finish()
            } else {
                myPoints?.text = MoneyFormat.formatAmountTwoDecimals(BigDecimal(score))
            }
        }

    }

    private fun initView() {
        val inflater = LayoutInflater.from(this)

        headView = inflater.inflate(R.layout.activity_points_my_header, null)

        findViewById<PullRefreshView>(R.id.pullRefresh).setAdapterView(findViewById(R.id.mGridView))

        myPoints = headView?.findViewById<View>(R.id.mypoints_count) as TextView

        findViewById<GridViewWithHeaderAndFooter>(R.id.mGridView).addHeaderView(headView)

        mProductAdapter = PointsMyRecordAdapter(this)
        findViewById<GridViewWithHeaderAndFooter>(R.id.mGridView).adapter = mProductAdapter

        findViewById<GridViewWithHeaderAndFooter>(R.id.mGridView).setOnScrollListener(this)

        // Found by the same raw id that viewClick matches, so this view opens
        // PointsDetailActivity.
        mScore = headView?.findViewById<View>(2131297430) as TextView
        mScore?.setOnClickListener(viewClick)

        myRecord = headView?.findViewById<View>(R.id.myrecord) as TextView
        myRecord?.setOnClickListener(viewClick)

        // Only pull-down refresh is enabled; onConfirm reloads the list and onCancel does nothing.
        findViewById<PullRefreshView>(R.id.pullRefresh).setPullLoadEnable(false)
        findViewById<PullRefreshView>(R.id.pullRefresh).setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                loadData()
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Reloads on each resume, so the list is refreshed when the user returns from the screens
     * opened in the header.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        loadProducts()
    }

    private fun loadProducts() {
        productVM.productListAll.observe(this, Observer { res ->
            run {
                // A code of 200 counts as success; on any other code or a null result the refresh
                // spinner still stops and the view is toggled.
                if (res != null && res.code == 200) {
                    findViewById<PullRefreshView>(R.id.pullRefresh).stopRefresh()
                    productList = res.data
                    productList?.let {
                        // An empty list leaves the adapter's rows unchanged, but toggleView then
                        // hides the grid, so those rows are not visible.
                        if (!productList!!.isEmpty()) {
                            notifyAdapter(true, productList!!)
                        }
                    }
                    toggleView()
                } else {
                    findViewById<PullRefreshView>(R.id.pullRefresh).stopRefresh()
                    toggleView()
                }

            }
        })
    }

    private fun toggleView() {
        // A null or empty list gives false; for example, three records give true, which shows the
        // grid and sets the status to STATUS_NORMAL.
        val hasItems = if (productList != null) productList!!.isNotEmpty() else false
        findViewById<GridViewWithHeaderAndFooter>(R.id.mGridView).visibility = if (hasItems) View.VISIBLE else View.GONE
        findViewById<DataStatusView>(R.id.statusView).setStatus(if (hasItems) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
    }

    /**
     * The only caller passes true, so the adapter is always cleared before the new list is given
     * to it.
     */
    private fun notifyAdapter(isClean: Boolean, list: List<PointsProductDetail>) {
        if (isClean) {
            mProductAdapter?.clear()
        }
        mProductAdapter?.refreshAdapter(list)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // Images are only shown while the list is idle
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // notifyDataSetChanged redraws the rows, so images held back during scrolling appear
            // once scrolling stops.
            mProductAdapter?.setCanShowImg(true)
            mProductAdapter?.notifyDataSetChanged()
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            mProductAdapter?.setCanShowImg(false)
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            mProductAdapter?.setCanShowImg(false)
        }
    }

    /**
     * Required by OnScrollListener; only changes in scroll state are used.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    }
}
