/*
 * Collects delivery details for the points product passed in under the "item" extra and submits an
 * exchange order for it. onCreate obtains ProductVM before initData, which shows the product,
 * wires the submit button and starts loadAddress to prefill the form. A tap runs canRequest, and
 * submitExchange runs only when every field passes. submitExchange sends the inputs through
 * ProductVM and hands the outcome to PointsCompleteActivity with an "iFrom" code of 2 for success
 * or 1 for failure.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lr.jimoboxmobile.lib.view.weight.ClearEditText
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.ProductOrder
import com.lr.jimuboxmobile.lib.common.bean.RecentlyOrderAddress
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.viewmodel.ProductVM

/**
 * 输入地址信息，直接兑换
 */
class PointsAddressActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initData, because loadAddress and submitExchange both use it.
     */
    lateinit var productVM: ProductVM
    internal var product: PointsProductDetail? = null
    /**
     * Province prefixes loaded from R.array.city; isStartWithCity treats null as no match.
     */
    internal var cityArray : Array<String>? = null
    private var userScore = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_add_address)
        setCenterText(getString(R.string.activity_points_address))
        productVM = ViewModelProviders.of(this, mViewModelFactory).get(ProductVM::class.java)
        initData()
    }

    private fun initData() {
        // Loaded before any tap can reach canRequest, so the address check has entries to match.
        cityArray = resources.getStringArray(R.array.city)
        intent.extras?.let {
            product = it.getSerializable("item") as PointsProductDetail
            if (product == null) {
                finish()
            }
            findViewById<TextView>(R.id.product_name).text = product?.description
            findViewById<TextView>(R.id.product_points).text = MoneyFormat.formatAmountTwoDecimals(product?.requireScore)

        } ?: finish()

        // A failing check leaves the form unchanged and shows a toast about the first problem.
        findViewById<View>(R.id.btn_next).setOnClickListener {
            if (canRequest()) {
                submitExchange()
            }
        }

        loadAddress()
    }

    /**
     * Checks run in form order: name, mobile number, address, zip code. The first failure shows
     * its toast and returns false, so each tap reports only one problem. Values are trimmed first,
     * so input of only spaces counts as empty. For example, a blank name with a bad zip code
     * reports only the name.
     */
    private fun canRequest() : Boolean {
        val nameS : String = findViewById<ClearEditText>(R.id.name).text.toString()
        if (StringUtils.isEmpty(nameS.trim())) {
            ToastUtils.showToast(this@PointsAddressActivity, "请输入名字")
            return false
        }

        val phoneS : String = findViewById<ClearEditText>(R.id.number).text.toString()
        if (StringUtils.isEmpty(phoneS.trim())) {
            ToastUtils.showToast(this@PointsAddressActivity, "请输入手机号")
            return false
        }

        // The format check runs only after the empty check passes, so an empty number gets the
        // missing-number toast.
        if (!StringUtils.isMobileNumber(
                findViewById<ClearEditText>(R.id.number).text.toString()
                    .trim()) ) {
            ToastUtils.showToast(this@PointsAddressActivity, "手机号格式不正确")
            return false
        }

        val addressS : String = findViewById<ClearEditText>(R.id.address_et).text.toString()
        if (StringUtils.isEmpty(addressS.trim())) {
            ToastUtils.showToast(this@PointsAddressActivity, "请输入地址")
            return false
        }

        // After trimming, the address must begin with one of the cityArray entries; anything may
        // follow the prefix.
        if (!isStartWithCity(findViewById<ClearEditText>(R.id.address_et).text.toString()
            .trim())) {
            ToastUtils.showToast(this@PointsAddressActivity, "请填写联系地址的省份")
            return false
        }

        val zipCodeS : String = findViewById<ClearEditText>(R.id.zipcode).editableText.toString()
        if (StringUtils.isEmpty(zipCodeS.trim())) {
            ToastUtils.showToast(this@PointsAddressActivity, "请输入邮编")
            return false
        }

        if (!StringUtils.isZipCode(
                findViewById<ClearEditText>(R.id.zipcode).editableText.toString()
                    .trim()) ) {

            ToastUtils.showToast(this@PointsAddressActivity, "邮编格式不正确")
            return false
        }
        return true
    }

    /**
     * Tests each entry as a prefix, in order, and returns true at the first hit. A null array or
     * no match gives false, which canRequest reports as a missing province.
     */
    private fun isStartWithCity(s : String) : Boolean
    {
        if (cityArray == null) return false
        for (city in cityArray!!)
        {
            if (s.startsWith(city)) return true
        }
        return false
    }

    /**
     * The submit button is enabled on every response, so a failed lookup still leaves the empty
     * form usable. Only a non-null code 200 response copies zip code, name, mobile, address and
     * remark into the fields, replacing anything already typed.
     */
    private fun loadAddress() {
        productVM.getRecentlyOrderAddress().observe(this@PointsAddressActivity, Observer<ApiResponse<RecentlyOrderAddress>?> { response ->
            if (response!=null && response.code == 200) {
                findViewById<Button>(R.id.btn_next).isEnabled = true
                val info = response.data
                val zipCode: String? = info.zipCode
                findViewById<ClearEditText>(R.id.zipcode).setText(zipCode)
                findViewById<ClearEditText>(R.id.name).setText(info.deliveryUserName)
                findViewById<ClearEditText>(R.id.number).setText(info.deliveryMobile)
                findViewById<ClearEditText>(R.id.address_et).setText(info.deliveryAddress)
                findViewById<ClearEditText>(R.id.remarkedt).setText(info.remark)
            }
            else {
                findViewById<Button>(R.id.btn_next).isEnabled = true
            }
        })
    }

    /**
     * The loading dialog stays up until the order response arrives. The address is sent as typed
     * while the other fields are trimmed. product and its productId must be non-null here.
     */
    private fun submitExchange()
    {
        showLoadingDialog()
        productVM.getProductOrder(product!!.productId!!,
            findViewById<ClearEditText>(R.id.name).text.toString().trim(),
            findViewById<ClearEditText>(R.id.number).text.toString().trim(),
            findViewById<ClearEditText>(R.id.address_et).text.toString(),
            findViewById<ClearEditText>(R.id.zipcode).editableText.toString().trim(),
            findViewById<ClearEditText>(R.id.remarkedt).editableText.toString().trim())
            .observe(this, Observer<ApiResponse<ProductOrder>?> { response ->
                if (response!=null &&response.code == 200) {
                    // The returned exchange code is stored on product before it is passed on. This
                    // screen then finishes, so going back does not return to the form.
                    dismissLoadingDialog()
                    product!!.exchangeCode = response.data.exchangeCode
                    var bundle = Bundle()
                    bundle.putInt("iFrom",2)
                    bundle.putSerializable("item",product)
                    ToastUtils.startActivity(this@PointsAddressActivity,PointsCompleteActivity::class.java,bundle)
                    finish()
                } else
                {
                    // Any other outcome, including a null response, opens the result screen with
                    // iFrom 1 and the server message under "msg". This screen stays open, so the
                    // user can edit and submit again.
                    dismissLoadingDialog()
                    val bundle = Bundle()
                    bundle.putInt("iFrom",1)
                    bundle.putString("msg",response?.message)
                    bundle.putSerializable("item",product)
                    ToastUtils.startActivity(this@PointsAddressActivity,PointsCompleteActivity::class.java,bundle)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for request code 1703 is handled; the "i1" and "i2" extras are
        // joined into userScore.
        if (resultCode == Activity.RESULT_OK && requestCode == 1703)
        {
            userScore = data?.getStringExtra("i1") + data?.getStringExtra("i2")
        }
    }
}
