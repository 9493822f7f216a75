/*
 * Shows one mission-history entry as a card. newInstance stores the bean in the arguments under
 * "serializable". afterOnCreate reads it back into bean, fills in the medal, name, reward and task
 * text, and then sets a click handler that opens PointTaskH5Activity for that mission. The click
 * handler relies on bean having been set by the binding step first.
 */
package com.lr.jimuboxmobile.view.fragment.points

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.model.point.UserMissionHistoryListBean
import com.lr.jimuboxmobile.view.activity.points.PointTaskH5Activity
import kotlinx.android.synthetic.main.fragment_point_make_item_detail_layout.*

class PointTaskCardFragment : BaseFragment() {

    internal var bean: UserMissionHistoryListBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_point_make_item_detail_layout

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        bindMissionData()
        initAction()
    }

    private fun bindMissionData() {
        // Throws if the fragment was built without arguments, such as when newInstance was
        // bypassed, or if the stored value is another type.
        bean = arguments!!.getSerializable("serializable") as UserMissionHistoryListBean
        val dictMissionReferBean = bean!!.dictMissionRefer
        val achievementBean = dictMissionReferBean.dictAchievement
        // The default medal is set as the background first, so it remains visible when there is no
        // achievement or no icon URL.
        medalIcon.setBackgroundResource(R.mipmap.icon_deault_achievement)
        medalIcon.scaleType = ImageView.ScaleType.FIT_XY
        if (achievementBean != null) {
            if (!TextUtils.isEmpty(achievementBean.icon)) {
                ImageLoader.loadImage(medalIcon, achievementBean.icon)
            }
            if (!TextUtils.isEmpty(achievementBean.displayName)) {
                displayNameText.text = achievementBean.displayName
                var achievement = "奖励：${achievementBean.displayName}成就"
                // The first award entry replaces the achievement-name label. For example, with the
                // list ["100 points"], the text becomes "奖励：100 points". The achievement text is
                // only set when displayName is non-empty.
                if (dictMissionReferBean.dictAwardList != null && !dictMissionReferBean.dictAwardList!!.isEmpty()) {
                    achievement = "奖励：${dictMissionReferBean.dictAwardList!![0]}"
                }
                achievementText.text = achievement
            }
        }

        // Only the first finished-task entry is shown. With a null or empty list, taskText keeps
        // its layout text.
        if (dictMissionReferBean.dictTaskFinishList != null && !dictMissionReferBean.dictTaskFinishList!!.isEmpty()) {
            val task = "任务：${dictMissionReferBean.dictTaskFinishList!![0]}"
            taskText.text = task
        }
    }

    private fun initAction() {
        requireView().findViewById<View>(R.id.itemLayout).setOnClickListener {
            val intent = Intent(mContext, PointTaskH5Activity::class.java)
            intent.putExtra("where_from", PointTaskTabFragment.getWhereFrom())
            // For missionHistoryId 42, this is the box web domain followed by
            // "Mission/TaskForApp/42".
            intent.putExtra("activity", "${Domain.getBoxWeb()}Mission/TaskForApp/${bean!!.missionHistoryId}")
            intent.putExtra("title", getString(R.string.task_detail))
            intent.putExtra("status", PointTaskTabFragment.getStatus())
            // This reuses the "serializable" key, but the value is the mission reference rather
            // than the whole history bean.
            intent.putExtra("serializable", bean!!.dictMissionRefer)
            mContext?.startActivity(intent)
        }
    }

    companion object {
        fun newInstance(missionHistoryBean: UserMissionHistoryListBean): PointTaskCardFragment = PointTaskCardFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("serializable", missionHistoryBean)
            arguments = bundle
        }
    }

}
