/*
 * Shows the result of a points exchange. It reads a PointsProductDetail from the fragment
 * arguments, fills in the name and the points used, and shows the exchange code row only when a
 * code exists. The copy button then puts whatever code is displayed on the clipboard. Every view
 * lookup goes through the inflated layout returned by initView.
 */
package com.lr.jimuboxmobile.view.fragment.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ClipboardUtils
import com.lr.jimuboxmobile.model.point.PointsProductDetail

class PointsSuccessFragment : BaseFragment() {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        // The caller must store a PointsProductDetail under the key "item". Missing arguments
        // throw here, and so does any other type stored under that key, because of the unchecked
        // cast.
        var productdetail = arguments!!.getSerializable("item") as PointsProductDetail
        if (productdetail != null) {
            // An empty description leaves the layout's own text in place of the name.
            if (!StringUtils.isEmpty(productdetail.description))
                view!!.findViewById<TextView>(R.id.txt_name).text = productdetail.description
            view!!.findViewById<TextView>(R.id.txt_use_points).text = MoneyFormat.formatAmountTwoDecimals(productdetail.requireScore)
            // The code row only becomes visible when exchangeCode is non-empty; otherwise it keeps
            // its layout visibility.
            if (!StringUtils.isEmpty(productdetail.exchangeCode)) {
                view!!.findViewById<LinearLayout>(R.id.codelayout).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.code).text = productdetail.exchangeCode
            }
        }
        view!!.findViewById<View>(R.id.copy).setOnClickListener {
            // The listener reads the code from the TextView at click time, not from productdetail.
            // If no code was filled in, the user gets the "code is empty" toast instead of a copy.
            if (StringUtils.isEmpty(ToastUtils.getText(view!!.findViewById<TextView>(R.id.code)))) {
                ToastUtils.showToast(activity, "兑换码为空")
            } else {
                ClipboardUtils.copyToClipboard(ToastUtils.getText(view!!.findViewById<TextView>(R.id.code)), mContext)
                ToastUtils.showToast(activity, "兑换码已复制到粘贴板")
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_points_success_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
