package com.lr.jimuboxmobile.view.loader

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import cn.lightsky.infiniteindicator.ImageLoader
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

/**
 * Loads a banner page's image (its url) through the app's Fresco pipeline into the page's view.
 */
class BannerImageLoader : ImageLoader {

    override fun load(context: Context, targetView: ImageView, res: Any?) {
        val url = res?.toString() ?: return
        if (url.isEmpty()) {
            return
        }
        com.lr.jimuboxmobile.lib.common.toast.ImageLoader.prefetchImage(Uri.parse(url), object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline recycles its bitmap after this call, so the view gets a copy.
                val copy = bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return
                targetView.post { targetView.setImageBitmap(copy) }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, context)
    }
}
