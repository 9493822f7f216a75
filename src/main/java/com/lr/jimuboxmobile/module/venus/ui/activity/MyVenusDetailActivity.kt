/*
 * Shows the detail of one venus plan membership, loaded by the routed ApplyID, with its list of
 * quit process steps. Each successful load is stored in detailVM.mItem. The header icon, the
 * protocol dialog and the cancel request all read it later, so most actions need at least one
 * successful load first. Quitting starts from QuitInfoPopupWindow, which calls back into this
 * activity. It either opens the quit screen or confirms a cancel through VenusQuitVM, and both
 * paths end by calling loadDetail again. The nested adapter binds each step and styles it by its
 * activeInfo value.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindHolder
import com.lr.jimoboxmobile.lib.view.weight.NoImageDialog
import com.lr.jimoboxmobile.lib.view.weight.TipsPopup
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.module.venus.BR
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.binding.VenusJoinDetailBinding
import com.lr.jimuboxmobile.module.venus.model.QuitProcessItem
import com.lr.jimuboxmobile.module.venus.ui.popwindow.InterruptProtocolDialog
import com.lr.jimuboxmobile.module.venus.ui.popwindow.QuitInfoPopupWindow
import com.lr.jimuboxmobile.module.venus.viewmodel.MyVenusDetailVM
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusQuitVM

@Route(path = "/myVenus/detail")
class MyVenusDetailActivity : BaseActivity(), QuitInfoPopupWindow.QuitClickListener {
    /**
     * Opens the quit screen for the same ApplyID with request code 300. onActivityResult pairs
     * that code with result code 1000 to decide whether to reload.
     */
    override fun onQuitClicked() {
        // the result comes back in onActivityResult
        ARouter.getInstance().build("/myVenus/quit")
                .withString("ApplyID", applyId)
                .navigation(this@MyVenusDetailActivity, 300)
    }

    /**
     * Reached from QuitInfoPopupWindow's cancel choice. It asks for confirmation instead of
     * cancelling at once.
     */
    override fun onCancelClicked() {
        showCancelDialog()
    }

    /**
     * The dialog is built once and kept in cancelDialog. Its texts and both button listeners are
     * applied again on every call before it is shown.
     */
    private fun showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = NoImageDialog(this@MyVenusDetailActivity, R.style.assign_dialog)
        }
        cancelDialog?.setCancelable(false)
        cancelDialog?.setTitleText(getString(R.string.venus_cancel_quit_title))
        cancelDialog?.setFirstText(getString(R.string.venus_cancel_quit_tips))
        cancelDialog?.setNegativeButton(getString(R.string.dialog_common_cancel), View.OnClickListener { cancelDialog?.dismiss() })
        cancelDialog?.setPositiveButton(getString(R.string.do_cancel), View.OnClickListener {
            // isFastClick filters out rapid repeat taps, so one confirmation sends one cancel
            // request.
            if (!ActivityUtils.isFastClick()) {
                cancelInterruptQuit()
                cancelDialog?.dismiss()
            }
        })
        cancelDialog?.show()
    }

    private fun cancelInterruptQuit() {
        // The account ID comes from the last successfully loaded detail.
        val id = detailVM.mItem?.venusJoinDetail?.accountID
        // Each call registers a fresh observer on the LiveData that venusCancel returns for this
        // request.
        quitVM.venusCancel(id.toString()).observe(this@MyVenusDetailActivity, Observer {
            it?.let {
                val message: String
                // On code 200 the message is the server's data.msg; otherwise it is the top-level
                // message. Either way, confirming the dialog reloads the detail so the steps and
                // header icon show the new state.
                if (it.code == 200) {
                    message = it.data.msg
                } else {
                    message = it.message
                }
                val dialog = NoImageDialog(this@MyVenusDetailActivity, R.style.assign_dialog)
                dialog.setCancelable(false)
                dialog.setTitleText(message)
                dialog.setPositiveTextButton(getString(R.string.confirm), View.OnClickListener {
                    if (!ActivityUtils.isFastClick()) {
                        dialog.dismiss()
                        loadDetail()
                    }
                })
                dialog.show()
            }
        })
    }

    /**
     * Holds mItem, the latest successful detail, which the click handlers and popups read.
     */
    lateinit var detailVM: MyVenusDetailVM
    lateinit var quitVM: VenusQuitVM
    private var adapter: VenusQuitStatusAdapter? = null

    private var protocolPopup: QuitInfoPopupWindow? = null

    private lateinit var binding: VenusJoinDetailBinding
    private var cancelDialog: NoImageDialog? = null

    private var quitPopupWindow: InterruptProtocolDialog? = null
    private var tipsPopupWindow: TipsPopup? = null

    /**
     * Filled by ARouter from the "ApplyID" extra. loadDetail asserts it is non-null.
     */
    @Autowired(name = "ApplyID")
    @JvmField
    var applyId: String? = ""

    /**
     * Backing list for the step adapter. loadDetail clears and refills it on every successful
     * load.
     */
    var data: ArrayList<QuitProcessItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.venus_join_detail_layout)
        detailVM = ViewModelProviders.of(this, mViewModelFactory).get(MyVenusDetailVM::class.java)
        quitVM = ViewModelProviders.of(this, mViewModelFactory).get(VenusQuitVM::class.java)

        protocolPopup = QuitInfoPopupWindow(this)

        setCenterText(getString(R.string.venus_join_detail))
        setTitleBarBackground(R.mipmap.venus_join_header)
        setTitleTextColor(R.color.white)
        setLeftBackground(R.mipmap.arrow_left_w)
        setTitleBottomVisible(false)
        // loadDetail runs before initView. That works because a LiveData observer only receives
        // values once the activity is started, after onCreate has built the adapter; the safe call
        // on adapter covers the null case anyway.
        loadDetail()
        initView()
    }

    private fun initView() {
        adapter = VenusQuitStatusAdapter(BR.item, R.layout.venus_detail_quit_item, data)

        binding.recyclerView.layoutManager = LinearLayoutManager(this@MyVenusDetailActivity,
                LinearLayoutManager.VERTICAL, false)
        // Marks the list's size as unaffected by item changes.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadDetail() }

        binding.bottomLayout.setOnClickListener {
            // Nothing happens if the detail has not loaded yet or has no venusRuleID.
            val venusId = detailVM.mItem?.venusJoinDetail?.venusRuleID ?: return@setOnClickListener
            ARouter.getInstance().build("/venus/detail")
                    .withLong("venusId", venusId)
                    .navigation()
        }
        // Shows the interrupt protocol dialog only after a detail has loaded, telling it whether
        // the plan is free to open. venusFreeOpen is asserted non-null.
        binding.rowThreeLayout.setOnClickListener {
            if (quitPopupWindow == null) {
                quitPopupWindow = InterruptProtocolDialog(this, R.style.assign_dialog)
            }
            if (detailVM.mItem != null) {
                quitPopupWindow?.setFree(detailVM.mItem?.venusFreeOpen!!)
                quitPopupWindow?.show()
            }
        }
        binding.arrowIcon.setOnClickListener {
            showTips(binding.arrowIcon)
        }
    }

    /**
     * The tip popup is created once and reused, anchored to the tapped icon.
     */
    private fun showTips(view: ImageView) {
        if (tipsPopupWindow == null) {
            tipsPopupWindow = TipsPopup(this)
        }
        tipsPopupWindow?.setTipsText("加息收益以优惠券形式随利息发放")
        tipsPopupWindow?.showAnchored(view)
    }


    /**
     * Only reachable through the header icon listener, which loadDetail sets after a successful
     * load, so mItem is present. This activity is the listener, so the popup's choices come back
     * through onQuitClicked and onCancelClicked.
     */
    private fun showQuitPopUp() {
        protocolPopup?.setListener(this)
        protocolPopup?.setVenusItem(detailVM.mItem?.venusJoinDetail!!)
        protocolPopup?.show(binding.durationLabel)
    }


    private fun loadDetail() {
        // Every load, including each pull to refresh, adds another observer on the LiveData
        // returned for this ApplyID.
        detailVM.getMyVenusDetail(applyId!!).observe(this, Observer {
            // The refresh spinner is stopped first so it ends whatever the result.
            binding.refreshLayout.isRefreshing = false
            it?.let {
                if (it.code == 200) {
                    detailVM.mItem = it.data
                    binding.viewModel = detailVM
                    data.clear()
                    data.addAll(it.data.venusJoinDetail.quitProcessItems)

                    adapter?.setNewData(data)
                    // Type 0 gets the quit icon and listener. Any other type hides the icon, so
                    // quitting is only offered for type 0.
                    if (detailVM.getType() == 0) {
                        setRightImage(R.mipmap.venus_join_quit_icon)
                        setRightImageListener(View.OnClickListener {
                            showQuitPopUp()
                        })
                    } else {
                        hideRightImage()
                    }
                } else {
                    // This is the String overload of showTips, not the ImageView popup method
                    // above. It reports the server message on failure.
                    showTips(it.message)
                }

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the quit screen started by onQuitClicked (request 300) returns 1000.
        // Other results leave the screen unchanged.
        if (requestCode == 300 && resultCode == 1000) {
            loadDetail()
        }
    }

    class VenusQuitStatusAdapter(private var brId: Int, @LayoutRes layoutResId: Int, data: List<QuitProcessItem>?) :
            BaseQuickAdapter<QuitProcessItem, BaseBindHolder>(layoutResId, data) {

        /**
         * Inflates rows through data binding and stores the binding in the view tag under the
         * library's databinding id. BaseBindHolder can then return it in convert. If no binding is
         * produced, the base inflation is used.
         */
        override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
            if (binding != null) {
                val view = binding.root
                view.setTag(com.lr.jimoboxmobile.lib.view.R.id.BaseQuickAdapter_databinding_support, binding)
                return view
            }
            return super.getItemView(layoutResId, parent)
        }

        /**
         * The row's item variable is bound first. Then the status badge and date are styled by
         * step state.
         */
        override fun convert(helper: BaseBindHolder?, item: QuitProcessItem) {
            if (helper != null) {
                val binding = helper.binding
                binding.setVariable(brId, item)
                val status = helper.getView<TextView>(R.id.textView12)
                val date = helper.getView<TextView>(R.id.date)

                // "activity" is the current step (blue), "activity_already" a finished one (gray
                // fill), and "not_activity" a future one with a placeholder date. Any other value
                // sets no style, so a recycled row keeps the previous item's look.
                when (item.activeInfo) {
                    "activity" -> {
                        status.setBackgroundResource(R.drawable.circle_venus_blue_bg)
                        status.setTextColor(mContext.resources.getColor(R.color.background_blue_color))
                        date.setTextColor(mContext.resources.getColor(R.color.black))
                        date.text = item.createAt
                    }
                    "activity_already" -> {
                        status.setBackgroundResource(R.drawable.circle_venus_gray_bg)
                        status.setTextColor(mContext.resources.getColor(R.color.white))
                        date.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
                        date.text = item.createAt
                    }
                    "not_activity" -> {
                        status.setBackgroundResource(R.drawable.circle_venus_gray_line_bg)
                        status.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
                        date.setTextColor(mContext.resources.getColor(R.color.tab_item_normal_text))
                        date.text = ". . ."
                    }
                }

                // Applies the bound values now rather than on the next frame, so the row is
                // complete before it is drawn.
                binding.executePendingBindings()
            }
        }

    }
}
