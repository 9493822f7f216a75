/*
 * Shows a mission's name and award list from the intent. Unless the mission is already claimed, it
 * lets the user claim it through MissionVM.userPackOut. The pick button doubles as the state
 * display: showPicked relabels and disables it, both for claimed missions on entry and after a
 * successful claim.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.point.DictMissionReferBean
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.view.fragment.points.PointTaskTabFragment
import com.lr.jimuboxmobile.viewmodel.MissionVM

/**
 * 任务奖励详情：extra "serializable" 是任务，"missionHistoryId" 是待领取的任务记录；
 * 从已领取的任务进来（"status" 为 FINISHED）只看不领。领取成功后赚积分页回来时重新加载。
 */
@Route(path = "/mission/detail")
class PointPickDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_pick_detail)
        setCenterText(R.string.mission_award_detail)
        val bean = intent.getSerializableExtra("serializable") as DictMissionReferBean?
        findViewById<TextView>(R.id.displayNameText).text = bean?.displayName ?: bean?.dictAchievement?.displayName
        findViewById<TextView>(R.id.awardText).text = bean?.dictAwardList?.joinToString("\n")
        val pickButton = findViewById<Button>(R.id.btn_pick)
        // Without a status extra the mission is treated as not yet claimed. Claimed missions
        // return here before the click handler is set, so the button never fires.
        if (intent.getIntExtra("status", PointTaskTabFragment.NOT_PICK) == PointTaskTabFragment.FINISHED) {
            showPicked(pickButton)
            return
        }
        val missionVM = ViewModelProviders.of(this, mViewModelFactory)[MissionVM::class.java]
        // Defaults to 0 when the extra is absent, and that 0 is then sent as the id.
        val missionHistoryId = intent.getIntExtra("missionHistoryId", 0)
        pickButton.setOnClickListener {
            // Disabled during the request so repeated taps cannot send a second claim. It is
            // enabled again only on failure.
            pickButton.isEnabled = false
            missionVM.userPackOut(missionHistoryId.toString()).observe(this, Observer<ApiResponse<String>> { res ->
                if (res != null && res.code == 200) {
                    ToastUtils.showToast(this, res.data)
                    // Sets the shared static needLoad flag on PointsMakeActivity after a
                    // successful claim.
                    PointsMakeActivity.needLoad = true
                    showPicked(pickButton)
                } else {
                    ToastUtils.showToast(this, res?.message)
                    pickButton.isEnabled = true
                }
            })
        }
    }

    private fun showPicked(button: Button) {
        button.setText(R.string.mission_picked)
        button.isEnabled = false
    }
}
