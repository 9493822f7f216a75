/*
 * Loads the user's achievement list from MissionVM and builds one row per achievement into a
 * LinearLayout by hand rather than through an adapter. A successful reply hides the status view
 * and hands the list to showAchievements. Any other reply, including null, puts the server message
 * into the status view and sets it to its error state. Each row's label, icon and click extras
 * depend on whether the achievement carries a userAchievement record.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.point.UserAchievementListBean
import com.lr.jimuboxmobile.viewmodel.MissionVM

/**
 * 我的成就：全部勋章，已获得的亮色、未获得的灰色；点开是勋章详情页，已获得的可分享（where_from 3）。
 */
@Route(path = "/mission/achievement")
class PointAchievementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_achievement)
        setCenterText(R.string.mission_achievement)
        val missionVM = ViewModelProviders.of(this, mViewModelFactory)[MissionVM::class.java]
        val statusView = findViewById<DataStatusView>(R.id.dataStatusView)
        missionVM.getAchieveList().observe(this, Observer<ApiResponse<ArrayList<UserAchievementListBean>>> { res ->
            if (res != null && res.code == 200) {
                statusView.visibility = View.GONE
                showAchievements(res.data)
            } else {
                statusView.setEmptyStr(res?.message)
                statusView.setStatus(DataStatusView.STATUS_ERROR)
            }
        })
    }

    private fun showAchievements(list: List<UserAchievementListBean>) {
        val layout = findViewById<LinearLayout>(R.id.achievementLayout)
        // Cleared first so a repeated reply rebuilds the rows instead of adding duplicates.
        layout.removeAllViews()
        list.forEach { bean ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_task_layout, layout, false)
            // An achievement counts as earned exactly when userAchievement is non-null. This one
            // flag picks the label, chooses between the colour and grey icon, and sets the
            // enableButton extra.
            val achieved = bean.userAchievement != null
            item.findViewById<TextView>(R.id.displayNameText).text = bean.displayName
            item.findViewById<TextView>(R.id.displayDescText)
                .setText(if (achieved) R.string.mission_achieved else R.string.mission_not_achieved)
            ImageLoader.loadImage(item.findViewById<SimpleDraweeView>(R.id.iconImg), if (achieved) bean.icon else bean.grayIcon)
            item.setOnClickListener {
                val intent = Intent(this, PointTaskH5Activity::class.java)
                // The page address is the web domain, then a fixed path, then the achievement id.
                // For example, id 7 gives the domain followed by Mission/AchieveForApp/7.
                intent.putExtra("activity", Domain.getBoxWeb() + "Mission/AchieveForApp/" + bean.achievementId)
                intent.putExtra("title", bean.displayName)
                intent.putExtra("where_from", 3)
                // The id is sent both inside the address and as its own extra.
                intent.putExtra("achievementId", bean.achievementId)
                intent.putExtra("enableButton", achieved)
                startActivity(intent)
            }
            layout.addView(item)
        }
    }
}
