/*
 * A row with a name and a switch for one SMS notification type. bind stores the item and listener
 * and shows item.isEnable. When the user flips the switch, onSelected receives the item's code,
 * the new state and this view as the result listener. onResult then sets the switch to the
 * returned value. show always changes the switch with its listener detached, so only user flips
 * are reported.
 */
package com.lr.jimoboxmobile.module.user.ui.view.sms

import android.content.Context
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.lr.jimoboxmobile.module.user.bean.SMSSettingDataItem

/**
 * 一类短信通知的开关：用户拨动开关时交给 SmsSettingListener 保存，保存结果回来后开关显示服务器的设置。
 */
class SmsSettingItemView(context: Context) : LinearLayout(context), SmsSettingResultListener {

    private val nameText = TextView(context)
    private val switch = Switch(context)
    private var listener: SmsSettingListener? = null
    private var item: SMSSettingDataItem? = null

    /**
     * Before bind the item is null, so a flip is not reported.
     */
    private val onChanged = CompoundButton.OnCheckedChangeListener { _, checked ->
        item?.let { listener?.onSelected(it.code, checked, this) }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp converted to pixels; for example, a density of 3 gives 48px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // A width of 0 with weight 1 lets the name take all the remaining space, which keeps the
        // switch at the right end.
        addView(nameText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(item: SMSSettingDataItem, listener: SmsSettingListener) {
        this.item = item
        this.listener = listener
        nameText.text = item.name
        show(item.isEnable)
    }

    override fun onResult(result: Boolean) {
        show(result)
    }

    private fun show(enabled: Boolean) {
        // The listener is detached so that setting the state here is not reported as a user
        // change; otherwise each result would trigger another save.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = enabled
        switch.setOnCheckedChangeListener(onChanged)
    }
}
