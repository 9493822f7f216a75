/*
 * Extends the activity detail screen with a bottom button whose label, enabled state and action
 * depend on the "where_from" extra. onCreate reads that extra and, when present, the serialized
 * DictMissionReferBean. setupButton then configures the button and its click handler before
 * showBottomButton(true) is called. On click, the handler checks where_from and "status" again. It
 * then routes to the task's page, opens PointPickDetailActivity, or routes to a share page built
 * from "achievementId".
 */
package com.lr.jimuboxmobile.view.activity.points

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.bean.point.DictMissionReferBean
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.ui.activity.ActivityDetailActivity
import com.lr.jimuboxmobile.lib.common.util.BannerRouter
import com.lr.jimuboxmobile.view.fragment.points.PointTaskTabFragment

//用于任务跳转
@Route(path = "/mission/task/detail")
class PointTaskH5Activity : ActivityDetailActivity() {

    /**
     * Assigned only when the extras contain "serializable"; read only in the task-management
     * branches.
     */
    lateinit var bean: DictMissionReferBean

    internal var where_from = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so the -1 initial value is replaced even
        // then.
        where_from = intent.extras.getInt("where_from")
        if (intent != null && intent.extras != null && intent.extras.containsKey("serializable")) {
            bean = intent.extras.getSerializable("serializable") as DictMissionReferBean
        }
        setupButton()
        showBottomButton(true)
    }

    private fun setupButton() {

        // Task-management caller: an unfinished task shows an enabled button only when
        // bean.clickJump is true, and a finished task hides the button.
        if (where_from == PointTaskTabFragment.POINTTASKFRAGMENT) {
            //任务管理的过来的
            val status = intent.extras.getInt("status")
            if (status == PointTaskTabFragment.NOT_FINISH) {
                if (bean.clickJump) {
                    getBottomButton().isEnabled = bean.clickJump
                    getBottomButton().text = "去完成"
                } else {
                    getBottomButton().visibility = View.GONE
                }
            } else if (status == PointTaskTabFragment.FINISHED) {
                getBottomButton().visibility = View.GONE
            }
        } else if (where_from == 3) {
            // The enabled state comes from the caller; a missing flag reads as false.
            val enableButton = intent.extras.getBoolean("enableButton")
            getBottomButton().isEnabled = enableButton
            getBottomButton().text = "分享"
        } else {
            // Any other caller gets an empty, disabled button.
            getBottomButton().text = ""
            getBottomButton().isEnabled = false
        }
        getBottomButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (where_from == PointTaskTabFragment.POINTTASKFRAGMENT) {
                    val status = intent.extras.getInt("status")
                    if (status == PointTaskTabFragment.NOT_FINISH) {
                        val activityData = ActivityData()
                        // The task's finishType and originalPageId become the route type and
                        // address handed to BannerRouter.
                        val finishType = bean.finishType
                        activityData.address = bean.originalPageId
                        activityData.urlType = finishType
                        BannerRouter.route(activityData)
                        // Flag set on PointsMakeActivity's companion right after routing to the
                        // task.
                        PointsMakeActivity.needLoad = true
                    } else if (status == PointTaskTabFragment.FINISHED) {
                        // Forwards this screen's own extras, with where_from written again, to the
                        // detail activity.
                        val bundle = intent.extras
                        bundle.putInt("where_from", where_from)
                        ToastUtils.startActivity(this@PointTaskH5Activity, PointPickDetailActivity::class.java, bundle)
                    }
                } else if (where_from == 3) {
                    val activityData = ActivityData()
                    val achivementId = intent.extras.getInt("achievementId")
                    // The address is the web domain plus the achievement id, so id 12 ends the
                    // path in Share/12; a missing id reads as 0.
                    activityData.address = Domain.getBoxWeb() + "Mission/AchieveForApp/Share/" + achivementId
                    activityData.urlType = 0
                    activityData.title = "勋章详情分享"
                    BannerRouter.route(activityData)
                }
            }
        })
    }

}
