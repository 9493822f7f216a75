/*
 * Shows a list of red packets in a pull-to-refresh list view and attaches share information to the
 * list's adapter. Data comes from RedPacketVM: getRedPacket and getShareMessage each observe a
 * LiveData. On a code-200 response they either show the empty status view or push the list or
 * share model into the adapter. A Handler, handed to the adapter, takes integer message codes that
 * carry the same kinds of results or ask for a share-message reload. The adapter and share model
 * are mutable state updated from both paths, so the handler must exist before the adapter is
 * built.
 */
package com.lr.jimuboxmobile.view.activity.redpacket

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.ErrorResponse
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.redpacket.RedPacketModel
import com.lr.jimuboxmobile.model.redpacket.RedPacketShareMessageModel
import com.lr.jimuboxmobile.view.adapter.redpacket.RedPacketsAdapter
import com.lr.jimuboxmobile.viewmodel.RedPacketVM
import kotlinx.android.synthetic.main.activity_redpackets.*

@Route(path = "/redpacket/list")
class RedPacketsActivity : BaseActivity() {

    // Assigned in onCreate before any fetch; getRedPacket or getShareMessage called earlier would
    // throw on this lateinit.
    lateinit var redPacketVM: RedPacketVM

    private var adapter: RedPacketsAdapter? = null
    private var handler: Handler? = null
    private var mHostAddress: String? = null
    // Null until a share-message response arrives, so the adapter built in onCreate starts without
    // it and is bound later through bindShareMessageModel.
    private var shareMessageModel: RedPacketShareMessageModel? = null
    // Footer with the bottom notes, inflated once and reused each time the list is shown.
    private var BottomTipsView: View? = null

    // Starts empty and is only the first adapter's data; later lists reach the adapter through
    // updateListViewAdapter instead.
    private val redpackets: ArrayList<RedPacketModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redpackets)
        initTitleBar()

        redPacketVM = ViewModelProviders.of(this, mViewModelFactory).get(RedPacketVM::class.java)

        // Pull load is switched off here, so only the pull listener's confirm callback below
        // triggers a refetch.
        redpacket_ListView.setPullLoadEnable(false)


        // Inflated with no parent so the same view can be added as a list footer later.
        BottomTipsView = this.getLayoutInflater().inflate(R.layout.riskwaring_layout6, null)
        // A pull-to-refresh confirm re-requests the list; cancel does nothing.
        redpacket_ListView.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                getRedPacket()
            }

            override fun onCancel() {

            }
        })

        // Must run before the adapter is built, because the adapter takes handler!! and would
        // throw on null.
        initHandler()

        adapter = RedPacketsAdapter(this, redpackets, shareMessageModel, handler!!)
        redpacket_ListView.setAdapter(adapter)
        statusViewAvailable.visibility = View.GONE
        redpacket_ListView.setVisibility(View.VISIBLE)
        mHostAddress = Domain.campaignsUrl


        // The loading dialog and refresh indicator are shown first; each fetch's observer
        // dismisses the dialog when its response is delivered.
        showLoadingDialog()
        redpacket_ListView.startRefresh()
        getRedPacket()
        getShareMessage()
    }

    // onResume also runs right after onCreate, so on first start the list is requested from both
    // places.
    override fun onResume() {
        super.onResume()
        getRedPacket()
    }


    fun initTitleBar() {
        this.setCenterText(R.string.title_activity_redpacket)
        setRightText("规则")
        setRightTextListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The rule host (the campaigns host) and the fixed path "user/redbag/rule" are joined
                // with no separator added between them.
                ARouter.getInstance().build("/redpacket/detail").withString("redurl", Domain.campaignsUrl + "user/redbag/rule").withString("titleName", getString(R.string.title_activity_redpacket_rule)).navigation()
            }
        })
    }

    /**
     * 处理刷新、红包列表及分享信息的消息
     *
     */
    private fun initHandler() {
        // Message codes: 1 reloads the share message, 1500 carries a list, 1501 an ErrorResponse,
        // 1502 a share model and 1503 only closes the loading dialog.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    HANDLER_GET_SHAREMESSAGEMESSAGE -> {
                        //重新刷新页面
                        showLoadingDialog()
                        getShareMessage()
                    }
                    1500 -> {
                        dismissLoadingDialog()
                        redpacket_ListView.stopRefresh()
                        // Same empty-or-list handling as getRedPacket's success branch, but the
                        // list comes from msg.obj and no footer is added.
                        val redPacketModels = msg.obj as List<RedPacketModel>
                        if (redPacketModels == null || redPacketModels.size == 0) {
                            statusViewAvailable.setEmptyStr(getString(R.string.none_red_packet))
                            statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                            statusViewAvailable.setVisibility(View.VISIBLE)
                            redpacket_ListView.setVisibility(View.INVISIBLE)
                        } else {
                            //刷新列表
                            if (adapter == null) {
                                adapter = RedPacketsAdapter(this@RedPacketsActivity, redPacketModels, shareMessageModel, handler!!)
                                redpacket_ListView.setAdapter(adapter)
                            } else {
                                adapter!!.updateListViewAdapter(redPacketModels)
                            }

                            statusViewAvailable.setVisibility(View.GONE)
                            redpacket_ListView.setVisibility(View.VISIBLE)

                        }
                    }
                    1501 -> {
                        //下载列表信息失败
                        dismissLoadingDialog()
                        redpacket_ListView.stopRefresh()
                        val errorData = msg.obj as ErrorResponse
                        // A 401 state code is handled without a toast; any other error shows its
                        // message.
                        if (errorData.stateCode != 401)
                            ToastUtils.showToast(this@RedPacketsActivity, errorData.errorMessage)
                    }
                    1502 -> {
                        //红包分享信息
                        dismissLoadingDialog()
                        val redPacketShareMessagePackData = msg.obj as RedPacketShareMessageModel
                        // Kept in the field so an adapter built later receives it in its
                        // constructor.
                        shareMessageModel = redPacketShareMessagePackData
                        if (adapter != null)
                            adapter!!.bindShareMessageModel(shareMessageModel!!)
                    }
                    1503 -> {
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }

    private fun getRedPacket() {
        // Each call registers a new Observer tied to this activity's lifecycle; the callback does
        // all the UI work when a response is delivered.
        redPacketVM.redPackets.observe(this, Observer<ApiResponse<List<RedPacketModel>>?> { res ->
            dismissLoadingDialog()
            // Counts as success only when a response exists and its code is 200; anything else
            // falls to the else branch.
            if (res != null && res.code == 200) {
                redpacket_ListView.stopRefresh()
                var redPacketsData: List<RedPacketModel>? = null
                redPacketsData = res.data
                // A null or empty list shows the empty status text and hides the list but keeps
                // its space (INVISIBLE).
                if (redPacketsData == null || redPacketsData.isEmpty()) {
                    statusViewAvailable.setEmptyStr(getString(R.string.none_red_packet))
                    statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                    statusViewAvailable.setVisibility(View.VISIBLE)
                    redpacket_ListView.setVisibility(View.INVISIBLE)
                } else {
                    //刷新列表
                    if (adapter == null) {
                        adapter = RedPacketsAdapter(this@RedPacketsActivity, redPacketsData, shareMessageModel, handler!!)
                        redpacket_ListView.setAdapter(adapter)
                    } else {
                        adapter!!.updateListViewAdapter(redPacketsData)
                    }

                    statusViewAvailable.setVisibility(View.GONE)
                    redpacket_ListView.setVisibility(View.VISIBLE)

                    // 添加底部说明
                    redpacket_ListView.removeFooterView(BottomTipsView)
                    redpacket_ListView.addFooterView(BottomTipsView)
                    BottomTipsView!!.setVisibility(View.VISIBLE)
                }
            } else {
                // On failure the refresh stops and the empty status is shown, but the list's
                // visibility is not changed.
                redpacket_ListView.stopRefresh()
                statusViewAvailable.setEmptyStr(getString(R.string.none_red_packet))
                statusViewAvailable.setStatus(DataStatusView.STATUS_EMPTY)
                statusViewAvailable.setVisibility(View.VISIBLE)
            }
        })
    }

    fun getShareMessage() {
        redPacketVM.redPacketShareMessage.observe(this, Observer<ApiResponse<RedPacketShareMessageModel?>>{res ->
            dismissLoadingDialog()
            if (res != null && res.code == 200) {
                var redPacketData: RedPacketShareMessageModel? = null
                // Stored even when null, which clears a previously received share model; only a
                // non-null model is bound to the adapter.
                redPacketData = res.data
                shareMessageModel = redPacketData
                if (adapter != null && shareMessageModel != null) {
                    adapter!!.bindShareMessageModel(shareMessageModel!!)
                }
            } else {
                // A failed share-message response only stops the refresh; the adapter keeps
                // whatever model it had.
                redpacket_ListView.stopRefresh()
            }
        })
    }

    companion object {
        /**
         * Message code for the handler's share-message reload; the other codes are written as
         * literals 1500 to 1503.
         */
        const val HANDLER_GET_SHAREMESSAGEMESSAGE = 1
    }


}
