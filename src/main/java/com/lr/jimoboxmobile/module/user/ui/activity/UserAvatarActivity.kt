package com.lr.jimoboxmobile.module.user.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.lr.jimoboxmobile.lib.view.binding.setImage
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity

/**
 * 头像预览：整屏显示当前头像，点击关闭
 */
@Route(path = "/user/avatar")
class UserAvatarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_avatar_layout)
        setCenterText(getString(R.string.user_info_title))
        val avatar = findViewById<SimpleDraweeView>(R.id.avatar_image)
        avatar.setOnClickListener { finish() }
        ViewModelProviders.of(this).get(UserVM::class.java).getUser().observe(this, Observer {
            it?.let { info -> setImage(avatar, info.profilePic) }
        })
    }
}
