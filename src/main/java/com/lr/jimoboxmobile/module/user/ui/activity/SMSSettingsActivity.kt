/*
 * Shows a list of SMS setting items and saves changes to them through SMSSettingVM. It loads the
 * items, adds one SmsSettingItemView per item to the content container, and registers itself as
 * each view's listener. When a view reports a change through onSelected, the activity stores that
 * view's result listener and posts the new display flag. It then passes the server's result back
 * to the stored listener. A loading dialog covers each request, and any response without code 200
 * shows its message as a tip.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.SMSSettingDataItem
import com.lr.jimoboxmobile.module.user.ui.view.sms.SmsSettingItemView
import com.lr.jimoboxmobile.module.user.ui.view.sms.SmsSettingListener
import com.lr.jimoboxmobile.module.user.ui.view.sms.SmsSettingResultListener
import com.lr.jimoboxmobile.module.user.viewmodel.SMSSettingVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import kotlinx.android.synthetic.main.sms_settings_layout.*
import java.util.ArrayList

@Route(path = "/settings/sms")
class SMSSettingsActivity : BaseActivity() , SmsSettingListener {

    private lateinit var smsSettingVM :SMSSettingVM
    /**
     * Replaced on every onSelected call, so it always refers to the item that was changed most
     * recently.
     */
    private var smsSettingResultListener: SmsSettingResultListener?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sms_settings_layout)
        val title = getString(R.string.sms_settings)
        setCenterText(title)
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        smsSettingVM = ViewModelProviders.of(this)[SMSSettingVM::class.java]
        getData()
    }


    private fun getData() {
        showLoadingDialog()
        smsSettingVM.getSMSSettingInfo().observe(this, Observer { response ->
            dismissLoadingDialog()
            // Only code 200 counts as success.
            if (response != null && response.code == 200) {
                setSMSDataStatus(response.data.smsSettingInfo)
            } else {
                showTips(response!!.message)
            }
        })
    }

    private fun setSMSDataStatus(list : ArrayList<SMSSettingDataItem>){
        for ( smsSettingDataItem in list){
            // Views are appended in list order, and an empty list adds nothing.
            var smsSettingItemView = SmsSettingItemView(this)
            smsSettingItemView.bind(smsSettingDataItem,this)
            content.addView(smsSettingItemView)
        }

    }

    /**
     * The item's code is sent as the smsId of the save request.
     */
    override fun onSelected(code: Int,display:Boolean,smsSettingResultListener: SmsSettingResultListener) {
        this.smsSettingResultListener = smsSettingResultListener
        setDisPlay(code,display)
    }


    private fun setDisPlay(smsId:Int,display: Boolean){
        showLoadingDialog()
        // The listener field is read when the response arrives, not when the request is made.
        smsSettingVM.postSMSSettingSave(smsId,display).observe(this, Observer {response ->
            if (response != null && response.code == 200) {
                dismissLoadingDialog()
                smsSettingResultListener!!.onResult(response.data.result)
            } else {
                dismissLoadingDialog()
                showTips(response!!.message)
            }
        })
    }


}
