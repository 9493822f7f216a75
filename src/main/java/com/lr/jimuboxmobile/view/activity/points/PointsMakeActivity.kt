/*
 * Shows the user's mission cards in a paged ViewPager and a row of achievement icons, both filled
 * from MissionVM.getMissionIndex. onCreate builds the view-model and views, and onResume calls
 * loadData only while the companion flag needLoad is set; a restored instance and finish() set
 * that flag back to true. loadData hides the content and shows the status view, then observes the
 * response. On success it may show a completion dialog, replaces the pager's fragments, rebuilds
 * the icon row and picks between the empty layout and the pager. The isloading field keeps a
 * second load from starting while one is pending.
 */
package com.lr.jimuboxmobile.view.activity.points

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.logger.Logger2
import com.lr.jimuboxmobile.model.point.PointsResult
import com.lr.jimuboxmobile.view.fragment.points.PointTaskCardFragment
import com.lr.jimuboxmobile.viewmodel.MissionVM
import java.io.Serializable

/**
 * Registered under this route path so ARouter navigation can open the screen by path.
 */
@Route(path = "/mission/center")
class PointsMakeActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * X of the most recent ACTION_DOWN on the pager, compared against the X at ACTION_UP.
     */
    internal var lastX: Int = 0

    /**
     * Format template with a single %s, filled with the display name of the last finished mission.
     */
    internal var tipsString: String = "恭喜您，%s任务已完成！现在去领取您的奖励并解锁您的成就勋章吧！";

    /**
     * Created once in initView and reused by showConfirmDialog on every successful load.
     */
    lateinit var dialogIKnow: TwoTextDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_make)
        // ViewModelProviders scopes the view-model to this activity, so it survives configuration
        // changes.
        missionVM = ViewModelProviders.of(this, mViewModelFactory)[MissionVM::class.java]
        // needLoad lives in the companion object and is shared by all instances, so a recreated
        // activity sets it here to make onResume load again.
        if (savedInstanceState != null) {
            needLoad = true
        }
        initTitleBar()
        initView()
    }

    protected fun initTitleBar() {
        setRightText(R.string.my_task)
        setRightTextListener(View.OnClickListener {
            ToastUtils.startActivity(it.context, PointTaskV2Activity::class.java);
        })
        setCenterText(R.string.activity_points_make)
    }

    /**
     * Backing list read live by pointPageAdapter; loadData changes it in place and it is never
     * reassigned after initView.
     */
    lateinit var allFragment: MutableList<Fragment>

    private fun initView() {
        allFragment = mutableListOf()
        dialogIKnow = TwoTextDialog(this, R.style.dumiao_dialog)
        findViewById<View>(R.id.tv_check_history).setOnClickListener(this)
        findViewById<View>(R.id.tv_refresh).setOnClickListener(this)

        var vc = ViewConfiguration.get(this)
        val doubleTapSlop = vc.scaledDoubleTapSlop // 双击阀值

        // On the last card, a release that did not move right by at least doubleTapSlop opens the
        // task list. Any leftward drag also qualifies, because x - lastX is then negative.
        findViewById<ViewPager>(R.id.viewpager).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    lastX = (event.x).toInt()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val x = (event.x).toInt()
                    if (findViewById<ViewPager>(R.id.viewpager).currentItem == allFragment.size - 1) {
                        if ((x - lastX) < doubleTapSlop) {
                            ToastUtils.startActivity(this@PointsMakeActivity, PointTaskListActivity::class.java);
                        }
                    }
                }
                // Returning false leaves the event to the ViewPager, so paging still works.
                return false
            }
        })

        // pointPageAdapter is a property initializer, so it already exists before onCreate runs.
        findViewById<ViewPager>(R.id.viewpager).adapter = pointPageAdapter
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(this)

        // Keeps up to three pages on each side attached, so the scaled neighbours stay drawn
        // beside the current card.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3;
        findViewById<ViewPager>(R.id.viewpager).pageMargin = 20;
        findViewById<ViewPager>(R.id.viewpager).setPageTransformer(true, ViewPageTransformer());

    }

    companion object {
        /**
         * Starts true so the first onResume of the first instance loads data.
         */
        var needLoad: Boolean = true
    }

    /**
     * Loads once per time the flag is raised, so coming back from the activities this screen opens
     * does not reload.
     */
    override fun onResume() {
        super.onResume()
        if (needLoad) {
            needLoad = false
            loadData()
        }
    }

    /**
     * Reads allFragment on every call, so clearing and refilling that list is enough to change the
     * pages.
     */
    internal var pointPageAdapter: FragmentStatePagerAdapter =
        object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return allFragment.get(position);
            }

            override fun getCount(): Int {
                return allFragment.size;
            }

            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE makes notifyDataSetChanged drop and re-add every page, so replaced
                // fragments actually appear.
                return POSITION_NONE
            }
        }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger2.log("current onPageScrolled i  : $position v: $positionOffset    i1 +$positionOffsetPixels");
    }

    override fun onPageSelected(index: Int) {
        Logger2.log("current onPageSelected index : $index");
    }

    override fun onPageScrollStateChanged(index: Int) {
        Logger2.log("current onPageScrollStateChanged  : $index");
    }

    /**
     * The history text opens the achievement screen, and the refresh text reloads (a no-op while a
     * load is pending).
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_check_history -> {
                ToastUtils.startActivity(this@PointsMakeActivity, PointAchievementActivity::class.java);
            }
            R.id.tv_refresh -> {
                loadData()
            }
        }
    }

    /**
     * Set at the start of loadData and cleared in both the success and error branches of the
     * observer.
     */
    internal var isloading: Boolean = false

    private lateinit var missionVM: MissionVM

    private fun loadData() {
        if (isloading) return
        isloading = true

        // Hides every content area and shows only the status view until the response arrives.
        findViewById<LinearLayout>(R.id.mainLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
        findViewById<ViewPager>(R.id.viewpager).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        findViewById<DataStatusView>(R.id.dataStatusView).visibility = View.VISIBLE
        switchVisibility(false)
        missionVM.getMissionIndex().observe(this,
            Observer<ApiResponse<PointsResult>> { res ->
                if (res != null && res.code == 200) {
                    isloading = false

                    val result = res.data
                    // Only shown when the server reports a just-finished mission; its name is
                    // placed into tipsString.
                    if (result.lastFinishMission != null) {
                        showConfirmDialog(
                            result.lastFinishMission!!,
                            java.lang.String.format(
                                tipsString,
                                result.lastFinishMission?.dictMissionRefer!!.displayName
                            ),
                            dialogIKnow
                        )
                    }

                    // Builds the new list first, then clears and refills it in one step; a null
                    // history list keeps the previous cards.
                    result.userMissionHistoryList?.let {
                        val tempList = mutableListOf<Fragment>()
                        it.forEach {
                            tempList.add(
                                PointTaskCardFragment.newInstance(it)
                            )
                        }
                        allFragment.clear()
                        allFragment.addAll(tempList)
                        pointPageAdapter.notifyDataSetChanged()
                    }
                    result.userAchievementList?.let {
                        // Clears the row so repeated loads do not append duplicate icons.
                        findViewById<LinearLayout>(R.id.achieve_layout).removeAllViews()
                        it.forEach {
                            var image = SimpleDraweeView(this)
                            val imageParams =
                                LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            // Each icon has weight 1 but is then given a fixed 58.8dp by 53.6dp
                            // size, centered in its slot.
                            imageParams.weight = 1.0f
                            imageParams.width = DeviceUtil.dpToPx(58.8f, this)
                            imageParams.height = DeviceUtil.dpToPx(53.6f, this)
                            imageParams.gravity = Gravity.CENTER
                            image.layoutParams = imageParams
                            // Placeholder shown until ImageLoader replaces it.
                            image.setImageResource(R.mipmap.icon_deault_achievement)

                            it.let {
                                ImageLoader.loadImage(
                                    image,
                                    if (it!!.userAchievement != null) {
                                        it!!.icon
                                    } else {
                                        it!!.grayIcon
                                    }
                                )
                            }

                            findViewById<LinearLayout>(R.id.achieve_layout).addView(image)
                        }

                    }


                    // Decided after the refresh, so an empty or missing history shows the empty
                    // layout instead of a blank pager.
                    if (allFragment.isEmpty()) {
                        findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
                        findViewById<ViewPager>(R.id.viewpager).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
                        findViewById<ViewPager>(R.id.viewpager).visibility = View.VISIBLE
                    }
                    // mainLayout is shown in both cases, because emptyLayout and the pager are
                    // toggled inside it.
                    findViewById<LinearLayout>(R.id.mainLayout).visibility = View.VISIBLE
                    switchVisibility(true)
                } else {
                    isloading = false
                    ToastUtils.showToast(this@PointsMakeActivity, res?.message)
                    findViewById<DataStatusView>(R.id.dataStatusView).setEmptyStr("点击重试")
                    findViewById<DataStatusView>(R.id.dataStatusView).setStatus(DataStatusView.STATUS_ERROR)
                    switchVisibility(false)
                }
            })
    }


    /**
     * Both buttons only dismiss the dialog. It cannot be cancelled by back or by tapping outside,
     * so one button must be pressed. Errors while building or showing it are logged and swallowed.
     */
    private fun showConfirmDialog(
        task: Serializable,
        string: String,
        twoDialog: TwoTextDialog
    ) {
        try {
            twoDialog.setTitle(R.string.current_qnqr)


            twoDialog.setRightButton("领取") {
                twoDialog.dismiss()
            }

            // Recolors the right button after setRightButton has configured it.
            twoDialog.findViewById<TextView>(R.id.rightBtn).setTextColor(resources.getColor(R.color.number_gray_color))

            twoDialog.setLeftButton("稍后") {
                twoDialog.dismiss()
            }

            twoDialog.setContent(string)

            twoDialog.setCanceledOnTouchOutside(false)
            twoDialog.setCancelable(false)
            twoDialog.show()
        } catch (e: Exception) {
            Logger2.log("show confirm at mainv2  error  ")
        }
    }

    /**
     * Keeps bottomLayout and the status view in opposite states: content shown means the status
     * view is hidden, and the reverse.
     */
    private fun switchVisibility(visiable: Boolean) {
        findViewById<LinearLayout>(R.id.bottomLayout).visibility = if (visiable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<DataStatusView>(R.id.dataStatusView).visibility = if (visiable) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Raising the flag on finish makes the next instance of this screen load fresh data in
     * onResume.
     */
    override fun finish() {
        super.finish()
        needLoad = true
    }


    /**
     * Fades and vertically shrinks cards away from the center to 0.8, rising linearly to 1 at
     * position 0. For example, position -0.5 gives 0.8 + 0.2 * 0.5 = 0.9, and position 0.25 gives
     * 0.8 + 0.2 * 0.75 = 0.95.
     */
    private inner class ViewPageTransformer : ViewPager.PageTransformer {
        private val DEFAULT_MIN_ALPHA = 0.8f
        private val mMinAlpha = DEFAULT_MIN_ALPHA

        override fun transformPage(page: View, position: Float) {
            // Pages more than one width off-screen stay at the minimum, so they already match when
            // they scroll in.
            if (position < -1) {
                page.alpha = mMinAlpha
                page.scaleY = mMinAlpha
            } else if (position <= 1) {
                if (position < 0) {
                    val factor = mMinAlpha + (1f - mMinAlpha) * (1 + position)
                    page.alpha = factor
                    page.scaleY = factor
                } else {
                    val factor = mMinAlpha + (1f - mMinAlpha) * (1 - position)
                    page.alpha = factor
                    page.scaleY = factor
                }
            } else {
                page.alpha = mMinAlpha
                page.scaleY = mMinAlpha
            }
        }
    }
}
