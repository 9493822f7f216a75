/*
 * A full-screen avatar preview. Tapping the image finishes without setting a result, so the caller
 * gets RESULT_CANCELED, while the change button finishes with RESULT_OK. The image is filled from
 * UserVM's user data every time it emits.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.binding.setImage
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * 头像预览：整屏显示当前头像，点击关闭；“更换头像”回到个人信息选择拍照或相册
 */
@Route(path = "/user/avatar")
class UserAvatarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_avatar_layout)
        setCenterText(getString(R.string.user_info_title))
        val avatar = findViewById<SimpleDraweeView>(R.id.avatar_image)
        avatar.setOnClickListener { finish() }
        findViewById<Button>(R.id.avatar_change).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The view model is obtained without mViewModelFactory, and null emissions are skipped, so
        // the image changes only when non-null user info arrives.
        ViewModelProviders.of(this).get(UserVM::class.java).getUser().observe(this, Observer {
            it?.let { info -> setImage(avatar, info.profilePic) }
        })
    }
}
