/*
 * Lets the user set a nickname. Tapping the right-hand toolbar text reads the edit field into
 * nicknamestring. setNickName then checks it, and setNickNameNet sends it through UserVM and
 * observes the reply. A reply with code 200 stores the nickname locally, shows the returned data
 * as a tip and closes the screen. Any other code shows the reply's message and keeps the screen
 * open.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils

@Route(path = "/user/nick_name")
class SetNickNameActivity : BaseActivity() {
    var nicknamestring: String? = null
    private lateinit var mUserVM: UserVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_nick_name)
        mUserVM = ViewModelProviders.of(this).get(UserVM::class.java)
        setCenterText(getString(R.string.set_nick_name))
        setRightText(getString(R.string.common_safe))
        setRightTextListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The field is read here rather than in setNickName, so nicknamestring must be set
                // before setNickName is called.
                nicknamestring = findViewById<EditText>(R.id.nick_name_edit).text.toString()
                setNickName()
            }
        })
    }

    fun setNickName(){
        // Null and empty text both stop here with a toast; the regex check below needs at least
        // one letter, digit or Han character.
        if (TextUtils.isEmpty(nicknamestring)){
            ToastUtils.showToast(this@SetNickNameActivity, R.string.toast_main_nikiname_isnull)
            return
        }
        //昵称只允许字母、数字和汉字
        if (!StringUtils.matches(nicknamestring,
                "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$")){
            ToastUtils.showToast(this@SetNickNameActivity, R.string.nikiname_test)
            return
        }
        setNickNameNet()

    }
    private fun setNickNameNet() {
        nicknamestring?.run {
            // Inside run, this is the nickname string, so the lifecycle owner for the observer has
            // to be named as this@SetNickNameActivity.
            mUserVM.setNickName(this)
                .observe(this@SetNickNameActivity, Observer { t->
                    t?.run {

                        // A null reply is skipped by the t?.run above and leaves the screen
                        // unchanged.
                        if (code==200)
                        {
                            //保存昵称
                            JimuboxEnv.setNickName(nicknamestring!!)
                            showTips(data)
                            finish()
                        }

                        else
                        {
                            showTips(message)
                        }
                    }
                })
        }

    }

}
