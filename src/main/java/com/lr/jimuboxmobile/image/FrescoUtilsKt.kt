/*
 * Extension functions on SimpleDraweeView: one builds a local-resource Uri from a resource id, the
 * other loads a Uri through a Fresco controller. That controller's listener starts an animated
 * result by hand and stops it after one run.
 */
package com.lr.jimuboxmobile.image

import android.graphics.drawable.Animatable
import android.net.Uri
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.animated.base.AbstractAnimatedDrawable
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Uses Fresco's local-resource scheme with the id in decimal as the path.
 */
fun SimpleDraweeView.getLocalURI(resId: Int): Uri {
    return Uri.Builder()
        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
        .path(resId.toString())
        .build()
}

fun SimpleDraweeView.loadDrawable(uri: Uri) {
    val drawableController = Fresco.newDraweeControllerBuilder()
        .setUri(uri)
        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(
                id: String?,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                if (animatable != null) {
                    var duration: Int = 0
                    animatable.start()
                    // Only an AbstractAnimatedDrawable supplies a duration. Any other animatable
                    // keeps 0, so it is started but never stopped here.
                    if (animatable is AbstractAnimatedDrawable) {
                        duration = animatable.duration
                    }
                    // Play the animation once: stop it after one full run
                    if (duration > 0) {
                        postDelayed(Runnable {
                            // Skips stop when the animation has already ended or was stopped
                            // elsewhere.
                            if (animatable.isRunning()) {
                                animatable.stop()
                            }
                        }, duration.toLong())
                    }
                }
            }
        })
        .setOldController(controller)
        .setAutoPlayAnimations(false)
        .build() as PipelineDraweeController
    // Passing the current controller to setOldController above lets Fresco reuse it when this one
    // replaces it.
    controller = drawableController
}
