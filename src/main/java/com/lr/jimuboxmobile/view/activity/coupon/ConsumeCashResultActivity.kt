/*
 * Shows the outcome of a cash-coupon exchange, read from the "ConsumeCashData" serializable extra.
 * onCreate reads the extra, disables the title bar's back view, fills the result views only when
 * data is present, and always wires the right bottom button. initView picks one of three layouts
 * from successCount and failureCount: nothing succeeded, everything succeeded, or only part
 * succeeded. Each layout sets its own title and a left button that returns to CouponActivity with
 * fragmentType 4. The right button routes to "/app/main" with investSuccess set and closes this
 * screen.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.model.coupon.ConsumeCashData

class ConsumeCashResultActivity : BaseActivity(){
    /**
     * Set once in onCreate; initView dereferences it with !!, so initView is only called after the
     * null check.
     */
    private var data:ConsumeCashData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.consume_cash_coupon_result_layout)
        // The key must match the one the sending screen used for the extra.
        data = intent.getSerializableExtra("ConsumeCashData") as ConsumeCashData
        initTitleBar()
        if(data!=null){
            initView()
        }
        initBottomView()
    }
    protected fun initTitleBar() {
        // With the left view disabled, the bottom buttons are the exits this screen offers.
        setLeftViewEnable(false)
    }
    private fun initBottomView() {
        val bottomView = findViewById(R.id.bottom_view) as JimuboxBottomView
        bottomView.setRightButton("查看账户", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isFastClick debounces repeated taps so the route is not opened twice.
                if(!ActivityUtils.isFastClick()) {
                    ARouter.getInstance().build("/app/main").withBoolean("investSuccess",true).navigation()
                    // Finishing removes the result screen so it is not left behind the main page.
                    finish()
                }
            }
        })
    }
    private fun initView(){
        var count = data!!.successCount
        // Zero successes means a full failure, e.g. successCount 0 shows the failure layout and
        // the error image instead of the counts.
        if(count == 0){
            setCenterText("兑换失败")
            var successLayout = findViewById(R.id.success_layout) as LinearLayout
            successLayout.setVisibility(View.GONE)
            var failureLayout = findViewById(R.id.failure_layout) as LinearLayout
            failureLayout.setVisibility(View.VISIBLE)
            var resultImg = findViewById(R.id.result_img) as ImageView
            resultImg.setImageResource(R.mipmap.fund_error)
            val bottomView = findViewById(R.id.bottom_view) as JimuboxBottomView
            bottomView.setLeftButton("继续兑换", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if(!ActivityUtils.isFastClick()) {
                        val intent = Intent()
                        intent.putExtra("fragmentType",4)
                        intent.setClass(this@ConsumeCashResultActivity,CouponActivity::class.java)
                        // With CLEAR_TOP and SINGLE_TOP, if CouponActivity is already in the task,
                        // everything above it (this screen included) is cleared and the existing
                        // instance receives the intent in onNewIntent instead of a new copy being
                        // created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)//clearTop 和单例模式的使用控制返回栈
                        startActivity(intent)
                    }
                }
            })
        }else{
            setCenterText("兑换完成")
            var successCount = findViewById(R.id.success_count) as TextView
            // Reached only with at least one success, so the count shown is always positive.
            successCount.setText(count.toString())
            var totalCount = findViewById(R.id.total_amount) as TextView
            // The amount is passed through MoneyFormat before display, not shown raw.
            totalCount.setText(MoneyFormat.formatAmountDefault(data!!.consumeAmount))
            // All succeeded, e.g. 3 successes and 0 failures shows the all-success tip and a "my
            // coupons" button.
            if(data!!.failureCount == 0){
                var partSuccessTips = findViewById(R.id.part_success_tpis) as TextView
                partSuccessTips.setText(getString(R.string.consume_all_success_tips))
                val bottomView = findViewById(R.id.bottom_view) as JimuboxBottomView
                bottomView.setLeftButton("我的优惠券", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if(!ActivityUtils.isFastClick()) {
                            val intent = Intent()
                            intent.putExtra("fragmentType",4)
                            intent.setClass(this@ConsumeCashResultActivity,CouponActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)//clearTop 和单例模式的使用控制返回栈
                            startActivity(intent)
                        }
                    }
                })

            }else{
                var partSuccessTips = findViewById(R.id.part_success_tpis) as TextView
                // Partial success, e.g. 2 successes and 1 failure: the failure count is passed as
                // the string "1", so the resource's placeholder must accept a string.
                partSuccessTips.setText(String.format(getString(R.string.consume_part_success_tips),data!!.failureCount.toString()))
                val bottomView = findViewById(R.id.bottom_view) as JimuboxBottomView
                // In the partial case the left button offers another exchange, just as it does on
                // full failure.
                bottomView.setLeftButton("继续兑换", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if(!ActivityUtils.isFastClick()) {
                            val intent = Intent()
                            intent.putExtra("fragmentType",4)
                            intent.setClass(this@ConsumeCashResultActivity,CouponActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)//clearTop 和单例模式的使用控制返回栈
                            startActivity(intent)
                        }
                    }
                })
            }
        }
    }
}
