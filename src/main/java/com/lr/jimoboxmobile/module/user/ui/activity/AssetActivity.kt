/*
 * Sets the activity_asset layout and the my_asset_title title, then places an AssetFragment in
 * asset_container.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.ui.fragment.AssetFragment
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * The asset breakdown screen: hosts AssetFragment.
 */
@Route(path = "/asset/main")
class AssetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset)
        setCenterText(getString(R.string.my_asset_title))
        // Adds only on a fresh start: after re-creation the fragment manager restores the earlier
        // AssetFragment itself, and adding here too would put two in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.asset_container, AssetFragment()).commit()
        }
    }
}
