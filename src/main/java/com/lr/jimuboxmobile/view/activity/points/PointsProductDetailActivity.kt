/*
 * Loads one points product by the productId extra and lets the user exchange it. The exchange
 * button starts disabled and is enabled only when the detail arrives and the product is not marked
 * sold out. The loaded product is kept in a field for exchange(). Physical products go on to the
 * address screen. Virtual ones are ordered here, and the outcome is handed to
 * PointsCompleteActivity.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.viewmodel.ProductVM

/**
 * 商品详情：extras 中 productId 为商品，iFrom 为 1 时商品已兑完。实物商品先填写收货地址
 * （PointsAddressActivity），虚拟商品直接下单，结果在 PointsCompleteActivity 中显示。
 */
@Route(path = "/product/detail")
class PointsProductDetailActivity : BaseActivity() {

    lateinit var productVM: ProductVM
    private var product: PointsProductDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_product_detail)
        setCenterText(getString(R.string.activity_points_product_detail))
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        // The id arrives as a Serializable and is read back through toString. Without it there is
        // nothing to show, so the screen closes.
        val productId = intent.extras?.getSerializable("productId")?.toString()
        if (productId == null) {
            finish()
            return
        }
        // iFrom 1 from the shop grid means the stock was zero when the good was tapped.
        val soldOut = intent.extras!!.getInt("iFrom", 0) == 1
        val exchange = findViewById<Button>(R.id.btn_exchange)
        // Kept disabled until the detail request succeeds, and stays disabled for sold-out
        // products.
        exchange.isEnabled = false
        exchange.text = if (soldOut) "已兑完" else "立即兑换"
        exchange.setOnClickListener {
            // Taps that ActivityUtils.isFastClick reports as fast are ignored.
            if (!ActivityUtils.isFastClick()) {
                exchange()
            }
        }
        productVM.getProductDetail(productId).observe(this, Observer { response ->
            if (response != null && response.code == 200) {
                product = response.data
                findViewById<TextView>(R.id.product_name).text = product?.description
                findViewById<TextView>(R.id.product_points).text = MoneyFormat.formatAmountTwoDecimals(product?.requireScore)
                // A null stock shows as 0.
                findViewById<TextView>(R.id.product_stock).text = "库存 " + (product?.stock?.toPlainString() ?: "0")
                exchange.isEnabled = !soldOut
            } else {
                ToastUtils.showToast(this, response?.message)
            }
        })
    }

    private fun exchange() {
        val item = product ?: return
        val bundle = Bundle()
        bundle.putSerializable("item", item)
        // Non-virtual products need a delivery address, so the item is handed to
        // PointsAddressActivity and no order is placed here.
        if (!item.virtual) {
            ToastUtils.startActivity(this, PointsAddressActivity::class.java, bundle)
            return
        }
        showLoadingDialog()
        productVM.getProductOrder(item.productId!!).observe(this, Observer { response ->
            dismissLoadingDialog()
            if (response != null && response.code == 200) {
                // The code is written into the same item object already put into the bundle under
                // "item".
                item.exchangeCode = response.data.exchangeCode
                // Both outcomes open PointsCompleteActivity. The success branch sets iFrom 2; the
                // failure branch sets iFrom 1 and puts the server message in msg.
                bundle.putInt("iFrom", 2)
            } else {
                bundle.putInt("iFrom", 1)
                bundle.putString("msg", response?.message)
            }
            ToastUtils.startActivity(this, PointsCompleteActivity::class.java, bundle)
        })
    }
}
