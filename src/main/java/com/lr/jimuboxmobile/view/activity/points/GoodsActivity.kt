/*
 * Shows a two-column grid of points products inside a pull-to-refresh scroll view. The products
 * come from ProductVM, either as the full list or filtered by the "type" intent extra. onCreate
 * wires the layout, reads the extras and sets up the grid. onResume and each pull call
 * loadGoodsByType, whose observer hands successful responses to setGoodsData. That method splits
 * products into virtual and non-virtual groups, each led by a synthetic header row, refills the
 * shared goodsList and creates the adapter on first use. toggleView runs on success and failure
 * alike and switches between the grid and the empty status from whatever goodsList holds.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.adapter.ItemClickListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.view.adapter.ActivityItemDecoration
import com.lr.jimuboxmobile.view.adapter.ProcedureAdapter
import com.lr.jimuboxmobile.viewmodel.ProductVM

@Route(path = "/product/goods")
class GoodsActivity : BaseActivity() {
    private var procedureAdapter: ProcedureAdapter? = null
    /**
     * Single list instance shared with the adapter: it is cleared and refilled in place, so
     * notifyDataSetChanged sees new data without attaching a new adapter.
     */
    private var goodsList: ArrayList<PointsProductDetail>? = null
    /**
     * Sentinel meaning no filter; loadGoodsByType then observes productListAll instead of the
     * per-type query.
     */
    private val defaultType = -1

    //默认-1
    private var goodsType = defaultType
    /**
     * Measured once in onCreate and used by the layout listener in setGoodsData to pad short
     * content.
     */
    private var screenHeight: Int = 0
    lateinit var productVM: ProductVM


    /**
     * Inflated content placed inside the PullScrollView; its measured height drives the bottom
     * padding.
     */
    private var goodsView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_index_main)
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        goodsView = layoutInflater.inflate(R.layout.layout_goods, null, false)
        findViewById<PullScrollView>(R.id.pullRefresh).addContentView(goodsView)
        goodsList = ArrayList()
        screenHeight = DeviceUtil.getScreenHeight(this)
        // A missing extra falls back to -1, so the full product list is loaded.
        goodsType = intent.getIntExtra("type", defaultType)

        val title = intent.getStringExtra("title")
        setCenterText(title)
        initView()

        initRecyclerView()
    }

    private fun initView() {
        findViewById<PullScrollView>(R.id.pullRefresh).setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                // Pulling reloads with the same type read at creation.
                loadGoodsByType(goodsType)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate reloads the list each time the screen returns to
        // the foreground.
        loadGoodsByType(goodsType)
    }

    private fun initRecyclerView() {
        // Vertical scrolling is turned off so the grid does not scroll by itself; it lays out as
        // part of the PullScrollView content instead.
        val layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val activityItemDecoration = ActivityItemDecoration(this, ActivityItemDecoration.VERTICAL_LIST)
        activityItemDecoration.setHasHeader(true)
        findViewById<RecyclerView>(R.id.gooos).addItemDecoration(activityItemDecoration)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Header rows of both kinds span the full width of 2 columns, while product cells
                // take 1, giving two per row. While procedureAdapter is null both comparisons fail
                // and every position gets 1.
                return if (procedureAdapter?.getItemViewType(position) == ProcedureAdapter.TYPE_HEADER || procedureAdapter?.getItemViewType(position) == ProcedureAdapter.TYPE_REAL) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        findViewById<RecyclerView>(R.id.gooos).layoutManager = layoutManager
    }

    private fun loadGoodsByType(type: Int) {
        if (type == defaultType) {
            // Null or non-200 responses stop the refresh indicator and update visibility, but
            // leave goodsList as it was.
            productVM.productListAll.observe(this, Observer{ response ->
                if (response != null && response.code == 200){
                    setGoodsData(response.data)
                }else{
                    findViewById<PullScrollView>(R.id.pullRefresh).stopRefresh()
                    toggleView()
                }
            })
        } else {
            productVM.getProductListByType(type).observe(this, Observer { response ->
                if (response != null && response.code == 200){
                    setGoodsData(response.data)
                }else{
                    findViewById<PullScrollView>(R.id.pullRefresh).stopRefresh()
                    toggleView()
                }
            })
        }
    }

    private fun setGoodsData(goods: ArrayList<PointsProductDetail>?) {
        // A null list skips the rebuild, so the previous contents stay and are shown again.
        if (goods != null) {
            val queen = ArrayList<PointsProductDetail>()
            val real = ArrayList<PointsProductDetail>()
            for (detail in goods) {
                // Virtual products go to queen and the rest to real; queen's rows are placed first
                // in goodsList.
                if (detail.virtual) {
                    queen.add(detail)
                } else {
                    real.add(detail)
                }
            }
            // A header is inserted only when its group is non-empty. For example, 3 virtual and 0
            // real products give 4 rows: one header, then 3 items.
            if (queen.size > 0) {
                val detail = PointsProductDetail()
                detail.header = true
                detail.title = "优惠券"
                queen.add(0, detail)
            }
            if (real.size > 0) {
                val detail = PointsProductDetail()
                detail.real = true
                detail.title = "实物商品"
                real.add(0, detail)
            }
            goodsList!!.clear()
            goodsList!!.addAll(queen)
            goodsList!!.addAll(real)

        }

        // The adapter is created once around goodsList; later loads only notify it, because the
        // same list was mutated.
        if (procedureAdapter == null) {
            procedureAdapter = ProcedureAdapter(this, goodsList!!, object : ItemClickListener<PointsProductDetail> {
                override fun onItemClick(view: View, position: Int, data: PointsProductDetail?) {
                    if (data != null) {
                        var map = Bundle()
                        map.putSerializable("productId", data.productId)
                        // Only products with a stock value open the detail screen, and a stock of
                        // 0 also passes iFrom = 1.
                        if (data.stock != null) {
                            if (data.stock!!.toInt() == 0) {
                                map.putInt("iFrom", 1)
                            }
                            ToastUtils.startActivity(this@GoodsActivity, PointsProductDetailActivity::class.java, map)
                        } else {
                            ToastUtils.showToast(this@GoodsActivity, "没有商品详情")
                        }
                    } else {
                        ToastUtils.showToast(this@GoodsActivity, "没有商品详情")
                    }
                }
            })
            findViewById<RecyclerView>(R.id.gooos).adapter = procedureAdapter

        } else {
            procedureAdapter?.notifyDataSetChanged()
        }
        findViewById<PullScrollView>(R.id.pullRefresh).stopRefresh()
        // Waits for the next layout pass so goodsView.height reflects the new rows; the listener
        // removes itself, so it runs once per load.
        goodsView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                goodsView!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                // pad the content so that it fills at least the screen height
                var paddingBottom = screenHeight - goodsView!!.height
                // Example: screen 1920, content 1500 and action bar 168 leave 252, which is raised
                // to 253 and applied as bottom padding. When the content already fills that space,
                // no padding is set.
                if (actionBar != null) paddingBottom -= actionBar.height
                if (paddingBottom > 0) {
                    paddingBottom += 1
                    goodsView!!.setPadding(0, 0, 0, paddingBottom)
                }
            }
        })
        toggleView()
    }

    private fun toggleView() {
        // goodsList includes the header rows, so any non-empty response counts as having goods.
        val hasGoods = goodsList != null && goodsList!!.isNotEmpty()
        findViewById<RecyclerView>(R.id.gooos).visibility = if (hasGoods) View.VISIBLE else View.GONE
        findViewById<DataStatusView>(R.id.statusView).setEmptyStr(getString(R.string.goods_empty_str))
        findViewById<DataStatusView>(R.id.statusView).setStatus(if (hasGoods) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
    }
}
