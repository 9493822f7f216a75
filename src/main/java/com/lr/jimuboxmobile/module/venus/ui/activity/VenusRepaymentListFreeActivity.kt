/*
 * Shows repayment records for one apply id in two tabs. The name and amount extras fill the
 * header, and the tab titles come from a string array. One VenusRepaymentFreeFragment is built for
 * index 0 and one for index 1. PageAdater pages them, and the tab strip is bound to the pager.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.adapter.PageAdater
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.ui.fragment.VenusRepaymentFreeFragment
import kotlinx.android.synthetic.main.venus_repayment_free_layout.*
import kotlin.jvm.JvmField

@Route(path = "/myVenus/repayment_list_free")
class VenusRepaymentListFreeActivity : BaseActivity() {
    @Autowired(name = "ApplyID")
    @JvmField
    var ApplyID : String? = ""

    @Autowired(name = "name")
    @JvmField
    var nameStr : String? = ""
    @Autowired(name = "exitAmount")
    @JvmField
    var exitAmount : String? = ""

    private lateinit var titles :Array<String>
    private val pages = ArrayList<android.support.v4.app.Fragment>()
    private var adapter : PageAdater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.venus_repayment_free_layout)

        venus_name.text = nameStr
        total_paid_amount.text = exitAmount

        titles = resources.getStringArray(R.array.venus_repayment_free)
        // ApplyID is unwrapped with !!, so a null route extra throws here. Both pages get the same
        // id and differ only by the index argument.
        pages.add(VenusRepaymentFreeFragment.newInstance(0, ApplyID!!))
        pages.add(VenusRepaymentFreeFragment.newInstance(1, ApplyID!!))
        adapter = PageAdater(supportFragmentManager, pages, titles)
        viewPager.adapter = adapter
        tab.setViewPager(viewPager)
        tab.setAnima(false)
    }
}
