/*
 * Home of the points shop: shows the user's score and a two-column grid of goods, both fetched
 * from ProductVM. onResume reloads both parts each time the screen comes to the front, while
 * pull-to-refresh reloads only the goods. goodsList is the single list the grid shows. Each
 * successful goods reply refills it in place; the adapter is built on the first reply and only
 * notified afterwards. Tapping a good opens PointsProductDetailActivity with its productId,
 * flagged as sold out when the stock is zero.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.adapter.ItemClickListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.PullScrollView
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.view.adapter.ProcedureAdapter
import com.lr.jimuboxmobile.viewmodel.ProductVM

/**
 * 积分商城首页：我的积分（点击进入积分记录）与全部商品（两列），点击商品进入商品详情。
 */
@Route(path = "/point/center")
class PointsIndexActivity : BaseActivity() {

    lateinit var productVM: ProductVM
    private val goodsList = ArrayList<PointsProductDetail>()
    private var adapter: ProcedureAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_index_main)
        setCenterText(getString(R.string.activity_points_index))
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        // The goods layout is inflated without a parent and handed to the PullScrollView as its
        // content.
        val goodsView = layoutInflater.inflate(R.layout.layout_goods, null, false)
        findViewById<PullScrollView>(R.id.pullRefresh).addContentView(goodsView)
        findViewById<PullScrollView>(R.id.pullRefresh).setOnRefreshListener(object : SingleActionListener {
            override fun onAction() {
                loadGoods()
            }
        })
        val layoutManager = object : GridLayoutManager(this, 2) {
            // Vertical scrolling is turned off so the enclosing PullScrollView handles scrolling
            // instead of the grid.
            override fun canScrollVertically(): Boolean = false
        }
        findViewById<RecyclerView>(R.id.gooos).layoutManager = layoutManager
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate means the score and the goods are fetched again
        // whenever the user returns to this screen.
        loadScore()
        loadGoods()
    }

    private fun loadScore() {
        productVM.getProductOverView().observe(this, Observer { response ->
            val score = response?.data?.score ?: return@Observer
            val scoreView = findViewById<TextView>(R.id.pointsScore)
            scoreView.text = getString(R.string.points_index_score, MoneyFormat.formatAmountTwoDecimals(score))
            scoreView.setOnClickListener {
                ARouter.getInstance().build(RouterPath.PATH_POINTS_CENTER_RECORD)
                        .withString("score", score.toPlainString()).navigation(this)
            }
        })
    }

    private fun loadGoods() {
        productVM.productListAll.observe(this, Observer { response ->
            findViewById<PullScrollView>(R.id.pullRefresh).stopRefresh()
            if (response != null && response.code == 200) {
                // Cleared and refilled in place. The adapter was constructed with this same list
                // object, and later replies only call notifyDataSetChanged on it.
                goodsList.clear()
                goodsList.addAll(response.data ?: ArrayList())
                if (adapter == null) {
                    adapter = ProcedureAdapter(this, goodsList, object : ItemClickListener<PointsProductDetail> {
                        override fun onItemClick(view: View, position: Int, data: PointsProductDetail?) {
                            // Goods without stock information cannot be opened; the user gets a
                            // toast instead.
                            if (data?.stock == null) {
                                ToastUtils.showToast(this@PointsIndexActivity, "没有商品详情")
                                return
                            }
                            val bundle = Bundle()
                            bundle.putSerializable("productId", data.productId)
                            // Stock is converted with toInt, so any stock whose whole part is 0
                            // sends iFrom 1. The detail screen reads that value as sold out.
                            if (data.stock!!.toInt() == 0) {
                                bundle.putInt("iFrom", 1)
                            }
                            ToastUtils.startActivity(this@PointsIndexActivity, PointsProductDetailActivity::class.java, bundle)
                        }
                    })
                    findViewById<RecyclerView>(R.id.gooos).adapter = adapter
                } else {
                    adapter!!.notifyDataSetChanged()
                }
            } else {
                ToastUtils.showToast(this, response?.message)
            }
            // Based on the list rather than the reply, so a failed load keeps showing goods from
            // an earlier success.
            val hasGoods = goodsList.isNotEmpty()
            findViewById<DataStatusView>(R.id.statusView).setEmptyStr(getString(R.string.goods_empty_str))
            findViewById<DataStatusView>(R.id.statusView).setStatus(if (hasGoods) DataStatusView.STATUS_NORMAL else DataStatusView.STATUS_EMPTY)
        })
    }
}
