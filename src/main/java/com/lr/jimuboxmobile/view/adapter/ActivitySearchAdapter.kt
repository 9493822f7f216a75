package com.lr.jimuboxmobile.view.adapter

import android.content.Context
import com.lr.jimoboxmobile.lib.view.adapter.OnclickedLisenter
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.bean.ActivityData

/**
 * 发现页的活动宫格：每格一个活动图标和名称，点击交给 mClickedLisenter
 */
class ActivitySearchAdapter(mContext: Context, mData: ArrayList<ActivityData>, mClickedLisenter: OnclickedLisenter<ActivityData>) :
        ActivityAdapter(mContext, mData, mClickedLisenter, R.layout.activity_search_item, R.id.activity_icon)
