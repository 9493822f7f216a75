/*
 * Shows the result of a points exchange started from PointsAddressActivity. initView reads the
 * "item" product and the "iFrom" code from the intent. It places PointsFailFragment for 1 or
 * PointsSuccessFragment for 2 into R.id.layout, and any other code finishes the screen. The
 * btn_next button closes the screen.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.os.Bundle
import android.view.View
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.model.point.PointsProductDetail
import com.lr.jimuboxmobile.view.fragment.points.PointsFailFragment
import com.lr.jimuboxmobile.view.fragment.points.PointsSuccessFragment

class PointsCompleteActivity : BaseActivity() {

    /**
     * Set only when the "item" extra is a PointsProductDetail.
     */
    lateinit var product: PointsProductDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_complete)
        setCenterText(getString(R.string.activity_points_complete))
        initView()
    }

    private fun initView() {
        if (intent.extras == null)
        {
            return
        }
        // The as? cast yields null for a missing or differently typed extra, which finishes the
        // screen.
        val item = intent.getSerializableExtra("item") as? PointsProductDetail
        if (item == null)
        {
            finish()
            return
        }
        product = item

        val iFrom = intent.extras.getInt("iFrom",-1)
        if (iFrom < 0)
        {
            finish()
        }
        // Each fragment gets the whole extras bundle as its arguments, so "msg" and "item" reach
        // it. A missing "iFrom" defaults to -1 and ends in the final finish branch.
        if (iFrom == 1 ) {
            var failFragment = PointsFailFragment()
            failFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.layout,failFragment).commit()
        } else if (iFrom == 2) {
            var successFragment = PointsSuccessFragment()
            successFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.layout,successFragment).commit()
        } else
        {
            finish()
        }

        findViewById<View>(R.id.btn_next).setOnClickListener {
            finish()
        }
    }
}
