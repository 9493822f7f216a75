/*
 * Shows one fund transaction in detail. onCreate reads a FundActivityModel from the
 * "activityModel" extra and closes the screen if it is missing. It then asks FundVM for the full
 * record, keyed by the transaction ID and the creation day. On success the response replaces
 * activityModel, and initView binds the amount, order number, time, description, target and
 * remark. initView also picks an icon and colour from the icon suffix and makes jumpLayout open
 * the related Venus or investment detail. initView depends on activityModel already holding the
 * server record.
 */
package com.lr.jimuboxmobile.view.activity.fund

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.base.format.DateUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.model.fund.FundActivityModel
import com.lr.jimuboxmobile.viewmodel.FundVM
import java.text.ParseException
import java.text.SimpleDateFormat

class TradeDetailActivity : BaseActivity() {
    private var activityModel: FundActivityModel? = null
    lateinit var fundVM: FundVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_detail)
        setCenterText(R.string.title_activity_trade_detail)
        // mViewModelFactory is inherited from BaseActivity.
        fundVM = ViewModelProviders.of(this, mViewModelFactory)[FundVM::class.java]
        activityModel = intent.getSerializableExtra("activityModel") as FundActivityModel?
        if (activityModel == null) {
            finish()
            return
        }
        getFundDetail()
    }


    private fun getFundDetail() {
        // createAt is converted from the ISO-seconds pattern to the day pattern, because the
        // detail request takes a day-precision date together with the ID.
        val date = DateUtils.convertFormat(
                activityModel!!.createAt,
                DateUtils.isoSecondFormat,
                DateUtils.dayFormat
        )
        fundVM.getFundDetail(activityModel!!.fundActivityID.toString(), date).observe(this, Observer {
            // On failure only a toast appears; initView never runs, so the views keep their layout
            // defaults.
            if (it == null || it.code != 200) {
                Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
            }else{
                // From here on every field is read from the server's record rather than from the
                // one passed in the intent.
                activityModel  = it.data
                initView()
            }
        })
    }

    private fun initView() {
        val txtMoneyType = findViewById<TextView>(R.id.txtMoneyType)
        val txtMoney = findViewById<TextView>(R.id.txtMoney)
        val txtDescription = findViewById<TextView>(R.id.txtMoneyDescription)
        val txtTradeNumber = findViewById<TextView>(R.id.txtTradeNumber)
        val txtTradeTarget = findViewById<TextView>(R.id.txtTradeTarget)
        val txtTime = findViewById<TextView>(R.id.txtTradeTime)
        val txtProjectInfo = findViewById<TextView>(R.id.txtProjectInfo)
        val lblProjectInfo = findViewById<TextView>(R.id.lblProjectInfo)
        val imgMoneyDescription = findViewById<ImageView>(R.id.imgMoneyDescription)
        val jumpIcon = findViewById<ImageView>(R.id.jump_icon)
        //想要跳转项目详情的控件
        val jumpLayout = findViewById<RelativeLayout>(R.id.jumpLayout)

        txtMoney.text = activityModel!!.showAmount
        txtTradeNumber.text = activityModel!!.payOrderID

        //设置时间格式
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            if (activityModel!!.createAt != null) {
                val date = utcFormat.parse(activityModel!!.createAt)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd   HH:mm:ss")//转换为想要的时间格式
                txtTime.text = outputFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        txtProjectInfo.text = activityModel?.remark
        txtDescription.text = activityModel!!.businessTypeDesc
        val mIcon = activityModel!!.icon//交易icon
        // The suffixes are checked in order and the first match wins. An icon ending in none of
        // them keeps the layout's image and text colour. A null icon throws at the !! call.
        when {
            mIcon!!.endsWith("_freeze") -> {
                imgMoneyDescription.setImageResource(R.mipmap.icon_fund_freeze)
                txtDescription.setTextColor(Color.parseColor("#3bb0ff"))
            }
            mIcon.endsWith("_unfreeze") -> {
                imgMoneyDescription.setImageResource(R.mipmap.icon_fund_unfreeze)
                txtDescription.setTextColor(Color.parseColor("#9b8bfb"))
            }
            mIcon.endsWith("_in") -> {
                imgMoneyDescription.setImageResource(R.mipmap.icon_fund_in)
                txtDescription.setTextColor(Color.parseColor("#82bf00"))
            }
            mIcon.endsWith("_out") -> {
                imgMoneyDescription.setImageResource(R.mipmap.icon_fund_out)
                txtDescription.setTextColor(Color.parseColor("#ff6f41"))
            }
        }
        txtMoneyType.text = activityModel!!.businessTypeDesc
        txtTradeTarget.text = activityModel!!.tradeTarget
        //给可以点击的控件加点击事件
        if (activityModel != null) {
            // The arrow is hidden only when there is no investment ID and the record is not a
            // Venus activity; otherwise the arrow shows and both project labels turn blue.
            if (activityModel!!.investmentID == 0L && !activityModel!!.venusActivity) {
                jumpIcon.visibility = View.GONE
            } else {
                jumpIcon.visibility = View.VISIBLE
                lblProjectInfo.setTextColor(resources.getColor(R.color.background_blue_color))
                txtProjectInfo.setTextColor(resources.getColor(R.color.background_blue_color))
            }
        }
        //给想要跳转的控件加点击事件s
        val model = activityModel!!
        jumpLayout.setOnClickListener { _ ->
            if (model.venusActivity) {
                ARouter.getInstance().build("/myVenus/detail").withString("ApplyID", activityModel!!.venusJoinApplyID.toString()).navigation()
            }
            if (!ActivityUtils.isFastClick()) {
                if (model.investmentID.toInt() != 0) {
                    // projectWay 40 opens the "/mars/InvestDetail" route; every other value opens
                    // "/myProject/invest_detail".
                    if (model.projectWay == 40) {
                        ARouter.getInstance().build("/mars/InvestDetail").withString("investmentID", activityModel!!.investmentID.toString()).navigation()
                    } else {
                        ARouter.getInstance().build("/myProject/invest_detail").withString("investmentID", activityModel!!.investmentID.toString()).navigation()
                    }
                }
            }
        }
    }
}
