/*
 * Password-change screen at the "/modify/pwd" route. onCreate obtains CommonVM and SettingsVM,
 * loads the image verification code through getCode and wires the listeners. When the button is
 * tapped, attmptCode passes the four field values to SettingsVM.attemptModifyPassword, which
 * reports problems through showTips, and only a false result leads to doModifyPwd. doModifyPwd
 * disables the button, submits the change and observes the LiveData reply. A 200 clears the stored
 * user and shows a confirmation that returns RESULT_OK. Any other code shows the reply message and
 * reloads the verification code.
 */
package com.lr.jimuboxmobile.lib.common.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.tools.OneButtonStatus
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimuboxmobile.lib.common.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.lib.common.viewmodel.SettingsVM

@Route(path = "/modify/pwd")
class ModifyPwdActivity : BaseActivity() {

    private lateinit var mCommonVM : CommonVM

    private lateinit var mSettingsVM: SettingsVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_password)
        // Both lateinit view models must be assigned here, before getCode and the listeners use
        // them.
        mCommonVM = ViewModelProviders.of(this).get(CommonVM::class.java)
        mSettingsVM = ViewModelProviders.of(this).get(SettingsVM::class.java)
        val title = getString(R.string.title_activity_modify_password)
        setCenterText(title)
        getCode()
        initListener()
    }

    private fun initListener() {
        val img = findViewById<ImageView>(R.id.imgCode)
        // Tapping the code image requests a new verification code.
        img.setOnClickListener {
            getCode()
        }
        val modifyPasswordButton = findViewById<Button>(R.id.btnModifyPassword)
        modifyPasswordButton.setOnClickListener {
            attmptCode()
        }
    }

    private fun attmptCode() {
        val oldPwd = findViewById<EditText>(R.id.txtOldPassword)
        val oldPass = oldPwd.text.toString()

        val newPwd = findViewById<EditText>(R.id.txtNewPassword)
        val newPass = newPwd.text.toString()
        val newRepwd = findViewById<EditText>(R.id.txtReNewPassword)
        val newRePass = newRepwd.text.toString()
        val code = findViewById<EditText>(R.id.txtCode)
        // The lambda shows tips for any problem found. The screen submits only when the result is
        // false, and true stops here.
        val result = mSettingsVM.attemptModifyPassword(oldPass,newPass,newRePass,code.text.toString()) { showTips(it) }
        if (!result) {
            doModifyPwd()
        }
    }

    private fun doModifyPwd() {
        // The button stays disabled while the request runs and is re-enabled once a non-null reply
        // arrives.
        OneButtonStatus.setBtnStatus(findViewById(R.id.btnModifyPassword),false)
        val oldPwd = findViewById<EditText>(R.id.txtOldPassword)
        val newPwd = findViewById<EditText>(R.id.txtNewPassword)
        val code = findViewById<EditText>(R.id.txtCode)
        // Only the old password, new password and code are sent, so the repeated new password is
        // used only in the check above.
        mSettingsVM.modifyPwd(oldPwd.text.toString(),newPwd.text.toString(),code.text.toString()).observe(this, Observer {
            it?.let {
                OneButtonStatus.setBtnStatus(findViewById(R.id.btnModifyPassword),true)
                when (it.code) {
                    200 -> {
                        // The stored user is cleared before the confirmation dialog is shown.
                        JimuboxEnv.setNullUser()
                        showConfirmDialog(getString(R.string.modify_pwd_tips))
                    }
                    else -> {
                        showTips(it.message)
                        // After a failed attempt a fresh code is loaded, so the user has to enter
                        // the new one.
                        getCode()
                    }
                }

            }
        })
    }



    private fun showConfirmDialog(confirm: String) {
        val dialog = TwoTextDialog(this, R.style.assign_dialog)
        dialog.setSingleButton("确定", View.OnClickListener {
            dialog.dismiss()
            // RESULT_OK reaches the caller only through this button, because touches outside the
            // dialog do not dismiss it.
            setResult(Activity.RESULT_OK)
            finish()
        })
        dialog.setContent(confirm)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
    private fun getCode() {
        // Passes the code image, progress bar and tip view for CommonVM to update during loading.
        mCommonVM.getCallAuth(this,findViewById(R.id.imgCode),findViewById(R.id.progressbar),findViewById(R.id.code_tip))
    }
}
