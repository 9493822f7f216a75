/*
 * Shows one message category as a paged pull-to-refresh list, loading pages through MessageVM and
 * keeping the loaded items in messageItemList, which the adapter also reads. afterOnCreate reads
 * the category id and name from the arguments, wires the pull listener and builds the adapter.
 * lazyLoad then starts the first fetch. getData asks for take items starting at skip and merges
 * the LiveData result into the list. It then moves skip forward and ends the pull widget's refresh
 * or load-more state.
 */
package com.lr.jimuboxmobile.view.fragment.message

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.LazyFrgment
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.model.msgmodel.MessageItem
import com.lr.jimuboxmobile.model.msgmodel.MessageListBean
import com.lr.jimuboxmobile.view.activity.message.MessageCenterActivity
import com.lr.jimuboxmobile.view.adapter.msgdata.MessageListAdapter
import com.lr.jimuboxmobile.viewmodel.MessageVM
import kotlinx.android.synthetic.main.message_list_fragment.*

class MessageListFragment : LazyFrgment() {
    // When true, the next lazyLoad fetches again even if items are already held, then clears the
    // flag.
    private var needRefresh = false
    private var adapter: MessageListAdapter? = null
    // Offset of the next page. After each successful load it equals the number of items held, and
    // initData resets it to 0 so the next response replaces the list.
    private var skip:Int = 0
    var messageDisplayCategoryID = 0
    private  var name:String?=null
    private var baseActivity: BaseActivity? = null
    private var msgVm: MessageVM? = null

    // Page size. For example, with skip 15 the request asks for items 16 to 30.
    private var take = 15

    // The adapter gets this same list, so getData changes it in place before calling
    // updateAdapter.
    private val messageItemList = ArrayList<MessageItem>()

    // The argument keys must match the ones afterOnCreate reads back.
    fun newInstance(categoryId: Int, name: String): MessageListFragment {
        val bundle = Bundle()
        bundle.putInt("messageDisplayCategoryID", categoryId)
        bundle.putString("name", name)
        var fragment = MessageListFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        baseActivity = mContext as BaseActivity
        msgVm = ViewModelProviders.of(this, viewModelFactory).get(MessageVM::class.java)

        // The arguments are read before loading because the id goes into each request and the name
        // into the empty-state text.
        if (arguments != null) {
            messageDisplayCategoryID = arguments!!.getInt("messageDisplayCategoryID")
            name = arguments!!.getString("name")
        }
        initListenner()
        initData()
        // If items are already held, the status view goes straight to the state used after a
        // successful load.
        if (messageItemList.size > 0) {
            statusView.status = 8
        }
    }

    // Fetches when a refresh is flagged or nothing is held. Otherwise it only restores the status
    // view.
    override fun lazyLoad() {
        if (needRefresh) {
            getData()
            needRefresh = false
        } else if (messageItemList.size == 0) {
            getData()
        } else {
            statusView.status = 8
        }
    }

    private fun initListenner() {
        messagePullList.setOnPullListViewListener(object : ConfirmCancelListener {
            // Pull-to-refresh restarts from the first page.
            override fun onConfirm() {
                refreshData()
                (activity as MessageCenterActivity).setTranslucentStatus(true)
            }

            // Load-more continues from the current skip.
            override fun onCancel() {
                getData()
            }
        })
    }

    /**
     * 重建列表并从第一页重新加载
     */
    fun refreshData() {
        // initData rebuilds the adapter and sets skip to 0, so getData requests offset 0 and its
        // response clears the list.
        initData()
        getData()
    }

    private fun initData() {
        adapter = MessageListAdapter(mContext!!, messageItemList, activity as MessageCenterActivity)
        messagePullList.setAdapter(adapter)
        skip = 0
    }


    private fun getData() {
        // The offset is captured here so the callback handles the response by the offset it was
        // requested with.
        val requestSkip = skip
        msgVm!!.loadMessages(requestSkip, take, messageDisplayCategoryID)
            .observe(this, Observer { response ->
                if (response != null && response.code == 200) {
                    // A first-page response replaces the list, and later pages append to it.
                    if (requestSkip == 0) {
                        messageItemList.clear()
                    }
                    val bean: MessageListBean = response.data as MessageListBean
                    var messageList: List<MessageItem> = bean.messageList
                    // Items are appended only while the server's total is larger than the number
                    // held.
                    if (bean.count > messageItemList.size) {
                        messageItemList.addAll(messageList)
                    }
                    // An empty result shows the none string followed by the category name.
                    if (messageItemList.size==0){
                        statusView.setEmptyStr(mContext!!.getString(R.string.none) + name)
                        statusView.status=DataStatusView.STATUS_EMPTY
                        messagePullList.stopRefresh()
                    }else{
                        if (requestSkip == 0) {
                            // For example, 15 items held gives skip 15 for the next load-more.
                            skip = messageItemList.size
                            messagePullList.setCount(bean.count)
                            adapter!!.updateAdapter(messageItemList)
                            messagePullList.stopRefresh()
                        } else {
                            skip = messageItemList.size
                            messagePullList.setCount(bean.count)
                            adapter!!.updateAdapter(messageItemList)
                            messagePullList.stopLoadMore()
                        }
                        statusView.status = 8
                    }

                }else {
                    // This is the failure path for a null response or a code other than 200. The
                    // matching pull state is ended, and the empty state appears if nothing is
                    // held.
                    ToastUtils.show(context as Activity, response?.message)
                    statusView.status = 8
                    if (requestSkip != 0) {
                        messagePullList.stopLoadMore()
                    } else {
                        messagePullList.stopRefresh()
                    }
                    if (messageItemList.size==0){
                        statusView.setEmptyStr(mContext!!.getString(R.string.none) + name)
                        statusView.status=DataStatusView.STATUS_EMPTY
                    }
                }

            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.message_list_fragment
    }

    interface ItemClickListener {
        fun onClick(messageItem: MessageItem)
    }
}
