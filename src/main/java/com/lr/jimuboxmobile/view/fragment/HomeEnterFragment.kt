/*
 * Shows a home screen with a non-scrolling four-column grid of entry icons and, below it, a
 * vertical list of product kinds. Once the view exists, it builds a view model from a local
 * repository. It then sets up the grid adapter over the shared mEnterList and observes both the
 * locally stored hello info and the home info from HomeVM. Each hello-info update turns button
 * names into HomeIcon values, keeps at most four and refills mEnterList. A tap looks up the icon
 * by position in that same list and either switches a tab in the main screen or opens a web page.
 */
package com.lr.jimuboxmobile.view.fragment

import android.app.Application
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.apis.MiracleWebApis
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.ApiUpdate
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoViewModel
import com.lr.jimuboxmobile.lib.common.viewmodel.LocalAppRepository
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.model.HomeTypeItem
import com.lr.jimuboxmobile.viewmodel.HomeVM
import com.lr.jimuboxmobile.viewmodel.ViewModelFactory
import javax.inject.Inject

class HomeEnterFragment : BaseFragment() {
    lateinit var mHelloInfoVM: HelloInfoViewModel
    lateinit var mAdater: BaseBindingAdapter<ApiUpdate.HomeIcon>

    @Inject
    var mViewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Backs the grid adapter and is also read by the click handler, so it must stay in step with
     * what the adapter shows; it is cleared and refilled on each hello-info update.
     */
    val mEnterList: ArrayList<ApiUpdate.HomeIcon> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = LocalAppRepository()

        // The fragment must be attached here, because a null context fails the cast to
        // Application.
        mHelloInfoVM = ViewModelProviders.of(this, ViewModelFactory(repository, context?.applicationContext as Application)).get(HelloInfoViewModel::class.java)
        // The grid must be set up before observing hello info, because the observer writes to
        // mAdater, a lateinit field that throws if read while unset.
        setupRecyclerView()
        observeHelloInfo()
        observeHomeInfo()
    }

    /** The kinds of products that the server's home info lists, below the entries. */
    private fun observeHomeInfo() {
        val typeList = requireView().findViewById<RecyclerView>(R.id.home_type_list)
        typeList.layoutManager = LinearLayoutManager(context)
        // 36 is the data-binding variable id of the product kind
        val typeAdapter = BaseBindingAdapter<HomeTypeItem>(36, R.layout.home_invest_project_layout, ArrayList())
        typeList.adapter = typeAdapter
        // HomeVM comes from the default provider rather than the factory used for mHelloInfoVM,
        // and observing with viewLifecycleOwner ends updates when the view is destroyed.
        ViewModelProviders.of(this).get(HomeVM::class.java).getHomeInfo().observe(viewLifecycleOwner, Observer { res ->
            if (res != null && res.code == 200) {
                typeAdapter.setNewData(res.data?.typeItems?.toMutableList())
            }
        })
    }

    private fun observeHelloInfo() {
        mHelloInfoVM.getHelloInfoLocal().observe(viewLifecycleOwner, Observer<HelloInfo> {
            it?.run {
                // unknown button names are skipped
                val names = ArrayList<ApiUpdate.HomeIcon>()
                for (button in appButtons) {
                    button?.let {
                        try {
                            // valueOf needs the exact constant name, so "projectList" maps to
                            // projectList, while any other spelling or case throws and is dropped.
                            names.add(ApiUpdate.HomeIcon.valueOf(it))
                        } catch (e: Exception) {
                        }
                    }
                }
                mEnterList.clear()
                // at most four entries are shown
                if (names.size > 4) {
                    // With six valid names, for example, the first four are kept in server order,
                    // and addAll copies them out of the sublist.
                    mEnterList.addAll(names.subList(0, 4))
                } else {
                    mEnterList.addAll(names)
                }
                // Passes the very list the adapter was built with, so the adapter's data and the
                // click lookup stay one list.
                mAdater.setNewData(mEnterList)
            }
        })
    }

    private fun setupRecyclerView() {
        // Four columns match the four-entry cap, so every entry fits in one row, and vertical
        // scrolling is turned off so the grid does not scroll inside the page.
        val mLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply { orientation = GridLayoutManager.VERTICAL }
        requireView().findViewById<RecyclerView>(R.id.enter).layoutManager = mLayoutManager
        // 2 is the data-binding variable id of the item
        mAdater = BaseBindingAdapter<ApiUpdate.HomeIcon>(2, R.layout.home_enter_item_view, mEnterList)
        requireView().findViewById<RecyclerView>(R.id.enter).adapter = mAdater
        // The position indexes mEnterList directly, which holds only while the adapter's items are
        // that same list.
        mAdater.setOnItemClickListener { _, _, position -> dispatchIconClick(mEnterList[position]) }
    }

    private fun dispatchIconClick(item: ApiUpdate.HomeIcon) {
        // The three list icons call navigateToTab on the main route with 1 and a second index of
        // 0, 1 or 2; security, jimuboxloan-style entries jimuloan and boxloan open web pages, and
        // any other icon does nothing.
        when (item) {
            ApiUpdate.HomeIcon.venusList -> ActivityUtils.navigateToTab("/app/main", 1, 0)
            ApiUpdate.HomeIcon.projectList -> ActivityUtils.navigateToTab("/app/main", 1, 1)
            ApiUpdate.HomeIcon.creditList -> {
                ActivityUtils.navigateToTab("/app/main", 1, 2)
            }
            ApiUpdate.HomeIcon.security -> {
                // The address is the domain helper's base followed by the security path.
                ActivityUtils.openUrl("${Domain.getMiracleWeb()}${MiracleWebApis.securityUrl}")
            }
            ApiUpdate.HomeIcon.jimuloan -> {
                ActivityUtils.openUrl("https://retail.qa-01.example/statics")
            }
            ApiUpdate.HomeIcon.boxloan -> {
                ActivityUtils.openUrl("https://loan-b.example/loanv5/apply/index?from=app_h5_loan")
            }
            else -> {
            }
        }
    }

    override fun getLayoutId() = R.layout.home_enter_layout


    override fun afterOnCreate() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
