/*
 * Static helpers over the Fresco pipeline: three load methods attach a new controller to a
 * SimpleDraweeView, one checks the decoded bitmap cache, and one fetches and decodes an image
 * ahead of display. Each load passes the view's current controller as the old one so Fresco can
 * reuse it rather than build from scratch. Fresco must be initialized before any of these run.
 */
package com.lr.jimuboxmobile.lib.common.toast;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {

    public static void loadImage(SimpleDraweeView draweeView, String url) {
        // The cast holds because Fresco's builder produces pipeline controllers.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }


    public static void loadImageWithListener(SimpleDraweeView draweeView, String url, ControllerListener listener) {
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(url)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }


    public static void loadImageWithPostprocessor(SimpleDraweeView draweeView, String url, BasePostprocessor postprocessor) {
        // An empty URL returns early, so the view keeps whatever controller and image it already
        // had.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An explicit ImageRequest is needed here because the postprocessor is set on the request,
        // not on the controller builder.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(postprocessor)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }


    public static boolean isInMemoryCache(String url) {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // Checks decoded bitmaps only; an image held just in the encoded or disk cache returns
        // false.
        return pipeline.isInBitmapMemoryCache(Uri.parse(url));
    }


    public static void prefetchImage(Uri uri, BaseBitmapDataSubscriber subscriber, Context context) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline pipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = pipeline.fetchDecodedImage(request, context);
        // CallerThreadExecutor runs the subscriber's callbacks on whatever pipeline thread
        // delivers the result, so the subscriber must switch threads before touching views.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

}
