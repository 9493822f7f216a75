/*
 * Shows a pull-to-refresh scroll page whose content comes from SearchFragmentHelper, created in
 * initViews. Resume, pause, destroy and page selection are passed on to that helper. Scroll
 * touches and refreshes are also reported to the hosting context when it implements
 * PageRefreshListener. header stays null until initViews runs, so every method that forwards to it
 * checks for null first.
 */
package com.lr.jimuboxmobile.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimoboxmobile.lib.view.weight.SingleActionListener
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.PageRefreshListener
import com.lr.jimuboxmobile.view.helper.SearchFragmentHelper
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragemt : BaseFragment(), ScrollChildSwipeRefreshLayout.TouchListener {

    // Stays null until initViews runs; once it is set, the scroll view is not wired again.
    var header: SearchFragmentHelper? = null
    var kefuname = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }


    // Tells the host whether the page has left the top. For example, scrollY 0 gives
    // onScroll(false) and scrollY 120 gives onScroll(true).
    override fun onScrollTouch(ev: MotionEvent?) {
        val activity = this.context
        if (activity is PageRefreshListener) {
            val scrollView = myscrollview
            if (scrollView.scrollY <= 0)
                (activity as PageRefreshListener).onScroll(false)
            else
                (activity as PageRefreshListener).onScroll(true)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)

    }

    override fun afterOnCreate() {
        initViews()
    }

    private fun initViews() {
        // The status bar mask is shown only on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_mask.visibility = View.VISIBLE
        } else {
            status_mask.visibility = View.GONE
        }

        if (header == null) {
            // mContext must be non-null at this point, or the !! throws.
            val con = mContext!!
            header = SearchFragmentHelper(this, con)
            myscrollview.removeExtraViews()
            myscrollview.setHeaderOnScrollListener(this)
            // A pull-to-refresh reloads the helper's data first and then lets the host run its own
            // refresh.
            myscrollview.setOnRefreshListener(object : SingleActionListener {
                override fun onAction() {
                    header!!.loadData()
                    val activity = this@SearchFragemt.context
                    if (activity is PageRefreshListener) {
                        activity.onRefresh()
                    }
                }
            })
            val scrollView = myscrollview
            scrollView.addContentView(header!!.getView())
            kefuname = mContext!!.getString(R.string.kefu_name)
        }

    }

    // Called from outside when this page is selected, so the product list reloads then.
    fun onPageSeleted() {
        if (header != null) {
            header!!.loadProductList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the helper's data, not only the first one.
        if (header != null) {
            header!!.loadData()
        }

    }


    override fun onPause() {
        super.onPause()
        if (header != null) {
            header!!.onPause()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (header != null) {
            header!!.onDestroy()
        }
    }

    // Lets a caller end the refresh animation once loading is done.
    fun stopRefresh() {
        myscrollview.stopRefresh()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
