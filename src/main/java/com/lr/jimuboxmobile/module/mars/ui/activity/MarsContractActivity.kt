/*
 * Shows links for one held project passed in the intent under "item" and opens the matching page
 * when a row is tapped. onCreate sets the visibility of three of the four rows from the item's
 * flags and then registers click handling. The contract row's visibility is not changed here. The
 * item's isShowCollection flag controls the collection row, and its display flag controls the
 * financing-user and trade rows together. If no item was passed, all three are hidden. Each click
 * builds a URL from the item's investmentID and routes it with a title to "/common/activity"
 * through ARouter.
 */
package com.lr.jimuboxmobile.module.mars.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.module.mars.R

@Route(path = "/mars/Contract")
class MarsContractActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stays null when the "item" extra is absent, and the hidden rows then depend on it being
     * null.
     */
    private var projectItem: HoldingProjectItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mars_contract_layout)
        setCenterText("借款协议及相关信息")
        // The nullable cast yields null for a missing extra but throws ClassCastException if the
        // extra holds another type.
        projectItem = intent.getSerializableExtra("item") as HoldingProjectItem?
        if (projectItem != null){
            if (projectItem!!.isShowCollection){
                findViewById<LinearLayout>(R.id.collection_layout).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.collection_layout).visibility = View.GONE
            }
        }else{
            findViewById<LinearLayout>(R.id.collection_layout).visibility = View.GONE
        }

        // Handled apart from the collection row because the two rows below share one flag.
        if (projectItem != null){
            if (projectItem!!.display){
                findViewById<LinearLayout>(R.id.financing_user_layout).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.cmbc_trade_layout).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.financing_user_layout).visibility= View.GONE
                findViewById<LinearLayout>(R.id.cmbc_trade_layout).visibility = View.GONE
            }
        }else{
            findViewById<LinearLayout>(R.id.financing_user_layout).visibility= View.GONE
            findViewById<LinearLayout>(R.id.cmbc_trade_layout).visibility = View.GONE
        }

        initAction()
    }

    /**
     * All four rows get this listener, including any just set to GONE, which cannot receive
     * clicks.
     */
    private fun initAction() {
        findViewById<View>(R.id.contract_layout).setOnClickListener(this)
        findViewById<View>(R.id.collection_layout).setOnClickListener(this)
        findViewById<View>(R.id.financing_user_layout).setOnClickListener(this)
        findViewById<View>(R.id.cmbc_trade_layout).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(view?.id){
            R.id.contract_layout -> {
                // Each branch returns early when ActivityUtils.isFastClick() reports true, before
                // building any URL.
                if (ActivityUtils.isFastClick()){
                    return
                }
                // Unlike the other rows, this one uses Domain.contractUrl as the base, and the
                // string template renders a null id as "null".
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", "${Domain.contractUrl}MarsContract/Index/${projectItem?.investmentID}?forApp=true")
                        .withString("title", "${getString(R.string.contract_project)}")
                        .navigation()
            }
            R.id.collection_layout -> {
                if (ActivityUtils.isFastClick()){
                    return
                }
                // %s also renders a null id as "null". With id 123 the path is
                // "Account/CreditAssign/MarsInvestDetail/123/CollectionRecords?forApp=true",
                // appended to Domain.getMiracleWeb().
                val webUrl = String.format("Account/CreditAssign/MarsInvestDetail/%s/CollectionRecords?forApp=true", projectItem?.investmentID)
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", "${Domain.getMiracleWeb()}$webUrl")
                        .withString("title", "${getString(R.string.mars_collection_title)}")
                        .navigation()
            }

            R.id.financing_user_layout -> {
                if (ActivityUtils.isFastClick()){
                    return
                }
                // With id 123 this gives
                // "Account/CreditAssign/MarsInvestDetail/123/FinancingUserInfo?forApp=true" on the
                // Domain.getMiracleWeb() base.
                val webUrl = String.format("Account/CreditAssign/MarsInvestDetail/%s/FinancingUserInfo?forApp=true", projectItem?.investmentID)
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", "${Domain.getMiracleWeb()}$webUrl")
                        .withString("title", "借款人信息")
                        .navigation()
            }

            R.id.cmbc_trade_layout -> {
                if (ActivityUtils.isFastClick()){
                    return
                }
                // Same pattern as the rows above, ending in "BusinessInfo", with a fixed title
                // instead of a string resource.
                val webUrl = String.format("Account/CreditAssign/MarsInvestDetail/%s/BusinessInfo?forApp=true", projectItem?.investmentID)
                ARouter.getInstance()
                        .build("/common/activity")
                        .withString("activity", "${Domain.getMiracleWeb()}$webUrl")
                        .withString("title", "民生交易信息")
                        .navigation()
            }
        }
    }
}
