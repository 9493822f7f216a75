/*
 * Lists the user's bank cards and runs binding and unbinding through the bank depository pages.
 * onResume rebuilds the rows from MyCardsVM every time the screen shows. Each row's hint starts
 * binding through RechargeVM and the CMBC SDK route. A bound card opens a confirm dialog that
 * fetches an unbind context and hands it to TransFunction. The unbind page's result comes back to
 * onActivityResult, which posts the returned context to CmbcSdkViewModel and reloads the list.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.landania.pay.trans.TransFunction
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.MyCard
import com.lr.jimoboxmobile.module.user.databinding.MyCardBinding
import com.lr.jimoboxmobile.module.user.viewmodel.MyCardsVM
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity
import com.lr.jimuboxmobile.lib.cmbc.viewmodel.CmbcSdkViewModel
import com.lr.jimuboxmobile.lib.common.arouter.RouterPath
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeVM

/**
 * 我的银行卡：列出已绑定的卡（没有卡时显示去绑卡），点已绑定的卡可在存管银行解绑。
 */
@Route(path = RouterPath.PATH_MY_CARDS)
class MyCardsActivity : BaseActivity() {

    /** The request code of the bank's unbind page (TransFunction.notBindCard). */
    private val unbindRequestCode = 3

    private lateinit var cardsVM: MyCardsVM
    private lateinit var cardsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_cards_layout)
        setCenterText(getString(R.string.my_cards_title))
        cardsVM = ViewModelProviders.of(this, mViewModelFactory).get(MyCardsVM::class.java)
        cardsLayout = findViewById(R.id.my_cards_list)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume is how a card bound on the SDK page shows up, because bindCard
        // starts that page without a request code.
        loadCards()
    }

    private fun loadCards() {
        cardsVM.getMyCards().observe(this, Observer { response ->
            if (response == null) return@Observer
            // On an error the message is shown and the existing rows stay, because removeAllViews
            // is only reached on success.
            if (response.code != 200) {
                showTips(response.message ?: "")
                return@Observer
            }
            // Clearing first keeps repeated loads from adding the same rows twice.
            cardsLayout.removeAllViews()
            val cards = response.data?.cards
            if (cards == null || cards.isEmpty()) {
                // A null or empty list still yields one row with no card, whose hint offers
                // binding.
                addCard(null)
            } else {
                cards.forEach { addCard(it) }
            }
        })
    }

    private fun addCard(card: MyCard?) {
        // attachToParent is true, so the inflated row is added to cardsLayout here and needs no
        // addView.
        val binding = MyCardBinding.inflate(LayoutInflater.from(this), cardsLayout, true)
        binding.myCard = card
        binding.executePendingBindings()
        binding.hintText.setOnClickListener { bindCard() }
        // Only rows whose bindCard equals 1 get the unbind dialog; every other row responds only
        // through its hint.
        if (card != null && card.bindCard == 1) {
            binding.cardBackground.setOnClickListener { showUnbindDialog() }
        }
    }

    private fun bindCard() {
        // On code 200 the server's context is passed to the CMBC SDK route under KEY_BIND_CARD. No
        // request code is given, so only the onResume reload reflects the outcome.
        ViewModelProviders.of(this, mViewModelFactory).get(RechargeVM::class.java)
                .getBindQuickRechargeCard("0").observe(this, Observer { result ->
                    if (result == null) return@Observer
                    if (result.code == 200) {
                        ARouter.getInstance().build(RouterPath.PATH_CMBC_SDK)
                                .withInt("key", CmbcSdkActivity.KEY_BIND_CARD)
                                .withString("content", result.data.getContext())
                                .navigation(this)
                    } else {
                        showTips(result.message ?: "")
                    }
                })
    }

    private fun showUnbindDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.my_cards_unbind_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ -> unbindCard() }
                .create().show()
    }

    /** Asks the server for the unbind context and hands it to the bank's unbind page. */
    private fun unbindCard() {
        showLoadingDialog()
        // The loading dialog is dismissed on every emission, including a null one, before anything
        // else is checked.
        cardsVM.deleteCard().observe(this, Observer { response ->
            dismissLoadingDialog()
            if (response == null) return@Observer
            // Both a 200 code and a non-empty context are required; otherwise the server message,
            // or an empty string, is shown.
            if (response.code == 200 && !TextUtils.isEmpty(response.data?.getContext())) {
                TransFunction().notBindCard(this, response.data.getContext())
            } else {
                showTips(response.message ?: "")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode != unbindRequestCode) return
        val context = data?.getStringExtra("context")
        // The non-empty check also ensures context is non-null, which the !! on the next line
        // relies on.
        if (resultCode == CmbcSdkActivity.SDK_SUCCESS && !TextUtils.isEmpty(context)) {
            ViewModelProviders.of(this, mViewModelFactory).get(CmbcSdkViewModel::class.java)
                    .postSdkCallback(context!!).observe(this, Observer { response ->
                        if (response == null) return@Observer
                        if (response.code != 200) showTips(response.message ?: "")
                        // The list reloads whatever the server answered, so it shows the server's
                        // state even after a failed callback.
                        loadCards()
                    })
        } else if (resultCode == CmbcSdkActivity.SDK_FAILURE) {
            // The failure text prefers the "msg" extra, then "context", then an empty string.
            // Result codes other than success and failure do nothing.
            showTips(data?.getStringExtra("msg") ?: context ?: "")
        }
    }
}
