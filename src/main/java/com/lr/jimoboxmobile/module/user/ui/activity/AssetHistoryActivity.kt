/*
 * Shares activity_asset and its asset_container with the asset screen, changing only the title
 * string and the fragment put in the container.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.fragment.HistoryFragment
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * The earnings screen: hosts HistoryFragment.
 */
@Route(path = RouterPath.PATH_MY_ASSET_HISTORY)
class AssetHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset)
        setCenterText(getString(R.string.asset_history_title))
        // A non-null savedInstanceState means the fragment manager is restoring the
        // HistoryFragment added earlier; adding again would stack a second copy in the same
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.asset_container, HistoryFragment()).commit()
        }
    }
}
