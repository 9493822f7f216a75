/*
 * Loads each customer-service chat image from url with Glide into imageView, showing loadingResId
 * while loading and failResId if loading fails.
 */
package com.lr.sobot.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 智齿客服的图片加载器：用 Glide 加载客服页的图片
 */
class SobotImageLoader : com.sobot.chat.imageloader.SobotImageLoader() {

    override fun displayImage(context: Context, imageView: ImageView, url: String, loadingResId: Int, failResId: Int) {
        Glide.with(context).load(url).placeholder(loadingResId).error(failResId).into(imageView)
    }
}
