/*
 * Shows one tab of the points-center task list, choosing by `tag` which list of a shared
 * `CenterResult` (unpacked, finished or unfinished tasks) to render, and routing item taps to the
 * matching detail screen. The host `PointTaskListActivity` drives it: `setTag` and `setData` must
 * run before the view is created, because `afterOnCreate` ends in `notifyFragment`, which reads
 * the lateinit `result`. Pull-to-refresh calls back into the host's `refreshData`. `stopRefresh`
 * ends the pull animation and re-renders from whatever `result` was last set.
 */
package com.lr.jimuboxmobile.view.fragment.points

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimoboxmobile.lib.view.weight.ConfirmCancelListener
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity
import com.lr.jimuboxmobile.model.point.CenterResult
import com.lr.jimuboxmobile.model.point.UserMissionHistoryListBean
import com.lr.jimuboxmobile.view.activity.points.PointTaskH5Activity
import com.lr.jimuboxmobile.view.activity.points.PointTaskListActivity
import com.lr.jimuboxmobile.view.adapter.point.PointTaskAdapter
import kotlinx.android.synthetic.main.fragment_task_layout.*
import java.io.Serializable

/**
 * 积分中心新界面的fragment，可复用，通过tag区分
 */
open class PointTaskTabFragment : BaseFragment(), PointTaskAdapter.ItemClickListener {

    /**
     * 任务列表适配器
     */
    lateinit var taskAdapter:PointTaskAdapter

    /**
     * 上层的Activity实例
     */
    lateinit var mActivity: PointTaskListActivity
    /**
     * 当前tab页
     */
    internal var tag=-1

    /**
     * 任务数据
     */
    lateinit var result: CenterResult

    override fun getLayoutId(): Int =R.layout.fragment_task_layout

    /**
     * 设置Tag
     */
    fun setTag(tag: Int) {
        this.tag =tag
    }


    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    private var bottomTipsView: View? = null

    override fun afterOnCreate() {
        // The cast throws if this fragment is hosted by any other activity, so it may only be
        // attached to `PointTaskListActivity`.
        mActivity = getActivity() as PointTaskListActivity
        //初始化界面的ListView
        mListView.setPullLoadEnable(false)
        // The footer is inflated without a parent so the list can own it; `notifyFragment` later
        // toggles its visibility per tab.
        bottomTipsView = mActivity.layoutInflater.inflate(R.layout.riskwaring_layout5, null)
        mListView.addFooterView(bottomTipsView)
        // Only the confirm (pull released) branch acts: it asks the host to reload, and the cancel
        // branch does nothing.
        mListView.setOnPullListViewListener(object : ConfirmCancelListener {
            override fun onConfirm() {
                mActivity.refreshData()
            }
            override fun onCancel() {

            }
        })
        mListView.setHeaderDividersEnabled(false)
        // `dataStatusView` takes the list's place whenever the adapter has no items;
        // `notifyFragment` sets its empty text.
        mListView.setEmptyView(dataStatusView)
        //初始化数据
        taskAdapter= PointTaskAdapter(mActivity, this)
        mListView.adapter=taskAdapter
        notifyFragment()
    }
    /**
     * `setData` should be called before this, because the re-render uses the stored `result`.
     */
    fun stopRefresh() {
        if(mListView!=null){
        mListView.stopRefresh()
        notifyFragment()
        }
    }

    fun setData(result: CenterResult) {
        this.result = result
    }

    /**
     * 更新界面
     */
    fun notifyFragment() {
        if (taskAdapter == null) {
            return
        }
        // Each branch first hands the tab's list to the adapter. It then shows the footer when the
        // adapter reports as many items as the source list, or when the source is empty but the
        // adapter still holds items, and hides it otherwise. Example: a source of 5 with 5 in the
        // adapter shows the footer.
        when (tag) {
            NOT_PICK -> {
                taskAdapter.refreshAllAdapter(result.unPackedList)

            if (result.unPackedList.size==taskAdapter.getList().size   || (result.unPackedList.size==0 && taskAdapter.getList().size>0)) {
                    bottomTipsView!!.visibility = View.VISIBLE
                }else{
                    bottomTipsView!!.visibility = View.GONE
                }

            }
            FINISHED -> {
                taskAdapter.refreshAllAdapter(result.finishedList)
                if (result.finishedList.size==taskAdapter.getList().size  || (result.finishedList.size==0 && taskAdapter.getList().size>0)) {
                    bottomTipsView!!.visibility = View.VISIBLE
                }else{
                    bottomTipsView!!.visibility = View.GONE
                }
            }

            NOT_FINISH ->{
                taskAdapter.refreshAllAdapter(result.unFinishList)

            if (result.unFinishList.size==taskAdapter.getList().size || (result.unFinishList.size==0 && taskAdapter.getList().size>0)) {
                    bottomTipsView!!.visibility = View.VISIBLE
                }else{
                    bottomTipsView!!.visibility = View.GONE
                }
            }

        }

        // An empty adapter switches the status view to the empty state with the "no data" text.
        if (taskAdapter.isEmpty()) {
                dataStatusView.setEmptyStr("暂无数据")
                dataStatusView.setStatus(DataStatusView.STATUS_EMPTY)
        }
    }




    override fun onItemClick(position: Int, bean: UserMissionHistoryListBean) {
        val dictMissionReferBean = bean.dictMissionRefer
        if (dictMissionReferBean != null) {
            // Taps are ignored when the task has no `dictMissionRefer`. Otherwise the tab decides
            // the target screen.
            when (tag) {
                NOT_PICK -> {
                    // Unpacked tasks open through `ARouter` at "/mission/detail", passing the
                    // mission reference and history id.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mission/detail")
                        .withSerializable("serializable",dictMissionReferBean as Serializable)
                        .withInt("missionHistoryId", bean.missionHistoryId)
                        .navigation(fragmentContext())
                }
                FINISHED -> {
                    //查看任务详情
                    //任务中心点击查看详情
                    val h5InfoUrl =
                        Domain.getBoxWeb() + "Mission/TaskForApp/" + bean.missionHistoryId
                    val intent = Intent(mActivity, PointTaskH5Activity::class.java)
                    intent.putExtra("activity", h5InfoUrl)
                    intent.putExtra("title", getString(R.string.task_detail))
                    intent.putExtra("type", dictMissionReferBean.finishType)
                    intent.putExtra("where_from", POINTTASKFRAGMENT)
                    intent.putExtra("serializable",dictMissionReferBean as Serializable)
                    // `status` carries the current tab value (2 here), so the detail screen knows
                    // the task's state.
                    intent.putExtra("status", tag)
                    mActivity.startActivity(intent)
                }
                NOT_FINISH -> {
                    val intent = Intent()
                    // `clickJump` picks the H5 task screen. Otherwise the general activity detail
                    // screen opens, and both receive the same extras.
                    if (dictMissionReferBean.clickJump) {
                        intent.setClass(mActivity, PointTaskH5Activity::class.java)
                    } else {
                        intent.setClass(mActivity, ActivityDetailActivity::class.java)
                    }
                    val h5InfoUrl = Domain.getBoxWeb() + "Mission/TaskForApp/" + bean.missionHistoryId
                    intent.putExtra("where_from", POINTTASKFRAGMENT)
                    intent.putExtra("activity", h5InfoUrl)
                    intent.putExtra("title", getString(R.string.task_detail))
                    intent.putExtra("type", dictMissionReferBean.finishType)
                    intent.putExtra("serializable",dictMissionReferBean as Serializable)
                    intent.putExtra("status", tag)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The three tab values 0, 1 and 2 are compared against `tag`. `POINTTASKFRAGMENT` is only sent
     * as the "where_from" extra.
     */
    companion object {
        /**
         * 未完成
         */
        val NOT_FINISH = 0
        /**
         * 未领取
         */
        val NOT_PICK=1
        /**
         * 已完成
         */
        val FINISHED=2

        /**
         * 积分中心支路
         */
        val POINTTASKFRAGMENT=2


        /**
         * 构造入口
         */
        /**
         * 赚积分卡片进入任务详情时的来源和状态：卡片上的都是进行中的任务。
         */
        fun getWhereFrom(): Int = POINTTASKFRAGMENT

        fun getStatus(): Int = NOT_FINISH

        /**
         * This returns a bare instance, so the caller must still call `setTag` and `setData`
         * before the view is created.
         */
        fun getInstance(): PointTaskTabFragment {
            return PointTaskTabFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
